package com.jd.push;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltatix.protocol.http.HttpPacket;

/** An appeal picture sent to the gateway as a file; its answer is the picture's URL. */
public class UploadResponse extends HttpPacket {
    private String url;

    public UploadResponse() {
        this.name = "UploadResponse";
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String getMethod() {
        return "jm.illegal.appeal.image.upload";
    }

    @Override
    public String getUploadName() {
        return "file";
    }

    @Override
    public void parseResult(String json) {
        JSONObject result = JSON.parseObject(json);
        if (result != null) {
            url = result.getString("url");
        }
    }
}
