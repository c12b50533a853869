/*
 * A fragment implements the birthday-check view: it inflates the layout, wires the birthday input
 * to a custom keyboard, and passes sure-button and close taps to click tracking and then to the
 * presenter or back navigation. Views are looked up only in initTitleBar and initView, so most
 * setters need initView to have run first. The presenter must be injected with setPresenter before
 * the view is created, because onViewCreated starts it only if present. The confirm control is a
 * circle animation driven through setAnimationLoading, setAnimationOk and setAnimationStop, and
 * its finish event is passed to the listener from setCircleFinishListenner.
 */
package com.talrinor.payment.quanotor.counter.ui.paycheckbirthday;

import android.graphics.Color;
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
import com.talrinor.payment.quanotor.core.ui.BaseNoHistoryFragment;
import com.talrinor.payment.quanotor.util.payloading.SmallCircleView;
import com.talrinor.payment.quanotor.util.payloading.interf.CircleListener;
import com.talrinor.payment.quanotor.util.payloading.interf.IJdPayCircleListener;
import com.talrinor.payment.quanotor.widget.JPButton;
import com.talrinor.payment.quanotor.widget.input.CPBirthDayInput;
import com.talrinor.payment.quanotor.widget.keyboard.KeyboardCallback;
import com.talrinor.payment.quanotor.widget.keyboard.KeyboardContainer;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

public class PayCheckBirthdayFragment extends BaseNoHistoryFragment implements PayCheckBirthdayContract.View {
    private View mView;
    private CPTitleBar mTitleBar;
    private SmallCircleView mSureImage;
    private TextView mSureTv;
    private JPButton mSureButton;
    private TextView mTextTip;

    private TextView mBottomBrand;
    private KeyboardContainer mKeyBoard;
    private CPBirthDayInput mEditBirthday;

    /**
     * Receives the circle animation's finish event; set by the presenter through
     * setCircleFinishListenner.
     */
    private IJdPayCircleListener finishListenner;
    private PayCheckBirthdayContract.Presenter mPresenter;

    /**
     * The constructor is private, so instances come only from this factory, which passes the
     * sequence, host activity and alive flag to the base fragment.
     */
    public static PayCheckBirthdayFragment create(int sequence, @NonNull BaseActivity activity, boolean isAlive) {
        return new PayCheckBirthdayFragment(sequence, activity, isAlive);
    }

    private PayCheckBirthdayFragment(int sequence, @NonNull BaseActivity activity, boolean isAlive) {
        super(sequence, activity, isAlive);
    }

    /**
     * The null check lets this run before initView has looked up the input, in which case it does
     * nothing.
     */
    public void clearBirthday() {
        if (mEditBirthday != null) {
            mEditBirthday.setText("");
        }
    }

    @Override
    public String getBirthday() {
        // Depends on initView having assigned mEditBirthday.
        return mEditBirthday.getText();
    }

    @Override
    public void initTitleBar() {
        mTitleBar = mView.findViewById(R.id.cp_cashdesk_pay_titlebar);
        mTitleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        mTitleBar.getTitleLeftImg().setImageUrl("", R.drawable.jpsdk_icon_close);
        mTitleBar.getTitleLayout().setBackgroundColor(Color.TRANSPARENT);
        // The left icon acts as the close button and goes through the same back handling as a
        // system back press.
        mTitleBar.getTitleLeftImg().setOnClickListener(mBackOnClickListener);
        mTitleBar.setTitleTxtSize(20.0F);
        mTitleBar.getTitleTxt().setText(getBaseActivity().getResources().getString(R.string.jdpay_check_birthday_title));
        mTitleBar.getTitleRightImg().setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        mBottomBrand = mView.findViewById(R.id.bottom_brand);
        mSureButton = mView.findViewById(R.id.cp_cashdesk_per_sure_button);
        mSureImage = mView.findViewById(R.id.cp_cashdesk_per_sure_image);
        mSureImage.setDrawableResId(R.drawable.jdpay_go_pay_default);
        mSureTv = mView.findViewById(R.id.cp_cashdesk_per_sure_tv);
        mSureTv.setText(R.string.jdpay_go_pay);
        mTextTip = mView.findViewById(R.id.cp_cashdesk_check_birthday_common_tip);
        mEditBirthday = mView.findViewById(R.id.cp_cashdesk_per_input_et);
        mKeyBoard = mView.findViewById(R.id.cp_cashdesk_per_input_keyboard);

        // The input is bound to the keyboard before the callback is set, so key presses reach the
        // field and a finish key can submit.
        mEditBirthday.bindKeyboard(mKeyBoard);
        mKeyBoard.setKeyboardCallback(new KeyboardCallback() {
            @Override
            public void onKeyFinish() {
                // A finish key acts as a tap on the sure button, so tracking and the presenter
                // call run the same way, but only while the button is enabled.
                if (mSureButton != null && mSureButton.isEnabled()) {
                    mSureButton.performClick();
                }
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onHide() {
            }
        });
        // The keyboard opens at once, so the user can type without tapping the field.
        mEditBirthday.showKeyboard();

        if (mSureButton != null) {
            // The button observes the birthday input, which links its state to what is typed.
            mSureButton.observer(mEditBirthday);
        }
        // When the circle animation finishes, mCircleListener passes the event on to
        // finishListenner.
        mSureImage.setCircleListener(mCircleListener);

        if (mSureButton != null) {
            mSureButton.setOnClickListener(mPayClick);
        }
    }

    /**
     * Hides the keyboard first if it is showing.
     */
    @Override
    protected boolean onBackPressed() {
        // A back press first closes an open keyboard and is consumed; a second press goes to the
        // base class.
        if (mKeyBoard != null && mKeyBoard.isShow()) {
            mKeyBoard.hide();
            return true;
        }
        return super.onBackPressed();
    }

    private final View.OnClickListener mPayClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BuryManager.getEllaRia().onClick("PAY_CHECK_BIRTHDAY_FRAGMENT_M_PAY_CLICK_ON_CLICK_C", PayCheckBirthdayFragment.class);
            // The presenter reads the birthday through getBirthday and handles the submit.
            mPresenter.onSureButtonClickListener();
        }
    };

    private final View.OnClickListener mBackOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            BuryManager.getEllaRia().onClick("PAY_CHECK_BIRTHDAY_FRAGMENT_M_BACK_ON_CLICK_LISTENER_ON_CLICK_C", PayCheckBirthdayFragment.class);
            pressBack();
        }
    };

    /**
     * Passes the finish as true to the listener the presenter set.
     */
    private CircleListener mCircleListener = new CircleListener() {
        @Override
        public void finish() {
            finishListenner.isFinished(true);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Records a page-open event once per fragment creation.
        BuryManager.getEllaRia().onPage("PAY_PAGE_PAY_CHECK_BIRTHDAY_OPEN", PayCheckBirthdayFragment.class);
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void aVoid) {
        // Not attached to the container here; the view is kept in mView because every later lookup
        // searches it.
        mView = inflater.inflate(R.layout.jdpay_cashier_check_birthday, container, false);

        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If setPresenter was not called before this point, start is skipped and the screen stays
        // uninitialised.
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    @Override
    public void setAnimationLoading() {
        //设置加载loading
        mSureImage.startAnimation();
        //设置加载中提示语
        mSureTv.setText(R.string.jdpay_logic_loading);
    }

    @Override
    public void setAnimationOk() {
        //设置加载完成
        mSureImage.completeAnimation();
        //设置加载完成提示语
        mSureTv.setText(R.string.jdpay_logic_loading_end);
    }

    @Override
    public void setAnimationStop() {
        mSureImage.stopAnimation();
        // Resets the label to the new-pay button text, not the go-pay text initView first shows.
        mSureTv.setText(R.string.jdpay_newpay_button);
    }

    @Override
    public void setBottomUrl(String url) {
        // A null or empty value leaves the bottom text unchanged; otherwise the string is shown as
        // plain text.
        if (mBottomBrand == null || TextUtils.isEmpty(url)) {
            return;
        }

        mBottomBrand.setText(url);
    }

    @Override
    public void setCircleFinishListenner(IJdPayCircleListener finishListenner) {
        this.finishListenner = finishListenner;
    }

    @Override
    public void setCommonTip(String commonTip) {
        // Needs initView to have looked up mTextTip.
        mTextTip.setText(commonTip);
    }

    @Override
    public void setPresenter(PayCheckBirthdayContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
