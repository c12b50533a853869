/*
 * Hosts one FragmentManageContactGroup on a screen whose navigation bar is hidden. Callers build
 * the launch Intent with createIntent, which stores the fragment type, the contact set type and,
 * optionally, the current label as extras. Once the layout is set, onContentChanged reads those
 * extras back and places the fragment in R.id.container.
 */
package jd.dd.waiter.ui.org;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jd.sentry.performance.activity.core.trace.StartUpTrace;

import dd.ddui.R;

import jd.dd.database.framework.dbtable.TbGetLabel;
import jd.dd.waiter.ui.base.BaseActivity;

import me.evvedor.navigationbar.NavigationBar;

/**
 * 联系人管理组
 */
public class ActivityManageContactGroup extends BaseActivity {

    public static Intent createIntent(Context c, int fragmentType, int type) {
        Intent intent = new Intent(c, ActivityManageContactGroup.class);
        intent.putExtra("fragmentType", fragmentType);
        intent.putExtra("contactSetTpye", type);
        return intent;
    }

    /**
     * Uses the same extras as the two-int overload, plus the label under "cur_label". With the
     * other overload that extra is absent, so addFragment passes null as the label.
     */
    public static Intent createIntent(Context c, int fragmentType, int type, TbGetLabel currentLabel) {
        Intent intent = new Intent(c, ActivityManageContactGroup.class);
        intent.putExtra("fragmentType", fragmentType);
        intent.putExtra("contactSetTpye", type);
        intent.putExtra("cur_label", currentLabel);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StartUpTrace.recordActivityOnCreateStart("jd.dd.waiter.ui.org.ActivityManageContactGroup");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_activity_manage_contact_group);
    }

    @Override
    public void onContentChanged() {
        // Runs after setContentView has inflated the layout, so R.id.container exists when
        // addFragment replaces its content.
        NavigationBar bar = getNavigationBar();
        bar.setTitle(R.string.manage_contact_group);
        bar.hide();
        addFragment();
    }

    private void addFragment() {
        Intent intent = getIntent();
        if (null != intent) {
            // A missing "fragmentType" or "contactSetTpye" extra reads as 0.
            FragmentManageContactGroup contactGroupFragment = FragmentManageContactGroup.newInstance(intent.getIntExtra("fragmentType", 0), intent.getIntExtra("contactSetTpye", 0), (TbGetLabel) intent.getSerializableExtra("cur_label"));
            // Replace with a fixed tag keeps at most one fragment in the container, and
            // commitAllowingStateLoss lets the commit go through even after the activity state has
            // been saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, contactGroupFragment, "FragmentManageContactGroup").commitAllowingStateLoss();

        }
    }

}
