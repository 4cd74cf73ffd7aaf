/*
 * Reports the active network as JSON whose netType is wifi, mobile or none, e.g.
 * {"netType":"wifi"}.
 */
package com.lanveria.netWork;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanveria.activity.BaseActivity;
import com.lanveria.entity.luaManager.LuaCallManager;

public class NetWorkUtil {
    /**
     * Lua entry point; params is ignored.
     */
    public void checkNetWork(int key, String params) {
        LuaCallManager.callLua(key, getNetType());
    }

    public static String getNetType() {
        ConnectivityManager cm = (ConnectivityManager) BaseActivity.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        String type = "none";
        if (info != null && info.isConnected()) {
            // Every connected type other than WiFi, including ethernet or VPN, is reported as
            // mobile.
            type = info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        }
        return "{\"netType\":\"" + type + "\"}";
    }
}
