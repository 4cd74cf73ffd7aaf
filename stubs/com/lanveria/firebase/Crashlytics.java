// Stand-in for Firebase Crashlytics: it logs what is asked.
package com.lanveria.firebase;

import android.util.Log;

public class Crashlytics {
    public static void setUserId(String userId) {
        Log.i("Crashlytics", "setUserId " + userId);
    }

    public static void reportLuaCrash(String crash) {
        Log.i("Crashlytics", "reportLuaCrash " + crash);
    }

    public static void recordLog(String message) {
        Log.i("Crashlytics", "recordLog " + message);
    }

    public static void initCustomKey(String keys) {
        Log.i("Crashlytics", "initCustomKey " + keys);
    }
}
