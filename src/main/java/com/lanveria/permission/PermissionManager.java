/*
 * Checks single runtime permissions and reports the outcome through a PermissionInterface. If the
 * permission is already held, onGranted runs at once; otherwise the callback is stored, a request
 * with code 1 is made, and BaseActivity later passes the grant results to
 * onRequestPermissionsResult. Only one callback is kept, so a new request replaces a pending one.
 */
package com.lanveria.permission;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import com.lanveria.activity.BaseActivity;

public class PermissionManager {
    private static final PermissionManager INSTANCE = new PermissionManager();
    /**
     * Pending callback; it stays set after its result is delivered.
     */
    private PermissionInterface callback;

    public interface PermissionInterface {
        void onGranted();

        void onDeny();
    }

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public boolean isAudioPermissionGrant() {
        return isGranted(Manifest.permission.RECORD_AUDIO);
    }

    public void checkAudioPermissions(PermissionInterface callback) {
        check(Manifest.permission.RECORD_AUDIO, callback);
    }

    public void checkPhonePermissions(PermissionInterface callback) {
        check(Manifest.permission.READ_PHONE_STATE, callback);
    }

    public void checkCameraPermissions(PermissionInterface callback) {
        check(Manifest.permission.CAMERA, callback);
    }

    public void onRequestPermissionsResult(int[] grantResults) {
        // Only the first result is read, matching the one-permission requests made by check; an
        // empty array, as after an interrupted request, counts as denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
        } else {
            callback.onDeny();
        }
    }

    /**
     * Plain message dialog whose OK button only closes it.
     */
    public void showTipsDialog(String message) {
        new AlertDialog.Builder(BaseActivity.getActivity()).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    private boolean isGranted(String permission) {
        return BaseActivity.getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void check(String permission, PermissionInterface callback) {
        if (isGranted(permission)) {
            callback.onGranted();
        } else {
            this.callback = callback;
            BaseActivity.getActivity().requestPermissions(new String[]{permission}, 1);
        }
    }
}
