// Stand-in for Play's in-app update: it answers failed.
package com.lanveria.appUpdate;

import com.lanveria.entity.luaManager.LuaCallManager;

public class AppUpdataMgr {
    public void checkAppUpdate(int key, String params) {
        LuaCallManager.callLua(key, "{\"code\":-1}");
    }
}
