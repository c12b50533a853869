package com.talrinor.payment.quanotor.counter.ui.quicktocardselectcardtype;

import androidx.annotation.NonNull;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.GuideOpenFacePayContract;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.GuideOpenFacePayFragment;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.face.FaceManager;
import com.talrinor.payment.quanotor.net.bean.request.impl.QuickBindCardVerifyParam;
import com.talrinor.payment.quanotor.net.bean.response.impl.QuickBindCardVerifyResult;

/**
 * The quick bind card's face verify page: the face check of the server's verify answer, then
 * checkBindCardApi with the passed check's token.
 */
public class QuickBindCardFacePresenter implements GuideOpenFacePayContract.Presenter {

    private static final String TAG = "QuickBindCardFacePresenter";

    private final int recordKey;
    @NonNull
    private final GuideOpenFacePayContract.View mView;
    @NonNull
    private final QuickBindCardVerifyResult mVerifyResult;
    @NonNull
    private final PayData mPayData;

    public QuickBindCardFacePresenter(int recordKey, @NonNull GuideOpenFacePayContract.View view,
                                      @NonNull QuickBindCardVerifyResult verifyResult, @NonNull PayData payData) {
        this.recordKey = recordKey;
        mView = view;
        mVerifyResult = verifyResult;
        mPayData = payData;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        updateViewData();
    }

    @Override
    public void onCreate() {
        BuryManager.getEllaRia().onPage("PAY_PAGE_QUICK_BIND_CARD_VERIFY_FACE_OPEN", GuideOpenFacePayFragment.class);
    }

    @Override
    public void updateViewData() {
        mView.showTitleNoRightbtn(mView.getBaseActivity().getString(R.string.jdpay_risk_verify_face_pay_title));
        mView.showMainDesc(mView.getBaseActivity().getString(R.string.jdpay_quick_bind_card_face_desc));
        mView.showIdentityButton(mView.getBaseActivity().getString(R.string.jdpay_face_content));
        if (isPayBottomDescNonEmpty()) {
            mView.showBottomLogo(payBottomDesc());
        } else {
            mView.hideBottomLogo();
        }
    }

    @Override
    public void clickOnSetButton(boolean isOpenFaceSwitch) {
        FaceManager.getInstance().identity(mView.getBaseActivity(), mVerifyResult.getFaceBusinessId(),
                mVerifyResult.getFaceToken(), new FaceManager.FaceCallback() {
                    @Override
                    public void onSuccess(String token) {
                        QuickBindCardVerifyParam param = new QuickBindCardVerifyParam(recordKey);
                        param.copyFrom(mVerifyResult);
                        param.setFaceToken(token);
                        QuickBindCardVerifier.check(recordKey, mView, param, null);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg, String originMsg, String token) {
                        ToastUtil.showText(errorMsg);
                        BuryManager.getEllaRia().e("QUICK_BIND_CARD_VERIFY_FACE_ERR", TAG + " onFailure() errorCode=" + errorCode);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onNoPermission() {
                        ToastUtil.showText(mView.getBaseActivity().getString(R.string.jdpay_face_camera_no_permission));
                    }

                    @Override
                    public void onException(Throwable e) {
                        BuryManager.getEllaRia().onException("QUICK_BIND_CARD_VERIFY_FACE_EXCEPTION", TAG + " identity ", e);
                    }
                });
    }

    @Override
    public void guideOpenFacePay() {
    }

    @Override
    public boolean isPayBottomDescNonEmpty() {
        return mPayData.isPayBottomDescNonEmpty();
    }

    @Override
    public String payBottomDesc() {
        return isPayBottomDescNonEmpty() ? mPayData.getPayConfig().getNewBottomDesc() : null;
    }

    /**
     * Leaving the face check goes back to the card type page.
     */
    @Override
    public void onBackPressed() {
        mView.back();
    }

    @Override
    public void onErrorDialogMainClick(LocalControlInfo localControlInfo, LocalControlInfo.ErrorInfo errorInfo) {
    }

    @Override
    public void onNotSetClick() {
    }
}
