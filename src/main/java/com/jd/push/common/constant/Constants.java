package com.jd.push.common.constant;

/**
 * The push service's long-connection address, used when the app's config gives none
 * (PushConfig long link host and port).
 */
public class Constants {
    public static final String PUSH_HOST_LONG_LINK = "push.example";
    public static final int PUSH_HOST_LONG_LINK_PORT = 2001;
}
