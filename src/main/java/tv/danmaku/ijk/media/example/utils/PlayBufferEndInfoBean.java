package tv.danmaku.ijk.media.example.utils;

/**
 * Report for the end of a buffering period. ntp_offset carries the NTP minus local clock
 * difference, so the receiver can correct start_time, end_time and ts.
 */
public class PlayBufferEndInfoBean extends BaseInfoBean {
    private int code;
    private long end_time;
    private String group;
    private long ntp_offset;
    private long start_time;
    private long ts;

    public int getCode() {
        return code;
    }

    public long getEnd_time() {
        return end_time;
    }

    public String getGroup() {
        return group;
    }

    public long getNtp_offset() {
        return ntp_offset;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getTs() {
        return ts;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setNtp_offset(long ntp_offset) {
        this.ntp_offset = ntp_offset;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }
}
