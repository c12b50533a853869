package com.jd.live.videoplayer.model;

/** The live room a screen shows: its id, title, anchor and the viewer, and the running prize draw. */
public class LiveInfo {
    public String pin;
    public String nickName;
    public String title;
    public String liveId;
    public String anchorImgUrl;
    public String prizeDrawId;
}
