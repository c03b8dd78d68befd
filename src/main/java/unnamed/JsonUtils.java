/*
 * The JSON helpers under the name the session manager calls them by; each hands on to JsonHelpers.
 */
package unnamed;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonUtils {
    private JsonUtils() {
    }

    public static String optStringOrNull(String key, JSONObject json) {
        return JsonHelpers.optStringOrNull(key, json);
    }

    public static NotificationInfo parseUpdate(JSONObject json, boolean required) {
        return JsonHelpers.parseUpdate(json, required);
    }

    public static List parseLocations(JSONArray array) {
        return JsonHelpers.parseLocations(array);
    }
}
