/*
 * Hosts the short-password check that runs before a payment and hands each user action to a
 * presenter set through setPresenter. showMobilePwd picks one of two inputs: the secure input with
 * its own keyboard, or the plain input bound to mKeyBoard. Once the PIN is complete, either input
 * calls the presenter's verifyAction. The presenter then reads the value through getMobilePwd and
 * drives the loading dialog, the success text and error handling through the view methods.
 * isSecureKeyBord keeps the input choice so later hide and show calls act on the same input.
 */
package com.talrinor.payment.quanotor.counter.ui.frontverifypassword;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selroza.generalKeyboard.common.KeyboardUiMode;
import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.PasswordFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.JDPayScreenCapture;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.util.payloading.dialog.JDPayLoadingDialog;
import com.talrinor.payment.quanotor.util.payloading.interf.IJdPayCircleListener;
import com.talrinor.payment.quanotor.util.theme.UiUtil;
import com.talrinor.payment.quanotor.widget.CPTextView;
import com.talrinor.payment.quanotor.widget.dialog.CPDialog;
import com.talrinor.payment.quanotor.widget.dialog.PayNewErrorDialog;
import com.talrinor.payment.quanotor.widget.input.CPMobilePwdInput;
import com.talrinor.payment.quanotor.widget.input.CPSecureMobilePwdInput;
import com.talrinor.payment.quanotor.widget.keyboard.KeyboardContainer;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

/**
 * Most view fields stay null until initView runs on the inflated mView, which is why many methods
 * check them for null first.
 */
public class FrontVerifyPasswordFragment extends PasswordFragment implements FrontVerifyPasswordContract.View {

    private View mView;
    private RelativeLayout mRootLayout;
    private CPTitleBar mTitleBar = null;
    private CPTextView mCommonTips;  //通用提示
    private CPSecureMobilePwdInput mSecureMobilePwdInput;  //安全短密码输入框
    private CPMobilePwdInput mMobilePwdInput;  //短密码输入框
    private CPTextView mForgetPwdText;   //忘记密码
    @Nullable
    private TextView marqueeView;

    private KeyboardContainer mKeyBoard;  //密码键盘
    private JDPayLoadingDialog mDialog; //加载对话框

    private FrontVerifyPasswordContract.Presenter mPresenter;
    /**
     * Stays false until showMobilePwd takes the secure branch; hideKeyboard and showKeyBord switch
     * on it.
     */
    private boolean isSecureKeyBord = false;//是否安全键盘

    @NonNull
    private final PayData mPayData;

    public FrontVerifyPasswordFragment(int mRecordKey, @NonNull BaseActivity activity, @NonNull PayData payData) {
        super(mRecordKey, activity, true);
        mPayData = payData;
    }

    @Override
    public void setPresenter(FrontVerifyPasswordContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showMobilePwd() {
        // Shows exactly one of the two inputs. The plain keyboard container is hidden with the
        // plain input, because the secure input shows its own keyboard.
        if (record.isShortSecureKeyboardCanUse()) {
            isSecureKeyBord = true;
            mKeyBoard.setVisibility(View.GONE);
            mMobilePwdInput.setVisibility(View.GONE);
            mSecureMobilePwdInput.setVisibility(View.VISIBLE);

            setSecureKeyBord();
        } else {
            isSecureKeyBord = false;
            mSecureMobilePwdInput.setVisibility(View.GONE);
            mMobilePwdInput.setVisibility(View.VISIBLE);
            mKeyBoard.setVisibility(View.VISIBLE);

            // The listener is attached after the keyboard is shown. From then on, finishing the
            // PIN calls verifyAction through mMobilePwdInput.
            mMobilePwdInput.showKeyboard();
            mMobilePwdInput.setTextInputListener(mMobilePwdInputListener);
        }
    }

    private void setSecureKeyBord() {
        mSecureMobilePwdInput.setFinishCallback(new CPSecureMobilePwdInput.FinishCallback() {
            @Override
            public void onFinish(@Nullable String encrypt) {
                // The callback can fire after the fragment is detached; returning early keeps
                // verifyAction from running without a host.
                if (!isAdded()) {
                    return;
                }
                if (mPresenter != null) {
                    mPresenter.verifyAction();
                }
            }
        });

        mSecureMobilePwdInput.showKeyboard();
    }

    /**
     * Asks the record again instead of reading isSecureKeyBord. It returns a value only from the
     * input that is visible right now, so it gives "" before showMobilePwd has run.
     */
    @Override
    public String getMobilePwd() {
        boolean secureKeyBoardCanUse = record.isShortSecureKeyboardCanUse();
        if (secureKeyBoardCanUse) {
            if (mSecureMobilePwdInput != null && mSecureMobilePwdInput.getVisibility() == View.VISIBLE) {
                // getEncryptContent is read twice, once for the empty check and once for the
                // value. If it throws, the exception is reported and the method falls through to
                // return "".
                try {
                    return TextUtils.isEmpty(mSecureMobilePwdInput.getEncryptContent()) ? "" : mSecureMobilePwdInput.getEncryptContent();
                } catch (Exception e) {
                    e.printStackTrace();
                    BuryManager.getEllaRia().onException("FrontVerifyPasswordFragment_getMobilePwd_EXCEPTION", "FrontVerifyPasswordFragment getMobilePwd 381 ", e);
                }
            }
        } else {
            if (mMobilePwdInput != null && mMobilePwdInput.getVisibility() == View.VISIBLE) {
                return mMobilePwdInput.getText();
            }
        }

        return "";
    }

    @Nullable
    protected TextView getMarqueeView() {
        return marqueeView;
    }

    /**
     * An empty or null tip leaves the view unchanged, so a tip shown earlier stays on screen.
     */
    @Override
    public void setCommonTipView(String tip) {
        if (!TextUtils.isEmpty(tip)) {
            mCommonTips.setVisibility(TextView.VISIBLE);
            mCommonTips.setText(tip);
        }
    }

    @Override
    public void setScreenHeight(float screenHeight) {
        if (mRootLayout != null) {
            try {
                // The root is only ever made taller, and only past 65% of the runtime screen
                // height. With a runtime height of 2000 the threshold is 1300: 1400 sets the root
                // height to 1400, while 1200 leaves the layout alone.
                if (screenHeight > RecordStore.getRuntimeRecord().getScreenHeight() * 0.65) {
                    // This cast requires the root's parent to be a ConstraintLayout; a
                    // ClassCastException lands in the catch and is only reported.
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mRootLayout.getLayoutParams();
                    layoutParams.height = (int) (screenHeight);
                    mRootLayout.setLayoutParams(layoutParams);
                }
            } catch (Exception e) {
                e.printStackTrace();
                BuryManager.getEllaRia().onException("FrontVerifyPasswordFragment_setScreenHeight_EXCEPTION", "FrontVerifyPasswordFragment setScreenHeight 225 screenHeight=" + screenHeight + " ", e);
            }
        }
    }

    @Override
    public void setTitle() {
        mTitleBar.getTitleTxt().setText(getBaseActivity().getResources().getString(R.string.jpay_front_verify_vip_safe_type));
        mTitleBar.getTitleRightImg().setVisibility(View.GONE);
        mTitleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        mTitleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_counter_ic_back_new);
        // Fully transparent ARGB, so the title bar shows the page background behind it.
        mTitleBar.getTitleLayout().setBackgroundColor(0x00000000);
        mTitleBar.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BuryManager.getEllaRia().onClick("FRONT_VERIFY_PASSWORD_FRAGMENT_BACK_CLICK_C", FrontVerifyPasswordFragment.class );
                // The back arrow goes through pressBack, and the back click is logged first.
                pressBack();
            }
        });
        mTitleBar.setTitleTxtSize(20);
        mTitleBar.setTitleBackground(1);
    }

    @Override
    public void clickBlankSpaceHideKeyboard() {
        if (mRootLayout == null) {
            return;
        }
        mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the record directly, like getMobilePwd, to decide which keyboard a tap on
                // the blank root area hides.
                if (record.isShortSecureKeyboardCanUse()) {
                    hideSecureKeyBord();
                } else {
                    if (mKeyBoard != null) {
                        mKeyBoard.hide();
                    }
                }
            }
        });
    }

    /**
     * Requires onCreateView to have set mView. Binding the plain input to mKeyBoard and then
     * hiding the keyboard leaves it closed until showMobilePwd opens one.
     */
    @Override
    public void initView() {
        mRootLayout = mView.findViewById(R.id.jdpay_front_verify_pwd_root);
        mTitleBar = mView.findViewById(R.id.jdpay_front_verify_pwd_titlebar);
        mCommonTips = mView.findViewById(R.id.jdpay_front_verify_pwd_prompt);
        mSecureMobilePwdInput = mView.findViewById(R.id.jdpay_front_verify_pwd_input_secure);
        mMobilePwdInput = mView.findViewById(R.id.jdpay_front_verify_pwd_input);
        mForgetPwdText = mView.findViewById(R.id.jdpay_front_verify_pwd_forget);
        mKeyBoard = mView.findViewById(R.id.jdpay_front_verify_pwd_keyboard_short);
        mMobilePwdInput.bindKeyboard(mKeyBoard);
        mKeyBoard.hide();

        mForgetPwdText.setOnClickListener(forgetPwd);

        setLoadingDialog();
    }

    /**
     * Assumes setPresenter has run; unlike the other listeners it does not check mPresenter for
     * null.
     */
    private View.OnClickListener forgetPwd = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            BuryManager.getEllaRia().onClick("FRONT_VERIFY_PASSWORD_FRAGMENT_FORGET_PWD_ON_CLICK_C", FrontVerifyPasswordFragment.class );
            mPresenter.forgetMobilePwd();
        }
    };

    private CPMobilePwdInput.TextInputListener mMobilePwdInputListener = new CPMobilePwdInput.TextInputListener() {
        @Override
        public void onTextInputFinished(@NonNull CharSequence text) {
            if (mPresenter != null) {
                mPresenter.verifyAction();
            }
        }
    };

    /**
     * 隐藏安全键盘
     */
    private void hideSecureKeyBord() {
        try {
            if (mSecureMobilePwdInput != null) {
                mSecureMobilePwdInput.hideKeyboard();
            }
        } catch (Exception e) {
            e.printStackTrace();
            BuryManager.getEllaRia().onException("FrontVerifyPasswordFragment_hideSecureKeyBord_EXCEPTION", "FrontVerifyPasswordFragment hideSecureKeyBord 367 ", e);
        }
    }

    /**
     * Empties both inputs whichever one is visible; only the secure input's clear is guarded
     * against exceptions.
     */
    @Override
    public void clearPwd() {
        if (mMobilePwdInput != null) {
            mMobilePwdInput.setText("");
        }

        try {
            if (mSecureMobilePwdInput != null) {
                mSecureMobilePwdInput.clearContent();
            }
        } catch (Exception e) {
            e.printStackTrace();
            BuryManager.getEllaRia().onException("FrontVerifyPasswordFragment_clearPwd_EXCEPTION", "FrontVerifyPasswordFragment clearPwd 406 ", e);
        }
    }


    /**
     * The dialog size depends on the root's measured height, so creation is posted to run after
     * layout. The null check makes sure only one dialog is ever created.
     */
    private void setLoadingDialog() {
        if (mRootLayout == null) {
            return;
        }

        mRootLayout.post(new Runnable() {
            @Override
            public void run() {
                int rootHeight = mRootLayout.getHeight();
                if (mDialog == null) {
                    mDialog  = JDPayLoadingDialog.create(getBaseActivity(), rootHeight);
                }
            }
        });
    }

    /**
     * If the dialog was never created, nothing happens here, and finishPay is not reached through
     * this path either.
     */
    @Override
    public void payLoadingOk(final LocalPayResponse response) {
        JDPayLoadingDialog dialog = mDialog;
        if (dialog != null) {
            if (response != null) {
                LocalPayResponse.DisplayData displayData = response.getDisplayData();
                String payChannelDes = "";
                if (displayData != null) {
                    payChannelDes = displayData.getPayChannelDes();
                }

                // A channel description is put on a second line under the payment-success text; an
                // empty or missing description gives the bare text.
                String payOkText = TextUtils.isEmpty(payChannelDes) ? "付款成功" : "付款成功\n" + payChannelDes;

                mDialog.setPayOK(payOkText);
            } else {
                mDialog.setPayOK();
            }
            // The pay flow finishes only after the success animation reports it is done. The
            // dialog is closed first, unless the activity is finishing, and then finishPay
            // receives the response, which may be null.
            mDialog.setCircleFinishListener(new IJdPayCircleListener() {
                @Override
                public void isFinished(boolean isFinish) {
                    if (!getBaseActivity().isFinishing()) {
                        mDialog.close();
                    }
                    if (mPresenter != null) {
                        mPresenter.finishPay(response);
                    }

                }
            });
        }
    }

    @Override
    public void loadingShowOrAnimationStart() {
        // The keyboard is hidden before the loading dialog appears, so both never show at the same
        // time.
        hideKeyboard();

        if (!getBaseActivity().isFinishing()) {
            JDPayLoadingDialog payLoadingDialog = mDialog;
            if (payLoadingDialog != null) {
                payLoadingDialog.show(getBaseActivity());
            }
        }
    }

    @Override
    public void loadingCloseOrAnimationStop() {
        if (!getBaseActivity().isFinishing()) {
            JDPayLoadingDialog payLoadingDialog = mDialog;
            if (payLoadingDialog != null) {
                payLoadingDialog.close();
            }
        }
    }

    @Override
    public void hideKeyboard() {
        if (isSecureKeyBord) {
            hideSecureKeyBord();
        } else {
            if (mKeyBoard != null) {
                mKeyBoard.hide();
            }
        }
    }

    /**
     * Turns off key-press feedback on the secure input only; the plain keyboard is not affected.
     */
    @Override
    protected void freezesKeyBoardBg() {
        if (mSecureMobilePwdInput != null) {
            mSecureMobilePwdInput.showKeyPressBg(false);
        }
    }

    @Override
    protected void unfreezeKeyBoardBg() {
        if (mSecureMobilePwdInput != null) {
            mSecureMobilePwdInput.showKeyPressBg(true);
        }
    }

    /**
     * Returns true on every path, so a back press that reaches this point is always consumed.
     * Leaving the payment happens only through the cancel button.
     */
    private boolean showAbandonPayDialog() {
        if (getBaseActivity().isFinishing()) {
            return true;
        }

        final CPDialog exitDialog = new CPDialog(getBaseActivity());
        exitDialog.setMsg(getBaseActivity().getResources().getString(R.string.payment_faceWarn));
        exitDialog.setCancelable(false);

        // The OK label uses the resume text when the presenter reports a one-key set or the record
        // marks this as a front verification; otherwise it uses the other string. Either way, OK
        // only closes the dialog.
        String okButtonMsg = (mPresenter != null && mPresenter.isOneKeySet()) || record.isFrontVerify() ? getBaseActivity().getResources().getString(R.string.jdpay_front_verify_resume) : getBaseActivity().getResources().getString(R.string.paySDK_faceColtn);

        exitDialog.setOkButton(okButtonMsg, new View.OnClickListener() {
            public void onClick(View view) {
                BuryManager.getEllaRia().onClick("FRONT_VERIFY_PASSWORD_FRAGMENT_SHOW_ABANDON_PAY_DIALOG_OK_CLICK_C", FrontVerifyPasswordFragment.class );
                exitDialog.dismiss();
            }
        });
        exitDialog.setCancelButton(getBaseActivity().getResources().getString(R.string.common_btnCancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    BuryManager.getEllaRia().onClick("FRONT_VERIFY_PASSWORD_FRAGMENT_SHOW_ABANDON_PAY_DIALOG_CANCEL_CLICK_C", FrontVerifyPasswordFragment.class );
                    // Abandoning the payment needs a presenter; without one the cancel click does
                    // nothing here.
                    mPresenter.abandonPay();
                }
            }
        });
        exitDialog.show();
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The marquee view is looked up before super.onViewCreated runs, so it is already set if
        // the base class calls getMarqueeView during that call.
        marqueeView = view.findViewById(R.id.tv_marquee);
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void aVoid) {
        mView = inflater.inflate(R.layout.jdpay_fragment_front_verify_pwd, container, false);
        // The keyboard UI mode call is posted so it runs after the view is attached and laid out.
        mView.post(new Runnable() {
            @Override
            public void run() {
                notifyKeyboardUiMode();
            }
        });
        return mView;
    }

    private void notifyKeyboardUiMode() {
        try {
            // Mode 0 from the app binder selects d(); a null binder or any other mode selects c().
            // Any Throwable, including linkage errors, is caught and reported.
            if (UiUtil.getAppBinder() != null
                    && UiUtil.getAppBinder().getUiMode() == 0) {
                KeyboardUiMode.d();
            } else {
                KeyboardUiMode.c();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            BuryManager.getEllaRia().onException("FrontVerifyPasswordFragment_notifyKeyboardUiMode_EXCEPTION", "FrontVerifyPasswordFragment notifyKeyboardUiMode 159 ", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is told about onCreate only if setPresenter was called before the fragment
        // was created.
        if (mPresenter != null) {
            mPresenter.onCreate();
        }
    }

    @Override
    public void onResume() {
        // Screen capture is blocked while this screen is in front. presenter.start runs before
        // super.onResume.
        JDPayScreenCapture.forbiddenScreenCapture(getBaseActivity());
        if (mPresenter != null) {
            mPresenter.start();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the secure keyboard without checking isSecureKeyBord; if the plain input is in
        // use, this hides nothing.
        hideSecureKeyBord();
    }

    @Override
    public void onStop() {
        // Screen capture is restored and the dialog closed only when the activity keeps running; a
        // finishing activity is left as it is.
        if (!getBaseActivity().isFinishing()) {
            JDPayScreenCapture.resumeScreenCapture(getBaseActivity());
            if (mDialog != null) {
                mDialog.close();
            }
        }
        super.onStop();
    }

    /**
     * Back presses are handled in order: an open secure keyboard closes first, then an open plain
     * keyboard, and only then the abandon dialog. Every branch returns true.
     */
    @Override
    protected boolean onBackPressed() {
        if (mSecureMobilePwdInput != null && mSecureMobilePwdInput.isKeyboardShowing()) {
            mSecureMobilePwdInput.hideKeyboard();
            return true;
        } else if (mKeyBoard != null && mKeyBoard.isShow()) {
            mKeyBoard.hide();
            return true;
        } else {
            return showAbandonPayDialog();
        }
    }

    @Override
    public void showErrorDialog(String str, final LocalControlInfo localControlInfo) {
        BuryManager.getEllaRia().e("FrontVerifyPasswordFragment_showErrorDialog_ERROR", "FrontVerifyPasswordFragment showErrorDialog 360 " + " message=" + str + " control=" + localControlInfo + " ");
        //有提示信息但无控件信息时,提示后退出
        if (!TextUtils.isEmpty(str) &&
                (localControlInfo == null || ListUtil.isEmpty(localControlInfo.getControlList()))) {
            // A message without controls means leaving the payment: the status is set to a verify
            // failure for front verification, or a pay failure otherwise. That status is passed to
            // exit with a fixed code and a fixed message; the toast shows the message from the
            // server.
            ToastUtil.showText(str);
            if (record.isFrontVerify()) {
                mPayData.setPayStatus("JDP_VERIFY_FAILURE");
            } else {
                mPayData.setPayStatus("JDP_PAY_FAIL");
            }
            ((CounterActivity) getBaseActivity()).exit(mPayData.getPayStatus(), "local_001", "系统异常~请稍后重试~");
        } else {
            if (localControlInfo != null && !ListUtil.isEmpty(localControlInfo.getControlList())) {
                ((CounterActivity) getBaseActivity()).initDialogBury(localControlInfo);
                // The control dialog hides the password keyboard while it is shown and restores it
                // when dismissed. Its main button goes to the presenter along with the original
                // control info.
                PayNewErrorDialog errorDialog = new PayNewErrorDialog(recordKey, getBaseActivity());
                errorDialog.setControlListner(new PayNewErrorDialog.ControlListener() {
                    @Override
                    public void onDismiss() {
                        showKeyBord();
                    }

                    @Override
                    public void onMainClick(LocalControlInfo.ErrorInfo errorInfo) {
                        if (mPresenter != null) {
                            mPresenter.onControlButtonClick(localControlInfo, errorInfo);
                        }
                    }

                    @Override
                    public void onShow() {
                        hideKeyboard();
                    }
                });
                ((CounterActivity) getBaseActivity()).processErrorControl(str, localControlInfo, errorDialog);
            } else {
                // With neither a message nor any controls, nothing is shown to the user; the case
                // is only logged.
                QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "control or controlList is null");
                BuryManager.getEllaRia().e("FrontVerifyPasswordFragment_showErrorDialog_control_info_is_null", "FrontVerifyPasswordFragment showErrorDialog() control or controlList is null");
                return;
            }
        }
    }

    /**
     * Reopens the keyboard chosen by showMobilePwd; only the secure path is guarded against
     * exceptions.
     */
    private void showKeyBord() {
        if (isSecureKeyBord) {
            if (mSecureMobilePwdInput != null) {
                try {
                    mSecureMobilePwdInput.showKeyboard();
                } catch (Exception e) {
                    e.printStackTrace();
                    BuryManager.getEllaRia().onException("FrontVerifyPasswordFragment_showKeyBord_EXCEPTION", "FrontVerifyPasswordFragment showKeyBord 338 ", e);
                }
            }
        } else {
            if (mMobilePwdInput != null) {
                mMobilePwdInput.showKeyboard();
            }
        }
    }
}
