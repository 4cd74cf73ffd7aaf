// Stand-in for the mobile ads: it logs the event.
package com.lanveria.ad;

import android.util.Log;

public class AdmobileManager {
    private static final AdmobileManager INSTANCE = new AdmobileManager();

    public static AdmobileManager getInstance() {
        return INSTANCE;
    }

    public void pushEvent(String event) {
        Log.i("AdmobileManager", event);
    }
}
