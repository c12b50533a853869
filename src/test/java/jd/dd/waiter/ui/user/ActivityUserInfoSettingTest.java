package jd.dd.waiter.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import jd.dd.waiter.R;
import jd.dd.waiter.ui.ChatServers;

/**
 * The account's own profile, started by name (extra key_mypin): the profile the chat server keeps shows, and a
 * nickname typed in its dialog is sent (set_user_info), kept by the server and shown.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityUserInfoSettingTest {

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
    public void showsTheProfileAndSetsTheNickname() throws Exception {
        // the profile fetched as the chat fetches it once the account's contacts are loaded
        jd.dd.waiter.ServiceManager.getInstance().sendGetUserInfo("nora");
        ChatServers.waitFor("the profile is kept", () -> jd.dd.waiter.db.AccountDbHelper.queryAccountInfo("nora", "nora") != null);
        ActivityUserInfoSetting screen = Robolectric.buildActivity(ActivityUserInfoSetting.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityUserInfoSetting.class)
                        .putExtra("key_mypin", "nora")).setup().get();
        TextView nickname = screen.findViewById(R.id.nickname_tv);
        ChatServers.waitFor("the kept profile shows", () -> "nora".equals(nickname.getText().toString()));

        screen.findViewById(R.id.nickname_item).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(2131298789)).setText("小诺");
        dialog.findViewById(2131297523).performClick();
        ChatServers.waitFor("the new nickname shows", () -> "小诺".equals(nickname.getText().toString()));
        assertTrue(servers.chatState().contains("\"nickname\": \"小诺\""));
    }

    @Test
    public void aClearedSignatureIsSentEmpty() throws Exception {
        jd.dd.waiter.ServiceManager.getInstance().sendGetUserInfo("nora");
        ChatServers.waitFor("the profile is kept", () -> jd.dd.waiter.db.AccountDbHelper.queryAccountInfo("nora", "nora") != null);
        ActivityUserInfoSetting screen = Robolectric.buildActivity(ActivityUserInfoSetting.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityUserInfoSetting.class)
                        .putExtra("key_mypin", "nora")).setup().get();
        screen.findViewById(R.id.signature_item).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(2131298789)).setText("欢迎光临");
        dialog.findViewById(2131297523).performClick();
        ChatServers.waitFor("the signature is kept", () -> kept().contains("\"signature\": \"欢迎光临\""));

        screen.findViewById(R.id.signature_item).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(2131298789)).setText("");
        dialog.findViewById(2131297523).performClick();
        ChatServers.waitFor("the cleared signature is kept", () -> kept().contains("\"signature\"") && !kept().contains("欢迎光临"));
    }

    private String kept() {
        try {
            return servers.chatState();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
