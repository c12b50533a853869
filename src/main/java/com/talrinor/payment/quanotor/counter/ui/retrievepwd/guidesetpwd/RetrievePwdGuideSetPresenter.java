package com.talrinor.payment.quanotor.counter.ui.retrievepwd.guidesetpwd;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalRetrievePwdGuidePayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.RetrievePwdGuidePayParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.net.bean.response.impl.RetrievePwdGuidePayResponse;

/**
 * The set-password guide after a pay by face: setting a new password asks findPwdToFacePay with
 * the face check's tokens for the retrieve page and opens it; either way the pay then finishes
 * with the paid order's answer.
 */
public class RetrievePwdGuideSetPresenter implements RetrievePwdGuideSetContract.Presenter {

    private static final String TAG = "RetrievePwdGuideSetPresenter";

    private final int recordKey;
    @NonNull
    private final RetrievePwdGuideSetContract.View mView;
    @NonNull
    private final PayData mPayData;
    @NonNull
    private final RetrievePwdGuideSetMode mMode;

    public RetrievePwdGuideSetPresenter(int recordKey, @NonNull RetrievePwdGuideSetContract.View view,
                                        @NonNull PayData payData, @NonNull RetrievePwdGuideSetMode mode) {
        this.recordKey = recordKey;
        mView = view;
        mPayData = payData;
        mMode = mode;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        RetrievePwdGuidePayResponse.RetrievePwdPageData page = mMode.getSetterPage();
        if (page == null) {
            BuryManager.getEllaRia().e("RETRIEVEPWDGUIDESETPRESENTER_ERROR", TAG + " start() setterPage == null");
            return;
        }
        mView.setTitle(page.getTitlePage());
        mView.setLogo(page.getIconPage());
        mView.setMainDesc(page.getDescPage());
        mView.setSubDesc(page.getDescVicePage());
        mView.setSureTxt(page.getBelowDesc());
        mView.setTemporarilyNot(page.getBottomDesc());
    }

    @Override
    public void onSetPassword() {
        RetrievePwdGuidePayParam param = new RetrievePwdGuidePayParam(recordKey);
        param.setToken(mMode.getToken());
        param.setFaceVerifyToken(mMode.getFaceVerifyToken());
        NetHelper.findPwdToFacePay(recordKey, param, new BusinessCallback<LocalRetrievePwdGuidePayResponse, ControlInfo>() {
            @Override
            @MainThread
            public void showLoading() {
                mView.showProgress();
            }

            @Override
            @MainThread
            public void dismissLoading() {
                mView.dismissProgress();
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable LocalRetrievePwdGuidePayResponse response, @Nullable String message,
                                  @Nullable ControlInfo control) {
                if (response == null || response.getUrl() == null) {
                    BuryManager.getEllaRia().e("RETRIEVEPWDGUIDESETPRESENTER_ERROR", TAG + " onSetPassword() onSuccess() 数据错误");
                    onFinish();
                    return;
                }
                // The pay finishes once the user is back from the retrieve page.
                ((CounterActivity) mView.getBaseActivity()).openUrl(response.getUrl().getPwdUnionUrl(), false, new Runnable() {
                    @Override
                    public void run() {
                        onFinish();
                    }
                });
            }

            @Override
            @MainThread
            public void onFailure(int resultCode, @Nullable String errorCode, @Nullable String message,
                                  @Nullable ControlInfo control) {
                ToastUtil.showText(message);
                BuryManager.getEllaRia().e("RETRIEVEPWDGUIDESETPRESENTER_ERROR", TAG + " onSetPassword() onFailure() errorCode="
                        + errorCode + " message=" + message);
            }

            @Override
            @MainThread
            public void onException(@NonNull String message, @NonNull Throwable throwable) {
                ToastUtil.showText(message);
            }
        });
    }

    @Override
    public void onFinish() {
        if (mMode.getPayResponse() == null) {
            BuryManager.getEllaRia().e("RETRIEVEPWDGUIDESETPRESENTER_ERROR", TAG + " onFinish() payResponse == null");
            return;
        }
        ((CounterActivity) mView.getBaseActivity()).finishPay(mMode.getPayResponse());
    }
}
