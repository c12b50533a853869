/*
 * Reads and writes per-account TbAccountInfo rows, matched on the userId column, in the database
 * that DbHandler returns for a given pin. The query runs on the caller's thread. Every save is
 * queued on the global database executor and returns at once, so a caller cannot tell when the
 * write has landed. Each save first looks up any stored row for the same userId, then either
 * reuses that row or fills in a new one before calling saveOrUpdate.
 */
package jd.dd.waiter.db;

import android.text.TextUtils;

import jd.dd.database.DbHandler;
import jd.dd.database.exception.DbException;
import jd.dd.database.framework.dbtable.TbAccountInfo;
import jd.dd.database.framework.dbtable.TbBase;
import jd.dd.database.framework.sqlite.Selector;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

public class AccountDbHelper {
    private static final String LOGTAG = "AccountDbHelper";

    /**
     * The pin is passed through unformatted, and it alone decides which DbHandler instance each
     * call touches.
     */
    private static DbHandler db(String myPin) {
        return DbHandler.getInstance(myPin);
    }

    /**
     * Returns the first row whose userId equals clientId, or null when no row matches or a
     * DbException is caught.
     */
    public static TbAccountInfo queryAccountInfo(String mypin, String clientId) {
        LogUtils.threadCheck(LOGTAG, "queryAccountInfo");

        try {
            return (TbAccountInfo) db(mypin)
                    .findFirst(Selector.from(TbAccountInfo.class).where("userId", "=", clientId));
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }


    public static void saveAccountInfo(final String mypin, final TbAccountInfo accountInfo) {
        DDThreadFactory.obtainThreadDispatcher().getGlobalDataBaseExecutor().execute(new Runnable() {
            @Override
            public void run() {
                LogUtils.threadCheck(LOGTAG, "saveAccountInfo");
                // A null accountInfo is dropped silently, but only once the queued task runs.
                if (null == accountInfo) {
                    return;
                }

                // Copying the stored row's id onto the incoming object lets saveOrUpdate match
                // that row instead of adding a second one for the same userId.
                TbBase tbAccountInfo = queryAccountInfo(mypin, accountInfo.userId);
                if (tbAccountInfo != null)
                    accountInfo.id = tbAccountInfo.id;
                try {
                    db(mypin).saveOrUpdate(accountInfo);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Deprecated
    public static void saveAccountInfo(final String mypin, final String clientId, final int status) {
        DDThreadFactory.obtainThreadDispatcher().getGlobalDataBaseExecutor().execute(new Runnable() {
            @Override
            public void run() {
                LogUtils.threadCheck(LOGTAG, "saveAccountInfo");

                // An existing row changes only its status. A missing row is built with just userId
                // and status, and its other fields keep the TbAccountInfo defaults.
                TbAccountInfo accountInfo = queryAccountInfo(mypin, clientId);
                if (accountInfo != null) {
                    accountInfo.status = status;
                } else {
                    accountInfo = new TbAccountInfo();
                    accountInfo.userId = clientId;
                    accountInfo.status = status;
                }
                try {
                    db(mypin).saveOrUpdate(accountInfo);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Like the status-only overload, but supplierName is written only when it is non-empty, so
     * null or "" keeps the stored supplier name. Failures are logged through LogUtils rather than
     * printed.
     */
    public static void saveAccountInfo(final String mypin, final String clientId, final int status, final String supplierName) {
        DDThreadFactory.obtainThreadDispatcher().getGlobalDataBaseExecutor().execute(() -> {
            LogUtils.threadCheck(LOGTAG, "saveAccountInfo");
            TbAccountInfo accountInfo = queryAccountInfo(mypin, clientId);
            if (accountInfo == null) {
                accountInfo = new TbAccountInfo();
                accountInfo.userId = clientId;
            }
            accountInfo.status = status;
            if (!TextUtils.isEmpty(supplierName)) {
                accountInfo.supplierName = supplierName;
            }
            try {
                db(mypin).saveOrUpdate(accountInfo);
            } catch (DbException e) {
                LogUtils.e(LOGTAG, e.getMessage());
            }
        });
    }
}
