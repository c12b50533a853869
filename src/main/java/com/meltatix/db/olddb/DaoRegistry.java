package com.meltatix.db.olddb;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Collects the registered DAOs so that they can all be reset together.
 */
public class DaoRegistry {
    /**
     * A copy-on-write list lets resetAll iterate while other threads register. The loop walks a
     * snapshot taken when it starts.
     */
    private List<ResettableDao> daos = new CopyOnWriteArrayList<>();
    ErrorListener errorListener;

    public static boolean debug;
    static DaoRegistry instance;

    public static DaoRegistry getInstance() {
        synchronized (DaoRegistry.class) {
            if (instance == null) {
                instance = new DaoRegistry();
            }
        }
        return instance;
    }

    public static void setDebug(boolean debug) {
        DaoRegistry.debug = debug;
    }

    public interface ErrorListener {
        void onError(String msg, Exception e);
    }

    public void register(ResettableDao dao) {
        daos.add(dao);
    }

    /**
     * Resets every registered DAO, printing and skipping any that throws, then removes the reset
     * DAOs from the registry. A DAO must register again to be reset next time.
     */
    public void resetAll() {
        for (ResettableDao dao : daos) {
            if (dao != null) {
                try {
                    dao.reset();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            daos.remove(dao);
        }
    }

    public ErrorListener getErrorListener() {
        return errorListener;
    }
}
