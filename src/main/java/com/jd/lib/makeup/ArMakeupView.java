/*
 * Camera preview view for face-tracked makeup, rendered with OpenGL ES 3.0. The surface callbacks
 * drive the camera: creation opens it, starts face tracking and passes its size and orientation to
 * the renderer; a size change restarts the preview; destruction closes it. Each preview frame goes
 * first to the face tracker, then to every registered frame listener in insertion order. Tracking
 * results are forwarded to the focus listener. The surface callback is registered only while the
 * view is attached to a window.
 */
package com.jd.lib.makeup;

import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.jd.aibdp.jface.bean.FaceResult;
import com.jd.lib.makeup.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class ArMakeupView extends GLSurfaceView {

    private static final String TAG = "ArMakeupView";
    /**
     * 相机管理
     */
    private final CameraManager cameraManager = new CameraManager();

    /**
     * 人脸追踪管理
     */
    private final FaceTrackHelper mFaceTrackHelper;


    /**
     * SurfaceHolder的监听
     */
    private final SurfaceHolder.Callback mCallback = new SurfaceHolder.Callback() {

        @Override
        public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            Logger.d("ArMakeupView:SurfaceHolder surfaceChanged()");
            // Runs after surfaceCreated and again on each size change. startPreview stops any
            // running preview first and does nothing if the camera failed to open.
            cameraManager.startPreview();
        }

        @Override
        public final void surfaceCreated(SurfaceHolder surfaceHolder) {
            Logger.d("ArMakeupView:SurfaceHolder surfaceCreated()");
            // Order matters: startCamera sets the width, height and orientation that getCameraInfo
            // reads, so the renderer receives zeros for them if opening failed.
            cameraManager.startCamera();
            mFaceTrackHelper.start();
            glRender.setCameraInfo(cameraManager.getCameraInfo());
        }

        @Override
        public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            Logger.d("ArMakeupView:SurfaceHolder surfaceDestroyed()");
            // Only the camera is closed here; the face tracking started in surfaceCreated is not
            // stopped.
            cameraManager.closeCamera();
        }
    };

    /**
     * OpenGL的绘制
     */
    private final GLRender glRender;
    /**
     * 每一帧数据监听
     */
    private List<Camera.PreviewCallback> mNewFrameListeners;
    /**
     * 聚焦
     */
    private OnFocusListener mOnFocusListener;

    /**
     * 创建控件
     */
    public ArMakeupView(Context context) {
        this(context, null);
    }

    /**
     * 创建控件
     */
    public ArMakeupView(Context context, AttributeSet attrs) {
        super(context, attrs);


        // Created first because the face tracker below takes it as an argument and setRenderer
        // needs it at the end of the constructor.
        glRender = new GLRender(this);
        //初始化render
        glRender.init();

        mNewFrameListeners = new ArrayList<Camera.PreviewCallback>();


        // Tracking results are passed to mOnFocusListener, which is read when each result arrives,
        // so a listener set later still receives them.
        mFaceTrackHelper = new FaceTrackHelper(glRender, cameraManager);
        mFaceTrackHelper.setFacetrackResultListener(new FaceTrackHelper.FacetrackResultListener() {
            @Override
            public void onFacetrackResult(FaceResult faceResult, CameraManager cameraManager) {
                if (mOnFocusListener != null) mOnFocusListener.onFocus(faceResult, cameraManager);
            }
        });

        // Runs for every preview frame. Face tracking sees the data array before any listener
        // does, and the listeners get the same array after the tracker returns.
        cameraManager.setPreviewCallback(new Camera.PreviewCallback() {

            @Override
            public void onPreviewFrame(final byte[] data, final Camera camera) {
                //美妆人脸识别
                mFaceTrackHelper.faceTraceProcessor(data);

                for (Camera.PreviewCallback newFrameListener : mNewFrameListeners) {
                    // A null listener can be added through addNewFrameListener; it is skipped
                    // here.
                    if (newFrameListener != null) {
                        newFrameListener.onPreviewFrame(data, camera);
                    }
                }
            }
        });


        //使用OpenGL ES 3.0
        setEGLContextClientVersion(3);
        //OpenGL ES的配置
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        //设置渲染器
        setRenderer(glRender);
        //RENDERMODE_CONTINUOUSLY不停渲染,RENDERMODE_WHEN_DIRTY 需要时渲染
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    /**
     * 添加帧数据观察者
     */
    public void addNewFrameListener(final Camera.PreviewCallback listener) {
        // Each listener is stored once, compared with equals, and then receives every preview
        // frame after face tracking.
        Logger.d("ArMakeupView:addNewFrameListener()");
        if (!mNewFrameListeners.contains(listener)) {
            mNewFrameListeners.add(listener);
        }
    }

    public FaceTrackHelper getFaceTrackHelper() {
        return mFaceTrackHelper;
    }

    /**
     * 获取OpenGLES的render实现
     *
     * @return lib的OpenGLES实现
     */
    public GLRender getGlRender() {
        return glRender;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.d("ArMakeupView:onAttachedToWindow()");
        // Added on attach and removed on detach, so surface events reaching a detached view do not
        // open or close the camera.
        getHolder().addCallback(mCallback);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.d("ArMakeupView:onDetachedFromWindow()");
        getHolder().removeCallback(mCallback);
    }

    /**
     * 释放资源
     */
    public void release() {
        // Closes the camera before releasing the renderer. Calling this again is harmless for the
        // camera, because closeCamera returns early once no camera is open.
        Logger.d("ArMakeupView:release()");
        if (cameraManager != null) cameraManager.closeCamera();
        if (glRender != null) glRender.release();
    }

    /**
     * 删除帧数据监听
     */
    public void removeNewFrameListener(final Camera.PreviewCallback listener) {
        Logger.d("ArMakeupView:removeNewFrameListener()");
        // Removes one matching entry; a listener that was never added is ignored.
        if (mNewFrameListeners.contains(listener)) {
            mNewFrameListeners.remove(listener);
        }
    }

    /**
     * 设置聚焦监听
     */
    public void setOnFocusListener(OnFocusListener listener) {
        this.mOnFocusListener = listener;
    }
}
