/*
 * Switches the camera preview to a different resolution, grabs one frame at that size as a JPEG,
 * then puts the original resolution back. setCameraParams records the source size and the preview
 * callback. changePreviewSize stops the preview, picks a new size (a fixed locked size, or one
 * found by reSelectPreviewSize), restarts the preview and arms a 2-second timeout. checkFrameSize
 * runs on every preview frame and spots the first frame of the new size. It claims the result
 * against the timeout under mResizeTimeoutLock, encodes the frame on a worker thread and then
 * calls resetCameraPreviewSize; if no such frame comes, handleResizeTimeout reports failure.
 */
package com.selroza.risk.identity.face.presenter;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import com.fenrelin.fcsdk.camera.FsCameraProxy;
import com.selroza.risk.identity.face.IdentityTracker;
import com.selroza.risk.identity.face.VerityFaceEngine;
import com.selroza.risk.identity.face.bean.IntentMemoryData;
import com.selroza.risk.identity.face.bean.JDCNSize;
import com.selroza.risk.identity.face.bean.PolicyConfigForServer;
import com.selroza.risk.identity.face.constants.VerifyFaceContants;
import com.selroza.risk.jdcn.common.utils.JDCNImageUtils;
import com.selroza.risk.jdcn.common.utils.JDCNLogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * The view is dropped in onDestroy, so every view callback below checks it for null first.
 */
public class CameraResizePresenter implements MVPPresenter {

    //重新选择的预览分辨率
    private int mReselectWidth;
    /**
     * The size chosen by changePreviewSize. checkFrameSize uses it to recognise frames of the new
     * size by byte length, and the JPEG encoder uses it as the frame's dimensions.
     */
    private int mReselectHeight;

    /**
     * Set to null in onDestroy, so a timeout or worker thread that runs later reports nothing.
     */
    private CameraResizeView mCameraResizeView;

    /**
     * Set by setCameraParams and again by changePreviewSize, and set to null in onDestroy; the
     * worker thread in checkFrameSize copies it to a local before using it.
     */
    private FsCameraProxy mCameraProxy;
    //分辨率是否改变中 false 分辨率没在改变中 true 调整分辨率中
    private boolean mChangePreviewSizeProcessing = false;

    //改变预览分辨率
    private boolean mChangePreviewSizeEnable;

    //原始分辨率 宽
    private int mSourcePreviewWidth;
    //原始分辨率 高
    private int mSourcePreviewHeight;

    /**
     * Registered again after each setParameters and before each startPreview, so frames keep
     * reaching checkFrameSize after a size change.
     */
    private Camera.PreviewCallback mCameraPreviewCallback;
    /**
     * Cleared when a resize starts and moved to true only by the first matching frame, through
     * compareAndSet. The timeout reads it under the lock, and resetCameraPreviewSize restores the
     * source size only when it is true.
     */
    private AtomicBoolean mPreviewSizeChanged = new AtomicBoolean(false); //调整分辨率回调 是否回调过 true 回调 false 未回调

    private long mSourcePreviewBytesSize = 0;
    /**
     * The only message id this presenter posts; it is sent delayed by RESIZE_TIMEOUT milliseconds.
     */
    private static final int MSAG_RESIZE_TIMEOUT = 0x10;
    private static final int RESIZE_TIMEOUT = 2000;

    /**
     * Wall-clock times of each resize step. They are only put into the timeout tracking message.
     */
    private long mResizeEnterTime = 0;
    private long mResizeStopPreviewTime1 = 0;
    private long mResizeStopPreviewTime = 0;
    private long mResizePreviewTime = 0;
    private long mResizeStartPreviewTime = 0;
    private long mResizePreviewImgGetTime = 0;
    /**
     * Counts frames seen while a resize is in progress; changePreviewSize resets it to 0 right
     * after startPreview.
     */
    private int mFrameNumEndStartPreview = 0;

    /**
     * When true and the camera lists no more supported sizes than lock_preview_rule_count, the
     * lock width and height are used as they are and no search runs.
     */
    private boolean perform_get_support_preview_size;
    private int lock_preview_rule_count;
    private int lock_camera_preview_width;
    private int lock_camera_preview_height;
    /**
     * Makes the timeout's check-then-fail and the frame's compareAndSet mutually exclusive. If the
     * timeout runs first it clears mChangePreviewSizeProcessing, so the frame cannot win; if the
     * frame wins, the timeout sees true and does nothing.
     */
    private final Object mResizeTimeoutLock = new Object();
    private TrackerHelper mTrackerHelper;

    /**
     * A no-argument Handler binds to the Looper of the thread that builds the presenter, so the
     * timeout runs on that thread.
     */
    private CameraResizePresenterHandler mHandler = new CameraResizePresenterHandler(this);

    /**
     * Static, holding the presenter weakly, so a pending delayed message does not keep the
     * presenter alive; if it has been collected the message is dropped.
     */
    private static class CameraResizePresenterHandler extends Handler {
        WeakReference<CameraResizePresenter> mHost;

        CameraResizePresenterHandler(CameraResizePresenter host) {
            mHost = new WeakReference<>(host);
        }

        @Override
        public void handleMessage(Message msg) {
            CameraResizePresenter camera = mHost.get();
            if (camera == null) {
                return;
            }

            switch (msg.what) {
                case MSAG_RESIZE_TIMEOUT:
                    camera.handleResizeTimeout();
                    break;
            }
        }
    }


    public CameraResizePresenter(CameraResizeView cameraView, boolean changePreviewSizeEnable, boolean perform_get_support_preview_size, int lock_camera_preview_width, int lock_camera_preview_height, int lock_preview_rule_count) {
        mCameraResizeView = cameraView;
        this.mChangePreviewSizeEnable = changePreviewSizeEnable;
        this.perform_get_support_preview_size = perform_get_support_preview_size;
        this.lock_camera_preview_width = lock_camera_preview_width;
        this.lock_camera_preview_height = lock_camera_preview_height;
        this.lock_preview_rule_count = lock_preview_rule_count;
        mTrackerHelper = new TrackerHelper();
    }

    @Override
    public void onStrart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        mCameraProxy = null;
        mCameraResizeView = null;
    }

    /**
     * Fails the resize only if no new-size frame was claimed. Clearing the processing flag here
     * also stops a late frame from reporting success.
     */
    private void handleResizeTimeout() {
        synchronized (mResizeTimeoutLock) {
            if (!mPreviewSizeChanged.get()) {
                //超时 回调调整失败
                JDCNLogUtils.d(VerifyFaceContants.LOG_TAG, "handleResizeTimeouttttttttttttttttttttttttt");
                if (mCameraResizeView != null) {
                    mChangePreviewSizeProcessing = false;
                    mPreviewSizeChanged.set(false);
                    mCameraResizeView.cameraResizeFaild();

                    // Puts every step timestamp into the report, so it shows how far the resize
                    // got before the 2-second limit.
                    String message = String.format("mResizeEnterTime = %d , mResizeStopPreviewTime1 = %d , mResizeStopPreviewTime = %d , mResizePreviewTime = %d , mResizeStartPreviewTime = %d , mResizePreviewImgGetTime = %d , mFrameNumEndStartPreview = %d",
                            mResizeEnterTime, mResizeStopPreviewTime1, mResizeStopPreviewTime, mResizePreviewTime, mResizeStartPreviewTime, mResizePreviewImgGetTime, mFrameNumEndStartPreview);

                    mTrackerHelper.trackPreviewResizeTimeout(mCameraResizeView.getMVPContext(), message);
                }
            }
        }
    }

    /**
     * Reads the supported sizes fresh from the camera. It tries select16_9 first and falls back to
     * selectPreviewSize; it returns null when the proxy, camera or parameters are missing.
     */
    private Camera.Size reSelectPreviewSize() {
        if (mCameraProxy != null) {
            Camera camera = mCameraProxy.getCamera();
            Camera.Parameters parameters;
            if (camera != null) {
                parameters = camera.getParameters();
                if (parameters != null) {
                    List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
                    Camera.Size size = select16_9(previewSizes);
                    if(size == null) {
                        //16_9 没找到分辨率 那么就选合适的分辨率
                        size = selectPreviewSize(previewSizes);
                    }
                    return size;
                }
            }
        }

        return null;
    }

    /**
     * Does anything only after a new-size frame was claimed. It runs on the worker thread after
     * cameraResizeSuccess, so a failure here can make the view get a failure call after the
     * success call.
     */
    private void resetCameraPreviewSize() {
        if (mCameraProxy != null) {
            if (mPreviewSizeChanged.get()) {
                Camera camera = mCameraProxy.getCamera();
                if (camera != null) {
                    try {
                        camera.stopPreview();
                        Camera.Parameters parameters = camera.getParameters();
                        if (parameters != null) {
                            JDCNLogUtils.d(VerifyFaceContants.LOG_TAG, "resetCameraPreviewSize 重置Camera分辨率 width = " + mSourcePreviewWidth + " , height = " + mSourcePreviewHeight);
                            //恢复camera预览分辨率为原始分辨率
                            parameters.setPreviewSize(mSourcePreviewWidth, mSourcePreviewHeight);
                            camera.setParameters(parameters);
                            camera.setPreviewCallback(mCameraPreviewCallback);
                        }
                        camera.startPreview();
                    } catch (Exception e) {
                        JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "resetCameraPreviewSize", e);
                        if (mCameraResizeView != null) {
                            mCameraResizeView.cameraResizeFaild();
                        }
                    }
                }
            }
        }
    }

    /**
     * Sorts the keys ascending and returns the last, which is the largest ratio. An empty map
     * makes the index -1 and throws, which select16_9 catches and turns into null.
     */
    private static float getMaxKey(Map<Float, Camera.Size> map) {
        Object[] obj = map.keySet().toArray();
        Arrays.sort(obj);
        return (Float) obj[obj.length - 1];
    }

    //宽高比在1到2.3之间 并且最大边小于2000 并且最大边大于300
    private Camera.Size select16_9(List<Camera.Size> previewSizes) {
        try {
            int length = previewSizes.size();
            float sourceScale = mSourcePreviewWidth * 1.0f / mSourcePreviewHeight;//原始分辨率比例
            Map<Float, Camera.Size> scaleMap = new HashMap<>();
            // Scans from the end. For equal ratios the strict width test keeps the narrowest size.
            for (int i = length - 1; i >= 0; i--) {
                Camera.Size cameraSize = previewSizes.get(i);
                // Sizes with zero height are skipped so the ratio never divides by zero.
                if (cameraSize != null && cameraSize.height != 0) {
                    //最大边要小于最大阈值
                    int maxLength = Math.max(cameraSize.height, cameraSize.width);
                    if (maxLength < 2000) {
                        maxLength = Math.max(cameraSize.height, cameraSize.width);
                        if (maxLength > 300) {
                            if ((cameraSize.width * 1.0f / cameraSize.height) >= 1.0f && (cameraSize.width * 1.0f / cameraSize.height) <= 2.3) {
                                float scale = cameraSize.width * 1.0f / cameraSize.height;
                                if (!scaleMap.containsKey(scale)) {
                                    //保存宽高比到map中
                                    scaleMap.put(scale, cameraSize);
                                } else {
                                    //选最小的
                                    if (scaleMap.get(scale) != null) {
                                        if (scaleMap.get(scale).width > cameraSize.width) {
                                            //找到同宽高比 但更小的size集合
                                            scaleMap.put(scale, cameraSize);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            //移除和原始分辨率宽高比相同的选项
            for (Iterator<Float> it = scaleMap.keySet().iterator(); it.hasNext(); ) {
                Float cur = it.next();
                // The Float key is unboxed and compared exactly, so only bit-identical ratios are
                // removed.
                if (cur == sourceScale) {
                    //移除和原始分辨率宽高比相同的选项
                    it.remove();
                }
            }

            // The copy is taken after the exact-ratio removal but before the 1.3 filter, so the
            // fallback still excludes the source ratio.
            Map<Float, Camera.Size> noSuprotedSourceScaleMap = new HashMap<>();
            noSuprotedSourceScaleMap.putAll(scaleMap);
            //移除和原始分辨率宽高比之比小于等于1.3的选项
            int threshold = 1;
            for (Iterator<Float> it = scaleMap.keySet().iterator(); it.hasNext(); ) {
                Float cur = it.next();
                // Larger over smaller makes the test symmetric: 1.778 against 1.333 gives 1.333
                // and is kept.
                if ((Math.max(sourceScale, cur) / Math.min(sourceScale, cur)) <= 1.3) {
                    //移除和原始分辨率之比小于等于1.3的选项
                    it.remove();
                }
            }
            if (scaleMap.size() != 0) {
                List<Float> curScaleList = new ArrayList<>();
                for (Map.Entry e : scaleMap.entrySet()) {
                    curScaleList.add((Float) e.getKey());
                }

                //针对1.3取随机。。。。。。。。。
                Random random = new Random();
                // With n keys the bound is n-1 when that exceeds 1, otherwise 1. The index is 0
                // for one or two keys and ranges over 0..n-2 for three or more.
                return scaleMap.get(curScaleList.get(random.nextInt(curScaleList.size() - 1 > 1 ? (curScaleList.size() - 1) : threshold)));
            } else {
                // No ratio was far enough away, so the widest remaining ratio is used; an empty
                // map throws and the method returns null.
                return noSuprotedSourceScaleMap.get(getMaxKey(noSuprotedSourceScaleMap));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The first size under the height limit that differs from the source becomes the seed. Any
     * later size whose ratio is further from sourceScale replaces it. A size equal to the source
     * has distance 0, so it can never replace the seed.
     */
    private Camera.Size selectCameraSize(List<Camera.Size> previewSizes, float sourceScale, int maxLength) {
        int length = previewSizes.size();
        Camera.Size resultSize = null;
        float curScale = 0f;
        for (int i = 0; i < length; i++) {
            Camera.Size cameraSize = previewSizes.get(i);
            //高要小于最大阈值
            if (cameraSize.height < maxLength) {
                //先选一个非原始分辨率的size
                if (resultSize == null && !(cameraSize.height == mSourcePreviewHeight && cameraSize.width == mSourcePreviewWidth)) {
                    resultSize = cameraSize;
                    //宽高比
                    if (resultSize.height != 0) {
                        curScale = resultSize.width * 1.0f / resultSize.height;
                    }
                } else {
                    if (cameraSize.height != 0) {
                        //选与原始分辨率宽高比相差更大的size
                        if (Math.abs((cameraSize.width * 1.0f / cameraSize.height) - sourceScale) > Math.abs(curScale - sourceScale)) {
                            resultSize = cameraSize;
                            curScale = resultSize.width * 1.0f / resultSize.height;
                        }
                    }
                }
            }
        }

        return resultSize;
    }

    //选合适的分辨率 选不到宽高比相差1.3以上的 就给最后一次选出的分辨率
    private Camera.Size selectPreviewSize(List<Camera.Size> previewSizes) {
        float sourceScale = mSourcePreviewWidth * 1.0f / mSourcePreviewHeight;
        int[] thresholdsArr = {1000, 2000};
        Camera.Size resultSize = null;
        int thresholdsCount = 2;
        for (int i = 0; i < thresholdsCount; i++) {
            resultSize = selectCameraSize(previewSizes, sourceScale, thresholdsArr[i]);
            if (resultSize != null && resultSize.height != 0) {
                float curScale = resultSize.width * 1.0f / resultSize.height;
                float scale;
                if (curScale > sourceScale) {
                    scale = curScale / sourceScale;
                } else {
                    scale = sourceScale / curScale;
                }

                if (scale >= 1.3) {
                    JDCNLogUtils.d(VerifyFaceContants.LOG_TAG, "ssssssssssssuitScale = " + scale);
                    break;
                }
            }
        }
        return resultSize;
    }

    /**
     * Each call resets the timing fields and restarts the resize.
     */
    public void changePreviewSize(FsCameraProxy cp) {
        this.mCameraProxy = cp;

        mResizeEnterTime = 0;
        mResizeStopPreviewTime = 0;
        mResizePreviewTime = 0;
        mResizeStartPreviewTime = 0;
        mResizePreviewImgGetTime = 0;

        mResizeEnterTime = System.currentTimeMillis();
        mPreviewSizeChanged.set(false);//设置为false 当收到新尺寸的预览帧后再置为true
        // Armed before the null checks, so a missing proxy or camera is reported through the
        // timeout rather than directly.
        mHandler.sendEmptyMessageDelayed(MSAG_RESIZE_TIMEOUT, RESIZE_TIMEOUT);//发出调整分辨率超时事件
        if (mCameraProxy == null) {
            return;
        }
        Camera camera = mCameraProxy.getCamera();
        if (camera == null) {
            return;
        }
        try {
            // Set before stopPreview so that checkFrameSize counts frames and can claim the first
            // frame of the new size.
            mChangePreviewSizeProcessing = true;
            mResizeStopPreviewTime1 = System.currentTimeMillis();
            camera.stopPreview();
            mResizeStopPreviewTime = System.currentTimeMillis();

            Camera.Parameters cameraParameters = camera.getParameters();
            List<Camera.Size> previewSizes = cameraParameters.getSupportedPreviewSizes();
            try {
                // Guarded separately so a tracking failure does not abort the resize.
                mTrackerHelper.trackerSupportList(mCameraResizeView.getMVPContext(), previewSizes);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Example: with lock_preview_rule_count 5, a camera listing 4 sizes gets the locked
            // size without any search.
            if (perform_get_support_preview_size && previewSizes.size() <= lock_preview_rule_count) {
                mReselectWidth = lock_camera_preview_width;
                mReselectHeight = lock_camera_preview_height;
                cameraParameters.setPreviewSize(mReselectWidth, mReselectHeight);
                camera.setParameters(cameraParameters);
                camera.setPreviewCallback(mCameraPreviewCallback);
                mResizePreviewTime = System.currentTimeMillis();
                camera.startPreview();
                mFrameNumEndStartPreview = 0;
                mResizeStartPreviewTime = System.currentTimeMillis();
                if (mCameraResizeView != null) {
                    mTrackerHelper.trackPreviewResize(mCameraResizeView.getMVPContext(), mReselectWidth, mReselectHeight);
                }
            } else {
                // reSelectPreviewSize reads parameters again from the camera; the chosen size is
                // applied through cameraParameters.
                Camera.Size reSelectPreviewSize = reSelectPreviewSize();
                if (reSelectPreviewSize != null) {
                    mReselectWidth = reSelectPreviewSize.width;
                    mReselectHeight = reSelectPreviewSize.height;
                    cameraParameters.setPreviewSize(mReselectWidth, mReselectHeight);
                    camera.setParameters(cameraParameters);
                    camera.setPreviewCallback(mCameraPreviewCallback);
                    mResizePreviewTime = System.currentTimeMillis();
                    camera.startPreview();
                    mFrameNumEndStartPreview = 0;
                    mResizeStartPreviewTime = System.currentTimeMillis();
                    if (mCameraResizeView != null) {
                        mTrackerHelper.trackPreviewResize(mCameraResizeView.getMVPContext(), mReselectWidth, mReselectHeight);
                    }
                } else {
                    //没找到合适的分辨率
                    cameraParameters.setPreviewSize(mSourcePreviewWidth, mSourcePreviewHeight);
                    camera.setParameters(cameraParameters);
                    camera.setPreviewCallback(mCameraPreviewCallback);
                    mResizePreviewTime = System.currentTimeMillis();
                    camera.startPreview();
                    mFrameNumEndStartPreview = 0;
                    mResizeStartPreviewTime = System.currentTimeMillis();
                    if (mCameraResizeView != null) {
                        mTrackerHelper.trackPreviewResize(mCameraResizeView.getMVPContext(), -1,-1);
                    }
                    // The catch below cancels the pending timeout message before reporting
                    // failure, so handleResizeTimeout does not report it a second time.
                    throw new Exception();
                }
            }
        } catch (Exception e) {
            // Also catches failures from stopPreview, getParameters and setParameters, for example
            // a size the camera rejects, so each of them cancels the timeout and reports a single
            // failure.
            JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "changePreviewSize", e);
            mHandler.removeMessages(MSAG_RESIZE_TIMEOUT);
            if (mCameraResizeView != null) {
                mCameraResizeView.cameraResizeFaild();
            }
        }
    }

    /**
     * Returns null for ordinary frames and JDCNSize.zeroSize() when it claims the resize frame.
     * When resizing is disabled and an unexpected new-size frame arrives, it returns the camera's
     * current preview size.
     */
    public JDCNSize checkFrameSize(final byte[] fBytes, Camera camera) {
        if (mChangePreviewSizeProcessing) {
            mFrameNumEndStartPreview++;
        }
        JDCNSize jdcnSize = null;
        if (fBytes != null) {
            // A YUV 4:2:0 frame takes width*height*3/2 bytes (1280x720 gives 1,382,400). The size
            // check against the source avoids matching when the new and source sizes give the same
            // length.
            if (mCameraProxy != null && fBytes.length == mReselectWidth * mReselectHeight * 3 / 2 && (camera.getParameters().getPreviewSize().width != mSourcePreviewWidth || camera.getParameters().getPreviewSize().height != mSourcePreviewHeight)) {
                mResizePreviewImgGetTime = System.currentTimeMillis();
                JDCNLogUtils.d(VerifyFaceContants.LOG_TAG, "改变了分辨率！！！！");
                boolean resizeWon;
                synchronized (mResizeTimeoutLock) {
                    // Only the first matching frame of an active resize wins; every later frame,
                    // or any frame after a timeout, loses.
                    resizeWon = mChangePreviewSizeProcessing && mPreviewSizeChanged.compareAndSet(false, true);
                }
                if (!resizeWon) {//分辨率没在改变中 或 分辨率改变回调已调用过
                    if (mCameraResizeView != null) {

                        mTrackerHelper.trackChangePreviewFaild(mCameraResizeView.getMVPContext(), "mChangePreviewSizeProcessing = " + mChangePreviewSizeProcessing + " , mPreviewSizeChanged = " + mPreviewSizeChanged);
                    }
                    if (mCameraProxy.getCamera() != null) {
                        // With resizing disabled, the mismatched frame is tracked and its real
                        // size returned, so the caller can tell it apart from the configured size.
                        if (!mChangePreviewSizeEnable) {
                            JDCNLogUtils.d(VerifyFaceContants.LOG_TAG, "命中分辨率错误");
                            //分辨率不合法 非正常帧打点信息
                            //当前camera设置的预览分辨率
                            Camera.Parameters curParameters = mCameraProxy.getCamera().getParameters();
                            if (curParameters != null) {
                                Camera.Size cameraSize = curParameters.getPreviewSize();
                                if (cameraSize != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject();
                                        PolicyConfigForServer.Extra policyExtra = VerityFaceEngine.getInstance().getPolicyConfigForServer().extra;
                                        if(policyExtra != null && policyExtra.userId != null) {
                                            jsonObject.put("pin", policyExtra.userId);
                                        }

                                        jsonObject.put("p_Code", "face");
                                        jsonObject.put("source_width", mCameraProxy.getmPreviewWidth());
                                        jsonObject.put("source_height", mCameraProxy.getmPreviewHeight());
                                        jsonObject.put("camera_width", cameraSize.width);
                                        jsonObject.put("camera_height", cameraSize.height);

                                        if (mCameraResizeView != null) {
                                            Context context = mCameraResizeView.getMVPContext();
                                            if (context != null) {
                                                IdentityTracker.tracker(context, "preview_size_change", jsonObject);
                                            }
                                        }

                                    } catch (Exception e) {

                                    }

                                    // Returned even when building or sending the tracking data
                                    // threw.
                                    return new JDCNSize(cameraSize.width, cameraSize.height);
                                }
                            }
                        }
                    }
                } else {//分辨率改变中 首次收到新分辨率的预览帧
                    synchronized (mResizeTimeoutLock) {
                        // Removes the pending timeout, and any other message on this handler, so
                        // the timeout cannot also fail this resize.
                        mHandler.removeCallbacksAndMessages(null);
                    }
                    if (mCameraResizeView != null) {
                        // JPEG encoding runs off the frame thread. The image is stored in
                        // IntentMemoryData.resizeImg before cameraResizeSuccess so the view can
                        // read it there.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();

                                //顺时针旋转
                                FsCameraProxy cameraProxy = mCameraProxy;
                                if (cameraProxy == null) {
                                    return;
                                }
                                // Encoded at quality 80, at full reselected size, rotated by the
                                // proxy's preview degrees.
                                IntentMemoryData.resizeImg = (JDCNImageUtils.yuv2JpegRotaingWithoutMirror(fBytes, mReselectWidth, mReselectHeight, 80, mReselectWidth, mReselectHeight, cameraProxy.getDegrees_for_pre()));
                                try {
                                    if (mCameraResizeView != null) {
                                        mCameraResizeView.cameraResizeSuccess();
                                    }
                                    // Cleared before the reset, which restores the source size
                                    // because mPreviewSizeChanged is now true.
                                    mChangePreviewSizeProcessing = false;
                                    resetCameraPreviewSize();
                                } catch (Exception e) {
                                    if (mCameraResizeView != null) {
                                        mCameraResizeView.cameraResizeFaild();
                                    }
                                }
                            }
                        }.start();
                    }
                    // Tells the caller that this frame was used for the resize.
                    jdcnSize =  JDCNSize.zeroSize();
                }
            }
        }

        return jdcnSize;
    }

    /**
     * Callback interface from presenter to view.
     */
    public interface CameraResizeView extends MVPView {
        //分辨率调整成功
        void cameraResizeSuccess();

        //分辨率调整失败
        void cameraResizeFaild();
    }


    /**
     * True from the start of changePreviewSize until the worker thread finishes or the timeout
     * fires.
     */
    public boolean isChangePreviewSizeProcessing() {
        return mChangePreviewSizeProcessing;
    }

    public boolean isChangePreviewSizeEnable() {
        return mChangePreviewSizeEnable;
    }

    /**
     * Must run before changePreviewSize: the source size drives the ratio filters, exact-match
     * removal and the later restore. A zero source height makes sourceScale infinite or NaN.
     * Example: 640x480 gives 460,800 source bytes.
     */
    public void setCameraParams(FsCameraProxy mCameraProxy, Camera.PreviewCallback mCameraPreviewCallback) {
        this.mCameraProxy = mCameraProxy;
        this.mSourcePreviewWidth = mCameraProxy.getmPreviewWidth();
        this.mSourcePreviewHeight = mCameraProxy.getmPreviewHeight();
        this.mCameraPreviewCallback = mCameraPreviewCallback;
        this.mSourcePreviewBytesSize = this.mSourcePreviewWidth * this.mSourcePreviewHeight * 3 / 2;
    }
}
