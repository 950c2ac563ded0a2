/*
 * Hosts the home and collage screens, owns the app-level banner, and turns each home action into a
 * launch once its permissions hold. The static action field records the last requested action,
 * survives recreation through the saved state, and is read again by the permission and
 * activity-result callbacks, so checkPermission must set it before either callback runs. Gallery
 * picks come back with request code 501 and go to an open grid or free-collage fragment, or else
 * open a new screen chosen by action. Back presses are offered first to whichever of those screens
 * is visible.
 */
package com.TelreFen.SweetSelfieBeautyCamera.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.TelreFen.SweetSelfieBeautyCamera.R;
import com.TelreFen.SweetSelfieBeautyCamera.baseclass.BaseActivity;
import com.TelreFen.SweetSelfieBeautyCamera.magic.ui.CameraActivity;
import com.TelreFen.SweetSelfieBeautyCamera.utility.PermissionsUtility;
import com.example.gallery.ui.GalleryActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends BaseActivity {
    /**
     * Static, so it is shared by every instance; it holds one of the ACTION_* values once
     * checkPermission has run. onActivityResult calls equals on it, so it must be set before a 501
     * result arrives.
     */
    public static String action;
    public static final String ACTION_CAMERA = "CAMERA";
    public static final String ACTION_COLLAGE = "COLLAGE";
    public static final String ACTION_FOLDER = "FOLDER";
    public static final String ACTION_EDIT = "EDIT";
    public static final String ACTION_SCRAP_BOOK = "ACTION_SCRAP_BOOK";
    AdView adView;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to every view inflated in
        // this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else reads it, so a pending permission or gallery result still
        // knows which action it belongs to.
        if (savedInstanceState != null) action = savedInstanceState.getString("action");
        setContentView(R.layout.activity_main);

        adView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("INSERT_YOUR_TEST_DEVICE_ID_HERE")
                .build();
        adView.loadAd(adRequest);
        showAdView();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Runs on every creation, including recreation from saved state.
        replaceFragment(HomeFrag.class.getName(), null, null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The "action" key must match the key read back in onCreate.
        outState.putString("action", action);
    }

    /**
     * Visibility follows connectivity, whereas the overload below forces the banner on or off.
     */
    public void showAdView() {
        if(checkInternet()){
            adView.setVisibility(View.VISIBLE);
        }else{
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * HomeFrag calls this with false to hide this banner while its own is showing.
     */
    public void showAdView(boolean show) {
        if(show){
            adView.setVisibility(View.VISIBLE);
        }else {
            adView.setVisibility(View.GONE);
        }
    }

    //Permission Checking
    public void checkPermission(String mAction) {
        // Stored first so that onRequestPermissionsResult can replay the same action after a
        // grant.
        action = mAction;
        if (action.equals(ACTION_CAMERA)) {
            // When either check returns false, nothing starts here; a later grant comes back
            // through onRequestPermissionsResult.
            if (PermissionsUtility.getInstance().checkCameraPermission(this) && PermissionsUtility.getInstance().checkStoragePermission(this)) {
                startActivity(new Intent(this, CameraActivity.class));
            }
        } else if (action.equals(ACTION_COLLAGE)) {
            if (PermissionsUtility.getInstance().checkStoragePermission(this)) {
                // Collage allows up to 9 images, returned under request code 501.
                Intent intent = new Intent(this, GalleryActivity.class);
                intent.putExtra("is_multi_select", true);
                intent.putExtra("max_select_images", 9);
                startActivityForResult(intent, 501);
            }
        } else if (action.equals(ACTION_SCRAP_BOOK)) {
            if (PermissionsUtility.getInstance().checkStoragePermission(this)) {
                // Scrapbook sends the same gallery request as collage; onActivityResult tells the
                // two apart only through action.
                Intent intent = new Intent(this, GalleryActivity.class);
                intent.putExtra("is_multi_select", true);
                intent.putExtra("max_select_images", 9);
                startActivityForResult(intent, 501);
            }
        } else if (action.equals(ACTION_EDIT)) {
            if (PermissionsUtility.getInstance().checkStoragePermission(this)) {
                // Editing asks the gallery for exactly one image.
                Intent intent = new Intent(this, GalleryActivity.class);
                intent.putExtra("is_multi_select", true);
                intent.putExtra("exact_select_images", 1);
                intent.putExtra("max_select_images", 1);
                startActivityForResult(intent, 501);
            }
        } else if (action.equals(ACTION_FOLDER)) {
            if (PermissionsUtility.getInstance().checkStoragePermission(this)) {
                // The folder view opens without expecting a result.
                launchSubActivity(GalleryFragment.class.getName(), null);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 101 and 102 both replay the stored action, and only the first grant result is
        // checked. For example, a camera tap with storage denied, then granted, calls
        // checkPermission("CAMERA"), which checks both permissions again.
        switch (requestCode) {
            case 101: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkPermission(action);
                }
                break;
            }
            case 102: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkPermission(action);
                }
                break;
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each guard below returns quietly when there is no data, no extras, no selected_images
        // key, or a null or empty list.
        if (resultCode == Activity.RESULT_OK && requestCode == 501) {
            if (data == null) return;
            if (data.getExtras() == null) return;
            if (!data.getExtras().containsKey("selected_images")) return;
            ArrayList<String> filePaths = data.getExtras().getStringArrayList("selected_images");
            if (filePaths == null) return;
            if (filePaths.size() <= 0) return;
            // The whole extras bundle is forwarded so the target screen can read selected_images
            // itself.
            Bundle b = data.getExtras();
            PhotoGridFrag photoGridFrag = (PhotoGridFrag) getSupportFragmentManager().findFragmentByTag(PhotoGridFrag.class.getName());
            PhotoFreeCollageFrag photoFreeCollageFrag = (PhotoFreeCollageFrag) getSupportFragmentManager().findFragmentByTag(PhotoFreeCollageFrag.class.getName());
            // An open grid or free-collage fragment takes the new images as a replacement, and
            // this wins over whatever action is stored.
            if (photoGridFrag != null) {
                photoGridFrag.changeImage(filePaths);
            } else if (photoFreeCollageFrag != null) {
                photoFreeCollageFrag.changeImage(filePaths);
            } else if (action.equals(ACTION_COLLAGE)) {
                replaceFragment(PhotoGridFrag.class.getName(), HomeFrag.class.getName(), b);
            } else if (action.equals(ACTION_SCRAP_BOOK)) {
                replaceFragment(PhotoFreeCollageFrag.class.getName(), HomeFrag.class.getName(), b);
            } else if (action.equals(ACTION_EDIT)) {
                launchSubActivity(ProEdit.class.getName(), b);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            PhotoGridFrag photoGridFrag = (PhotoGridFrag) getSupportFragmentManager().findFragmentByTag(PhotoGridFrag.class.getName());
            PhotoFreeCollageFrag photoFreeCollageFrag = (PhotoFreeCollageFrag) getSupportFragmentManager().findFragmentByTag(PhotoFreeCollageFrag.class.getName());
            if (photoGridFrag != null) {
                photoGridFrag.changeImage(BaseActivity.selectedFrame.bitmap);
                selectedFrame = null;
            } else if (photoFreeCollageFrag != null) {
                photoFreeCollageFrag.changeImage(BaseActivity.selectedFrame.bitmap);
                selectedFrame = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is offered in a fixed order: a visible grid, then a free collage, then the editor,
        // and otherwise the default behaviour.
        PhotoGridFrag photoGridFrag = (PhotoGridFrag) getSupportFragmentManager().findFragmentByTag(PhotoGridFrag.class.getName());
        PhotoFreeCollageFrag photoFreeCollageFrag = (PhotoFreeCollageFrag) getSupportFragmentManager().findFragmentByTag(PhotoFreeCollageFrag.class.getName());
        ProEdit proEdit = (ProEdit) getSupportFragmentManager().findFragmentByTag(ProEdit.class.getName());
        if (photoGridFrag != null && photoGridFrag.isVisible()) {
            photoGridFrag.closeOpenView();
        } else if (photoFreeCollageFrag != null && photoFreeCollageFrag.isVisible()) {
            photoFreeCollageFrag.closeOpenView();
        } else if (proEdit != null && proEdit.isVisible()) {
            proEdit.backoperate(true);
        } else {
            super.onBackPressed();
        }
    }

}
