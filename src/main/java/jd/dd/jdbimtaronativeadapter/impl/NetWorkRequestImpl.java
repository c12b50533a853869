/*
 * Adapts the TaroNative network interface onto HttpRequestProxy and the DownloadManager queue.
 * download resolves the target folder against the module's base download path and queues a task by
 * path. It then turns the listener's cancel, complete, exception and failure events into
 * DownloadCallBack success or error calls. request sends a POST or a GET depending on the method
 * and parses the reply body as a JSON object. A parse error or transport failure becomes an
 * ErrorResponse with code -1.
 */
package jd.dd.jdbimtaronativeadapter.impl;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.sdk.libbase.http.callback.HttpStringCallback;
import com.jd.sdk.libbase.http.proxy.HttpRequestProxy;
import com.jd.sdk.libbase.http.request.HttpRequestParam;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.taronative.api.interfaces.network.INetWorkRequest;
import com.jd.taronative.api.interfaces.network.RequestParams;

import java.io.File;
import java.util.HashMap;

import jd.dd.jdbimtaronativeadapter.JdimTNModule;
import jd.dd.jdbimtaronativeadapter.download.DownloadManager;
import jd.dd.jdbimtaronativeadapter.download.SimpleDownloadListener;

import org.json.JSONObject;

public class NetWorkRequestImpl implements INetWorkRequest {
    private static final String TAG="TN_NETWORK";

    

    public NetWorkRequestImpl(){

    }

    @Override
    public void download(String url, String filePath, String fileName, DownloadCallBack downloadCallBack) {
        download(new DownloadRequest(url,filePath,fileName),downloadCallBack);
    }

    @Override
    public void download(@NonNull DownloadRequest request, DownloadCallBack downloadCallBack) {
        String url = request.url;
        String filePath = request.filePath;
        String fileName = request.fileName;
        String baseDownLoadPath = JdimTNModule.getTnDownloadBasePath();
        if ((!TextUtils.isEmpty(baseDownLoadPath)) && (!TextUtils.isEmpty(filePath))) {
            String fileSeparator=File.separator;
            if (!filePath.startsWith(fileSeparator)) {
                if(!baseDownLoadPath.endsWith(fileSeparator)) {
                    baseDownLoadPath = baseDownLoadPath + fileSeparator;
                }
                if(filePath.startsWith(fileSeparator)) filePath=filePath.substring(1);
                filePath = baseDownLoadPath + filePath;
            }
        }
        // the download queue joins folder and file name as they are
        if (!TextUtils.isEmpty(filePath) && !filePath.endsWith(File.separator)) filePath = filePath + File.separator;
        LogUtils2.info(TAG, "download:" + url + "  " + filePath + "  " + fileName);
        // With no caller callback, sourceCallBack is null and every listener event below only
        // logs.
        DownloadCallBack sourceCallBack = downloadCallBack != null ? new TNDownloadCallback(downloadCallBack) : null;

        // The URL string is passed for two arguments. The task is queued under
        // JdimTNModule.DOWNLOAD_TYPE with an empty Bundle as its attachment.
        DownloadManager.getInstance().addTaskByPath(JdimTNModule.DOWNLOAD_TYPE, url, url, filePath, fileName,
                new SimpleDownloadListener() {
                    @Override
                    public void onCancel(Object o, String s, Bundle bundle) {
                        super.onCancel(o, s, bundle);
                        LogUtils2.warn(TAG, "download onCancel. " + o + "  " + s);
                        if (sourceCallBack != null) {
                            // A cancel reaches the caller as an error with code 1000 and the
                            // message "cancel".
                            sourceCallBack.onError(new ErrorResponse(1000, "cancel"), null);
                        }
                    }

                    @Override
                    public void onComplete(Object o, String s, String s1, Bundle bundle) {
                        super.onComplete(o, s, s1, bundle);
                        LogUtils2.info(TAG, "download onComplete. " + o + "  " + s + "  " + s1);
                        if (sourceCallBack != null) {
                            // s1 is the path of the finished file. No response headers are
                            // available, so an empty map is passed.
                            sourceCallBack.onSuccess(new File(s1), new HashMap<>());
                        }
                    }

                    @Override
                    public void onException(Object o, String s, Exception e, Bundle bundle) {
                        super.onException(o, s, e, bundle);
                        LogUtils2.error(TAG, "download onException. " + o + "  " + s + "  " + e.getMessage());
                        if (sourceCallBack != null) {
                            // Exceptions reach the caller as code -1 with the exception's message.
                            sourceCallBack.onError(new ErrorResponse(-1, e.getMessage()), null);
                        }
                    }

                    @Override
                    public void onFailure(Object o, String s, int i, String s1, Bundle bundle) {
                        super.onFailure(o, s, i, s1, bundle);
                        LogUtils2.error(TAG, "download onFailure. " + o + "  " + s + "  " + i + "  " + s1);
                        if (sourceCallBack != null) {
                            // The failure code and message pass through unchanged.
                            // StreamDownloadTask sends -1 and an "exception: ..." message here.
                            sourceCallBack.onError(new ErrorResponse(i, s1), null);
                        }
                    }
                }, new Bundle());
    }
    
    @Override
    public String getNetworkType() {
        // No network detection is done, so callers always get the empty string.
        return "";
    }
    

    @Override
    public void request(RequestParams reqParams, ResponseCallBack responseCallBack) {
        LogUtils2.info(TAG, "request:" + reqParams.getUrl());
        // A request with no method is reported to the caller as an error.
        if (TextUtils.isEmpty(reqParams.getMethod())) {
            ErrorResponse errorResponse = new ErrorResponse();
            errorResponse.errorCode = -1;
            errorResponse.errorMsg = "method is empty";
            responseCallBack.onError(errorResponse);
            return;
        }
        if (TextUtils.equals("POST", reqParams.getMethod().toUpperCase())) {
            HttpRequestParam paramsObj = new HttpRequestParam();
            paramsObj.setFuncId(reqParams.getFunctionId());
            paramsObj.setUrl(reqParams.getUrl());
            HttpRequestProxy.getInstance().requestPost(paramsObj, new HttpStringCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        // A body that is not a JSON object is reported to the caller as an error.
                        responseCallBack.onSuccess(new JSONObject(response));
                    } catch (Exception e) {
                        ErrorResponse errorResponse = new ErrorResponse();
                        errorResponse.errorCode = -1;
                        errorResponse.errorMsg = e.getMessage();
                        responseCallBack.onError(errorResponse);
                    }

                }

                @Override
                public void onFail(Exception e) {
                    // Transport failures reach the caller as code -1 with the exception's message.
                    ErrorResponse errorResponse = new ErrorResponse();
                    errorResponse.errorCode = -1;
                    errorResponse.errorMsg = e.getMessage();
                    responseCallBack.onError(errorResponse);
                }
            });

        } else {
            HttpRequestParam paramsObj = new HttpRequestParam();
            paramsObj.setFuncId(reqParams.getFunctionId());
            paramsObj.setUrl(reqParams.getUrl());
            HttpRequestProxy.getInstance().requestGet(paramsObj, new HttpStringCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        // Same as the POST branch: a body that is not a JSON object becomes an
                        // error with code -1.
                        responseCallBack.onSuccess(new JSONObject(response));
                    } catch (Exception e) {
                        ErrorResponse errorResponse = new ErrorResponse();
                        errorResponse.errorCode = -1;
                        errorResponse.errorMsg = e.getMessage();
                        responseCallBack.onError(errorResponse);
                    }

                }

                @Override
                public void onFail(Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse();
                    errorResponse.errorCode = -1;
                    errorResponse.errorMsg = e.getMessage();
                    responseCallBack.onError(errorResponse);
                }
            });
        }

    }

}
