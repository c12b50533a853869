/*
 * A fragment shows the mobile-password guide and carries out its contract View. getInstance
 * records whether the full view is used; that flag picks the layout and the title styling.
 * onCreateView binds the widgets, and the presenter then fills them through the show methods,
 * which most of the time touch the widgets without a null check. Because of this, setPresenter
 * must come before onResume, where start() runs, and the show calls must come after onCreateView.
 * Each click logs analytics events, then either hands the choice to the presenter or opens a URL
 * through CounterActivity.
 */
package com.talrinor.payment.quanotor.counter.ui.guidtosetmobilepasswords;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

public class GuideToSetMobilePasswordFragment extends CPFragment implements GuideToSetMobilePasswordContract.View {

    /**
     * getInstance sets this right after construction. It decides which layout is inflated and
     * whether the title is restyled.
     */
    private boolean sIsUserFullView;

    /**
     * The constructor is private, so getInstance is the only way to build the fragment and set the
     * full-view flag.
     */
    private GuideToSetMobilePasswordFragment(int fragmentId, @NonNull BaseActivity activity) {
        super(fragmentId, activity, true);
    }

    public static GuideToSetMobilePasswordFragment getInstance(int fragmentId, @NonNull BaseActivity activity,
                                                               boolean isUserFullView) {

        GuideToSetMobilePasswordFragment fragment = new GuideToSetMobilePasswordFragment(fragmentId, activity);
        fragment.sIsUserFullView = isUserFullView;
        return fragment;
    }

    /**
     * The widgets stay null until onCreateView binds them. mBottomBrand is bound only for the
     * full-view layout, which is why the bottom-logo methods check it for null.
     */
    CPTitleBar mTitleBar;

    CPImageView mSetPwdLogoImageView;

    private CPButton mSetPasswordButton;

    private TextView mSetPasswordRemark;

    private TextView mSetPasswordDescription;

    private TextView mBottomBrand;

    private TextView mNotOpenTv;

    private LinearLayout mProtocolLayout;

    private TextView mProtocol;

    GuideToSetMobilePasswordContract.Presenter mPresenter;

    @Override
    public void showSetPwdLogoImageView(String logoUrl) {
        mSetPwdLogoImageView.setImageUrl(logoUrl);
    }

    @Override
    public void showTitleBar(String title, String subTitle) {
        mTitleBar.getTitleTxt().setText(title);
        // The title is restyled, to size 20.0f and background style 1, only when the screen is not
        // full-screen; the full-screen title keeps its layout defaults.
        if (!isFullScreen()) {
            mTitleBar.setTitleTxtSize(20.0f);
            mTitleBar.setTitleBackground(1);
        }
    }

    @Override
    public void showSetPasswordRemark(String remark) {
        mSetPasswordRemark.setText(remark);
    }

    @Override
    public void showSetPasswordDescription(String description, final String protocalURL) {
        // Shows the description and hides the protocol row. initSmallFreeDesc does the reverse, so
        // whichever of the two runs last decides which one is visible.
        mSetPasswordDescription.setVisibility(View.VISIBLE);
        mProtocolLayout.setVisibility(View.GONE);
        mSetPasswordDescription.setText(description);
        // The listener is always attached, but it does nothing when the URL is empty. Opening the
        // URL needs the host activity to be a CounterActivity.
        mSetPasswordDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(protocalURL)) {
                    BuryManager.getEllaRia().onClick("GUIDE_TO_SET_MOBILE_PASSWORD_FRAGMENT_PROTOCOL_CLICK_C", GuideToSetMobilePasswordFragment.class);
                    ((CounterActivity) getBaseActivity()).openUrl(protocalURL, false);
                }
            }
        });
        // The text is recolored only when a URL exists; with no URL it keeps the color from the
        // layout.
        if (!TextUtils.isEmpty(protocalURL)) {
            mSetPasswordDescription.setTextColor(getBaseActivity().getResources().getColor(2131101312));
        }
    }

    @Override
    public void showSetPasswordButton(String text, final String setType) {
        mSetPasswordButton.setText(text);
        // Clicks are ignored until a presenter is set. The click logs one event, passes setType to
        // the presenter, then logs a second event whose name depends on isSmallFreeGuide.
        mSetPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    BuryWrapper.onEvent("START_NO_PASSWORD4");
                    mPresenter.clickOnSetButton(setType);
                    if (mPresenter.isSmallFreeGuide()) {
                        BuryManager.getEllaRia().onClick("PAY_RECOMMEND_NOPOSSWORD_OPEN", GuideToSetMobilePasswordFragment.class, true);
                    } else {
                        BuryManager.getEllaRia().onClick("GUIDE_TO_SET_MOBILE_PASSWORD_FRAGMENT_SET_PASSWORD_CLICK_C", GuideToSetMobilePasswordFragment.class);
                    }
                }
            }
        });
    }

    @Override
    public void showNotSetButton(String text) {
        // If the not-open view is missing from the inflated layout, the whole method does nothing.
        // An empty text leaves the label from the layout in place.
        if (mNotOpenTv != null) {
            mNotOpenTv.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(text)) {
                mNotOpenTv.setText(text);
            }
            mNotOpenTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPresenter != null) {
                        BuryWrapper.onEvent("START_NO_PASSWORD2");
                        if (mPresenter.isSmallFreeGuide()) {
                            BuryManager.getEllaRia().onClick("PAY_PAYSET_NOPOSSWORD_NO_RECOMMEND", GuideToSetMobilePasswordFragment.class);
                        } else {
                            BuryManager.getEllaRia().onClick("GUIDE_TO_SET_MOBILE_PASSWORD_FRAGMENT_PASSWORD_NOT_SET_BUTTON_CLICK_C", GuideToSetMobilePasswordFragment.class);
                        }
                        mPresenter.onNotSetClick(false);
                    }
                }
            });
        }
    }

    @Override
    public void initSmallFreeDesc(String text, final String protocolUrl) {
        mSetPasswordDescription.setVisibility(View.GONE);
        // If either value is empty, the protocol row is hidden and both values go into an error
        // log.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(protocolUrl)) {
            mProtocolLayout.setVisibility(View.GONE);
            BuryManager.getEllaRia().e("GUIDE_TO_SET_MOBILE_PASSWORD_FRAGMENT_ERROR", " initSmallFreeDesc() TextUtils.isEmpty(protocol) || TextUtils.isEmpty(protocolUrl) protocol = " + text +
                    " protocolUrl = " + protocolUrl);
        } else {
            mProtocolLayout.setVisibility(View.VISIBLE);
            mProtocol.setText(text);
            mProtocol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CounterActivity) getBaseActivity()).openUrl(protocolUrl, false);
                }
            });
        }
    }

    @Override
    public void showBottomLogo(String bottomDesc) {
        // An empty bottomDesc leaves the brand text from the layout unchanged.
        if (mBottomBrand != null && !TextUtils.isEmpty(bottomDesc)) {
            mBottomBrand.setText(bottomDesc);
        }
    }

    @Override
    public void hideBottomLogo() {
        if (mBottomBrand != null) {
            mBottomBrand.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isFullScreen() {
        return sIsUserFullView;
    }

    @Override
    public void setPresenter(@NonNull GuideToSetMobilePasswordContract.Presenter presenter) {
        // A null presenter is ignored, and any earlier presenter stays in place.
        if (presenter != null) {
            this.mPresenter = presenter;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BuryManager.getEllaRia().onPage("PAY_PAGE_GUIDE_TO_SET_MOBILE_PASSWORD_OPEN", GuideToSetMobilePasswordFragment.class);
    }

    @Override
    protected boolean onBackPressed() {
        // A back press counts as declining, and the presenter gets true. The method returns true
        // on every path, so the press is consumed even when no presenter is set.
        if (mPresenter != null) {
            BuryManager.getEllaRia().onClick("PAY_RECOMMEND_NOPOSSWORD_NOTOPEN", GuideToSetMobilePasswordFragment.class);
            mPresenter.onNotSetClick(true);
        }
        return true;
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle initBundle,
                                @Nullable Void callbackParam) {
        View view;
        // Only the full-view layout binds mBottomBrand, so in the other layout the bottom-logo
        // methods do nothing.
        if (sIsUserFullView) {
            view = inflater.inflate(2131494353, container, false);
            mBottomBrand = (TextView) view.findViewById(R.id.cp_pay_mobile_password_bottom_brand);
        } else {
            view = inflater.inflate(2131494354, container, false);
        }
        mTitleBar = (CPTitleBar) view.findViewById(R.id.cp_pay_mobile_password_titlebar);
        mSetPasswordButton = (CPButton) view.findViewById(R.id.cp_pay_set_mobile_pwd);
        mSetPasswordRemark = (TextView) view.findViewById(R.id.cp_pay_mobile_password_remark_tv);
        mSetPasswordDescription = (TextView) view.findViewById(R.id.cp_pay_mobile_password_description_text);
        mSetPwdLogoImageView = (CPImageView) view.findViewById(R.id.cp_pay_mobile_password_logo);
        mNotOpenTv = (TextView) view.findViewById(R.id.cp_pay_epay_not_open);
        mProtocolLayout = (LinearLayout) view.findViewById(R.id.cp_pay_guide_to_set_pwd_protocol_layout);
        mProtocol = (TextView) view.findViewById(R.id.cp_pay_pop_protocol);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This START event pairs with the END event in onPause. start() runs on every resume, so
        // the presenter fills the view again each time the fragment returns.
        BuryWrapper.onEvent("START_NO_PASSWORD_START");
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BuryWrapper.onEvent("START_NO_PASSWORD_END");
    }

}
