// Stand-in for Play's in-app review: it logs the request.
package com.lanveria.review;

import android.util.Log;

public class ReviewUtil {
    public static void show() {
        Log.i("ReviewUtil", "show");
    }
}
