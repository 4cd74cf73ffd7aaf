/*
 * While registered, pushes the battery level as a percentage to the Lua global onBatteryChange.
 * registerReceiver replaces the stored receiver, and unregisterReceiver removes it and clears the
 * field, so a second unregister does nothing.
 */
package com.lanveria.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.lanveria.activity.BaseActivity;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class BatteryMonitor {
    private static final BatteryMonitor INSTANCE = new BatteryMonitor();
    private BroadcastReceiver receiver;

    public static BatteryMonitor getInstance() {
        return INSTANCE;
    }

    public void registerReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                // Scales level to 0 to 100 with integer division; e.g. level 50 of scale 200 gives
                // 50 * 100 / 200 = 25. Missing extras default to 0 and 100, giving 0.
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("onBatteryChange", "{\"level\":" + level * 100 / scale + "}");
            }
        };
        // ACTION_BATTERY_CHANGED is sticky, so the receiver also gets the last broadcast right
        // after registering.
        BaseActivity.getActivity().registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public void unregisterReceiver() {
        if (receiver != null) {
            BaseActivity.getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
