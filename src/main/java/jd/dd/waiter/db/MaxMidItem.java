/*
 * Plain holder of app, id, mid and sender values, returned in lists by getUnReadMsgByMaxMid.
 */
package jd.dd.waiter.db;

public class MaxMidItem {
    public String app;
    public String id;
    public long mid;
    public String sender;
}
