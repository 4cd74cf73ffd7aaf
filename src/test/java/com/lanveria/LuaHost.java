/*
 * Replays a script of Lua-to-Java calls inside a Robolectric app: it grants the permissions,
 * brings BaseActivity up through setup(), then for each line calls LuaCallManager.callJava and
 * idles the main looper so that posted work runs before the next call.
 */
package com.lanveria;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.lanveria.activity.BaseActivity;
import com.lanveria.entity.luaManager.LuaCallManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;

/** The start: sends each line "method key params" of the file -Dcalls names to a started BaseActivity. */
@RunWith(RobolectricTestRunner.class)
public class LuaHost {
    @Test
    public void run() throws Exception {
        // Sends Log output, including the replies the stubs log, to the console.
        ShadowLog.stream = System.out;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(BaseActivity.class).setup();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // At most three parts, so params may hold spaces; "pay 7" gives empty params.
            String[] call = line.split(" ", 3);
            LuaCallManager.callJava(call[0], Integer.parseInt(call[1]), call.length > 2 ? call[2] : "");
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(1000);
    }
}
