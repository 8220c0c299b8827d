package com.evnorio.mypushop.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {

    /**
     * Flattens the top-level keys of a JSON object to their string values; nested arrays and
     * objects become their JSON text.
     */
    public static Map<String, String> toMap(JSONObject json) throws JSONException {
        Map<String, String> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.get(key).toString());
        }
        return map;
    }
}
