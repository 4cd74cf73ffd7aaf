// Stand-in for Play's in-app update service, which can't be reached here: it answers failed.
package com.lanveria.appUpdate;

import com.lanveria.entity.luaManager.LuaCallManager;

public class AppUpdataMgr {
    public void checkAppUpdate(int key, String params) {
        LuaCallManager.callLua(key, "{\"code\":-1}");
    }
}
