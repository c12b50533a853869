/*
 * Decides whether a name may be reported by checking the blacklist first, then the allow-all flag
 * or the whitelist values. matchesValue is a separate exact lookup by whitelist key.
 */
package com.weltetia.wireless.jdsdk.perfmonitor.config;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ReportFilter {

    /**
     * isReportable searches the values of this map, while matchesValue looks entries up by key.
     */
    @Nullable
    Map<String, String> whitelist;
    Map<String, JSONObject> reportJsonMap;
    boolean allowAll;
    List<String> blacklist;

    public ReportFilter(Context context) {
    }

    public ReportFilter(@NonNull Context context, @Nullable PerfmonitorOptions.OptionsListener listener) {
    }

    public ReportFilter(Context context, String file_name) {

    }

    /**
     * A blacklist match returns false even when allowAll is set. For example, with whitelist
     * {"a":"cold"} and allowAll false, "cold" is reportable and "a" is not.
     */
    public boolean isReportable(String key) {
        if (key == null) return false;

        if (blacklist != null) {
            for (String tmpKey : blacklist) {
                if (key.equals(tmpKey)) {
                    return false;
                }
            }
        }

        return allowAll || (whitelist != null && whitelist.containsValue(key));
    }

    /**
     * Given whitelist {"a":"cold"}, ("a","cold") returns true, while ("cold","a") or ("a","warm")
     * return false.
     */
    public boolean matchesValue(String key, String value) {
        if (key == null) return false;
        if (value == null) return false;
        if (whitelist == null) return false;

        String tmpValue = whitelist.get(key);
        if (tmpValue == null) return false;

        return tmpValue.equals(value);
    }
}
