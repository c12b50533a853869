/*
 * Wraps a mobile-certificate library for four per-record operations: installing a certificate,
 * checking that one exists, signing data with it and deleting it. Each operation reads the pin and
 * session fields from RecordStore.getRecord(recordKey). Each wraps the library call in a
 * MethodMonitor that reports success, failure, undo or error, and returns false or an empty string
 * instead of throwing. Installation is asynchronous: its result comes through MobileCertCallback
 * and is passed on to CertInsCodeCallback. Meanwhile a delayed main-thread task reads the shared
 * volatile isCertResponse flag to see whether any response came within three seconds.
 */
package com.talrinor.payment.quanotor.util.crypto;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.selroza.mobilecert.MobileCertCallback;
import com.selroza.mobilecertsm.MobileCertManager;
import com.selroza.securehttp.SecureData;
import com.quanotor.cert.CertHelper;
import com.quanotor.cert.ICertHelper;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.MethodMonitor;
import com.talrinor.payment.quanotor.core.SessionMode;
import com.talrinor.payment.quanotor.core.record.Record;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.util.QuanoTorLog;

/**
 * 证书工具类
 */
public class CertUtil {
    //Handler
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());
    //安装证书成功状态码
    private static final String CERT_INSTALL_SUCCESS = "00000";
    //sdk业务类型
    private static final String CERT_BIZ_TYPE = "pay";
    //证书模板
    private static final String CERT_TEMPLATE = "sm2_person";
    //证书辅助类
    private static final ICertHelper CERT_HELPER = new CertHelper();
    //是否证书响应
    private static volatile boolean isCertResponse = false;

    /**
     * 安装证书三秒无响应业务员告警
     *
     */
    private static void certNoResponse () {
        // Runs on the main looper 3000 ms later. It sends the no-response event only if neither
        // the library callback nor the catch path has set isCertResponse by then. The flag is
        // shared by all calls, so the timer sees whatever the most recent install call has set.
        UI_HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isCertResponse) {
                    //3秒未响应埋点
                    BuryManager.getEllaRia().onEvent("INSTALL_DIGITAL_CER_NO_RESPONSE");
                }
            }
        }, 3000);
    }

    /**
     * 带wskey校验证书状态并安装
     *
     * @param activity Activity
     * @param certInsCodeCallback CertInsCodeCallback 安装证书状态结果回调
     */
    public static void checkApplyCertWithWskey(int recordKey, Activity activity, final CertInsCodeCallback certInsCodeCallback) {
        // Returns without posting the timer and without calling either callback method.
        if (activity == null || certInsCodeCallback == null) {
            return;
        }
        // Cleared before the timer is posted, so a response to an earlier install does not hide a
        // missing response to this one.
        isCertResponse = false;
        //3秒未响应告警
        certNoResponse();

        String appId = RecordStore.getRecord(recordKey).getSource();
        // -1 for a native session mode and 1 for any other mode. The value is passed to the
        // library as is and also logged.
        int loginKeyType = SessionMode.isNative(RecordStore.getRecord(recordKey).getSessionMode()) ? -1 : 1;
        String jdPin = RecordStore.getRecord(recordKey).getPin();
        String wsKey = RecordStore.getRecord(recordKey).getSessionKey();
        // Obtained before the call, so both the asynchronous callback and the catch block report
        // to the same monitor.
        MethodMonitor monitor = MethodMonitor.obtain("METHOD_DIGITAL_CERT_INSTALL");

        try{
            CERT_HELPER.checkApplyCertWithWskey(activity, CERT_BIZ_TYPE, appId, loginKeyType, CERT_TEMPLATE, jdPin, wsKey, new MobileCertCallback() {
                @Override
                public String getMobileCertResultMessage(SecureData result) {
                    //响应
                    isCertResponse = true;
                    String code = result.getTag();
                    byte[] bytes = result.getBytes();
                    // Only the tag "00000" counts as installed. Any other tag, null included,
                    // takes the failure path.
                    if(CERT_INSTALL_SUCCESS.equals(code)){
                        //证书安装成功
                        certInsCodeCallback.getCertCodeMsg(true);
                        //monitor
                        monitor.onSuccess();
                    }else{
                        //证书安装失败
                        String errorMsg = "";
                        // The failure payload is decoded with the platform default charset. A null
                        // or empty payload leaves the message empty.
                        if (bytes != null && bytes.length>0) {
                            errorMsg = new String(bytes);
                        }
                        //记录iot日志
                        BuryManager.getEllaRia().e("CERT_UTIL_CHECK_APPLY_CERT_WITH_WSKEY_GET_MOBILE_CERT_RESULT_MESSAGE_E",
                                                    "CertUtil checkApplyCertWithWskey getMobileCertResultMessage 188"
                                                   + " code=" + code
                                                   + " errorMsg=" + errorMsg
                                                   + " bizType=" + CERT_BIZ_TYPE
                                                   + " appId=" + appId
                                                   + " loginKeyType=" + loginKeyType
                                                   + " template=" + CERT_TEMPLATE
                                                   + " jdPin=" + jdPin
                                                   + " ");
                        //证书失败
                        certInsCodeCallback.getCertCodeMsg(false);
                        //monitor
                        monitor.onFailure(code, errorMsg);
                    }
                    // Hands the tag back to the library unchanged, whatever the outcome.
                    return code;
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            //记录iot日志
            BuryManager.getEllaRia().onException("CERT_UTIL_CHECK_APPLY_CERT_WITH_WSKEY_EX",
                                                "CertUtil checkApplyCertWithWskey 206"
                                               + " bizType=" + CERT_BIZ_TYPE
                                               + " appId=" + appId
                                               + " loginKeyType=" + loginKeyType
                                               + " template=" + CERT_TEMPLATE
                                               + " jdPin=" + jdPin, e);
            //证书失败
            isCertResponse = true;
            // A synchronous exception is reported through getCertError(0) rather than
            // getCertCodeMsg, so callers must handle both methods to learn the outcome.
            certInsCodeCallback.getCertError(0);
            //monitor
            monitor.onError(e);
        }
    }

    /**
     * 判断证书是否存在
     *
     * @param activity Activity
     */
    public static boolean checkCertExists(int recordKey, Activity activity, boolean isForceCheckSecureCertCanUse) {
        // The record is read before the null checks, so the pin lookup happens even when activity
        // is null.
        Record record = RecordStore.getRecord(recordKey);
        String jdPin = record.getPin();
        if (activity == null || TextUtils.isEmpty(jdPin)) {
            return false;
        }
        // With the force flag set, a record not marked as able to use the secure certificate gives
        // false without any monitor or library call.
        if (isForceCheckSecureCertCanUse && !record.isSecureCertCanUse()) {
            return false;
        }
        MethodMonitor monitor = MethodMonitor.obtain("METHOD_DIGITAL_CERT_CHECK");
        try {
            MobileCertManager mMobileCertManager = MobileCertManager.getInstance(activity.getApplicationContext());
            if(mMobileCertManager == null){
                monitor.onUndo();
                return false;
            }
            int resultCode = mMobileCertManager.isCertExists(jdPin);
            // Only result code 1 means the certificate exists. Every other code goes to onFailure
            // with that code.
            if (resultCode == 1) {//证书已存在
                monitor.onSuccess();
                return true;
            } else {//证书不存在
                monitor.onFailure(resultCode, "");
                return false;
            }
        } catch (Throwable e) {
            monitor.onError(e);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 加密数据
     *
     * @param src String 原文
     */
    public static String encryptCert(int recordKey, Context context,  String src) {
        Record record = RecordStore.getRecord(recordKey);
        // This gate comes first, so a record that cannot use the certificate gives an empty string
        // even for valid input.
        if (!record.isSecureCertCanUse()) {
            return "";
        }
        String jdPin = record.getPin();
        if (context == null || TextUtils.isEmpty(jdPin) || TextUtils.isEmpty(src)) {
            return "";
        }
        MethodMonitor monitor = MethodMonitor.obtain("METHOD_DIGITAL_CERT_GET_SIGN");
        try {
            /**
             * 在进行证书SM2签名前，判空处理
             */
            MobileCertManager mMobileCertManager = MobileCertManager.getInstance(context.getApplicationContext());
            if(mMobileCertManager == null){
                monitor.onUndo();
                return "";
            }

            //签名数据
            byte[] bytes = mMobileCertManager.signAndEnvelope(jdPin, src.getBytes());
            // The result holds a five-byte status followed by the signature, so fewer than five
            // bytes cannot be parsed. The input was turned into bytes with the platform default
            // charset.
            if (bytes == null || bytes.length < 5) {
                monitor.onFailure("bytes is empty");
                return "";
            }

            //5位返回码
            byte[] staBytes = new byte[5];
            System.arraycopy(bytes, 0, staBytes, 0, 5);

            String status = new String(staBytes);

            // Signing reuses the install success code as its status.
            if (CERT_INSTALL_SUCCESS.equals(status)) {
                // For example, a 69-byte result whose first five bytes are "00000" leaves a
                // 64-byte signature.
                int signatureLen = bytes.length - 5;
                byte[] signature = new byte[signatureLen];
                System.arraycopy(bytes, 5, signature, 0, signatureLen);
                monitor.onSuccess();
                // Base64.DEFAULT breaks lines every 76 characters and ends with a newline, so the
                // returned string holds line breaks.
                BuryManager.getEllaRia().onEvent("APPLY_DIGITAL_CERT", "使用数字证书签名");
                //对签名数据进行Base64编码
                return new String(Base64.encode(signature, Base64.DEFAULT));
            } else {
                monitor.onFailure(status, "");
                return "";
            }
        } catch (Exception e) {
            //堆栈打印
            e.printStackTrace();
            //monitor
            monitor.onError(e);

            return "";
        }
    }

    /**
     * 删除证书
     *
     * @param activity Activity
     * @return {true|false}
     */
    public static boolean isDeleteCertSuccess(int recordKey, Activity activity) {
        // Stays false unless the library reports code 1.
        boolean flag = false;
        String jdPin = RecordStore.getRecord(recordKey).getPin();
        MethodMonitor monitor = MethodMonitor.obtain("METHOD_DIGITAL_CERT_UNINSTALL");
        try {
            // A null activity or a null manager throws here, and the catch turns that into false.
            MobileCertManager mMobileCertManager = MobileCertManager.getInstance(activity.getApplicationContext());
            int resultCode = mMobileCertManager.deleteCert(jdPin);
            QuanoTorLog.d("deleteCert---->" , resultCode + "");
            // Any code other than 1 is logged with the pin and sent to onFailure, and the method
            // returns false.
            if (resultCode == 1) {// 删除证书成功
                flag = true;
                //monitor
                monitor.onSuccess();
                return flag;
            }
            //iot日志
            BuryManager.getEllaRia().e("CERT_UTIL_IS_DELETE_CERT_SUCCESS_E",
                                      "CertUtil isDeleteCertSuccess 234"
                                     + " resultCode=" + resultCode
                                     + " jdpin=" + jdPin
                                     + " ");
            //monitor
            monitor.onFailure(resultCode, "");

        } catch (Exception e) {
            e.printStackTrace();
            //iot log
            BuryManager.getEllaRia().onException("CERT_UTIL_IS_DELETE_CERT_SUCCESS_EX",
                                                "CertUtil isDeleteCertSuccess 243 jdpin=" + jdPin,e);
            //monitor
            monitor.onError(e);

        }
        return flag;
    }

    /**
     * 安装证书结果回调
     */
    public interface CertInsCodeCallback {
        /**
         * 安装证书状态码结果返回
         * @param status 安装证书状态码
         */
        void getCertCodeMsg(boolean status);

        /**
         * 获取安装证书异常
         * @param codeStatus 异常码
         */
        void getCertError(int codeStatus);
    }

}
