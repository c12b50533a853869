/*
 * Keeps one DbHelper per owner in a process-wide singleton, creating it on first request with a
 * database name derived from the owner, a fixed key and version 62. getDbHelper and initDatabase
 * both create a helper on a miss, and the Uri overload extracts the owner and delegates.
 */
package jd.dd.contentproviders.database;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.utils.security.Md5EncryptUtil;
import com.jd.sdk.imcore.utils.JDNDKToolUtil;

public final class DbManager {

    /**
     * Keyed by the owner string, not the file name; entries are never removed here.
     */
    private volatile Map<String, DbHelper> mDBHelperMap = new ConcurrentHashMap<String, DbHelper>();

    private static final int      DATABASE_VERSION = 62;
    /**
     * Read once when the class loads and shared by every helper this manager creates.
     */
    private static final byte[]   PASSWORD         = JDNDKToolUtil.getKey().getBytes();

    private static volatile DbManager mInstance;

    private DbManager() {
    }

    /**
     * 获取单例 DbManager实例
     */
    public static DbManager getInstance() {

        // Double-checked locking; mInstance is volatile, so a thread outside the lock never sees a
        // half-built instance.
        if (mInstance == null) {
            synchronized (DbManager.class) {
                if (mInstance == null) {
                    mInstance = new DbManager();
                }
            }
        }

        return mInstance;
    }

    public synchronized DbHelper getDbHelper(String owner, Context context) {
        if (TextUtils.isEmpty(owner) || context == null) {
            throw new IllegalArgumentException("参数错误！key =" + owner + ",context =" + context);
        }

        DbHelper dbHelper;

        // This method is synchronized, so the containsKey check and the put run together. Two
        // threads that see the same new owner share one helper.
        if (mDBHelperMap.containsKey(owner)) {
            dbHelper = mDBHelperMap.get(owner);
        } else {
            // 在这里对数据库名称进行修改，将当前用户设置为数据库名
            String databaseName = createDatabaseName(owner);
            dbHelper = new DbHelper(databaseName, PASSWORD, DATABASE_VERSION, context);
            mDBHelperMap.put(owner, dbHelper);
        }

        return dbHelper;
    }

    /**
     * Same checks and creation as getDbHelper, but it returns nothing and does nothing when the
     * owner already has a helper.
     */
    public synchronized void initDatabase(String owner, Context context) {
        if (TextUtils.isEmpty(owner) || context == null) {
            throw new IllegalArgumentException("参数错误！key =" + owner + ",context =" + context);
        }
        DbHelper dbHelper;
        if (!mDBHelperMap.containsKey(owner)) {
            String databaseName = createDatabaseName(owner);
            dbHelper = new DbHelper(databaseName, PASSWORD, DATABASE_VERSION, context);
            mDBHelperMap.put(owner, dbHelper);
        }
    }

    public DbHelper getDbHelper(Uri uri, Context context) {
        String owner = LogicUtils.getOwnerFromUri(uri);
        return getDbHelper(owner, context);
    }

    /**
     * 根据owner生成数据库名称
     */
    private String createDatabaseName(String owner) {
        // For owner u1 the name is the MD5 of "u1_DB" followed by ".db", so each owner always maps
        // to the same file name.
        return Md5EncryptUtil.md5(owner + "_DB") + ".db";
    }

}
