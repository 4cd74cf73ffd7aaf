/*
 * Registers a connectivity receiver on the given activity that pushes the current network type to
 * the Lua global onNetWorkChange on each broadcast. Each init call registers a new receiver, and
 * the payload is the same JSON that NetWorkUtil.getNetType builds.
 */
package com.lanveria.netWork;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class NetWorkMonitorManager {
    private static final NetWorkMonitorManager INSTANCE = new NetWorkMonitorManager();

    public static NetWorkMonitorManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        activity.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("onNetWorkChange", NetWorkUtil.getNetType());
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
