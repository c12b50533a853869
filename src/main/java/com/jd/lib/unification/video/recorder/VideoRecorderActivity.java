/*
 * Drives a capture screen where the user records a short video or takes a still photo through a
 * VideoRecorderView, reviews it in a VideoPlayerView, and then returns the file path to the caller
 * or passes it to an editor screen. onCreate binds views and asks for camera and storage
 * permissions. On success, initView and initData read the VideoParam extra and pick a camera, and
 * contimueInitData applies the time limits and listeners, after an audio permission when starting
 * in video state. Recorder and camera callbacks post codes to one Handler, which swaps between the
 * capture layout and the review layout; resetData swaps back. Discarded files are queued and
 * deleted in onDestroy.
 */
package com.jd.lib.unification.video.recorder;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jd.lib.unification.album.entity.ImageParam;
import com.jd.lib.unification.album.entity.VideoParam;
import com.jd.lib.unification.album.filter.video.VideoUtil;
import com.jd.sdk.libbase.utils.permission.annotation.PermissionFail;
import com.jd.sdk.libbase.utils.permission.annotation.PermissionSuccess;
import com.jd.sdk.libbase.utils.permission.core.PermissionHelper2;
import com.jd.lib.unification.image.editor.ImageEditorActivity;
import com.jd.lib.unification.video.VideoToast;
import com.jd.lib.unification.video.editor.VideoEditorActivity;
import com.weltetia.common.DpiUtil;
import com.weltetia.common.widget.image.UnNetImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频录制和拍照页面
 */
public class VideoRecorderActivity extends FragmentActivity implements View.OnClickListener {

    private static final String TAG = VideoRecorderActivity.class.getSimpleName();

    private RelativeLayout titleLayout;//标题布局

    private TextView backTv;//返回按钮
    private TextView cameraTv;//切换摄像头按钮
    private TextView ligthTv;//打开或者关闭闪光灯按钮

    private RelativeLayout bottomLayout;//底部布局
    private TextView leftTv;//左边按钮
    private TextView centerTv;//中间文字布局
    private TextView rightTv;//右边按钮
    private LinearLayout progressLayout;//圆圈进度布局
    private TextView timeTv;//圆圈进度中间的时间
    private TextView circleImgView;//圆圈
    private CircleProgressView progressView;//圆圈进度布局

    private RelativeLayout finishBtLayout;//完成以及取消布局
    private TextView cancelTv;//取消按钮
    private TextView finishTv;//完成按钮

    private VideoRecorderView recorderView;//录制布局
    private VideoPlayerView playerView;
    private UnNetImageView coverImage;

    //动画
    private Animation titleAnim;
    private Animation bottomAnim;
    private Animation cancelAnim;
    private Animation finishAnim;

    //是否开始录制
    private boolean isRecord = false;

    private VideoParam videoParam;

    /**
     * Mode 0 lets the user swipe or tap between video and photo, because onTouchEvent only
     * switches when this is 0; modes 1 and 2 fix currentState in functionControl().
     */
    private int functionControl = 0;//视频+照片0、仅录制视频1、仅拍照2 三个模式
    /**
     * Compared against VIDEO_STATE (0) and PIC_STATE (1); the capture button, light, cancel and
     * finish handlers all branch on it.
     */
    private int currentState = 0;//录制视频0、拍照片1 默认视频录制
    /**
     * Any non-zero value hides the camera switch button; 2 also opens the front camera and hides
     * the light button.
     */
    private int cameraSupport = 0;//三种方式 前后相机0 只有后相机1 只有前相机 2

    /**
     * X positions of the last touch down and touch up; onTouchEvent treats a horizontal difference
     * above 50 pixels as a swipe.
     */
    private float x1 = 0, x2 = 0;

    /**
     * Both are in seconds: the max is multiplied by 1000 for the recorder and by 10 for the
     * progress ring, and the min by 1000 when a stopped recording is checked.
     */
    private int recordMinTime = 3, recordMaxTime = 10;

    /**
     * Elapsed recording time in milliseconds, taken from the progress listener's timeCount;
     * resetData sets it back to 0.
     */
    private int currentTime = 0;

    /**
     * Set false once recording starts or a photo is requested, so swipes can't switch modes
     * mid-capture; resetData sets it true again.
     */
    private boolean canOnTouch = true;

    private OrientationEventListener mOrientationListener;

    /**
     * Last snapped device angle (0, 90, 180 or 270) from the orientation listener, passed to
     * record() and takePhoto().
     */
    private int currentOrientation = 0;

    /**
     * Running sum of the rotation applied to the icons; it is never wrapped to 0..360, so
     * rotateViews always animates from the exact current angle.
     */
    private float currentRotate = 0.0f;

    //文件存储的根目录
    private File rootFile;

    //正方形图片的宽度
    private int squarePhotoWidth = 0;

    //是否为正方形图片和封面图
    private boolean isSquarePhoto;
    private String coverImagePath;
    private boolean isCoverImageBg;

    //待删除的文件集合
    private List<File> deleteFiles = new ArrayList<File>();

    /**
     * Message codes for the handler below: the first two come from video recording, the next two
     * from the photo callback, and the last from a failed recording.
     */
    private static final int RECORD_PROGRESS = 100;
    private static final int RECORD_FINISH = 101;
    private static final int PICTURE_FINISH = 102;
    private static final int PICTURE_FAILED = 103;
    private static final int RECORD_FAILED = 104;

    /**
     * The no-arg Handler binds to the thread creating the activity, the main thread.
     * RECORD_PROGRESS arrives through a direct handleMessage call from the progress listener, on
     * whatever thread that listener runs on, so every case wraps its view work in runOnUiThread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case RECORD_PROGRESS:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The Runnable reads arg1 from the captured Message, so the value is
                            // the one the listener set for this update.
                            int currentVideoTime = msg.arg1;

                            // Remaining milliseconds are shown as whole seconds rounded up, except
                            // on exact multiples of 1000 or when negative. Example: total 10000,
                            // elapsed 2300 gives 7700, shown as 7+1 = "8"; elapsed 3000 gives
                            // 7000, shown as "7".
                            if((currentVideoTime - currentTime) % 1000 == 0 || currentVideoTime - currentTime < 0){
                                timeTv.setText((currentVideoTime - currentTime) / 1000 + "");
                            } else {
                                timeTv.setText((currentVideoTime - currentTime) / 1000 + 1 + "");
                            }
                            // Progress is maxProgress / total * elapsed, computed in double before
                            // truncation. Example: recordMaxTime 10 gives maxProgress 100; with
                            // total 10000 and elapsed 2500 that is 100 / 10000 * 2500 = 25.
                            progressView.setProgress((int)(progressView.getMaxProgress() * 1.0 / currentVideoTime * currentTime));
                        }
                        });
                    break;
                // Recording ended normally: hide the bottom bar and progress ring, slide in cancel
                // and finish, and replay the recorded file in place of the live preview. The title
                // bar is already hidden because recording start hid it.
                case RECORD_FINISH:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeLight();
                            bottomLayout.setVisibility(View.GONE);
                            progressLayout.setVisibility(View.GONE);
                            finishBtLayout.setVisibility(View.VISIBLE);

                            // Both animations are built on first use and reset afterwards, so an
                            // animation that has already finished plays again on the next capture.
                            if(cancelAnim == null){
                                cancelAnim = VideoUtil.getTranslateXAnim(0.2f,null);
                            } else {
                                cancelAnim.reset();
                            }

                            cancelTv.startAnimation(cancelAnim);

                            if(finishAnim == null){
                                finishAnim = VideoUtil.getTranslateXAnim(-0.2f,null);
                            } else {
                                finishAnim.reset();
                            }
                            finishTv.startAnimation(finishAnim);

                            // An empty URL is passed when the recorder holds no file; the player's
                            // error listener shows a toast and returns true to mark the error as
                            // handled.
                            String url = recorderView.getVecordFile() != null ? recorderView.getVecordFile().getPath() : "";

                            playerView.setVisibility(View.VISIBLE);
                            playerView.playVideo(url, new MediaPlayer.OnErrorListener() {
                                @Override
                                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                                    VideoToast.showToast(VideoRecorderActivity.this, getResources().getString(R.string.video_video_playfail), DpiUtil.dip2px(VideoRecorderActivity.this, 170));
                                    return true;
                                }
                            });

                            recorderView.setVisibility(View.GONE);
                        }
                    });

                    break;
                // Photo taken: unlike video, the title bar is still visible here, so it is hidden
                // along with the bottom bar before the review buttons slide in.
                case PICTURE_FINISH:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            titleLayout.setVisibility(View.GONE);
                            bottomLayout.setVisibility(View.GONE);
                            finishBtLayout.setVisibility(View.VISIBLE);

                            if(cancelAnim == null){
                                cancelAnim = VideoUtil.getTranslateXAnim(0.2f,null);
                            } else {
                                cancelAnim.reset();
                            }

                            cancelTv.startAnimation(cancelAnim);

                            if(finishAnim == null){
                                finishAnim = VideoUtil.getTranslateXAnim(-0.2f,null);
                            } else {
                                finishAnim.reset();
                            }
                            finishTv.startAnimation(finishAnim);

                            //关闭闪光灯
                            closeLight();

                            playerView.setVisibility(View.VISIBLE);

                            // The Bitmap travels in the message Bundle under "picBitmap", put
                            // there by onFinishPic in onClick.
                            Bitmap bitmap = (Bitmap) msg.getData().get("picBitmap");

                            playerView.playPic(bitmap);

                            recorderView.setVisibility(View.GONE);
                        }
                    });

                    break;
                // Queue the failed photo file for deletion, drop the recorder's reference, return
                // the UI to capture state, then release and restart the camera so a new photo can
                // be taken.
                case PICTURE_FAILED:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            VideoToast.showToast(VideoRecorderActivity.this, getResources().getString(R.string.video_take_photo_failed), DpiUtil.dip2px(VideoRecorderActivity.this, 170));
                            deleteFiles.add(recorderView.getPicFile());
                            recorderView.setPicFile(null);

                            resetData();

                            recorderView.release();
                            recorderView.startPreview();
                        }
                    });
                    break;
                // Same recovery as a failed photo, but for the video file.
                case RECORD_FAILED:
                    //录制失败回调
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            VideoToast.showToast(VideoRecorderActivity.this, getResources().getString(R.string.video_video_recorder_failed), DpiUtil.dip2px(VideoRecorderActivity.this, 170));
                            deleteFiles.add(recorderView.getVecordFile());
                            recorderView.setVecordFile(null);

                            resetData();

                            recorderView.release();
                            recorderView.startPreview();
                        }
                    });
            }
        }
    };

    /**
     * Only back, camera switch and light get click listeners here; capture controls are wired in
     * initView once camera and storage permissions are granted.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_recorder);

        titleLayout = findViewById(R.id.title_layout);
        backTv = findViewById(R.id.back_tv);
        cameraTv = findViewById(R.id.camera_tv);
        ligthTv = findViewById(R.id.light_tv);

        bottomLayout = findViewById(R.id.bottom_layout);
        leftTv = findViewById(R.id.left_tv);
        centerTv = findViewById(R.id.center_tv);
        rightTv = findViewById(R.id.right_tv);
        progressLayout = findViewById(R.id.progress_layout);

        recorderView = findViewById(R.id.recorder_view);
        playerView = findViewById(R.id.video_player_view);

        backTv.setOnClickListener(this);
        cameraTv.setOnClickListener(this);
        ligthTv.setOnClickListener(this);
        playerView.setVisibility(View.GONE);

        timeTv = findViewById(R.id.time_tv);
        circleImgView = findViewById(R.id.circle_imageview);
        progressView = findViewById(R.id.progress_view);

        finishBtLayout = findViewById(R.id.finish_bt_layout);
        cancelTv = findViewById(R.id.cancel_tv);
        finishTv = findViewById(R.id.finish_tv);

        coverImage = findViewById(R.id.cover_image);

        checkPermissions();
    }

    /**
     * Request code 400 ties this request to onSucessCamera and onFailCamera, the methods annotated
     * with the same code.
     */
    private void checkPermissions(){
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionHelper2.with(this).setPermissions(permissions).setRequestCode(400).setTargets(this).request();
    }

    @PermissionSuccess(requestCode = 400)
    public void onSucessCamera() {
        initView();
    }

    /**
     * The screen closes if camera or storage access is refused.
     */
    @PermissionFail(requestCode = 400)
    public void onFailCamera() {
        finish();
    }

    /**
     * Wiring these listeners only after permission keeps the capture, stop, cancel and finish
     * buttons inert until the camera can be used.
     */
    private void initView(){
        leftTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        progressLayout.setOnClickListener(this);

        circleImgView.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        finishTv.setOnClickListener(this);

        initData();
    }

    /**
     * Sets the output folder and the options from VideoParam, and picks the camera.
     */
    private void initData(){
        //正方形照片的大小
        squarePhotoWidth = DpiUtil.getWidth(this);


        //文件目录
        if(rootFile == null){
            // From API 19 the public Pictures directory is used, before that the storage root; a
            // fixed subfolder is appended and created if missing.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                rootFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            }else{
                rootFile = Environment.getExternalStorageDirectory();
            }
        }
        rootFile = new File(rootFile, "jdimage");

        if(!rootFile.exists()){
            rootFile.mkdirs();
        }

        // Everything below, including camera surface setup and contimueInitData, needs a
        // VideoParam under the "videoParam" extra.
        if(!(getIntent().getSerializableExtra("videoParam") instanceof VideoParam))return;

        videoParam = (VideoParam) getIntent().getSerializableExtra("videoParam");

        if(videoParam != null){
            functionControl = videoParam.recordFunctionControl;
            currentState = videoParam.recordCurrentState;
            recordMaxTime = videoParam.recordMaxTime;
            recordMinTime = videoParam.recordMinTime;
            isSquarePhoto = videoParam.isSquarePhoto;
            coverImagePath = videoParam.coverImagePath;
            isCoverImageBg = videoParam.isCoverImageBg;
            // A squarePhotoWidth of zero or less falls back to the screen width.
            squarePhotoWidth = videoParam.squarePhotoWidth > 0 ? videoParam.squarePhotoWidth : DpiUtil.getWidth(this);
            cameraSupport = videoParam.cameraSupport;
        }

        // With a single camera the switch button is hidden and the light button is pinned to the
        // right edge with a 15dp margin to take its place.
        if(cameraSupport != 0){//没有前置或者后置摄像头
            cameraTv.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ligthTv.getLayoutParams();
            params.rightMargin = DpiUtil.dip2px(this, 15);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }

        // cameraSupport 2 means front only, so the front camera opens and the light button is
        // hidden; every other value opens the back camera.
        if(cameraSupport == 2){
            recorderView.initSurface(Camera.CameraInfo.CAMERA_FACING_FRONT);
            ligthTv.setVisibility(View.GONE);
        } else {
            recorderView.initSurface(Camera.CameraInfo.CAMERA_FACING_BACK);
        }

        // Starting in video state needs audio, so contimueInitData waits for request 500 to be
        // granted; photo state continues at once.
        if(currentState == 0){//等于录制模式时添加声音录制权限
            String[] permissions = {Manifest.permission.RECORD_AUDIO};
            PermissionHelper2.with(this).setPermissions(permissions).setRequestCode(500).setTargets(this).request();
        } else {
            contimueInitData();
        }
    }

    @PermissionSuccess(requestCode = 500)
    public void onSucess(){
        contimueInitData();
    }

    @PermissionFail(requestCode = 500)
    public void onFail(){
        finish();
    }

    /**
     * Applies the time limits and creates the listeners. Example: recordMaxTime 10 gives a
     * progress max of 100, a recorder limit of 10000 ms and a label of "10".
     */
    private void contimueInitData(){
        functionControl();
        progressView.setMaxProgress(recordMaxTime * 10);

        recorderView.setRecordMaxTime(recordMaxTime * 1000);
        recorderView.setSquarePhoto(isSquarePhoto);
        recorderView.setSquarePhotoWidth(squarePhotoWidth);
        timeTv.setText(recordMaxTime + "");

        recorderView.setRootFile(rootFile);

        recorderView.setOnRecordProgressListener(new VideoRecorderView.OnRecordProgressListener() {
            @Override
            public void onProgressChanged(int currentVideoTime, int timeCount) {
                // currentTime must be stored before dispatching, since the progress case reads it
                // to compute remaining time.
                currentTime = timeCount;
                Message message = new Message();
                message.arg1 = currentVideoTime;
                message.what = RECORD_PROGRESS;
                // handleMessage is called directly, so the update runs synchronously on the
                // listener's thread rather than going through the message queue.
                handler.handleMessage(message);
            }


        });

        // Created here but enabled only in onResume, which skips it while it is still null.
        mOrientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (rotation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return;
                } else {
                    int result = 0;
                    // Angles snap to 0, 90, 180 or 270 only inside ±10° windows; readings between
                    // windows return early, so currentOrientation keeps its last value. Example:
                    // 85 gives 90, 45 is ignored.
                    if ((rotation > 350 || rotation < 10)) {
                        result = 0;
                    } else if (rotation > 80 && rotation < 100) {
                        result = 90;
                    } else if (rotation > 170 && rotation < 190) {
                        result = 180;
                    } else if (rotation > 260 && rotation < 280) {
                        result = 270;
                    } else {
                        return;
                    }

                    // 旋转指定角度的动画效果
                    rotateViews(result);
                }
            }
        };
    }

    //功能控制代码
    private void functionControl(){

        // Mode 0 applies the requested starting state through the normal switch methods; modes 1
        // and 2 blank both side labels and force currentState.
        switch (functionControl){
            case 0://视频拍照模式
                if(currentState == VIDEO_STATE) {
                    setSelectVideo();
                } else {
                    setSelectPic();
                }
                break;
            case 1://只录制视频模式
                centerTv.setText(getString(R.string.video_recorder_title));
                leftTv.setText("");
                rightTv.setText("");
                currentState = VIDEO_STATE;
                circleImgView.setText(getResources().getString(R.string.video_take_video));
                break;
            case 2://只能拍照
                centerTv.setText(getString(R.string.video_pic));
                leftTv.setText("");
                rightTv.setText("");
                currentState = PIC_STATE;
                circleImgView.setText("");
                // Photo-only mode shows the cover image and, for square photos, the recorder's
                // mask view, as setSelectPic does.
                setCoverImage();
                if(isSquarePhoto){
                    recorderView.setMaskViewVisibility(View.VISIBLE);
                } else {
                    recorderView.setMaskViewVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Values match the currentState convention above: 0 is video, 1 is photo.
     */
    private static final int VIDEO_STATE = 0;
    private static final int PIC_STATE = 1;

    //选择录制视频，先申请录音权限
    private void setSelectVideo(){
        String[] permissions = {Manifest.permission.RECORD_AUDIO};
        PermissionHelper2.with(this).setPermissions(permissions).setRequestCode(600).setTargets(this).request();
    }

    /**
     * Leaving photo mode hides the cover image and square mask and turns the light off.
     */
    private void accessSelectVideo(){
        centerTv.setText(getString(R.string.video_recorder_title));
        leftTv.setText(getString(R.string.video_pic));
        rightTv.setText(" ");
        coverImage.setVisibility(View.GONE);
        currentState = VIDEO_STATE;
        closeLight();
        circleImgView.setText(getResources().getString(R.string.video_take_video));
        recorderView.setMaskViewVisibility(View.GONE);
    }

    //选择拍照片
    private void setSelectPic(){
        centerTv.setText(getString(R.string.video_pic));
        leftTv.setText(" ");
        rightTv.setText(getString(R.string.video_recorder_title));
        currentState = PIC_STATE;
        circleImgView.setText("");
        setCoverImage();
        closeLight();

        if(isSquarePhoto){
            recorderView.setMaskViewVisibility(View.VISIBLE);
        } else {
            recorderView.setMaskViewVisibility(View.GONE);
        }
    }

    @PermissionSuccess(requestCode = 600)
    public void onSucessRecord() {
        accessSelectVideo();
    }

    @PermissionFail(requestCode = 600)
    public void onFailRecord() {

    }
    //设置封面图
    private void setCoverImage(){
        if(TextUtils.isEmpty(coverImagePath))return;

        coverImage.setVisibility(View.VISIBLE);

        try{
            int coverImageRes = Integer.parseInt(coverImagePath);

            if(isCoverImageBg){
                coverImage.setBackgroundResource(coverImageRes);
            } else {
                coverImage.setImage(coverImageRes);
            }
        } catch (Exception e){
            e.printStackTrace();
            coverImage.setImage(coverImagePath);
        }
    }

    /**
     * 101 is the video editor and 102 the image editor. If the editor reports editorReturn, its
     * intent is forwarded as this screen's result with state 100 plus videoPath, or 101 plus
     * photoPath; otherwise the screen returns to capture state.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 101 && resultCode == RESULT_OK){
            if(data == null)return;
            boolean isEditorReturn = data.getBooleanExtra("editorReturn", false);
            if(isEditorReturn){
                String editorPath = data.getStringExtra("videoEditorOutPath");
                data.putExtra("videoRecordReturnState", 100);
                data.putExtra("videoPath", editorPath);
                setResult(RESULT_OK, data);
                finish();
            } else {
                resetData();
            }
        } else if(requestCode == 102 && resultCode == RESULT_OK){
            if(data == null)return;

            boolean isEditorReturn = data.getBooleanExtra("editorReturn", false);
            if(isEditorReturn){
                String imagePath = data.getStringExtra("imageEditorReturnPath");
                data.putExtra("videoRecordReturnState", 101);
                data.putExtra("photoPath", imagePath);
                setResult(RESULT_OK, data);
                finish();
            } else {
                resetData();
            }
        }
    }

    /**
     * When the review buttons are showing, the unconfirmed video or photo is deleted before
     * leaving; exceptions are caught so back navigation still goes ahead.
     */
    @Override
    public void onBackPressed() {
        try{
            if(finishBtLayout.getVisibility() == View.VISIBLE){
                if(currentState == VIDEO_STATE){
                    recorderView.deleteVocordFile();
                } else {
                    recorderView.deletePicFile();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {

        // Any pending toast is cancelled first so it doesn't linger over the new action.
        int id = view.getId();
        VideoToast.cancel();
        if(id == R.id.circle_imageview){
            if(currentState == VIDEO_STATE){//录制视频模式
                // Taps while already recording are ignored; recording is stopped through
                // progress_layout or ends through the finish callback.
                if(!isRecord){
                    recorderView.record(currentOrientation,new VideoRecorderView.OnRecordFinishListener(){

                        @Override
                        public void onRecordFailed() {
                            // Both callbacks clear isRecord and hand the UI work to the handler.
                            isRecord = false;
                            handler.sendEmptyMessage(RECORD_FAILED);
                        }

                        @Override
                        public void onRecordFinish() {
                            isRecord = false;

                            handler.sendEmptyMessage(RECORD_FINISH);
                        }
                    });

                    // isRecord is set after record() returns, but a failure callback can set it
                    // back to false.
                    isRecord = true;

                    if(titleAnim == null){
                        titleAnim = VideoUtil.getTranslateYAnim(-1f, new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    } else {
                        titleAnim.reset();
                    }

                    // The title bar slides up and is set GONE right away, so it stays hidden even
                    // if the animation is cancelled.
                    titleLayout.startAnimation(titleAnim);
                    titleLayout.setVisibility(View.GONE);

                    if(bottomAnim == null){
                        bottomAnim = VideoUtil.getTranslateYAnim(1f, new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                // The progress ring appears as soon as the bottom bar starts
                                // sliding out, replacing it as the touch target.
                                progressLayout.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    } else {
                        bottomAnim.reset();
                    }

                    bottomLayout.startAnimation(bottomAnim);
                    bottomLayout.setVisibility(View.GONE);

                    canOnTouch = false;
                }
            } else {//拍照片模式
                // The current orientation goes to the camera with the shot. The button is disabled
                // until resetData re-enables it, so a second tap can't take a second photo.
                recorderView.takePhoto(currentOrientation,new CameraManager.OnFinishPicListener() {

                    @Override
                    public void onFinishPic(Bitmap picBitmap) {
                        Message message = new Message();
                        message.what = PICTURE_FINISH;
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("picBitmap", picBitmap);
                        message.setData(bundle);

                        coverImage.setVisibility(View.GONE);

                        handler.sendMessage(message);
                    }

                    @Override
                    public void onFailedPic() {
                        handler.sendEmptyMessage(PICTURE_FAILED);
                    }
                });
                circleImgView.setEnabled(false);
                canOnTouch = false;
            }
        } else if(id == R.id.progress_layout){//停止录制视频
            recorderView.stop();
            isRecord = false;
            // A clip is kept only when strictly longer than the minimum. Example: recordMinTime 3
            // keeps a 3200 ms clip but discards one of exactly 3000 ms, showing a toast with the
            // minimum and restarting the preview.
            if(recorderView.getTimeCount() > recordMinTime * 1000){
                handler.sendEmptyMessage(RECORD_FINISH);
            } else {
                VideoToast.showToast(this, getResources().getString(R.string.video_recorder_less, recordMinTime + ""), DpiUtil.dip2px(this, 170));
                deleteFiles.add(recorderView.getVecordFile());
                recorderView.setVecordFile(null);

                resetData();

                recorderView.startPreview();
            }
        } else if(id == R.id.left_tv){
            setSelectPic();
        } else if(id == R.id.right_tv){
            setSelectVideo();
        } else if(id == R.id.back_tv){
            finish();
        } else if(id == R.id.camera_tv){//切换摄像头
            // The light is turned off before switching; after the switch, front-facing hides the
            // light button and back-facing shows it in the off state.
            recorderView.closeLight();
            recorderView.changeCameraFaceing();
            if(recorderView.getCameraPosition() == Camera.CameraInfo.CAMERA_FACING_FRONT){
                ligthTv.setVisibility(View.GONE);
            } else {
                ligthTv.setVisibility(View.VISIBLE);
                ligthTv.setBackgroundResource(R.drawable.video_recorder_light_close);
            }

        } else if(id == R.id.light_tv){//打开或者关闭闪光灯
            // openOrCloseLight returns the new light state, and the icon follows it.
            if(recorderView.openOrCloseLight(currentState)){
                ligthTv.setBackgroundResource(R.drawable.video_recorder_light_open);
            } else {
                ligthTv.setBackgroundResource(R.drawable.video_recorder_light_close);
            }
        } else if(id == R.id.cancel_tv){
            // The capture is queued for deletion and the recorder forgets it; in photo mode the
            // cover image comes back for the next shot.
            if(currentState == VIDEO_STATE){
                deleteFiles.add(recorderView.getVecordFile());
                recorderView.setVecordFile(null);
            } else {
                coverImage.setVisibility(View.VISIBLE);
                deleteFiles.add(recorderView.getPicFile());
                recorderView.setPicFile(null);
            }
            resetData();
        } else if(id == R.id.finish_tv){//录制视频或者拍照片完成
            if(currentState == VIDEO_STATE){
                // The file is registered with the gallery before the editor opens or the result is
                // returned.
                VideoUtil.galleryAddPic(this, recorderView.getVecordFile());
                // With needEditor the path goes to the video editor inside VideoParam, and the
                // reply comes back in onActivityResult with code 101; the player is torn down
                // because this screen is leaving.
                if(videoParam != null && videoParam.needEditor){
                    if(recorderView.getVecordFile() != null){
                        videoParam.editorVideoPath = recorderView.getVecordFile().getAbsolutePath();
                    }

                    Intent intent = new Intent(VideoRecorderActivity.this, VideoEditorActivity.class);

                    intent.putExtra("videoParam", videoParam);
                    startActivityForResult(intent, 101);
                    playerView.destory();
                } else {
                    // The launching intent is reused as the result, with state 100 marking a
                    // video.
                    Intent intent = getIntent();
                    intent.putExtra("videoRecordReturnState", 100);
                    if(recorderView.getVecordFile() != null){
                        intent.putExtra("videoPath", recorderView.getVecordFile().getAbsolutePath());
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else {
                VideoUtil.galleryAddPic(this, recorderView.getPicFile());

                //需要编辑或者需要裁剪时进入图片编辑
                Log.d(TAG, "needEditorPic:" + videoParam.needEditorPic + " cropShape" + videoParam.cropShape);
                // Opens the image editor when editing is requested or cropShape is 0 or 1;
                // otherwise the photo path is returned directly.
                if(videoParam != null && videoParam.needEditorPic || videoParam.cropShape == 0 || videoParam.cropShape == 1){
                    ImageParam imageParam = new ImageParam();
                    if(recorderView.getPicFile() != null){
                        imageParam.editorImagePath = recorderView.getPicFile().getAbsolutePath();
                    }
                    // editorFunction mapping: edit plus crop (cropShape 0 or 1) gives 0, edit
                    // without crop gives 2, crop without edit gives 1, and -1 otherwise. Example:
                    // needEditorPic false and cropShape 1 gives 1.
                    imageParam.editorFunction = videoParam.needEditorPic ? (videoParam.cropShape == 1 || videoParam.cropShape == 0 ? 0 : 2) : videoParam.cropShape == 1 || videoParam.cropShape == 0 ? 1 : -1;
                    imageParam.cropShape = videoParam.cropShape;
                    imageParam.cropCircleRadius = videoParam.cropCircleRadius;
                    imageParam.cropRectX = videoParam.cropRectX;
                    imageParam.cropRectY = videoParam.cropRectY;

                    Intent intent = new Intent(VideoRecorderActivity.this, ImageEditorActivity.class);
                    intent.putExtra("imageParam", imageParam);
                    startActivityForResult(intent, 102);
                    playerView.destory();

                } else {//不需要编辑
                    Intent intent = getIntent();
                    // State 101 marks a photo result, matching the value forwarded from the image
                    // editor.
                    intent.putExtra("videoRecordReturnState", 101);
                    if(recorderView.getPicFile() != null){
                        intent.putExtra("photoPath", recorderView.getPicFile().getAbsolutePath());
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    //拍摄完成回到初始界面
    private void resetData(){
        recorderView.setVisibility(View.VISIBLE);
        playerView.destory();
        playerView.setVisibility(View.GONE);
        currentTime = 0;
        isRecord = false;
        canOnTouch = true;
        if(bottomAnim != null) {
            bottomAnim.cancel();
        }
        bottomLayout.clearAnimation();
        if(titleAnim != null){
            titleAnim.cancel();
        }
        titleLayout.clearAnimation();

        closeLight();
        ligthTv.setVisibility(View.VISIBLE);
        ligthTv.setBackgroundResource(R.drawable.video_recorder_light_close);

        progressLayout.setVisibility(View.GONE);
        progressView.setProgress(-1);

        finishBtLayout.setVisibility(View.GONE);
        cancelTv.clearAnimation();
        finishTv.clearAnimation();

        bottomLayout.setVisibility(View.VISIBLE);
        circleImgView.setEnabled(true);

        timeTv.setText(recordMaxTime + "");

        titleLayout.setVisibility(View.VISIBLE);
    }

    //关闭闪光灯
    private void closeLight(){
        recorderView.closeLight();
        ligthTv.setBackgroundResource(R.drawable.video_recorder_light_close);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mOrientationListener != null && mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        }

        try{
            int id = recorderView.getCameraPosition();

            Log.d(TAG, "id: " + id);

            if(id == Camera.CameraInfo.CAMERA_FACING_FRONT){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        recorderView.changeCameraFaceing();
                    }
                });
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        if(isRecord){
            resetData();
            recorderView.startPreview();
        }

        if(playerView != null) {
            playerView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }

        if(isRecord){
            recorderView.stop();
            deleteFiles.add(recorderView.getVecordFile());
            recorderView.setVecordFile(null);
        }

        if(playerView != null) {
            playerView.pause();
        }
    }

    /**
     * 根据传感器旋转角度，设置界面旋转
     *
     * @param newRotation 新的屏幕方向角度
     */
    public void rotateViews(int newRotation) {
        if (newRotation == currentOrientation) {
            return;
        }

        float fromRotation = currentRotate;
        int ro = -(newRotation - currentOrientation);
        if (ro == 270) {
            ro = -90;
        } else if (ro == -270) {
            ro = 90;
        }
        float toRotation = ro + fromRotation;
        currentOrientation = newRotation;
        currentRotate = toRotation;
        // 此处可设置动画效果
        ObjectAnimator cameraAnimator = ObjectAnimator.ofFloat(cameraTv, "Rotation", fromRotation, toRotation);
        ObjectAnimator lightAnimator = ObjectAnimator.ofFloat(ligthTv, "Rotation", fromRotation, toRotation);
        ObjectAnimator progressAnimator = ObjectAnimator.ofFloat(progressLayout, "Rotation", fromRotation, toRotation);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(cameraAnimator, lightAnimator, progressAnimator);
        animatorSet.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(recorderView != null){
            recorderView.stop();
            recorderView.release();
        }

        if(playerView != null) {
            playerView.destory();
        }

        handler.removeCallbacksAndMessages(null);
        VideoToast.cancel();
        
        if(deleteFiles != null && deleteFiles.size() > 0){
            for (int i = 0; i < deleteFiles.size(); i++){
                File file = deleteFiles.get(i);
                if(file != null && file.exists()){
                    file.delete();
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if(event.getAction() == MotionEvent.ACTION_DOWN){
            x1 = event.getX();

            VideoToast.cancel();
        }

        if(event.getAction() == MotionEvent.ACTION_UP){
            x2 = event.getX();
            if(x1 - x2 > 50){
                if(canOnTouch && functionControl == 0 && currentState == PIC_STATE){
                    setSelectVideo();
                }
            } else if(x2 - x1 > 50){
                if(canOnTouch && functionControl == 0 && currentState == VIDEO_STATE){
                    setSelectPic();
                }
            }
        }

        return super.onTouchEvent(event);
    }
}
