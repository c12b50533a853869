/*
 * Keeps customer records in two places: the in-memory customer map on AppConfig, and TbCustomer
 * rows scoped to the logged-in uid as mypin. Incoming info and nickname messages and local note
 * edits change the cached object first, then save or update the matching row. The getters read
 * only the database. DbException is printed and swallowed, so the cache stays updated even when
 * the write fails.
 */
package jd.dd.waiter.db;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.database.DbUtils;
import jd.dd.database.exception.DbException;
import jd.dd.database.framework.dbtable.TbCustomer;
import jd.dd.database.framework.sqlite.Selector;
import jd.dd.database.framework.sqlite.WhereBuilder;
import jd.dd.network.tcp.protocol.Info;
import jd.dd.waiter.AppConfig;

/**
 * 客户信息数据库操作类。
 */
public class CustomerDbHelper {

    /**
     * 用于处理操作数据库的DbUtils，单例模式
     */
    public static DbUtils db() {
        return DbHelper.db();
    }

    // 检查代码是否在ui线程运行
    private static void threadCheck(String method) {
        DbHelper.threadCheck(method);
    }

    /**
     * 接到 info 消息，更新数据库
     */
    public static void updateCustomerInfo(Info info) {
        threadCheck("updateCustomerInfo");

        //更新AppConfig 中 customersInfo
        TbCustomer customerNew;
        // Both branches end with fillInfo; they differ only in whether a new TbCustomer must be
        // created first.
        TbCustomer customerOld = AppConfig.getInst().getMyCustomer(info.app_pin);
        if (customerOld == null) {
            customerNew = new TbCustomer();
            customerNew.fillInfo(info);
        } else {
            customerNew = customerOld;
            customerNew.fillInfo(info);
        }
        AppConfig.getInst().putMyCustomer(customerNew);

        //更新数据库
        try {
            WhereBuilder whereBuilder = WhereBuilder.b("mypin", "=", AppConfig.getInst().getUid())
                    .and("apppin", "=", info.app_pin, true);

            // The row is found by uid and app pin. Copying its id makes update target that row,
            // and with no row the customer is inserted.
            TbCustomer old = db().findFirst(Selector.from(TbCustomer.class).where(whereBuilder));
            if (old == null) {
                db().save(customerNew);
            } else {
                customerNew.id = old.id;
                db().update(customerNew);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 接到 nickname 消息，更新数据库
     *
     * @param appPin pin
     * @param name 客户端应用名
     * @param customNick 昵称
     * @param ddAccount 在线咚咚号
     */
    public static void updateCustomerNickname(String appPin, String name, String customNick, String ddAccount) {
        threadCheck("updateCustomerNickname");

        // An empty pin returns before the cache or the database is touched.
        if (TextUtils.isEmpty(appPin)) {
            return;
        }

        TbCustomer cusTomerNew = AppConfig.getInst().getMyCustomer(appPin);
        if (cusTomerNew == null) {
            cusTomerNew = new TbCustomer();
        }
        cusTomerNew.app_pin = appPin;

        //取值  ee  th.ee  id.ee  jd.waiter 时才更新昵称
        if (TextUtils.equals(name, "ee") || TextUtils.equals(name, "th.ee") || TextUtils.equals(name, "id.ee")
                || TextUtils.equals(name, "jd.waiter")) {
            cusTomerNew.nickname = customNick;
        }
        // ddAccount is replaced on every call, even with null. The nickname column is also written
        // below, so for any other name the previously cached nickname is stored again.
        cusTomerNew.ddAccount = ddAccount;

        AppConfig.getInst().putMyCustomer(cusTomerNew);

        try {
            WhereBuilder whereBuilder = WhereBuilder.b("mypin", "=", AppConfig.getInst().getUid())
                    .and("apppin", "=", appPin, true);

            // Changes only the nickname and ddAccount columns of the matching row; unlike
            // updateCustomerInfo, it inserts no row when none exists.
            db().update(cusTomerNew, whereBuilder, "nickname", "ddAccount");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新数据库中 note 字段
     *
     * @param appPin pin
     * @param note 备注
     */
    public static void updateCustomerNote(String appPin, String note) {
        threadCheck("updateCustomerNote");

        TbCustomer customerNew = AppConfig.getInst().getMyCustomer(appPin);
        // A customer that is not cached yet is ignored, so its note is neither cached nor stored.
        if (customerNew == null) {
            return;
        }
        customerNew.app_pin = appPin;

        customerNew.remarksNote = note;
        AppConfig.getInst().putMyCustomer(customerNew);

        try {
            WhereBuilder whereBuilder = WhereBuilder.b("mypin", "=", AppConfig.getInst().getUid())
                    .and("apppin", "=", appPin, true);

            db().update(customerNew, whereBuilder, "remarksNote");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取单个客户的信息
     *
     * @param customerPin 客户pin
     * @return 对应的客户信息
     */
    public static TbCustomer getCustomer(String customerPin) {
        threadCheck("getCustomer");
        // Null comes back both when no row matches and when the query throws.
        TbCustomer tbCustomer = null;
        WhereBuilder whereBuilder = WhereBuilder.b("mypin", "=", AppConfig.getInst().getUid())
                .and("apppin", "=", customerPin);

        try {
            tbCustomer = db().findFirst(Selector.from(TbCustomer.class).where(whereBuilder));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return tbCustomer;
    }

    /**
     * 获取本地所有客户的信息
     *
     * @return 客户列表
     */
    public static List<TbCustomer> getCustomers() {
        threadCheck("getCustomers");
        // Stays null when findAll throws, so callers must handle a null list as well as an empty
        // one.
        ArrayList<TbCustomer> tbCustomer = null;
        WhereBuilder myPinEqual = WhereBuilder.b("mypin", "=", AppConfig.getInst().getUid());
        try {
            tbCustomer = db().findAll(Selector.from(TbCustomer.class).where(myPinEqual));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return tbCustomer;
    }
}
