/*
 * Coordinates the long-password check before a short password is set. start validates the pay
 * config and passes the modify-password URL to the view's initView. nextClick reads the password
 * from the view, sends it with the model's biz token key, clears the input when loading ends, and
 * on success opens the set-mobile-pay-password screen with its own presenter. Failures and
 * exceptions go to the view's showErrorDialog, whose control buttons come back through
 * controlBtnClick. The constructor registers this presenter with the view, so creating it is
 * enough to link the two.
 */
package com.talrinor.payment.quanotor.counter.ui.checklongpasswordbeforesetshort;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.setmobilepaypasswords.SetMobilePayPasswordFragment;
import com.talrinor.payment.quanotor.counter.ui.setmobilepaypasswords.SetMobilePayPasswordPresenter;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.VoidResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;

public class CheckLongPasswordBeforeSetShortPresenter implements CheckLongPasswordBeforeSetShortContract.Presenter {

    protected final CheckLongPasswordBeforeSetShortContract.View mView;
    protected final CheckLongPasswordBeforeSetShortModel mModel;
    protected final PayData mPayData;
    private final int recordKey;

    public CheckLongPasswordBeforeSetShortPresenter(int recordKey, CheckLongPasswordBeforeSetShortContract.View view, CheckLongPasswordBeforeSetShortModel model, PayData payData) {
        this.mView = view;
        this.recordKey = recordKey;
        this.mModel = model;
        this.mPayData = payData;
        view.setPresenter(this);
    }

    @Override
    public void controlBtnClick(LocalControlInfo controlInfo, LocalControlInfo.ErrorInfo errorInfo) {
        // Delegates the button action to the control info, passing pay info built with the default
        // pay channel from the same PayData.
        controlInfo.onButtonClick(recordKey, mView.getBaseFragment(), errorInfo, mPayData, CPPayInfo.getPayInfoWithDefaultPayChannel(mPayData));
    }

    @Override
    public void nextClick() {
        String pcPwd = mView.getLongPassword();
        // An empty result, from either input mode, means no request is sent and no loading is
        // shown.
        if (TextUtils.isEmpty(pcPwd)) {
            return;
        }
        // The biz token key is set only after the model's initData has returned true.
        NetHelper.checkJdLongPwd(recordKey, pcPwd, mModel.getBizTokenKey(), new BusinessCallback<VoidResultData, ControlInfo>() {
            @Override
            @MainThread
            public void dismissLoading() {
                mView.dismissProgress();
                // The input is cleared every time loading ends, so a failed check leaves an empty
                // field for a retry.
                mView.cleanPayPwdInput();
            }

            @Override
            @MainThread
            public void showLoading() {
                mView.showProgress();
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable VoidResultData stringVoidResultData, @Nullable String msg, @Nullable ControlInfo controlInfo) {
                //进入设置新密码界面，设置新密码
                SetMobilePayPasswordFragment setMobilePayPasswordFragment = SetMobilePayPasswordFragment.newInstance(recordKey, mView.getBaseActivity());
                // paySetInfo is read straight from PayData, not from the model. When it is null
                // the success is only logged and the user stays on this screen.
                LocalPayResponse.PaySetInfo paySetInfo = mPayData.getPayResponse().getPaySetInfo();
                if (null != paySetInfo) {
                    new SetMobilePayPasswordPresenter(recordKey, setMobilePayPasswordFragment, paySetInfo, mPayData);
                    setMobilePayPasswordFragment.start();
                } else {
                    BuryManager.getEllaRia().e("CHECK_LONG_PASSWORD_BEFORE_SET_SHORT_PRESENTER_NEXT_CLICK_ON_SUCCESS_E", "CheckLongPasswordBeforeSetShortPresenter nextClick onSuccess 82 paySetInfo=" + paySetInfo + " ");
                }
            }

            @Override
            @MainThread
            public void onFailure(int responseCode, @Nullable String code, @Nullable String msg, @Nullable ControlInfo controlInfo) {
                // Server control info is converted to LocalControlInfo; a result with no usable
                // control list ends up as a toast in the view.
                mView.showErrorDialog(msg, LocalControlInfo.from(controlInfo));
            }

            @Override
            @MainThread
            public void onException(@NonNull String msg, @NonNull Throwable e) {
                mView.showErrorDialog(msg, null);
            }
        });
    }

    @Override
    public void start() {
        // If any part of the config chain is missing, start only logs and returns, so initView is
        // never called and the screen stays unwired.
        if (mPayData == null || mPayData.getPayConfig() == null || mPayData.getPayConfig().getUrl() == null) {
            BuryManager.getEllaRia().e("CheckLongPasswordBeforeSetShortPresenter_start_ERROR", "CheckLongPasswordBeforeSetShortPresenter start 41 mPayData == null\n" +
                    "        || mPayData.getPayConfig() == null\n" +
                    "        || mPayData.getPayConfig().getUrl() == null");
            return;
        }
        String forgetUrl = mPayData.getPayConfig().getUrl().getModifyPcPwdUrl();
        mView.initView(forgetUrl);
    }
}
