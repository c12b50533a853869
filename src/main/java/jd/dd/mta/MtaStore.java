package jd.dd.mta;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The times that the chat session list was asked for, by account and packet id, so that the
 * statistics of its answer tell how long it took.
 */
public class MtaStore {
    private static final Map<String, Long> sChatSessionLogRequestTimes = new ConcurrentHashMap<>();

    private static String key(String pin, String id) {
        return String.valueOf(pin).toLowerCase() + "|" + id;
    }

    public static void saveChatSessionLogRequestTime(String pin, String id) {
        sChatSessionLogRequestTimes.put(key(pin, id), System.currentTimeMillis());
    }

    /**
     * The time (ms, as text) that the request of that id was sent, taken off the store; "" when
     * none was kept.
     */
    public static String getChatSessionLogRequestTime(String pin, String id) {
        Long time = sChatSessionLogRequestTimes.remove(key(pin, id));
        return time == null ? "" : String.valueOf(time);
    }
}
