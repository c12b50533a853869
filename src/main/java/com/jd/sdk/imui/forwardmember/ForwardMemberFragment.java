/*
 * Hosts the forward-target picker. The user key read in initArguments is passed to a
 * fragment-scoped view model, so initViewModel depends on it and initData depends on the view
 * model. initData lets the view delegate parse the remaining arguments, subscribes to the session
 * LiveData, requests local sessions and hands each delivered list to the delegate.
 */
package com.jd.sdk.imui.forwardmember;

import android.os.Bundle;

import com.jd.sdk.imui.ui.base.page.DDBaseVMFragment;

public class ForwardMemberFragment extends DDBaseVMFragment<ForwardMemberViewDelegate> {
    private String mMyKey;

    private ForwardMemberViewModel mForwardMemberViewModel;

    @Override
    protected void initArguments(Bundle bundle) {
        mMyKey = bundle.getString("extra:user_key");
    }

    @Override
    protected void initData() {
        mViewDelegate.initArguments(this);
        observeLivaData();
        getSessionList();
    }

    @Override
    protected void initViewModel() {
        mForwardMemberViewModel = getFragmentScopeViewModel(ForwardMemberViewModel.class);
        mForwardMemberViewModel.init(mMyKey);
    }

    @Override
    protected ForwardMemberViewDelegate getViewDelegate() {
        return new ForwardMemberViewDelegate();
    }

    //
    // Private
    //

    private void getSessionList() {
        mForwardMemberViewModel.getLocalSessions();
    }

    private void observeLivaData() {
        mForwardMemberViewModel.sessions().observe(this, sessions -> mViewDelegate.setSessionsData(sessions));
    }
}
