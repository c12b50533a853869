/*
 * Handles alarm intents on the IntentService worker thread; an action starting with "a_a_gather"
 * carries a bundle with node, append, key and repeat. When the action matches the name rebuilt
 * from these extras, the service calls GatherManager.onAlarm. It re-arms the alarm while the
 * repeat count from Utils is below the bundle's limit, and it calls onGather whenever
 * Utils.needGather approves.
 */
package com.jd.sec.logo;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import logo.AlarmHelper;
import logo.GatherManager;
import logo.Logger;
import logo.Utils;

public class AlarmIntentService extends IntentService{

    private static String tag = "AlarmHandleIntent";

    public AlarmIntentService(){
        super("AlarmIntentService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Every Throwable is swallowed, so a bad intent never crashes the service.
        try {
            handleIntent(intent);
        } catch (Throwable t) {
        }
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        Bundle bundle = intent.getExtras();
        Logger.log(tag, "received action = " + action);
        if (action.startsWith("a_a_gather")) {
            handleGatherAction(action, bundle);
        }
    }

    private void handleGatherAction(String action, @Nullable Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String bid = bundle.getString("node");
        String module = bundle.getString("append");

        int limit = bundle.getInt("key", 0);
        // For example, node "b1", append "m" and key 5 give "a_a_gather_b1_m_5"; a missing string
        // formats as "null", and onAlarm runs only on an exact match.
        String oldAction = String.format("a_a_gather_%s_%s_%s", bid, module, limit);
        if (oldAction.equals(action)) {
            GatherManager.getInstance(this).onAlarm(bundle);
        }

        // A missing "repeat" reads as 0, so the alarm is not re-armed; otherwise it is re-armed
        // each time the stored count for this action is below the limit.
        int maxRepeat = bundle.getInt("repeat");
        int actualRepeat = Utils.getRepeatCount(this, action);
        if (maxRepeat > actualRepeat) {
            AlarmHelper.setAlarm(this, action, bundle, false);
        }
        Logger.logDebug(tag, "repeat = " + maxRepeat + " amount = " + actualRepeat);

        // Runs whatever the match and repeat checks above decided.
        if (Utils.needGather(this, bid, module)) {
            GatherManager.getInstance(this).onGather(bundle);
        }
    }
}
