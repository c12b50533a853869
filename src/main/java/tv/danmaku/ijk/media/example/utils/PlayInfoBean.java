package tv.danmaku.ijk.media.example.utils;

import androidx.annotation.NonNull;

/**
 * Playback summary report. It carries buffer count and duration, the play duration, both code and
 * errorCode, and ntp_offset for correcting ts.
 */
public class PlayInfoBean extends BaseInfoBean {
    private long buffer_duration;
    private int buffer_times;
    private int code;
    private int errorCode;
    private String group;
    private long ntp_offset;
    private long play_duration;
    private long ts;

    public long getBuffer_duration() {
        return buffer_duration;
    }

    public int getBuffer_times() {
        return buffer_times;
    }

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getGroup() {
        return group;
    }

    public long getNtp_offset() {
        return ntp_offset;
    }

    public long getPlay_duration() {
        return play_duration;
    }

    public long getTs() {
        return ts;
    }

    public void setBuffer_duration(long buffer_duration) {
        this.buffer_duration = buffer_duration;
    }

    public void setBuffer_times(int buffer_times) {
        this.buffer_times = buffer_times;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setNtp_offset(long ntp_offset) {
        this.ntp_offset = ntp_offset;
    }

    public void setPlay_duration(long play_duration) {
        this.play_duration = play_duration;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    @NonNull
    @Override
    public String toString() {
        // Dash-joined summary in a fixed order:
        // code-ts-buffer_times-buffer_duration-play_duration. group, errorCode and ntp_offset are
        // left out.
        return code + "-" + ts + "-" + buffer_times + "-" + buffer_duration + "-" + play_duration;
    }
}
