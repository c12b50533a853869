/*
 * Runs the payment password-check screen. It reveals one of several inputs: CVV, short password
 * with a plain or secure keyboard, short password combined with CVV, or long password with a plain
 * or secure keyboard. It forwards what the user does to a presenter supplied through setPresenter.
 * The presenter drives the screen in order: resetView hides everything, a show method reveals the
 * chosen input and ties the confirm button to it, and requestFocus collects the visible inputs and
 * opens the first one's keyboard. The getter methods then read back whichever input is visible.
 * Progress shows either as a confirm-button circle animation or as a loading dialog, and both
 * paths end in presenter.finishPay once their circle completes.
 */
package com.talrinor.payment.quanotor.counter.ui.paycheckpassword;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selroza.generalKeyboard.common.KeyboardUiMode;
import com.branorio.image.RoundImageView;
import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.PasswordFragment;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.DuplicateUtil;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.JDPayScreenCapture;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.util.payloading.SmallCircleView;
import com.talrinor.payment.quanotor.util.payloading.dialog.JDPayLoadingDialog;
import com.talrinor.payment.quanotor.util.payloading.interf.CircleListener;
import com.talrinor.payment.quanotor.util.payloading.interf.IJdPayCircleListener;
import com.talrinor.payment.quanotor.util.theme.UiUtil;
import com.talrinor.payment.quanotor.widget.CPTextView;
import com.talrinor.payment.quanotor.widget.JPButton;
import com.talrinor.payment.quanotor.widget.dialog.PayNewErrorDialog;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.input.CPCVVInput;
import com.talrinor.payment.quanotor.widget.input.CPLongPwdInput;
import com.talrinor.payment.quanotor.widget.input.CPMobilePwdInput;
import com.talrinor.payment.quanotor.widget.input.CPMobilePwdNoBgInput;
import com.talrinor.payment.quanotor.widget.input.CPSecureLongPwdInput;
import com.talrinor.payment.quanotor.widget.input.CPSecureMobilePwdInput;
import com.talrinor.payment.quanotor.widget.input.abs.AbsInput;
import com.talrinor.payment.quanotor.widget.input.abs.AbsKeyboardInput;
import com.talrinor.payment.quanotor.widget.keyboard.KeyboardContainer;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the View side of PayCheckPasswordContract. Every call into mPresenter checks it for null
 * first, so a missing presenter turns user actions into no-ops rather than crashes.
 */
public class PayCheckPasswordFragment extends PasswordFragment implements PayCheckPasswordContract.View {
    private static final String TAG = "PayCheckPasswordFragment";
    /**
     * Root inflated in onCreateView; initView looks up every child through it, so initView must
     * run after onCreateView.
     */
    private View mView;

    //title
    private CPTitleBar mTitleBar;

    //快捷广告条
    private TextView marqueeView;

    /**
     * Keyboard shared by the CVV, plain short, plain long and CVV-with-short inputs through
     * bindKeyboard; the two secure inputs open their own keyboards instead, which is why
     * requestFocus can hide this one.
     */
    private KeyboardContainer mKeyBoard;

    // 定制背景图
    private RoundImageView imgShading;

    //CVV码输入
    private CPCVVInput mCvvInput;

    //旧的短数字输入
    private CPMobilePwdInput mMobilePwdInput;

    //安全键盘短数字输入
    private CPSecureMobilePwdInput mSecureMobilePwdInput;

    //长数字输入
    private CPLongPwdInput mPcPwdInput;

    //包含 cvv 的短数字输入
    private CPMobilePwdNoBgInput mMobilePwdWithCvvInput;

    //确定按钮布局
    private FrameLayout mSureBtnLayout;

    //确定
    private JPButton mSureBtn;

    //忘记密码
    private CPTextView mForgetPwdText;

    //确定按钮上的图标
    private SmallCircleView mSureImg;
    //确定按钮上的文字
    private TextView mSureTv;

    //通用提示
    private CPTextView mCommonTips;

    //主界面布局
    private RelativeLayout mPayCheckPasswordLayout;

    //所有的输框
    private List<View> mUIList = new ArrayList<>();

    //使用安全键盘输入长数字密码
    private CPSecureLongPwdInput mSercureLongPwdInput = null;

    /**
     * Created lazily once the main layout has a measured height, so it stays null until then and
     * every show or close call checks it.
     */
    private JDPayLoadingDialog mDialog;

    private PayCheckPasswordContract.Presenter mPresenter;

    /**
     * Stored by setCircleFinishListener and invoked from the CircleListener that showSureButton
     * puts on the confirm-button circle, so it must be set before that circle finishes.
     */
    private IJdPayCircleListener finishListener;

    /**
     * Set only by setSecureKeyBord and cleared by resetView; requestFocus reads it to hide the
     * shared keyboard while the secure short input is in use.
     */
    private boolean isSecureKeyBord = false;

    /**
     * Error dialog built by showErrorDialog; onStop drops the reference when the activity is not
     * finishing.
     */
    private PayNewErrorDialog errorDialog;

    public PayCheckPasswordFragment(int key, @NonNull BaseActivity aty) {
        super(key, aty, true);
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Both views are found before super.onViewCreated runs, so they are already set while the
        // parent's view setup executes.
        marqueeView = view.findViewById(R.id.tv_marquee_view);
        imgShading = view.findViewById(R.id.img_shading);
        imgShading.setTopCorner(getResources().getDimensionPixelSize(R.dimen.jdpay_shading_corner));
        super.onViewCreated(view, savedInstanceState);
        BuryWrapper.onEvent("SHORT_PASSWORD_VERIFY_START");
        // The presenter starts only after the parent's view setup, so view methods it calls can
        // use the views found above.
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void args) {
        mView = inflater.inflate(R.layout.activity_pay_check_password, container, false);
        // 视图可用后再同步键盘的界面模式
        mView.post(new Runnable() {
            @Override
            public void run() {
                notifyKeyboardUiMode();
            }
        });
        return mView;
    }

    /**
     * 按应用的界面模式设置键盘的界面模式
     */
    private void notifyKeyboardUiMode() {
        try {
            // getAppBinder is called twice; a ui mode of 0 picks d(), while any other mode or a
            // null binder picks c().
            if (UiUtil.getAppBinder() != null && UiUtil.getAppBinder().getUiMode() == 0) {
                KeyboardUiMode.d();
            } else {
                KeyboardUiMode.c();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            BuryManager.getEllaRia().onException("PAYCHECKPASSWORDFRAGMENT_ERROR", "PayCheckPasswordFragment notifyKeyboardUiMode()", e);
        }
    }

    @Override
    public void initView() {
        mCommonTips = (CPTextView) mView.findViewById(R.id.tips_commontopview);
        mTitleBar = (CPTitleBar) mView.findViewById(R.id.view_checkpassword_title);
        mKeyBoard = (KeyboardContainer) mView.findViewById(R.id.keyboard_layout);

        mCvvInput = (CPCVVInput) mView.findViewById(R.id.cvv_input);
        // The CVV, plain short, plain long and CVV-with-short inputs all bind the same mKeyBoard.
        mCvvInput.bindKeyboard(mKeyBoard);

        // The secure short input is not bound to mKeyBoard; its keyboard is shown by
        // setSecureKeyBord.
        mSecureMobilePwdInput = mView.findViewById(R.id.secure_mobille_pwd_input);

        mMobilePwdInput = (CPMobilePwdInput) mView.findViewById(R.id.cpb_pc_input);
        mMobilePwdInput.bindKeyboard(mKeyBoard);

        mPcPwdInput = (CPLongPwdInput) mView.findViewById(R.id.pay_pc_input);
        mPcPwdInput.bindKeyboard(mKeyBoard);
        // 使用安全键盘输入长数字密码
        mSercureLongPwdInput = mView.findViewById(R.id.secure_long_pwd_input);
        // The secure long input gets its hint once here, whereas the plain long input gets its
        // hint each time showPcPwd takes the plain path.
        mSercureLongPwdInput.setHint(getBaseActivity().getString(R.string.jp_pay_pc_pwd_input_hint));


        mMobilePwdWithCvvInput = (CPMobilePwdNoBgInput) mView.findViewById(R.id.cvv_and_mobile_input);
        // The CVV-with-short input is styled entirely here, with key text, hint, colours and size
        // from resources, and showMobilePwd only resets its hint and makes it visible.
        mMobilePwdWithCvvInput.setKeyText(getResourceString(R.string.jp_pay_password_kb_next));
        mMobilePwdWithCvvInput.setHint(getResourceString(R.string.jp_pay_mobile_pwd_with_cvv_hint));
        mMobilePwdWithCvvInput.setHintTextColor(getBaseActivity().getResources().getColor(R.color.jp_pay_color_red_E));
        mMobilePwdWithCvvInput.setTextColor(getBaseActivity().getResources().getColor(R.color.jp_pay_color_red_E1));
        mMobilePwdWithCvvInput.setTextSize(getBaseActivity().getResources().getDimension(R.dimen.jp_pay_font_h3));
        mMobilePwdWithCvvInput.bindKeyboard(mKeyBoard);


        mSureBtn = mView.findViewById(R.id.confirm);
        mSureBtnLayout = mView.findViewById(R.id.confirm_layout);

        mForgetPwdText = (CPTextView) mView.findViewById(R.id.pc_forget_pwd);

        mSureImg = mView.findViewById(R.id.cn_loading);
        mSureTv = mView.findViewById(R.id.confirm_txt);

        mPayCheckPasswordLayout = (RelativeLayout) mView.findViewById(R.id.main_view);

        ViewGroup compliance = mView.findViewById(R.id.cpb_safety_info_compliance);
        CPImageView logo = mView.findViewById(R.id.cpb_safety_info_logo);
        TextView desc = mView.findViewById(R.id.cpb_safety_info_desc);

        // Fills the bottom safety-info views for this record through UiUtil.
        UiUtil.setBottomSafeView(recordKey, compliance, logo, desc);

        // Dialog creation is deferred through a post, because the layout has no height yet at this
        // point.
        setLoadingDialog();
    }

    /**
     * 主布局完成后按其高度创建加载框
     */
    private void setLoadingDialog() {
        if (mPayCheckPasswordLayout == null) {
            return;
        }
        // Posting waits until layout has run, since getHeight returns 0 on an unmeasured view and
        // the dialog is sized from it.
        mPayCheckPasswordLayout.post(new Runnable() {
            @Override
            public void run() {
                int height = mPayCheckPasswordLayout.getHeight();
                // The null check keeps a single dialog if initView runs more than once.
                if (mDialog == null) {
                    mDialog = JDPayLoadingDialog.create(getBaseActivity(), height);
                }
            }
        });
    }

    @Override
    public void setTitle(String titleString) {
        mTitleBar.getTitleTxt().setText(titleString);
        mTitleBar.getTitleRightImg().setVisibility(View.GONE);
        mTitleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        mTitleBar.getTitleLeftImg().setImageUrl("", R.drawable.cpb_ic_title_back);
        mTitleBar.getTitleLayout().setBackgroundColor(Color.TRANSPARENT);
        mTitleBar.setTitleTxtSize(20.0F);
        // The back icon logs a click event and then hands the back action to the base class
        // through pressBack.
        mTitleBar.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuryManager.getEllaRia().onClick("PAY_CHECK_PASSWORD_FRAGMENT_BACK_CLICK_C", PayCheckPasswordFragment.class);
                // 使用基类统一处理回退
                pressBack();
            }
        });
    }

    @Override
    public void initBury(CPPayInfo cpPayInfo) {
        // A recommended way of "mobilePwd" logs RISK_REVERSION7 and "pcPwd" logs RISK_REVERSION8;
        // any other value logs nothing.
        String typeNo = cpPayInfo.getPayChannel().getCommendPayWay();
        if ("mobilePwd".equals(typeNo)) {
            BuryWrapper.onEvent("RISK_REVERSION7");
        } else if ("pcPwd".equals(typeNo)) {
            BuryWrapper.onEvent("RISK_REVERSION8");
        }
    }

    @Override
    public void showCvv() {
        mCvvInput.setVisibility(View.VISIBLE);
        mCvvInput.setDialogTipEnable(true);
        // observer ties the confirm button to the revealed input, and every show method calls it
        // for the input it reveals, except the secure-keyboard paths, which enable the button by
        // hand.
        mSureBtn.observer(mCvvInput);
    }

    @Override
    public void showMobilePwd(boolean isShowCvv, @Nullable final String forgetPwdUrl) {
        // 显示cvv2的情况下，短数字不使用独立键盘
        if (isShowCvv) {
            BuryWrapper.onEvent("SHORT_PASSWORD_VERIFY5");
            BuryWrapper.onEvent("SHORT_PASSWORD_VERIFY6");
            // No keyboard is opened on this branch; requestFocus later opens the keyboard of the
            // first visible input.
            mMobilePwdWithCvvInput.setVisibility(View.VISIBLE);
            mMobilePwdWithCvvInput.setHint(getBaseActivity().getString(R.string.jp_pay_mobile_pwd_with_cvv_hint));
            mSureBtn.observer(mMobilePwdWithCvvInput);
        } else {
            BuryWrapper.onEvent("SHORT_PASSWORD_VERIFY2");
            BuryManager.getEllaRia().onClick("PAY_PASSWORD_VERIFY_PAGE_PW_INPUT", PayCheckPasswordFragment.class);
            // 支持安全键盘输入短密码
            if (record.isShortSecureKeyboardCanUse()) {
                mSecureMobilePwdInput.setVisibility(View.VISIBLE);
                setSecureKeyBord();
            } else {
                mMobilePwdInput.setVisibility(View.VISIBLE);
                // The finish listener only tells the presenter that input happened; submission
                // comes from setAutoPerformClick on the confirm button.
                mMobilePwdInput.setTextInputListener(new CPMobilePwdInput.TextInputListener() {
                    @Override
                    public void onTextInputFinished(@NonNull CharSequence text) {
                        //监听输入
                        if (mPresenter != null) {
                            mPresenter.onPasswordInput();
                        }
                    }
                });
                mMobilePwdInput.showKeyboard();
                // Only the plain short path turns on auto click; the secure short path instead
                // calls performClick itself in setSecureKeyBord's finish callback.
                mSureBtn.setAutoPerformClick(true);
                mSureBtn.observer(mMobilePwdInput);
            }
        }

        mForgetPwdText.setVisibility(View.VISIBLE);
        mForgetPwdText.setOnClickListener(new View.OnClickListener() {
            // Each listener owns its own DuplicateUtil, so repeated taps in quick succession are
            // dropped, and each showMobilePwd call replaces both the listener and its state.
            private final DuplicateUtil duplicateUtil = new DuplicateUtil();

            @Override
            public void onClick(View v) {
                if (duplicateUtil.isDuplicate()) {
                    return;
                }
                BuryWrapper.onEvent("SHORT_PASSWORD_VERIFY3");
                BuryManager.getEllaRia().onClick("PAY_PASSWORD_VERIFY_PAGE_FORGET", PayCheckPasswordFragment.class);
                // An empty URL is only logged; the presenter still receives it and decides what to
                // do.
                if (TextUtils.isEmpty(forgetPwdUrl)) {
                    BuryManager.getEllaRia().e("PAYCHECKPASSWORDFRAGMENT_ERROR", "PayCheckPasswordFragment showMobilePwd() URL ERROR forgetUrl = " + forgetPwdUrl);
                }
                if (mPresenter != null) {
                    mPresenter.onForgetPwd(forgetPwdUrl);
                }
            }
        });
    }

    /**
     * 显示长数字密码输入
     */
    @Override
    public void showPcPwd(@Nullable final String forgetUrl) {
        BuryWrapper.onEvent("SHORT_PASSWORD_VERIFY4");
        // The record chooses the long input. Each branch sets both long inputs' visibility so that
        // only one of them is visible, which getPcPwd depends on.
        if (record.isLongSecureKeyboardCanUse()) {
            mSercureLongPwdInput.setVisibility(View.VISIBLE);
            if (mSureBtn != null) {
                // With no observer on this path, the button starts enabled only if the secure
                // input already holds encrypted content; after that, setLongSecureKeyBord's
                // callbacks keep it in step.
                mSureBtn.setEnabled(!TextUtils.isEmpty(mSercureLongPwdInput.getEncryptContent()));
            }
            mPcPwdInput.setVisibility(View.GONE);
            setLongSecureKeyBord();
        } else {
            mSercureLongPwdInput.setVisibility(View.GONE);
            mPcPwdInput.setVisibility(View.VISIBLE);
            mPcPwdInput.setHint(getBaseActivity().getString(R.string.jp_pay_pc_pwd_input_hint));
            mPcPwdInput.setEditTextChangeListener(new AbsInput.TextChangeListener() {
                // The flag lives in this listener instance, so onPasswordInput fires once on the
                // first text change and not once per keystroke; typing three characters makes one
                // call.
                private boolean isFirstInput = true;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after, String viewName) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count, String viewName) {

                }

                @Override
                public void afterTextChanged(Editable s, String viewName) {
                    if (isFirstInput) {
                        //第一次输入
                        isFirstInput = false;
                        if (mPresenter != null) {
                            mPresenter.onPasswordInput();
                        }
                    }
                }

                @Override
                public void onFocusChange(View v, boolean hasFocus, String viewName) {

                }
            });
            // Unlike the CVV paths, the plain long input opens its keyboard right away, which is
            // why requestFocus skips opening a keyboard while this input is visible.
            mPcPwdInput.showKeyboard();
            mSureBtn.observer(mPcPwdInput);
        }
        mForgetPwdText.setVisibility(View.VISIBLE);
        mForgetPwdText.setOnClickListener(new View.OnClickListener() {
            private final DuplicateUtil duplicateUtil = new DuplicateUtil();

            @Override
            public void onClick(View v) {
                if (duplicateUtil.isDuplicate()) {
                    return;
                }
                // The empty-URL handling matches showMobilePwd, but no forget-password events are
                // logged on this path.
                if (TextUtils.isEmpty(forgetUrl)) {
                    BuryManager.getEllaRia().e("PAYCHECKPASSWORDFRAGMENT_ERROR", "PayCheckPasswordFragment showPcPwd() URL ERROR forgetUrl = " + forgetUrl);
                }
                if (mPresenter != null) {
                    mPresenter.onForgetPwd(forgetUrl);
                }
            }
        });
    }

    /**
     * 设置安全键盘长数字密码输入框
     */
    private void setLongSecureKeyBord() {
        try {
            mSercureLongPwdInput.setKeyboardCallback(new CPSecureLongPwdInput.KeyboardCallback() {
                @Override
                public void onFinish(String securePwd) {
                    // Every callback returns early when the fragment is no longer added, because
                    // they can arrive from the keyboard after the fragment has been detached.
                    if (!isAdded()) {
                        return;
                    }
                    // Finishing with at least one character submits through payAction directly,
                    // without going through the confirm button's duplicate guard; finishing with
                    // zero characters only hides the keyboard.
                    if (mPresenter != null && mSercureLongPwdInput != null && mSercureLongPwdInput.getInputLength() > 0) {
                        mPresenter.payAction();
                    } else if (mSercureLongPwdInput != null) {
                        mSercureLongPwdInput.hideKeyboard();
                    }
                }

                @Override
                public void onInputDelete() {
                    if (!isAdded()) {
                        return;
                    }
                    // Enablement is recomputed from the remaining length: deleting the only
                    // character of a one-character entry leaves 0 and disables the button.
                    if (mSureBtn != null) {
                        if (mSercureLongPwdInput != null && mSercureLongPwdInput.getInputLength() > 0) {
                            mSureBtn.setEnabled(true);
                        } else {
                            mSureBtn.setEnabled(false);
                        }
                    }
                }

                @Override
                public void onInputAppend(String inputStr) {
                    if (!isAdded()) {
                        return;
                    }
                    // Appending can only enable the button, never disable it.
                    if (mSercureLongPwdInput != null && mSercureLongPwdInput.getInputLength() > 0) {
                        if (mSureBtn != null) {
                            mSureBtn.setEnabled(true);
                        }
                    }
                }

                @Override
                public void onDeleteAll() {
                    if (!isAdded()) {
                        return;
                    }
                    if (null != mSureBtn) {
                        mSureBtn.setEnabled(false);
                    }
                }
            });
            // The keyboard opens only after the callback is installed; if anything above throws,
            // the catch reports it and the keyboard is not shown.
            mSercureLongPwdInput.showKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
            BuryManager.getEllaRia().onException("PayCheckPasswordFragment_setLongSecureKeyBord_EXCEPTION", "PayCheckPasswordFragment setLongSecureKeyBord 619 ", e);
        }
    }

    private void setSecureKeyBord() {
        // The flag is set before the try, so requestFocus hides the shared keyboard even if the
        // secure setup fails.
        isSecureKeyBord = true;
        try {
            mSecureMobilePwdInput.setFinishCallback(new CPSecureMobilePwdInput.FinishCallback() {
                @Override
                public void onFinish(String securePwd) {
                    if (!isAdded()) {
                        return;
                    }
                    //监听输入
                    if (mPresenter != null) {
                        // Tells the presenter that input happened, then submits through
                        // performClick. That runs the listener from setSureButtonClick, with its
                        // duplicate guard and payAction.
                        mPresenter.onPasswordInput();
                    }
                    if (null != mSureBtn) {
                        mSureBtn.performClick();
                    }
                }
            });
            // 弹出键盘
            mSecureMobilePwdInput.showKeyboard();
        } catch (Throwable e) {
            e.printStackTrace();
            BuryManager.getEllaRia().onException("PayCheckPasswordFragment_setSecureKeyBord_EXCEPTION", "PayCheckPasswordFragment setSecureKeyBord 719 ", e);
        }
    }

    @Override
    public void setShading(final String shadingUrl) {
        if (!isAdded()) {
            return;
        }
        // Guarded by isAdded, so a late call after detach does not touch imgShading or resources.
        UiUtil.loadShadingImageUseParentSize(shadingUrl, imgShading, "PAY_CHECK_PASSWORD_FRAGMENT_LOAD_SHADING");
    }

    @Override
    public void showSureButton(String btnMsg) {
        // An empty message keeps the text already in the layout.
        if (!TextUtils.isEmpty(btnMsg)) {
            mSureTv.setText(btnMsg);
        }
        // Completion of the circle is forwarded to finishListener, which loadingOkOrAnimationOk
        // stores through setCircleFinishListener.
        mSureImg.setCircleListener(new CircleListener() {
            @Override
            public void finish() {
                finishListener.isFinished(true);
            }
        });
        mSureImg.setDrawableResId(R.drawable.jdpay_check_inner_selector);
        mSureBtnLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBottomLogo() {
    }

    @Override
    public void setBottomDesc(String desc) {
    }

    @Override
    public void setSureButtonClick() {
        // Both real taps and the performClick from the secure short keyboard land here, and the
        // DuplicateUtil drops rapid repeats before payAction.
        mSureBtn.setOnClickListener(new View.OnClickListener() {
            private final DuplicateUtil duplicateUtil = new DuplicateUtil();
            @Override
            public void onClick(View v) {
                if (duplicateUtil.isDuplicate()) {
                    return;
                }
                BuryWrapper.onEvent("SHORT_PASSWORD_VERIFY7");
                if (mPresenter != null) {
                    mPresenter.payAction();
                }
            }
        });
    }

    @Override
    public void setSureButtonEnable(boolean enable) {
        if (mSureBtn == null) {
            // A missing button is only logged, and the enable request is dropped.
            BuryManager.getEllaRia().e("PAYCHECKPASSWORDFRAGMENT_ERROR", "PayCheckPasswordFragment setSureButtonEnable() mSureBtn == null ");
            return;
        }
        mSureBtn.setEnabled(enable);
    }

    @Override
    public void setCommonTipView(String tip) {
        // An empty tip leaves the tips view as it was, which is hidden after resetView.
        if (!TextUtils.isEmpty(tip)) {
            mCommonTips.setVisibility(View.VISIBLE);
            mCommonTips.setText(tip);
        }
    }

    @Override
    public void setPresenter(PayCheckPasswordContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public String getMobilePwd() {
        // 支持安全键盘输入短密码
        if (mMobilePwdWithCvvInput != null && mMobilePwdWithCvvInput.getVisibility() == View.VISIBLE) {
            //输入的mobilepwd
            return mMobilePwdWithCvvInput.getText();
        } else if (mMobilePwdInput != null && mMobilePwdInput.getVisibility() == View.VISIBLE) {
            return mMobilePwdInput.getText();
        } else if (mSecureMobilePwdInput != null && mSecureMobilePwdInput.getVisibility() == View.VISIBLE) {
            // Stays an empty string when the encrypted content is empty or reading it throws, so
            // callers cannot tell those two cases apart.
            String value = "";
            try {
                if (!TextUtils.isEmpty(mSecureMobilePwdInput.getEncryptContent())) {
                    // 获取加密后的密码
                    value = mSecureMobilePwdInput.getEncryptContent();
                }
            } catch (Exception e) {
                e.printStackTrace();
                BuryManager.getEllaRia().onException("PayCheckPasswordFragment_getMobilePwd_EXCEPTION", "PayCheckPasswordFragment getMobilePwd 794 ", e);
            }
            return value;
        } else {
            // Reached when none of the three short inputs is visible; the result is an empty
            // string, never null.
            BuryManager.getEllaRia().e("PAYCHECKPASSWORDFRAGMENT_ERROR", "PayCheckPasswordFragment getMobilePwd() 密码为空");
        }
        return "";
    }

    @Override
    public String getPcPwd() {
        // 支持安全键盘输入长数字密码
        if (record.isLongSecureKeyboardCanUse()) {
            if (mSercureLongPwdInput != null && mSercureLongPwdInput.getVisibility() == View.VISIBLE) {
                String value = "";
                try {
                    if (!TextUtils.isEmpty(mSercureLongPwdInput.getEncryptContent())) {
                        // 获取加密后的密码
                        value = mSercureLongPwdInput.getEncryptContent();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BuryManager.getEllaRia().onException("PayCheckPasswordFragment_getPcPwd_EXCEPTION", "PayCheckPasswordFragment getPcPwd 765 ", e);
                    return null;
                }
                return value;
            }
            return null;
        } else if (mPcPwdInput != null && mPcPwdInput.getVisibility() != View.GONE) {
            //输入的pcPwd
            String value = mPcPwdInput.getText();
            return value;
        }
        return null;
    }

    @Override
    public String getCVV2() {
        // Only GONE or a null view yields null, so an INVISIBLE CVV input still returns its text.
        if (mCvvInput == null || mCvvInput.getVisibility() == View.GONE) {
            BuryManager.getEllaRia().w("PAY_CHECK_PASSWORD_FRAGMENT_GET_CVV_2_W", "PayCheckPasswordFragment getCVV2 831 mCvvInput == null || mCvvInput.getVisibility() == View.GONE");
            return null;
        } else {
            return mCvvInput.getText();
        }
    }

    @Override
    public String getResourceString(int id) {
        return getBaseActivity().getString(id);
    }

    @Override
    public void loadingShowOrAnimationStart(boolean dialog) {
        // true shows the full-screen loading dialog, provided the activity is still alive and the
        // dialog has been created. false starts the button animation, disables the button and sets
        // the loading text.
        if (dialog) {
            if (!getBaseActivity().isFinishing() && mDialog != null) {
                mDialog.show(getBaseActivity());
            }
        } else {
            mSureBtn.setEnabled(false);
            mSureImg.startAnimation();
            mSureTv.setText(R.string.jp_pay_sure_loading);
        }
    }

    @Override
    public void showErrorDialog(String errorMsg, final LocalControlInfo control) {
        BuryManager.getEllaRia().e("PAYCHECKPASSWORDFRAGMENT_ERROR", "PayCheckPasswordFragment showErrorDialog() message=" + errorMsg + " control=" + control + " ");
        // errorMsg为空时不显示Toast
        if (!TextUtils.isEmpty(errorMsg) && (control == null || ListUtil.isEmpty(control.getControlList()))) {
            ToastUtil.showText(errorMsg);
            BuryManager.getEllaRia().e("PAYCHECKPASSWORDFRAGMENT_ERROR", "PayCheckPasswordFragment showErrorDialog() control == null || ListUtil.isEmpty(control.controlList) show toast " + errorMsg);
            return;
        }
        if (control == null || ListUtil.isEmpty(control.getControlList())) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "showErrorDialog() control == null || ListUtil.isEmpty(control.controlList) return");
            BuryManager.getEllaRia().e("PAYCHECKPASSWORDFRAGMENT_ERROR", "PayCheckPasswordFragment showErrorDialog() control == null || ListUtil.isEmpty(control.controlList) return ");
            return;
        }

        ((CounterActivity) getBaseActivity()).initDialogBury(control);

        // A new dialog is built on every call, replacing the previous errorDialog reference.
        errorDialog = new PayNewErrorDialog(recordKey, getBaseActivity());

        errorDialog.setControlListner(new PayNewErrorDialog.ControlListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onMainClick(LocalControlInfo.ErrorInfo buttonInfo) {
                if (mPresenter != null) {
                    mPresenter.onControlButtonClick(control, buttonInfo);
                }
            }

            @Override
            public void onDismiss() {
                // 显示键盘
                showKeyBord();
            }
        });

        ((CounterActivity) getBaseActivity()).processErrorControl(errorMsg, control, errorDialog);
    }

    private void showKeyBord() {
        // The list is empty until requestFocus has run, so nothing opens before that.
        if (mUIList == null || mUIList.size() == 0) {
            return;
        }

        View pcInputFirst = mUIList.get(0);
        // mSureBtn is always the last element, so when no input was visible the first element is
        // the button, the instanceof check fails and nothing opens.
        if (pcInputFirst instanceof AbsKeyboardInput) {
            ((AbsKeyboardInput) pcInputFirst).showKeyboard();
        }
    }

    @Override
    public void loadingCloseOrAnimationStop(boolean isCompleted) {
        // true closes the loading dialog if the activity is still alive. false stops the button
        // animation and restores the label: the confirm text while CVV is visible, the
        // password-confirm text otherwise.
        if (isCompleted) {
            if (!getBaseActivity().isFinishing() && mDialog != null) {
                mDialog.close();
            }
        } else {
            mSureImg.stopAnimation();
            if (mCvvInput.getVisibility() == View.VISIBLE) {
                mSureTv.setText(getBaseActivity().getResources().getString(R.string.jp_pay_confirm_button_txt));
            } else {
                mSureTv.setText(getBaseActivity().getResources().getString(R.string.jp_pay_pwd_confirm_button_txt));
            }
            // All three button parts are made visible again, so the button is usable after a
            // failed attempt.
            mSureBtn.setVisibility(View.VISIBLE);
            mSureImg.setVisibility(View.VISIBLE);
            mSureTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setAnimationOk() {
        mSureImg.completeAnimation();
        mSureTv.setText(R.string.jp_pay_sure_loading_ok);
    }

    @Override
    public void loadingOkOrAnimationOk(boolean isPayFailedOnFuncSwitch, final LocalPayResponse localPayResponse) {
        // true uses the loading-dialog path and false uses the button-animation path. If the
        // dialog was never created, the true path does nothing, and finishPay is not reached from
        // here.
        if (isPayFailedOnFuncSwitch) {
            if (mDialog != null) {
                //支付成功
                if (localPayResponse != null && record.isOneKeyPay()) {
                    LocalPayResponse.DisplayData displayData = localPayResponse.getDisplayData();
                    String tipStr = "";
                    if (displayData != null) {
                        tipStr = displayData.getPayChannelDes();
                    }
                    if (TextUtils.isEmpty(tipStr)) {
                        tipStr = "\u4ed8\u6b3e\u6210\u529f";
                    } else {
                        tipStr = "\u4ed8\u6b3e\u6210\u529f\n" + tipStr;
                    }
                    mDialog.setPayOK(tipStr);
                } else {
                    mDialog.setPayOK();
                }
                // When the dialog's circle finishes, the dialog closes if the activity is alive,
                // and finishPay runs either way.
                mDialog.setCircleFinishListener(new IJdPayCircleListener() {
                    @Override
                    public void isFinished(boolean finish) {
                        if (!getBaseActivity().isFinishing()) {
                            mDialog.close();
                        }
                        if (mPresenter != null) {
                            mPresenter.finishPay();
                        }
                    }
                });
            }
        } else {
            // The listener is stored right after the animation is told to complete; the
            // CircleListener from showSureButton reads finishListener when the circle finishes and
            // passes control to finishPay.
            setAnimationOk();
            setCircleFinishListener(new IJdPayCircleListener() {
                @Override
                public void isFinished(boolean finish) {
                    if (mPresenter != null) {
                        mPresenter.finishPay();
                    }
                }
            });
        }
    }

    @Override
    public void setCircleFinishListener(IJdPayCircleListener iJdPayCircleListener) {
        // Each call replaces the previous listener, so only the latest one runs when the circle
        // finishes.
        finishListener = iJdPayCircleListener;
    }

    @Override
    public void clearPwd() {
        // Every input is cleared whether or not it is visible, so the method is safe to call on
        // any path.
        if (mPcPwdInput != null) {
            mPcPwdInput.setText("");
        }
        if (mSercureLongPwdInput != null) {
            mSercureLongPwdInput.clearContent();
            // The secure long input has no observer, so after clearing it the button is disabled
            // here once its length reads 0.
            if (mSercureLongPwdInput.getInputLength() == 0 && mSureBtn != null) {
                mSureBtn.setEnabled(false);
            }
        }
        if (mMobilePwdInput != null) {
            mMobilePwdInput.setText("");
        }

        // Only the secure short clear is wrapped, so a failure there is reported and the
        // CVV-with-short input below is still cleared.
        try {
            if (mSecureMobilePwdInput != null) {
                mSecureMobilePwdInput.clearContent();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            BuryManager.getEllaRia().onException("PayCheckPasswordFragment_clearPwd_EXCEPTION", "PayCheckPasswordFragment clearPwd 926 ", ex);
        }
        if (mMobilePwdWithCvvInput != null) {
            mMobilePwdWithCvvInput.setText("");
        }
    }

    @Override
    public void resetView() {
        // Hides every input, the confirm layout, the forget link and the tips, and clears the
        // secure flag. Listeners and observers set earlier are left in place, and the show methods
        // called afterwards reveal the chosen input.
        isSecureKeyBord = false;
        mSureBtnLayout.setVisibility(View.GONE);
        mForgetPwdText.setVisibility(View.GONE);
        mCvvInput.setVisibility(View.GONE);
        mSecureMobilePwdInput.setVisibility(View.GONE);
        mMobilePwdInput.setVisibility(View.GONE);
        mMobilePwdWithCvvInput.setVisibility(View.GONE);
        mPcPwdInput.setVisibility(View.GONE);
        // 安全键盘长数字密码输入
        mSercureLongPwdInput.setVisibility(View.GONE);
        mCommonTips.setVisibility(View.GONE);
    }

    @Override
    public void clickBlankSpaceHideKeyboard() {
        if (mPayCheckPasswordLayout == null) {
            BuryManager.getEllaRia().e("PAYCHECKPASSWORDFRAGMENT_ERROR", "PayCheckPasswordFragment clickBlankSpaceHideKeyboard() mPayCheckPasswordLayout == null ");
            return;
        }
        // A tap on the blank main layout hides only the shared keyboard; the secure inputs'
        // keyboards are not affected.
        mPayCheckPasswordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mKeyBoard != null) {
                    mKeyBoard.hide();
                }
            }
        });
    }

    @Override
    public void requestFocus() {
        // Only the secure short path sets the flag, so the shared keyboard stays visible for every
        // other input, including the secure long one.
        if (isSecureKeyBord) {
            mKeyBoard.setVisibility(View.GONE);
        } else {
            mKeyBoard.setVisibility(View.VISIBLE);
        }
        // Each call rebuilds mUIList from the inputs visible now, so index 0 is the first visible
        // input of the latest call.
        mUIList.clear();
        // Order is CVV, plain long, CVV-with-short, secure short, plain short, with the button
        // appended last. For example, with CVV and CVV-with-short visible the list becomes [cvv,
        // cvvWithShort, button] and the CVV keyboard opens.
        if (mCvvInput.getVisibility() == View.VISIBLE) {
            mUIList.add(mCvvInput);
        }
        if (mPcPwdInput.getVisibility() == View.VISIBLE) {
            mUIList.add(mPcPwdInput);
        }
        if (mMobilePwdWithCvvInput.getVisibility() == View.VISIBLE) {
            mUIList.add(mMobilePwdWithCvvInput);
        }
        if (mSecureMobilePwdInput.getVisibility() == View.VISIBLE) {
            mUIList.add(mSecureMobilePwdInput);
        }
        if (mMobilePwdInput.getVisibility() == View.VISIBLE) {
            mUIList.add(mMobilePwdInput);
        }
        mUIList.add(mSureBtn);

        // Skipped while the plain long input is visible, because showPcPwd already opened its
        // keyboard. The secure long input is never added, so when it alone is visible the list
        // holds only the button and nothing opens.
        if (ListUtil.isNotEmpty(mUIList) && mPcPwdInput.getVisibility() == View.GONE) {
            View pcInputFirst = mUIList.get(0);
            if (pcInputFirst instanceof AbsKeyboardInput) {
                ((AbsKeyboardInput) pcInputFirst).showKeyboard();
            }
        }
    }

    @Override
    protected boolean onBackPressed() {
        // Each step consumes the press: the secure short keyboard closes first, then the secure
        // long keyboard, then the shared keyboard. Next, a finished payment ends through
        // finishPay, and only after all of these does the base class handle back.
        if (mSecureMobilePwdInput != null && mSecureMobilePwdInput.isKeyboardShowing()) {
            mSecureMobilePwdInput.hideKeyboard();
            return true;
        }

        if (mSercureLongPwdInput != null && mSercureLongPwdInput.isKeyboardShowing()) {
            mSercureLongPwdInput.hideKeyboard();
            return true;
        }

        if (mKeyBoard != null && mKeyBoard.isShow()) {
            mKeyBoard.hide();
            return true;
        }

        if (mPresenter != null && mPresenter.isPaySuccess()) {
            mPresenter.finishPay();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter is notified after super.onCreate, so it must already be set by then to
        // receive onCreate.
        super.onCreate(savedInstanceState);
        if (mPresenter != null) {
            mPresenter.onCreate();
        }
        BuryManager.getEllaRia().onPage("PAY_PASSWORD_VERIFY_PAGE_OPEN", PayCheckPasswordFragment.class);
    }

    @Override
    @Nullable
    protected TextView getMarqueeView() {
        // Returns null until onViewCreated has found the view.
        return marqueeView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is told about destruction after the base class has run its own onDestroy.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        BuryManager.getEllaRia().onPage("PAY_PASSWORD_VERIFY_PAGE_CLOSE", PayCheckPasswordFragment.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        BuryWrapper.onEvent("SHORT_PASSWORD_VERIFY_END");
    }

    @Override
    public void onResume() {
        //禁用截屏功能
        JDPayScreenCapture.forbiddenScreenCapture(getBaseActivity());
        super.onResume();
    }

    @Override
    public void onStop() {
        // These steps run only when the activity is not finishing. Capture is re-enabled, the
        // loading dialog closes and the error dialog reference is dropped; a finishing activity
        // skips all three.
        if (!getBaseActivity().isFinishing()) {
            //启用截屏功能
            JDPayScreenCapture.resumeScreenCapture(getBaseActivity());
            if (mDialog != null) {
                mDialog.close();
            }

            if (errorDialog != null) {
                errorDialog = null;
            }
        }
        super.onStop();
    }

    @Override
    protected void freezesKeyBoardBg() {
        // Switches the key-press background off on both secure inputs, and unfreezeKeyBoardBg
        // switches it back on; the shared keyboard is not involved.
        if (mSecureMobilePwdInput != null) {
            mSecureMobilePwdInput.showKeyPressBg(false);
        }
        if (mSercureLongPwdInput != null) {
            mSercureLongPwdInput.showKeyPressBg(false);
        }
    }

    @Override
    protected void unfreezeKeyBoardBg() {
        if (mSecureMobilePwdInput != null) {
            mSecureMobilePwdInput.showKeyPressBg(true);
        }
        if (mSercureLongPwdInput != null) {
            mSercureLongPwdInput.showKeyPressBg(true);
        }
    }
}
