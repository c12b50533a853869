package jd.dd.waiter.ui.groupsetting;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

import app.context.AppContext;
import jd.dd.DDApp;
import jd.dd.DDCoreToolkit;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.dns.DnsResolver;
import jd.dd.network.tcp.SelfAdaptingConnection;
import jd.dd.service.WorkBenchCenter;
import jd.dd.waiter.R;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.util.SmilyParser;

/**
 * A group's settings against the DD chat stand-in (stubs/server/dd_chat_server.py) with a kept group of three:
 * the group chat's roster pull keeps its members, and the settings screen, opened as DDUIHelper opens it,
 * shows the group's name and lists its members; a tap on a setting's switch turns it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GroupSettingActivityTest {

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
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                break;
            } catch (java.io.IOException e) {
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
        System.setProperty("jm.dd.tcp.host", "127.0.0.1:" + port);
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        DDCoreToolkit.initialize(DDCoreToolkit.newBuilder(app).setNotifier(null).setLang("zh_CN").build());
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
            setStatic(DDCoreToolkit.class, "sEngine", null);
            setStatic(DDApp.class, "isInit", false);
            setStatic(DDApp.class, "instance", null);
            setStatic(DDApp.class, "mApplication", null);
            setStatic(SmilyParser.class, "sInstance", null);
            DnsResolver.getInstance().setTracker();
        }
    }

    @Test
    public void listsTheKeptGroupsMembers() throws Exception {
        // the group chat pulls the roster when it opens (ChatGroupMsgPresenter); the core keeps it
        ServiceManager.getInstance().sendGetGroupMembersMessage(WAITER, "g300");
        waitFor("the members are kept", () -> LogicUtils.getGroupUsersInfo(WAITER, "g300").size() == 3);

        ActivityController<Activity> chat = Robolectric.buildActivity(Activity.class).setup();
        controllers.add(chat);
        DDUIHelper.openGroupSettingActivity(chat.get(), WAITER, "g300", 2);
        Intent intent = shadowOf(chat.get()).getNextStartedActivity();
        ActivityController<GroupSettingActivity> controller = Robolectric.buildActivity(GroupSettingActivity.class, intent).setup();
        controllers.add(controller);
        GroupSettingActivity screen = controller.get();

        TextView name = screen.findViewById(R.id.tv_group_setting_title);
        waitFor("the group's name shows", () -> "夏季会员群".equals(name.getText().toString()));
        GridView grid = screen.findViewById(R.id.gv_group_setting_members);
        waitFor("the members are listed", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        ListAdapter members = grid.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < members.getCount(); i++) {
            names.add(((TextView) members.getView(i, null, grid).findViewById(R.id.dd_group_members_name_text))
                    .getText().toString());
        }
        // each member by its name (the pin, as the group's own-name switch shows them)
        assertTrue(names.toString(), names.containsAll(java.util.Arrays.asList("owner_b", WAITER, "mia")));

        // a tap on the do-not-disturb switch turns it on (and asks the server for that)
        GroupSettingItemView dnd = screen.findViewById(R.id.item_group_setting_no_disturbing);
        dnd.findViewById(R.id.sv_one_select_sv).performClick();
        assertTrue(dnd.isSwitchOpen());
    }

    @Test
    public void anOrdinaryGroupsSettingsShowItsNameAndMembers() throws Exception {
        ServiceManager.getInstance().sendGetGroupMembersMessage(WAITER, "g300");
        waitFor("the members are kept", () -> LogicUtils.getGroupUsersInfo(WAITER, "g300").size() == 3);

        // group type 1 opens the ordinary settings page (GroupSettingFragment) on its own layout
        ActivityController<Activity> chat = Robolectric.buildActivity(Activity.class).setup();
        controllers.add(chat);
        DDUIHelper.openGroupSettingActivity(chat.get(), WAITER, "g300", 1);
        Intent intent = shadowOf(chat.get()).getNextStartedActivity();
        ActivityController<GroupSettingActivity> controller = Robolectric.buildActivity(GroupSettingActivity.class, intent).setup();
        controllers.add(controller);
        GroupSettingActivity screen = controller.get();

        waitFor("the group's name shows", () -> "夏季会员群".equals(
                ((TextView) screen.findViewById(R.id.group_setting_group_name_tv)).getText().toString()));
        GridView grid = screen.findViewById(R.id.group_setting_gridview);
        waitFor("the members are listed", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        // the member count by the numbered string the page formats it with
        waitFor("the member count shows", () -> "群成员(3)".equals(
                ((TextView) screen.findViewById(R.id.group_setting_group_members_count_tv)).getText().toString()));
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
                // not kept yet
            }
            Thread.sleep(100);
        }
        throw new AssertionError(what);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
