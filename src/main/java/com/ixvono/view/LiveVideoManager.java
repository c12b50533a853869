package com.ixvono.view;

/**
 * The live lists' player holder, written from its caller (JMLiveFragment releases it when its view goes): the lists
 * of the tree start no player of their own, so there is nothing to let go.
 */
public class LiveVideoManager {
    private static final LiveVideoManager INSTANCE = new LiveVideoManager();

    public static LiveVideoManager getInstance() {
        return INSTANCE;
    }

    public void release() {
    }
}
