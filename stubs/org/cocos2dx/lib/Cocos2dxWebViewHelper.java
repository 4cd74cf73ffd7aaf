// Stand-in for the Cocos2d-x engine's web view helper: logs the rect.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxWebViewHelper {
    public static void setNativeRect(int index, int left, int top) {
        Log.i("WebView", index + " " + left + " " + top);
    }
}
