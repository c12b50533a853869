package com.obdanor.protocol.packet;

import com.meltatix.protocol.http.HttpPacket;

import java.util.HashMap;
import java.util.Map;

public class FileUploadPacket extends HttpPacket {

    String url;
    String uploadName;
    /**
     * The url given here is returned as-is by getUrl, and uploadName is the name reported to the
     * uploader.
     */
    public FileUploadPacket(String method, String host, String apiSign,String url,String uploadName) {
        super(method, host, apiSign);
        this.url = url;
        this.name = "FileUploadPacket";
        this.uploadName=uploadName;
    }

    @Override
    public String getUploadName() {
        return uploadName;
    }

    @Override
    public String getUrl() {
        return url;
    }

    /**
     * Returns no extra request parameters; the upload relies only on the url and upload name.
     */
    @Override
    public Map<String, String> buildReqParams() {
        return new HashMap<>();
    }

}
