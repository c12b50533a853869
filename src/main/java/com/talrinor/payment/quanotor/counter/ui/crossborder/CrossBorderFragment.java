package com.talrinor.payment.quanotor.counter.ui.crossborder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

/**
 * The cross-border pay's real-name page: the account's name and certificate number (as the
 * config holds them, editable where the config lets them be), confirmed before the pay goes on.
 */
public class CrossBorderFragment extends CPFragment implements CrossBorderContract.View {

    private CrossBorderContract.Presenter mPresenter;
    private TextView mDesc;
    private EditText mName;
    private EditText mCertNum;

    private CrossBorderFragment(int recordKey, @NonNull BaseActivity baseActivity) {
        super(recordKey, baseActivity, true);
    }

    public static CrossBorderFragment create(int recordKey, @NonNull BaseActivity baseActivity) {
        return new CrossBorderFragment(recordKey, baseActivity);
    }

    @Override
    public void setPresenter(CrossBorderContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BuryManager.getEllaRia().onPage("PAY_PAGE_CROSS_BORDER_OPEN", CrossBorderFragment.class);
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void extra) {
        View view = inflater.inflate(R.layout.jdpay_cross_border_fragment, container, false);
        CPTitleBar titleBar = view.findViewById(R.id.jdpay_cross_border_title_bar);
        titleBar.getTitleTxt().setText(getString(R.string.jdpay_cross_border_title));
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        titleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_ic_title_back);
        titleBar.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pressBack();
            }
        });
        mDesc = view.findViewById(R.id.jdpay_cross_border_desc);
        mName = view.findViewById(R.id.jdpay_cross_border_name);
        mCertNum = view.findViewById(R.id.jdpay_cross_border_cert_num);
        CPButton confirm = view.findViewById(R.id.jdpay_cross_border_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuryManager.getEllaRia().onClick("CROSS_BORDER_FRAGMENT_CONFIRM_CLICK_C", CrossBorderFragment.class);
                if (mPresenter != null) {
                    mPresenter.onConfirm(mName.getText().toString().trim(), mCertNum.getText().toString().trim());
                }
            }
        });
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
        if (mPresenter != null) {
            mPresenter.onCancel();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void showRealNameInfo(String desc, String fullName, String certNum, boolean editName, boolean editCertNum) {
        if (!TextUtils.isEmpty(desc)) {
            mDesc.setText(desc);
        }
        mName.setText(fullName);
        mName.setEnabled(editName || TextUtils.isEmpty(fullName));
        mCertNum.setText(certNum);
        mCertNum.setEnabled(editCertNum || TextUtils.isEmpty(certNum));
    }

    @Override
    public void showError(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showText(message);
        }
    }
}
