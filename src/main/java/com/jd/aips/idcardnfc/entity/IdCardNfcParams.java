/*
 * Collects the settings for the NFC card flow together with the config it reads from server data.
 * The Bundle constructor first copies plain string and int values, each with a default. It then
 * parses the JSON text under server_data, walks down through idcardNfcSdk and config, and fills
 * the nested IdCardNfcConfig. Appid, ip, port and envCode are required; the other config values
 * get defaults. Any missing or malformed required value ends construction with
 * InvalidParameterException, so an instance built that way always has a non-empty appid and ip and
 * a parsed port and envCode. The no-argument constructor skips all of this.
 */
package com.jd.aips.idcardnfc.entity;

import android.os.Bundle;
import android.text.TextUtils;

import java.io.Serializable;
import java.security.InvalidParameterException;

import org.json.JSONException;
import org.json.JSONObject;

public class IdCardNfcParams implements Serializable {
    private static final long serialVersionUID = 62723764015319228L;
    public String appAuthorityKey;
    public String appName;
    public String businessId;
    public String identitySDKUUID;
    /**
     * Not read from the Bundle, so it stays false unless setNeedPlaintext is called.
     */
    public boolean needPlaintext;
    /**
     * Created eagerly so the Bundle constructor can fill its fields in place. setNfcConfig
     * replaces the whole object rather than its contents.
     */
    public IdCardNfcConfig nfcConfig = new IdCardNfcConfig();
    public String pin;
    /**
     * Set to 3 by the Bundle constructor when the key is absent, but left at 0 by the no-argument
     * constructor. It is separate from nfcConfig.idcard_nfc_retry_count, which comes from
     * server_data.
     */
    public int retryCount;
    /**
     * These initializers give defaults to both constructors, and the Bundle constructor repeats
     * the same fallbacks explicitly.
     */
    public String trackLogId = "nfc_sdk";
    public String verifyToken;
    public String versionName = "1.0.0";

    /**
     * Keeps only the field initializers: nfcConfig has null strings and zero ints, retryCount is 0
     * and needPlaintext is false.
     */
    public IdCardNfcParams() {
    }

    /**
     * Needs a non-null Bundle, since the first getString call dereferences it. Throws
     * InvalidParameterException when server_data is empty or its JSON lacks a required part.
     */
    public IdCardNfcParams(Bundle bundle) {
        // Bundle.getString with a fallback returns that fallback both for a missing key and for an
        // explicit null, so none of these strings is null afterwards.
        appName = bundle.getString("appName", "");
        appAuthorityKey = bundle.getString("appAuthorityKey", "");
        identitySDKUUID = bundle.getString("identitySDKUUID", "");
        pin = bundle.getString("pin", "");
        retryCount = bundle.getInt("retryCount", 3);
        businessId = bundle.getString("businessId", "");
        verifyToken = bundle.getString("verifyToken", "");
        trackLogId = bundle.getString("trackLogId", "nfc_sdk");
        versionName = bundle.getString("versionName", "1.0.0");
        // Read without a fallback, so a missing key gives null, which TextUtils.isEmpty treats the
        // same as an empty string.
        String serverData = bundle.getString("server_data");
        if (TextUtils.isEmpty(serverData))
            throw new InvalidParameterException("server_data is empty!");
        // NumberFormatException and JSONException are both rethrown as InvalidParameterException
        // with the original message, so callers only need to catch one type.
        try {
            // Text that is not a valid JSON object throws JSONException here.
            JSONObject jsonObject = new JSONObject(serverData);
            // optJSONObject returns null both when the key is absent and when its value is not an
            // object, so either case is reported as null.
            JSONObject sdk = jsonObject.optJSONObject("idcardNfcSdk");
            if (sdk == null)
                throw new InvalidParameterException("idcardNfcSdk is null!");
            JSONObject config = sdk.optJSONObject("config");
            if (config == null)
                throw new InvalidParameterException("idcardNfcSdk config is null!");
            // getString throws JSONException when the key is missing. The isEmpty check that
            // follows catches a key that is present but empty.
            nfcConfig.idcard_nfc_appid = config.getString("idcard_nfc_appid");
            if (TextUtils.isEmpty(nfcConfig.idcard_nfc_appid))
                throw new InvalidParameterException("idcard_nfc_appid is empty!");
            nfcConfig.idcard_nfc_ip = config.getString("idcard_nfc_ip");
            if (TextUtils.isEmpty(nfcConfig.idcard_nfc_ip))
                throw new InvalidParameterException("idcard_nfc_ip is empty!");
            // The port is read as text and parsed below. For example, "8443" becomes 8443; "" is
            // rejected here; and "84a3" makes parseInt throw NumberFormatException, which is
            // reported as InvalidParameterException.
            String portStr = config.getString("idcard_nfc_port");
            if (TextUtils.isEmpty(portStr))
                throw new InvalidParameterException("idcard_nfc_port is empty!");
            nfcConfig.idcard_nfc_port = Integer.parseInt(portStr);
            // envCode goes through the same path as the port: required non-empty text, then
            // parseInt.
            String envCodeStr = config.getString("idcard_nfc_envCode");
            if (TextUtils.isEmpty(envCodeStr))
                throw new InvalidParameterException("idcard_nfc_envCode is empty!");
            nfcConfig.idcard_nfc_envCode = Integer.parseInt(envCodeStr);
            // When the key is absent, optString supplies the text "3" (or "30" for the timeout),
            // and parseInt turns it into a number. A value that is present but not numeric still
            // fails construction.
            nfcConfig.idcard_nfc_retry_count = Integer.parseInt(config.optString("idcard_nfc_retry_count", "3"));
            nfcConfig.idcard_nfc_detection_timeout = Integer.parseInt(config.optString("idcard_nfc_detection_timeout", "30"));
            // These texts fall back to the built-in defaults only when the key is absent. An empty
            // string present in the JSON is kept as it is.
            nfcConfig.idcard_nfc_navigation_text = config.optString("idcard_nfc_navigation_text", "NFC证件识读");
            nfcConfig.idcard_nfc_prepare_text = config.optString("idcard_nfc_prepare_text", "仅需一步，权威身份认证");
            nfcConfig.idcard_nfc_privacy_statement_text = config.optString("idcard_nfc_privacy_statement_text", "读卡隐私申明");
            nfcConfig.idcard_nfc_detection_text = config.optString("idcard_nfc_detection_text", "读取证件信息");
            nfcConfig.idcard_nfc_info_confirmed_text = config.optString("idcard_nfc_info_confirmed_text", "请确认读取到的证件信息");
            // Colour fallbacks come from the constants below. The values stay as strings, so their
            // format is not checked here.
            nfcConfig.idcard_nfc_button_colour = config.optString("idcard_nfc_button_colour", DEFAULT_PRIMARY_COLOR);
            nfcConfig.idcard_nfc_navigation_background_colour = config.optString("idcard_nfc_navigation_background_colour", DEFAULT_SECONDARY_COLOR);
            nfcConfig.idcard_nfc_privacy_statement_background_colour = config.optString("idcard_nfc_privacy_statement_background_colour", DEFAULT_AUXILIARY_COLOR);
        } catch (NumberFormatException e) {
            throw new InvalidParameterException(e.getMessage());
        } catch (JSONException e) {
            throw new InvalidParameterException(e.getMessage());
        }
    }

    /**
     * Hex colour strings used as fallbacks by the Bundle constructor. As compile-time constants
     * they are available even though they are declared after it.
     */
    private static final String DEFAULT_AUXILIARY_COLOR = "#CC8C4E";
    private static final String DEFAULT_PRIMARY_COLOR = "#EF4034";
    private static final String DEFAULT_SECONDARY_COLOR = "#FFF2F2";

    public String getAppAuthorityKey() {
        return appAuthorityKey;
    }

    public String getAppName() {
        return appName;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getIdentitySDKUUID() {
        return identitySDKUUID;
    }

    public IdCardNfcConfig getNfcConfig() {
        return nfcConfig;
    }

    public String getPin() {
        return pin;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getTrackLogId() {
        return trackLogId;
    }

    public String getVerifyToken() {
        return verifyToken;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isNeedPlaintext() {
        return needPlaintext;
    }

    public void setAppAuthorityKey(String appAuthorityKey) {
        this.appAuthorityKey = appAuthorityKey;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setIdentitySDKUUID(String identitySDKUUID) {
        this.identitySDKUUID = identitySDKUUID;
    }

    public void setNeedPlaintext(boolean needPlaintext) {
        this.needPlaintext = needPlaintext;
    }

    /**
     * Replaces the whole config object, so passing null here makes later getNfcConfig calls return
     * null.
     */
    public void setNfcConfig(IdCardNfcConfig nfcConfig) {
        this.nfcConfig = nfcConfig;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setTrackLogId(String trackLogId) {
        this.trackLogId = trackLogId;
    }

    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Plain carrier for the server_data config values. Its fields are public and its setters
     * assign without checks, so validation happens only in the outer Bundle constructor.
     */
    public static class IdCardNfcConfig implements Serializable {
        private static final long serialVersionUID = -6656918195239227360L;
        public String idcard_nfc_appid;
        public String idcard_nfc_button_colour;
        public String idcard_nfc_detection_text;
        /**
         * The outer constructor parses the timeout and retry count from strings with defaults of
         * 30 and 3. A bare IdCardNfcConfig leaves both at 0.
         */
        public int idcard_nfc_detection_timeout;
        public int idcard_nfc_envCode;
        public String idcard_nfc_info_confirmed_text;
        public String idcard_nfc_ip;
        public String idcard_nfc_navigation_background_colour;
        public String idcard_nfc_navigation_text;
        /**
         * Required by the outer Bundle constructor, which parses it from non-empty text, as it
         * does envCode.
         */
        public int idcard_nfc_port;
        public String idcard_nfc_prepare_text;
        public String idcard_nfc_privacy_statement_background_colour;
        public String idcard_nfc_privacy_statement_text;
        public int idcard_nfc_retry_count;

        public IdCardNfcConfig() {
        }

        public String getIdcard_nfc_appid() {
            return idcard_nfc_appid;
        }

        public String getIdcard_nfc_button_colour() {
            return idcard_nfc_button_colour;
        }

        public String getIdcard_nfc_detection_text() {
            return idcard_nfc_detection_text;
        }

        public int getIdcard_nfc_detection_timeout() {
            return idcard_nfc_detection_timeout;
        }

        public int getIdcard_nfc_envCode() {
            return idcard_nfc_envCode;
        }

        public String getIdcard_nfc_info_confirmed_text() {
            return idcard_nfc_info_confirmed_text;
        }

        public String getIdcard_nfc_ip() {
            return idcard_nfc_ip;
        }

        public String getIdcard_nfc_navigation_background_colour() {
            return idcard_nfc_navigation_background_colour;
        }

        public String getIdcard_nfc_navigation_text() {
            return idcard_nfc_navigation_text;
        }

        public int getIdcard_nfc_port() {
            return idcard_nfc_port;
        }

        public String getIdcard_nfc_prepare_text() {
            return idcard_nfc_prepare_text;
        }

        public String getIdcard_nfc_privacy_statement_background_colour() {
            return idcard_nfc_privacy_statement_background_colour;
        }

        public String getIdcard_nfc_privacy_statement_text() {
            return idcard_nfc_privacy_statement_text;
        }

        public int getIdcard_nfc_retry_count() {
            return idcard_nfc_retry_count;
        }

        public void setIdcard_nfc_appid(String idcard_nfc_appid) {
            this.idcard_nfc_appid = idcard_nfc_appid;
        }

        public void setIdcard_nfc_button_colour(String idcard_nfc_button_colour) {
            this.idcard_nfc_button_colour = idcard_nfc_button_colour;
        }

        public void setIdcard_nfc_detection_text(String idcard_nfc_detection_text) {
            this.idcard_nfc_detection_text = idcard_nfc_detection_text;
        }

        public void setIdcard_nfc_detection_timeout(int idcard_nfc_detection_timeout) {
            this.idcard_nfc_detection_timeout = idcard_nfc_detection_timeout;
        }

        public void setIdcard_nfc_envCode(int idcard_nfc_envCode) {
            this.idcard_nfc_envCode = idcard_nfc_envCode;
        }

        public void setIdcard_nfc_info_confirmed_text(String idcard_nfc_info_confirmed_text) {
            this.idcard_nfc_info_confirmed_text = idcard_nfc_info_confirmed_text;
        }

        public void setIdcard_nfc_ip(String idcard_nfc_ip) {
            this.idcard_nfc_ip = idcard_nfc_ip;
        }

        public void setIdcard_nfc_navigation_background_colour(String idcard_nfc_navigation_background_colour) {
            this.idcard_nfc_navigation_background_colour = idcard_nfc_navigation_background_colour;
        }

        public void setIdcard_nfc_navigation_text(String idcard_nfc_navigation_text) {
            this.idcard_nfc_navigation_text = idcard_nfc_navigation_text;
        }

        public void setIdcard_nfc_port(int idcard_nfc_port) {
            this.idcard_nfc_port = idcard_nfc_port;
        }

        public void setIdcard_nfc_prepare_text(String idcard_nfc_prepare_text) {
            this.idcard_nfc_prepare_text = idcard_nfc_prepare_text;
        }

        public void setIdcard_nfc_privacy_statement_background_colour(String idcard_nfc_privacy_statement_background_colour) {
            this.idcard_nfc_privacy_statement_background_colour = idcard_nfc_privacy_statement_background_colour;
        }

        public void setIdcard_nfc_privacy_statement_text(String idcard_nfc_privacy_statement_text) {
            this.idcard_nfc_privacy_statement_text = idcard_nfc_privacy_statement_text;
        }

        public void setIdcard_nfc_retry_count(int idcard_nfc_retry_count) {
            this.idcard_nfc_retry_count = idcard_nfc_retry_count;
        }
    }
}
