package jd.dd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.Spanned;
import android.text.style.ImageSpan;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import app.context.AppContext;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.util.SmilyParser;

/**
 * The chat core's start and store: the host's start (DDCoreToolkit, as the app's chat helper calls it) runs
 * DDApp's setup to its end, with the smileys of SmilyParser's pinned arrays; a conversation kept through
 * ChatListService goes through DDProvider into the account's own database and is read back from there.
 */
@RunWith(RobolectricTestRunner.class)
public class DDCoreStoreTest {

    @After
    public void tearDown() throws Exception {
        setStatic(DDCoreToolkit.class, "sEngine", null);
        setStatic(DDApp.class, "isInit", false);
        setStatic(DDApp.class, "instance", null);
        setStatic(DDApp.class, "mApplication", null);
        setStatic(SmilyParser.class, "sInstance", null);
    }

    @Test
    public void coreStartsToTheEndWithItsSmileys() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        DDCoreToolkit.initialize(DDCoreToolkit.newBuilder(app).setNotifier(null).setLang("zh_CN").build());

        assertSame(app, DDApp.getApplication());
        SmilyParser parser = SmilyParser.getInstance();
        SmilyParser.SmilyEntity smile = parser.getSmilyByContent("[微笑]");
        assertNotNull("a smiley's text finds it", smile);
        assertEquals("#E-s01", smile.mText);
        assertEquals("dd_smiley_s01", app.getResources().getResourceEntryName(smile.mIcon));
        Spanned text = (Spanned) parser.addSmileySpans("好的#E-s02");
        assertEquals(1, text.getSpans(0, text.length(), ImageSpan.class).length);
    }

    @Test
    public void conversationIsKeptInTheAccountsOwnDatabase() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);

        assertTrue("a first message makes the conversation",
                ChatListService.updateNewChatMessage(app, "carol", message("m1", "你好")));
        assertFalse("a later one updates it", ChatListService.updateNewChatMessage(app, "carol", message("m2", "在吗")));

        List<ChatListEntity> chats = ChatListService.queryChatList(app, "carol");
        assertEquals(1, chats.size());
        ChatListEntity chat = chats.get(0);
        assertEquals("dave", chat.getTargetUserPin());
        assertEquals("在吗", chat.getMsgContent());
        assertEquals(0, chat.getIsSent());
        assertEquals("m2", ChatListService.queryByMsgId(app, "carol", "m2").getMsgId());
        assertTrue("another account's database holds none", ChatListService.queryChatList(app, "erin").isEmpty());

        assertEquals(1, ChatListService.deleteSession(app, "carol", chat.getTargetUserAppPin(), null));
        assertTrue(ChatListService.queryChatList(app, "carol").isEmpty());
    }

    @Test
    public void aGroupMessageThatMentionsMeIsMarkedWhenReadBack() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        TbGroupChatMessage msg = new TbGroupChatMessage();
        msg.msgid = "g-m1";
        msg.gid = "g1";
        msg.mypin = "gina";
        msg.from2 = "dave";
        msg.type = "text";
        msg.content = "@gina 看一下";
        msg.timestamp = String.valueOf(System.currentTimeMillis());
        TbChatMessages.AtUser atUser = new TbChatMessages.AtUser();
        atUser.pin = "gina";
        msg.atUsers = Collections.singletonList(atUser);

        ChatListService.updateNewChatMessage(app, "gina", msg);

        assertEquals(1, ChatListService.queryByAppPin(app, "gina", "g1").getIsAtMe());
    }

    private static TbChatMessages message(String id, String content) {
        TbChatMessages msg = new TbChatMessages();
        msg.msgid = id;
        msg.from2 = "dave";
        msg.fromApp = "im.customer";
        msg.to2 = "carol";
        msg.app = "im.customer";
        msg.app_pin = CommonUtil.formatAppPin("dave", "im.customer");
        msg.type = "text";
        msg.content = content;
        msg.datetime = "2026-12-15 10:00:00";
        msg.timestamp = String.valueOf(System.currentTimeMillis());
        return msg;
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
