/*
 * Watches activity creation and, for each configured rule whose page equals the new activity's
 * class, sends one event built from intent extras and optional extra fields. updateRules parses a
 * JSON array into a map keyed by page and swaps it in whole. registerAsync hooks this singleton
 * into the application's lifecycle callbacks once an Application exists. On creation,
 * scheduleReport filters by intent extras and reads values on the calling thread, then hands
 * sendEvent to TaskExecutor. The callback and reporting steps catch Throwable and only log it, so
 * bad rules or intents do not propagate out of onActivityCreated.
 */
package com.jd.stat.security;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.stat.common.utils.CollectionUtils2;
import com.jd.stat.common.utils.JLogUtils;
import com.jd.stat.common.utils.JsonUtils2;
import com.jd.stat.common.utils.SecurityUtil;
import com.jd.stat.network.TaskExecutor;
import com.jd.stat.security.jma.JmaReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

// Reports configured events when a matching activity is created
public class ActivityMonitor implements Application.ActivityLifecycleCallbacks {
    private static final ActivityMonitor instance = new ActivityMonitor();
    /**
     * Maps a page's canonical class name to its rules. updateRules replaces the map as a whole and
     * never changes it afterwards, so the lifecycle thread sees either the old map or the new one.
     */
    private volatile Map<String, List<PageRule>> rules = new HashMap<String, List<PageRule>>();
    /**
     * Set only after registration succeeds, so a missing Application leaves it false and a later
     * registerAsync tries again.
     */
    private volatile boolean registered = false;

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        try {
            if (!SecurityConfig.getInstance().isEnabled()) {
                return;
            }
            // Must equal a rule's "page" string exactly. Anonymous or local activity classes give
            // null here, which finds no rules.
            String pageName = activity.getClass().getCanonicalName();
            List<PageRule> rs = rules.get(pageName);
            if(rs == null || rs.isEmpty()) {
                return;
            }
            // While the SDK is enabled, events also need the actEventOpen flag; when it is
            // disabled, this gate is skipped and the rules alone decide.
            if(ExtConfig.isSdkEnabled() && !ExtConfig.isActEventOpen()) {
                return;
            }
            // Taken once, so every rule fired by the same creation reports the same start time.
            long ts = System.currentTimeMillis();
            for(PageRule r : rs) {
                scheduleReport(r, activity, ts);
            }
        } catch (Throwable e) {
            JLogUtils.logTaggedThrowableVerbose("JDMob.Security.AtMon", e);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    public static ActivityMonitor getInstance() {
        return instance;
    }

    private Bundle extractExtras(Intent intent) {
        if (null == intent) {
            return null;
        }
        Bundle bundle = null;
        try {
            bundle = intent.getExtras();
        } catch (Throwable e) {
            JLogUtils.logTaggedThrowableVerbose("JDMob.Security.AtMon", e);
        }
        return bundle;
    }

    /**
     * The filter, extras and referrer are read here on the lifecycle thread; only JSON building
     * and reporting move to TaskExecutor, and a rule failing its filter schedules nothing.
     */
    private void scheduleReport(final PageRule rule, final Activity activity, final long ts) {
        try {
            if(!matchIntentParams(rule, activity)) {
                return;
            }
            final HashMap<String, String> params = collectParams(rule, activity);
            final String referer = rule.params.contains("jdjma_refer") ? JmaReporter.getReferrer(activity) : "";
            TaskExecutor.getInstance().execute(() -> {
                doReport(rule, activity, params, referer, ts);
            });
        } catch (Throwable e) {
            JLogUtils.logTaggedThrowableVerbose("JDMob.Security.AtMon", e);
        }
    }

    private void doReport(PageRule rule, Activity activity, HashMap params, String referer, long ts) {
        sendEvent(rule, activity, params, referer, ts);
    }

    /**
     * Treats the filter as flat key/value pairs compared as strings with the intent's extras, and
     * all pairs must match. An empty filter passes any activity; a non-empty one fails without an
     * intent or extras. Since null becomes "null", a trailing key without a value requires that
     * extra to be absent: filter ["from","push","id"] matches extras {from="push"} but not
     * {from="push", id=5}.
     */
    private boolean matchIntentParams(PageRule rule, Activity activity) {
        try {
            if(rule.filter == null || rule.filter.length == 0) {
                return true;
            }
            Intent intent = activity.getIntent();
            if(null == intent) {
                return false;
            }
            Bundle extras = intent.getExtras();
            if(null == extras) {
                return false;
            }
            for(int i = 0; i < rule.filter.length; i += 2) {
                String key = rule.filter[i];
                String expectValue = (rule.filter.length > i + 1) ? rule.filter[i + 1] : null;
                String realValue = String.valueOf(extras.get(key));
                if(!String.valueOf(expectValue).equals(realValue)) {
                    return false;
                }
            }
        } catch(Throwable e) {
            JLogUtils.logTaggedThrowableVerbose("JDMob.Security.AtMon", e);
            return false;
        }
        return true;
    }

    /**
     * Builds the key-to-string map sent with the event. A rule without intent_params (null)
     * collects nothing, and an empty list copies up to 20 extras in the bundle's key order.
     * Otherwise only the listed keys are read: an absent key becomes "null" and a key whose read
     * throws becomes "c".
     */
    @NonNull
    private HashMap<String, String> collectParams(PageRule rule, Activity activity) {
        final HashMap<String, String> params = new HashMap<String, String>();
        final Intent intent = activity.getIntent();
        final Bundle bundle = extractExtras(intent);
        // collect intent params
        if((null != bundle) && (null != rule.intentParams)) {
            if (rule.intentParams.isEmpty()) {
                int i = 0;
                for (String key : bundle.keySet()) {
                    i++;
                    try {
                        Object value = bundle.get(key);
                        params.put(key, String.valueOf(value));
                        // filter out too many keys, max to 20
                        if (i >= 20) {
                            break;
                        }
                    } catch (Throwable e) {
                        JLogUtils.logTaggedThrowableVerbose("JDMob.Security.AtMon", e);
                    }
                }
            } else {
                for (String key : rule.intentParams) {
                    try {
                        Object value = bundle.get(key);
                        params.put(key, String.valueOf(value));
                    } catch (Throwable e) {
                        params.put(key, "c");
                    }
                }
            }
        }
        return params;
    }

    /**
     * Extras go in first, so the jdjma_refer, jdjma_source and jdjma_ActivityStartTime fields
     * named in rule.params overwrite an extra of the same name; the start time is sent as epoch
     * milliseconds in decimal.
     */
    private void sendEvent(PageRule rule, Activity activity, HashMap<String, String> params, String referrer, long ts) {
        try {
            JSONObject data = new JSONObject();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                data.put(entry.getKey(), entry.getValue());
            }
            if (rule.params.contains("jdjma_refer")) {
                data.put("jdjma_refer", referrer);
            }
            if (rule.params.contains("jdjma_source")) {
                data.put("jdjma_source", rule.source);
            }
             if (rule.params.contains("jdjma_ActivityStartTime")) {
                 data.put("jdjma_ActivityStartTime", String.valueOf(ts));
             }
            // event id not empty, checked
            JmaReporter.reportEvent(SecurityContext.appContext, data, "", rule.eventId);
        } catch (Throwable e) {
            JLogUtils.logTaggedThrowableVerbose("JDMob.Security.AtMon", e);
        }
    }

    /**
     * If the application is still null, returns quietly and leaves registered false.
     */
    private void registerCallbacks() {
        try {
            if(registered) {
                return;
            }
            Application app = SecurityContext.application;
            if(null != app) {
                app.registerActivityLifecycleCallbacks(this);
                registered = true;
            }
        } catch (Throwable e) {
            JLogUtils.logTaggedThrowableVerbose("JDMob.Security.AtMon", e);
        }
    }

    /**
     * Assigns the new map only after the whole array parses, so empty content or malformed JSON
     * keeps the previous rules. Rules lacking a page or event id are dropped, and several rules
     * for one page keep their array order.
     */
    public void updateRules(String content) {
        try {
            if(TextUtils.isEmpty(content)) {
                return;
            }
            JSONArray array = new JSONArray(content);
            // parse
            Map<String, List<PageRule>> newRules = new HashMap<String, List<PageRule>>();
            for(int i = 0; i < array.length(); i++) {
                // A non-object element yields null; the constructor's catch then leaves page
                // empty, so matches() discards it.
                PageRule rule = new PageRule(array.optJSONObject(i));
                if (rule.matches()) {
                    List<PageRule> rs = newRules.get(rule.page);
                    if (rs == null) {
                        rs = new ArrayList<PageRule>();
                        newRules.put(rule.page, rs);
                    }
                    rs.add(rule);
                }
            }
            rules = newRules;
        } catch (Throwable e) {
            JLogUtils.logTaggedThrowableVerbose("JDMob.Security.AtMon", e);
        }
    }

    public  void registerAsync() {
        if(registered) {
            return;
        }
        SecurityUtil.execute(this::registerCallbacks);
    }

    /**
     * One rule from the JSON config. page and eventid pick the activity and event, params is a
     * comma list of jdjma_ field names to add, and filter holds the key/value pairs for
     * matchIntentParams.
     */
    public static class PageRule {
        public String page = "";
        public List<String> intentParams = new ArrayList<>();
        public String eventId = "";
        public String source = "";
        public Set<String> params = new HashSet<>();
        public String[] filter = new String[0];
        public PageRule(JSONObject json) {
            try {
                page = json.optString("page", "");
                if(json.has("intent_params")) {
                    intentParams = CollectionUtils2.splitToList(json.optString("intent_params", ""), ",");
                } else {
                    // Null, rather than an empty list, marks a rule without the intent_params key,
                    // which collectParams treats as collecting no extras.
                    intentParams = null;
                }
                eventId = json.optString("eventid", ""); // no trim
                source = json.optString("source", "");
                params = new HashSet<>(CollectionUtils2.splitToList(json.optString("params", ""), ","));
                JSONArray filterArray = json.optJSONArray("filter");
                if(filterArray != null) {
                    filter = JsonUtils2.toStringArray(filterArray);
                }
            } catch (Throwable e) {
                JLogUtils.logTaggedThrowableVerbose("JDMob.Security.AtMon", e);
            }
        }

        boolean matches() {
            return (!TextUtils.isEmpty(page) && !TextUtils.isEmpty(eventId));
        }
    }
}
