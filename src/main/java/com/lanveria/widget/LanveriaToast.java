/*
 * Shows a toast for a chosen time: it is created with LENGTH_LONG and cancelled on the main thread
 * after duration milliseconds. When gravity is given, it supplies gravity, x and y, each 0 if
 * absent.
 */
package com.lanveria.widget;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lanveria.activity.BaseActivity;

import org.json.JSONObject;

public class LanveriaToast {
    public static void showToast(String text, int duration, JSONObject gravity) {
        final Toast toast = Toast.makeText(BaseActivity.getActivity(), text, Toast.LENGTH_LONG);
        if (gravity != null) {
            toast.setGravity(gravity.optInt("gravity"), gravity.optInt("x"), gravity.optInt("y"));
        }
        toast.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, duration);
    }
}
