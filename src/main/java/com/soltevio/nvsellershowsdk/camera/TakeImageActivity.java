/*
 * A camera screen on the legacy android.hardware.Camera API that shows a live preview on a
 * SurfaceView, takes one JPEG, shows it for review and returns a saved file path to the caller.
 * The "EditMode" extra (0, 1 or 2) selects the layout, how views are sized, how the capture is
 * rotated, and whether the shutter button is gated by device orientation. onCreate runs initView
 * and then openCamera, which only registers surface callbacks; the camera itself opens in
 * surfaceCreated after the CAMERA permission check. initCamera opens it again after a cancelled
 * shot or a camera switch. Click handling, the picture callback and the confirm step share
 * mCamera, mParameters, isBackCam and bitmap, so a capture has to finish before confirm can save
 * anything.
 */
package com.soltevio.nvsellershowsdk.camera;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.soltevio.nvsellershowsdk.R;
import com.soltevio.nvsellershowsdk.base.BaseActivity;
import com.soltevio.util.ImageCut;
import com.soltevio.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Camera lifetime follows the preview surface. Capture switches the UI into a review state, and
 * cancel restores the preview state and reopens the camera.
 */
public class TakeImageActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "TakeImageActivity";
    private Camera mCamera;
    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    private Camera.Parameters mParameters;

    private ImageView iv_show;//保存拍照图片显示
    private int viewWidth;//surfaceView显示宽
    private int viewHeight;//surfaceView显示高

    /**
     * One comparator serves both size pickers; it orders sizes by ascending width only.
     */
    private CameraSizeComparator sizeComparator = new CameraSizeComparator();
    private ImageButton takePhotoButton;
    private ImageButton takePhotoCancelButton;
    private ImageButton takePhotoSureButton;
    private ImageButton cam_turn;
    private ImageButton cam_grid;
    private ImageButton cam_flashon;
    private ImageView gridimage;

    private TextView backCamText;
    private ImageButton backCamButton;

    /**
     * True while camera id 0 is meant to be open. Only the switch button flips it after onCreate.
     */
    private boolean isBackCam;

    /**
     * 0 uses activity_take_image with a 4:3 surface and a cropped, rotated result. 1 (horizontal
     * tip) and 2 (vertical tip) share the 16:9 layout and gate the shutter on orientation.
     */
    private int mEditMode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bundle.getInt returns 0 for a missing key, so an intent without "EditMode" gets the
        // default layout.
        mEditMode = getIntent().getExtras().getInt("EditMode");
        if (mEditMode == 0) {
            setContentView(R.layout.activity_take_image);
        } else {
            if (mEditMode == 1) {
                setContentView(R.layout.activity_take_image16_9);
                TextView tipTextView = (TextView) findViewById(R.id.take_video_tiptext);
                tipTextView.setText(R.string.camera_horizontal_tip);
            } else if (mEditMode == 2) {
                setContentView(R.layout.activity_take_image16_9);
                TextView tipTextView = (TextView) findViewById(R.id.take_video_tiptext);
                tipTextView.setText(R.string.camera_vertical_tip);
            }
        }

        // initView must come first because openCamera registers its callback on mSurfaceHolder,
        // which initView assigns.
        initView();
        openCamera();
        // Set after openCamera, which only registers a callback; the camera itself is opened later
        // in surfaceCreated, at first with id 0, the back camera.
        isBackCam = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 2 matches the request made in surfaceCreated.
        switch (requestCode) {
            case 2:
                Log.i("AppCopatActivity", "onRequestPermissionsResult: " + grantResults);
                // A grant opens camera 0 whatever isBackCam holds. A denial closes the screen with
                // a toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initCamera(0);
                } else {
                    finish();
                    Toast.makeText(TakeImageActivity.this, "没有相机权限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // If surfaceDestroyed already ran, mCamera is null and this release is skipped.
        if (mCamera != null) {
            mCamera.release();
        }
        // Stops sensor callbacks, which would otherwise keep touching views of a finished
        // activity.
        if (mAlbumOrientationEventListener != null) {
            mAlbumOrientationEventListener.disable();
        }
        super.onDestroy();
    }

    private void openCamera() {
        // Each time the surface is created, including on return from the background, the camera is
        // opened again with the id isBackCam selects. Each destroy releases it.
        mSurfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                // Without the permission nothing opens here; onRequestPermissionsResult opens the
                // camera once access is granted.
                if (ContextCompat.checkSelfPermission(TakeImageActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(TakeImageActivity.this, new String[]{Manifest.permission.CAMERA}, 2);
                } else {
                    initCamera(isBackCam ? 0 : 1);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                // The camera is released here and again in onDestroy and before every initCamera
                // call; mCamera is set to null afterwards, so those later checks skip the
                // released object.
                if (mCamera != null) {
                    mCamera.stopPreview();
                    mCamera.release();
                    mCamera = null;
                }
            }
        });
    }

    /**
     * Finds views, wires click listeners, sizes the preview per mode and starts the orientation
     * listener.
     */
    private void initView() {
        cam_turn = (ImageButton) findViewById(R.id.take_video_cam_turnoff);
        cam_grid = (ImageButton) findViewById(R.id.take_video_cam_grid);
        cam_flashon = (ImageButton) findViewById(R.id.take_video_cam_flashon);
        gridimage = (ImageView) findViewById(R.id.take_video_gridimage);
        backCamText = (TextView) findViewById(R.id.left_title);
        backCamButton = (ImageButton) findViewById(R.id.left_back);

        cam_turn.setOnClickListener(this);
        cam_grid.setOnClickListener(this);
        cam_flashon.setOnClickListener(this);
        backCamText.setOnClickListener(this);
        backCamButton.setOnClickListener(this);

        iv_show = (ImageView) findViewById(R.id.imageView_show_camera2);
        mSurfaceView = (SurfaceView) findViewById(R.id.surface_view_camera);

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int screenwidth = windowManager.getDefaultDisplay().getWidth();
        int screenheight = windowManager.getDefaultDisplay().getHeight();

        if (mEditMode == 0) {
            ConstraintLayout.LayoutParams mSurfaceParam = (ConstraintLayout.LayoutParams) mSurfaceView.getLayoutParams();
            mSurfaceParam.width = screenwidth;
            // Mode 0 gives the surface a 3:4 portrait shape. For a 1080-pixel-wide display the
            // height is (int)(1080 * 1.333333) = 1439.
            mSurfaceParam.height = (int) (screenwidth * 1.333333);
            mSurfaceView.setLayoutParams(mSurfaceParam);

            View coverView = (View) findViewById(R.id.coverView);
            ConstraintLayout.LayoutParams coverParam = (ConstraintLayout.LayoutParams) coverView.getLayoutParams();
            // The cover takes the height left below a square of display width, less 100 pixels.
            // For 1080x2340 that is 2340 - 1080 - 100 = 1160.
            coverParam.height = screenheight - screenwidth - 100;
            coverView.setLayoutParams(coverParam);

            ConstraintLayout.LayoutParams gridParam = (ConstraintLayout.LayoutParams) gridimage.getLayoutParams();
            gridParam.width = screenwidth;
            // The grid overlay is display width by width minus 100, e.g. 1080x980.
            gridParam.height = screenwidth - 100;
            gridimage.setLayoutParams(gridParam);
        } else if (mEditMode == 2) {
            backCamText.setRotation(0);
            backCamText.setEms(2);
            backCamText.setGravity(Gravity.CENTER);

            backCamButton.setRotation(0);

            ConstraintLayout.LayoutParams mSurfaceParam = (ConstraintLayout.LayoutParams) mSurfaceView.getLayoutParams();
            mSurfaceParam.width = screenwidth;
            mSurfaceParam.height = screenheight;
            mSurfaceView.setLayoutParams(mSurfaceParam);
        }

        takePhotoButton = (ImageButton) findViewById(R.id.take_image);
        takePhotoCancelButton = (ImageButton) findViewById(R.id.cancle_take_image);
        takePhotoSureButton = (ImageButton) findViewById(R.id.sure_take_image);

        // openCamera and initCamera both rely on this holder being set.
        mSurfaceHolder = mSurfaceView.getHolder();

        takePhotoButton.setOnClickListener(this);
        mSurfaceView.setOnClickListener(this);
        takePhotoCancelButton.setOnClickListener(this);
        takePhotoSureButton.setOnClickListener(this);

        // 3 is the sensor rate handed to OrientationEventListener, the value of
        // SensorManager.SENSOR_DELAY_NORMAL.
        mAlbumOrientationEventListener = new AlbumOrientationEventListener(this, 3);
        if (mAlbumOrientationEventListener.canDetectOrientation()) {
            mAlbumOrientationEventListener.enable();
        } else {
            Log.i("AppCopatActivity", "不能识别朝向");
        }

    }

    /**
     * Records the surface's measured size once the window gets focus, when layout has already run.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mSurfaceView != null) {
            viewWidth = mSurfaceView.getWidth();
            viewHeight = mSurfaceView.getHeight();
        }
    }


    /**
     * Opens camera frontORBack (0 or 1 as used here) and configures portrait preview, a JPEG
     * picture size and the surface as preview target. If open throws, a toast is shown and mCamera
     * keeps its previous value, which is null once that camera was released.
     */
    private void initCamera(int frontORBack) {
        // With only one camera on the device, the switch button stays disabled.
        if (Camera.getNumberOfCameras() == 1) {
            cam_turn.setEnabled(false);
        }
        try {
            // Camera.open throws when the camera is busy or not allowed. The catch shows a toast
            // and leaves mCamera as it was.
            mCamera = Camera.open(frontORBack);
        } catch (Exception exception11) {
            Toast.makeText(this, "您的系统似乎没有分配拍照的权限，请检查系统权限再处理", Toast.LENGTH_SHORT).show();
        }
        if (mCamera != null) {
            // Rotates only the on-screen preview by 90 degrees, for every camera id and mode. The
            // JPEG data is unaffected, which is why onPictureTaken rotates the bitmap itself.
            mCamera.setDisplayOrientation(90);
            try {
                mParameters = mCamera.getParameters();
                mParameters.getPictureSize();

                WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                int width = windowManager.getDefaultDisplay().getWidth();
                int height = windowManager.getDefaultDisplay().getHeight();

                Log.e("TAG", "===" + width + "x" + height);

                // Every mode ends with the surface at full display size, replacing the mode 0 size
                // set in initView.
                ConstraintLayout.LayoutParams mSurfaceParam = (ConstraintLayout.LayoutParams) mSurfaceView.getLayoutParams();
                mSurfaceParam.width = width;
                mSurfaceParam.height = height;
                mSurfaceView.setLayoutParams(mSurfaceParam);

                // The display height is passed because supported sizes are landscape: their
                // width/height is compared with screen height/width. In portrait the size's width
                // therefore matches the long side of the screen.
                Camera.Size mPreViewSize = getPreviewSize(height);
                mParameters.setPreviewSize(mPreViewSize.width, mPreViewSize.height);

                // Pictures use the display width as the minimum, so on a 1080x2340 screen any size
                // at least 1080 wide with a matching ratio qualifies.
                Camera.Size mPictureSize = getPictureSize(width);
                mParameters.setPictureSize(mPictureSize.width, mPictureSize.height);

                mParameters.setPictureFormat(ImageFormat.JPEG);

                mCamera.setParameters(mParameters);

                // If setPreviewDisplay throws IOException, the trace is printed and the camera
                // stays open with no preview running.
                mCamera.setPreviewDisplay(mSurfaceHolder);
                mCamera.startPreview();

            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Sorts the supported list in place by width and walks it. index counts skipped entries until
     * the first size at least displayWidth wide whose ratio is within 0.2 of screen height/width.
     * Example on a 1080x2340 screen (wh about 2.167) with displayWidth 2340: 1280x720 and
     * 1920x1080 are too narrow, and 2400x1080 (2.222, difference 0.056) is returned.
     */
    public Camera.Size getPreviewSize(int displayWidth) {
        List<Camera.Size> previewSizes = mParameters.getSupportedPreviewSizes();
        Collections.sort(previewSizes, sizeComparator);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int screenwidth = wm.getDefaultDisplay().getWidth();
        int screenheight = wm.getDefaultDisplay().getHeight();
        float wh = (float) screenheight / screenwidth;

        int index = 0;
        for (Camera.Size size : previewSizes) {
            if (size.width >= displayWidth) {
                if (!equalRate(size, wh)) {
                    index++;
                } else {
                    Log.i(TAG, "最终设置预览尺寸:w = " + size.width + "h = " + size.height);
                    break;
                }
            } else {
                index++;
            }
        }

        // When nothing matched, index equals the list size, and the widest size is used instead.
        if (index >= previewSizes.size()) {
            index = previewSizes.size() - 1;
        }
        return previewSizes.get(index);
    }

    /**
     * Same walk as getPreviewSize over picture sizes. With displayWidth 1080 on that screen,
     * 1280x720 is wide enough but skipped, since |1.778 - 2.167| = 0.389 is above 0.2.
     */
    public Camera.Size getPictureSize(int displayWidth) {
        List<Camera.Size> pictrueSizes = mParameters.getSupportedPictureSizes();
        Collections.sort(pictrueSizes, sizeComparator);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int screenwidth = wm.getDefaultDisplay().getWidth();
        int screenheight = wm.getDefaultDisplay().getHeight();
        float wh = (float) screenheight / screenwidth;

        int index = 0;
        for (Camera.Size size : pictrueSizes) {
            if (size.width >= displayWidth) {
                if (!equalRate(size, wh)) {
                    index++;
                } else {
                    Log.i(TAG, "最终设置图片尺寸:w = " + size.width + "h = " + size.height);
                    break;
                }
            } else {
                index++;
            }
        }
        if (index >= pictrueSizes.size()) {
            index = pictrueSizes.size() - 1;
        }
        return pictrueSizes.get(index);
    }

    /**
     * The tolerance is inclusive and absolute. 4:3 (1.333) against 16:9 (1.778) differ by 0.444,
     * so those two never match.
     */
    public boolean equalRate(Camera.Size s, float rate) {
        float r = (float) (s.width) / (float) (s.height);
        if (Math.abs(r - rate) <= 0.2) {
            return true;
        } else {
            return false;
        }
    }

    // 选出宽高比与目标最接近的预览尺寸
    private Camera.Size getBestPreviewSize(int displayWidth, int displayHeight) {
        Camera.Parameters parameters = mCamera.getParameters();
        float targetRatio = (float) Math.max(displayWidth, displayHeight) / Math.min(displayWidth, displayHeight);
        float minDiff = -1.0F;
        Camera.Size optimalSize = null;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            float diff = Math.abs((float) Math.max(size.width, size.height) / Math.min(size.width, size.height) - targetRatio);
            if (minDiff < 0 || diff < minDiff) {
                minDiff = diff;
                optimalSize = size;
            }
        }
        return optimalSize;
    }

    @Override
    public void onClick(View view) {

        // A tap on the preview starts autofocus; the callback only logs success.
        if (view.getId() == R.id.surface_view_camera) {
            if (mCamera != null) {
                mCamera.autoFocus(autoFocusCallback);
            }
        } else if (view.getId() == R.id.take_image) {
            if (mCamera != null) {
                // The shutter stays disabled until onPictureTaken re-enables it, so no second
                // takePicture starts while one is pending.
                takePhotoButton.setEnabled(false);
                mCamera.takePicture(null, null, pictureCallback);
            }
        } else if (view.getId() == R.id.cancle_take_image) {
            // Cancel returns to the preview state. onPictureTaken stopped the preview, so the same
            // camera is released and opened again below, which also refreshes mParameters.
            iv_show.setVisibility(View.GONE);
            mSurfaceView.setVisibility(View.VISIBLE);
            takePhotoSureButton.setVisibility(View.GONE);
            takePhotoButton.setVisibility(View.VISIBLE);
            takePhotoCancelButton.setVisibility(View.GONE);

            if (isBackCam) {
                if (mCamera != null) {
                    mCamera.stopPreview();
                    mCamera.release();
                    mCamera = null;
                }
                initCamera(0);
            } else {
                if (mCamera != null) {
                    mCamera.stopPreview();
                    mCamera.release();
                    mCamera = null;
                }
                initCamera(1);
            }

            try {
                // Reads flash mode from the newly fetched parameters. getFlashMode returns null on
                // cameras without flash support, and that null, or a failed open, ends in the
                // NullPointerException that is caught.
                if (mParameters.getFlashMode().equals("on")) {
                    mParameters.setFlashMode("on");
                    cam_flashon.setImageResource(R.mipmap.cam_flashon);
                    mCamera.setParameters(mParameters);
                    mCamera.startPreview();
                } else if (mParameters.getFlashMode().equals("off")) {
                    mParameters.setFlashMode("off");
                    mCamera.setParameters(mParameters);
                    mCamera.startPreview();
                    cam_flashon.setImageResource(R.mipmap.cam_flashoff);
                }
            } catch (NullPointerException exception) {
            }
            // Turns the listener back on; the capture handler turned it off for review.
            if (mAlbumOrientationEventListener.canDetectOrientation()) {
                mAlbumOrientationEventListener.enable();
            }
            // Restores the tool buttons disabled during review, keeping the switch off on
            // single-camera devices.
            if (Camera.getNumberOfCameras() == 1) {
                cam_turn.setEnabled(false);
            } else {
                cam_turn.setEnabled(true);
            }
            cam_grid.setEnabled(true);
            cam_flashon.setEnabled(true);
        } else if (view.getId() == R.id.sure_take_image) {
            Intent intent = new Intent();
            Bundle data = new Bundle();
            // Writes the reviewed bitmap to a new JPEG. On failure the screen stays open so the
            // user can retry.
            String takeImagePath = getmCoverFilePath(bitmap);
            if (takeImagePath == null) {
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
                return;
            }
            data.putString("takeImage", takeImagePath);
            intent.putExtras(data);
            // -1 is Activity.RESULT_OK; the caller reads the path under "takeImage".
            setResult(-1, intent);
            finish();
        } else if (view.getId() == R.id.take_video_cam_turnoff) {
            cam_turn.setEnabled(false);
            if (isBackCam) {
                if (mCamera != null) {
                    mCamera.stopPreview();
                    mCamera.release();
                    mCamera = null;
                }
                initCamera(1);
                cam_turn.setImageResource(R.mipmap.cam_turnon);
                // The front camera shows the flash-off icon.
                cam_flashon.setImageResource(R.mipmap.cam_flashoff);
                // Flash is forced off after switching to the front camera when it has one. Flash
                // toggling below is only allowed while the back camera is active.
                if (mCamera != null && mParameters.getFlashMode() != null) {
                    mParameters.setFlashMode("off");
                    mCamera.setParameters(mParameters);
                }
            } else {
                if (mCamera != null) {
                    mCamera.stopPreview();
                    mCamera.release();
                    mCamera = null;
                }
                initCamera(0);
                cam_turn.setImageResource(R.mipmap.cam_turnoff);
            }
            // Flipped after initCamera, so it names the camera just requested even if opening it
            // failed.
            isBackCam = !isBackCam;
            cam_turn.setEnabled(true);
        } else if (view.getId() == R.id.take_video_cam_grid) {
            // Toggles the grid overlay and swaps the guide icon to match.
            gridimage.setEnabled(false);
            if (gridimage.getVisibility() == View.VISIBLE) {
                gridimage.setVisibility(View.GONE);
                cam_grid.setImageResource(R.mipmap.cam_guideoff);
            } else {
                gridimage.setVisibility(View.VISIBLE);
                cam_grid.setImageResource(R.mipmap.cam_guideon);
            }
            gridimage.setEnabled(true);
        } else if (view.getId() == R.id.take_video_cam_flashon) {
            // Flash toggling applies only to the back camera and only when a flash mode is
            // reported. Other modes such as "auto" are left unchanged. Each change reapplies
            // parameters and restarts preview.
            if (isBackCam && mParameters.getFlashMode() != null) {
                if (mParameters.getFlashMode().equals("off")) {
                    mParameters.setFlashMode("on");
                    cam_flashon.setImageResource(R.mipmap.cam_flashon);
                    mCamera.setParameters(mParameters);
                    mCamera.startPreview();
                } else if (mParameters.getFlashMode().equals("on")) {
                    mParameters.setFlashMode("off");
                    mCamera.setParameters(mParameters);
                    mCamera.startPreview();
                    cam_flashon.setImageResource(R.mipmap.cam_flashoff);
                }
            }
        } else if (view.getId() == R.id.left_back) {
            // Both back controls finish without setResult, so the caller receives RESULT_CANCELED.
            finish();
        } else if (view.getId() == R.id.left_title) {
            finish();
        }

    }

    /**
     * Holds the last processed capture; the confirm button reads it.
     */
    private Bitmap bitmap;

    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (success) {
                Log.i("AppCopatActivity", "onAutoFocus: 对焦成功！");
            }
        }
    };

    Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // A null result means the JPEG bytes could not be decoded; the shutter is re-enabled
            // and no review is shown.
            Bitmap oldBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (oldBitmap == null) {
                Toast.makeText(TakeImageActivity.this, "拍照失败", Toast.LENGTH_SHORT).show();
                takePhotoButton.setEnabled(true);
                return;
            }
            // 竖屏拍摄时需要自己旋转图片
            Matrix matrix = new Matrix();
            // Mode 0 turns the landscape sensor image upright, 90 degrees for the back camera and
            // 270 for the front, then passes it to ImageCut.ImageCrop.
            if (mEditMode == 0) {
                if (isBackCam) {
                    matrix.setRotate(90);
                } else {
                    matrix.setRotate(270);
                }

                Bitmap newBitmap = Bitmap.createBitmap(oldBitmap, 0, 0, oldBitmap.getWidth(), oldBitmap.getHeight(), matrix, false);
                bitmap = ImageCut.ImageCrop(newBitmap);

            }else if(mEditMode == 1){
                // The identity matrix keeps the sensor orientation: in mode 1 the shutter only
                // appears once the phone is turned to landscape.
                bitmap = Bitmap.createBitmap(oldBitmap, 0, 0, oldBitmap.getWidth(), oldBitmap.getHeight(), matrix, false);

            }else if(mEditMode == 2){
                //竖拍，旋转图片
                if (isBackCam) {
                    matrix.setRotate(90);
                } else {
                    matrix.setRotate(270);
                }
                bitmap = Bitmap.createBitmap(oldBitmap, 0, 0, oldBitmap.getWidth(), oldBitmap.getHeight(), matrix, false);
            }

            if (bitmap != null) {

                // Review is entered only from the preview state. Stopping the preview here is why
                // cancel has to reopen the camera.
                if ((iv_show != null) && (iv_show.getVisibility() == View.GONE)) {
                    mCamera.stopPreview();

                    //显示照片界面
                    iv_show.setVisibility(View.VISIBLE);
                    iv_show.setImageBitmap(bitmap);

                    mSurfaceView.setVisibility(View.GONE);
                    gridimage.setVisibility(View.GONE);
                    cam_grid.setImageResource(R.mipmap.cam_guideoff);
                    // Disabled so orientation callbacks in modes 1 and 2 cannot show the shutter
                    // again during review.
                    if (mAlbumOrientationEventListener.canDetectOrientation()) {
                        mAlbumOrientationEventListener.disable();
                    }
                    takePhotoButton.setVisibility(View.GONE);
                    takePhotoCancelButton.setVisibility(View.VISIBLE);
                    takePhotoSureButton.setVisibility(View.VISIBLE);
                    cam_turn.setEnabled(false);
                    cam_grid.setEnabled(false);
                    cam_flashon.setEnabled(false);
                }

            }
            // Runs on every successful decode, but in review the button is hidden until cancel.
            takePhotoButton.setEnabled(true);
        }
    };

    private AlbumOrientationEventListener mAlbumOrientationEventListener;

    /**
     * In modes 1 and 2 shows the tip and hides the shutter until the device reaches the needed
     * orientation. Mode 0 ignores all readings.
     */
    private class AlbumOrientationEventListener extends OrientationEventListener {

        public AlbumOrientationEventListener(Context context) {
            super(context);
        }

        public AlbumOrientationEventListener(Context context, int rate) {
            super(context, rate);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            if (orientation == ORIENTATION_UNKNOWN) {
                return;
            }
            if (mEditMode != 0) {//判断拍摄视频模式是否是横屏拍摄或竖屏拍摄
                // Rounds to the nearest multiple of 90: 280 gives (325/90)*90 = 270, and 350 gives
                // 360 % 360 = 0.
                int rotation = ((orientation + 45) / 90 * 90) % 360;
                if (mEditMode == 1) {//横屏拍摄时候，判断手机是否逆时针旋转
                    // In mode 1 only a rounded reading of 270 counts as the required landscape
                    // hold.
                    if (rotation == 270) {//270度时，判断为手机逆时针旋转正好成为横屏拍摄
                        findViewById(R.id.take_video_tip).setVisibility(View.GONE);
                        findViewById(R.id.take_video_tiptext).setVisibility(View.GONE);
                        takePhotoButton.setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.take_video_tip).setVisibility(View.VISIBLE);
                        findViewById(R.id.take_video_tiptext).setVisibility(View.VISIBLE);
                        takePhotoButton.setVisibility(View.GONE);//提醒手机逆时针旋转至横屏拍摄的状态时，隐藏拍摄按钮
                    }
                } else if (mEditMode == 2) {//竖屏拍摄时候，判断手机是否处于竖直方向
                    // In mode 2 only a rounded reading of 0 counts as upright.
                    if (rotation == 0) {//0度时，手机正好处于竖屏拍摄状态
                        findViewById(R.id.take_video_tip).setVisibility(View.GONE);
                        findViewById(R.id.take_video_tiptext).setVisibility(View.GONE);
                        takePhotoButton.setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.take_video_tip).setVisibility(View.VISIBLE);
                        findViewById(R.id.take_video_tiptext).setVisibility(View.VISIBLE);
                        takePhotoButton.setVisibility(View.GONE);//提醒手机旋转至竖屏拍摄的状态时，隐藏拍摄按钮
                    }
                }
            }
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 100 to a freshly generated path. On an IOException null
     * is returned instead of the path. A null bitmap would
     * throw here.
     */
    private String getmCoverFilePath(Bitmap stitchbaseBitmap) {
        String coverFilePath = generateCoverFilePath();
        // Removes any file already at the new path so the JPEG starts empty.
        checkDeleteFile(coverFilePath);
        File file = new File(coverFilePath);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            stitchbaseBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // Nulling after a successful close keeps the finally block from closing the stream a
            // second time.
            fos = null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return coverFilePath;
    }

    // 判断封面文件是否存在，存在则删除。
    private void checkDeleteFile(String coverFilePath) {
        // Null or empty paths skip deletion.
        if (coverFilePath != null && coverFilePath.length() > 0) {
            Util.deleteFile(coverFilePath);
        }
    }

    private String generateCoverFilePath() {
        // Util supplies the path with a jpg extension; the 4 is passed through unchanged.
        String coverFilePath = Util.instance().getRandomFilePath(4, "jpg");
        return coverFilePath;
    }

    /**
     * Compares width only, so sizes of equal width compare as 0. Collections.sort is stable and
     * keeps their original relative order.
     */
    public class CameraSizeComparator implements Comparator<Camera.Size> {

        @Override
        public int compare(Camera.Size size, Camera.Size t1) {
            if (size.width == t1.width) {
                return 0;
            } else if (size.width > t1.width) {
                return 1;
            } else {
                return -1;
            }
        }

    }
}
