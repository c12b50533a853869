/*
 * Carries the input parameters of an ID card OCR flow; the constructor is private, so instances
 * come only from the nested Builder. A Builder is filled in one of three ways: by its setters, by
 * an Android Bundle whose optional "server_data" JSON supplies normal OCR, downgraded OCR and SDK
 * settings, or by a flat JSONObject. build() then copies every builder field into a new instance.
 * Four OcrConfig objects travel along: a normal and a downgraded config, each with a hack
 * counterpart that shares most values but takes its own reflection value and cardType 1. toJson
 * writes only a subset of the fields.
 */
package com.jd.idcard.entity;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.idcard.recognize.OcrConfig;
import com.selroza.risk.jdcn.common.utils.JDCNLogUtils;

import java.io.Serializable;
import java.security.InvalidParameterException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 输入参数封装类
 */
public class IDCardParams implements Serializable {

    private String businessId;

    private String appName;
    /**
     * The builder default is "1.1.0", and the Bundle constructor reads the key "versionName" with
     * the same default.
     */
    private String versionName;

    private String appAuthorityKey;

    /**
     * 是否展示引导页
     */
    private boolean isShowGuidePage;

    /**
     * ocr检测策略
     */
    private int ocrCheckType;


    /**
     * ocr检测多长时间后放开退出
     */
    private double ocrCheckTime;

    /**
     * 身份证号
     */
    private String idCard_No;

    /**
     * 姓名
     */
    private String idCard_Name;

    /**
     * 是否展示结果页面
     */
    private boolean isShowResultPage;

    private String pin;

    /**
     * Set only by the Bundle constructor; the JSONObject constructor and the no-arg builder leave
     * it null.
     */
    private String identitySDKUUID;
    /**
     * 本地重试次数
     */
    private int retryCount = 1;

    /**
     * Like the other initialized fields above, this default is overwritten by the private
     * constructor with the builder's value, so it never shows in a built instance; retryCount's 1,
     * for instance, becomes 0 from the no-arg builder.
     */
    private boolean needPlaintext = false;

    /**
     * Filled only from the Bundle key "verifyToken" (default empty); the builder has no setter for
     * it.
     */
    private String verifyToken;


    /**
     * logId
     */
    private String logId;

    /**
     * 策略
     */
    private String strategy;

    /**
     * 本地检测降级时间
     */
    private int downgradeTime = 15;

    /**
     * 降级时间
     */
    private String degradationTime;

    /**
     * OCR缩略图上传间隔
     */
    private int thumbnailInterval = 1;

    /**
     * 是否上传OCR缩略图
     */
    private boolean uploadThumbnail = false;

    /**
     * True only when server_data's verificationSdk config has reflect_flag "true" in any letter
     * case; the builder has no setter for it.
     */
    private boolean needHack = false;

    /**
     * Final and assigned once from the builder, but the objects are shared by reference, so
     * changes made through a getter's result show up in this instance.
     */
    private final OcrConfig ocrHackConfig;
    private final OcrConfig ocrDowngradeHackConfig;
    /**
     * 动态模型配置参数
     */
    private final OcrConfig ocrConfig;
    private final OcrConfig ocrDowngradeConfig;

    /**
     * When server_data carries a verificationSdk config, the Bundle path sets this to that value
     * or a built-in default text; otherwise it stays null unless the setter is used.
     */
    private String idcard_privacy_statement;


    public String getAppAuthorityKey() {
        return appAuthorityKey;
    }

    public boolean isShowGuidePage() {
        return isShowGuidePage;
    }


    public int getOcrCheckType() {
        return ocrCheckType;
    }

    public String getIdCard_No() {
        return idCard_No;
    }

    public String getIdCard_Name() {
        return idCard_Name;
    }

    public boolean isShowResultPage() {
        return isShowResultPage;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getPin() {
        return pin;
    }

    public boolean isNeedPlaintext() {
        return needPlaintext;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getAppName() {
        return appName;
    }


    public String getIdentitySDKUUID() {
        return identitySDKUUID;
    }

    public String getVerifyToken() {
        return verifyToken;
    }

    /**
     * Milliseconds: 25000 from the builder default, or the server value in seconds times 1000.
     */
    public int getDowngradeTime() {
        return downgradeTime;
    }

    public String getLogId() {
        return logId;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getStrategy() {
        return strategy;
    }

    public String getDegradationTime() {
        return degradationTime;
    }

    /**
     * Milliseconds; the Bundle and JSONObject constructors replace any value of 0 or below with
     * 30000, but setOcrCheckTime does not.
     */
    public double getOcrCheckTime() {
        return ocrCheckTime;
    }

    public int getThumbnailInterval() {
        return thumbnailInterval;
    }

    public boolean isUploadThumbnail() {
        return uploadThumbnail;
    }

    public boolean isNeedHack() {
        return needHack;
    }

    public OcrConfig getOcrHackConfig() {
        return ocrHackConfig;
    }

    public OcrConfig getOcrDowngradeHackConfig() {
        return ocrDowngradeHackConfig;
    }

    /**
     * No constructor or setter assigns it, so every instance reports "SIMPLE_VERIFY".
     */
    private String verifyBusinessType = "SIMPLE_VERIFY";

    public OcrConfig getOcrConfig() {
        return ocrConfig;
    }

    public OcrConfig getOcrDowngradeConfig() {
        return ocrDowngradeConfig;
    }

    public String getVerifyBusinessType() {
        return verifyBusinessType;
    }

    /**
     * The only setter on a built instance.
     */
    public void setIdcard_privacy_statement(String idcard_privacy_statement) {
        this.idcard_privacy_statement = idcard_privacy_statement;
    }

    public String getIdcard_privacy_statement() {
        return idcard_privacy_statement;
    }

    /**
     * Writes ten fields and leaves out identitySDKUUID, verifyToken, the OCR configs and the rest;
     * org.json's put drops a key whose value is null, so unset strings are absent from the output.
     */
    public String toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("businessId", businessId);
            jsonObject.put("appName", appName);
            jsonObject.put("appAuthorityKey", appAuthorityKey);
            jsonObject.put("isShowGuidePage", isShowGuidePage);
            jsonObject.put("ocrCheckType", ocrCheckType);
            // put rejects a NaN or infinite double with JSONException, which ends in the "{}"
            // fallback below.
            jsonObject.put("ocrCheckTime", ocrCheckTime);
            jsonObject.put("idCard_No", idCard_No);
            jsonObject.put("idCard_Name", idCard_Name);
            jsonObject.put("isShowResultPage", isShowResultPage);
            jsonObject.put("pin", pin);
            return jsonObject.toString();
        } catch (JSONException ignored) {

        }
        // Reached only when a put throws; the caller then gets an empty object rather than a
        // partial one.
        return "{}";
    }

    /**
     * Gathers values with defaults and hands them to the private constructor on build(); the
     * setters for ocrConfig, idCard_Name, strategy and degradationTime return void and so break a
     * call chain.
     */
    public static class Builder {

        private String businessId;
        private String appName;

        private String appAuthorityKey;

        /**
         * 是否显示引导页
         */
        private boolean isShowGuidePage;

        /**
         * ocr检测策略
         */
        private int ocrCheckType;

        /**
         * ocr检测多长时间后放开退出
         */
        private double ocrCheckTime = 30000;

        private String idCard_No;

        private String idCard_Name;

        /**
         * 是否显示结果页
         */
        private boolean isShowResultPage;

        private String pin;
        private String identitySDKUUID;
        /**
         * 本地重试次数
         */
        private int retryCount;

        private boolean needPlaintext;
        /**
         * 动态模型配置参数
         */
        private OcrConfig ocrConfig = new OcrConfig();
        /**
         * The Bundle path writes into these fresh objects when server_data has the matching
         * sections; otherwise they keep OcrConfig's own defaults.
         */
        private OcrConfig ocrDowngradeConfig = new OcrConfig();
        /**
         * Only the Bundle constructor sets it.
         */
        private String verifyToken;

        /**
         * 本地检测降级时间（毫秒）
         */
        private int downgradeTime = 25000;

        /**
         * strategy and degradationTime are read only by the JSONObject constructor or set through
         * their setters; the Bundle path leaves them null.
         */
        private String strategy;
        /**
         * 降级时间
         */
        private String degradationTime;

        /**
         * Changed only by server_data's report interval key; otherwise 1.
         */
        private int thumbnailInterval = 1;

        private boolean uploadThumbnail = false;
        /**
         * logId
         */
        private String logId = "ocr_sdk";
        /**
         * The Bundle constructor reads "versionName" and "trackLogId" for this and logId, keeping
         * these defaults when the keys are absent.
         */
        private String versionName = "1.1.0";
        private boolean needHack = false;
        /**
         * Hack configs are written only by the Bundle constructor, which also sets their cardType
         * to 1.
         */
        private OcrConfig ocrDowngradeHackConfig = new OcrConfig();
        private OcrConfig ocrHackConfig = new OcrConfig();

        private String idcard_privacy_statement;

        /**
         * Starts from the field defaults: retryCount and ocrCheckType 0, ocrCheckTime 30000,
         * downgradeTime 25000, and four new OcrConfig objects.
         */
        public Builder() {
        }

        /**
         * Can be called more than once; every result shares the same four OcrConfig objects.
         */
        public IDCardParams build() {
            return new IDCardParams(this);
        }

        public Builder setShowGuidePage(boolean showGuidePage) {
            isShowGuidePage = showGuidePage;
            return this;
        }

        public Builder setOcrCheckType(int ocrCheckType) {
            this.ocrCheckType = ocrCheckType;
            return this;
        }

        /**
         * Returns void, so it can't be chained; a null here is passed through, and getOcrConfig()
         * then returns null.
         */
        public void setOcrConfig(OcrConfig ocrConfig) {
            this.ocrConfig = ocrConfig;
        }

        public Builder setOcrCheckTime(double ocrCheckTime) {
            this.ocrCheckTime = ocrCheckTime;
            return this;
        }

        public Builder setIdCard_No(String idCard_No) {
            this.idCard_No = idCard_No;
            return this;
        }

        public void setIdCard_Name(String idCard_Name) {
            this.idCard_Name = idCard_Name;
        }

        public Builder setShowResultPage(boolean showResultPage) {
            isShowResultPage = showResultPage;
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder setPin(String pin) {
            this.pin = pin;
            return this;
        }

        public Builder setBusinessId(String businessId) {
            this.businessId = businessId;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppAuthorityKey(String appAuthorityKey) {
            this.appAuthorityKey = appAuthorityKey;
            return this;
        }

        public void setStrategy(String strategy) {
            this.strategy = strategy;
        }

        /**
         * Expects milliseconds, matching the 25000 default and the Bundle path's
         * seconds-times-1000 value.
         */
        public Builder setDowngradeTime(int time) {
            this.downgradeTime = time;
            return this;
        }

        public void setDegradationTime(String degradationTime) {
            this.degradationTime = degradationTime;
        }

        /**
         * 入参获取
         */
        public Builder(Bundle bundle) {
            // bundle is dereferenced right away, so it must not be null; each plain key falls back
            // to the default given here, and server_data may then override several of them.
            businessId = bundle.getString("businessId", "");//商户编号
            appName = bundle.getString("appName", "");
            appAuthorityKey = bundle.getString("appAuthorityKey", "");
            isShowGuidePage = bundle.getBoolean("isShowGuidePage", false);
            idCard_No = bundle.getString("idCard_No", "");
            idCard_Name = bundle.getString("idCard_Name", "");
            isShowResultPage = bundle.getBoolean("isShowResultPage", false);
            pin = bundle.getString("pin", "");
            identitySDKUUID = bundle.getString("identitySDKUUID", "");
            // 1 when absent; a verificationSdk config in server_data replaces it, defaulting to 3
            // there.
            retryCount = bundle.getInt("retryCount", 1);
            needPlaintext = bundle.getBoolean("needPlaintext", false);
            // 3 when absent, whereas the JSONObject path defaults to 0.
            ocrCheckType = bundle.getInt("ocrCheckType", 3);
            verifyToken = bundle.getString("verifyToken", "");
            // logId comes from the key "trackLogId", not "logId".
            logId = bundle.getString("trackLogId", "ocr_sdk");
            versionName = bundle.getString("versionName", "1.1.0");
            //解析动态参数
            String serverData = bundle.getString("server_data");
            // Missing or empty server_data skips all dynamic parsing, so the OCR configs keep
            // OcrConfig's defaults and the timing fields keep the builder defaults.
            if (!TextUtils.isEmpty(serverData)) {
                try {
                    JSONObject jsonObject = new JSONObject(serverData);
                    JSONObject idcardOcrSdk = jsonObject.optJSONObject("idcardOcrSdk");
                    // 缺少ocr配置时直接结束解析
                    if (idcardOcrSdk == null) {
                        // Returning here also skips the downgraded and verificationSdk sections
                        // and the final timeout check; ocrCheckTime is still the 30000 default at
                        // this point, so that check would not change it.
                        return;
                    }
                    JSONObject config = idcardOcrSdk.optJSONObject("config");
                    if (config == null) {
                        return;
                    }
                    try {
                        // Each chained assignment gives the normal and hack configs the same
                        // parsed value; optString renders a JSON number as text, so 0.85 and
                        // "0.85" both parse to 0.85f.
                        ocrConfig.thIDCard = ocrHackConfig.thIDCard = Float.valueOf(config.optString("idcard_thIDCard", "0.9"));
                        ocrConfig.thDistance = ocrHackConfig.thDistance = Float.valueOf(config.optString("idcard_thDistance", "0.5"));
                        ocrConfig.thIncomplete = ocrHackConfig.thIncomplete = Float.valueOf(config.optString("idcard_thIncomplete", "0.9"));
                        ocrConfig.thOcc = ocrHackConfig.thOcc = Float.valueOf(config.optString("idcard_thOcc", "0.9"));
                        ocrConfig.thBlur = ocrHackConfig.thBlur = Float.valueOf(config.optString("idcard_thBlur", "0.3"));
                        ocrConfig.thRotateAngle = ocrHackConfig.thRotateAngle = Float.valueOf(config.optString("idcard_thRotateAngle", "8.0"));
                        ocrConfig.thTiltAngle = ocrHackConfig.thTiltAngle = Float.valueOf(config.optString("idcard_thTiltAngle", "35.0"));
                        // Frame counts must be integer text: "10" parses, but "10.0" or 12.5
                        // throws NumberFormatException.
                        ocrConfig.ocrFrameNum = ocrHackConfig.ocrFrameNum = Integer.valueOf(config.optString("idcard_frameNum", "10"));
                        ocrConfig.hackFrameNum = ocrHackConfig.hackFrameNum = Integer.valueOf(config.optString("idcard_hackFrameNum", "20"));
                        // Reflection values are not shared: the normal config reads
                        // idcard_thReflection (default 0.6) and the hack config reads
                        // idcard_thHackReflection (default 0.3).
                        ocrConfig.thReflection = Float.valueOf(config.optString("idcard_thReflection", "0.6"));
                        ocrHackConfig.thReflection = Float.valueOf(config.optString("idcard_thHackReflection", "0.3"));
                        // Only the hack config gets cardType 1; ocrConfig keeps its own value.
                        ocrHackConfig.cardType = 1;
                    } catch (NumberFormatException e) {
                        // InvalidParameterException is neither a NumberFormatException nor a
                        // JSONException, so the outer catches let it pass and it leaves the
                        // constructor.
                        throw new InvalidParameterException(e.getMessage());
                    }
                    // The downgraded section is optional; without it both downgraded configs keep
                    // OcrConfig's defaults.
                    JSONObject idcardOcrSdkDowngraded = jsonObject.optJSONObject("idcardOcrSdkDowngraded");
                    if (idcardOcrSdkDowngraded != null) {
                        JSONObject downgradedConfig = idcardOcrSdkDowngraded.optJSONObject("config");
                        try {
                            ocrDowngradeConfig.thIDCard = ocrDowngradeHackConfig.thIDCard = Float.valueOf(downgradedConfig.optString("idcard_thIDCard", "0.9"));
                            ocrDowngradeConfig.thDistance = ocrDowngradeHackConfig.thDistance = Float.valueOf(downgradedConfig.optString("idcard_thDistance", "0.5"));
                            ocrDowngradeConfig.thIncomplete = ocrDowngradeHackConfig.thIncomplete = Float.valueOf(downgradedConfig.optString("idcard_thIncomplete", "0.9"));
                            ocrDowngradeConfig.thOcc = ocrDowngradeHackConfig.thOcc = Float.valueOf(downgradedConfig.optString("idcard_thOcc", "0.9"));
                            ocrDowngradeConfig.thBlur = ocrDowngradeHackConfig.thBlur = Float.valueOf(downgradedConfig.optString("idcard_thBlur", "0.3"));
                            // Downgraded defaults differ from the normal ones: rotate 25 and tilt
                            // 90 here against 8.0 and 35.0, and reflection 0.3 and 0 below against
                            // 0.6 and 0.3.
                            ocrDowngradeConfig.thRotateAngle = ocrDowngradeHackConfig.thRotateAngle = Float.valueOf(downgradedConfig.optString("idcard_thRotateAngle", "25"));
                            ocrDowngradeConfig.thTiltAngle = ocrDowngradeHackConfig.thTiltAngle = Float.valueOf(downgradedConfig.optString("idcard_thTiltAngle", "90"));
                            ocrDowngradeConfig.ocrFrameNum = ocrDowngradeHackConfig.ocrFrameNum = Integer.valueOf(downgradedConfig.optString("idcard_frameNum", "10"));
                            ocrDowngradeConfig.hackFrameNum = ocrDowngradeHackConfig.hackFrameNum = Integer.valueOf(downgradedConfig.optString("idcard_hackFrameNum", "20"));
                            ocrDowngradeConfig.thReflection = Float.valueOf(downgradedConfig.optString("idcard_thReflection", "0.3"));
                            ocrDowngradeHackConfig.thReflection = Float.valueOf(downgradedConfig.optString("idcard_thHackReflection", "0"));
                            ocrDowngradeHackConfig.cardType = 1;
                        } catch (Exception e) {
                            throw new InvalidParameterException(e.getMessage());
                        }
                    }
                    //sdk逻辑配置
                    JSONObject verificationSdk = jsonObject.optJSONObject("verificationSdk");
                    // Once the idcardOcrSdk config exists, verificationSdk and its config are
                    // required; if either is absent the code below throws, and no builder is
                    // returned.
                    if (verificationSdk != null) {
                        JSONObject sdkConfig = verificationSdk.optJSONObject("config");
                        if (sdkConfig != null) {
                            try {
                                // 3 when the key is absent, always replacing the Bundle's
                                // retryCount value once this block runs.
                                retryCount = Integer.parseInt(sdkConfig.optString("sdk_verification_retry_count", "3"));
                                // The server sends seconds: "30" gives 30000 ms and "1.5" gives
                                // 1500; "0" or "-2" give values that the final check resets to
                                // 30000.
                                ocrCheckTime = Double.parseDouble(sdkConfig.optString("sdk_idcard_detection_timeout", "30")) * 1000;
                                ocrCheckType = Integer.parseInt(sdkConfig.optString("sdk_idcard_strategy", "3"));
                                // A missing key keeps the current downgradeTime. "15" becomes
                                // 15000.
                                downgradeTime = Integer.parseInt(sdkConfig.optString("sdk_idcard_detection_degradation_time", String.valueOf(downgradeTime / 1000))) * 1000;
                                // Boolean.parseBoolean never throws: only "true" in any letter
                                // case yields true, so "1" or "yes" give false.
                                uploadThumbnail = Boolean.parseBoolean(sdkConfig.optString("sdk_idcard_report_enable", "false"));
                                // Integer text only; "1.5" throws and ends in
                                // InvalidParameterException.
                                thumbnailInterval = Integer.parseInt(sdkConfig.optString("sdk_idcard_report_thumbnail_interval", "1"));
                                needHack = Boolean.parseBoolean(sdkConfig.optString("reflect_flag", "false"));
                                // If the key is absent this built-in text is used; a present value
                                // is taken verbatim, even when empty.
                                idcard_privacy_statement = sdkConfig.optString("idcard_privacy_statement", "完成身份证识别用于您的身份证信息采集");
                            } catch (Exception e) {
                                throw new InvalidParameterException(e.getMessage());
                            }
                        } else {
                            throw new InvalidParameterException("config null");
                        }
                    } else {
                        throw new InvalidParameterException("verificationSdk null");
                    }
                } catch (JSONException e) {
                    // Malformed server_data text, such as a truncated object, surfaces as
                    // InvalidParameterException carrying the parser's message.
                    throw new InvalidParameterException(e.getMessage());
                } catch (NumberFormatException e) {
                    throw new InvalidParameterException(e.getMessage());
                }
            }
            // Applied only on paths that reach the end; a server timeout of "0" gives 0.0 and
            // falls back to 30000 ms.
            if (ocrCheckTime <= 0.0) {
                ocrCheckTime = 30000;
            }
        }

        /**
         * Reads a flat object with no nested server_data; jsonObject must not be null, absent
         * string keys become "" through optString, absent booleans become false and ocrCheckType
         * becomes 0.
         */
        public Builder(JSONObject jsonObject) {
            businessId = jsonObject.optString("businessId");//商户编号
            appName = jsonObject.optString("appName");
            appAuthorityKey = jsonObject.optString("appAuthorityKey");
            isShowGuidePage = jsonObject.optBoolean("isShowGuidePage");
            ocrCheckType = jsonObject.optInt("ocrCheckType");
            // The timeout is taken as is, without the Bundle path's seconds-to-milliseconds
            // multiplication; an absent or non-numeric value gives 0, which becomes 30000.
            ocrCheckTime = jsonObject.optDouble("sdk_idcard_detection_timeout", 0);
            // These two keep their raw text; only this constructor or the setters fill them.
            degradationTime = jsonObject.optString("sdk_idcard_detection_degradation_time", "");
            strategy = jsonObject.optString("strategy", "");
            if (ocrCheckTime <= 0.0) {
                ocrCheckTime = 30000;
            }
            idCard_No = jsonObject.optString("idCard_No");
            idCard_Name = jsonObject.optString("idCard_Name");
            isShowResultPage = jsonObject.optBoolean("isShowResultPage");
            pin = jsonObject.optString("pin");
            needPlaintext = jsonObject.optBoolean("needPlaintext", false);
            // Only five ocrConfig values are read here; the hack and downgraded configs,
            // retryCount, downgradeTime and the remaining fields keep the builder defaults.
            try {
                ocrConfig.thIDCard = Float.valueOf(jsonObject.optString("idcard_thIDCard", "0.9"));
                ocrConfig.thDistance = Float.valueOf(jsonObject.optString("idcard_thDistance", "0.5"));
                ocrConfig.thIncomplete = Float.valueOf(jsonObject.optString("idcard_thIncomplete", "0.9"));
                ocrConfig.thOcc = Float.valueOf(jsonObject.optString("idcard_thOcc", "0.9"));
                // Float.valueOf accepts a trailing f, so the default "0.3f" parses to 0.3.
                ocrConfig.thBlur = Float.valueOf(jsonObject.optString("idcard_thBlur", "0.3f"));
            } catch (NumberFormatException e) {
                // A bad value is only logged: fields assigned before it keep their new values and
                // later ones keep OcrConfig's defaults, so a bad idcard_thOcc, for example, leaves
                // thBlur unread.
                JDCNLogUtils.d("idcard", e.getMessage());
            }
        }
    }

    /**
     * Assigns every builder field; strings and OcrConfig objects are shared references, and
     * verifyBusinessType keeps its initializer.
     */
    private IDCardParams(Builder builder) {
        businessId = builder.businessId;
        appName = builder.appName;
        appAuthorityKey = builder.appAuthorityKey;
        isShowGuidePage = builder.isShowGuidePage;
        ocrCheckType = builder.ocrCheckType;
        ocrCheckTime = builder.ocrCheckTime;
        idCard_No = builder.idCard_No;
        idCard_Name = builder.idCard_Name;
        isShowResultPage = builder.isShowResultPage;
        retryCount = builder.retryCount;
        pin = builder.pin;
        needPlaintext = builder.needPlaintext;
        identitySDKUUID = builder.identitySDKUUID;
        degradationTime = builder.degradationTime;
        strategy = builder.strategy;
        verifyToken = builder.verifyToken;
        downgradeTime = builder.downgradeTime;
        thumbnailInterval = builder.thumbnailInterval;
        uploadThumbnail = builder.uploadThumbnail;
        versionName = builder.versionName;
        logId = builder.logId;
        ocrConfig = builder.ocrConfig;
        ocrDowngradeConfig = builder.ocrDowngradeConfig;
        needHack = builder.needHack;
        ocrHackConfig = builder.ocrHackConfig;
        ocrDowngradeHackConfig = builder.ocrDowngradeHackConfig;
        idcard_privacy_statement = builder.idcard_privacy_statement;
    }


}
