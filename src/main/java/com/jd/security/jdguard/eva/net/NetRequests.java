/*
 * Sends JSON payloads to a server in the background, wrapping each one in one of four request
 * types and running it on the shared scheduled executor. Each send method builds a request from
 * the payload, a delay in seconds and a listener, then hands it to execute. The task that execute
 * queues builds the body, sends it, and resends once after three seconds if the request allows
 * retries. It then rejects an empty reply and lets the request swap the reply through prepareRetry
 * when shouldRetry asks for it. Only then does it pass the reply to handleResponse, and every
 * failing step reports to the listener's onFailed and ends the task.
 */
package com.jd.security.jdguard.eva.net;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.jd.security.jdguard.core.AppContextProvider;
import com.jd.security.jdguard.eva.net.module.BaseRequest2;
import com.jd.security.jdguard.eva.net.module.ConfigRequest;
import com.jd.security.jdguard.eva.net.module.CreateRequest;
import com.jd.security.jdguard.eva.net.module.ReportRequest;
import com.jd.security.jdguard.eva.net.module.RequestParams2;
import com.jd.security.jdguard.eva.net.module.UpdateRequest;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class NetRequests {
    /**
     * Turns a parameter object into a request body string; any Throwable may be thrown.
     */
    public interface BodyBuilder {
        String buildBody(JSONObject params) throws Throwable;
    }

    /**
     * Callbacks for one request; within execute only onFailed is called directly, and only when
     * the params carry a listener.
     */
    public interface ResultListener {
        void onStart();

        void onFailed(String msg);

        void onSuccess(JSONObject result);
    }

    /**
     * Passes false as ConfigRequest's second argument, where sendWithParams passes true to
     * ReportRequest.
     */
    public static void sendNoRetry(JSONObject params, long delay, ResultListener listener) {
        if (null == params) {
            listener.onFailed("[Netty] data is empty");
        }
        BaseRequest2 request = new ConfigRequest(params, false, delay, listener);
        execute(request);
    }

    /**
     * CreateRequest takes no boolean flag, unlike the config and report requests.
     */
    public static void sendBasic(JSONObject params, long delay, ResultListener listener) {
        if (null == params) {
            listener.onFailed("[Netty] data is empty");
        }
        BaseRequest2 request = new CreateRequest(params, delay, listener);
        execute(request);
    }

    /**
     * Builds the task first, then reads the executor and the params' delay to decide when it runs.
     */
    public static void execute(@NonNull final BaseRequest2 request) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                RequestParams2 params = request.getParams();
                // Null params end the task silently, with no listener callback.
                if (null == params) {
                    return;
                }
                String requestBody = null;
                try {
                    // If building the body throws, the listener is told and the task ends.
                    requestBody = params.buildBody();
                } catch (Throwable ignore) {
                    if (null != params.listener) {
                        params.listener.onFailed(String.format("[Netty] request[%s] abort:build Request body failed", request.getClass().getSimpleName()));
                    }
                    return;
                }
                try {
                    // The server reply overwrites requestBody only on success; if sendRequest
                    // throws, requestBody still holds the built body, so the retry below resends
                    // the same body.
                    requestBody = request.sendRequest(requestBody);
                } catch (Throwable ignore) {
                    // Only one retry is made, after a 3000 ms sleep that holds the executor
                    // thread; a second failure goes to onFailed with the new exception's message.
                    if (!params.retry) {
                        if (null != params.listener) {
                            params.listener.onFailed("[Netty] request failed:" + ignore.getMessage());
                        }
                        return;
                    }
                    try {
                        Thread.sleep(3 * 1000);
                        requestBody = request.sendRequest(requestBody);
                    } catch (Throwable ignore1) {
                        if (null != params.listener) {
                            params.listener.onFailed("[Netty] retry failed:" + ignore1.getMessage());
                        }
                        return;
                    }
                }
                // TextUtils.isEmpty treats both null and "" as empty, so either counts as a failed
                // request.
                if (TextUtils.isEmpty(requestBody)) {
                    if (null != params.listener) {
                        params.listener.onFailed("[Netty] request failed:got empty response.");
                    }
                    return;
                }
                // On a server-side retry signal the reply is replaced by prepareRetry's result; if
                // that throws, the listener is told and the task ends.
                if (request.shouldRetry(requestBody)) {
                    try {
                        requestBody = request.prepareRetry();
                    } catch (Throwable e) {
                        if (null != params.listener) {
                            params.listener.onFailed("[Netty] server error retry failed:" + e.getMessage());
                        }
                        return;
                    }
                }
                request.handleResponse(requestBody);
            }
        };
        ScheduledExecutorService service = AppContextProvider.getExecutor();
        // A request with null params is never queued, so no callback fires.
        if (null == request.getParams()) {
            return;
        }
        // A delay of 0 runs the task as soon as a thread is free; any other value is taken as
        // seconds, so a delay of 5 runs it about five seconds later.
        if (request.getParams().delay == 0) {
            service.submit(task);
        } else {
            service.schedule(task, request.getParams().delay, TimeUnit.SECONDS);
        }
    }

    /**
     * The optional key/value pairs are attached through withExtraKeys, and the request it returns
     * is the one executed.
     */
    public static void sendWithParams(JSONObject params, long delay, ResultListener listener, Pair<String, Object>... paramsPairs) {
        if (null == params) {
            listener.onFailed("[Netty] data is empty");
        }
        ReportRequest request = new ReportRequest(params, true, delay, listener);
        execute(request.withExtraKeys(paramsPairs));
    }

    /**
     * Sends the incremental payload as an UpdateRequest, which, like CreateRequest, takes no
     * boolean flag.
     */
    public static void sendSimple(JSONObject incrParams, long delay, ResultListener listener) {
        if (null == incrParams) {
            listener.onFailed("[Netty] data is empty");
        }
        BaseRequest2 request = new UpdateRequest(incrParams, delay, listener);
        execute(request);
    }
}
