package jd.dd.waiter.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jd.jm.router.Router;
import com.jm.dd.app.DDHelper;
import com.obdanor.router.service.ChatService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import jd.dd.network.tcp.protocol.down.down_org_new;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.R;
import jd.dd.waiter.processor.PacketPipeline;

/**
 * The chat list's search as the message pages' search box opens it (the chat service's gotoDDSearch): a
 * colleague that the organization packet kept in the chat's store is found by the name typed.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityRecentChattingSearchTest {

    /** An organization packet as the chat server pushes it: the shop, its group and one colleague. */
    public static void keepOrganization(String myPin) {
        PacketPipeline.action(BaseGson.instance().gson().fromJson("{\"type\":\"org_new\",\"to\":{\"pin\":\"" + myPin
                + "\",\"app\":\"im.waiter\"},\"body\":{\"groupid\":1,\"groupname\":\"root\",\"group\":[{\"groupid\":100,"
                + "\"groupname\":\"shop\",\"group\":[{\"groupid\":101,\"groupname\":\"售前组\",\"groupType\":\"waiter\","
                + "\"open\":true,\"users\":[{\"id\":101,\"pin\":\"xiaoge_w\",\"nickname\":\"小葛\"}]}]}]}}",
                down_org_new.class));
    }

    /** The chat started as the app starts it (DDModule). */
    public static void startChat() {
        Application app = RuntimeEnvironment.getApplication();
        Router.init(app, "", "");
        DDHelper.appCreate(app);
    }

    @After
    public void tearDown() throws Exception {
        stopChat();
    }

    /** The chat core's process-wide state cleared for the next test. */
    public static void stopChat() throws Exception {
        for (String[] kept : new String[][]{{"jd.dd.DDCoreToolkit", "sEngine"}, {"jd.dd.DDApp", "instance"},
                {"jd.dd.DDApp", "mApplication"}, {"jd.dd.waiter.util.SmilyParser", "sInstance"}, {"jd.dd.DDApp", "isInit"},
                {"jd.dd.waiter.DDUniversalUI", "INSTANCE"}}) {
            Field field = Class.forName(kept[0]).getDeclaredField(kept[1]);
            field.setAccessible(true);
            field.set(null, field.getType() == boolean.class ? (Object) false : null);
        }
    }

    @Test
    public void findsAKeptContactByName() throws Exception {
        startChat();
        keepOrganization("shop_search");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Router.getServiceByUri(ChatService.class, "/DDModule/DDInterface").gotoDDSearch(host, "shop_search");
        Intent opened = shadowOf(host).getNextStartedActivity();
        FragmentActivity search = (FragmentActivity) Robolectric.buildActivity(ActivityRecentChattingSearch.class, opened)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) search.findViewById(R.id.et_search)).setText("小葛");
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 100 && !shown.contains("小葛"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            shown.clear();
            texts(search.findViewById(R.id.search_contacts_result_layout), shown);
        }
        assertTrue(shown.toString(), shown.contains("小葛"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_contacts_result_layout).getVisibility());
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
