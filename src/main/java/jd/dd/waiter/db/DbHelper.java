/*
 * Owns the single SQLCipher-encrypted database that the other helpers reach through db(), creating
 * it lazily from the app context on first use. The constructor sets key, name and version. When
 * upgrading from a version below 22, it clears the stored account and drops every table. It also
 * offers a main-thread check that only logs, and an id validity test.
 */
package jd.dd.waiter.db;

import android.content.Context;
import android.os.Looper;

import jd.dd.DDApp;
import jd.dd.database.DbUtils;
import jd.dd.database.exception.DbException;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.AppMyAccount;
import jd.dd.waiter.util.JDNDKToolUtil;
import jd.dd.waiter.util.LogUtils;

import net.sqlcipher.database.SQLiteDatabase;

public final class DbHelper {

    private static final String LOGTAG = DbHelper.class.getSimpleName();
    private static final String NAME = "dd_seller.db";
    private static final int VERSION_BASE = 7;
    /**
     * 7 + 15 = 22, the same threshold the upgrade listener tests, so upgrading any older file to
     * this version drops all tables and clears the account.
     */
    private static final int VERSION = VERSION_BASE + 15;

    Context context;
    DbUtils db;

    private static DbHelper instance;

    private static boolean enableThreadCheck = true;

    public DbHelper(Context context) {
        threadCheck("DbHelper（）");
        this.context = context;

        DbUtils.DaoConfig config = new DbUtils.DaoConfig(context);
        config.setDbKey(JDNDKToolUtil.getKey());
        config.setDbName(NAME);
        config.setDbVersion(VERSION);
        config.setDbUpgradeListener(new DbUtils.DbUpgradeListener() {

            @Override
            public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
                // 旧版本低于22时清除账号信息并删除所有数据表
                if (oldVersion < 22) {
                    LogUtils.d("hello-del", "22");
                    AppMyAccount.clear(DDApp.getApplication());
                    try {
                        db.dropTables();
                    } catch (DbException e) {
                        LogUtils.d("hello-del", "no - 22");
                        e.printStackTrace();
                    }
                }
            }
        });

        // 加载SQLCipher本地库，需在创建数据库之前执行
        SQLiteDatabase.loadLibs(context);

        db = DbUtils.create(config);
    }

    /**
     * 用于直接返回场景操作数据库的DbUtils
     */
    public DbUtils getDb() {
        return db;
    }

    /**
     * 创建DbHelper，单例模式
     */
    public static synchronized DbHelper create(Context context) {
        if (instance == null) {
            instance = new DbHelper(context);
        }
        return instance;
    }

    public static void clear() {
        // Only forgets the instance and does not close db; the next getInstance builds a fresh
        // helper.
        instance = null;
    }

    /**
     * 返回DbHelper，单例模式
     */
    public static synchronized DbHelper getInstance() {
        if (instance == null) {
            // A missing instance is created on demand from AppConfig's context, so db() works even
            // if create was never called.
            return create(AppConfig.getInst().mAppContext);
        }
        return instance;
    }

    public static DbUtils db() {
        return getInstance().getDb();
    }

    public static String[] TABLES_RESERVED = new String[]{"lastMessages"};

    /** 关闭数据库 */
    public static void close() {
        db().close();
    }

    // 用于控制检查所有数据库操作是否都位于非UI线程
    // 【所有数据库操作位于IO线程，否则界面卡死】
    public static void threadCheck(String method) {
        // enableThreadCheck is never changed in this class, so the check is always on. It only
        // logs through LogUtils and lets the call proceed.
        if (enableThreadCheck) {
            if (isInMainThread()) {
                LogUtils.d(LOGTAG, "******method execute in mainThread, name is : " + method);
            }
        }
    }

    /** 判断是否是主线程，防止操作数据库读写数据库的操作都放在了主线程 */
    static boolean isInMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * 判断当前id是否有效，用户当数据库操作后返回的id时，验证其合法性
     */
    public static boolean idIsValid(int id) {
        // Zero and negative ids count as invalid, e.g. 0 or -1 fails and 1 passes.
        return id > 0;
    }
}
