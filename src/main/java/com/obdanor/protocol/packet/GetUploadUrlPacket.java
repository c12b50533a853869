/*
 * Builds the JSON request body for the jm.pop.video.getUploadVideo method from the user, video
 * type, file name, file size, pin and call type given at construction. The body has two parts,
 * uploadUrlRequest and callerParam. parseResult stores the parsed JSON response, which callers
 * read through getResult after the request completes.
 */
package com.obdanor.protocol.packet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltatix.protocol.http.HttpPacket;
import logging2.LogFacade;

public class GetUploadUrlPacket extends HttpPacket {

    private  String userId;
    private  int videoType;
    private String fileName;
    private  String  pin;
    private String callType;
    private long fileSize;
    private JSONObject result;
    public GetUploadUrlPacket(String method, String host, String apiSign,String userId,int videoType,String fileName,String pin,String callType,long fileSize) {
        super(method, host, apiSign);
        this.userId = userId;
        this.videoType=videoType;
        this.fileName=fileName;
        this.pin=pin;
        this.callType=callType;
        this.fileSize=fileSize;
        this.name = "GetUploadUrlPacket";

    }

    public JSONObject getResult() {
        return result;
    }

    @Override
    public String createRequestParams() {

        try {
            JSONObject params = new JSONObject();
            //UploadUrlRequest
            JSONObject uploadUrlRequestJson = new JSONObject();
            uploadUrlRequestJson.put("videoType", videoType);
            uploadUrlRequestJson.put("userId", userId);
            uploadUrlRequestJson.put("fileName", fileName);
            uploadUrlRequestJson.put("fileSize", fileSize);
            uploadUrlRequestJson.put("pin", pin);
            //CallerParam
            JSONObject callerParamJson= new JSONObject();
            // srcId is always the constant 3 in this body.
            callerParamJson.put("srcId", 3);
            // callEnd is 1 only when callType is exactly "02", and 0 otherwise, for example 0 for
            // "01" or null. The literal on the left keeps a null callType from throwing.
            callerParamJson.put("callEnd", "02".equals(callType)?1:0);


            params.put("uploadUrlRequest", uploadUrlRequestJson);
            params.put("callerParam", callerParamJson);

            return params.toString();

        }catch (Exception e){
            // Any failure while building the body is logged, and an empty string is returned as
            // the body.
            LogFacade.debug("",e.toString());
            return  "";
        }

    }

    @Override
    public void parseResult(String result) {
        // success starts as false, so a null response or a failed parse leaves it false.
        success = false;
        if (result != null) {
            try {
                JSONObject jsonObject = JSON.parseObject(result);
                success = true;
                // The result is replaced only after a successful parse; on failure it keeps
                // whatever value it held before.
                this.result = jsonObject;
            } catch (Exception e) {
                success = false;
                e.printStackTrace();
            }
        }

    }

    @Override
    public String getMethod() {
        return "jm.pop.video.getUploadVideo";
    }

}
