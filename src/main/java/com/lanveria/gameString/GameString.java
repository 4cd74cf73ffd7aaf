/*
 * Shared table of localized strings; getString returns an empty string for keys not present.
 */
package com.lanveria.gameString;

import org.json.JSONObject;

public class GameString {
    static JSONObject strings = new JSONObject();

    public static String getString(String key) {
        return strings.optString(key);
    }
}
