/*
 * Shows the front and back OCR results of an ID card in editable fields, lets the user correct
 * them, and on confirm sends the edited fields, encrypted, to a save endpoint. The save callback
 * reads a numeric code. On success it either finishes with resultCode 1 or, when the OCR check
 * type is 3, chains a second encrypted face verification request. That request's callback then
 * chooses between a result page, a retry dialog and finishing. The network callbacks and onDestroy
 * share state through verifyPassed, resultCode, errorMessages and editCardJson. onDestroy turns
 * that state into the callback bundle and reports it unless isNavigatingAway was set, so every
 * exit to another screen sets that flag before calling finish().
 */
package com.jd.idcard.ui.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.jd.idcard.IDCardResultReporter;
import com.jd.idcard.IDUtil;
import com.jd.idcard.R;
import com.jd.idcard.crypto.CryptoUtil;
import com.jd.idcard.entity.IDCardParams;
import com.jd.idcard.entity.RecognizeResult;
import com.jd.idcard.report.EventReporter;
import com.jd.idcard.ui.dialog.MessageDialog;
import com.jd.idcard.ui.dialog.RetryDialog;
import com.selroza.risk.jdcn.common.network.httpclient.INetworkCallback;
import com.selroza.risk.jdcn.common.network.httpclient.JDCNHttpCaller;
import com.selroza.risk.jdcn.common.network.httpclient.JDCNHttpClient;
import com.selroza.risk.jdcn.common.utils.FsBaseInfoUtils;
import com.selroza.risk.jdcn.common.utils.JDCNLogUtils;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, so the three buttons wired in onCreate share one onClick
 * that dispatches by view id.
 */
public class IDConfirmPageActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * dimiss指示信号
     */
    private static final int DIMISS_INSTRUCTION = 16;

    /**
     * The name and id number inputs are read a second time inside the save callback, so the face
     * verification request sends whatever text they hold when the save response arrives.
     */
    EditText nameInput;
    private EditText addressInput;
    //民族
    private EditText nationInput;
    //身份证号
    EditText idNumberInput;
    //签发机关
    private EditText authorityInput;
    //有效日期
    private EditText validDateInput;

    /**
     * Only one of the two dialogs is meant to be visible at a time; every show helper calls
     * dismissDialogs first.
     */
    private MessageDialog messageDialog;
    RetryDialog retryDialog;
    /**
     * Its only job is to deliver DIMISS_INSTRUCTION 2000 ms after an error dialog; its queue is
     * cleared in onDestroy.
     */
    private ActivityHandler handler;

    /**
     * These hold the values first filled in from OCR; confirm compares the edited name, address
     * and authority against them to choose the ocr_modify or ocr_confirm event label.
     */
    private String originalName;
    private String originalAddress;
    private String originalAuthority;
    /**
     * The decoded OCR payloads; both stay null when either intent extra is missing or fails to
     * parse, and then the inputs stay empty.
     */
    private JSONObject frontOcrJson;
    private JSONObject backOcrJson;
    /**
     * This token comes from the launching intent and goes into both the face verification body and
     * the final result report.
     */
    String idCardToken;
    IDCardParams params;
    /**
     * Replaced on confirm by the raw front/back OCR wrapper and on face-verify success by the
     * server data object; onDestroy adds an editCardInfo entry to whichever one it holds at that
     * point.
     */
    JSONObject editCardJson = new JSONObject();
    /**
     * Set by the save response and reset to false at the start of each face-verify response;
     * onDestroy derives the reported status from it.
     */
    boolean verifyPassed = false;
    /**
     * When true, onDestroy sends no result; the scanner and result-page exits set it before
     * calling finish().
     */
    boolean isNavigatingAway = false;
    /**
     * Messages accumulate across attempts and are never cleared, so a second failed confirm
     * appends to the text left by the first.
     */
    StringBuilder errorMessages = new StringBuilder();
    /**
     * Only name, authority and address count as modifications; edits to nation, id number or valid
     * date are still reported as ocr_confirm.
     */
    boolean isModifiedInfo = false;
    /**
     * 0 for failure and 1 for success; it is passed to IDUtil.getCallbackJson in onDestroy.
     */
    int resultCode = 0;

    @Override
    public void onBackPressed() {
        // Back behaves like the re-scan button: it returns to the scanner instead of closing with
        // a result.
        returnToScanner();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (R.id.jdcn_id_re_back_btn == viewId) {  // 重新识别
            returnToScanner();
        } else if (R.id.jdcn_id_confirm_btn == viewId) {  // 确认
            // The unedited OCR payloads are wrapped so that a failure path reports the original
            // recognition in editCardJson.
            JSONObject ocrInfo = new JSONObject();
            try {
                ocrInfo.put("idcardFront", frontOcrJson);
                ocrInfo.put("idcardback", backOcrJson);
            } catch (JSONException e) {
                JDCNLogUtils.d("idcard", e.getMessage());
            }
            editCardJson = ocrInfo;

            // Type 1 dialog stays up while the request runs; each callback outcome below replaces
            // or dismisses it.
            showMessageDialog(getString(R.string.jdcn_id_auth_info), 1);

            // Inputs are trimmed, so a field holding only spaces is sent as an empty string.
            String idNumber = idNumberInput.getText().toString().trim();
            String name = nameInput.getText().toString().trim();
            String address = addressInput.getText().toString().trim();
            String validDate = validDateInput.getText().toString().trim();
            String authority = authorityInput.getText().toString().trim();
            String nation = nationInput.getText().toString().trim();

            isModifiedInfo = (!TextUtils.equals(name, originalName) || !TextUtils.equals(originalAuthority, authority) || !TextUtils.equals(address, originalAddress));
            // A request event is reported before anything is sent, using the same modify/confirm
            // label that the later pass or reject events use.
            EventReporter.report(getApplicationContext(), "request", isModifiedInfo ? "ocr_modify" : "ocr_confirm", params, new LinkedHashMap<String, Object>());
            try {
                /**保存结果到服务端**/
                Context context = getApplicationContext();
                IDCardParams param = params;
                // Sex is never editable on this screen and is taken straight from the front OCR
                // JSON. If onCreate failed to parse that JSON, this throws and the outer catch
                // logs it and closes the dialog.
                String sex = frontOcrJson.optString("idCard_Sex");

                // This callback handles the save response; a transport error shows the network
                // error dialog, dismisses it after 2000 ms and leaves the screen open for another
                // confirm.
                INetworkCallback saveResultCallback = new INetworkCallback() {

                    @Override
                    public void networkError(int status, int subCode, String responseMsg) {
                        // Responses arrive asynchronously, so UI work is skipped once the activity
                        // is gone.
                        if (IDUtil.activityDestroyed(IDConfirmPageActivity.this)) {
                            return;
                        }
                        errorMessages.append("网络错误：").append(responseMsg);
                        showMessageDialog(getString(R.string.jdcn_id_net_error), 3);
                        // The delayed dismiss goes through ActivityHandler, which holds the
                        // activity only weakly.
                        handler.sendEmptyMessageDelayed(DIMISS_INSTRUCTION, 2000);

                        LinkedHashMap<String, Object> extraMap = new LinkedHashMap<>();
                        // Transport failures report a fixed Code of 10002 in the reject event.
                        extraMap.put("Code", 10002);
                        EventReporter.report(getApplicationContext(), "reject", isModifiedInfo ? "ocr_modify" : "ocr_confirm", params, extraMap);
                    }

                    @Override
                    public void networkResponse(int status, Object data) {
                        // Defaults of -1 and an empty message mean a body without a code field
                        // counts as a failure.
                        int code = -1;
                        String msg = "";
                        String showMessage = null;
                        String verifyId = null;

                        try {
                            // 解析返回结果
                            JSONObject jsonObj = new JSONObject((String) data);
                            code = jsonObj.optInt("code", -1);
                            msg = jsonObj.optString("msg", "");
                            // Only code 0 passes: for example {"code":0} passes, while
                            // {"code":1160} leads to the non-cancelable retry dialog further down.
                            verifyPassed = (0 == code);

                            // The data object is optional; without it verifyId and showMessage
                            // stay null and the retry dialogs fall back to their built-in text.
                            JSONObject dataObj = jsonObj.optJSONObject("data");
                            if (dataObj != null) {
                                //验证ID
                                verifyId = dataObj.optString("verifyId", "");
                                showMessage = dataObj.optString("showMessage", "");
                            }
                        } catch (JSONException e) {
                            // 解析错误，提示：网络异常
                            dismissDialogs();
                            // An unparsable body clears the dialogs and shows the network error
                            // with the timed dismiss, then returns without reporting any event.
                            showMessageDialog(getString(R.string.jdcn_id_net_error), 3);
                            handler.sendEmptyMessageDelayed(DIMISS_INSTRUCTION, 2000);
                            return;
                        }

                        if (verifyPassed) {
                            LinkedHashMap<String, Object> extraMap = new LinkedHashMap<>();
                            extraMap.put("serverVerifyid", verifyId);
                            EventReporter.report(getApplicationContext(), "pass", isModifiedInfo ? "ocr_modify" : "ocr_confirm", params, extraMap);

                            // Check type 3 requires a second, face verification request; any other
                            // type finishes at once as a success.
                            if (params.getOcrCheckType() == 3) {
                                // 人脸识别校验
                                String idToken = idCardToken;
                                IDCardParams idCardParams = params;
                                String idCardNumber = idNumberInput.getText().toString().trim();
                                String idCardName = nameInput.getText().toString().trim();
                                /**验证身份信息**/
                                INetworkCallback faceIdCallback = new INetworkCallback() {
                                    // Same handling as a save transport error, but the event is
                                    // reported under ocr_faceVerify.
                                    @Override
                                    public void networkError(int status, int subCode, String responseMsg) {
                                        if (IDUtil.activityDestroyed(IDConfirmPageActivity.this)) {
                                            return;
                                        }
                                        errorMessages.append("网络错误：").append(responseMsg);
                                        showMessageDialog(getString(R.string.jdcn_id_net_error), 3);
                                        handler.sendEmptyMessageDelayed(DIMISS_INSTRUCTION, 2000);

                                        LinkedHashMap<String, Object> extraMap = new LinkedHashMap<>();
                                        extraMap.put("Code", 10002);
                                        EventReporter.report(getApplicationContext(), "reject", "ocr_faceVerify", params, extraMap);
                                    }

                                    @Override
                                    public void networkResponse(int status, Object data) {
                                        if (IDUtil.activityDestroyed(IDConfirmPageActivity.this)) {
                                            return;
                                        }
                                        String verifyId = null;
                                        // code starts at 10003, so a body without a data object,
                                        // or one that fails to parse, is reported as a reject with
                                        // Code 10003.
                                        int code = 10003;
                                        String showMessage = null;
                                        // Reset first so that every early exit below ends in a
                                        // reject event.
                                        verifyPassed = false;

                                        try {
                                            JSONObject dataObj, jsonObj = new JSONObject((String) data);
                                            // org.json optInt without a default returns 0 for a
                                            // missing key, so a missing code counts as passed
                                            // here, unlike the save response, which defaults to
                                            // -1.
                                            int responseCode = jsonObj.optInt("code");
                                            showMessage = jsonObj.optString("msg");
                                            dataObj = jsonObj.optJSONObject("data");

                                            if (dataObj != null) {
                                                verifyId = dataObj.optString("verifyId", "");
                                                String promptMessage = dataObj.optString("promptMsg", "");

                                                // 关闭所有弹框
                                                dismissDialogs();

                                                // 人脸识别后回调
                                                verifyPassed = (0 == responseCode);
                                                // With a result page configured, this screen
                                                // finishes and hands the outcome and the data object
                                                // to IDResultPageActivity; isNavigatingAway stops
                                                // onDestroy from sending a result of its own.
                                                if (params.isShowResultPage()) {  // 进入结果页面
                                                    isNavigatingAway = true;
                                                    dismissDialogs();
                                                    finish();

                                                    // Starting an activity after finish() still works,
                                                    // because finish only schedules destruction and the
                                                    // context stays usable for this call.
                                                    IDResultPageActivity.start(IDConfirmPageActivity.this, verifyPassed, dataObj.toString(), params);
                                                } else if (!verifyPassed) {
                                                    // On failure, 1160 gets the non-cancelable dialog
                                                    // whose button closes the screen; any other code
                                                    // gets the cancelable retry dialog while the
                                                    // reporter allows retries, and otherwise the screen
                                                    // finishes at once.
                                                    resultCode = 0;
                                                    errorMessages.append(showMessage);
                                                    if (1160 == responseCode) {   // 人脸识别验证失败，请返回上层重试
                                                        showRetryDialogWithTip(TextUtils.isEmpty(promptMessage) ? "校验失败，请返回上层重试" : promptMessage);
                                                    } else if (IDCardResultReporter.hasRetryChance()) { // 验证失败
                                                        showRetryDialog(TextUtils.isEmpty(promptMessage) ? "身份信息验证失败，请确保本人操作" : promptMessage);
                                                    } else { // 没有重试次数
                                                        dismissDialogs();
                                                        finish();
                                                    }
                                                } else {  // 成功
                                                    // On success the server data object replaces
                                                    // editCardJson, so onDestroy packs it into the
                                                    // callback bundle together with resultCode 1.
                                                    editCardJson = dataObj;
                                                    resultCode = 1;
                                                    dismissDialogs();
                                                    finish();
                                                }
                                                // The server code is kept for the reject event; it
                                                // is only set when a data object was present.
                                                code = responseCode;
                                            } else {
                                                // 弹框解析错误
                                                showMessageDialog(getString(R.string.jdcn_id_net_error), 3);
                                            }
                                        } catch (JSONException e) {
                                            errorMessages.append("网络错误：").append(e.getMessage());
                                            showMessageDialog(getString(R.string.jdcn_id_net_error), 3);
                                            handler.sendEmptyMessageDelayed(DIMISS_INSTRUCTION, 2000);
                                        }

                                        // Exactly one pass or reject event is reported for every
                                        // response, including the parse-failure case.
                                        if (verifyPassed) {
                                            LinkedHashMap<String, Object> extraMap = new LinkedHashMap<>();
                                            extraMap.put("serverVerifyid", verifyId);
                                            EventReporter.report(getApplicationContext(), "pass", "ocr_faceVerify", params, extraMap);
                                        } else {
                                            LinkedHashMap<String, Object> extraMap = new LinkedHashMap<>();
                                            extraMap.put("serverVerifyid", verifyId);
                                            extraMap.put("Code", code);
                                            EventReporter.report(getApplicationContext(), "reject", "ocr_faceVerify", params, extraMap);
                                        }
                                    }
                                };
                                try {
                                    /*****  验证用户身份信息  *******/
                                    JSONObject faceVerifyJson = new JSONObject();
                                    // The verify strategy object and an empty faceData array are
                                    // fixed parts of the face verification body.
                                    JSONObject verifyStrategyObj = new JSONObject();
                                    verifyStrategyObj.put("IDP", "MP");
                                    JSONArray faceDataArray = new JSONArray();
                                    faceVerifyJson.put("appName", idCardParams.getAppName());
                                    faceVerifyJson.put("appAuthorityKey", idCardParams.getAppAuthorityKey());
                                    faceVerifyJson.put("businessId", idCardParams.getBusinessId());
                                    faceVerifyJson.put("verifyBusinessType", "SIMPLE_VERIFY");
                                    faceVerifyJson.put("faceSDKVersion", "1.5");
                                    faceVerifyJson.put("faceSDK", "jdcn");
                                    faceVerifyJson.put("faceData", faceDataArray);
                                    faceVerifyJson.put("verifyStrategy", verifyStrategyObj);
                                    faceVerifyJson.put("name", idCardName);
                                    faceVerifyJson.put("idCard", idCardNumber);
                                    faceVerifyJson.put("idCardToken", idToken);
                                    faceVerifyJson.put("pin", idCardParams.getPin());
                                    faceVerifyJson.put("token", idCardParams.getVerifyToken());
                                    faceVerifyJson.put("sessionId", IDCardResultReporter.getSessionId());
                                    String sign = "";
                                    try {
                                        sign = CryptoUtil.encrypt(IDConfirmPageActivity.this, faceVerifyJson.toString().getBytes());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Only the encrypted body goes into data; app name, authority
                                    // key and business id are repeated in plain form on the outer
                                    // object.
                                    JSONObject postParamsObj = new JSONObject();
                                    postParamsObj.put("data", sign);
                                    postParamsObj.put("appName", idCardParams.getAppName());
                                    postParamsObj.put("appAuthorityKey", idCardParams.getAppAuthorityKey());
                                    postParamsObj.put("businessId", idCardParams.getBusinessId());
                                    // 创建请求对象
                                    JDCNHttpCaller.NetworkRequest faceVerifyRequest = new JDCNHttpCaller.NetworkRequest.Builder()
                                            .setConnectionTimeout(10 * 1000)// 超时时间
                                            .addHeader("Connection", "Keep-Alive")
                                            .addHeader("Accept", "application/json")
                                            .addHeader("Content-type", "application/json;charset=utf-8")
                                            .setIsPost()// POST 请求
                                            .setRetryCount(1)// 请求重试次数
                                            .setThreadStrategy(16)
                                            .setPostContent(postParamsObj.toString()) // 参数
                                            .setUrl("https://identify.example/f/aksAutoIdAuth")// Host
                                            .build();
                                    // The call is asynchronous; faceIdCallback runs on the
                                    // response or the error.
                                    JDCNHttpClient.getNetworkClient(17).startRequest(faceVerifyRequest, faceIdCallback);// 异步请求
                                } catch (JSONException e) {
                                    JDCNLogUtils.d("idcard", e.getMessage());
                                }
                            } else {
                                // 身份验证
                                resultCode = 1;
                                dismissDialogs();
                                finish();
                            }
                        } else {
                            // Save rejected: the server msg is collected and a reject event
                            // carries both the code and the verifyId, if any.
                            resultCode = 0;
                            errorMessages.append(msg);
                            LinkedHashMap<String, Object> extraMap = new LinkedHashMap<>();
                            extraMap.put("Code", code);
                            extraMap.put("serverVerifyid", verifyId);
                            EventReporter.report(getApplicationContext(), "reject", isModifiedInfo ? "ocr_modify" : "ocr_confirm", params, extraMap);

                            // For example, code 1160 with an empty showMessage shows the default
                            // fallback text in the dialog that cannot be cancelled.
                            if (1160 == code) {
                                showRetryDialogWithTip(TextUtils.isEmpty(showMessage) ? "校验失败，请返回上层重试" : showMessage);
                            } else if (IDCardResultReporter.hasRetryChance()) {// 验证失败
                                showRetryDialog(TextUtils.isEmpty(showMessage) ? "身份信息验证失败，请确保本人操作" : showMessage);
                            } else {// 没有重试次数
                                // With no retries left the screen finishes, and onDestroy reports
                                // the failure along with the collected messages.
                                errorMessages.append("没有重试次数");
                                dismissDialogs();
                                finish();
                            }
                        }
                    }
                };

                // 请求参数
                JSONObject rawData = new JSONObject();
                // The plain body holds the credentials, the session id, the device model, the
                // edited fields and the OCR sex; the whole body is encrypted and sent as data.
                rawData.put("appName", param.getAppName());
                rawData.put("appAuthorityKey", param.getAppAuthorityKey());
                rawData.put("businessId", param.getBusinessId());
                rawData.put("token", param.getVerifyToken());
                rawData.put("sessionId", IDCardResultReporter.getSessionId());
                JSONObject deviceInfo = new JSONObject();
                String model = FsBaseInfoUtils.getModel();
                deviceInfo.put("model", model);
                rawData.put("deviceInfo", deviceInfo);
                rawData.put("idCard_Name", name);
                rawData.put("idCard_No", idNumber);
                rawData.put("idCard_Nation", nation);
                rawData.put("idCard_Sex", sex);
                rawData.put("idCard_Addr", address);
                rawData.put("validDate", validDate);
                rawData.put("issuingAuthority", authority);

                // Android's default charset is UTF-8, so getBytes here produces UTF-8 input for
                // the encryption.
                String base64Key = CryptoUtil.encrypt(context, rawData.toString().getBytes());
                JSONObject jsonParams = new JSONObject();
                jsonParams.put("data", base64Key);
                jsonParams.put("appName", param.getAppName());
                jsonParams.put("appAuthorityKey", param.getAppAuthorityKey());
                jsonParams.put("businessId", param.getBusinessId());

                // 创建请求对象
                JDCNHttpCaller.NetworkRequest saveRequest = new JDCNHttpCaller.NetworkRequest.Builder()
                        .setConnectionTimeout(10 * 1000)// 超时时间
                        .addHeader("Connection", "Keep-Alive")
                        .addHeader("Accept", "application/json")
                        .addHeader("Content-type", "application/json;charset=utf-8")
                        .setIsPost()// POST 请求
                        .setRetryCount(1)// 请求重试次数
                        .setThreadStrategy(16)
                        .setPostContent(jsonParams.toString()) // 参数
                        .setUrl("https://identify.example/f/aksSaveModifiedOcrInfo")// Host
                        .build();
                // Sends the save request; the confirm-time dialog stays up until one of the
                // callbacks replaces or dismisses it.
                JDCNHttpClient.getNetworkClient(17).startRequest(saveRequest, saveResultCallback);// 异步请求

            } catch (Exception e) {
                // A failure while building the request only logs and closes the dialog; no event
                // is reported and the screen stays open for another confirm.
                JDCNLogUtils.d("idcard", e.getMessage());
                dismissDialogs();
            }
        } else if (R.id.jdcn_id_cancle_modify == viewId) {
            // 首先关闭所有的弹框
            isNavigatingAway = true;
            dismissDialogs();
            // Same exit as returnToScanner: the flag is set first so that onDestroy sends no
            // result before the scanner restarts.
            finish();

            // 然后重新跳转到IDCardScannerActivity页面
            IDCardScannerActivity.start(this, params);
        }
    }

    /**
     * Builds the form from the intent extras; the Base64 OCR strings come from launch, and the OCR
     * sex is kept only inside frontOcrJson because no field shows it.
     */
    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 插入布局
        setContentView(R.layout.jdcn_id_confirm_layout);
        // 初始化Hanlder
        handler = new ActivityHandler(this);
        // 状态栏
        if (FsBaseInfoUtils.getAndroidSDKVersion() >= 21) {
            // On API 21 and above the status bar turns white, and the light-status-bar flag
            // requests dark icons so they stay visible against it.
            getWindow().setStatusBarColor(getResources().getColor(android.R.color.white));
            int option = getWindow().getDecorView().getSystemUiVisibility();
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(option);
        }

        // Cleared on each creation so that only an explicit navigation exit suppresses the result
        // report.
        isNavigatingAway = false;

        //名字
        nameInput = (EditText) findViewById(R.id.jdcn_id_name_et);
        //地址
        addressInput = (EditText) findViewById(R.id.jdcn_id_address_et);
        //民族
        nationInput = (EditText) findViewById(R.id.jdcn_id_nation_et);
        //身份证号
        idNumberInput = (EditText) findViewById(R.id.jdcn_id_id_number_et);
        //签发机关
        authorityInput = (EditText) findViewById(R.id.jdcn_id_authority_et);
        //有效日期
        validDateInput = (EditText) findViewById(R.id.jdcn_id_valid_date_et);

        // 返回 及 确认修改按钮
        findViewById(R.id.jdcn_id_re_back_btn).setOnClickListener(this);
        // All three buttons route through this activity's onClick.
        findViewById(R.id.jdcn_id_confirm_btn).setOnClickListener(this);
        findViewById(R.id.jdcn_id_cancle_modify).setOnClickListener(this);
        // 初始化数据
        Intent inputIntent = getIntent();
        Bundle dataPack = inputIntent.getExtras();
        if (dataPack != null) {
            // 初始化参数信息
            params = (IDCardParams) dataPack.getSerializable("init_params");
            // Both payloads must be present; decoding or JSON errors are only logged and leave the
            // JSON fields null.
            try {
                String frontJsonBase64 = dataPack.getString("idcardFront");
                String backJsonBase64 = dataPack.getString("idcardback");
                // This return exits onCreate entirely, so the enter event at the end is not
                // reported either.
                if (TextUtils.isEmpty(backJsonBase64) || TextUtils.isEmpty(frontJsonBase64)) {
                    return;
                }
                // The default charset on Android is UTF-8, which matches the UTF-8 bytes that
                // launch encodes.
                String frontJsonStrData = new String(Base64.decode(frontJsonBase64, Base64.DEFAULT));
                String backJsonStrData = new String(Base64.decode(backJsonBase64, Base64.DEFAULT));
                idCardToken = dataPack.getString("token");

                frontOcrJson = new JSONObject(frontJsonStrData);
                backOcrJson = new JSONObject(backJsonStrData);
            } catch (Exception e) {
                JDCNLogUtils.d("idcard", e.getMessage());
            }

            // The fields are filled only when both payloads parsed: the front supplies name,
            // address, number and nation, and the back supplies authority and valid date.
            if (frontOcrJson != null && backOcrJson != null) {
                JSONObject frontDataObj = frontOcrJson.optJSONObject("data");
                if (frontDataObj != null) {
                    JSONObject ocrInfoObj = frontDataObj.optJSONObject("idCardOcrInfo");
                    if (ocrInfoObj != null) {
                        // org.json optString returns an empty string for a missing key, so once
                        // this block runs the originals are never null.
                        originalName = ocrInfoObj.optString("idCard_Name");
                        nameInput.setText(originalName);
                        String address = ocrInfoObj.optString("idCard_Addr");
                        originalAddress = address;
                        addressInput.setText(address);
                        String number = ocrInfoObj.optString("idCard_No");
                        idNumberInput.setText(number);
                        String nation = ocrInfoObj.optString("idCard_Nation");
                        nationInput.setText(nation);
                    }
                }

                JSONObject backDataObj = backOcrJson.optJSONObject("data");
                if (backDataObj != null) {
                    JSONObject backInfoObj = backDataObj.optJSONObject("idCardBackInfo");
                    if (backInfoObj != null) {
                        String authority = backInfoObj.optString("issuingAuthority");
                        originalAuthority = authority;
                        authorityInput.setText(authority);
                        String validDate = backInfoObj.optString("validDate");
                        validDateInput.setText(validDate);
                    }
                }
            }
        }
        // The enter event is always labelled ocr_confirm, whether or not the user later edits.
        EventReporter.report(getApplicationContext(), "enter", "ocr_confirm", params, new LinkedHashMap<String, Object>());
    }

    /**
     * Closes the dialogs and cancels pending messages first so nothing touches a dead window, then
     * reports the result unless the activity is navigating away.
     */
    @Override
    protected void onDestroy() {
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
            messageDialog = null;
        }
        if (retryDialog != null && retryDialog.isShowing()) {
            retryDialog.dismiss();
            retryDialog = null;
        }
        // Drops any pending DIMISS_INSTRUCTION so it cannot run after destruction.
        handler.removeCallbacksAndMessages(null);

        // 上报SDK数据
        if (!isNavigatingAway) {
            JSONObject json = new JSONObject();
            try {
                // The current input texts, untrimmed, are attached as editCardInfo to whatever
                // editCardJson holds at this point.
                json.put("idCard_Addr", addressInput.getText().toString());
                json.put("idCard_Name", nameInput.getText().toString());
                json.put("idCard_No", idNumberInput.getText().toString());
                json.put("issuingAuthority", authorityInput.getText().toString());
                json.put("validDate", validDateInput.getText().toString());
                json.put("idCard_Nation", nationInput.getText().toString());
                editCardJson.put("editCardInfo", json);
            } catch (JSONException e) {
                JDCNLogUtils.d("idcard", e.getMessage());
            }
            Bundle bundle = IDUtil.getCallbackJson(getApplicationContext(), editCardJson, resultCode, params.isNeedPlaintext());
            // The status is the inverse of resultCode: a pass gives resultCode 1 and status 0, a
            // failure gives resultCode 0 and status 1.
            IDCardResultReporter.putResultInfo(!verifyPassed ? 1 : 0, errorMessages.toString(), idCardToken, params.getRetryCount(), bundle);
            IDCardResultReporter.sendResult(bundle, this, params);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The flag must be set before finish() so the resulting onDestroy sends no result; the scanner
     * then restarts with the same params.
     */
    private void returnToScanner() {
        isNavigatingAway = true;
        dismissDialogs();
        finish();
        IDCardScannerActivity.start(this, params);
    }

    /**
     * A cancelable retry dialog; its button only reports try_again and closes the dialog, leaving
     * the user here to edit the fields and confirm again.
     */
    private void showRetryDialog(String message) {
        dismissDialogs();
        if (IDUtil.activityDestroyed(this)) {
            return;
        }
        retryDialog = new RetryDialog(this);
        retryDialog.setContent(message);
        retryDialog.setActionButton(R.drawable.id_auth_dialog_btn_normal, R.string.id_dialog_btn_retry, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.report(IDConfirmPageActivity.this, "try_again", "ocr", params, new LinkedHashMap<String, Object>());
                retryDialog.dismiss();
            }
        });
        retryDialog.show();
    }

    /**
     * A non-cancelable variant: back presses and outside touches are ignored, and its button
     * finishes the activity, so onDestroy then reports the failure.
     */
    private void showRetryDialogWithTip(String message) {
        dismissDialogs();
        if (IDUtil.activityDestroyed(this)) {
            return;
        }
        retryDialog = new RetryDialog(this);
        retryDialog.setContent(message);
        retryDialog.setCancelable(false);
        retryDialog.setCanceledOnTouchOutside(false);
        retryDialog.setActionButton(R.drawable.id_auth_dialog_btn_normal, R.string.id_dialog_btn_retry, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryDialog.dismiss();
                finish();
            }
        });
        retryDialog.show();
    }

    /**
     * 弱引用Activity的Handler
     */
    static final class ActivityHandler extends Handler {
        /**
         * A weak reference lets a delayed message outlive the activity without keeping it in
         * memory.
         */
        private WeakReference<IDConfirmPageActivity> activityRef;

        ActivityHandler(IDConfirmPageActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message message) {
            // The reference is null once the activity has been collected, and the message is then
            // dropped.
            IDConfirmPageActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            switch (message.what) {
                case DIMISS_INSTRUCTION:
                    activity.dismissDialogs();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 启动确认页面
     */
    public static void launch(Context context, @NonNull IDCardParams params, @NonNull RecognizeResult ocrResult) {
        // Both OCR JSON strings are needed; if either is null the screen is not started.
        String ocrFront = ocrResult.frontJson;
        String ocrBack = ocrResult.backJson;
        if (ocrFront == null || ocrBack == null) {
            JDCNLogUtils.d("IDConfirmPageActivity", "ocr result is wrong, can not start IDConfirmPageActivity!");
            return;
        }
        try {
            // The JSON is Base64-encoded from UTF-8 bytes, the form onCreate decodes.
            String ocrFrontBase64 = new String(Base64.encode(ocrFront.getBytes("utf-8"), Base64.DEFAULT));
            String ocrBackBase64 = new String(Base64.encode(ocrBack.getBytes("utf-8"), Base64.DEFAULT));

            // These extra keys must match the ones onCreate reads: init_params, idcardFront,
            // idcardback and token.
            Intent i = new Intent(context, IDConfirmPageActivity.class);
            i.putExtra("init_params", params);
            i.putExtra("idcardFront", ocrFrontBase64);
            i.putExtra("idcardback", ocrBackBase64);
            i.putExtra("token", ocrResult.idCardToken);
            context.startActivity(i);
        } catch (UnsupportedEncodingException e) {
        }
    }

    final void showMessageDialog(String message, int dialogType) {
        // Whatever dialog is showing is dismissed first, so a new message replaces it instead of
        // stacking on top.
        dismissDialogs();
        // dismissDialogs nulls the dialog only if it was showing, so a hidden instance is reused
        // here.
        if (messageDialog == null) {
            messageDialog = new MessageDialog(this, (byte) 0);
        }
        // Text and type are written onto the reused dialog before it is shown.
        if (TextUtils.isEmpty(null)) {
            messageDialog.message = message;
            messageDialog.type = dialogType;
        } else if (2 == dialogType) {
            messageDialog.message = message;
            messageDialog.detail = null;
            messageDialog.type = dialogType;
        }
        // Showing a dialog on a finishing activity is skipped to avoid attaching it to a dead
        // window.
        if (!IDUtil.activityDestroyed(this)) {
            messageDialog.show();
        }
    }

    /**
     * Each dialog is dismissed and its reference dropped only if it is showing and the activity is
     * still alive; otherwise the reference is kept.
     */
    final void dismissDialogs() {
        if (messageDialog != null && messageDialog.isShowing() && !IDUtil.activityDestroyed(IDConfirmPageActivity.this)) {
            messageDialog.dismiss();
            messageDialog = null;
        }
        if (retryDialog != null && retryDialog.isShowing() && !IDUtil.activityDestroyed(IDConfirmPageActivity.this)) {
            retryDialog.dismiss();
            retryDialog = null;
        }
    }
}
