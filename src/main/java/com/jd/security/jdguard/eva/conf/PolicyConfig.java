/*
 * Extends ConfigBase with an on/off switch, delay settings and per-type policies read from a JSON
 * body. It then answers whether a type, or an index within a type, is enabled. Policies are stored
 * with putPolicy as JSON text keyed by type and read back with getPolicy, and a type with no
 * stored policy counts as enabled.
 */
package com.jd.security.jdguard.eva.conf;

import android.text.TextUtils;

import com.jd.security.jdguard.core.base.PrefStore;

import java.util.Iterator;

import org.json.JSONObject;

public class PolicyConfig extends ConfigBase {

    private static final boolean LOG_ENABLED = true;

    PolicyConfig(PrefStore prefs, String storeKey) {
        super(prefs, storeKey);
    }

    @Override
    public long getTtl() {
        // Read from prefs under storeKey, defaulting to 10 when nothing is stored.
        return prefs.getLong(storeKey, 10L);
    }

    @Override
    protected void applyConfig(JSONObject body) {
        try {
            // If "plc" is absent, obj is null and keys() throws NullPointerException, which the
            // catch absorbs after the switch and delay setters have already run.
            super.applyConfig(body);
            setSwitchOn(body.optInt("sw") == 1);
            setDelayInterval(body.optLong("di"));
            setDelayTime(body.optLong("dt"));
            JSONObject obj = body.optJSONObject("plc");
            for (Iterator<String> it = obj.keys(); it.hasNext(); ) {
                String type = it.next();
                JSONObject json = obj.optJSONObject(type);
                // Entries that are not objects, or are empty objects, are skipped, so nothing is
                // stored for that type here.
                if (json == null || json.length() == 0) {
                    continue;
                }
                putPolicy(type, json.toString());
            }
        } catch (Throwable th) {

        }
    }

    public boolean isTypeEnabled(String gt) {
        // No stored policy (null) means enabled, an empty string means disabled, and any other
        // text means enabled.
        String v = getPolicy(gt);
        if (v == null) {
            return true;
        } else if (TextUtils.isEmpty(v)) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isIndexEnabled(String gt, String index) {
        try {
            String jstr = getPolicy(gt);
            if (jstr == null) {
                return true;
            } else {
                JSONObject json = new JSONObject(jstr);
                // An index is enabled only when its value is 1: with {"a":1}, "a" gives true and
                // "b" gives false. Stored text that fails to parse goes to the catch and counts as
                // enabled.
                return (json.optInt(index) == 1);
            }
        } catch (Throwable th) {
            return true;
        }
    }
}
