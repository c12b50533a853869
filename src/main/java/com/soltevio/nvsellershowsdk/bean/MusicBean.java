package com.soltevio.nvsellershowsdk.bean;

import java.io.Serializable;

/** A music the music screen answers: its file and name. */
public class MusicBean implements Serializable {
    private String url;
    private String name;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
