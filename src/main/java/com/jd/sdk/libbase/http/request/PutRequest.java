/*
 * Builds a PUT request whose body is one file from the files map, reporting upload progress
 * through the callback given at construction. Files are added with file(). Each one is checked to
 * be an existing regular file, typed from its path by the platform file-name map, and wrapped so
 * written byte counts reach the callback.
 */
package com.jd.sdk.libbase.http.request;

import com.jd.sdk.libbase.http.callback.HttpPostProgressCallback;
import okhttp3.MediaType;
import okhttp3.Request;
import com.jd.sdk.libbase.http.request.body.FileRequestBody;
import com.jd.sdk.libbase.http.request.body.StreamRequestBody;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.LinkedHashMap;

public class PutRequest extends BaseRequest<PutRequest> {

    /**
     * May be null, in which case progress updates are dropped.
     */
    private final HttpPostProgressCallback uploadCallback;
    /**
     * Keyed by the name given to file(); only the file's content is sent, never the key.
     */
    private final LinkedHashMap<String, File> files = new LinkedHashMap<>();

    public PutRequest(HttpPostProgressCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    /**
     * Guesses a MIME type from the URL-encoded path's extension and falls back to
     * "application/octet-stream" when none matches. UTF-8 is always supported, so the catch only
     * satisfies the checked exception.
     */
    private String getContentType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String type = null;
        try {
            type = fileNameMap.getContentTypeFor(URLEncoder.encode(path, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return type == null ? "application/octet-stream" : type;
    }

    @Override
    protected void buildBody(Request.Builder builder) {
        // Each valid file rebuilds request from the same builder, so with several files only the
        // last valid one is sent. If no file is valid, request is not set here.
        if (!files.isEmpty()) {
            for (String key : files.keySet()) {
                File file = files.get(key);
                if (file != null && file.exists() && file.isFile()) {
                    MediaType mediaType = MediaType.parse(getContentType(file.getAbsolutePath()));
                    FileRequestBody fileBody = new FileRequestBody(mediaType, file);
                    //上传带进度
                    StreamRequestBody streamRequestBody = new StreamRequestBody(fileBody, (writeBytes, totalBytes) -> {
                        if (uploadCallback != null) {
                            uploadCallback.onProgress(writeBytes, totalBytes);
                        }
                    });
                    request = builder.url(url).put(streamRequestBody).build();
                }
            }
        }
    }

    public PutRequest file(String fileName, File file) {
        files.put(fileName, file);
        return this;
    }

}
