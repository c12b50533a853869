/*
 * Fragment that implements the partial-success view of a combined payment. onCreateView inflates
 * the layout and binds every widget. onResume logs a start event and calls the presenter's start.
 * The View methods then fill in the top result, the bottom result, the order description and the
 * continue button. Pressing back, by key or by the title arrow, opens a retention dialog instead
 * of leaving. The dialog's OK button and the continue button both reach onContinueToPaymentClick,
 * and the dialog's cancel button reaches cancelContinuePay. The dialog is cancelled in onStop.
 */
package com.talrinor.payment.quanotor.counter.ui.paysuccesscombinationparts;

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
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.dialog.CPDialog;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

import java.util.List;

public class PaySuccessCombinationPartFragment extends CPFragment implements PaySuccessCombinationPartContract.View {

	/**
	 * Package-private, unlike the other widgets; assigned in initView.
	 */
	CPTitleBar mTitleBar;
	private PaySuccessCombinationPartContract.Presenter mPresenter;
	private CPImageView mPayCombinResultTopLogo = null;
	private TextView mPayCombinResultTopInfo = null;
	private TextView mPayCombinResultTopRemark = null;
	private CPImageView mPayCombinResultBottomLogo = null;
	private TextView mPayCombinResultBottomInfo = null;
	private TextView mPayCombinResultBottomRemark = null;
	private TextView mPayCombinResultOrderDesc = null;
	private TextView mBottomBrand;
	private CPButton mPayCombinContinueBtn = null;
	/**
	 * Holds at most one retention dialog at a time; it is replaced when reopened and set to null
	 * when cancelled.
	 */
	private CPDialog canceDialog;
	
	/**
	 * Private, so instances come only from newInstance.
	 */
	private PaySuccessCombinationPartFragment(int recordKey, @NonNull BaseActivity baseActivity) {
		super(recordKey, baseActivity, true);
	}

	/**
	 * Does nothing while the activity is finishing, so no dialog is opened on a screen that is
	 * going away.
	 */
	private void cancelContinuePayDialog() {
		if (getBaseActivity().isFinishing()) {
			BuryManager.getEllaRia().w("PAYSUCCESSCOMBINATIONPARTFRAGMENT_INFO", "PaySuccessCombinationPartFragment cancelContinuePayDialog() getBaseActivity().isFinishing()");
			return;
		}
		BuryManager.getEllaRia().i("PAYSUCCESSCOMBINATIONPARTFRAGMENT_INFO", "PaySuccessCombinationPartFragment cancelContinuePayDialog() 退出挽留对话框");
		// Cancels any earlier dialog first, so repeated back presses never stack dialogs.
		if (canceDialog != null) {
			canceDialog.cancel();
			canceDialog = null;
		}
		canceDialog = new CPDialog(getBaseActivity());
		canceDialog.setMsg(getBaseActivity().getResources().getString(R.string.jdpay_pay_success_combination_part_fragment_cancel_continue_pay_tips));
		// Not cancelable, so the user must pick one of the two buttons; tapping back or outside
		// will not close it.
		canceDialog.setCancelable(false);
		canceDialog.setOkButton(getBaseActivity().getResources().getString(R.string.jdpay_pay_success_combination_part_fragment_cancel_continue_pay_ok),
				new View.OnClickListener() {
					public void onClick(View v) {
						if (mPresenter != null) {
							mPresenter.onContinueToPaymentClick();
						}

					}
				});
		canceDialog.setCancelButton(getBaseActivity().getResources().getString(R.string.jdpay_pay_success_combination_part_fragment_cancel_continue_pay_cancel),
				new View.OnClickListener() {
					public void onClick(View v) {
						// The cancel-click event is logged only when a presenter is set, together
						// with the call.
						if (mPresenter != null) {
							BuryManager.getEllaRia().onClick("PAY_SUCCESS_COMBINATION_PART_FRAGMENT_CANCEL_CONTINUE_PAY_DIALOG_CANCEL_CLICK_C", PaySuccessCombinationPartFragment.class);
							mPresenter.cancelContinuePay();
						}
					}
				});
		canceDialog.show();
	}

	/**
	 * Must run before any View method touches a widget. Widgets stay null until this binds them
	 * from the inflated layout.
	 */
	private void initView(View view) {
		mBottomBrand = view.findViewById(R.id.tvPayCOMBINFooterCopyright);
		mTitleBar = (CPTitleBar) view.findViewById(R.id.jdpay_pay_success_combination_parts_fragment_title_bar);
		mPayCombinResultTopLogo = (CPImageView) view.findViewById(R.id.jdpay_pay_success_combination_parts_fragment_info_top_logo);
		mPayCombinResultTopInfo = (TextView) view.findViewById(R.id.jdpay_pay_success_combination_parts_fragment_info_top);
		mPayCombinResultTopRemark = (TextView) view.findViewById(R.id.jdpay_pay_success_combination_parts_fragment_remark_top);
		
		mPayCombinResultBottomLogo = (CPImageView) view.findViewById(R.id.jdpay_pay_success_combination_parts_fragment_info_bottom_logo);
		mPayCombinResultBottomInfo = (TextView) view.findViewById(R.id.jdpay_pay_success_combination_parts_fragment_info_bottom);
		mPayCombinResultBottomRemark = (TextView) view.findViewById(R.id.jdpay_pay_success_combination_parts_fragment_remark_bottom);
		
		mPayCombinResultOrderDesc = (TextView) view.findViewById(R.id.jdpay_pay_success_combination_parts_fragment_order_desc);
		mPayCombinContinueBtn = (CPButton) view.findViewById(R.id.jdpay_pay_success_combination_parts_continue_button);
	}

	public static PaySuccessCombinationPartFragment newInstance(int recordKey, @NonNull BaseActivity baseActivity) {
		return new PaySuccessCombinationPartFragment(recordKey, baseActivity);
	}

	/**
	 * Returning true consumes the back press, so the retention dialog is shown instead of the
	 * default back handling.
	 */
	@Override
	protected boolean onBackPressed() {
		BuryManager.getEllaRia().i("PAYSUCCESSCOMBINATIONPARTFRAGMENT_INFO", "PaySuccessCombinationPartFragment onBackPressed() click");
		cancelContinuePayDialog();
		return true;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BuryManager.getEllaRia().onPage("PAY_PAGE_PAY_SUCCESS_COMBINATION_PART_OPEN", PaySuccessCombinationPartFragment.class);
	}

	@Nullable
	protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void data) {
		// Inflated with attachToRoot false; the returned root is attached by the fragment
		// framework.
		View mRootView = inflater.inflate(R.layout.jdpay_fragment_pay_success_combination_part, container, false);
		initView(mRootView);
		return mRootView;
	}

	public void onPause() {
		super.onPause();
		// This END event pairs with the START event in onResume, marking the time the screen was
		// in the foreground.
		BuryWrapper.onEvent("PART_FAIL_TO_PAY_AGAIN_END");
	}

	public void onResume() {
		super.onResume();
		BuryWrapper.onEvent("PART_FAIL_TO_PAY_AGAIN_START");
		// The presenter starts on every resume, not just once, so its start runs again each time
		// the screen returns. The null check covers a resume before setPresenter.
		if (mPresenter != null) {
			mPresenter.start();
		}
	}

	public void onStop() {
		// The dialog is cancelled only when the activity is not finishing, and before
		// super.onStop.
		if (!getBaseActivity().isFinishing() && canceDialog != null) {
			canceDialog.cancel();
			canceDialog = null;
		}
		super.onStop();
	}

	@Override
	public void setSureButtonEnable(boolean enable) {
		// Logs and ignores the call if the button is not yet bound, which happens before
		// onCreateView.
		if (mPayCombinContinueBtn == null) {
			BuryManager.getEllaRia().e("PAYSUCCESSCOMBINATIONPARTFRAGMENT_INFO", "PaySuccessCombinationPartFragment setSureButtonEnable() mPayCombinContinueBtn == null");
			return;
		}
		mPayCombinContinueBtn.setEnabled(enable);
	}

	@Override
	public void showSuccessInfo(@NonNull LocalPayResponse.PayPartSuccessData payPartSuccessData) {
		// Null is still checked despite @NonNull, and the call is ignored with an error log.
		if (payPartSuccessData == null) {
			BuryManager.getEllaRia().e("PAYSUCCESSCOMBINATIONPARTFRAGMENT_INFO", "PaySuccessCombinationPartFragment showSuccessInfo() payPartSuccessData == null");
			return;
		}
		 // Nothing is drawn unless the data reports a non-empty continue-pay result.
		 if(!payPartSuccessData.isContinuePayResultNonEmpty()) return;
		 LocalPayResponse.CombinPayResultInfo resultInfo = payPartSuccessData.getResultInfo();
		 List<LocalPayResponse.CombinPaySingleResult> listResultInfo = payPartSuccessData.getResultInfo().getResultInfo();
		 LocalPayResponse.CombinPaySingleResult topSingleResult = null;//一般代表原支付渠道
		 LocalPayResponse.CombinPaySingleResult bottomSingleResult = null;//后面替补上的支付渠道
		 // Only the first two results are used: index 0 fills the top row and index 1 the bottom
		 // row. With three results, the third is not shown. With one result, the bottom row keeps
		 // its layout defaults.
		 for(int i=0;i<listResultInfo.size();i++){
			 if(i == 0){
				 topSingleResult = listResultInfo.get(i);
			 }
			 if(i == 1){
				 bottomSingleResult = listResultInfo.get(i);
			 }
		 }
		 if(topSingleResult != null){
			 mPayCombinResultTopLogo.setImageUrl(topSingleResult.getLogo());
			 // Only failed results get a colour change: their info and remark text turn red.
			 if(!topSingleResult.isSuccess()){
				 mPayCombinResultTopInfo.setTextColor(getBaseActivity().getResources().getColor(R.color.jdpay_shapeColorsRedUI));
				 mPayCombinResultTopRemark.setTextColor(getBaseActivity().getResources().getColor(R.color.jdpay_shapeColorsRedUI));
			 }
			 mPayCombinResultTopInfo.setText(topSingleResult.getInfo());
			 mPayCombinResultTopRemark.setText(topSingleResult.getRemark());
		 }
		 if(bottomSingleResult != null){
			 mPayCombinResultBottomLogo.setImageUrl(bottomSingleResult.getLogo());
			 if(!bottomSingleResult.isSuccess()){
				 mPayCombinResultBottomInfo.setTextColor(getBaseActivity().getResources().getColor(R.color.jdpay_shapeColorsRedUI));
				 mPayCombinResultBottomRemark.setTextColor(getBaseActivity().getResources().getColor(R.color.jdpay_shapeColorsRedUI));
			 }
			 mPayCombinResultBottomInfo.setText(bottomSingleResult.getInfo());
			 mPayCombinResultBottomRemark.setText(bottomSingleResult.getRemark());
		 }
		 mPayCombinResultOrderDesc.setText(resultInfo.getOrderDesc());
		 mPayCombinContinueBtn.setText(resultInfo.getPayBtnText());
		 // Replaces any earlier listener, so calling this again leaves a single click handler. The
		 // handler logs an event before continuing payment.
		 mPayCombinContinueBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
				BuryWrapper.onEvent("PART_FAIL_TO_PAY_AGAIN2");
                if (mPresenter != null) {
                    mPresenter.onContinueToPaymentClick();
                }
            }
        });
	}

	@Override
	public void showTitleBar() {
		// Sets the title text and size, shows the left image with a back drawable, and makes the
		// left image a back button.
		mTitleBar.getTitleTxt().setText(getString(R.string.jdpay_pay_success_combination_part_title));
		mTitleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
		mTitleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_ic_title_back);
		mTitleBar.setTitleTxtSize(20.0F);
		mTitleBar.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				BuryWrapper.onEvent("PART_FAIL_TO_PAY_AGAIN1");
				BuryManager.getEllaRia().onClick("PAY_SUCCESS_COMBINATION_PART_FRAGMENT_BACK_CLICK_C", PaySuccessCombinationPartFragment.class);
				// After logging two events, the title arrow goes through pressBack.
				pressBack();
			}
		});
	}

	@Override
	public void updateBottomLogo(String s) {
		if (!(mBottomBrand == null || TextUtils.isEmpty(s))) {
			mBottomBrand.setText(s);
		}

	}

	@Override
	public void setPresenter(PaySuccessCombinationPartContract.Presenter presenter) {
		// A null presenter is ignored, so an earlier presenter is never cleared through this call.
		if (presenter != null) {
			mPresenter = presenter;
		}
	}
	
	
}
