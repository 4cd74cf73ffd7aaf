/*
 * Singleton that hands out the current BaseActivity; it holds no state of its own.
 */
package com.lanveria.context;

import com.lanveria.activity.BaseActivity;

public class ContextManager {
    private static final ContextManager INSTANCE = new ContextManager();

    public static ContextManager getInstance() {
        return INSTANCE;
    }

    public BaseActivity getActivity() {
        return BaseActivity.getActivity();
    }
}
