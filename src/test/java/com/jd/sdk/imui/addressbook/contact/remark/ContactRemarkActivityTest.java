package com.jd.sdk.imui.addressbook.contact.remark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.account.BaseUserState;
import com.jd.sdk.imlogic.ChatMessageDeliveryTest;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.account.Waiter;
import com.jd.sdk.imlogic.database.DBPanel;
import com.jd.sdk.imlogic.database.contacts.ContactInfoDao;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imui.R;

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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import storage.MMKVManager;

/**
 * The contact remark screen as ContactRemarkActivity.createIntent opens it, for an account signed in
 * on the chat stand-in (stubs/server/im_chat_server.py): the kept remark shows, a new one is saved
 * through the SDK's modify_roster and the screen closes with it; the server keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactRemarkActivityTest {

    private Process server;
    private File data;

    @Before
    public void setUp() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        data = Files.createTempDirectory("im_chat").toFile();
        server = new ProcessBuilder("python3", "stubs/server/im_chat_server.py", "--port", String.valueOf(port),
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
        Application app = RuntimeEnvironment.getApplication();
        MMKVManager.getInstance().initRoot(app);
        IMLogic.getInstance().initialize(app, new ChatMessageDeliveryTest.TestEnv(port), null, null);
    }

    @After
    public void tearDown() throws Exception {
        IMLogic logic = IMLogic.getInstance();
        if (logic.getWorkBenchCenter() != null) {
            logic.getWorkBenchCenter().getConnectionPanel().release();
        }
        DBPanel.getInstance("alice", "im.waiter").clearCache();
        IMCoreApp.getInstance().injectEnv(null);
        IMCoreApp.initialize(null);
        Field instance = IMLogic.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        if (server != null) {
            server.destroy();
        }
    }

    @Test
    public void aNewRemarkIsSavedAndHandedBack() throws Exception {
        Waiter alice = new Waiter("alice", "im.waiter");
        IMLogic.getInstance().getAccountManager().addAccount(alice);
        IMLogic.getInstance().getServiceManager().loginByAid(alice, "aid-of-alice", 1);
        long deadline = System.currentTimeMillis() + 20_000;
        while (!BaseUserState.isOnline(alice.getRealState()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
        }
        assertTrue("alice is online", BaseUserState.isOnline(alice.getRealState()));
        // bob is one of alice's contacts, as where the app opens this screen (his card or settings)
        TbContactInfo bob = new TbContactInfo();
        bob.myKey = alice.getMyKey();
        bob.userPin = "bob";
        bob.userApp = "im.waiter";
        bob.sessionKey = AccountUtils.assembleUserKey("bob", "im.waiter");
        bob.remarkName = "Bob";
        ContactInfoDao.saveContactInfo(alice.getMyKey(), bob);

        Intent intent = ContactRemarkActivity.createIntent(RuntimeEnvironment.getApplication(),
                alice.getMyKey(), "bob", "im.waiter", "Bob");
        ActivityController<ContactRemarkActivity> controller =
                Robolectric.buildActivity(ContactRemarkActivity.class, intent).setup();
        Activity activity = controller.get();
        EditText remark = activity.findViewById(R.id.et_remark);
        assertEquals("the kept remark shows", "Bob", remark.getText().toString());

        remark.setText("Bob from sales");
        ((ViewGroup) activity.findViewById(R.id.ll_right_menu_container)).getChildAt(0).performClick();

        deadline = System.currentTimeMillis() + 20_000;
        while (!activity.isFinishing() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue("the saved remark closes the screen", activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertNotNull(result);
        assertEquals("Bob from sales", result.getStringExtra("remark"));
        String kept = new String(Files.readAllBytes(new File(data, "im_chat.json").toPath()), StandardCharsets.UTF_8);
        assertTrue("the server keeps the remark", kept.contains("Bob from sales"));
        controller.pause().stop().destroy();
    }
}
