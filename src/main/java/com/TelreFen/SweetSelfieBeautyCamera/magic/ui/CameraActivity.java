/*
 * Opens a camera in onResume, preferring a front-facing one, and releases it in onPause. Once the
 * SurfaceView's surface exists, the preview is attached to it. The shutter button writes each
 * captured JPEG into the app's photo folder and then resumes the preview. Every callback relies on
 * the camera field, which onResume sets and onPause clears.
 */
package com.TelreFen.SweetSelfieBeautyCamera.magic.ui;

import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TelreFen.SweetSelfieBeautyCamera.R;
import com.TelreFen.SweetSelfieBeautyCamera.utility.AppUtilityMethods;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Previews the front camera and saves each shot as a JPEG. */
public class CameraActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);
        ((SurfaceView) findViewById(R.id.preview)).getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        int cameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // The scan runs from the highest id down and each front-facing match overwrites cameraId,
        // so the lowest front id wins: with 0 back, 1 front and 2 front it ends at 1; with no
        // front camera it stays 0.
        for (int i = Camera.getNumberOfCameras() - 1; i >= 0; i--) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
            }
        }
        camera = Camera.open(cameraId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here frees the camera while this screen is in the background; the null marks
        // it closed until the next onResume.
        camera.release();
        camera = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            // If the preview cannot be attached, the screen closes rather than showing a blank
            // surface.
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @OnClick(R.id.shutter)
    void takePhoto() {
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                File photo = new File(AppUtilityMethods.getInstance().getPhotoFolder(CameraActivity.this), System.currentTimeMillis() + ".jpg");
                // The file is named by the current time in milliseconds; try-with-resources closes
                // the stream even when the write fails, and that failure is rethrown unchecked.
                try (FileOutputStream out = new FileOutputStream(photo)) {
                    out.write(data);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                // Taking a picture stops the preview, so it is restarted for the next shot.
                camera.startPreview();
            }
        });
    }
}
