// Stand-in for Play's in-app review service, which can't be reached here: it logs the request.
package com.lanveria.review;

import android.util.Log;

public class ReviewUtil {
    public static void show() {
        Log.i("ReviewUtil", "show");
    }
}
