package jd.dd.waiter.ui.chat.utils;

import android.content.UriMatcher;

/**
 * The chat plug-ins' links: a plug-in's schema is "<scheme>://<host>/plugin/<code>" (DDChatPluginMgr
 * writes them under www.shop.example, DDPluginDashboard its own items under its host), and the
 * matcher gives back the code (5003 album, 5004 camera, ... 5018 invoice) that the chat's plug-in
 * board acts on, whatever the host; any other link is NO_MATCH.
 */
public class DDSchemeUri {

    private static final int FIRST_PLUGIN = 5001;
    private static final int LAST_PLUGIN = 5018;

    public static UriMatcher getJMSMatcher() {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        for (int code = FIRST_PLUGIN; code <= LAST_PLUGIN; code++) {
            matcher.addURI("*", "plugin/" + code, code);
        }
        return matcher;
    }
}
