package jd.dd.waiter.v2.gui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import jd.dd.waiter.R;
import jd.dd.waiter.ui.chat.ActivityRecentChattingSearchTest;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.v2.gui.fragments.OrganizationFragment;

/**
 * The address book as the consult chat list's contacts button opens it: the organization kept in the chat's
 * store is listed, its group and, opened, the colleague in it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AddressBookActivityTest {

    @After
    public void tearDown() throws Exception {
        ActivityRecentChattingSearchTest.stopChat();
    }

    @Test
    public void listsTheKeptContacts() throws Exception {
        ActivityRecentChattingSearchTest.startChat();
        ActivityRecentChattingSearchTest.keepOrganization("shop_book");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DDUIHelper.openAddressBookActivity(host, 0, "shop_book", null);
        FragmentActivity book = (FragmentActivity) Robolectric.buildActivity(AddressBookActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ExpandableListView list = null;
        for (int i = 0; i < 50 && (list == null || list.getExpandableListAdapter() == null
                || list.getExpandableListAdapter().getGroupCount() == 0); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            list = book.findViewById(R.id.organization_listview);
        }
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(1, adapter.getGroupCount());
        assertEquals("售前组", text(adapter.getGroupView(0, false, null, list), R.id.group_name));
        list.expandGroup(0);
        for (int i = 0; i < 50 && adapter.getChildrenCount(0) == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("小葛", text(adapter.getChildView(0, 0, true, null, list), R.id.name));
    }

    @Test
    public void aRecreatedBookStillListsTheContactsOnce() throws Exception {
        ActivityRecentChattingSearchTest.startChat();
        ActivityRecentChattingSearchTest.keepOrganization("shop_book");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DDUIHelper.openAddressBookActivity(host, 0, "shop_book", null);
        ActivityController<AddressBookActivity> controller = Robolectric.buildActivity(AddressBookActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        // a rotation: the screen is made again from its saved state
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        AddressBookActivity book = controller.get();
        int lists = 0;
        for (Fragment fragment : book.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OrganizationFragment) {
                lists++;
            }
        }
        assertEquals(1, lists);
        ExpandableListView list = null;
        for (int i = 0; i < 50 && (list == null || list.getExpandableListAdapter() == null
                || list.getExpandableListAdapter().getGroupCount() == 0); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            list = book.findViewById(R.id.organization_listview);
        }
        assertEquals("售前组", text(list.getExpandableListAdapter().getGroupView(0, false, null, list), R.id.group_name));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
