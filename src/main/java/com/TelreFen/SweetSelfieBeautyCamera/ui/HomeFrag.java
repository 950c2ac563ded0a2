/*
 * Builds the home screen: it hides the host's action bar and the activity's own banner, wires a
 * privacy-policy link, and loads a banner that is shown only when the host reports connectivity.
 * Each feature button is passed to MainActivity.checkPermission with an action constant, which
 * decides what to launch once permissions hold; the rate and more buttons go to the store helpers
 * instead. The fragment assumes its host is a MainActivity, and therefore also a BaseActivity, so
 * any other host makes the casts throw ClassCastException.
 */
package com.TelreFen.SweetSelfieBeautyCamera.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TelreFen.SweetSelfieBeautyCamera.R;
import com.TelreFen.SweetSelfieBeautyCamera.baseclass.BaseActivity;
import com.TelreFen.SweetSelfieBeautyCamera.utility.AppUtilityMethods;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/** The home screen. */
public class HomeFrag extends Fragment {
    AdView adView;
    Typeface typeface;

    /**
     * Hides the activity-level banner so that only this fragment's banner is visible on the home
     * screen.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).getSupportActionBar().hide();
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((MainActivity) getActivity()).showAdView(false);

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.frag_home, container, false);
        // Binding must follow inflation so that the @OnClick ids below resolve against this view.
        ButterKnife.bind(this, view);
        Typeface.createFromAsset(getActivity().getAssets(), "fonts/Courgette-Regular.TTF");

        TextView policyText = view.findViewById(R.id.privacy);

        policyText.setText(Html.fromHtml("Privacy Policy"));

        // Opens the policy page in whatever app handles ACTION_VIEW for the parsed URI.
        policyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri webpage = Uri.parse("https://privacy-policy.example/");
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);

                // Start an activity only if one can handle the intent
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });
        //Ad Id Banner
        adView = view.findViewById(R.id.adView);

        // Requests made from the emulator or from the listed device receive test ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("INSERT_YOUR_TEST_DEVICE_ID_HERE")
                .build();
        adView.loadAd(adRequest);
        // This runs after adView is assigned above, because showAdView dereferences it.
        showAdView();

        return view;
    }

    /**
     * The ad loads either way; this only toggles visibility, based on connectivity at the moment
     * of the call.
     */
    public void showAdView() {
        if (checkInternet()) {
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    //Check Internet
    public boolean checkInternet() {
        // getActivity is non-null only while the fragment is attached, so callers must not use
        // this after detach.
        return ((BaseActivity) getActivity()).checkInternet();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DisplayMetrics dm = AppUtilityMethods.getInstance().getDisplayMetrics(getActivity());

        int minimum = Math.min(dm.widthPixels, dm.heightPixels);
    }

    /**
     * All seven buttons share this handler; the switch below picks the route by view id.
     */
    @OnClick(value = {R.id.camera, R.id.edit, R.id.folder, R.id.collage, R.id.rate, R.id.scrapbook, R.id.more})
    void onClick(View v) {
        // For example, tapping the camera button calls checkPermission("CAMERA"), and MainActivity
        // then checks the camera and storage permissions before it starts CameraActivity.
        switch (v.getId()) {
            case R.id.camera:
                ((MainActivity) getActivity()).checkPermission(MainActivity.ACTION_CAMERA);
                break;
            case R.id.edit:
                ((MainActivity) getActivity()).checkPermission(MainActivity.ACTION_EDIT);
                break;
            case R.id.folder:
                ((MainActivity) getActivity()).checkPermission(MainActivity.ACTION_FOLDER);
                break;
            case R.id.collage:
                ((MainActivity) getActivity()).checkPermission(MainActivity.ACTION_COLLAGE);
                break;
            case R.id.rate:
                AppUtilityMethods.getInstance().showAppInPlayStore(getActivity());
                break;
            case R.id.scrapbook:
                ((MainActivity) getActivity()).checkPermission(MainActivity.ACTION_SCRAP_BOOK);
                break;
            case R.id.more:
                AppUtilityMethods.getInstance().moreAppInPlayStore(getActivity(), getActivity().getPackageName());
                break;
        }
    }
}
