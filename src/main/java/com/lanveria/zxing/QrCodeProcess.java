/*
 * Generates QR images and reads QR codes from camera photos with the ZXing library. generateQRCode
 * encodes content into a size-by-size black-and-white PNG in the cache and returns its path.
 * scanQRcode stores the Lua key and starts the camera; the photo comes back through
 * BaseActivity.onActivityResult, is decoded here, and the text is sent to Lua.
 */
package com.lanveria.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanveria.activity.BaseActivity;
import com.lanveria.entity.luaManager.LuaCallManager;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;

public class QrCodeProcess {
    private static final QrCodeProcess INSTANCE = new QrCodeProcess();
    /**
     * Distinct from ImageManager's codes 1 and 2, since both managers receive every activity
     * result.
     */
    private static final int REQUEST_SCAN = 3;
    /**
     * Key of the pending scan; a later scan request overwrites it.
     */
    private int scanKey;

    public static QrCodeProcess getInstance() {
        return INSTANCE;
    }

    public void generateQRCode(int key, String params) {
        try {
            JSONObject json = new JSONObject(params);
            int size = json.getInt("size");
            // The writer returns a matrix of the requested size with the code and its quiet margin
            // scaled to fill it, e.g. 200 by 200 for size 200.
            BitMatrix matrix = new QRCodeWriter().encode(json.getString("content"), BarcodeFormat.QR_CODE, size, size);
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            for (int x = 0; x < size; x++) {
                for (int y = 0; y < size; y++) {
                    // Sets one pixel per call, so size n costs n * n calls.
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            // Fixed name, so each new code replaces the previous file.
            File file = new File(BaseActivity.getActivity().getCacheDir(), "qrcode.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            LuaCallManager.callLua(key, new JSONObject().put("path", file.getAbsolutePath()).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scanQRcode(int key, String params) {
        scanKey = key;
        BaseActivity.getActivity().startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_SCAN);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes belong to ImageManager, and cancelled scans send nothing to Lua.
        if (requestCode != REQUEST_SCAN || resultCode != Activity.RESULT_OK) {
            return;
        }
        try {
            // Decodes the bitmap returned in the camera's data extra.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // RGBLuminanceSource takes packed ARGB ints, filled row by row with stride width.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            // decode throws when no code is found; the error is printed and Lua gets no answer.
            String content = new QRCodeReader().decode(binary).getText();
            LuaCallManager.callLua(scanKey, new JSONObject().put("content", content).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
