/*
 * Shows a contact list fragment that the layout declares, with a confirm item in the navigation
 * bar. onContentChanged finds that fragment by R.id.contactList and registers this activity as its
 * selection listener. onContactSelected returns false for every entity.
 */
package jd.dd.waiter.ui.org;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import dd.ddui.R;

import jd.dd.waiter.ui.adapter.OrganizationListAdapter;
import jd.dd.waiter.ui.base.BaseActivity;

import me.evvedor.navigationbar.NavigationBar;

public class ActivityPickContact extends BaseActivity implements FragmentOrganizationList.OnContactSelectedListener {
    public static final String EXTRA_SELECTED_USER = "SelectedUser";
    private FragmentOrganizationList mContactListFragment;

    public static Intent getIntent(Context context, boolean customerOnly) {
        // Builds a plain Intent that carries no extras.
        Intent intent = new Intent(context, ActivityPickContact.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_activity_pick_contact);
    }

    @Override
    public void onContentChanged() {
        NavigationBar bar = getNavigationBar();
        // Adds the confirm item with id R.id.confirm to the right side of the bar.
        bar.getRightItems().add(bar.newItem(R.id.confirm, R.string.dd_button_confirm, 0, 5));
        bar.setTitle(R.string.title_add_contact);

        // The fragment comes from the inflated layout, so this lookup relies on setContentView
        // having run. The cast requires R.id.contactList to hold a FragmentOrganizationList.
        mContactListFragment = (FragmentOrganizationList) getSupportFragmentManager().findFragmentById(R.id.contactList);
        mContactListFragment.setStandaloneMode(true, this);
    }

    @Override
    public boolean onContactSelected(OrganizationListAdapter.EntityContact entity, boolean isQuickChat) {
        return false;
    }

}
