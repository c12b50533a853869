package com.jd.live.manager;

/**
 * The live module's shared state: the stream the viewer may pull and whether the account may watch
 * it (auth state 1), until the room screen releases it; whether the viewer follows the room's
 * service account, and the host's callback for what the room asks of the app.
 */
public class LiveManager {

    private static final LiveManager INSTANCE = new LiveManager();

    private String pullUrl = "";
    private int authState;
    private boolean followed;
    private Callback callback;

    /** What the room screens ask of the host app. */
    public interface Callback {
        void openServiceAccount(long snoId, boolean followed);

        void follow(long snoId);

        void share(int channel);

        void refresh(String liveId);

        void release();
    }

    public static LiveManager getInstance() {
        return INSTANCE;
    }

    public String getPullUrl() {
        return pullUrl;
    }

    public int getAuthState() {
        return authState;
    }

    public boolean isFollowed() {
        return followed;
    }

    public Callback getCallback() {
        return callback;
    }

    /** The viewer leaves the room. */
    public void onExit() {
        release();
    }

    public void release() {
        pullUrl = "";
        authState = 0;
    }
}
