/*
 * Android fragment serving as the view half of a presenter contract for a loan shortcut
 * confirmation screen. It inflates one layout, binds its widgets in initView and initTitleBar, and
 * exposes show/hide methods that the presenter calls to fill in name, certificate number, phone,
 * occupation, income, bank card, protocol and tips. User actions (next, back, title back, card row
 * tap, option picks, certificate edits) go back to the presenter, which is optional everywhere and
 * must be set through setPresenter before onCreate and onViewCreated for their start-up calls to
 * reach it. The widget fields are null until initView runs, so the methods that touch them without
 * a null check depend on it having run.
 */
package com.talrinor.payment.quanotor.counter.ui.receiptloanshortcut;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.branorio.lib.util.OnClick;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalBtFastResultDataResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.receiptloanshortcut.protocol.ProtocolBrowserFragment;
import com.talrinor.payment.quanotor.counter.ui.receiptloanshortcut.protocol.ProtocolCallback;
import com.talrinor.payment.quanotor.util.ProtocolUtil;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.dialog.JPSingleSelectDialog;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.input.CPTypeSelectInput;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

public class ReceiptLoanShortCutFragment extends CPFragment implements ReceiptLoanShortCutContract.View {
	private View mView;
	private CPTitleBar mTitleBar;// 标题栏
	private LinearLayout mConfirmCardInfoView;
	private View mCardInfoLine;
	private EditText mNameMask;
	private EditText mCertNumMask;
	private EditText mPhoneNumMask; 
	private CPTypeSelectInput mOccuptionType;
	private CPTypeSelectInput mRevenueType;
	private ConstraintLayout mProtocolLayout;
	private CheckBox mProtocolCheckBox;
	private TextView mProtocol;
	private CPButton mNextBtn;
	private TextView mMarketTips;
	private CPImageView mCardLogoImageView;
	private TextView mBankCardNumMask;
	private TextView mUserTips;
	private ImageView mArrow;
	
	/**
	 * Becomes true only after the user agrees inside the protocol browser; from then on the next
	 * button skips the browser. It is written in the browser callback and read in the click
	 * handler.
	 */
	private volatile boolean hasReadProtocol = false;
	
	/**
	 * May stay null; every use in this class is guarded, and the guarded action is then silently
	 * skipped.
	 */
	private ReceiptLoanShortCutContract.Presenter mPresenter;
    
	@NonNull
	public static ReceiptLoanShortCutFragment create(int recordKey, @NonNull BaseActivity activity) {
		return new ReceiptLoanShortCutFragment(recordKey, activity);
	}

	private ReceiptLoanShortCutFragment(int recordKey, @NonNull BaseActivity activity) {
		super(recordKey, activity, true);
	}

	@Nullable
	@Override
	protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState,
			@Nullable Void dataSources) {

		// Inflated without attaching to the container; mView is kept because initView and
		// initTitleBar look up every widget through it, so they must run after this returns.
		mView = inflater.inflate(R.layout.paysdk_receipt_loan_shortcut_fragment, container, false);

		return mView;
	}

	@MainThread
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

		// No widgets are bound here; binding and filling the screen is left to whatever the
		// presenter triggers from start.
		if (mPresenter != null) {
			mPresenter.start();
		}

	}

	@Override
	public void setPresenter(ReceiptLoanShortCutContract.Presenter presenter) {
		this.mPresenter = presenter;
	}

	@Override
	public void initTitleBar(String name) {
		mTitleBar = mView.findViewById(R.id.jdpay_receipt_loan_shortcut_title_bar);
		mTitleBar.getTitleLeftImg().setImageUrl("", R.drawable.paysdk_title_back_selector);
		mTitleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
		mTitleBar.getTitleRightBtn().setVisibility(View.GONE);
		mTitleBar.getTitleTxt().setText(name);
		// The back image performs the same action as the system back key in onBackPressed.
		mTitleBar.getTitleLeftImg().setOnClickListener(mReceiptLoanShortCutTitleLeftOnclickListener);
	}

	@Override
	public void initView() {
		mMarketTips = mView.findViewById(R.id.jdpay_receipt_loan_shortcut_market_tips_tv);
		mConfirmCardInfoView = mView.findViewById(R.id.jdpay_receipt_loan_shortcut_bank_card_confirm_card_info_ll);
		mCardLogoImageView = mView.findViewById(R.id.jdpay_receipt_loan_shortcut_bank_card_logo_iv);
		mBankCardNumMask = mView.findViewById(R.id.jdpay_receipt_loan_shortcut_bank_card_num_mask_tv);
		mCardInfoLine = mView.findViewById(R.id.jdpay_receipt_loan_shortcut_bank_card_line);
		mArrow = mView.findViewById(R.id.jdpay_receipt_loan_shortcut_select_bank_card_arrow_iv);
		mNameMask = mView.findViewById(R.id.jdpay_receipt_loan_shortcut_name_mask_et);
		mCertNumMask = mView.findViewById(R.id.jdpay_receipt_loan_shortcut_cert_num_mask_et);
		mPhoneNumMask = mView.findViewById(R.id.jdpay_receipt_loan_shortcut_mobile_mask_et);
		mOccuptionType = mView.findViewById(R.id.jdpay_receipt_loan_shortcut_occuption_fragment);
		mRevenueType = mView.findViewById(R.id.jdpay_receipt_loan_shortcut_revenue_fragment);
		mProtocolLayout = mView.findViewById(R.id.jdpay_receipt_loan_shortcut_protocol_layout);
		mProtocolCheckBox = mView.findViewById(R.id.jdpay_receipt_loan_shortcut_protocol_checkbox);
		mProtocol = mView.findViewById(R.id.jdpay_receipt_loan_shortcut_protocol_tv);
		mNextBtn = mView.findViewById(R.id.jdpay_receipt_loan_shortcut_next_btn);
		mUserTips = mView.findViewById(R.id.jdpay_receipt_loan_shortcut_user_tips_tip);
		
		// setAutofillHints exists only from API 26, hence the guard; it is called with an empty
		// hint list on the three personal-data fields.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			mNameMask.setAutofillHints();
			mCertNumMask.setAutofillHints();
			mPhoneNumMask.setAutofillHints();
		} 
	}
	
	@Override
	public void hideMarketTips() {
		if(mMarketTips!=null) {
			mMarketTips.setVisibility(View.GONE);
		}
	}

	@Override
	public void showMarketTips(String tips) {
		// Empty tips are ignored without touching visibility, so a tip shown earlier stays on
		// screen.
		if(mMarketTips!=null && !TextUtils.isEmpty(tips)) {
			mMarketTips.setVisibility(View.VISIBLE);
			mMarketTips.setText(tips);
		}
	}
	
	@Override
	public void initProtocol(boolean needProtocol, boolean isChecked, String protocolName, String url) {
		// When needProtocol is true the checkbox row is hidden and reading the protocol is
		// enforced through the next button instead: the first tap opens the protocol browser,
		// agreeing there sets hasReadProtocol and calls onNext(true), and later taps call
		// onNext(false) directly.
		if(needProtocol) {//无需执行勾选框逻辑
			mProtocolLayout.setVisibility(View.GONE);
			mNextBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(!hasReadProtocol) {
						BuryManager.getEllaRia().onEvent("BT_QUICK_ELEMENT_CONFIRM_PROTOCOL_SECONDS");//看秒点击
						// openProtocolBrowser does nothing unless the presenter reports next as
						// feasible, so in that case the tap has no effect and hasReadProtocol
						// stays false.
						openProtocolBrowser(url, new ProtocolCallback() {
							@Override
							public boolean agree() {//点击同意之后，继续下一步
								hasReadProtocol = true;
								onNext(true);
								return false;
							}
						});
					} else {
						onNext(false);
					}
				}
			});
		} else {
			//协议初始化，协议显示与否
			if(!TextUtils.isEmpty(protocolName)) {
				// The checkbox row appears only when a protocol name is given; otherwise it is
				// hidden and next is always enabled by this method.
				initProtocolCheckedBox(isChecked, protocolName, url);
			} else {
				mProtocolLayout.setVisibility(View.GONE);
			}
			
			mNextBtn.setOnClickListener(OnClick.create(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onNext(false);
				}
			}));
		}
	}
	
	/**
	 * 根据初始化的勾选状态以及协议内容， 是否可点击状态
	 * @param isChecked
	 * @param protocolName
	 * @param url
	 */
	private void initProtocolCheckedBox(boolean isChecked, String protocolName, final String url) {
		// Builds the protocol row. When isChecked is true the agreement counts as given: the
		// checkbox is hidden and the text begins with the agree string. When false the checkbox is
		// shown and the next button is enabled only while it is checked.
		mProtocolLayout.setVisibility(View.VISIBLE);
		int normalColor =  getBaseActivity().getResources().getColor(R.color.jdpay_color_666666);
		int textColor =  getBaseActivity().getResources().getColor(R.color.jdpay_color_FF8A00);
		
		String startStr;
		if(isChecked) {//不能修改勾选状态
			mProtocolCheckBox.setVisibility(View.GONE);
			startStr = getBaseActivity().getResources().getString(R.string.jdpay_agree);
		} else {//可修改勾选状态
			mProtocolCheckBox.setVisibility(View.VISIBLE);
			// Disabled before the listener is attached so the button starts off even when the
			// presenter is null or its default state is unchecked.
			mNextBtn.setEnabled(false);//初始化时，默认下一步按钮不可点击
			startStr = getBaseActivity().getResources().getString(R.string.jdpay_not_check);
			mProtocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
					if(mNextBtn!=null) {
						mNextBtn.setEnabled(b);
					}
				}
			});
			
			if(mPresenter!=null) {//默认值
				// Runs after the listener is attached, so a default of true enables next at once;
				// a default of false fires no change and leaves the button disabled from the line
				// above.
				mProtocolCheckBox.setChecked(mPresenter.isBtProtocolChecked());
			}
		}
		// Styles the prefix with the 666666 colour resource and the protocol name with the FF8A00
		// one inside the single text view.
		ProtocolUtil.setProtocolTextColor(mProtocol, new ProtocolUtil.ProtocolStyle(startStr, normalColor),
				new ProtocolUtil.ProtocolStyle(protocolName, textColor));
		mProtocol.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the protocol text only displays the page; it does not tick the checkbox.
				onProtocolClick(url);
			}
		});
		// Reported each time this method runs, that is, each time the protocol row is built.
		BuryManager.getEllaRia().onEvent("PAY_PAGE_RECEIPT_LOAN_SHORT_CUT_BT_AGREEMENT");//协议曝光
	}
	
	private void onNext(boolean hasRead){
		if(mPresenter!=null) {
			// hasRead is true only on the path where the user has just agreed in the protocol
			// browser.
			mPresenter.onNext(hasRead);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The page event is sent even without a presenter; presenter.onCreate runs only if
		// setPresenter was called before this lifecycle step.
		BuryManager.getEllaRia().onPage("PAY_PAGE_RECEIPT_LOAN_SHORT_CUT_OPEN",ReceiptLoanShortCutFragment.class);
		
		if(mPresenter!=null) {
			mPresenter.onCreate();
		}
	}

	@Override
	public void showCertNumMask(boolean canEdit, String certNum) {
		// Editable mode makes the field focusable and shows it even when empty so it can be typed
		// into. The given text is set before the watcher is attached, so on the first call filling
		// it in does not trigger the income logic. Read-only mode greys the text and hides the
		// field when there is nothing to show.
		if(canEdit) {
			mCertNumMask.setFocusableInTouchMode(true);
			mCertNumMask.setFocusable(true);
			mCertNumMask.setVisibility(View.VISIBLE);
			if(!StringUtils.isEmpty(certNum)) {
				mCertNumMask.setText(certNum);
			}
			mCertNumMask.addTextChangedListener(mCertNumTextWatcher);
		} else {
			mCertNumMask.setFocusable(false);
			mCertNumMask.setFocusableInTouchMode(false);
			mCertNumMask.setTextColor(getBaseActivity().getResources().getColor(R.color.jdpay_color_CCCCCC));
			if(!StringUtils.isEmpty(certNum)) {
				mCertNumMask.setText(certNum);
				mCertNumMask.setVisibility(View.VISIBLE);
			} else {
				hideCertNumMask();
			}
		}
	}

	@Override
	public void hideCertNumMask() {
		mCertNumMask.setVisibility(View.GONE);
	}

	@Override
	public void showNameMask(boolean canEdit, String name) {
		if(canEdit) {
			mNameMask.setFocusableInTouchMode(true);
			mNameMask.setFocusable(true);
			mNameMask.setVisibility(View.VISIBLE);
			if(!StringUtils.isEmpty(name)) {
				mNameMask.setText(name);
			}
		} else {
			mNameMask.setFocusable(false);
			mNameMask.setFocusableInTouchMode(false);
			mNameMask.setTextColor(getBaseActivity().getResources().getColor(R.color.jdpay_color_CCCCCC));
			if(!StringUtils.isEmpty(name)) {
				mNameMask.setText(name);
				mNameMask.setVisibility(View.VISIBLE);
			} else {
				hideNameMask();
			}
		}
		
	}

	@Override
	public void hideNameMask() {
		mNameMask.setVisibility(View.GONE);
	}

	@Override
	public void showMobileMask(boolean canEdit, String phoneNum) {
		if(canEdit) {
			mPhoneNumMask.setFocusableInTouchMode(true);
			mPhoneNumMask.setFocusable(true);
			mPhoneNumMask.setVisibility(View.VISIBLE);
			if(!StringUtils.isEmpty(phoneNum)) {
				mPhoneNumMask.setText(phoneNum);
			}
		} else {
			mPhoneNumMask.setFocusable(false);
			mPhoneNumMask.setFocusableInTouchMode(false);
			mPhoneNumMask.setTextColor(getBaseActivity().getResources().getColor(R.color.jdpay_color_CCCCCC));
			if(!StringUtils.isEmpty(phoneNum)) {
				mPhoneNumMask.setText(phoneNum);
				mPhoneNumMask.setVisibility(View.VISIBLE);
			} else {
				hidePhoneMask();
			}
		}
	}

	@Override
	public void hidePhoneMask() {
		mPhoneNumMask.setVisibility(View.GONE);
	}

	@Override
	public void hiddenMobileMask() {
		// Has the same effect as hidePhoneMask; both are part of the view contract.
		mPhoneNumMask.setVisibility(View.GONE);
	}

	@Override
	public void showOccuption(@NonNull LocalBtFastResultDataResponse.JDPTypeOptionInfo occuption, String occuptionDefaultCode,
			String occuptionName) {
		if (mOccuptionType != null) {
			mOccuptionType.setVisibility(View.VISIBLE);
			mOccuptionType.setEnabled(true);
			
			// An empty occupation label is replaced by the default occupation tip string before it
			// is shown as the key text.
			if(TextUtils.isEmpty(occuptionName)) {
				occuptionName = getBaseActivity().getResources().getString(R.string.jdpay_receipt_loan_shortcut_occuption_tip_default);
			}
			
			mOccuptionType.setKeyText(occuptionName);
			// The widget is given the option list and the default code; a pick reports the chosen
			// id and hands it to the presenter as the new vocation, while cancelling changes
			// nothing.
			mOccuptionType.bindAction(occuption.getOptions(), occuptionDefaultCode, 
					new JPSingleSelectDialog.Callback<LocalPayConfig.JDPTypeOptionItem>() {
				@Override
				public void onSelect(@NonNull JPSingleSelectDialog.Item<LocalPayConfig.JDPTypeOptionItem> item) {
					String code = item.getId();
					BuryManager.getEllaRia().onEvent("BT_QUICK_ELEMENT_CONFIRM_VOCATION_ITEM_CLICK",code);//职业弹框选择内容点击
					if(mPresenter!=null) {
						mPresenter.updateVocation(code);
					}
				}

				@Override
				public void onCancel() {

				}
			});
		}
	}

	@Override
	public void hideOccuption() {
		if (mOccuptionType != null) {
			mOccuptionType.setVisibility(View.GONE);
		}
	}

	@Override
	public void showRevenue(@NonNull LocalBtFastResultDataResponse.JDPTypeOptionInfo revenue, String revenueDefaultCode,
			String revenueName) {
		if (mRevenueType != null) {
			// The presenter is told the income field is showing before it becomes visible;
			// hideRevenue resets this flag, and both skip it if the widget is missing.
			if(mPresenter!=null) {
				mPresenter.setRevenueHasShow(true);
			}
			mRevenueType.setVisibility(View.VISIBLE);
			mRevenueType.setEnabled(true);
			
			if(TextUtils.isEmpty(revenueName)) {
				// An empty income label falls back to the default income tip string.
				revenueName = getBaseActivity().getResources().getString(R.string.jdpay_receipt_loan_shortcut_revenue_tip_default);
			}
			
			mRevenueType.setKeyText(revenueName);
			mRevenueType.bindAction(revenue.getOptions(), revenueDefaultCode, 
					new JPSingleSelectDialog.Callback<LocalPayConfig.JDPTypeOptionItem>() {
				@Override
				public void onSelect(@NonNull JPSingleSelectDialog.Item<LocalPayConfig.JDPTypeOptionItem> item) {
					String code = item.getId();
					// The chosen option id is reported and then stored through updateIncome.
					BuryManager.getEllaRia().onEvent("BT_QUICK_ELEMENT_CONFIRM_INCOME_ITEM_CLICK",code);//收入弹框选择内容点击
					if(mPresenter!=null) {
						mPresenter.updateIncome(code);
					}
				}

				@Override
				public void onCancel() {

				}
			});
		}
	}

	@Override
	public void hideRevenue() {
		if (mRevenueType != null) {
			mRevenueType.setVisibility(View.GONE);
			if(mPresenter!=null) {
				mPresenter.setRevenueHasShow(false);
			}
		}
	}

	@Override
	public void onChannelBankClick() {
		// Only attaches the listener; the card row stays untappable until the presenter calls
		// this.
		mConfirmCardInfoView.setOnClickListener(mToChooseBankOnclickListener);
	}

	@Override
	public void showCardInfo() {
		mConfirmCardInfoView.setVisibility(View.VISIBLE);
		mCardInfoLine.setVisibility(View.VISIBLE);
	}

	@Override
	public void hiddenCardInfo() {
		mConfirmCardInfoView.setVisibility(View.GONE);
		mCardInfoLine.setVisibility(View.GONE);
	}

	@Override
	public void showCardLogo(String url) {
		mCardLogoImageView.setImageUrl(url);
		mCardLogoImageView.setVisibility(View.VISIBLE);
	}

	@Override
	public void hiddenCardLogo() {
		mCardLogoImageView.setVisibility(View.GONE);
	}

	/**
	 * maskNo is shown exactly as given, and the view is made visible even when the text is empty.
	 */
	@Override
	public void showCardNumMask(String maskNo) {
		mBankCardNumMask.setText(maskNo);
		mBankCardNumMask.setVisibility(View.VISIBLE);
	}

	@Override
	public void hiddenCardNumMask() {
		mBankCardNumMask.setVisibility(View.GONE);
	}

	@Override
	public void showArrow() {
		mArrow.setVisibility(View.VISIBLE);
	}

	@Override
	public void hiddenArrow() {
		mArrow.setVisibility(View.GONE);
	}

	@Override
	public void showUserTips(String Tips) {
		mUserTips.setVisibility(View.VISIBLE);
		mUserTips.setText(Tips);
	}

	@Override
	public void hiddenUserTips() {
		mUserTips.setVisibility(View.GONE);
	}

	@Override
	public void setNextTxt(String value) {
		// Empty values are ignored, so the button keeps its previous label.
		if(mNextBtn!=null && !TextUtils.isEmpty(value)) {
			mNextBtn.setText(value);
		}
	}



	@Override
	public boolean getCheatBoxState() {
		// Only the checkbox's own visibility flag is checked, not that of its parent row. When the
		// checkbox is hidden, as in the pre-agreed case, this returns false even though agreement
		// is implied.
		if(mProtocolCheckBox==null || mProtocolCheckBox.getVisibility()!=View.VISIBLE) {//没有勾选框，默认false
			return false;
		}
		
		return mProtocolCheckBox.isChecked();
	}
	
	public void onProtocolClick(String url) {
		// The cast requires the host activity to be a CounterActivity; any other host throws
		// ClassCastException here.
		CounterActivity counterActivity = (CounterActivity) getBaseActivity();
		counterActivity.openUrl(url,false);
	}

	/**
	 * 打开协议
	 * @param url
	 */
	private void openProtocolBrowser(String url,ProtocolCallback callback) {
		// The browser opens only when a presenter exists and reports next as feasible; the
		// callback passed in runs only if the user agrees there.
		boolean isNextFeasible = mPresenter!=null && mPresenter.isNextFeasible();
		if(isNextFeasible) {
			ProtocolBrowserFragment.create(recordKey, getBaseActivity(), true, url, true, callback).start();
		}
	}

	@Override
	@Nullable
	public String getName() {
		return getEditString(mNameMask);
	}
	
	/**
	 * EditText内容
	 * @param et
	 * @return
	 */
	@Nullable
	private String getEditString(final EditText et) {
		// Returns null only when the widget has no Editable; otherwise it returns the raw text,
		// which may be empty and is not trimmed. The EditText must not be null.
		final Editable editable = et.getText();

		return editable != null ? editable.toString() : null;
	}


	@Override
	@Nullable
	public String getCertNum() {
		return getEditString(mCertNumMask);
	}


	@Override
	@Nullable
	public String getPhoneNum() {
		return getEditString(mPhoneNumMask);
	}


	@Nullable
	@Override
	public String getOccuption() {
		// isShown is false when this widget or any ancestor is not visible, so a hidden occupation
		// row yields null rather than a stale selection.
		if (mOccuptionType != null && mOccuptionType.isShown()) {
			return mOccuptionType.getType();
		}
		return null;
	}

	@Nullable
	@Override
	public String getRevenue() {
		// Same rule as getOccuption: no income value is reported while the income row is not
		// actually on screen.
		if (mRevenueType != null && mRevenueType.isShown()) {
			return mRevenueType.getType();
		}
		return null;
	}	
	
	@Override
	protected void onForeground() {
		Window win = getBaseActivity().getWindow();
		if (win != null) {
			// While this screen is in front the window pans, not resizes, for the keyboard;
			// onBackground sets it back to resize with the keyboard kept hidden.
			win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		}
	}

	@Override
	protected void onBackground() {
		Window win = getBaseActivity().getWindow();
		if (win != null) {
			win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
					| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}
	}

	@Override
	protected boolean onBackPressed() {
		// Logs the event, then leaves closing the screen to the presenter; it returns true whether
		// or not a presenter is set.
		BuryManager.getEllaRia().i("RECEIPTLOANSHORTCUTFRAGMENT_INFO","ReceiptLoanShortCutFragment onBackPressed() ");
		if(mPresenter!=null) {
			mPresenter.finishReceiptLoanShortCut();
		}
		return true;
	}
	
	/**
	 * Bound to the title bar's back image in initTitleBar; same action as onBackPressed, minus the
	 * log line.
	 */
	private View.OnClickListener mReceiptLoanShortCutTitleLeftOnclickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(mPresenter!=null) {
				mPresenter.finishReceiptLoanShortCut();
			}
		}
	};
	
	/**
	 * The choose-bank event is recorded only when a presenter exists to handle the tap.
	 */
	private View.OnClickListener mToChooseBankOnclickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(mPresenter!=null) {
				BuryManager.getEllaRia().onClick("RECEIPT_LOAN_SHORT_CUT_FRAGMENT_CHOOSE_BANK_CLICK_C",
						ReceiptLoanShortCutFragment.class);
				mPresenter.toChooseBank();
			}
		}
	};
	
	private final TextWatcher mCertNumTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        	// Once the user is marked real-name verified, certificate edits no longer drive the
        	// income field.
        	if(mPresenter!=null && mPresenter.isRealName()) {//已实名，直接返回
        		return;
        	}
        	
        	if(mCertNumMask!=null) {
        		String certNum = mCertNumMask.getText().toString().trim();
        		// Trimmed input decides the case. For example, typing three spaces trims to an
        		// empty string and hides the income row, while a non-empty number goes to
        		// dynamicShowReven to decide. Without a presenter even a non-empty number falls
        		// through to hideRevenue.
        		if(!TextUtils.isEmpty(certNum) && mPresenter!=null) {//动态显示预估收入
        			mPresenter.dynamicShowReven(certNum);
        		} else {
        			hideRevenue();
        		}
        	} else {
        		hideRevenue();
        	}
        }
	};	
}
