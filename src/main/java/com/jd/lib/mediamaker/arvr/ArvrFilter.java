/*
 * Renders camera frames through a native makeup engine handle, optionally with an AR animation,
 * skin and eye beauty profiles, and makeup models that are loaded and unloaded one at a time.
 * initialize creates the engine handle and, when AR is enabled, loads and applies the animation,
 * registers this object for callbacks and re-sends any active beauty profiles. Each drawFrame then
 * sends any waiting model request, the input texture, face points and render target before
 * drawing. Model changes pass through two slots, makeupRequest and pendingModel. setModel fills
 * them, applyPendingModel sends one per frame, and the engine's onModelLoaded/onModelUnloaded
 * callbacks run finishRequest to free the slot and promote the queued request. The engine also
 * calls loadTexture to upload images into GL textures.
 */
package com.jd.lib.mediamaker.arvr;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.text.TextUtils;

import ar.FilterParams;

import album.logging.AppRuntime;
import album.logging.ExceptionReporter;

import app.events.EventHandler;

import com.jd.lib.mediamaker.utils.LogUtils2;
import com.jd.lib.mediamaker.videocore.filter.GlFilter;

import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONException;

import makeup.BeautyProfile;
import beauty.EyeParams;
import beauty.FaceBeautyProfile2;
import makeup.MakeupEngine;
import makeup.ProfileSource;

public class ArvrFilter extends GlFilter {

    /**
     * Skin smoothing and whitening profile. It persists across engine re-creation and initialize
     * re-sends it when active.
     */
    final FaceBeautyProfile2 beautyParams;
    final EyeParams eyeParams;
    final String TAG = ArvrFilter.class.getSimpleName();
    /**
     * Read only in the constructor, using the keys "SmoothStrength", "WhiteStrength" and
     * "EyeEnlargeStrength".
     */
    private HashMap<String, Float> beautyOptions;
    private FilterParams[] arModels = null;
    /**
     * Flat x,y pairs. drawFrame passes length / 2 as the point count.
     */
    private float[] facePoints;
    private float[] faceExtraData;
    /**
     * Second slot holding a request that arrived while makeupRequest was busy. queueModel
     * overwrites it in place, so only the newest queued request is kept.
     */
    private MakeupRequest pendingModel;
    /**
     * Current model request. enabled means it still has to be sent or is in flight; pending means
     * it has been sent and is waiting for onModelLoaded or onModelUnloaded.
     */
    private MakeupRequest makeupRequest;
    /**
     * -1 before initialize and after release. Only a positive value counts as a created engine, so
     * 0 also reads as uninitialized.
     */
    private int makeupHandle = -1;
    private int animationHandle = -1;
    private float[] faceOffset = new float[ 3 ];
    /**
     * Default scale, restored by drawFrame whenever no face points have been set.
     */
    private float faceScale = 0.5f;
    /**
     * Identity with Y negated (scale 1, -1, 1), handed to MakeupEngine.drawFrame to flip the image
     * vertically.
     */
    private float[] transformMatrix = new float[ 16 ];
    /**
     * Gates the animation load, callback registration and profile re-send in initialize,
     * setRenderTarget in drawFrame, and the callback reset in release.
     */
    boolean arEnabled = false;
    private ArvrModelListener modelListener;
    /**
     * Set by initialize and reused by setRenderTarget and drawFrame.
     */
    int width = 0, height = 0;

    /**
     * Chooses which strength setBeautyLevel changes. NONE clears both profiles.
     */
    public enum ENUM_BEAUTY_TYPE {
        NONE,
        BUFFING,
        WHITE,
        EYE_THIN
    }

    /**
     * Passed to the engine only when arEnabled. It stays -1 until setRenderTargetId is called.
     */
    private int renderTargetId = -1;

    /**
     * Seeds the profiles from the options map without calling the engine. The beauty profile
     * becomes active only if both smoothing and whitening are present and positive. For example,
     * SmoothStrength 0.6 with WhiteStrength 0 stores both values but leaves the profile inactive.
     * The eye profile is active whenever its key is present, even with value 0.
     */
    public ArvrFilter(boolean isArEnable, HashMap<String, Float> beautyOptions, Resources res) {
        super(res);
        this.beautyParams = new FaceBeautyProfile2();
        this.eyeParams = new EyeParams();
        this.arEnabled = isArEnable;
        Matrix.setIdentityM(transformMatrix, 0);
        Matrix.scaleM(transformMatrix, 0, 1, -1, 1);
        this.beautyOptions = beautyOptions;
        beautyParams.setActive(false);
        eyeParams.setActive(false);
        // A null map leaves both profiles inactive with default strengths.
        if (this.beautyOptions != null) {
            Float buffing = this.beautyOptions.get("SmoothStrength");
            Float white = this.beautyOptions.get("WhiteStrength");
            beautyParams.setActive(buffing != null && white != null && buffing > 0 && white > 0);
            beautyParams.setWhiteStrength(white != null ? white : 0);
            beautyParams.setSmoothStrength(buffing != null ? buffing : 0);
            Float eyeThin = this.beautyOptions.get("EyeEnlargeStrength");
            eyeParams.setActive(eyeThin != null);
            eyeParams.setEnlargeStrength(eyeThin != null ? eyeThin : 0);
        }
    }

    private boolean isInitialized() {
        return makeupHandle > 0;
    }

    /**
     * Ignores a request identical in uid and active state to the one already queued. Otherwise it
     * creates the slot or overwrites it, marked enabled and not pending, so the next promotion
     * sends it.
     */
    private void queueModel(String uid, String path, boolean active) {
        if (pendingModel != null && pendingModel.getKey().equals(uid) && pendingModel.isActive() == active) {
            return;
        }
        if (pendingModel == null) {
            pendingModel = new MakeupRequest();
        }
        pendingModel.setEnabled(true);
        pendingModel.setActive(active);
        pendingModel.setPending(false);
        pendingModel.setPath(path);
        pendingModel.setKey(uid);
    }

    /**
     * Called at the start of each drawFrame. Setting pending after the send stops later frames
     * from re-sending the same request until finishRequest clears the flag.
     */
    private void applyPendingModel() {
        if (makeupRequest != null && makeupRequest.isEnabled() && !makeupRequest.isPending()) {
            applyMakeup(makeupRequest);
            makeupRequest.setPending(true);
        }
    }

    private boolean hasAnimation() {
        return animationHandle > 0;
    }

    /**
     * Runs on the engine's load or unload callback. It frees the current slot, and after an unload
     * it blanks the key so the slot counts as empty. A queued request that differs is promoted
     * after a completed load or when it is itself a load. If the current request is still active,
     * it is first turned into an unload and the method returns, keeping the queue. Trace: A is
     * loaded and B is requested. setModel marks A for unload and queues B. The unload completes
     * with success false, B is a load, and A is inactive, so B moves into makeupRequest and loads
     * on the next frame.
     */
    private void finishRequest(boolean success, int error, String desc) {
        if (makeupRequest != null) {
            makeupRequest.setPending(false);
            makeupRequest.setEnabled(false);
            if (!success) {
                makeupRequest.setKey( "" );
            }
        }
        if (pendingModel != null) {
            if (makeupRequest == null || !pendingModel.getKey().equals(makeupRequest.getKey()) || pendingModel.isActive() != makeupRequest.isActive()) {
                if (success || pendingModel.isActive()) {
                    if (makeupRequest != null && makeupRequest.isActive()) {
                        makeupRequest.setActive(false);
                        makeupRequest.setEnabled(true);
                        makeupRequest.setPending(false);
                        return;
                    }
                    makeupRequest = pendingModel;
                    pendingModel = null;
                }
            } else {
                pendingModel = null;
            }
        }
    }

    /**
     * Forwards to the SDK manager's analytics report. Any throwable is caught and reported
     * separately, so a failure here does not escape into the rendering calls that use it.
     */
    public static void reportError(int errType, String errDesc) {
        try {
            ArvrSdkManager.getInstance().reportError(errType, errDesc);
        } catch (Throwable e) {
            e.printStackTrace();
            ExceptionReporter.report(e, "MediaMaker_7");
        }
    }


    /**
     * NONE keeps the beauty profile active only when a makeup path is set, zeroes both strengths
     * and deactivates the eye profile, then sends both profiles. BUFFING and WHITE activate the
     * profile and change one strength. EYE_THIN first sends a beauty profile (the current one if
     * active, otherwise a fresh active default) and then the eye profile, using the same value for
     * enlarge and thin. Before initialize, applyMakeup does nothing, so these values reach the
     * engine only through initialize's re-send.
     */
    public void setBeautyLevel(ENUM_BEAUTY_TYPE type, float value) {
        if (type == ENUM_BEAUTY_TYPE.NONE) {
            beautyParams.setActive(!TextUtils.isEmpty(beautyParams.getMakeupPath()));

            beautyParams.setSmoothStrength(0);
            beautyParams.setWhiteStrength(0);
            applyMakeup(beautyParams);

            eyeParams.setActive(false);
            eyeParams.setThinStrength(0);
            eyeParams.setEnlargeStrength(0);
            applyMakeup(eyeParams);
        } else if (type == ENUM_BEAUTY_TYPE.BUFFING) {
            beautyParams.setActive(true);
            beautyParams.setSmoothStrength(value);
            applyMakeup(beautyParams);
        } else if (type == ENUM_BEAUTY_TYPE.WHITE) {
            beautyParams.setActive(true);
            beautyParams.setWhiteStrength(value);
            applyMakeup(beautyParams);
        } else if (type == ENUM_BEAUTY_TYPE.EYE_THIN) {
            if (beautyParams.isActive()) {
                applyMakeup(beautyParams);
            } else {
                FaceBeautyProfile2 beautyProfile = new FaceBeautyProfile2();
                beautyProfile.setActive(true);
                applyMakeup(beautyProfile);
            }

            eyeParams.setActive(true);
            eyeParams.setEnlargeStrength(value);
            eyeParams.setThinStrength(value);
            applyMakeup(eyeParams);
        }
    }

    /**
     * Returns silently until the engine exists. JSON is built only for active profiles or
     * makeup-type ones, so an inactive non-makeup profile is sent with a null string and
     * active=false. Engine errors are reported with code 4005 and the JSON text. The outer catch
     * swallows everything else, so callers never see an exception.
     */
    public void applyMakeup(ProfileSource profile) {
        try {
            if (!isInitialized()) {
                return;
            }
            String jsonStr = null;
            int type = profile.getType();
            boolean active = profile.isActive();
            if (active || profile.getType() == BeautyProfile.getMakeupType()) {
                try {
                    jsonStr = profile.toJson().toString();
                    LogUtils2.logInfo("applyMakeupProfile jsonStr: " + jsonStr);
                } catch (JSONException e) {
                    LogUtils2.logThrowable(TAG, e);
                }
            }
            try {
                //美颜美妆需在applyAnimation成功后才调用applyMakeup
                if (hasAnimation() || type != BeautyProfile.getMakeupType()) {
                    MakeupEngine.applyMakeup(makeupHandle, type, active, jsonStr);
                    if (type == BeautyProfile.getMakeupType()) {
                        LogUtils2.logVerbose(TAG, "--------------------------------------------------------------------");
                        LogUtils2.logToSink(TAG, (active ? "加载" : "卸载") + " type:" + type + " jsonStr:" + jsonStr);
                    }
                }
            } catch (Error e) {
                reportError(4005, "applyMakeup failed:" + e.toString() + " json:" + jsonStr);
                e.printStackTrace();
            } catch (Throwable e) {
                reportError(4005, "applyMakeup failed:" + e.toString() + " json:" + jsonStr);
                e.printStackTrace();
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Stores the path on beautyParams. If that profile is inactive, a separate profile carrying
     * only the path is sent, active only when the path is non-empty, so an empty path sends an
     * inactive profile. Otherwise beautyParams is re-sent with its strengths and the new path.
     */
    public void setMakeupPath(String path) {
        beautyParams.setMakeupPath(path);
        if (!beautyParams.isActive()) {
            FaceBeautyProfile2 beautyProfile = new FaceBeautyProfile2();
            beautyProfile.setActive(!TextUtils.isEmpty(path));
            beautyProfile.setMakeupPath(path);
            applyMakeup(beautyProfile);
        } else {
            applyMakeup(beautyParams);
        }
    }

    public void setModel(String uid, String path, boolean active) {
        if (!active || !TextUtils.isEmpty(uid)) {
            if (makeupRequest != null || !TextUtils.isEmpty(uid)) {
                if (makeupRequest == null || active || makeupRequest.isActive() != active) {
                    if (makeupRequest == null || (!makeupRequest.isPending() && !makeupRequest.isEnabled())) {
                        if (makeupRequest == null) {
                            makeupRequest = new MakeupRequest();
                        }
                        if (TextUtils.isEmpty(uid) && !active) {
                            if (TextUtils.isEmpty(makeupRequest.getKey())) {
                                LogUtils2.logToSink(TAG, "");
                            } else if (makeupRequest.isActive()) {
                                makeupRequest.setActive(false);
                                makeupRequest.setEnabled(true);
                            }
                        } else if (TextUtils.isEmpty(makeupRequest.getKey()) || !makeupRequest.isActive() || makeupRequest.getKey().equals(uid)) {
                            makeupRequest.setActive(active);
                            makeupRequest.setKey(uid);
                            makeupRequest.setPath(path);
                            makeupRequest.setEnabled(true);
                            makeupRequest.setPending(false);
                        } else {
                            makeupRequest.setActive(false);
                            makeupRequest.setEnabled(true);
                            queueModel(uid, path, active);
                        }
                    } else {
                        queueModel(uid, path, active);
                    }
                }
            }
        }
    }

    public FaceBeautyProfile2 getBeautyParams() {
        return beautyParams;
    }

    public EyeParams getEyeParams() {
        return eyeParams;
    }

    /**
     * Calling it again destroys and recreates the engine, for example when the surface size
     * changes. The engine receives this object and the string "loadTexture", so renaming
     * loadTexture also needs this string changed. Each step reports its own error code (4001 to
     * 4004) and continues.
     */
    public void initialize(int width, int height) {
        if (isInitialized()) {
            release();
        }
        this.width = width;
        this.height = height;
        try {
            makeupHandle = MakeupEngine.createEngine(this, "loadTexture", width, height);
        } catch (Throwable e) {
            reportError(4001, "makeup init failed:" + e.toString());
            e.printStackTrace();
        }
        // Skipped when AR is off or engine creation failed.
        if (arEnabled && isInitialized()) {
            try {
                animationHandle = MakeupEngine.loadAnimation( AppRuntime.getApplication4().getAssets());
            } catch (Throwable e) {
                reportError(4002, "arAnimationCreate failed:" + e.toString());
                e.printStackTrace();
            }
            if (hasAnimation()) {
                try {
                    MakeupEngine.applyAnimation(makeupHandle, animationHandle, 41);
                } catch (Throwable e) {
                    reportError(4003, "applyExtendRender failed:" + e.toString());
                    e.printStackTrace();
                }
            }
            try {
                MakeupEngine.setCallback(makeupHandle, this);
            } catch (Throwable e) {
                reportError(4004, "setCallback failed:" + e.toString());
                e.printStackTrace();
            }
            // Re-sends saved profiles to the new engine, because a recreated handle starts without
            // them.
            if (beautyParams.isActive()) {
                applyMakeup(beautyParams);
            }
            if (eyeParams.isActive()) {
                applyMakeup(eyeParams);
            }
        }
    }

    /**
     * Invoked by the engine to fill textureID. It tries the path as an app asset, then as a file
     * path, then prefixed with the EventHandler token, and returns without touching the texture if
     * none decodes. The bitmap is uploaded to unit 0, optionally mipmapped, and recycled. The
     * texture is then unbound.
     */
    public void loadTexture(String path, int textureID, boolean generateMipmap) {
        LogUtils2.logInfo("ArvrFilter:loadTexture(): " + path);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Bitmap bitmap = null;
        try {
            // An asset open failure is swallowed so the file fallbacks still run.
            try (InputStream in = AppRuntime.getApplication4().getAssets().open(path)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
            }
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeFile(path);
            }
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeFile( EventHandler.getInstance().getToken() + path);
                LogUtils2.logInfo("ArvrFilter:bitmap = " + bitmap );
            }
            if (bitmap == null) {
                return;
            }
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0); //绑定到第0个纹理单元
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureID);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            if (generateMipmap) {
                GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
            }
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            bitmap.recycle();
        } catch (Throwable e) {
            try {
                if (bitmap != null) {
                    bitmap.recycle();
                }
            } catch (Exception e1) {
                LogUtils2.logDefault(":loadTexture()exception=" + e1.toString());
            }
            LogUtils2.logDefault(":loadTexture()exception=" + e.toString());
        }
    }

    /**
     * Handles makeup-type events only. The path is read after finishRequest, so it belongs to
     * whichever request then occupies the slot. isSuccess is true only for error 0.
     */
    public void onModelLoaded(int type, int error, String desc) {
        if (type == BeautyProfile.getMakeupType()) {
            LogUtils2.logTagged(TAG, "加载完成: type:" + type + " result:" + error + " param:" + desc);
            try {
                finishRequest(true, error, desc);
                if (modelListener != null) {
                    String path = makeupRequest == null ? "" : makeupRequest.getPath();
                    modelListener.onArvrModelLoad(path, desc, true, error == 0);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * After an unload, finishRequest may already have promoted a queued request, so the reported
     * path can be that request's path.
     */
    public void onModelUnloaded(int type, int error, String desc) {
        if (type == BeautyProfile.getMakeupType()) {
            LogUtils2.logDefaultTagged(TAG, "卸载完成: type:" + type + " result:" + error + " param:" + desc);
            try {
                finishRequest(false, error, desc);
                if (modelListener != null) {
                    String path = makeupRequest == null ? "" : makeupRequest.getPath();
                    modelListener.onArvrModelLoad(path, desc, false, error == 0);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void setModelListener(ArvrModelListener modelListener) {
        this.modelListener = modelListener;
    }

    /**
     * Used by drawFrame only when arEnabled.
     */
    public void setRenderTargetId(int id) {
        this.renderTargetId = id;
    }

    /**
     * Order per frame: send the waiting model request, set the input texture, update face points,
     * set the render target, draw. Each engine call has its own try and error code (4006 to 4009),
     * so one failure does not skip the later steps.
     */
    public void drawFrame(int oesTextureId) {
        if (!isInitialized()) {
            return;
        }
        applyPendingModel();
        try {
            MakeupEngine.setInputTexture(makeupHandle, oesTextureId);
        } catch (Throwable e) {
            reportError(4006, "setInputTexture failed:" + e.toString());
            e.printStackTrace();
        }
        try {
            // The defaults are stored in the fields, so later frames keep the empty point set
            // until setFaceData supplies data. An empty array gives a point count of 0, while 212
            // floats give 106.
            if (facePoints == null) { //没有人脸数据时使用默认值
                this.facePoints = new float[ 0 ];
                this.faceOffset = new float[]{ 0, 0, 0 };
                this.faceScale = 0.5f;
            }
            int facePointNameLenth = 0;
            if (facePoints != null) {
                facePointNameLenth = facePoints.length / 2;
            }
            MakeupEngine.updateFacePoints(makeupHandle, facePoints, facePointNameLenth, faceOffset, faceScale);
        } catch (Throwable e) {
            reportError(4007, "updateFaceFeaturePoints failed:" + e.toString());
            e.printStackTrace();
        }
        if (arEnabled) {
            try {
                MakeupEngine.setRenderTarget(makeupHandle, renderTargetId, width, height);
            } catch (Throwable e) {
                reportError(4008, "setRenderTarget failed:" + e.toString());
                e.printStackTrace();
            }
        }
        try {
            MakeupEngine.drawFrame(makeupHandle, width, height, transformMatrix);
        } catch (Throwable e) {
            reportError(4009, "onDraw failed:" + e.toString());
            e.printStackTrace();
        }
    }


    @Override
    public void onInit(int i, int i1) {
        // Forwards the two sizes as width and height, (re)creating the engine.
        initialize( i, i1 );
    }

    @Override
    public void onDraw() {
        // Feeds the base filter's texture as the engine input.
        drawFrame(getTextureId());
    }

    /**
     * Destroys the engine and resets the handle, after which drawFrame and applyMakeup return
     * immediately. The animation handle and callback are cleared only when AR and an animation
     * were active.
     */
    public void release() {
        LogUtils2.logDefaultTagged(TAG, "uninit");
        if (isInitialized()) {
            if (arEnabled) {
                if (hasAnimation()) {
                    animationHandle = -1;
                    MakeupEngine.setCallback(makeupHandle, null);
                }
            }
            MakeupEngine.destroy(makeupHandle);
            makeupHandle = -1;
        }
    }

    @Override
    public void onRelease() {
        // Only resets the base shaders and does not destroy the engine, which is left to release.
        super.setShaders("", "");
    }


    /**
     * The type argument is not read. A new Y-flipped matrix replaces the current one.
     */
    public void resetTransform(int type) {
        transformMatrix = new float[ 16 ];
        Matrix.setIdentityM(transformMatrix, 0);
        Matrix.scaleM(transformMatrix, 0, 1, -1, 1);
    }


    /**
     * Stores the references for the next drawFrame to read. A null facePoints makes drawFrame fall
     * back to its defaults.
     */
    public void setFaceData(FilterParams[] arModels, float[] facePoints, float[] faceOffset, float faceScale, float[] faceExdata) {
        this.arModels = arModels;
        this.facePoints = facePoints;
        this.faceOffset = faceOffset;
        this.faceScale = faceScale;
        this.faceExtraData = faceExdata;
    }

    /**
     * isLoadingModel is true from onModelLoaded and false from onModelUnloaded.
     */
    public interface ArvrModelListener {
        public void onArvrModelLoad(String filePath, String reason, boolean isLoadingModel, boolean isSuccess);
    }
}
