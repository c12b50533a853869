/*
 * Matches configured events to page triggers and to broadcast actions, collects field values for
 * the event's clt groups, reports them, records each event in a local database and runs disposal
 * blocks that can pass a risk-handling request to an external handler. refresh parses a config
 * JSON into blocks, cltGroups and events, indexes events by page id and by action name, and
 * re-registers this object as a broadcast receiver for those actions. triggerPageEvent and
 * onReceive each build a SceneSession and post handleEvent to taskManager; handleEvent picks the
 * clt groups that are due, reports them or only stores the event, and runs disposal when the
 * trigger is "2_1". Collected values live in collectInfoCache with a timestamp and are reused
 * within a group's interval; saveCollectInfoAsync and syncCollectInfoAsync copy that cache to and
 * from the t_collectinfo table. Database work needs setDatabase with a non-null database first;
 * until then saves are dropped and database lookups return nothing.
 */
package com.jd.stat.rules;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.jd.stat.StatDatabase;
import com.jd.stat.common.ArrayConverter;
import com.jd.stat.common.DisplayInfoUtil;
import com.jd.stat.common.ConfigManager;
import com.jd.stat.common.ScreenShotListenManager;
import com.jd.stat.common.NetworkInfoUtil;
import com.jd.stat.common.utils.JLogUtils;
import com.jd.stat.common.utils.JsonUtils2;
import com.jd.stat.common.utils.SecurityUtil;
import com.jd.stat.http.SecurityHttpClient;
import com.jd.stat.network.TaskExecutor;
import com.jd.stat.security.feature.CollectionFieldHandler;
import com.jd.stat.security.feature.DeviceFieldCollector;
import com.jd.stat.security.jma.JmaReporter;
import com.jd.stat.security.jma.send.SendManager;
import com.jd.stat.security.ErrorReportBridge;
import com.jd.stat.security.ExtConfig;
import com.jd.stat.security.SecurityConfig;
import com.jd.stat.security.SecurityConfigManager;
import com.jd.stat.security.SecurityContext;
import com.weltetia.sdk.baseinfo.BaseInfo;

import callback.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * endAI核心类
 *
 */
public class SceneRecognizer extends BroadcastReceiver {
    private static final String TAG = "JDMob.Security.RM";
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static SceneRecognizer instance;
    /**
     * Set only by setDatabase; null means not ready, which isDatabaseReady reports and every
     * database path checks before touching it.
     */
    private StatDatabase database;
    /**
     * Every EventConfig from the latest events array, in array order; cleared at the start of each
     * refreshEvents.
     */
    private final List<EventConfig> events = new ArrayList<>(10);
    /**
     * Page id to the type-2 events that list that page; one event can sit under several page ids.
     * The copy-on-write lists give triggerPageEvent a stable snapshot to iterate while a refresh
     * replaces entries.
     */
    private final ConcurrentHashMap<String, CopyOnWriteArrayList<EventConfig>> groupEvents = new ConcurrentHashMap<>();
    /**
     * Blocks by id from global_blocks. Entries are added or overwritten on refresh but never
     * removed, so an id dropped from a newer config stays usable.
     */
    private final ConcurrentHashMap<String, EventCode> blocks = new ConcurrentHashMap<>();
    /**
     * Clt groups by id from global_clt_groups; like blocks, merged on refresh and never cleared.
     */
    private final ConcurrentHashMap<String, CltConfig> cltGroups = new ConcurrentHashMap<>();
    /**
     * Page id from the last triggerPageEvent call with trigger "2_1"; broadcast-driven events use
     * it as their page.
     */
    private volatile String currentPage = "";
    private final TaskQueue taskManager = new TaskQueue();
    /**
     * Tasks waiting for the database; onDbReady runs and drains them once a database arrives while
     * endAI is open.
     */
    private final CopyOnWriteArrayList<Runnable> pendingTasks = new CopyOnWriteArrayList<>();
    /**
     * Type-1 events keyed by event id; the keys double as the intent actions the receiver is
     * registered for.
     */
    private final ConcurrentHashMap<String, EventConfig> eventsByName = new ConcurrentHashMap<>();
    /**
     * Whether this receiver is currently registered with the context, so unregisterReceiver only
     * unregisters what was registered.
     */
    private boolean registered = false;
    /**
     * Key is event id, "-", clt group id (for example "evt1-g2"); value is the requestTime of the
     * last finished session that reported that group.
     */
    private final ConcurrentHashMap<String, Long> lastReportTimes = new ConcurrentHashMap<>();
    /**
     * Sessions between reportEvent and reportSceneRecognition; getLastReportTime counts them so a
     * report still in flight blocks a second report of the same group.
     */
    private final CopyOnWriteArrayList<SceneSession> activeSessions = new CopyOnWriteArrayList<>();
    /**
     * Field name to a JSON object with name, info, time (epoch milliseconds as a string) and
     * s_time; written by saveCollectInfo and by the database sync.
     */
    private final ConcurrentHashMap<String, JSONObject> collectInfoCache = new ConcurrentHashMap<>();
    /**
     * Stays 0 until the cache has been synced from or saved to the database; while it is 0 a cache
     * miss in getCollectInfo falls back to a database query.
     */
    private long cacheSyncTime = 0L;
    /**
     * Disposal types that execDisposalJS acts on; any other type from a disposal's texts map is
     * recorded but skipped.
     */
    private final HashSet<String> riskTypes = new HashSet<>(Arrays.asList("2", "3", "4", "5"));
    /**
     * Texts keyed by disposal type; replaced only when a config carries disposal_text.
     */
    private DisposalTexts disposalText;
    /**
     * configVersion and scopeId come from the last config accepted by refreshInner and are copied
     * into disposal reports.
     */
    private volatile String configVersion = "";
    private volatile String scopeId = "";

    private SceneRecognizer() {
    }

    public static SceneRecognizer getInstance() {
        if (instance == null) {
            instance = new SceneRecognizer();
        }
        return instance;
    }

    public void release() {
    }

    /**
     * Each event registered for pageId gets its own session, all sharing one requestTime so their
     * timings start from the same instant. Trigger "2_1" also makes pageId the current page before
     * the lookup, so a later broadcast is attributed to it. session.pageId is left unset here and
     * filled in by handleEvent.
     */
    public void triggerPageEvent(String pageId, String trigger) {
        if ("2_1".equals(trigger)) {
            this.currentPage = pageId;
        }
        long requestTime = now();
        List<EventConfig> matchedEvents = groupEvents.get(pageId);
        if (matchedEvents != null) {
            for (EventConfig event : matchedEvents) {
                SceneSession session = new SceneSession();
                session.event = event;
                session.requestTime = requestTime;
                JLogUtils.logTaggedArgs(TAG, "hit event:", event);
                submitEventTrigger(event, trigger, pageId, session);
            }
        } else {
            JLogUtils.logTaggedMessage(TAG, "event not found.");
        }
    }

    /**
     * Silently ignores calls outside the main process or while endAI is switched off; otherwise
     * the parse itself happens inside the task posted to taskManager, not on the caller.
     */
    public void refresh(JSONObject configJson) {
        if (!BaseInfo.isMainProcess()) {
            JLogUtils.logTaggedArgs(TAG, "not main process");
            return;
        }
        if (!SecurityConfigManager.getInstance().isEndAIOpen()) {
            JLogUtils.logTaggedArgs(TAG, "endai closed.");
            return;
        }
        JLogUtils.logTaggedArgs(TAG, "enter refresh.");
        taskManager.post(() -> refreshConfig(configJson));
    }

    /**
     * Single clock for request, report and cost times, so differences between them are in
     * milliseconds.
     */
    public long now() {
        return System.currentTimeMillis();
    }

    /**
     * Null or empty input and a missing database both drop the batch; it is not queued for later.
     * The list is copied before posting, so the caller may reuse or clear its own list; the
     * ContentValues inside are the same objects.
     */
    public void saveUserBehavior(List<ContentValues> valuesList) {
        try {
            JLogUtils.logTaggedArgs(TAG, "saveUserBehaviorToDB");
            if (valuesList == null || valuesList.isEmpty()) {
                return;
            }
            if (!isDatabaseReady()) {
                JLogUtils.logTaggedMessageVerbose(TAG, "db not ready!");
                return;
            }
            JLogUtils.logTaggedArgs(TAG, "saveUserBehaviorToDB taskManager submit");
            List<ContentValues> copy = new ArrayList<>(valuesList);
            taskManager.post(() -> saveUserBehaviorBatch(copy));
        } catch (Throwable t) {
            JLogUtils.logTaggedThrowable(TAG, t);
        }
    }

    public boolean isDatabaseReady() {
        return database != null;
    }

    /**
     * The thread test is by name: a thread named "main" in any letter case hands the write to
     * TaskExecutor, and any other thread runs the write inline and waits for it.
     */
    public void saveCollectInfoAsync() {
        try {
            String threadName = Thread.currentThread().getName();
            if (!TextUtils.isEmpty(threadName) && threadName.equalsIgnoreCase("main")) {
                TaskExecutor.getInstance().execute(this::saveCollectInfoToDb);
            } else {
                saveCollectInfoToDb();
            }
        } catch (Throwable t) {
            JLogUtils.logTaggedThrowable(TAG, t);
        }
    }

    /**
     * Same thread rule as saveCollectInfoAsync, here for loading the database rows into the cache.
     */
    public void syncCollectInfoAsync() {
        try {
            String threadName = Thread.currentThread().getName();
            if (!TextUtils.isEmpty(threadName) && threadName.equalsIgnoreCase("main")) {
                TaskExecutor.getInstance().execute(this::syncCollectInfoFromDb);
            } else {
                syncCollectInfoFromDb();
            }
        } catch (Throwable t) {
            JLogUtils.logTaggedThrowable(TAG, t);
        }
    }

    public StatDatabase getDatabase() {
        return database;
    }

    /**
     * Drops the intent when triggering is not allowed, endAI is off, the intent is null or the app
     * is in the background, in that order. The action string is used as an event id; a null action
     * stops at the empty check in triggerEvent.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (!JmaReporter.canTrigger()) {
                JLogUtils.logTaggedMessage(TAG, "can not trigger now");
                return;
            }
            if (!SecurityConfigManager.getInstance().isEndAIOpen()) {
                JLogUtils.logTaggedMessage(TAG, "intent discard because endai closed");
                return;
            }
            if (intent == null) {
                JLogUtils.logTaggedMessage(TAG, "receive null intent.");
                return;
            }
            if (!BaseInfo.isAppForeground()) {
                JLogUtils.logTaggedMessage(TAG, "intent discard because background");
                return;
            }
            String action = intent.getAction();
            JLogUtils.logTaggedArgs(TAG, "receive intent. action:", action);
            triggerEvent(action);
        } catch (Throwable t) {
            JLogUtils.logTaggedThrowable(TAG, t);
        }
    }

    /**
     * Null and the database already held are ignored. The database is stored even while endAI is
     * off, but onDbReady is posted only when it is on, so pendingTasks stay waiting in that case.
     */
    public void setDatabase(StatDatabase db) {
        if (this.database == db || db == null) {
            return;
        }
        this.database = db;
        if (!SecurityConfigManager.getInstance().isEndAIOpen()) {
            return;
        }
        taskManager.post(this::onDbReady);
    }

    /**
     * Works on a snapshot and clears the list before running it; a task that fails is logged and
     * the rest still run, and tasks added during the run stay for a later call.
     */
    private void onDbReady() {
        JLogUtils.logTaggedMessage(TAG, "DB ready!");
        ArrayList<Runnable> tasksToRun = new ArrayList<>(pendingTasks);
        pendingTasks.clear();
        for (Runnable task : tasksToRun) {
            try {
                task.run();
            } catch (Throwable t) {
                JLogUtils.logTaggedThrowable(TAG, t);
            }
        }
    }

    /**
     * Reloads the screenshot record state whenever the field list asks for "bwzi" or "bazs"; a
     * list with both still reloads once.
     */
    private void checkSpecialFlags(List<String> fieldNames) {
        String[] screenshotFlags = new String[]{"bwzi", "bazs"};
        HashSet<String> fieldSet = new HashSet<>(fieldNames);
        boolean needReload = false;
        for (String flag : screenshotFlags) {
            if (fieldSet.contains(flag)) {
                needReload = true;
                break;
            }
        }
        if (needReload) {
            ScreenShotListenManager.reloadRecordState();
        }
    }

    /**
     * For every field name of the clt group, puts the recorder's current report under that name
     * when the report's pageid equals pageId ignoring case. Example: fields a1 and a2, report
     * pageid "P1", pageId "p1" gives both keys the report and sets pageReportTime. The report is
     * cleared once, after the loop, so all fields see the same report; an unknown group id adds
     * nothing.
     */
    private void execUserBehaviors(SceneSession session, String cltGroupId, JSONObject eventParams, String pageId) {
        JLogUtils.logTaggedArgs(TAG, "execUserBehaviors start cltGroupId=", cltGroupId);
        JSONObject params = eventParams == null ? new JSONObject() : eventParams;
        CltConfig cltGroup = cltGroups.get(cltGroupId);
        if (cltGroup != null) {
            String[] cltFields = cltGroup.getCltFields();
            boolean shouldClear = false;
            for (String cltField : cltFields) {
                try {
                    JLogUtils.logTaggedArgs(TAG, "execUserBehaviors cltField=", cltField);
                    JSONObject reportObj = BehaviorRecorder.getInstance().getReport();
                    int reportObjLen = reportObj.length();
                    JLogUtils.logTaggedArgs(TAG, "execUserBehaviors reportObjLength=", reportObjLen);
                    if (!TextUtils.isEmpty(pageId) && pageId.equalsIgnoreCase(reportObj.optString("pageid"))) {
                        params.put(cltField, BehaviorRecorder.getInstance().getReport());
                        long reportTime = now();
                        session.pageReportTime = reportTime;
                        shouldClear = true;
                        JLogUtils.logTaggedArgs(TAG, "execUserBehaviors p_reporttime=", reportTime);
                    }
                } catch (Throwable t) {
                    JLogUtils.logTaggedThrowable(TAG, t);
                }
            }
            if (shouldClear) {
                BehaviorRecorder.getInstance().clearReport();
            }
        }
        JLogUtils.logTaggedArgs(TAG, "execUserBehaviors end cltGroupId=", cltGroupId);
    }

    /**
     * A null array is treated as empty, which clears every event and re-registers the receiver
     * with no actions. Type-2 events with page ids go to groupEvents under each page; type-1
     * events with a non-empty id go to eventsByName, a later duplicate id replacing an earlier
     * one; any other event is only kept in events.
     */
    private void refreshEvents(JSONArray eventsConfig) throws JSONException {
        JLogUtils.logTaggedArgs(TAG, "refreshEvents");
        if (eventsConfig == null) {
            JLogUtils.logTaggedArgs(TAG, "refreshEvents clear");
            eventsConfig = new JSONArray();
        }
        events.clear();
        eventsByName.clear();
        // groupEvents is only touched after the whole array parsed, so a JSONException midway
        // leaves it as before while events and eventsByName are already partly rebuilt and the
        // receiver is not re-registered.
        Map<String, ArrayList<EventConfig>> tempGroupEvents = new HashMap<>();
        for (int i = 0; i < eventsConfig.length(); i++) {
            JSONObject eventConfig = eventsConfig.getJSONObject(i);
            EventConfig eventObj = new EventConfig(eventConfig);
            this.events.add(eventObj);
            if (eventObj.getPageIds() == null || eventObj.getEventType() != 2) {
                if (eventObj.getEventType() == 1 && !TextUtils.isEmpty(eventObj.getEventId())) {
                    eventsByName.put(eventObj.getEventId(), eventObj);
                }
            } else {
                for (String pageId : eventObj.getPageIds()) {
                    ArrayList<EventConfig> pageEvents = tempGroupEvents.get(pageId);
                    if (pageEvents == null) {
                        pageEvents = new ArrayList<>();
                        tempGroupEvents.put(pageId, pageEvents);
                    }
                    pageEvents.add(eventObj);
                }
            }
        }
        this.groupEvents.clear();
        tempGroupEvents.forEach((groupKey, eventList) -> {
            this.groupEvents.put(groupKey, new CopyOnWriteArrayList<>(eventList));
        });
        // Runs after eventsByName is rebuilt so the intent filter matches the new action set.
        registerReceiver();
    }
    private void refreshConfig(JSONObject config) {
        refreshInner(config);
    }

    /**
     * Null keeps the current blocks; otherwise entries are merged by id, a repeated id in the
     * array keeping the last one.
     */
    private void refreshGlobalBlocks(JSONArray blocksConfig) throws JSONException {
        if (blocksConfig == null) {
            return;
        }
        for (int i = 0; i < blocksConfig.length(); i++) {
            JSONObject blockConfig = blocksConfig.getJSONObject(i);
            EventCode block = new EventCode(blockConfig);
            blocks.put(block.getId(), block);
        }
    }

    /**
     * Same merge rule as global_blocks: null keeps the current groups and a repeated id keeps the
     * last entry.
     */
    private void refreshCltGroups(JSONArray groupsConfig) throws JSONException {
        if (groupsConfig == null) {
            return;
        }
        for (int i = 0; i < groupsConfig.length(); i++) {
            JSONObject groupConfig = groupsConfig.getJSONObject(i);
            CltConfig group = new CltConfig(groupConfig);
            cltGroups.put(group.getId(), group);
        }
    }

    /**
     * Null keeps the previous texts, so a config without disposal_text does not erase them.
     */
    private void refreshDisposalText(JSONObject disposalTextObject) throws JSONException {
        JLogUtils.logTaggedMessage(TAG, "refreshDisposalText");
        if (disposalTextObject != null) {
            this.disposalText = new DisposalTexts(disposalTextObject);
        }
    }

    /**
     * A missing subCode defaults to -1 and any value but 0 rejects the whole config. Blocks and
     * clt groups load before events so groups and blocks referenced by the new events are present
     * when events start firing; an exception in one stage skips the later stages, while
     * configVersion and scopeId are already updated. A null config throws and is only logged.
     */
    private void refreshInner(JSONObject configJson) {
        try {
            int subCode = configJson.optInt("subCode", -1);
            JLogUtils.logTaggedArgs(TAG, "subCode is ", subCode);
            if (subCode != 0) {
                return;
            }
            JLogUtils.logTaggedArgs(TAG, "refreshInner:", configJson);
            this.configVersion = configJson.optString("configVersion");
            this.scopeId = configJson.optString("scopeId");
            refreshGlobalBlocks(configJson.optJSONArray("global_blocks"));
            refreshCltGroups(configJson.optJSONArray("global_clt_groups"));
            refreshEvents(configJson.optJSONArray("events"));
            refreshDisposalText(configJson.optJSONObject("disposal_text"));
        } catch (Throwable t) {
            JLogUtils.logTaggedThrowable(TAG, t);
        }
    }

    /**
     * Unregisters first so each refresh replaces the earlier registration instead of adding
     * another. With no type-1 events the filter is empty but still registered. From API 33 the
     * receiver is registered as not exported, so other apps cannot deliver these actions to it.
     * Any failure leaves registered false.
     */
    private void registerReceiver() {
        try {
            Context context = SecurityContext.getContext();
            if (context == null) {
                return;
            }
            unregisterReceiver(context);
            IntentFilter filter = new IntentFilter();
            Iterator<Map.Entry<String, EventConfig>> iterator = this.eventsByName.entrySet().iterator();
            while (iterator.hasNext()) {
                filter.addAction(iterator.next().getValue().getEventId());
            }
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(this, filter);
            }
            this.registered = true;
        } catch (Throwable t) {
            JLogUtils.logTaggedThrowable(TAG, t);
            this.registered = false;
        }
    }

    /**
     * If unregistering throws, the flag keeps its old value because the reset is skipped.
     */
    private void unregisterReceiver(Context context) {
        try {
            if (this.registered) {
                context.unregisterReceiver(this);
            }
            this.registered = false;
        } catch (Throwable t) {
            JLogUtils.logTaggedThrowable(TAG, t);
        }
    }

    /**
     * Per-trigger state. requestTime, reportTime and pageReportTime are epoch milliseconds, with
     * -1 meaning "not set" and stored as an empty string; the other long fields are accumulated
     * durations in milliseconds. finished is volatile because reportSceneRecognition sets it from
     * report callbacks while getLastReportTime reads it from queued work. sessionId stays empty
     * unless the disposal path assigns one.
     */
    private static class SceneSession {
        EventConfig event;
        List<EventConfig.CltGroup> cltGroupsToReport;
        JSONObject disposalObject;
        String pageId;
        long requestTime = 0L;
        long reportTime = -1L;
        long pageReportTime = -1L;
        long sceneMatchTime = 0L;
        long fieldCollectTime = 0L;
        long disposalJudgeTime = 0L;
        long jsExecTime = 0L;
        long dbTime = 0L;
        volatile boolean finished = false;
        String sessionId = "";
    }

    /**
     * The trigger gate is checked when the event is submitted, not when it runs. A null event,
     * such as an action missing from eventsByName, is logged and dropped before anything is
     * posted.
     */
    private void submitEventTrigger(final EventConfig event, final String trigger, final String pageId, final SceneSession session) {
        try {
            if (!JmaReporter.canTrigger()) {
                JLogUtils.logTaggedArgs(TAG, "can not trigger now, page:", pageId);
                return;
            }
            JLogUtils.logTaggedArgs(TAG, "trigger event:", event, " page:", pageId, " .");
            if (event == null) {
                return;
            }
            JLogUtils.logTaggedArgs(TAG, "trigger submit");
            taskManager.post(() -> handleEvent(session, event, pageId, trigger));
        } catch (Throwable t) {
            JLogUtils.logTaggedThrowable(TAG, t);
        }
    }

    /**
     * Broadcast path: the event is looked up by action name and always runs with trigger "1" on
     * the current page.
     */
    private void triggerEvent(String eventName) {
        try {
            JLogUtils.logTaggedArgs(TAG, "trigger event:", eventName, " page:", this.currentPage, " .");
            if (TextUtils.isEmpty(eventName)) {
                return;
            }
            final SceneSession session = new SceneSession();
            session.requestTime = now();
            EventConfig event = eventsByName.get(eventName);
            JLogUtils.logTaggedArgs(TAG, "trigger event:", event);
            submitEventTrigger(event, "1", this.currentPage, session);
        } catch (Throwable t) {
            JLogUtils.logTaggedThrowable(TAG, t);
        }
    }

    /**
     * The order matters: checkDisposalReport creates the sessionId used by every later disposal
     * report, and the recorder sees the event before getShouldReportCltGroups asks whether click
     * groups are ready. sceneMatchTime counts from requestTime, so it includes time spent waiting
     * in taskManager. When nothing is due the event is stored and the session finished at once;
     * otherwise reportEvent's callback does both. checkDisposal runs as soon as reportEvent
     * returns, which can be before the report callback fires.
     */
    private void handleEvent(SceneSession session, EventConfig event, String pageId, String trigger) {
        boolean shouldReport;
        session.event = event;
        session.pageId = pageId;
        checkDisposalReport(session, event, trigger);
        JLogUtils.logTaggedArgs(TAG, "trigger UserBehaviorsUtil parseEvent");
        BehaviorRecorder.getInstance().onCheckEvent(event, trigger, pageId);
        List<EventConfig.CltGroup> cltGroups = getShouldReportCltGroups(event, trigger);
        shouldReport = !cltGroups.isEmpty();
        JLogUtils.logTaggedArgs(TAG, "trigger shouldReport:", shouldReport);
        session.cltGroupsToReport = cltGroups;
        if (JLogUtils.enabled) {
            StringBuilder sb = new StringBuilder();
            for (EventConfig.CltGroup eventCltGroup : cltGroups) {
                sb.append(eventCltGroup.id).append(" ");
            }
            JLogUtils.logTaggedArgs(TAG, "event ", event.getEventId(), " should report:", shouldReport, " clts:", sb);
        }
        session.sceneMatchTime = now() - session.requestTime;
        if (shouldReport) {
            JLogUtils.logTaggedArgs(TAG, "trigger reportEvent");
            reportEvent(session, event, pageId);
            // criskEndAIReport is sent only for trigger "2_1" events that carry disposals and also
            // had groups to report.
            if ("2_1".equals(trigger) && event.getDisposals().length > 0) {
                reportDisposalAsync(session, event, "criskEndAIReport", new JSONObject());
            }
        } else {
            JLogUtils.logTaggedArgs(TAG, "trigger saveEventBehaviorToDB");
            saveEventBehaviorToDb(session, event, pageId);
            reportSceneRecognition(session);
        }
        checkDisposal(session, event, trigger);
    }
    /*
    * 执行风险判定
    * */
    private void checkDisposal(SceneSession session, final EventConfig event, String trigger) {
        // Only trigger "2_1" runs disposal; for every other trigger this method does nothing.
        if ("2_1".equals(trigger)) {
            JLogUtils.logTaggedMessage(TAG, "checkDisposal");
            if (event.getDisposals().length == 0) {
                JLogUtils.logTaggedMessage(TAG, "checkDisposal event.disposal is empty");
                return;
            }
            execDisposalJS(session, event);
        }
    }

    /**
     * Walks disposals in order; each one with a block is run, and its result is looked up in the
     * disposal's texts map to get a type. The first type found in riskTypes is acted on and stops
     * the loop. Example: d1 returns "x" with texts {"x":"1"} and is skipped; d2 returns "y" with
     * texts {"y":"4"} and is handled. jsResult is shared across iterations, so a key not written
     * in one round keeps the previous disposal's value.
     */
    private void execDisposalJS(SceneSession session, EventConfig event) {
        try {
            long startTime = System.currentTimeMillis();
            boolean handled = false;
            JSONObject jsResult = new JSONObject();
            EventConfig.Disposal lastDisposal = null;
            EventConfig.Disposal[] disposals = event.getDisposals();
            for (EventConfig.Disposal disposal : disposals) {
                lastDisposal = disposal;
                JLogUtils.logTaggedMessage(TAG, "execDisposalJS disposal.id=" + disposal.id + " disposal.ruleId=" + disposal.ruleId);
                String dspJsId = disposal.id;
                jsResult.put("dspJsId", dspJsId);
                jsResult.put("ruleId", disposal.ruleId);
                EventCode block = blocks.get(disposal.id);
                if (block != null) {
                    // A limit of 0 makes any cached parameter count as expired unless it was
                    // stored in the same millisecond, so block inputs are collected afresh.
                    String disposalJsResult = execBlock(session, block, 0L);
                    JLogUtils.logTaggedMessage(TAG, "execDisposalJS disposal.id=" + disposal.id + " disposalJsResult=" + disposalJsResult);
                    jsResult.put("jsValue", disposalJsResult);
                    if (disposal.texts.containsKey(disposalJsResult)) {
                        String disposalType = disposal.texts.get(disposalJsResult);
                        JLogUtils.logTaggedMessage(TAG, "execDisposalJS disposal.id=" + disposal.id + " disposalJsResult=" + disposalJsResult + " disposalType=" + disposalType);
                        jsResult.put("dspType", disposalType);
                        if (!TextUtils.isEmpty(disposalType) && this.riskTypes.contains(disposalType)) {
                            String disposalTextJson = "";
                            // The text is taken only when a text exists for this type; an empty or
                            // "null" value becomes "", which leaves the handler request starting
                            // from an empty object.
                            if (this.disposalText != null && this.disposalText.getTexts().containsKey(disposalType)) {
                                disposalTextJson = (String) this.disposalText.getTexts().get(disposalType);
                                JLogUtils.logTaggedMessage(TAG, "execDisposalJS disposal.id=" + disposal.id + " disposalJsResult=" + disposalJsResult + " disposalType=" + disposalType + " disposalTextJson=" + disposalTextJson);
                                if (TextUtils.isEmpty(disposalTextJson) || "null".equalsIgnoreCase(disposalTextJson)) {
                                    disposalTextJson = "";
                                }
                            }
                            // Measures only the time up to the decision, before any report or
                            // handler call.
                            session.disposalJudgeTime = System.currentTimeMillis() - startTime;
                            reportDisposalAsync(session, event, "criskDisposalBefore", jsResult);
                            // With no handler registered the disposal is still counted as handled,
                            // so the fallback reports after the loop are skipped.
                            if (SecurityContext.getJdRiskHandleImpl() != null) {
                                JSONObject riskHandleObject = new JSONObject();
                                if (!TextUtils.isEmpty(disposalTextJson)) {
                                    // Text that is not valid JSON throws here; the outer catch
                                    // then logs it and neither the handler nor the fallback
                                    // reports run.
                                    riskHandleObject = new JSONObject(disposalTextJson);
                                }
                                // 强制处置类型 4/5 对外映射为 2/3
                                String evType = "4".equals(disposalType) ? "2" : "5".equals(disposalType) ? "3" : disposalType;
                                riskHandleObject.put("evApi", event.getEventId());
                                riskHandleObject.put("evType", evType);
                                riskHandleObject.put("rpId", session.sessionId);
                                riskHandleObject.put("source", "endAI");
                                riskHandleObject.put("page", session.pageId);
                                if ("4".equals(disposalType) || "5".equals(disposalType)) {
                                    riskHandleObject.put("forcehand", "1");
                                }
                                JLogUtils.logTaggedMessage(TAG, "execDisposalJS onDisposal riskHandleObject=" + riskHandleObject);
                                // The handler's outcome is reported as criskDisposalAfter: "0" on
                                // success, otherwise the result's code, or "-11000" when the
                                // result is null or has no code.
                                SecurityContext.getJdRiskHandleImpl().onDisposal(riskHandleObject, new ResultCallback<JSONObject, JSONObject>() {
                                    @Override
                                    public void onFailure(JSONObject result) {
                                        JLogUtils.logTaggedMessage(TAG, "execDisposalJS onFailed=" + result);
                                        try {
                                            String code = "-11000";
                                            if (result != null) {
                                                code = result.optString("code", "-11000");
                                            }
                                            jsResult.put("dspJsResult", code);
                                            reportDisposalAsync(session, event, "criskDisposalAfter", jsResult);
                                        } catch (Throwable throwable) {
                                            JLogUtils.logTaggedMessageVerbose(TAG, "execDisposalJS onFailed report exception:" + throwable.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onSuccess(JSONObject result) {
                                        JLogUtils.logTaggedMessage(TAG, "execDisposalJS onSuccess=" + result);
                                        try {
                                            jsResult.put("dspJsResult", "0");
                                            reportDisposalAsync(session, event, "criskDisposalAfter", jsResult);
                                        } catch (Throwable th) {
                                            JLogUtils.logTaggedMessageVerbose(TAG, "execDisposalJS onSuccess exception:" + th.getMessage());
                                        }
                                    }
                                });
                            } else {
                                JLogUtils.logTaggedMessage(TAG, "execDisposalJS getJdRiskHandleImpl() is null!");
                            }
                            handled = true;
                            break;
                        }
                    }
                }
            }
            // Reaching past this check means no disposal produced a type in riskTypes; the values
            // left in jsResult come from the last disposal tried.
            if (handled) {
                return;
            }
            reportDisposalBefore(session, event, jsResult, lastDisposal);
            reportDisposalAsync(session, event, "criskDisposalBefore", jsResult);
        } catch (Throwable exception) {
            JLogUtils.logTaggedMessageVerbose(TAG, "execDisposalJS error:" + exception.getMessage());
        }
    }

    /**
     * Nothing is sent when disposal reporting is switched off; otherwise building and sending the
     * report run on TaskExecutor.
     */
    private void reportDisposalAsync(final SceneSession session, final EventConfig event, final String type, final JSONObject disposalObject) {
        if (!SecurityConfig.getInstance().isDisposalReportEnabled()) {
            return;
        }
        TaskExecutor.getInstance().execute(() -> {
            reportDisposal(type, event, session, disposalObject);
        });
    }
    /**
     * 上报风险处置上下文数据
     * @param type 报文类型
     * @param event 触发的用户事件
     * @param session session
     * @param disposalObject 处置动作
     */
    private void reportDisposal(String type, EventConfig event, SceneSession session, JSONObject disposalObject) {
        try {
            JLogUtils.logTaggedMessage(TAG, "disposalReport actionType=" + type);
            // A null session gives empty sessionId and pageId; empty scopeId and configVersion are
            // written as "".
            JSONObject reportObject = new JSONObject();
            reportObject.put("eventId", event.getEventId());
            reportObject.put("sessionId", session == null ? "" : session.sessionId);
            reportObject.put("actionType", type);
            reportObject.put("scopeId", TextUtils.isEmpty(this.scopeId) ? "" : this.scopeId);
            reportObject.put("versionId", TextUtils.isEmpty(this.configVersion) ? "" : this.configVersion);
            reportObject.put("uuid", SecurityContext.getUuid());
            reportObject.put("pageId", session == null ? "" : session.pageId);
            reportObject.put("manufacturer", Build.MANUFACTURER);
            reportObject.put("curPageId",  ConfigManager.getInstance(SecurityContext.getContext()).getCurPageId());
            reportObject.put("model", Build.MODEL);
            reportObject.put("osVersion", Build.VERSION.RELEASE);
            reportObject.put("sdkLevel", Build.VERSION.SDK_INT);
            reportObject.put("screen", DisplayInfoUtil.getScreen(SecurityContext.getContext()));
            reportObject.put("networkType", NetworkInfoUtil.getNetworkType(SecurityContext.getContext()));
            // The disposal sub-object is added only for the before and after types, and
            // dspJsResult only for the after type.
            if (disposalObject != null && ("criskDisposalBefore".equals(type) || "criskDisposalAfter".equals(type))) {
                JSONObject responseObject = new JSONObject();
                responseObject.put("dspJsId", disposalObject.optString("dspJsId", ""));
                responseObject.put("dspType", disposalObject.optString("dspType"));
                responseObject.put("ruleId", disposalObject.optString("ruleId"));
                responseObject.put("jsValue", disposalObject.optString("jsValue"));
                if ("criskDisposalAfter".equals(type)) {
                    responseObject.put("dspJsResult", disposalObject.optString("dspJsResult"));
                }
                reportObject.put("disposal", responseObject);
            }
            JLogUtils.logTaggedMessage(TAG, "disposalReport reportObj=" + reportObject);
            // The transport depends on whether a color client is set: with one, the generic
            // disposal report call; without one, the per-event call keyed by event id.
            if (SecurityContext.getColorClient() != null) {
                JLogUtils.logTaggedMessage(TAG, "disposalReport color");
                SecurityHttpClient.getInstance().sendDisposalReport(reportObject);
            } else {
                JLogUtils.logTaggedMessage(TAG, "disposalReport not color");
                SecurityHttpClient.getInstance().sendDisposalData(event.getEventId(), reportObject);
            }
        } catch (Throwable throwable) {
            JLogUtils.logTaggedMessageVerbose(TAG, "disposalReport error:" + throwable.getMessage());
        }
    }

    /**
     * Fallback report when no disposal matched a risk type. It sends the shared jsResult, the last
     * disposal's texts map (or "" when there is no disposal or the map is empty) and its jsValue
     * as a scene exception through ErrorReportBridge.
     */
    private void reportDisposalBefore(SceneSession session, EventConfig event, JSONObject disposalObject, EventConfig.Disposal disposal) {
        try {
            JSONObject reportObject = new JSONObject();
            reportObject.put("actionType", "criskDisposalBefore");
            reportObject.put("versionId", this.configVersion);
            String buf = "";
            reportObject.put("sessionId", session == null ? "" : session.sessionId);
            reportObject.put("disposal", disposalObject == null ? new JSONObject() : disposalObject);
            reportObject.put("uuid", SecurityContext.getUuid());
            reportObject.put("eventId", event == null ? "" : event.getEventId());
            reportObject.put("scopeId", this.scopeId);
            if (disposal != null && !disposal.texts.isEmpty()) {
                reportObject.put("disposalResultMap", new JSONObject(disposal.texts));
            } else {
                reportObject.put("disposalResultMap", "");
            }
            String str2 = "";
            if (disposalObject != null) {
                str2 = disposalObject.optString("jsValue", "");
            }
            ErrorReportBridge.reportScene("jma_scene_crisk", event != null ? event.getEventId() : buf, "disposal_exception", str2, reportObject.toString());
        } catch (Throwable th) {
            JLogUtils.logTaggedMessage(TAG, th.getMessage());
        }
    }

    /**
     * Runs from the task posted by saveUserBehavior, which checked the database only at posting
     * time.
     */
    private void saveUserBehaviorBatch(List<ContentValues> valuesList) {
        int size = valuesList.size();
        JLogUtils.logTaggedArgs(TAG, "saveUserBehaviorToDB insertAll size=" + size);
        database.bulkInsert("t_user_point", valuesList);
    }

    /**
     * Disposal events on trigger "2_1" get a fresh session id here and a criskSceneMatch report;
     * other triggers keep an empty sessionId.
     */
    private void checkDisposalReport(SceneSession session, EventConfig event, String trigger) {
        try {
            if ("2_1".equals(trigger) && event != null && event.getDisposals().length > 0) {
                if (session != null) {
                    session.sessionId = IdGenerator.generateId();
                    JLogUtils.logTaggedMessage(TAG, "checkDisposalReport create sessionId=" + session.sessionId);
                }
                reportDisposalAsync(session, event, "criskSceneMatch", new JSONObject());
            }
        } catch (Throwable th) {
            JLogUtils.logTaggedMessage(TAG, "checkDisposalReport Exception:" + th.getMessage());
        }
    }

    /**
     * A group is due when the time since its last report is at least reportItl seconds. Example:
     * reportItl 30, last report 1,000,000 ms; at 1,025,000 the gap is 25,000 ms and the group is
     * skipped, at 1,030,000 it is due. A group never reported has last time 0 and is due;
     * reportItl 0 is always due. Click groups also need trigger "2_2" and a ready recorder; a null
     * event yields an empty list.
     */
    private List<EventConfig.CltGroup> getShouldReportCltGroups(EventConfig event, String trigger) {
        if (event == null) {
            return new ArrayList<>();
        }
        JLogUtils.logTaggedArgs(TAG, "getEventShouldReportCltGroups start");
        ArrayList<EventConfig.CltGroup> cltGroups = new ArrayList<>(event.getCltGroups().length);
        long curTimestamp = now();
        for (EventConfig.CltGroup group : event.getCltGroups()) {
            long lastReportTime = getLastReportTime(event, group.id);
            String groupId = group.id;
            String reportType = group.reportType;
            long reportItl = group.reportItl * 1000L;
            long realtimeItl = curTimestamp - lastReportTime;
            String message = "getEventShouldReportCltGroups check id=" + groupId + " report_type=" + reportType + " evType=" + trigger + " report_itl=" + reportItl + "ms" + " realtimeItl=" + realtimeItl + "ms" + " lastReportTime=" + lastReportTime;
            JLogUtils.logTaggedArgs(TAG, message);
            if (realtimeItl >= group.reportItl * 1000L) {
                if ("click".equals(group.reportType)) {
                    if ("2_2".equals(trigger) && BehaviorRecorder.getInstance().isReady()) {
                        JLogUtils.logTaggedArgs(TAG, "getEventShouldReportCltGroups add id=" + group.id + " report_type=" + group.reportType);
                        cltGroups.add(group);
                    }
                } else {
                    JLogUtils.logTaggedArgs(TAG, "getEventShouldReportCltGroups add id=" + group.id + " report_type=" + group.reportType);
                    cltGroups.add(group);
                }
            }
        }

        JLogUtils.logTaggedArgs(TAG, "getEventShouldReportCltGroups end");
        return cltGroups;
    }

    /**
     * Unfinished sessions in activeSessions for the same event id that list cltId win over
     * lastReportTimes, taking the latest requestTime among them. Example: two in-flight sessions
     * at 5,000 and 7,000 give 7,000 even if the map holds 9,000. With no such session the map
     * entry is used, or 0 when there is none.
     */
    private long getLastReportTime(EventConfig event, String cltId) {
        long result = 0L;
        boolean matched = false;

        Iterator<SceneSession> sessionIterator = this.activeSessions.iterator();
        while(true) {
            SceneSession ss;
            do {
                do {
                    do {
                        do {
                            if (!sessionIterator.hasNext()) {
                                if (matched) {
                                    return result;
                                }

                                String key = event.getEventId() + "-" + cltId;
                                Long reportTime = (Long)this.lastReportTimes.get(key);
                                return reportTime != null ? reportTime : result;
                            }

                            ss = (SceneSession)sessionIterator.next();
                        } while(ss.event == null);
                    } while(ss.finished);
                } while(!TextUtils.equals(event.getEventId(), ss.event.getEventId()));
            } while(ss.cltGroupsToReport == null);

            // A session matches only when its cltGroupsToReport list names cltId; matches with an
            // older requestTime never lower the result.
            Iterator groupIterator = ss.cltGroupsToReport.iterator();

            while(groupIterator.hasNext()) {
                EventConfig.CltGroup cg = (EventConfig.CltGroup)groupIterator.next();
                if (TextUtils.equals(cltId, cg.id)) {
                    matched = true;
                    if (result < ss.requestTime) {
                        result = ss.requestTime;
                    }
                }
            }
        }
    }

    /**
     * total counts from requestTime to now. The detailed "308" crisklogs report is sent only when
     * total exceeds the configured minimum; the cost report is sent every time.
     */
    private void reportSceneRecognition(SceneSession session) {
        long total = now() - session.requestTime;
        JLogUtils.logTaggedArgs(TAG, "report scene-recognition allTime=" + total + " miniSceneRptTime=" + ExtConfig.getMiniSceneRptTime());
        if (total > ExtConfig.getMiniSceneRptTime()) {
            ErrorReportBridge.report("308", "crisklogs", new Object[]
                    {"action", "scene-recognition",
                    "all-time", total,
                    "scene-match-time", session.sceneMatchTime,
                    "field-collection-time", session.fieldCollectTime,
                    "disposal-judgement-time", session.disposalJudgeTime,
                    "js-exe-time", session.jsExecTime,
                    "db-time", session.dbTime,
                    "eventid", session.event == null ? "" : session.event.getEventId()});
        }

        ErrorReportBridge.reportCost("jma_cost_crisk",
                session.event == null ? "" : session.event.getEventId(),
                "scene-recognition",
                "",
                "total_cost",
                total,
                "scene_match_cost",
                session.sceneMatchTime,
                "scene_collect_field_NA_cost",
                session.fieldCollectTime,
                "scene_risk_handle_cost",
                session.disposalJudgeTime,
                "scene_collect_field_JS_cost",
                session.jsExecTime,
                "scene_db_storage_cost",
                session.dbTime);

        // Finishing removes the session from the in-flight set and records its requestTime, not
        // the finish time, as the last report time of each listed group. On the path where nothing
        // was due the list is empty, so no times change.
        session.finished = true;
        this.activeSessions.remove(session);
        if (session.event != null && session.cltGroupsToReport != null) {
            Iterator cg = session.cltGroupsToReport.iterator();
            while (cg.hasNext()) {
                EventConfig.CltGroup g = (EventConfig.CltGroup) cg.next();
                this.lastReportTimes.put(session.event.getEventId() + "-" + g.id, session.requestTime);
            }
        }
    }

    /**
     * The session joins activeSessions before collection starts, so events processed during the
     * report see these groups as just reported. A session without a group list falls back to all
     * of the event's groups. Both callbacks store the event and finish the session; success also
     * lets the database check whether it needs a VACUUM.
     */
    private void reportEvent(final SceneSession session, final EventConfig event, final String pageId) {
        JLogUtils.logTaggedArgs(TAG, "reportEvent ", event.getEventId());
        this.activeSessions.add(session);
        final JSONObject obj = new JSONObject();
        List cltGroups = session.cltGroupsToReport;
        if (cltGroups == null) {
            cltGroups = Arrays.asList(event.getCltGroups());
        }
        JLogUtils.logTaggedArgs(TAG, "reportEvent CltGroupsSize=", cltGroups.size());
        JLogUtils.logTaggedArgs(TAG, "reportEvent execCltGroupAll start");
        Iterator groupIterator = cltGroups.iterator();
        while (groupIterator.hasNext()) {
            EventConfig.CltGroup cltGroup = (EventConfig.CltGroup) groupIterator.next();
            if ("click".equals(cltGroup.reportType)) {
                this.execUserBehaviors(session, cltGroup.id, obj, pageId);
            } else {
                this.execCltGroup(session, cltGroup.id, obj);
            }
        }
        JLogUtils.logTaggedArgs(TAG, "reportEvent execCltGroupAll end");
        session.disposalObject = obj;
        session.reportTime = now();
        JLogUtils.logTaggedArgs(TAG, "to send json:", obj, " eventId:", event.getEventId());
        SendManager.reportRuleBusinessTrackEvent(obj, event.getEventId(), pageId, new ResultCallback<Integer, Throwable>() {

            @Override
            public void onFailure(Throwable t) {
                JLogUtils.logTaggedArgsVerbose(SceneRecognizer.TAG, "event ", event.getEventId(), " report failed.", t);
                SceneRecognizer.this.saveEventBehaviorToDb(session, event, pageId);
                SceneRecognizer.this.reportSceneRecognition(session);
            }

            @Override
            public void onSuccess(Integer result) {
                JLogUtils.logTaggedArgs(SceneRecognizer.TAG, "event ", event.getEventId(), " report success!");
                SceneRecognizer.this.saveEventBehaviorToDb(session, event, pageId);
                String dbReady = "endAiReport onSuccess isDatabaseReady=" + SceneRecognizer.this.isDatabaseReady();
                JLogUtils.logTaggedMessage(SceneRecognizer.TAG, dbReady);
                if (SceneRecognizer.this.isDatabaseReady()) {
                    JLogUtils.logTaggedMessage(SceneRecognizer.TAG, "endAiReport onSuccess checkIfNeedVACUUM()");
                    SceneRecognizer.this.database.checkIfNeedVACUUM();
                }
                SceneRecognizer.this.reportSceneRecognition(session);
            }
        });
    }

    /**
     * Writes one t_event_behavior row from the session. Unset report times become empty strings,
     * so an event that was never reported has an empty reporttime. The insert duration is added to
     * dbTime; with no database only a log line is written.
     */
    private void saveEventBehaviorToDb(SceneSession session, EventConfig event, String pageId) {
        try {
            if (isDatabaseReady()) {
                JLogUtils.logTaggedArgs(TAG, "save event behavior", event, " to db.");
                String eventId = event.getEventId();
                String createTime = String.valueOf(session.requestTime);
                String displayCreateTime = SecurityUtil.formatDate(session.requestTime);
                long reportTime = session.reportTime;
                String reportTimeText = reportTime > 0L ? String.valueOf(reportTime) : "";
                long pageReportTime = session.pageReportTime;
                String pageReportTimeText = pageReportTime > 0L ? String.valueOf(pageReportTime) : "";
                String pin = SecurityContext.getPin();
                JSONObject fieldValues = session.disposalObject;
                ContentValues values = ContentValuesBuilder.of("eventid", eventId, "pageid", pageId, "createtime", createTime,
                        "s_createtime", displayCreateTime, "reporttime", reportTimeText, "p_reporttime", pageReportTimeText,
                        "pin", pin, "parameter", "", "clt_fields_values", fieldValues == null ? "" : fieldValues.toString(),
                        "ev_type", String.valueOf(event.getEventType()), "extra", "");
                long start = now();
                database.insert("insert", "t_event_behavior", values, null, null);
                session.dbTime += now() - start;
            } else {
                JLogUtils.logTaggedMessageVerbose(TAG, "db not ready!");
            }
        } catch (Throwable t) {
            JLogUtils.logTaggedThrowable(TAG, t);
        }
    }

    /**
     * Each JS field entry has the form blockName|paramName, for example "b7|score": the value is
     * cached under "score" and computed by block "b7". A cached value younger than cltItl seconds
     * is reused; otherwise the block runs and its result, error strings included, is cached. An
     * entry without "|" throws inside the try and is skipped. Native fields are then collected
     * into the same params object.
     */
    private void execCltGroup(SceneSession session, String cltGroupId, JSONObject params) {
        JLogUtils.logTaggedArgs(TAG, "execCltGroup start cltGroupId=", cltGroupId);
        if (params == null) {
            params = new JSONObject();
        }

        CltConfig cltGroup = cltGroups.get(cltGroupId);
        if (cltGroup != null) {
            String[] jsFields = cltGroup.getCltFieldsJs();
            int fieldCount = jsFields.length;

            int index;
            for (index = 0; index < fieldCount; ++index) {
                String blockId = jsFields[index];

                try {
                    String[] arr = blockId.split("\\|");
                    String blockName = arr[0];
                    String paramName = arr[1];
                    String blockValue = null;
                    JLogUtils.logTaggedArgs(TAG, "execCltGroup getCollectInfo start name=", paramName);
                    blockValue = this.getCollectInfo(session, paramName, cltGroup.getCltItl() * 1000L);
                    JLogUtils.logTaggedArgs(TAG, "execCltGroup getCollectInfo end name=", paramName, " info=", blockValue);
                    if (TextUtils.isEmpty(blockValue)) {
                        EventCode block = (EventCode) this.blocks.get(blockName);
                        JLogUtils.logTaggedArgs(TAG, "execCltGroup execBlock start");
                        blockValue = this.execBlock(session, block, cltGroup.getCltItl() * 1000L);
                        JLogUtils.logTaggedArgs(TAG, "execCltGroup execBlock end");
                        JLogUtils.logTaggedArgs(TAG, "execCltGroup saveCollectInfo start");
                        this.saveCollectInfo(paramName, blockValue);
                        JLogUtils.logTaggedArgs(TAG, "execCltGroup saveCollectInfo end");
                    }

                    params.put(paramName, blockValue);
                } catch (Throwable t) {
                    JLogUtils.logTaggedThrowable(TAG, t);
                }
            }

            JLogUtils.logTaggedArgs(TAG, "execCltGroup collectInfos start");
            this.collectFields(session, ArrayConverter.toList(cltGroup.getCltFields()), 1000L * cltGroup.getCltItl(), params);
            JLogUtils.logTaggedArgs(TAG, "execCltGroup collectInfos end");
        }
        JLogUtils.logTaggedArgs(TAG, "execCltGroup end cltGroupId=", cltGroupId);
    }

    /**
     * An empty key is ignored; a new value replaces the older entry for the same key along with
     * its timestamp.
     */
    private void saveCollectInfo(String key, String value) {
        try {
            if (TextUtils.isEmpty(key)) {
                return;
            }
            long time = System.currentTimeMillis();
            String strTime = String.valueOf(time);
            String displayTime = SecurityUtil.formatDate(time);
            JSONObject obj = JsonUtils2.pairsToJson("name", key, "info", value, "time", strTime, "s_time", displayTime);
            this.collectInfoCache.put(key, obj);
        } catch (Throwable t) {
            JLogUtils.logTaggedThrowable(TAG, t);
        }
    }

    /**
     * A null block yields "error_no_js_data" and any exception yields "c"; callers cache and
     * report these strings like any other result. The engine's elapsed time is added to
     * jsExecTime.
     */
    private String execBlock(SceneSession session, EventCode block, long limit) {
        if (block == null) {
            return "error_no_js_data";
        } else {
            try {
                JSONObject temp = this.collectFields(session, ArrayConverter.toList(block.getParams()), limit, new JSONObject());
                JsRuleEngine engine = new JsRuleEngine(temp, block);
                String result = engine.execute();
                JLogUtils.logTaggedArgs(TAG, "execBlock ret ", result);
                session.jsExecTime += engine.getElapsedTime();
                return result;
            } catch (Throwable t) {
                JLogUtils.logTaggedThrowable(TAG, t);
                return "c";
            }
        }
    }

    /**
     * Checks the cache first and queries the database only on a miss while cacheSyncTime is 0; a
     * row read from the database is not added to the cache. An entry is expired when its age
     * exceeds limit milliseconds: with limit 60,000 and time 1,000,000, a read at 1,059,999
     * returns the value and one at 1,060,001 returns null. A missing or unparsable time throws and
     * also returns null.
     */
    private String getCollectInfo(SceneSession session, String key, long limit) {
        try {
            String temp = "cache";
            JSONObject item = this.collectInfoCache.get(key);
            if (item == null && this.cacheSyncTime == 0L) {
                item = this.queryCollectInfoFromDb(session, key);
                temp = "db";
            }

            if (item == null) {
                return null;
            } else {
                long time = Long.parseLong(item.getString("time"));
                long now = this.now();
                if (now - time > limit) {
                    JLogUtils.logTaggedArgs(TAG, "collect info form " + temp + " timeout. key:", key, " value:", item, " time:", time, " limit:", limit);
                    return null;
                } else {
                    JLogUtils.logTaggedArgs(TAG, "collect info from " + temp + " validity. key:", key, " value:", item, " time:", time, " limit:", limit);
                    return item.getString("info");
                }
            }
        } catch (Throwable t) {
            JLogUtils.logTaggedThrowable(TAG, t);
            return null;
        }
    }

    /**
     * Asks for at most one matching row and parses the result as a JSON array of rows; an empty
     * string or empty array yields null. Query time is added to dbTime.
     */
    private JSONObject queryCollectInfoFromDb(SceneSession session, String key) {
        try {
            if (this.isDatabaseReady()) {
                long start = this.now();
                String result = this.database.query("query", true, "t_collectinfo", null, "name = ?", new String[]{key}, null, null, null, "1");
                session.dbTime += this.now() - start;
                if (TextUtils.isEmpty(result)) {
                    JLogUtils.logTaggedArgs(TAG, "cannot get collect info from db. key:", key);
                    return null;
                } else {
                    JSONArray jsonArray = new JSONArray(result);
                    if (jsonArray.length() == 0) {
                        return null;
                    } else {
                        JSONObject obj = jsonArray.getJSONObject(0);
                        JLogUtils.logTaggedArgs(TAG, "get object from db. key:", key, " obj:", obj);
                        return obj;
                    }
                }
            }
        } catch (Throwable t) {
            JLogUtils.logTaggedThrowable(TAG, t);
        }
        return null;
    }
    /*
    * 从数据库同步采集信息到内存缓存
    * */
    private void syncCollectInfoFromDb() {
        // Loads up to 1,000 rows, overwriting cached entries that have the same name.
        // cacheSyncTime is set only when at least one row came back, so after an empty result
        // getCollectInfo keeps falling back to the database on misses.
        try {
            JLogUtils.logTaggedArgs(TAG, "syncCollectInfoFromDBToCache");
            if (!this.isDatabaseReady()) {
                return;
            }
            String result = this.database.query("query", true, "t_collectinfo", null, null, null, null, null, null, "1000");
            if (TextUtils.isEmpty(result)) {
                JLogUtils.logTaggedArgs(TAG, "syncCollectInfoFromDBToCache cannot sync collect info from db.");
                return;
            }
            JSONArray jsonArray = new JSONArray(result);
            if (jsonArray.length() == 0) {
                JLogUtils.logTaggedArgs(TAG, "syncCollectInfoFromDBToCache sync empty array from db.");
                return;
            }
            JLogUtils.logTaggedArgs(TAG, "syncCollectInfoFromDBToCache sync array from db. length =" + jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                String key = obj.optString("name");
                if (!TextUtils.isEmpty(key)) {
                    JLogUtils.logTaggedArgs(TAG, "syncCollectInfoFromDBToCache sync from db. key=" + key + " value=" + obj);
                    this.collectInfoCache.put(key, obj);
                }
            }
            this.cacheSyncTime = now();
        } catch (Throwable e) {
            JLogUtils.logTaggedThrowable(TAG, e);
        }
    }

    /**
     * Writes every cache entry as a replace keyed by name. cacheSyncTime is set even when the
     * cache is empty, which stops the database fallback in getCollectInfo from then on.
     */
    private void saveCollectInfoToDb() {
        try {
            JLogUtils.logTaggedArgs(TAG, "saveCollectInfoToDB");
            if (this.isDatabaseReady()) {
                JLogUtils.logTaggedArgs(TAG, "saveCollectInfoToDB cacheSize=" + this.collectInfoCache.size());
                Iterator entryIterator = this.collectInfoCache.entrySet().iterator();

                while (entryIterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) entryIterator.next();
                    String name = ((JSONObject) entry.getValue()).optString("name");
                    String info = ((JSONObject) entry.getValue()).optString("info");
                    String time = ((JSONObject) entry.getValue()).optString("time");
                    String s_time = ((JSONObject) entry.getValue()).optString("s_time");
                    ContentValues content = new ContentValues();
                    content.put("name", name);
                    content.put("info", info);
                    content.put("time", time);
                    content.put("s_time", s_time);
                    this.database.insert("replace", "t_collectinfo", content, "name = ?", new String[]{name});
                }
                this.cacheSyncTime = this.now();
                JLogUtils.logTaggedArgs(TAG, "saveCollectInfoToDB collectFieldCacheSyncTime=" + this.cacheSyncTime);
            }
        } catch (Throwable t) {
            JLogUtils.logTaggedThrowable(TAG, t);
        }
    }

    /**
     * The field "jsID" always yields "a"; any other field yields its cached value if it is within
     * limit, otherwise null.
     */
    private Object collectFieldValue(SceneSession session, long limit, String field, Object oldValue) {
        if ("jsID".equals(field)) {
            return "a";
        }
        return getCollectInfo(session, field, limit);
    }

    /**
     * Empty values become "a", the same placeholder isEmptyValue also counts as empty.
     */
    private static Object replaceEmptyValue(String field, Object value) {
        return isEmptyValue(value) ? "a" : value;
    }

    /**
     * Wires a CollectionFieldHandler that reads values from the cache, replaces empties with "a",
     * caches each non-null result and times every field. Only fields that reported both start and
     * finish add to fieldCollectTime; a field without a finish has end 0, a negative duration and
     * is skipped. The screenshot flag check runs after collection, on the same field list.
     */
    private JSONObject collectFields(SceneSession session, List<String> fields, long limit, JSONObject params) {
        if (params == null) {
            params = new JSONObject();
        }

        Map<String, long[]> timings = new HashMap<>();
        CollectionFieldHandler handler = new CollectionFieldHandler(params);
        handler.setSource((field, oldValue) ->
                this.collectFieldValue(session, limit, field, oldValue));
        handler.setFilter((field, value) ->
                replaceEmptyValue(field, value));
        handler.addListener(new CollectionFieldHandler.FieldCollectListener() {

            @Override
            public void onCollectStart(String field) {
                timings.put(field, new long[]{System.currentTimeMillis(), 0L});
            }

            @Override
            public void onCollectDone(String field, Object result) {
                if (result != null) {
                    SceneRecognizer.this.saveCollectInfo(field, String.valueOf(result));
                }

                long[] data = (long[]) timings.get(field);
                if (data != null) {
                    data[1] = System.currentTimeMillis();
                }

            }
        });

        DeviceFieldCollector.collectFields(fields, handler);

        this.checkSpecialFlags(fields);
        long cost = 0L;

        for (Map.Entry<String, long[]> entry : timings.entrySet()) {
            long[] range = (long[]) entry.getValue();
            long dur = range[1] - range[0];
            if (dur > 0L) {
                cost += dur;
            }
        }

        session.fieldCollectTime += cost;
        JLogUtils.logTaggedArgs(TAG, "collect info end:", params);
        return params;
    }

    /**
     * Null, "a", an empty string and an empty JSON array or object count as empty; any other type,
     * numbers included, does not.
     */
    private static boolean isEmptyValue(Object value) {
        if (value == null) {
            return true;
        } else if (value instanceof String) {
            return value.equals("a") || ((String) value).isEmpty();
        } else if (value instanceof JSONArray) {
            return ((JSONArray) value).length() == 0;
        } else if (value instanceof JSONObject) {
            return ((JSONObject) value).length() == 0;
        }
        return false;
    }
}
