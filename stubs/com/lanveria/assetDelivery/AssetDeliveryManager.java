// Stand-in for Play Asset Delivery: it logs the pack asked for.
package com.lanveria.assetDelivery;

import android.util.Log;

public class AssetDeliveryManager {
    private static final AssetDeliveryManager INSTANCE = new AssetDeliveryManager();

    public static AssetDeliveryManager getInstance() {
        return INSTANCE;
    }

    public void getPack(String name) {
        Log.i("AssetDeliveryManager", "getPack " + name);
    }
}
