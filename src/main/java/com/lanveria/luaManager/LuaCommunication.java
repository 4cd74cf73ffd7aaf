/*
 * Extends the Lua bridge with game-specific calls: engine start-up, phone and camera permissions,
 * photos, in-app review, asset-pack download and saving the account id. It replaces the inherited
 * setOrientation. It has its own singleton, and calling the inherited init on that instance
 * registers it, so inherited and added methods share one handler. onEngineLoaded raises the
 * engine-loaded flag and replies with app info. checkPhonePermissionAndInit sets up billing and
 * network monitoring on the UI thread before it asks for phone permission.
 */
package com.lanveria.luaManager;

import android.content.pm.ActivityInfo;

import com.lanveria.SystemInfo;
import com.lanveria.activity.BaseActivity;
import com.lanveria.assetDelivery.AssetDeliveryManager;
import com.lanveria.entity.luaManager.LuaCallManager;
import com.lanveria.gameString.GameString;
import com.lanveria.googlePay.GooglePayManager;
import com.lanveria.image.ImageManager;
import com.lanveria.luaCall.LuaCall;
import com.lanveria.netWork.NetWorkMonitorManager;
import com.lanveria.permission.PermissionManager;
import com.lanveria.review.ReviewUtil;
import com.lanveria.utils.LoginUtil;
import com.lanveria.utils.Utils;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与lua通信的接口都在这里
 */
public class LuaCommunication extends LuaCall {

    /**
     * Separate from LuaCall's INSTANCE, so the two getInstance methods return different objects.
     */
    private static volatile LuaCommunication INSTANCE = null;

    /**
     * Private, so outside code can only get the object through getInstance.
     */
    private LuaCommunication() {

    }

    public static LuaCommunication getInstance() {
        if (INSTANCE == null) {
            synchronized (LuaCommunication.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LuaCommunication();
                }
            }
        }
        return INSTANCE;
    }

    public void onEngineLoaded(int key, String params) {
        // The flag is set before app info goes back to Lua, so native code sees the engine as
        // loaded by the time Lua gets the reply.
        Cocos2dxActivity.isEngineLoaded = true;
        LuaCallManager.callLua(key, SystemInfo.getAppInfo());
    }

    public void checkPhonePermissionAndInit(int key, String params) {
        BaseActivity.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //初始化GooglePayManager
                GooglePayManager.getInstance();
                // Runs on the UI thread along with the permission request, because the whole block
                // is posted through runOnUiThread.
                NetWorkMonitorManager.getInstance().init(BaseActivity.getActivity());
                PermissionManager.getInstance().checkPhonePermissions(new PermissionManager.PermissionInterface() {
                    @Override
                    public void onGranted() {
                        // Phone info is only collected after permission is granted. Neither branch
                        // replies to Lua, since key is not used.
                        SystemInfo.initPhoneInfo();
                    }

                    @Override
                    public void onDeny() {
                        String message  = GameString.getString("phone_permission_reject_desc");
                        PermissionManager.getInstance().showTipsDialog(message);
                    }
                });
            }
        });
    }

    /**
     * 打开图库
     *
     * @param key
     * @param params
     */
    public void pickPhoto(final int key, final String params) {
        ImageManager.getInstance().pickPhoto(key,params);
    }

    /**
     * 上传图片
     * @param key
     * @param params
     */
    public void upLoadImage(final int key, final String params) {
        ImageManager.getInstance().upLoadImage(key, params);
    }

    /**
     * 打开相机
     * @param key
     * @param params
     */
    public void takePhoto(final int key, final String params) {
        // The camera only opens after permission is granted. A refusal shows a localized dialog
        // and sends nothing back with key.
        PermissionManager.getInstance().checkCameraPermissions(new PermissionManager.PermissionInterface() {
            @Override
            public void onGranted() {
                ImageManager.getInstance().takePhoto(key,params);
            }

            @Override
            public void onDeny() {
                String message  = GameString.getString("permissions_msg3");
                PermissionManager.getInstance().showTipsDialog(message);
            }
        });

    }

    /**
     * 跳转到googlePlay页面
     * @param key
     * @param params
     */
    public void toGP(final int key, final String params){
        // Same as the inherited jumpToGooglePlay.
        Utils.jumpToGooglePlay(params);
    }
    /**
     * 复制到粘贴板
     * @param key
     * @param params
     */
    public void copyToClipboard(final int key, String params){
        JSONObject jsonobject;
        try {
            // Same parsing as the inherited systemCopy: {"content":"text"} is required, and
            // without it nothing is copied.
            jsonobject = new JSONObject(params);
            String copyText = jsonobject.getString("content");
            Cocos2dxHelper.copyToClipboard(copyText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 显示应用内评审
     * @param key
     * @param params
     */
    public void showReview(final int key, String params) {
        // key and params are unused, and no reply is sent.
        ReviewUtil.show();
    }

    /**
     * AAB动态下载
     * @param key
     * @param params
     */
    public void getAssetPack(final int key, final String params) {
        try {
            // Expects {"assetPackName":"name"}. Bad JSON is only printed, and no download starts.
            JSONObject jsonObject = new JSONObject(params);
            String moduleName = jsonObject.getString("assetPackName");
            AssetDeliveryManager.getInstance().getPack(moduleName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 设置横竖版
     * @param key
     * @param params
     */
    @Override
    public void setOrientation(final int key, final String params) {
        // Defaults to 0, so bad JSON or a missing "orientation" gives landscape. For example
        // {"orientation":1} gives portrait, while {"orientation":0} or {"direction":1} gives
        // sensor landscape.
        int direction = 0;
        try {
            JSONObject jsonObject = new JSONObject(params);
            direction = jsonObject.getInt("orientation");
        } catch (JSONException e) {

        }
        if(direction == 1) {
            //竖版
            BaseActivity.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else {
            //横版
            BaseActivity.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }
    /**
     * 保存账号信息
     * @param key
     * @param params
     */
    public void saveGuid(final int key, final String params) {
        // The raw params string is stored as is, without parsing.
        LoginUtil.saveGuid(params);
    }
}
