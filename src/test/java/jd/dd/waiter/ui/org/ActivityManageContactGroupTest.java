package jd.dd.waiter.ui.org;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.jd.sdk.libbase.dialog.IMDialog;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import dd.ddui.R;
import jd.dd.DDCoreToolkit;
import jd.dd.dependency.IUserAccountListener;
import jd.dd.waiter.ui.ChatServers;

/**
 * The contact groups screen, started by name: a group named in 新建's dialog is sent to the chat server (set_label),
 * kept there, and listed from the server's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityManageContactGroupTest {

    private ChatServers servers;

    @Before
    public void setUp() throws Exception {
        servers = new ChatServers("nora", null);
    }

    @After
    public void tearDown() throws Exception {
        servers.close();
    }

    @Test
    public void aNewGroupIsKeptAndListed() throws Exception {
        // the host's signed-in account, which the screen manages
        Field account = DDCoreToolkit.getCoreEngine().getClass().getDeclaredField("mUserAccountListener");
        account.setAccessible(true);
        account.set(DDCoreToolkit.getCoreEngine(), new IUserAccountListener() {
            public String getA2(String myPin) {
                return "a2-of-nora";
            }

            public String getUserPin() {
                return "nora";
            }

            public String getAid(String myPin) {
                return null;
            }
        });
        ActivityManageContactGroup screen = Robolectric.buildActivity(ActivityManageContactGroup.class,
                ActivityManageContactGroup.createIntent(RuntimeEnvironment.getApplication(), 2, 18)).setup().get();
        ChatServers.waitFor("the list shows", () -> screen.findViewById(R.id.dd_manage_contact_group_list) != null);
        ListView list = screen.findViewById(R.id.dd_manage_contact_group_list);
        screen.findViewById(R.id.dd_manage_contact_group_new).performClick();
        IMDialog ask = (IMDialog) ShadowDialog.getLatestDialog();
        ask.setInputContent("老客户");
        ask.getPositiveButton().performClick();
        ChatServers.waitFor("the new group is listed", () -> list.getAdapter().getCount() == 1);
        assertTrue(servers.chatState().contains("\"name\": \"老客户\""));
    }
}
