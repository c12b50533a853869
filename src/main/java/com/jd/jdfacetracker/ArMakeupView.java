/*
 * Renders camera YUV frames on demand through the native makeup library, draws face-tracking
 * effects on top, and hands preview and captured frames back as bitmaps. updateResults queues each
 * frame's YUV data and feature points on the GL thread and requests a render. onDrawFrame first
 * calls initRender, which rebuilds the YUV renderer, frame buffer, readers and library handle
 * whenever resetCameraParams has recorded changed camera settings. It then draws the YUV frame
 * into an offscreen frame buffer, gives that texture to the library, and has the library draw to
 * the default framebuffer. The library calls loadTexture, onTakePhoto and the two skin-peeling
 * callbacks by the method names it is given.
 */
package com.jd.jdfacetracker;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;

import com.jd.lib.armakeup.jack.utils.AmLog;
import com.jd.push.PGLES20;
import com.jd.jdfacetracker.makeup.MakeupProfile;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.json.JSONException;

/**
 * Acts as its own renderer and frame-available listener, so every GL call in this class runs on
 * the GLSurfaceView render thread or in events queued onto it.
 */
public class ArMakeupView extends GLSurfaceView implements SurfaceTexture.OnFrameAvailableListener, GLSurfaceView.Renderer {
    public static final String TAG = "ArMakeupView";
    /**
     * True from a completed initRender until the next teardown; onDrawFrame draws nothing while it
     * is false.
     */
    private boolean mIsInit = false;
    /**
     * 摄像头参数是是否设置好了
     */
    private boolean mParamSetted = false;
    /**
     * 画面相关参数
     */
    private int mTextureName = -1;
    /**
     * sdk句柄
     */
    private int mMakeupLibHandle = -1;
    /**
     * Set by initRender to a vertical flip (y scaled by -1) and passed to OnDraw on every frame.
     */
    private float[] mRotateMat = new float[16];
    private SurfaceTexture mSurfaceTexture;
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    /**
     * Framebuffer bound when the surface was created, so drawing can return to it after the
     * offscreen buffer was bound; -1 until onSurfaceCreated runs.
     */
    private int mDefautFbo = -1;
    private int mCameraWidth;
    private int mCameraHeight;
    private int mCameraRotation;
    private int mFlip;
    private float[] mAngles = new float[3];
    /**
     * Used until the first updateResults replaces it.
     */
    private float mScale = 0.5f;
    /**
     * Flat coordinate array; it is passed to the library with half its length as the count, so 10
     * floats give 5.
     */
    private float[] mLastShape;
    /**
     * Both extension handles stay -1 when no AssetManager is available.
     */
    private int mAnimationHandle = -1;
    private int mGlassHandle = -1;
    private String mMakeupResourcePath;

    private int mSkinPeelingHandle = -1;
    /**
     * Two-step capture flags: the first callback after a listener is set only arms the flag, and
     * the next callback builds the bitmap.
     */
    private boolean isCapture = false;
    private boolean isSkinCapture = false;
    private SurfaceTextureListener mSTListener;

    private YuvCameraRenderer mYUVCameraRender;
    private FrameBuffer mCurrentFrameBuffer;
    private PboImageReader mImageAcquire;
    //读取拍照的
    private PboImageReader mCaptureImageAcquire;
    private TakePictureListener mOnTakePictureListener;

    private PboImageReader mSkinCaptureImageAcquire;
    private TakePictureListener mOnSkinTakePictureListener;

    private FrameBufferPool mCacheMgr;

    private PreviewPictureListener mOnPreviewPictureListener;
    private PboImageReader mSkinRealPreImageAcquire;
    private ByteBuffer mSmallByteBuffer;
    /**
     * Null until the first updateResults, and drawing is skipped until then.
     */
    private byte[] mYuvData;
    /**
     * Reader init flags, set lazily from the callback's width and height; teardown clears them so
     * the next session's sizes are used.
     */
    private boolean mPrePboInited;
    private boolean mTakePboInited;
    private boolean mSkinTakePboInited;

    public ArMakeupView(Context context) {
        super(context);
        initGLSurfaceView();
    }

    public ArMakeupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGLSurfaceView();
    }


    /**
     * EGL settings must come before setRenderer and setRenderMode after it, as GLSurfaceView
     * requires. The context is ES 3 with RGBA8888, 16-bit depth and no stencil.
     */
    private void initGLSurfaceView() {
        setEGLContextClientVersion(3);
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        setRenderer(this);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        initArMV();
    }

    /**
     * Runs on the constructing thread, so it only creates helper objects and native handles; GL
     * resources are set up later in initRender.
     */
    private void initArMV() {
        mYUVCameraRender = new YuvCameraRenderer();
        mImageAcquire = new PboImageReader();
        mSkinRealPreImageAcquire = new PboImageReader();
        mCaptureImageAcquire = new PboImageReader();
        mSkinCaptureImageAcquire = new PboImageReader();
        mCacheMgr = new FrameBufferPool();

        AssetManager mgr = getContext().getAssets();
        if (mgr != null) {
            //创建扩展渲染动画相关
            mAnimationHandle = JdArMakeup.ARAnimationCreate(mgr);
            //创建扩展渲染眼镜相关
            mGlassHandle = JdArMakeup.ARGlassCreate(mgr);
        }

        //创建拍照去皮磨皮工具实例
        mSkinPeelingHandle = JdArMakeup.SkinPeelingCreate(this, "onSkinPeelingPreview",
                this, "onSkinPeelingTakePhoto");

    }

    /**
     * 设置摄像头相关参数
     */
    public void resetCameraParams(final int cameraWidth, final int cameraHeight, final int cameraRotation, final int flip) {
        // Compares values on the GL thread, so repeating identical settings, for example 1280x720,
        // rotation 90, flip 1 twice, causes only one rebuild on the next frame. Fields start at 0,
        // so a first call with all zeros never marks the parameters as set.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                //判断数据是否改变
                if (mCameraWidth != cameraWidth ||
                        mCameraHeight != cameraHeight ||
                        mCameraRotation != cameraRotation ||
                        mFlip != flip) {
                    AmLog.d(TAG, "resetCameraParams");
                    mCameraWidth = cameraWidth;
                    mCameraHeight = cameraHeight;
                    mCameraRotation = cameraRotation;
                    mFlip = flip;
                    //数据改变
                    mParamSetted = true;
                }
            }
        });
    }

    public interface SurfaceTextureListener {
        void onSurfaceTextureReady(SurfaceTexture surfaceTexture);
    }

    public void setOnSurfaceTextureListener(SurfaceTextureListener mySTListener) {
        mSTListener = mySTListener;
    }

    /**
     * Deferred through queueEvent, so the listener runs on the GL thread after the current
     * callback returns.
     */
    public void resetSurfaceTextureToListener() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                //在这之前surface还没创建，无法setSurfaceTexture给其他组件
                if (mSTListener != null) {
                    mSTListener.onSurfaceTextureReady(mSurfaceTexture);
                }
            }
        });
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        AmLog.d(TAG, "onFrameAvailable");
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        AmLog.d(TAG, "onSurfaceCreated");
        gl10.glClearColor(0.f, 0.f, 0.f, 0.f);
        //创建显示内容用的重要对象：SurfaceTexture
        createSurfaceTexture();
        int[] array = new int[1];
        // The framebuffer bound right after surface creation is recorded as the one to draw the
        // final image into.
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, array, 0);
        mDefautFbo = array[0];

    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        //记录surface尺寸
        mSurfaceWidth = width;
        mSurfaceHeight = height;

        //逻辑上建立好surface之后
        // 用户要可以对接这个surface，去渲染图像
        resetSurfaceTextureToListener();

        AmLog.d(TAG, "onSurfaceChanged () surface size changed to: " + mSurfaceWidth + "x" + mSurfaceHeight);
    }


    @Override
    public void onDrawFrame(GL10 gl10) {
        AmLog.d(TAG, "onDrawFrame");
        //初始化渲染相关东西
        initRender();
        if (!mIsInit) {
            return;
        }

        if (mYuvData == null) {
            return;
        }

        // The offscreen buffer must be bound before the YUV draw so the camera image lands in its
        // texture; flip is on only when mFlip equals 1.
        mCurrentFrameBuffer.bind();
        mYUVCameraRender.draw(mYuvData, mFlip == 1);

        JdArMakeup.SetInputTexture(mMakeupLibHandle, mCurrentFrameBuffer.getTextureId());


        // Rebinds the surface's framebuffer so the library's OnDraw renders to the screen, not
        // into its own input texture.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mDefautFbo);

        //更新特征点并绘图
        if (mLastShape != null && mMakeupLibHandle != -1) {
            long start = System.currentTimeMillis();
            int numFaces = mLastShape.length / 2;  //shape存放了所有人脸的特征点坐标
            JdArMakeup.UpdateFaceFeaturePoints(mMakeupLibHandle, mLastShape, numFaces, mAngles, mScale);
            //绘制妆容等特效
            JdArMakeup.OnDraw(mMakeupLibHandle, mSurfaceWidth, mSurfaceHeight, mRotateMat);
            long end = System.currentTimeMillis();
            AmLog.d(TAG, "display:" + (end - start));
        }
    }


    /**
     * Creates one GL texture name, wraps it in the SurfaceTexture other components render into,
     * and registers this view for its frame callbacks.
     */
    private void createSurfaceTexture() {
        mTextureName = 0;
        int[] textures = new int[1];
        //创建原始纹理
        GLES20.glGenTextures(1, textures, 0);
        PGLES20.gGenTexture("gGenTexture");
        mTextureName = textures[0];
        mSurfaceTexture = new SurfaceTexture(mTextureName);
        mSurfaceTexture.setOnFrameAvailableListener(this);
    }

    private void initRender() {
        // Runs only after a parameter change. When a session already exists, it first tears
        // everything down the same way destroy does, so readers, pool and handle match the new
        // camera size.
        if (mParamSetted) {
            AmLog.d(TAG, "initRender");
            if (mIsInit) {
                //结束之前的美妆库，重置所有
                JdArMakeup.Uninit(mMakeupLibHandle);
                mMakeupLibHandle = -1;
                //重置数据
                mImageAcquire.release();
                mSkinRealPreImageAcquire.release();
                mCaptureImageAcquire.release();
                mSkinCaptureImageAcquire.release();

                mIsInit = false;
                mPrePboInited = false;
                mTakePboInited = false;
                mSkinTakePboInited = false;
                isCapture = false;
                isSkinCapture = false;

                // The pool is cleared before a frame buffer of the new camera size is taken from
                // it below.
                mCacheMgr.clear();
                mYUVCameraRender.release();
            }
            //初始化画面相关参数
            mYUVCameraRender.init(mCameraWidth, mCameraHeight);
            mYUVCameraRender.setRotation(mCameraRotation);
            Matrix.setIdentityM(mRotateMat, 0);
            Matrix.scaleM(mRotateMat, 0, 1.0f, -1.0f, 1);//上下翻转扭正图像

            mCurrentFrameBuffer = mCacheMgr.getFrameBuffer(mCameraWidth, mCameraHeight);
            mCurrentFrameBuffer.lock();

            //初始化美妆库相关参数
            mMakeupLibHandle = JdArMakeup.Init(this, "loadTexture", mCameraWidth, mCameraHeight);
            JdArMakeup.ApplyExtendRender(mMakeupLibHandle, mGlassHandle, 0x19);
            JdArMakeup.ApplyExtendRender(mMakeupLibHandle, mAnimationHandle, 0x1a);
            JdArMakeup.ApplyExtendRender(mMakeupLibHandle, mSkinPeelingHandle, 0x1b);
            JdArMakeup.SetImageCaptureFunction(mMakeupLibHandle, this, "onTakePhoto", false);
            mImageAcquire.init(mCameraWidth, mCameraHeight);

            mIsInit = true;
            // Cleared last, so the rebuild runs once per parameter change instead of on every
            // frame.
            mParamSetted = false;
        }
    }

    /**
     * 更新特征点和yuv图像
     */
    public void updateResults(final byte[] yuvData, final float[] shape, final float[] angles, final float scale) {
        // Fields are written on the GL thread; the arrays are kept by reference, so later changes
        // made by the caller show up in the next draw.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                mLastShape = shape;
                mAngles = angles;
                mScale = scale;
                mYuvData = yuvData;
                requestRender();
            }
        });
    }

    /**
     * Library texture callback. It tries the path as given, then the resource path with the name
     * appended directly, so the prefix needs its trailing separator, for example "/sdcard/res/" +
     * "lip.png". If both decodes fail it returns and leaves the texture unfilled. The image is
     * uploaded through unit 0, the texture is unbound, and the bitmap is recycled.
     */
    public void loadTexture(String path, int texture, boolean mipmap) {
        AmLog.d(TAG, "loadTexture: " + path);
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(mMakeupResourcePath + path);
        }
        if (bitmap == null) {
            return;
        }
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        if (mipmap) {
            GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        bitmap.recycle();
    }

    public void applyMakeupProfile(MakeupProfile profile) {
        final MakeupProfile pro = profile;
        queueEvent(new Runnable() {
            @Override
            public void run() {
                // A null profile is ignored, but the current handle is passed as-is, so profiles
                // applied before initRender go out with -1.
                if (pro == null) {
                    return;
                }
                int typeId = pro.getTypeId();
                boolean isJsonEncoded = pro.isJsonEncoded();
                String parameter = null;
                if (isJsonEncoded) {
                    try {
                        parameter = pro.getJsonParameter().toString();
                        AmLog.d(TAG, "applyMakeupProfile jsonStr: " + parameter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                JdArMakeup.ApplyMakeup(mMakeupLibHandle, typeId, isJsonEncoded, parameter);
            }
        });
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public boolean onSkinPeelingPreview(int dstFbo, int width, int height) {
        if (mOnPreviewPictureListener != null) {
            if (!mPrePboInited) {
                mSkinRealPreImageAcquire.init(width, height);
                mPrePboInited = true;
            }

            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, dstFbo);
            mSmallByteBuffer = mSkinRealPreImageAcquire.read();
            if (mSmallByteBuffer != null) {
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                try {
                    bitmap.copyPixelsFromBuffer(mSmallByteBuffer);
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, dstFbo);
                    mOnPreviewPictureListener.onPreviewPicture(bitmap);
                } catch (IllegalStateException e) {
                    AmLog.e(TAG, e.getMessage());
                }
            }
        }
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public boolean onSkinPeelingTakePhoto(int dstFbo, int width, int height) {
        if (mOnSkinTakePictureListener != null) {
            if (!mSkinTakePboInited) {
                mSkinCaptureImageAcquire.init(width, height);
                mSkinTakePboInited = true;
            }
            ByteBuffer bytes = mSkinCaptureImageAcquire.read();
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, dstFbo);
            // isSkinCapture is separate from onTakePhoto's isCapture, so each capture advances its
            // own two-step state.
            if (isSkinCapture) {
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(bytes);
                mOnSkinTakePictureListener.onPictureTaken(bitmap);
                mOnSkinTakePictureListener = null;
                isSkinCapture = false;
            } else {
                isSkinCapture = true;
            }
        }
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public boolean onTakePhoto(int dstFbo, int width, int height) {
        if (mOnTakePictureListener != null) {
            if (!mTakePboInited) {
                mCaptureImageAcquire.init(width, height);
                mTakePboInited = true;
            }
            ByteBuffer bytes = mCaptureImageAcquire.read();
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, dstFbo);
            if (isCapture) {
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(bytes);
                android.graphics.Matrix matrix = new android.graphics.Matrix();
                matrix.setScale(1.0f, -1.0f);
                Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
                mOnTakePictureListener.onPictureTaken(newBitmap);
                bitmap.recycle();
                mOnTakePictureListener = null;
                isCapture = false;
            } else {
                isCapture = true;
            }
        }
        return false;
    }


    public interface TakePictureListener {
        /**
         * 回调用于照相的图片，图片宽高和OpenGL宽高一致
         */
        void onPictureTaken(Bitmap srcBitmap);
    }

    public interface PreviewPictureListener {
        /**
         * 回调用于预览的原始图片
         */
        void onPreviewPicture(Bitmap bitmap);
    }

    /**
     * Runs on the GL thread like the other teardown and clears mIsInit, so frames are skipped until
     * a later parameter change sets everything up again.
     */
    public void destroy() {

        queueEvent(new Runnable() {
            @Override
            public void run() {
                //结束之前的美妆库，重置所有
                JdArMakeup.Uninit(mMakeupLibHandle);
                mMakeupLibHandle = -1;
                //重置数据
                mImageAcquire.release();
                mSkinRealPreImageAcquire.release();
                mCaptureImageAcquire.release();
                mSkinCaptureImageAcquire.release();

                mIsInit = false;
                mPrePboInited = false;
                mTakePboInited = false;
                mSkinTakePboInited = false;
                isCapture = false;
                isSkinCapture = false;

                mCacheMgr.clear();
                mYUVCameraRender.release();
            }
        });

    }

    /**
     * Listener setters write fields directly from the caller's thread, while the callbacks read
     * them on the GL thread.
     */
    public void setOnTakePictureListener(TakePictureListener takePictureListener) {
        mOnTakePictureListener = takePictureListener;
    }

    public void setOnSkinTakePictureListener(TakePictureListener takePictureListener) {
        mOnSkinTakePictureListener = takePictureListener;
    }

    public void setOnPreviewPictureListener(PreviewPictureListener previewPictureListener) {
        mOnPreviewPictureListener = previewPictureListener;
    }

    /**
     * Prefix used only when loadTexture cannot decode a path as given; it needs to be set before
     * the library requests textures.
     */
    public void setMakeupResourcePath(String makeupResourcePath) {
        mMakeupResourcePath = makeupResourcePath;
    }
}
