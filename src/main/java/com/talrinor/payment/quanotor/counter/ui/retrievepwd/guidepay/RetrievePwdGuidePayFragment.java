package com.talrinor.payment.quanotor.counter.ui.retrievepwd.guidepay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.dialog.PayNewErrorDialog;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

/**
 * The forgotten password's guide page after a passed face check: it pays this order by the face
 * check ({@link RetrievePwdGuidePayContract.Presenter#onNext()}) or leaves for the page that
 * retrieves the password.
 */
public class RetrievePwdGuidePayFragment extends CPFragment implements RetrievePwdGuidePayContract.View {

    private RetrievePwdGuidePayContract.Presenter mPresenter;
    private CPTitleBar mTitleBar;
    private CPImageView mLogo;
    private TextView mMainDesc;
    private TextView mSubDesc;
    private CPButton mSureBtn;
    private TextView mTemporarilyNot;

    public RetrievePwdGuidePayFragment(int recordKey, @NonNull BaseActivity baseActivity) {
        super(recordKey, baseActivity, false);
    }

    @Override
    public void setPresenter(RetrievePwdGuidePayContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                @Nullable Bundle savedInstanceState, @Nullable Void v) {
        View view = inflater.inflate(R.layout.jdpay_retrieve_pwd_guide_fragment, container, false);
        mTitleBar = view.findViewById(R.id.jdpay_retrieve_pwd_guide_title);
        mLogo = view.findViewById(R.id.jdpay_retrieve_pwd_guide_logo);
        mMainDesc = view.findViewById(R.id.jdpay_retrieve_pwd_guide_main_desc);
        mSubDesc = view.findViewById(R.id.jdpay_retrieve_pwd_guide_sub_desc);
        mSureBtn = view.findViewById(R.id.jdpay_retrieve_pwd_guide_sure);
        mTemporarilyNot = view.findViewById(R.id.jdpay_retrieve_pwd_guide_not);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    @Override
    protected boolean onBackPressed() {
        // While the pay is on its way the page stays.
        return mPresenter != null && !mPresenter.canBack();
    }

    @Override
    public void initView() {
        mTitleBar.getTitleLeftImg().setImageUrl("", R.drawable.paysdk_back_selector);
        mTitleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {
        mTitleBar.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pressBack();
            }
        });
        mSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuryManager.getEllaRia().onClick("RETRIEVE_PWD_GUIDE_PAY_SURE", RetrievePwdGuidePayFragment.class);
                mPresenter.onNext();
            }
        });
        mTemporarilyNot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuryManager.getEllaRia().onClick("RETRIEVE_PWD_GUIDE_PAY_NOT", RetrievePwdGuidePayFragment.class);
                mPresenter.onTemporarilyNotPay();
            }
        });
    }

    @Override
    public void setTitle(String title) {
        mTitleBar.getTitleTxt().setText(title);
    }

    @Override
    public void setLogo(String url) {
        mLogo.setImageUrl(url);
    }

    @Override
    public void setMainDesc(String desc) {
        mMainDesc.setText(desc);
    }

    @Override
    public void setSubDesc(String desc) {
        mSubDesc.setText(desc);
    }

    @Override
    public void setSureTxt(String text) {
        // An empty text keeps the button's own word.
        if (!TextUtils.isEmpty(text)) {
            mSureBtn.setText(text);
        }
    }

    @Override
    public void setTemporarilyNot(String text) {
        if (!TextUtils.isEmpty(text)) {
            mTemporarilyNot.setText(text);
        }
    }

    @Override
    public void setSureButtonEnabled(boolean enabled) {
        mSureBtn.setEnabled(enabled);
    }

    @Override
    public void startLoadingAnimation() {
        mPresenter.setCanBack(false);
        showProgress();
    }

    @Override
    public void stopLoadingAnimation(boolean success) {
        dismissProgress();
        mPresenter.setCanBack(true);
    }

    /**
     * The pay went through: the page goes on to setting a new password.
     */
    @Override
    public void startOkAnimation(LocalPayResponse response) {
        mPresenter.finishPay(response);
    }

    @Override
    public void showErrorDialog(String message, final LocalControlInfo control) {
        if (control == null || ListUtil.isEmpty(control.getControlList())) {
            ToastUtil.showText(message);
            return;
        }
        ((CounterActivity) getBaseActivity()).initDialogBury(control);
        PayNewErrorDialog dialog = new PayNewErrorDialog(recordKey, getBaseActivity());
        dialog.setControlListner(new PayNewErrorDialog.ControlListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onMainClick(LocalControlInfo.ErrorInfo errorInfo) {
                mPresenter.onErrorDialogMainClick(control, errorInfo);
            }
        });
        ((CounterActivity) getBaseActivity()).processErrorControl(message, control, dialog);
    }
}
