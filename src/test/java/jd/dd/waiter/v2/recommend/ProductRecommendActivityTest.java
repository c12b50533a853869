package jd.dd.waiter.v2.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jd.jm.cbench.floor.view.SignedInAccount;
import com.jd.jmworkstation.dd.DDChatActivity;
import com.jd.sdk.libbase.provider.ExtProviders;
import com.jd.sdk.libbase.provider.UserIdProvider;
import com.jm.dd.app.DDHelper;
import com.jm.dd.app.JMAccountInfoProvider;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import jd.dd.waiter.R;
import jd.dd.waiter.ui.ChatServers;

/**
 * The chat's 商品推荐, as the app opens it: the + board's item opens the chat's product screen (the stand-in's
 * doImPlugin answers openddNativePlugin 30002), which lists the shop's wares that jm_server.py keeps; a search finds
 * one by a word of its title, and sending it puts its product card into the chat, kept by dd_chat_server.py.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProductRecommendActivityTest {

    private ChatServers servers;
    private DDChatActivity chat;
    private final Intent[] opened = new Intent[1];

    @Before
    public void setUp() throws Exception {
        servers = new ChatServers("kate", null);
    }

    @After
    public void tearDown() throws Exception {
        SignedInAccount.Companion.signOut();
        servers.close();
        if (jd.dd.waiter.v2.recommend.widgets.ProductRecommendSelector.INSTANCE.isMultiMode()) {
            jd.dd.waiter.v2.recommend.widgets.ProductRecommendSelector.INSTANCE.toggleMultiMode(); // the mode outlives the screen
        }
    }

    @Test
    public void aSearchedProductIsSentAsItsCard() throws Exception {
        Activity products = openProducts();
        View lists = products.findViewById(R.id.layoutContent);
        ChatServers.waitFor("it lists the shop's products", () -> find(lists, "纯棉T恤") != null);
        EditText box = products.findViewById(R.id.search_box_content);
        box.setText("T恤");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View found = products.findViewById(R.id.layoutSearch);
        ChatServers.waitFor("the search finds it", () -> find(found, "纯棉T恤") != null);
        clickable(find(found, "纯棉T恤")).findViewById(R.id.send).performClick();
        sentToTheChat(products);
    }

    @Test
    public void aProductTickedInMultiSelectIsSentByTheBarsSend() throws Exception {
        Activity products = openProducts();
        View lists = products.findViewById(R.id.layoutContent);
        ChatServers.waitFor("it lists the shop's products", () -> find(lists, "纯棉T恤") != null);
        products.findViewById(R.id.btnMulti).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View row = find(lists, "纯棉T恤");
        while (row.findViewById(R.id.check_icon) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.check_icon).performClick(); // 多选 shows each row's tick
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("已选1个SKU", ((TextView) products.findViewById(R.id.selected_view)).getText().toString());
        TextView send = products.findViewById(R.id.send_view);
        assertEquals("发送", send.getText().toString());
        send.performClick();
        sentToTheChat(products);
    }

    @Test
    public void theSentCardStandsBesideTheAccountsAvatarAtItsRight() throws Exception {
        Activity products = openProducts();
        View lists = products.findViewById(R.id.layoutContent);
        ChatServers.waitFor("it lists the shop's products", () -> find(lists, "纯棉T恤") != null);
        clickable(find(lists, "纯棉T恤")).findViewById(R.id.send).performClick();
        sentToTheChat(products);
        View card = find(chat.findViewById(R.id.chatting_list_panel_view), "纯棉T恤");
        while (card.getId() != R.id.cl_chatbox) {
            card = (View) card.getParent();
        }
        View row = card;
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        View avatar = row.findViewById(R.id.avatar);
        assertTrue("the card's row shows the account's avatar", avatar != null && avatar.isShown());
        int[] cardAt = new int[2];
        int[] avatarAt = new int[2];
        card.getLocationOnScreen(cardAt);
        avatar.getLocationOnScreen(avatarAt);
        assertTrue("the avatar stands right of the card", avatarAt[0] >= cardAt[0] + card.getWidth());
    }

    private Activity openProducts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        com.meltatix.net.dsm.ApiManager.updateApiConfig(com.obdanor.app.ApiConfigProvider.INSTANCE.createApiConfig(app));
        SignedInAccount.Companion.signIn("kate"); // the gateway's calls go as the account
        PinUserInfo user = new PinUserInfo();
        user.setPin("kate");
        user.setUserName("kate");
        PinUserCache.getInstance5().saveUserInfo(user);
        PinUserCache.getInstance5().saveDefaultUser("kate", "", "1", "kate"); // the account whose links the board opens
        ExtProviders.getInstance().replaceProvider(UserIdProvider.class, new JMAccountInfoProvider());
        java.lang.reflect.Field ui = jd.dd.waiter.DDUniversalUI.class.getDeclaredField("INSTANCE");
        ui.setAccessible(true);
        ui.set(null, null); // started again below, with the app's providers (its plug-ins)
        DDHelper.appCreate(app); // the chat's screens with the app's providers, as the app's DD module starts them
        com.jm.dd.DDOpen.Companion.initialize(); // and the chat's links (openddNativePlugin), as it registers them
        DDHelper.openChat(app, "kate", "liam", "im.customer", false, null);
        chat = Robolectric.buildActivity(DDChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View panel = chat.findViewById(R.id.chatting_bottom_panel);
        chat.findViewById(R.id.chatting_footer_right_extention).performClick();
        ChatServers.waitFor("the board shows 商品推荐", () -> find(panel, "商品推荐") != null);
        clickable(find(panel, "商品推荐")).performClick();

        ChatServers.waitFor("the product screen opens", () -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(ProductRecommendActivity.class.getName(), opened[0].getComponent().getClassName());
        return Robolectric.buildActivity(ProductRecommendActivity.class, opened[0]).setup().get();
    }

    private void sentToTheChat(Activity products) throws Exception {
        assertEquals(Activity.RESULT_OK, shadowOf(products).getResultCode());
        shadowOf(chat).receiveResult(opened[0], Activity.RESULT_OK, shadowOf(products).getResultIntent());
        ChatServers.waitFor("the card is kept for liam", () -> {
            try {
                return servers.chatState().contains("https://item.jd.com/3001.html");
            } catch (Exception notYet) {
                return false;
            }
        });
        View list = chat.findViewById(R.id.chatting_list_panel_view); // the card fills from the product's info (product.getProduct2)
        ChatServers.waitFor("the card shows the product", () -> find(list, "纯棉T恤") != null);
    }

    private static View clickable(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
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
}
