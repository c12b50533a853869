/*
 * Shows the face-check popup and forwards its events to the presenter given through setPresenter.
 * The presenter must be set before onCreate and onViewCreated run, because both call it only when
 * it is non-null. onViewCreated binds the views, wires the listeners and then calls start() to
 * fill in the text. The close button and system back report a close and go back. The confirm
 * button starts the face check, with repeat taps filtered. A page background tap closes the
 * fragment only after the popup is hidden and no face check is running.
 */
package com.talrinor.payment.quanotor.riskverify.face;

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

/**
 * 风控人脸验证弹框view层
 */
public class RiskFaceVerifyFragment extends BaseRiskVerifyFragment implements RiskFaceVerifyContract.View {

    private TextView mSureBtn;
    private ConstraintLayout mPageView;
    private ConstraintLayout mPopLayout;
    private ImageView mClose;
    private TextView mTitle;
    private TextView mPromptContent;
    /**
     * Null until setPresenter is called; every use in this class checks for null first.
     */
    private RiskFaceVerifyContract.Presenter mPresenter;

    public RiskFaceVerifyFragment(int recordKey, @NonNull BaseActivity activity, boolean isAffectPre) {
        super(recordKey, activity, isAffectPre);
    }

    // ------------------------------------------------------------- Private methods start
    private void initListener() {
        if (mPageView != null) {
            mPageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // A background tap counts only after dismissPopup has hidden the popup; while
                    // the popup is visible, the tap does nothing here.
                    if (mPopLayout != null && mPopLayout.getVisibility() == View.GONE && mPresenter != null) {
                        mPresenter.onPageViewListener();
                        if (!mPresenter.isFaceRunning()) {//人脸进行中不需要关闭弹框Fragment
                            pageBack();
                        }
                    }
                }
            });
        }
        if (mClose != null) {
            mClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (mPresenter != null) {
                        mPresenter.onCloseListener();
                    }
                    // Goes back even when no presenter is set.
                    pressBack();
                }
            });
        }
        if (mSureBtn != null) {
            mSureBtn.setOnClickListener(new View.OnClickListener() {
                // One DuplicateUtil per listener drops rapid repeat taps, so a second face check
                // is not started from one burst of taps.
                final DuplicateUtil duplicateUtil = new DuplicateUtil();

                @Override
                public void onClick(final View v) {
                    if (duplicateUtil.isDuplicate()) {
                        return;
                    }
                    if (mPresenter != null) {
                        mPresenter.onSureButtonListener();
                    }
                }
            });
        }
    }

    private void initView(@NonNull View view) {
        mPageView = view.findViewById(R.id.page_layout);
        mPopLayout = view.findViewById(R.id.pconstraintLayout);
        mClose = view.findViewById(R.id.img_close);
        mTitle = view.findViewById(R.id.title);
        mPromptContent = view.findViewById(R.id.verify_prompt);
        mSureBtn = view.findViewById(R.id.btn_sure);
        FontUtil.applyMedium(mTitle, mSureBtn);
        // The background is hidden at once when a background page exists and the page belongs to
        // the entrance; otherwise it is hidden only when dismissPopup runs.
        if (!isNoHistoryBgPage && isBelongToEntrance()) {//隐藏背景页
            hidePageBg(mPageView);
        }
    }

    // ------------------------------------------------------------- 接口方法实现 start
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
    public boolean isNoHistoryBgPage() {
        return isNoHistoryBgPage;
    }

    // ------------------------------------------------------------- dialogFragment继承的方法 start
    @Override
    protected boolean onBackPressed() {
        if (mPresenter != null) {
            mPresenter.onCloseListener();
        }
        // The close is logged first; the returned flag comes from the base class's back handling.
        return super.onBackPressed();
    }

    @Override
    public void onCancel() {
        // A face-check cancel goes back like the close button does, but logs no close event.
        pressBack();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mPresenter != null) {
            // Runs only if setPresenter was called before the fragment's onCreate.
            mPresenter.onCreate();
        }
    }

    @Override
    @Nullable
    protected android.view.View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState, @Nullable Void model) {
        return inflater.inflate(R.layout.risk_verify_face_pay_dialog, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NonNull android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
        if (mPresenter != null) {
            // start() runs after initView, so the title, prompt and button fields exist when the
            // presenter fills them.
            mPresenter.start();
        }
    }

    // ------------------------------------------------------------- baseview接口继承的方法 start
    @Override
    public void setBtnTxt(String btnMsg) {
        if (mSureBtn != null) {
            // Null or empty text falls back to the default button string.
            mSureBtn.setText(TextUtils.isEmpty(btnMsg) ? getBaseActivity().getResources().getString(R.string.jdpay_face_content) : btnMsg);
        }
    }

    @Override
    public void setTitle(String title) {
        if (mTitle != null) {
            mTitle.setText(TextUtils.isEmpty(title) ? getBaseActivity().getResources().getString(R.string.jdpay_risk_verify_face_pay_title) : title);
        }
    }

    @Override
    public void setVerifyPrompt(String riskDesc) {
        if (mPromptContent != null) {
            // Unlike the title and button, the prompt has no default; empty or null text is set as
            // is.
            mPromptContent.setText(riskDesc);
        }
    }

    @Override
    public void setPresenter(RiskFaceVerifyContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
