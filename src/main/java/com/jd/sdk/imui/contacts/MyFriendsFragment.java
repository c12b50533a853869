package com.jd.sdk.imui.contacts;

import android.os.Bundle;

import com.jd.sdk.imui.contacts.vm.ContactsViewModel;
import com.jd.sdk.imui.selectMember.OnSelectCompletedListener;
import com.jd.sdk.imui.ui.base.page.DDBaseVMFragment;

/**
 * The account's friends (arguments blackMark 0), or the contacts it blocked (blackMark 1): the
 * list grouped by initial with its index bar. Started from the contacts page's entries, or for
 * picking a member, when a tap hands the contact to the selection listener.
 */
public class MyFriendsFragment extends DDBaseVMFragment<ContactsViewDelegate> {

    private ContactsViewModel mViewModel;
    private String mMyKey;
    private int mBlackMark;
    private OnSelectCompletedListener mOnSelectCompletedListener;

    public static MyFriendsFragment newInstance(String myKey, boolean hideTopSearchView,
                                                OnSelectCompletedListener listener) {
        Bundle args = new Bundle();
        args.putString("extra:user_key", myKey);
        args.putBoolean("extra:hide_top_search_view", hideTopSearchView);
        MyFriendsFragment fragment = new MyFriendsFragment();
        fragment.setArguments(args);
        fragment.mOnSelectCompletedListener = listener;
        return fragment;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        mMyKey = bundle.getString("extra:user_key");
        mBlackMark = bundle.getInt("blackMark", 0);
    }

    @Override
    protected ContactsViewDelegate getViewDelegate() {
        ContactsViewDelegate delegate = new ContactsViewDelegate();
        delegate.setArguments(getArguments());
        if (mOnSelectCompletedListener != null) {
            delegate.setOnSelectCompletedListener(mOnSelectCompletedListener);
        }
        return delegate;
    }

    @Override
    protected void initViewModel() {
        mViewModel = getFragmentScopeViewModel(ContactsViewModel.class);
        mViewModel.init(mMyKey);
    }

    @Override
    protected void initData() {
        mViewModel.getContactsLiveData().observe(this, model -> {
            if (model == null || mViewDelegate == null) {
                return;
            }
            mViewDelegate.contactsDataChanged(model.list);
            mViewDelegate.setupIndexes(model.indexNameList, model.indexPositionList);
        });
        if (mBlackMark == 1) {
            mViewModel.requestBlacksData();
        } else {
            mViewModel.requestMyFriendsData();
        }
    }
}
