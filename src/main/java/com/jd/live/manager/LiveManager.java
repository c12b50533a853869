package com.jd.live.manager;

/**
 * The live module's shared state: the stream the viewer may pull and whether the account may watch
 * it (auth state 1), until the room screen releases it.
 */
public class LiveManager {

    private static final LiveManager INSTANCE = new LiveManager();

    private String pullUrl = "";
    private int authState;

    public static LiveManager getInstance() {
        return INSTANCE;
    }

    public String getPullUrl() {
        return pullUrl;
    }

    public int getAuthState() {
        return authState;
    }

    public void release() {
        pullUrl = "";
        authState = 0;
    }
}
