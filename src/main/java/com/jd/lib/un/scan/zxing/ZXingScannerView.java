/*
 * Decodes barcodes from camera preview frames using a zxing MultiFormatReader. Each frame is tried
 * as-is (rotated a quarter turn when needed), then retried on a copy processed by ImgPro, whose
 * block size the reader's result-point callback keeps updating through the shared ImgPro
 * singleton. After six consecutive misses, JQR locates a code and the camera may zoom in with a
 * short animation. Each handled frame also feeds an ambient-brightness check and an optional
 * listener. A result handler must be set through startScanning or resumeCameraPreview; it is
 * cleared after one result, so resumeCameraPreview must be called again to keep scanning.
 */
package com.jd.lib.un.scan.zxing;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.detector.FinderPattern;
import com.jd.aibdp.jqr.JQR;
import com.jd.lib.un.scan.core.BarcodeScannerView;
import com.jd.lib.un.utils.ScreenUtils;
import com.jd.zlib.ImgPro;

import detect.DetectBox;
import detect.DetectResult;

import preview.PreviewScaler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class ZXingScannerView extends BarcodeScannerView {
    private static final String TAG = "ZXingScannerView";
    /**
     * Filled in the static block at the end with 17 formats; getFormats falls back to it while no
     * formats have been set.
     */
    public static final List<BarcodeFormat> SUPPORTED_FORMATS;
    private ResultHandler resultHandler;
    private BrightChangeListener brightChangeListener;
    private PreviewCallbackListener previewCallbackListener;
    private List<BarcodeFormat> formats;
    private MultiFormatReader decoder;
    /**
     * Counts consecutive frames that produced no result. Reset to 0 on a decode or on a runtime
     * exception; once above 5, each frame also runs JQR detection.
     */
    private int missedFrameCount = 0;
    /**
     * Holds the cropped region of interest for decodeFrame, allocated as width*height*3/2 bytes,
     * and is only reallocated and refilled when the crop size differs or the buffer is null.
     */
    public byte[] rotatedBuffer = null;
    /**
     * Output of ImgPro.process, sized width*height*3/2 like an NV21 frame, and reused across
     * frames of the same size.
     */
    public byte[] scaledBuffer = null;
    public int rotatedWidth, rotatedHeight, scaledWidth, scaledHeight;
    /**
     * Passed to ImgPro.process as its mode; any value other than 2 makes it use the block size
     * averaged in the result-point callback.
     */
    private static final int DEFAULT_FLAG = 1;
    private static final int MIN_SCAN_INTERVAL_MS = 150; //亮度检测最小间隔(毫秒)
    private static final int LIGHT_THRESHOLD = 90; //光亮度阈值
    /**
     * Static, so every instance shares one ring. Starting at 255 means no dark reading is reported
     * until four samples at or below the threshold have replaced them.
     */
    private static final long[] LIGHT_SAMPLES = {255L, 255L, 255L, 255L}; //最近4次光亮度采样结果
    /**
     * Set at construction, so the first brightness check runs only after 150 ms have passed.
     */
    private long lastLightCheckTime = System.currentTimeMillis(); //最近一次亮度检测的时间
    private int lightSampleIndex = 0; //采样编号
    private PreviewScaler previewGeometry; //预览画面几何信息
    private ValueAnimator zoomAnimator; // 镜头缩放动画
    /**
     * Starts at 0, so the first zoom is never held back by the 1200 ms spacing in adjustZoom.
     */
    private long lastZoomTime; // 上次开始缩放的时间

    public ZXingScannerView(Context context) {
        super(context);
        initDecoder();
    }

    public ZXingScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDecoder();
    }

    ////初始化条码解码器
    private void initDecoder() {
        // The hints take the formats at build time, which is why setFormats must call this method
        // again.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, getFormats());
        // zxing calls this for each candidate point it finds while locating a code during
        // decodeWithState.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ResultPointCallback() {
            @Override
            public void foundPossibleResultPoint(ResultPoint point) {
                // 根据定位图案的模块尺寸估算二值化参数
                ImgPro imgPro = ImgPro.getInstance();
                float moduleSize;
                if (point instanceof FinderPattern) {
                    moduleSize = ((FinderPattern) point).getEstimatedModuleSize();
                } else {
                    // zxing keeps an alignment pattern's module size to itself
                    moduleSize = -1.0F;
                }
                // -1 marks a point that is not a finder pattern, so such points add nothing to the
                // shared list.
                if (moduleSize != -1.0F) {
                    imgPro.moduleSizes.add(moduleSize);
                }
                // Averages every positive size collected so far. The int total truncates each time
                // a size is added: sizes 3.6 and 4.2 give total 3 then 7, count 2, 7/2 = 3 in
                // integer division, 3 * 4.1 = 12.3, so blockSize becomes 12.
                int total = 0;
                int count = 0;
                for (int i = 0; i < imgPro.moduleSizes.size(); i++) {
                    if (imgPro.moduleSizes.get(i) > 0.0F) {
                        total = (int) (total + imgPro.moduleSizes.get(i));
                        count++;
                    }
                }
                // Skips the update when no positive size exists, which avoids division by zero and
                // keeps the earlier blockSize.
                if (total > 0 && count > 0) {
                    imgPro.blockSize = (int) (total / count * 4.1);
                }
            }
        });
        // Replaces the reader, so it carries the new hints from here on.
        decoder = new MultiFormatReader();
        decoder.setHints(hints);
        previewGeometry = new PreviewScaler();
    }

    /**
     * A null list makes getFormats fall back to SUPPORTED_FORMATS; the decoder is rebuilt so the
     * new list takes effect.
     */
    public void setFormats(List<BarcodeFormat> formats) {
        this.formats = formats;
        initDecoder();
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void setCustomBrightChangeListener(BrightChangeListener listener) {
        this.brightChangeListener = listener;
    }

    public void setPreviewCallbackListener(PreviewCallbackListener listener) {
        this.previewCallbackListener = listener;
    }

    //视图大小变化回调
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The view size comes from the layout bounds; update() is called so the values
        // PreviewScaler derives follow the new size.
        previewGeometry.viewWidth = right - left;
        previewGeometry.viewHeight = bottom - top;
        previewGeometry.update();
    }

    /**
     * The handler is set before preview resumes because onPreviewFrame drops every frame while it
     * is null.
     */
    public void resumeCameraPreview(ResultHandler handler) {
        resultHandler = handler;
        super.resumeCameraPreview();
    }

    public void startScanning(ResultHandler handler) {
        resultHandler = handler;
        super.startCamera();
    }

    public Collection<BarcodeFormat> getFormats() {
        return formats == null ? SUPPORTED_FORMATS : formats;
    }

    ////处理预览回调
    @Override
    public void onPreviewFrame(byte[] data, final Camera camera) {
        // No handler means scanning has not started or a result was already delivered. The frame
        // is dropped and the one-shot callback is not re-armed, so the brightness check and the
        // preview listener are skipped as well.
        if (resultHandler == null) {
            return;
        }

        ////条码解码
        try {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = parameters.getPreviewSize();
            int width = size.width;
            int height = size.height;
            final WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            final Display display = windowManager.getDefaultDisplay();
            final Point size2 = new Point();
            display.getSize(size2);
            // Portrait is judged from the display size, being taller than wide.
            final boolean portrait = size2.y > size2.x;
            previewGeometry.dataWidth = width;  // 数据尺寸初始化
            previewGeometry.dataHeight = height;

            // In portrait the geometry gets swapped dimensions, so it describes the upright image
            // rather than the sensor layout.
            if (portrait) {  // 交换宽高
                previewGeometry.dataWidth = height;
                previewGeometry.dataHeight = width;
            }

            previewGeometry.update();

            // 连续多帧未识别时检测二维码位置并调整缩放
            if (missedFrameCount > 5) {
                // Runs only from the seventh frame in a row without a result, on the raw unrotated
                // frame.
                DetectResult qrResult = JQR.instance.detect(data, width, height, 90, 2);
                if (qrResult != null && qrResult.boxes != null && qrResult.boxes.size() > 0) {
                    DetectBox resultPoint = qrResult.boxes.get(0);

                    // Each box edge is divided by the matching scale factor, skipped when it is 0
                    // to avoid division by zero; compound division casts back to int, so left 300
                    // with scaleX 1.5 gives 200.
                    int x01 = resultPoint.left;
                    if (previewGeometry.scaleX != 0) x01 /= previewGeometry.scaleX;
                    int y01 = resultPoint.top;
                    if (previewGeometry.scaleY != 0) y01 /= previewGeometry.scaleY;
                    int x02 = resultPoint.right;
                    if (previewGeometry.scaleX != 0) x02 /= previewGeometry.scaleX;
                    int y02 = resultPoint.bottom;
                    if (previewGeometry.scaleY != 0) y02 /= previewGeometry.scaleY;

                    adjustZoomForRect(x01, y01, x02, y02);
                    // The detected rectangle and the expected one are compared in maybeAdjustZoom,
                    // which may animate the zoom.
                    maybeAdjustZoom(camera, getQrDetectRect(), createRect(height, width));
                } else {
                    resetDecodeState();
                }
            }

            byte[] dataInner = data;
            int widthInner = width;
            int heightInner = height;

            // When ScreenUtils reports orientation 1 and the rotation count is odd, the frame is
            // turned a quarter turn and width and height swap. data is reassigned too, so the
            // brightness check and the listener see the rotated frame.
            if (ScreenUtils.getOrientation(getContext()) == 1) {
                int rotationCount = getRotationCount();
                if (rotationCount == 1 || rotationCount == 3) {
                    dataInner = rotateFrame90(data, width, height);
                    data = dataInner;

                    widthInner = height;
                    heightInner = width;
                }
            }

            // createSource returns null when the reader rejects the dimensions; then both decode
            // passes are skipped and the frame counts as a miss.
            PlanarYUVLuminanceSource source = createSource(dataInner, widthInner, heightInner);
            Result rawResult = null;

            if (source != null) {
                BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));

                try {
                    rawResult = decoder.decodeWithState(bitmap);
                } catch (NotFoundException notFound) {
                    // A not-found result, a null pointer or an out-of-range index all count as a
                    // miss. reset() in finally clears the state decodeWithState keeps between
                    // calls.
                    rawResult = null;
                } catch (NullPointerException | ArrayIndexOutOfBoundsException re) {
                    // 解码过程中的异常按未识别处理
                } finally {
                    decoder.reset();
                }

                // Second pass over the whole frame, with no crop region, after ImgPro has
                // processed it with the current block size.
                if (rawResult == null) {
                    rawResult = decodeFrame(dataInner, widthInner, heightInner, rawResult, DEFAULT_FLAG, null);
                }
            }

            if (rawResult != null) {
                missedFrameCount = 0;
                final Result finalRawResult = rawResult;

                // The result goes to the main thread. The handler is cleared before delivery, so
                // frames that arrive later stop at the null check and only one result is
                // delivered.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ResultHandler tmpResultHandler = resultHandler;
                        resultHandler = null;
                        stopCameraPreview();

                        if (tmpResultHandler != null) {
                            tmpResultHandler.handleResult(finalRawResult);
                        }
                    }
                });
            } else {
                // A one-shot callback delivers a single frame, so it is registered again after
                // each miss or scanning would stop.
                missedFrameCount += 1;
                camera.setOneShotPreviewCallback(this); ///重新预览
            }

        } catch (RuntimeException e) {
            e.printStackTrace();
            try {
                camera.setOneShotPreviewCallback(this); ///重新预览
            } catch (RuntimeException rearmError) {
                rearmError.printStackTrace();
            }
            missedFrameCount = 0;
        }

        ////判断亮度
        try {
            // Runs after a result, a miss or an exception alike; its failures are caught here so
            // they never reach the preview listener step.
            checkLightLevel(data, camera);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        ////业务方监听预览
        try {
            if (previewCallbackListener != null) {
                previewCallbackListener.onPreviewFrame(data, camera);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    //判断一帧画面的亮度
    public void checkLightLevel(final byte[] data, Camera camera) {
        if (brightChangeListener == null) return;
        try {
            //小于一定间隔时间，不处理
            long measureTime = System.currentTimeMillis();
            // Checks closer together than 150 ms are dropped, and the timestamp only advances when
            // a check runs.
            if (measureTime - lastLightCheckTime < MIN_SCAN_INTERVAL_MS) return; else lastLightCheckTime = measureTime;

            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = parameters.getPreviewSize();
            int width = size.width;
            int height = size.height;
            long pixelCount = width * height;
            // Only frames whose length is 1.5 times the pixel count, as in NV21 with a full Y
            // plane and half-size chroma, are measured; other lengths are ignored.
            if (Math.abs(data.length - pixelCount * 1.5f) < 0.00001f) { ////快速判断是否为NV21数据
                long total = 0;
                // Every tenth luma byte is read, masked to 0–255. A 640x480 frame gives 30720
                // samples and a divisor of 30720, so cameraLight is their mean.
                for (int i = 0; i < pixelCount; i += 10) {
                    total += data[i] & 0xff;
                }
                long cameraLight = total / (pixelCount / 10);
                // The modulo before the write keeps the index within the four slots, so the oldest
                // sample is overwritten.
                lightSampleIndex = lightSampleIndex % LIGHT_SAMPLES.length;
                LIGHT_SAMPLES[lightSampleIndex] = cameraLight;
                lightSampleIndex += 1;

                //最近采样结果有一个大于预值定，则认为现在的环境亮
                boolean isDark = true;
                for (long sample : LIGHT_SAMPLES) {
                    if (sample > LIGHT_THRESHOLD) {
                        isDark = false;
                        break;
                    }
                }

                if (brightChangeListener != null) brightChangeListener.onLightLevelChanged(isDark, cameraLight);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rotates an NV21 frame a quarter turn clockwise; the result has width imageHeight and height
     * imageWidth. Luma is read column by column from the bottom row up. Chroma pairs are taken
     * from the rightmost pair leftwards and written backwards from the end, so each pair keeps its
     * byte order. Both dimensions are expected to be even.
     */
    public byte[] rotateFrame90(byte[] data, int imageWidth, int imageHeight) {
        int y_size = imageWidth * imageHeight;
        int uv_size = imageWidth * imageHeight / 2;
        byte[] rotatedData = new byte[y_size + uv_size];
        int start = 0;
        for (int x = 0; x < imageWidth; x++) {
            for (int y = imageHeight - 1; y >= 0; y--) {
                rotatedData[start++] = data[y * imageWidth + x]; // Y
            }
        }
        // 色度数据从末尾向前写入
        int end = rotatedData.length - 1;
        for (int x = imageWidth - 1; x > 0; x = x - 2) {
            for (int y = 0; y < imageHeight / 2; y++) {
                rotatedData[end--] = data[y_size + (y * imageWidth) + x];
                rotatedData[end--] = data[y_size + (y * imageWidth) + (x - 1)];
            }
        }
        return rotatedData;
    }

    /**
     * With a crop region, the region is cut into rotatedBuffer through ImgPro.getRect. The crop,
     * or the whole frame, is then processed into scaledBuffer and decoded. The incoming rawResult
     * is returned unchanged when decoding fails. The DEFAULT_FLAG parameter hides the constant of
     * the same name.
     */
    private Result decodeFrame(byte[] imageData, int imageWidth, int imageHeight, Result rawResult, int DEFAULT_FLAG, Rect roi) {
        if (roi != null) {
            int roiWidth = roi.width();
            int roiHeight = roi.height();

            // 裁剪区域的宽高取 6 的倍数
            roiWidth = (roiWidth % 6 == 0 ? roiWidth : (roiWidth - roiWidth % 6));
            roi.right = roi.left + roiWidth;
            roiHeight = (roiHeight % 6 == 0 ? roiHeight : (roiHeight - roiHeight % 6));
            roi.bottom = roi.top + roiHeight;

            if (rotatedBuffer == null || rotatedWidth != roi.width() || rotatedHeight != roi.height()) {
                rotatedBuffer = new byte[roi.width() * roi.height() * 3 / 2];
                ImgPro cropPro = ImgPro.getInstance();
                if (cropPro.loaded) {
                    try {
                        cropPro.getRect(imageData, imageWidth, imageHeight, rotatedBuffer,
                                roi.left, roi.top, roi.width(), roi.height());
                    } catch (Throwable ignored) {
                    }
                }

                rotatedWidth = roi.width();
                rotatedHeight = roi.height();
            }
        }

        int width = (roi != null) ? rotatedWidth : imageWidth;
        int height = (roi != null) ? rotatedHeight : imageHeight;

        // Reallocated only when the size changes, so frames of one size share a single array.
        if (scaledBuffer == null || scaledWidth != width || scaledHeight != height) {
            scaledBuffer = new byte[width * height * 3 / 2];
            scaledWidth = width;
            scaledHeight = height;
        }

        ImgPro imgPro = ImgPro.getInstance();
        if (imgPro.loaded) {
            try {
                // Mode 2 uses a fixed block size of 3; any other mode uses the block size averaged
                // from finder-pattern module sizes.
                imgPro.process((roi != null) ? rotatedBuffer : imageData, width, height,
                        scaledBuffer, DEFAULT_FLAG, DEFAULT_FLAG != 2 ? imgPro.blockSize : 3);
            } catch (Throwable ignored) {
            }
        }
        PlanarYUVLuminanceSource source = null; BinaryBitmap binaryBitmap = null;

        try {
            source = new PlanarYUVLuminanceSource(scaledBuffer, width, height,
                    0, 0, width, height, false);
        } catch (Exception ex) { }

        if (source != null) {
            binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        }

        // Any exception, a zxing ReaderException included, leaves rawResult as it was passed in;
        // reset() runs in finally before the next decode.
        try {
            if (binaryBitmap != null) {
                rawResult = decoder.decodeWithState(binaryBitmap);
            }
        } catch (Exception ex) {
            if (ex instanceof ReaderException) {}
        } finally {
            decoder.reset();
        }

        return rawResult;
    }

    /**
     * zxing's constructor throws when the rectangle does not fit the data; that case returns null
     * instead.
     */
    public PlanarYUVLuminanceSource createSource(byte[] dataInner, int widthInner, int heightInner) {
        PlanarYUVLuminanceSource source = null;
        try {
            source = new PlanarYUVLuminanceSource(dataInner, widthInner, heightInner,
                    0, 0, widthInner, heightInner, false);
        } catch (Exception ex) {

        }
        return source;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animator so its update listener no longer sets zoom on the camera after the
        // view is detached.
        if (zoomAnimator != null) zoomAnimator.cancel(); // 页面销毁时取消动画
    }

    private void adjustZoom(final Camera camera, Rect qrDetectedRect, Rect qrExpectedRect) {
        try {
            if (camera == null || getViewFinderView() == null || getPreview().zoomLocked) return;

            // 二维码超出期望区域时取消正在进行的缩放
            if (qrDetectedRect.width() > qrExpectedRect.width() / 1 || qrDetectedRect.height() > qrExpectedRect.height() / 1) {
                if (zoomAnimator != null && zoomAnimator.isRunning()) {
                    post(new Runnable() { @Override public void run() {
                        zoomAnimator.cancel();
                    }});
                }
                return;
            } // 正在调整中或距离上次调整时间间隔过短时忽略本次调整
            // Only one zoom runs at a time, and a new one starts at least 1200 ms after the last
            // began.
            if (zoomAnimator != null && zoomAnimator.isRunning() 
                    || System.currentTimeMillis() - lastZoomTime < 1200) return;

            Camera.Parameters parameters = camera.getParameters();
            if (!parameters.isZoomSupported()) return;
            
            // 计算与期望矩形框的差距
            float ratio = Math.min((float) qrExpectedRect.width() / qrDetectedRect.width(),
                    (float) qrExpectedRect.height() / qrDetectedRect.height());
            ratio = (float) (ratio * 0.70); // 缩放增量的因子
            if (ratio < 1) return; // 期望矩形框需比二维码更大

            // 找到第一个超过目标比例的档位的前一档
            List<Integer> zoomRatios = parameters.getZoomRatios();
            int maxZoom = parameters.getMaxZoom();
            int currZoom = parameters.getZoom();
            int currRatio = zoomRatios.get(currZoom);
            int stepIndex = -1;
            for (int i = 0; i < zoomRatios.size(); ++i) {
                float y = (float) zoomRatios.get(i) / currRatio;
                if (y > ratio && i - 1 >= 0) { 
                    stepIndex = i - 1;
                    break;
                }
            }

            if (stepIndex == -1) return; // 无需调整镜头
            final int targetZoom = stepIndex;

            // The animation is started on the view's thread through post.
            post(new Runnable() { @Override public void run() {
                startZoomAnimation(camera, currZoom, Math.min(targetZoom, maxZoom));
            }});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Animates zoom from the current level to the target over 200 ms, easing out. Each step sets
     * the level only while the preview is running. lastZoomTime is stamped at start for the 1200
     * ms spacing in adjustZoom.
     */
    private void startZoomAnimation(final Camera camera, int currZoom, int targetZoom) {
        // 创建动画
        zoomAnimator = ValueAnimator.ofInt(currZoom, targetZoom);
        zoomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (getPreview() != null && getPreview().isPreviewing()) {
                    int zoomValue = (int) animation.getAnimatedValue();
                    Camera.Parameters p = camera.getParameters();
                    p.setZoom(zoomValue);
                    camera.setParameters(p);
                }
            }
        });
        zoomAnimator.setDuration(200);
        zoomAnimator.setInterpolator(new DecelerateInterpolator());
        zoomAnimator.start();
        lastZoomTime = System.currentTimeMillis();
    }

    public void maybeAdjustZoom(Camera camera, Rect qrDetectedRect, Rect qrExpectedRect) {
        // Rejecting null or empty rectangles keeps adjustZoom from dividing by a zero width or
        // height.
        if (qrDetectedRect == null || qrDetectedRect.width() <= 0 || qrDetectedRect.height() <= 0) return;
        adjustZoom(camera, qrDetectedRect, qrExpectedRect);
    }

    /**
     * Called on the main thread with the first decoded result, after the preview has been stopped.
     */
    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    /**
     * Receives the dark flag and the latest average luma from 0 to 255, at most once every 150 ms.
     */
    public interface BrightChangeListener {
        void onLightLevelChanged(boolean dark, long brightness);
    }

    /**
     * Receives each frame handled while a result handler is set, already rotated when rotation was
     * applied.
     */
    public interface PreviewCallbackListener {
        void onPreviewFrame(byte[] data, Camera camera);
    }

    static {
        SUPPORTED_FORMATS = new ArrayList<>();
        SUPPORTED_FORMATS.add(BarcodeFormat.AZTEC);
        SUPPORTED_FORMATS.add(BarcodeFormat.CODABAR);
        SUPPORTED_FORMATS.add(BarcodeFormat.CODE_39);
        SUPPORTED_FORMATS.add(BarcodeFormat.CODE_93);
        SUPPORTED_FORMATS.add(BarcodeFormat.CODE_128);
        SUPPORTED_FORMATS.add(BarcodeFormat.DATA_MATRIX);
        SUPPORTED_FORMATS.add(BarcodeFormat.EAN_8);
        SUPPORTED_FORMATS.add(BarcodeFormat.EAN_13);
        SUPPORTED_FORMATS.add(BarcodeFormat.ITF);
        SUPPORTED_FORMATS.add(BarcodeFormat.MAXICODE);
        SUPPORTED_FORMATS.add(BarcodeFormat.PDF_417);
        SUPPORTED_FORMATS.add(BarcodeFormat.QR_CODE);
        SUPPORTED_FORMATS.add(BarcodeFormat.RSS_14);
        SUPPORTED_FORMATS.add(BarcodeFormat.RSS_EXPANDED);
        SUPPORTED_FORMATS.add(BarcodeFormat.UPC_A);
        SUPPORTED_FORMATS.add(BarcodeFormat.UPC_E);
        SUPPORTED_FORMATS.add(BarcodeFormat.UPC_EAN_EXTENSION);
    }
}
