/*
 * Hosts the add-members screen. A caller builds the launch Intent with createIntent, then onCreate
 * sets the layout and init reads the same three extras back and places a GroupMemberAddFragment in
 * the container. Activity results reach that fragment only when they report RESULT_OK.
 */
package jd.dd.waiter.ui.groupmemberadd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import jd.dd.waiter.R;
import jd.dd.waiter.ui.base.AbstractActivity;

public class GroupMemberAddActivity extends AbstractActivity {

    private static final String TAG = "GroupMemberAddActivity";
    public String mUserPin;
    public String mGroupId;
    private int groupType;
    private GroupMemberAddFragment mFragment;

    /**
     * The extra keys written here must match the ones init reads, and the fragment's argument
     * Bundle reuses the same key strings.
     */
    public static Intent createIntent(Context context, String userPin, String group_id,int groupType) {
        Intent intent = new Intent(context, GroupMemberAddActivity.class);
        intent.putExtra("GID", group_id);
        intent.putExtra("key_mypin", userPin);
        intent.putExtra("group_type", groupType);
        return intent;
    }


    private void init() {
        if (getIntent() == null) {
            finish();
        }
        mUserPin = getIntent().getStringExtra("key_mypin");
        mGroupId = getIntent().getStringExtra("GID");
        // Without a "group_type" extra the type falls back to -1, which getInvitees handles like
        // any type outside its explicit list.
        groupType = getIntent().getIntExtra("group_type",-1);
        initFragment();

    }

    private void initFragment() {
        mFragment = GroupMemberAddFragment.newInstance(mUserPin, mGroupId,groupType);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace leaves only this fragment in the container, and commitAllowingStateLoss lets the
        // transaction go through even if the activity state has already been saved.
        transaction.replace(R.id.fl_group_store_creat_container, mFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            // Cancelled results stop here, so the fragment only receives successful ones from this
            // route.
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member_add);
        init();
    }
}
