/*
 * Lets the user apply to join a group. The intent carries the user's key and, optionally, a
 * GroupBean. The view delegate shows the group and reports the typed verification message, and the
 * activity forwards it to the ContactsRepo held by GroupAddViewModel. Results return on two
 * LiveData streams: a returned bean with a message shows a failure toast, one without a message
 * opens the group chat and closes this screen, and the separate failure stream shows its message
 * as a toast.
 */
package com.jd.sdk.imui.group.add;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.repository.bean.GroupBean;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.ui.base.page.DDBaseVMActivity;

@Deprecated
public class GroupAddActivity extends DDBaseVMActivity<GroupAddViewDelegate> {
    private String mMyKey;
    private GroupBean mGroupBean;
    private GroupAddViewModel mGroupAddViewModel;

    public static Intent createIntent(Context context, String myKey, GroupBean groupBean) {
        Intent intent = new Intent(context, GroupAddActivity.class);
        intent.putExtra("myKey", myKey);
        // The groupInfo extra is written only for a non-null bean; without it initData reads null
        // and addGroup returns at once, so tapping apply does nothing.
        if (groupBean != null) {
            intent.putExtra("groupInfo", groupBean);
        }
        return intent;
    }

    private void observeLiveData() {
        mGroupAddViewModel.getContactsRepo().getAddGroupLiveData().observe(this, groupBean -> {
            if (groupBean == null) {
                return;
            }

            // A non-empty message on the returned bean counts as a failure even though it arrives
            // on the add-group stream; only a bean with an empty message is treated as joined.
            if (!TextUtils.isEmpty(groupBean.getMsg())) {
                ToastUtils.showFailure(groupBean.getMsg());
                return;
            }

            // 加群成功
            UIHelper.startGroupChat(GroupAddActivity.this, mMyKey, groupBean.getGid());
            finish();
        });

        // 加群失败
        mGroupAddViewModel.getContactsRepo().getFailedLiveData().observe(this, failureBean -> ToastUtils.showFailure(failureBean.getMsg()));
    }

    private void addGroup(String verifyMessage) {
        if (mGroupBean == null) {
            return;
        }

        String myPin = AccountUtils.getUserPinFromKey(mMyKey);
        // The fallback verification text is formatted from a string resource with the user's pin
        // and is sent alongside the typed message.
        String defaultVerifyMessage = getString(R.string.dd_contact_apply_add_group_verify_default_tips, myPin);
        mGroupAddViewModel.getContactsRepo().addGroup(mGroupBean.getGid(), myPin, verifyMessage, defaultVerifyMessage);
    }

    @Override
    protected Class<GroupAddViewDelegate> getDelegateClass() {
        return GroupAddViewDelegate.class;
    }

    @Override
    protected void initViewModel() {
        mGroupAddViewModel = getActivityScopeViewModel(GroupAddViewModel.class);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        mMyKey = intent.getStringExtra("myKey");
        mGroupBean = (GroupBean) intent.getSerializableExtra("groupInfo");
        // The view model must be initialised before observeLiveData runs, because getContactsRepo
        // returns the repo created here and is null until then.
        mGroupAddViewModel.init(mMyKey);

        mViewDelegate.setGroupData(mGroupBean);
        mViewDelegate.setOnViewDelegateCallbackListener(verifyMessage -> addGroup(verifyMessage));
        observeLiveData();
    }
}
