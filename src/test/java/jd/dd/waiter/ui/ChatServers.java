package jd.dd.waiter.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Supplier;

import app.context.AppContext;
import jd.dd.DDApp;
import jd.dd.DDCoreToolkit;
import jd.dd.network.dns.DnsResolver;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.network.tcp.SelfAdaptingConnection;
import jd.dd.service.WorkBenchCenter;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.SmilyParser;

/**
 * The old chat screens' tests' stand-ins: the DD chat server (stubs/server/dd_chat_server.py, with the kept state
 * given) and the API server (stubs/server/jm_server.py), the chat started and the waiter signed in.
 */
public class ChatServers {

    public final String waiter;
    public final File chatData;
    public final File apiData;
    private final Process chat;
    private final Process api;

    public ChatServers(String waiter, String chatState) throws Exception {
        this.waiter = waiter;
        int port = free();
        int http = free();
        chatData = Files.createTempDirectory("dd_chat").toFile();
        apiData = Files.createTempDirectory("jmdata").toFile();
        if (chatState != null) {
            Files.write(new File(chatData, "dd_chat.json").toPath(), chatState.getBytes(StandardCharsets.UTF_8));
        }
        chat = start(port, chatData, "stubs/server/dd_chat_server.py", "--port", String.valueOf(port));
        api = start(http, apiData, "stubs/server/jm_server.py", "--http-port", String.valueOf(http),
                "--tcp-port", String.valueOf(free()));
        System.setProperty("jm.dd.tcp.host", "127.0.0.1:" + port);
        System.setProperty("jm.api.host", "http://127.0.0.1:" + http + "/");
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        // the chat's UI and core started as the app's chat helper starts them; its last step, the Taro engine's
        // native loader, stops on the host, and the helper goes on as this does
        try {
            DDUniversalUI.initialize(DDUniversalUI.newBuilder(app).setNotifier(null).setLang("zh_CN"));
        } catch (NullPointerException nativeLoader) {
            assertTrue(DDUniversalUI.getInstance() != null);
        }
        DnsResolver.getInstance().setTracker();
        // the app's login allows the chat's login (a logout earlier in the process turns it off)
        ServiceManager.getInstance().setAllowLogin(true);
        assertTrue(ServiceManager.getInstance().loginAsA2(waiter, "a2-of-" + waiter, 1, null, false));
        waitFor("the waiter comes online", () -> {
            Waiter w = WaiterManager.getInstance().getWaiter(waiter);
            return w != null && w.getState().isOnline();
        });
    }

    private static int free() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    private static Process start(int port, File data, String... args) throws Exception {
        String[] line = new String[args.length + 3];
        line[0] = "python3";
        System.arraycopy(args, 0, line, 1, args.length);
        line[args.length + 1] = "--data";
        line[args.length + 2] = data.getAbsolutePath();
        Process p = new ProcessBuilder(line).redirectErrorStream(true).redirectOutput(new File(data, "server.log")).start();
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return p;
            } catch (java.io.IOException e) {
                assertTrue("no server", System.currentTimeMillis() < deadline);
                Thread.sleep(100);
            }
        }
    }

    /** The chat server's kept state. */
    public String chatState() throws Exception {
        return new String(Files.readAllBytes(new File(chatData, "dd_chat.json").toPath()), StandardCharsets.UTF_8);
    }

    public void close() throws Exception {
        try {
            Field field = WorkBenchCenter.class.getDeclaredField("mSelfAdaptingConnection");
            field.setAccessible(true);
            SelfAdaptingConnection connection = (SelfAdaptingConnection) field.get(WorkBenchCenter.getInstance());
            if (connection != null) {
                connection.detach(waiter);
            }
        } finally {
            System.clearProperty("jm.dd.tcp.host");
            System.clearProperty("jm.api.host");
            chat.destroy();
            api.destroy();
            setStatic(DDUniversalUI.class, "INSTANCE", null);
            setStatic(DDCoreToolkit.class, "sEngine", null);
            setStatic(DDApp.class, "isInit", false);
            setStatic(DDApp.class, "instance", null);
            setStatic(DDApp.class, "mApplication", null);
            setStatic(SmilyParser.class, "sInstance", null);
            DnsResolver.getInstance().setTracker();
        }
    }

    public static void waitFor(String what, Supplier<Boolean> condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60_000;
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

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
