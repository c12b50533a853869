/*
 * Holds auto-reply constants and shared timestamps, and builds an outgoing message body for a
 * reply through the app-wide service held by AppConfig.
 */
package jd.dd.waiter.util.jss.autoreply;

import android.text.TextUtils;

import com.jd.j.a.c.d_2;

import jd.dd.waiter.AppConfig;

/**
 * <br>功能简述:自动回复
 */
public class AutoReplyUtils {

    private static String TAG = AutoReplyUtils.class.getSimpleName();

    public static final String FIRST_CONSULT_TIME = "firstConsultTime_";
    public static final String AUTO_REPLY_TIME = "autoReplyTime_";

    /**
     * These are public mutable statics that start at 0 and are shared by every class that writes
     * them.
     */
    public static long firstConsultsTime = 0L;
    public static long autoReplyTime = 0L;

    //每次回复间隔至少为1分钟
    public static final long REPLY_INTEVAL = 1 * 60 * 1000L;
    private static final String KEY_LAST_LEFT_REPLAY_TIME_PREFIX = "lastLeftReplyTime_";
    private static final String KEY_LAST_FIRST_CONSULT_REPLY_TIME_PREFIX = "lastFirstConsultReplyTime_";
    private static final String KEY_LAST_SUSPEND_REPLAY_TIME_PREFIX = "lastSuspendReplyTime_";
    /**
     * 24 × 3600 × 1000 = 86,400,000 ms.
     */
    public static final long ONE_DAY = 24 * 3600 * 1000L;

    /**
     * 生成外部消息体
     */
    public static String generateOutLine(String replyContent, String atPins) {
        // Returns null when either the content or the pins are empty, or when the service is not
        // set; otherwise it returns what service.n gives for the content, the pins and 0.
        if (TextUtils.isEmpty(replyContent) || TextUtils.isEmpty(atPins)) return null;
        d_2 service = AppConfig.getInst().service;
        if (service == null) return null;
        return service.n(replyContent, atPins, 0);
    }

}
