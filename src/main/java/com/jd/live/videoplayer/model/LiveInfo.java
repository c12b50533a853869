package com.jd.live.videoplayer.model;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The live room a screen shows: its id, title, anchor and the viewer, and the running prize draw;
 * for the landscape room, what the live API answers: the viewer's token, the room's streams and
 * camera mirrors, its texts and pictures, its state and the prize draw. Each answer is
 * {"code": "0", "msg": ..., "data": {...}}; another code leaves its msg in errorMsg.
 */
public class LiveInfo {
    public String pin;
    public String nickName;
    public String title;
    public String liveId;
    public String anchorImgUrl;
    public String prizeDrawId;

    public String appId;
    public String userName;
    public String userKey;
    public String token;
    public String pinMd5;
    public String errorMsg;
    public String streamUrl;
    public String anchorPhotoUrl;
    public String chatHint;
    public String joinTip;
    public String replayFlag;
    public String liveStatus;
    public String startTime;
    public String lotteryFlag;
    public int mirrorCount;
    public String mainMirrorName;
    public String[] mirrorUrls = new String[0];
    public String[] mirrorNames = new String[0];
    public int praiseImageCount;
    public String[] praiseImageUrls = new String[0];
    public boolean hitEnabled;
    public int hitImageCount;
    public String[] hitImageUrls = new String[0];
    public int[] hitCounts = new int[0];
    public String drawFlag;
    public String prizeFlag;
    public String prizeName;
    public String prizeDesc;

    /** The screen's extras: the viewer's token JSON and the room's param JSON (liveId). */
    public void parseIntentData(JSONObject token, JSONObject param) {
        appId = token.optString("appId");
        userName = token.optString("userName");
        userKey = token.optString("userKey");
        this.token = token.optString("token");
        nickName = token.optString("nickName");
        pinMd5 = token.optString("pinMd5");
        if (param != null) {
            liveId = param.optString("liveId");
        }
    }

    private JSONObject data(JSONObject response) {
        errorMsg = "0".equals(response.optString("code")) ? "" : response.optString("msg", "error");
        JSONObject data = response.optJSONObject("data");
        return data == null ? new JSONObject() : data;
    }

    private static String[] strings(JSONArray array) {
        String[] result = new String[array == null ? 0 : array.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = array.optString(i);
        }
        return result;
    }

    public void parseLiveParams(JSONObject response) {
        JSONObject data = data(response);
        liveId = data.optString("liveId", liveId);
        streamUrl = data.optString("streamUrl");
        anchorPhotoUrl = data.optString("anchorPhotoUrl");
        chatHint = data.optString("chatHint");
        joinTip = data.optString("joinTip");
        mainMirrorName = data.optString("mainMirrorName", "主镜头");
        mirrorUrls = strings(data.optJSONArray("mirrorUrls"));
        mirrorNames = strings(data.optJSONArray("mirrorNames"));
        mirrorCount = Math.min(mirrorUrls.length, mirrorNames.length);
        praiseImageUrls = strings(data.optJSONArray("praiseImageUrls"));
        praiseImageCount = praiseImageUrls.length;
        hitEnabled = data.optBoolean("hitEnabled");
        hitImageUrls = strings(data.optJSONArray("hitImageUrls"));
        JSONArray counts = data.optJSONArray("hitCounts");
        hitCounts = new int[counts == null ? 0 : counts.length()];
        for (int i = 0; i < hitCounts.length; i++) {
            hitCounts[i] = counts.optInt(i);
        }
        hitImageCount = Math.min(hitImageUrls.length, hitCounts.length);
    }

    public void parseLiveInfo(JSONObject response) {
        JSONObject data = data(response);
        liveStatus = data.optString("liveStatus");
        title = data.optString("title");
        startTime = data.optString("startTime");
        lotteryFlag = data.optString("lotteryFlag", "0");
        replayFlag = data.optString("replayFlag", "0");
    }

    public void parseLatestPrize(JSONObject response) {
        prizeDrawId = data(response).optString("prizeDrawId");
    }

    public void parsePrizeResult(JSONObject response) {
        JSONObject data = data(response);
        drawFlag = data.optString("drawFlag");
        prizeFlag = data.optString("prizeFlag");
        prizeName = data.optString("prizeName");
        prizeDesc = data.optString("prizeDesc");
    }
}
