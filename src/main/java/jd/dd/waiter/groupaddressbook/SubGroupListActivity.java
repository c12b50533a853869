/*
 * Hosts the sub-group list for one group. Callers build the launch intent with createIntent.
 * onCreate sets the layout, reads the pin, group id, name and type back from the extras, and
 * places a SubGroupListFragment built from them in the content container.
 */
package jd.dd.waiter.groupaddressbook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import jd.dd.waiter.R;
import jd.dd.waiter.ui.base.AbstractActivity;

public class SubGroupListActivity extends AbstractActivity{
    public static final String KEY_MY_PIN = "myPin";
    public static final String KEY_MY_GROUP_ID = "mGroupId";
    public static final String KEY_MY_GROUP_NAME = "mGroupName";
    public static final String KEY_MY_TYPE = "mType";
    private String    myPin;
    private String mGroupId;
    private String mGroupName;
    private int mType;
    private Fragment mFragment;

    public static Intent createIntent(Context ctx, String myPin, String groupId, String groupName,int type) {
        Intent intent = new Intent(ctx, SubGroupListActivity.class);
        intent.putExtra(KEY_MY_PIN, myPin);
        intent.putExtra(KEY_MY_GROUP_ID, groupId);
        intent.putExtra(KEY_MY_GROUP_NAME, groupName);
        intent.putExtra(KEY_MY_TYPE,type);
        return intent;
    }

    private void init() {
        if (getIntent() == null) {
            finish();
        }
        myPin = getIntent().getStringExtra(KEY_MY_PIN);
        mGroupId = getIntent().getStringExtra(KEY_MY_GROUP_ID);
        mGroupName = getIntent().getStringExtra(KEY_MY_GROUP_NAME);
        // Type falls back to 10 when the extra is absent, the same default the group list fragment
        // uses.
        mType = getIntent().getIntExtra(KEY_MY_TYPE,10);
        initFragment();
    }

    private void initFragment() {
        mFragment = SubGroupListFragment.newInstance(myPin, mGroupId, mGroupName,mType);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_layout, mFragment);
        // commitAllowingStateLoss lets the transaction go through even after the state has been
        // saved, at the cost of it possibly being lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, since the fragment is placed into its content_layout
        // container.
        setContentView(R.layout.activity_sub_group_list);
        init();
    }
}
