package jd.dd.waiter.ui.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.dns.DnsResolver;
import jd.dd.network.tcp.SelfAdaptingConnection;
import jd.dd.service.WorkBenchCenter;
import jd.dd.waiter.R;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.ui.chat.ActivityRecentChattingSearchTest;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;

/**
 * The DD chat's screens that put a fragment into their own layout, each opened as the chat opens it, against the DD
 * chat stand-in (stubs/server/dd_chat_server.py) with a kept group of three: the contact search with a typed word,
 * the sub-group list, and the group's members list, member search and member info.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FragmentHostScreensTest {

    private static final String WAITER = "nora";

    private Process server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        File data = Files.createTempDirectory("dd_chat").toFile();
        JSONObject owner = new JSONObject().put("pin", "owner_b").put("app", "im.waiter");
        JSONObject group = new JSONObject().put("gid", "g300").put("name", "夏季会员群").put("owner", owner)
                .put("members", new JSONArray().put(owner)
                        .put(new JSONObject().put("pin", WAITER).put("app", "im.waiter"))
                        .put(new JSONObject().put("pin", "mia").put("app", "im.customer")));
        Files.write(new File(data, "dd_chat.json").toPath(), new JSONObject()
                .put("groups", new JSONObject().put("g300", group)).toString().getBytes(StandardCharsets.UTF_8));
        server = new ProcessBuilder("python3", "stubs/server/dd_chat_server.py", "--port", String.valueOf(port),
                "--data", data.getAbsolutePath()).redirectErrorStream(true)
                .redirectOutput(new File(data, "server.log")).start();
        waitFor("the server listens", () -> {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return true;
            } catch (java.io.IOException e) {
                return false;
            }
        });
        System.setProperty("jm.dd.tcp.host", "127.0.0.1:" + port);
        ActivityRecentChattingSearchTest.startChat();
        DnsResolver.getInstance().setTracker();
        // the app's login allows the chat's login (a logout earlier in the process turns it off)
        ServiceManager.getInstance().setAllowLogin(true);
        assertTrue(ServiceManager.getInstance().loginAsA2(WAITER, "a2-of-nora", 1, null, false));
        waitFor("the waiter comes online", () -> {
            Waiter waiter = WaiterManager.getInstance().getWaiter(WAITER);
            return waiter != null && waiter.getState().isOnline();
        });
    }

    @After
    public void tearDown() throws Exception {
        try {
            for (ActivityController<?> controller : controllers) {
                controller.pause().stop().destroy();
            }
            Field field = WorkBenchCenter.class.getDeclaredField("mSelfAdaptingConnection");
            field.setAccessible(true);
            SelfAdaptingConnection connection = (SelfAdaptingConnection) field.get(WorkBenchCenter.getInstance());
            if (connection != null) {
                connection.detach(WAITER);
            }
        } finally {
            System.clearProperty("jm.dd.tcp.host");
            server.destroy();
            ActivityRecentChattingSearchTest.stopChat();
            DnsResolver.getInstance().setTracker();
        }
    }

    @Test
    public void theContactSearchFindsAColleagueByTheTypedWord() throws Exception {
        ActivityRecentChattingSearchTest.keepOrganization(WAITER);
        Activity search = open(host -> DDUIHelper.showOrganizationSearch(host, false, WAITER, null));
        ((EditText) search.findViewById(R.id.et_search)).setText("小葛");
        waitFor("the colleague is listed", () -> texts(search.findViewById(R.id.operation_container)).contains("小葛"));
    }

    @Test
    public void theSubGroupListShowsTheGroupsNameAndItsBack() throws Exception {
        Activity list = open(host -> UiFlavorsManager.getInstance().openSubGroupListActivity(host, WAITER, "g300", "夏季会员群", 10));
        waitFor("the group's name shows", () -> texts(list.findViewById(R.id.content_layout)).contains("夏季会员群"));
        ImageView back = list.findViewById(R.id.back_iv);
        assertTrue(back.getDrawable() != null && back.getWidth() > 0);
    }

    @Test
    public void theMembersListShowsTheKeptMembers() throws Exception {
        Activity list = openMembersList();
        waitFor("the members are listed", () -> texts(list.findViewById(R.id.container)).containsAll(
                java.util.Arrays.asList("owner_b", WAITER, "mia")));
    }

    @Test
    public void aMemberTappedInTheListOpensTheirInfo() throws Exception {
        Activity list = openMembersList();
        ListView members = list.findViewById(R.id.group_members_show_lv);
        waitFor("mia is listed", () -> texts(members).contains("mia"));
        View row = find(members, "mia");
        while (row.getParent() != members) {
            row = (View) row.getParent();
        }
        members.performItemClick(row, members.indexOfChild(row) + members.getFirstVisiblePosition(), 0);
        Activity info = open(shadowOf(list).getNextStartedActivity());
        waitFor("mia's info shows", () -> texts(info.findViewById(R.id.fragment_container)).contains("mia"));
    }

    @Test
    public void theMemberSearchOpensWithItsSearchBar() throws Exception {
        Activity search = open(host -> DDUIHelper.openGroupMemberSearchActivity(host, WAITER, "g300", 2));
        waitFor("the search bar shows", () -> search.findViewById(R.id.activity_group_member_search_fl)
                .findViewById(R.id.fragment_group_members_search_title) != null);
    }

    /** The members list as the group's settings open it, once the group chat's roster pull kept them. */
    private Activity openMembersList() throws Exception {
        ServiceManager.getInstance().sendGetGroupMembersMessage(WAITER, "g300");
        waitFor("the members are kept", () -> LogicUtils.getGroupUsersInfo(WAITER, "g300").size() == 3);
        return open(host -> DDUIHelper.openGroupMembersListActivity(host, WAITER, "g300", 2));
    }

    private interface Opener {
        void open(Activity host) throws Exception;
    }

    /** The screen that the opener starts from a shown screen. */
    private Activity open(Opener opener) throws Exception {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        controllers.add(host);
        opener.open(host.get());
        return open(shadowOf(host.get()).getNextStartedActivity());
    }

    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static List<String> texts(View view) {
        List<String> into = new ArrayList<>();
        texts(view, into);
        return into;
    }

    private static void texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void waitFor(String what, Supplier<Boolean> condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(condition.get())) {
                    return;
                }
            } catch (RuntimeException notYet) {
                // not there yet
            }
            Thread.sleep(100);
        }
        throw new AssertionError(what);
    }
}
