package jd.dd.waiter.ui.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import dd.ddui.R;
import jd.dd.database.framework.dbtable.TbContactGroup;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.ui.ChatServers;
import jd.dd.waiter.ui.adapter.OrganizationListAdapter;
import jd.dd.waiter.ui.groupmemberadd.GroupMemberAddActivity;

/**
 * The organization screens started by name against dd_chat_server.py: the list shows the shop's departments and
 * their colleagues as the server keeps them; the pick lists the top group's shop and opens it; the transfer screen
 * shows the server's transfer groups and a colleague picked is the chat's transfer; a colleague picked on a group's
 * member-add page is ticked and counted on its invite button.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OrganizationScreensTest {

    private ChatServers servers;

    @Before
    public void setUp() throws Exception {
        servers = new ChatServers("shop_org", null);
        // the host hands the chat its signed-in account (the app's JMContextProvider)
        IJMContextProvider chatDefaults = DDUniversalUI.getInstance().getContextProvider();
        Field provider = DDUniversalUI.class.getDeclaredField("mJmContextProvider");
        provider.setAccessible(true);
        provider.set(DDUniversalUI.getInstance(), Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IJMContextProvider.class}, (proxy, method, args) -> "getAccountPin".equals(method.getName())
                        ? "shop_org" : method.invoke(chatDefaults, args)));
        // the organization fetched as the chat fetches it after the sign-in (FlavorAdapter); the store may still keep
        // an earlier test's, so the wait is also for this fetch's update, told once its departments and colleagues are
        // written
        boolean[] updated = {false};
        android.content.BroadcastReceiver organizationUpdate = new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                updated[0] |= BCLocaLightweight.EVENT_ORGANIZATION_UPDATE.equals(intent.getStringExtra(BCLocaLightweight.KEY_EVENT));
            }
        };
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(organizationUpdate,
                new android.content.IntentFilter(BCLocaLightweight.ACTION));
        ServiceManager.getInstance().sendOrgNewRequest("1", "ById", "ByIdAsc", "shop_org");
        ChatServers.waitFor("the organization is kept",
                () -> updated[0] && !OrganizationStore.queryContactGroupByParentGroupId("shop_org", 1L).isEmpty());
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).unregisterReceiver(organizationUpdate);
    }

    @After
    public void tearDown() throws Exception {
        servers.close();
    }

    @Test
    public void theListShowsTheDepartmentsAndColleagues() throws Exception {
        ActivityOrganizationList screen = Robolectric.buildActivity(ActivityOrganizationList.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityOrganizationList.class)).setup().get();
        ExpandableListView list = screen.findViewById(R.id.expandable_list);
        // the list fills its departments and their colleagues in turn: wait for both, as a user sees them
        ChatServers.waitFor("the departments and their colleagues show", () -> list.getExpandableListAdapter().getGroupCount() == 2
                && list.getExpandableListAdapter().getChildrenCount(0) == 3);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals("售前组", text(adapter.getGroupView(0, false, null, list), R.id.contact_item_group_name));
        assertEquals("售后组", text(adapter.getGroupView(1, false, null, list), R.id.contact_item_group_name));
        assertEquals(3, adapter.getChildrenCount(0));
        assertEquals("小李", text(adapter.getChildView(0, 1, false, null, list), R.id.nickname));
    }

    @Test
    public void thePickListsTheShopAndOpensIt() throws Exception {
        ActivityPickContact screen = Robolectric.buildActivity(ActivityPickContact.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityPickContact.class)).setup().get();
        ListView list = screen.findViewById(R.id.list);
        int[] shop = {-1};
        ChatServers.waitFor("the shop's group shows", () -> {
            for (int i = 0; i < list.getCount(); i++) {
                Object item = list.getItemAtPosition(i);
                if (item instanceof OrganizationListAdapter.EntityContact
                        && ((OrganizationListAdapter.EntityContact<?>) item).data instanceof TbContactGroup
                        && "shop_org".equals(((TbContactGroup) ((OrganizationListAdapter.EntityContact<?>) item).data).name)) {
                    shop[0] = i;
                }
            }
            return shop[0] >= 0;
        });
        list.performItemClick(null, shop[0], 0);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityOrganizationList.class.getName(), opened.getComponent().getClassName());
        assertEquals(Long.valueOf(100), ((TbContactGroup) opened.getSerializableExtra(ActivityOrganizationList.EXTRA_GROUP)).groupId);
    }

    @Test
    public void aColleaguePickedIsTheTransfer() throws Exception {
        List<String> transferred = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(
                new android.content.BroadcastReceiver() {
                    @Override
                    public void onReceive(android.content.Context context, Intent intent) {
                        if (BCLocaLightweight.EVENT_TRANSFER_CLICK.equals(intent.getStringExtra(BCLocaLightweight.KEY_EVENT))) {
                            transferred.add(intent.getStringExtra(BCLocaLightweight.KEY_VALUE));
                        }
                    }
                }, new android.content.IntentFilter(BCLocaLightweight.ACTION));
        ActivityTransfer screen = Robolectric.buildActivity(ActivityTransfer.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityTransfer.class)
                        .putExtra("customer", "liam").putExtra("appId", "im.customer")).setup().get();
        ChatServers.waitFor("the transfer groups come", () -> screen.getGroupInfo() != null);
        assertEquals("售后组", screen.getGroupInfo().get(1).name);
        screen.findViewById(R.id.transfer_title_right).performClick();
        ChatServers.waitFor("the colleagues show", () -> ((ExpandableListView) screen.findViewById(R.id.expandable_list))
                .getExpandableListAdapter().getGroupCount() == 2);
        ExpandableListView list = screen.findViewById(R.id.expandable_list);
        list.expandGroup(0);
        // 小李 is online (status_sub): picking her is the transfer
        ChatServers.waitFor("the colleague is picked", () -> {
            // time runs as on a device: the list's statuses come in its own refresh, 50 ms after the server's
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1)), 0);
            return !transferred.isEmpty();
        });
        assertEquals("shop_org_li", transferred.get(0));
    }

    @Test
    public void aColleaguePickedToJoinAGroupIsTickedAndCounted() throws Exception {
        // the group's members kept as its settings page's roster pull keeps them
        ServiceManager.getInstance().sendGetGroupMembersMessage("shop_org", "g7");
        ChatServers.waitFor("the members are kept", () -> !GroupUserService.queryGroupUsers("shop_org", "g7").isEmpty());
        GroupMemberAddActivity screen = Robolectric.buildActivity(GroupMemberAddActivity.class,
                GroupMemberAddActivity.createIntent(RuntimeEnvironment.getApplication(), "shop_org", "g7", 1)).setup().get();
        ChatServers.waitFor("the departments show", () -> ((ExpandableListView) screen.findViewById(R.id.organization_listview))
                .getExpandableListAdapter().getGroupCount() == 2);
        ExpandableListView list = screen.findViewById(R.id.organization_listview);
        list.expandGroup(0);
        ChatServers.waitFor("the colleagues show", () -> list.getExpandableListAdapter().getChildrenCount(0) == 3);
        android.view.View li = list.getExpandableListAdapter().getChildView(0, 1, false, null, list);
        assertEquals("小李", text(li, R.id.name));
        list.performItemClick(li, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1)), 0);
        assertTrue(((android.widget.CheckBox) li.findViewById(R.id.cb)).isChecked());
        assertEquals("邀请(1)", ((TextView) screen.findViewById(R.id.group_member_add_invite_bn)).getText().toString());
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
