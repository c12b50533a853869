package jd.dd.waiter.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jd.jmworkstation.dd.DDChatActivity;
import com.jd.sdk.libbase.provider.ExtProviders;
import com.jd.sdk.libbase.provider.UserIdProvider;
import com.jm.dd.app.DDHelper;
import com.jm.dd.app.JMAccountInfoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import jd.dd.waiter.R;
import jd.dd.waiter.ui.ChatServers;
import jd.dd.waiter.ui.main.DDUIHelper;

/**
 * The chat's coupon screen (CouponActivity, as the chat's 优惠券 opens it for shop_a and liam) against the stand-ins
 * (stubs/server/jm_server.py's coupon calls, dd_chat_server.py): a kept coupon chosen and sent goes into the chat
 * with liam as its card; a coupon made on the create page shows in the list.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CouponActivityTest {

    private ChatServers servers;

    @Before
    public void setUp() throws Exception {
        servers = new ChatServers("shop_a", null);
        // the account's ids that the gateway's calls carry, as the app's chat helper hands them (DDHelper.appCreate)
        ExtProviders.getInstance().replaceProvider(UserIdProvider.class, new JMAccountInfoProvider());
    }

    @After
    public void tearDown() throws Exception {
        try {
            servers.close();
        } finally {
            Field providers = ExtProviders.class.getDeclaredField("providers");
            providers.setAccessible(true);
            ((java.util.Map<?, ?>) providers.get(ExtProviders.getInstance())).remove(UserIdProvider.class);
        }
    }

    @Test
    public void aKeptCouponSentGoesIntoTheChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DDHelper.openChat(app, "shop_a", "liam", "im.customer", false, null);
        DDChatActivity chat = Robolectric.buildActivity(DDChatActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        DDUIHelper.openCouponActivity(chat, "shop_a", "liam", "s-1"); // the chat's plug-in code 30001
        ShadowActivity.IntentForResult opened = shadowOf(chat).getNextStartedActivityForResult();
        Activity screen = Robolectric.buildActivity(CouponActivity.class, opened.intent).setup().get();

        View list = screen.findViewById(R.id.coupon_list_view);
        ChatServers.waitFor("the kept coupons show", () -> shows(list, "满100减10") && shows(list, "满200减30"));
        View row = find(list, "满100减10");
        while (row.findViewById(R.id.btn_coupon_send) == null) {
            row = (View) row.getParent();
        }
        View send = row.findViewById(R.id.btn_coupon_send);
        ChatServers.waitFor("the coupon can be sent to liam", send::isShown);
        send.performClick();
        ChatServers.waitFor("the screen closes with the coupon", screen::isFinishing);

        shadowOf(chat).receiveResult(opened.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        ChatServers.waitFor("the coupon's card is kept in the chat with liam", () -> {
            try {
                return servers.chatState().contains("满100可用");
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void aCouponCreatedShowsInTheList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = Robolectric.buildActivity(CouponActivity.class,
                CouponActivity.createIntent(app, "shop_a", "liam", null)).setup().get();
        screen.findViewById(R.id.coupon_indicator_create).performClick();
        ChatServers.waitFor("the create page opens", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the pager scrolls to it
            return screen.findViewById(R.id.tvSend).isShown();
        });
        View send = screen.findViewById(R.id.tvSend);

        send.performClick(); // nothing typed
        assertEquals(screen.getString(R.string.forward_tip_error_coupon_min), toast());
        ((EditText) screen.findViewById(R.id.etQuota)).setText("50");
        ((EditText) screen.findViewById(R.id.etDiscount)).setText("5");
        send.performClick();
        ChatServers.waitFor("the coupon is made and the screen closes", screen::isFinishing);

        Activity again = Robolectric.buildActivity(CouponActivity.class,
                CouponActivity.createIntent(app, "shop_a", "liam", null)).setup().get();
        View list = again.findViewById(R.id.coupon_list_view);
        ChatServers.waitFor("the coupon made shows in the list", () -> shows(list, "满50减5"));
    }

    private static String toast() {
        View view = ShadowToast.getLatestToast().getView();
        return view instanceof TextView ? ((TextView) view).getText().toString() : texts(view);
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        View found = find(view, text);
        return found != null && found.isShown();
    }
}
