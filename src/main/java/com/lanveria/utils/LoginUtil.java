/*
 * Stores the login guid in the private "login" preferences; getGuid returns an empty string until
 * saveGuid has run, and apply writes to disk in the background.
 */
package com.lanveria.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanveria.activity.BaseActivity;

public class LoginUtil {
    private static SharedPreferences prefs() {
        return BaseActivity.getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    public static void saveGuid(String params) {
        prefs().edit().putString("guid", params).apply();
    }

    public static String getGuid() {
        return prefs().getString("guid", "");
    }
}
