/*
 * Camera view that shows a live preview, records MP4 video through MediaRecorder, and takes still
 * photos saved as JPEG files. initSurface registers a surface callback that opens the camera when
 * the surface exists and frees it when the surface is destroyed. record creates a timestamped
 * file, starts the recorder on the CameraManager's camera, and runs a 10 ms Timer that reports
 * progress and calls stop at the time limit. takePhoto captures through CameraManager, rotates and
 * optionally crops the bitmap, and writes it on a background thread. The orientation field is set
 * by record and takePhoto and read by getRotationDegree; the storage root is chosen lazily and
 * shared by photos and videos.
 */
package com.jd.lib.unification.video.recorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.jd.lib.unification.album.filter.video.VideoUtil;
import com.weltetia.common.DpiUtil;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class VideoRecorderView extends FrameLayout implements MediaRecorder.OnErrorListener {
    /**
     * 视频文件夹名
     */
    private static final String VIDEO_DIR = "video";
    /**
     * 图片文件夹名
     */
    private static final String PIC_DIR = "pictures";

    private static final String TAG = VideoRecorderView.class.getSimpleName();

    private SurfaceHolder mSurfaceHolder;

    /**
     * Owns the Camera used by the preview, by MediaRecorder after unlocking, and by photo capture.
     */
    private CameraManager cameraManager;

    private File mRootFile;

    /**
     * 录制时间
     */
    private Timer mTimer;

    private MediaRecorder mMediaRecorder;

    /**
     * Recording limit in milliseconds, 10 s by default; read when recording starts, both for the
     * Timer stop check and for the recorder's own maximum duration.
     */
    private int mRecordMaxTime = 10000;

    /**
     * Elapsed recording time in milliseconds, advanced by 10 on each Timer tick.
     */
    private int mTimeCount = 0;
    /**
     * 录制的视频文件
     */
    private File mVecordFile = null;
    /**
     * 拍摄的照片文件
     */
    private File mPicFile = null;
    /**
     * 录像录制结束回调
     */
    private OnRecordFinishListener mOnRecordFinishListener;

    private SurfaceView mSurfaceView;

    private OnRecordProgressListener onRecordProgressListener;

    private boolean isSquarePhoto;

    private int squarePhotoWidth;//界面正方形的宽高值

    private int squareMarginTop;//中间正方形的上边距的值

    /**
     * Device orientation in degrees; only 0, 90, 180 and 270 change the result of
     * getRotationDegree.
     */
    private int orientation;

    private Context mContext;

    private PhotoMaskView maskView; // 绘制矩形的控件

    public VideoRecorderView(Context context) {
        this(context, null);
    }

    public VideoRecorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoRecorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        cameraManager = new CameraManager(context);
        View view = LayoutInflater.from(context).inflate(R.layout.un_video_recorder_view, this);
        mSurfaceView = (SurfaceView) view.findViewById(R.id.surfaceView);

        squareMarginTop = DpiUtil.dip2px(mContext, 80);//设置正方形拍摄框距离屏幕顶端的值
        maskView = (PhotoMaskView) findViewById(R.id.mask_view);
    }

    /**
     * 创建方形拍摄区矩形框
     *
     * @return
     */
    private Rect createCenterScreenRect() {
        // Centres the square horizontally. For example, a width of 1080 and squarePhotoWidth 600
        // give half 540, left 240, right 840, top squareMarginTop and bottom squareMarginTop+600.
        // Before setSquarePhotoWidth is called the width is 0, so the rect is empty.
        int halfWidth = DpiUtil.getWidth(mContext) / 2;
        return new Rect(halfWidth - squarePhotoWidth / 2, squareMarginTop, halfWidth - squarePhotoWidth / 2 + squarePhotoWidth, squareMarginTop + squarePhotoWidth);
    }

    public void setSquarePhoto(boolean isSquarePhoto) {
        this.isSquarePhoto = isSquarePhoto;
    }

    public void setSquarePhotoWidth(int squarePhotoWidth) {
        this.squarePhotoWidth = squarePhotoWidth;
        // The mask rectangle is recomputed only here, so it tracks the width but not later changes
        // to screen width.
        maskView.setCenterRect(createCenterScreenRect());
    }

    /**
     * 创建拍照的照片文件夹，已有则不创建
     */
    private File createPictureFile() {
        // setRootFile takes effect only if called before the first photo or recording, since the
        // root is filled in once and then reused.
        if (mRootFile == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mRootFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            } else {
                mRootFile = Environment.getExternalStorageDirectory();
            }
        }
        File file = new File(mRootFile, PIC_DIR);
        if (!file.exists()) {
            // The mkdirs result is ignored, so a directory that cannot be made shows up later as a
            // write failure.
            file.mkdirs();
        }
        // The file is named by current milliseconds; each call replaces mPicFile, so deletePicFile
        // reaches only the newest photo.
        mPicFile = new File(file, System.currentTimeMillis() + ".jpg");
        return mPicFile;
    }

    /**
     * 创建录制视频文件夹，已有则不创建
     */
    private void createRecordDir() {
        if (mRootFile == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mRootFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            } else {
                mRootFile = Environment.getExternalStorageDirectory();
            }
        }
        File file = new File(mRootFile, VIDEO_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            // Each recording replaces mVecordFile, which initRecord then uses as the output path.
            mVecordFile = new File(file, System.currentTimeMillis() + ".mp4");
        } catch (Exception e) {
            return;
        }
    }


    /**
     * 初始化surface显示的数据
     *
     * @param camera
     */
    public void initSurface(int camera) {
        // Must run before the surface is created so that surfaceCreated opens the camera; each
        // call adds one more callback.
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.addCallback(new CustomCallBack(camera));
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * Keeps the camera index chosen at initSurface and reopens that camera every time the surface
     * is recreated.
     */
    private class CustomCallBack implements SurfaceHolder.Callback {
        private int camera;

        public CustomCallBack(int camera) {
            this.camera = camera;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                // An IOException is dropped here, leaving the camera unopened; initRecord then
                // skips setCamera.
                cameraManager.initCamera(holder, camera);
            } catch (IOException e) {
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // The camera is released whenever the surface goes away, for example when the view is
            // hidden.
            cameraManager.freeCameraResource();
        }
    }

    /**
     * 预先在录制视频前初始化MediaRecorder
     *
     * @throws Exception
     */
    private void initRecord() throws Exception {
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }
        // reset returns a reused recorder to its idle state so the setters below run in
        // MediaRecorder's required order: camera, sources, output format, encoders, size and
        // rates, output file, prepare, start.
        mMediaRecorder.reset();
        if (cameraManager.getCamera() != null) {
            // Camera.unlock must come before setCamera so the recorder process can take over the
            // camera.
            cameraManager.unLock();
            mMediaRecorder.setCamera(cameraManager.getCamera());
        }
        mMediaRecorder.setOnErrorListener(this);
        mMediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
        // 设置从摄像头采集图像
        try {
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        } catch (Exception e) {
        }
        // 设置从麦克风采集声音
        try {
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        } catch (Exception e) {
        }

        // 128 * 1024 = 131072 bits per second of AAC audio.
        mMediaRecorder.setAudioEncodingBitRate(128 * 1024);
        // 设置录音的声道，1为单声道，2为双声道
        mMediaRecorder.setAudioChannels(2);
        // 设置录音的采样率，单位：Hz
        mMediaRecorder.setAudioSamplingRate(44100);
        // 设置输出文件格式，不支持MPEG_4时使用默认格式
        try {
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        } catch (Exception e) {
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        }
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mMediaRecorder.setVideoSize(cameraManager.getVideoWidth(), cameraManager.getVideoHeight());
        mMediaRecorder.setVideoEncodingBitRate(VideoUtil.getVideoBitRate(cameraManager.getVideoWidth(), cameraManager.getVideoHeight()));

        // The cap sits 500 ms past the limit, so the Timer, which stops at the limit plus at most
        // 200 ms, normally ends the recording first.
        mMediaRecorder.setMaxDuration(mRecordMaxTime + 500);
        // -1 means no frame rate is set and the recorder default is kept.
        int frameRate = VideoUtil.getFramRate();
        if (frameRate != -1) {
            mMediaRecorder.setVideoFrameRate(frameRate);
        }
        mMediaRecorder.setOrientationHint(getRotationDegree());
        mMediaRecorder.setOutputFile(mVecordFile.getAbsolutePath());
        mMediaRecorder.prepare();
        try {
            // A start failure is passed up to record, which cancels the Timer and reports
            // onRecordFailed.
            mMediaRecorder.start();
        } catch (Exception e) {
            throw e;
        }
    }


    private void releaseRecord() {
        if (mMediaRecorder != null) {
            // The error listener is removed first so that no onError callback arrives during
            // teardown.
            mMediaRecorder.setOnErrorListener(null);
            try {
                mMediaRecorder.release();
            } catch (Exception e) {
            }
        }
        mMediaRecorder = null;
    }

    /*
    释放摄像头资源
     */
    public void release() {
        // The recorder is released before the camera it borrowed.
        releaseRecord();
        cameraManager.freeCameraResource();
    }

    /**
     * 开始录像
     *
     * @param okListener
     */
    public void record(int orientation, OnRecordFinishListener okListener) {
        this.orientation = orientation;
        this.mOnRecordFinishListener = okListener;
        createRecordDir();
        try {
            // Starts at -10 so the first tick reports 0.
            mTimeCount = -10;
            int offsetRunTime = 200;
            int delay = 700;
            // For this model the stop point is 200 ms before the limit and ticks start at once;
            // otherwise ticks start after 700 ms and stop 200 ms past the limit. With the default
            // 10000 ms limit, the stop comes when the count reaches 10200, or 9800 for this model.
            if (UnStatusBarTintUtil.equalsModel("HM1SW")) {
                offsetRunTime = -200;
                delay = 0;
            }
            final int offset = offsetRunTime;
            mTimer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's thread, so both listeners and stop are called off the UI
                    // thread.
                    mTimeCount += 10;//每次增加0.01秒
                    if (onRecordProgressListener != null) {
                        onRecordProgressListener.onProgressChanged(mRecordMaxTime, mTimeCount);
                    }
                    // Exact equality: mRecordMaxTime + offset must be a non-negative multiple of
                    // 10 for the automatic stop to fire.
                    if (mTimeCount == mRecordMaxTime + offset) {
                        stop();
                        if (mOnRecordFinishListener != null) {
                            mOnRecordFinishListener.onRecordFinish();
                        }
                    }
                }
            };
            // The recorder is started before the Timer is scheduled, so a start failure leaves no
            // ticks running.
            initRecord();
            mTimer.schedule(timerTask, delay, 10);
        } catch (Exception e) {
            if (mTimer != null) {
                mTimer.cancel();
            }
            if (mOnRecordFinishListener != null) {
                mOnRecordFinishListener.onRecordFailed();
            }
            return;
        }
    }

    /**
     * 停止录像
     */
    public void stopRecord() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mMediaRecorder != null) {
            mMediaRecorder.setOnErrorListener(null);
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded; that
            // case is dropped here. The recorder stays allocated until release.
            mMediaRecorder.setPreviewDisplay(null);
            try {
                mMediaRecorder.stop();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 录像遇到错误回调，重置录制器
     *
     * @param mr
     * @param what
     * @param extra
     */
    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        // Resets the recorder for reuse by the next initRecord, stops the progress ticks, and
        // reports a failure.
        try {
            if (mr != null) {
                mr.reset();
            }
        } catch (Exception e) {
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mOnRecordFinishListener != null) {
            mOnRecordFinishListener.onRecordFailed();
        }
    }

    public File getVecordFile() {
        return mVecordFile;
    }

    public void setVecordFile(File vecordFile) {
        mVecordFile = vecordFile;
    }

    public File getPicFile() {
        return mPicFile;
    }

    public void setPicFile(File picFile) {
        mPicFile = picFile;
    }


    @Override
    public void setVisibility(int visibility) {
        // Hiding the SurfaceView destroys its surface, which frees the camera through
        // surfaceDestroyed; showing it again reopens the camera.
        mSurfaceView.setVisibility(visibility);
        super.setVisibility(visibility);
    }

    public interface OnRecordFinishListener {
        void onRecordFinish();

        void onRecordFailed();
    }

    /**
     * Milliseconds; -10 until the first tick of a recording.
     */
    public int getTimeCount() {
        return mTimeCount;
    }

    public void setRootFile(File rootFile) {
        mRootFile = rootFile;
    }

    /**
     * Must be set before record, because the limit is read when recording starts.
     */
    public void setRecordMaxTime(int time) {
        mRecordMaxTime = time;
    }

    public void setOnRecordProgressListener(OnRecordProgressListener onRecordProgressListener) {
        this.onRecordProgressListener = onRecordProgressListener;
    }

    public interface OnRecordProgressListener {
        void onProgressChanged(int maxTime, int timeCount);
    }

    /**
     * 开启关闭闪光灯
     *
     * @param lightStatus
     * @return 是否开启闪光灯成功
     */
    public boolean openOrCloseLight(int lightStatus) {
        return cameraManager.openOrCloseLight(lightStatus);
    }

    public void closeLight() {
        cameraManager.closeLight();
    }

    /**
     * 更改前置后置
     */
    public void changeCameraFaceing() {
        cameraManager.changeCameraFaceing();
    }

    public void startPreview() {
        cameraManager.startPreview();

    }

    public void stopPreview() {
        cameraManager.stopPreview();
    }

    /**
     * Deletes only the most recent photo file.
     */
    public void deletePicFile() {
        if (mPicFile != null) {
            mPicFile.delete();
        }
    }

    /**
     * Deletes only the most recent video file.
     */
    public void deleteVocordFile() {
        if (mVecordFile != null) {
            mVecordFile.delete();
        }
    }

    /**
     * Stops the recorder and then the preview; called by the Timer when the limit is reached and
     * by callers.
     */
    public void stop() {
        stopRecord();
        stopPreview();
    }

    public void setMaskViewVisibility(int visibility) {
        maskView.setVisibility(visibility);
    }

    /**
     * Rotation depends on orientation and on which camera is open. For example, orientation 0
     * gives 90 for the back camera and 270 for the front, and 90 gives 180 for both. On the
     * Nexus5X back camera, 0 gives 270 and 90 gives 0. Any value not handled gives 0.
     */
    private int getRotationDegree() {
        int result = 0;
        // Nexus5X 后置摄像头使用单独的旋转角度
        if (UnStatusBarTintUtil.equalsModel("Nexus5X") && cameraManager.getCameraID() == Camera.CameraInfo.CAMERA_FACING_BACK) {
            if (orientation == 0) {
                result = 270;
            } else if (orientation == 180) {
                result = 90;
            } else if (orientation == 90) {
                result = 0;
            } else if (orientation == 270) {
                result = 180;
            }
        } else {
            if (orientation == 0) {
                result = cameraManager.getCameraID() == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90;
            } else if (orientation == 180) {
                result = cameraManager.getCameraID() == Camera.CameraInfo.CAMERA_FACING_FRONT ? 90 : 270;
            } else if (orientation == 90) {
                result = 180;
            }
        }

        return result;
    }

    public void takePhoto(int orientation, final CameraManager.OnFinishPicListener onFinishPicListener) {
        this.orientation = orientation;
        // The file is named before capture, so mPicFile points to the new name even when capture
        // fails.
        createPictureFile();
        cameraManager.takePicture(new CameraManager.OnFinishPicListener() {
            @Override
            public void onFinishPic(Bitmap bitmap) {
                // Rotates by the same angle used for video and passes the square settings so the
                // photo can match the on-screen frame.
                Bitmap bmp = VideoUtil.toTurn(mContext, bitmap, getRotationDegree(), isSquarePhoto
                        , squarePhotoWidth, squareMarginTop);
                // Saving is asynchronous, so the listener gets the bitmap before the file is
                // guaranteed to exist.
                saveBitmapToSd(bmp, mPicFile);
                if (onFinishPicListener != null) {
                    onFinishPicListener.onFinishPic(bmp);
                }
            }

            @Override
            public void onFailedPic() {
                if (onFinishPicListener != null) {
                    onFinishPicListener.onFailedPic();
                }

            }
        });
    }

    private void saveBitmapToSd(final Bitmap bitmap, final File file) {
        // Writes JPEG at quality 100 on a new thread and drops any error; the bitmap must stay
        // unrecycled until the write finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                } catch (Exception e) {

                }
            }
        }).start();
    }

    /**
     * Returns the id that getRotationDegree compares with the CAMERA_FACING constants.
     */
    public int getCameraPosition() {
        return cameraManager.getCameraID();
    }
}
