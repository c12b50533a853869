/*
 * Browses the contact organization one group at a time and, in pick mode, turns a chosen colleague
 * into a transfer notice. The launch Intent carries the group, the pick-mode flag and the
 * segment-first flag. onContentChanged reads them and calls navigateToOrganization, which shows
 * the all-contacts fragment for a null group and a FragmentOrganizationList for that group
 * otherwise. Choosing a subgroup opens another instance of this activity through DDUIHelper, so
 * each level adds one screen. A local broadcast keyed "finish" closes the screen, and both
 * "finish" and "start_chatting" drop it from AppConfig's activity list.
 */
package jd.dd.waiter.ui.org;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.sentry.performance.activity.core.trace.StartUpTrace;

import dd.ddui.R;

import jd.dd.database.framework.dbtable.TbContactGroup;
import jd.dd.database.framework.dbtable.TbContactUser;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.ui.adapter.OrganizationListAdapter;
import jd.dd.waiter.ui.base.BaseActivity;
import jd.dd.waiter.ui.main.DDUIHelper;

import me.evvedor.navigationbar.NavigationBar;

/**
 * 联系人list
 */
public class ActivityOrganizationList extends BaseActivity implements FragmentOrganizationList.OnContactSelectedListener {
    public static final String EXTRA_GROUP = "Group";
    private static final String EXTRA_IS_PICK_MODE = "PickMode";
    private static final String EXTRA_SEGMENT_FIRST = "Segmentfirst";

    /**
     * Defaults to true, matching both the three-argument createIntent and the getBooleanExtra
     * fallback.
     */
    private boolean mDefaultSegmentFirst = true;
    private boolean mIsPickMode;
    /**
     * Remembers the group on display so that navigateToOrganization can skip a second replace for
     * the same group id.
     */
    private TbContactGroup mCurrentGroup;

    public static Intent createIntent(Context context, TbContactGroup group, boolean isPickMode) {
        // Segment-first defaults to true.
        return createIntent(context, group, isPickMode, true);
    }

    public static Intent createIntent(Context context, TbContactGroup group, boolean isPickMode, boolean segmentFirst) {
        Intent intent = new Intent(context, ActivityOrganizationList.class);
        intent.putExtra(EXTRA_GROUP, group);
        intent.putExtra(EXTRA_IS_PICK_MODE, isPickMode);
        intent.putExtra(EXTRA_SEGMENT_FIRST, segmentFirst);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StartUpTrace.recordActivityOnCreateStart("jd.dd.waiter.ui.org.ActivityOrganizationList");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_activity_organization_list);
    }

    @Override
    public void onLocalLightweightNotify(Intent intent) {
        String flag = intent.getStringExtra("key");
        // TextUtils.isEmpty screens out a null flag before equals is called on it.
        if (!TextUtils.isEmpty(flag) && flag.equals("finish")) {
            finish();
            AppConfig.getInst().removeActivity(ActivityOrganizationList.this);
        }
        // Not chained with else: a "finish" flag fails this test anyway, so at most one branch
        // acts on any broadcast.
        if ("start_chatting".equals(flag)) {
            AppConfig.getInst().removeActivity(ActivityOrganizationList.this);
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        NavigationBar bar = getNavigationBar();

        mIsPickMode = getIntent().getBooleanExtra(EXTRA_IS_PICK_MODE, false);
        mDefaultSegmentFirst = getIntent().getBooleanExtra(EXTRA_SEGMENT_FIRST, true);
        bar.setDisplayOptions(5);
        bar.hide();
        navigateToOrganization((TbContactGroup) getIntent().getSerializableExtra(EXTRA_GROUP));
    }

    @Override
    public boolean onContactSelected(OrganizationListAdapter.EntityContact entity, boolean isQuickChat) {
        Object obj = entity.data;
        if (obj instanceof TbContactGroup) {
            // Forwards the current pick mode, so the next level keeps picking the same way.
            DDUIHelper.showOrganizationListActivity(ActivityOrganizationList.this, (TbContactGroup) obj, mIsPickMode, isQuickChat);
            return true;
        } else if (obj instanceof TbContactUser) {
            TbContactUser user = (TbContactUser) obj;
            // Acts only in pick mode and only when the contact's pin differs, ignoring case, from
            // the logged-in uid. getUid() must be non-null for this call.
            if (mIsPickMode && !AppConfig.getInst().getUid().equalsIgnoreCase(user.contactUserUserPin)) {
                /**
                 * 选择的联系人不是自己时，调用finishActivitysExceptMainAndChat清空联系人页面栈
                 **/
                DDUIHelper.finishActivitysExceptMainAndChat();
                BCLocaLightweight.notifyTransfer(this, user.contactUserUserPin);
                return true;
            }
        }
        // Returns false for picking yourself, for any user outside pick mode and for any other
        // data type.
        return false;
    }

    public void navigateToOrganization(TbContactGroup parent) {
        if (null == parent) {
            // 全部联系人
            FragmentOrganizationListNew fragmentOrganizationListNew = new FragmentOrganizationListNew();
            // Tag "Organization" is shared with the group branch, so either fragment replaces the
            // other in the same container.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragmentOrganizationListNew, "Organization").commitAllowingStateLoss();
        } else {
            // Matches on id, not groupId. Example: a second call with a group whose id equals
            // mCurrentGroup.id returns here, and the shown fragment stays as it is.
            if (mCurrentGroup != null && parent.id == mCurrentGroup.id) {
                return;
            }
            mCurrentGroup = parent;

            getNavigationBar().setTitle(parent.name);

            FragmentOrganizationList fragment = new FragmentOrganizationList();
            fragment.setGroupId(parent.groupId);
            fragment.setGroupInfo(parent);
            // Passes this activity, which implements OnContactSelectedListener, so taps in the
            // fragment come back to onContactSelected.
            fragment.setStandaloneMode(false, this);
            fragment.setPickMode(mIsPickMode);
            fragment.setDefaultSegmentFirst(mDefaultSegmentFirst);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, "Organization").commitAllowingStateLoss();
        }
    }

}
