package tv.danmaku.ijk.media.example.utils;

/**
 * Report for the start of a buffering period. ntp_offset lets the receiver correct ts to NTP time.
 */
public class PlayBufferStartInfoBean extends BaseInfoBean {
    private int code;
    private String group;
    private long ntp_offset;
    private long ts;

    public int getCode() {
        return code;
    }

    public String getGroup() {
        return group;
    }

    public long getNtp_offset() {
        return ntp_offset;
    }

    public long getTs() {
        return ts;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setNtp_offset(long ntp_offset) {
        this.ntp_offset = ntp_offset;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }
}
