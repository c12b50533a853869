package com.jd.stat.security.feature;

import com.jd.stat.common.utils.JLogUtils;

import org.json.JSONObject;

import lantato.V8Runner;

/**
 * Runs an edge-feature rule's script (rule type 4) in a fresh V8 runtime with the rule's input
 * bound as {@code input}; the script's result is not kept.
 */
public final class EdgeFeatureBridge {
    private EdgeFeatureBridge() {
    }

    public static void runFeatureScript(JSONObject input, String script) {
        try {
            V8Runner.runVoidScript("var input = " + input + ";" + script, null);
        } catch (Throwable tr) {
            JLogUtils.logTaggedThrowableVerbose("JDMob.Security.J2V8", tr);
        }
    }
}
