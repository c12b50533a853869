package jd.dd.waiter.db;

import java.util.List;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.DbHandler;
import jd.dd.database.framework.dbtable.TbGroup;
import jd.dd.database.framework.sqlite.Selector;
import jd.dd.database.framework.sqlite.WhereBuilder;
import jd.dd.waiter.util.LogUtils;

/**
 * The group address book's groups of an account (the group_list table of its database).
 */
public class GroupHelper {
    private static final String LOGTAG = "GroupHelper";

    private static DbHandler db(String pin) {
        return DbHandler.getInstance(LogicUtils.getFormattedMyPin(pin));
    }

    /**
     * Replaces the account's groups with the list the server sent: groups it no longer names go.
     */
    public static void saveOrUpdateAndDeleteGroupList(String myPin, List<TbGroup> groups) {
        LogUtils.threadCheck(LOGTAG, "saveOrUpdateAndDeleteGroupList");
        DbHandler db = db(myPin);
        try {
            db.beginTransaction();
            db.createTableIfNotExist(TbGroup.class);
            db.delete(TbGroup.class, WhereBuilder.b("myPin", "=", myPin));
            for (TbGroup group : groups) {
                db.save(group);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.toString());
        } finally {
            db.endTransaction();
        }
    }

    public static List<TbGroup> getAllGroupList(String myPin) {
        LogUtils.threadCheck(LOGTAG, "getAllGroupList");
        try {
            return db(myPin).findAll(Selector.from(TbGroup.class).where("myPin", "=", myPin));
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.toString());
        }
        return null;
    }
}
