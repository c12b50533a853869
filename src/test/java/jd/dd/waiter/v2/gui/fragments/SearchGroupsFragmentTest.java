package jd.dd.waiter.v2.gui.fragments;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import app.context.AppContext;
import jd.dd.DDApp;
import jd.dd.DDCoreToolkit;
import jd.dd.network.dns.DnsResolver;
import jd.dd.network.tcp.SelfAdaptingConnection;
import jd.dd.service.WorkBenchCenter;
import jd.dd.waiter.R;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.GroupInfoService;
import jd.dd.waiter.ui.chat.ActivityRecentChattingSearch;
import jd.dd.waiter.util.SmilyParser;

/**
 * The chat search's group page against the DD chat stand-in (stubs/server/dd_chat_server.py): a group that the
 * server answered for (group_get) is kept, and the page, attached as the search page attaches it, lists it by
 * the words typed.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchGroupsFragmentTest {

    private static final String WAITER = "nora";
    private Process server;

    @Before
    public void setUp() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        File data = Files.createTempDirectory("dd_chat").toFile();
        JSONObject owner = new JSONObject().put("pin", "owner_a").put("app", "im.waiter");
        JSONObject groups = new JSONObject().put("g100", new JSONObject().put("gid", "g100").put("name", "春季新品群")
                .put("owner", owner).put("members", new JSONArray().put(owner)));
        Files.write(new File(data, "dd_chat.json").toPath(),
                new JSONObject().put("groups", groups).toString().getBytes(StandardCharsets.UTF_8));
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
            Field field = WorkBenchCenter.class.getDeclaredField("mSelfAdaptingConnection");
            field.setAccessible(true);
            ((SelfAdaptingConnection) field.get(WorkBenchCenter.getInstance())).detach(WAITER);
        } finally {
            System.clearProperty("jm.dd.tcp.host");
            server.destroy();
            for (Object[] kept : new Object[][]{{DDCoreToolkit.class, "sEngine", null}, {DDApp.class, "isInit", false},
                    {DDApp.class, "instance", null}, {DDApp.class, "mApplication", null},
                    {SmilyParser.class, "sInstance", null}}) {
                Field f = ((Class<?>) kept[0]).getDeclaredField((String) kept[1]);
                f.setAccessible(true);
                f.set(null, kept[2]);
            }
            DnsResolver.getInstance().setTracker();
        }
    }

    @Test
    public void listsAGroupKeptFromTheServer() throws Exception {
        ServiceManager.getInstance().sendGetGroupInfoMessage(WAITER, Collections.singletonList("g100"), 3L);
        waitFor("the group is kept", () -> GroupInfoService.queryGroupInfo(WAITER, "g100") != null);

        ActivityRecentChattingSearch search = Robolectric.buildActivity(ActivityRecentChattingSearch.class,
                ActivityRecentChattingSearch.newIntent(RuntimeEnvironment.getApplication(), WAITER, 2, 10)).setup().get();
        SearchGroupsFragment page = SearchGroupsFragment.newInstance(WAITER, "春季", 10);
        search.getSupportFragmentManager().beginTransaction().addToBackStack(null).add(R.id.search_content, page)
                .commitAllowingStateLoss();
        List<String> shown = new ArrayList<>();
        waitFor("the group is listed", () -> {
            shown.clear();
            texts(page.getView(), shown);
            return shown.contains("春季新品群");
        });
    }

    private static void waitFor(String what, Supplier<Boolean> done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.get()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError(what);
            }
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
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
}
