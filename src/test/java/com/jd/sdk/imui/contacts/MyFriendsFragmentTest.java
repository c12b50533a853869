package com.jd.sdk.imui.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imui.IMUi;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.facade.IMOptions;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.ui.base.page.DDFragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import storage.MMKVManager;

/**
 * The address book's shielded contacts page as its entry opens it (UIHelper.startFragment with the contacts page's
 * bundle), the SDK started through its facade against stubs/server/im_chat_server.py: the page hides the view its
 * delegate names by number, shows its title and, with no shielded contact, its empty hint.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFriendsFragmentTest {

    private Process server;
    private ActivityController<DDFragmentActivity> controller;

    @Before
    public void setUp() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        File data = Files.createTempDirectory("im_chat").toFile();
        server = new ProcessBuilder("python3", "stubs/server/im_chat_server.py", "--port", String.valueOf(port),
                "--data", data.getAbsolutePath()).redirectErrorStream(true)
                .redirectOutput(new File(data, "server.log")).start();
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                break;
            } catch (java.io.IOException e) {
                assertTrue("the chat stand-in starts", System.currentTimeMillis() < deadline);
                Thread.sleep(100);
            }
        }
        resetSdk();
        System.setProperty("imsdk.tcp.host", "127.0.0.1:" + port);
        Application app = RuntimeEnvironment.getApplication();
        MMKVManager.getInstance().initRoot(app);
        IMUi.getInstance().initialize(new IMOptions.Builder(app).build());
    }

    private static void resetSdk() throws Exception {
        IMLogic logic = IMLogic.getInstance();
        if (logic.getWorkBenchCenter() != null) {
            logic.getWorkBenchCenter().getConnectionPanel().release();
        }
        IMCoreApp.getInstance().injectEnv(null);
        IMCoreApp.initialize(null);
        Field instance = IMLogic.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field serverInstance = com.jd.sdk.imlogic.interf.Server.class.getDeclaredField("instance");
        serverInstance.setAccessible(true);
        serverInstance.set(null, null);
        Field options = IMUi.class.getDeclaredField("mIMOptions");
        options.setAccessible(true);
        options.set(IMUi.getInstance(), null);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        resetSdk();
        System.clearProperty("imsdk.tcp.host");
        if (server != null) {
            server.destroy();
        }
    }

    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out: " + what, System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void theShieldedContactsPageOpensWithItsTitleAndEmptyHint() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the bundle the contacts page's 屏蔽好友 entry hands on
        Bundle bundle = new Bundle();
        bundle.putString("extra:user_key", "gina:im.waiter");
        bundle.putBoolean("extra:hide_top_search_view", true);
        bundle.putInt("blackMark", 1);
        UIHelper.startFragment(app, MyFriendsFragment.class.getName(), bundle);
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(DDFragmentActivity.class, intent).setup();
        DDFragmentActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("屏蔽的联系人", ((TextView) screen.findViewById(R.id.title_label)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.ibt_title_right).getVisibility());
        TextView hint = screen.findViewById(R.id.tv_hint);
        waitFor("the empty hint shows", () -> "没有屏蔽的联系人".equals(hint.getText().toString()));
    }
}
