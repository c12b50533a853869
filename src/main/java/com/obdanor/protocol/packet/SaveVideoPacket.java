/*
 * Builds the JSON request body for the jm.pop.video.saveVideoInfo method. It sends a videoInfo
 * object, with the video type, user, name, size and agent video id, plus the same callerParam
 * block as the upload-URL request. The raw response text is kept in rawResult.
 */
package com.obdanor.protocol.packet;

import com.alibaba.fastjson.JSONObject;
import com.meltatix.protocol.http.HttpPacket;
import logging2.LogFacade;

public class SaveVideoPacket extends HttpPacket {

    private  String userId;
    private  int videoType;
    private String videoName;
    private String callType;
    private String agentVideoId;
    private long videoSize;
    public String  rawResult;
    /**
     * Argument order differs from GetUploadUrlPacket: callType comes first, and userId comes after
     * videoName, so callers must match this order.
     */
    public SaveVideoPacket(String method, String host, String apiSign,String callType,int videoType,String videoName,String userId,long videoSize ,String agentVideoId) {
        super(method, host, apiSign);
        this.name = "SaveVideoPacket";

        this.userId = userId;
        this.videoType=videoType;
        this.videoName=videoName;
        this.callType=callType;
        this.agentVideoId=agentVideoId;
        this.videoSize=videoSize;
    }

    @Override
    public String createRequestParams() {
        try {
            JSONObject params = new JSONObject();
            //VideoInfo
            JSONObject uploadUrlRequestJson = new JSONObject();
            uploadUrlRequestJson.put("videoType", videoType);
            uploadUrlRequestJson.put("userId", userId);

            uploadUrlRequestJson.put("videoName", videoName);
            uploadUrlRequestJson.put("videoSize", videoSize);
            uploadUrlRequestJson.put("agentVideoId", agentVideoId);

            JSONObject callerParamJson= new JSONObject();
            callerParamJson.put("srcId", 3);
            // callEnd is 1 only for callType "02" and 0 for any other value, including null.
            callerParamJson.put("callEnd", "02".equals(callType)?1:0);
            params.put("videoInfo", uploadUrlRequestJson);
            params.put("callerParam", callerParamJson);
            return params.toString();

        }catch (Exception e){
            LogFacade.debug("",e.toString());
            return  "";
        }

    }
    @Override
    public void parseResult(String result) {
       // The raw text is stored before the base parser runs, so it is kept whatever
       // super.parseResult decides.
       this.rawResult=result;
        super.parseResult(result);

    }

    @Override
    public String getMethod() {
        return "jm.pop.video.saveVideoInfo";
    }



}
