/*
 * Sets up the group member list screen. The two static factories pack the caller's pin, group id,
 * group type and an optional list mode into extras. onCreate unpacks them and places a
 * GroupMembersListFragment built from them into R.id.container. Activity results are handed on to
 * that fragment.
 */
package jd.dd.waiter.ui.groupmemberslist;

import jd.dd.waiter.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import jd.dd.waiter.ui.base.AbstractActivity;

public class GroupMembersListActivity extends AbstractActivity {
    private static final String TAG = "GroupMembersListActivity";
    private String mMyPin;
    private String mMyGroupId;
    private int mType;
    private GroupMembersListFragment mGroupMembersListFragment;
    private int groupType;

    /**
     * Leaves out the list-mode extra, so init reads mode 0 and the fragment opens member details
     * on tap instead of returning an @ selection.
     */
    public static Intent createIntent(Context context, String pin, String groupId, int groupType) {
        Intent intent = new Intent(context, GroupMembersListActivity.class);
        intent.putExtra("key_mypin", pin);
        intent.putExtra("GID", groupId);
        intent.putExtra("group_type", groupType);
        return intent;
    }

    /**
     * A type of 1 puts the fragment into @-member picking mode; any other value gives the normal
     * browsing list.
     */
    public static Intent createIntent(Context context, String pin, String groupId, int type, int groupType) {
        Intent intent = new Intent(context, GroupMembersListActivity.class);
        intent.putExtra("key_mypin", pin);
        intent.putExtra("GID", groupId);
        intent.putExtra("key_group_members_type", type);
        intent.putExtra("group_type", groupType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_members_list);
        init();
    }

    private void init() {
        if (getIntent() == null) {
            finish();
        }
        mMyPin = getIntent().getStringExtra("key_mypin");
        mMyGroupId = getIntent().getStringExtra("GID");
        mType = getIntent().getIntExtra("key_group_members_type", 0);
        // Falls back to -1 when absent, and the fragment requests data only for group types 1, 2,
        // 3 and 5.
        groupType = getIntent().getIntExtra("group_type",-1);
        initFragment();
    }

    private void initFragment() {
        mGroupMembersListFragment = GroupMembersListFragment.newInstance(mMyPin, mMyGroupId, mType,groupType);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, mGroupMembersListFragment);
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment opens its search screen through the host activity, so that screen's result
        // arrives here first; passing it on lets the fragment turn a search pick into this
        // screen's result.
        if (mGroupMembersListFragment != null) {
            mGroupMembersListFragment.onActivityResult(requestCode, resultCode, data);
        }

    }
}
