/*
 * Runs the view side of an SMS-code payment page that can also show links to payment protocols.
 * The presenter is injected through setPresenter, and the fragment's lifecycle hooks forward to
 * it. The presenter then drives this view through the contract methods to set texts, toggle the
 * confirm button and play the confirm animation. User actions are debounced with DuplicateUtil and
 * handed back to the presenter. initView reads the inflated mView, so it has to run after
 * onCreateView; initListener and most setters then need the views it binds. startLoadingAnimation
 * blocks back handling in the presenter until stopLoadingAnimation runs, or until the circle
 * listener set by startOkAnimation finishes the payment.
 */
package com.talrinor.payment.quanotor.counter.ui.sms.protocolsms;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.DuplicateUtil;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.util.payloading.SmallCircleView;
import com.talrinor.payment.quanotor.util.payloading.interf.CircleListener;
import com.talrinor.payment.quanotor.util.payloading.interf.IJdPayCircleListener;
import com.talrinor.payment.quanotor.widget.CPSmsCheckCode;
import com.talrinor.payment.quanotor.widget.JPButton;
import com.talrinor.payment.quanotor.widget.dialog.PayNewErrorDialog;
import com.talrinor.payment.quanotor.widget.keyboard.KeyboardCallback;
import com.talrinor.payment.quanotor.widget.keyboard.KeyboardContainer;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

import java.util.List;

public class PayProtocolSMSFragment extends CPFragment implements PayProtocolSMSContract.View {

    /**
     * Root view inflated in onCreateView. Every child view field is looked up from it in initView,
     * so all of them stay null until both have run.
     */
    private ViewGroup mView;
    //点击了这个固定的几块空白区域，关闭键盘
    private View.OnClickListener mEmptyContentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The keyboard is hidden only when it exists and is shown, so a tap on a blank area
            // with the keyboard already hidden does nothing.
            if (mKeyBoard != null && mKeyBoard.isShown()) {
                mKeyBoard.hide();
            }
        }
    };
    /**
     * Holds the dialog built by the most recent showErrorDialog call that had a non-empty control
     * list. Each such call replaces it.
     */
    private PayNewErrorDialog errorDialog;
    /**
     * 倒计时结束点击重新获取，重发短信，重计时
     */
    private View.OnClickListener mReSendSmsListener = new View.OnClickListener() {
        /**
         * Called when a view has been clicked
         *
         * @param v The view that was clicked.
         */
        @Override
        public void onClick(View v) {
            // A new DuplicateUtil is created on every click. When isDuplicate returns true the
            // click is dropped, so a rapid second tap does not ask the presenter to resend.
            if (new DuplicateUtil().isDuplicate()) {
                return;
            }
            if (mPresenter != null) {
                mPresenter.onReSendSmsListener();
            }
        }
    };
    /**
     * Stays true until the first text change, so presenter.onInput and the HALF_MESSAGE3 event
     * fire at most once per fragment instance. Nothing here sets it back to true.
     */
    private boolean isFristMessage = true;
    /**
     * 首次输入的监听
     */
    private TextWatcher mSmsCheckCodeTexChangedListener = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isFristMessage) {
                if (mPresenter != null) {
                    mPresenter.onInput();
                }
                BuryWrapper.onEvent("HALF_MESSAGE3");
                isFristMessage = false;
            }
        }
    };
    /**
     * 输入键盘的监听器,只监听确定
     */
    private KeyboardCallback mKeyboardCallback = new KeyboardCallback() {
        @Override
        public void onShow() {

        }

        @Override
        public void onHide() {

        }

        @Override
        public void onKeyFinish() {//键盘点击确定事件
            // The keyboard's confirm key clicks the button only while it is enabled. It therefore
            // cannot get past the disabled state set through setSureButtonDisabled.
            if (mSureButton != null && mSureButton.isEnabled()) {
                mSureButton.performClick();
            }
        }
    };
    /**
     * Registered on mSureImg in initListener and called when the circle animation finishes. It
     * passes the signal on to whatever listener startOkAnimation installed.
     */
    private CircleListener mSureImgCircleListener = new CircleListener() {
        @Override
        public void finish() {
            // mFinishListener is null until setCircleFinishListener runs; a finish signal before
            // that has no effect.
            if (mFinishListener != null) {
                mFinishListener.isFinished(true);
            }
        }
    };
    private View.OnClickListener mSureBtnListener = new View.OnClickListener() {
        /**
         * Called when a view has been clicked
         *
         * @param v The view that was clicked.
         */
        @Override
        public void onClick(View v) {
            if (new DuplicateUtil().isDuplicate()) {
                return;
            }
            if (mPresenter != null) {
                mPresenter.onSureButtonListener();
            }
        }
    };
    //动画完成的监听
    private IJdPayCircleListener mFinishListener;
    /**
     * Link color resolved in onCreate with the activity theme. OnProtocolClick paints every
     * protocol name with it.
     */
    private int colorProtocol;
    private LinearLayout mContentView;
    private CPTitleBar mTitleBar;
    private ConstraintLayout mContentBg;
    private TextView mBottomBrand;//底部商标文字
    private TextView mShouldPayDesc;//应付
    private TextView mRealPayDesc;//实付
    private TextView mSmsCodeTip;//短信验证码提示
    private CPSmsCheckCode mSmsCheckCode;//短信验证码输入框，倒计时
    private TextView mSmsUsePwdTv;//使用支付密码进行支付
    private TextView mNotReceiveCodeTv;//收不到验证码
    private JPButton mSureButton;//确定按钮
    private TextView mSureTv;
    private SmallCircleView mSureImg;
    private ConstraintLayout mProtocolLayout;//协议的布局
    private TextView mProtocol;//协议文字
    private KeyboardContainer mKeyBoard;//自定义键盘
    private PayProtocolSMSContract.Presenter mPresenter;

    /**
     * recordKey goes to the base fragment, and showErrorDialog later reads the inherited recordKey
     * when it builds the error dialog.
     */
    public PayProtocolSMSFragment(int recordKey, @NonNull final BaseActivity activity,
                                  boolean hasKeyboard) {
        super(recordKey, activity, hasKeyboard);
    }

    @Override
    public void clearSMSInput() {
        if (mSmsCheckCode != null) {
            mSmsCheckCode.setCheckCode("");
        }
    }

    @Override
    public String getCheckCode() {
        // Returns an empty string instead of null while the widget is unbound, so callers can test
        // for emptiness without a null check.
        if (mSmsCheckCode != null) {
            return mSmsCheckCode.getCheckCode();
        } else {
            return "";
        }
    }

    @Override
    public int getPageHeight() {
        // Yields 0 before initView has bound the content view. getHeight also gives 0 until the
        // view has been laid out.
        if (mContentView == null) {
            return 0;
        }
        return mContentView.getHeight();
    }

    @Override
    public boolean hasKeyBoard() {
        // Reports whether initView found a keyboard view, not whether the keyboard is currently
        // visible.
        return mKeyBoard != null;
    }

    @Override
    public void hideBottomLogo() {
        if (mBottomBrand != null) {
            mBottomBrand.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideCustomKeyboard() {
        if (mKeyBoard != null) {
            mKeyBoard.hide();
        }
    }

    @Override
    public void hideProcotol() {
        if (mProtocolLayout != null) {
            mProtocolLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void hidePwdPay() {
        if (mSmsUsePwdTv != null) {
            mSmsUsePwdTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void initCommonTips(String tip) {
        // Hides the widget's own tip and makes the input visible before the shared tip text below
        // it is replaced.
        if (mSmsCheckCode != null) {
            mSmsCheckCode.hideSmsTip();
            mSmsCheckCode.setVisibility(View.VISIBLE);
        }
        if (mSmsCodeTip != null) {
            mSmsCodeTip.setText(tip);
        }
    }

    @Override
    public void initListener() {
        // Each registration is guarded, so a view missing from the layout is skipped instead of
        // failing. Call this after initView, or every guard is false and nothing is wired.
        if (mContentBg != null) {
            mContentBg.setOnClickListener(mEmptyContentListener);
        }

        if (mTitleBar != null && mTitleBar.getTitleLayout() != null) {
            mTitleBar.getTitleLayout().setOnClickListener(mEmptyContentListener);
        }
        //返回按钮
        if (mTitleBar != null && mTitleBar.getTitleLeftImg() != null) {
            mTitleBar.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the back click first, then hands the navigation to the base fragment's
                    // pressBack.
                    BuryManager.getEllaRia().onClick("PAY_PROTOCOL_SMS_FRAGMENT_BACK_CLICK_C", PayProtocolSMSFragment.class);
                    pressBack();
                }
            });
        }
        //短信验证码
        if (mSmsCheckCode != null) {
            // The click listener sits on the whole check-code widget and is the resend path. Its
            // handler is debounced and ends in presenter.onReSendSmsListener.
            mSmsCheckCode.setOnClickListener(mReSendSmsListener);
        }
        if (mSmsCheckCode != null && mSmsCheckCode.getCheckCodeEdit() != null) {
            // Adds the watcher that reports the first typed character once. The button's observer
            // set in initView watches the same edit.
            mSmsCheckCode.getCheckCodeEdit().addEditTextChangedListener(mSmsCheckCodeTexChangedListener);
        }
        //自定义输入键盘
        if (mKeyBoard != null) {
            mKeyBoard.setKeyboardCallback(mKeyboardCallback);
        }
        //确定按钮上的动画监听
        if (mSureImg != null) {
            // Without this link, the callback installed by startOkAnimation would never fire, and
            // the payment would not be finished from the animation.
            mSureImg.setCircleListener(mSureImgCircleListener);
        }
        //确定按钮
        if (mSureButton != null) {
            // Clicks sent from the keyboard's confirm key also arrive here, through performClick
            // in mKeyboardCallback.
            mSureButton.setOnClickListener(mSureBtnListener);
        }
    }

    @Override
    public void initNotReceiveSmsCode() {
        if (mNotReceiveCodeTv != null) {
            mNotReceiveCodeTv.setVisibility(View.VISIBLE);
            // Makes the hint visible and sets its default text. Taps on it are debounced and
            // passed to the presenter.
            mNotReceiveCodeTv.setText(getBaseActivity().getResources().getString(R.string.jdpay_unable_receive_sms));
            mNotReceiveCodeTv.setOnClickListener(new View.OnClickListener() {
                /**
                 * Called when a view has been clicked
                 *
                 * @param v The view that was clicked.
                 */
                @Override
                public void onClick(View v) {
                    if (new DuplicateUtil().isDuplicate()) {
                        return;
                    }
                    if (mPresenter != null) {
                        mPresenter.onNotReceiveSmsCodeListener();
                    }
                }
            });
        }
    }

    @Override
    public void initProtocol(@Nullable List<LocalPayResponse.JPProtocol> protocols) {
        // A null or empty list hides the protocol area through hideProcotol instead of showing
        // empty text.
        if (protocols != null && !protocols.isEmpty()) {
            // mProtocolLayout and mProtocol are used without null checks here, so initView must
            // already have bound them.
            this.mProtocolLayout.setVisibility(View.VISIBLE);

            final SpannableStringBuilder protocolText = new SpannableStringBuilder();
            for (LocalPayResponse.JPProtocol protocol : protocols) {
                // Each name is appended right after the previous one, and its span covers from the
                // old length to the new length. For example, names of 5 and 3 characters get spans
                // 0–5 and 5–8, each tied to its own protocol.
                final int start = protocolText.length();
                protocolText.append(protocol.getName())
                        .setSpan(new OnProtocolClick(protocol), start, protocolText.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            mProtocol.setText(protocolText);
            // A transparent highlight stops the tapped link from flashing a background.
            // LinkMovementMethod is what sends taps to the ClickableSpan onClick at all.
            mProtocol.setHighlightColor(Color.TRANSPARENT);
            mProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            hideProcotol();
        }
    }

    @Override
    public void initSMSInput() {
        // Any exception from finishing the widget is printed and reported through BuryManager
        // instead of being rethrown to the presenter.
        try {
            if (mSmsCheckCode != null) {
                mSmsCheckCode.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            BuryManager.getEllaRia().onException("PayProtocolSMSFragment_initSMSInput_EXCEPTION",
                    "PayProtocolSMSFragment initSMSInput 488 ", e);
        }
    }

    @Override
    public void initSMSWidget() {
        if (mSmsCheckCode != null) {
            // Restores the default hint and clears the key text. Unlike setInputBoxHint,
            // getCheckCodeEdit is not null-checked here.
            mSmsCheckCode.getCheckCodeEdit().setHint(getBaseActivity().getResources().getString(R.string.jdpay_input_sms_code));
            mSmsCheckCode.getCheckCodeEdit().setKeyText("");
        }
    }

    @Override
    public void initTitleBar() {
        if (mTitleBar != null) {
            // Sets the fixed page title and a visible back image with a local drawable, plus the
            // title size and background. Each call assumes the title bar's parts exist.
            mTitleBar.getTitleTxt().setText(getBaseActivity().getResources().getString(R.string.jdpay_sms_title));
            mTitleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
            mTitleBar.getTitleLeftImg().setImageUrl("", R.drawable.jpsdk_title_back);
            mTitleBar.setTitleTxtSize(20.0f);
            mTitleBar.setTitleBackground(1);
        }
    }

    @Override
    public void initView() {
        // The casts assume the layout declares these exact widget types; a different type throws
        // ClassCastException.
        mContentView = (LinearLayout) mView.findViewById(R.id.jpsdk_content_pay_info);
        mKeyBoard = (KeyboardContainer) mView.findViewById(R.id.jpsdk_keyboard);
        mContentBg = (ConstraintLayout) mView.findViewById(R.id.jpsdk_pay_info_layout_root);
        mBottomBrand = (TextView) mView.findViewById(R.id.jdpay_footer_brand);
        mTitleBar = (CPTitleBar) mView.findViewById(R.id.jdpay_pay_info_layout_header);
        mShouldPayDesc = (TextView) mView.findViewById(R.id.jpsdk_pay_should_pay_desc);
        mRealPayDesc = (TextView) mView.findViewById(R.id.jdpay_pay_real_pay_desc);
        mSmsCodeTip = (TextView) mView.findViewById(R.id.jdpay_sms_desc);
        mSmsCheckCode = (CPSmsCheckCode) mView.findViewById(R.id.jpsdk_sms_check_code);
        // Binds the code edit to the custom keyboard so its keys type into it. mSmsCheckCode is
        // used without a null check, so the layout must contain that widget.
        mSmsCheckCode.getCheckCodeEdit().bindKeyboard(mKeyBoard);
        mSmsUsePwdTv = (TextView) mView.findViewById(R.id.jpsdk_use_password);
        mNotReceiveCodeTv = (TextView) mView.findViewById(R.id.jpsdk_not_receive_sms_code);
        mSureButton = (JPButton) mView.findViewById(R.id.jpsdk_sure_button);
        mSureTv = (TextView) mView.findViewById(R.id.jpsdk_sure_tv);
        mSureImg = (SmallCircleView) mView.findViewById(R.id.jpsdk_sure_img);
        mSureImg.setDrawableResId(R.drawable.jdpay_icon_check);
        mProtocolLayout = (ConstraintLayout) mView.findViewById(R.id.jpsdk_bt_protocol);
        mProtocol = (TextView) mView.findViewById(R.id.jpsdk_bt_protocol_tv);

        mSmsCheckCode.getCheckCodeEdit().setHint("");
        mSmsCheckCode.getCheckCodeEdit().setKeyText("");
        mSmsCheckCode.getCheckCodeEdit().showKeyboard();
        mSureButton.setAutoPerformClick(false);
        // The confirm button observes the code edit, and automatic clicking is switched off.
        // Confirmation then comes from a tap or from the keyboard's confirm key.
        mSureButton.observer(mSmsCheckCode.getCheckCodeEdit());
        //启动验证码倒计时
        startCheckSMSCode();
    }

    @Override
    protected boolean onBackPressed() {
        // When the keyboard is shown, back only hides it and consumes the event by returning true.
        if (mKeyBoard != null && mKeyBoard.isShow()) {//隐藏自定义输入键盘
            mKeyBoard.hide();
            return true;
        }
        // Otherwise the SMS tip is cleared only while the presenter allows going back. false is
        // returned in both cases, so the base fragment still handles back.
        if (mPresenter != null && mPresenter.canBack()) {
            mPresenter.clearSmsTip();
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        colorProtocol = ResourcesCompat.getColor(getBaseActivity().getResources(),
                R.color.jdpay_2a549e, getBaseActivity().getTheme());

        // The presenter must be set before onCreate, or its own onCreate is skipped for this
        // instance.
        if (mPresenter != null) {
            mPresenter.onCreate();
        }
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater,
                                @Nullable ViewGroup container,
                                @Nullable Bundle savedInstanceState,
                                @Nullable Void component) {
        // attachToRoot is false; the view is returned for the container to attach and kept in
        // mView for initView.
        mView = (ViewGroup) inflater.inflate(R.layout.jdpay_counter_sms_sign_protocol_card_page, container, false);
        return mView;
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before the base fragment's onDestroy.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // presenter.start runs on every resume, including returns from other screens, and before
        // the base onResume.
        if (mPresenter != null) {
            mPresenter.start();
        }
        super.onResume();
    }

    /**
     * 商标文字不为空时显示
     */
    @Override
    public void setBottomLogo(String name) {
        // An empty name leaves the brand view as it was. Use hideBottomLogo to hide it.
        if (mBottomBrand == null || TextUtils.isEmpty(name)) {
            return;
        }
        mBottomBrand.setVisibility(View.VISIBLE);
        mBottomBrand.setText(name);
    }

    @Override
    public void setCircleFinishListener(IJdPayCircleListener listener) {
        mFinishListener = listener;
    }

    @Override
    public void setInputBoxHint(String hint) {
        if (mSmsCheckCode == null) {
            return;
        }
        // An empty hint falls back to the default input prompt string; the key text is cleared in
        // both branches.
        if (!TextUtils.isEmpty(hint)) {
            mSmsCheckCode.getCheckCodeEdit().setHint(hint);
        } else {
            mSmsCheckCode.getCheckCodeEdit().setHint(getBaseActivity().getResources().getString(R.string.jdpay_input_sms_code));
        }
        mSmsCheckCode.getCheckCodeEdit().setKeyText("");
    }

    @Override
    public void setPresenter(PayProtocolSMSContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void setRealPayDesc(String desc) {
        if (mRealPayDesc == null) {
            return;
        }
        // An empty desc keeps the previous text, so these setters cannot blank the field.
        if (!TextUtils.isEmpty(desc)) {
            mRealPayDesc.setText(desc);
        }
    }

    @Override
    public void setShouldPayDesc(String desc) {
        if (mShouldPayDesc == null) {
            return;
        }
        if (!TextUtils.isEmpty(desc)) {
            mShouldPayDesc.setText(desc);
        }
    }

    @Override
    public void setSureButtonDisabled() {
        if (mSureButton != null) {
            mSureButton.setEnabled(false);
        }
    }

    @Override
    public void setSureButtonEnabled() {
        if (mSureButton != null) {
            mSureButton.setEnabled(true);
        }
    }

    @Override
    public void setSureButtonText(String text) {
        // Setting the text also reveals the circle image. An empty text falls back to the default
        // confirm-payment string.
        if (mSureImg != null) {
            mSureImg.setVisibility(View.VISIBLE);
        }
        if (mSureTv != null) {
            if (!TextUtils.isEmpty(text)) {
                mSureTv.setText(text);
            } else {
                mSureTv.setText(getBaseActivity().getString(R.string.jdpay_sure_pay));
            }
        }
    }

    @Override
    public void setTitle(String title) {
        // A null or empty title is ignored and the current title stays.
        if (mTitleBar != null && mTitleBar.getTitleTxt() != null && !TextUtils.isEmpty(title)) {
            mTitleBar.getTitleTxt().setText(title);
        }
    }

    @Override
    public void showErrorDialog(String message, final LocalControlInfo control) {
        // The message and control are logged before the code picks a toast or a dialog.
        BuryManager.getEllaRia().e("PAY_PROTOCOL_SMS_FRAGMENT_SHOW_ERROR_DIALOG_ERROR",
                "PayProtocolSMSFragment showErrorDialog 763  " + "message=" + message + " control=" + control + " ");
        // No control, or a control with an empty list, shows the message as a toast. Otherwise a
        // control dialog is built and handed to the activity.
        if (control == null || ListUtil.isEmpty(control.getControlList())) {
            ToastUtil.showText(message);
        } else {
            ((CounterActivity) getBaseActivity()).initDialogBury(control);
            errorDialog = new PayNewErrorDialog(recordKey, getBaseActivity());
            errorDialog.setControlListner(new PayNewErrorDialog.ControlListener() {
                @Override
                public void onDismiss() {

                }

                @Override
                public void onMainClick(LocalControlInfo.ErrorInfo info) {
                    if (mPresenter != null) {
                        // The main button clears the SMS tip before passing the control and the
                        // chosen error entry to the presenter.
                        mPresenter.clearSmsTip();
                        mPresenter.onErrorDialogMainClick(control, info);
                    }
                }

                @Override
                public void onShow() {

                }
            });
            ((CounterActivity) getBaseActivity()).processErrorControl(message, control, errorDialog);
        }
    }

    @Override
    public void showPwdPay(String pwdPayDesc) {
        // An empty description leaves the password option as it was.
        if (mSmsUsePwdTv == null || TextUtils.isEmpty(pwdPayDesc)) {
            return;
        }
        mSmsUsePwdTv.setVisibility(View.VISIBLE);
        mSmsUsePwdTv.setText(pwdPayDesc);
        mSmsUsePwdTv.setOnClickListener(new View.OnClickListener() {
            /**
             * Called when a view has been clicked
             *
             * @param v The view that was clicked.
             */
            @Override
            public void onClick(View v) {
                if (new DuplicateUtil().isDuplicate()) {
                    return;
                }
                if (mPresenter != null) {
                    mPresenter.onUsePwdPayListener();
                }
            }
        });
    }

    @Override
    public void startCheckSMSCode() {
        // mSmsCheckCode is not null-checked. A NullPointerException here is caught with any other
        // exception, then printed and reported.
        try {//重新获取或者第一次进入开始倒计时

            mSmsCheckCode.start();
        } catch (Exception e) {
            e.printStackTrace();
            BuryManager.getEllaRia().onException("PayProtocolSMSFragment_startCheckSMSCode_EXCEPTION",
                    "PayProtocolSMSFragment startCheckSMSCode 461 ", e);
        }
    }

    @Override
    public void startLoadingAnimation() {
        if (mPresenter != null) {
            // Back is blocked while paying, so onBackPressed will not clear the tip.
            // stopLoadingAnimation or the finish callback of startOkAnimation unblocks it.
            mPresenter.setCanBack(false);
        }
        // mSureImg and mSureTv are used without null checks and require initView.
        mSureImg.startAnimation();
        mSureTv.setText(getBaseActivity().getResources().getString(R.string.jdpay_in_paying));
    }

    @Override
    public void startOkAnimation(final LocalPayResponse payResponse) {
        mSureImg.completeAnimation();
        mSureTv.setText(getBaseActivity().getResources().getString(R.string.jdpay_paid));
        // Replaces the finish listener. When mSureImgCircleListener reports the finished circle,
        // the presenter finishes the payment with this response and then allows back again.
        setCircleFinishListener(new IJdPayCircleListener() {
            @Override
            public void isFinished(boolean isFinished) {
                if (mPresenter != null) {
                    mPresenter.finishPay(payResponse);
                    mPresenter.setCanBack(true);
                }
            }
        });
    }

    @Override
    public void stopLoadingAnimation() {
        // Reverses startLoadingAnimation: back is allowed again, the circle stops and the default
        // confirm text returns.
        if (mPresenter != null) {
            mPresenter.setCanBack(true);
        }
        mSureImg.stopAnimation();
        mSureTv.setText(getBaseActivity().getResources().getString(R.string.jdpay_sure_pay));
    }

    /**
     * Span for one protocol name. It keeps its protocol so the click opens the right URL.
     */
    private class OnProtocolClick extends ClickableSpan {
        private final LocalPayResponse.JPProtocol protocol;

        public OnProtocolClick(@NonNull LocalPayResponse.JPProtocol protocol) {
            this.protocol = protocol;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Debounced like the buttons. The presenter is notified first, then the host activity
            // opens the protocol URL.
            if (new DuplicateUtil().isDuplicate()) {
                return;
            }
            if (mPresenter != null) {
                mPresenter.onProtocolListener();
            }
            ((CounterActivity) getBaseActivity()).openUrl(protocol.getUrl(), false);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint paint) {
            // Keeps the base link styling, then drops the underline and applies the color resolved
            // in onCreate.
            super.updateDrawState(paint);
            paint.setUnderlineText(false);//取消下划线
            paint.setColor(colorProtocol);
        }
    }
}
