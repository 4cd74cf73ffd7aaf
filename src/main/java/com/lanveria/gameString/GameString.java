package com.lanveria.gameString;

import java.util.HashMap;
import java.util.Map;

/**
 * Lua 传入的多语言字符串
 */
public class GameString {
    static Map<String, String> strings = new HashMap<>();

    public static String getString(String key) {
        String text = strings.get(key);
        return text == null ? "" : text;
    }
}
