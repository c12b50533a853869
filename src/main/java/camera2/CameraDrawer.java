/*
 * Renders camera frames through a GL filter pipeline as a GLSurfaceView renderer and, on request,
 * feeds them to a video encoder or reads them back as a still. Callers push each frame's bytes and
 * face data through setFrameData. onDrawFrame hands the bytes to arvrDetector, runs
 * stickerFilter's chain (the lookup effect, plus arvrFilter once enabled) on the detector's
 * texture, then draws the chain output across the surface with beautyFilter and sequenceFilter
 * inside an aspect-ratio band. Recording and capture requests only set fields; the encoder calls
 * and pixel reads happen on the drawing thread. configureOutput must run before the first frame is
 * drawn, since each draw switches on cameraRate, and setPreviewSize must run before it so the
 * encode size is derived from the preview.
 */
package camera2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.jd.lib.mediamaker.arvr.ArvrDetector;
import com.jd.lib.mediamaker.arvr.ArvrFilter;
import com.jd.lib.mediamaker.maker.CameraRateEnum;
import com.jd.lib.mediamaker.maker.record.EncodeInfo;
import com.jd.lib.mediamaker.maker.record.video.TextureMovieEncoder;
import com.jd.lib.mediamaker.maker.view.CameraView;
import com.jd.lib.mediamaker.pub.Size;
import com.jd.lib.mediamaker.utils.PickerConfig;
import com.jd.lib.mediamaker.videocore.filter.BackgroundFilter;
import com.jd.lib.mediamaker.videocore.filter.LookupFilter;
import com.jd.lib.mediamaker.videocore.filter.MultiPassFilter;
import com.jd.lib.mediamaker.videocore.filter.SequenceFramesEntity;
import com.jd.lib.mediamaker.videocore.filter.StickersFilter;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import beauty.EyeParams;
import beauty.FaceBeautyProfile2;
import ar.FilterParams;
import gl.MatrixUtils;

public class CameraDrawer implements GLSurfaceView.Renderer {
    
    public final String tag = "CameraDrawer";
    
    //当前预览视频的宽度，真正的宽度
    public int previewWidth = 0;
    //当前预览视频的高度，真正的高度
    public int previewHeight = 0;
    //当前SurfaceView的宽度，主要和前两个宽高做以适配
    public int surfaceWidth = 0;
    //当前SurfaceView的高度
    public int surfaceHeight = 0;
    //输出视频的宽高
    public Size outputSize = new Size(720, 1280);
    //编码出的视频的宽
    public int encodeWidth = 720;
    //编码出的视频的高
    public int encodeHeight = 1280;
    /**
     * Made with texture name 0 on every onSurfaceCreated and returned by getSurfaceTexture; null
     * until the first surface is created.
     */
    public SurfaceTexture surfaceTexture;
    /**
     * Created by onDrawFrame when a requested recording starts from STATE_NORMAL; it stays
     * assigned after stopRecording, so getMovieEncoder can return a stopped encoder.
     */
    public TextureMovieEncoder movieEncoder;
    public EncodeInfo encodeInfo;
    public final BackgroundFilter beautyFilter;
    public ArvrFilter arvrFilter;
    public final MultiPassFilter stickerFilter;
    public LookupFilter effectFilter;
    /**
     * Set by startRecording and cleared by stopRecording; onDrawFrame compares it with recordState
     * on each frame and drives the encoder from the difference.
     */
    public boolean recordRequested;
    public CameraRateEnum cameraRate;
    public String outputPath;
    /**
     * Holds one of the STATE_ constants; onSurfaceCreated, onDrawFrame, setRecordingPaused and
     * setRecordingEnded move it between them.
     */
    public int recordState;
    public int rotation = 0;
    public CameraView.RecordCallback captureListener;
    
    
    /**
     * Latest camera frame from setFrameData; onDrawFrame draws nothing while it is null. A
     * frameOrientation of 1 is passed to the detector as true, any other value as false.
     */
    public byte[] frameData;
    public int frameOrientation = 0;
    
    /**
     * Volatile because requestFrameSkip sets it from outside the drawing thread. While it is set,
     * onDrawFrame counts frames in frameCount and returns without drawing: from 0 the first draw
     * makes the count 1 and the second makes it 2, which resets the count and clears this flag, so
     * two draws are skipped.
     */
    public volatile boolean pendingDraw = false;
    public int frameCount;
    /**
     * Gates every call into arvrFilter except release and the getters. Only enableFilter writes
     * it, and only to true, so once it is on it stays on.
     */
    public boolean filterEnabled;
    public final ArvrDetector arvrDetector;
    
    public final StickersFilter sequenceFilter;
    /**
     * False until the first onSurfaceCreated adds the filters to stickerFilter. After that,
     * enableFilter adds arvrFilter straight to the chain, and later surfaces queue the chain again
     * instead of adding it.
     */
    private boolean chainBuilt;
    
    
    /**
     * Filters are only constructed here; their create calls happen in onSurfaceCreated on the GL
     * thread. hashMap and listener go to arvrFilter alone.
     */
    public CameraDrawer(Resources resources, HashMap<String, Float> hashMap, ArvrFilter.ArvrModelListener listener) {
        beautyFilter = new BackgroundFilter(resources);
        stickerFilter = new MultiPassFilter(resources);
        sequenceFilter = new StickersFilter(resources);
        effectFilter = new LookupFilter(resources);
        
        //AR 滤镜
        arvrFilter = new ArvrFilter(true, hashMap, resources);
        arvrFilter.setModelListener(listener);
        MatrixUtils.flip(MatrixUtils.getOriginalMatrix(), false, true);
        arvrDetector = new ArvrDetector();
        recordRequested = false;
    }
    
    public void setRotation(int rotation) {
        this.rotation = rotation;
    }


    /**
     * 设置录制输出路径
     *
     * @param outputPath 录制视频输出路径
     */
    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }
    
    public void setRecordingEnded(boolean flag) {
        // Either value of flag has the same effect: a drawer in STATE_PAUSING moves to
        // STATE_STOPPED, which the next draw turns into an encoder resume while recording is still
        // requested. Any other state is left alone.
        if (flag) {
            if (recordState == STATE_PAUSING) {
                recordState = STATE_STOPPED;
            }
        } else {
            if (recordState == STATE_PAUSING) recordState = STATE_STOPPED;
        }
    }
    
    public void setArvrResource(String s) {
        if (arvrFilter != null && filterEnabled) {
            arvrFilter.setMakeupPath(s);
        }
    }

    /**
     * 设置录制过程中暂停状态
     *
     * @param isPause 为 true 时立即暂停编码器，否则在绘制线程中暂停
     */
    public void setRecordingPaused(boolean isPause) {
        // Both branches end paused. true pauses the encoder now and moves RECORDING to PAUSING;
        // false moves RECORDING to STOPING, so the next draw pauses the encoder and sets PAUSING.
        // No frames reach the encoder while PAUSING, and setRecordingEnded or stopRecording leave
        // that state.
        if (isPause) {
            if (movieEncoder != null) {
                movieEncoder.pauseRecording();
            }
            if (recordState == STATE_RECORDING) {
                recordState = STATE_PAUSING;
            }
        } else {
            if (recordState == STATE_RECORDING) {
                recordState = STATE_STOPING;
            }
        }
    }
    
    public void releaseStickers() {
        if (sequenceFilter != null) sequenceFilter.releaseTextures();
    }
    
    public void setDetectorRotation(int rotation){
        arvrDetector.setRotation(rotation);
    }
    
    public void setFrameData(byte[] frameData, FilterParams[] arvrFilterParams, int orientation, float[] matrix, float[] points,
            float value, float[] extra) {
        // Only the array reference is kept, so the drawing thread reads whatever the array holds
        // when it next draws. Face data goes to arvrFilter at once and is dropped while the filter
        // is disabled.
        this.frameData = frameData;
        this.frameOrientation = orientation;
        if (arvrFilter!= null && filterEnabled)  arvrFilter.setFaceData(arvrFilterParams, matrix, points, value, extra);
    }
    
    public void setArvrBundle(String file9, String key9, boolean b) {
        if (null != arvrFilter && filterEnabled) arvrFilter.setModel(file9, key9, b);
    }
    
    public void setPreviewSize(int width, int height, int rotation) {
        // The stored size changes only when it differs, but the detector gets size and rotation on
        // every call. Filters see a new size only on the next updateTransform, which
        // onSurfaceChanged runs.
        if (previewWidth != width || previewHeight != height) {
            previewWidth = width;
            previewHeight = height;
        }
        // 设定相机大小
        arvrDetector.setSize(width, height);
        // 设定相机预览角度
        arvrDetector.setRotation(rotation);
    }

    /**
     * 设置录制视频大小
     *
     * @param rateMode 录制视频宽高比
     */
    public void configureOutput(CameraRateEnum rateMode, Size size) {
        this.cameraRate = rateMode;
        // With no preview size yet, the previous encode size stays (720 by 1280 at start).
        if (previewWidth > 0 && previewHeight > 0) {
            encodeWidth = previewWidth;
            // ratioFor gives height over width, and both sides are then rounded down to a multiple
            // of 16. With a 720 wide preview, MODE_PRO_3_4 gives 720 by 960, unchanged;
            // MODE_POR_16_9 gives 720 times 9/16 = 405, rounded down to 400.
            encodeHeight = (int) (previewWidth * ratioFor(rateMode));
            if (encodeWidth % 16 != 0) encodeWidth = encodeWidth / 16 * 16;
            if (encodeHeight % 16 != 0) encodeHeight = encodeHeight / 16 * 16;
        }
        if (null != size) {
            this.outputSize = size;
        } else {
            this.outputSize = new Size(encodeWidth, encodeHeight);
        }
    }

    /**
     * 请求开始录制
     *  @param encodeInfo 编码参数
     * @param record 录制回调
     */
    public void startRecording(EncodeInfo encodeInfo, CameraView.RecordCallback record) {
        // Only flags the request; the encoder is created on the next onDrawFrame, because its
        // config takes the EGL context current on the drawing thread.
        recordRequested = true;
        this.captureListener = record;
        this.encodeInfo = encodeInfo;
    }

    public void stopRecording() {
        recordRequested = false;
    }

    /**
     * 设置效果滤镜图片，为空时关闭效果
     *
     * @param file 滤镜图片路径
     */
    public void setStickerImage(String file) {
        // A non-empty path always sets a fixed intensity of 0.8; an empty or null one clears the
        // image and sets intensity 0.
        if (!TextUtils.isEmpty(file)) {
            effectFilter.setLookupImage(file);
            effectFilter.setIntensity(0.8f);
        } else {
            effectFilter.setLookupImage("");
            effectFilter.setIntensity(0);
        }
    }
    
    public void setBeautyLevel(ArvrFilter.ENUM_BEAUTY_TYPE type, float level) {
        if (arvrFilter != null && filterEnabled) arvrFilter.setBeautyLevel(type, level);
    }
    
    public void addSticker(String file1, CameraRateEnum mode) {
        if (sequenceFilter != null) sequenceFilter.addImage(file1, mode);
    }
    
    public void setSequenceFrames(List<SequenceFramesEntity> frames, CameraRateEnum mode) {
        if (sequenceFilter != null) sequenceFilter.setFrames(frames, mode);
    }
    
    public void setCaptureCallback(CaptureCallback callback) {
        // A new callback starts with a zero failure count. captureFrame runs it at the end of each
        // draw until it has been used once or has failed three times.
        captureFailures = 0;
        captureCallback = callback;
    }
    
    public void updateTransform() {
        // Needs both preview and surface sizes. The show matrix fits the preview into the surface
        // and goes to beautyFilter, which draws the chain output to the screen.
        stickerFilter.setSize(previewWidth, previewHeight);
        sequenceFilter.setSize(previewWidth, previewHeight);
        float[] objectTransform = new float[16];
        MatrixUtils.getShowMatrix(objectTransform, previewWidth, previewHeight, surfaceWidth, surfaceHeight);
        beautyFilter.setMatrix(objectTransform);
        if (arvrFilter != null && filterEnabled) {
            arvrFilter.setSize(previewWidth, previewHeight);
        }
    }
    
    public void stopArvrFilter() {
        if (null != arvrFilter) arvrFilter.release();
    }
    
    public void requestFrameSkip(int frameSkipCount) {
        // The skip in onDrawFrame is fixed at two draws. frameSkipCount only reaches arvrFilter's
        // resetTransform, and only when the filter is enabled.
        pendingDraw = true;
        if(arvrFilter != null && filterEnabled) arvrFilter.resetTransform(frameSkipCount);
    }
    
    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }
    
    public void enableFilter(boolean flag) {
        // One-way switch: false is ignored. Before the first surface the filter is only flagged
        // and onSurfaceCreated adds it; after that it is added to the built chain here.
        if (!flag) return;
        if (!filterEnabled && flag) {
            if (chainBuilt) stickerFilter.addFilter(arvrFilter);
            filterEnabled = flag;
        }
    }

    public FaceBeautyProfile2 getArvrInfo() {
        if (null==arvrFilter) return null;
        return arvrFilter.getBeautyParams();
    }

    public EyeParams getArvrDetail() {
        if(arvrFilter == null) return null;
        return arvrFilter.getEyeParams();
    }
    
    public TextureMovieEncoder getMovieEncoder() {
        return movieEncoder;
    }

    public final void captureFrame() {
        if (captureCallback != null) {
            // Runs on the drawing thread after the frame is drawn; glFinish makes the read wait
            // for the GL commands already issued.
            GLES20.glFinish();
            // Four bytes per RGBA pixel; for example, 1080 by 2340 needs 10,108,800 bytes.
            ByteBuffer capturedFrame = ByteBuffer.allocateDirect(surfaceWidth * surfaceHeight * 4);
            capturedFrame.order(ByteOrder.nativeOrder());
            GLES20.glReadPixels(0, 0, surfaceWidth, surfaceHeight,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, capturedFrame);
            Bitmap bitmap = toBitmap(capturedFrame, surfaceWidth, surfaceHeight);
            // An empty bitmap is retried on the next draw; only the third failure reports null
            // with false and drops the callback.
            if (null == bitmap || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
                captureFailures++;
                if (captureFailures >= 3) {
                    captureCallback.onCapture(null, false);
                    captureCallback = null;
                    captureFailures = 0;
                }
                return;
            }
            int captured_w = bitmap.getWidth();
            int captured_h = bitmap.getHeight();
            Matrix matrix = new Matrix();
            // target_h is the width times ratioFor's height over width. A null cameraRate makes
            // the switch throw NullPointerException.
            int target_h = (int) (captured_w * ratioFor(cameraRate));
            // glReadPixels fills rows from the bottom of the surface up, so the bitmap is flipped
            // vertically while it is cropped.
            matrix.postScale(1f, -1f);
            // The crop is centred vertically: a 1080 by 2340 read in MODE_PRO_3_4 gives target_h
            // 1440, ys 450 and cropH 1440. When target_h exceeds the height, ys is clamped to 0
            // and the whole height is kept.
            int ys = (captured_h - target_h) / 2;
            if (ys < 0) {
                ys = 0;
            }
            int cropH = captured_h - ys > target_h ? target_h : captured_h - ys;
            Bitmap cropBitmap = Bitmap.createBitmap(bitmap, 0, ys, captured_w, cropH, matrix, true);
            captureCallback.onCapture(cropBitmap, true);
            captureCallback = null;
        }
    }
    
    public final float ratioFor(CameraRateEnum mode) {
        // Returns height over width, for example 4/3 for MODE_PRO_3_4 and 9/16 for MODE_POR_16_9;
        // any mode not listed, MODE_POR_1_1 included, gives 1.
        switch (mode) {
            
            case MODE_POR_16_9:
                return 9 / 16f;
            case MODE_PRO_3_4:
                return 4f / 3f;
            case MODE_POR_9_16:
                return 16 / 9f;
            default:
                return 1f;
        }
    }
    
    public static Bitmap toBitmap(ByteBuffer buffer, int width, int height) {
        Bitmap objects = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        ((Buffer) buffer).position(0);
        // The position is reset before the copy so it starts at the first pixel, and after it so
        // the buffer can be read again.
        objects.copyPixelsFromBuffer(buffer);
        ((Buffer) buffer).position(0);
        return objects;
    }
    
    @RequiresApi(api = 17)
    @Override
    public void onDrawFrame(GL10 unused) {
        if (pendingDraw) {
            frameCount++;
            if (frameCount > 1) {
                frameCount = 0;
                pendingDraw = false;
            }
            return;
        }
        if (null == frameData) return;
        if (arvrDetector == null) return;
        // The detector takes the newest frame and supplies the texture the chain reads below.
        arvrDetector.updateFrame(frameData, frameOrientation == 1);
        // 使用配置的背景色清屏
        float[] colorRgba = PickerConfig.getInstance().getBackgroundColorRgba();
        GLES20.glClearColor(colorRgba[0], colorRgba[1], colorRgba[2], colorRgba[3]);
        GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);
        // The AR filter renders into the output texture of the sticker chain it belongs to (the
        // texture its pass writes); this must be set before the chain draws.
        if (filterEnabled) arvrFilter.setRenderTargetId(stickerFilter.getOutputTexture());
        // The chain reads the detector's texture and writes its own output texture, which the
        // screen pass and the encoder both read afterwards.
        stickerFilter.setTexture(arvrDetector.getTextureId());
        stickerFilter.draw();
        if (recordRequested) {
            // Each draw reconciles the request flag with recordState, so the encoder is only
            // started, paused, resumed or stopped on this thread.
            switch (recordState) {
                case STATE_NORMAL:
                    // A fresh encoder for each recording, configured with the preview size,
                    // outputSize, the 16-aligned encode size and the current EGL context.
                    // encodeInfo falls back to defaults for cameraRate when startRecording gave
                    // none.
                    movieEncoder = new TextureMovieEncoder();
                    movieEncoder.setRecordCallback(captureListener);
                    movieEncoder.setPreviewSize(previewWidth, previewHeight);
                    if (null == encodeInfo) encodeInfo = new EncodeInfo(cameraRate);
                    movieEncoder.startRecording(new TextureMovieEncoder.EncoderConfig(
                            outputPath, outputSize.width, outputSize.height,
                            encodeWidth, encodeHeight, rotation,
                            encodeInfo, EGL14.eglGetCurrentContext()));
                    recordState = STATE_RECORDING;
                    break;
                case STATE_RECORDING:
                    break;
                // Set by onSurfaceCreated when the surface was recreated during a recording, so
                // the encoder switches to the new context before it resumes.
                case STATE_STOPED:
                    if (null != movieEncoder) {
                        movieEncoder.updateSharedContext(EGL14.eglGetCurrentContext());
                        movieEncoder.resumeRecording();
                    }
                    recordState = STATE_RECORDING;
                    break;
                // Reached from setRecordingPaused(false); the pause happens here on the drawing
                // thread.
                case STATE_STOPING:
                    if (null != movieEncoder) movieEncoder.pauseRecording();
                    recordState = STATE_PAUSING;
                    break;
                // Reached from setRecordingEnded while paused, so the paused recording resumes.
                case STATE_STOPPED:
                    if (null != movieEncoder) movieEncoder.resumeRecording();
                    recordState = STATE_RECORDING;
                    break;
                case STATE_PAUSING:
                    break;
                default:
                    throw new RuntimeException("unknown recording status " + recordState);
            }
        } else {
            switch (recordState) {
                // With no request, any active or paused state stops the encoder and returns to
                // STATE_NORMAL; the encoder object itself is kept.
                case STATE_NORMAL:
                    break;
                case STATE_RECORDING:
                case STATE_STOPED:
                case STATE_STOPING:
                case STATE_STOPPED:
                case STATE_PAUSING:
                    if (null != movieEncoder) movieEncoder.stopRecording();
                    recordState = STATE_NORMAL;
                    break;
                default:
                    throw new RuntimeException("unknown recording status " + recordState);
            }
        }
        
        // The chain output is drawn across the whole surface first.
        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
        int textureForDrawing = stickerFilter.getOutputTexture();
        beautyFilter.setTexture(textureForDrawing);
        beautyFilter.draw();
        
        int[] rectangle = computeViewport(cameraRate, surfaceWidth, surfaceHeight);
        // The sticker layer is then limited to the band computeViewport gives for cameraRate: full
        // width, centred vertically.
        GLES20.glViewport(0, rectangle[0], surfaceWidth, rectangle[1]);
        sequenceFilter.draw();
        // Frames reach the encoder only while recording is requested and in STATE_RECORDING, so
        // paused states feed nothing. The encoder gets the chain output texture, which has no
        // screen matrix applied, and sequenceFilter as well.
        if (movieEncoder != null && recordRequested && recordState == STATE_RECORDING) {
            int outputTextureID = stickerFilter.getOutputTexture();
            movieEncoder.setTextureId(outputTextureID);
            movieEncoder.setStickerFilter(sequenceFilter);
            movieEncoder.frameAvailable();
        }
        // Capture runs last, so the read-back includes the sticker layer.
        captureFrame();
    }
    
    /**
     * 辅助方法--按照特定宽高比计算居中显示有效矩形
     */
    public final int[] computeViewport(CameraRateEnum mode, int width, int height) {
        // Example: width 1080 and height 2340 in the default 3:4 case give viewport_h 1440 and a
        // start of 450. A band taller than the surface yields a negative start: 1080 by 1800 in
        // MODE_POR_9_16 gives height 1920 and start -60.
        float ratio_w_over_h;
        switch (mode) {
            case MODE_POR_1_1:
                ratio_w_over_h = 1f / 1f;
                break;
            case MODE_POR_9_16:
                ratio_w_over_h = 9f / 16f;
                break;
            case MODE_POR_16_9:
                ratio_w_over_h = 16f / 9f;
                break;
            default:
                //默认3：4
                ratio_w_over_h = 3f / 4f;
                break;
        }
        float viewport_h = width / ratio_w_over_h;
        int viewport_startY = (int) ((height - viewport_h) / 2.0f);
        return new int[]{viewport_startY, (int) viewport_h};
    }
    
    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        // A new surface size changes how the preview is fitted, so the transforms are recomputed
        // here.
        surfaceWidth = width;
        surfaceHeight = height;
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        updateTransform();
    }
    
    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        // Runs for each new GL context, so the filters' GL objects are created again each time.
        surfaceTexture = new SurfaceTexture(0);
        beautyFilter.create();
        stickerFilter.create();
        sequenceFilter.create();
        if (!chainBuilt) {
            stickerFilter.addFilter(effectFilter);
            if (filterEnabled) stickerFilter.addFilter(arvrFilter);
            chainBuilt = true;
        } else {
            // A new GL context holds none of the chained filters' programs, so the same chain is
            // queued again (without addFilter's flip) to be created on it before the next draw.
            stickerFilter.passes.clear();
            stickerFilter.pendingFilters.clear();
            stickerFilter.pendingFilters.add(effectFilter);
            if (filterEnabled) stickerFilter.pendingFilters.add(arvrFilter);
        }
        // A recording that was in progress resumes through STATE_STOPED on the next draw, which
        // moves the encoder to the new context; otherwise the state goes back to idle.
        if (recordRequested) {
            recordState = STATE_STOPED;
        } else {
            recordState = STATE_NORMAL;
        }
    }
    
    /**
     * Counts consecutive invalid read-backs for the current callback; reset by setCaptureCallback
     * and on the third failure.
     */
    public int captureFailures = 0;
    /**
     * Cleared after one delivery, so each callback gets exactly one result.
     */
    public CaptureCallback captureCallback;
    
    /**
     * STATE_NORMAL is idle and STATE_RECORDING feeds frames. STATE_STOPED resumes after a new
     * surface, STATE_STOPING pauses on the next draw, STATE_PAUSING is paused, and STATE_STOPPED
     * resumes from a pause.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_RECORDING = 1;
    private static final int STATE_STOPED = 2;
    private static final int STATE_STOPING = 3;
    private static final int STATE_STOPPED = 4;
    private static final int STATE_PAUSING = 5;
    
    /**
     * Receives the cropped, upright bitmap with true, or null with false after three failed reads.
     */
    public interface CaptureCallback {
        void onCapture(Bitmap bitmap, boolean success);
    }
}
