package com.jd.sdk.imui.addressbook;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imui.IMUi;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.addressbook.contact.ContactFragment;
import com.jd.sdk.imui.addressbook.organization.OrganizationFragment;
import com.jd.sdk.imui.facade.IMOptions;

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
import java.util.ArrayList;
import java.util.List;

import storage.MMKVManager;

/**
 * The IM address book opened by its intent, the SDK started through its facade against
 * stubs/server/im_chat_server.py: it shows its organization and contact-label tabs, each page with its
 * refreshable list.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTabsTest {

    private Process server;
    private ActivityController<AddressBookActivity> controller;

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

    @Test
    public void showsItsOrganizationAndContactTabsWithTheirLists() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(AddressBookActivity.class,
                AddressBookActivity.createIntent(app, "gina:im.waiter")).setup();
        AddressBookActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> tabs = new ArrayList<>();
        texts(screen.findViewById(R.id.tl), tabs);
        assertTrue(tabs.toString(), tabs.contains("组织架构") && tabs.contains("标签"));
        Fragment organization = null;
        Fragment contact = null;
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page instanceof OrganizationFragment) organization = page;
            if (page instanceof ContactFragment) contact = page;
        }
        assertNotNull("the organization page", organization);
        assertNotNull("the contact page", contact);
        assertNotNull(organization.requireView().findViewById(R.id.refreshLayout).findViewById(R.id.recyclerView));
        assertNotNull(contact.requireView().findViewById(R.id.refreshLayout).findViewById(R.id.contact_rv));
    }

    private static void texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
