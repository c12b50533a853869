/*
 * A FrameLayout that hosts a CameraView for preview, recording and AR props, with optional top and
 * bottom cover views that mask the area outside the chosen aspect ratio. init creates the
 * CameraView once and adds the covers; later calls only replace the listener. When the camera
 * reports it is open, the view initialises the AR SDK and then the CameraView's AR pipeline, and
 * reports the result through onArvrInited on the UI thread. Most other calls are forwarded to the
 * CameraView and do nothing before init. fixCameraSize and applyCameraRate size the preview and
 * recompute the cover heights.
 */
package com.jd.lib.mediamaker.maker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.events.ArvrSceneCallback;
import app.events.EventHandler;

import album.logging.ExceptionReporter;

import camera2.CameraDrawer;

import com.jd.jmworkstation.R;
import com.jd.lib.mediamaker.arvr.ArvrFilter;
import com.jd.lib.mediamaker.arvr.ArvrSdkManager;
import com.jd.lib.mediamaker.arvr.FaceTrackHelper;
import com.jd.lib.mediamaker.maker.CameraRateEnum;
import com.jd.lib.mediamaker.maker.prop.PropListener;
import com.jd.lib.mediamaker.maker.prop.PropManager;
import com.jd.lib.mediamaker.maker.prop.data.PropFrameBean;
import com.jd.lib.mediamaker.maker.record.EncodeInfo;
import com.jd.lib.mediamaker.maker.record.video.TextureMovieEncoder;
import com.jd.lib.mediamaker.pub.Size;
import com.jd.lib.mediamaker.utils.MediaFileUtils;
import com.jd.lib.mediamaker.videocore.filter.SequenceFramesEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import beauty.EyeParams;
import beauty.FaceBeautyProfile2;

/**
 * 用于录制视频、拍照
 */
public class VideoRecordView extends FrameLayout implements CameraView.OnCameraOpenedListener {

    private static final String TAG = "VideoRecordView";

    /**
     * Created only by the first init call and never replaced; almost every method checks it for
     * null.
     */
    private CameraView cameraView;
    private VideoRecordListener listener;

    /**
     * Last preview size seen by onCameraOpened, compared there to skip AR setup when the camera
     * reopens at the same size.
     */
    private int previewWidth;
    private int previewHeight;

    /**
     * Set only by the AR setup callbacks. It becomes true only after the SDK and
     * CameraView.initArvr both succeed. notifyArvrInited reads it when its posted runnable runs,
     * not when it is posted.
     */
    private boolean arvrReady = false;

    public VideoRecordView(@NonNull Context context) {
        super(context);
        readAttributes(context, null);
    }

    public VideoRecordView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public VideoRecordView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Replaced by the first init call, by applyProp and by applyCameraRate; refreshCoverLayout
     * uses it to size the covers.
     */
    private CameraRateEnum cameraRate = CameraRateEnum.MODE_PRO_3_4;

    /**
     * Set only by pause while a recording is active, and cleared by resume or startRecording.
     */
    private boolean recordPaused = false;

    /**
     * These defaults apply when no XML attributes are given. When coverEnabled is false, no cover
     * views are created, and setCoverColor and refreshCoverLayout return early.
     */
    int coverColor = Color.WHITE;
    boolean coverEnabled = true;
    public View coverTop;
    private View coverBottom;

    /**
     * 摄像头画面的大小
     */
    float cameraWidth = 0;
    /**
     * Both stay 0 until fixCameraSize runs; refreshCoverLayout falls back to the view's own width
     * in that case.
     */
    float cameraHeight = 0;

    /**
     * Reads the VideoRecord styleable by index: index 0 gives the cover color and index 1 the
     * cover switch. The TypedArray is recycled so the framework can reuse it.
     */
    private void readAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VideoRecord);
        coverColor = a.getColor(0, Color.WHITE);
        coverEnabled = a.getBoolean(1, true);
        a.recycle();
    }

    /**
     * 用于控制界面(拍照或摄像)相关参数
     */
    public interface VideoRecordListener extends CameraView.OnCameraOpenedListener, ArvrFilter.ArvrModelListener {

        /**
         * AR效果初始化完毕,无论成功或失败都将回调
         */
        void onArvrInited(boolean succeed);

        /**
         * 道具绚丽相关
         */
        void onPropFrameWear(CameraRateEnum cameraRate, String rootPath, String resPath, PropFrameBean frame);
    }

    /**
     * AR效果处理,通过onArvrInited回调初始化成功结果
     */
    public void init(boolean arvr, CameraRateEnum cameraRate, Size previewSize, HashMap<String, Float> beautyMap, VideoRecordListener listener) {
        // The listener is replaced on every call, but the camera, rate and covers are set up only
        // the first time; a later call with another rate or preview size changes nothing else.
        this.listener = listener;
        if (cameraView == null) {
            this.cameraRate = cameraRate;
            cameraView = new CameraView(getContext());
            cameraView.initCamera(arvr, cameraRate, previewSize, beautyMap, this, listener);
            LayoutParams cameraLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            cameraLp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            // Index 0 puts the camera beneath the covers added after it.
            addView(cameraView, 0, cameraLp);
            if (this.coverEnabled) {
                coverTop = new View(getContext());
                LayoutParams topLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // With no gravity set the top cover sits at the top; refreshCoverLayout sets its
                // height later.
                addView(coverTop, topLp);

                coverBottom = new View(getContext());
                LayoutParams bottomLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                bottomLp.gravity = Gravity.BOTTOM;
                addView(coverBottom, bottomLp);

                // Applies the XML or default color to the new covers.
                setCoverColor(coverColor);
            }
        }

    }

    @Override
    public void onCameraOpened(boolean open, int width, int height) {
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onCameraOpened(open, width, height);
                }
            });
        }

        // AR is already ready for this exact size, so there is nothing to do.
        if (arvrReady && previewWidth == width && previewHeight == height) {
            return;
        }

        previewWidth = width;
        previewHeight = height;

        // A size change after AR is ready only records the new size and does not set AR up again.
        // For example, a reopen at 1920x1080 after AR was ready at 1280x720 stores 1920x1080 and
        // returns here.
        if (arvrReady) {
            return;
        }

        try {
            // The SDK is initialised only when the manager reports both needsUpdate and
            // isCacheValid; otherwise AR is reported as failed at once.
            if (ArvrSdkManager.getInstance().needsUpdate() && ArvrSdkManager.getInstance().isCacheValid()) {
                // 初始化SDK
                ArvrSdkManager.getInstance().initSdk(new EventHandler.Listener() {
                    @Override
                    public void onSuccess() {
                        // If the camera view does not exist, AR cannot be attached, so failure is
                        // reported.
                        if (cameraView == null) {
                            arvrReady = false;
                            notifyArvrInited();
                        } else {
                            try {
                                // Second stage: the CameraView's own AR setup uses the preview
                                // size from this open event.
                                cameraView.initArvr(width, height, new EventHandler.Listener() {
                                    @Override
                                    public void onSuccess() {
                                        arvrReady = true;
                                        notifyArvrInited();
                                        try {
                                            // Registers a release callback under the arvrLock key;
                                            // destroy later passes the same key to
                                            // EventHandler.onEvent.
                                            EventHandler.getInstance().onResponse(arvrLock, new ArvrSceneCallback() {
                                                @Override
                                                public void onRelease() {
                                                    FaceTrackHelper arvrFilter = CameraView.faceTrackHelper;
                                                    if (arvrFilter != null) {
                                                        arvrFilter.release();
                                                        // The static helper is cleared after release so no
                                                        // other CameraView keeps using a released filter.
                                                        CameraView.faceTrackHelper = null;
                                                    }
                                                }
                                            });
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                            ExceptionReporter.report(e, "MediaMaker_11");
                                        }
                                    }

                                    @Override
                                    public void onFail(int msgId) {
                                        arvrReady = false;
                                        notifyArvrInited();
                                    }
                                });
                            } catch (Throwable e) {
                                e.printStackTrace();
                                ExceptionReporter.report(e, "MediaMaker_12");
                            }
                        }
                    }

                    @Override
                    public void onFail(int msgId) {
                        arvrReady = false;
                        notifyArvrInited();
                    }
                });
            } else {
                arvrReady = false;
                notifyArvrInited();
            }
        } catch (Throwable e) {
            // Any exception during setup is reported and treated as an AR failure, so the listener
            // still gets onArvrInited(false).
            e.printStackTrace();
            arvrReady = false;
            notifyArvrInited();
            ExceptionReporter.report(e, "MediaMaker_6");
        }
    }

    /**
     * A prop is loaded only when json is a non-empty path other than the literal "null" and arvr
     * is true; any other input clears the prop through applyProp(null, null, false). The root path
     * is the json file's parent folder joined with MediaFileUtils.getFileName(json).
     */
    public void loadProp(final String json, final boolean arvr) {
        if (!TextUtils.isEmpty(json) && !"null".equals(json) && arvr) {
            File file = new File(json);
            final String rootPath = file.getParent() + File.separator + MediaFileUtils.getFileName(json);
            PropManager.getInstance().loadPropFrame(json, rootPath, new PropListener.OnFrameLoadListener() {
                @Override
                public void onFrameLoaded(final String rootPath, final PropFrameBean frame) {
                    // The rootPath parameter supplied by the loader shadows the local rootPath
                    // computed above.
                    applyProp(frame, rootPath, arvr);
                }
            });
        } else {
            applyProp(null, null, false);
        }
    }

    // EventHandler回调使用的键对象
    private Object arvrLock = new Object();

    /**
     * Both branches pause the drawer first. With a frame, the work runs 50 ms later on the UI
     * thread: it resolves the rate and folder, applies one of pic, gif or wear, and then notifies
     * onPropFrameWear. Without a frame, the listener is notified with a null rate, folder and
     * frame, and rootPath is passed through.
     */
    private void applyProp(final PropFrameBean frame, final String rootPath, final boolean arvr) {
        if (frame != null && arvr) {
            if (cameraView != null) {
                cameraView.pauseDrawer();
            }
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Only the first entry of frame.resPath is read; it supplies both the rate
                        // string and the resource subfolder. An empty list throws, and the catch
                        // below drops the prop.
                        String scale = frame.resPath.get(0).ratio;
                        // cameraRate changes even when no pic, gif or wear is present, and it
                        // stays changed if a later step throws.
                        cameraRate = CameraRateEnum.getSizeWithString(scale);

                        final String resPath = frame.resPath.get(0).folderPath;
                        // Branches are tried in order pic, gif, wear, so only the first non-null one is
                        // applied.
                        if (frame.pic != null) {
                            String path = rootPath + File.separator + resPath + File.separator + frame.pic.fileName;
                            if (cameraView != null) {
                                cameraView.applyStickerPath(path, cameraRate);
                            }
                        } else if (frame.gif != null) {
                            List<SequenceFramesEntity> list = new ArrayList<>();
                            for (int i = 0; i < frame.gif.frames.size(); i++) {
                                String imgPath = rootPath + File.separator + resPath + File.separator + frame.gif.frames.get(i).fileName;
                                // Each duration is multiplied by 1000 and truncated to int; for
                                // example, 0.0405 becomes 40.
                                int duration = (int) (frame.gif.frames.get(i).duration * 1000.0);
                                list.add(new SequenceFramesEntity(imgPath, duration));
                            }
                            if (cameraView != null) {
                                cameraView.setSequenceFrames(list, cameraRate);
                            }
                        } else if (frame.wear != null) {
                            // For a wear prop, only the prospect image is applied as a sticker.
                            String path = rootPath + File.separator + resPath + File.separator + frame.wear.prospect.fileName;
                            if (cameraView != null) {
                                cameraView.applyStickerPath(path, cameraRate);
                            }
                        }

                        // The listener is notified even when none of the three branches applied
                        // anything.
                        if (listener != null) {
                            listener.onPropFrameWear(cameraRate, rootPath, resPath, frame);
                        }
                    } catch (Exception e) {
                        // Exceptions are only printed: nothing here resumes the drawer, and the
                        // listener is not called.
                        e.printStackTrace();
                    }
                }
            }, 50);
        } else {
            if (cameraView != null) {
                cameraView.pauseDrawer();
            }

            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onPropFrameWear(null, rootPath, null, null);
                    }
                }
            });
        }
    }

    /**
     * The listener and the CameraView's AR switch both receive arvrReady as it stands when the
     * posted runnable runs on the UI thread.
     */
    private void notifyArvrInited() {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onArvrInited(arvrReady);
                }
                if (cameraView != null) {
                    cameraView.setArvrEnabled(arvrReady);
                }
            }
        });
    }

    /**
     * 设置滤镜地址
     */
    public void setFilterPath(final String resPath, final boolean recording) {
        if (cameraView != null) {
            cameraView.setFilterPath(resPath, recording);
        }
    }

    /**
     * 设置Sticker地址
     *
     * @param recording       是否处于录制状态
     */
    public void setStickerPath(final String stickerRootPath, final String json, final boolean recording) {
        if (cameraView != null) {
            cameraView.applyResource(stickerRootPath, json, recording);
        }
    }

    /**
     * 拍照
     */
    public void takePicture() {

    }

    /**
     * 录制实现
     */
    public void startRecording(String videoSavePath, EncodeInfo videoParams, final CameraView.RecordCallback callback) {
        // Ignored before init and while a recording is active. The recording flag is cleared only
        // when the wrapped callback reports that recording finished or failed.
        if (cameraView != null) {
            if (recording) {
                return;
            }

            recording = true;
            recordPaused = false;
            cameraView.setSavePath(videoSavePath);
            // The wrapper keeps the recording flag in sync and forwards each event to the caller's
            // callback when one is given.
            cameraView.startRecord(videoParams, new CameraView.RecordCallback() {

                @Override
                public void onRecordStateChanged(boolean isRecording) {
                    if (callback != null) {
                        callback.onRecordStateChanged(isRecording);
                    }
                }

                @Override
                public void onRecordingTime(long progress) {
                    if (callback != null) {
                        callback.onRecordingTime(progress);
                    }
                }

                @Override
                public void onRecordingFinished(long duration) {
                    recording = false;
                    if (callback != null) {
                        callback.onRecordingFinished(duration);
                    }
                }

                @Override
                public void onRecordError(int errorCode, Throwable e) {
                    recording = false;
                    if (callback != null) {
                        callback.onRecordError(errorCode, e);
                    }
                }
            });
        }
    }

    /**
     * Set by startRecording and cleared by its finished or error callbacks; pause and resume use
     * it to decide whether to mute sound and change recordPaused.
     */
    boolean recording = false;

    /**
     * 结束录制
     */
    public void finishRecording() {
        // Only calls clearDrawer; the recording flag is reset later by the record callback, not
        // here.
        if (cameraView != null) {
            cameraView.clearDrawer();
        }
    }

    /**
     * 设置帧数据监听
     */
    public void setFrameListener(CameraView.CameraSwitchListener callback) {
        if (cameraView != null) {
            cameraView.switchCamera(callback);
        }
    }

    /**
     * 设置drawer的captureCallback回调
     */
    public void setTakePictureListener(CameraDrawer.CaptureCallback callback) {
        if (cameraView != null) {
            cameraView.setOnTakePictureListener(callback);
        }
    }

    /**
     * 获取当前摄像头ID
     *
     * @return 返回当前摄像头ID
     */
    public synchronized int getCameraID() {
        // Returns 0 before init.
        return cameraView != null ? cameraView.getCameraId() : 0;
    }

    public CameraView getCameraView() {
        return cameraView;
    }

    public int getCameraViewWidth() {
        return (int) cameraWidth;
    }

    public FaceBeautyProfile2 getFaceBeautyProfile() {
        if (cameraView != null) {
            return cameraView.getFaceBeautyProfile();
        }
        return null;
    }

    public EyeParams getFaceReshapeProfile() {
        return cameraView != null ? cameraView.getFaceReshapeProfile() : null;
    }

    /**
     * Returns the encoder's size, or null if the camera view, its drawer or its encoder is absent.
     */
    public Size getVideoSize() {
        if (cameraView == null) {
            return null;
        }

        CameraDrawer drawer = cameraView.getCameraDrawer();
        if (drawer == null) {
            return null;
        }

        TextureMovieEncoder encoder = drawer.getMovieEncoder();
        if (encoder == null) {
            return null;
        }

        return new Size(encoder.getVideoWidth(), encoder.getVideoHeight());
    }

    /**
     * 关闭摄像头
     */
    public void releaseCamera() {
        if (cameraView != null) {
            cameraView.closeCamera();
        }
    }

    /**
     * Fits a camera area with a height-to-width ratio of 1.7777778 inside the container. If the
     * container is no taller than that ratio, the camera keeps the container's height and narrows;
     * otherwise it keeps the width and sets a shorter height. Example: 1080x1800 has ratio 1.667,
     * giving 1012.5x1800; 1080x2340 has ratio 2.17, giving 1080x1920.
     */
    public void fixCameraSize(int width, int height) {
        System.out.println("fixCameraSize container :" + width + "," + height);
        // 按16:9的比例将摄像头画面放入容器内
        if ((1f * height) / width <= 1.7777778F) {
            cameraWidth = 1f * height / 1.7777778F;
            cameraHeight = height;
        } else {
            cameraWidth = width;
            cameraHeight = width * 1.7777778F;
        }

        // 根据显示大小重新调整预览大小
        if (cameraView != null) {
            ViewGroup.LayoutParams lp = cameraView.getLayoutParams();
            lp.width = (int) cameraWidth;
            lp.height = (int) cameraHeight;
            cameraView.setLayoutParams(lp);
        }

        // Posted, so the covers are recomputed after this call returns, using the rate current at
        // that time.
        post(new Runnable() {
            @Override
            public void run() {
                refreshCoverLayout(cameraRate);
            }
        });
    }

    /**
     * Each cover gets half of the height left after a camera area of width times the rate's
     * height-to-width ratio. For example, width 1080, height 1920 and a ratio of 4/3 give (1920 -
     * 1440) / 2 = 240 per cover. Width prefers cameraWidth and height prefers the view's measured
     * height.
     */
    private void refreshCoverLayout(CameraRateEnum cameraRate) {
        if (!this.coverEnabled) {
            return;
        }
        float width = cameraWidth > 0 ? cameraWidth : this.getWidth();
        float height = this.getHeight() > 0 ? this.getHeight() : cameraHeight;
        float size = (height - width * CameraRateEnum.getHwRateWithSizeMode(cameraRate)) / 2;

        if (coverTop != null) {
            coverTop.getLayoutParams().height = (int) size;
        }
        if (coverBottom != null) {
            coverBottom.getLayoutParams().height = (int) size;
        }
        // The heights are changed in place on the existing layout params, so a layout pass is
        // requested to apply them.
        this.requestLayout();
    }

    /**
     * Turns the torch on or off; true when it is on afterwards.
     */
    public boolean switchFlash() {
        return cameraView != null && cameraView.checkFlashOn();
    }

    public void turnOffFlash() {
        // checkFlashOn is called only while flashOn is set, so nothing happens when that flag is
        // already off.
        if (cameraView != null && cameraView.flashOn) {
            cameraView.checkFlashOn();
        }
    }

    /**
     * True while a requested recording has not started writing yet (or is paused).
     */
    public boolean isWaiting() {
        // Computed from the two flags alone: true when no recording is active, or when one is
        // active but paused.
        return !recording || recordPaused;
    }

    public boolean isRecordPaused() {
        return recordPaused;
    }

    /**
     * Releases the camera, then passes arvrLock, the key the AR release callback was registered
     * under, to EventHandler.onEvent. A failure there is reported, not thrown.
     */
    public void destroy() {
        if (this.cameraView != null) {
            this.cameraView.releaseCamera();
        }

        try {
            EventHandler.getInstance().onEvent(arvrLock);
        } catch (Throwable e) {
            ExceptionReporter.report(e, "MediaMaker_5");
            e.printStackTrace();
        }
    }

    /**
     * During a recording, sound is disabled and recordPaused is set before the camera is paused;
     * resume reverses this after resuming the camera.
     */
    public void pause() {
        if (recording) {
            if (cameraView != null) {
                cameraView.setSoundEnabled(false);
            }
            recordPaused = true;
        }
        if (cameraView != null) {
            cameraView.onPause();
        }
    }

    public void setCameraRate(CameraRateEnum cameraRate) {
        // Passes no explicit size, only the rate.
        applyCameraRate(cameraRate, null);
    }

    public void setCoverColor(int color) {
        // Without covers, the color is not stored either.
        if (!coverEnabled) {
            return;
        }
        coverColor = color;
        if (coverTop != null) {
            coverTop.setBackgroundColor(color);
        }
        if (coverBottom != null) {
            coverBottom.setBackgroundColor(color);
        }
    }

    public void resume() {
        if (cameraView != null) {
            cameraView.onResume();
        }
        if (recording) {
            if (recordPaused) {
                if (cameraView != null) {
                    cameraView.setSoundEnabled(true);
                }
                recordPaused = false;
            }
        }
    }

    public boolean isCameraOpen() {
        return cameraView != null ? cameraView.checkFlashOn() : false;
    }

    public void setBeautyLevel(ArvrFilter.ENUM_BEAUTY_TYPE type, float value) {
        if (cameraView != null) {
            cameraView.setBeautyLevel(type, value);
        }
    }

    /**
     * Stores the rate before refreshCoverLayout reads it. Unlike fixCameraSize, this recomputes
     * the covers right away, and any exception there is printed and ignored.
     */
    public void applyCameraRate(CameraRateEnum rateEnum, Size size) {
        this.cameraRate = rateEnum;

        if (cameraView != null) {
            cameraView.applyRateSize(rateEnum, size);
        }
        try {
            refreshCoverLayout(cameraRate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
