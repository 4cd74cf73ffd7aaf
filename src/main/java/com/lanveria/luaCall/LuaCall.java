/*
 * Bridges the Lua side of a Cocos2d-x game to Android features. Every entry point takes an integer
 * key and a string of params, and does one of three things: it forwards to a feature manager
 * (Facebook, Line, Google Play billing, Firebase, QR codes, permissions and others), parses params
 * as JSON first, or posts work to the activity's UI thread. Replies go back through
 * LuaCallManager.callLua with the same key, either directly here or from managers that were handed
 * the key. Many methods ignore key, params or both, so Lua gets no reply from them. init must run
 * before Lua calls reach this object, because it registers the object as LuaCallManager's handler.
 */
package com.lanveria.luaCall;

import com.lanveria.activity.BaseActivity;
import com.lanveria.ad.AdmobileManager;
import com.lanveria.appUpdate.AppUpdataMgr;
import com.lanveria.context.ContextManager;
import com.lanveria.customService.FeedbackManager;
import com.lanveria.entity.luaManager.LuaCallManager;
import com.lanveria.facebook.AppLinksManager;
import com.lanveria.facebook.FacebookManager;
import com.lanveria.firebase.Analytics;
import com.lanveria.firebase.Crashlytics;
import com.lanveria.gameString.GameString;
import com.lanveria.gameString.GameStringManager;
import com.lanveria.googlePay.GooglePayManager;
import com.lanveria.line.LineManager;
import com.lanveria.netWork.NetWorkUtil;
import com.lanveria.ok.OkManager;
import com.lanveria.permission.PermissionManager;
import com.lanveria.utils.BatteryMonitor;
import com.lanveria.utils.ClassUtils;
import com.lanveria.utils.JsonUtil;
import com.lanveria.utils.Utils;
import com.lanveria.utils.ZipUtil;
import com.lanveria.utils.xml.SystemXmlUtil;
import com.lanveria.vk.VKManager;
import com.lanveria.widget.LanveriaToast;
import com.lanveria.youme.YoumeManager;
import com.lanveria.zxing.QrCodeProcess;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxWebViewHelper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此类为所有ios、android通用接口
 */
public class LuaCall  {

    /**
     * volatile is needed for double-checked locking: without it another thread could see a
     * non-null reference to a LuaCall that is not fully constructed.
     */
    private static volatile LuaCall INSTANCE = null;
    /**
     * Protected so LuaCommunication can extend it. The subclass keeps its own INSTANCE field, so
     * LuaCall.getInstance() returns a plain LuaCall, never the subclass.
     */
    protected LuaCall() {

    }

    public static LuaCall getInstance(){
        if (INSTANCE == null) {
            synchronized (LuaCall .class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (INSTANCE == null) {
                    INSTANCE = new LuaCall();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 初始化
     */
    public void init(){ //给当前对象初始化LuaCall，然后子类就可以不用重写了
        // this is the runtime object, so calling init on a LuaCommunication registers the
        // subclass, and its extra and overriding methods are reachable too.
        LuaCallManager.getInstance().setHandler(this);
    }

    /**
     * 登陆facebook
     * @param key
     * @param params
     */
    public void onFBLogin(final int key, final String params) {
        FacebookManager.getInstance().login(key,params);
    }

    /**
     * facebook分享
     * @param key
     * @param params
     */
    public void onFBShare(final int key, final String params) {
        FacebookManager.getInstance().share(key,params);
    }

    /**
     * facebook登出
     * @param key
     * @param params
     */
    public void onFBLogout(final int key, final String params) {
        // key and params are unused; logout takes no arguments and nothing is sent back to Lua
        // here.
        FacebookManager.getInstance().logout();
    }

    /**
     * facebook邀请
     * @param key
     * @param params
     */
    public void onFBInvite(final int key, final String params) {
        FacebookManager.getInstance().invite(key,params);
    }

    /**
     * 绑定firebase用户id
     * @param key
     * @param params
     */
    public void setFireBaseUserId(final int key, final String params){
       // The same params string is used as the user id for both Analytics and Crashlytics, so both
       // tag their data with one id.
       Analytics.setUserId(params);
       Crashlytics.setUserId(params);
    }

    /**
     * 上传firebase用户事件
     * @param key
     * @param params
     */
    public void reportFireBaseUserEvent(final int key, final String params){
        Analytics.logEvent(params);
    }

    /**
     * 上传firebase崩溃
     * @param key
     * @param params
     */
    public void reportFireBaseCrash(final int key, final String params){
        Crashlytics.reportLuaCrash(params);
    }

    /**
     * 记录firebase日志
     * @param key
     * @param params
     */
    public void recordFirebaseLog(final int key, final String params){
        Crashlytics.recordLog(params);
    }

    /**
     * 初始化firebase自定义键值对
     * @param key
     * @param params
     */
    public void initCrashlyticsCustomKey(final int key, final String params){
        Crashlytics.initCustomKey(params);
    }

    /**
     * line登录
     * @param key
     * @param params
     */
    public void lineLogin(final int key, final String params) {
        LineManager.getInstance().login(key,params);
    }

    /**
     * line登出
     * @param key
     * @param params
     */
    public void lineLogout(final int key, final String params) {
        LineManager.getInstance().logout(key, params);
    }

    /**
     * line分享
     * @param key
     * @param params
     */
    public void lineShare(final int key, final String params){
        LineManager.getInstance().share(key, params);
    }

    /**
     * OK 登陆
     * @param key
     * @param params
     */
    public void loginWithOK(final int key, final String params){
        // Only key is forwarded; params is ignored.
        OkManager.getInstance().login(key);
    }
    /**
     * VK 登陆
     * @param key
     * @param params
     */
    public void loginWithVK(final int key, final String params){
        VKManager.getsInstance().login(key);
    }

    /**
     * google支付商品延迟下发
     * @param key
     * @param params
     */
    public void delayDeliverGoods(final int key, final String params){
        // Neither key nor params is used, so any result must come from GooglePayManager itself.
        GooglePayManager.getInstance().delayDeliverGoods();
    }

    /**
     * google支付消耗订单
     * @param key
     * @param params
     */
    public void consumeOrder(final int key, final String params){
        GooglePayManager.getInstance().consumeOrder(key,params);
    }

    /**
     * 支付
     * @param key
     * @param params
     */
    public void pay(final int key, final String params){
        GooglePayManager.getInstance().checkoutPay(key, params);
    }

    /**
     * 查询商品信息
     * @param key
     * @param params
     */
    public void queryProduct(final int key, final String params){
        try {
            // params must be a JSON object with a "pids" array, e.g. {"pids":["a","b"]} gives the
            // list [a, b]. Bad JSON or a missing "pids" throws JSONException, which is only
            // printed, so queryProduct is never called for this key.
            JSONObject jsonobject = new JSONObject(params);
            ArrayList list = JsonUtil.convertJsonToList(jsonobject.getJSONArray("pids"));
            GooglePayManager.getInstance().queryProduct(key, list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 扫描二维码
     * @param key
     * @param params
     */
    public void scanQRcode(final int key, final String params){
        QrCodeProcess.getInstance().scanQRcode(key, params);
    }

    /**
     * 生成二维码
     * @param key
     * @param params
     */
    public void generateQRCode(final int key, final String params){
        QrCodeProcess.getInstance().generateQRCode(key, params);
    }

    /**
     * 返回网络状态
     * @param key
     * @param params
     */
    public void checkNetConnection(final int key, final String params){
        // A new NetWorkUtil is made on each call; it gets the key so it can report the state back
        // itself.
        new NetWorkUtil().checkNetWork(key, params);

    }

    /**
     * 开启电量监听
     * @param key
     * @param params
     */
    public void openBatteryMonitor(final int key, String params) {
        // Pairs with closeBatteryMonitor, which unregisters the same singleton's receiver.
        BatteryMonitor.getInstance().registerReceiver();
    }

    /**
     * 关闭电量监听
     * @param key
     * @param params
     */
    public void closeBatteryMonitor(final int key, String params) {
        BatteryMonitor.getInstance().unregisterReceiver();
    }

    /**
     * app退出
     * @param key
     * @param params
     */
    public void exitApp(final int key, final String params){
        // Only finishes the current BaseActivity; key and params are ignored.
        BaseActivity.getActivity().finish();
    }

    /**
     * 初始化字符串
     * @param key
     * @param params
     */
    public void initString(final int key, final String params){
        GameStringManager.initString(params);
    }

    /**
     * 关闭键盘
     * @param key
     * @param params
     */
    public void closeKeyboard(final int key, final String params){
        Cocos2dxGLSurfaceView.closeIMEKeyboard();
    }

    /**
     * 跳转到googlePlay页面
     * @param key
     * @param params
     */
    public void jumpToGooglePlay(final int key, final String params){
        Utils.jumpToGooglePlay(params);
    }

    /**
     * 跳转到googleChrome页面
     * @param key
     * @param params
     */
    public void toWebChrome(final int key, final String params){
        Utils.toWebChrome(params);
    }

    /**
     * 跳转到facebook粉丝页
     * @param key
     * @param params
     */
    public void openFansPageOfFB(final int key, final String params){
        Utils.openFansPageOfFB(params);
    }

    /**
     * 粘贴板
     * @param key
     * @param params
     */
    public void systemCopy(final int key, String params){
        JSONObject jsonobject;
        try {
            // Expects {"content":"text"}. Without "content" getString throws, the exception is
            // printed and the clipboard is left as it was.
            jsonobject = new JSONObject(params);
            String copyText = jsonobject.getString("content");
            Cocos2dxHelper.copyToClipboard(copyText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示提示
     * @param key
     * @param params
     */
    public void showTips(final int key, final String params){
        // The toast is built inside runOnUiThread because Android shows toasts from a thread with
        // a Looper; Lua calls may arrive on another thread.
        ContextManager.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips the toast when the activity is finishing.
                if (!ContextManager.getInstance().getActivity().isFinishing()){
                    try {
                        JSONObject jsonObject = new JSONObject(params);
                        String text = jsonObject.optString("tip");
                        // A missing "tip" gives an empty string, a missing "duration" gives 2000,
                        // and a missing "gravity" gives null, which is passed on unchanged.
                        int duration = jsonObject.optInt("duration", 2000);
                        JSONObject gravityJson = jsonObject.optJSONObject("gravity");
                        LanveriaToast.showToast(text,duration, gravityJson);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * 显示loading
     * @param key
     * @param params
     */
    public void showLoading(final int key, final String params){
        // Posted to the UI thread like hideLoading, so the two run in the order they were called.
        BaseActivity.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getActivity().showLoading();
            }
        });
    }

    /**
     * 隐藏loading
     * @param key
     * @param params
     */
    public void hideLoading(final int key, final String params){
        BaseActivity.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getActivity().hideLoading();
            }
        });
    }

    /**
     * 检查录音权限
     * @param key
     * @param params
     */
    public void checkVoicePermission(final int key, final String params) {
        // Already granted: replies at once with isFirst false. Otherwise the system prompt is
        // shown, and isFirst true means the answer came from that prompt.
        if(PermissionManager.getInstance().isAudioPermissionGrant()) {
            JSONObject result = new JSONObject();
            try {
                result.put("isPermit",true);
                result.put("isFirst",false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Sent on the calling thread, unlike the prompt branch, where the reply comes from the
            // permission callback.
            LuaCallManager.callLua(key, result.toString());
        }else {
            PermissionManager.getInstance().checkAudioPermissions(new PermissionManager.PermissionInterface() {
                @Override
                public void onGranted() {
                    JSONObject result = new JSONObject();
                    try {
                        result.put("isPermit",true);
                        result.put("isFirst",true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    LuaCallManager.callLua(key, result.toString());
                }

                @Override
                public void onDeny() {
                    // After a refusal the user sees a localized explanation dialog, and Lua still
                    // gets a reply of the same shape with isPermit false.
                    String message  = GameString.getString("permissions_msg4");
                    PermissionManager.getInstance().showTipsDialog(message);
                    LuaCallManager.callLua(key, "{\"isPermit\":false,\"isFirst\":true}");
                }
            });
        }
    }

    /**
     * 解压文件
     * @param key
     * @param params
     */
    public void unZipFile(final int key, final String params) {
        ZipUtil.unZipFile(key, params);
    }

    /**
     * 获取deeplink数据
     * @param key
     * @param params
     */
    public void getUrlActionParam(final int key, final String params) {
        // The deep-link value is read and then cleared, so it reaches Lua only once. A second call
        // passes null as the reply.
        String param = AppLinksManager.getInstance().getUrlActionParam();
        AppLinksManager.getInstance().setUrlActionParam(null);
        LuaCallManager.callLua(key, param);
    }

    /**
     * xml转为json字符串
     * @param key
     * @param params
     */
    public void parseXml2Json(final int key, final String params) {
        // A new SystemXmlUtil is made per call and given the key; the converted JSON is returned
        // through it, not from this method.
        new SystemXmlUtil().systemXmlToJson(key,params);
    }

    /**
     * 隐藏默认界面
     * @param key
     * @param params
     */
    public void disMissStartDialog(final int key, final String params){
        // The key is passed on so the activity can reply once the start dialog is dismissed.
        BaseActivity.getActivity().dismissStartDialog(key);
    }
    public void openFeedbackCustomerService(final int key, final String params){
        // key is unused; only params reaches the customer service screen.
        new FeedbackManager().openCustomerService(params);
    }
    public void getOfflineMsgNum(final int key, final String params){
        new FeedbackManager().getOfflineMsgNum(key, params);
    }
    public void pushAdEvent(final int key, final String params) {
        // AdmobileManager is only touched when its class can be found at run time; otherwise the
        // event is dropped without any reply.
        boolean canUse = ClassUtils.isClassExist("com.lanveria.ad.AdmobileManager");
        if(canUse) AdmobileManager.getInstance().pushEvent(params);
    }
    public void youmeTalk(final int key, final String params){
        YoumeManager.getInstance().onLuaCall(params);
    }
    public void checkAppUpdate(final int key, final String params){
        new AppUpdataMgr().checkAppUpdate(key, params);
    }
    /**
     * Reads "direction" and passes it unchanged to setRequestedOrientation, so Lua must send an
     * Android orientation constant. LuaCommunication overrides this method and reads "orientation"
     * instead.
     */
    public void setOrientation(final int key, final String params){
        try {
            JSONObject jsonObject = new JSONObject(params);
            int orientation = jsonObject.getInt("direction");
            // If the context is not a Cocos2dxActivity, the ClassCastException is caught below
            // together with JSON errors.
            Cocos2dxActivity activity = (Cocos2dxActivity)Cocos2dxActivity.getContext();
            activity.setRequestedOrientation(orientation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void setWebViewRect(final int key, final String params){
        try {
            JSONObject jsonObject = new JSONObject(params);
            int left = jsonObject.getInt("left");
            int top = jsonObject.getInt("top");
            int index = jsonObject.getInt("index");
            // index picks which native web view to move, and left and top give its new position;
            // all three keys are required.
            Cocos2dxWebViewHelper.setNativeRect(index, left, top);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void startAppUpdate(final int key, final String params){
        // Does the same thing as jumpToGooglePlay; key is unused.
        Utils.jumpToGooglePlay(params);
    }
}
