/*
 * Keeps process-wide, server-supplied rules that decide whether a field value may be reported,
 * along with a report counter for each key. applyConfig stores the refresh frequency, the version
 * and a server clock offset, then merges rule objects into the list by key. shouldReport checks a
 * key and value against those rules, using server-adjusted time and the key's current count.
 * needsUpdate combines the pending flag, the pause flag and the server time elapsed since the last
 * update to decide when a new config is due. The rule list and the counters each lock on
 * themselves; the other static fields are written without locking.
 */
package com.jd.stat.security.feature;

import android.text.TextUtils;

import com.jd.stat.common.utils.JLogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the server-supplied rules for supervised fields and counts how often each field was reported.
 */
public class SupervisedFieldManager {
    private static final String PLACEHOLDER_ID = "0000000000000000";
    /**
     * Copied into whitelist by the static initializer; isWhitelisted tests membership of that set.
     */
    private static final String[] whitelistKeys = new String[]{"bkki", "zz", "appList"};
    private static final HashSet<String> whitelist = new HashSet<>();
    /**
     * Rules are matched by key; parseConfigs replaces a rule in place, so a replaced rule keeps
     * its position.
     */
    private static final List<ConfigRule> configs = new ArrayList<>();
    /**
     * No shown method resets or decrements these counts, so they only grow.
     */
    private static final HashMap<String, Integer> counters = new HashMap<>();
    private static String version;
    /**
     * Refresh interval in minutes; needsUpdate multiplies it by 60000, so 0 makes any positive
     * elapsed time count as due.
     */
    private static long frequency = 0L;
    private static long lastUpdateTime = 0L;
    /**
     * Starts true so needsUpdate asks for a config before the first one is applied.
     */
    private static boolean configPending = true;
    private static boolean updatePaused = false;
    static {
        whitelist.addAll(Arrays.asList(whitelistKeys));
    }
    private static long serverTimeOffset = 0L;
    public static void updateTimeOffset(long serverTime) {
        // Offset is local minus server time, so getServerTime subtracting it yields the server
        // clock: local 1,000,500 and server 1,000,000 give an offset of 500.
        serverTimeOffset = System.currentTimeMillis() - serverTime;
    }

    public static void incrementCount(String key) {
        // Locking makes the read and the write one step, so concurrent increments are not lost; a
        // missing key counts from 0, so the first call stores 1.
        synchronized (counters) {
            Integer count = counters.get(key);
            if (count == null) count = 0;
            counters.put(key, count + 1);
        }
    }

    private static Set<String> userSet = new HashSet<String>();

    public static void setUserSet(Set<String> userSet) {
        SupervisedFieldManager.userSet = userSet;
    }

    /**
     * Each array element becomes a rule that replaces every existing rule with the same key. If
     * nothing matched, the iterator sits at the end and add appends the rule. An element that
     * fails to parse is logged and skipped, and the rest still load.
     */
    private static void parseConfigs(JSONArray configArray) {
        synchronized (configs) {
            for (int i = 0; i < configArray.length(); i++) {
                try {
                    ConfigRule config = new ConfigRule(configArray.getJSONObject(i));
                    boolean exists = false;
                    ListIterator<ConfigRule> iter = configs.listIterator();
                    while(iter.hasNext()) {
                        if (iter.next().getKey().equals(config.getKey())) {
                            // remove followed by add puts the new rule where the old one was, and
                            // iteration continues after it.
                            iter.remove();
                            iter.add(config);
                            exists = true;
                        }
                    }
                    if (!exists) iter.add(config);
                } catch (Throwable ce) {
                    JLogUtils.logObject(ce);
                }
            }
            updatePaused = false;
        }
        lastUpdateTime = getServerTime();
    }

    /**
     * opt lookups give defaults for missing fields: frequency 0, version empty, no cfg means
     * nothing is parsed. configPending is cleared first and restored on an exception, so a failed
     * apply is retried.
     */
    public static void applyConfig(JSONObject cfg) {
        try {
            configPending = false;
            frequency = cfg.optInt("frequence");
            long ts = cfg.optLong("timestamp", -1L);
            // -1 marks a missing timestamp, which leaves the previous offset in place.
            if (ts != -1L) {
                SupervisedFieldManager.updateTimeOffset(ts);
            }
            version = cfg.optString("ver");
            JSONArray configsArray = cfg.optJSONArray("cfg");
            if (null != configsArray) {
                parseConfigs(configsArray);
            }
            // Set after the offset changes, so elapsed time is measured on the new server clock.
            lastUpdateTime = getServerTime();
            updatePaused = false;
        } catch (Exception e) {
            JLogUtils.logObjectVerbose("JDMob.SupervisedFieldManager", e);
            configPending = true;
        }
    }

    public static void setPaused(boolean paused) {
        updatePaused = paused;
    }

    /**
     * True if any rule matches the key, contains the exact value as a tag, covers the current
     * server time and has a limit above the key's count. The default limit of 0 never passes. This
     * method does not change the count; incrementCount does that.
     */
    public static boolean shouldReport(String key, String value) {
        synchronized (configs) {
            for (ConfigRule config :
                    configs) {
                // getCount takes the counters lock while the configs lock is held.
                if (config.getKey().equals(key)
                        && config.containsTag(value)
                        && config.inRange(getServerTime())
                        && getCount(key) < config.getLimit()) {
                    return true;
                }
            }
            return false;
        }
    }

    public static int getCount(String key) {
        synchronized (counters) {
            Integer count = counters.get(key);
            if (count != null) {
                return count;
            }
            return 0;
        }
    }

    public static String getPlaceholderId() {
        return PLACEHOLDER_ID;
    }

    public static void setPending(boolean pending) {
        configPending = pending;
    }

    public static String unshiftText() {
        // Each character is shifted down by one code point to build the returned text.
        String SHIFTED = "xjsfmftttbgfxboh";
        char[] chars = new char[SHIFTED.length()];
        for (int i = 0; i < SHIFTED.length(); i++) {
            char c = SHIFTED.charAt(i);
            chars[i] = (char) (c - 1);
        }
        String text = new String(chars);
        return text;
    }


    public static Set<String> getUserSet() {
        return userSet;
    }

    public static boolean isWhitelisted(String key) {
        return whitelist.contains(key);
    }

    public static long getServerTime() {
        // Until updateTimeOffset runs, the offset is 0 and this returns local time.
        return System.currentTimeMillis() - serverTimeOffset;
    }

    public static String getVersion() {
        return version == null ? "" : version;
    }

    public static boolean needsUpdate() {
        // Pausing overrides everything, including a pending config.
        if (updatePaused) return false;
        // For example, a frequency of 5 makes an update due once more than 300000 ms of server
        // time have passed.
        return configPending || getServerTime() - lastUpdateTime > frequency * 60000L;
    }
    public static class ConfigRule {
        private final String key;
        private final long minTime, maxTime;
        private final Set<String> tags = new HashSet<>();
        private final int limit;

        public ConfigRule(JSONObject rule) {
            // A missing "ck" gives an empty key.
            key = rule.optString("ck", "");
            final String defaultRange = "0,0";
            String rangeString = rule.optString("ct", defaultRange);
            // Only the exact form digits,digits is accepted. A missing "ct" defaults to "0,0",
            // which is in range only at time 0.
            if (!TextUtils.isEmpty(rangeString) && matchesRange(rangeString)) {
                String[] range = rangeString.split(",", -1);
                // The bounds are inclusive: "100,200" matches times 100 through 200. A number too
                // large for a long throws, and parseConfigs logs and skips that rule.
                minTime = range.length>0&&isDigits(range[0]) ? Long.parseLong(range[0]) : 0;
                maxTime = range.length>1&&isDigits(range[1]) ? Long.parseLong(range[1]) : Long.MAX_VALUE;
            } else {
                // invalid range: the rule never matches
                minTime = Long.MAX_VALUE;
                maxTime = 0L;
            }
            limit = rule.optInt("cc", 0);
            // A missing "ce" yields a single empty-string tag. String.split drops trailing empty
            // pieces, so "a,b," gives the tags a and b.
            tags.addAll(Arrays.asList(rule.optString("ce", "").split(",")));
        }

        private boolean matchesRange(String tmpRange) {
            return tmpRange.matches("[0-9]+,[0-9]+");
        }

        private boolean isDigits(String value) {
            if (TextUtils.isEmpty(value)) {
                return false;
            }
            for (int i = 0; i < value.length(); i++) {
                char ch = value.charAt(i);
                if (ch < '0' || ch > '9') {
                    return false;
                }
            }
            return true;
        }

        public int getLimit() {
            return limit;
        }

        public boolean inRange(long time) {
            return time >= minTime && time <= maxTime;
        }

        public boolean containsTag(String value) {
            return tags.contains(value);
        }

        public String getKey() {
            return key;
        }
    }
}
