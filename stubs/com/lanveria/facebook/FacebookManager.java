// Stand-in for the Facebook sign-in and sharing: it answers failed.
package com.lanveria.facebook;

import android.util.Log;

import com.lanveria.entity.luaManager.LuaCallManager;

public class FacebookManager {
    private static final FacebookManager INSTANCE = new FacebookManager();

    public static FacebookManager getInstance() {
        return INSTANCE;
    }

    public void login(int key, String params) {
        LuaCallManager.callLua(key, "{\"code\":-1}");
    }

    public void share(int key, String params) {
        LuaCallManager.callLua(key, "{\"code\":-1}");
    }

    public void invite(int key, String params) {
        LuaCallManager.callLua(key, "{\"code\":-1}");
    }

    public void logout() {
        Log.i("FacebookManager", "logout");
    }
}
