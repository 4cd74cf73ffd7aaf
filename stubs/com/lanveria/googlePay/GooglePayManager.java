// Stand-in for Google Play billing: it answers failed, so nothing is paid.
package com.lanveria.googlePay;

import android.util.Log;

import com.lanveria.entity.luaManager.LuaCallManager;

import java.util.ArrayList;

public class GooglePayManager {
    private static final GooglePayManager INSTANCE = new GooglePayManager();

    public static GooglePayManager getInstance() {
        return INSTANCE;
    }

    public void checkoutPay(int key, String params) {
        LuaCallManager.callLua(key, "{\"code\":-1}");
    }

    public void consumeOrder(int key, String params) {
        LuaCallManager.callLua(key, "{\"code\":-1}");
    }

    public void queryProduct(int key, ArrayList pids) {
        LuaCallManager.callLua(key, "{\"code\":-1}");
    }

    public void delayDeliverGoods() {
        Log.i("GooglePayManager", "delayDeliverGoods: nothing is pending");
    }
}
