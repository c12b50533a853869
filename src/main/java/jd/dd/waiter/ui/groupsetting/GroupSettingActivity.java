/*
 * Hosts the group settings screen and picks which settings fragment to show from the group type in
 * the launching intent. createIntent packs the viewer's pin, the group id and the type under the
 * keys that init reads back. initFragment then places a fragment built from those three values
 * into the content frame.
 */
package jd.dd.waiter.ui.groupsetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.jd.jmworkstation.R;

import jd.dd.waiter.ui.base.AbstractActivity;
import jd.dd.waiter.ui.base.BaseFragment;

/**
 * 群组设置界面
 */
public class GroupSettingActivity extends AbstractActivity {
    private static final String TAG = "GroupSettingActivity";
    public String mUserPin;
    public String mGroupId;
    private int groupType;


    /**
     * These keys must match the ones read in init; a missing type reads back as -1.
     */
    public static Intent createIntent(Context context, String myPin, String groupId,
                                      int groupType) {
        Intent intent;
        intent = new Intent(context, GroupSettingActivity.class);
        intent.putExtra("key_mypin", myPin);
        intent.putExtra("GID", groupId);
        intent.putExtra("group_type", groupType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_group_setting_activity);
        init();
    }

    
    private void init() {
        if(getIntent()==null){
            finish();
        }
        mUserPin = getIntent().getStringExtra("key_mypin");
        mGroupId = getIntent().getStringExtra("GID");
        groupType = getIntent().getIntExtra("group_type", -1);
        //初始化Fragment
        initFragment();
    }

    private void initFragment() {
        BaseFragment currentFragment = null;
        // Type 1 uses GroupSettingFragment, and types 2, 3 and 5 use
        // GroupMerchantsSettingFragment. Any other value, including the -1 default, leaves the
        // content frame empty.
        switch (groupType) {
            case 1:
                currentFragment = GroupSettingFragment.newInstance(mUserPin,
                        mGroupId, groupType);
                break;
            case 2:
            case 3:
            case 5:
                currentFragment = GroupMerchantsSettingFragment.newInstance(mUserPin,
                        mGroupId, groupType);
                break;
            default:
                break;
        }
        if (currentFragment == null) {
            return;
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_content, currentFragment);
        // commitAllowingStateLoss lets the replace go through even after the activity state has
        // been saved, at the cost of losing the transaction if that state is restored.
        ft.commitAllowingStateLoss();
    }
}
