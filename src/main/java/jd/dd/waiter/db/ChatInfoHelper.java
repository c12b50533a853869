package jd.dd.waiter.db;

import android.text.TextUtils;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.DbHandler;
import jd.dd.database.framework.dbtable.TbChatInfo;
import jd.dd.database.framework.sqlite.Selector;
import jd.dd.waiter.util.LogUtils;

/**
 * The chat info (order, product, picture) that a chat message carries, kept apart from the
 * message in the chatinfo table of the account's database, one row per message id.
 */
public class ChatInfoHelper {
    private static final String LOGTAG = "ChatInfoHelper";

    private static DbHandler db(String myPin) {
        return DbHandler.getInstance(LogicUtils.getFormattedMyPin(myPin));
    }

    public static TbChatInfo getChatInfoByMsgId(String myPin, String msgId) {
        if (TextUtils.isEmpty(msgId)) {
            return null;
        }
        try {
            return db(myPin).findFirst(Selector.from(TbChatInfo.class).where("msgId", "=", msgId));
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.toString());
        }
        return null;
    }

    /**
     * Keeps the message's chat info, in place of what it kept before.
     */
    public static void saveChatInfo(String myPin, TbChatInfo chatInfo) {
        if (chatInfo == null || TextUtils.isEmpty(chatInfo.msgId)) {
            return;
        }
        try {
            TbChatInfo kept = getChatInfoByMsgId(myPin, chatInfo.msgId);
            if (kept != null) {
                chatInfo.id = kept.id;
                db(myPin).update(chatInfo);
            } else {
                db(myPin).save(chatInfo);
            }
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.toString());
        }
    }
}
