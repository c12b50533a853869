/*
 * Shows the current user's incoming roster applications and lets them agree or reject each one.
 * The view model is set up with the user key from the arguments. initData then observes the list
 * and confirm-result LiveData and asks the view model to load the list. Agree sends status 1 and
 * reject sends status 2 while a loading dialog is shown. A successful confirmation updates that
 * row in place; a failure shows the error in a toast.
 */
package com.jd.sdk.imui.rosters.newlist;

import android.os.Bundle;

import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.interf.loader.roster.RosterResult;
import com.jd.sdk.imui.group.settings.widget.LoadingDialog;
import com.jd.sdk.imui.ui.base.page.DDBaseVMFragment;

import java.util.List;

public class NewApplyListFragment extends DDBaseVMFragment<NewApplyListViewDelegate> {

    private NewApplyListViewModel mViewModel;

    private String mMyKey;


    @Override
    protected void initArguments(Bundle bundle) {
        mMyKey = bundle.getString("extra:user_key");
    }

    @Override
    protected void initData() {

        observe();
        mViewModel.getApplyList();
    }


    private void observe() {

        mViewModel.getLiveData().observe(this, (List<NewApplyEntity> newApplyEntities) -> {
            // mViewDelegate may not exist yet when a value arrives, so list updates are dropped in
            // that case.
            if (mViewDelegate != null) {
                mViewDelegate.setData(newApplyEntities);
            }
        });

        mViewModel.getConfirmResult().observe(this, (RosterResult.ConfirmApply apply) -> {

            LoadingDialog.dismiss();

            if (apply.isSuccess()) {
                // The row is found by the pin and app in the result, not by the tapped entity, and
                // gets the status the server confirmed.
                mViewDelegate.updateStatus(apply.getPin(), apply.getApp(), apply.getStatus());
            } else {
                ToastUtils.showToast(apply.getError());
            }
        });
    }


    private void sendConfirm(String pin, String app, int status) {

        if (mViewModel != null) {
            // The dialog opened here is dismissed by the confirm-result observer.
            LoadingDialog.show(getActivity(), true, 5000L);
            mViewModel.confirmApply(pin, app, status);
        }
    }

    @Override
    protected void initViewModel() {
        mViewModel = getFragmentScopeViewModel(NewApplyListViewModel.class);
        // mMyKey comes from initArguments, so that has to run before this.
        mViewModel.init(mMyKey);
    }

    @Override
    protected NewApplyListViewDelegate getViewDelegate() {
        NewApplyListViewDelegate delegate = new NewApplyListViewDelegate();

        delegate.setAdapterListener(new NewApplyListAdapter.OnListener() {
            @Override
            public void onAgree(NewApplyEntity entity) {
                // Status 1 matches the adapter's "agreed" label once updateStatus applies it.
                sendConfirm(entity.pin, entity.app, 1);
            }

            @Override
            public void onReject(NewApplyEntity entity) {
                // Status 2 matches the adapter's "refused" label.
                sendConfirm(entity.pin, entity.app, 2);
            }
        });

        return delegate;
    }


}
