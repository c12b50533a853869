/*
 * Opens the group member detail screen: createIntent packs the viewed member, the current user's
 * own group record and a group type into extras, and init reads them back and hands them to a
 * GroupMemberInfoFragment placed in fragment_container, which does all loading and actions.
 */
package jd.dd.waiter.ui.groupmemberinfo;

import jd.dd.waiter.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.waiter.ui.base.AbstractActivity;

/**
 * Description: 群成员详情activity
 */
public class GroupMemberInfoActivity extends AbstractActivity {
    /**
     * These key values and the literal group_type key must match the ones the fragment reads,
     * since init passes every extra on to its arguments.
     */
    public static final String MY_INFO = "my_group_user_info";
    public static final String USER_INFO = "group_user_info";
    private static final String TAG = GroupMemberInfoActivity.class.getSimpleName();
    public TbGroupUserInfo mMyGroupUserInfo;
    private int groupType;
    public TbGroupUserInfo mMyInfo;

    /**
     * 启动activity
     */
    public static Intent createIntent(@NonNull Context context, @NonNull TbGroupUserInfo groupUserInfo, @NonNull TbGroupUserInfo myInfo, int type) {
        Intent intent = new Intent(context, GroupMemberInfoActivity.class);
        intent.putExtra(MY_INFO, myInfo);
        intent.putExtra(USER_INFO, groupUserInfo);
        intent.putExtra("group_type", type);
        return intent;
    }

    /**
     * Runs on every onCreate, re-creation included, replacing any fragment already in the
     * container; commitAllowingStateLoss does not throw if state was already saved.
     */
    private void initFragment() {
        GroupMemberInfoFragment fragment = GroupMemberInfoFragment.newInstance(mMyGroupUserInfo, mMyInfo, groupType);
        FragmentTransaction mFt = this.getSupportFragmentManager().beginTransaction();
        mFt.replace(R.id.fragment_container, fragment);
        mFt.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member_info);
        init();
    }

    private void init() {
        if (getIntent() == null) {
            finish();
        }
        mMyGroupUserInfo = (TbGroupUserInfo) getIntent().getSerializableExtra(USER_INFO);
        mMyInfo = (TbGroupUserInfo) getIntent().getSerializableExtra(MY_INFO);
        // Defaults to -1 when absent, a type the fragment handles only in its default branches.
        groupType = getIntent().getIntExtra("group_type", -1);
        initFragment();
    }
}
