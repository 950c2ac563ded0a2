/*
 * Shows only the first path in the selected_images argument, decoded at a quarter of each side, so
 * a 400 by 200 photo appears 100 pixels wide; backoperate(true) finishes the hosting activity and
 * false does nothing.
 */
package com.TelreFen.SweetSelfieBeautyCamera.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.gallery.ui.GalleryActivity;

public class ProEdit extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView photo = new ImageView(getActivity());
        photo.setImageBitmap(GalleryActivity.decode(getArguments().getStringArrayList("selected_images").get(0)));
        return photo;
    }

    public void backoperate(boolean close) {
        if (close) {
            getActivity().finish();
        }
    }
}
