/*
 * Wraps the native bank card engine in a static facade. The expected order is: load the native
 * libraries with initSoFiles, copy the model and start the engine with initLoadModel, register
 * configs and a receiver with setSdkConfig, then pass camera frames to detectBankCardFrame. The
 * engine reports results through one shared DetectCallback, which packs the frame image and scores
 * into a reused Bundle and forwards it to the registered ResultCallback. release tears the engine
 * down and clears most static state.
 */
package com.talbeno.bankcard.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.talbeno.bankcard.core.bean.BankCardResult;
import com.talbeno.bankcard.core.bean.FrameInfo;
import com.talbeno.bankcard.core.bean.OcrConfig;
import com.talbeno.bankcard.core.bean.SdkConfig;
import com.talbeno.bankcard.sdk.v105.Base64Encoder;
import com.talbeno.bankcard.sdk.v105.BitmapCompressor;
import com.talbeno.bankcard.sdk.v105.SoLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * @title: 银行卡检测
 */
public class BankCardServlet {

    private static final String TAG = "BankCardServlet";

    //模型文件名字
    private static final String MODEL_FILE_NAME = "bankcard.bin";

    //银行卡模型资源是否加载
    private static  boolean isInit;

    //自定义检测配置
    private static SdkConfig SDK_CONFIG;


    //OCR配置参数，透传进来
    private static OcrConfig OCR_CONFIG;

    /**
     * Result bundle shared by every callback; created in setSdkConfig and set to null by release.
     */
    private static Bundle bundle;

    private static ResultCallback SERVLET_CALLBACK;

    private static int cardType;

    /**
     * Built once in setSdkConfig and reused until release clears it; detectBankCardFrame also
     * checks it before detecting.
     */
    private static DetectCallback detectCallback;

    /**
     * 检测结果回调
     */
    public interface ResultCallback {

        /**
         * 银行卡检测结果回调
         * @param ret 结果码
         * @param result 检测结果
         */
        void callback(int ret,Bundle result);
    }

    /**
     * @desc: so初始化
     */
    public static void initSoFiles(final Context context, final SoLoader.LoadCallback callback) {
        try {
            // The second library is loaded only after the first succeeds, so the caller's callback
            // gets either the second load's outcome or the first failure.
            SoLoader.load(context, "jdbankcard", new SoLoader.LoadCallback() {
                @Override
                public void success() {
                    SoLoader.load(context, "jdt-bankcard-core", callback);
                }

                @Override
                public void failure(Throwable error) {
                    callback.failure(error);
                }
            });
        } catch (Throwable e) {
        }
    }

    /**
     * @desc: 校验模型文件是否加载成功
     */
    public static boolean isLoadedModelSuccess() {
        return isInit;
    }

    /**
     * @desc: 将模型从assets拷贝到应用私有目录，若已存在模型文件则不拷贝
     */
    private static File prepareModelFile(Context context) {
        // If the file already exists, the copy is skipped and the existing file is reused as is.
        File modelFile = new File(context.getFilesDir(), MODEL_FILE_NAME);
        if (!modelFile.exists()) {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = context.getAssets().open(MODEL_FILE_NAME);
                byte[] buffer = new byte[4098];
                int len;
                fos = context.openFileOutput(MODEL_FILE_NAME, Context.MODE_PRIVATE);
                // read returns -1 at end of stream, and only len bytes are written per pass, so
                // the buffer size changes speed, not content.
                while ((len = is.read(buffer)) > -1) {
                    fos.write(buffer, 0, len);
                }
            } catch (Throwable e) {
                // Deleting the partial file makes the next call retry the copy instead of reusing
                // a truncated model.
                modelFile.delete();
            } finally {
                // Each stream is closed in its own try, so a failed close of one still lets the
                // other close.
                if (null != is) {
                    try {
                        is.close();
                    } catch (IOException e) {
                    }
                }
                if (null != fos) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        // The file is returned even if the copy failed, so the native init may get a missing
        // model.
        return modelFile;
    }

    /**
     * 初始化加载模型库
     * @param context
     */
    public static boolean initLoadModel(Context context) {
        File modelFile = prepareModelFile(context);
        // prepareModelFile always returns a File, so this call always passes a real path.
        String modelFilePath = modelFile != null ? modelFile.getAbsolutePath() : "";
        BankCardCore.init(modelFilePath);
        // Set without any result from the native init, which returns nothing; detectBankCardFrame
        // depends on this flag.
        isInit = true;
        return true;
    }

    /**
     * 获取视频帧实时检测结果
     */
    public static FrameInfo getFrameInfo() {
        return BankCardCore.getFrameInfo();
    }

    /**
     * 检测一帧图像数据
     * @param dataNv21 图像数据
     * @param extra  携带检测宽高
     */
    public  static void detectBankCardFrame(byte[] dataNv21, Bundle extra) {
        // Frames are dropped until initLoadModel and setSdkConfig have both run, and again after
        // release.
        if (isInit && OCR_CONFIG != null && detectCallback != null) {
            // Missing size keys fall back to 640, so an empty extra bundle gives detect(data, 640,
            // 640).
            int detWidth = extra.getInt("bankcard_img_width", 640);
            int detHeight = extra.getInt("bankcard_img_height", 640);
            BankCardCore.detect(dataNv21, detWidth, detHeight);
        }
    }


    /**
     * 设置sdk配置
     */
    public static void setSdkConfig(SdkConfig sdkConfig, OcrConfig ocrConfig,ResultCallback cb) {
        SDK_CONFIG = sdkConfig;
        OCR_CONFIG = ocrConfig;
        SERVLET_CALLBACK = cb;
        // After the first call, later calls only replace the stored configs and receiver, which
        // the callback reads each time a result arrives.
        if (detectCallback == null) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            detectCallback = new DetectCallback() {
                @Override
                public void onResult(int retCode,int[] colors, int width, int height, BankCardResult bankCardResult) {
                    if(SERVLET_CALLBACK != null){
                        Bundle info = null;
                        // The bundle is cleared for every result, so nothing from an earlier
                        // result stays in place.
                        if (bundle != null) {
                            bundle.clear();
                        }
                        if (width > 0 && height > 0) {
                            // colors is read as width*height pixels, starting at offset 0 with a
                            // row stride of width.
                            Bitmap localBitmap = Bitmap.createBitmap(colors, 0, width,
                                    width, height,
                                    Bitmap.Config.RGB_565);
                            // The cast truncates, so an imageCompress of 0.855 gives quality 85;
                            // without an SdkConfig the quality is 100.
                            int imageQuality = SDK_CONFIG == null ? 100 : (int) (100 * SDK_CONFIG.imageCompress);
                            info = new Bundle();
                            info.putString("imageBase64", Base64Encoder.encode(BitmapCompressor.compress(localBitmap, imageQuality)));
                            info.putInt("img_width", width);
                            info.putInt("img_height", height);
                            // bundle becomes null after release, and any result that arrives then
                            // is dropped.
                            if(bundle == null){
                                return ;
                            }
                            bundle.putBundle("defaultImg", info);
                        }
                        if(bundle == null){
                            return ;
                        }
                        // A null result adds no score keys, so the bundle sent on may be empty or
                        // hold only the frame image.
                        if(bankCardResult != null){
                            bundle.putFloat("scoreCard",bankCardResult.scoreCard);
                            bundle.putInt("img_width", width);
                            bundle.putInt("img_height", height);
                            bundle.putFloat("scoreBlur",bankCardResult.scoreBlur);
                            bundle.putFloat("scoreLight",bankCardResult.scoreLight);
                            bundle.putFloat("scoreBroken",bankCardResult.scoreBroken);
                            bundle.putFloat("scoreDistance",bankCardResult.scoreDistance);
                            bundle.putFloat("scoreRotateAngle",bankCardResult.scoreRotateAngle);
                            bundle.putFloat("scoreTiltAngle",bankCardResult.scoreTiltAngle);
                            bundle.putIntArray("x",bankCardResult.x);
                            bundle.putIntArray("y",bankCardResult.y);
                            bundle.putIntArray("cropPos",bankCardResult.cropPos);
                        }
                        // The same bundle instance is sent each time, so a receiver that keeps it
                        // will see it cleared and refilled by the next result.
                        SERVLET_CALLBACK.callback(retCode,bundle);
                    }
                }
            };
        }
        // Every call gives the engine the current OCR config together with the one shared
        // callback.
        BankCardCore.setSdkConfig(OCR_CONFIG, detectCallback);

    }

    /**
     * Restarts the engine and then registers the stored configs and receiver again. After release,
     * those stored configs are null.
     */
    public static void resetConfig(Context context) {
        BankCardCore.release();
        initLoadModel(context);
        setSdkConfig(SDK_CONFIG, OCR_CONFIG, SERVLET_CALLBACK);
    }

    /**
     * 释放所有资源
     */
    public static void release() {
        // The native side is released first; SERVLET_CALLBACK stays set.
        BankCardCore.release();
        isInit = false;
        SDK_CONFIG=null;
        OCR_CONFIG=null;
        // Clearing this makes the next setSdkConfig build a new callback and stops
        // detectBankCardFrame from passing frames on.
        detectCallback=null;
        if(bundle != null){
            bundle.clear();
            bundle = null;
        }
    }

}
