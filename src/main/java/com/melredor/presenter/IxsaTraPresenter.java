/*
 * Loads the feedback list for its view: fetchFeedbackList asks the model built by createModel for
 * the list and passes each delivered list to the view, while errors go to handleError.
 */
package com.melredor.presenter;

import android.annotation.SuppressLint;

import com.meltatix.base.BasePresenter;
import com.melredor.contract.IxsaTraContract;
import com.melredor.model.FeedbackModelImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class IxsaTraPresenter extends BasePresenter<IxsaTraContract.FeedbackModel, IxsaTraContract.FeedbackView> implements IxsaTraContract.IPresenter {

	public IxsaTraPresenter(IxsaTraContract.FeedbackView v) {
		super(v);
	}

	@Override
	protected IxsaTraContract.FeedbackModel createModel() {
		return new FeedbackModelImpl();
	}

	@SuppressLint("CheckResult")
	@Override
	public void fetchFeedbackList() {
		// The chain receives the view's bindDestroy() result and the main-thread scheduler before
		// the success and error lambdas; the returned value is not kept, hence the CheckResult
		// suppression.
		model.requestFeedbackList()
				.q0(view.bindDestroy())
				.Z3(AndroidSchedulers.mainThread())
				.D5(feedBack -> showFeedbackList(feedBack), throwable -> {
					handleError(throwable);
				});
	}

	private void showFeedbackList(List feedBackList) throws Exception {
		view.setFeedbackList(feedBackList);
	}

	// Load errors are ignored.
	private static void handleError(Throwable throwable) throws Exception {
	}
}
