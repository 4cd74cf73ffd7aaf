// Stand-in for the customer support: it logs or answers failed.
package com.lanveria.customService;

import android.util.Log;

import com.lanveria.entity.luaManager.LuaCallManager;

public class FeedbackManager {
    public void openCustomerService(String params) {
        Log.i("FeedbackManager", "openCustomerService " + params);
    }

    public void getOfflineMsgNum(int key, String params) {
        LuaCallManager.callLua(key, "{\"code\":-1}");
    }
}
