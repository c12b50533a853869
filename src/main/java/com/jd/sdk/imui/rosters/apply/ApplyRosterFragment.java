/*
 * Lets the user send a contact (roster) application, with a reason, to another user and reports
 * the outcome. The arguments give the user's own key and the target's pin and app. The target's
 * pin and app are joined into one roster key. Tapping send in the delegate shows a loading dialog
 * and passes the reason, carried in the clicked view's tag, to the view model. The view model's
 * result LiveData then dismisses the dialog, shows a toast and, on success, closes the activity.
 * initArguments must run before initViewModel, because setMyKey reads mMyKey.
 */
package com.jd.sdk.imui.rosters.apply;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.utils.StringUtils;
import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.group.settings.widget.LoadingDialog;
import com.jd.sdk.imui.ui.base.page.DDBaseVMFragment;

public class ApplyRosterFragment extends DDBaseVMFragment<ApplyRosterViewDelegate> {

    private ApplyRosterViewModel mViewModel;

    private String mMyKey;
    private String mRosterKey;


    @Override
    protected void initArguments(Bundle bundle) {
        mMyKey = bundle.getString("extra:user_key");

        String pin = bundle.getString("extra:user_pin");
        String app = bundle.getString("extra:user_app");
        // The target is kept as one combined key; ApplyRosterViewModel.apply splits it back into
        // pin and app when it builds the request.
        mRosterKey = AccountUtils.assembleUserKey(pin, app);
    }

    @Override
    protected void initData() {
        super.initData();

        // The fragment is the lifecycle owner, so results are delivered only while it is active;
        // every result first dismisses the dialog opened by the send click.
        mViewModel.getApplyResult().observe(this, result -> {

            LoadingDialog.dismiss();

            if (result.isSucceed()) {

                ToastUtils.showToastAsSquare(R.drawable.jmq_icon_success, StringUtils.string(R.string.apply_success));

                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else {
                String text = StringUtils.string(R.string.apply_failure);
                // A non-empty message from the response is preferred; otherwise the generic
                // failure string is shown.
                ToastUtils.showFailure(!TextUtils.isEmpty(result.message) ? result.message : text);
            }
        });
    }

    @Override
    protected void initViewModel() {
        mViewModel = getFragmentScopeViewModel(ApplyRosterViewModel.class);
        // The key has to be set before the first apply, because the view model opens its channel
        // with it on the first send.
        mViewModel.setMyKey(mMyKey);
    }

    @Override
    protected ApplyRosterViewDelegate getViewDelegate() {
        ApplyRosterViewDelegate delegate = new ApplyRosterViewDelegate();

        delegate.setOnClickListener(v -> {

            LoadingDialog.show(getActivity());

            // The delegate stores the reason text in the tag right before calling this listener,
            // so the cast is to the String it put there.
            String info = (String) v.getTag();
            mViewModel.apply(mRosterKey, info);
        });

        return delegate;
    }
}
