package com.jd.stat.security.feature;

import org.json.JSONObject;

import lantato.V8Runner;

/**
 * Runs an invoke rule's script (rule type 2) in a fresh V8 runtime with the rule's input bound as
 * {@code input} and gives back the script's string result.
 */
public final class JsInvokeBridge {
    private JsInvokeBridge() {
    }

    public static String runInvokeScript(JSONObject input, String script) throws Exception {
        return V8Runner.evalScript("var input = " + input + ";" + script);
    }
}
