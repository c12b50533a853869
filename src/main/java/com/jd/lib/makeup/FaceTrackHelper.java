/*
 * Connects the camera preview to the face tracker. NV21 frames go to the JFaceTracing singleton,
 * and each result returns through the callback that start() registers. Each result is timed and
 * passed to the optional quick-result and detailed-result listeners. It is then reduced to the
 * first face's points, angles, scale and box, and handed to the GLRender for drawing. The
 * GLRender's camera info is shared state: frames cannot be submitted, and listeners are not
 * notified, until it is set. start() must come before results arrive, stop() detaches the
 * callback, and release() frees the tracker.
 */
package com.jd.lib.makeup;

import androidx.annotation.Nullable;

import com.jd.aibdp.jface.JFaceTracing;
import com.jd.aibdp.jface.bean.FaceInfo;
import com.jd.aibdp.jface.bean.FaceResult;
import com.jd.aibdp.jface.face.FaceResultCallback;
import com.jd.lib.makeup.utils.FpsHelper;
import com.jd.lib.makeup.utils.Logger;

import java.util.List;

/**
 * 非线程安全
 * 第三方应该操作 所有操作 要使用同一线程
 */

public class FaceTrackHelper {

    private static final String TAG = "FaceTrackHelper";
    private final GLRender glRender;
    /**
     * Stays null with the one-argument constructor, and then the detailed result listener is never
     * called.
     */
    private CameraManager mCameraManager;
    private FaceTrackListener faceTrackListener;
    private FacetrackResultListener mFacetrackResultListener;
    private FpsHelper mFpsHelper;
    /**
     * Running sum of algorithm run time and the number of results, used only for the logged
     * average; the average is integer division, so 90 over 3 results logs 30.
     */
    private long allTime;
    private long count;
    private final FaceResultCallback faceResultCallback = new FaceResultCallback() {
        @Override
        public final void onRecognized(@Nullable FaceResult result) {
            if (result == null) return;
            count ++;
            allTime += result.getAlgorithmRunTime();
            Logger.d(TAG + ":facetracker run time:" + result.getAlgorithmRunTime()+" avg:"+allTime +"/"+count+"="+allTime/count);

            // notify track result
            notifyFaceTrack(result);

            //notify detect result
            notifyFacetrackResult(result);

            // Defaults used when no face is usable: zero angles, scale 0.5, and a zeroed box array
            // of four floats per reported face.
            float[] shape = null,angle;
            float scale,rects[];
            angle = new float[]{0, 0,0};
            scale = 0.5f;
            rects = new float[4 * result.getFaceNumber()];
            // When faces are reported and the list is non-null, only the first face is used; if
            // that entry is null, shape stays null and GLRender skips drawing that frame. With no
            // faces or no list, an empty shape is sent, so drawing still runs with zero points.
            if(result.getFaceNumber() > 0 && result.getFaceInfo() != null) {
                FaceInfo faceInfo = result.getFaceInfo().get(0);
                if (faceInfo != null) {
                    shape = faceInfo.getPoint();
                    angle[0] = faceInfo.getPch();
                    angle[1] = faceInfo.getRoll();
                    angle[2] = faceInfo.getYaw();
                    scale = faceInfo.getScall();
                    rects = new float[]{faceInfo.getX(), faceInfo.getY(), faceInfo.getWidth(), faceInfo.getHeight()};
                }
            }else {
                shape = new float[0];
            }


            // Queues the values onto the GL thread; this callback itself does no GL work.
            glRender.updateResults(result.getFaceImg(),shape,angle,scale, rects);
            // Marks one processed result for the FPS counter, and only if an FPS listener was ever
            // set.
            if( mFpsHelper != null) mFpsHelper.mark();
        }

        //通知快速定位结果
        private void notifyFaceTrack(@Nullable FaceResult result) {
            if(faceTrackListener == null) return;
            // Both notifiers stay silent until the renderer has camera info.
            if(glRender.getCameraInfo() == null) return;
            faceTrackListener.onFaceTrack(result.getFaceInfo());
        }

        //通知详细检测结果
        private void notifyFacetrackResult(FaceResult result) {
            if(mFacetrackResultListener == null || mCameraManager == null) return;

            if(glRender.getCameraInfo() == null) return;
            mFacetrackResultListener.onFacetrackResult(result,mCameraManager);
        }
    };


    public FaceTrackHelper(GLRender glRender) {
        this.glRender = glRender;

    }

    public FaceTrackHelper(GLRender glRender, CameraManager cameraManager){
        this.glRender = glRender;
        this.mCameraManager = cameraManager;
    }

    /**
     * @param data YUV NV21
     */
    public void faceTraceProcessor(byte[] data) {
        if (data == null) return;
        CameraInfo cameraInfo = glRender.getCameraInfo();
        // Height is passed before width, the same landscape order that GLRender uses for the Y
        // texture upload; camera info must already be set. Results arrive asynchronously through
        // faceResultCallback.
        JFaceTracing.getInstance().getJFaceTrace(data, cameraInfo.getHeight(), cameraInfo.getWidth()
                , cameraInfo.getOrientation(), cameraInfo.getFlip());
    }


    /**
     * 释放人脸识别资源
     */
    public void release() {
        Logger.d(TAG + ":release() ");
        JFaceTracing.getInstance().release();
    }

    public void setFaceTrackListener(FaceTrackListener faceTrackListener) {
        this.faceTrackListener = faceTrackListener;
    }

    public void setFacetrackResultListener(FacetrackResultListener listener){
        this.mFacetrackResultListener = listener;
    }

    public void setFpsFreshedListener(FpsHelper.FpsFreshedListener listener){
        // Created lazily with the first listener; later calls only replace the listener.
        if (mFpsHelper == null) mFpsHelper = new FpsHelper(10);
        mFpsHelper.setListener(listener);
    }
    /**
     * 开启人脸识别，返回结果请设置 {@link #setFaceTrackListener(FaceTrackListener)}
     */
    public void start() {
        Logger.d(TAG + ":start() faceResultCallback:" + faceResultCallback);
        JFaceTracing.getInstance().setFaceResultCallBack(faceResultCallback);
    }


    /**
     * 关闭人脸识别
     */
    public void stop() {
        Logger.d(TAG + ":stop() ");
        // With the callback cleared, later results reach neither the listeners nor the renderer.
        JFaceTracing.getInstance().setFaceResultCallBack(null);
    }


    //快速识别
    public interface FaceTrackListener {
        void onFaceTrack(List<FaceInfo> info);
    }

    //详细识别
    public interface FacetrackResultListener{
        void onFacetrackResult(FaceResult result,CameraManager cameraManager);
    }
}
