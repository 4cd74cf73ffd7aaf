// Stand-in for the Youme voice chat: it logs the call.
package com.lanveria.youme;

import android.util.Log;

public class YoumeManager {
    private static final YoumeManager INSTANCE = new YoumeManager();

    public static YoumeManager getInstance() {
        return INSTANCE;
    }

    public void onLuaCall(String params) {
        Log.i("YoumeManager", params);
    }
}
