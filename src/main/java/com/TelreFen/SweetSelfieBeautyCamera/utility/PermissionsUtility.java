/*
 * Checks one runtime permission at a time: the camera under request code 101 and external storage
 * under 102. A false result only means the system dialog was opened, so the caller learns the
 * answer later in onRequestPermissionsResult with that code.
 */
package com.TelreFen.SweetSelfieBeautyCamera.utility;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

/** True when granted, else asks (request code 101 or 102). */
public class PermissionsUtility {
    private static final PermissionsUtility instance = new PermissionsUtility();

    public static PermissionsUtility getInstance() {
        return instance;
    }

    public boolean checkCameraPermission(Activity activity) {
        return check(activity, Manifest.permission.CAMERA, 101);
    }

    public boolean checkStoragePermission(Activity activity) {
        return check(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 102);
    }

    private boolean check(Activity activity, String permission, int requestCode) {
        if (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request is asynchronous, so this returns before the user answers.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }
}
