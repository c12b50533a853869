package com.weltetia.sdk.jdupgrade;

import org.json.JSONObject;

/**
 * 服务端给出的版本信息. state 大于 {@link #STATE_LATEST} 表示有新版本
 */
public class VersionInfo {

    public static final int STATE_LATEST = 301;

    public int state = STATE_LATEST;
    public String url = "";
    public String md5 = "";
    public String versionName = "";
    public String versionCode = "";
    public String title = "";
    public String subTitle = "";
    public String content = "";
    public int upgradeType;

    public boolean hasNewVersion() {
        return state > STATE_LATEST;
    }

    static VersionInfo parse(JSONObject data) {
        VersionInfo info = new VersionInfo();
        info.state = data.optInt("state", STATE_LATEST);
        info.url = data.optString("url");
        info.md5 = data.optString("md5");
        info.versionName = data.optString("versionName");
        info.versionCode = data.optString("versionCode");
        info.title = data.optString("title");
        info.subTitle = data.optString("subTitle");
        info.content = data.optString("content");
        info.upgradeType = data.optInt("upgradeType");
        return info;
    }
}
