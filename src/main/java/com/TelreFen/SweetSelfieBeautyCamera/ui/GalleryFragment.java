/*
 * Shows every file in the app's photo folder, where CameraActivity saves its shots, in the shared
 * three-column grid; null as the selection list keeps every tile at full opacity.
 */
package com.TelreFen.SweetSelfieBeautyCamera.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.TelreFen.SweetSelfieBeautyCamera.utility.AppUtilityMethods;
import com.example.gallery.ui.GalleryActivity;

import java.io.File;
import java.util.ArrayList;

public class GalleryFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<String> filePaths = new ArrayList<>();
        // The grid follows the order listFiles gives, which has no set sort.
        for (File photo : AppUtilityMethods.getInstance().getPhotoFolder(getActivity()).listFiles()) {
            filePaths.add(photo.getPath());
        }
        return GalleryActivity.newGrid(getActivity(), filePaths, null);
    }
}
