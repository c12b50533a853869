/*
 * Process-wide singleton that sends login analytics events. Every event carries a device parameter
 * built once from the Android id and a transaction parameter whose id changes only when
 * resetTransaction runs, so events between two resets share one transaction id. Most events name
 * the current refer page, which starts as a fixed login page and changes when attachActivity
 * receives an activity with a page id. bindKeyboardListener is a separate layout helper that lifts
 * one view when the soft keyboard would cover another.
 */
package com.meltatix.login.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.jm.performance.PerformanceAware;
import com.jm.performance.util.BaseInfoHelper;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;

import java.util.UUID;

/**
 * @Description 埋点上报工具类
 */
public class LoginTracker {

    /**
     * Built once in the constructor; the Android id is not read again for this parameter.
     */
    public TrackParam deviceTracker;
    /**
     * Starts as "" and is replaced in the constructor, so callers see a generated id from the
     * first getInstance on.
     */
    public String transactionId = "";
    public TrackParam transactionTracker = null;
    /**
     * Replaced only by attachActivity, and only with a non-empty page id.
     */
    private String mRefer = "BussinessLogin";

    /**
     * 软键盘弹出时上移视图，避免遮挡
     */
    public void bindKeyboardListener(Activity activity, final View etPassword, final View tvRegister) {
        final View decorView = activity.getWindow().getDecorView();
        // The listener is added to the decor view and is not removed in this class, so it runs on
        // every layout pass of that window.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);


            // Height of the window area left visible, which shrinks while the soft keyboard is
            // shown.
            int displayHeight = rect.bottom - rect.top;


            int height = decorView.getHeight();


            // The keyboard counts as shown when under 80% of the decor height is visible: 1400 of
            // 2000 px gives 0.7 and shifts the view, while 1800 gives 0.9 and resets it. A decor
            // height of 0 yields infinity or NaN, and both count as not shown.
            boolean visible = (double) displayHeight / height < 0.8;
            if (visible) {
                int tvBottom = tvRegister.getTop() + tvRegister.getHeight();
                // For example, a bottom of 1500 with 1400 px visible moves etPassword up by 100
                // px; if the bottom already fits, the current translation is left unchanged.
                if (tvBottom > displayHeight) {
                    etPassword.setTranslationY(-(float) (tvBottom - displayHeight));
                }
            } else {
                etPassword.setTranslationY(0.0F);
            }
        });
    }

    /**
     * Only the holder class calls this, building the single instance on the first getInstance
     * call.
     */
    private LoginTracker() {
        deviceTracker = TrackParam.of("jm_login_device_id", BaseInfoHelper.getAndroidId2());
        refreshTransactionTracker();
    }

    private static class SingletonHolder {
        /**
         * The JVM initialises the holder class once, on first access, so the instance is created
         * lazily and only once even with concurrent callers.
         */
        private static final LoginTracker INSTANCE = new LoginTracker();
    }

    public static LoginTracker getInstance() {
        return LoginTracker.SingletonHolder.INSTANCE;
    }

    private void refreshTransactionTracker() {
        // Name-based UUID of the Android id plus the current millis; two calls in the same
        // millisecond on one device give the same id.
        transactionId = UUID.nameUUIDFromBytes((BaseInfoHelper.getAndroidId2() + System.currentTimeMillis()).getBytes()).toString();
        transactionTracker = TrackParam.of("jm_login_transaction_id", transactionId);
    }

    /** Later events are sent with [activity]'s page as their refer, when it names one. */
    public void attachActivity(Activity activity) {
        // An activity with no page id keeps whatever refer was set before.
        if (activity instanceof PerformanceAware && !TextUtils.isEmpty(((PerformanceAware) activity).getPageID())) {
            mRefer = ((PerformanceAware) activity).getPageID();
        }
    }

    public String getTidStr() {
        return transactionId;
    }

    public void resetTransaction() {
        // Replaces both transactionId and the parameter object, so events sent after this carry
        // the new id.
        refreshTransactionTracker();
    }


    /**
     * 本机登陆_曝光页面
     */
    public void trackLocalLogin(Context context) {
        // Uses the fixed login page as refer instead of mRefer.
        JdmaTracker.sendEventWithPageParams(context, "BussinessLogin_Login_Local",
                new TrackParam[]{deviceTracker, transactionTracker}, "BussinessLogin", null);
    }

    /**
     * 本机登陆_换号登陆项目
     */
    public void trackPhoneLoginOther(Context context) {
        // Sends the same event id and parameters as trackPhoneLoginAlt.
        JdmaTracker.sendEventWithPageParams(context, "BussinessLogin_PhoneLogin_Other",
                new TrackParam[]{deviceTracker, transactionTracker}, mRefer,null);
    }

    /**
     * 协议勾选项目曝光
     */
    public void trackConfirmAgreement(boolean isBusinessLogin, boolean isOtherLogin, Context context, int choice) {
        String tableCode;
        String trackCode;

        // Business and other login pick the Local codes, business alone picks Other, and anything
        // else picks the Psw codes; e.g. (true, false) gives the Other codes.
        if (isBusinessLogin && isOtherLogin) {
            tableCode = "BussinessLogin_ConfirmAgreement_Local";
            trackCode = "jm_login_BussinessLocal_ConfirmAgreement_Local_Choice";
        } else if (isBusinessLogin) {
            tableCode = "BussinessLogin_ConfirmAgreement_Other";
            trackCode = "jm_login_BussinessLocal_ConfirmAgreement_Other_Choice";
        } else {
            tableCode = "BussinessLogin_ConfirmAgreement_Psw";
            trackCode = "jm_login_BussinessLocal_ConfirmAgreement_Psw_Choice";
        }
        // choice is sent as its decimal string.
        JdmaTracker.sendEventWithPageParams(context, tableCode,
                new TrackParam[]{deviceTracker, transactionTracker, TrackParam.of(trackCode, String.valueOf(choice))},
                mRefer, null);
    }

    /**
     * 本机登陆_无门店项目点击
     */
    public void trackNoShop(Context context, int choice) {
        JdmaTracker.sendEventWithPageParams(context, "BussinessLogin_NoShop",
                new TrackParam[]{deviceTracker, transactionTracker, TrackParam.of("jm_login_BussinessLogin_NoShop_Choice", String.valueOf(choice))},
                mRefer, null);
    }

    /**
     * 本机登陆_注册页面
     */
    public void trackRegister(Context context) {
        // A page view rather than an event, so no refer page is attached.
        JdmaTracker.sendPageViewWithParams(context, "BussinessRegister",
                new TrackParam[]{deviceTracker, transactionTracker});
    }


    /**
     * 短信验证码登录_发送短信验证码点击状态
     */
    public void trackVerifyPhone(Context context, int choice) {
        JdmaTracker.sendEventWithPageParams(context, "BussinessLogin_VerifyPhone",
                new TrackParam[]{deviceTracker, transactionTracker, TrackParam.of("jm_login_BussinessLogin_VerifyPhone_Choice", String.valueOf(choice))},
                mRefer, null);
    }

    /**
     * 点击获取验证码返回状态
     */
    public void trackGetCode(Context context, int getStatus, String errorCode, String errorInfo) {
        // getStatus is passed to TrackParam.of as an int, while the other values are strings.
        JdmaTracker.sendEventWithPageParams(context, "BussinessLogin_GetCode1",
                new TrackParam[]{deviceTracker, transactionTracker, TrackParam.of("jm_login_errorcode", getStatus), TrackParam.of("jm_login_errorinfo", errorCode),
                 TrackParam.of("jm_business_errorcode", errorInfo)},
                mRefer, null);

    }

    /**
     * 员工账号密码登录_密码登录项目点击
     */
    public void trackPhoneLoginAlt(Context context) {
        JdmaTracker.sendEventWithPageParams(context, "BussinessLogin_PhoneLogin_Other",
                new TrackParam[]{deviceTracker, transactionTracker}, mRefer, null);
    }

    /**
     * 用户反馈_用户反馈弹框点击应用内
     */
    public void trackFeedback(Context context) {
        JdmaTracker.sendEventWithPageParams(context, "BussinessLogin_Feedback",
                new TrackParam[]{deviceTracker, transactionTracker}, mRefer, null);
    }

    /**
     * 后台返回结果提交，登录方式为空时不上报登录方式
     */
    public void trackLoginError(Context context, String eventId, String errorCode, String errorInfo, String loginStatus, String businessErrorCode, String loginType) {

        // A null or empty loginType sends six parameters; otherwise a seventh carries the login
        // type.
        if (TextUtils.isEmpty(loginType)) {
            JdmaTracker.sendEventWithPageParams(context, eventId,
                    new TrackParam[]{deviceTracker, transactionTracker, TrackParam.of("jm_login_errorcode", errorCode), TrackParam.of("jm_login_errorinfo", errorInfo),
                            TrackParam.of("jm_login_BussinessLogin_LoginStatus", loginStatus),
                            TrackParam.of("jm_business_errorcode", businessErrorCode)},
                    mRefer, null);

        } else {
            JdmaTracker.sendEventWithPageParams(context, eventId,
                    new TrackParam[]{deviceTracker, transactionTracker, TrackParam.of("jm_login_errorcode", errorCode), TrackParam.of("jm_login_errorinfo", errorInfo),
                            TrackParam.of("jm_login_BussinessLogin_LoginStatus", loginStatus), TrackParam.of("jm_business_errorcode", businessErrorCode),
                            TrackParam.of("jm_login_logintype", loginType)},
                    mRefer, null);
        }

    }
}
