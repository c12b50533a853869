package com.meltatix.screencapture;

import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The see-through screen that a capture request opens over the screen in front: the request shows
 * its choices on it, and initScreen asks for the screen capture and starts ScreenCaptureService,
 * whose first picture CaptureManager hands to the request.
 */
public class GetScreenCaptureActivity extends AppCompatActivity {
    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!CaptureManager.getInstance().onScreenOpened(this)) {
            finish();
        }
    }

    public void initScreen() {
        MediaProjectionManager manager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode == RESULT_OK && data != null) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            startService(new Intent(this, ScreenCaptureService.class).putExtra("code", resultCode)
                    .putExtra("data", data).putExtra("screenWidth", metrics.widthPixels)
                    .putExtra("screenHeight", metrics.heightPixels).putExtra("densityDpi", metrics.densityDpi));
        } else {
            CaptureManager.getInstance().onCaptureRefused(this);
        }
        finish();
    }
}
