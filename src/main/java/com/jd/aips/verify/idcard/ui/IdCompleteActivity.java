/*
 * Shows the result of checking an ID card after both sides have been read by OCR. It takes the
 * front and back OCR JSON from the engine's shared session, pulls out the card fields, and uploads
 * them for server checking. When verify type is 3, a second comparison request follows. Failures
 * end in a closing prompt, a retry prompt that relaunches the scanner, or a timed warning that
 * closes the page. View toggles post to a handler when called off the main thread. The outcome
 * goes to the engine only in onDestroy, unless mBackFlag says another screen has taken over the
 * flow.
 */
package com.jd.aips.verify.idcard.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.selroza.risk.jdcn.common.network.httpclient.INetworkCallback;
import com.jd.aips.common.utils.ThreadUtils;
import com.jd.aips.verify.BaseActivity;
import com.jd.aips.verify.entity.IdCard;
import com.jd.aips.verify.entity.IdCardBack;
import com.jd.aips.verify.entity.IdCardFront;
import com.jd.aips.verify.idcard.IdCardVerifyConfig;
import com.jd.aips.verify.idcard.IdCardVerifyEngine;
import com.jd.aips.verify.idcard.IdCardVerifyParams;
import com.jd.aips.verify.idcard.IdCardVerifySession;
import com.jd.aips.verify.idcard.IdCardVerifyTracker;
import com.jd.aips.verify.idcard.api.IdCardVerifyApi;
import com.jd.aips.verify.ui.ChoiceDialog;
import com.jd.aips.verify.ui.PromptDialog;
import com.jd.idcard.ui.activitys.IDCardScannerActivity;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class IdCompleteActivity extends BaseActivity {
    /**
     * Values for result, which the failure branch of onDestroy passes to the engine.
     */
    public static final int RESULT_FAIL = 0;
    public static final int RESULT_SUCCESS = 1;
    /**
     * Message codes read by MainHandler; only MSG_HIDE_WARNING also closes the page.
     */
    private static final int MSG_SHOW_LOADING = 100;
    private static final int MSG_HIDE_LOADING = 101;
    private static final int MSG_SHOW_WARNING = 110;
    private static final int MSG_HIDE_WARNING = 111;
    IdCardVerifySession session;
    IdCardVerifyEngine engine;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, which is
     * the main thread, so handled messages touch views safely.
     */
    private final MainHandler mainHandler = new MainHandler(this);
    private View loadingView; // 结果加载
    private View warningView; // 网络失败
    /**
     * Chooses status 0 or 1 and the message sent from onDestroy; set only from server responses.
     */
    private boolean mCheckSuccess = false; // 校验是否通过
    /**
     * When true, onDestroy sends no result, because the result page or a new scanner run carries
     * the flow on.
     */
    private boolean mBackFlag = false; //是否需要取消校验
    IdCardVerifyTracker verifyTracker; //数据统计
    private JSONObject frontOcrResult;
    private JSONObject backOcrResult;
    private String name;// 姓名
    private String address;// 住址
    private String number;// 证件号码
    private String issuingAuthority;// 签发机关
    private String nation;// 民族
    private String validDate;// 有效期限
    private String sex;// 性别
    /**
     * Collects failure text across the steps of one page instance; onDestroy sends it as the
     * message when the check did not pass.
     */
    private StringBuilder errorMessage = new StringBuilder();
    /**
     * Holds at most one prompt at a time; each show method dismisses the previous one first.
     */
    private volatile Dialog dialog;
    private volatile boolean loading = false;

    /**
     * 校验结果
     */
    private int result = RESULT_FAIL;
    //返回集成方的结果
    private JSONObject resultData;

    /**
     * Holds the activity weakly, so queued or delayed messages do not keep a closed page alive.
     */
    private static final class MainHandler extends Handler {
        WeakReference<IdCompleteActivity> idConfirmPageActivityWeakReference;

        MainHandler(IdCompleteActivity idConfirmPageActivity) {
            idConfirmPageActivityWeakReference = new WeakReference<>(idConfirmPageActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Null once the activity has been collected; the message is then dropped.
            IdCompleteActivity idConfirmPageActivity = idConfirmPageActivityWeakReference.get();
            if (idConfirmPageActivity == null) {
                return;
            }
            switch (msg.what) {
                case MSG_SHOW_LOADING:
                    idConfirmPageActivity.showLoadingView();
                    break;
                case MSG_HIDE_LOADING:
                    idConfirmPageActivity.hideLoadingView();
                    break;
                case MSG_SHOW_WARNING:
                    idConfirmPageActivity.showWarningView();
                    break;
                case MSG_HIDE_WARNING:
                    // Hiding the warning also ends the page, which leads onDestroy to report the
                    // failure gathered so far.
                    idConfirmPageActivity.hideWarningView();
                    if (!idConfirmPageActivity.isFinishing()) {
                        idConfirmPageActivity.finish();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 横竖屏触发竖屏埋点
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (verifyTracker != null) {
            verifyTracker.trackConfigurationChanged();
        }
    }

    /**
     * 显示加载状态
     */
    void showLoadingView() {
        loading = true;
        // Off the main thread this posts MSG_SHOW_LOADING, whose handler calls back in here on the
        // main thread and takes the direct branch.
        if (ThreadUtils.isMainThread()) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            mainHandler.sendMessage(mainHandler.obtainMessage(MSG_SHOW_LOADING));
        }
    }

    void hideLoadingView() {
        loading = false;
        if (ThreadUtils.isMainThread()) {
            loadingView.setVisibility(View.GONE);
        } else {
            mainHandler.sendMessage(mainHandler.obtainMessage(MSG_HIDE_LOADING));
        }
    }

    /**
     * 显示数据加载失败提示
     */
    void showWarningView() {
        if (ThreadUtils.isMainThread()) {
            warningView.setVisibility(View.VISIBLE);
            // The warning hides itself after 2000 ms and the page then closes. The delayed message
            // is cleared in onDestroy if the page closes first.
            mainHandler.sendMessageDelayed(mainHandler.obtainMessage(MSG_HIDE_WARNING), 2000);
        } else {
            // Re-enters on the main thread, where the view is shown and the delayed auto-close is
            // scheduled.
            mainHandler.sendMessage(mainHandler.obtainMessage(MSG_SHOW_WARNING));
        }
    }

    /**
     * Unlike the direct branch, the posted path goes through MSG_HIDE_WARNING and so also finishes
     * the page.
     */
    void hideWarningView() {
        if (ThreadUtils.isMainThread()) {
            warningView.setVisibility(View.GONE);
        } else {
            mainHandler.sendMessage(mainHandler.obtainMessage(MSG_HIDE_WARNING));
        }
    }

    /**
     * 清理dialog
     */
    private void cleanDialog() {
        // Dismissing only a showing dialog lets a new prompt replace an old one without stacking.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The engine singleton owns the session built by earlier screens; this page only reads it.
        engine = IdCardVerifyEngine.getInstance();
        session = (IdCardVerifySession) engine.getSession();

        // Reports code 5 and closes. Because session or params is null, the guard in onDestroy
        // then sends no second callback.
        if (session == null || session.verifyParams == null) {
            engine.callbackFinishSDK(5, "参数不合法：参数为空！");
            finish();
            return;
        }

        verifyTracker = session.verifyTracker;

        frontOcrResult = session.getFrontOcrResult();
        backOcrResult = session.getBackOcrResult();

        // Without both OCR results the page closes silently, and the onDestroy guard also skips
        // the callback.
        if (frontOcrResult == null || backOcrResult == null) {
            finish();
            return;
        }
        // The layout is set only after the checks, so early exits never inflate views.
        setContentView(2131492904);

        mBackFlag = false;

        // Order matters: handleOcrUpload calls showLoadingView, which needs loadingView, and it
        // sends the fields that fillData fills.
        initView();

        fillData();

        verifyTracker.trackConfirmEnter();
        handleOcrUpload();
    }

    private void fillData() {
        // onDestroy reuses these same keys and may overwrite them with verify results.
        resultData = new JSONObject();

        try {
            resultData.put("idcardFront", frontOcrResult);
            resultData.put("idCardBack", backOcrResult);
        } catch (Exception e) {
            String message = e.getMessage();
        }

        // optJSONObject gives null when a key is missing or not an object, and optString gives ""
        // when absent. Any field whose nested object is missing stays null.
        JSONObject data = frontOcrResult.optJSONObject("data");
        if (data != null) {
            JSONObject idCardOcrInfo = data.optJSONObject("idCardOcrInfo");
            if (idCardOcrInfo != null) {
                name = idCardOcrInfo.optString("idCard_Name");
                address = idCardOcrInfo.optString("idCard_Addr");
                number = idCardOcrInfo.optString("idCard_No");
                nation = idCardOcrInfo.optString("idCard_Nation");
                sex = idCardOcrInfo.optString("idCard_Sex");
            }
        }

        // Only the issuing authority and validity range come from the back side.
        data = backOcrResult.optJSONObject("data");
        if (data != null) {
            JSONObject idCardInfo = data.optJSONObject("idCardBackInfo");
            if (idCardInfo != null) {
                issuingAuthority = idCardInfo.optString("issuingAuthority");
                validDate = idCardInfo.optString("validDate");
            }
        }
    }

    /**
     * 初始化状态图
     */
    private void initView() {
        loadingView = findViewById(2131296516);
        warningView = findViewById(2131296518);
    }

    /**
     * 执行证件信息上传
     */
    private void handleOcrUpload() {
        verifyTracker.trackConfirmRequest(false);
        showLoadingView();
        try {
            // The seven card fields are sent in this order; the outcome arrives through the
            // callback below.
            IdCardVerifyApi.requestUpload(getApplicationContext(), session,
                    name, number, nation, sex, address, validDate, issuingAuthority,
                    new INetworkCallback() {
                        @Override
                        public void networkError(int type, int code, String msg) {
                            // Ignores callbacks that arrive after the page began closing, so no
                            // views or dialogs are touched on a closing activity.
                            if (isFinishing()) {
                                return;
                            }
                            // Tracked with the fixed code 10002 and an empty verifyId, since no
                            // response body exists.
                            verifyTracker.trackConfirmFailed(10002, "", false);
                            hideLoadingView();
                            errorMessage.append("网络错误：").append(msg);
                            showWarningView();
                        }

                        @Override
                        public void networkResponse(int requestCode, Object recResult) {
                            if (isFinishing()) {
                                return;
                            }
                            hideLoadingView();
                            String verifyId = null;
                            String promptMsg = null;
                            // Stays -1 when the body has no "code", which counts as failure. Only
                            // code 0 sets mCheckSuccess.
                            int code = -1;
                            String msg;
                            try {
                                // A non-String result or malformed JSON throws before
                                // mCheckSuccess is set. The page then shows the warning, which
                                // closes it.
                                String data = (String) recResult;
                                JSONObject dataObj = new JSONObject(data);
                                code = dataObj.optInt("code", -1);
                                msg = dataObj.optString("msg", "");
                                mCheckSuccess = code == 0;
                                JSONObject data1 = dataObj.optJSONObject("data");
                                if (data1 != null) {
                                    verifyId = data1.optString("verifyId", "");
                                    promptMsg = data1.optString("showMessage", "");
                                }
                            } catch (Exception e) {
                                showWarningView();
                                return;
                            }
                            // Example: body {"code":0,"data":{"verifyId":"v1"}} with verify type 1
                            // gives mCheckSuccess true, result RESULT_SUCCESS and finish, so
                            // onDestroy reports status 0.
                            if (mCheckSuccess) {
                                verifyTracker.trackConfirmSuccess(verifyId, false);
                                // Verify type 3 needs the extra comparison step before the flow
                                // can end.
                                if (session.verifyParams.getVerifyType() == 3) {
                                    handleFaceContrast();
                                } else {
                                    result = RESULT_SUCCESS;
                                    finish();
                                }
                            } else {
                                result = RESULT_FAIL;
                                errorMessage.append(msg);
                                verifyTracker.trackConfirmFailed(code, verifyId, false);
                                // Code 1160 ends with a single-button prompt. Other failures offer
                                // a retry while session.validateRetry() allows it.
                                if (1160 == code) {
                                    showFinishDlg(TextUtils.isEmpty(promptMsg)
                                            ? "校验失败，请返回上层重试" : promptMsg);
                                } else if (session.validateRetry()) {
                                    showRetryDialog(TextUtils.isEmpty(promptMsg)
                                            ? "身份信息验证失败，请确保本人操作" : promptMsg);
                                } else {
                                    // With no retries left, the page closes and onDestroy reports
                                    // failure with the collected text.
                                    errorMessage.append("没有重试次数");
                                    finish();
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // Only a synchronous throw from requestUpload lands here. The loader is hidden, but no
            // warning is shown and the page stays open.
            hideLoadingView();
        }
    }

    /**
     * 执行身份信息比对
     */
    private void handleFaceContrast() {
        showLoadingView();
        try {
            // Sends only name and number. Its callback decides between the result page, finishing,
            // or a prompt.
            IdCardVerifyApi.requestCompareCardInfo(this, session, name, number, new INetworkCallback() {
                @Override
                public void networkError(int type, int code, String msg) {
                    if (isFinishing()) {
                        return;
                    }
                    hideLoadingView();
                    mCheckSuccess = false;
                    verifyTracker.trackCompareFailed(10002, "");
                    errorMessage.append("网络错误：").append(msg);
                    showWarningView();
                }

                @Override
                public void networkResponse(int requestCode, Object recResult) {
                    if (isFinishing()) {
                        return;
                    }
                    hideLoadingView();
                    String verifyId = null;
                    // Default code tracked when the body lacks "data" or parsing throws; replaced
                    // by the server code only after the data branch completes.
                    int code = 10003;
                    String promptMsg = null;
                    // Reset first, so every path that does not reach a 0 response code reports
                    // failure.
                    mCheckSuccess = false;
                    try {
                        String data = (String) recResult;
                        JSONObject dataObj = new JSONObject(data);
                        // optInt without a default gives 0 when "code" is absent, which the checks
                        // below treat as success.
                        int responseCode = dataObj.optInt("code");
                        String msg = responseCode == 0
                                ? getString(2131823706)
                                : dataObj.optString("msg");
                        JSONObject data1 = dataObj.optJSONObject("data");
                        if (data1 != null) {
                            verifyId = data1.optString("verifyId", "");
                            promptMsg = data1.optString("promptMsg", "");
                            // The session records the outcome before any branching, including when
                            // the result page takes over.
                            session.setResult(responseCode, msg, verifyId);
                            mCheckSuccess = responseCode == 0;
                            //是否展示结果页由配置控制，未开启不展示
                            if (session.verifyParams.isShowResultPage()) {
                                // Suppresses this page's callback, since the result page receives
                                // the raw data JSON and reports for itself.
                                mBackFlag = true;
                                IDResultPageActivity.intentTo(IdCompleteActivity.this, data1.toString());
                                finish();
                            } else { //如果不显示结果页就根据成败返回给调用方
                                if (mCheckSuccess) {
                                    // The comparison data replaces the OCR JSON as the returned
                                    // payload; onDestroy may still add keys to it.
                                    resultData = data1;
                                    result = RESULT_SUCCESS;
                                    finish();
                                } else {
                                    result = RESULT_FAIL;
                                    errorMessage.append(msg);
                                    if (1160 == responseCode) {
                                        showFinishDlg(TextUtils.isEmpty(promptMsg)
                                                ? "校验失败，请返回上层重试"
                                                : promptMsg);
                                    } else if (session.validateRetry()) {
                                        showRetryDialog(TextUtils.isEmpty(promptMsg)
                                                ? "身份信息验证失败，请确保本人操作"
                                                : promptMsg);
                                    } else {
                                        // No retries left: closing leads onDestroy to report
                                        // failure.
                                        finish();
                                    }
                                }
                            }
                            code = responseCode;
                        } else {
                            // A response without "data" counts as failure and is tracked with code
                            // 10003.
                            showWarningView();
                        }
                    } catch (Exception e) {
                        errorMessage.append("网络错误：").append(e.getMessage());
                        showWarningView();
                    }
                    // Tracking runs after every branch, using the final mCheckSuccess and the code
                    // reached.
                    if (mCheckSuccess) {
                        verifyTracker.trackCompareSuccess(verifyId);
                    } else {
                        verifyTracker.trackCompareFailed(code, verifyId);
                    }
                }
            });
        } catch (JSONException e) {
            // Only JSONException is caught around the request; other exceptions propagate.
            hideLoadingView();
        }
    }

    @Override
    public void onBackPressed() {
        //最后结果不允许取消
    }

    /**
     * 页面销毁时将最终结果回调给调用方
     */
    @Override
    protected void onDestroy() {
        // A null token removes every pending message and callback, so nothing runs against the
        // destroyed page.
        mainHandler.removeCallbacksAndMessages(null);
        // Reports only when setup completed and no other screen took over the flow.
        if (session != null && session.verifyParams != null && frontOcrResult != null && backOcrResult != null && !mBackFlag) {
            int status = mCheckSuccess ? 0 : 1;
            String message = mCheckSuccess ? getString(2131823706)
                    : errorMessage.toString();
            String token = session.getIdCardToken();
            if (mCheckSuccess) {
                // These casts require the session to hold IdCardVerifyParams whose verifyConfig is
                // an IdCardVerifyConfig.
                int sceneConfig = ((IdCardVerifyConfig) ((IdCardVerifyParams) session.verifyParams)
                        .verifyConfig).verificationSdk.config.scene_config;

                // Scene configs 2, 3 and 4 get a typed IdCard bundle; all other values get the
                // JSON payload.
                if (sceneConfig != 4
                        && sceneConfig != 3
                        && sceneConfig != 2) {
                    if (resultData == null) {
                        resultData = new JSONObject();
                    }
                    int verifyType = session.verifyParams.getVerifyType();
                    try {
                        // Type 1 overwrites the OCR entries with the session's verify results
                        // under the same keys. Other types add the page's fields as editCardInfo,
                        // which does not include sex.
                        if (verifyType == 1) {
                            JSONObject idCardFront = session.getFrontVerifyResult();
                            JSONObject idCardBack = session.getBackVerifyResult();
                            resultData.put("idcardFront", idCardFront);
                            resultData.put("idCardBack", idCardBack);
                        } else {
                            JSONObject editCardInfo = new JSONObject();
                            editCardInfo.put("idCard_Addr", address);
                            editCardInfo.put("idCard_Name", name);
                            editCardInfo.put("idCard_No", number);
                            editCardInfo.put("issuingAuthority", issuingAuthority);
                            editCardInfo.put("validDate", validDate);
                            editCardInfo.put("idCard_Nation", nation);
                            resultData.put("editCardInfo", editCardInfo);
                        }
                    } catch (Exception e) {
                        //返回数据处理异常
                    }
                    // Passes the session's own status along with the payload.
                    engine.callbackFinishSDK(this, status, message, token, session.getStatus(), resultData);
                } else {

                    IdCard idCard = new IdCard();
                    IdCardFront idCardFront = new IdCardFront();
                    idCardFront.idnum = number;
                    idCardFront.name = name;
                    idCardFront.nation = this.nation;
                    idCardFront.address = address;
                    idCardFront.sex = sex;

                    idCard.idCardFront = idCardFront;

                    IdCardBack idCardBack = new IdCardBack();
                    idCardBack.signingOrganization = this.issuingAuthority;

                    String validDate = this.validDate;  // 有效期限，以"_"分隔起止日期
                    if (!TextUtils.isEmpty(validDate)) {
                        // Example: "A_B" gives begin "A" and end "B". A value with no "_" or with
                        // two of them leaves both times null.
                        String[] validDateSplit = validDate.split("_");
                        if (validDateSplit.length == 2) {
                            idCardBack.beginTime = validDateSplit[0];
                            idCardBack.endTime = validDateSplit[1];
                        }
                    }
                    idCard.idCardBack = idCardBack;

                    Bundle resultBundle = session.buildResultData(idCard);
                    engine.callbackFinishSDK(status, message, token, resultBundle);
                }
            } else {
                // The failure callback sends the result field in place of the session status, with
                // no data.
                engine.callbackFinishSDK(this, status, message, token, result, null);
            }
        }
        super.onDestroy();
    }

    /**
     * 关闭sdk并结束流程
     *
     * @param tips 提示语
     */
    private void showFinishDlg(String tips) {
        // Its only button closes the page, so onDestroy reports the failure.
        cleanDialog();
        dialog = new PromptDialog(this, tips, new PromptDialog.PromptDelegate() {
            @Override
            public void onConfirm() {
                if (!isFinishing()) {
                    finish();
                }
            }
        });
        dialog.show();
    }

    /**
     * 显示校验失败提示框，并可重新尝试
     */
    private void showRetryDialog(String tips) {
        // Cancel closes and reports failure. Retry sets mBackFlag, relaunches the scanner and
        // closes without reporting, so the new scan continues the same session.
        cleanDialog();
        dialog = new ChoiceDialog(this, tips, getString(2131820658), new ChoiceDialog.ChoiceDelegate() {
            @Override
            public void onNegative() {
                //取消
                verifyTracker.trackUserCancel();
                if (!isFinishing()) {
                    finish();
                }
            }

            @Override
            public void onPositive() {
                verifyTracker.trackTryAgain();
                //重新检验
                if (!isFinishing()) {
                    mBackFlag = true;
                    IDCardScannerActivity.intentTo(IdCompleteActivity.this);
                    finish();
                }
            }
        });
        dialog.show();
    }

    public static void intentTo(@NonNull Context context) {
        Intent intent = new Intent(context, IdCompleteActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
