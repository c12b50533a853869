package com.talrinor.payment.quanotor.payset.digitalcercheck;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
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

import java.util.List;

/**
 * The pay settings' digital certificate page: what the certificate is and the button that installs
 * it on this device.
 */
public class DigitalCertificationFragment extends CPFragment implements DigitalCertificationContract.View {

    private DigitalCertificationContract.Presenter mPresenter;
    private CPTitleBar mTitleBar;
    private CPImageView mLogo;
    private TextView mMainDesc;
    private TextView mSubTitle;
    private ListView mDescList;
    private CPButton mButton;

    public DigitalCertificationFragment(int recordKey, @NonNull BaseActivity baseActivity) {
        super(recordKey, baseActivity, false);
    }

    @Override
    public void setPresenter(DigitalCertificationContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                @Nullable Bundle savedInstanceState, @Nullable Void v) {
        View view = inflater.inflate(R.layout.jdpay_digital_certification_fragment, container, false);
        mTitleBar = view.findViewById(R.id.jdpay_digital_check_title);
        mLogo = view.findViewById(R.id.jdpay_digital_check_logo);
        mMainDesc = view.findViewById(R.id.jdpay_digital_check_main_desc);
        mSubTitle = view.findViewById(R.id.jdpay_digital_check_sub_title);
        mDescList = view.findViewById(R.id.jdpay_digital_check_describe_list);
        mButton = view.findViewById(R.id.jdpay_digital_check_button);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleBar.getTitleLeftImg().setImageUrl("", R.drawable.paysdk_back_selector);
        mTitleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        mTitleBar.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pressBack();
            }
        });
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuryManager.getEllaRia().onClick("PAY_SET_DIGITAL_CERT_INSTALL", DigitalCertificationFragment.class);
                mPresenter.onInstallClick();
            }
        });
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    @Override
    public void showTitle(String title) {
        mTitleBar.getTitleTxt().setText(title);
    }

    @Override
    public void showLogo(String url) {
        mLogo.setImageUrl(url);
    }

    @Override
    public void showMainDesc(String desc) {
        mMainDesc.setText(desc);
    }

    @Override
    public void showSubDesc(String title, List<String> lines) {
        mSubTitle.setText(title);
        mDescList.setAdapter(new DigitalDescribeAdapter(getBaseActivity(), lines));
    }

    @Override
    public void showButtonText(String text) {
        // An empty text keeps the button's own word.
        if (!TextUtils.isEmpty(text)) {
            mButton.setText(text);
        }
    }
}
