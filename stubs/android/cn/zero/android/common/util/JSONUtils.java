// Stand-in for the cn.zero.android.common JSONUtils helper (outside library, not served).
package cn.zero.android.common.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JSONUtils {

    /**
     * Top-level keys of a JSON object mapped to their values as text (nested objects as JSON text).
     * null for null, "" or text that is not a JSON object.
     */
    public static Map<String, String> parseKeyAndValueToMap(String json) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.getString(key));
            }
            return map;
        } catch (JSONException e) {
            return null;
        }
    }
}
