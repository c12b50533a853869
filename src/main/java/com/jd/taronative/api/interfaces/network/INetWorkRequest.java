package com.jd.taronative.api.interfaces.network;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;

/**
 * The host's network for the Taro engine (the basic config's network request): template and resource downloads
 * into a folder, a template's own requests (the network bridge's "request"), and the network type.
 */
public interface INetWorkRequest {

    void download(String url, String filePath, String fileName, DownloadCallBack downloadCallBack);

    void download(@NonNull DownloadRequest request, DownloadCallBack downloadCallBack);

    String getNetworkType();

    void request(RequestParams reqParams, ResponseCallBack responseCallBack);

    /** A download: its address, the folder and the file name it is saved under, and the batch load's settings. */
    class DownloadRequest {
        public String url;
        public String filePath;
        public String fileName;
        /** Where the template asking for it comes from (1: a batch load, which sends these settings too). */
        public int source;
        public HashMap<String, String> queryParams;
        public boolean canRetry = true;
        public long soaTimeout = -1L;
        public long cdnTimeout = -1L;
        public String strategy;

        public DownloadRequest(String url, String filePath, String fileName) {
            this.url = url;
            this.filePath = filePath;
            this.fileName = fileName;
        }
    }

    /** A download's outcome; the headers say where the file came from. Start, progress and pause are optional. */
    interface DownloadCallBack {
        void onError(ErrorResponse errorResponse, HashMap<String, String> headers);

        void onSuccess(File file, HashMap<String, String> responseHeaders);

        default void onStart() {
        }

        default void onProgress(int curBytes, int totalBytes) {
        }

        default void onPause() {
        }
    }

    /** A request's answer, as JSON or as the plain string. */
    interface ResponseCallBack {
        void onSuccess(JSONObject json);

        void onError(ErrorResponse errorResponse);

        void onSuccessWithStr(String str);
    }

    /** A failed download or request: its code, message and the answer if one came. */
    class ErrorResponse {
        public int errorCode;
        public String errorMsg;
        public Object response;

        public ErrorResponse() {
        }

        public ErrorResponse(int errorCode, String errorMsg) {
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
        }

        @NonNull
        @Override
        public String toString() {
            return "ErrorResponse{errorCode=" + errorCode + ", errorMsg='" + errorMsg + "', response=" + response + '}';
        }
    }
}
