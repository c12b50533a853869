package com.talrinor.payment.quanotor.counter.ui.guidefacepay;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.MethodMonitor;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.ServerGuideInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.face.FaceManager;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.GuideByServerUtil;
import com.talrinor.payment.quanotor.util.ListUtil;

/**
 * The BT quick pay's face check page (the pay with the account's card): the face check with the
 * quick pay answer's face business, token and request id, then the pay carries the check's token;
 * the server's answer guides the next page (SMS code, result).
 */
public class BtFaceVerifyPresenter implements GuideOpenFacePayContract.Presenter {

    protected final int recordKey;
    @NonNull
    protected final GuideOpenFacePayContract.View mView;
    @NonNull
    protected final VerifyFacePayMode mModel;
    @NonNull
    protected final PayData mPayData;

    public BtFaceVerifyPresenter(int recordKey, @NonNull GuideOpenFacePayContract.View view, @NonNull VerifyFacePayMode model) {
        this.recordKey = recordKey;
        this.mView = view;
        this.mModel = model;
        this.mPayData = model.getPayData();
        view.setPresenter(this);
    }

    @Override
    public void start() {
        updateViewData();
    }

    @Override
    public void onCreate() {
        BuryManager.getEllaRia().onPage("PAY_PAGE_BT_FACE_VERIFY_OPEN", GuideOpenFacePayFragment.class);
    }

    @Override
    public void updateViewData() {
        mView.showTitleNoRightbtn(mView.getBaseActivity().getString(R.string.jp_pay_open_face_pay_title_touch_back));
        mView.showMainDesc(mView.getBaseActivity().getString(R.string.jp_pay_open_face_pay_desc));
        mView.showIdentityButton(mView.getBaseActivity().getString(R.string.jp_pay_open_face_pay_open));
        if (RecordStore.getRecord(recordKey).isHideBrand()) {
            mView.hideBottomLogo();
        }
        if (isPayBottomDescNonEmpty()) {
            mView.showBottomLogo(payBottomDesc());
        }
    }

    @Override
    public boolean isPayBottomDescNonEmpty() {
        return mPayData.isPayBottomDescNonEmpty();
    }

    @Override
    public String payBottomDesc() {
        return isPayBottomDescNonEmpty() ? mPayData.getPayConfig().getNewBottomDesc() : null;
    }

    @Override
    public void clickOnSetButton(boolean isOpenFaceSwitch) {
        goIdentityFace();
    }

    @Override
    public void guideOpenFacePay() {
    }

    @Override
    public void onNotSetClick() {
    }

    @Override
    public void onBackPressed() {
        ((CounterActivity) mView.getBaseActivity()).payCancel();
    }

    @Override
    public void onErrorDialogMainClick(LocalControlInfo localControlInfo, LocalControlInfo.ErrorInfo cpControlInfo) {
        localControlInfo.onButtonClick(recordKey, mView.getBaseFragment(), cpControlInfo, mPayData, mModel.getPayInfo());
    }

    private void goIdentityFace() {
        final MethodMonitor monitor = MethodMonitor.obtain("METHOD_FACE_VERIFY");
        final String faceBusinessId = mModel.getFaceBusinessId();
        final String faceToken = mModel.getFaceToken();
        final String faceRequestId = mModel.getFaceRequestId();
        // the quick pay answer must carry all three, else nothing is checked
        if (faceBusinessId == null || faceToken == null || faceRequestId == null) {
            BuryManager.getEllaRia().e("BT_FACE_VERIFY_PRESENTER_E", getClass().getSimpleName() + " goIdentityFace() face data is null");
            return;
        }
        FaceManager.getInstance().identity(mView.getBaseActivity(), faceBusinessId, faceToken, new FaceManager.FaceCallback() {
            @Override
            public void onSuccess(String verifyToken) {
                monitor.onSuccess();
                payWithFace(faceBusinessId, verifyToken, faceRequestId);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, String originMsg, String token) {
                String msg = !TextUtils.isEmpty(errorMsg) ? errorMsg : !TextUtils.isEmpty(originMsg) ? originMsg
                        : mView.getBaseActivity().getString(R.string.jp_pay_face_identity_exception_text);
                ToastUtil.showText(msg);
                monitor.onFailure(errorCode, "");
            }

            @Override
            public void onCancel() {
                BuryManager.getEllaRia().onClick("PAY_FACE_PAGE_CLOSE", GuideOpenFacePayFragment.class);
            }

            @Override
            public void onNoPermission() {
                mView.exitFaceVerify();
            }

            @Override
            public void onException(Throwable e) {
                ToastUtil.showText(mView.getBaseActivity().getString(R.string.jp_pay_face_identity_exception_text));
                monitor.onError(e);
            }
        });
    }

    /**
     * Pays with the account's card (the quick pay answer's default card and token) and the face
     * check's token.
     */
    protected void payWithFace(String faceBusinessId, String faceVerifyToken, String faceRequestId) {
        CPPayInfo payInfo = mModel.getPayInfo();
        payInfo.setFaceBusinessId(faceBusinessId);
        payInfo.setFaceToken(faceVerifyToken);
        payInfo.setFaceRequestId(faceRequestId);
        payInfo.setBusinessTypeToPayParam(mPayData.getBusinessType());
        payInfo.setAddressInfo(mModel.getAddressInfo());
        payInfo.setBizMethodNoSplice(true);
        if (mModel.getBtFastResponse() != null && payInfo.getPayChannel() != null) {
            payInfo.getPayChannel().setToken(mModel.getBtFastResponse().getToken());
        }
        if (mModel.getDefaultCardInfo() != null) {
            payInfo.setCardInfo(mModel.getDefaultCardInfo().getCardInfo());
        }
        NetHelper.pay(recordKey, mView.getBaseActivity(), payInfo, payCallback(false));
    }

    @NonNull
    protected BusinessCallback<LocalPayResponse, ControlInfo> payCallback(final boolean isToBankCard) {
        return new BusinessCallback<LocalPayResponse, ControlInfo>() {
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
            public void onSuccess(@Nullable LocalPayResponse data, @Nullable String msg, @Nullable ControlInfo ctrl) {
                if (!mView.isAdded() || data == null) {
                    BuryManager.getEllaRia().w("BT_FACE_VERIFY_PRESENTER_E", getClass().getSimpleName() + " onSuccess() view gone or data null");
                    return;
                }
                if (mPayData.isGuideByServer()) {
                    mPayData.saveServerGuideInfo(data);
                    guideByServer(data, LocalControlInfo.from(ctrl), msg, isToBankCard);
                } else {
                    ((CounterActivity) mView.getBaseActivity()).finishPay(data);
                }
            }

            @Override
            @MainThread
            public void onSMS(@Nullable LocalPayResponse data, @Nullable String msg, @Nullable ControlInfo ctrl) {
                onSuccess(data, msg, ctrl);
            }

            @Override
            @MainThread
            public void onFailure(int resultCode, @Nullable String errorCode, @Nullable String msg, @Nullable ControlInfo ctrl) {
                BuryManager.getEllaRia().e("BT_FACE_VERIFY_PRESENTER_E", getClass().getSimpleName() + " pay onFailure errorCode=" + errorCode + " msg=" + msg);
                if (!mView.isAdded()) {
                    return;
                }
                LocalControlInfo localControlInfo = ctrl == null ? null : LocalControlInfo.from(ctrl);
                if (localControlInfo != null && !ListUtil.isEmpty(localControlInfo.getControlList())) {
                    mView.showErrorDialog(msg, localControlInfo);
                } else {
                    ToastUtil.showText(msg);
                }
                mPayData.setPayStatusFailNoErrorInfo();
            }

            @Override
            @MainThread
            public void onException(@NonNull String msg, @NonNull Throwable e) {
                ToastUtil.showText(msg);
                mPayData.setPayStatusFailNoErrorInfo();
            }
        };
    }

    private void guideByServer(@NonNull LocalPayResponse data, @Nullable LocalControlInfo ctrl, String msg, boolean isToBankCard) {
        final ServerGuideInfo serverGuideInfo = new ServerGuideInfo(mView.getBaseActivity());
        serverGuideInfo.setPayData(mPayData);
        serverGuideInfo.setErrorMessage(msg);
        serverGuideInfo.setNextStep(data.getNextStep());
        serverGuideInfo.setData(data);
        serverGuideInfo.setControlInfo(ctrl);
        serverGuideInfo.setFragment(mView.getBaseFragment());
        serverGuideInfo.setAddressInfo(mModel.getAddressInfo());
        serverGuideInfo.setExterBtQuick(true);
        serverGuideInfo.setExterBtQuickToBankCard(isToBankCard);
        GuideByServerUtil.toGuideFragment(recordKey, serverGuideInfo, mModel.getPayInfo());
    }
}
