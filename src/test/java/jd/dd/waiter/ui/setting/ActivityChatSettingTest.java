package jd.dd.waiter.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.JMSettingActivity;
import com.jm.ui.components.DialogCallback;
import com.jm.ui.components.JmDialogView;
import com.meltatix.login.LoginModelManager;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import jd.dd.DDApp;
import jd.dd.DDCoreToolkit;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.SettingDbHelper;

/**
 * The settings screen's chat rows, the account "shop_a" signed in: 咚咚聊天设置 opens the chat settings, whose
 * 清空会话列表 (confirmed) removes the account's conversations and whose roaming switch turned off is kept; 咚咚客服设置
 * opens the account's reception settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityChatSettingTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_a");
        user.setUserName("shop_a");
        PinUserCache.getInstance().saveUserInfo(user);
        PinUserCache.getInstance().saveDefaultUser("shop_a", "", "1", "shop_a");
        PinUserCache.getInstance().reloadDefaultUser();
        DDCoreToolkit.initialize(DDCoreToolkit.newBuilder(app).setNotifier(null).setLang("zh_CN").build());
        WaiterManager.getInstance().addWaiter("shop_a");
    }

    @After
    public void tearDown() throws Exception {
        WaiterManager.getInstance().deleteWaiter("shop_a");
        for (String[] field : new String[][]{{"jd.dd.DDCoreToolkit", "sEngine"}, {"jd.dd.DDApp", "instance"},
                {"jd.dd.DDApp", "mApplication"}, {"jd.dd.waiter.util.SmilyParser", "sInstance"}}) {
            Field kept = Class.forName(field[0]).getDeclaredField(field[1]);
            kept.setAccessible(true);
            kept.set(null, null);
        }
        Field init = DDApp.class.getDeclaredField("isInit");
        init.setAccessible(true);
        init.set(null, false);
        PinUserCache.getInstance().clearDefaultUser();
        PinUserCache.getInstance().removeUserInfo("shop_a");
        PinUserCache.getInstance().reloadDefaultUser();
        LoginModelManager.getInstance().setLoginState(0);
    }

    private Intent openedFromSettings(int row) {
        JMSettingActivity settings = Robolectric.buildActivity(JMSettingActivity.class).setup().get();
        settings.findViewById(row).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void clearingTheChatListRemovesTheConversations() throws Exception {
        ChatListEntity chat = new ChatListEntity();
        chat.setPin("shop_a");
        chat.setTargetUserPin("buyer_1");
        chat.setTargetUserApp("im.customer");
        chat.setTargetUserAppPin("buyer_1@im.customer");
        chat.setMsgContent("在吗");
        ChatListService.saveOneChat(app, chat);
        assertFalse(ChatListService.queryChatList(app, "shop_a").isEmpty());

        Intent opened = openedFromSettings(R.id.rel_dd_chart_setting);
        assertEquals(ActivityChatSetting.class.getName(), opened.getComponent().getClassName());
        ActivityChatSetting page = Robolectric.buildActivity(ActivityChatSetting.class, opened).setup().get();
        page.findViewById(R.id.clearChatList).performClick();
        JmDialogView ask = (JmDialogView) ShadowDialog.getLatestDialog();
        Field listener = JmDialogView.class.getDeclaredField("wrapperListener");
        listener.setAccessible(true);
        ((DialogCallback) listener.get(ask)).onConfirm(ask);

        long deadline = System.currentTimeMillis() + 10_000;
        while (!ChatListService.queryChatList(app, "shop_a").isEmpty()) {
            assertTrue("the conversations are not removed", System.currentTimeMillis() < deadline);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheFolder() throws Exception {
        ActivityChatSetting page = Robolectric.buildActivity(ActivityChatSetting.class,
                new Intent(app, ActivityChatSetting.class)).setup().get();
        java.io.File kept = new java.io.File(page.getCacheDir(), "image_cache/a.jpg");
        kept.getParentFile().mkdirs();
        java.nio.file.Files.write(kept.toPath(), new byte[]{1, 2, 3});
        page.findViewById(R.id.clearCache).performClick();
        JmDialogView ask = (JmDialogView) ShadowDialog.getLatestDialog();
        Field listener = JmDialogView.class.getDeclaredField("wrapperListener");
        listener.setAccessible(true);
        ((DialogCallback) listener.get(ask)).onConfirm(ask);

        long deadline = System.currentTimeMillis() + 10_000;
        while (kept.exists()) {
            assertTrue("the cached file is not removed", System.currentTimeMillis() < deadline);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
    @Test
    public void roamingTurnedOffIsKept() {
        ActivityController<ActivityChatSetting> page = Robolectric.buildActivity(ActivityChatSetting.class,
                new Intent(app, ActivityChatSetting.class)).setup();
        page.get().findViewById(R.id.messageRoaming).performClick();
        page.pause().stop().destroy();
        assertFalse(SettingDbHelper.getMySetting("shop_a").msg_roaming);
    }

    @Test
    public void serviceSettingsOpenTheAccountsReceptionSettings() {
        LoginModelManager.getInstance().setLoginState(6);
        Intent opened = openedFromSettings(R.id.rel_dd_kf_setting);
        assertEquals(ActivityWaiterSetting.class.getName(), opened.getComponent().getClassName());
        assertEquals("shop_a", opened.getStringExtra("key_mypin"));
    }
}
