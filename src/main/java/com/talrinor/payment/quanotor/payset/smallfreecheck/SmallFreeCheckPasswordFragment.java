/*
 * Shows a payment-password check screen that asks for either a long PC-style password or a short
 * mobile password and hands the entered value to a presenter for checking. The presenter, set
 * through setPresenter, drives the screen: showSmallFreeCheckPasswordTitleBar and
 * showSmallFreeCheckPasswordView bind the views, then showPCPassword or showMobilePassword picks
 * an input mode. In each mode the record flags choose between a secure input widget, read as
 * encrypted content, and a plain input bound to the shared keyboard container. Each path that
 * submits a password calls checkPcPassword or checkMobilePassword and then clearPwd, and onResume
 * restarts the presenter and clears the inputs again.
 */
package com.talrinor.payment.quanotor.payset.smallfreecheck;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selroza.generalKeyboard.common.KeyboardUiMode;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.PasswordFragment;
import com.talrinor.payment.quanotor.util.JDPayScreenCapture;
import com.talrinor.payment.quanotor.util.theme.UiUtil;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.CPTextView;
import com.talrinor.payment.quanotor.widget.input.CPLongPwdInput;
import com.talrinor.payment.quanotor.widget.input.CPMobilePwdInput;
import com.talrinor.payment.quanotor.widget.input.CPSecureLongPwdInput;
import com.talrinor.payment.quanotor.widget.input.CPSecureMobilePwdInput;
import com.talrinor.payment.quanotor.widget.keyboard.KeyboardContainer;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

/**
 * # 在PasswordFragment的基础上增加密码校验
 */
public class SmallFreeCheckPasswordFragment extends PasswordFragment
		implements SmallFreeCheckPasswordContract.View {
	/**
	 * Set only through setPresenter; while it is null, onResume skips starting it and clearing the
	 * inputs.
	 */
	private SmallFreeCheckPasswordContract.Presenter mPresenter;

	/**
	 * Root view inflated in onCreateView; every later findViewById lookup runs against it.
	 */
	private View mView;
	private CPTitleBar mTitleBar = null;
    private KeyboardContainer mKeyBoard;
	private TextView mBottomBrand;
	/**
	 * Four password inputs: secure and plain mobile, then plain and secure long. After
	 * showPCPassword or showMobilePassword exactly one of them is visible, and getMobilePwd and
	 * getPcPwd read only a visible one that matches the record flag.
	 */
	private CPSecureMobilePwdInput mSecureMobilePwdInput = null;
	private CPMobilePwdInput mMobilePaypwdInput = null;
	private CPLongPwdInput mPCpwdInput = null;
	private CPSecureLongPwdInput mSercureLongPwdInput = null;
	private CPButton mSureBtn = null;
	private CPTextView mCPTextViewResetPwd;
	private CPTextView mCPTextViewMesg;
	private TextView marqueeView;

	public SmallFreeCheckPasswordFragment(int frameId, @NonNull BaseActivity activity) {
		super(frameId, activity, true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reports the page-open event once per creation, keyed by this class.
		BuryManager.getEllaRia().onPage("PAY_PAGE_SMALL_FREE_CHECK_PWD_OPEN",SmallFreeCheckPasswordFragment.class);
	}

	@Nullable
	@Override
	protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void pageCreateParams) {
		mView = inflater.inflate(R.layout.jdpay_activity_smallfreecheck_main, container, false);
		// Posting runs the keyboard mode update on a later main-thread pass instead of during
		// inflation.
		mView.post(new Runnable() {
			@Override
			public void run() {
				notifyKeyboardUiMode();
			}
		});
		return mView;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		marqueeView = (TextView) view.findViewById(R.id.textview_marquee);
		// Assigned before the super call, so getMarqueeView already returns it if it is asked for
		// during the base onViewCreated.
		super.onViewCreated(view, savedInstanceState);
	}

	private void notifyKeyboardUiMode() {
		try {
			// A null binder or any mode other than 0 takes the c() branch; failures are caught and
			// reported so the screen still opens.
			if (UiUtil.getAppBinder() != null && UiUtil.getAppBinder().getUiMode() == 0) {
				KeyboardUiMode.d();
			} else {
				KeyboardUiMode.c();
			}
		} catch (Throwable t) {
			t.printStackTrace();
			BuryManager.getEllaRia().onException("SmallFreeCheckPasswordFragment_notifyKeyboardUiMode_EXCEPTION","SmallFreeCheckPasswordFragment notifyKeyboardUiMode 175 ",t);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Called on every resume; onStop calls resumeScreenCapture only while the activity is not
		// finishing.
		JDPayScreenCapture.forbiddenScreenCapture(getBaseActivity());
		if (mPresenter != null) {
			mPresenter.start();
			// Clearing after start leaves the inputs empty each time the page returns, as long as
			// a presenter is set.
			clearPwd();
		}
	}

	@Override
	public void onStop() {
		if (!getBaseActivity().isFinishing()){
			JDPayScreenCapture.resumeScreenCapture(getBaseActivity());
		}
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Hides both secure keyboards when the page leaves the foreground; the plain inputs share
		// mKeyBoard and are not hidden here.
		hideSecureKeyBord();
	}

	private void hideSecureKeyBord() {
		try {
            if (mSecureMobilePwdInput != null) {
                mSecureMobilePwdInput.hideKeyboard();
            }
            if (mSercureLongPwdInput != null) {
                mSercureLongPwdInput.hideKeyboard();
            }
        }catch (Exception e){
            e.printStackTrace();
            BuryManager.getEllaRia().onException("SmallFreeCheckPasswordFragment_hideSecureKeyBord_EXCEPTION","SmallFreeCheckPasswordFragment hideSecureKeyBord 191 ",e);
        }
	}

	@Override
	public String getMobilePwd() {
		// The secure input is read only when the short-secure flag is on and the input is visible.
		// With the flag on and the secure input hidden, the result is "" rather than the plain
		// input's text, because the else branch requires the flag to be off. An empty or failing
		// encrypted read also gives "".
		if (record.isShortSecureKeyboardCanUse() && mSecureMobilePwdInput != null && mSecureMobilePwdInput.getVisibility() == View.VISIBLE) {
			try {
				return !TextUtils.isEmpty(mSecureMobilePwdInput.getEncryptContent()) ? mSecureMobilePwdInput.getEncryptContent() : "";
			} catch (Exception e) {
			    e.printStackTrace();
                BuryManager.getEllaRia().onException("SmallFreeCheckPasswordFragment_getMobilePwd_EXCEPTION","SmallFreeCheckPasswordFragment getMobilePwd 403 ",e);
                return "";
            }
		} else if (!record.isShortSecureKeyboardCanUse() && mMobilePaypwdInput != null && mMobilePaypwdInput.getVisibility() == View.VISIBLE) {
			return mMobilePaypwdInput.getText();
		} else{
			return "";
		}
	}

	@Override
	public String getPcPwd() {
		// Same selection as getMobilePwd, keyed by the long-secure flag: the secure input gives
		// encrypted content, the plain input gives its raw text, and anything else or a read
		// failure gives "".
		if (record.isLongSecureKeyboardCanUse() && mSercureLongPwdInput != null && mSercureLongPwdInput.getVisibility() == View.VISIBLE) {
			try {
				return !TextUtils.isEmpty(mSercureLongPwdInput.getEncryptContent()) ? mSercureLongPwdInput.getEncryptContent() : "";
			}catch (Exception e){
				e.printStackTrace();
				BuryManager.getEllaRia().onException("SmallFreeCheckPasswordFragment_getPcPwd_EXCEPTION","SmallFreeCheckPasswordFragment getPcPwd 430 ",e);
				return "";
			}
		} else if (!record.isLongSecureKeyboardCanUse() && mPCpwdInput != null && mPCpwdInput.getVisibility() == View.VISIBLE) {
			return mPCpwdInput.getText();
		}else{
			return  "";
		}
	}

	@Override
	public void clearPwd() {
		// Plain inputs are cleared outside the try, so a failure in a secure widget cannot leave
		// them filled.
		if (mPCpwdInput != null) {
			mPCpwdInput.setText("");
		}
		if (mMobilePaypwdInput != null) {
			mMobilePaypwdInput.setText("");
		}

        try {
            if (mSecureMobilePwdInput != null) {
                mSecureMobilePwdInput.clearContent();
            }
            if (mSercureLongPwdInput != null) {
                mSercureLongPwdInput.clearContent();
                // Disabling here keeps the confirm button in step with the empty secure input, the
                // same state onDeleteAll sets.
                if (mSercureLongPwdInput.getInputLength() == 0 && mSureBtn != null) {
                    mSureBtn.setEnabled(false);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            BuryManager.getEllaRia().onException("SmallFreeCheckPasswordFragment_clearPwd_EXCEPTION","SmallFreeCheckPasswordFragment clearPwd 466 ",e);
        }
	}


	@Override
	public void showPCPassword() {
		// Needs showSmallFreeCheckPasswordView to have run first, because every input, mSureBtn
		// and mCPTextViewMesg are looked up there. The confirm button stays visible in this mode.
		mSecureMobilePwdInput.setVisibility(View.GONE);
		mMobilePaypwdInput.setVisibility(View.GONE);
		mPCpwdInput.setVisibility(View.VISIBLE);
		mSureBtn.setVisibility(View.VISIBLE);
		mCPTextViewMesg.setText(getBaseActivity().getResources().getString(R.string.jdpay_check_pc_mesg));
		// Secure mode enables the button through keyboard callbacks; plain mode ties it to
		// mPCpwdInput through observer and submits through checkPWD.
		if (record.isLongSecureKeyboardCanUse()) {
			mSercureLongPwdInput.setVisibility(View.VISIBLE);
			mPCpwdInput.setVisibility(View.GONE);
			setLongSecureKeyBord();
		} else {
			mSercureLongPwdInput.setVisibility(View.GONE);
			mPCpwdInput.setVisibility(View.VISIBLE);
			mSureBtn.observer(mPCpwdInput);
			mPCpwdInput.showKeyboard();
			mSureBtn.setOnClickListener(checkPWD);
		}
	}


	/**
	 * Installs callbacks that keep mSureBtn enabled while the secure input holds at least one
	 * character, and that submit on finish. Each callback returns early once the fragment is no
	 * longer added.
	 */
	private void setLongSecureKeyBord(){
	    try {
            mSercureLongPwdInput.setKeyboardCallback(new CPSecureLongPwdInput.KeyboardCallback() {
                @Override
                public void onInputAppend(String s) {
                    if (!isAdded()) {
                        return;
                    }

                    if (null != mSercureLongPwdInput && mSercureLongPwdInput.getInputLength() > 0) {
                        if (null != mSureBtn) {
                            mSureBtn.setEnabled(true);
                        }
                    }
                }

                @Override
                public void onInputDelete() {
                    if (!isAdded()) {
                        return;
                    }

                    if (null != mSureBtn) {
                        if (null != mSercureLongPwdInput
                                && 0 < mSercureLongPwdInput.getInputLength()) {
                            mSureBtn.setEnabled(true);
                        } else {
                            mSureBtn.setEnabled(false);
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

                @Override
                public void onFinish(String s) {
                    if (!isAdded()) {
                        return;
                    }

                    // Only a non-empty input is checked, but clearPwd runs either way, so
                    // finishing an empty input just leaves the button disabled.
                    if(null != mPresenter && null != mSercureLongPwdInput && mSercureLongPwdInput.getInputLength() > 0) {
                        mPresenter.checkPcPassword(getPcPwd());
                    }
                    clearPwd();
                }
            });
            mSercureLongPwdInput.showKeyboard();
        }catch (Exception e){
            e.printStackTrace();
            BuryManager.getEllaRia().onException("SmallFreeCheckPasswordFragment_setLongSecureKeyBord_EXCEPTION","SmallFreeCheckPasswordFragment setLongSecureKeyBord 353 ",e);
        }
	}

	@Override
	public void showMobilePassword() {
		// Mobile mode hides the confirm button; a password is sent from the secure finish callback
		// or from the text watcher on the plain input.
		mPCpwdInput.setVisibility(View.GONE);
		mSercureLongPwdInput.setVisibility(View.GONE);
		mSureBtn.setVisibility(View.GONE);
		mCPTextViewMesg.setText(getBaseActivity().getResources().getString(R.string.jdpay_check_mobile_mesg));

		if (record.isShortSecureKeyboardCanUse()) {
			mSecureMobilePwdInput.setVisibility(View.VISIBLE);
			mMobilePaypwdInput.setVisibility(View.GONE);
			setSecureKeyBord();
		} else {
			mMobilePaypwdInput.setVisibility(View.VISIBLE);
			mSecureMobilePwdInput.setVisibility(View.GONE);
			mSureBtn.setAutoPerformClick(true);
			mSureBtn.observer(mMobilePaypwdInput);
			mMobilePaypwdInput.showKeyboard();
			// The watcher submits when the plain input reaches six characters.
			mMobilePaypwdInput.addEditTextChangedListener(mobileTextChangeListener);
		}
	}


	private void setSecureKeyBord(){
	    try {
            mSecureMobilePwdInput.setFinishCallback(new CPSecureMobilePwdInput.FinishCallback() {
                @Override
                public void onFinish(String pwd) {
                    if (!isAdded()) {
                        return;
                    }

                    // The password is read before clearPwd empties the inputs.
                    mPresenter.checkMobilePassword(getMobilePwd());
                    clearPwd();
                    // The button is clicked only when enabled, so a disabled button adds no second
                    // action.
                    if (mSureBtn != null) {
                        if (mSureBtn.isEnabled()) {
                            mSureBtn.performClick();
                        }
                    }
                }
            });
            mSecureMobilePwdInput.showKeyboard();
        }catch (Throwable e){
            e.printStackTrace();
            BuryManager.getEllaRia().onException("SmallFreeCheckPasswordFragment_setSecureKeyBord_EXCEPTION","SmallFreeCheckPasswordFragment setSecureKeyBord 388 ",e);
        }
	}

	/**
	 * Only afterTextChanged has a body; the other two callbacks are required by TextWatcher.
	 */
	private TextWatcher mobileTextChangeListener = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Typing the sixth digit makes the length 6, so the text is checked and then cleared;
			// lengths 1 to 5, longer text, and 0 after clearing do nothing.
			if (s.length() == 6) {
				mPresenter.checkMobilePassword(getMobilePwd());
				clearPwd();
			}
		}
	};

	@Override
	public void setPresenter(SmallFreeCheckPasswordContract.Presenter presenter) {
		this.mPresenter = presenter;
	}

	@Override
	public void showProgress() {
		// Plain loading is used when the record hides the brand, otherwise the branded loader.
		// dismissProgress makes the same choice, so the flag should not change between the two
		// calls.
		if (record.isHideBrand()) {
			showLoading();
		} else {
			showBrandLoading();
		}
	}

	@Override
	public void dismissProgress() {
		if (record.isHideBrand()) {
			dismissLoading();
		} else {
			dismissBrandLoading();
		}
	}

	@Override
	public void updateBottomLogo(String bottomLogo) {
		// A null or empty logo keeps the current text, as does a call made before
		// showSmallFreeCheckPasswordView sets mBottomBrand.
		if (mBottomBrand != null && !TextUtils.isEmpty(bottomLogo)) {
			mBottomBrand.setText(bottomLogo);
		}
	}

	@Override
	public void showSmallFreeCheckPasswordTitleBar() {
		// Looks the title bar up on each call, then sets the title text and shows the back icon.
		mTitleBar = (CPTitleBar) mView.findViewById(R.id.titlebar_smallfreecheck_passwd);
		mTitleBar.getTitleTxt().setText(getBaseActivity().getResources().getString(R.string.jdpay_smallfreecheck__title));
		mTitleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_icon_back);
		mTitleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
	}

	@Override
	public void showSmallFreeCheckPasswordView() {
		// Binds the input views; both plain inputs share mKeyBoard, which is hidden here until
		// showPCPassword or showMobilePassword calls showKeyboard on the chosen input.
		mBottomBrand = mView.findViewById(R.id.brand);
		mKeyBoard = mView.findViewById(R.id.jdpay_content_keyboard_container);
		mSecureMobilePwdInput = mView.findViewById(R.id.jdpay_secure_mobilepaypasswd_input);
		mMobilePaypwdInput = mView.findViewById(R.id.jdpay_mobilepaypasswd_input);
		mPCpwdInput = mView.findViewById(R.id.jdpay_cp_pwd_input);
		mPCpwdInput.setHint(getBaseActivity().getString(R.string.jdpay_smallfreecheck_hint_interaction_pc));
		mPCpwdInput.bindKeyboard(mKeyBoard);
		mSercureLongPwdInput = mView.findViewById(R.id.jdpay_long_secure_pwd_input);
		mSercureLongPwdInput.setHint(getBaseActivity().getString(R.string.jdpay_smallfreecheck_hint_interaction_pc));
		mSureBtn = mView.findViewById(R.id.jdpay_main_next_button);
		mMobilePaypwdInput.bindKeyboard(mKeyBoard);
		mCPTextViewMesg = mView.findViewById(R.id.pay_checkpassword_mesg);
		mKeyBoard.hide();


		// mTitleBar is set only in showSmallFreeCheckPasswordTitleBar, so that method has to run
		// before this one.
		mTitleBar.getTitleLeftImg().setOnClickListener(onClickLeftImg);
		((CPTextView) mView.findViewById(R.id.jdpay_smallfreecheck_risk_reset_password)).setOnClickListener(resetPwd);
	}

	/**
	 * The back icon logs a click event and then runs the base pressBack.
	 */
	private final View.OnClickListener onClickLeftImg = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			BuryManager.getEllaRia().onClick("SMALL_FREE_CHECK_PASSWORD_FRAGMENT_BACK_CLICK_C",
					SmallFreeCheckPasswordFragment.class);
			pressBack();
		}
	};

	/**
	 * Used only in plain PC mode; the value is read before clearPwd empties the input.
	 */
	private final View.OnClickListener checkPWD = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mPresenter.checkPcPassword(getPcPwd());
			clearPwd();
		}
	};

	/**
	 * Hands the forgot-password flow to the presenter; nothing is cleared here.
	 */
	private final View.OnClickListener resetPwd = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mPresenter.forgetMobilePwd();
		}
	};

	@Nullable
	@Override
	protected TextView getMarqueeView() {
		return marqueeView;
	}

	@Override
	protected boolean onBackPressed() {
		// Back first closes whichever keyboard is open, checked in this order: secure mobile,
		// secure long, then the shared keyboard; returning true consumes the event. Only with no
		// keyboard showing does it return false.
		if (mSecureMobilePwdInput != null && mSecureMobilePwdInput.isKeyboardShowing()) {
			mSecureMobilePwdInput.hideKeyboard();
			return true;
		}else if(mSercureLongPwdInput != null && mSercureLongPwdInput.isKeyboardShowing()){
			mSercureLongPwdInput.hideKeyboard();
			return true;
		}else if (mKeyBoard != null && mKeyBoard.isShow()) {
			mKeyBoard.hide();
			return true;
		}
		return false;
	}

	@Override
	protected void freezesKeyBoardBg() {
		// Turns off key-press highlighting on both secure keyboards; unfreezeKeyBoardBg turns it
		// back on. The plain inputs are untouched.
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
