/*
 * Holds per-video playback metadata as a plain mutable bean: callers fill it through setters and
 * read it back through getters, with no validation or derived state. toString builds a short
 * hyphen-joined summary from five of the fields.
 */
package tv.danmaku.ijk.media.example.utils;

import androidx.annotation.NonNull;

public class VideoInfoBean {

    private int code;
    private String platform;
    private String sdk_version;
    private String app_id;
    private String app_version;
    private String protocol;
    private long ts;
    private long ntp_offset;
    private String uid; // 用户帐号
    private String device_id; // 设备 id
    private String group;
    private int use_quic = 0;  //whether to use quic
    private String video_id;

    private int is_live;
    private String play_url;
    /**
     * secFields has a setter but no getter here, so it can only be read from within this class.
     */
    private String secFields = "";
    /**
     * ap is public and has no accessors, so callers read and write it directly.
     */
    public String ap = "";

    /**
     * Only sdk_version, app_version, secFields and ap are reset to empty strings, so their getters
     * return "" rather than null on a new bean; the other String fields stay null until set, and
     * use_quic is 0.
     */
    public VideoInfoBean() {
        use_quic = 0;
        sdk_version = "";
        app_version = "";
        secFields = "";
        this.ap = "";
    }

    public String getApp_id() {
        return app_id;
    }

    public String getApp_version() {
        return app_version;
    }

    public int getCode() {
        return code;
    }

    public String getDevice_ID() {
        return device_id;
    }

    public String getGroup() {
        return group;
    }

    public int getIs_live() {
        return is_live;
    }

    public long getNtp_offset() {
        return ntp_offset;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPlay_url() {
        return play_url;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getSdk_version() {
        return sdk_version;
    }

    public long getTs() {
        return ts;
    }

    public String getUid() {
        return uid;
    }

    public int getUse_quic() {
        return use_quic;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * The getter and setter use the spelling Device_ID but both map to the device_id field.
     */
    public void setDevice_ID(String device_id) {
        this.device_id = device_id;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setIs_live(int is_live) {
        this.is_live = is_live;
    }

    public void setNtp_offset(long ntp_offset) {
        this.ntp_offset = ntp_offset;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setSdk_version(String sdk_version) {
        this.sdk_version = sdk_version;
    }

    public void setSecFields(String secFields){
        this.secFields = secFields;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUse_quic(int use_quic) {
        this.use_quic = use_quic;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    /**
     * Fields are joined in a fixed order, and null fields print as "null": code 0, ts 1000,
     * play_url null, video_id "v1", protocol "hls" give "0-1000-null-v1-hls". Splitting on "-"
     * cannot recover the fields when play_url itself contains hyphens.
     */
    @NonNull
    @Override
    public String toString() {
        return code + "-" + ts + "-" + play_url + "-" + video_id + "-" + protocol;
    }
}
