/*
 * Runs a camera screen that records short videos or takes photos, shows the result for review, and
 * passes the chosen file on to an editor or back to the calling activity. Clicks drive the flow:
 * the capture button starts a recording or a shot on the recorder view, whose callbacks post codes
 * 100 to 104 to the handler, and the handler swaps the live preview for playback plus cancel and
 * finish buttons. Cancel queues the file in a discard list and restores the preview, while finish
 * wraps the file as a media item and writes it into the selected-media list shared through the
 * album config before starting the next activity. Results coming back from those activities decide
 * whether the host finishes with that list. Lifecycle callbacks stop the camera on pause and
 * delete the discarded files on destroy.
 */
package com.jd.unalbumwidget.album.frag;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jm.ui.util.DensityUtils;
import com.jd.push.RecordUtils;
import com.jd.push.ToastUtils;
import com.jd.push.VideoMetadata;
import com.jd.unalbumwidget.CameraAndVideoRecorderActivity;
import com.jd.unalbumwidget.R;
import com.jd.unalbumwidget.album.activity.EditVideoActivity;
import com.jd.unalbumwidget.album.activity.MediaEditorActivity;
import com.jd.unalbumwidget.album.activity.SelectMediaActivity;
import com.jd.unalbumwidget.album.entity.AlbumConfig;
import com.jd.lib.unification.album.entity.LocalMedia;
import com.jd.unalbumwidget.video.recorder.CaptureCallbacks;
import com.jd.lib.unification.video.recorder.CircleProgressView;
import com.jd.unalbumwidget.video.recorder.VideoPlayerView;
import com.jd.unalbumwidget.video.recorder.VideoRecorderView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频录制的fragment
 */
public class CameraAndVideoRecorderFragment extends Fragment implements View.OnClickListener {
    //标题
    private RelativeLayout titleLayout;
    private TextView backTv;
    /**
     * Switches between front and back cameras; the flash is closed before each switch.
     */
    private TextView cameraTv;//摄像头
    /**
     * Toggles the flash; its icon is swapped between open and close drawables to match the
     * recorder's flash state.
     */
    private TextView lightTv;//闪光灯
    /**
     * Live camera preview that records video, takes pictures, and owns the current video file and
     * picture file.
     */
    private VideoRecorderView recorderView;//视频录像
    /**
     * Shows the captured result, playing the video or displaying the photo bitmap, while the
     * recorder view is hidden.
     */
    private VideoPlayerView playView;//视频回放
    private RelativeLayout finishBtLayout;//录像完成后的布局
    private TextView cancelTv;//取消
    private TextView finishTv;//完成
    /**
     * Shown only while recording; clicking it stops the recording early.
     */
    private LinearLayout progressLayout;//录像进度布局
    private TextView timeTv;//录像时间
    /**
     * Capture button: starts a recording in video mode or takes a picture in photo mode, and is
     * hidden or disabled until the screen is reset.
     */
    private TextView circleImage;
    /**
     * Its maximum is maxSeconds * 10, set in initRecorder; resetRecordState sets it back to -1.
     */
    private CircleProgressView circleProgressbar;
    //蒙层
    private View maskView;
    private TextView leftTv;
    private TextView centerTv;
    private TextView rightTv;

    /**
     * Null until onCreateView runs, so setUserVisibleHint and initMode return early before then.
     */
    private View rootView;

    /**
     * Cleared when a recording or a photo starts, and set back to true only by resetRecordState.
     */
    public boolean actionEnabled = true;//是否允许操作
    /**
     * Overwritten from the album config in seconds; a recording stopped by hand must run longer
     * than this many seconds to be kept.
     */
    private int minSeconds = 3;//最小录像时间
    /**
     * Overwritten from the album config; it sets the recorder's time limit, the progress maximum
     * and the starting countdown text.
     */
    private int maxSeconds = 10;//最大录像时间
    /**
     * Offset reported with each recorder progress tick and subtracted from the elapsed time before
     * display; reset to 0 between takes.
     */
    private int progressOffset = 0;//录像时间偏移
    private AlbumConfig mediaConfig;
    /**
     * Output directory handed to the recorder view; created in initRecorder if it does not yet
     * exist.
     */
    private File rootFile;

    //录像过程中的页面动画相关
    private Animation titleHideAnim;//标题隐藏
    /**
     * Built lazily the first time it is needed, then reused with reset() on later results;
     * finishAnim works the same way.
     */
    private Animation cancelAnim;
    private Animation finishAnim;
    // 横竖屏动画变量
    private int orientation = 0;
    /**
     * Negated rotation currently applied to the top-bar and progress views; rotateViews keeps it
     * so each turn starts from where the last one ended.
     */
    private float rotation = 0;
    private OrientationEventListener orientationListener;
    /**
     * True from the start of a recording until its callback, a manual stop or a reset; onPause
     * leaves it set so onResume can tell a take was interrupted.
     */
    private boolean recording = false;

    /**
     * Media item built from the captured file when finish is pressed; resetRecordState clears it
     * to null.
     */
    private LocalMedia selectedMedia;//选取的视频或图片
    /**
     * Asks whether a newly recorded video should replace the video already first in the selection.
     */
    private AlertDialog replaceDialog;

    //模式为0的时候为视频模式，为1的时候为照片模式
    private int mode = 0;

    /**
     * Files from rejected, failed or interrupted takes; onDestroy deletes each one that is
     * non-null and exists.
     */
    private List<File> discardedFiles = new ArrayList<>();//废弃的文件

    /**
     * Must only be called after the views exist, because both switch methods change circleImage
     * and recorderView directly.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (mode == 0) {
            switchToVideoMode();
        } else {
            switchToPhotoMode();
        }
    }

    //事件处理、跨线程交互
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //录像的过程中
                case 100:
                    // The progress listener calls handleMessage directly instead of posting to the
                    // queue, so this code can run on the recorder's thread; runOnUiThread moves
                    // the view updates onto the UI thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Rounds the elapsed time up to whole seconds: arg1 2500 with offset 0
                            // leaves remainder 500, so it shows 2500 / 1000 + 1 = 3, while exactly
                            // 3000 takes the else branch and also shows 3.
                            if ((msg.arg1 - progressOffset) % 1000 != 0 && msg.arg1 - progressOffset >= 0) {
                                timeTv.setText((msg.arg1 - progressOffset) / 1000 + 1 + "");
                            } else {
                                timeTv.setText((msg.arg1 - progressOffset) / 1000 + "");
                            }
                            // Scales the maximum by offset / elapsed time: with maximum 100, arg1
                            // 2000 and offset 500 the bar is set to 100 / 2000 * 500 = 25.
                            circleProgressbar.setProgress((int) (circleProgressbar.getMaxProgress() * 1.0 / msg.arg1 * progressOffset));
                        }
                    });
                    break;
                //录像完成
                case 101:
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Closes the flash before playback starts, so the flash icon also
                            // shows off while the result is reviewed.
                            resetRecorderView();
                            circleImage.setVisibility(View.GONE);
                            progressLayout.setVisibility(View.GONE);
                            finishBtLayout.setVisibility(View.VISIBLE);
                            if (cancelAnim == null) {//首次显示动画
                                cancelAnim = RecordUtils.createButtonAnimation(0.2f, null);
                            } else {
                                cancelAnim.reset();
                            }
                            // The cancel and finish buttons slide in using opposite offsets, 0.2
                            // and -0.2.
                            cancelTv.startAnimation(cancelAnim);
                            if (finishAnim == null) {
                                finishAnim = RecordUtils.createButtonAnimation(-0.2f, null);
                            } else {
                                finishAnim.reset();
                            }
                            finishTv.startAnimation(finishAnim);
                            String path = "";
                            // Playback uses the recorder's current video file, if it has one.
                            if (recorderView.getVecordFile() != null) {
                                path = recorderView.getVecordFile().getPath();
                            }
                            playView.setVisibility(View.VISIBLE);
                            // Returning true from the error listener tells MediaPlayer the error
                            // was handled, so only the toast reports the failure.
                            playView.playVideo(path, new MediaPlayer.OnErrorListener() {
                                @Override
                                public boolean onError(MediaPlayer mp, int what, int extra) {
                                    ToastUtils.show(getActivity(), getResources().getString(R.string.uni_video_play_error), DensityUtils.dip2px(getActivity(), 170));
                                    return true;
                                }
                            });
                            // The preview is hidden only after the player has been shown, so the
                            // area never goes blank.
                            recorderView.setVisibility(View.GONE);
                        }
                    });
                    break;
                //照相成功
                case 102:
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // In photo mode the title bar is hidden here, because no title
                            // animation ran when the shot was taken.
                            titleLayout.setVisibility(View.GONE);
                            finishBtLayout.setVisibility(View.VISIBLE);
                            circleImage.setVisibility(View.GONE);
                            if (cancelAnim == null) {//首次显示动画
                                cancelAnim = RecordUtils.createButtonAnimation(0.2f, null);
                            } else {
                                cancelAnim.reset();
                            }
                            cancelTv.startAnimation(cancelAnim);
                            if (finishAnim == null) {
                                finishAnim = RecordUtils.createButtonAnimation(-0.2f, null);
                            } else {
                                finishAnim.reset();
                            }
                            finishTv.startAnimation(finishAnim);
                            resetRecorderView();
                            playView.setVisibility(View.VISIBLE);
                            // The bitmap was stored under this key by onCaptureSuccess in onClick.
                            Bitmap bitmap = (Bitmap) msg.getData().get("picBitmap");
                            playView.showPicture(bitmap);
                            recorderView.setVisibility(View.GONE);
                        }
                    });
                    break;
                case 103:
                    //照相失败
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(getActivity(), getResources().getString(R.string.uni_video_pic_failed), DensityUtils.dip2px(getActivity(), 170));
                            // A failed shot's file is queued for deletion and detached from the
                            // recorder so that a later finish cannot pick it up.
                            discardedFiles.add(recorderView.getPicFile());
                            recorderView.setPicFile(null);
                            resetRecordState();
                            // The camera is released and the preview started again, giving the
                            // next attempt a freshly opened camera.
                            recorderView.releaseCamera();
                            recorderView.startPreview();
                        }
                    });
                    break;
                case 104:
                    //录像失败
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(getActivity(), getResources().getString(R.string.uni_video_record_failed), DensityUtils.dip2px(getActivity(), 170));
                            // Handled like a failed photo, but for the video file.
                            discardedFiles.add(recorderView.getVecordFile());
                            recorderView.setVecordFile(null);
                            resetRecordState();
                            recorderView.releaseCamera();
                            recorderView.startPreview();
                        }
                    });
                    break;
            }
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Calls that arrive before onCreateView are ignored, because the views do not exist yet.
        if (rootView == null) {
            return;
        }
        if (isVisibleToUser) {
            if (orientationListener != null && orientationListener.canDetectOrientation()) {
                orientationListener.enable();
            }
            //重新开启预览
            if (recorderView != null) {
                recorderView.startPreview();
            }
        } else {
            if (orientationListener != null) {
                orientationListener.disable();
            }
            //停止预览
            if (recorderView != null) {
                recorderView.stop();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent view; initViews then reads every view from this root.
        rootView = inflater.inflate(R.layout.lib_sdk_fragment_camera, null);
        initViews();
        return rootView;
    }

    private void initViews() {
        titleLayout = rootView.findViewById(R.id.titleLayout);
        backTv = rootView.findViewById(R.id.backTv);
        cameraTv = rootView.findViewById(R.id.cameraTv);
        lightTv = rootView.findViewById(R.id.lightTv);
        backTv.setOnClickListener(this);
        cameraTv.setOnClickListener(this);
        lightTv.setOnClickListener(this);
        recorderView = rootView.findViewById(R.id.recorderview);
        playView = rootView.findViewById(R.id.playview);
        playView.setVisibility(View.GONE);
        progressLayout = rootView.findViewById(R.id.progressLayout);
        progressLayout.setOnClickListener(this);
        timeTv = rootView.findViewById(R.id.timeTv);
        circleImage = rootView.findViewById(R.id.circleImage);
        circleImage.setOnClickListener(this);
        circleProgressbar = rootView.findViewById(R.id.circleProgressbar);
        finishBtLayout = rootView.findViewById(R.id.finishBtLayout);
        cancelTv = rootView.findViewById(R.id.cancelTv);
        finishTv = rootView.findViewById(R.id.finishTv);
        cancelTv.setOnClickListener(this);
        finishTv.setOnClickListener(this);
        initRecorder();
    }

    /**
     * Reads the time limits from the shared album config and wires up the recorder, the
     * orientation listener and the replace dialog. If the config is null it returns early, so
     * those three stay unset and the default limits of 3 and 10 seconds remain.
     */
    private void initRecorder() {
        mediaConfig = AlbumConfig.getInstance();
        if (mediaConfig == null) {
            return;
        }
        // The config values are divided by 1000 and truncated, so 15000 becomes 15 and 2500
        // becomes 2.
        maxSeconds = (int) (mediaConfig.videoMaxTime / 1000);
        minSeconds = (int) (mediaConfig.videoMinTime / 1000);
        // Later code adds to and replaces entries in this list, so it must not be null.
        if (mediaConfig.selectedMedias == null) {
            mediaConfig.selectedMedias = new ArrayList<LocalMedia>();
        }
        rootFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/jd");
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }

        //进度条对应的最大进度
        circleProgressbar.setMaxProgress(maxSeconds * 10);
        recorderView.setRecordMaxTime(maxSeconds * 1000);
        timeTv.setText(maxSeconds + "");
        recorderView.setRootFile(rootFile);
        recorderView.setOnRecordProgressListener(new VideoRecorderView.RecordProgressListener() {
            @Override
            public void onProgress(final int time, int offset) {
                // The offset is stored on the fragment before the message is built, because case
                // 100 reads it from the field rather than from the message.
                progressOffset = offset;
                Message message = new Message();
                message.arg1 = time;
                message.what = 100;
                handler.handleMessage(message);
            }
        });
        //视频朝向监听器
        orientationListener = new OrientationEventListener(getActivity(), SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation2) {
                if (orientation2 == ORIENTATION_UNKNOWN) return;

                int orientation2To4 = 0;
                //下方方向
                if (orientation2 > 350 || orientation2 < 10) {
                    orientation2To4 = 0;
                } else if (orientation2 > 80 && orientation2 < 100) {
                    //右方方向
                    orientation2To4 = 90;
                } else if (orientation2 > 170 && orientation2 < 190) {
                    //上方方向
                    orientation2To4 = 180;
                } else if (orientation2 > 260 && orientation2 < 280) {
                    //左方方向
                    orientation2To4 = 270;
                } else {
                    return;
                }
                rotateViews(orientation2To4);
            }
        };
        // Builds the dialog here so that it already exists when finish is clicked.
        initDialog();
    }

    /**
     * The argument is a layout choice, not the capture mode: 0 keeps the current mode with both
     * labels shown, 1 fixes the screen to video only and 2 to photo only, with the side labels
     * blanked. It also finds the mask views, and updateLabels and setMaskVisible do nothing until
     * this has run.
     */
    public void initMode(int mode) {
        if (rootView == null) {
            return;
        }
        maskView = rootView.findViewById(R.id.view_mask);
        leftTv = rootView.findViewById(R.id.leftTv);
        centerTv = rootView.findViewById(R.id.centerTv);
        rightTv = rootView.findViewById(R.id.rightTv);
        leftTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        setMaskVisible(true);
        switch (mode) {
            case 0:
                //设置初始状态，即默认是视频
                if (this.mode == 1) {
                    switchToPhotoMode();
                } else {
                    switchToVideoMode();
                }
                break;
            case 1:
                centerTv.setText(getString(R.string.uni_video_video));
                leftTv.setText("");
                rightTv.setText("");
                circleImage.setText(getResources().getString(R.string.uni_video_click_record));
                circleImage.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.lib_sdk_video_recorder_circle));
                // Only the mode field is set here; unlike switchToVideoMode, the flash is not
                // closed and the recorder mask is left as it is.
                this.mode = 0;
                break;
            case 2:
                centerTv.setText(getString(R.string.uni_video_photo));
                leftTv.setText("");
                rightTv.setText("");
                circleImage.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.lib_sdk_video_camera_circle));
                this.mode = 1;
            default:
                break;
        }
    }

    /**
     * Labels the center with the active mode and places the other mode on the left when video is
     * active, or on the right when photo is active.
     */
    private void updateLabels(boolean videoMode) {
        if (maskView == null) {
            return;
        }
        if (videoMode) {
            centerTv.setText(getString(R.string.uni_video_video));
            leftTv.setText(getString(R.string.uni_video_photo));
            rightTv.setText(" ");
        } else {
            centerTv.setText(getString(R.string.uni_video_photo));
            leftTv.setText(" ");
            rightTv.setText(getString(R.string.uni_video_video));
        }
    }

    /**
     * Shows or hides the mask together with its three labels; it is hidden while a take is in
     * progress and shown again on reset.
     */
    private void setMaskVisible(boolean visible) {
        if (maskView == null) {
            return;
        }
        maskView.setVisibility(visible ? View.VISIBLE : View.GONE);
        centerTv.setVisibility(visible ? View.VISIBLE : View.GONE);
        leftTv.setVisibility(visible ? View.VISIBLE : View.GONE);
        rightTv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any toast still on screen is cancelled first, so each click starts without the previous
        // message.
        ToastUtils.cancel();
        if (id == R.id.circleImage) {
            if (mode == 0) {
                // A second click while recording does nothing; recording is stopped through
                // progressLayout instead.
                if (!recording) {
                    // The recorder's callbacks clear the recording flag and post 101 when the
                    // recording finishes or 104 when it fails, and the handler then updates the
                    // views.
                    recorderView.startRecord(orientation, new VideoRecorderView.RecordCallback() {
                        @Override
                        public void onRecordFinish() {
                            recording = false;
                            handler.sendEmptyMessage(101);
                        }

                        @Override
                        public void onRecordFailed() {
                            recording = false;
                            handler.sendEmptyMessage(104);
                        }
                    });
                    // Set after startRecord returns; if a callback has already fired by then, it
                    // is overwritten back to true.
                    recording = true;
                    if (titleHideAnim == null) {
                        titleHideAnim = RecordUtils.createTitleAnimation(-1, new Animation.AnimationListener() {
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
                        titleHideAnim.reset();
                    }
                    titleLayout.startAnimation(titleHideAnim);
                    // The title is hidden at once, and the animation only plays on top of that.
                    titleLayout.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.VISIBLE);
                    circleImage.setVisibility(View.GONE);
                    actionEnabled = false;
                }
            } else {
                recorderView.takePicture(orientation, new CaptureCallbacks.CaptureListener() {
                    @Override
                    public void onCaptureSuccess(Bitmap bitmap) {
                        Message message = new Message();
                        message.what = 102;
                        Bundle data = new Bundle();
                        data.putParcelable("picBitmap", bitmap);
                        message.setData(data);
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onCaptureFailed() {
                        handler.sendEmptyMessage(103);
                    }
                });
                // Disabled so a second shot cannot start before the capture result arrives;
                // resetRecordState enables it again.
                circleImage.setEnabled(false);
                actionEnabled = false;
            }
            // When hosted by the album picker, its bottom bar slides away during capture and is
            // restored on cancel or reset.
            if (getActivity() instanceof SelectMediaActivity) {
                ((SelectMediaActivity) getActivity()).slideBottomBarOut();
            }
            setMaskVisible(false);
        } else if (id == R.id.progressLayout) {
            recorderView.stop();
            this.recording = false;
            // The count is compared against minSeconds * 1000: with a 3-second minimum, 3500 is
            // kept and treated as finished, while 3000 or less shows the re-record toast and
            // discards the file.
            if (recorderView.getTimeCount() > minSeconds * 1000) {
                handler.sendEmptyMessage(101);
            } else {
                ToastUtils.show(getActivity(), getResources().getString(R.string.uni_video_re_recording, minSeconds + ""), DensityUtils.dip2px(getActivity(), 170));
                discardedFiles.add(recorderView.getVecordFile());
                recorderView.setVecordFile(null);
                resetRecordState();
                recorderView.startPreview();
                if (getActivity() instanceof SelectMediaActivity) {
                    ((SelectMediaActivity) getActivity()).resetBottomBarPosition();
                }
                setMaskVisible(true);
                titleLayout.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.backTv) {
            if (getActivity() instanceof SelectMediaActivity) {
                ((SelectMediaActivity) getActivity()).backPressed = true;
            }
            getActivity().finish();
        } else if (id == R.id.cameraTv) {
            // The flash is turned off first because the other camera may have no flash; the button
            // is then hidden or shown with the off icon for the new camera.
            recorderView.closeFlash();
            recorderView.switchCamera();
            //不支持闪光灯时隐藏闪光灯按钮
            if (!recorderView.isFlashAvailable()) {
                lightTv.setVisibility(View.GONE);
            } else {
                lightTv.setVisibility(View.VISIBLE);
                lightTv.setBackgroundResource(R.drawable.lib_sdk_video_recoder_light_close);
            }
        } else if (id == R.id.lightTv) {
            // toggleFlash receives the current mode and returns whether the flash is now on, and
            // the icon is set from that value.
            if (recorderView.toggleFlash(mode)) {
                lightTv.setBackgroundResource(R.drawable.lib_sdk_video_recoder_light_open);
            } else {
                lightTv.setBackgroundResource(R.drawable.lib_sdk_video_recoder_light_close);
            }
        } else if (id == R.id.cancelTv) {
            // Only the file for the current mode is queued for deletion and detached; the other
            // mode's file is left untouched.
            if (mode == 0) {
                discardedFiles.add(recorderView.getVecordFile());
                recorderView.setVecordFile(null);
            } else {
                discardedFiles.add(recorderView.getPicFile());
                recorderView.setPicFile(null);
            }
            if (getActivity() instanceof SelectMediaActivity) {
                ((SelectMediaActivity) getActivity()).resetBottomBarPosition();
            }
            resetRecordState();
            setMaskVisible(true);
        } else if (id == R.id.finishTv) {
            if (mode == 0) {
                // Playback is paused, not stopped, so it can go on if the user cancels the replace
                // dialog.
                playView.pause();
                // Adds the new file to the media library before it is wrapped and handed on.
                RecordUtils.scanFile(getActivity(), recorderView.getVecordFile());
                prepareVideoMedia();
                // When the first selected item is already a video, the dialog decides whether to
                // replace it; otherwise the new video is put at the front.
                if (mediaConfig.selectedMedias.size() > 0 && !mediaConfig.selectedMedias.get(0).isImage()) {//已选取视频时询问是否替换
                    replaceDialog.show();
                } else {
                    applySelection(true, false);
                    playView.stop();
                }
            } else {
                RecordUtils.scanFile(getActivity(), recorderView.getPicFile());
                preparePhotoMedia();
                confirmPhoto();
                playView.stop();
            }
        }
    }

    /**
     * Cancel leaves the selection unchanged but still goes on to the next screen with the current
     * list; OK replaces the first item with the new video. Both buttons call applySelection.
     */
    private void initDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.uni_replace_selected_video));
        builder.setNegativeButton(getString(R.string.uni_video_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                applySelection(false, false);
            }
        });
        builder.setPositiveButton(getString(R.string.uni_video_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                applySelection(false, true);
            }
        });
        replaceDialog = builder.create();
    }

    /**
     * 准备视频录制的对象
     */
    private void prepareVideoMedia() {
        // Without a video file, selectedMedia keeps its earlier value, which is null after a
        // reset, so applySelection then does nothing.
        if (recorderView.getVecordFile() == null) {
            return;
        }
        String path = recorderView.getVecordFile().getAbsolutePath();
        selectedMedia = new LocalMedia(path, true);
        //视频
        selectedMedia.setMimeType("video/mp4");
        selectedMedia.setChecked(false);
        VideoMetadata util = new VideoMetadata();
        util.setDataSource(path);
        try {
            // The duration comes back from the metadata reader as a string and is parsed to a
            // long; a non-numeric value throws NumberFormatException, but the finally block still
            // releases the reader.
            selectedMedia.setDuration(Long.parseLong(util.getDuration()));
        } finally {
            util.release();
        }
    }

    //将视频插入到第一个，或替换原有的第一个
    private void applySelection(boolean replaceBeforeConfirm, boolean replaceAction) {
        if (selectedMedia == null) {
            return;
        }
        if (replaceBeforeConfirm && !replaceAction) {
            mediaConfig.selectedMedias.add(0, selectedMedia);
        } else if (!replaceBeforeConfirm && replaceAction) {
            // Only reached from the dialog's OK button, which is shown only when the list already
            // has a first entry, so index 0 exists.
            mediaConfig.selectedMedias.set(0, selectedMedia);
        }

        if (getActivity() instanceof SelectMediaActivity) {
            ((SelectMediaActivity) getActivity()).removeMedia(selectedMedia);
            Intent intent = new Intent(getActivity(), MediaEditorActivity.class);
            startActivityForResult(intent, 101);
        } else if (getActivity() instanceof CameraAndVideoRecorderActivity) {
            if (mediaConfig.videoEditorFunction != 0) {
                Intent intent = new Intent(getActivity(), EditVideoActivity.class);
                startActivityForResult(intent, 103);
            } else {
                Intent intent = new Intent();
                // The host's caller reads the selected list under this extra key, and the same key
                // is used by every path that returns the list.
                intent.putParcelableArrayListExtra("selcte_medias", mediaConfig.selectedMedias);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        }
    }

    /**
     * 准备拍照得到的对象
     */
    private void preparePhotoMedia() {
        if (recorderView.getPicFile() == null) {
            return;
        }
        // Builds the photo as an image item with a JPEG MIME type; a missing picture file leaves
        // selectedMedia as it was.
        selectedMedia = new LocalMedia(recorderView.getPicFile().getAbsolutePath(), true, true, "image/jpeg");
    }

    private void confirmPhoto() {
        if (selectedMedia == null) {
            return;
        }
        // Photos are appended to the end of the list, while videos go to the front or replace the
        // first item.
        mediaConfig.selectedMedias.add(selectedMedia);
        if (getActivity() instanceof SelectMediaActivity) {
            ((SelectMediaActivity) getActivity()).removeMedia(selectedMedia);
            Intent intent = new Intent(getActivity(), MediaEditorActivity.class);
            // The picker host always opens the editor with 102; the standalone host opens it with
            // 104 only if picture editing is enabled, and otherwise returns the list immediately.
            startActivityForResult(intent, 102);
        } else if (getActivity() instanceof CameraAndVideoRecorderActivity) {
            if (mediaConfig.editPic) {
                Intent intent = new Intent(getActivity(), MediaEditorActivity.class);
                startActivityForResult(intent, 104);
            } else {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("selcte_medias", mediaConfig.selectedMedias);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data stop here, so the later null checks on data
        // never return.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 101) {
            if (data == null) {
                return;
            }
            // The editor can ask for the whole flow to end, and then the current selection is
            // returned to the caller; otherwise a non-empty list of created videos is synced back
            // to the picker.
            boolean isFinish = data.getBooleanExtra("back_and_finish_album", false);
            if (isFinish) {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("selcte_medias", mediaConfig.selectedMedias);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            } else {
                ArrayList<LocalMedia> selectMedias = data.getParcelableArrayListExtra("create_video_list");
                if (selectMedias == null || selectMedias.isEmpty()) {
                    return;
                }
                if (getActivity() instanceof SelectMediaActivity) {
                    ((SelectMediaActivity) getActivity()).syncSelectedMedia(selectMedias);
                }
            }
        } else if (requestCode == 102) {
            if (data == null) {
                return;
            }
            boolean isFinish = data.getBooleanExtra("back_and_finish_album", false);
            if (isFinish) {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("selcte_medias", mediaConfig.selectedMedias);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        } else if (requestCode == 103) {
            // The list is cleared before the edited video is read; if that extra is missing, the
            // method returns with the list left empty.
            mediaConfig.selectedMedias.clear();
            LocalMedia editedVideo = data.getParcelableExtra("video_after_edit");
            if (editedVideo == null) {
                return;
            }
            mediaConfig.selectedMedias.add(editedVideo);
            Intent intent = new Intent();
            // The standalone recorder returns one item under "record_return" instead of the whole
            // list.
            intent.putExtra("record_return", mediaConfig.selectedMedias.get(0));
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else if (requestCode == 104) {
            // Returns the first selected item; an empty list leaves the screen open.
            if (mediaConfig.selectedMedias != null && mediaConfig.selectedMedias.size() > 0) {
                Intent intent = new Intent();
                intent.putExtra("record_return", mediaConfig.selectedMedias.get(0));
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        }
    }

    /**
     * 重置录像控件状态
     */
    private void resetRecordState() {
        // Returns every view to the live-preview state after a take is finished, cancelled or
        // interrupted, and clears selectedMedia. The capture button is shown and enabled again,
        // the flash icon is set to off or hidden if there is no flash, and the countdown shows
        // maxSeconds.
        recorderView.setVisibility(View.VISIBLE);
        if (!recorderView.isFlashAvailable()) {
            lightTv.setVisibility(View.GONE);
        } else {
            lightTv.setVisibility(View.VISIBLE);
            lightTv.setBackgroundResource(R.drawable.lib_sdk_video_recoder_light_close);
        }
        // The player is stopped before it is hidden, so nothing keeps playing in the background.
        playView.stop();
        playView.setVisibility(View.GONE);

        progressOffset = 0;
        recording = false;
        actionEnabled = true;
        if (titleHideAnim != null) {
            titleHideAnim.cancel();
        }
        // The title layout's animation is cleared before the title is shown again, so it does not
        // stay in its hidden position.
        titleLayout.clearAnimation();
        resetRecorderView();
        progressLayout.setVisibility(View.GONE);

        circleProgressbar.setProgress(-1);
        finishBtLayout.setVisibility(View.GONE);
        circleImage.setVisibility(View.VISIBLE);
        cancelTv.clearAnimation();
        finishTv.clearAnimation();
        circleImage.setEnabled(true);

        timeTv.setText(maxSeconds + "");
        titleLayout.setVisibility(View.VISIBLE);
        setMaskVisible(true);
        selectedMedia = null;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (orientationListener != null && orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
        // onPause leaves this flag set, so a recording cut off by a pause is detected here and the
        // preview is restarted.
        if (recording) {
            resetRecordState();
            recorderView.startPreview();
        }
        if (playView != null) {
            playView.resume();
        }
        // Runs on every resume, so a result that was being reviewed before the pause is dropped
        // and the capture screen is shown again.
        resetRecordState();
        if (getActivity() instanceof SelectMediaActivity) {
            ((SelectMediaActivity) getActivity()).resetBottomBarPosition();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (orientationListener != null) {
            orientationListener.disable();
        }
        // An interrupted recording is stopped and its partial file queued for deletion; the flag
        // stays true for onResume.
        if (recording) {
            recorderView.stop();
            discardedFiles.add(recorderView.getVecordFile());
            recorderView.setVecordFile(null);
        }
        if (playView != null) {
            playView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recorderView != null) {
            recorderView.stop();
            recorderView.releaseCamera();
        }
        if (playView != null) {
            playView.stop();
        }
        // Drops pending handler messages, so no capture result reaches the views after destroy.
        handler.removeCallbacksAndMessages(null);
        ToastUtils.cancel();
        // Deletes the queued files; null entries and files that no longer exist are skipped.
        if (discardedFiles != null && discardedFiles.size() > 0) {
            for (int i = 0; i < discardedFiles.size(); i++) {
                File file = discardedFiles.get(i);
                if (file != null && file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * 重新开启本地相机预览
     */
    public void restartPreview() {
        // Does nothing before the views exist; otherwise restarts the preview that matches the
        // current mode.
        if (recorderView == null) return;

        if (mode == 0) {
            recorderView.restartVideoPreview();
        } else {
            recorderView.restartPhotoPreview();
        }
    }

    /**
     * Turns the top buttons and the progress view against the device rotation, always taking the
     * shorter way round. From 0 to 90, orgRotation 0 becomes -90; from 0 to 270, the raw -270 is
     * changed to +90, so the views turn 90 degrees rather than 270.
     */
    public void rotateViews(int degree) {
        if (degree == this.orientation) {
            return;
        }
        float orgRotation = -rotation;
        float newRotation = orgRotation - (degree - this.orientation);
        // Only differences of ±270 need this correction, since the four orientations are 90
        // degrees apart and smaller turns are already shortest.
        if (newRotation - orgRotation == 270) {
            newRotation = orgRotation - 90;
        } else if (newRotation - orgRotation == -270) {
            newRotation = orgRotation + 90;
        }
        this.orientation = degree;
        // The stored rotation is negated again so the next call starts its animation from where
        // this one ends.
        this.rotation = -newRotation;

        // The property name is resolved by reflection to setRotation, and the three views animate
        // together over 200 ms at a constant speed.
        ObjectAnimator animatorCamera = ObjectAnimator.ofFloat(cameraTv, "Rotation", orgRotation, newRotation);
        ObjectAnimator animatorLight = ObjectAnimator.ofFloat(lightTv, "Rotation", orgRotation, newRotation);
        ObjectAnimator animatorProgress = ObjectAnimator.ofFloat(progressLayout, "Rotation", orgRotation, newRotation);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(200);
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(animatorCamera, animatorLight, animatorProgress);
        set.start();
    }

    //切换到视频录制模式
    private void switchToVideoMode() {
        mode = 0;
        resetRecorderView();
        circleImage.setText(getResources().getString(R.string.uni_video_click_record));
        circleImage.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.lib_sdk_video_recorder_circle));
        recorderView.setMaskViewVisibility(View.GONE);
        updateLabels(true);
    }

    //切换到照片模式
    private void switchToPhotoMode() {
        mode = 1;
        circleImage.setText("");
        circleImage.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.lib_sdk_video_camera_circle));
        resetRecorderView();
        recorderView.setMaskViewVisibility(View.GONE);
        updateLabels(false);
    }

    //重置录制界面
    private void resetRecorderView() {
        recorderView.closeFlash();
        lightTv.setBackgroundResource(R.drawable.lib_sdk_video_recoder_light_close);
    }
}
