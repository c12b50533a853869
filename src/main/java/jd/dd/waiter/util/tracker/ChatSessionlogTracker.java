/*
 * Stores and reads back the time a request was made, kept as a decimal millisecond string, for a
 * given pin, mtaId and messageId. Points go into the map that all ProcedureTracker objects share,
 * under a key built by MtaTimeRoute from an event name and those values. Reading does not remove
 * the stored time.
 */
package jd.dd.waiter.util.tracker;

import android.text.TextUtils;

/**
 * 会话记录拉取的性能跟踪
 */
public class ChatSessionlogTracker {

    private static final String EVENT = "chatSessionLogPullTime";

    private ProcedureTracker tracker;
    private String pin;
    private String mtaId;

    public ChatSessionlogTracker(String pin, String mtaId) {
        this.pin = pin;
        this.mtaId = mtaId;
        // The tracker's map is static, so two instances with the same pin and mtaId see each
        // other's stored times.
        tracker = new ProcedureTracker();
    }

    /**
     * 获取上次请求的时间
     * @param messageId  要跟踪的MessageId
     */
    public String getRequestTimePoint(String messageId){
        MtaTimeRoute route = new MtaTimeRoute(pin ,mtaId ,messageId);
        // pickPoint leaves the point stored, so repeated calls return the same time until a new
        // save overwrites it.
        ProcedureTracker.TrackPoint point = tracker.pickPoint(route);

        if (point == null) {
            // Empty string when no time has been saved for this key.
            return "";
        }

        return (String) point.getData();
    }

    /**
     * 缓存请求的时间
     * @param messageId 要跟踪的MessageId
     */
    public void saveRequestTimePoint(String messageId){
        MtaTimePoint point = new MtaTimePoint();
        point.setKey(new MtaTimeRoute(pin ,mtaId , messageId));
        // Overwrites any time saved earlier under the same key.
        point.setData(String.valueOf(System.currentTimeMillis()));
        tracker.storePoint(point);
    }

    public static class MtaTimePoint extends ProcedureTracker.TrackPoint<String> {
        private String time;

        @Override
        public String getData() {
            return time;
        }

        @Override
        public void setData(String data) {
            time = data;
        }
    }

    public static class MtaTimeRoute extends ProcedureTracker.TrackRoute {

        public String pin;
        public String mtaId;
        public String messageId;

        public MtaTimeRoute(String pin, String mtaId, String messageId) {
            this.pin = pin;
            this.mtaId = mtaId;
            this.messageId = messageId;
        }

        @Override
        public String buildKey() {
            // Empty parts are skipped with their separator; e.g. pin "a", mtaId "b", messageId "c"
            // gives "chatSessionLogPullTime_a_b_c", and an empty mtaId gives
            // "chatSessionLogPullTime_a_c". The key is never empty because the prefix is always
            // present.
            StringBuilder keyBuilder = new StringBuilder();
            keyBuilder.append(EVENT).append("_");
            if (!TextUtils.isEmpty(pin)) {
                keyBuilder.append(pin).append("_");
            }
            if (!TextUtils.isEmpty(mtaId)) {
                keyBuilder.append(mtaId).append("_");
            }
            if (!TextUtils.isEmpty(messageId)) {
                keyBuilder.append(messageId);
            }
            return keyBuilder.toString();
        }
    }
}
