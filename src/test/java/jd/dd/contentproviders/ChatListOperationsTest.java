package jd.dd.contentproviders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.context.AppContext;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.CommonUtil;

/**
 * The chat list task's operations on an account's conversations: a pinned one comes first, pages
 * split the list, all are read at once, a filter is kept, and all go at once.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatListOperationsTest {

    @Test
    public void pinnedFirstPagedAllReadFilteredAndCleared() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        for (String customer : new String[]{"dave", "erin", "frank"}) {
            ChatListService.updateNewChatMessage(app, "carol", message(customer));
            ChatListService.updateUnreadCount(app, "carol", appPin(customer), null, 3);
        }

        assertEquals(1, ChatListService.topping(app, "carol", appPin("dave"), 10, null));
        List<ChatListEntity> all = ChatListService.queryChatList(app, "carol", 1, -1);
        assertEquals(3, all.size());
        assertEquals("the pinned conversation comes first", "dave", all.get(0).getTargetUserPin());
        assertEquals(2, ChatListService.queryChatList(app, "carol", 1, 2).size());
        List<ChatListEntity> second = ChatListService.queryChatList(app, "carol", 2, 2);
        assertEquals(1, second.size());
        assertEquals(all.get(2).getTargetUserPin(), second.get(0).getTargetUserPin());

        assertEquals(3, ChatListService.chatListAllRead(app, "carol"));
        for (ChatListEntity chat : ChatListService.queryChatList(app, "carol")) {
            assertEquals(0, chat.getMsgUnreadCount());
        }

        ChatListService.updateFilter(app, "carol", appPin("erin"), 2);
        assertEquals(2, ChatListService.queryByAppPin(app, "carol", appPin("erin")).getFilter());

        ChatListService.deleteAllSession(app, "carol");
        assertTrue(ChatListService.queryChatList(app, "carol").isEmpty());
    }

    private static String appPin(String customer) {
        return CommonUtil.formatAppPin(customer, "im.customer");
    }

    private static TbChatMessages message(String customer) {
        TbChatMessages msg = new TbChatMessages();
        msg.msgid = "m-" + customer;
        msg.from2 = customer;
        msg.fromApp = "im.customer";
        msg.to2 = "carol";
        msg.app = "im.customer";
        msg.app_pin = appPin(customer);
        msg.type = "text";
        msg.content = "你好";
        msg.datetime = "2026-12-15 10:00:00";
        msg.timestamp = String.valueOf(System.currentTimeMillis());
        return msg;
    }
}
