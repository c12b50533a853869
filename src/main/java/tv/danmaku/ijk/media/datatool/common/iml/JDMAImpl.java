/*
 * Static entry point that lazily creates one JDMAEngineImpl and feeds player tracking data to it
 * off the caller's thread. sendPlayerDataInTime turns the data into a map and hands it to the
 * JDMARecordThread pool. The pooled task passes the map to the engine's reqRecord only when the
 * log type is "pd". queryCount reads counts from the engine on the calling thread, and destroy
 * drops the engine so that the next call builds a new one.
 */
package tv.danmaku.ijk.media.datatool.common.iml;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;

import tv.danmaku.ijk.media.datatool.common.JDMaInterface;
import tv.danmaku.ijk.media.datatool.common.minterface.PlayerDataInTime;
import tv.danmaku.ijk.media.datatool.common.record.JDMAEngine;
import tv.danmaku.ijk.media.datatool.common.record.JDMAEngineImpl;
import tv.danmaku.ijk.media.datatool.common.util.LogUtil;

public class JDMAImpl {


    public static final String UNION_TYPE_SERVER = "sr";
    public static final String SERVER_TYPE_DAU = "st";
    private static Application application;
    private static String refPage = "";
    private static String currentEventId;
    private static String CURREN_APP = "";
    private static String currentPageParam;
    private static JDMAEngineImpl mJDMAEngineImpl;
    private static boolean mAcceptProtocol;

    public static void acceptProtocal(boolean accept) {
        mAcceptProtocol = accept;
    }

    /**
     * If the engine's destroy throws, the field keeps the old engine and the error is only
     * printed.
     */
    public static void destroy() {
        try {
            if (mJDMAEngineImpl != null) {
                mJDMAEngineImpl.destroy();
                mJDMAEngineImpl = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized on the class, as queryCount is, so these two never build the engine at the same
     * time. A null context throws, and the method may still return null, in which case it only
     * logs.
     */
    private static synchronized JDMAEngine getCore(Context context) throws Exception {
        if (context == null) {
            throw new Exception("context is null");
        }
        if (mJDMAEngineImpl == null) {
            init(context);
        }
        if (mJDMAEngineImpl == null) {
            LogUtil.d(JDMaInterface.class.getSimpleName(), "find some exception when get core..");
        }
        return mJDMAEngineImpl;
    }

    /**
     * Not synchronized: it replaces any existing engine with a new one and then calls that
     * engine's init.
     */
    public static void init(Context context) {
        mJDMAEngineImpl = new JDMAEngineImpl(context);
        mJDMAEngineImpl.init();
    }

    /**
     * Returns 0 when no engine exists yet and context is null.
     */
    public static synchronized long queryCount(Context context, String eventId) {
        if (mJDMAEngineImpl == null) {
            if (context == null) {
                return 0;
            } else {
                init(context);
            }
        }
        if (mJDMAEngineImpl == null) {
            return 0;
        }
        return mJDMAEngineImpl.queryCount(eventId);
    }


    public static boolean sendPlayerDataInTime(Context context, PlayerDataInTime playerDataInTime, int moduleType) {
        if (context == null || playerDataInTime == null) {
            return false;
        }
        // getCore is called only to create the engine. A null context is ruled out above, so a
        // throw here comes from building the engine.
        if (mJDMAEngineImpl == null) {
            try {
                getCore(context);
            } catch (Throwable e) {
                e.printStackTrace();
                return false;
            }
        }
        if (mJDMAEngineImpl == null) {
            return false;
        }
        submitData(context, playerDataInTime.moduleToHasnMap(moduleType), playerDataInTime.getLts());
        LogUtil.d("HMAJDMAImpl", "发送埋点数据到缓冲队列4");
        // True means the task was offered to the pool, not that it was stored, because a full pool
        // discards it silently.
        return true;
    }

    public static void setShowLog(boolean show) {
        LogUtil.debug(show);
    }

    private static void submitData(Context context, HashMap<String, String> hashMap, String logType) {
        JDMARecordThread.getInstance().execute(new SubmitRecordRunnable(hashMap) {
            @Override
            public void submitData(HashMap<String, String> hashMap) {
                // Reads the engine when the task runs, so records submitted just before destroy()
                // are skipped. Any logType other than "pd" is dropped here.
                if ("pd".equals(logType) && mJDMAEngineImpl != null) {
                    mJDMAEngineImpl.reqRecord(hashMap, logType);
                    LogUtil.d("HMAJDMImpl", "埋点数据处理到数据库的方法调用5" + hashMap.get("1"));
                }
            }
        });
    }
}
