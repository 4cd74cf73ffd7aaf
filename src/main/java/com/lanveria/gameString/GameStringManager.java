/*
 * Replaces the whole string table with the JSON passed from Lua; invalid JSON leaves the previous
 * table in place.
 */
package com.lanveria.gameString;

import org.json.JSONException;
import org.json.JSONObject;

public class GameStringManager {
    public static void initString(String params) {
        try {
            GameString.strings = new JSONObject(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
