/*
 * Static helpers over TbBlackList rows, scoped by the owner's pin (mypin). Every query here uses
 * type 1 except get_user_black_list, which takes the type as a parameter. put_all_black_list syncs
 * the table to a full list from the server in one transaction. It upserts each listed pin, mirrors
 * each one into AppConfig, then deletes mypin's type-1 rows whose pins are not on the list, or all
 * of them when the list is empty. The readers return null or true on errors rather than throwing.
 */
package jd.dd.waiter.db;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

import jd.dd.database.DbUtils;
import jd.dd.database.exception.DbException;
import jd.dd.database.framework.dbtable.TbBlackList;
import jd.dd.database.framework.dbtable.TbCustomer;
import jd.dd.database.framework.sqlite.Selector;
import jd.dd.database.framework.sqlite.WhereBuilder;
import jd.dd.database.framework.table.TableUtils;
import jd.dd.network.tcp.protocol.down.all_black_list_result;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;

public class BlackListDbHelper {


    public static DbUtils db() {
        return DbHelper.db();
    }

    /**
     * Only put_all_black_list and get_user_black_list run this check; the other readers and
     * putUserToBlackList skip it.
     */
    private static void threadCheck(String action) {
        DbHelper.threadCheck(action);
    }

    // 转义SQL字符串字面量中的单引号
    private static String escapeSql(String value) {
        // Doubles single quotes for the hand-built DELETE statements, for example O'Neil becomes
        // O''Neil so it stays inside its quoted literal.
        return value == null ? null : value.replace("'", "''");
    }


    /**
     * 添加，修改
     */
    public static void put_all_black_list(String mypin, all_black_list_result packet) {
        threadCheck("put_all_black_list");
        // A null packet returns before the transaction begins, so nothing changes.
        if (packet == null) {
            return;
        }
        // One WhereBuilder is reused and cleared for each item.
        WhereBuilder where = new WhereBuilder();
        try {
            db().beginTransaction();

            // 添加，修改
            if (packet.body != null && packet.body.size() > 0) {

                ArrayList<String> pinList = new ArrayList<>();
                for (all_black_list_result.User blackItem : packet.body) {

                    if (packet.body != null && packet.body.size() > 0) {
                        // Null items and items with an empty pin are skipped and left out of
                        // pinList, so the NOT IN delete removes any rows for them.
                        if (blackItem != null && !TextUtils.isEmpty(blackItem.pin)) {

                            blackItem.pin = blackItem.pin;
                            pinList.add(blackItem.pin);

                            // Each item has its own try block, so one failing row does not stop
                            // the rest.
                            try {

                                where.clear().and("mypin", "=", mypin).and("pin", "=", blackItem.pin).and("type", "=", 1);
                                TbBlackList blackList = new TbBlackList();
                                blackList.fill_by_black_user(blackItem);
                                blackList.mypin = mypin;
                                blackList.type = 1;
                                int id = db().find(Selector.from(TbBlackList.class).where(where));
                                // A valid id means the row exists; it is updated in place with
                                // that id, otherwise it is inserted with saveBindingId.
                                if (DbHelper.idIsValid(id)) {
                                    blackList.id = id;
                                    Log.d("org_db", "put_all_black_list()---update->, TbBlackList:  " + blackList);
                                    db().update(blackList);
                                } else {
                                    // 该人不是所有人黑名单
                                    Log.d("org_db", "put_all_black_list()---save->, TbBlackList:  " + blackList);
                                    db().saveBindingId(blackList);
                                }
                                // The in-memory cache is updated on both the update and the insert
                                // path.
                                AppConfig.getInst().put_all_black_list(blackList);
                            } catch (Exception e) {
                                Log.e("org_db", "put_all_black_list()--groups update or save-exception:  ", e);
                            }
                        }
                    }
                }

                // If every item was skipped, pinList is empty and no rows are deleted at all.
                if (pinList.size() > 0) {
                    try {
                        // 删除已不在黑名单中的记录
                        StringBuilder inBuilder = new StringBuilder("(");
                        // Pins a and b'c produce ('a','b''c').
                        for (int i = 0; i < pinList.size(); i++) {
                            if (i > 0) {
                                inBuilder.append(",");
                            }
                            inBuilder.append("'").append(escapeSql(pinList.get(i))).append("'");
                        }
                        inBuilder.append(")");
                        String whereIn = inBuilder.toString();
                        String DEL_SQL = String.format("DELETE FROM %s WHERE mypin = '%s' AND pin NOT IN %s AND type=%d", TableUtils.getTableName(TbBlackList.class), escapeSql(mypin), whereIn, 1);
                        db().execNonQuery(DEL_SQL);
                    } catch (Exception e) {
                        Log.e("org_db", "put_all_black_list()--deleteFlag exception:  ", e);
                    }
                }


            } else {
                // 清空全部黑名单记录
                try {
                    String DEL_SQL = String.format("DELETE FROM %s WHERE mypin = '%s' AND  type=%d", TableUtils.getTableName(TbBlackList.class), escapeSql(mypin), 1);
                    db().execNonQuery(DEL_SQL);
                } catch (Exception e) {
                    Log.e("org_db", "put_all_black_list()--deleteFlag exception:  ", e);
                }
            }

            // The inner catch blocks swallow per-row and delete errors, so the transaction still
            // commits whatever succeeded.
            db().setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs on every path once the try block has been entered.
            db().endTransaction();
        }
    }

    /**
     * 获取所有的黑名单记录（查询用户自己黑名单的人）
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<TbBlackList> get_all_black_list(String pin) {

        Log.d("org_db", "get_all_black_list()---->,pin:  " + pin);
        ArrayList<TbBlackList> allBlackList = null;
        try {
            final WhereBuilder where = WhereBuilder.b("mypin", "=", pin).and("type", "=", 1);
            // The result stays null when the query throws.
            allBlackList = (ArrayList<TbBlackList>) db().findAll(Selector.from(TbBlackList.class).where(where));
        } catch (Exception e) {
            Log.e("org_db", "get_all_black_list异常: ", e);
        }

        return allBlackList;
    }

    /**
     * 判断全黑名单是否为空
     *
     * @param pin
     * @return
     */
    public static boolean is_all_black_list_null(String pin) {
        Log.d("org_db", "is_all_black_list_null()---->,pin:  " + pin);
        try {
            final WhereBuilder where = WhereBuilder.b("mypin", "=", pin).and("type", "=", 1);
            // One row is enough: a valid id means at least one type-1 entry exists. A failing
            // query falls through to true, so it reports the list as empty.
            int firstId = db().find(Selector.from(TbBlackList.class).where(where));
            if (DbHelper.idIsValid(firstId)) {
                return false;
            }

        } catch (Exception e) {
            Log.e("org_db", "get_all_black_list异常: ", e);
        }
        return true;
    }

    /**
     * 查询用户个人黑名单
     *
     * @param mypin
     * @param pin
     * @param type
     * @return
     */
    public static TbBlackList get_user_black_list(String mypin, String pin, int type) {
        threadCheck("get_user_black_list");
        TbBlackList tBlack = null;
        try {
            final WhereBuilder where = WhereBuilder.b("mypin", "=", mypin).and("pin", "=", pin).and("type", "=", type);
            // Returns null when no row matches or when the query throws.
            tBlack = db().findFirst(Selector.from(TbBlackList.class).where(where));

        } catch (Exception e) {

            e.printStackTrace();
        }
        return tBlack;
    }

    /**
     * 如果没在我的黑名单中，则加入我的黑名单中
     *
     * @param mypin
     * @param pin
     */
    public static void putUserToBlackList(String mypin, String pin) {
        final TbBlackList blackList = new TbBlackList();
        final TbCustomer mCustomerItem = AppConfig.getInst().getMyCustomer(pin);
        // When the customer is not in AppConfig's cache, the pin is used as the nickname and no
        // avatar is set.
        if (mCustomerItem != null) {
            blackList.avatar = mCustomerItem.avatar;
            blackList.mypin = mypin;
            blackList.nickname = mCustomerItem.nickname;
            blackList.pin = pin;
            blackList.type = 1;
        } else {
            blackList.mypin = mypin;
            blackList.pin = pin;
            blackList.nickname = pin;
            blackList.type = 1;
        }
        try {
            final WhereBuilder where = WhereBuilder.b("mypin", "=", mypin).and("pin", "=", pin).and("type", "=", 1);
            TbBlackList blackDB = db().findFirst(Selector.from(TbBlackList.class).where(where));
            // Inserts only when no matching row exists; an existing row does not get the new
            // nickname or avatar.
            if (blackDB == null) {
                db().save(blackList);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
