/*
 * A JSON document kept in a file of the app's (the stored profiles); read gives {} until one is
 * written.
 */
package unnamed

import android.content.Context
import java.io.File
import org.json.JSONObject

class JsonStore(context: Context) {
    private val file = File(context.filesDir, "profiles.json")

    fun read(): JSONObject = if (file.exists()) JSONObject(file.readText()) else JSONObject()
}
