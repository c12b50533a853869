package com.jd.jmworkstation.logic.upload.task;

import app.upload.UploadImagePacket;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * A picture's upload to the open gateway and its answer (absent from the tree, written with what
 * its readers read): the caller's tag, and as result the picture's address on the server.
 */
public class ImageUploadResponse extends UploadImagePacket {
    public final Object tag;
    private String result;

    public ImageUploadResponse(String accessToken, String pin, String path, Object tag) {
        super(accessToken, APP_KEY, APP_SECRET, pin, path, true);
        this.tag = tag;
    }

    @Override
    public void parseResult(String json) {
        try {
            JSONObject answer = JSON.parseObject(json);
            result = answer == null ? null : answer.getString("url");
        } catch (Exception e) {
            result = null;
        }
    }

    @Override
    public String getUploadName() {
        return "file";
    }

    /** The uploaded picture's address, or null. */
    public String getResult() {
        return result;
    }
}
