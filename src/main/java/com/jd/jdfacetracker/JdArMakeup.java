/*
 * Declares static native entry points into the makeup engine. init returns an int, and most other
 * methods take an int key as their first argument, uninit among them. glReadPixels and the Create
 * methods take no key, and the Create methods return an int of their own.
 */
package com.jd.jdfacetracker;

import android.content.res.AssetManager;

/**
 * Jni调用类
 */
public class JdArMakeup {
    /**
     * The asset manager is typed as Object, so the compiler does not check what reaches native
     * code here.
     */
    static public native int init(Object assetManager, String modelPath, int width, int height);

    static public native void resize(int key, int width, int height);

    static public native void onDraw(int key, int textureId, int frameWidth, float[] matrix);

    static public native void applyExtendRender(int key, int outputTextureId, int cacheTextureId);

    static public native void uninit(int key);

    static public native void applyMakeup(int key, int makeupType, boolean isHD, String makeupJson);

    static public native boolean setImageCaptureFunction(int key, Object context, String lib_FaceDetectMeteor, boolean isSupportDynamic3D);

    static public native void updateFaceFeaturePoints(int key, float[] points, int widthAspect, float[] rotationData, float rotation);

    static public native void glReadPixels(int left, int top, int width, int height, int format, int type);

    static public native int setInputTexture(int key, int TextureId);

    static public native int skinPeelingCreate(Object context, String skinPeelFaceInfoPath, Object imageUtil, String videoMakeJson);

    static public native int mouthTypeDetectorCreate(Object context, String mouthTypePath);

    static public native int arAnimationCreate(AssetManager assetManager);

    static public native int arGlassCreate(AssetManager assetManager);
}
