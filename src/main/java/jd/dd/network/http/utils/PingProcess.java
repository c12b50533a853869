/*
 * Pings a host, and optionally a fixed reference host, on a worker thread and reports the results
 * once: either when the pings finish or when a timer fires after timeout, whichever comes first.
 * Both the worker and the timer call complete, which is synchronized, stops the other side, and
 * clears the listener after notifying it, so the second call reports nothing. On a timeout the
 * listener may get a PingParams with tPing or nPing still null.
 */
package jd.dd.network.http.utils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * ping
 */

public class PingProcess {

    private Thread execThread;
    private Timer checkTimer;
    private String host;
    private boolean isNeedPingNormal;
    private long timeout;
    private static final String NORMAL_IP = "www.jd.com";

    private PingParams params;

    private OnPingListener mListener;

    public PingProcess(String host, boolean isNeedPingNormal, OnPingListener listener, long timeout) {
        this.mListener = listener;
        this.host = host;
        this.timeout = timeout;
        this.isNeedPingNormal = isNeedPingNormal;
        params = new PingParams();
    }

    /**
     * Starts the worker and then the timer, whose timeout is a delay in milliseconds. After
     * complete has run the listener is gone, so calling exec again yields no callback.
     */
    public synchronized void exec() {
        execThread = new Thread() {
            @Override
            public void run() {
                // The target is pinged first; nPing is only set when isNeedPingNormal is true and
                // otherwise stays null.
                params.tPing = process(host);
                if (isNeedPingNormal) {
                    params.nPing = process(NORMAL_IP);
                }
                complete();
            }
        };

        TimerTask checkTask = new TimerTask() {
            @Override
            public void run() {
                complete();
            }
        };

        checkTimer = new Timer();
        execThread.start();
        checkTimer.schedule(checkTask, timeout);

    }

    /**
     * ping 过程
     *
     * @param host ip host
     */
    private PingEntity process(String host) {
        PingEntity entity = new PingEntity();
        entity.host = host;
        PingTools.PingResult result = PingTools.ping(host, 3);
        // A null result leaves ping and time null, but the entity still carries the host.
        if (result != null) {
            entity.ping = result.pingList;
            entity.time = result.avg_time;
        }
        return entity;
    }

    /**
     * ping 结束之后的操作
     */
    private synchronized void complete() {

        if (execThread != null) {
            // When the timer wins this asks the worker to stop; the PingParams already handed to
            // the listener may still be written by the worker afterwards.
            execThread.interrupt();
            execThread = null;
        }

        if (checkTimer != null) {
            checkTimer.cancel();
            checkTimer = null;
        }

        if (mListener != null) {
            mListener.onComplete(params);
        }

        // Clearing the listener makes the later of the two complete calls report nothing.
        mListener = null;
    }

    public interface OnPingListener {
        void onComplete(PingParams params);
    }

    /**
     * ping 域名结构体
     */
    public static class PingEntity implements Serializable {
        @SerializedName("host")
        @Expose
        public String host;

        @SerializedName("ping")
        @Expose
        public ArrayList<PingTools.PingContent> ping;

        @SerializedName("time")
        @Expose
        public String time;

    }

    public static class PingParams implements Serializable {
        // 目标ping地址
        @SerializedName("tPing")
        @Expose
        public PingEntity tPing;

        // 正常ping地址
        @SerializedName("nPing")
        @Expose
        public PingEntity nPing;

    }

}
