/*
 * Handles the prompt's logic: it holds the page data and token, fills the fragment in init, and on
 * the open button picks a path from commendPayWay. The path is either a direct open or face
 * verification followed by an open. open calls the server, and on success shows the returned guide
 * page in a browser and exits when that page closes. Each failure path ends in onExit, which
 * forwards to the fragment's OnExit callback. The fragment must have been set through setFragment,
 * which its constructor does, before init or verify runs.
 */
package com.talrinor.payment.quanotor.counter.ui.guidebt;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.browser.JPBrowserFragment;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.MethodMonitor;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.core.ui.browser.BrowserCallback;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.face.FaceManager;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.response.impl.OpenBtAfterPayResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;

/**
 * 验密送小白提示页业务处理类。
 */
public class GuideBtAfterPayPresenter {

    private final LocalPayResponse.GuideBt data;
    private final String token;
    /**
     * Set by setFragment. Apart from onExit and the first check in verifyFace, the callbacks read
     * it without a null check.
     */
    private GuideBtAfterPayFragment frag;

    public GuideBtAfterPayPresenter(LocalPayResponse.GuideBt data, @NonNull String token) {
        this.data = data;
        this.token = token;
    }

    /**
     * A snapshot of frag is null-checked, so an exit request before setFragment does nothing.
     */
    private void onExit() {
        final GuideBtAfterPayFragment fragment = frag;
        if (fragment != null) fragment.onExit();
    }

    /**
     * Returns without exiting if the fragment is gone or not added. Otherwise it starts face
     * identity, and each outcome reports to the monitor (except a missing permission) and ends in
     * either open or onExit.
     */
    private void verifyFace(final int recordKey, @NonNull final String bizId, @NonNull final String bizToken) {
        final GuideBtAfterPayFragment fragment = frag;
        if (fragment == null || !fragment.isAdded()) return;

        final MethodMonitor monitor = MethodMonitor.obtain("METHOD_FACE_VERIFY");
        BuryManager.getEllaRia().onEvent("FACE_VERIFY", true);
        FaceManager.getInstance().identity(frag.getBaseActivity(), bizId, bizToken, new FaceManager.FaceCallback() {

            @Override
            public void onNoPermission() {
                // A missing permission only exits, with no toast and no monitor report.
                GuideBtAfterPayPresenter.this.onExit();
            }

            @Override
            public void onSuccess(String s) {
                monitor.onSuccess();
                // Passes the face request id from the page data, the business id used for this
                // check, and the result string returned by face identity.
                open(recordKey, data.getBtActiveFaceRequestId(), bizId, s);
            }

            @Override
            public void onFailure(int i, String s, String s1, String s2) {
                BuryManager.getEllaRia().onMethodFail("FACE_VERIFY_FAILURE", String.valueOf(i), s, true);
                // Shows a resource message, records the failure code, and then exits.
                String msg = frag.getBaseActivity().getResources().getString(2131822766);
                ToastUtil.showText(msg);
                monitor.onFailure(i, "");
                GuideBtAfterPayPresenter.this.onExit();
            }

            @Override
            public void onCancel() {
                // Cancel is recorded through BuryWrapper instead of the EllaRia events used
                // elsewhere.
                BuryWrapper.onEvent("FACE_VERIFY_CANCEL");
                GuideBtAfterPayPresenter.this.onExit();
            }

            @Override
            public void onException(Throwable throwable) {
                String noNetWork = frag.getBaseActivity().getResources().getString(2131822766);
                ToastUtil.showText(noNetWork);
                BuryManager.getEllaRia().onException("GuideVerifyFacePayPresenter_goIdentityFace_EXCEPTION", "GuideVerifyFacePayPresenter goIdentityFace 243 " + noNetWork, throwable);
                monitor.onError(throwable);
                GuideBtAfterPayPresenter.this.onExit();
            }
        });
    }

    /**
     * Each setter returns the fragment, so the calls chain. Missing name, identity or mobile
     * values are reported by those setters themselves.
     */
    protected void init() {
        frag.setTitle(data.getBtActiveGuideTitle())
                .setMarketing(data.getBtActiveDiscountInfo())
                .setConfirmMarketing(data.getBtActiveMarketDesc())
                .setConfirmTip(data.getBtActiveNotifyMsg())
                .setOpenButton(data.getBtActiveButtonDesc())
                .setName(data.getBtActiveUserName())
                .setIdentity(data.getBtActiveUserId())
                .setMobile(data.getBtActiveUserPhoneNo())
                .setProtocol(data.getBtAgreementName(), data.getBtActiveProtoUrl());
    }

    protected void onRefuse(int recordKey) {
        // Sends the user-action report tied to this record key; both back and refuse reach it
        // through the fragment.
        NetHelper.reportUserAction(recordKey, "QUICK_PAY_GUIDE_OPEN_BT_BL_");
    }

    /**
     * The three face arguments are null when verify takes the "no" path. The progress indicator is
     * shown and dismissed through the fragment around the request.
     */
    protected void open(final int recordKey, @Nullable String faceRequestId, @Nullable String faceBusinessId, @Nullable String faceResult) {
        NetHelper.openBtAfterPay(recordKey, data.getBtActiveReqNo(), data.getBtActiveAuthCode(), token, faceRequestId, faceBusinessId, faceResult, new BusinessCallback<OpenBtAfterPayResultData, Void>() {
            @Override
            public void showLoading() {
                frag.showProgress();
            }

            @Override
            public void onException(@NonNull String msg, @NonNull Throwable e) {
                ToastUtil.showText(msg);
                BuryManager.getEllaRia().e("GUIDE_BT_AFTER_PAY_OPEN_EXCEPTION", "msg=" + msg + " ");
                GuideBtAfterPayPresenter.this.onExit();
            }

            @Override
            public void onSuccess(@Nullable OpenBtAfterPayResultData data, @Nullable String msg, @Nullable Void rebuildCallback) {
                // A success with no body, or with no guide URL, is handled like a failure: it is
                // logged and the page exits.
                if (data == null) {
                    BuryManager.getEllaRia().e("GUIDE_BT_AFTER_PAY_OPEN_FAILURE", "data is null. msg:" + msg);
                    GuideBtAfterPayPresenter.this.onExit();
                    return;
                }

                if (TextUtils.isEmpty(data.getActiveGuideUrl())) {
                    BuryManager.getEllaRia().e("GUIDE_BT_AFTER_PAY_OPEN_ERR_NO_URL", "");
                    GuideBtAfterPayPresenter.this.onExit();
                    return;
                }

                BuryManager.getEllaRia().onEvent("GUIDE_BT_AFTER_PAY_OPEN_SUCCESS");
                // onContinue delegates to onClose, so either action closes the flow through onExit
                // and returns true.
                JPBrowserFragment.startNew(recordKey, frag.getBaseActivity(), false, data.getActiveGuideUrl(), true, new BrowserCallback() {
                    @Override
                    public boolean onContinue() {
                        return onClose();
                    }

                    @Override
                    public boolean onClose() {
                        GuideBtAfterPayPresenter.this.onExit();
                        return true;
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, @Nullable String url, @Nullable String errorMsg, @Nullable Void header) {
                // Shows the server's message, logs the code and message, and exits.
                ToastUtil.showText(errorMsg);
                BuryManager.getEllaRia().e("GUIDE_BT_AFTER_PAY_OPEN_FAILURE", " code=" + errorCode + " errorCode=" + url + " msg=" + errorMsg + " ctrl=" + header + " ");
                GuideBtAfterPayPresenter.this.onExit();
            }

            @Override
            public void dismissLoading() {
                frag.dismissProgress();
            }
        });
    }

    void setFragment(GuideBtAfterPayFragment frag) {
        this.frag = frag;
    }

    /**
     * "no" opens straight away with no face data, and "jdFacePay" runs face verification first.
     * Any other value, including null, only logs a warning: there is no exit, so the page stays
     * open.
     */
    protected void verify(int recordKey) {
        final String commendPayWay = data.getCommendPayWay();
        if ("no".equals(commendPayWay)) {
            BuryManager.getEllaRia().onEvent("GUIDE_BT_AFTER_PAY_VERIFY_NO");
            open(recordKey, null, null, null);
        } else if ("jdFacePay".equals(commendPayWay)) {
            BuryManager.getEllaRia().onEvent("GUIDE_BT_AFTER_PAY_VERIFY_FACE");
            String bizId = data.getBtActiveFaceBusinessId();
            String bizToken = data.getBtActiveFaceToken();
            // Face verification needs both the business id and the token; if either is empty the
            // user sees a toast and the page exits without starting the face flow.
            if (TextUtils.isEmpty(bizId) || TextUtils.isEmpty(bizToken)) {
                ToastUtil.showText(frag.getBaseActivity().getResources().getString(2131822767));
                // the face token is masked so it never reaches the log
                BuryManager.getEllaRia().w("GUIDE_BT_AFTER_PAY_MISS_FACE_PARAMS", "BizId:" + bizId + " Token:" + (TextUtils.isEmpty(bizToken) ? bizToken : "***"));
                onExit();
                return;
            }

            verifyFace(recordKey, bizId, bizToken);
        } else {
            BuryManager.getEllaRia().w("GUIDE_BT_AFTER_PAY_VERIFY_UNKNOWN", "CommendPayWay:" + commendPayWay);
        }
    }
}
