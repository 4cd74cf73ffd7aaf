/*
 * Collects app and device details into one JSON string. initPhoneInfo must run before getAppInfo
 * for deviceId to be filled; until then it is null, and JSONObject.put with a null value leaves
 * the key out. Both methods read the current activity through BaseActivity.getActivity.
 */
package com.lanveria;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import com.lanveria.activity.BaseActivity;
import com.lanveria.utils.LoginUtil;

import org.json.JSONObject;

import java.util.Locale;

public class SystemInfo {
    private static String deviceId;

    public static void initPhoneInfo() {
        deviceId = Settings.Secure.getString(BaseActivity.getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Any failure, such as the package lookup throwing, is printed and the fields put so far are
     * still returned, so the result can be a partial object or "{}".
     */
    public static String getAppInfo() {
        JSONObject info = new JSONObject();
        try {
            BaseActivity activity = BaseActivity.getActivity();
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            info.put("packageName", activity.getPackageName());
            info.put("versionName", packageInfo.versionName);
            info.put("versionCode", packageInfo.versionCode);
            info.put("model", Build.MODEL);
            info.put("osVersion", Build.VERSION.RELEASE);
            info.put("language", Locale.getDefault().getLanguage());
            info.put("guid", LoginUtil.getGuid());
            info.put("deviceId", deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info.toString();
    }
}
