/*
 * Collage screen hosted by MainActivity. onCreateView binds the photos FrameLayout and fills it
 * from the selected_images argument through placePhotos, which subclasses override.
 * changeImage(Bitmap) lays a frame over the photos as the foreground. pick_photos hands
 * MainActivity.action to the activity's checkPermission. pick_frame starts FrameActivity from the
 * activity, so its result goes to the activity rather than to this fragment.
 */
package com.TelreFen.SweetSelfieBeautyCamera.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TelreFen.SweetSelfieBeautyCamera.R;
import com.TelreFen.SweetSelfieBeautyCamera.baseclass.BaseActivity;
import com.example.gallery.ui.GalleryActivity;

import java.util.ArrayList;

/** The collage: the picked photos in a grid, under the picked frame. */
public class PhotoGridFrag extends Fragment {
    /**
     * Null until ButterKnife binds it in onCreateView; every method that draws here needs that
     * bind done first.
     */
    @Bind(R.id.photos)
    FrameLayout photos;

    /**
     * Shows the three frame drawables in a row. A tap decodes the chosen one into a new Frame in
     * the static field, then finishes with RESULT_OK and no data, so the receiver has to read the
     * field.
     */
    public static class FrameActivity extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout frames = new LinearLayout(this);
            for (final int frame : new int[]{R.drawable.frame_red, R.drawable.frame_blue, R.drawable.frame_gold}) {
                ImageView view = new ImageView(this);
                view.setImageResource(frame);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedFrame = new Frame();
                        selectedFrame.bitmap = BitmapFactory.decodeResource(getResources(), frame);
                        setResult(RESULT_OK);
                        finish();
                    }
                });
                frames.addView(view);
            }
            setContentView(frames);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Home hid MainActivity's banner.
        ((MainActivity) getActivity()).showAdView();
        View view = inflater.inflate(R.layout.frag_collage, container, false);
        ButterKnife.bind(this, view);
        // The argument bundle and its selected_images list are read without a check, so whoever
        // opens this screen must supply both.
        changeImage(getArguments().getStringArrayList("selected_images"));
        return view;
    }

    public void changeImage(ArrayList<String> filePaths) {
        // Clearing first makes a new pick replace the old photos rather than add to them; the
        // frame is the FrameLayout's own foreground, not a child, so it stays.
        photos.removeAllViews();
        placePhotos(filePaths);
    }

    void placePhotos(ArrayList<String> filePaths) {
        photos.addView(GalleryActivity.newGrid(getActivity(), filePaths, null));
    }

    public void changeImage(Bitmap bitmap) {
        photos.setForeground(new BitmapDrawable(getResources(), bitmap));
    }

    /** Nothing opens over the collage: back returns home. */
    public void closeOpenView() {
        getFragmentManager().popBackStack();
    }

    @OnClick(R.id.pick_photos)
    void pickPhotos() {
        ((MainActivity) getActivity()).checkPermission(MainActivity.action);
    }

    @OnClick(R.id.pick_frame)
    void pickFrame() {
        // This 101 is an activity request code, separate from the permission request code 101 in
        // PermissionsUtility, whose answers come through a different callback.
        getActivity().startActivityForResult(new Intent(getActivity(), FrameActivity.class), 101);
    }
}
