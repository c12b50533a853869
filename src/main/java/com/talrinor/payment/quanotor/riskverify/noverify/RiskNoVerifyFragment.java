/*
 * Shows the risk prompt popup, applies the texts the presenter supplies, and forwards the user's
 * taps to it. onCreate notifies the presenter. onViewCreated binds the views, wires the listeners
 * and then calls start, so the texts land on views that already exist. The presenter must be set
 * through setPresenter before these lifecycle steps, or they silently do nothing. After
 * dismissPopup hides the card, a tap on the background leaves the page. Close and system back both
 * report onCloseListener.
 */
package com.talrinor.payment.quanotor.riskverify.noverify;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.riskverify.BaseRiskVerifyFragment;
import com.talrinor.payment.quanotor.util.DuplicateUtil;
import com.talrinor.payment.quanotor.util.FontUtil;

public class RiskNoVerifyFragment extends BaseRiskVerifyFragment implements RiskNoVerifyContract.View {

    private TextView mTitle;
    private TextView mPromptContent;
    private TextView mSureBtn;

    private ImageView mClose;
    private ConstraintLayout mPopLayout;
    private ConstraintLayout mPageView;

    private RiskNoVerifyContract.Presenter mPresenter;

    public RiskNoVerifyFragment(int recordKey, @NonNull BaseActivity activity, boolean isNoHistoryBgPage) {
        super(recordKey, activity, isNoHistoryBgPage);
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void data) {
        return inflater.inflate(R.layout.jdpay_fragment_risk_verify, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A presenter that has not yet been attached is skipped rather than called.
        if (mPresenter != null) {
            mPresenter.onCreate();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
        initListener();
        if (null != mPresenter) {
            mPresenter.start();
        }
    }

    private void initView(@NonNull View view) {

        mPageView = view.findViewById(R.id.risk_page_bg);
        mPopLayout = view.findViewById(R.id.risk_pop_layout);

        mClose = view.findViewById(R.id.risk_close);
        mTitle = view.findViewById(R.id.risk_title);
        mPromptContent = view.findViewById(R.id.risk_prompt_content);
        mSureBtn = view.findViewById(R.id.risk_sure_btn);

        FontUtil.applyMedium(mTitle, mSureBtn);

        // Uses the same entrance test as the presenter's backOrExitSdk. In entrance mode the
        // background is hidden from the start.
        if (!isNoHistoryBgPage() && isBelongToEntrance()) {
            hidePageBg(mPageView);
        }
    }

    private void initListener() {
        if (null != mPageView) {
            mPageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A background tap counts only after the popup is gone, which happens once a
                    // payment request has started. While the card shows, taps here are ignored.
                    if (mPopLayout != null && mPopLayout.getVisibility() == View.GONE) {
                        if (null != mPresenter) {
                            mPresenter.onPageViewListener();
                        }
                        pageBack();
                    }
                }
            });
        }

        if (null != mClose) {
            mClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mPresenter) {
                        mPresenter.onCloseListener();
                    }
                    pressBack();
                }
            });
        }

        if (null != mSureBtn) {
            mSureBtn.setOnClickListener(new View.OnClickListener() {
                // One DuplicateUtil per listener instance drops taps it reports as repeats, so a
                // quick double press cannot start two payments.
                final DuplicateUtil duplicateUtil = new DuplicateUtil();

                @Override
                public void onClick(View v) {
                    if (this.duplicateUtil.isDuplicate()) {
                        return;
                    }
                    if (null != mPresenter) {
                        mPresenter.onSureButtonListener();
                    }
                }
            });
        }
    }

    @Override
    protected boolean onBackPressed() {
        if (null != mPresenter) {
            mPresenter.onCloseListener();
        }
        // The presenter only logs the close. The base class decides whether the back press is
        // consumed.
        return super.onBackPressed();
    }

    @Override
    public void setTitle(String title) {
        if (mTitle != null) {
            if (TextUtils.isEmpty(title)) {
                // An empty or null title is replaced with the default string resource. The prompt
                // text has no such fallback.
                title = getBaseActivity().getResources().getString(R.string.jdpay_risk_no_verify_default_title);
            }
            this.mTitle.setText(title);
        }
    }

    @Override
    public void setVerifyPrompt(String prompt) {
        if (mPromptContent != null) {
            this.mPromptContent.setText(prompt);
        }
    }

    @Override
    public void setBtnTxt(String text) {
        if (mSureBtn != null) {
            if (TextUtils.isEmpty(text)) {
                text = getBaseActivity().getResources().getString(R.string.jdpay_risk_no_verify_default_btn);
            }
            this.mSureBtn.setText(text);
        }
    }


    /**
     * Hiding the popup layout is what enables the background-tap exit in initListener.
     */
    @Override
    public void dismissPopup() {
        if (mPopLayout != null) {
            mPopLayout.setVisibility(View.GONE);
        }

        if (mPageView != null) {
            hidePageBg(mPageView);
        }
    }

    @Override
    public void setPresenter(RiskNoVerifyContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public boolean isNoHistoryBgPage() {
        // Returns the flag the base class stores from the constructor argument.
        return isNoHistoryBgPage;
    }
}
