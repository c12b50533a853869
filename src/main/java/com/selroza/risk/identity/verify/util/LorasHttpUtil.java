/*
 * Posts a JSON string to a URL on a shared thread pool and reports the outcome through a callback.
 * Bad input fails on the calling thread, the request runs in doInBackground, and onPostExecute
 * judges the response on the main thread. A non-empty body is a success unless it contains the
 * error marker, which gives 911; an empty or null body gives 901.
 */
package com.selroza.risk.identity.verify.util;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.selroza.risk.jdcn.common.network.FsHttpManager;
import com.selroza.risk.util.httputil.LorasHttpCallback;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LorasHttpUtil {
    /**
     * Codes passed to the callback: 901 for an empty response, 902 for a missing path or body, and
     * 911 for a body containing the error marker.
     */
    private int FAIL_NULL_RESULT = 901;
    private int FAIL_ERROR_PARAM = 902;

    private int FAIL_HTTP_EXCEPTION = 911;

    /**
     * Created eagerly, so the static pool is built when the class loads.
     */
    private static LorasHttpUtil instance = new LorasHttpUtil();
    private static Executor exec;

    private LorasHttpUtil() {

        // With an unbounded queue, the pool never grows beyond its 15 core threads, because the
        // maximum of 50 only applies when the queue rejects a task.
        exec = new ThreadPoolExecutor(15, 50,
                30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());

    }

    public static LorasHttpUtil getInstance() {
        return instance;
    }

    public void startHttpPostUsingJsonString( String result, String path, LorasHttpCallback callback) {
        startHttpPostUsingJsonString(result, path, 7000, 7000, callback);
    }

    public void startHttpPostUsingJsonString( String result, String path, int c_timeout, int s_timeout, LorasHttpCallback callback) {
        // Without a callback there is nowhere to report, so the request is skipped.
        if(callback == null){
            return;
        }
        // A null or empty path or body fails at once with 902, before any thread is used.
        if (path == null || path.length() < 1) {
            callback.onFailInCurentThread(FAIL_ERROR_PARAM, "FAIL_ERROR_PARAM");
            return;
        } else if (result == null || result.length() < 1) {
            callback.onFailInCurentThread(FAIL_ERROR_PARAM, "FAIL_ERROR_PARAM");
            return;
        }
        NetTask task = new NetTask(result, path, c_timeout, s_timeout, callback);
        // executeOnExecutor runs the task on the shared pool instead of AsyncTask's serial
        // default, so several posts can run at once.
        task.executeOnExecutor(exec);
    }

    private class NetTask extends AsyncTask<Void, Void, String> {
        private final String url;
        private final String jsonStr;
        private final int c_timeout;
        private final int s_timeout;
        private LorasHttpCallback callback;

        public NetTask(String req, String url, int c_timeout, int s_timeout, LorasHttpCallback callback) {
            this.callback = callback;
            this.url = url;
            this.jsonStr=req;
            this.c_timeout = c_timeout;
            this.s_timeout = s_timeout;

        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(Void... params) {
            String jsonStr_msg = " jsonStr : " + jsonStr;

            String result = FsHttpManager.postJsonString(url, jsonStr, false);
            // An empty result is reported here on the pool thread and again in onPostExecute, so
            // the callback receives both calls.
            if ( TextUtils.isEmpty(result)) {
                callback.onFailInNetThread(FAIL_NULL_RESULT, "FAIL_NULL_RESULT");
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null && result.length() > 0) {
                // A body containing this marker goes to the failure path with the body appended,
                // not to onSuccess.
                if (result.contains("LorasNetUtilError")) {
                    callback.onFailInCurentThread(FAIL_HTTP_EXCEPTION, "FAIL_HTTP_EXCEPTION:" + result);
                    return;
                }
                callback.onSuccess(result);
                return;
            }
            callback.onFailInCurentThread(FAIL_NULL_RESULT, "FAIL_NULL_RESULT");
        }
    }
}
