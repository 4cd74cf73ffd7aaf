/*
 * Main Cocos2d-x activity that hosts the game and routes Android callbacks to the singleton
 * managers. onCreate starts the Lua bridge, records the launch link, and covers the screen with a
 * full-screen colored dialog until Lua asks for it to be dismissed. Activity results go to both
 * the image and QR managers, each filtering by its own request code, and permission results go to
 * PermissionManager.
 */
package com.lanveria.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.lanveria.entity.luaManager.LuaCallManager;
import com.lanveria.facebook.AppLinksManager;
import com.lanveria.image.ImageManager;
import com.lanveria.luaManager.LuaCommunication;
import com.lanveria.permission.PermissionManager;
import com.lanveria.zxing.QrCodeProcess;

import org.cocos2dx.lib.Cocos2dxActivity;

public class BaseActivity extends Cocos2dxActivity {
    private Dialog startDialog;
    private ProgressDialog loadingDialog;

    /**
     * Casts the engine's current context; the managers rely on it being this activity.
     */
    public static BaseActivity getActivity() {
        return (BaseActivity) getContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LuaCommunication.getInstance().init();
        // getDataString is null when the launch intent carries no URI, so the stored param can be
        // null.
        AppLinksManager.getInstance().setUrlActionParam(getIntent().getDataString());
        View splash = new View(this);
        splash.setBackgroundColor(Color.rgb(20, 40, 90));
        // The splash dialog stays over the engine view until dismissStartDialog is called.
        startDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        startDialog.setContentView(splash);
        startDialog.show();
        loadingDialog = new ProgressDialog(this);
    }

    /**
     * Hides the splash, then answers the Lua callback registered under key with code 0.
     */
    public void dismissStartDialog(int key) {
        startDialog.dismiss();
        LuaCallManager.callLua(key, "{\"code\":0}");
    }

    public void showLoading() {
        loadingDialog.show();
    }

    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both handlers see every result; ImageManager acts only on codes 1 and 2 and
        // QrCodeProcess only on 3.
        ImageManager.getInstance().onActivityResult(requestCode, resultCode, data);
        QrCodeProcess.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults is passed on; PermissionManager keeps one pending callback and does
        // not match request codes.
        PermissionManager.getInstance().onRequestPermissionsResult(grantResults);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A link arriving while the activity is running replaces the stored param.
        AppLinksManager.getInstance().setUrlActionParam(intent.getDataString());
    }
}
