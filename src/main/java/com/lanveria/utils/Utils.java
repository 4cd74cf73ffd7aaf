/*
 * Opens links in whichever app handles ACTION_VIEW for the URI: the store page for this package, a
 * URL from the JSON key url, or a Facebook page built from pageId. Bad JSON is printed and nothing
 * opens; startActivity throws ActivityNotFoundException if no app handles the URI.
 */
package com.lanveria.utils;

import android.content.Intent;
import android.net.Uri;

import com.lanveria.activity.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    public static void jumpToGooglePlay(String params) {
        open("market://details?id=" + BaseActivity.getActivity().getPackageName());
    }

    public static void toWebChrome(String params) {
        try {
            open(new JSONObject(params).getString("url"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void openFansPageOfFB(String params) {
        try {
            open("https://www.facebook.com/" + new JSONObject(params).getString("pageId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void open(String url) {
        BaseActivity.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
