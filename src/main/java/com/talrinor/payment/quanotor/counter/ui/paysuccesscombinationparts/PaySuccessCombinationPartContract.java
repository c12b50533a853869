/*
 * Contract for the screen shown after a combined payment partly succeeds. The View shows each
 * channel's result, the title bar, a continue button and a bottom brand text. The Presenter
 * handles continue, stop, add-card and cancel actions and supplies a bottom description URL.
 */
package com.talrinor.payment.quanotor.counter.ui.paysuccesscombinationparts;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;

public interface PaySuccessCombinationPartContract {
	interface Presenter extends BasePresenter{
		void continueToPay();//继续付款
		
		void stopToPay();//取消付款
		
		void addNewCard();//添加新卡
		
		void cancelContinuePay();//取消(支付失败，但是可以使用备用渠道付款)

		void onContinueToPaymentClick();

		/**
		 * Returns the URL for the bottom description, as a String.
		 */
		String getBottomDescriptionURL();
	}

	interface View extends BaseView<Presenter>{

		void updateBottomLogo(String s);

		void showTitleBar();

		void showSuccessInfo(@NonNull LocalPayResponse.PayPartSuccessData payPartSuccessData);

		void setSureButtonEnable(boolean enable);
	}
}
