/*
 * Reads and writes TbGroupInfo rows, matched on the gid column, in the database chosen by
 * LogicUtils.getFormattedMyPin of the caller's pin. Queries return null on failure instead of
 * throwing, and writes print the error and return. saveOrUpdateGroupInfoByColumn inserts a new
 * record whole, or merges an incoming partial record into the stored one and writes back only the
 * named columns. updateGroupInfoByFlag applies the same lookup-then-update to the flag column
 * alone, and does nothing when the gid has no row.
 */
package jd.dd.waiter.db;

import android.text.TextUtils;

import java.util.List;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.DbHandler;
import jd.dd.database.exception.DbException;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.database.framework.sqlite.Selector;
import jd.dd.database.framework.sqlite.WhereBuilder;
import jd.dd.waiter.util.LogUtils;

public class GroupInfoHelper {
    private static final String LOGTAG = "GroupInfoHelper";

    /**
     * Selects the DbHandler by the formatted pin, so callers may pass a raw pin.
     */
    private static DbHandler db(String pin) {
        return DbHandler.getInstance(LogicUtils.getFormattedMyPin(pin));
    }

    /**
     * Removes every row with this gid. Any Exception, not only DbException, is caught, so a
     * failure leaves the rows in place with only a printed trace.
     */
    public static void deleteGroupInfo(String app_pin, String gid) {
        try {
            app_pin = LogicUtils.getFormattedMyPin(app_pin);
            WhereBuilder builder = WhereBuilder.b("gid", "=", gid);
            db(app_pin).delete(TbGroupInfo.class, builder);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询所有群聊列表
     */
    public static List<TbGroupInfo> queryAllGroupInfo(String mypin) {
        // Returns every group row in the pin's database, or null on DbException.
        try {
            return db(LogicUtils.getFormattedMyPin(mypin))
                    .findAll(Selector.from(TbGroupInfo.class));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the first row with this gid, or null when there is none or any exception is caught.
     */
    public static TbGroupInfo queryGroupInfo(String app_pin, String gid) {
        LogUtils.threadCheck(LOGTAG, "queryGroupInfo");
        TbGroupInfo tbGroupInfo = null;
        try {
            tbGroupInfo = (TbGroupInfo) db(LogicUtils.getFormattedMyPin(app_pin))
                    .findFirst(Selector.from(TbGroupInfo.class).where("gid", "=", gid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tbGroupInfo;
    }

    /**
     * Matches the groupId column rather than gid, so several rows can come back.
     */
    public static List<TbGroupInfo> queryGroupInfoByGroupId(String mypin, String groupId) {
        try {
            return db(LogicUtils.getFormattedMyPin(mypin))
                    .findAll(Selector.from(TbGroupInfo.class).where("groupId", "=", groupId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The key is wrapped in % on both sides, so "ab" becomes "%ab%" and matches any name
     * containing it. A null key turns into "%null%" through string concatenation. Any % or _
     * inside the key also act as wildcards.
     */
    public static List<TbGroupInfo> queryGroupInfoWithLike(String mypin, String groupNameKey) {
        try {
            return db(LogicUtils.getFormattedMyPin(mypin))
                    .findAll(Selector.from(TbGroupInfo.class)
                            .where(WhereBuilder.b("name", "LIKE", "%" + groupNameKey + "%")));

        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param columnNames 需要更新的字段数据名称
     */
    public static void saveOrUpdateGroupInfoByColumn(String mypin, TbGroupInfo groupInfo,
                                                     String... columnNames) {
        try {
            // The lookup by gid decides between insert and merge. A new gid stores groupInfo whole
            // and ignores columnNames.
            TbGroupInfo _groupInfo =
                    queryGroupInfo(LogicUtils.getFormattedMyPin(mypin), groupInfo.gid);
            if (_groupInfo == null) {
                db(LogicUtils.getFormattedMyPin(mypin)).save(groupInfo);
            } else {
                // groupName and name count as present only when non-empty, and the other object
                // fields only when non-null. user_count, max and groupType count only when
                // nonzero, so this method cannot reset any of them to empty, null or 0. For
                // example, a record carrying only notice changes only notice on the stored copy.
                if (!TextUtils.isEmpty(groupInfo.groupName)) {
                    _groupInfo.groupName = groupInfo.groupName;
                }

                if (!TextUtils.isEmpty(groupInfo.name)) {
                    _groupInfo.name = groupInfo.name;
                }
                if (groupInfo.avatar != null) {
                    _groupInfo.avatar = groupInfo.avatar;
                }
                if (groupInfo.flag != null) {
                    _groupInfo.flag = groupInfo.flag;
                }

                if (groupInfo.role != null) {
                    _groupInfo.role = groupInfo.role;
                }
                if (groupInfo.groupId != null) {
                    _groupInfo.groupId = groupInfo.groupId;
                }

                if (groupInfo.user_count != 0) {
                    _groupInfo.user_count = groupInfo.user_count;
                }
                if (groupInfo.twoBarCode != null) {
                    _groupInfo.twoBarCode = groupInfo.twoBarCode;
                }
                if (groupInfo.max != 0) {
                    _groupInfo.max = groupInfo.max;
                }
                if (groupInfo.intro != null) {
                    _groupInfo.intro = groupInfo.intro;
                }
                if (groupInfo.notice != null) {
                    _groupInfo.notice = groupInfo.notice;
                }
                if (groupInfo.forbidAll != null) {
                    _groupInfo.forbidAll = groupInfo.forbidAll;
                }

                if (groupInfo.groupType!= 0) {
                    _groupInfo.groupType = groupInfo.groupType;
                }
                if (groupInfo.threshold != null) {
                    _groupInfo.threshold = groupInfo.threshold;
                }
                if (groupInfo.autoReply != null) {
                    _groupInfo.autoReply = groupInfo.autoReply;
                }

                // The write is limited to rows with this gid and to columnNames, so a field merged
                // above but not listed is not saved.
                WhereBuilder builder = WhereBuilder.b("gid", "=", groupInfo.gid);
                db(LogicUtils.getFormattedMyPin(mypin)).update(_groupInfo, builder, columnNames);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing gid returns without writing. Otherwise only the flag column of rows with that gid
     * changes, and flag may be null.
     */
    public static void updateGroupInfoByFlag(String mypin, String gid, String flag) {
        try {
            TbGroupInfo _groupInfo =
                    queryGroupInfo(LogicUtils.getFormattedMyPin(mypin), gid);
            if (_groupInfo == null) {
                return;
            } else {
                _groupInfo.flag = flag;
                WhereBuilder builder = WhereBuilder.b("gid", "=", gid);
                db(LogicUtils.getFormattedMyPin(mypin)).update(_groupInfo, builder, "flag");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
