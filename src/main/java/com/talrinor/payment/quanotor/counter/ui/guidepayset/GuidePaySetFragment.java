/*
 * Shows a screen that invites the user to set a preferred payment method, and forwards every user
 * action to the presenter. The layout is inflated in onCreateView, but widgets are looked up only
 * when the presenter's start runs from onResume; start calls initView, then initTitleBar,
 * initListener and the show methods. Each show method keeps the layout's own text when it gets an
 * empty string. Every widget call is guarded against a null field, so these calls do nothing
 * before initView. Back presses and the secondary button both go to the presenter's not-set path.
 */
package com.talrinor.payment.quanotor.counter.ui.guidepayset;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.BaseSettingFragment;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.DuplicateUtil;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

public class GuidePaySetFragment extends BaseSettingFragment implements GuidePaySetContract.View {

    private CPTitleBar mTitleBar;
    private CPImageView    mSetLogol;
    private TextView       mLeftDesc;
    private TextView       mCenterDesc;
    private TextView       mRightDesc;
    private TextView       mSubDesc;
    private ConstraintLayout mProtocolContent;
    private TextView       mProtocolTxt;
    private CPButton       mSureBtn;
    private TextView       mNotSetBtn;

    private View mView;

    private GuidePaySetContract.Presenter mPresenter;

    public GuidePaySetFragment(int hashCode, @NonNull BaseActivity activity) {
        super(hashCode, activity);
    }

    @Nullable
    @Override
    protected View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState,
            @Nullable Void aVoid) {
        // The root view is kept in mView because initView looks widgets up from it, so initView
        // must run after this method.
        mView = inflater.inflate(R.layout.activity_guide_pay_set, container, false);
        return mView;
    }

    /**
     * Back is always consumed by returning true, and it is handled like the not-set button, so the
     * presenter decides how the screen closes.
     */
    @Override
    protected boolean onBackPressed() {
        if (mPresenter != null) {
            mPresenter.onNotSetClick();
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter attaches itself through setPresenter, so onCreate reaches it only if that
        // has already happened.
        if (mPresenter != null) {
            mPresenter.onCreate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter's start runs on every resume, which looks the widgets up again and
        // reapplies the listeners and text.
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    @Override
    public void initListener() {
        // Both listeners stay unset if initView has not run, because the fields are still null.
        if (mSureBtn != null) {
            mSureBtn.setOnClickListener(mSureBtnClickListener);
        }
        if (mNotSetBtn != null) {
            mNotSetBtn.setOnClickListener(mNotSetBtnClickListener);
        }
    }

    @Override
    public void initTitleBar() {
        if (mTitleBar != null) {
            mTitleBar.setTitleTxtSize(20.0F);
            mTitleBar.setTitleBackground(1);
        }
    }

    /**
     * Only looks widgets up. It must come before initTitleBar and initListener, which skip any
     * field that is still null.
     */
    @Override
    public void initView() {
        mTitleBar = mView.findViewById(R.id.jdpay_session_title_bar);

        mSetLogol = mView.findViewById(R.id.pay_logo);

        mLeftDesc = mView.findViewById(R.id.left_desc);
        mCenterDesc = mView.findViewById(R.id.center_desc);
        mRightDesc = mView.findViewById(R.id.right_desc);

        mSubDesc = mView.findViewById(R.id.sub_desc);
        mProtocolContent = mView.findViewById(R.id.information_area_protocol_content);

        mProtocolTxt = mView.findViewById(R.id.information_area_protocol);

        mSureBtn = mView.findViewById(R.id.set_guide);
        mNotSetBtn = mView.findViewById(R.id.not_set);
    }

    private View.OnClickListener mSureBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // A new DuplicateUtil is built for each click, and its isDuplicate result decides
            // whether the click is dropped; the not-set button uses the same guard.
            if (new DuplicateUtil().isDuplicate()) {
                return;
            }

            if (mPresenter != null) {
                mPresenter.onSetButtonClick();
            }
        }
    };
    private View.OnClickListener mNotSetBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (new DuplicateUtil().isDuplicate()) {
                return;
            }

            if (mPresenter != null) {
                mPresenter.onNotSetClick();
            }
        }
    };

    @Override
    public void setTitleTxt(String txt) {
        // The title changes only when the bar exposes its text view and the new text is not empty.
        if (mTitleBar != null && mTitleBar.getTitleTxt() != null && !TextUtils.isEmpty(txt)) {
            mTitleBar.getTitleTxt().setText(txt);
        }
    }

    @Override
    public void showLogo(String logoUrl) {
        if (mSetLogol != null && !TextUtils.isEmpty(logoUrl)) {
            mSetLogol.setImageUrl(logoUrl);
        }
    }

    @Override
    public void showMainDesc(String leftDesc, String centerDesc, String rightDesc) {
        // Each of the three parts is set on its own, so the presenter can pass empty strings to
        // keep the layout's center and right texts.
        if (mLeftDesc != null && !TextUtils.isEmpty(leftDesc)) {
            mLeftDesc.setText(leftDesc);
        }

        if (mCenterDesc != null && !TextUtils.isEmpty(centerDesc)) {
            mCenterDesc.setText(centerDesc);
        }

        if (mRightDesc != null && !TextUtils.isEmpty(rightDesc)) {
            mRightDesc.setText(rightDesc);
        }
    }

    @Override
    public void showSubDesc(String desc) {
        if (mSubDesc != null && !TextUtils.isEmpty(desc)) {
            mSubDesc.setText(desc);
        }
    }

    @Override
    public void showProtocolDescription(String code, String url) {
        if (mProtocolContent != null && mProtocolTxt != null) {

            // Despite the names, the first argument becomes the link text and the second is the
            // page opened on tap. If either is empty, the whole protocol area is hidden and an
            // error event records both values.
            if (TextUtils.isEmpty(code) || TextUtils.isEmpty(url)) {
                mProtocolContent.setVisibility(View.GONE);
                BuryManager.getEllaRia().e("GUIDE_PAY_SET_FRAGMENT_ERROR", " showProtocolDescription() TextUtils.isEmpty(description) || TextUtils.isEmpty(protocolUrl) description" + code +" protocolUrl"+url);
                return;
            }

            mProtocolContent.setVisibility(View.VISIBLE);

            mProtocolTxt.setText(code);

            // The click casts the host activity to CounterActivity to open the url, so this screen
            // expects to run inside that activity.
            mProtocolTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CounterActivity) getBaseActivity()).openUrl(url, false);
                }
            });
        }
    }


    @Override
    public void showSureButton(String txt) {
        if (mSureBtn != null && !TextUtils.isEmpty(txt)) {
            mSureBtn.setText(txt);
        }
    }

    @Override
    public void showNotSetButton(String txt) {
        if (mNotSetBtn != null && !TextUtils.isEmpty(txt)) {
            mNotSetBtn.setText(txt);
        }
    }

    @Override
    public void setPresenter(GuidePaySetContract.Presenter presenter) {
        // A null presenter is ignored, and any presenter already set is kept.
        if (presenter != null) {
            mPresenter = presenter;
        }
    }

}
