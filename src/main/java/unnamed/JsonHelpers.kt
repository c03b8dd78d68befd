/*
 * JSON and small coroutine helpers the app's classes share: optional strings, the stored update
 * notice, the location list kept in the session snapshot (toJson and parseLocations read each
 * other's output), and pauses.
 */
package unnamed

import kotlinx.coroutines.delay
import org.json.JSONArray
import org.json.JSONObject

object JsonHelpers {
    /** The string under key, or null when it is missing or JSON null. */
    @JvmStatic
    fun optStringOrNull(key: String, json: JSONObject): String? =
        if (!json.has(key) || json.isNull(key)) null else json.optString(key)

    /** The update notice from its stored JSON; required is the snapshot's update-required flag. */
    @JvmStatic
    fun parseUpdate(json: JSONObject, required: Boolean): NotificationInfo = NotificationInfo(
        json.getString("id"), json.getString("versionName"), optStringOrNull("details", json), required,
        optStringOrNull("downloadUrl", json),
    )

    /** The locations of a snapshot or of a sync response's catalog. */
    @JvmStatic
    fun parseLocations(array: JSONArray): List<ConfigSource> =
        (0 until array.length()).map { index ->
            val location = array.getJSONObject(index)
            ConfigSource(
                location.getString("id"),
                location.getString("name"),
                countryCode = CountryCodes.normalize(location.optString("countryCode")),
                nodeId = optStringOrNull("nodeId", location),
            )
        }

    /** The location a lease stands for: the lease without its expiry, protocol and configuration. */
    @JvmStatic
    fun toLocation(server: ConfigSource): ConfigSource =
        ConfigSource(server.id, server.name, countryCode = server.countryCode, nodeId = server.nodeId)

    @JvmStatic
    fun toJson(location: ConfigSource): JSONObject =
        JSONObject()
            .put("id", location.id)
            .put("name", location.name)
            .put("countryCode", location.countryCode)
            .put("nodeId", location.nodeId)

    /** value, or fallback when value is null or blank. */
    @JvmStatic
    fun orFallback(value: String?, fallback: String): String = if (value.isNullOrBlank()) fallback else value

    suspend fun delayFor(millis: Long) = delay(millis)

    /** A font resource registered under a weight. */
    @JvmStatic
    fun fontEntry(resId: Int, weight: Weight): FontEntry = FontEntry(androidx.compose.ui.text.font.Font(resId, weight.fontWeight))
}
