/*
 * Runs the shared steps of a payment counter screen: the entry requests that open a payment
 * session (access, visitControl, get2CodePay), the logged-in user lookup, and opening web pages
 * either in the in-app browser or through an external deep link. Each entry request copies
 * parameters from a PayData into a request object, sends it through NetHelper, and handles the
 * result in a BusinessCallback on the main thread. While a request is loading, the callback blocks
 * the back action on PayData. A result either ends the session through mView.exit or
 * payStatusFinish, or hands off to GuideByServerUtil or the view's security-string request. State
 * is shared through the RecordStore entry selected by recordKey, which holds the session key, PIN
 * and certificate flags read and written here.
 */
package com.talrinor.payment.quanotor.counter.ui.pay;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.browser.BrowserActivity;
import com.talrinor.payment.quanotor.bury.BootMonitor;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.core.ui.BaseFragment;
import com.talrinor.payment.quanotor.counter.entity.AccessParam;
import com.talrinor.payment.quanotor.counter.entity.JDPOpenPayParam;
import com.talrinor.payment.quanotor.counter.entity.QRCodeParam;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalAccessReturnModel;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalVisitControlReturnModel;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPDealH5UrlRequestParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPGetUserInfoParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayAccessParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.JDPVisitControlParamModel;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPDealH5UrlResultData;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPUserInfoResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.GuideByServerUtil;
import com.talrinor.payment.quanotor.util.JDPayDeviceUtil;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.util.crypto.CertUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 收银台页面共同功能
 */
public class CounterBasicPresenter implements CounterContract.Presenter {

    private final static String TAG = "CounterBasicPresenter";
    /**
     * Selects the RecordStore record of this payment session; every request object and NetHelper
     * call here is keyed by it.
     */
    private final int recordKey;
    /**
     * View this presenter drives; it supplies the host activity and receives exit, finish,
     * progress and navigation calls.
     */
    private final CounterContract.View mView;
    /**
     * Package-visible and replaced on each verifyFront call, so it refers to the presenter of the
     * most recent front verification.
     */
    CounterFrontPresenter mFrontPresenter;

    /**
     * Registers itself on the view before returning. Field initializers, including mBootMonitor at
     * the end of the class, run before this body, so the view already sees a fully set presenter.
     */
    public CounterBasicPresenter(int recordKey, CounterContract.View counterView) {
        this.recordKey = recordKey;
        this.mView = counterView;
        mView.setPresenter(this);
    }

    /**
     * Writes the certificate-exists flag into the session record and returns the same answer. An
     * empty PIN returns false without touching the flag. Callers here ignore the return value and
     * use it only for that side effect.
     */
    private boolean checkCertStatus(String PIN) {
        if (StringUtils.isEmpty(PIN))
            return false;
        else if (!CertUtil.checkCertExists(recordKey, mView.getBaseActivity(), true)) {
            RecordStore.getRecord(recordKey).setCertExists(false);
            return false;
        } else {
            RecordStore.getRecord(recordKey).setCertExists(true);
            return true;
        }
    }

    /**
     * Convenience form that builds the deep-link intent without URL-encoding the target.
     */
    @NonNull
    public static Intent createJDJRBrowserIntent(String url) {
        return createJDJRBrowserIntent(url, false);
    }

    /**
     * Builds an ACTION_VIEW intent for the jdmobile share deep link that carries url as its
     * jumpUrl query value. No activity is started here; the caller decides between startActivity
     * and startActivityForResult.
     */
    @NonNull
    public static Intent createJDJRBrowserIntent(String url, boolean needEncode) {
        if (needEncode) {
            try {
                url = URLEncoder.encode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                BuryManager.getEllaRia().onException("COUNTER_BASIC_PRESENTER_CREATE_JDJR_BROWSER_INTENT_EX", "CounterBasicPresenter createJDJRBrowserIntent 294 url=" + url + " needEncode=" + needEncode + " ", e);
            }
        }
        // jumpType=8 is sent as a fixed value, and the target is appended as the last query
        // parameter.
        final String uri = "jdmobile://share?jumpType=8&jumpUrl=" + url;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uri));
        return intent;
    }

    /**
     * Builds an ACTION_VIEW intent whose params query holds a small JSON object with the target
     * url as its "url" field. Nothing here escapes url before it is placed inside the JSON string.
     */
    @NonNull
    public static Intent createJDMallBrowserIntent(String url) {
        final String uri = "openApp.jdMobile://virtual?params={\"category\":\"jump\",\"des\":\"m\",\"url\":\"" + url + "\"}";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uri));
        return intent;
    }

    /**
     * Starts BrowserActivity with the url in the "url" extra. The activity is always started for a
     * result, so the caller gets a callback when the page closes.
     */
    private void openInternalBrowser(String url, int requestCode) {
        BuryManager.getEllaRia().i("COUNTER_PAY_OPEN_INTERNAL_BROWSER", TAG);
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.setClass(mView.getBaseActivity(), BrowserActivity.class);
        // A requestCode of zero or below is replaced by 10010. For example,
        // openInternalBrowser(url, 0) starts the browser with request code 10010.
        if (requestCode > 0)
            mView.startActivityForResult(intent, requestCode);
        else
            mView.startActivityForResult(intent, 10010);
    }

    /**
     * Opens the payment session from the counter processor's AccessParam. A missing PayData,
     * processor or AccessParam closes the host activity without reporting a pay status. On
     * success, the server's answer decides between the login guide and the server-guided payment
     * path.
     */
    @Override
    public void access(final PayData data, final boolean withFailToast) {
        // All three links are checked together, because the request fields below are read from the
        // AccessParam.
        if (data == null || data.getCounterProcessor() == null || data.getCounterProcessor().getmAccessParam() == null) {
            BuryManager.getEllaRia().e("COUNTER_BASIC_PRESENTER_ACCESS_E",
                    "CounterBasicPresenter access 647 mPayData == null\n" +
                            "        || mPayData.getCounterProcessor() == null\n" +
                            "        || mPayData.getCounterProcessor().getmAccessParam() == null");
            mView.getBaseActivity().finish();
            return;
        }
        BuryManager.getEllaRia().i("COUNTER_PAY_ACCESS", TAG);
        AccessParam accessParam = data.getCounterProcessor().getmAccessParam();
        // Only the order id, merchant, sign data and extra info are copied into the request.
        CPPayAccessParam accessRequestParam = new CPPayAccessParam(recordKey);
        accessRequestParam.setOrderId(accessParam.getOrderId());
        accessRequestParam.setMerchant(accessParam.getMerchant());
        accessRequestParam.setSignData(accessParam.getSignData());
        accessRequestParam.setExtraInfo(accessParam.getExtraInfo());
        NetHelper.access(recordKey, accessRequestParam, new BusinessCallback<LocalAccessReturnModel, Void>() {

            // Loading and dismissal toggle PayData's back permission, so the user cannot leave the
            // counter while the request is in flight.
            @Override
            @MainThread
            public void showLoading() {
                // 不允许退出收银台
                data.setCanBack(false);
            }

            @Override
            @MainThread
            public void dismissLoading() {
                // 允许退出收银台
                data.setCanBack(true);
            }

            // A transport error ends the session as JDP_PAY_FAIL with the local code local_001 and
            // the exception message. The toast is shown only when the caller asked for it.
            @Override
            @MainThread
            public void onException(@NonNull String msg, @NonNull Throwable tr) {
                BuryManager.getEllaRia().e("COUNTER_BASIC_PRESENTER_ACCESS_ON_EXCEPTION_EX",
                        "CounterBasicPresenter access onException 765 msg=" + msg);
                if (withFailToast) {
                    ToastUtil.showText(msg);
                }
                data.setPayStatus("JDP_PAY_FAIL");
                data.setErrorInfo("local_001", msg);
                mView.exit(data.getPayStatus(), "local_001", msg);
            }

            // With no network, the activity is finished directly and no pay status or error info
            // is set on PayData.
            @Override
            @MainThread
            public void onRefuse() {
                mView.getBaseActivity().finish();
                BuryManager.getEllaRia().w("COUNTER_BASIC_PRESENTER_ACCESS_ON_REFUSE_E",
                        "CounterBasicPresenter access onRefuse 681 无网");
            }

            // A server-side failure ends the session with the server's jsonCode and message as the
            // error info, so the exit carries the server's code instead of local_001.
            @Override
            @MainThread
            public void onFailure(int code, @Nullable String jsonCode, @Nullable String message, @Nullable Void failure) {
                BuryManager.getEllaRia().e("COUNTER_BASIC_PRESENTER_ACCESS_ON_FAILURE_E",
                        "CounterBasicPresenter access onFailure 742 code=" + code + " errorCode=" + jsonCode + " msg=" + message + " ctrl=" + failure + " ");
                if (withFailToast) {
                    ToastUtil.showText(message);
                }
                data.setPayStatus("JDP_PAY_FAIL");
                data.setErrorInfo(jsonCode, message);
                mView.exit(data.getPayStatus(), jsonCode, message);
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable LocalAccessReturnModel data1, String jsonCode, @Nullable Void failure) {
                // A null body is treated as a failed payment and ends through payStatusFinish.
                if (data1 == null) {
                    BuryManager.getEllaRia().e("COUNTER_BASIC_PRESENTER_ACCESS_ON_SUCCESS_E",
                            "CounterBasicPresenter access onSuccess 691 data is null");
                    data.setPayStatusFail();
                    mView.payStatusFinish(null, null);
                    return;
                }
                // A body without nextStep is handled like a null body: payment marked failed, then
                // payStatusFinish.
                final String nextStep = data1.getNextStep();// 获取下一步操作
                if (nextStep == null) {
                    data.setPayStatusFail();
                    mView.payStatusFinish(null, null);
                    BuryManager.getEllaRia().e("COUNTER_BASIC_PRESENTER_ACCESS_ON_SUCCESS_E",
                            "CounterBasicPresenter access onSuccess 701 data.getNextStep() is null");
                    return;
                }

                // 设置是否支持安全证书信息
                RecordStore.getRecord(recordKey).setSecureCertCanUse(data1.isSupportCert());
                // Called right after storing the server's certificate support, so both certificate
                // flags in the record are refreshed before the next step runs.
                checkCertStatus(RecordStore.getRecord(recordKey).getPin());

                BuryManager.getEllaRia().i("COUNTER_BASIC_PRESENTER_ACCESS_ON_SUCCESS_I",
                        "CounterBasicPresenter access onSuccess 714 nextStep is " + nextStep);
                // When no login is needed, both branches mark the flow as guided by the server,
                // report the access step to the boot monitor, and ask the view for a security
                // string of type TDSDK_TYPE_PAYVERIFY_QUERY.
                if (!data1.needLogin()) {
                    if (data1.needSelectPayChannel()) {
                        data.setGuideByServer(true);
                    } else {
                        data.setGuideByServer(true);
                    }
                    mBootMonitor.afterBusiness("access");
                    mView.getJDTDSecurityStringByType("TDSDK_TYPE_PAYVERIFY_QUERY");
                } else {
                    // The login path passes a new, empty CPPayInfo and skips the boot-monitor
                    // report and the security-string request.
                    GuideByServerUtil.toGuideFragment(recordKey, mView.getNextStepInfo(nextStep, jsonCode), new CPPayInfo());
                }
            }
        });
    }

    /**
     * For a logged-in user, asks the server to process the url first, and opens the returned
     * jumpUrl when it has one. Whether the server call fails, errors or returns nothing usable,
     * the caller's original url is opened instead, so the page still opens. beforeOpenRunnable and
     * needEncode are passed through to openBrowser unchanged.
     */
    @Override
    public void dealH5Url(final @Nullable String url, final boolean isInternal, final int requestCode, final @Nullable Runnable beforeOpenRunnable,
                          final boolean needEncode) {
        // A null url is logged and dropped; beforeOpenRunnable is not run in this case.
        if (url == null) {
            BuryManager.getEllaRia().e("COUNTER_BASIC_PRESENTER_DEAL_H_5_URL_E",
                    "CounterBasicPresenter dealH5Url 110 url == null");
            return;
        }
        CPDealH5UrlRequestParam param = new CPDealH5UrlRequestParam(recordKey);
        param.setUrl(url);
        // Unlike the payment requests, this request shows the view's progress indicator during
        // loading and leaves PayData's back permission alone.
        NetHelper.dealH5Url(recordKey, param, new BusinessCallback<CPDealH5UrlResultData, Void>() {
            @Override
            @MainThread
            public void showLoading() {
                mView.showProcess();
            }

            @Override
            @MainThread
            public void dismissLoading() {
                mView.dismissProcess();
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable CPDealH5UrlResultData data, String jsonCode, @Nullable Void failure) {
                if (data != null && !TextUtils.isEmpty(data.getJumpUrl())) {
                    // An empty jumpUrl falls back to the caller's url below.
                    openBrowser(data.getJumpUrl(), isInternal, requestCode, beforeOpenRunnable, needEncode);
                } else {
                    BuryManager.getEllaRia().e("COUNTER_BASIC_PRESENTER_DEAL_H_5_URL_ON_SUCCESS_E",
                            "CounterBasicPresenter dealH5Url onSuccess 134 data == null");
                    openBrowser(url, isInternal, requestCode, beforeOpenRunnable, needEncode);
                }
            }

            // A transport error falls back to opening the original url.
            @Override
            @MainThread
            public void onException(@NonNull String msg, @NonNull Throwable tr) {
                BuryManager.getEllaRia().e("COUNTER_BASIC_PRESENTER_DEAL_H_5_URL_ON_EXCEPTION_EX",
                        "CounterBasicPresenter dealH5Url onException 162 msg=" + msg + " ");
                openBrowser(url, isInternal, requestCode, beforeOpenRunnable, needEncode);
            }

            // A server failure also falls back to the original url, so none of the handled
            // outcomes leave the page unopened.
            @Override
            @MainThread
            public void onFailure(int code, @Nullable String jsonCode, @Nullable String message, @Nullable Void failure) {
                BuryManager.getEllaRia().e("COUNTER_BASIC_PRESENTER_DEAL_H_5_URL_ON_FAILURE_E",
                        "CounterBasicPresenter dealH5Url onFailure 147 code=" + code + " errorCode=" + jsonCode + " msg=" + message + " ctrl=" + failure + " ");
                openBrowser(url, isInternal, requestCode, beforeOpenRunnable, needEncode);
            }
        });
    }

    /**
     * Starts a QR-code payment session from the processor's QRCodeParam. Its result handling
     * mirrors visitControl, with two additions: the certificate flags are refreshed on success,
     * and failure toasts depend on a device check.
     */
    @Override
    public void get2CodePay(final PayData data, final boolean withFailToast) {
        // A missing PayData or processor is only logged. The screen is left as is, without exit or
        // finish.
        if (data == null) {
            BuryManager.getEllaRia().e("COUNTER_BASIC_PRESENTER_GET_2_CODE_PAY_E",
                    "CounterBasicPresenter get2CodePay 385 mPayData is null");
            return;
        }
        if (data.getCounterProcessor() == null) {
            BuryManager.getEllaRia().e("COUNTER_BASIC_PRESENTER_GET_2_CODE_PAY_E_1",
                    "CounterBasicPresenter get2CodePay 392 mPayData.counterProcessor is null");
            return;
        }

        BuryManager.getEllaRia().i("COUNTER_PAY_TWO_DIMENSION_PAY", TAG);
        // 获取二维码支付信息
        QRCodeParam qrCodeParam = data.getCounterProcessor().getQRCodeParam();
        NetHelper.qrVisitControl(recordKey, qrCodeParam, new BusinessCallback<LocalVisitControlReturnModel, Void>() {
            @Override
            @MainThread
            public void showLoading() {
                data.setCanBack(false);
            }

            @Override
            @MainThread
            public void dismissLoading() {
                data.setCanBack(true);
            }

            // The toast needs both the caller's flag and needShowQRCodeErrorMsg for the host
            // activity. The session then exits with local_001.
            @Override
            @MainThread
            public void onException(@NonNull String msg, @NonNull Throwable tr) {
                if (withFailToast && JDPayDeviceUtil.needShowQRCodeErrorMsg(mView.getBaseActivity())) {
                    ToastUtil.showText(msg);
                }
                data.setPayStatus("JDP_PAY_FAIL");
                BuryManager.getEllaRia().e("COUNTER_BASIC_PRESENTER_GET_2_CODE_PAY_ON_EXCEPTION_EX",
                        "CounterBasicPresenter get2CodePay onException 501 msg=" + msg + " ");
                mView.exit(data.getPayStatus(), "local_001", msg);
            }

            // Here, unlike access, the no-network case marks the payment failed and ends through
            // payStatusFinish instead of finishing the activity.
            @Override
            @MainThread
            public void onRefuse() {
                data.setPayStatus("JDP_PAY_FAIL");
                BuryManager.getEllaRia().e("COUNTER_BASIC_PRESENTER_GET_2_CODE_PAY_ON_REFUSE_E",
                        "CounterBasicPresenter get2CodePay onRefuse 415 无网");
                mView.payStatusFinish(null, null);
            }

            @Override
            @MainThread
            public void onFailure(int code, @Nullable String jsonCode, @Nullable String message, @Nullable Void failure) {
                if (withFailToast && JDPayDeviceUtil.needShowQRCodeErrorMsg(mView.getBaseActivity())) {
                    ToastUtil.showText(message);
                }
                BuryManager.getEllaRia().e("COUNTER_BASIC_PRESENTER_GET_2_CODE_PAY_ON_FAILURE_E",
                        "CounterBasicPresenter get2CodePay onFailure 478 code=" + code + " errorCode=" + jsonCode + " msg=" + message + " ctrl=" + failure + " ");
                data.setPayStatus("JDP_PAY_FAIL");
                mView.exit(data.getPayStatus(), jsonCode, message);
            }

            // The result is stored on PayData before the null check, so a null result also
            // replaces any previously stored control data.
            @Override
            @MainThread
            public void onSuccess(@Nullable LocalVisitControlReturnModel data1, String jsonCode, @Nullable Void failure) {
                // 保存初始化信息
                data.setJdpVisitControlResultData(data1);
                if (data1 == null || data1.getNextStep() == null) {
                    BuryManager.getEllaRia().e("COUNTER_BASIC_PRESENTER_GET_2_CODE_PAY_ON_SUCCESS_E",
                            "CounterBasicPresenter get2CodePay onSuccess 428 data == null || data.getNextStep() == null");
                    data.setPayStatusFail();
                    mView.payStatusFinish(null, null);
                } else {
                    // 设置是否支持安全证书信息
                    RecordStore.getRecord(recordKey).setSecureCertCanUse(data1.isSupportCert());
                    checkCertStatus(RecordStore.getRecord(recordKey).getPin());

                    // 获取下一步操作
                    String nextStep = data1.getNextStep();
                    BuryManager.getEllaRia().i("COUNTER_BASIC_PRESENTER_GET_2_CODE_PAY_ON_SUCCESS_I",
                            "CounterBasicPresenter get2CodePay onSuccess 443 nextStep is " + nextStep);
                    // nextStep maps as follows: TOLOGINPAGE opens the login guide with the default
                    // pay channel and returns early; TOPAYINDEX clears guideByServer;
                    // TOSELECTPAYCHANNEL and any other value set it. For example, an unknown step
                    // "X" sets guideByServer to true and continues to the security-string request.
                    if ("TOLOGINPAGE".equals(nextStep)) {
                        // 进入登录页
                        GuideByServerUtil.toGuideFragment(recordKey, mView.getNextStepInfo(nextStep, jsonCode), CPPayInfo.getPayInfoWithDefaultPayChannel(data));
                        return;
                    } else if ("TOPAYINDEX".equals(nextStep)) {
                        data.setGuideByServer(false);
                    } else if ("TOSELECTPAYCHANNEL".equals(nextStep)) {
                        data.setGuideByServer(true);
                    } else {
                        data.setGuideByServer(true);
                    }
                    // Reached only for steps other than TOLOGINPAGE, so the boot monitor records
                    // get2CodePay only when payment proceeds in this screen.
                    mBootMonitor.afterBusiness("get2CodePay");

                    BuryManager.getEllaRia().i("COUNNTER_ACTIVITY_INFO", "CounterBasicPresenter get2CodePay() onSuccess() payConfig is null ");
                    mView.getJDTDSecurityStringByType("TDSDK_TYPE_PAYVERIFY_QUERY");
                }
            }
        });
    }

    /**
     * 获取用户信息，登录后才调接口
     */
    @Override
    public void getUserNickName() {
        String mS = RecordStore.getRecord(recordKey).getSessionKey();
        if (TextUtils.isEmpty(mS)) {
            return;
        }
        CPGetUserInfoParam getUserInfoParam = new CPGetUserInfoParam(recordKey);
        // Every callback except onSuccess is empty, so a failed lookup leaves the view unchanged
        // and shows no loading state.
        NetHelper.getUserInfo(recordKey, getUserInfoParam, new BusinessCallback<CPUserInfoResultData, Void>() {
            @Override
            @MainThread
            public void showLoading() {

            }

            @Override
            @MainThread
            public void dismissLoading() {

            }

            @Override
            @MainThread
            public void onException(@NonNull String msg, @NonNull Throwable tr) {

            }

            @Override
            @MainThread
            public void onFailure(int code, @Nullable String jsonCode, @Nullable String message, @Nullable Void failure) {

            }

            // The view is updated only with a non-null result.
            @Override
            @MainThread
            public void onSuccess(@Nullable CPUserInfoResultData data, String jsonCode, @Nullable Void failure) {
                if (data != null) {
                    mView.updateUserInfo(data);
                }
            }
        });
    }

    /**
     * Shortcut with no pre-open action and no URL encoding.
     */
    public void openBrowser(String url, boolean isInternal, int requestCode) {
        openBrowser(url, isInternal, requestCode, null, false);
    }

    @Override
    public void openBrowser(@Nullable String url, boolean isInternal, int requestCode, @Nullable Runnable beforeOpenRunnable, boolean needEncode) {
        // The pre-open action runs before the empty check, so it runs even when nothing is opened.
        if (beforeOpenRunnable != null) {
            beforeOpenRunnable.run();
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (isInternal) {
            openInternalBrowser(url, requestCode);
        } else {
            // The prefix check is case-sensitive, and needEncode only affects this deep-link path;
            // the internal browser always receives the url as given.
            if (url.startsWith("https") && JDPayDeviceUtil.inJDJRApp(mView.getBaseActivity())) {
                Intent intent = createJDJRBrowserIntent(url, needEncode);
                // Unlike openInternalBrowser, a requestCode of zero or below starts the deep link
                // without asking for a result.
                if (requestCode > 0)
                    mView.startActivityForResult(intent, requestCode);
                else
                    mView.startActivity(intent);
                BuryManager.getEllaRia().i("COUNTER_PAY_OPEN_JD_JR_BROWSER", TAG);
            } else {
                openInternalBrowser(url, requestCode);
            }
        }
    }

    /**
     * Same as the four-argument openUrl without a pre-open action.
     */
    @Override
    public void openUrl(String url, boolean isInternal, int requestCode) {
        openUrl(url, isInternal, requestCode, null);
    }

    /**
     * Opens the url without the server-side processing step and without encoding, even when the
     * user is logged in.
     */
    public void openUrlDirect(String url, boolean isInternal, int requestCode) {
        if (TextUtils.isEmpty(url))
            return;
        openBrowser(url, isInternal, requestCode);
    }

    /**
     * Logged-in users go through dealH5Url, which may swap in a server-provided url; others open
     * the url directly. The url is never encoded on either path.
     */
    @Override
    public void openUrl(@Nullable String url, boolean isInternal, int requestCode, @Nullable Runnable beforeOpenRunnable) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // A non-empty session key in the record marks the user as logged in.
        String mS = RecordStore.getRecord(recordKey).getSessionKey();
        if (!TextUtils.isEmpty(mS)) {
            // 登录了去处理
            dealH5Url(url, isInternal, requestCode, beforeOpenRunnable, false);
        } else {
            openBrowser(url, isInternal, requestCode, beforeOpenRunnable, false);
        }
    }

    /**
     * Matches openUrl except that needEncode is true on both paths. Encoding only takes effect if
     * the url ends on the external deep link.
     */
    @Override
    public void openUrlEncode(@Nullable String url, boolean isInternal, int requestCode, @Nullable Runnable beforeOpenRunnable) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        String mS = RecordStore.getRecord(recordKey).getSessionKey();
        if (!TextUtils.isEmpty(mS)) {
            // 登录了去处理
            dealH5Url(url, isInternal, requestCode, beforeOpenRunnable, true);
        } else {
            openBrowser(url, isInternal, requestCode, beforeOpenRunnable, true);
        }
    }

    /**
     * Passes front verification to a new CounterFrontPresenter built with the same record key and
     * view. Each call replaces the previously stored one.
     */
    @Override
    public void verifyFront(String verifyParam, PayData data, boolean withFailToast, BaseFragment lastFragment) {
        mFrontPresenter = new CounterFrontPresenter(recordKey, mView);
        mFrontPresenter.verifyFront(verifyParam, data, withFailToast, lastFragment);
    }

    /**
     * Starts a session from the processor's JDPOpenPayParam. Unlike get2CodePay, missing inputs
     * end the session through payStatusFinish, and a successful result does not refresh the
     * certificate flags.
     */
    @Override
    public void visitControl(final PayData data, final boolean withFailToast) {
        // With no PayData there is no status to set, so the session is finished directly.
        if (data == null) {
            BuryManager.getEllaRia().e("COUNTER_BASIC_PRESENTER_VISIT_CONTROL_E",
                    "CounterBasicPresenter visitControl 515 mPayData == null");
            mView.payStatusFinish(null, null);
            return;
        }
        // A missing processor or open-pay parameter marks the payment failed before finishing.
        if (data.getCounterProcessor() == null || data.getCounterProcessor().getJDPOpenPayParam() == null) {
            data.setPayStatusFail();
            BuryManager.getEllaRia().e("COUNTER_BASIC_PRESENTER_VISIT_CONTROL_E_1",
                    "CounterBasicPresenter visitControl 523 mPayData.getCounterProcessor() == null" +
                            "        || mPayData.getCounterProcessor().getJDPOpenPayParam() == null");
            mView.payStatusFinish(null, null);
            return;
        }
        BuryManager.getEllaRia().i("COUNTER_PAY_VISIT_CONTROL", TAG);
        JDPOpenPayParam param = data.getCounterProcessor().getJDPOpenPayParam();
        JDPVisitControlParamModel mModel = new JDPVisitControlParamModel(recordKey, param);
        // Loading again blocks the back action on PayData until the request settles.
        NetHelper.visitControl(recordKey, mModel, new BusinessCallback<LocalVisitControlReturnModel, Void>() {
            @Override
            @MainThread
            public void showLoading() {
                data.setCanBack(false);
            }

            @Override
            @MainThread
            public void dismissLoading() {
                data.setCanBack(true);
            }

            @Override
            @MainThread
            public void onException(@NonNull String msg, @NonNull Throwable tr) {
                BuryManager.getEllaRia().e("COUNTER_BASIC_PRESENTER_VISIT_CONTROL_ON_EXCEPTION_EX",
                        "CounterBasicPresenter visitControl onException 627 msg=" + msg + " ");
                if (withFailToast) {
                    ToastUtil.showText(msg);
                }
                data.setPayStatus("JDP_PAY_FAIL");
                mView.exit(data.getPayStatus(), "local_001", msg);
            }

            @Override
            @MainThread
            public void onRefuse() {
                // No-network finishes through payStatusFinish without changing the pay status on
                // PayData.
                BuryManager.getEllaRia().e("COUNTER_BASIC_PRESENTER_VISIT_CONTROL_PRE_CALL_E",
                        "CounterBasicPresenter visitControl preCall 534 网络异常");
                mView.payStatusFinish(null, null);
            }

            // The server's jsonCode and message are passed to exit. This callback shows no toast,
            // whatever withFailToast is.
            @Override
            @MainThread
            public void onFailure(int code, @Nullable String jsonCode, @Nullable String message, @Nullable Void failure) {
                BuryManager.getEllaRia().e("COUNTER_BASIC_PRESENTER_VISIT_CONTROL_ON_FAILURE_E",
                        "CounterBasicPresenter visitControl onFailure 608 code=" + code + " errorCode=" + jsonCode + " msg=" + message + " ctrl=" + failure + " ");
                data.setPayStatus("JDP_PAY_FAIL");
                mView.exit(data.getPayStatus(), jsonCode, message);
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable LocalVisitControlReturnModel data1, String jsonCode, @Nullable Void failure) {
                // The result is stored before validation, as in get2CodePay, so a null result is
                // also saved.
                if (data != null) {
                    // 保存初始化信息
                    data.setJdpVisitControlResultData(data1);
                }
                // A null result or missing nextStep marks the payment failed and finishes.
                if (data1 == null || data1.getNextStep() == null) {
                    data.setPayStatusFail();
                    BuryManager.getEllaRia().e("COUNTER_BASIC_PRESENTER_VISIT_CONTROL_ON_SUCCESS_E",
                            "CounterBasicPresenter visitControl onSuccess 568 data == null || data.getNextStep() == null");
                    mView.payStatusFinish(null, null);
                } else {
                    // 获取下一步操作
                    String nextStep = data1.getNextStep();
                    BuryManager.getEllaRia().i("COUNTER_ACTIVITY_CODE_PAY_ERROR",
                            "CounterBasicPresenter visitControl() onSuccess() nextStep is " + nextStep);
                    // Uses the same nextStep mapping as get2CodePay: the login page returns early
                    // with the default pay channel info; TOPAYINDEX clears guideByServer, and
                    // every other step sets it.
                    if ("TOLOGINPAGE".equals(nextStep)) {
                        // 进入登录页
                        GuideByServerUtil.toGuideFragment(recordKey, mView.getNextStepInfo(nextStep, jsonCode), CPPayInfo.getPayInfoWithDefaultPayChannel(data));
                        return;
                    } else if ("TOPAYINDEX".equals(nextStep)) {
                        data.setGuideByServer(false);
                    } else if ("TOSELECTPAYCHANNEL".equals(nextStep)) {
                        data.setGuideByServer(true);
                    } else {
                        data.setGuideByServer(true);
                    }
                    BuryManager.getEllaRia().i("COUNNTER_ACTIVITY_INFO",
                            "CounterBasicPresenter visitControl() onSuccess() payConfig is null");
                    // Recorded only when the flow stays on this screen; the login branch returned
                    // before this point.
                    mBootMonitor.afterBusiness("visitControl");
                    mView.getJDTDSecurityStringByType("TDSDK_TYPE_PAYVERIFY_QUERY");
                }
            }
        });
    }

    /**
     * Declared after the methods, but as an instance field initializer it is set before the
     * constructor body runs. It is therefore ready for every callback that reports a finished
     * entry step.
     */
    private final BootMonitor mBootMonitor = BootMonitor.create();
}
