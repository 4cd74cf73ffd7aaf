// Stand-in for the OK.ru sign-in: it answers failed.
package com.lanveria.ok;

import com.lanveria.entity.luaManager.LuaCallManager;

public class OkManager {
    private static final OkManager INSTANCE = new OkManager();

    public static OkManager getInstance() {
        return INSTANCE;
    }

    public void login(int key) {
        LuaCallManager.callLua(key, "{\"code\":-1}");
    }
}
