package jd.dd.utils;

import android.app.Application;

import java.util.LinkedHashMap;
import java.util.Map;

import jd.dd.waiter.util.StaticUtil;

/**
 * Counts the long connection's heartbeats and its failures by server address (broken connections
 * and failed sign-ins) since the last successful sign-in; that sign-in reports the counts as one
 * statistics event and starts them again.
 */
public class HeartBeatStatics {
    public static final String EVENT_ID = "DongdongChat_Tcp_HeartBeat";

    private static final HeartBeatStatics INSTANCE = new HeartBeatStatics();

    private Application mApplication;
    private int mBeats;
    private final Map<String, Integer> mFails = new LinkedHashMap<>();
    private final Map<String, Integer> mLoginFails = new LinkedHashMap<>();

    public static HeartBeatStatics getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application) {
        mApplication = application;
    }

    public synchronized void beat() {
        mBeats++;
    }

    public synchronized void recordFail(String host) {
        mFails.merge(String.valueOf(host), 1, Integer::sum);
    }

    public synchronized void recordLoginFail(String host) {
        mLoginFails.merge(String.valueOf(host), 1, Integer::sum);
    }

    public synchronized void reportSuccess() {
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("beats", mBeats);
        report.put("fails", new LinkedHashMap<>(mFails));
        report.put("loginFails", new LinkedHashMap<>(mLoginFails));
        StaticUtil.onEvent(mApplication, EVENT_ID, BaseGson.instance().gson().toJson(report));
        mBeats = 0;
        mFails.clear();
        mLoginFails.clear();
    }
}
