/*
 * Renders the camera preview with makeup on a GLSurfaceView. Each NV21 frame is uploaded as a Y
 * texture and an interleaved UV texture and drawn into an offscreen frame buffer. That buffer's
 * texture goes to the native JdArMakeup library, which draws the made-up image with the latest
 * face points onto the surface's default frame buffer. Tracking results, rectangle toggles, makeup
 * changes and release are queued onto the GL thread, so GL and native state are touched there.
 * setCameraInfo() must come before the surface is created, because load() takes every size from
 * it.
 */
package com.jd.lib.makeup;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import com.jd.lib.makeup.profile.BaseMakeupProfile;
import com.jd.lib.makeup.utils.GLTools;
import com.jd.jdfacetracker.JdArMakeup;
import com.jd.lib.makeup.utils.Logger;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.json.JSONException;

public class GLRender implements GLSurfaceView.Renderer {
    private static final String TAG = "ArMakeupView";
    private final GLSurfaceView glSurfaceView;

    /**
     * Native makeup handle; -1 means not loaded, which is what isReady() tests and what
     * releaseNow() restores.
     */
    private int mMakeupLibHandle = -1;
    private FrameBuffer mFrameBuffer;


    /**
     * Latest tracking values, written only inside queued runnables and read by doDrawFrame on the
     * GL thread.
     */
    private byte[] mYuvData;
    private float[] mLastShape;
    private float[] mRotateMat = new float[16];
    private float[] mAngles = new float[3],mRects;
    private float mScale = 0.5f;
    private CameraInfo mCameraInfo;
    private TackPictureHelper mTackPictureHelper;
    private final YUVCameraRender mYUVCameraRender;
    private RectLineRender mRectLineRender;
    private int mAnimationHandle = -1;
    private int mGlassHandle = -1;
    private int mMouthTypeDetectorHandle;
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    /**
     * Frame buffer that was bound when the surface was created; it is -1 until load() reads it.
     */
    private int mDefaultFbo;
    private boolean mShowRect;

    /**
     * Attaches an extra native renderer to the makeup handle with its own numeric slot; unlike the
     * other native calls, it runs on the caller's thread without queuing.
     */
    public void applySkinRender(int handle) {
        JdArMakeup.applyExtendRender(mMakeupLibHandle, handle, 27);
    }

    public interface OnReadyListener{
        void onReady();
    }
    private OnReadyListener onReadyListener;


    public interface OnMouthTypeDetectedListener{
        boolean onMouthTypeDetected(int type);
    }
    private OnMouthTypeDetectedListener onMouthTypeDetectedListener;

    public GLRender(GLSurfaceView glSurfaceView) {
        this.glSurfaceView = glSurfaceView;
        mYUVCameraRender = new YUVCameraRender();
        mRectLineRender = new RectLineRender();
    }

    /**
     * 初始化
     */
    public void init() {
        Logger.d(TAG + ":init()");
        // The animation, glass and mouth-type handles are created only when that library is
        // loaded, and load() attaches them under the same condition.
        if (InitHelper.isLoadFrostfireLib()) {
            try {
                final AssetManager assetManager = glSurfaceView.getContext().getAssets();
                if(assetManager != null) {
                    mAnimationHandle  = JdArMakeup.arAnimationCreate(assetManager);

                    mGlassHandle = JdArMakeup.arGlassCreate(assetManager);
                }
                // The native detector calls back by method name, so onMouthTypeDetected must keep
                // that name and its signature.
                mMouthTypeDetectorHandle = JdArMakeup.mouthTypeDetectorCreate(this, "onMouthTypeDetected");
            }catch (UnsatisfiedLinkError error){
                onCallJniMethodError(error,"init");
            }
        }
        mDefaultFbo = -1;
    }

    /**
     * 加载
     */
    public void load() {
        Logger.d(TAG + ":load()");
        int[] defaultFrameBuffer = new int[1];
        //obtain Default FrameBuffer Object
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, defaultFrameBuffer, 0);
        // Kept so doDrawFrame can switch from the offscreen frame buffer back to the surface's own
        // target.
        mDefaultFbo = defaultFrameBuffer[0];


        // A surface re-creation reloads. The earlier resources are released here, before this
        // load creates new ones.
        if (isReady()) {
            releaseNow();
        }
        //初始化渲染核心
        int width = mCameraInfo.getWidth();
        int height = mCameraInfo.getHeight();
        mYUVCameraRender.width = width;
        mYUVCameraRender.height = height;
        mYUVCameraRender.program = GLTools.createProgram(mYUVCameraRender.vertexShader, mYUVCameraRender.fragmentShader);
        mYUVCameraRender.yTextureLocation = GLES20.glGetUniformLocation(mYUVCameraRender.program, "y_texture");
        mYUVCameraRender.uvTextureLocation = GLES20.glGetUniformLocation(mYUVCameraRender.program, "uv_texture");
        mYUVCameraRender.mvpMatrixLocation = GLES20.glGetUniformLocation(mYUVCameraRender.program, "u_MVPMatrix");
        mYUVCameraRender.flipLocation = GLES20.glGetUniformLocation(mYUVCameraRender.program, "u_flit");
        mYUVCameraRender.positionLocation = GLES20.glGetAttribLocation(mYUVCameraRender.program, "a_Position");
        mYUVCameraRender.texCoordLocation = GLES20.glGetAttribLocation(mYUVCameraRender.program, "a_TexCoordinate");
        GLES20.glGenBuffers(1, mYUVCameraRender.vertexBuffers, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mYUVCameraRender.vertexBuffers[0]);
        // 64 bytes is four vertices of four floats (x, y, u, v) at 4 bytes each, which matches the
        // 16-byte stride and the 8-byte texture offset used in doDrawFrame.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, 64, mYUVCameraRender.vertexData, GLES20.GL_STATIC_DRAW);
        mYUVCameraRender.yTextureId = GLTools.generateTexture();
        mYUVCameraRender.uvTextureId = GLTools.generateTexture();
        mYUVCameraRender.initialized = true;
        // NV21 sizes: for width 720 and height 1280, the Y plane is 921,600 bytes and the UV plane
        // is 460,800.
        mYUVCameraRender.yBuffer = ByteBuffer.allocateDirect(mYUVCameraRender.width * mYUVCameraRender.height);
        mYUVCameraRender.uvBuffer = ByteBuffer.allocateDirect(mYUVCameraRender.width * mYUVCameraRender.height / 2);
        int orientation = mCameraInfo.getOrientation();
        Matrix.setIdentityM(mYUVCameraRender.mvpMatrix, 0);
        // Rotates the quad about the z axis by the camera orientation, in degrees.
        Matrix.rotateM(mYUVCameraRender.mvpMatrix, 0, orientation, 0.0f, 0.0f, 1.0f);

        //初始化边框渲染
        mRectLineRender.initGL(mCameraInfo.getWidth(), mCameraInfo.getHeight());

        //旋转
        Matrix.setIdentityM(mRotateMat, 0);
        Matrix.scaleM(mRotateMat, 0, 1, -1, 1);//转颠倒



        // Offscreen target that the camera quad is drawn into; its texture becomes the makeup
        // library's input.
        mFrameBuffer = new FrameBuffer(mCameraInfo.getWidth(),mCameraInfo.getHeight());
        try {
            // The native side loads its images by calling loadTexture on this object by name, so
            // that method must keep its name and signature.
            mMakeupLibHandle = JdArMakeup.init(this, "loadTexture", mCameraInfo.getWidth(), mCameraInfo.getHeight());
            if(InitHelper.isLoadFrostfireLib()) {
                JdArMakeup.applyExtendRender(mMakeupLibHandle, mGlassHandle,25);
                JdArMakeup.applyExtendRender(mMakeupLibHandle, mAnimationHandle,26);
                JdArMakeup.applyExtendRender(mMakeupLibHandle, mMouthTypeDetectorHandle,28);
            }
        }catch (UnsatisfiedLinkError error){
            onCallJniMethodError(error,"load");
        }
        // The listener fires on the GL thread after every load, including reloads after the
        // surface is re-created.
        if(onReadyListener != null){
            Logger.d(TAG + "onReadyListener.onReady();");
            onReadyListener.onReady();
        }
    }

    /**
     * 设置 里面所有方法均在 GLThread 运行
     *
     * @param data    data
     * @param shape   shape
     * @param angle   angle
     * @param scale   scale
     * @param rects   rects
     */
    void updateResults(byte[] data, float[] shape, float[] angle, float scale, float[] rects) {
        Logger.d(TAG + ":updateResults() data=" + mYuvData + " shape=" + shape + " angle=" + angle + " scale=" + scale + " rects=" + rects);
        // Called from the tracker's thread; the values are stored on the GL thread before a render
        // is requested, so doDrawFrame sees them as one set.
        queueEvent(new Runnable() {
            @Override
            public final void run() {
                mLastShape = shape;
                mAngles = angle;
                mScale = scale;
                mYuvData = data;
                mRects = rects;
                mRects = rects;
                requestRender();
            }
        });
    }

    private void queueEvent(Runnable runnable){
        if(glSurfaceView != null){
            glSurfaceView.queueEvent(runnable);
        }
    }

    private void requestRender(){
        if(glSurfaceView != null){
            glSurfaceView.requestRender();
        }
    }


    /**
     * 获取 GLThread 绘制 相关信息
     */
    public CameraInfo getCameraInfo(){
        return mCameraInfo;
    }
    public void setCameraInfo(CameraInfo info) {
        Logger.d(TAG + ":setCameraInfo():: cameraInfo = " + info);
        // Compares references only. Sizes from new info take effect at the next load(), but the
        // flip flag is read on every frame.
        if (mCameraInfo != info) {
            mCameraInfo = info;
        }
    }

    public void setOnMouthTypeDetectedListener(OnMouthTypeDetectedListener listener){
        this.onMouthTypeDetectedListener = listener;
    }
    public void setOnReadyListener(OnReadyListener listener){
        onReadyListener = listener;
    }

    /**
     * 是否已经准备好
     *
     * @return ready
     */
    private boolean isReady() {
        return mMakeupLibHandle != -1;
    }


    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Logger.d(TAG + ":onSurfaceCreated()");
        if(gl != null) {
            gl.glClearColor(0, 0, 0, 0);
        }
        // Because resources are built here, a re-created surface rebuilds them through load().
        this.load();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        Logger.d(TAG + ":onSurfaceChanged() width:" + width + " height:" + height);
        // Stored for the native onDraw; the camera quad keeps its own viewport sized to the
        // camera.
        setSurfaceSize(width,height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        doDrawFrame();
    }

    public void setSurfaceSize(int width, int height) {
        mSurfaceWidth = width;
        mSurfaceHeight = height;
    }


    public void release() {
        Logger.d(TAG + ":release() ");
        // Queued so that GL objects and the native handle are freed on the GL thread.
        queueEvent(new Runnable() {
            @Override
            public final void run() {
                releaseNow();
            }
        });
    }

    private void releaseNow() {
        try{
            JdArMakeup.uninit(mMakeupLibHandle);
        }catch (UnsatisfiedLinkError error){
            onCallJniMethodError(error,"uninit");
        }
        // Marks the renderer not ready, so doDrawFrame returns early until the next load().
        mMakeupLibHandle = -1;
        if (mTackPictureHelper != null) {
            mTackPictureHelper.release();
            mTackPictureHelper = null;
        }
        if (mYUVCameraRender.program != -1) {
            GLES20.glDeleteProgram(mYUVCameraRender.program);
            mYUVCameraRender.program = -1;
        }
        if (mYUVCameraRender.vertexBuffers[0] != -1) {
            GLES20.glDeleteBuffers(1, mYUVCameraRender.vertexBuffers, 0);
            mYUVCameraRender.vertexBuffers[0] = -1;
        }
        mYUVCameraRender.initialized = false;
        mRectLineRender.releaseGL();
        Logger.d(TAG + ":release() --->end");
    }

    public void applyRectRender(boolean show) {
        queueEvent(new Runnable() {
            @Override
            public final void run() {
                mShowRect = show;
            }
        });
    }

    public void doDrawFrame() {
        Logger.d(TAG + ":doDrawFrame() mYuvData = "+mYuvData+" mShowRect ="+mShowRect);
        // Nothing is drawn until a first tracking result has arrived and the library is loaded.
        if (mYuvData == null) return;
        if (!isReady()) return;
        //Bind Frame buffer
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffer.fboId);//绘制camera
        // A flip value of 1 sets the u_flit uniform to 1.0; any other value sets it to 0.0.
        boolean flipX = mCameraInfo.getFlip() == 1;
        if (mYUVCameraRender.initialized) {
            GLES20.glViewport(0, 0, mYUVCameraRender.width, mYUVCameraRender.height);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            GLES20.glUseProgram(mYUVCameraRender.program);
            // Y plane, then interleaved UV plane
            mYUVCameraRender.yBuffer.put(mYuvData, 0, mYUVCameraRender.width * mYUVCameraRender.height);
            ((Buffer) mYUVCameraRender.yBuffer).position(0);
            // The UV plane starts right after the Y plane. For 720 by 1280 it is read from offset
            // 921,600 for 460,800 bytes, so each frame must hold at least width*height*3/2 bytes.
            mYUVCameraRender.uvBuffer.put(mYuvData, mYUVCameraRender.width * mYUVCameraRender.height,
                    mYUVCameraRender.width * mYUVCameraRender.height / 2);
            ((Buffer) mYUVCameraRender.uvBuffer).position(0);
            // Y goes on unit 2 and UV on unit 1, matching the sampler uniforms set below; unit 0,
            // which loadTexture uses, is made active again afterwards.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mYUVCameraRender.yTextureId);
            // The camera info keeps the shorter side as width, while the preview frame arrives
            // landscape, in rows of the longer side, so it is uploaded as height x width. The
            // vertical flip is left to the MVP rotation set in load().
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, mYUVCameraRender.height,
                    mYUVCameraRender.width, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, mYUVCameraRender.yBuffer);
            GLES20.glUniform1i(mYUVCameraRender.yTextureLocation, 2);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mYUVCameraRender.uvTextureId);
            // Each LUMINANCE_ALPHA texel holds one byte pair of the interleaved plane, so height/2
            // by width/2 texels cover it: for a 720 by 1280 frame, 640 by 360 texels at 2 bytes
            // each is 460,800 bytes.
            GLES30.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE_ALPHA, mYUVCameraRender.height / 2,
                    mYUVCameraRender.width / 2, 0, GLES20.GL_LUMINANCE_ALPHA, GLES20.GL_UNSIGNED_BYTE,
                    mYUVCameraRender.uvBuffer);
            GLES20.glUniform1i(mYUVCameraRender.uvTextureLocation, 1);
            GLES20.glUniformMatrix4fv(mYUVCameraRender.mvpMatrixLocation, 1, false, mYUVCameraRender.mvpMatrix, 0);
            GLES20.glUniform1f(mYUVCameraRender.flipLocation, flipX ? 1.0f : 0.0f);
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mYUVCameraRender.vertexBuffers[0]);
            // Each vertex takes 16 bytes: the position is at offset 0 and the texture coordinate
            // at offset 8.
            GLES20.glVertexAttribPointer(mYUVCameraRender.positionLocation, 2, GLES20.GL_FLOAT, false, 16, 0);
            GLES20.glVertexAttribPointer(mYUVCameraRender.texCoordLocation, 2, GLES20.GL_FLOAT, false, 16, 8);
            GLES20.glEnableVertexAttribArray(mYUVCameraRender.positionLocation);
            GLES20.glEnableVertexAttribArray(mYUVCameraRender.texCoordLocation);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        }

        try{
            //bind input texture
            JdArMakeup.setInputTexture(mMakeupLibHandle, mFrameBuffer.textureId);

            //bindDefaultFrameBuffer
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mDefaultFbo);


            if (mLastShape != null) {
                // Points are x,y pairs, so a 10-float shape gives 5 points; an empty shape still
                // draws, with zero points.
                JdArMakeup.updateFaceFeaturePoints(mMakeupLibHandle, mLastShape, mLastShape.length / 2, mAngles,mScale);
                JdArMakeup.onDraw(mMakeupLibHandle, mSurfaceWidth, mSurfaceHeight, mRotateMat);


                //Draw rect
                if(mShowRect){
                    mRectLineRender.updateRect(mRects);
                }
            }
        }catch (UnsatisfiedLinkError error){
            onCallJniMethodError(error,"doDrawFrame");
        }
    }

    public void takPicture(TackPictureHelper.Listener listener) {
        // Keeps the handle captured at first use until release() drops the helper.
        if (mTackPictureHelper == null) mTackPictureHelper = new TackPictureHelper(mMakeupLibHandle);
        mTackPictureHelper.setListener(listener);
    }

    public void applyMakeup(BaseMakeupProfile profile){
        if(profile == null){
            Logger.d(TAG + ":applyMakeup()  profile = null");
            return;
        }
        int category = profile.getType();
        boolean
            on = profile.isEnable();
        // A disabled profile sends a null JSON string; a JSON failure is logged and also sends
        // null.
        String str = null;
        if(on){
            try {
                str = profile.asJson().toString();
                Logger.d("applyMakeupProfile jsonStr: " + str);
            } catch (JSONException e) {
                Logger.e(e);
            }
        }
        applyMakeup(category,on,str);
    }
    //---------- 以下为 相关妆容内容 ------------
    public void applyMakeup(int category,boolean on, String jsonStr){
        // Queued so the native call runs on the GL thread with the handle that is current when it
        // runs.
        queueEvent(new Runnable() {
            @Override
            public final void run() {
                try{
                    JdArMakeup.applyMakeup(mMakeupLibHandle,category,on,jsonStr);
                }catch (UnsatisfiedLinkError error){
                    onCallJniMethodError(error,"applyMakeup");
                }
            }
        });
    }



    public boolean onMouthTypeDetected(int type) {
        // With no listener set, every detection is answered with true.
        return onMouthTypeDetectedListener != null?onMouthTypeDetectedListener.onMouthTypeDetected(type):true;
    }




    /**
     * Called by the native library by name. It fills the given texture id with the image at url,
     * and falls back to that path under the SDK folder. If neither path decodes, the texture is
     * left untouched.
     */
    public void loadTexture(String url, int textureId,boolean needMipmap) {
        Logger.d(TAG + ":loadTexture(): "+String.valueOf(url));
        Bitmap bitmap = BitmapFactory.decodeFile(url);
        if(bitmap == null){
            bitmap = BitmapFactory.decodeFile(InitHelper.getInstance().getSdkFolder() + url);
            Logger.d(TAG + ":bitmap = "+String.valueOf(bitmap));
        }
        if (bitmap == null) return;
        // Activate texture
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        if(needMipmap){
            GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
        }
        // Unbinding leaves unit 0 with no texture bound; the bitmap is recycled after texImage2D
        // has copied it into GL.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        bitmap.recycle();
    }

    private void onCallJniMethodError(UnsatisfiedLinkError error, String methodName) {
        // Passes JNI link failures to InitHelper along with this class name and the method name.
        InitHelper.onCallJniMethodError(error,"GLRender",methodName);
    }
}
