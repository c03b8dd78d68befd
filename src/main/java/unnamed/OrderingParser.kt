/*
 * Reads the server ordering of a sync snapshot: {"revision": str, "rules": [{"kind": str,
 * "values": [str]}], "ratings": {serverKey: number}}. A malformed ordering throws.
 */
package unnamed

import org.json.JSONObject

object OrderingParser {
    @JvmStatic
    fun parse(json: JSONObject): ServerOrdering {
        val rulesJson = json.getJSONArray("rules")
        val rules = ArrayList<OrderingRule>()
        for (index in 0 until rulesJson.length()) {
            val rule = rulesJson.getJSONObject(index)
            val values = rule.getJSONArray("values")
            rules.add(OrderingRule(rule.getString("kind"), (0 until values.length()).map { values.getString(it) }))
        }
        val ratingsJson = json.optJSONObject("ratings") ?: JSONObject()
        val ratings = ratingsJson.keys().asSequence().associateWith { ratingsJson.getDouble(it) }
        return ServerOrdering(json.getString("revision"), rules, ratings)
    }
}
