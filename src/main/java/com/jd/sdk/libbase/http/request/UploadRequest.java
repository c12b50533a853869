/*
 * Builds a multipart form POST that carries every valid file plus all params as text fields,
 * wrapped so upload progress reaches the callback given at construction. Files come from file()
 * and are filtered to existing regular files, each typed from its path. Params come from the
 * inherited params map.
 */
package com.jd.sdk.libbase.http.request;

import com.jd.sdk.libbase.http.callback.HttpPostProgressCallback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import com.jd.sdk.libbase.http.request.body.FileRequestBody;
import com.jd.sdk.libbase.http.request.body.StreamRequestBody;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.LinkedHashMap;

public class UploadRequest extends BaseRequest<UploadRequest> {

    private final HttpPostProgressCallback uploadCallback;
    private final LinkedHashMap<String, File> files = new LinkedHashMap<>();

    public UploadRequest(HttpPostProgressCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    /**
     * Same lookup as in PutRequest: the MIME type is guessed from the URL-encoded path, and
     * "application/octet-stream" is used when nothing matches.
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
        // FORM gives the body the multipart/form-data type.
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (!files.isEmpty()) {
            for (String key : files.keySet()) {
                File file = files.get(key);
                // Files that are null, missing or directories are skipped without error.
                if (file != null && file.exists() && file.isFile()) {
                    MediaType mediaType = MediaType.parse(getContentType(file.getAbsolutePath()));
                    FileRequestBody fileBody = new FileRequestBody(mediaType, file);
                    // Every file part uses the field name "upload" and the file's own name; the
                    // key from file() is not sent, so two files produce two "upload" parts.
                    bodyBuilder.addFormDataPart("upload", file.getName(), fileBody);
                }
            }
        }
        // Text fields are added after all file parts, in insertion order.
        if (!params.isEmpty()) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                bodyBuilder.addFormDataPart(key, value);
            }
        }
        // With no valid files and no params the builder has no parts, and OkHttp's build() throws
        // IllegalStateException.
        MultipartBody multipartBody = bodyBuilder.build();
        //上传带进度
        StreamRequestBody streamRequestBody = new StreamRequestBody(multipartBody, (writeBytes, totalBytes) -> {
            // A null callback just drops progress updates; the upload itself goes ahead.
            if (uploadCallback != null) {
                uploadCallback.onProgress(writeBytes, totalBytes);
            }
        });
        request = builder.url(url).post(streamRequestBody).build();
    }

    public UploadRequest file(String fileName, File file) {
        files.put(fileName, file);
        return this;
    }

}
