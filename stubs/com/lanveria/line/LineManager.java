// Stand-in for the LINE sign-in and sharing: it answers failed.
package com.lanveria.line;

import com.lanveria.entity.luaManager.LuaCallManager;

public class LineManager {
    private static final LineManager INSTANCE = new LineManager();

    public static LineManager getInstance() {
        return INSTANCE;
    }

    public void login(int key, String params) {
        LuaCallManager.callLua(key, "{\"code\":-1}");
    }

    public void logout(int key, String params) {
        LuaCallManager.callLua(key, "{\"code\":-1}");
    }

    public void share(int key, String params) {
        LuaCallManager.callLua(key, "{\"code\":-1}");
    }
}
