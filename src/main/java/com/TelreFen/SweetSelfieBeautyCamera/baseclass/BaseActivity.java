/*
 * Base for the app's activities. replaceFragment puts a fragment, built from its class name, into
 * the view with id R.id.container. launchSubActivity starts SubActivity with a fragment name and
 * arguments, and SubActivity's onCreate passes them to replaceFragment inside a fresh container.
 * selectedFrame is static, so a frame set in one screen can be read in another.
 */
package com.TelreFen.SweetSelfieBeautyCamera.baseclass;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.TelreFen.SweetSelfieBeautyCamera.R;

public class BaseActivity extends AppCompatActivity {
    /** Set by the frame picker; MainActivity hands it to the open collage. */
    public static Frame selectedFrame;

    public static class Frame {
        public Bitmap bitmap;
    }

    public static class SubActivity extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // SubActivity has no layout, so it builds its own container and gives it
            // R.id.container, the id replaceFragment always targets.
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.container);
            setContentView(container);
            // A null back-stack name keeps this first fragment off the back stack, so Back
            // finishes the activity instead of leaving an empty container.
            replaceFragment(getIntent().getStringExtra("fragment"), null, getIntent().getBundleExtra("args"));
        }
    }

    public void replaceFragment(String fragmentName, String backStackName, Bundle args) {
        // The class name is also the tag, so callers can find the fragment again with
        // findFragmentByTag(fragment.getName()).
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, Fragment.instantiate(this, fragmentName, args), fragmentName);
        if (backStackName != null) {
            transaction.addToBackStack(backStackName);
        }
        // commit only schedules the change; the fragment appears once the main looper runs it.
        transaction.commit();
    }

    public void launchSubActivity(String fragmentName, Bundle args) {
        startActivity(new Intent(this, SubActivity.class).putExtra("fragment", fragmentName).putExtra("args", args));
    }

    public boolean checkInternet() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileNetwork = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetwork = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A network type the device lacks comes back null and counts as not connected; no type
        // other than mobile and Wi-Fi is looked at.
        return (mobileNetwork != null && mobileNetwork.getState() == NetworkInfo.State.CONNECTED)
                || (wifiNetwork != null && wifiNetwork.getState() == NetworkInfo.State.CONNECTED);
    }
}
