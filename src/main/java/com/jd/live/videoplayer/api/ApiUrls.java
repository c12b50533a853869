package com.jd.live.videoplayer.api;

import android.net.Uri;

/**
 * The live API's addresses: the app's API host (the setting jm.api.host, else the live service's
 * own host) with the action and the viewer's parameters in the query.
 */
public class ApiUrls {

    private static final String DEFAULT_HOST = "https://live.example/";

    private static String url(String action, String... params) {
        String host = System.getProperty("jm.api.host", DEFAULT_HOST);
        Uri.Builder builder = Uri.parse(host).buildUpon().appendEncodedPath("live/" + action);
        for (int i = 0; i + 1 < params.length; i += 2) {
            builder.appendQueryParameter(params[i], params[i + 1] == null ? "" : params[i + 1]);
        }
        return builder.build().toString();
    }

    public static String buildLiveParameter(String liveId, String userName, String userKey, String token) {
        return url("liveParameter", "liveId", liveId, "userName", userName, "userKey", userKey, "token", token);
    }

    public static String buildYearParty(String liveId, String userName, String userKey, String token) {
        return url("liveInfo", "liveId", liveId, "userName", userName, "userKey", userKey, "token", token);
    }

    public static String buildLatestPrize(String liveId, String userName, String userKey, String token) {
        return url("latestPrize", "liveId", liveId, "userName", userName, "userKey", userKey, "token", token);
    }

    public static String buildStartPrize(String liveId, String userName, String userKey, String token, String appId,
                                         String prizeDrawId) {
        return url("startPrize", "liveId", liveId, "userName", userName, "userKey", userKey, "token", token,
                "appId", appId, "prizeDrawId", prizeDrawId);
    }

    public static String getLiveParamsUrl(String liveId, String appId, String userId, String token) {
        return url("liveParameter", "liveId", liveId, "appId", appId, "userName", userId, "token", token);
    }

    public static String getLiveInfoUrl(String liveId, String appId, String userId, String token) {
        return url("liveInfo", "liveId", liveId, "appId", appId, "userName", userId, "token", token);
    }

    public static String getLatestPrizeUrl(String liveId, String appId, String userId, String token) {
        return url("latestPrize", "liveId", liveId, "appId", appId, "userName", userId, "token", token);
    }

    public static String getStartPrizeUrl(String liveId, String appId, String userId, String token, String pin,
                                          String prizeDrawId) {
        return url("startPrize", "liveId", liveId, "appId", appId, "userName", userId, "token", token, "pin", pin,
                "prizeDrawId", prizeDrawId);
    }
}
