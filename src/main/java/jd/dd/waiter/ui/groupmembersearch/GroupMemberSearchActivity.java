/*
 * Hosts the group member search screen. A caller builds the launch intent with createIntent.
 * onCreate reads the pin, group id, member list type and group type back out of that intent, and
 * init hands them to GroupMemberSearchFragment.newInstance, which is placed into the layout's
 * container. The fragment does the searching and handles what a click on a result does.
 */
package jd.dd.waiter.ui.groupmembersearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import jd.dd.waiter.R;
import jd.dd.waiter.ui.base.AbstractActivity;

public class GroupMemberSearchActivity extends AbstractActivity {
    private static final String TAG = "GroupMemberSearchActivity";
    /**
     * Omits the member list type, so init falls back to TYPE_NORMAL and a click on a result opens
     * the member's details instead of returning an @ pick.
     */
    public static Intent createIntent(Context context, String mypin, String gid,int groupType){
        Intent intent = new Intent(context,GroupMemberSearchActivity.class);
        intent.putExtra(GroupMemberSearchFragment.PARAM_MYPIN,mypin);
        intent.putExtra(GroupMemberSearchFragment.PARAM_MYGID,gid);
        intent.putExtra("group_type",groupType);
        return intent;
    }
    public static Intent createIntent(Context context, String mypin, String gid, int type, int groupType){
        Intent intent = new Intent(context,GroupMemberSearchActivity.class);
        intent.putExtra(GroupMemberSearchFragment.PARAM_MYPIN,mypin);
        intent.putExtra(GroupMemberSearchFragment.PARAM_MYGID,gid);
        intent.putExtra(GroupMemberSearchFragment.PARAM_MEMBERS_TYPE,type);
        intent.putExtra("group_type",groupType);
        return intent;
    }
    private String mMyPin;
    private String mMyGroupId;
    private int mType;
    private int groupType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member_search);
        init();
    }
    private void init(){
        if(getIntent() == null){
            finish();
        }
        mMyPin = getIntent().getStringExtra(GroupMemberSearchFragment.PARAM_MYPIN);
        mMyGroupId = getIntent().getStringExtra(GroupMemberSearchFragment.PARAM_MYGID);
        // The extra keys and this default must match what the fragment's newInstance and getParams
        // expect; a missing group_type arrives as -1.
        mType = getIntent().getIntExtra(GroupMemberSearchFragment.PARAM_MEMBERS_TYPE, GroupMemberSearchFragment.TYPE_NORMAL);
        groupType = getIntent().getIntExtra("group_type",-1);
        initFragment();
    }

    private void initFragment(){
        GroupMemberSearchFragment fragment = GroupMemberSearchFragment.newInstance(mMyPin,mMyGroupId, mType,groupType);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.activity_group_member_search_fl,fragment);
        // replace swaps out any fragment already in the container, and commitAllowingStateLoss
        // does not throw if the activity state has already been saved.
        transaction.commitAllowingStateLoss();
    }
}
