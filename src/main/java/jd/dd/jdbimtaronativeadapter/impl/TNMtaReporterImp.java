/*
 * Implements TaroNative's IMtaReporter. pv, click, exposure and system accept their events and do
 * nothing with them, and dragon only assembles a description string from the event name, its
 * extras and the current thread name. The Gson instance backs json2Map, a helper that converts a
 * JSONObject into a string map.
 */
package jd.dd.jdbimtaronativeadapter.impl;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jd.taronative.api.interfaces.IMtaReporter;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONObject;

import taro.report.ReportEvent;

public class TNMtaReporterImp implements IMtaReporter {
    private final Application context;
    /**
     * One Gson per reporter, reused by json2Map on each call.
     */
    private final Gson gson = new Gson();

    public TNMtaReporterImp(Application app) {
        this.context = app;
    }

    @Override
    public void pv(Object viewPropRef, String pageId, String eventId, JSONObject eventMap) {


    }

    @Override
    public void click(String a, String b, String c, String d, String e, String eventId, String referPageId, JSONObject jsonObject) {

    }

    @Override
    public void exposure(String a, String b, String c, String d, String e, String eventId, String referPageId, JSONObject jsonObject) {

    }

    /**
     * Returns null for a null object and also when Gson fails, for example on a nested object or
     * array value that cannot become a String. The exception is swallowed.
     */
    private HashMap<String, String> json2Map(JSONObject jsonObject) {
        HashMap<String, String> map = null;
        if (jsonObject == null) {
            return null;
        }
        try {
            Type type = new TypeToken<HashMap<String, String>>() {
            }.getType();
            map = gson.fromJson(jsonObject.toString(), type);
        } catch (Exception e) {
        }
        return map;
    }

    @Override
    public void system(String userPin, String sourceType, String eventId, String a, String b, String c, String d, String e, String f, HashMap<String, String> extraInfo1, HashMap<String, String> extraInfo2) {

    }

    @Override
    public void dragon(@NonNull ReportEvent reportEvent) {
        String log = "event name : "
                + reportEvent.getEventName()
                + " params is : "
                + reportEvent.extras
                + " threadName: "
                + Thread.currentThread().getName();
    }


    private static boolean isOpenDragonTracking() {
        return true;

    }
}
