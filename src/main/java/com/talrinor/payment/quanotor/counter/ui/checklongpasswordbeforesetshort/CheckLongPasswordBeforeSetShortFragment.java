/*
 * Collects the user's current long payment password and hands it to the presenter for checking.
 * The password comes either from a secure input that yields encrypted content or from a plain
 * input bound to a custom keyboard. Which input is shown, read and cleared is decided each time by
 * record.isLongSecureKeyboardCanUse(), so setShowKeyboard, cleanPayPwdInput, getLongPassword and
 * the cancel dialog all branch the same way. The presenter is injected through setPresenter, and
 * on each onResume it calls back into initView with the forget-password URL. Back presses first
 * close an open keyboard and otherwise ask whether to abandon the flow. Errors become a toast or a
 * control dialog run by the hosting CounterActivity.
 */
package com.talrinor.payment.quanotor.counter.ui.checklongpasswordbeforesetshort;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.PasswordFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.CPTextView;
import com.talrinor.payment.quanotor.widget.dialog.CPDialog;
import com.talrinor.payment.quanotor.widget.dialog.PayNewErrorDialog;
import com.talrinor.payment.quanotor.widget.input.CPLongPwdInput;
import com.talrinor.payment.quanotor.widget.input.CPSecureLongPwdInput;
import com.talrinor.payment.quanotor.widget.keyboard.KeyboardCallback;
import com.talrinor.payment.quanotor.widget.keyboard.KeyboardContainer;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

public class CheckLongPasswordBeforeSetShortFragment extends PasswordFragment implements CheckLongPasswordBeforeSetShortContract.View {
    private CheckLongPasswordBeforeSetShortContract.Presenter mPresenter;
    private CPTitleBar mTitleBar;
    private TextView mPwdTipTxt;
    private CPButton mNextBtn;
    private CPTextView mForgetPwdView;
    private KeyboardContainer mKeyBoard;
    private CPLongPwdInput mPayPwdInput;
    /**
     * Root view inflated in onCreateView; initView finds every widget through it, so initView only
     * works after the view has been created.
     */
    private View mView;
    //安全键盘
    private CPSecureLongPwdInput mSercureLongPwdInput = null;
    // 允许跑马灯的view
    private TextView marqueeView;

    public CheckLongPasswordBeforeSetShortFragment(int recordKey, @NonNull BaseActivity baseActivity) {
        super(recordKey, baseActivity, true);
    }

    /**
     * Called from the presenter's constructor. Until then mPresenter is null, and the null checks
     * below turn next clicks, secure-input finish and onResume into no-ops.
     */
    @Override
    public void setPresenter(CheckLongPasswordBeforeSetShortContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Attaches callbacks that keep the next button's enabled state in step with the secure input's
     * length, then shows its keyboard. Any exception is logged and swallowed, so a failure here
     * leaves the secure input without these callbacks.
     */
    private void initSerureKeyboard(){
        try {
            mSercureLongPwdInput.setKeyboardCallback(new CPSecureLongPwdInput.KeyboardCallback() {
                @Override
                public void onInputDelete() {
                    // A callback that arrives while the fragment is not added is ignored, so
                    // detached views are never touched.
                    if (!isAdded()) {
                        return;
                    }
                    if (mNextBtn != null) {
                        // After a delete the button stays enabled only if characters remain; for
                        // example, length 1 followed by a delete gives 0 and disables it.
                        if (mSercureLongPwdInput != null && mSercureLongPwdInput.getInputLength() > 0) {
                            mNextBtn.setEnabled(true);
                        } else {
                            mNextBtn.setEnabled(false);
                        }
                    }
                }

                @Override
                public void onFinish(String b64Input) {
                    if (!isAdded()) {
                        return;
                    }
                    // The b64Input argument is not used; the presenter reads the password itself
                    // through getLongPassword. Finishing with an empty input does nothing.
                    if (mPresenter != null && mSercureLongPwdInput != null && mSercureLongPwdInput.getInputLength() > 0) {
                        mPresenter.nextClick(); //下一步
                    }
                }

                @Override
                public void onInputAppend(String context) {
                    if (!isAdded()) {
                        return;
                    }
                    // Appending can only enable the button; disabling is left to the delete
                    // callbacks and to cleanPayPwdInput.
                    if (mSercureLongPwdInput != null && mSercureLongPwdInput.getInputLength() > 0 && mNextBtn != null) {
                        mNextBtn.setEnabled(true);
                    }
                }

                @Override
                public void onDeleteAll() {
                    if (!isAdded()) {
                        return;
                    }
                    if (mNextBtn != null) {
                        mNextBtn.setEnabled(false);
                    }
                }
            });
            mSercureLongPwdInput.showKeyboard();
        } catch (Exception e) {
            BuryManager.getEllaRia().e("SMALLFREECHECKPASSWORDFRAGMENT_ERROR ", "SmallFreeCheckPasswordFragment setLongSecureKeyBord() exception " + Log.getStackTraceString(e));
        }
    }

    @Override
    public void initView(final String forgetUrl) {

        // This runs on every resume through presenter.start(), so each lookup and listener
        // assignment below is repeated and replaces the previous listener.
        mTitleBar = mView.findViewById(R.id.std_title_bar);
        mTitleBar.getTitleTxt().setText(R.string.jdpay_title_set_short_pwd);
        mTitleBar.getTitleRightBtn().setVisibility(View.GONE);
        mTitleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_back_ico);
        mTitleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        mTitleBar.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BuryManager.getEllaRia().onClick("CHECK_LONG_PASSWORD_FRAGMENT_BACK_CLICK_C", CheckLongPasswordBeforeSetShortFragment.class);
                pressBack();
            }
        });
        mNextBtn = mView.findViewById(R.id.std_confirm_btn);
        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 下一步
                if(mPresenter != null) {
                    BuryManager.getEllaRia().onClick("CHECK_LONG_PASSWORD_FRAGMENT_NEXT_CLICK_C", CheckLongPasswordBeforeSetShortFragment.class);
                    mPresenter.nextClick();
                }
            }
        });

        mPwdTipTxt = mView.findViewById(R.id.db_tv_pwd_tip);
        mPwdTipTxt.setText(getString(R.string.jdpay_long_pwd_tip));
        mForgetPwdView = mView.findViewById(R.id.db_btn_forget_pwd);
        mForgetPwdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast assumes the host activity is a CounterActivity; the same assumption
                // holds for the cancel dialog and for showErrorDialog.
                BuryManager.getEllaRia().onClick("CHECK_LONG_PASSWORD_FRAGMENT_FORGET_PWD_CLICK_C", CheckLongPasswordBeforeSetShortFragment.class);
                ((CounterActivity)getBaseActivity()).openUrl(forgetUrl,false);
            }
        });
        mKeyBoard = mView.findViewById(R.id.db_keyboard);
        mPayPwdInput = mView.findViewById(R.id.std_pwd_input);
        mPayPwdInput.setHint(getBaseActivity().getString(R.string.jdpay_long_pwd_hint));
        // 绑定键盘
        mPayPwdInput.bindKeyboard(mKeyBoard);
        // The next button observes only the plain input. For the secure input its state is driven
        // by the callbacks set in initSerureKeyboard.
        mSercureLongPwdInput = mView.findViewById(R.id.db_secure_long_pwd_input);
        mSercureLongPwdInput.setHint(getBaseActivity().getString(R.string.jdpay_long_pwd_hint));
        // 绑定下一步按钮
        mNextBtn.observer(mPayPwdInput);
        // 绑定键盘回调
        mKeyBoard.setKeyboardCallback(new KeyboardCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onHide() {

            }

            @Override
            public void onKeyFinish() {
                // 如果键盘回调 检测下一步按钮可点，则点击下一步
                if(mNextBtn != null && mNextBtn.isEnabled()) {
                    // The keyboard's finish key goes through the same click path as a tap,
                    // including the click log, and only when the button is already enabled.
                    mNextBtn.performClick();
                }
            }
        });

        mPayPwdInput.showKeyboard();
        initSerureKeyboard();
        // Runs last, so the input ruled out by the flag is hidden and the keyboard of the
        // remaining input is the one shown.
        setShowKeyboard();
    }
    /**
     * Exactly one of the two inputs is visible after this call; the other is set to GONE.
     */
    private void setShowKeyboard(){
        if(record.isLongSecureKeyboardCanUse()){
            mSercureLongPwdInput.setVisibility(View.VISIBLE);
            mPayPwdInput.setVisibility(View.GONE);
            mSercureLongPwdInput.showKeyboard();
        }else{
            mSercureLongPwdInput.setVisibility(View.GONE);
            mPayPwdInput.setVisibility(View.VISIBLE);
            mPayPwdInput.showKeyboard();
        }
    }
    @Override
    public void cleanPayPwdInput() {
        if(record.isLongSecureKeyboardCanUse()){
            if (mSercureLongPwdInput != null) {
                mSercureLongPwdInput.clearContent();
                if (mSercureLongPwdInput.getInputLength() == 0 && mNextBtn != null) {
                    mNextBtn.setEnabled(false);
                }
            }
        }else{
            if (mPayPwdInput != null) {
                mPayPwdInput.setText("");
            }
        }
    }

    @Override
    public String getLongPassword(){
        if(record.isLongSecureKeyboardCanUse()){
            if(mSercureLongPwdInput == null) return "";
            return mSercureLongPwdInput.getEncryptContent();
        }else{
            return mPayPwdInput.getText();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BuryManager.getEllaRia().onPage("PAY_PAGE_CHECK_LONG_PWD_BEFORE_SET_SHORT_OPEN", CheckLongPasswordBeforeSetShortFragment.class);
    }
    /**
     * 取消修改移动设备支付密码弹窗
     */
    private void cancelSetMobilePwdDialog() {
        // The dialog is not cancelable, so the user must choose. OK returns to password entry, and
        // Cancel ends the payment through CounterActivity.payCancel().
        CPDialog cancelDailog = new CPDialog(getBaseActivity());
        cancelDailog.setMsg(getBaseActivity().getResources().getString(R.string.jdpay_cancel_set_mobile_pwd));
        cancelDailog.setCancelable(false);
        cancelDailog.setOkButton(getBaseActivity().getResources().getString(R.string.jdpay_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuryManager.getEllaRia().onClick("CHECK_LONG_PASSWORD_FRAGMENT_CANCEL_SET_MOBILE_PWD_DIALOG_OK_CLICK_C", CheckLongPasswordBeforeSetShortFragment.class);
                // OK in the secure branch clears the input, disables next and reopens the
                // keyboard. If the input is missing, it only logs and returns.
                if (record.isLongSecureKeyboardCanUse()) {
                    if (mSercureLongPwdInput == null) {
                        BuryManager.getEllaRia().e("JD_PAY_CHECK_LONG_PASSWORD_BEFORE_SET_SHORT_FRAGMENT_SECURE_LONG_PWD_INPUT_IS_NULL_E", "CheckLongPasswordBeforeSetShortFragment cancelSetMobilePwdDialog 154");
                        return;
                    }
                    mSercureLongPwdInput.clearContent();
                    if (mNextBtn != null) {
                        mNextBtn.setEnabled(false);
                    }
                    mSercureLongPwdInput.showKeyboard();
                }else{
                    if (mPayPwdInput == null) {
                        BuryManager.getEllaRia().e("JD_PAY_CHECK_LONG_PASSWORD_BEFORE_SET_SHORT_FRAGMENT_PAY_PWD_INPUT_IS_NULL_E", "CheckLongPasswordBeforeSetShortFragment cancelSetMobilePwdDialog 164");
                        return;
                    }
                    // In the plain branch the typed text is kept and only the keyboard is
                    // reopened.
                    mPayPwdInput.showKeyboard();
                }
            }
        });
        cancelDailog.setCancelButton(getBaseActivity().getResources().getString(R.string.jdpay_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BuryManager.getEllaRia().onClick("CHECK_LONG_PASSWORD_FRAGMENT_CANCEL_SET_MOBILE_PWD_DIALOG_CANCEL_CLICK_C", CheckLongPasswordBeforeSetShortFragment.class);
                // 取消支付
                ((CounterActivity) getBaseActivity()).payCancel();
            }
        });
        cancelDailog.show();
    }

    @Override
    protected boolean onBackPressed() {
        // 客户端手动控制监听，判断是否要拦截
        if (mSercureLongPwdInput != null && mSercureLongPwdInput.isKeyboardShowing()) {
            mSercureLongPwdInput.hideKeyboard();
            return true;
        }
        if (mKeyBoard != null && mKeyBoard.isShow()) {
            mKeyBoard.hide();
            return true;
        }
        cancelSetMobilePwdDialog();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the secure keyboard is hidden on pause; the custom keyboard used by the plain input
        // is left as it is.
        if (mSercureLongPwdInput != null) {
            mSercureLongPwdInput.hideKeyboard();
        }
    }
    /**
     * 隐藏自定义键盘
     */
    private void hideCustomKeyboard() {
        // Used when an error dialog shows. mKeyBoard has no null check, so this relies on initView
        // having run.
        if (mSercureLongPwdInput != null) {
            mSercureLongPwdInput.hideKeyboard();
        }
        mKeyBoard.hide();
    }
    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void parameter) {
        // Inflated without attaching to the container, which is expected when the view is returned
        // to the framework.
        mView = inflater.inflate(R.layout.jdpay_fragment_check_long_password_before_set_short, container, false);
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // start() validates the pay config and then calls initView, so the screen is wired only
        // when a presenter is set and the config has a URL.
        if(mPresenter != null) {
            mPresenter.start();
        }
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Assigned before super.onViewCreated so that getMarqueeView already returns it if the
        // superclass asks for it during that call.
        marqueeView = (TextView) view.findViewById(2131299886);
        super.onViewCreated(view, savedInstanceState);
    }
    @Nullable
    @Override
    protected TextView getMarqueeView() {
        return marqueeView;
    }
    @Override
    protected void freezesKeyBoardBg() {
        if (mSercureLongPwdInput != null) {
            mSercureLongPwdInput.showKeyPressBg(false);
        }
    }

    @Override
    protected void unfreezeKeyBoardBg() {
        if (mSercureLongPwdInput != null) {
            mSercureLongPwdInput.showKeyPressBg(true);
        }
    }

    @Override
    public void showErrorDialog(String message, LocalControlInfo controlInfo) {
        BuryManager.getEllaRia().e("CheckLongPasswordBeforeSetShortFragment_showErrorDialog_ERROR", "CheckLongPasswordBeforeSetShortFragment showErrorDialog 195  message=" + message + " control=" + controlInfo + " ");
        // Without control info, or with an empty control list, the message is shown as a toast and
        // nothing else happens. onException in the presenter always passes null, so it takes this
        // path.
        if (controlInfo == null || ListUtil.isEmpty(controlInfo.getControlList())) {
            ToastUtil.showText(message);
            return;
        }
        ((CounterActivity)getBaseActivity()).initDialogBury(controlInfo);
        // The dialog's main button sends the same controlInfo and the chosen ErrorInfo back to the
        // presenter, and showing it hides both keyboards. Displaying it is left to
        // processErrorControl.
        PayNewErrorDialog payNewDialog = new PayNewErrorDialog(recordKey, getBaseActivity());
        payNewDialog.setControlListner(new PayNewErrorDialog.ControlListener() {
            @Override
            public void onMainClick(LocalControlInfo.ErrorInfo errorInfo) {
                if (mPresenter != null) {
                    mPresenter.controlBtnClick(controlInfo,errorInfo);
                }

            }

            @Override
            public void onShow() {
                hideCustomKeyboard();
            }

            @Override
            public void onDismiss() {

            }
        });
        ((CounterActivity)getBaseActivity()).processErrorControl(message,controlInfo,payNewDialog);
    }
}
