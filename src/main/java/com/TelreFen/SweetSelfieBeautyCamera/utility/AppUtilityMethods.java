/*
 * Shared helpers reached through one eagerly built instance: screen metrics, the app's private
 * pictures folder that the camera writes to and the folder screen lists, and store pages opened as
 * market: links.
 */
package com.TelreFen.SweetSelfieBeautyCamera.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.File;

public class AppUtilityMethods {
    private static final AppUtilityMethods instance = new AppUtilityMethods();

    public static AppUtilityMethods getInstance() {
        return instance;
    }

    public DisplayMetrics getDisplayMetrics(Activity activity) {
        return activity.getResources().getDisplayMetrics();
    }

    public File getPhotoFolder(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    public void showAppInPlayStore(Activity activity) {
        openStore(activity, "market://details?id=" + activity.getPackageName());
    }

    public void moreAppInPlayStore(Activity activity, String packageName) {
        openStore(activity, "market://search?q=pub:" + packageName);
    }

    private void openStore(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // When no app handles the link, nothing starts and no error is raised, because
        // startActivity is skipped whenever resolveActivity finds no handler.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
