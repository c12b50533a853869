/*
 * Static entry points for launching payment flows. Most public methods initialize PayEntrance with
 * the given activity, record an event through BuryManager and, when their parameter is non-null,
 * wrap it in the matching attribute type and start it with executeInJR and a request code.
 * Overloads without a request code fall back to JDPAY_REQUESTCODE (100) or to 3000. Overloads
 * taking a JDPayCallBack first run confirmProcess, and only after it passes do they store the
 * callback in the shared static jdPayCallBack. smallFreeIsShow and facePay start no flow; they log
 * and, in debug builds, toast a notice.
 */
package com.talrinor.payment.quanotor;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.selroza.risk.cer.IEncryptCompletionBlock;
import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.AppHelper;
import com.talrinor.payment.quanotor.core.entrance.Executable;
import com.talrinor.payment.quanotor.core.entrance.PayEntrance;
import com.talrinor.payment.quanotor.core.entrance.model.AccessAttribute;
import com.talrinor.payment.quanotor.core.entrance.model.BrowserAttribute;
import com.talrinor.payment.quanotor.core.entrance.model.InstallDigitalCertAttribute;
import com.talrinor.payment.quanotor.core.entrance.model.OpenPayAttribute;
import com.talrinor.payment.quanotor.core.entrance.model.PayAttribute;
import com.talrinor.payment.quanotor.core.entrance.model.ScanCodeAttribute;
import com.talrinor.payment.quanotor.core.entrance.model.SettingAttribute;
import com.talrinor.payment.quanotor.core.entrance.model.SmallFreeAttribute;
import com.talrinor.payment.quanotor.counter.entity.AccessParam;
import com.talrinor.payment.quanotor.counter.entity.BrowserParam;
import com.talrinor.payment.quanotor.counter.entity.CPFacePayEntranceParam;
import com.talrinor.payment.quanotor.counter.entity.CPInstallDigitalCertEntranceParam;
import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;
import com.talrinor.payment.quanotor.counter.entity.CPPaySettingEntranceParam;
import com.talrinor.payment.quanotor.counter.entity.CommonParam;
import com.talrinor.payment.quanotor.counter.entity.JDPOpenPayParam;
import com.talrinor.payment.quanotor.counter.entity.QRCodeParam;

/**
 * 京东支付组件对外接口
 */
public class JDPay {
    private static final String TAG = "JDPay";

    /**
     * 发起JDPay组件时，使用requestCode
     */
    public static final int JDPAY_REQUESTCODE = 100;

    public static final String JDPAY_RESULT = "jdpay_Result";

    public static void setmNetworkEnvironmentEnum(int env) {
    }

    @Deprecated
    public static void openPay(Activity activity, JDPOpenPayParam openPayParam, JDPayCallBack callback) {
        // If the process check fails, the call returns without launching and without replacing a
        // callback stored earlier.
        if (!confirmProcess(activity, openPayParam)) {
            return;
        }
        // The field is shared by every callback-taking overload, and each successful call
        // overwrites it, so only the most recent caller's callback is held.
        JDPay.jdPayCallBack = callback;
        openPay(activity, openPayParam);
    }

    /**
     * 调用方传入的callback
     */
    public static JDPayCallBack jdPayCallBack;

    /**
     * 检查是否在当前进程中调用，否则提示并上报
     */
    private static boolean confirmProcess(Activity activity, CommonParam commonParam) {
        // PayEntrance is initialized before the process check, so initialization happens even when
        // the call is refused.
        PayEntrance.init(activity);
        if (!Executable.isInSameProcess(activity)) {
            // The toast appears when no parameter is given or when its isPrint flag is set. The
            // error report below is sent in every refused case.
            if (commonParam == null || commonParam.isPrint()) {
                if (activity != null) {
                    // ToastUtil is initialized only when an activity exists; with a null activity,
                    // showText runs without this init.
                    ToastUtil.init(activity);
                }
                ToastUtil.showText("请求异常");
            }
            BuryManager.getEllaRia().e("JDPay_confirmProcess_ERROR", "JDPay confirmProcess 317 " + " activity=" + activity + " commonParam=" + commonParam + " 请求异常:" + getProcessName(activity));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns the process name declared for the activity's component, or one of the markers
     * noActivity, noPackageManager or an empty string when it cannot be read. The result only
     * feeds the confirmProcess error report.
     */
    private static String getProcessName(Activity activity) {
        if (activity == null) {
            return "noActivity";
        }
        PackageManager packageManager = activity.getPackageManager();
        if (packageManager == null) {
            return "noPackageManager";
        }
        try {
            ActivityInfo activityInfo = packageManager.getActivityInfo(activity.getComponentName(), 0);
            return activityInfo.processName;// 获取当前Activity的进程名
        } catch (Throwable t) {
            t.printStackTrace();
            // On failure the exception is reported and an empty name is returned, so the caller's
            // report is still built.
            BuryManager.getEllaRia().onException("JDPay_getProcessName_EXCEPTION", "JDPay getProcessName 378 ", t);
            return "";
        }
    }

    @Deprecated
    public static void openPay(Activity activity, JDPOpenPayParam openPayParam) {
        // Falls back to JDPAY_REQUESTCODE, which is 100.
        openPay(activity, openPayParam, JDPAY_REQUESTCODE);
    }

    public static void openPay(Activity activity, JDPOpenPayParam openPayParam, int requestCode) {
        // init runs before the null check, so a null openPayParam still initializes PayEntrance
        // but sends no event and launches nothing. The same order holds in access, paySetting,
        // installDigitalCert, pay, scanCodePay and openBrowser.
        PayEntrance.init(activity);
        if (openPayParam == null) {
            return;
        }
        BuryManager.getEllaRia().onEvent("JDPAY_ENTRANCE_VISIT_CONTROL");
        OpenPayAttribute.create(openPayParam).executeInJR(activity, requestCode);
    }

    /**
     * 风控校验
     */
    @Deprecated
    public static void payRiskValidationWithData(Context context, String functionName, String inputString, final String accountId, final IEncryptCompletionBlock ret) {
        // A null context returns before any event or initialization. This path uses
        // PayEntrance.initialize rather than init.
        if (context == null) {
            return;
        }
        BuryManager.getEllaRia().onEvent("JDPAY_ENTRANCE_RISK_VALIDATION");
        PayEntrance.initialize(context);
        PayEntrance.payRiskValidationWithData(context, functionName, inputString, accountId, ret);
    }

    /**
     * 设置小额免密是否展示，已下线
     */
    @Deprecated
    public static void smallFreeIsShow(Activity activity, String isShow) {
        // Starts no flow: it initializes, records the event and, in debug builds only, shows a
        // notice.
        PayEntrance.init(activity);
        BuryManager.getEllaRia().onEvent("JDPAY_ENTRANCE_ACCOUNT_SECURITY");
        if (AppHelper.isDebugable()) {
            ToastUtil.showText("注意此方法smallFreeIsShow已下线，请联系支付SDK研发：获取返回值给账户安全");
        }
    }

    /**
     * 设置小额免密是否展示
     */
    public static void smallFree(Activity activity, String isShow) {
        // Defaults to request code 3000, not JDPAY_REQUESTCODE.
        smallFree(activity, isShow, 3000);
    }

    public static void smallFree(Activity activity, String isShow, int requestCode) {
        // The event is recorded before init, and isShow is passed on without a null check.
        BuryManager.getEllaRia().onEvent("JDPAY_ENTRANCE_SMALL_FREE");
        PayEntrance.init(activity);
        SmallFreeAttribute.create(isShow).executeInJR(activity, requestCode);
    }

    /**
     * 获取JDPay组件信息
     */
    public static String getJDPayInfo() {
        // Records the event without initializing PayEntrance first.
        BuryManager.getEllaRia().onEvent("JDPAY_ENTRANCE_JDPAY_INFO");
        return PayEntrance.getJDPayInfo();
    }

    /**
     * 准入接口
     */
    public static void access(Activity activity, AccessParam accessParam) {
        access(activity, accessParam, JDPAY_REQUESTCODE);
    }

    public static void access(Activity activity, AccessParam accessParam, int requestCode) {
        PayEntrance.init(activity);
        if (accessParam == null) {
            return;
        }
        BuryManager.getEllaRia().onEvent("JDPAY_ENTRANCE_ACCESS");
        AccessAttribute.create(accessParam).executeInJR(activity, requestCode);
    }

    /**
     * 进入支付设置
     */
    public static void paySetting(Activity activity, CPPaySettingEntranceParam settingParam) {
        // Defaults to request code 3000, not JDPAY_REQUESTCODE.
        paySetting(activity, settingParam, 3000);
    }

    public static void paySetting(Activity activity, CPPaySettingEntranceParam settingParam, int requestCode) {
        PayEntrance.init(activity);
        if (settingParam == null) {
            return;
        }
        BuryManager.getEllaRia().onEvent("JDPAY_ENTRANCE_PAY_SETTING");
        SettingAttribute.create(settingParam).executeInJR(activity, requestCode);
    }

    /**
     * 安装数字证书
     */
    public static void installDigitalCert(Activity activity, CPInstallDigitalCertEntranceParam installParam) {
        PayEntrance.init(activity);
        if (installParam == null) {
            return;
        }
        BuryManager.getEllaRia().onEvent("JDPAY_ENTRANCE_DIGITAL_CERT_INSTALL");
        // The request code comes from installParam rather than from an argument, so it must be set
        // on the parameter before calling.
        InstallDigitalCertAttribute.create(installParam).executeInJR(activity, installParam.getRequestCode());
    }

    /**
     * 内部支付
     */
    public static void pay(Activity activity, CPOrderPayParam cpOrderPayParam, JDPayCallBack callback) {
        // Same rule as the callback overload of openPay: the callback is stored only after the
        // process check passes.
        if (!confirmProcess(activity, cpOrderPayParam)) {
            return;
        }
        JDPay.jdPayCallBack = callback;
        pay(activity, cpOrderPayParam);
    }

    /**
     * 内部支付
     */
    public static void pay(Activity activity, CPOrderPayParam cpOrderPayParam) {
        // Falls back to JDPAY_REQUESTCODE, 100.
        pay(activity, cpOrderPayParam, JDPAY_REQUESTCODE);
    }

    public static void pay(Activity activity, CPOrderPayParam cpOrderPayParam, int requestCode) {
        PayEntrance.init(activity);
        if (cpOrderPayParam == null) {
            return;
        }
        BuryManager.getEllaRia().onEvent("JDPAY_ENTRANCE_INNER_PAY");
        PayAttribute.create(cpOrderPayParam).executeInJR(activity, requestCode);
    }

    /**
     * 扫码支付方法
     */
    public static String scanCodePay(Activity activity, QRCodeParam qrCodeParam, JDPayCallBack callback) {
        // A refused call returns "fail" and stores no callback.
        if (!confirmProcess(activity, qrCodeParam)) {
            return "fail";
        }
        JDPay.jdPayCallBack = callback;
        return scanCodePay(activity, qrCodeParam);
    }

    public static String scanCodePay(Activity activity, QRCodeParam qrCodeParam) {
        return scanCodePay(activity, qrCodeParam, JDPAY_REQUESTCODE);
    }

    /**
     * Three outcomes are possible. A null qrCodeParam returns null, not "fail". A non-null
     * parameter returns "success" when the started flow reports isStarted as true, and "fail"
     * otherwise.
     */
    public static String scanCodePay(Activity activity, QRCodeParam qrCodeParam, int RequestCode) {
        PayEntrance.init(activity);
        if (qrCodeParam == null) {
            return null;
        }
        BuryManager.getEllaRia().onEvent("JDPAY_ENTRANCE_SCAN_CODE");
        boolean result = ScanCodeAttribute.create(qrCodeParam).executeInJR(activity, RequestCode).isStarted();
        if (result) {
            return "success";
        } else {
            return "fail";
        }
    }

    /**
     * 打开浏览器
     */
    public static void openBrowser(Activity activity, BrowserParam browserParam) {
        PayEntrance.init(activity);
        if (browserParam == null) {
            return;
        }
        BuryManager.getEllaRia().onEvent("JDPAY_ENTRANCE_OPEN_BROWSER");
        // The request code is read from the requestCode field of browserParam.
        BrowserAttribute.create(browserParam).executeInJR(activity, browserParam.requestCode);
    }

    /**
     * 刷脸支付设置入口，已废弃
     */
    @Deprecated
    public static void facePay(Activity activity, CPFacePayEntranceParam cpFacePayEntranceParam) {
        // Launches nothing: it records the event before init, writes an info log and shows a
        // notice only in debug builds.
        BuryManager.getEllaRia().onEvent("JDPAY_ENTRANCE_FACE_SET");
        PayEntrance.init(activity);
        BuryManager.getEllaRia().i("JDPAY_INFO", "JDPayfacePay");
        if (AppHelper.isDebugable()) {
            ToastUtil.showText("注意此方法facePay已废弃，不再对外提供服务,请联系支付SDK研发：刷脸支付设置入口");
        }
    }
}
