package com.jd.feedback.network.result;

/** The feedback service's unread count of replies. */
public class StatisticsRequestResult {
    private String code;
    private String message;
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int unreadReplyCount;

        public int getUnreadReplyCount() {
            return unreadReplyCount;
        }
    }
}
