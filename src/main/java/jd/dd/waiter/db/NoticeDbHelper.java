package jd.dd.waiter.db;

import java.util.List;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.DbHandler;
import jd.dd.database.framework.dbtable.TbNotice;
import jd.dd.database.framework.sqlite.Selector;
import jd.dd.database.framework.sqlite.WhereBuilder;
import jd.dd.waiter.util.LogUtils;

/**
 * The system and order notices of a signed-in account (the notice table of its database).
 * state 0 is unread, 1 read.
 */
public class NoticeDbHelper {
    private static final String LOGTAG = "NoticeDbHelper";

    private static DbHandler db(String pin) {
        return DbHandler.getInstance(LogicUtils.getFormattedMyPin(pin));
    }

    /**
     * The notice already kept for this sender, message id and receiver, or null.
     */
    public static TbNotice findNotice(String myPin, String sender, long messageId, String receiver) {
        LogUtils.threadCheck(LOGTAG, "findNotice");
        try {
            return db(myPin).findFirst(Selector.from(TbNotice.class)
                    .where("sender", "=", sender)
                    .and("messageId", "=", messageId)
                    .and("receiver", "=", receiver));
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.toString());
        }
        return null;
    }

    public static void saveNotice(String myPin, TbNotice notice) {
        LogUtils.threadCheck(LOGTAG, "saveNotice");
        if (notice == null) {
            return;
        }
        try {
            db(myPin).save(notice);
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.toString());
        }
    }

    /**
     * The receiver's notices, the newest first.
     */
    public static List<TbNotice> queryAllNoticeDesc(String myPin, String receiver) {
        LogUtils.threadCheck(LOGTAG, "queryAllNoticeDesc");
        try {
            return db(myPin).findAll(Selector.from(TbNotice.class)
                    .where("receiver", "=", receiver)
                    .orderBy("createTime", true));
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.toString());
        }
        return null;
    }

    /**
     * Marks every notice of the account read.
     */
    public static void readAllNotice(String myPin) {
        LogUtils.threadCheck(LOGTAG, "readAllNotice");
        try {
            TbNotice read = new TbNotice();
            read.state = 1;
            db(myPin).update(read, WhereBuilder.b("state", "=", 0), "state");
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.toString());
        }
    }
}
