/*
 * Sends ID-card requests to the verification backend and turns the JSON replies into result
 * entities. Each public method builds a request object from the session, and buildPostContent
 * serializes it and puts an encrypted Base64 copy into a wrapper. One of two toRequest overloads
 * then POSTs it to the API base URL plus a fixed path. OCR recognition and card verification run
 * synchronously and map server codes, HTTP status and parse failures onto code, serverCode and msg
 * in a RecognizeEntity or VerifyEntity. Identity comparison and upload of edited OCR fields run
 * asynchronously and hand the reply to the caller's INetworkCallback.
 */
package com.jd.aips.verify.idcard.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.selroza.risk.jdcn.common.network.httpclient.INetworkCallback;
import com.selroza.risk.jdcn.common.network.httpclient.JDCNHttpCaller;
import com.selroza.risk.jdcn.common.network.httpclient.JDCNHttpClient;
import com.selroza.risk.jdcn.common.network.httpclient.JDCNHttpResponse;
import com.jd.aips.common.utils.AksUtils;
import com.selroza.risk.jdcn.common.utils.FsGsonUtil;
import com.jd.aips.verify.api.ApiHelper;
import com.jd.aips.verify.api.VerifyRequest;
import com.jd.aips.verify.api.VerifyRequestWrapper;
import com.jd.aips.verify.idcard.IdCardVerifySession;
import com.jd.aips.verify.idcard.entity.IdCardCompareRequest;
import com.jd.aips.verify.idcard.entity.IdCardRecognizeRequest;
import com.jd.aips.verify.idcard.entity.IdCardUploadRequest;
import com.jd.aips.verify.idcard.entity.IdCardVerifyRequest;
import com.jd.aips.verify.idcard.entity.RecognizeEntity;
import com.jd.aips.verify.idcard.entity.VerifyEntity;
import com.jd.aips.verify.idcard.utils.IdCardImageUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class IdCardVerifyApi {

    /**
     * Relative endpoint paths; toRequest appends each one to ApiHelper.getApiBaseUrl() with no
     * separator, so each keeps its leading slash.
     */
    private static final String PATH_IDCARD_VERIFY = "/f/aksIdCard";
    private static final String PATH_IDCARD_OCR = "/f/aksIdCardOCR";
    private static final String PATH_UPLOAD_OCR_INFO = "/f/aksSaveModifiedOcrInfo";
    private static final String PATH_ID_AUTH = "/f/aksAutoIdAuth";

    /**
     * Only static members, so the private constructor keeps the class from being instantiated.
     */
    private IdCardVerifyApi() {
    }

    /**
     * Serializes the request to JSON, encrypts its UTF-8 bytes with AksUtils and stores the Base64
     * result in wrapper.data, then serializes the wrapper as the POST body.
     */
    private static String buildPostContent(@NonNull Context context, @NonNull VerifyRequest request) {
        final VerifyRequestWrapper wrapper = new VerifyRequestWrapper(request);
        final String reqContent = FsGsonUtil.toJsonString(request);
        try {
            // If encoding or encryption throws, the exception is swallowed and the wrapper is
            // serialized without this assignment, so the call still returns a body.
            wrapper.data = AksUtils.encryptAndBase64(context, reqContent.getBytes("UTF-8"));
        } catch (Exception e) {
            // Do nothing
        }
        return FsGsonUtil.toJsonString(wrapper);
    }

    // 人证核验
    public static void requestCompareCardInfo(Context context, IdCardVerifySession session, String name, String idNumber, INetworkCallback callback) throws JSONException {
        // Builds the identity-comparison request from the supplied name and ID number plus session
        // data, with the same fixed channel and version strings used by the other requests.
        final IdCardCompareRequest compareCard = new IdCardCompareRequest(context,
                session, "jdcn", "1.5", name, idNumber);
        // Single-entry strategy map, sized 1 because it only ever holds the IDP key.
        HashMap<String, Object> verifyStrategy = new HashMap<>(1);
        verifyStrategy.put("IDP", "MP");
        compareCard.verifyStrategy = verifyStrategy;
        final String content = buildPostContent(context, compareCard);

        // Asynchronous overload: the server's reply or error reaches the caller through callback,
        // and the int returned by startRequest is dropped.
        toRequest(PATH_ID_AUTH, content, callback);
    }

    /**
     * Runs OCR synchronously on one side of the card, so it must not run on the main thread. The
     * return code is 0 on success. It is -2 when the body is not JSON, -3 when code is 0 but data
     * is missing and -4 for a rejection with a user message. It is -5 when the HTTP call fails and
     * -6 when the side-specific OCR block is absent.
     */
    public static RecognizeEntity requestRecognize(Context context, String imgBase64, IdCardVerifySession session) {
        final RecognizeEntity entity = new RecognizeEntity();
        final int cardType = session.getCardType();
        entity.cardType = cardType;
        // Starts at -1 so that any branch below that forgets to set a code still reports failure.
        entity.code = -1;
        try {
            final IdCardRecognizeRequest request = new IdCardRecognizeRequest(context,
                    session, "jdcn", "1.5", imgBase64, cardType);
            final String content = buildPostContent(context, request);

            final JDCNHttpResponse response = toRequest(PATH_IDCARD_OCR, content);
            String.format("response code: %s, message: %s, body: %s",
                    response.code(), response.message(), response.body());
            if (response.success()) {
                final JSONObject json = new JSONObject(response.body());
                // optInt yields 0 when code is absent, so a body without a code field falls into
                // the success branch below.
                final int code = json.optInt("code");
                entity.serverCode = code;
                final JSONObject dataJson = json.optJSONObject("data");
                if (dataJson != null) {
                    // The verifyId is recorded whenever data exists, including error replies, so
                    // callers can trace failed attempts.
                    entity.serverVerifyId = dataJson.optString("verifyId");
                }
                if (code == 0) {
                    if (dataJson == null) {
                        entity.code = -3;
                        entity.serverCode = 10003;
                    } else {
                        final JSONObject ocrInfo;
                        // Card type 1 reads the portrait-side block idCardOcrInfo. Any other type
                        // reads idCardBackInfo.
                        if (1 == cardType) {
                            ocrInfo = dataJson.optJSONObject("idCardOcrInfo");
                        } else {
                            ocrInfo = dataJson.optJSONObject("idCardBackInfo");
                        }
                        if (ocrInfo == null) {
                            entity.code = -6;
                            // Returns early with serverCode still holding the server's 0.
                            return entity;
                        }
                        if (ocrInfo.optBoolean("result", false)) {
                            // Only a positive OCR result stores the whole reply, not just the data
                            // block, in ocrResult.
                            entity.ocrResult = json;
                            if (1 == cardType) {
                                // 判断身份证是否跟预格式匹配
                                final String ocrIdNumber = ocrInfo.optString("idCard_No");
                                final String idNumber = session.verifyParams.getIdNumber();
                                // The check is skipped when no expected ID number was given. For
                                // example, expected "A1" versus an OCR reading of "A2" yields -4,
                                // while an empty expected number accepts any reading.
                                if (!TextUtils.isEmpty(idNumber) && !TextUtils.equals(idNumber, ocrIdNumber)) {
                                    entity.code = -4;
                                    String appendName = "";
                                    if (!TextUtils.isEmpty(session.verifyParams.getIdName())) {
                                        // Only the first character of the expected name goes into
                                        // the message, so a name "Li Lei" yields "L".
                                        appendName = session.verifyParams.getIdName().substring(0, 1);
                                    }
                                    entity.msg = "请确保是" + appendName + "xx本人的证件";
                                } else {
                                    entity.code = 0;
                                }
                            } else {
                                // For the emblem side, isOverdue true yields code 0 and false
                                // yields -4 with the expiry message.
                                entity.overDue = ocrInfo.optBoolean("isOverdue");
                                if (entity.overDue) {
                                    // 有效期没过期
                                    entity.code = 0;
                                } else {
                                    // 证件过期，提示并重新扫描
                                    entity.code = -4;
                                    entity.msg = "很遗憾，证件已失效";
                                }
                            }
                        } else {
                            if (1 == cardType) {
                                entity.msg = "人像面识别失败";
                            } else {
                                entity.msg = "国徽面识别失败";
                            }
                            // 10005 replaces the server's 0, so a failed OCR reading is told apart
                            // from transport (10002/10003) failures.
                            entity.serverCode = 10005;
                            entity.code = -4;
                        }
                    }
                } else {
                    // 返回错误信息
                    entity.code = -4;
                    String msg = "";
                    if (dataJson != null) {
                        msg = dataJson.optString("showMessage");
                    }
                    if (TextUtils.isEmpty(msg)) {
                        // Falls back to a string resource when the server gave no showMessage.
                        msg = context.getString(2131820659);
                    }
                    entity.msg = msg;
                }
            } else {
                // 服务器请求失败
                entity.code = -5;
                // A status above 500 maps to 10003 and anything else, including exactly 500, to
                // 10002. For example, 503 gives 10003 and 404 or 500 give 10002.
                if (response.code() > 500) {
                    // 服务器错误
                    entity.serverCode = 10003;
                } else {
                    // 接口调用失败
                    entity.serverCode = 10002;
                }
            }
        } catch (JSONException e) {
            // A non-JSON body lands here with -2 and 10003.
            entity.code = -2;
            entity.serverCode = 10003;
        }
        return entity;
    }

    // 保存用户编辑后的身份证ocr信息
    public static void requestUpload(Context context, IdCardVerifySession session, String idCard_Name, String idCard_No, String idCard_Nation,
                                     String idCard_Sex, String idCard_Addr, String validDate, String issuingAuthority, INetworkCallback callback) throws Exception {
        // Copies the user-edited OCR fields onto the upload request one by one; any null argument
        // is sent as given.
        IdCardUploadRequest uploadRequest = new IdCardUploadRequest(context, session);
        uploadRequest.idCard_Name = idCard_Name;
        uploadRequest.idCard_No = idCard_No;
        uploadRequest.idCard_Nation = idCard_Nation;
        uploadRequest.idCard_Sex = idCard_Sex;
        uploadRequest.idCard_Addr = idCard_Addr;
        uploadRequest.validDate = validDate;
        uploadRequest.issuingAuthority = issuingAuthority;

        final String content = buildPostContent(context, uploadRequest);

        toRequest(PATH_UPLOAD_OCR_INFO, content, callback);
    }

    /**
     * Sends the card image, plus an optional second image, for synchronous verification. The code
     * mapping differs from requestRecognize: an HTTP failure gives -1 here, not -5, and a body
     * parse failure gives -5, not -2. Any exception while building or sending the request gives
     * -2.
     */
    public static VerifyEntity requestVerify(Context context, IdCardVerifySession session, byte[] imgBytes, byte[] bfImgBytes) {
        final VerifyEntity entity = new VerifyEntity();
        final int cardType = session.getCardType();
        entity.cardType = cardType;
        try {
            final IdCardVerifyRequest request = new IdCardVerifyRequest(context,
                    session, "jdcn", "1.5");
            // The main image is wrapped under type IDP. The second image is added as IDPBF only
            // when bfImgBytes is non-null.
            request.faceData = IdCardImageUtils.buildRiskImageData(context, "IDP", imgBytes, "jdcn", "1.5");
            if (bfImgBytes != null) {
                request.bfFaceData = IdCardImageUtils.buildRiskImageData(context, "IDPBF", bfImgBytes, "jdcn", "1.5");
            }
            request.idImageType = String.valueOf(cardType);
            final HashMap<String, Object> extra = new HashMap<>(1);
            // The downgrade flag travels as the string "true" or "false", not a boolean.
            extra.put("idcardDetectSdkDowngraded", String.valueOf(session.isDowngraded()));
            request.extra = extra;
            final String content = buildPostContent(context, request);

            final JDCNHttpResponse response = toRequest(PATH_IDCARD_VERIFY, content);
            String.format("response code: %s, message: %s, body: %s",
                    response.code(), response.message(), response.body());
            if (response.success()) {
                try {
                    final JSONObject json = new JSONObject(response.body());
                    // Unlike requestRecognize, code is parsed from a string, so a missing or
                    // non-numeric code throws here and is caught below as -5.
                    final int code = Integer.parseInt(json.optString("code"));
                    entity.serverCode = code;
                    final JSONObject dataJson = json.optJSONObject("data");
                    if (dataJson != null) {
                        entity.serverVerifyId = dataJson.optString("verifyId");
                    }
                    if (code == 0) {
                        if (dataJson == null) {
                            entity.code = -3;
                            entity.serverCode = 10003;
                            entity.msg = context.getString(2131820659);
                        } else {
                            String cardTypeName = dataJson.optString("cardTypeName");
                            String msg = dataJson.optString("showMessage");
                            // A reply with code 0 is still rejected with 10004 when the server
                            // classifies the image as another card or as no card. Any other
                            // cardTypeName, including empty, is accepted and its idCardToken is
                            // kept.
                            if (TextUtils.equals("other_card", cardTypeName)) {
                                entity.code = -4;
                                entity.msg = "非身份证，请重新扫描";
                                entity.serverCode = 10004;
                            } else if (TextUtils.equals("not_card", cardTypeName)) {
                                entity.code = -4;
                                entity.msg = "非有效证件，请重新扫描";
                                entity.serverCode = 10004;
                            } else {
                                entity.code = 0;
                                entity.idCardToken = dataJson.optString("idCardToken");
                                entity.msg = msg;
                            }
                            // The full reply is stored for both accepted and rejected
                            // classifications.
                            entity.verifyResult = json;
                        }
                    } else {
                        // 返回错误信息
                        entity.code = -4;
                        String msg = "";
                        if (dataJson != null) {
                            msg = dataJson.optString("showMessage");
                        }
                        if (TextUtils.isEmpty(msg)) {
                            msg = context.getString(2131820659);
                        }
                        entity.msg = msg;
                    }
                } catch (Exception e) {
                    entity.code = -5;
                    entity.serverCode = 10003;
                    entity.msg = context.getString(2131820659);
                }
            } else {
                if (response.code() > 500) {
                    // 服务器错误
                    entity.serverCode = 10003;
                } else {
                    // 接口调用失败
                    entity.serverCode = 10002;
                }
                // 服务器请求失败
                entity.code = -1;
            }
        } catch (Exception e) {
            // Failures before or during the request leave serverCode at its default, since it is
            // never set on this path.
            entity.code = -2;
        }
        return entity;
    }

    /**
     * Synchronous POST that blocks the caller until the response or timeout: 10 s connect, 10 s
     * read, 15 s write, one retry.
     */
    private static JDCNHttpResponse toRequest(String path, String content) {
        final String url = String.format("%s%s", ApiHelper.getApiBaseUrl(), path);
        final JDCNHttpCaller.NetworkRequest request = new JDCNHttpCaller.NetworkRequest.Builder()
                .setConnectionTimeout(10000)
                .setReadTimeout(10000)
                .setWriteTimeout(15000)
                .addHeader("Connection", "Keep-Alive")
                .addHeader("Accept", "application/json")
                .addHeader("Content-type", "application/json;charset=utf-8")
                .setIsPost()
                .setRetryCount(1)
                .setPostContent(content)
                .setUrl(url)
                .build();
        return JDCNHttpClient.getNetworkClient(17).startRequestSync(request);
    }

    /**
     * Same settings as the synchronous overload, but it is started through startRequest with a
     * thread strategy and reports through callback, returning the client's int result.
     */
    private static int toRequest(String path, String content, INetworkCallback callback) {
        final String url = String.format("%s%s", ApiHelper.getApiBaseUrl(), path);
        final JDCNHttpCaller.NetworkRequest request = new JDCNHttpCaller.NetworkRequest.Builder()
                .setConnectionTimeout(10000)
                .setReadTimeout(10000)
                .setWriteTimeout(15000)
                .addHeader("Connection", "Keep-Alive")
                .addHeader("Accept", "application/json")
                .addHeader("Content-type", "application/json;charset=utf-8")
                .setIsPost()
                .setRetryCount(1)
                .setPostContent(content)
                .setUrl(url)
                .setThreadStrategy(16)
                .build();
        return JDCNHttpClient.getNetworkClient(17).startRequest(request, callback);
    }
}
