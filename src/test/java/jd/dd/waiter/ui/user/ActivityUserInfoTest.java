package jd.dd.waiter.ui.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import jd.dd.waiter.R;
import jd.dd.waiter.ui.ChatServers;
import jd.dd.waiter.ui.main.DDUIHelper;

/**
 * The customer's contact card, opened as a tap on the customer's avatar in the chat opens it
 * (DDUIHelper.openContactsInfoActivity): it asks the chat server for the customer's card (get_card) and shows the
 * nickname that the server keeps for that customer.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityUserInfoTest {

    private ChatServers servers;

    @Before
    public void setUp() throws Exception {
        servers = new ChatServers("kate", "{\"profiles\": {\"liam:im.customer\": "
                + "{\"avatar\": \"\", \"nickname\": \"廉先生\", \"signature\": \"常买书\"}, \"mia:im.customer\": "
                + "{\"avatar\": \"\", \"nickname\": \"米娅\", \"signature\": \"null\"}}}");
    }

    @After
    public void tearDown() throws Exception {
        servers.close();
    }

    @Test
    public void showsTheCustomersCardFromTheServer() throws Exception {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        DDUIHelper.openContactsInfoActivity(chat, "kate", "liam", "im.customer", null);
        Intent started = shadowOf(chat).getNextStartedActivity();
        assertEquals(ActivityUserInfo.class.getName(), started.getComponent().getClassName());

        ActivityUserInfo card = Robolectric.buildActivity(ActivityUserInfo.class, started).setup().get();
        TextView nickname = card.findViewById(R.id.tv_nickname_value);
        ChatServers.waitFor("the kept nickname shows", () -> "廉先生".equals(nickname.getText().toString()));
    }

    @Test
    public void aSignatureKeptAsTheWordNullShowsNothing() throws Exception {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        DDUIHelper.openContactsInfoActivity(chat, "kate", "mia", "im.customer", null);
        ActivityUserInfo card = Robolectric.buildActivity(ActivityUserInfo.class, shadowOf(chat).getNextStartedActivity())
                .setup().get();
        TextView nickname = card.findViewById(R.id.tv_nickname_value);
        ChatServers.waitFor("the kept nickname shows", () -> "米娅".equals(nickname.getText().toString()));
        assertEquals("", ((TextView) card.findViewById(R.id.youshuo)).getText().toString());
    }
}
