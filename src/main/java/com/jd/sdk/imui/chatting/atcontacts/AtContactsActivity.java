/*
 * Hosts the screen for picking group members to mention. It reads the user key and group id from
 * its launch intent and hands the key to an activity-scoped view model. It then subscribes to the
 * member list and to search picks, and only after that asks for the members. Non-empty member
 * lists go to the view delegate for display, search picks go straight to the delegate, and the
 * delegate gets the first chance to handle the back button.
 */
package com.jd.sdk.imui.chatting.atcontacts;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;
import com.jd.sdk.imui.ui.base.page.DDBaseVMActivity;
import com.jd.sdk.libbase.utils.ListUtils;

/**
 * 群&好友 @人页面
 *
 */
public class AtContactsActivity extends DDBaseVMActivity<AtContactsViewDelegate> {


    private AtContactsViewModel mAtContactsViewModel;

    /**
     * Builds the launch intent; the session key is stored under "gid", the extra read back when
     * members are requested.
     */
    public static Intent createIntent(Context context, String myKey, String sessionkey) {
        Intent intent = new Intent(context, AtContactsActivity.class);
        intent.putExtra("myKey", myKey);
        intent.putExtra("gid", sessionkey);
        return intent;
    }

    @Override
    protected Class<AtContactsViewDelegate> getDelegateClass() {
        return AtContactsViewDelegate.class;
    }

    @Override
    protected void initData() {
        super.initData();
        String myKey = getIntent().getStringExtra("myKey");
        // The key must be stored before members are requested, because the view model opens its
        // channel with it on the first send.
        mAtContactsViewModel.init(myKey);
        observeLiveData();
        getGroupMembers();
    }

    private void getGroupMembers() {
        mAtContactsViewModel.getGroupMembers(getIntent().getStringExtra("gid"));
    }

    @Override
    protected void initViewModel() {
        mAtContactsViewModel = getActivityScopeViewModel(AtContactsViewModel.class);
    }

    private void observeLiveData() {
        mAtContactsViewModel.getGroupMembersData().observe(this, groupChatMemberBeans -> {
            // Null or empty lists are ignored, so the delegate keeps whatever it last showed.
            if (!ListUtils.isEmpty(groupChatMemberBeans)) {
                mViewDelegate.setMemberData(groupChatMemberBeans);
            }
        });
        mAtContactsViewModel.getSearchGroupMemberLiveData().observe(this, new Observer<GroupChatMemberBean>() {
            @Override
            public void onChanged(GroupChatMemberBean groupChatMemberBean) {
                mViewDelegate.handleSearchAtContactData(groupChatMemberBean);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Returns early when the delegate reports it handled the press, so the activity is not
        // finished.
        if (mViewDelegate.onBackPressed()) return;
        super.onBackPressed();
    }
}
