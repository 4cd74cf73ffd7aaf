// Stand-in for Firebase Analytics: it logs what is asked.
package com.lanveria.firebase;

import android.util.Log;

public class Analytics {
    public static void setUserId(String userId) {
        Log.i("Analytics", "setUserId " + userId);
    }

    public static void logEvent(String event) {
        Log.i("Analytics", "logEvent " + event);
    }
}
