package tv.danmaku.ijk.media.example.utils;

/**
 * Plain holder of device and playback fields, all as strings. ts is a string here, unlike the long
 * ts in the other beans.
 */
public class OutSideBeanInfo {
    private String app_id;
    private String app_version;
    private String device_id;
    private String device_type;
    private String play_duration;
    private String system_os;
    private String ts;


    public String getApp_id() {
        return app_id;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getDevice_type() {
        return device_type;
    }

    public String getPlay_duration() {
        return play_duration;
    }

    public String getSystem_os() {
        return system_os;
    }

    public String getTs() {
        return ts;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setPlay_duration(String play_duration) {
        this.play_duration = play_duration;
    }

    public void setSystem_os(String system_os) {
        this.system_os = system_os;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }
}
