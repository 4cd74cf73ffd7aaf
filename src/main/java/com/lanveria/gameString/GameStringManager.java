package com.lanveria.gameString;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 用 Lua 传入的 JSON 替换多语言字符串表
 */
public class GameStringManager {
    public static void initString(String params) {
        try {
            JSONObject json = new JSONObject(params);
            Map<String, String> strings = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                strings.put(key, json.getString(key));
            }
            GameString.strings = strings;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
