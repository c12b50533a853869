/*
 * Records one video take through the shared NvsStreamingContext, shows it in an edit preview, and
 * hands the file path back to the caller. The EditMode extra picks the layout and decides how the
 * preview, the timer label and the orientation rules behave. setUp runs only once camera and audio
 * permission are both held, and it wires the buttons, live window, capture callback, orientation
 * listener and handler. A tap on the record button calls recording(), which starts a one-second
 * Timer whose ticks reach the main thread through mHandler; a second tap calls recordEnd(). When
 * the SDK reports the recording finished, showPalyVideo builds a timeline from the file and opens
 * EditPreviewActivity, and onActivityResult either returns the path or deletes the take and
 * restarts the preview.
 */
package com.soltevio.nvsellershowsdk.camera;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.Log;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.soltevio.nvsellershowsdk.R;
import com.soltevio.nvsellershowsdk.base.BaseActivity;
import com.soltevio.nvsellershowsdk.edit.EditPreviewActivity;
import com.soltevio.util.Util;
import com.kyleduo.switchbutton.SwitchButton;
import com.meicam.sdk.NvsAudioTrack;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoTrack;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class TakeVideoActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "AppCopatActivity";
    /**
     * Message codes for mHandler; SHOW_VIDEO is the request code for the edit preview and is
     * matched again in onActivityResult.
     */
    private static final int UPDATE_RECORD_TIME = 0;
    private static final int RESET_RECORD_TIME = 1;
    private static final int SHOW_VIDEO = 100;
    private NvsLiveWindow liveWindow;
    private NvsStreamingContext nvStreamingContext;
    private ImageButton cam_turn;
    private ImageButton cam_grid;
    private ImageButton cam_flashon;
    private SwitchButton cam_guide;
    private ImageView gridimage;
    private TextView backCamText;
    private ImageView backCamButton;
    /**
     * True while the preview runs on device 0, which setUp starts with; onClick flips it and
     * onActivityResult uses it to reopen the same camera.
     */
    private boolean isBackCam;
    private ImageButton recordButton;
    private AlbumOrientationEventListener mAlbumOrientationEventListener;
    private NvsTimeline mTimeline = null;
    //0为方形画幅，1为横屏，2为竖屏
    private int mEditMode = 0;
    private NvsAudioTrack mAudioTrack = null;
    private NvsVideoTrack mVideoTrack = null;
    /**
     * Path of the current take; showPalyVideo, onActivityResult and the returned result all use
     * it.
     */
    private String mFileName;
    private Handler mHandler;
    /**
     * Set only between recording() and recordEnd(); the timer task reads it on the Timer's thread,
     * and the handler, capture callback and orientation listener read it too.
     */
    private boolean isRecord;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Elapsed time in milliseconds, advanced in steps of 1000 by the handler and shown through
     * updateTimeUI.
     */
    private int mMilliSecond = 0;
    private AppCompatTextView mRecordTimeTv;
    private View back_layout;
    private LinearLayout topControll;
    private JCVideoPlayerStandard jcVideoPlayerStandard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Modes 1 and 2 share the 16:9 layout and differ only in the tip text; mode 0 uses the
        // square layout.
        mEditMode = getIntent().getExtras().getInt("EditMode");
        if(mEditMode == 1) {
            setContentView(R.layout.activity_take_video16_9);
            //横屏模式显示文案
            TextView textView = (TextView)findViewById(R.id.take_video_tiptext);
            textView.setText(R.string.camera_horizontal_tip);
        }else if(mEditMode == 0) {
            setContentView(R.layout.activity_take_video);
        }else if(mEditMode == 2) {
            setContentView(R.layout.activity_take_video16_9);
            //竖屏模式显示文案
            TextView textView = (TextView)findViewById(R.id.take_video_tiptext);
            textView.setText(R.string.camera_vertical_tip);
        }
        back_layout=findViewById(R.id.back_layout);
        back_layout.setOnClickListener(this);

        //获取相机权限，停在setUp中进行
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is the one onRequestPermissionsResult handles; setUp waits until both
            // grants are present.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 1);
        } else {
            setUp();
        }
    }

    /**
     * Hides the camera switch, grid and flash buttons while a take runs; visibleVideoSet brings
     * them back from the finish and error callbacks.
     */
    private void inVisibleVideoSet(){
        cam_turn.setVisibility(View.INVISIBLE);
        cam_grid.setVisibility(View.INVISIBLE);
        cam_flashon.setVisibility(View.INVISIBLE);
    }

    private void visibleVideoSet(){
        cam_turn.setVisibility(View.VISIBLE);
        cam_grid.setVisibility(View.VISIBLE);
        cam_flashon.setVisibility(View.VISIBLE);
    }

    private void setUp() {
        //初始化录制时间ui
        initRecordTimeUI();
        //获取按钮
        cam_turn = (ImageButton) findViewById(R.id.take_video_cam_turnoff);
        cam_grid = (ImageButton) findViewById(R.id.take_video_cam_grid);
        cam_flashon = (ImageButton) findViewById(R.id.take_video_cam_flashon);
        gridimage = (ImageView)findViewById(R.id.take_video_gridimage);
        backCamText = (TextView)findViewById(R.id.take_video_back_text);
        backCamButton = (ImageView)findViewById(R.id.take_video_back_button);
        //监听
        cam_turn.setOnClickListener(this);
        cam_grid.setOnClickListener(this);
        cam_flashon.setOnClickListener(this);
        backCamButton.setOnClickListener(this);

        recordButton = (ImageButton) findViewById(R.id.take_video_start);

        jcVideoPlayerStandard = (JCVideoPlayerStandard)findViewById(R.id.take_videoplayer_standard);
        JCVideoPlayerStandard.R_2 = true;

        // The button is disabled as soon as recording starts, and the handler re-enables it once
        // mMilliSecond reaches 1000, so a take cannot be stopped in its first second.
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRecord) {
                    //点击停止
                    recordEnd();
                } else {
                    //点击录制
                    recordButton.setEnabled(false);
                    inVisibleVideoSet();
                    recording();
                }
            }
        });

        //创建显示录制视频的显示面
        liveWindow = (NvsLiveWindow) findViewById(R.id.take_video_surfaceview);
        // Square mode sizes both the live window and the grid overlay to display width by display
        // width, e.g. a 1080-pixel-wide display gives a 1080 x 1080 preview cropped to fill.
        if(mEditMode == 0){
            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            //设置显示屏幕长宽
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) liveWindow.getLayoutParams();
            params.width = width;
            params.height = width;
            liveWindow.setLayoutParams(params);
            liveWindow.setFillMode(NvsLiveWindow.FILLMODE_PRESERVEASPECTCROP);
            ConstraintLayout.LayoutParams paramsImage = (ConstraintLayout.LayoutParams) gridimage.getLayoutParams();
            paramsImage.width = width;
            paramsImage.height = width;
            gridimage.setLayoutParams(paramsImage);
        }else if(mEditMode == 2){
            // In portrait mode the back label and arrow are set upright, with the label two ems
            // wide and centred.
            backCamText.setRotation(0);
            backCamText.setEms(2);
            backCamText.setGravity(Gravity.CENTER);
            backCamButton.setRotation(0);
        }
        nvStreamingContext = NvsStreamingContext.getInstance();
        // The capture callback, camera start, orientation listener and mHandler are only set up
        // when the live window connects.
        if (nvStreamingContext.connectCapturePreviewWithLiveWindow(liveWindow)) {
            nvStreamingContext.setCaptureDeviceCallback(new NvsStreamingContext.CaptureDeviceCallback() {
                @Override
                public void onCaptureDeviceCapsReady(int i) {

                }

                @Override
                public void onCaptureDevicePreviewResolutionReady(int i) {

                }

                @Override
                public void onCaptureDevicePreviewStarted(int i) {

                }

                @Override
                public void onCaptureDeviceError(int i, int i1) {

                }

                @Override
                public void onCaptureDeviceStopped(int i) {

                }

                @Override
                public void onCaptureDeviceAutoFocusComplete(int i, boolean b) {

                }

                @Override
                public void onCaptureRecordingFinished(int i) {
                    Log.i(TAG, "onCaptureRecordingFinished: 完成");
                    // isRecord is false only after recordEnd, so a finish that follows a tap on
                    // stop or a camera switch opens the preview; the button stays disabled until
                    // RESET_RECORD_TIME arrives after the preview closes.
                    if(!isRecord)
                    {
                        recordButton.setEnabled(false);
                        showPalyVideo();
                    }
                    visibleVideoSet();
                }

                @Override
                public void onCaptureRecordingError(int i) {
                    Log.i(TAG, "onCaptureRecordingError: " + i);
                    // On error the handler resets the label to zero and re-enables the button, and
                    // the timer is stopped.
                    mHandler.sendEmptyMessage(RESET_RECORD_TIME);
                    stopTimerTask();
                    recordButton.setEnabled(true);
                    visibleVideoSet();
                }
            });
            // Starts preview on device 0, the one isBackCam = true stands for; onClick and
            // onActivityResult use 1 for the other camera.
            nvStreamingContext.startCapturePreview(0, 2, 0, null);
            isBackCam = true;
            //添加旋转监听
            mAlbumOrientationEventListener = new AlbumOrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL);
            if (mAlbumOrientationEventListener.canDetectOrientation()) {
                mAlbumOrientationEventListener.enable();
            } else {
                Log.i(TAG, "不能识别朝向");
            }
            // Created with the no-argument constructor on the main thread, where setUp runs from
            // onCreate or onRequestPermissionsResult, so ticks posted from the Timer thread are
            // handled on the main thread.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case UPDATE_RECORD_TIME:
                            // Trace: the tick at 0 ms sees 0, shows 0 and moves to 1000; the tick
                            // at 1000 ms sees 1000, re-enables the button, shows 1000 and moves to
                            // 2000. Ticks that arrive after recordEnd only re-enable the button.
                            if (mMilliSecond >= 1000) {
                                recordButton.setEnabled(true);
                            }
                            if (isRecord) {
                                updateTimeUI();
                                mMilliSecond += 1000;
                            }
                            break;
                        case RESET_RECORD_TIME:
                            mMilliSecond = 0;
                            updateTimeUI();
                            recordButton.setEnabled(true);
                            break;
                    }
                }
            };
        }
    }

    /**
     * 初始化录制时间
     */
    private void initRecordTimeUI() {
        mRecordTimeTv = (AppCompatTextView) findViewById(R.id.record_time);
        // Landscape mode turns the label 90 degrees and pins it to the right edge, vertically
        // centred; portrait mode puts it under the top control bar, centred; square mode keeps the
        // layout's position.
        if(mEditMode == 1){
            //设置位置
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRecordTimeTv.getLayoutParams();
            mRecordTimeTv.setRotation(90);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }else if(mEditMode == 2) {
            //设置位置
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRecordTimeTv.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.take_video_top_controll);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
    }


    private void initTimerTask() {
        // Each take gets a new Timer and a zeroed counter; the task fires at once and then every
        // 1000 ms, and only posts UPDATE_RECORD_TIME so the view is touched on the handler's
        // thread.
        mTimer = new Timer();
        mMilliSecond = 0;
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (isRecord) {
                    mHandler.sendEmptyMessage(UPDATE_RECORD_TIME);
                }
            }
        };
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    private void stopTimerTask() {
        // This last UPDATE_RECORD_TIME is posted before cancelling; once recordEnd has cleared
        // isRecord, it only re-enables the button when at least 1000 ms were counted.
        mHandler.sendEmptyMessage(UPDATE_RECORD_TIME);
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
            //释放内存
            mTimer.purge();
        }
    }

    /**
     * 更新录制视频时间
     */
    private void updateTimeUI() {
        mRecordTimeTv.setText(Util.formatTimeStrWithMs((int) mMilliSecond));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                Log.i(TAG, "onRequestPermissionsResult: " + grantResults);
                // Both grants must be present, in the order CAMERA then RECORD_AUDIO as requested
                // in onCreate; any denial closes the screen.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    setUp();
                } else {
                    finish();
                    Toast.makeText(this, "没有相机权限", Toast.LENGTH_SHORT).show();
                }
        }
    }

    /**
     * 录制
     */
    public void recording() {
        // The timer starts before the SDK records; mFileName holds a fresh path per take for the
        // preview and for deletion on cancel.
        initTimerTask();
        mFileName = Util.init(TakeVideoActivity.this).getRandomFilePath(4, "mp4");
        nvStreamingContext.startRecording(mFileName);
        isRecord = true;
        recordButton.setImageResource(R.mipmap.cam_recording);
    }

    /**
     * 停止录制
     */
    public void recordEnd() {
        // isRecord is cleared before stopping, so the finish callback treats the take as complete
        // and opens the preview.
        isRecord = false;
        stopTimerTask();
        nvStreamingContext.stopRecording();
        recordButton.setImageResource(R.mipmap.cam_record);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.o();
        // The shared streaming context lets go of this screen when it closes.
        if (isFinishing() && nvStreamingContext != null) {
            nvStreamingContext.setCaptureDeviceCallback(null);
        }
    }

    /**
     * 显示拍摄的视频
     */
    public void showPalyVideo() {
        // A later take reuses the timeline: its tracks are emptied and given the new file.
        if (mTimeline != null) {
            if (mVideoTrack != null) {
                mVideoTrack.removeAllClips();
            } else {
                mVideoTrack = mTimeline.appendVideoTrack();
            }
            mVideoTrack.appendClip(mFileName);
            if (mVideoTrack != null) {
                mAudioTrack.removeAllClips();
            } else {
                mAudioTrack = mTimeline.appendAudioTrack();
            }
            mAudioTrack.appendClip(mFileName);
        } else {
            // The first take builds a timeline for mEditMode through Util and gives it an audio
            // track, then a video track, each holding the recorded file.
            mTimeline = Util.getBuildTimeLine(mEditMode);
            if (mTimeline == null) {
                Log.e(TAG, "timeline is null!");
                return;
            }
            mAudioTrack = mTimeline.appendAudioTrack();
            mAudioTrack.appendClip(mFileName);
            mVideoTrack = mTimeline.appendVideoTrack();
            mVideoTrack.appendClip(mFileName);
        }
        // Index 0 is the recorded file, the only clip the video track holds after the steps above;
        // only square mode sets its pan and scan.
        NvsVideoClip clip = mVideoTrack.getClipByIndex(0);
        if(mEditMode == 0) {
            clip.setPanAndScan(0, 1);
        }
        Intent intent = new Intent(this, EditPreviewActivity.class);
        // The timeline reaches the edit preview through the shared Util instance; the intent
        // carries only editMode and showVideoMode.
        Util util = Util.instance();
        if (mTimeline != null) {
            util.setEditTimeLine(mTimeline);
        }
        intent.putExtra("editMode", mEditMode);
        intent.putExtra("showVideoMode", 1);
        startActivityForResult(intent, SHOW_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SHOW_VIDEO) {
            //更新计时器时间
            mHandler.sendEmptyMessage(RESET_RECORD_TIME);
            // Confirmed take: the path goes back to the caller under the key takeVideo.
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("takeVideo", mFileName);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            } else if (resultCode == RESULT_CANCELED) {
                //删除视频
                File file = new File(mFileName);
                // Discarded take: the file is deleted and the preview reopened on whichever camera
                // was active, device 0 for back and 1 for front.
                if (file.exists()) {
                    file.delete();
                }
                //重新打开预览
                if (isBackCam) {
                    nvStreamingContext.startCapturePreview(0, 2, 0, null);
                } else {
                    nvStreamingContext.startCapturePreview(1, 2, 0, null);
                }
                // The flash icon is reset to off after the preview restarts.
                cam_flashon.setImageResource(R.mipmap.cam_flashoff);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.take_video_cam_turnoff) {
            //后置和前置摄像机切换，前置时不可开启闪光灯
            cam_turn.setEnabled(false);
            // recordEnd runs even when idle, clearing isRecord and the timer before the camera
            // changes; if a take was running, its finish callback then opens the preview.
            recordEnd();
            //切换前后置视频
            if (isBackCam) {
                nvStreamingContext.startCapturePreview(1, 2, 0, null);
                cam_turn.setImageResource(R.mipmap.cam_turnon);
            } else {
                nvStreamingContext.startCapturePreview(0, 2, 0, null);
                cam_turn.setImageResource(R.mipmap.cam_turnoff);
            }
            // isBackCam flips only after the new preview is started, since the branch above reads
            // its old value.
            isBackCam = !isBackCam;
            cam_turn.setEnabled(true);
        }else if (v.getId() == R.id.take_video_cam_grid) {
            cam_grid.setEnabled(false);
            if(gridimage.getVisibility() == View.VISIBLE){
                gridimage.setVisibility(View.GONE);
                cam_grid.setImageResource(R.mipmap.cam_guideoff);
            }else{
                gridimage.setVisibility(View.VISIBLE);
                cam_grid.setImageResource(R.mipmap.cam_guideon);
            }
            cam_grid.setEnabled(true);
        }else if (v.getId() == R.id.take_video_cam_flashon) {
            cam_flashon.setEnabled(false);
            //开关灯
            //目前只适用后置摄像机,在下次开启预览时关闭
            if (isBackCam) {
                if (nvStreamingContext.isFlashOn()) {
                    nvStreamingContext.toggleFlash(false);
                    cam_flashon.setImageResource(R.mipmap.cam_flashoff);
                } else {
                    nvStreamingContext.toggleFlash(true);
                    cam_flashon.setImageResource(R.mipmap.cam_flashon);
                }
            }
            cam_flashon.setEnabled(true);
        }else if(v.getId() == R.id.take_video_back_text){
            finish();
        }else if(v.getId() == R.id.take_video_back_button){
            finish();
        }else if (v.getId() == R.id.back_layout) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When the screen is destroyed, the shared streaming context is stopped, the orientation
        // sensor released and any timer cancelled.
        if (nvStreamingContext != null) {
            nvStreamingContext.stop();
        }
        if (mAlbumOrientationEventListener != null) {
            mAlbumOrientationEventListener.disable();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Shows or hides the rotate-device tip and the record button from the sensor angle, only while
     * idle in modes 1 and 2.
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
            if (mEditMode == 0) {
                return;
            }
            // While recording the visibility is frozen, so the record button cannot vanish
            // mid-take.
            if (isRecord) {
                return;
            }
            // Rounds to the nearest quarter turn: 300 gives 345 / 90 = 3, so 270; 350 gives 395 /
            // 90 = 4, and 360 % 360 = 0; 30 gives 0.
            int degree = ((orientation + 45) / 90 * 90) % 360;
            // Landscape mode shows the record button only at 270 degrees and portrait mode only at
            // 0; any other angle shows the tip instead.
            if(mEditMode == 1){
                if(degree != 270){
                    findViewById(R.id.take_video_tip).setVisibility(View.VISIBLE);
                    findViewById(R.id.take_video_tiptext).setVisibility(View.VISIBLE);
                    recordButton.setVisibility(View.GONE);
                }else{
                    findViewById(R.id.take_video_tip).setVisibility(View.GONE);
                    findViewById(R.id.take_video_tiptext).setVisibility(View.GONE);
                    recordButton.setVisibility(View.VISIBLE);
                }
            }else if(mEditMode == 2){
                if(degree != 0){
                    findViewById(R.id.take_video_tip).setVisibility(View.VISIBLE);
                    findViewById(R.id.take_video_tiptext).setVisibility(View.VISIBLE);
                    recordButton.setVisibility(View.GONE);
                }else{
                    findViewById(R.id.take_video_tip).setVisibility(View.GONE);
                    findViewById(R.id.take_video_tiptext).setVisibility(View.GONE);
                    recordButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
