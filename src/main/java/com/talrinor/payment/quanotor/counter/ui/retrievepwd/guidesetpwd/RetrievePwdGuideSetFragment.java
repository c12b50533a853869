package com.talrinor.payment.quanotor.counter.ui.retrievepwd.guidesetpwd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

/**
 * The forgotten password's guide page after the order is paid by face: it leads on to setting a
 * new password, or finishes the pay.
 */
public class RetrievePwdGuideSetFragment extends CPFragment implements RetrievePwdGuideSetContract.View {

    private RetrievePwdGuideSetContract.Presenter mPresenter;
    private CPTitleBar mTitleBar;
    private CPImageView mLogo;
    private TextView mMainDesc;
    private TextView mSubDesc;
    private CPButton mSureBtn;
    private TextView mTemporarilyNot;

    public RetrievePwdGuideSetFragment(int recordKey, @NonNull BaseActivity baseActivity) {
        super(recordKey, baseActivity, false);
    }

    @Override
    public void setPresenter(RetrievePwdGuideSetContract.Presenter presenter) {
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
        initView();
        initListener();
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    @Override
    protected void onFinalBackPressed() {
        // The order is paid: leaving the page finishes the pay.
        mPresenter.onFinish();
    }

    private void initView() {
        mTitleBar.getTitleLeftImg().setImageUrl("", R.drawable.paysdk_back_selector);
        mTitleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
    }

    private void initListener() {
        mTitleBar.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pressBack();
            }
        });
        mSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuryManager.getEllaRia().onClick("RETRIEVE_PWD_GUIDE_SET_SURE", RetrievePwdGuideSetFragment.class);
                mPresenter.onSetPassword();
            }
        });
        mTemporarilyNot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuryManager.getEllaRia().onClick("RETRIEVE_PWD_GUIDE_SET_NOT", RetrievePwdGuideSetFragment.class);
                mPresenter.onFinish();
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
}
