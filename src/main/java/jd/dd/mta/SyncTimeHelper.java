package jd.dd.mta;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The chat server's clock as seen from the device: at each sign-in the server's time (the auth reply's
 * timestamp) and the device's time are saved and their difference kept, so that times stamped on
 * messages follow the chat server. The chat core keeps its own difference apart from the IM SDK's
 * (com.jd.sdk.imcore.config.SyncTimeHelper), whose server is another.
 */
public final class SyncTimeHelper {

    /** Device time less server time; negative when the device's clock is behind. */
    private volatile long timeDifference;
    private long serverLoginTime;
    private long clientLoginTime;

    private static volatile SyncTimeHelper sInstance;

    private SyncTimeHelper() {
    }

    public static SyncTimeHelper getInstance() {
        if (sInstance == null) {
            synchronized (SyncTimeHelper.class) {
                if (sInstance == null) {
                    sInstance = new SyncTimeHelper();
                }
            }
        }
        return sInstance;
    }

    public long currentTimestamp() {
        return System.currentTimeMillis();
    }

    /** The server's time now. */
    public long currentTimestampSync() {
        return currentTimestamp() - timeDifference;
    }

    /** The server's time now, by which the reply timers count. */
    public long correctTimestamp() {
        return currentTimestampSync();
    }

    /** The server's time now as "yyyy-MM-dd HH:mm:ss", the form of the messages' datetime. */
    public String currentDateSync() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(currentTimestampSync()));
    }

    public void saveServiceLoginTime(long serviceLoginTime) {
        serverLoginTime = serviceLoginTime;
    }

    public void saveClientLoginTime(long clientLoginTime) {
        this.clientLoginTime = clientLoginTime;
    }

    public long getServiceLoginTime() {
        return serverLoginTime;
    }

    public long getClientLoginTime() {
        return clientLoginTime;
    }

    /** Takes the difference of the login times saved last. */
    public void syncTimestamp() {
        timeDifference = clientLoginTime - serverLoginTime;
    }
}
