/*
 * Exposes the static entry points a host app calls to start each payment flow. init and initialize
 * hand a context to the shared helpers, and getJDPayInfo later reads AppHelper.sAppContext to
 * describe the host. Each flow either takes a prepared attribute object or takes raw arguments
 * that are packed into one by that attribute's create factory. In both cases the attribute's
 * executeInJD receives the activity and request code, and its EntranceResult is returned
 * unchanged. Per-key state lives in RecordStore records: setUnify stores a flow marker for a key,
 * and the is... predicates compare that marker against the Unify constants.
 */
package com.talrinor.payment.quanotor.core.entrance;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.selroza.risk.cer.IEncryptCompletionBlock;
import com.branorio.bury.EllaRia;
import com.branorio.sdk.ui.toast.ToastUtil;
import com.branorio.system.SystemInfo;
import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.AppHelper;
import com.talrinor.payment.quanotor.core.entrance.model.AccessAttribute;
import com.talrinor.payment.quanotor.core.entrance.model.BrowserAttribute;
import com.talrinor.payment.quanotor.core.entrance.model.FrontVerifyAttribute;
import com.talrinor.payment.quanotor.core.entrance.model.InstallDigitalCertAttribute;
import com.talrinor.payment.quanotor.core.entrance.model.OpenPayAttribute;
import com.talrinor.payment.quanotor.core.entrance.model.PayAttribute;
import com.talrinor.payment.quanotor.core.entrance.model.QuickPaySetAttribute;
import com.talrinor.payment.quanotor.core.entrance.model.ScanCodeAttribute;
import com.talrinor.payment.quanotor.core.entrance.model.SettingAttribute;
import com.talrinor.payment.quanotor.core.entrance.model.SmallFreeAttribute;
import com.talrinor.payment.quanotor.core.entrance.model.SmallFreeStateAttribute;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.util.DuplicateUtil;
import com.talrinor.payment.quanotor.util.GsonUtil;
import com.talrinor.payment.quanotor.util.JDPayDeviceUtil;

import java.util.HashMap;
import java.util.Map;

public class PayEntrance {

    public static final int SMALL_FREE_REQUEST_CODE = 3000;

    /**
     * Result status strings compared as exact text, so a caller must use these constants rather
     * than other spellings or casing.
     */
    public static final String SCAN_STATUS_SUCCESS = "success";
    public static final String SCAN_STATUS_FAIL = "fail";

    public static final String PARAM_APP_ID = "APP_ID";
    public static final String PARAM_PAY_PARAM = "PAY_PARAM";

    public static final String JDPAY_VERIFY_TYPE = "JDPAY_VERIFY_TYPE";
    public static final String JDPAY_ENTRANCE_VERIFY = "JDPAY_ENTRANCE_VERIFY";
    public static final String JDPAY_TOAST_PRINT = "JDPAY_TOAST_PRINT";

    public static final String JDPAY_ORDERID = "ORDERID";
    public static final String JDPAY_MERCHANT = "MERCHANT";
    public static final String JDPAY_TRANS_INFO = "TRANS_INFO";
    public static final String JDPAY_SIGNDATA = "SIGNDATA";
    public static final String JDPAY_REQUUREUUID = "JDPAY_REQUUREUUID";
    public static final String JDPAY_EXTRA_INFO = "JDPAY_EXTRA_INFO";
    public static final String JDPAY_EXT_BTN_TYPE = "EXT_BTN_TYPE";
    public static final String JDPAY_QUICK_PAY_SET_INFO = "JDPAY_QUICK_PAY_SET_INFO";
    public static final String JDPAY_CHANNEL_TYPE = "JDPAY_CHANNEL_TYPE";
    public static final String JDPAY_EXTEND_INFO = "JDPAY_EXTEND_INFO";
    public static final String JDPAY_BIZ_SOURCE = "BIZ_SOURCE";

    /**
     * Several key constants hold values that differ from their names, as JDPAY_PAYMENT_TYPE holds
     * "JDPAY_PAYMENT_CODE" and JDPAY_ORDERID holds "ORDERID", so code must refer to the constant
     * and never retype its name as the key.
     */
    public static final String JDPAY_PAYMENT_TYPE = "JDPAY_PAYMENT_CODE";
    public static final String JDPAY_CODE_SOURCE = "JDPAY_CODE_SOURCE";
    public static final String JDPAY_CODE = "JDPAY_CODE";
    public static final String SELF_RECORD_KEY = "SELF_RECORD_KEY";

    public static final String JDPAY_HALF_SCREEN_HEIGHT = "JDPAY_HALF_SCREEN_HEIGHT";

    public static final String JDPAY_SESSIONKEY = "SESSIONKEY";
    public static final String JDPAY_EXTERNAL = "JDPAY_EXTERNAL";

    public static final String JP_INIT_THREAD_ACTIVE_COUNT = "JP_INIT_THREAD_ACTIVE_COUNT";
    public static final String ACCOUNT_MODE = "ACCOUNT_MODE";

    public static final String OPEN_PAY_SIGN = "OPEN_PAY_SIGN";

    public static final String ACCOUNT_PIN = "ACCOUNT_PIN";
    public static final String ACCOUNT_PARAM = "ACCOUNT_PARAM";

    /**
     * One instance created when PayEntrance is first loaded and shared by every caller through
     * this public static field.
     */
    public static final DuplicateUtil duplicateUtil = new DuplicateUtil();

    public static String getJDPayInfo() {

        Map<String, String> result = new HashMap<>();
        String sdkVersion = "4.00.99.00";
        String channel = "";
        String version = "";

        // Both lookups share one try, so if getVersionCode succeeds but getRecord(0) throws,
        // version keeps the value it read while channel keeps its initial value.
        try {
            Context appContext = AppHelper.sAppContext;
            if (appContext != null) {
                version = JDPayDeviceUtil.getVersionCode(appContext);
                channel = RecordStore.getRecord(0).getAppId();
            } else {
                // Without a context neither lookup runs, and only a warning event is reported; the
                // map is still filled with all four keys below.
                BuryManager.getEllaRia().w("PAY_ENTRANCE_ERROR_APP_CONTEXT_NULL", " getJDPayInfo() AppHelper sAppContext is null ");
            }
        } catch (Exception e) {
            // Exceptions from either lookup are reported here and are not rethrown, so the caller
            // still gets a result.
            BuryManager.getEllaRia().onException("PAY_ENTRANCE_GET_JD_PAY_INFO_EX", "PayEntrance getJDPayInfo 354 ", e);
        }
        result.put("jdPayChannel", channel);
        result.put("jdPayChannelVersion", version);
        // quanoTorVersion and jdPayClientName come from literals, so they do not depend on the
        // context or on RecordStore.
        result.put("quanoTorVersion", sdkVersion);
        result.put("jdPayClientName", "android");
        return GsonUtil.toJson(result);
    }

    /**
     * Passes the same context to EllaRia, ToastUtil and AppHelper in that order; the annotation
     * requires a non-null context.
     */
    public static void initialize(@NonNull Context context) {
        EllaRia.init(context);
        ToastUtil.init(context);
        AppHelper.init(context);
    }

    /**
     * Marker strings stored per record key through setUnify. Each record holds one marker, and the
     * constants are distinct, so at most one of the is... predicates below can be true for a key
     * at a time.
     */
    public static class Unify {
        public static final String JDPAY_ACCESS = "JDPAY_ACCESS";
        public static final String JDPAY_COUNTER = "JDPAY_COUNTER";
        public static final String JDPAY_COUNTER_V4 = "JDPAY_COUNTER_V4";
        public static final String JDPAY_COUNTER_CODE = "JDPAY_COUNTER_CODE";
        public static final String JDPAY_FRONT_VERIFY_PAY = "JDPAY_FRONT_VERIFY_PAY";
        public static final String JDPAY_QUICK_PAY_SET_VERIFY = "JDPAY_QUICK_PAY_SET_VERIFY";
        public static final String JDPAY_DIGITAL_CERT_INSTALL = "JDPAY_DIGITAL_CERT_INSTALL";
        @Deprecated
        public static final String JDPAY_ACCOUNT_SECURITY = "JDPAY_ACCOUNT_SECURITY";
        public static final String JDPAY_PAY_SETTING = "JDPAY_PAY_SETTING";
        @Deprecated
        public static final String JDPAY_SMALL_FREE = "JDPAY_SMALL_FREE";
        @Deprecated
        public static final String JDPAY_OPEN_PAY_VISITCONTROL = "JDPAY_OPEN_PAY_VISITCONTROL";
    }

    /**
     * Overwrites any earlier marker for this key; records under other keys are unaffected.
     */
    public static void setUnify(int key, String value) {
        RecordStore.getRecord(key).setUnify(value);
    }

    public static String getUnify(int key) {
        return RecordStore.getRecord(key).getUnify();
    }

    /**
     * The constant is the receiver of equals, so a null marker gives false instead of throwing.
     * Example: after setUnify(1, Unify.JDPAY_COUNTER_CODE), isCodePay(1) is true and isAccess(1)
     * is false.
     */
    public static boolean isAccess(int key) {
        return Unify.JDPAY_ACCESS.equals(getUnify(key));
    }

    /**
     * Matches only the deprecated JDPAY_OPEN_PAY_VISITCONTROL marker. The openPay methods in this
     * class never call setUnify themselves.
     */
    public static boolean isOpenPay(int key) {
        return Unify.JDPAY_OPEN_PAY_VISITCONTROL.equals(getUnify(key));
    }

    public static boolean isCodePay(int key) {
        return Unify.JDPAY_COUNTER_CODE.equals(getUnify(key));
    }

    public static boolean isIsVerifyFront(int key) {
        return Unify.JDPAY_FRONT_VERIFY_PAY.equals(getUnify(key));
    }

    public static boolean isIsQuickPaySetVerify(int key) {
        return Unify.JDPAY_QUICK_PAY_SET_VERIFY.equals(getUnify(key));
    }

    /**
     * A null activity returns silently and leaves every helper uninitialized. Otherwise SystemInfo
     * receives the Application before initialize passes the activity itself on as the context.
     */
    public static void init(Activity activity) {
        if (activity == null) return;
        SystemInfo.init(activity.getApplication());
        initialize(activity);
    }

    /**
     * Packs the raw arguments into an OpenPayAttribute, passing null as the fourth create
     * argument, then hands off to the attribute overload at the end of the class.
     */
    public static EntranceResult openPay(Activity activity, String appID,
                                         String bizSource, String channelType,
                                         String orderId, String merchant, String transInfo,
                                         boolean isVerify, int requestCode) {
        OpenPayAttribute attribute = OpenPayAttribute.create(appID, bizSource, channelType, null, orderId, merchant, transInfo, isVerify);
        return openPay(activity, attribute, requestCode);
    }

    public static EntranceResult access(Activity activity, String appID,
                                        String bizSource, String channelType,
                                        String orderId, boolean isEncryptParams,
                                        String signType, String extInfo,
                                        String data, boolean clearVerifyInfo, int requestCode) {
        // The argument order is kept exactly as create expects, so adding a parameter means
        // changing both signatures together.
        AccessAttribute attr = AccessAttribute.create(appID, bizSource, channelType,
                orderId, isEncryptParams, signType, extInfo, data, clearVerifyInfo);

        return access(activity, attr, requestCode);
    }

    /**
     * Like each attribute overload here, returns the attribute's own executeInJD result, and this
     * class adds no validation of its own.
     */
    public static EntranceResult access(Activity activity, @NonNull AccessAttribute attr, int requestCode) {
        return attr.executeInJD(activity, requestCode);
    }

    public static EntranceResult pay(Activity activity, String appID,
                                     String bizSource, String channelType,
                                     String payment, String orderId, String transInfo,
                                     boolean verifyFront, String requuid,
                                     boolean clearVerifyInfo, int requestCode) {
        PayAttribute attr = PayAttribute.create(appID, bizSource, channelType,
                payment, orderId, transInfo, verifyFront, requuid, clearVerifyInfo);

        return pay(activity, attr, requestCode);
    }

    /**
     * The non-null return rests entirely on what executeInJD returns, because this method only
     * forwards it.
     */
    @NonNull
    public static EntranceResult pay(Activity activity, @NonNull PayAttribute attr, int requestCode) {
        return attr.executeInJD(activity, requestCode);
    }

    /**
     * The parameters arrive as bizSource, channelType, appID, but create is called with appID
     * first, so the reordering here must be kept if either signature changes.
     */
    public static EntranceResult scanCodePay(Activity activity, String bizSource,
                                             String channelType, String appID,
                                             String orderId, boolean clearVerifyInfo,
                                             int requestCode) {
        ScanCodeAttribute attr = ScanCodeAttribute.create(appID, bizSource,
                channelType, orderId, clearVerifyInfo);

        return scanCodePay(activity, attr, requestCode);
    }

    public static EntranceResult scanCodePay(Activity activity, @NonNull ScanCodeAttribute attr, int requestCode) {
        return attr.executeInJD(activity, requestCode);
    }

    /**
     * Requests a risk code from the context's RiskCodeManager and relays the outcome to the
     * caller's completion block.
     */
    public static void payRiskValidationWithData(Context context,
                                                 String bizId, String appId, String data,
                                                 IEncryptCompletionBlock iEncryptCompletionBlock) {
        // Passes 0 as the first argument. onFinal forwards code and message unchanged, so the
        // caller sees RiskCodeManager's result codes directly.
        RiskCodeManager.getInstance(context).getRiskCode(0,
                bizId, appId, data, new RiskCodeCallback() {
                    @Override
                    protected void onFinal(int code, String message) {
                        iEncryptCompletionBlock.getEncryptedData(code, message);
                    }
                });
        // Reported once the request has been handed to getRiskCode, whatever result the callback
        // later delivers.
        BuryManager.getEllaRia().i("PayEntrance_payRiskValidationWithData_I", "PayEntrance payRiskValidationWithData 1562");
    }

    /**
     * Browser, quick-pay-set, small-free-state and front-verify flows have only attribute
     * overloads, so callers must build those attributes themselves.
     */
    public static EntranceResult openBrowser(Activity activity, @NonNull BrowserAttribute attr,
                                             int requestCode) {
        return attr.executeInJD(activity, requestCode);
    }

    public static EntranceResult quickPaySetVerify(Activity activity, @NonNull QuickPaySetAttribute attr,
                                                   int requestCode) {
        return attr.executeInJD(activity, requestCode);
    }

    public static EntranceResult smallFree(Activity activity, String payUserId, String businessId,
                                           boolean isVerify, int requestCode) {
        // Passes null as the third create argument, so only payUserId, businessId and isVerify
        // come from the caller.
        SmallFreeAttribute attr = SmallFreeAttribute.create(payUserId, businessId, null, isVerify);
        return smallFree(activity, attr, requestCode);
    }

    public static EntranceResult smallFree(Activity activity, @NonNull SmallFreeAttribute attr, int requestCode) {
        return attr.executeInJD(activity, requestCode);
    }

    public static EntranceResult smallFreeIsShow(Activity activity, @NonNull SmallFreeStateAttribute attr,
                                                 int requestCode) {
        return attr.executeInJD(activity, requestCode);
    }

    public static EntranceResult verifyFrontPay(Activity activity, @NonNull FrontVerifyAttribute attr,
                                                int requestCode) {
        return attr.executeInJD(activity, requestCode);
    }

    public static EntranceResult installDigitalCert(Activity activity,
                                                    String appID, String userName,
                                                    String entrancePage,
                                                    String secretKey,
                                                    boolean verifyFront, int requestCode) {
        // secretKey is handed to the attribute unchanged, and this class neither keeps nor reports
        // it.
        InstallDigitalCertAttribute attr =
                InstallDigitalCertAttribute.create(appID, userName,
                        entrancePage, secretKey, verifyFront);
        return installDigitalCert(activity, attr, requestCode);
    }

    public static EntranceResult installDigitalCert(Activity activity, @NonNull InstallDigitalCertAttribute attr,
                                                    int requestCode) {
        return attr.executeInJD(activity, requestCode);
    }

    public static EntranceResult paySetting(Activity activity,
                                            String appID, String businessId,
                                            String userName, String userClientIp,
                                            String extInfo, boolean verifyFront,
                                            String returnUrl, String data, int requestCode) {
        // All eight raw values go into SettingAttribute.create in the order received.
        SettingAttribute attr = SettingAttribute.create(appID, businessId,
                userName, userClientIp, extInfo, verifyFront, returnUrl, data);
        return paySetting(activity, attr, requestCode);
    }

    public static EntranceResult paySetting(Activity activity, @NonNull SettingAttribute attr, int requestCode) {
        return attr.executeInJD(activity, requestCode);
    }

    /**
     * Target of the raw openPay overload above, which reaches the same executeInJD call through
     * this method.
     */
    public static EntranceResult openPay(Activity activity, @NonNull OpenPayAttribute attr, int requestCode) {
        return attr.executeInJD(activity, requestCode);
    }

}
