/*
 * Shows the ID card fields read by OCR from both card sides so the user can confirm or edit them,
 * uploads the values, can chain into a face and card comparison, and reports one result to the
 * verify engine when the screen is destroyed. onCreate takes the session and both OCR results from
 * the engine singleton and fills the text fields. The confirm button drives handleOcrUpload, and a
 * success there leads into handleFaceContrast when the verify type is 3. The network callbacks set
 * mCheckSuccess, result, resultData and errorMessage, which onDestroy reads to choose a
 * callbackFinishSDK overload, unless mBackFlag shows the flow moved on to the scanner or the
 * result page.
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
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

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
import com.jd.aips.verify.ui.PromptDialog;
import com.jd.idcard.ui.activitys.IDCardScannerActivity;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 身份证读取信息确认页面
 */
public class IdConfirmPageActivity
        extends BaseActivity implements View.OnClickListener {
    /**
     * Message codes for MainHandler. A show or hide method called off the main thread posts its
     * own code, and the handler calls the same method again on the main thread.
     */
    private static final int MSG_SHOW_LOADING = 100;
    private static final int MSG_HIDE_LOADING = 101;
    private static final int MSG_SHOW_WARNING = 110;
    private static final int MSG_HIDE_WARNING = 111;
    /**
     * Values stored in result. In onDestroy the failure branch passes result as the status
     * argument of callbackFinishSDK.
     */
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAIL = 0;

    private EditText et_name;
    private EditText et_nation;
    private EditText et_address;
    private EditText et_idcard;
    private EditText et_organs;
    private EditText et_expiration;
    private View loadingView;
    private View warningView;

    /**
     * OCR values as first read, kept so isModify can compare them with the edited text. sex is
     * shown in no field, but it is sent with the upload and copied into IdCardFront.
     */
    private String mName;
    private String mAddr;
    private String sex;
    private String mOrgans;

    /**
     * Raw OCR responses taken from the session. fillData and onDestroy expect a "data" object
     * holding "idCardOcrInfo" for the front and "idCardBackInfo" for the back.
     */
    private JSONObject frontOcrResult;
    private JSONObject backOcrResult;
    /**
     * Set in confirm to both OCR results, replaced by the compare response's data on success, and
     * extended in onDestroy before it is reported.
     */
    private JSONObject resultData;

    /**
     * Created while the activity object is being built, so the handler takes the looper of that
     * thread, the main thread, and its messages run there.
     */
    private final MainHandler mainHandler = new MainHandler(this);
    /**
     * 验证结果
     */
    private boolean mCheckSuccess = false;
    /**
     * 返回键
     */
    private boolean mBackFlag = false;

    /**
     * Collects failure text for the final callback. Nothing clears it, so after two failed
     * attempts the message holds both texts one after the other, such as a network error followed
     * by the server msg.
     */
    private StringBuilder errorMessage = new StringBuilder();

    IdCardVerifyEngine engine;
    IdCardVerifySession session;
    IdCardVerifyTracker verifyTracker;
    /**
     * 身份证信息修改
     */
    private boolean mInfoModify = false;

    /**
     * Both are volatile because network callbacks read and write them. While loading is true,
     * onBack ignores the back key and the back button.
     */
    private volatile Dialog dialog;
    private volatile boolean loading = false;
    private int result = RESULT_FAIL;

    /**
     * Starting an activity from a Context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, so
     * the flag is added only in that case.
     */
    public static void intentTo(@NonNull final Context context) {
        Intent intent = new Intent(context, IdConfirmPageActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session comes from the engine singleton. Without it or its verifyParams, code 5 is
        // reported at once and the screen closes before any view is set up.
        engine = IdCardVerifyEngine.getInstance();
        session = (IdCardVerifySession) engine.getSession();
        if (session == null || session.verifyParams == null) {
            engine.callbackFinishSDK(
                    5,
                    "参数不合法：参数为空！");
            finish();
            return;
        }
        verifyTracker = session.verifyTracker;
        frontOcrResult = session.getFrontOcrResult();
        backOcrResult = session.getBackOcrResult();
        // Closes without a callback here. The guard in onDestroy needs both OCR results, so it
        // sends nothing for this case either.
        if (frontOcrResult == null || backOcrResult == null) {
            finish();
            return;
        }

        // FLAG_SECURE stops screenshots and screen recording while the card's personal data is on
        // screen.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        this.setContentView(R.layout.jdi_verify_idcard_activity_confirm_page);
        mBackFlag = false;
        initView();
        fillData();
        allowEditInfo();
        loading = false;
    }

    @Override
    protected void onDestroy() {
        // Drops queued show and hide messages so none of them reaches the views after the activity
        // is gone.
        mainHandler.removeCallbacksAndMessages(null);
        // Reports only when setup finished and the screen was not left by back, next or the result
        // page. Those paths set mBackFlag because another screen carries the flow on.
        if (session != null && session.verifyParams != null
                && frontOcrResult != null
                && backOcrResult != null
                && !mBackFlag) {
            // 0 表示成功，1 表示失败
            final int resultCode = mCheckSuccess ? 0 : 1;
            final String message = mCheckSuccess ? getString(R.string.jdi_verification_result_success)
                    : errorMessage.toString();
            final String token = session.getIdCardToken();
            if (mCheckSuccess) {
                // A scene_config of 2, 3 or 4 sends an IdCard Bundle. Any other value sends the
                // JSON resultData.
                final int sceneConfig = ((IdCardVerifyConfig) ((IdCardVerifyParams) session.verifyParams).verifyConfig).verificationSdk.config.scene_config;
                if (sceneConfig != 2 && sceneConfig != 3 && sceneConfig != 4) {
                    if (resultData == null) {
                        resultData = new JSONObject();
                    }
                    // Verify type 1 reports the session's front and back verify results,
                    // overwriting the raw OCR entries that confirm stored under the same keys. Any
                    // other type adds the current field values under "editCardInfo".
                    int verifyType = session.verifyParams.getVerifyType();
                    try {
                        if (verifyType == 1) {
                            final JSONObject idCardFront = session.getFrontVerifyResult();
                            final JSONObject idCardBack = session.getBackVerifyResult();
                            resultData.put("idcardFront", idCardFront);
                            resultData.put("idCardBack", idCardBack);
                        } else {
                            JSONObject editCardInfo = new JSONObject();
                            editCardInfo.put("idCard_Addr", et_address.getText().toString());
                            editCardInfo.put("idCard_Name", et_name.getText().toString());
                            editCardInfo.put("idCard_No", et_idcard.getText().toString());
                            editCardInfo.put("issuingAuthority", et_organs.getText().toString());
                            editCardInfo.put("validDate", et_expiration.getText().toString());
                            editCardInfo.put("idCard_Nation", et_nation.getText().toString());
                            resultData.put("editCardInfo", editCardInfo);
                        }
                    } catch (Exception ignore) {
                    }
                    engine.callbackFinishSDK(this,
                            resultCode,
                            message,
                            token,
                            session.getStatus(),
                            resultData);
                } else {
                    // Builds the front from the field values as they stand now, so edits the user
                    // made are reported, together with the OCR sex.
                    final IdCard idCard = new IdCard();
                    IdCardFront idCardFront = new IdCardFront();
                    idCardFront.idnum = et_idcard.getText().toString();
                    idCardFront.name = et_name.getText().toString();
                    idCardFront.nation = et_nation.getText().toString();
                    idCardFront.address = et_address.getText().toString();
                    idCardFront.sex = sex;
                    idCard.idCardFront = idCardFront;

                    IdCardBack idCardBack = new IdCardBack();
                    idCardBack.signingOrganization = et_organs.getText().toString();
                    // The validity dates come from the back OCR result, not from the edited field.
                    // For example, "20200101_20300101" splits into beginTime "20200101" and
                    // endTime "20300101". Any other number of parts leaves both unset.
                    JSONObject data = backOcrResult.optJSONObject("data");
                    if (data != null) {
                        JSONObject v = data.optJSONObject("idCardBackInfo");
                        if (v != null) {
                            String validDate = v.optString("validDate");
                            if (!TextUtils.isEmpty(validDate)) {
                                String[] strings = validDate.split("_");
                                if (strings.length == 2) {
                                    idCardBack.beginTime = strings[0];
                                    idCardBack.endTime = strings[1];
                                }
                            }
                        }
                    }
                    idCard.idCardBack = idCardBack;
                    Bundle bundle = session.buildResultData(idCard);
                    engine.callbackFinishSDK(resultCode, message, token, bundle);
                }
            } else {
                // The failure path passes result, which stays RESULT_FAIL unless a success set it,
                // and null data.
                engine.callbackFinishSDK(this,
                        resultCode,
                        message,
                        token,
                        result,
                        null);
            }
        }
        super.onDestroy();
    }

    /**
     * When editing is not allowed, four fields are disabled and given the plain text colour. The
     * id number and expiration fields keep whatever state the layout gives them.
     */
    private void allowEditInfo() {
        if (!isAllowEdit()) {
            et_name.setEnabled(false);
            et_nation.setEnabled(false);
            et_address.setEnabled(false);
            et_organs.setEnabled(false);
            et_name.setTextColor(ContextCompat.getColor(this, R.color.jdi_verification_text_color));
            et_nation.setTextColor(ContextCompat.getColor(this, R.color.jdi_verification_text_color));
            et_address.setTextColor(ContextCompat.getColor(this, R.color.jdi_verification_text_color));
            et_organs.setTextColor(ContextCompat.getColor(this, R.color.jdi_verification_text_color));
        }
    }

    /**
     * Every config level is null-checked, and edits are refused when any of them is missing.
     */
    private boolean isAllowEdit() {
        if (session != null && session.verifyParams != null) {
            IdCardVerifyConfig verifyConfig = ((IdCardVerifyParams) session.verifyParams).verifyConfig;
            if (verifyConfig != null && verifyConfig.verificationSdk != null && verifyConfig.verificationSdk.config != null) {
                return verifyConfig.verificationSdk.config.sdk_idcard_detection_confirm_edit_allowed;
            }
        }
        return false;
    }

    private void initView() {
        et_name = findViewById(R.id.et_name);
        et_nation = findViewById(R.id.et_nation);
        et_address = findViewById(R.id.et_address);
        et_idcard = findViewById(R.id.et_idcard);
        et_organs = findViewById(R.id.et_organs);
        et_expiration = findViewById(R.id.et_expiration);

        // All three buttons go through onClick, which tells them apart by view id.
        findViewById(R.id.btn_return_back).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
        loadingView = findViewById(R.id.loading_view);
    }

    /**
     * optString returns "" for a missing key, so absent fields show empty. If a whole info object
     * is missing, mName, mAddr or mOrgans stay null, and isModify then counts that field as
     * changed, because "" does not equal null.
     */
    private void fillData() {
        JSONObject jsonObject = frontOcrResult.optJSONObject("data");
        if (jsonObject != null) {
            JSONObject idCardOcrInfo = jsonObject.optJSONObject("idCardOcrInfo");
            if (idCardOcrInfo != null) {
                mName = idCardOcrInfo.optString("idCard_Name");
                et_name.setText(mName);
                mAddr = idCardOcrInfo.optString("idCard_Addr");
                et_address.setText(mAddr);
                String idCard_No = idCardOcrInfo.optString("idCard_No");
                et_idcard.setText(idCard_No);
                String idCardNation = idCardOcrInfo.optString("idCard_Nation");
                et_nation.setText(idCardNation);
                sex = idCardOcrInfo.optString("idCard_Sex");
            }
        }

        jsonObject = backOcrResult.optJSONObject("data");
        if (jsonObject != null) {
            JSONObject idCardBackInfo = jsonObject.optJSONObject("idCardBackInfo");
            if (idCardBackInfo != null) {
                mOrgans = idCardBackInfo.optString("issuingAuthority");
                et_organs.setText(mOrgans);
                String validDate = idCardBackInfo.optString("validDate");
                et_expiration.setText(validDate);
            }
        }
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * mBackFlag stops onDestroy from reporting a result, since the scanner screen opened next
     * carries the verification on.
     */
    private void onBack() {
        if (!loading) {
            mBackFlag = true;
            finish();
            IDCardScannerActivity.intentTo(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.btn_confirm == id) {
            confirm();
        } else if (R.id.btn_return_back == id) {
            onBack();
        } else if (R.id.btn_next == id) {
            // Does the same as back but without the loading check, and opens the scanner before
            // finishing.
            mBackFlag = true;
            IDCardScannerActivity.intentTo(this);
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (verifyTracker != null) {
            verifyTracker.trackConfigurationChanged();
        }
    }

    /**
     * 确认调用
     */
    private void confirm() {
        // Each confirm starts resultData again from the two raw OCR results.
        resultData = new JSONObject();
        try {
            resultData.put("idcardFront", frontOcrResult);
            resultData.put("idCardBack", backOcrResult);
        } catch (Exception e) {
            e.getMessage();
        }

        final String idCard = et_idcard.getText().toString().trim();
        final String name = et_name.getText().toString().trim();
        final String address = et_address.getText().toString().trim();
        final String validDate = et_expiration.getText().toString().trim();
        final String authority = et_organs.getText().toString().trim();
        final String nation = et_nation.getText().toString().trim();
        // Only name, authority and address count as edits, and the trimmed text is compared with
        // the untrimmed OCR value. For example, OCR name "A" with the field left as "A" is
        // unchanged, and changing only the nation or id number is not counted.
        mInfoModify = isModify(name, authority, address);
        verifyTracker.trackConfirmRequest(mInfoModify);
        handleOcrUpload(idCard, name, address, validDate, nation, authority);
    }

    private boolean isModify(String name, String authority, String address) {
        return !TextUtils.equals(name, mName)
                || !TextUtils.equals(mOrgans, authority)
                || !TextUtils.equals(address, mAddr);
    }

    /**
     * OCR识别信息上传
     */
    private void handleOcrUpload(String idCard, String name, String address,
                                 String validDate, String nation, String authority) {
        // Loading is shown before the request. Both callbacks hide it, and so does an exception
        // thrown while starting the request.
        showLoadingView();
        try {
            IdCardVerifyApi.requestUpload(getApplicationContext(),
                    session,
                    name,
                    idCard,
                    nation,
                    sex,
                    address,
                    validDate,
                    authority,
                    new INetworkCallback() {
                        @Override
                        public void networkError(int requestType, int errorCode, String errorMsg) {
                            // A callback that arrives after finish() has begun does nothing, so a
                            // closing screen is not updated.
                            if (isFinishing()) {
                                return;
                            }
                            // A network failure is tracked with 10002, the message is appended and
                            // the warning is shown. No retry dialog appears, so the user can press
                            // confirm again.
                            verifyTracker.trackConfirmFailed(10002, "", mInfoModify);
                            hideLoadingView();
                            errorMessage.append("网络错误：").append(errorMsg);
                            showWarningView();
                        }

                        @Override
                        public void networkResponse(int requestType, Object body) {
                            if (isFinishing()) {
                                return;
                            }
                            hideLoadingView();
                            int codeNum;
                            String msg;
                            String verifyId = null;
                            String retryMsg = null;
                            try {
                                JSONObject response = new JSONObject((String) body);
                                // The code defaults to -1 when it is missing, so such a response
                                // counts as a failure. If the body cannot be parsed, the warning
                                // is shown and mCheckSuccess keeps its earlier value.
                                codeNum = response.optInt("code", -1);
                                msg = response.optString("msg", "");
                                mCheckSuccess = (codeNum == 0);
                                JSONObject data = response.optJSONObject("data");
                                if (data != null) {
                                    verifyId = data.optString("verifyId", "");
                                    retryMsg = data.optString("showMessage", "");
                                }
                            } catch (Exception ignore) {
                                showWarningView();
                                return;
                            }
                            if (mCheckSuccess) {
                                verifyTracker.trackConfirmSuccess(verifyId, mInfoModify);
                                // Verify type 3 continues into the comparison, which leaves result
                                // unset until its own response comes in.
                                if (session.verifyParams.getVerifyType() == 3) {
                                    handleFaceContrast();
                                    return;
                                }
                                result = RESULT_SUCCESS;
                                finish();
                                return;
                            }

                            result = RESULT_FAIL;
                            errorMessage.append(msg);
                            verifyTracker.trackConfirmFailed(codeNum, verifyId, mInfoModify);
                            // Code 1160 shows a dialog that closes the screen. Other failures
                            // offer a retry while session.validateRetry() allows one, and after
                            // that the screen closes with "no retries left" appended.
                            if (1160 == codeNum) {
                                final String content = TextUtils.isEmpty(retryMsg) ? "校验失败，请返回上层重试" : retryMsg;
                                showFinishDlg(content);
                            } else if (session.validateRetry()) {
                                final String content = TextUtils.isEmpty(retryMsg) ? "身份信息验证失败，请确保本人操作" : retryMsg;
                                showRetryDialog(content);
                            } else {
                                errorMessage.append("没有重试次数");
                                finish();
                            }
                        }
                    });
        } catch (Exception ignore) {
            hideLoadingView();
        }
    }

    /**
     * 人脸比对
     */
    private void handleFaceContrast() {
        // Compares the name and id number currently in the fields against the face step, through
        // IdCardVerifyApi.
        showLoadingView();
        String idCard = et_idcard.getText().toString().trim();
        String username = et_name.getText().toString().trim();
        try {
            IdCardVerifyApi.requestCompareCardInfo(this,
                    session,
                    username,
                    idCard,
                    new INetworkCallback() {
                        @Override
                        public void networkError(int requestType, int errorCode, String errorMsg) {
                            if (isFinishing()) {
                                return;
                            }
                            hideLoadingView();
                            verifyTracker.trackCompareFailed(10002, "");
                            errorMessage.append("网络错误：").append(errorMsg);
                            showWarningView();
                        }

                        @Override
                        public void networkResponse(int requestType, Object body) {
                            if (isFinishing()) {
                                return;
                            }
                            hideLoadingView();
                            String msg = null;
                            // Starts at 10003 and is replaced by the response code only when
                            // "data" is present, so parse errors and missing data are tracked as
                            // 10003.
                            int code = 10003;
                            String verifyId = null;
                            try {
                                JSONObject jsonObject = new JSONObject((String) body);
                                int respCode = jsonObject.optInt("code");
                                msg = jsonObject.optString("msg");
                                if (respCode == 0) {
                                    msg = getString(R.string.jdi_verification_result_success);
                                }
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data != null) {
                                    verifyId = data.optString("verifyId", "");
                                    final String promptMsg = data.optString("promptMsg", "");
                                    // The session records the outcome, and mCheckSuccess is
                                    // updated only on this branch, where data exists.
                                    session.setResult(respCode, msg, verifyId);
                                    mCheckSuccess = (respCode == 0);
                                    // Going to the result page sets mBackFlag, so onDestroy skips
                                    // its callback. The result page gets the data object as a JSON
                                    // string.
                                    if (session.verifyParams.isShowResultPage()) {
                                        mBackFlag = true;
                                        IDResultPageActivity.intentTo(IdConfirmPageActivity.this,
                                                data.toString());
                                        finish();
                                    } else {
                                        if (mCheckSuccess) {
                                            // On success the compare data replaces the OCR pair,
                                            // and onDestroy may extend it before reporting.
                                            resultData = data;
                                            result = RESULT_SUCCESS;
                                            finish();
                                        } else {
                                            result = RESULT_FAIL;
                                            errorMessage.append(msg);
                                            // Same 1160, retry and finish choice as after the
                                            // upload, but with the response's promptMsg as the
                                            // dialog text.
                                            if (1160 == respCode) {
                                                final String content = TextUtils.isEmpty(promptMsg) ? "校验失败，请返回上层重试" : promptMsg;
                                                showFinishDlg(content);
                                            } else if (session.validateRetry()) {
                                                final String content = TextUtils.isEmpty(promptMsg) ? "身份信息验证失败，请确保本人操作" : promptMsg;
                                                showRetryDialog(content);
                                            } else {
                                                finish();
                                            }
                                        }
                                    }
                                    code = respCode;
                                } else {
                                    showWarningView();
                                }
                            } catch (Exception e) {
                                errorMessage.append("网络错误：").append(e.getMessage());
                                showWarningView();
                            }

                            // Tracking runs after every branch above, including ones that have
                            // already called finish().
                            if (mCheckSuccess) {
                                verifyTracker.trackCompareSuccess(verifyId);
                            } else {
                                verifyTracker.trackCompareFailed(code, verifyId);
                            }
                        }
                    });
        } catch (JSONException ignore) {
            hideLoadingView();
        }
    }

    /**
     * 显示完成提示框
     */
    private void showFinishDlg(String msg) {
        // Dismisses any dialog still showing, so the finish and retry prompts never stack.
        cleanDialog();
        dialog = new PromptDialog(this, msg, new PromptDialog.PromptDelegate() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
        dialog.show();
    }

    /**
     * retryDialog
     */
    private void showRetryDialog(String msg) {
        cleanDialog();
        // Confirming only tracks the retry. The screen stays open, so the user can edit the fields
        // and press confirm again, which runs the whole upload again.
        dialog = new PromptDialog(this, msg, new PromptDialog.PromptDelegate() {
            @Override
            public void onConfirm() {
                verifyTracker.trackRetry();
            }
        });
        dialog.show();
    }

    private void cleanDialog() {
        // Only a dialog that is showing is dismissed. The reference itself is kept.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The flag is set at once on any thread so back is blocked immediately. An off-main call posts
     * a message, and the handler calls this method again on the main thread, where the view is
     * changed.
     */
    void showLoadingView() {
        loading = true;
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
     * Showing the warning also queues a hide 2000 ms later, so it disappears on its own. Nothing
     * is shown while warningView is null.
     */
    void showWarningView() {
        if (ThreadUtils.isMainThread()) {
            // warningView 未在布局中绑定时跳过
            if (warningView != null) {
                warningView.setVisibility(View.VISIBLE);
                mainHandler.sendMessageDelayed(
                        mainHandler.obtainMessage(MSG_HIDE_WARNING),
                        2000L);
            }
        } else {
            mainHandler.sendMessage(mainHandler.obtainMessage(MSG_SHOW_WARNING));
        }
    }

    void hideWarningView() {
        if (ThreadUtils.isMainThread()) {
            if (warningView != null) {
                warningView.setVisibility(View.GONE);
            }
        } else {
            mainHandler.sendMessage(mainHandler.obtainMessage(MSG_HIDE_WARNING));
        }
    }

    /**
     * A static class holding a WeakReference, so queued messages do not keep a destroyed activity
     * alive. A cleared reference drops the message.
     */
    private static final class MainHandler extends Handler {
        WeakReference<IdConfirmPageActivity> activityRef;

        MainHandler(IdConfirmPageActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final IdConfirmPageActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case MSG_SHOW_LOADING:
                    activity.showLoadingView();
                    break;
                case MSG_HIDE_LOADING:
                    activity.hideLoadingView();
                    break;
                case MSG_SHOW_WARNING:
                    activity.showWarningView();
                    break;
                case MSG_HIDE_WARNING:
                    activity.hideWarningView();
                    break;
                // Unknown message codes are ignored.
                default:
            }
        }
    }
}
