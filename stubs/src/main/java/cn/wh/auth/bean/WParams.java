package cn.wh.auth.bean;

/**
 * Stand-in for the network identity ("网证") authentication SDK's request parameters (the SDK is not
 * served): the organisation and app ids, the business sequence number and the mode.
 */
public class WParams {
    public final String orgId;
    public final String appId;
    public final String bizSeq;
    public final int mode;

    public WParams(String orgId, String appId, String bizSeq, int mode) {
        this.orgId = orgId;
        this.appId = appId;
        this.bizSeq = bizSeq;
        this.mode = mode;
    }
}
