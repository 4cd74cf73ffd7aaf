// Stand-in for the VK sign-in: it answers failed.
package com.lanveria.vk;

import com.lanveria.entity.luaManager.LuaCallManager;

public class VKManager {
    private static final VKManager INSTANCE = new VKManager();

    public static VKManager getsInstance() {
        return INSTANCE;
    }

    public void login(int key) {
        LuaCallManager.callLua(key, "{\"code\":-1}");
    }
}
