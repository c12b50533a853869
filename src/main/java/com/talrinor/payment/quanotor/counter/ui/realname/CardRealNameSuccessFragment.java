/*
 * Shows the real-name success screen as the view half of its contract. The layout is inflated in
 * onCreateView, but widgets are only looked up when the presenter calls
 * showCardRealNameSuccessView during start. Each onResume calls start again, so the screen is
 * rebuilt every time it returns to the foreground. The back key, the title's right button and the
 * next button all end in the presenter's onBackCardRealNameSuccess. onResume and onPause also send
 * paired start and end tracking events.
 */
package com.talrinor.payment.quanotor.counter.ui.realname;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.CPTextView;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

public class CardRealNameSuccessFragment extends CPFragment implements CardRealNameSuccessContract.View {

    private CardRealNameSuccessContract.Presenter mPresenter;
    private View mView;
    private CPTitleBar mRealNameTitle;
    private CPTextView mRealNameTipsTxt;
    private CPTextView mRealNameAuthTxt;
    private TextView mBottomBrand;
    private CPButton mBtnNext;

    /**
     * Instances are built only through create.
     */
    private CardRealNameSuccessFragment(int id, @NonNull BaseActivity activity) {
        super(id, activity, true);
    }

    public static CardRealNameSuccessFragment create(int id, @NonNull BaseActivity activity) {
        return new CardRealNameSuccessFragment(id, activity);
    }

    @Override
    public void hiddenRealNameData(){
        mRealNameAuthTxt.setVisibility(View.GONE);
    }

    @Override
    public void hiddenRealNameTips(){
        mRealNameTipsTxt.setVisibility(View.GONE);
    }

    @Override
    public void initCardRealNameSuccessTitle() {
        // Hides the title's left image and shows a right text button, so the right button replaces
        // the usual left-side control as the way out.
        mRealNameTitle.getTitleTxt().setText(getBaseActivity().getResources().getString(2131822705));
        mRealNameTitle.getTitleLeftImg().setVisibility(View.GONE);
        mRealNameTitle.getTitleRightBtn().setVisibility(View.VISIBLE);
        mRealNameTitle.getTitleRightBtn().setText(getBaseActivity().getResources().getString(2131822049));
        mRealNameTitle.getTitleRightBtn().setTextColor(ResourcesCompat.getColor(getBaseActivity().getResources(),
                2131101304, getBaseActivity().getTheme()));
    }

    @Override
    protected boolean onBackPressed() {
        // Back is consumed even when no presenter is set, so the key then does nothing.
        if (mPresenter != null) {
            mPresenter.onBackCardRealNameSuccess();
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BuryManager.getEllaRia().onPage("PAY_PAGE_CARD_REAL_NAME_SUCCESS_OPEN",CardRealNameSuccessFragment.class);
    }

    @androidx.annotation.Nullable
    @Override
    protected android.view.View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                             @Nullable Bundle savedInstanceState, @androidx.annotation.Nullable Void parameter) {
        // Only inflates; the widget fields stay null until showCardRealNameSuccessView runs.
        mView = inflater.inflate(2131494261, container, false);

        return mView;
    }

    @Override
    public void onPause() {
        super.onPause();
        BuryWrapper.onEvent("NEW_CARD_REAL_NAME_OK_END");
    }

    @Override
    public void onResume() {
        super.onResume();
        BuryWrapper.onEvent("NEW_CARD_REAL_NAME_OK_START");
        if(mPresenter != null) {
            // Runs the presenter's full render on every resume, not just the first, including
            // re-attaching listeners.
            mPresenter.start();
        }
    }

    @Override
    public void showButtonTextIKown(){
        mBtnNext.setText(getBaseActivity().getResources().getString(2131822731));
    }

    @Override
    public void showCardRealNameSuccessView() {
        // Must run before any other view method, since they use these fields without null checks,
        // except showPayBottomDesc.
        mBottomBrand = mView.findViewById(2131299679);
        mRealNameTitle = mView.findViewById(2131300328);
        mRealNameTipsTxt = mView.findViewById(2131300171);
        mRealNameAuthTxt = mView.findViewById(2131300170);
        mBtnNext = mView.findViewById(2131300327);
        // The two listener fields are already set by construction, so attaching them here never
        // passes null.
        mRealNameTitle.getTitleRightBtn().setOnClickListener(onClickTitleRight);
        mBtnNext.setOnClickListener(onClickNext);
    }

    @Override
    public void showPayBottomDesc(String newPayBottomDesc) {
        // Guarded because this can be reached before showCardRealNameSuccessView has looked the
        // widget up.
        if (mBottomBrand != null) {
            mBottomBrand.setText(newPayBottomDesc);
        }
    }

    @Override
    public void showRealNameData(String authName,String authDesc) {
        // Description comes first and the name follows with no separator; for example, a
        // description "Name: " and a name "Li" show "Name: Li".
        mRealNameAuthTxt.setText(authDesc+authName);
        mRealNameAuthTxt.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRealNameTips(String payResultTitle) {
        mRealNameTipsTxt.setText(payResultTitle);
        mRealNameTipsTxt.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPresenter(CardRealNameSuccessContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Leaves through the same presenter call as the next button and back key; only the tracking
     * event name differs.
     */
    private View.OnClickListener onClickTitleRight = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mPresenter != null) {
                BuryManager.getEllaRia().onClick("CARD_REAL_NAME_SUCCESS_FRAGMENT_ON_CLICK_TITLE_RIGHT_ON_CLICK_C",
                        CardRealNameSuccessFragment.class);

                mPresenter.onBackCardRealNameSuccess();
            }
        }
    };

    /**
     * Taps are ignored, with no tracking event, while no presenter is set.
     */
    private View.OnClickListener onClickNext = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mPresenter != null) {
                BuryManager.getEllaRia().onClick("CARD_REAL_NAME_SUCCESS_FRAGMENT_NEXT_CLICK_C",
                        CardRealNameSuccessFragment.class);

                mPresenter.onBackCardRealNameSuccess();
            }
        }
    };

}
