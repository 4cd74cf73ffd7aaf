/*
 * Lets Lua pick or take a photo and upload an image file. pickPhoto and takePhoto store the Lua
 * key and start an activity; the result comes back through BaseActivity.onActivityResult, is saved
 * as a JPEG in the cache, and the file path is sent to Lua. upLoadImage runs on its own thread,
 * posts a file's raw bytes to a URL and returns the response body as a string.
 */
package com.lanveria.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.lanveria.activity.BaseActivity;
import com.lanveria.entity.luaManager.LuaCallManager;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageManager {
    private static final ImageManager INSTANCE = new ImageManager();
    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_TAKE = 2;
    /**
     * Key of the pending photo request; a second request before the first result arrives
     * overwrites it, so only the latest key is answered.
     */
    private int photoKey;

    public static ImageManager getInstance() {
        return INSTANCE;
    }

    /**
     * params is not read.
     */
    public void pickPhoto(int key, String params) {
        photoKey = key;
        BaseActivity.getActivity().startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_PICK);
    }

    public void takePhoto(int key, String params) {
        photoKey = key;
        BaseActivity.getActivity().startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results return without answering Lua.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        try {
            BaseActivity activity = BaseActivity.getActivity();
            Bitmap bitmap;
            if (requestCode == REQUEST_PICK) {
                // Decodes the full image from the content URI the picker returned.
                bitmap = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(data.getData()));
            } else if (requestCode == REQUEST_TAKE) {
                // The camera intent sets no output URI, so only the small bitmap in the "data"
                // extra comes back.
                bitmap = (Bitmap) data.getExtras().get("data");
            } else {
                // Request codes owned by other managers, such as the QR scan, end here.
                return;
            }
            // Every photo goes to the same file name, so each result overwrites the previous one.
            File file = new File(activity.getCacheDir(), "photo.jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Lua receives a JSON object with one key, e.g. {"path":"<cacheDir>/photo.jpg"}.
            LuaCallManager.callLua(photoKey, new JSONObject().put("path", file.getAbsolutePath()).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * params must be JSON with url and path; the file's bytes are sent as the body as-is, with no
     * multipart wrapping or content type set.
     */
    public void upLoadImage(final int key, final String params) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(params);
                    HttpURLConnection connection = (HttpURLConnection) new URL(json.getString("url")).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    // Closing the request stream before reading the response completes the upload.
                    try (InputStream in = new FileInputStream(json.getString("path")); OutputStream out = connection.getOutputStream()) {
                        copy(in, out);
                    }
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        copy(in, body);
                    }
                    // The reply goes to Lua unparsed, decoded as UTF-8, and callLua runs on this
                    // worker thread.
                    LuaCallManager.callLua(key, body.toString("UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Copies through an 8 KB buffer until read reports the end of the stream.
     */
    private static void copy(InputStream in, OutputStream out) throws Exception {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
