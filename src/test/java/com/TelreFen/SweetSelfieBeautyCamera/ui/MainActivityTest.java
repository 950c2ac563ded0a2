/*
 * Robolectric tests that drive MainActivity through its home buttons. Helpers find fragments by
 * their class-name tag and run the main looper after each click. Other helpers feed permission
 * answers straight into onRequestPermissionsResult and build a SubActivity from a started intent
 * to reach the fragment it hosts. A started gallery is answered with a selected_images result.
 * next() consumes the started intents, so each test calls these helpers in the order the app
 * starts screens.
 */
package com.TelreFen.SweetSelfieBeautyCamera.ui;

import static android.Manifest.permission.*;
import static android.content.pm.PackageManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.*;
import android.widget.*;

import com.TelreFen.SweetSelfieBeautyCamera.R;
import com.TelreFen.SweetSelfieBeautyCamera.baseclass.*;
import com.TelreFen.SweetSelfieBeautyCamera.magic.ui.CameraActivity;

import java.io.*;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new test instance for each test, so every test starts from a freshly created
     * MainActivity.
     */
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    Fragment shown(Class<?> fragment) {
        return activity.getSupportFragmentManager().findFragmentByTag(fragment.getName());
    }

    /** ButterKnife enables clicks again through the main looper. */
    static void click(View view) {
        view.performClick();
        // Running the main looper carries out pending work, such as fragment commits and the
        // re-enabling of clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void tap(int id) {
        // Only buttons inside the home fragment's view can be reached this way.
        click(shown(HomeFrag.class).getView().findViewById(id));
    }

    void grant(String permission) {
        shadowOf(activity.getApplication()).grantPermissions(permission);
    }

    void answer(int requestCode, int... grantResults) {
        // The permission names are left null because only the code and results matter; calling
        // with no results passes empty arrays.
        activity.onRequestPermissionsResult(requestCode, new String[grantResults.length], grantResults);
    }

    Intent next() {
        // Takes the next started intent off the queue, or returns null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    Fragment hosted(Class<?> fragment) {
        // The taken intent must carry a fragment name, as launchSubActivity sets it, for
        // SubActivity to show anything.
        return Robolectric.buildActivity(BaseActivity.SubActivity.class, next()).setup().get()
                .getSupportFragmentManager().findFragmentByTag(fragment.getName());
    }

    void pickResult(String... filePaths) {
        // The next started intent is treated as the request being answered, with RESULT_OK and the
        // given paths.
        shadowOf(activity).receiveResult(next(), MainActivity.RESULT_OK,
                new Intent().putStringArrayListExtra("selected_images", new ArrayList<>(Arrays.asList(filePaths))));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app is killed while the gallery is open. */
    PhotoGridFrag openCollage(int button, Class<?> screen) {
        var killed = Robolectric.buildActivity(MainActivity.class).setup();
        activity = killed.get();
        grant(WRITE_EXTERNAL_STORAGE);
        tap(button);
        Bundle state = new Bundle();
        killed.saveInstanceState(state);
        // Clearing the static action before rebuilding from the saved bundle mimics a lost
        // process, so the pick must still open the chosen screen without it.
        MainActivity.action = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        pickResult("a.jpg", "b.jpg");
        return (PhotoGridFrag) shown(screen);
    }

    @Test
    public void startShowsHomeWithItsBannerOnlyOnline() {
        HomeFrag home = (HomeFrag) shown(HomeFrag.class);
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(View.GONE, activity.adView.getVisibility());
        assertEquals(View.VISIBLE, home.adView.getVisibility());
        ConnectivityManager network = activity.getSystemService(ConnectivityManager.class);
        // The mobile entry is replaced by the Wi-Fi one, and the test expects the home banner to
        // hide after that.
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network.getNetworkInfo(ConnectivityManager.TYPE_WIFI));
        home.showAdView();
        assertEquals(View.GONE, home.adView.getVisibility());
    }

    @Test
    public void privacyRateAndMoreOpenOnlyWhenAnAppHandlesThem() {
        tap(R.id.privacy);
        assertNull(next());
        // Until some activity claims ACTION_VIEW for https and market links the taps start
        // nothing; registering this activity as the handler lets each intent through.
        IntentFilter viewer = new IntentFilter(Intent.ACTION_VIEW);
        viewer.addCategory(Intent.CATEGORY_DEFAULT);
        viewer.addDataScheme("https");
        viewer.addDataScheme("market");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(activity.getComponentName(), viewer);
        tap(R.id.privacy);
        assertEquals("https://privacy-policy.example/", next().getDataString());
        tap(R.id.rate);
        assertEquals("market://details?id=com.TelreFen.SweetSelfieBeautyCamera", next().getDataString());
        tap(R.id.more);
        assertEquals("market://search?q=pub:com.TelreFen.SweetSelfieBeautyCamera", next().getDataString());
    }

    @Test
    public void cameraAsksForEachPermissionThenSavesShotsThatFolderShows() {
        tap(R.id.camera);
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Takes away whatever the camera tap started, so the later null checks cover only what the
        // answers start.
        next();
        answer(101, PERMISSION_DENIED);
        // An answer with no results starts nothing either.
        answer(101);
        assertNull(next());
        grant(CAMERA);
        answer(101, PERMISSION_GRANTED);
        // The camera grant alone starts nothing; the camera screen opens only after storage is
        // also granted under 102.
        assertNull(next());
        grant(WRITE_EXTERNAL_STORAGE);
        answer(102, PERMISSION_GRANTED);
        click(Robolectric.buildActivity(CameraActivity.class, next()).setup().get().findViewById(R.id.shutter));
        tap(R.id.folder);
        // One shot leaves one file in the photo folder, and the folder screen's grid shows it.
        assertEquals(1, ((GridView) hosted(GalleryFragment.class).getView()).getCount());
    }

    @Test
    public void editShowsTheOnePickedPhoto() throws Exception {
        File photo = new File(activity.getCacheDir(), "photo.jpg");
        Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(photo));
        grant(WRITE_EXTERNAL_STORAGE);
        tap(R.id.edit);
        // peek leaves the gallery intent queued for pickResult to answer.
        assertEquals(1, shadowOf(activity).peekNextStartedActivity().getIntExtra("exact_select_images", 0));
        pickResult(photo.getPath());
        ProEdit edit = (ProEdit) hosted(ProEdit.class);
        // The 400 pixel wide photo shows 100 wide because decode samples by 4.
        assertEquals(100, ((BitmapDrawable) ((ImageView) edit.getView()).getDrawable()).getBitmap().getWidth());
        edit.backoperate(true);
        assertTrue(edit.getActivity().isFinishing());
    }

    @Test
    public void collageShowsThePicksInAGridAndTakesANewPickAndAFrame() {
        PhotoGridFrag collage = openCollage(R.id.collage, PhotoGridFrag.class);
        // Both picks sit in one GridView, the only child of photos.
        assertEquals(2, ((GridView) collage.photos.getChildAt(0)).getCount());
        click(collage.getView().findViewById(R.id.pick_photos));
        pickResult("c.jpg");
        // The new single pick replaces the two earlier ones.
        assertEquals(1, ((GridView) collage.photos.getChildAt(0)).getCount());
        click(collage.getView().findViewById(R.id.pick_frame));
        Intent pickFrame = next();
        PhotoGridFrag.FrameActivity frames = Robolectric.buildActivity(PhotoGridFrag.FrameActivity.class, pickFrame).setup().get();
        // The first touchable view is the first frame image.
        frames.findViewById(android.R.id.content).getTouchables().get(0).performClick();
        shadowOf(activity).receiveResult(pickFrame, shadowOf(frames).getResultCode(), null);
        assertNotNull(collage.photos.getForeground());
        // The frame reached the collage, and the static field was cleared after it was read.
        assertNull(BaseActivity.selectedFrame);
    }

    @Test
    public void scrapbookPlacesThePicksFreelyAndBackReturnsHome() {
        PhotoGridFrag scrapbook = openCollage(R.id.scrapbook, PhotoFreeCollageFrag.class);
        // Child 1 is the second picked photo, placed as a free ImageView rather than inside a
        // grid.
        assertTrue(scrapbook.photos.getChildAt(1) instanceof ImageView);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shown(PhotoFreeCollageFrag.class));
        assertNotNull(shown(HomeFrag.class));
    }
}
