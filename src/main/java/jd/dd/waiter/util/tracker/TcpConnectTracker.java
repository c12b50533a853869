/*
 * Remembers the message and time of the most recent close error under one fixed key in the map
 * shared by all ProcedureTracker objects, so at most one such error is stored at a time. Saving
 * overwrites it, the getters read it without removing it, and removeCloseErrorInfo clears it.
 */
package jd.dd.waiter.util.tracker;

public class TcpConnectTracker {

    private static final String CLOSE_ERROR_EVENT = "TCPCloseError";

    private ProcedureTracker tracker = new ProcedureTracker();

    /**
     * 获取上次关闭的错误信息
     */
    public String getCloseErrorMsg() {
        MtaTimeRoute route = new MtaTimeRoute();
        ProcedureTracker.TrackPoint point = tracker.pickPoint(route);

        if (point == null) {
            return "";
        }

        ErrorInfo info = (ErrorInfo)point.getData();
        if (info == null) {
            return "";
        }

        // May be null if the saved exception had a null message.
        return info.errMsg;
    }

    /**
     * 获取上次关闭的错误信息发生的时间
     */
    public long getCloseErrorTime() {
        MtaTimeRoute route = new MtaTimeRoute();
        ProcedureTracker.TrackPoint point = tracker.pickPoint(route);

        if (point == null) {
            return 0;
        }

        ErrorInfo info = (ErrorInfo)point.getData();
        if (info == null) {
            return 0;
        }

        // Milliseconds from System.currentTimeMillis; 0 means nothing is stored.
        return info.time;
    }

    public String getErrMsg(Exception e) {
        if (e == null) {
            return "";
        }

        // Returns "" only for a null exception; getMessage itself may return null.
        return e.getMessage();
    }

    public void removeCloseErrorInfo() {
        MtaTimeRoute route = new MtaTimeRoute();
        tracker.removePoint(route);
    }

    public void saveCloseErrorInfo(Exception e) {
        ErrorInfo info = new ErrorInfo();
        info.errMsg = getErrMsg(e);
        // Records the time of saving, not of the failure itself.
        info.time = System.currentTimeMillis();

        MtaTimeRoute route = new MtaTimeRoute();
        MtaTimePoint point = new MtaTimePoint();
        point.setKey(route);
        point.setData(info);
        tracker.storePoint(point);
    }

    public static class MtaTimePoint extends ProcedureTracker.TrackPoint<ErrorInfo> {
        private ErrorInfo info;

        @Override
        public ErrorInfo getData() {
            return info;
        }

        @Override
        public void setData(ErrorInfo data) {
            info = data;
        }
    }

    /**
     * Every instance builds the same key, so routes created in separate calls all address one
     * entry.
     */
    public static class MtaTimeRoute extends ProcedureTracker.TrackRoute {

        @Override
        public String buildKey() {
            return CLOSE_ERROR_EVENT;
        }
    }

    /**
     * Private, so callers only see its message and time through the two getters.
     */
    private static class ErrorInfo {
        String errMsg;
        long time;
    }
}
