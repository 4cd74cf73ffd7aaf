/*
 * Copies a JSONArray's elements into a raw ArrayList in order; nested arrays and objects are added
 * as they are, not converted.
 */
package com.lanveria.utils;

import org.json.JSONArray;

import java.util.ArrayList;

public class JsonUtil {
    public static ArrayList convertJsonToList(JSONArray array) {
        ArrayList list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.opt(i));
        }
        return list;
    }
}
