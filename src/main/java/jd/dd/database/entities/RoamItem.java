package jd.dd.database.entities;

/**
 * A conversation's received message whose read state is to be roamed (synced) to the server:
 * its mid, the sender's app, time, session id and message id.
 */
public class RoamItem {
    public long maxMid;
    public String app;
    public String datetime;
    public String sid;
    public String msgid;
}
