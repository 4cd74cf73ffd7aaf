/*
 * Bridge between Lua and Java: callJava looks up a public method with an (int, String) signature
 * by name on the registered handler and invokes it, and callLua sends a string result back to the
 * Lua function identified by key.
 */
package com.lanveria.entity.luaManager;

import com.lanveria.luaCall.LuaCall;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class LuaCallManager {
    private static final LuaCallManager INSTANCE = new LuaCallManager();
    private LuaCall handler;

    public static LuaCallManager getInstance() {
        return INSTANCE;
    }

    public void setHandler(LuaCall handler) {
        this.handler = handler;
    }

    public static void callJava(String method, int key, String params) {
        try {
            // A missing handler, unknown name or failing method is only printed, so Lua gets no
            // answer.
            LuaCall handler = INSTANCE.handler;
            handler.getClass().getMethod(method, int.class, String.class).invoke(handler, key, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void callLua(int key, String result) {
        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(key, result);
    }
}
