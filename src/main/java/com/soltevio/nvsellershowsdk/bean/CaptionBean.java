package com.soltevio.nvsellershowsdk.bean;

/** A caption style of the template (its folder's info.json): the style package, font, cover, default text and its longest length. */
public class CaptionBean {
    public String uuid;
    public String fontId;
    public String displayname;
    public int version;
    public String cover;
    public String preview;
    public String captionLength;
    public String captionText;
    public String licensePath;
    public String path;

    public String getUuid() {
        return uuid;
    }

    public String getCaptionText() {
        return captionText;
    }
}
