/*
 * Turns a pay response into a final result by polling the payment status, with an MQTT push able
 * to cut the wait short. handle() picks the response's poll config, or a default one, and builds a
 * Query. It schedules the first poll after the config's first delay and subscribes to MQTT.
 * Whichever MQTT event comes first (disconnect, failed subscribe, or a type-1 message) forces one
 * immediate poll. Query runs each status request on its own HandlerThread and re-polls at the poll
 * frequency while the server answers "JDP_CYCLE_CHECKRESULT". It stops on "JDP_FINISH", when the
 * poll budget runs out, or on an error. It then offers the final response to the shared queue and
 * releases the thread and MQTT.
 */
package com.talrinor.payment.quanotor.net.api.async;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.mqtt.IMqtt;
import com.branorio.mqtt.MqttCallback;
import com.branorio.mqtt.impl.MqttImpl;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPAsyncQueryStatusParam;
import com.talrinor.payment.quanotor.net.bean.response.Response;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPPayResponse;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class PayResponsePreprocessor {

    private final int recordKey;
    @Nullable
    private final String businessType;
    @NonNull
    private final Response<LocalPayResponse, CPPayResponse, ControlInfo> response;
    /**
     * Receives the final response through offer() in Query.onFinish. The caller is expected to
     * read it from here.
     */
    private final BlockingQueue<Response<LocalPayResponse, CPPayResponse, ControlInfo>> result;
    private final long payTime;

    /**
     * Shared with Query, which releases it when polling ends. The callbacks below also release it
     * themselves before forcing a query.
     */
    private final IMqtt mqtt = new MqttImpl();

    public PayResponsePreprocessor(int recordKey, @Nullable String businessType, @NonNull Response<LocalPayResponse, CPPayResponse, ControlInfo> response, BlockingQueue<Response<LocalPayResponse, CPPayResponse, ControlInfo>> result, long payTime) {
        this.recordKey = recordKey;
        this.businessType = businessType;
        this.response = response;
        this.result = result;
        this.payTime = payTime;
    }

    private void startMqtt(@NonNull String url, @NonNull String clientId, @Nullable String username, @Nullable String password, int qos, final Query query) {

        mqtt.startMqtt(url, clientId, username, password, qos, new MqttCallback() {

            // Starts true and can be switched off only once by compareAndSet. Together the three
            // callbacks therefore force at most one query.
            private final AtomicBoolean needQuery = new AtomicBoolean(true);

            @Override
            public void onDisconnect(@Nullable final Throwable cause) {
                if (needQuery.compareAndSet(true, false)) {
                    query.query();
                }
            }

            @Override
            public void onMessageArrived(@NonNull final String topic, @Nullable final byte[] message) {
                // Decoded with the platform default charset.
                final String content = message == null ? null : new String(message);
                BuryManager.getEllaRia().i("PAY_RESPONSE_PREPROCESSOR_START_MQTT_ON_MESSAGE_ARRIVED_I", "PayResponsePreprocessor startMqtt onMessageArrived 73 topic=" + topic + " content=" + content + " ");
                if (!TextUtils.isEmpty(content)) {
                    final MqttMessage mqttMessage = new MqttMessage(content);
                    // A type-1 push forces a query carrying the push time. A non-zero push time
                    // also resets the retry budget inside Query.query(long).
                    if (mqttMessage.needQuery()) {
                        if (needQuery.compareAndSet(true, false)) {
                            mqtt.release();
                            query.query(mqttMessage.getPushTime());
                        }
                    } else {
                        BuryManager.getEllaRia().e("PAY_RESPONSE_PREPROCESSOR_START_MQTT_ON_MESSAGE_ARRIVED_E", "PayResponsePreprocessor startMqtt onMessageArrived 91 topic=" + topic + " type=" + mqttMessage.getType() + " ");
                    }
                } else {
                    BuryManager.getEllaRia().e("PAY_RESPONSE_PREPROCESSOR_START_MQTT_ON_MESSAGE_ARRIVED_E", "PayResponsePreprocessor startMqtt onMessageArrived 101 content is empty");
                }
            }

            @Override
            public void onSubscribeFailed(@Nullable final Throwable cause) {
                // A failed subscription forces an immediate poll with push timestamp 0L, so the
                // retry count is not reset.
                if (needQuery.compareAndSet(true, false)) {
                    mqtt.release();
                    query.query();
                }
            }
        });
    }

    public void handle() {

        CPPayResponse.PayResultPollConfig pollConfigInfo = response.getResultData().getPollConfigInfo();

        // Without a server poll config, polling uses the default config and the event
        // "PAY_QUERY_NORMAL" is recorded. MQTT is still started with the default config's values.
        if (pollConfigInfo == null) {
            BuryManager.getEllaRia().onEvent("PAY_QUERY_NORMAL");
            pollConfigInfo = CPPayResponse.PayResultPollConfig.createDefault();
        } else {
            BuryManager.getEllaRia().onEvent("PAY_QUERY_MQTT");
        }

        final Query query = new Query(recordKey, businessType, payTime, response, pollConfigInfo, result, mqtt);

        // The first poll is scheduled before MQTT is started. Polling therefore goes on even if
        // MQTT never delivers anything.
        query.queryDelayed(pollConfigInfo.getPollFirst());
        startMqtt(pollConfigInfo.getMoUri(), pollConfigInfo.getMoId(), pollConfigInfo.getMoName(), pollConfigInfo.getMoKey(), pollConfigInfo.getMoTimeout(), query);
    }

    /**
     * Owns the polling loop. Every QueryAction runs on the "payQuery" thread, while query(long)
     * may be called from MQTT callback threads. handlerLock serialises the removal and posting of
     * QUERY messages.
     */
    private final static class Query {

        private static final int QUERY = 1;

        private final IMqtt mqtt;
        private final int recordKey;
        private final long payTime;
        private final String businessType;
        @NonNull
        private Response<LocalPayResponse, CPPayResponse, ControlInfo> response;
        private final CPPayResponse.PayResultPollConfig config;
        private final BlockingQueue<Response<LocalPayResponse, CPPayResponse, ControlInfo>> result;
        /**
         * Written by the MQTT-triggered query(long) and read on the query thread, hence volatile.
         */
        private volatile long momqSendTimestamp;
        private Handler queryHandler;
        /**
         * Started on first use in getHandler(). Once quitQuery() quits its looper, messages sent
         * to it are no longer run.
         */
        private final HandlerThread queryThread = new HandlerThread("payQuery");
        private final Handler uiHandler = new Handler(Looper.getMainLooper());
        private final Object handlerLock = new Object();
        /**
         * Incremented once per QueryAction run and compared against the config's poll total. It is
         * reset to 0 when a push with a non-zero timestamp arrives.
         */
        private final AtomicInteger retryCount = new AtomicInteger();

        /**
         * Creates the thread and handler lazily under double-checked locking. If starting the
         * thread throws OutOfMemoryError, it logs the error and returns null, and callers treat
         * null as failure.
         */
        @Nullable
        private Handler getHandler() {
            if (queryHandler == null) {
                synchronized (handlerLock) {
                    if (queryHandler == null) {
                        try {
                            queryThread.start();
                            queryHandler = new Handler(queryThread.getLooper()) {
                                @Override
                                public void handleMessage(@NonNull final Message msg) {
                                    // Runs only QUERY messages whose payload is a Runnable.
                                    // Anything else is ignored.
                                    switch (msg.what) {
                                        case QUERY:
                                            if (msg.obj instanceof Runnable) {
                                                ((Runnable) msg.obj).run();
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            };
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                            BuryManager.getEllaRia().onException("PayResponsePreprocessor_Query_getHandler_ERROR", "Query getHandler 247 ", e);
                        }
                    }
                }
            }
            return queryHandler;
        }

        private void onFailure() {
            onFinish(Response.createQueryPayErrorResponse());
        }

        /**
         * offer() does not block. The thread's looper is then quit and MQTT released, which drops
         * any poll still pending.
         */
        private void onFinish(@NonNull final Response<LocalPayResponse, CPPayResponse, ControlInfo> response) {
            result.offer(response);
            quitQuery();
        }

        private void postDelayed(@Nullable final Handler handler, final long delayMillis) {
            if (handler != null) {
                // Each message carries a fresh QueryAction, which reads the current response,
                // timestamp and retry count when it runs.
                handler.sendMessageDelayed(handler.obtainMessage(QUERY, new QueryAction()), delayMillis);
            } else {
                onFailure();
            }
        }

        private void quitQuery() {
            final Handler queryHandler = this.queryHandler;
            if (queryHandler != null) {
                queryHandler.getLooper().quit();
            }
            mqtt.release();
        }

        /**
         * Schedules the next poll after the poll frequency. If a QUERY is already pending, for
         * example one just forced by MQTT, it adds nothing, so two polls are never queued at once.
         */
        private void retry(@NonNull final Response<LocalPayResponse, CPPayResponse, ControlInfo> response) {
            this.response = response;
            final Handler handler = getHandler();
            synchronized (handlerLock) {
                if (handler != null) {
                    if (handler.hasMessages(QUERY)) {
                        return;
                    }
                    handler.removeMessages(QUERY);
                }
                postDelayed(handler, config.getPollFrequency());
            }
        }

        void query() {
            query(0L);
        }

        /**
         * If the handler cannot be created now, it waits the same delay on the main looper and
         * tries once more. If it still fails, postDelayed reports failure.
         */
        void queryDelayed(final long delayMillis) {
            final Handler handler = getHandler();
            if (handler != null) {
                postDelayed(handler, delayMillis);
            } else {
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        postDelayed(getHandler(), 0L);
                    }
                }, delayMillis);
            }
        }

        private Query(final int recordKey, final String businessType, final long payTime, @NonNull final Response<LocalPayResponse, CPPayResponse, ControlInfo> response, @NonNull final CPPayResponse.PayResultPollConfig config, final BlockingQueue<Response<LocalPayResponse, CPPayResponse, ControlInfo>> result, final IMqtt mqtt) {
            this.recordKey = recordKey;
            this.businessType = businessType;
            this.payTime = payTime;
            this.response = response;
            this.config = config;
            this.result = result;
            this.mqtt = mqtt;
        }

        /**
         * Drops any scheduled poll and posts one to run immediately. For example, with a poll
         * total of 5, after three polls a push with timestamp 500 resets the count to 0. The next
         * run then sends attempt 1 and gets a fresh budget.
         */
        void query(final long momqSendTimestamp) {

            final Handler handler = getHandler();

            if (handler != null) {
                synchronized (handlerLock) {
                    handler.removeMessages(QUERY);
                    this.momqSendTimestamp = momqSendTimestamp;
                    if (momqSendTimestamp != 0L) {
                        retryCount.set(0);
                    }
                    postDelayed(handler, 0L);
                }
            } else {
                onFailure();
            }
        }

        private final class QueryAction implements Runnable {

            @Override
            public void run() {
                final CPPayResponse resultData = response.getResultData();
                // The check-result parameter is null when the current response carries no result
                // data.
                final String checkResultParam = resultData == null ? null : resultData.getCheckResultParam();
                final CPAsyncQueryStatusParam param = new CPAsyncQueryStatusParam(recordKey);
                param.setCheckResultParam(checkResultParam);
                param.setBusinessType(businessType);
                // Sends the config timestamp, the push timestamp (0 unless MQTT supplied one), the
                // attempt number after incrementing, the current time, and the milliseconds
                // elapsed since payTime.
                param.setPollQueryInfo(new CPAsyncQueryStatusParam.PollQueryInfo(config.getTimestamp(), momqSendTimestamp, retryCount.incrementAndGet(), System.currentTimeMillis(), System.currentTimeMillis() - payTime));
                Response<LocalPayResponse, CPPayResponse, ControlInfo> response = null;
                try {
                    // Any Throwable leaves response null, which ends in onFailure() below.
                    response = NetHelper.asyncQueryStatus(recordKey, param);
                } catch (Throwable e) {
                    e.printStackTrace();
                    BuryManager.getEllaRia().onException("PAY_RESPONSE_PREPROCESSOR_QUERY_QUERY_ACTION_RUN_EX", "PayResponsePreprocessor Query QueryAction run 278 ", e);
                }

                if (response != null) {
                    final CPPayResponse cpPayResponse = response.getResultData();
                    if (cpPayResponse != null) {
                        if ("JDP_FINISH".equals(cpPayResponse.getNextStep())) {
                            onFinish(response);
                            return;
                        } else if ("JDP_CYCLE_CHECKRESULT".equals(cpPayResponse.getNextStep())) {
                            // The count already includes this run. With a poll total of 3, runs 1
                            // and 2 retry, and run 3 finds 3 < 3 false and fails.
                            if (retryCount.get() < config.getPollTotal()) {
                                retry(response);
                            } else {
                                BuryManager.getEllaRia().e("PAY_RESPONSE_PREPROCESSOR_QUERY_QUERY_ACTION_RUN_E", "PayResponsePreprocessor Query QueryAction run 293 轮询超限");
                                onFailure();
                            }
                            return;
                        }
                    }
                    // Any other next step, or missing result data, still finishes with the server
                    // response if it has a message or control info. Otherwise it is treated as a
                    // failure.
                    if (!TextUtils.isEmpty(response.getResultMsg()) || response.getResultCtrl() != null) {
                        onFinish(response);
                        return;
                    }
                }
                onFailure();
            }
        }
    }


}
