/*
 * Overrides placePhotos so the collage shows each photo as its own 400 by 400 ImageView, decoded
 * at a quarter of each side, instead of as a grid.
 */
package com.TelreFen.SweetSelfieBeautyCamera.ui;

import android.widget.ImageView;

import com.example.gallery.ui.GalleryActivity;

import java.util.ArrayList;

/** The scrapbook: the photos overlap at staggered places. */
public class PhotoFreeCollageFrag extends PhotoGridFrag {
    @Override
    void placePhotos(ArrayList<String> filePaths) {
        for (String filePath : filePaths) {
            ImageView photo = new ImageView(getActivity());
            photo.setImageBitmap(GalleryActivity.decode(filePath));
            // Both offsets use the child count before the add, so photo n, counting from zero,
            // sits at x = n%3*150 and y = n*90; the fourth is at 0, 270.
            photo.setTranslationX(photos.getChildCount() % 3 * 150);
            photo.setTranslationY(photos.getChildCount() * 90);
            photos.addView(photo, 400, 400);
        }
    }
}
