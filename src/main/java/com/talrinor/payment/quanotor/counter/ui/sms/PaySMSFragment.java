/*
 * Runs the SMS verification-code step of a payment as the view half of a presenter contract: it
 * builds the screen, forwards user actions to the presenter, and exposes setters the presenter
 * uses to fill in amounts, tips, errors and loading states. onCreateView picks the full or the
 * loading-style layout from the presenter's isUseFullView, so setPresenter has to run first; it
 * also finds the keyboard and the code widget and binds them together. initView then looks up the
 * rest of the views in that layout and needs what onCreateView set. initListener uses the loading
 * circle that initView finds, so it must run after initView. A one-shot circle-finish listener and
 * a first-input flag are the only state kept between calls.
 */
package com.talrinor.payment.quanotor.counter.ui.sms;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.BaseNoHistoryFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.BackgroundUtil;
import com.talrinor.payment.quanotor.util.ConvertUtil;
import com.talrinor.payment.quanotor.util.DuplicateUtil;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.util.payloading.SmallCircleView;
import com.talrinor.payment.quanotor.util.payloading.interf.CircleListener;
import com.talrinor.payment.quanotor.util.payloading.interf.IJdPayCircleListener;
import com.talrinor.payment.quanotor.widget.CPSmsCheckCode;
import com.talrinor.payment.quanotor.widget.CPTextView;
import com.talrinor.payment.quanotor.widget.JPButton;
import com.talrinor.payment.quanotor.widget.dialog.CPDialog;
import com.talrinor.payment.quanotor.widget.dialog.PayNewErrorDialog;
import com.talrinor.payment.quanotor.widget.keyboard.KeyboardCallback;
import com.talrinor.payment.quanotor.widget.keyboard.KeyboardContainer;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

/**
 * 支付短信界面
 *
 */
public class PaySMSFragment extends BaseNoHistoryFragment implements PaySMSContract.View {
	private final String TAG = "PaySMSFragment";

    /**
     * Defaults to the full layout variant; equivalent to create(record, activity, true).
     */
    public static PaySMSFragment create(int record,@NonNull BaseActivity activity){
        return new PaySMSFragment(record,activity,true);
    }

    public static PaySMSFragment create(int record,@NonNull BaseActivity activity,
                                        boolean isFullView){
        return new PaySMSFragment(record,activity,isFullView);
    }

    /**
     * Private, so instances come only from the create factories; record, activity and the layout
     * flag go straight to the base fragment.
     */
    private PaySMSFragment(int record,@NonNull BaseActivity activity, boolean isFullView){
        super(record,activity,isFullView);
    }

	/**
	 * Custom in-app keyboard found in onCreateView and bound to the code input; back press and
	 * taps on blank areas hide it.
	 */
	protected KeyboardContainer mKeyBoard;
	protected View mInputView;//短信重输
    protected CPSmsCheckCode mCheckCodeCPSms = null;
	protected JPButton mSureBtn = null;
	private CPTitleBar mTitleBar = null;
	private TextView mPayTargetDes = null;
	private TextView mPayAmount;

	private ViewGroup mView;
	private TextView mNotReceiveSmsCodeTextView;
	private TextView mSmsTipTextView;
	private TextView mSureTv;
	private SmallCircleView mSureImg;
	private View mContentView;
	private TextView mBottomBrand;
	private CPTextView mSmsShouldPay;
	private CPTextView mSmsShouldPayDesc;
	/**
	 * Supplied through setPresenter; every lifecycle hook and click handler skips the presenter
	 * call while this is still null.
	 */
	private PaySMSContract.Presenter mPresenter;

	@Override
	protected boolean onBackPressed() {
		// Back is handled in layers: an open keyboard swallows the first back by closing.
		// Otherwise the presenter is told, and on the entrance page the abandon dialog is shown
		// and reports the back as consumed. Returning false leaves it to default handling.
		if(null != mKeyBoard && mKeyBoard.isShow()){
			mKeyBoard.hide();
			return true;
		}
        if(null != mPresenter){
            mPresenter.onBack();
        }
        if(isBelongToEntrance()) {
            return abandonPayDialog();
        }
        return false;
	};

	// ***************事件监听START***************
    private final View.OnClickListener mReSendSmsListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if(mPresenter != null){
                // The click is logged only when a presenter exists, so the event count matches the
                // resends actually forwarded.
                BuryManager.getEllaRia().onClick("PAY_SMS_FRAGMENT_RE_SEND_SMS_CLICK_C", PaySMSFragment.class);
                mPresenter.onReSendSmsListenerClick();
            }
        }
    };

	private final View.OnClickListener mSureClick = new View.OnClickListener() {
		// Each listener instance has its own guard; when isDuplicate reports a repeat tap, the
		// click is dropped before any logging or presenter call.
		private final DuplicateUtil duplicateUtil = new DuplicateUtil();

		public void onClick(View v) {
			if (duplicateUtil.isDuplicate())
				return;
			if(mPresenter != null){
                BuryManager.getEllaRia().onClick("PAY_SMS_FRAGMENT_SURE_CLICK_C", PaySMSFragment.class);
                mPresenter.onSureButtonListenerClick();
            }
		}
	};

	private final View.OnClickListener mCanNotReceiveSmsCodeClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
            if(mPresenter != null){
                BuryManager.getEllaRia().onClick("PAY_SMS_FRAGMENT_NOT_RECEIVE_SMS_CLICK_C", PaySMSFragment.class);
                mPresenter.onNotReceiveSmsCodeListenerClick();
            }
		}
	};

	/**
	 * One-shot callback: the circle's finish handler fires it once and then clears it, so a later
	 * animation end notifies nobody until setCircleFinishListener is called again.
	 */
	private IJdPayCircleListener finishListener;
	
	/**
	 * Stays true until the first edit of the code field, so the first-input report happens once
	 * per fragment instance.
	 */
	private boolean isFristMessage=true;
	@Override
	public void initListener(){
		setCheckSMSCodeOnClickListener(mReSendSmsListener);
		setSureButtonOnClickListener(mSureClick);
		setNotReceiveSmsCodeOnClickListener(mCanNotReceiveSmsCodeClick);
        // mSureImg comes from initView, so this must run after it or it throws on a null view.
        mSureImg.setCircleListener(new CircleListener() {
            @Override
            public void finish() {
                if(finishListener!=null){
                        finishListener.isFinished(true);
                        // Cleared after the call so repeated finish events cannot report
                        // completion twice.
                        finishListener=null;
                }
            }
        });
	}

	@Override
	public void setCircleFinishListener(IJdPayCircleListener circleListener){
		this.finishListener= circleListener;
	}

    @Override
    public void hideNotReceiveSmsCode() {
        if (null != mNotReceiveSmsCodeTextView) {
            mNotReceiveSmsCodeTextView.setVisibility(View.GONE);
        }
    }

    public void setNotReceiveSmsCodeOnClickListener(View.OnClickListener onClickListener) {
        if (null != mNotReceiveSmsCodeTextView) {
            mNotReceiveSmsCodeTextView.setOnClickListener(onClickListener);
        }
    }
	//**************事件监听END***************

    /**
     * 弹出是否放弃支付对话框
     * @return 只返回true
     */
    @Override
    public boolean abandonPayDialog() {
        BuryManager.getEllaRia().i("PAYSMSFRAGMEN_INFO","PaySMSFragment abandonPayDialog() is clicked");
        // While the activity is finishing, no dialog is built, but true is still returned so the
        // back press counts as handled.
        if(getBaseActivity().isFinishing()){
            BuryManager.getEllaRia().w("PAYSMSFRAGMEN_ERROR","PaySMSFragment abandonPayDialog() getBaseActivity().isFinishing()");
            return true;
        }
		final CPDialog cancelDialog = new CPDialog(getBaseActivity());
		cancelDialog.setMsg(getBaseActivity().getResources().getString(R.string.jp_pay_whether_need_stop_pay));
		// Not cancelable, so the user has to pick one of the two buttons.
		cancelDialog.setCancelable(false);
		// The left button only closes the dialog and keeps the user on the SMS page.
		cancelDialog.setOkButton(getBaseActivity().getResources().getString(R.string.jp_pay_whether_stop_pay_left_button), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                BuryManager.getEllaRia().onClick("PAY_SMS_FRAGMENT_ABANDON_PAY_DIALOG_OK_CLICK_C", PaySMSFragment.class);
				cancelDialog.dismiss();
			}
		});
		// The right button hands the abandon decision to the presenter; this handler does not
		// dismiss the dialog itself.
		cancelDialog.setCancelButton(getBaseActivity().getResources().getString(R.string.jp_pay_whether_stop_pay_right_button), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                if(null != mPresenter){
                    BuryManager.getEllaRia().onClick("PAY_SMS_FRAGMENT_ABANDON_PAY_DIALOG_CANCEL_CLICK_C", PaySMSFragment.class);
                    mPresenter.onAbandonPayDialogCancelListenerClick();
                }
			}
		});
		cancelDialog.show();
        return true;
	}

	//**************短信验证码相关START***************
    @Override
    public String getCheckCode() {
        // No null check: this relies on onCreateView having found the widget.
        return mCheckCodeCPSms.getCheckCode();
    }

    @Override
    public void clearSMSInput() {
        mCheckCodeCPSms.setCheckCode("");
    }

    @Override
	public void startCheckSMSCode() {
        // An OutOfMemoryError while starting the widget is caught and recorded, so the screen
        // still comes up. Unlike startCountDown, this also tolerates a missing widget.
        try {
            if (null != mCheckCodeCPSms) {
                mCheckCodeCPSms.start();
            }
        }catch (OutOfMemoryError e){
            e.printStackTrace();
            BuryManager.getEllaRia().onException("PaySMSFragment_startCheckSMSCode_EXCEPTION","PaySMSFragment startCheckSMSCode 742 ",e);
        }
	}

    @Override
    public void initSMSInput() {
        try {
            mCheckCodeCPSms.finish();
        }catch (OutOfMemoryError e){
            e.printStackTrace();
            BuryManager.getEllaRia().onException("PaySMSFragment_initSMSInput_EXCEPTION","PaySMSFragment initSMSInput 539 ",e);
        }
    }

    @Override
    public void initSMSWidget() {
        // Restores the default hint from resources and empties the key text, the same fallback
        // setInputBoxHint uses for an empty hint.
        mCheckCodeCPSms.getCheckCodeEdit().setHint(mView.getResources().getString(R.string.jdpay_smscheck_input_hint_temp));
        mCheckCodeCPSms.getCheckCodeEdit().setKeyText("");
    }

    @Override
	public void startCountDown() {
        try {
            mCheckCodeCPSms.start();
        }catch (OutOfMemoryError e){
            e.printStackTrace();
            BuryManager.getEllaRia().onException("PaySMSFragment_startCountDown_EXCEPTION","PaySMSFragment startCountDown 528 ",e);
        }
	}
	//**************短信验证码相关END***************

	@Override
	public void initView(boolean fullView) {
		// Reads from mView, so onCreateView must have run. The fullView flag must match the layout
		// inflated there, because each branch looks up ids from its own layout and a mismatch
		// leaves mTitleBar null.
		mSureImg = (SmallCircleView) mView.findViewById(R.id.jp_front_pay_loading);
		mSureImg.setDrawableResId(R.drawable.jdpay_pic_loading);
		mSureTv = (TextView) mView.findViewById(R.id.jp_front_pay_sure_tv);
		
		mNotReceiveSmsCodeTextView = (TextView) mView.findViewById(R.id.tv_not_receive_sms_code);
		mSmsTipTextView = (TextView) mView.findViewById(R.id.tv_sms_confirm);
		mBottomBrand = (TextView) mView.findViewById(R.id.tx_bottom_brand);
        mContentView = mView.findViewById(R.id.ll_loading_contentview);

		if(fullView){
            mPayTargetDes = (TextView) mView.findViewById(R.id.tv_frontpay_target_desc);
            mTitleBar = (CPTitleBar) mView.findViewById(R.id.title_sms);
            mTitleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
            mTitleBar.getTitleLeftImg().setImageUrl("",R.drawable.jp_widget_actionbar_back);
            mPayAmount = (TextView) mView.findViewById(R.id.tv_jp_amount);
            // Starts hidden; setPayTargetDesc makes it visible once there is text to show.
            mPayTargetDes.setVisibility(View.GONE);

            // Only this branch assigns mPayAmount, mPayTargetDes, mSmsShouldPay and
            // mSmsShouldPayDesc. In the loading layout they stay null, so the setters that use
            // them without a check need the full view.
            LinearLayout mContentLayout = (LinearLayout) mView.findViewById(R.id.ll_sms_content);
            mInputView = mView.findViewById(R.id.ll_jp_input_content);
            mSmsShouldPay = (CPTextView) mView.findViewById(R.id.tv_front_sms_fenqi);
            mSmsShouldPayDesc = (CPTextView) mView.findViewById(R.id.tv_front_sms_fenqi_desc);
            mContentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != mKeyBoard){
                        mKeyBoard.hide();
                    }
                }
            });
        }else{
            mTitleBar = (CPTitleBar) mView.findViewById(R.id.title_sms_loTitle);
            mTitleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
            mTitleBar.getTitleLeftImg().setImageUrl("",R.drawable.jp_widget_actionbar_back);
            mTitleBar.setTitleTxtSize(20);
            mTitleBar.setTitleBackground(1);

            mInputView = mView.findViewById(R.id.ll_jp_lo_input_content);
            // In the loading layout, the title strip and the input area both close the keyboard
            // when tapped.
            mView.findViewById(R.id.ll_sms_loTitle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != mKeyBoard){
                        mKeyBoard.hide();
                    }
                }
            });
            mInputView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != mKeyBoard){
                        mKeyBoard.hide();
                    }
                }
            });
        }

		// Set after both branches, so a later setTitle call from the presenter overrides this
		// default.
		mTitleBar.getTitleTxt().setText(getBaseActivity().getResources().getString(R.string.jdpay_smscheck_titile));
        mTitleBar.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuryManager.getEllaRia().onClick("PAY_SMS_FRAGMENT_BACK_CLICK_C",PaySMSFragment.class);
                // The back arrow goes through pressBack, not straight to onBackPressed.
                pressBack();
            }
        });
        mTitleBar.getTitleLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != mKeyBoard){
                    mKeyBoard.hide();
                }
            }
        });

		mSureBtn = (JPButton) mView.findViewById(R.id.btn_jp_sure);
		mSureBtn.setAutoPerformClick(false);
        mSureBtn.observer(mCheckCodeCPSms.getCheckCodeEdit());

        // The keyboard's finish key clicks the sure button only while it is enabled, so it goes
        // through the same duplicate guard and presenter call as a tap.
        mKeyBoard.setKeyboardCallback(new KeyboardCallback() {
            @Override
            public void onKeyFinish() {
                if(null != mSureBtn && mSureBtn.isEnabled()){
                    mSureBtn.performClick();
                }
            }

            @Override
            public void onHide() { }

            @Override
            public void onShow() { }
        });

        // Attached last, after the widget has been set up, so only edits made from here on reach
        // the first-input watcher.
        mCheckCodeCPSms.getCheckCodeEdit().addEditTextChangedListener(mCheckCodeCPSmsTextChangedListener);
    }

	/** 短信验证码输入监听 */
	final TextWatcher mCheckCodeCPSmsTextChangedListener = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Only the first change is reported. After that the flag is false, so clearing the
			// input with clearSMSInput or retyping never calls onInput again for this instance.
			if(isFristMessage){
                if(null != mPresenter){
                    mPresenter.onInput();
                }
				BuryWrapper.onEvent("HALF_MESSAGE3");
				isFristMessage = false;
			}
		}
	};

    @Override
	public void hideCustomKeyboard() {
        if(null != mKeyBoard){
            mKeyBoard.hide();
        }
	}

    @Override
    public boolean hasKeyBoard() {
		// True once onCreateView has found the keyboard in the inflated layout.
		return null != mKeyBoard;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The presenter gets onCreate only if setPresenter was called before the fragment was
        // created.
        if(null != mPresenter){
            mPresenter.onCreate();
        }
	}

	@Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void initArguments) {
        // With no presenter set yet, the loading-style layout is used.
        if(null != mPresenter && mPresenter.isUseFullView()){
            mView = (ViewGroup) inflater.inflate(R.layout.jdpay_paysms_vertical, container, false);
        }else{
            mView = (ViewGroup) inflater.inflate(R.layout.jdpay_paysms_loading_vertical, container, false);
        }
		mKeyBoard = (KeyboardContainer) mView.findViewById(R.id.keyboard_content);
		mCheckCodeCPSms = (CPSmsCheckCode)mView.findViewById(R.id.cp_sms_checkbox_widget);
		// The keyboard is bound before showKeyboard is called, so the custom keyboard appears and
		// the widget starts as soon as the view is built.
		mCheckCodeCPSms.getCheckCodeEdit().bindKeyboard(mKeyBoard);
		mCheckCodeCPSms.getCheckCodeEdit().setHint("");
		mCheckCodeCPSms.getCheckCodeEdit().setKeyText("");
		mCheckCodeCPSms.getCheckCodeEdit().showKeyboard();
		startCheckSMSCode();
        return mView;
	}

	public void onResume() {
        // The page-start event and presenter.start run before super.onResume.
        BuryWrapper.onEvent("HALF_MESSAGE_START");
        if(mPresenter!=null){
            mPresenter.start();
        }
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
        BuryWrapper.onEvent("HALF_MESSAGE_END");
	}

	public void onDestroy() {
		super.onDestroy();
        if(null != mPresenter){
            mPresenter.onDestroy();
        }
	}

    @Override
    public int getPageHeight() {
        // Reports 0 when the content view is missing, or before layout when the view has no height
        // yet.
        return (mContentView == null) ? 0:mContentView.getHeight();
    }

    @Override
    public void setPresenter(PaySMSContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProgress() {
        // The record's hide-brand setting chooses the plain spinner or the branded one;
        // dismissProgress makes the same choice so the matching loader is closed.
        if(record.isHideBrand()){
            showLoading();
        }else {
            showBrandLoading();
        }
    }

    @Override
    public void dismissProgress() {
        if(record.isHideBrand()){
            dismissLoading();
        }else {
            dismissBrandLoading();
        }
    }

    @Override
    public void waitingForCloseLoadingDialog() {
    }

    @Override
    public String getStringResources(int strId) {
        return getBaseActivity().getString(strId);
    }

    @Override
    public void setTitle(String title) {
        if(null != mTitleBar){
            mTitleBar.getTitleTxt().setText(title);
        }
    }

    @Override
    public void setPayAccountPosition() {
        // Gets the top margin in pixels from a dimension resource, with 10 passed as the third
        // argument. The existing params are copied, only the top margin changes, and they are
        // rewrapped as LinearLayout params.
        int x = ConvertUtil.getDimensionPixelSize(getContext(),R.dimen.jp_pay_desk_forntpay_account_margin,10);
        ViewGroup.MarginLayoutParams tempParams = new ViewGroup.MarginLayoutParams(mPayAmount.getLayoutParams());
        tempParams.setMargins(0, x, 0, 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tempParams);
        mPayAmount.setLayoutParams(params);
    }

    @Override
    public void setPayAccount(String payAccount) {
        if(mPayAmount != null) {
            mPayAmount.setText(payAccount);
        }
    }

    @Override
    public void setPayAccountSize(float size) {
        if(null != mPayAmount){
            // Size is in scaled pixels, so it follows the user's font-size setting; fake bold
            // thickens the strokes without needing a bold typeface.
            mPayAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            mPayAmount.getPaint().setFakeBoldText(true);
        }
    }

    @Override
    public void hideOrderPayDesc() {
        if(null != mPayTargetDes){
            mPayTargetDes.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPayTargetDesc(String payTargetDesc) {
        // No null check: this works only with the full layout, where mPayTargetDes exists.
        mPayTargetDes.setText(payTargetDesc);
        mPayTargetDes.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPayTargetDescPosition() {
        // Changes the existing params in place; requestLayout is what makes the new top margin
        // take effect.
        int y = ConvertUtil.getDimensionPixelSize(getContext(),R.dimen.jp_pay_desk_forntpay_orderdesc_margin,50);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mPayTargetDes.getLayoutParams();
        params.setMargins(0, y, 0, 0);
        mPayTargetDes.requestLayout();
    }

    @Override
    public void setBottomLogo(String appName) {
        // A null or empty name leaves the label text that the layout already has.
        if (mBottomBrand != null && !TextUtils.isEmpty(appName)) {
            mBottomBrand.setText(appName);
        }
    }

    @Override
    public void setFenQi(String fenQiStage) {
        if(!TextUtils.isEmpty(fenQiStage)){
            mSmsShouldPay.setVisibility(View.VISIBLE);
            mSmsShouldPay.setText(fenQiStage);
            // Shares mSmsShouldPay with setShouldPay but leaves paint flags alone, so a
            // strike-through set earlier by setShouldPay stays on this text.
            mSmsShouldPay.setTextColor(getBaseActivity().getResources().getColor(R.color.jp_orange));
        }else{
            mSmsShouldPay.setVisibility(View.GONE);
        }
    }

    @Override
    public void setShouldPayDesc(String shouldPayDesc) {
        if(!TextUtils.isEmpty(shouldPayDesc)){
            mSmsShouldPayDesc.setVisibility(View.VISIBLE);
            mSmsShouldPayDesc.setText(shouldPayDesc);
        }else{
            mSmsShouldPayDesc.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideShouldPay() {
        if (mSmsShouldPay != null) {
            mSmsShouldPay.setVisibility(View.GONE);
        }
    }

    @Override
    public void setShouldPay(String shouldPay) {
        if (!TextUtils.isEmpty(shouldPay)) {
            mSmsShouldPay.setVisibility(View.VISIBLE);
            TextPaint textPaint = mSmsShouldPay.getPaint();
            // setFlags replaces the whole paint flag set, so strike-through becomes the only flag
            // on this view's paint.
            textPaint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mSmsShouldPay.setText(shouldPay);
        }else{
            mSmsShouldPay.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCheckSMSCodeOnClickListener(View.OnClickListener onClickListener) {
        if (null != mCheckCodeCPSms) {
            // Taps on the whole code widget reach this listener; initListener passes the resend
            // handler here.
            mCheckCodeCPSms.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void startAnimationOk() {
        // Three states share the circle and label: startLoadingAnimation spins with loading text,
        // this one completes with done text, and stopLoadingAnimation stops the spin and returns
        // to the commit text.
        mSureImg.completeAnimation();
        mSureTv.setText(R.string.jdpay_checkout_completed);
    }

    @Override
    public void startLoadingAnimation() {
        mSureImg.startAnimation();
        mSureTv.setText(R.string.jdpay_checkout_loading);
    }

    @Override
    public void stopLoadingAnimation() {
        mSureImg.stopAnimation();
        mSureTv.setText(R.string.jdpay_checkout_commit);
    }

    @Override
    public void setSureButtonEnabled() {
        if(null != mSureBtn) {
            mSureBtn.setEnabled(true);
        }
    }

    @Override
    public void setSureButtonDisabled() {
        if(null != mSureBtn) {
            mSureBtn.setEnabled(false);
        }
    }

    public void setSureButtonOnClickListener(View.OnClickListener onClickListener) {
        if(null != mSureBtn) {
            mSureBtn.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void setSureButtonText(String text) {
        if (!TextUtils.isEmpty(text)) {
            // Empty text is ignored, so the current label stays.
            mSureTv.setText(text);
        }
    }

    @Override
    public void showErrorDialog(String message, LocalControlInfo localControlInfo) {
        BuryManager.getEllaRia().e("PAYSMSFRAGMEN_ERROR","PaySMSFragment showErrorDialog() message = " + message +" contorl = " + localControlInfo+" ");
        // Without control entries the message is only shown as a toast. Otherwise the host must be
        // a CounterActivity, because it is cast to one to set up logging and to decide how the
        // error dialog is shown.
        if (localControlInfo == null || ListUtil.isEmpty(localControlInfo.getControlList())) {
            ToastUtil.showText(message);
        } else {
            final LocalControlInfo control = localControlInfo;
            ((CounterActivity) getBaseActivity()).initDialogBury(control);
            PayNewErrorDialog errorDialog = new PayNewErrorDialog(recordKey, getBaseActivity());
            errorDialog.setControlListner(new PayNewErrorDialog.ControlListener() {
                @Override
                public void onMainClick(LocalControlInfo.ErrorInfo errorInfo) {
                    if (null != mPresenter) {
                        // The main action first runs the presenter's back handling and then passes
                        // the chosen error entry with the control info.
                        mPresenter.onBack();
                        mPresenter.onErrorDialogMainClick(control,errorInfo);
                    }
                }

                @Override
                public void onDismiss() {
                }

                @Override
                public void onShow() {
                }
            });

            ((CounterActivity) getBaseActivity()).processErrorControl(message, localControlInfo, errorDialog);
        }
    }

    @Override
    public void hideBottomLogo() {
        if (null != mBottomBrand) {
            mBottomBrand.setVisibility(View.GONE);
        }
    }

    @Override
    public void initCommonTips(String tips) {
        // Hides the widget's own tip and shows the text in the separate tip view, keeping the
        // widget visible.
        mCheckCodeCPSms.hideSmsTip();
        mSmsTipTextView.setText(tips);
        mCheckCodeCPSms.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSureImage() {
        mSureImg.setVisibility(View.GONE);
    }

    @Override
    public void setInputBoxHint(String inputBoxHint) {
        if(null == mCheckCodeCPSms){
            BuryManager.getEllaRia().e("PAYSMSFRAGMEN_ERROR","PaySMSFragment setInputBoxHint() mCheckCodeCPSms == null ");
            return;
        }

        // An empty hint falls back to the default resource hint; either way the key text is
        // cleared.
        if(!TextUtils.isEmpty(inputBoxHint)){
            mCheckCodeCPSms.getCheckCodeEdit().setHint(inputBoxHint);
        }else {
            mCheckCodeCPSms.getCheckCodeEdit().setHint(mView.getResources().getString(R.string.jdpay_smscheck_input_hint_temp));
        }
        mCheckCodeCPSms.getCheckCodeEdit().setKeyText("");
    }

	@Override
    public void setShading(String cp_shading){
		// Returns early if the fragment is not attached. Otherwise it passes the content view, the
		// shading value, a fallback drawable and a log tag to the background helper.
		if(!this.isAdded())return;
        BackgroundUtil.setDayBackground(mContentView,
                cp_shading,
                R.drawable.jdpay_cp_shading,
                "PAYSMSFRAGMEN_LOAD_SHADING");
    }
}
