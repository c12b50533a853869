package com.jd.sdk.imlogic.database.chatMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;

import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.database.DBPanel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The chat-message store over Android's SQLite: history pages newest first, read marks up to a
 * mid, saving a message again keeps its row, and a search keyword is taken literally.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageDaoTest {
    private static final String ME = "dora:im.waiter";
    private static final String PEER = "erin:im.waiter";

    @Before
    public void setUp() {
        IMCoreApp.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        DBPanel.getInstance(ME).clearCache();
        IMCoreApp.initialize(null);
        Field instance = IMLogic.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static TbChatMessage message(int n, String content) {
        TbChatMessage m = new TbChatMessage();
        m.myKey = ME;
        m.sessionKey = PEER;
        m.msgId = "msg-" + n;
        m.mid = n;
        m.timestamp = 1000L * n;
        m.bType = "text";
        m.bContent = content;
        m.state = TbChatMessage.MS_UNREAD;
        return m;
    }

    private static List<String> ids(List<TbChatMessage> messages) {
        List<String> ids = new ArrayList<>();
        for (TbChatMessage m : messages) {
            ids.add(m.msgId);
        }
        return ids;
    }

    @Test
    public void keepsPagesReadMarksAndSearches() {
        ChatMessageDao.save(ME, message(1, "price is 500"));
        ChatMessageDao.save(ME, message(2, "50% off"));
        ChatMessageDao.save(ME, message(3, "it's done"));

        assertEquals(Arrays.asList("msg-3", "msg-2"), ids(ChatMessageDao.loadHistory(ME, PEER, null, 2)));
        TbChatMessage second = ChatMessageDao.findByMsgId(ME, "msg-2");
        assertEquals(Arrays.asList("msg-1"), ids(ChatMessageDao.loadHistory(ME, PEER, second, 20)));
        assertEquals(Arrays.asList("msg-3", "msg-2"), ids(ChatMessageDao.findAllAfterMessage(ME, second)));

        ChatMessageDao.readMsgByMid(ME, PEER, 2);
        assertEquals(1, ChatMessageDao.countUnreadMsg(ME, PEER));
        assertEquals(Arrays.asList("msg-3"), ids(ChatMessageDao.queryAllUnreadMessage(ME, PEER)));

        TbChatMessage again = message(3, "it's done, edited");
        ChatMessageDao.saveOrUpdate(ME, again);
        TbChatMessage stored = ChatMessageDao.findByMsgId(ME, "msg-3");
        assertEquals("it's done, edited", stored.bContent);
        assertNotEquals(0, stored.id);
        assertEquals(3, ChatMessageDao.loadHistory(ME, PEER, null, 20).size());

        assertEquals(Arrays.asList("msg-2"), ids(ChatMessageDao.queryByKeyword(ME, "50%")));
        assertEquals(Arrays.asList("msg-3"), ids(ChatMessageDao.queryByKeyword(ME, "it's")));
    }

    @Test
    public void parcelKeepsReadTimeAndRevoker() {
        TbChatMessage m = message(4, "read and revoked");
        m.bDoRead = 123456L;
        m.revokeUserPin = "erin";
        m.revokeUserApp = "im.waiter";
        Parcel parcel = Parcel.obtain();
        m.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        TbChatMessage copy = TbChatMessage.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(123456L, copy.bDoRead);
        assertEquals("erin", copy.revokeUserPin);
        assertEquals("im.waiter", copy.revokeUserApp);
    }

    @Test
    public void messageWithoutSessionKeyComparesWithoutThrowing() {
        TbChatMessage noSession = message(5, "failed send");
        noSession.sessionKey = null;
        assertFalse(noSession.equals(message(5, "failed send")));
        assertFalse(Arrays.asList(message(6, "other")).contains(noSession));
    }

    @Test
    public void upgradeAddsNewerColumnsWhenOlderOnesExist() throws Exception {
        String template = "gale:im.waiter";
        String old = "fern:im.waiter";
        List<String> later = Arrays.asList("bDuration", "bAtUsers", "bReplyInfo", "bRootReplyMessageMid",
                "bFormat", "revokeUserPin", "revokeUserApp", "extInfo", "bDoRead", "imGuideToJingMeJson");
        DBPanel.getInstance(template).createTableIfNotExist(TbChatMessage.class);
        StringBuilder create = new StringBuilder();
        Cursor columns = DBPanel.getInstance(template).execQuery("PRAGMA table_info(chat_message)");
        while (columns.moveToNext()) {
            String name = columns.getString(columns.getColumnIndex("name"));
            if (later.contains(name)) {
                continue;
            }
            create.append(create.length() == 0 ? "CREATE TABLE chat_message (" : ", ").append(name).append(' ')
                    .append(columns.getInt(columns.getColumnIndex("pk")) == 1
                            ? "INTEGER PRIMARY KEY AUTOINCREMENT" : columns.getString(columns.getColumnIndex("type")));
        }
        columns.close();
        // A version-21 store whose message table already has bSysFlag but none of the later columns.
        File file = RuntimeEnvironment.getApplication().getDatabasePath("fern_im.waiter_DB.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL(create.append(")").toString());
        db.setVersion(21);
        db.close();

        TbChatMessage m = message(7, "revoked");
        m.myKey = old;
        m.revokeUserPin = "erin";
        ChatMessageDao.save(old, m);
        TbChatMessage stored = ChatMessageDao.findByMsgId(old, "msg-7");
        assertEquals("erin", stored == null ? null : stored.revokeUserPin);
    }
}
