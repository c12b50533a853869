/*
 * Runs a camera ID-card scan of the front side and then the back side, and sits between a
 * ScannerView and an IdCardRecognizer. The view feeds in frames and buffers, and the recognizer
 * calls back with per-frame codes or a captured pixel array. A capture that arrives off the main
 * thread becomes a bitmap and then a JPEG. Depending on params.getOcrCheckType(), the JPEG is
 * accepted directly (0), passed through the anti-fake check only (1), or through the anti-fake
 * check followed by OCR (any other value). The shared state is cardType, state (0 scanning, 1 side
 * accepted, -1 failed), waitingResult and the accumulating result. onRecognizeEvent then advances
 * the side and resumes scanning, and destroy tears everything down.
 */
package com.jd.idcard.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jd.idcard.IDUtil;
import com.jd.idcard.R;
import com.jd.idcard.RetryUtil;
import com.jd.idcard.constant.TrackerConstants;
import com.jd.idcard.checker.AntiFakeChecker;
import com.jd.idcard.checker.OcrChecker;
import com.jd.idcard.checker.ThumbnailSaver;
import com.jd.idcard.report.EventReporter;
import com.jd.idcard.image.ImageEncoder;
import com.jd.idcard.entity.AntiFakeResult;
import com.jd.idcard.entity.CheckResult;
import com.jd.idcard.entity.FrameInfo;
import com.jd.idcard.entity.IDCardParams;
import com.jd.idcard.entity.OcrResult;
import com.jd.idcard.recognize.IDCardResult;
import com.jd.idcard.recognize.IdCardRecognizer;
import com.jd.idcard.recognize.ILocalRecognizeCallback;
import com.selroza.risk.jdcn.common.utils.JDCNImageUtils;
import com.selroza.risk.jdcn.common.utils.JDCNLogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Queue;

/**
 * Passes itself as the callback when startRecognize creates the recognizer, so capture, timeout,
 * thumbnail and buffer events all arrive through the overridden methods below.
 */
public class ScannerPresenter implements ILocalRecognizeCallback {

    /**
     * Holds the front and back data, the front-side token, and the final status. It is created in
     * the constructor only when params exist, replaced by ensureNativeLoaded if loading fails, and
     * exposed through getResult.
     */
    private CheckResult result;

    /**
     * 具体的view实现的引用
     */
    private volatile ScannerView view;
    /**
     * 扫描任务
     */
    private IdCardRecognizer recognizer;
    /**
     * 具体的页面执行命令，如果执行命令不合法应当重置
     */
    private volatile int state = 0;
    /**
     * 代表正在扫描身份证的类型，1-正面，2-反面，3-完成
     */
    private volatile int cardType;
    /**
     * 入口的参数
     */
    private IDCardParams params;


    /**
     * Starts true and is cleared by hideGuide or by onExit when a guide page is configured. It is
     * only read through isGuideVisible.
     */
    private boolean guideVisible = true;

    //等待识别结果，这期间禁止进行扫描
    private volatile boolean waitingResult = false;

    /**
     * Created lazily on the first verifyCapturedFrame call and reused for every later capture.
     */
    private AntiFakeChecker antiFakeChecker;

    /**
     * Created lazily on the first OCR check and reused after that.
     */
    private OcrChecker ocrChecker;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the presenter, so
     * construction needs a thread with a Looper. destroy removes everything queued on it.
     */
    private Handler handler = new Handler();


    /**
     * 缩略图数量
     */
    private int thumbnailCount = 0;


    /**
     * Created on the first thumbnail that reaches the save step.
     */
    private ThumbnailSaver thumbnailSaver;

    /**
     * Scanning always begins with the front side when launch params are present. Without them, the
     * view is told to restart, while params and result stay null and cardType stays 0.
     */
    public ScannerPresenter(Intent intent, ScannerView view) {
        //持有view
        this.view = view;
        params = (IDCardParams) intent.getSerializableExtra("init_params");

        //没有参数时重启拍摄

        if (params != null) {
            cardType = 1;
            result = new CheckResult();
        } else {
            this.view.onRestart();
        }
    }

    /**
     * Writes the bitmap only when RetryUtil.saveImageFlag is non-empty. Side 1 goes to
     * IDUtil.file_f and any other side goes to IDUtil.file_b.
     */
    private void saveBitmap(Bitmap bitmap) {
        if (!TextUtils.isEmpty(RetryUtil.saveImageFlag)) {
            File file;
            if (cardType == 1) {
                file = new File(IDUtil.file_f);
            } else {
                file = new File(IDUtil.file_b);
            }
            // Removes any earlier image for this side before the new one is written.
            file.delete();
            JDCNImageUtils.bitmap2File(bitmap, file.getAbsolutePath(), 80);
        }
    }

    /**
     * Branches on status. 0 accepts the data, -4 spends a retry and shows the server message, and
     * any other value is treated as a network error without spending a retry. Each branch reports
     * an event carrying the server verify id and, when available, the recognizer timeout.
     */
    private void handleOcrResult(OcrResult ocrResult) {
        if (ocrResult.status == 0) {
            //ocr成功

            if (view != null) {
                LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                map.put("serverVerifyid", ocrResult.serverVerifyId);
                if (null != recognizer) {
                    map.put("timeout", recognizer.getTimeout());
                }

                EventReporter.report(view.getMVPContext().getApplicationContext(), "pass", cardType == 1 ? "ocr_front_ocrResult" : "ocr_back_ocrResult", params, map);
            }

            // Setting state to 1 is what later lets advanceCardType move on once onRecognizeEvent
            // arrives.
            state = 1;
            if (view != null){
                view.onCardTypeChanged(ocrResult.cardType);
            }
            // The data lands by the side the OCR reported, not by the presenter's cardType. For
            // example, a status 0 result with cardType 2 fills result.back and sets status (1, 0).
            if (2 == ocrResult.cardType) {
                //背面的结果
                result.setStatus(1, 0);

                result.back = ocrResult.data.toString();
            } else {
                result.front = ocrResult.data.toString();
            }

        } else {
            //ocr失败
            if (-4 == ocrResult.status) {
                //这时候扣重试次数了
                String unique = "ocr_back_ocrResult";
                // Picks the event name. Front gives "ocr_front_ocrResult". Back with an invalid
                // date gives "ocr_overdue", for example cardType 2 with dateValid false. Any other
                // back result keeps "ocr_back_ocrResult".
                if (cardType == 1) {
                    unique = "ocr_front_ocrResult";
                } else if (!ocrResult.dateValid) {
                    unique = "ocr_overdue";
                }
                LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                map.put("Code", ocrResult.code);
                map.put("serverVerifyid", ocrResult.serverVerifyId);
                if (null != recognizer) {
                    map.put("timeout", recognizer.getTimeout());
                }

                if (view != null) {
                    EventReporter.report(view.getMVPContext().getApplicationContext(), "reject", unique, params, map);
                }
                // The boolean returned here is ignored, unlike in scanTimeout.
                RetryUtil.consumeRetry(params.getRetryCount());

                //直接的弹出
                reportError(ocrResult.message);
            } else {
                //这种情况就是网络错误
                LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                map.put("Code", ocrResult.code);
                map.put("serverVerifyid", ocrResult.serverVerifyId);
                if (null != recognizer) {
                    map.put("timeout", recognizer.getTimeout());
                }

                if (view != null) {
                    EventReporter.report(view.getMVPContext().getApplicationContext(), "reject", cardType == 1 ? "ocr_front_ocrResult" : "ocr_back_ocrResult", params, map);
                }
                showErrorResId(R.string.idcard_network_error);
            }
        }
    }

    /**
     * Marks the attempt failed with state -1. It then tells the view the capture failed before
     * passing the raw message along with the current side.
     */
    private void reportError(String errMsg) {
        state = -1;
        if (view != null) {
            view.onCaptureFailed();
            view.onErrorMessage(cardType, errMsg);
        }
    }

    /**
     * Loads both libraries in order. Catching Throwable also covers UnsatisfiedLinkError, so any
     * failure, even after the first library loaded, yields false instead of crashing.
     */
    public static boolean loadNativeLibs() {
        try {
            System.loadLibrary("jdcard");
            System.loadLibrary("jdjr-idcard_ocr-lib");
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns true only for status 0 with a non-empty token. Status 0 with an empty token falls
     * through to the network error message, and -4 spends a retry and shows the server message.
     * The token is stored only when the result reports card type 1.
     */
    private boolean handleAntiFakeResult(AntiFakeResult antiFakeResult) {
        if (antiFakeResult.status == 0) {

            if (!TextUtils.isEmpty(antiFakeResult.token)) {
                if (1 == antiFakeResult.cardType) {
                    result.token = antiFakeResult.token;
                }
                return true;
            }
        } else if (-4 == antiFakeResult.status) {
            //扣除重试次数
            RetryUtil.consumeRetry(params.getRetryCount());
            //直接的弹出
            reportError(antiFakeResult.message);
            return false;
        }
        showErrorResId(R.string.idcard_network_error);
        return false;
    }

    /**
     * Works like reportError, but the message comes from a string resource resolved through the
     * view's context.
     */
    private void showErrorResId(int resId) {
        state = -1;
        if (view != null) {
            view.onCaptureFailed();
            view.onErrorMessage(cardType, view.getMVPContext().getString(resId));
        }
    }

    /**
     * 连续三次得到相同的扫描结果码时才回调给view
     *
     * @param errorCode 扫描结果码
     */
    private void collectStableCode(int errorCode) {
        // Keeps a run of identical codes in recentCodes and resets the run whenever a different
        // code arrives. For example, the codes 5, 5, 7, 7, 7 leave [7] after the first 7. Then
        // onScanProgress(cardType, 7) fires on the third 7 and the list is emptied.
        boolean same;
        List<Integer> codes = recentCodes;
        if (codes.size() == 3) {
            codes.clear();
        }
        codes.add(errorCode);
        same = true;
        for (int t : codes) {
            if (t != errorCode) {
                same = false;
                break;
            }
        }
        if (!same) {
            codes.clear();
            codes.add(errorCode);
        } else {
            if (codes.size() >= 3) {
                if (view != null)
                    view.onScanProgress(cardType, errorCode);
                recentCodes.clear();
            }
        }
    }

    /**
     * 拍摄的身份证
     *
     * @param jpgData JPEG数据
     */
    private void verifyCapturedFrame(byte[] jpgData) {
        // Runs the checks synchronously on the caller's thread. In practice this is the
        // recognizer's callback thread, reached through localIDCardCallback only when ocrCheckType
        // is not 0.
        if (antiFakeChecker == null) {
            antiFakeChecker = new AntiFakeChecker();
        }
        if (view == null) {
            return;
        }
        // While this flag is set, resumeRecognize does nothing. Only onRecognizeEvent clears it.
        waitingResult = true;
        if (null == recognizer){
            return;
        }
        AntiFakeResult antiFakeResult = antiFakeChecker.check(view.getMVPContext(),
                jpgData, params, cardType, recognizer.getTimeout());

        boolean success = handleAntiFakeResult(antiFakeResult);

        if (success) {
            if (1 == cardType){
                result.token = antiFakeResult.token;
            }
            if (view != null) {
                LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                map.put("serverVerifyid", antiFakeResult.serverVerifyId);
                if (null != recognizer) {
                    map.put("timeout", recognizer.getTimeout());
                }

                EventReporter.report(view.getMVPContext().getApplicationContext(), "pass", cardType == 1 ? "ocr_front_result" : "ocr_back_result", params, map);
            }
            //防伪成功
            JDCNLogUtils.d("gggl","防伪成功");
            // With ocrCheckType 1, the anti-fake data itself becomes the side's result. Any other
            // value sends the anti-fake token to the OCR check, and handleOcrResult stores that
            // outcome instead.
            if (1 != params.getOcrCheckType()) {
                if (view != null) {
                    if (ocrChecker == null) {
                        ocrChecker = new OcrChecker();
                    }
                    if (null != recognizer){
                        handleOcrResult(ocrChecker.check(view.getMVPContext(),
                                antiFakeResult.token, params, cardType, recognizer.getTimeout()));
                    }
                }
            } else {
                //设置防伪的结果
                if (cardType == 1) {
                    result.front = antiFakeResult.data.toString();
                } else {
                    result.back = antiFakeResult.data.toString();
                }
                state = 1;
                // The back side finishes the flow with status (1, 0), onFinish and onRestart. The
                // front side only notifies the view, with cardType still 1, because advancing
                // happens in onRecognizeEvent.
                if (cardType == 2) {
                    result.setStatus(1, 0);
                    //结束吧
                    if (view != null) {
                        view.onFinish();
                        view.onRestart();
                    }
                } else {
                    if (view != null) {
                        view.onCardTypeChanged(getCardType());
                    }
                }
            }
        } else {
            //防伪失败
            JDCNLogUtils.d("gggl","防伪失败");
            // Only reports the rejection here, because handleAntiFakeResult has already set state
            // -1 and shown the error.
            if (view != null) {
                LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                map.put("Code", antiFakeResult.code);
                map.put("serverVerifyid", antiFakeResult.serverVerifyId);
                if (null != recognizer) {
                    map.put("timeout", recognizer.getTimeout());
                }

                EventReporter.report(view.getMVPContext().getApplicationContext(), "reject", cardType == 1 ? "ocr_front_result" : "ocr_back_result", params, map);
            }
        }
    }


    /**
     * Moves on only after a side was accepted: 1 becomes 2, and any other value becomes 3. For
     * example, state 1 with cardType 2 gives 3, which stops the resume in onRecognizeEvent.
     */
    private void advanceCardType(){
        //如果是检测完成的话，那么就加1
        if (state == 1){
            cardType = (1 == cardType ? 2 : 3);
        }
    }

    /**
     * Clears waitingResult first so the closing resumeRecognize is not blocked. For arg 16, an
     * accepted front moves to the back side and scanning resumes, and reaching side 3 delivers the
     * result when ocrCheckType is not 0. For arg 17 with no retries left, it records exhaustion,
     * reports, restarts the view and returns without resuming.
     */
    public void onRecognizeEvent(int arg) {
        waitingResult = false;
        if (arg == 16){
            //记录这份结果的类型
            advanceCardType();
            if (3 == cardType && view != null && params.getOcrCheckType() != 0 ){
                view.onResult(result);
            }
        }

        if (arg == 17){
            if (!RetryUtil.hasRetry(params)){
                onRetryExhausted();
                if (view != null) {
                    EventReporter.report(view.getMVPContext().getApplicationContext(), "try_again", "ocr", params, new LinkedHashMap<String, Object>());
                    view.onRestart();
                }
                return;
            }
        }

        if (3 != cardType) {
            resumeRecognize();
        }



    }

    /**
     * Returns null when no recognizer exists. Callers hand the value to
     * TrackerConstants.toJsonArray.
     */
    private Queue<IDCardResult> getResultQueue(){

        if (null != recognizer){
            return recognizer.getResultQueue();
        }
        return null;
    }

    public void setFocusPoint(int x, int y, float width, float height) {
        if (recognizer != null) {
            recognizer.setFocus(x, y, width, height);
        }
    }

    /**
     * 送一帧进来扫描
     *
     * @param bytes 帧数据
     */
    public void sendFrame(byte[] bytes) {
        if (recognizer != null) {
            recognizer.addFrame(bytes);
        }
    }

    /**
     * Camera buffers cycle in two directions. pushCallbackBuffer hands a buffer to the recognizer,
     * and this callback returns one to the view.
     */
    @Override
    public void addCallbackBuffer(byte[] bytes) {
        if (view != null){
            view.returnCallbackBuffer(bytes);
        }
    }

    public void pushCallbackBuffer(byte[] bytes){
        if (null != recognizer){
            recognizer.pushBuffer(bytes);
        }
    }

    /**
     * 确认当前环境是否具备拍摄法则
     */
    public boolean ensureNativeLoaded() {
        // On failure, replaces any earlier result with a fresh one whose status is (0, 2).
        boolean loadLibs = loadNativeLibs();
        if (!loadLibs) {
            //结果是sdk内部异常
            result = new CheckResult();
            result.setStatus(0, 2);
        }
        return loadLibs;
    }

    public IDCardParams getParams() {
        return params;
    }

    /**
     * 启动拍摄
     */
    public void startRecognize() {
        // The first call builds and starts a recognizer with this presenter as its callback. Later
        // calls suspend its loop, reset its state and resume scanning. That resume is skipped
        // while waitingResult is still set.
        if (recognizer == null) {
            //第一次使用
            recognizer = new IdCardRecognizer(this, params);
            recognizer.start();
        } else {
            //并不是第一次进入，而是从某种意外中退出来的，这时必须进行资源的复原

            JDCNLogUtils.d("gggl","用户退出又回来了！！！");

            recognizer.suspendLoop();

            recognizer.resetState();

            resumeRecognize();
        }


    }

    public void pauseRecognize() {
        if (recognizer != null) {
            recognizer.pause();
        }
    }

    public void stopPreview() {
        if (recognizer != null) {
            recognizer.stopPreview();

        }
    }

    /**
     * 完全销毁
     */
    public void destroy() {
        // The view is dropped first, so any callback arriving during teardown skips its view work.
        // Because recognizer becomes null, a later startRecognize builds a new one.
        view = null;
        if (recognizer != null) {
            recognizer.stopRecognize();
            recognizer.release();
        }
        recognizer = null;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getCardType() {
        return cardType;
    }


    /**
     * 获取上下文
     */
    @Override
    public Context getMVPContext() {
        if (view != null) {
            return view.getMVPContext();
        }
        return null;
    }

    public boolean isGuideVisible() {
        return guideVisible;
    }

    public void hideGuide() {
        guideVisible = false;
    }

    /**
     * With a guide page configured, it shows the guide instead of recording a cancellation.
     * Otherwise it records status (0, 3). The exit event is reported only when a recognizer
     * exists. msg1 is added only with a non-empty verify token, and msg3 only when frame_num is
     * not -1.
     */
    public void onExit() {
        if (params.isShowGuidePage()) {
            guideVisible = false;
            if (view != null) {
                view.onShowGuide(params);
            }
        } else {
            result.message = "用户取消";
            result.setStatus(0, 3);
        }


        if (recognizer != null) {
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();

            if (recognizer != null) {
                if (!TextUtils.isEmpty(getParams().getVerifyToken())) {
                    map.put("msg1", TrackerConstants.toJsonArray(getResultQueue()));
                }
                FrameInfo frameInfo = recognizer.getFrameInfo();
                if (frameInfo != null && -1 != frameInfo.frame_num) {
                    map.put("msg3", frameInfo.toJson());
                }
            }


            if (view != null) {
                EventReporter.report(view.getMVPContext().getApplicationContext(), "exit", TrackerConstants.getOcrSideName(cardType), params, map);
            }
        }

    }

    /**
     * Records status (0, 1) with a message. Callers still decide whether to restart.
     */
    public void onRetryExhausted() {
        result.message = "没有重试次数了";
        result.setStatus(0, 1);
    }

    /**
     * Resetting state to 0 discards an earlier 1 or -1, so an advanceCardType that runs after this
     * call does not move the side on.
     */
    public void resumeRecognize() {

        if (waitingResult) {
            return;
        }

        JDCNLogUtils.d("gggl","resumeRecognize");


        if (recognizer != null) {
            recognizer.resume();
        }
        //再重新进行扫描
        state = 0;

    }

    /**
     * 回调的信息
     *
     * @param errorCode 错误码
     * @param data      原始数据capture的数据
     * @param width     原始数据对应的宽度
     * @param height    原始数据对应的高度
     * @param result    结果
     */
    @Override
    public void localIDCardCallback(int errorCode, int[] data, int width, int height, IDCardResult result) {

        // Callbacks delivered on the main looper are ignored. Bitmap building, JPEG encoding and
        // the checks therefore run only on a background thread.
        if (!(Looper.getMainLooper() == Looper.myLooper())) {
            if (errorCode == 0) {//错误码等于0，说明是拍摄成功了
                JDCNLogUtils.d("gggl","选帧成功");
                if (view != null) {
                    long timeStamp1 = System.currentTimeMillis();
                    JDCNLogUtils.d("gggl","选帧成功开始打点");

                    LinkedHashMap<String, Object> map = new LinkedHashMap<>();

                    // Here result is the IDCardResult parameter, which shadows the field. The
                    // presenter's CheckResult is reached as this.result further down.
                    map.put("msg2", result.toJson());

                    if (!TextUtils.isEmpty(getParams().getVerifyToken())) {
                        map.put("msg1", TrackerConstants.toJsonArray(getResultQueue()));
                    }

                    if (recognizer != null) {
                        map.put("timeout", recognizer.getTimeout());
                        FrameInfo frameInfo = recognizer.getFrameInfo();
                        if (frameInfo != null && -1 != frameInfo.frame_num) {
                            map.put("msg3", frameInfo.toJson());
                        }
                    }

                    if (view != null) {
                        EventReporter.report(view.getMVPContext().getApplicationContext(), "end", TrackerConstants.getOcrSideName(cardType), params, map);
                    }


                    long timeStamp2 = System.currentTimeMillis();
                    JDCNLogUtils.d("gggl","结束打点  " + (timeStamp2 - timeStamp1));
                    // Pauses scanning so that no further frames are handled while this capture is
                    // converted and checked.
                    if (recognizer != null) {
                        recognizer.pause();
                    }

                    if (view != null) {
                        view.onCaptureDone();
                    }


                    //像素转JPEG

                    timeStamp1 = System.currentTimeMillis();
                    Bitmap bitmap = null;
                    try {
                        // Reads width ints per row from offset 0, so data must hold at least
                        // width*height values. For example, 1280x720 needs 921600. Any Throwable
                        // leaves bitmap null.
                        bitmap = Bitmap.createBitmap(data, 0, width, width, height, Bitmap.Config.RGB_565);
                    } catch (Throwable e) {

                    }
                    timeStamp2 = System.currentTimeMillis();
                    JDCNLogUtils.d("gggl","java end rgb2bitmap " + (timeStamp2 - timeStamp1));
                    timeStamp1 = System.currentTimeMillis();
                    // This early return also skips the suspendLoop call at the end of the method.
                    if (bitmap == null) {
                        if (view != null) {
                            //构建不了bitmap, 重新识别
                            resumeRecognize();
                            view.onCaptureFailed();
                        }
                        return;
                    } else {
                        //保存本地图片
                        saveBitmap(bitmap);
                        byte[] out = ImageEncoder.toJpeg(bitmap);
                        timeStamp2 = System.currentTimeMillis();
                        JDCNLogUtils.d("gggl","BITMAP 2 JPG  " + (timeStamp2 - timeStamp1));
                        timeStamp1 = System.currentTimeMillis();
                        if (out != null) {
                            // Mode 0 accepts the capture without any check. The back side then
                            // finishes immediately with status (1, 0), onFinish and onRestart.
                            if (params.getOcrCheckType() != 0){
                                verifyCapturedFrame(out);
                            }else{
                                state = 1;
                                if (view != null){
                                    //卡的类型产生变化
                                    view.onCardTypeChanged(getCardType());
                                    //反面完成时回调结果
                                    if (cardType == 2){
                                        this.result.setStatus(1,0);
                                        view.onFinish();
                                        view.onRestart();
                                    }
                                }
                            }
                        } else {
                            //重新进入识别
                            resumeRecognize();
                        }

                        timeStamp2 = System.currentTimeMillis();
                        JDCNLogUtils.d("gggl","上传耗时  " + (timeStamp2 - timeStamp1));

                    }
                }
                // Runs after every capture that produced a bitmap, whether or not the view was
                // still attached.
                if (recognizer != null) {
                    recognizer.suspendLoop();
                }
            }else{
                collectStableCode(errorCode);
            }
        }
    }


    public CheckResult getResult() {
        return result;
    }

    /**
     * 超时回调
     */
    @Override
    public void scanTimeout() {

        // Reports the rejection, then spends one retry. With no retries left, recognition stops
        // for good. Otherwise a retry event is reported and the recognizer is only paused. Either
        // way, the view gets onTimeout.
        JDCNLogUtils.d("gggl","超时");

        //这是超时的打点
        if (view != null) {
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();

            if (!TextUtils.isEmpty(getParams().getVerifyToken())) {
                map.put("msg1", TrackerConstants.toJsonArray(getResultQueue()));
            }

            if (null != recognizer) {
                FrameInfo frameInfo = recognizer.getFrameInfo();
                if (frameInfo != null && -1 != frameInfo.frame_num) {
                    map.put("msg3", frameInfo.toJson());
                }
            }

            EventReporter.report(view.getMVPContext().getApplicationContext(), "reject", TrackerConstants.getOcrSideName(getCardType()), params, map);
        }

        //超时的返回
        boolean retry = RetryUtil.consumeRetry(params.getRetryCount());
        if (!retry) {
            //没有重试次数了
            if (recognizer != null) {
                recognizer.stopRecognize();
            }
        } else {
            //这是重试的打点
            if (view != null) {
                EventReporter.report(view.getMVPContext().getApplicationContext(), "try_again", "ocr", params, new LinkedHashMap<String, Object>());
            }
            if (recognizer != null) {
                recognizer.pause();
            }
        }

        if (view != null) {
            view.onTimeout();
        }
    }

    /**
     * 缩略图
     */
    @Override
    public void thumbnail(byte[] yuv, int width, int height, String key) {

        // Does nothing without a view context. The YUV frame becomes a rotated JPEG with fixed
        // encoder arguments and is saved to a file. A null JPEG or an empty path ends the call
        // before anything reaches thumbnailSaver.
        Context context = null;

        if (view != null){
            context = view.getMVPContext();
        }

        if (context != null) {
            byte[] jpeg = JDCNImageUtils.yuv2JpegRotaing(yuv,width,height,70,142,80,0);
            if (null == jpeg){
                return;
            }

            String path = null;
            try{
                path = ImageEncoder.saveToFile(context, jpeg);
            }catch (Exception e){
                JDCNLogUtils.e("idcard","thumbnail",e);
            }

            if (TextUtils.isEmpty(path)){
                return;
            }

            if (thumbnailSaver == null){
                thumbnailSaver = new ThumbnailSaver();
            }
            // The pre-increment numbers the first saved thumbnail 1. The counter never resets
            // within this presenter.
            thumbnailSaver.save(context, path, params, key, ++ thumbnailCount);
        }

    }



    /**
     * Holds the current run of identical scan codes. collectStableCode clears it once the run
     * reaches three, so it stays within the initial capacity of four.
     */
    private List<Integer> recentCodes = new ArrayList<>(4);

    /**
     * Implemented by the hosting screen. Every call from the presenter is guarded against a null
     * view, because destroy clears the reference.
     */
    public interface ScannerView {
        /**
         * Called when launch params are missing, after the back side finishes without a result
         * callback, and when retries run out.
         */
        void onRestart();
        void onTimeout();
        void onErrorMessage(int arg, String msg);
        /**
         * Receives the current side and a scan code that repeated three times in a row.
         */
        void onScanProgress(int arg, int progress);
        /**
         * 拍摄结束进行停止
         */
        void onCaptureDone();
        /**
         * 拍摄失败，重新启动
         */
        void onCaptureFailed();
        void onPause();

        /**
         * 识别结束
         */
        void onFinish();
        void onShowGuide(IDCardParams params);
        /**
         * Receives the accumulated CheckResult once cardType reaches 3 in a mode other than 0.
         */
        void onResult(CheckResult code);
        /**
         * 返回buffer
         */
        void returnCallbackBuffer(byte[] buffer);

        /**
         * Receives either the side reported by OCR or the presenter's own cardType.
         */
        void onCardTypeChanged(int cardType);

        /**
         * 获取宿主的上下文环境
         * @return 上下文
         */
        Context getMVPContext();
    }

}
