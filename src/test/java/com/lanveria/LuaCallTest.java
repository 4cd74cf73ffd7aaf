/*
 * Robolectric tests that drive the Java side the way Lua does: each test calls
 * LuaCallManager.callJava by method name with key 7 and reads the answer back from the log. The
 * assertions expect each callLua reply to be logged under tag Lua as the key, a space and the
 * payload, and each global Lua call as the function name, a space and the payload.
 */
package com.lanveria;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.graphics.*;
import android.net.*;
import android.os.Looper;
import android.provider.Settings;

import com.lanveria.activity.BaseActivity;
import com.lanveria.entity.luaManager.LuaCallManager;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.*;

@RunWith(RobolectricTestRunner.class)
public class LuaCallTest {
    private BaseActivity activity;

    @Before
    public void start() {
        // setup runs onCreate, so the splash and loading dialogs exist before any test body.
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    /**
     * The key is fixed at 7, so every expected reply starts with "7 ".
     */
    private String call(String method, String params) {
        LuaCallManager.callJava(method, 7, params);
        return last();
    }

    private String last() {
        // Runs tasks already queued on the main looper before reading the log.
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Lua");
        // Returns null when nothing was logged, which tests use to show that no reply was sent.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    private void grant(String permission) {
        shadowOf(activity.getApplication()).grantPermissions(permission);
    }

    private String deny() {
        // A result of -1 is PERMISSION_DENIED; the message of the latest alert dialog is then
        // returned for comparison.
        activity.onRequestPermissionsResult(1, new String[0], new int[]{-1});
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    private String answerResult(Intent data) {
        // Feeds a successful result for the last started activity back through onActivityResult,
        // reaching ImageManager and QrCodeProcess.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, data);
        return last();
    }

    private File path(String answer) throws Exception {
        // substring(2) drops the "7 " prefix before the JSON is parsed.
        return new File(new JSONObject(answer.substring(2)).getString("path"));
    }

    @Test
    public void onEngineLoaded() {
        call("saveGuid", "g-1");
        // The reply is expected to be the app info JSON, carrying the guid saved just before.
        String info = call("onEngineLoaded", "{}");
        assertTrue(info.startsWith("7 {\"packageName\":\"com.lanveria\",\"versionName\":\"1.0\","));
        assertTrue(info.contains("\"guid\":\"g-1\""));
        assertTrue(org.cocos2dx.lib.Cocos2dxActivity.isEngineLoaded);
    }

    @Test
    public void phonePermission() {
        // Loads the string table so the denial dialog can show the localized text.
        call("initString", "{\"phone_permission_reject_desc\":\"Need phone\"}");
        call("checkPhonePermissionAndInit", "{}");
        assertEquals("Need phone", deny());
        // ANDROID_ID is set before the granted call so the deviceId read during init picks it up.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-9");
        grant(Manifest.permission.READ_PHONE_STATE);
        call("checkPhonePermissionAndInit", "{}");
        assertTrue(call("onEngineLoaded", "{}").contains("\"deviceId\":\"dev-9\""));
    }

    @Test
    public void voicePermission() {
        // Without the permission no reply is sent until the request result arrives.
        assertNull(call("checkVoicePermission", ""));
        deny();
        // The denial reply is expected to report isFirst true because the answer came from a
        // request.
        assertEquals("7 {\"isPermit\":false,\"isFirst\":true}", last());
        call("checkVoicePermission", "");
        activity.onRequestPermissionsResult(1, new String[0], new int[]{0});
        assertEquals("7 {\"isPermit\":true,\"isFirst\":true}", last());
        grant(Manifest.permission.RECORD_AUDIO);
        // When the permission is already held, the reply comes at once with isFirst false.
        assertEquals("7 {\"isPermit\":true,\"isFirst\":false}", call("checkVoicePermission", ""));
    }

    @Test
    public void takePhoto() throws Exception {
        call("initString", "{\"permissions_msg3\":\"Need camera\"}");
        call("takePhoto", "{}");
        assertEquals("Need camera", deny());
        grant(Manifest.permission.CAMERA);
        call("takePhoto", "{}");
        // A small bitmap is passed in the data extra, the form ImageManager reads for camera
        // results.
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565);
        assertTrue(path(answerResult(new Intent().putExtra("data", photo))).length() > 0);
    }

    @Test
    public void pickPhoto() throws Exception {
        Uri uri = Uri.parse("content://media/1");
        // Registers bytes for the content URI so the picked image can be opened; only the
        // existence of the output file is checked.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{1}));
        call("pickPhoto", "{}");
        assertTrue(path(answerResult(new Intent().setData(uri))).exists());
    }

    @Test
    public void upLoadImage() throws Exception {
        // Local server on a free port that echoes the request body, so the expected reply equals
        // the uploaded bytes.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getRequestBody().transferTo(exchange.getResponseBody());
            exchange.close();
        });
        server.start();
        File image = new File(activity.getCacheDir(), "up.jpg");
        Files.writeString(image.toPath(), "img");
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        call("upLoadImage", new JSONObject().put("url", url).put("path", image.getPath()).toString());
        // The upload runs on a worker thread, so the test polls up to 50 times at 100 ms, about
        // five seconds.
        for (int i = 0; i < 50 && last() == null; i++) {
            Thread.sleep(100);
        }
        server.stop(0);
        assertEquals("7 img", last());
    }

    @Test
    public void qrCodeGeneratedThenScanned() throws Exception {
        // Round trip: the generated 200-pixel PNG is decoded back and returned as the camera
        // result.
        File png = path(call("generateQRCode", "{\"content\":\"hello\",\"size\":200}"));
        call("scanQRcode", "{}");
        Bitmap code = BitmapFactory.decodeFile(png.getPath());
        assertEquals("7 {\"content\":\"hello\"}", answerResult(new Intent().putExtra("data", code)));
    }

    @Test
    public void netWork() {
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        // The default test network is expected to be connected and not WiFi, so it is reported as
        // mobile.
        assertEquals("7 {\"netType\":\"mobile\"}", call("checkNetConnection", ""));
        // This call is expected to register the connectivity receiver that the broadcast below
        // reaches.
        call("checkPhonePermissionAndInit", "{}");
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals("onNetWorkChange {\"netType\":\"wifi\"}", last());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("7 {\"netType\":\"none\"}", call("checkNetConnection", ""));
    }

    @Test
    public void batteryMonitor() {
        // Level 50 of scale 200 is expected to report 50 * 100 / 200 = 25.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 50).putExtra("scale", 200);
        call("openBatteryMonitor", "");
        activity.sendBroadcast(battery);
        assertEquals("onBatteryChange {\"level\":25}", last());
        call("closeBatteryMonitor", "");
        // Clearing the log lets the null check show that no call followed unregistering.
        ShadowLog.reset();
        activity.sendBroadcast(battery);
        assertNull(last());
    }

    @Test
    public void exitApp() {
        call("exitApp", "");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openPages() {
        call("jumpToGooglePlay", "");
        call("toWebChrome", "{\"url\":\"https://example.org/\"}");
        call("openFansPageOfFB", "{\"pageId\":\"p1\"}");
        String opened = "";
        for (Intent page; (page = shadowOf(activity).getNextStartedActivity()) != null; ) {
            opened += page.getDataString() + " ";
        }
        // The expected string lists the three URIs in the reverse of the call order, as the loop
        // reads them.
        assertEquals("https://www.facebook.com/p1 https://example.org/ market://details?id=com.lanveria ", opened);
    }

    @Test
    public void systemCopy() {
        call("systemCopy", "{\"content\":\"code-1\"}");
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("code-1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void showTips() {
        // Gravity value 48 is Gravity.TOP.
        call("showTips", "{\"tip\":\"Saved\",\"gravity\":{\"gravity\":48}}");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(48, ShadowToast.getLatestToast().getGravity());
    }

    @Test
    public void loading() {
        call("showLoading", "");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        call("hideLoading", "");
        assertFalse(loading.isShowing());
    }

    @Test
    public void unZipFile() throws Exception {
        File dir = activity.getCacheDir();
        File zip = new File(dir, "a.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The directory entry e/ holds no files, and d/f.txt comes without a d/ entry,
            // covering both branches of the extractor.
            out.putNextEntry(new ZipEntry("e/"));
            out.putNextEntry(new ZipEntry("d/f.txt"));
            out.write("hi".getBytes());
        }
        String params = new JSONObject().put("zipPath", zip.getPath()).put("outPath", dir.getPath()).toString();
        assertEquals("7 {\"code\":0}", call("unZipFile", params));
        assertEquals("hi", Files.readString(new File(dir, "d/f.txt").toPath()));
        assertTrue(new File(dir, "e").isDirectory());
    }

    @Test
    public void urlActionParamIsReadOnce() {
        // A second activity launched with a link; the first read is expected to return it and the
        // next to return null.
        Robolectric.buildActivity(BaseActivity.class, new Intent(null, Uri.parse("com.lanveria://gift"))).setup();
        assertEquals("7 com.lanveria://gift", call("getUrlActionParam", ""));
        assertEquals("7 null", call("getUrlActionParam", ""));
    }

    @Test
    public void parseXml2Json() {
        // Covers an attribute, a repeated child becoming an array, an empty element as {} and
        // trimmed text.
        String xml = "<a x=\"1\"><b>t</b><b><c/></b><d> u </d></a>";
        assertEquals("7 {\"a\":{\"x\":\"1\",\"b\":[{\"text\":\"t\"},{\"c\":{}}],\"d\":{\"text\":\"u\"}}}",
                call("parseXml2Json", xml));
        ShadowLog.reset();
        // Mismatched tags make parsing fail, so no reply is logged.
        assertNull(call("parseXml2Json", "<a><b></a>"));
    }

    @Test
    public void disMissStartDialog() {
        Dialog start = ShadowDialog.getLatestDialog();
        assertTrue(start.isShowing());
        assertEquals("7 {\"code\":0}", call("disMissStartDialog", ""));
        assertFalse(start.isShowing());
    }

    @Test
    public void setOrientation() {
        call("setOrientation", "{\"orientation\":1}");
        assertEquals(1, activity.getRequestedOrientation());
        call("setOrientation", "{\"orientation\":0}");
        // Orientation 0 is expected to request 6, the sensor landscape constant, while 1 is
        // portrait.
        assertEquals(6, activity.getRequestedOrientation());
    }

    @Test
    public void unknownMethodAnswersNothing() {
        // An unknown name makes getMethod throw inside callJava, so nothing is logged.
        assertNull(call("noSuchJob", "{}"));
    }
}
