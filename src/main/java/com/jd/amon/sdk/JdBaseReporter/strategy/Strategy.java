/*
 * Holds the reporting strategy: per-network report intervals and size thresholds, the network
 * types allowed to report, and a map of ReportItem entries that decide whether rt and ret
 * reporting is on. The constructor fills defaults, restores only the item map from
 * SharedPreferences and derives the enabled flags from it. updateStrategy takes a new JSON string,
 * saves it, applies the top-level parameters, merges the nested "strategy" object into the item
 * map and notifies listeners. Callers then query intervals, sizes and flags per network type, with
 * getters falling back to maxInterval or minSize for unknown types.
 */
package com.jd.amon.sdk.JdBaseReporter.strategy;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jd.amon.sdk.JdBaseReporter.Reporter;
import com.jd.amon.sdk.JdBaseReporter.traffic.TrafficCounter;
import com.jd.amon.sdk.JdBaseReporter.utils.LogUtils2;
import com.weltetia.sdk.baseinfo.BaseInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import report.ReportItem;

/**
 * <p>
 * 本类用于处理上报策略的更新，解析服务器端下发的策略数据
 * 当策略更新时，回调相应的策略更新函数提示更新
 * </p>
 */
public class Strategy {

    /**
     * rawStrategy is the last full string given to updateStrategy and strategyJson the serialized
     * "strategy" child last merged; both start empty, so the first non-empty update always goes
     * through.
     */
    private String rawStrategy = "";
    private String strategyJson = "";

    private Context context;
    private HashMap<String, Long> intervalMap;
    private HashMap<String, Long> sizeMap;
    /**
     * Keys have the form "outer-inner" from parseStrategyMap. Updates merge with putAll, so
     * entries from an older strategy stay unless a newer one has the same key.
     */
    private ConcurrentHashMap<String, ReportItem> strategyMap = new ConcurrentHashMap<String, ReportItem>();
    private long limitCount = 0;
    private long limitInterval = 0;
    private long spareTimeout = 0;
    /**
     * Used by getIntervalForNetwork as the answer for any network type not in intervalMap.
     */
    public long maxInterval = 0;
    private long minSize = 0;
    private long reportInterval = 0;
    private long reportSize = 0;
    private boolean fullyEnabled = false;
    private boolean partiallyEnabled = false;
    private List<String> reportNetworks;

    /**
     * 策略监听列表，当策略数据更新时，向注册了的监听者发送通知
     */
    private final LinkedList<StrategyListener> listeners;

    /**
     * 优先使用Application的Context
     * @param context 外部传入的上下文 context
     */
    public Strategy(Context context) {
        // Kept for the object's lifetime and used for SharedPreferences and TrafficCounter.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        intervalMap = new HashMap<String, Long>();
        sizeMap = new HashMap<String, Long>();
        {
            /*默认的上报间隔和上报大小*/
            intervalMap.put("enterNet", Long.valueOf(30L));
            intervalMap.put("wifi", Long.valueOf(30L));
            intervalMap.put("4g", Long.valueOf(1800L));
            intervalMap.put("3g", Long.valueOf(1800L));
            intervalMap.put("2g", Long.valueOf(1800L));

            sizeMap.put("enterNet", Long.valueOf(1L));
            sizeMap.put("wifi", Long.valueOf(1L));
            sizeMap.put("4g", Long.valueOf(1L));
            sizeMap.put("3g", Long.valueOf(1L));
            sizeMap.put("2g", Long.valueOf(1L));

            // These defaults stay in force until applyOuterParams overwrites them; wifiInt
            // replaces maxInterval outright, while the other intervals can only raise it.
            maxInterval = 1800L;
            minSize = 1L;
            reportInterval = 1000L;
            reportSize = 1800L;
        }

        // Only "wifi" is allowed at first; "enterNet" is added only when a reportNet array
        // containing "wifi" arrives.
        reportNetworks = new ArrayList<String>(){{ add("wifi"); }};

        // Only the item map is restored here; intervals, sizes, limits and reportNetworks keep
        // their defaults until updateStrategy runs. refreshFlags must come after this load,
        // because it reads the restored map.
        loadLocalStrategy();
        refreshFlags();

        listeners = new LinkedList<StrategyListener>();
    }

    /**
     * @param json 传入的json对象
     * @param name key
     * @param defaultVlue 默认值
     * @param defaultValueLong 解析失败或为负数时的默认值
     * @return long
     */
    private long getLongFromJson(JSONObject json, String name, String defaultVlue,long defaultValueLong) {
        String resultStr;
        // optString gives an empty string for a missing key as well as for an empty value, so both
        // cases use defaultVlue.
        if (!"".equals(json.optString(name))) {
            resultStr = json.optString(name);
        } else {
            resultStr = defaultVlue;
        }

        return parseLongOrDefault(resultStr,defaultValueLong);
    }

    private Long parseLongOrDefault(String value,long defaultValueLong){
        Long longValue = defaultValueLong;
        // Only plain digit strings are parsed; "abc" or "-5" fail isDigits and return the default.
        // An over-long value such as "99999999999999999999" passes isDigits, but parseLong throws,
        // and the caught exception leaves the default in place.
        if(isDigits(value)){
            try {
                longValue = Long.parseLong(value);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (longValue < 0){
                longValue = defaultValueLong;
            }
        }
        return longValue;
    }

    /**
     * Flattens two levels of nesting into one map. For example,
     * {"a":{"b":{"rt":"1","ret":"0","param":"x"}}} gives the key "a-b" with those three fields.
     * Missing fields become empty strings through optString, and an inner value that is not an
     * object is skipped. A null input gives an empty map.
     */
    private HashMap<String, ReportItem> parseStrategyMap(JSONObject obj) {
        HashMap<String, ReportItem> result = new HashMap<String, ReportItem>();

        if (obj == null) {
            return result;
        }
        LogUtils2.log("更新内存中HashMap的数据");
        /*获取子节点的name值*/
        JSONArray mArray = obj.names();
        if (mArray != null) {
            int length = mArray.length();
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    String key = mArray.optString(i, "");
                    JSONObject subObj = obj.optJSONObject(key);
                    /*读取子节点值*/
                    JSONArray subArray = subObj.names();

                    if (subArray != null) {
                        int sublength = subArray.length();
                        if (sublength > 0) {
                            for (int j = 0; j < sublength; j++) {
                                String subKey = subArray.optString(j, "");
                                JSONObject subSubObj = subObj.optJSONObject(subKey);
                                String newKey = key + "-" + subKey;

                                ReportItem item = new ReportItem();
                                if (subSubObj != null) {
                                    item.rt = subSubObj.optString("rt");
                                    item.ret = subSubObj.optString("ret");
                                    item.param = subSubObj.optString("param");

                                    result.put(newKey, item);
                                }
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * @param obj 外部参数获取
     */
    private void applyOuterParams(JSONObject obj) {
        long tempInt = 0;
        long tempSize = 0;

        LogUtils2.log("更新内存中外部参数");

        // 更新到内存的策略，wifi(含进入网络)网络的上报间隔
        tempInt = getLongFromJson(obj, "wifiInt", "0",0);
        if (tempInt != 0L) {
            intervalMap.put("wifi", Long.valueOf(tempInt));
            intervalMap.put("enterNet", Long.valueOf(tempInt));
            maxInterval = tempInt;
        } else {
            if (!intervalMap.containsKey("wifi")){
                intervalMap.put("wifi", Long.valueOf(30L));
                intervalMap.put("enterNet", Long.valueOf(30L));
            }
        }
        // 更新到内存的策略，4g网络的上报间隔
        tempInt = getLongFromJson(obj, "g4Int", "0",0);
        if (tempInt != 0L) {
            intervalMap.put("4g", Long.valueOf(tempInt));
            if (tempInt > maxInterval){
                maxInterval = tempInt;
            }
        } else {
            if(!intervalMap.containsKey("4g")){
                intervalMap.put("4g", Long.valueOf(1800L));
            }
        }
        // 更新到内存的策略，3g网络的上报间隔
        tempInt = getLongFromJson(obj, "g3Int", "0",0);
        if (tempInt != 0L) {
            intervalMap.put("3g", Long.valueOf(tempInt));
            if (tempInt > maxInterval){
                maxInterval = tempInt;
            }
        } else {
            if(!intervalMap.containsKey("3g")){
                intervalMap.put("3g", Long.valueOf(1800L));
            }
        }
        // 更新到内存的策略，2g网络的上报间隔
        tempInt = getLongFromJson(obj, "g2Int", "0",0);
        if (tempInt != 0L) {
            intervalMap.put("2g", Long.valueOf(tempInt));
            if (tempInt > maxInterval){
                maxInterval = tempInt;
            }
        } else {
            if(!intervalMap.containsKey("2g")){
                intervalMap.put("2g", Long.valueOf(1800L));
            }
        }
        // 更新到内存的策略，wifi(含进入网络)网络的上报大小
        tempSize = getLongFromJson(obj, "wifiSz", "0",0);
        if (tempSize != 0) {
            sizeMap.put("wifi", Long.valueOf(tempSize));
            sizeMap.put("enterNet", Long.valueOf(tempSize));
            minSize = tempSize;
        } else {
            if (!sizeMap.containsKey("wifi")){
                sizeMap.put("wifi", Long.valueOf(1L));
                sizeMap.put("enterNet", Long.valueOf(1L));
            }
        }
        // 更新到内存的策略，4g网络的上报大小
        tempSize = getLongFromJson(obj, "g4Sz", "0",0);
        if (tempSize != 0) {
            sizeMap.put("4g", Long.valueOf(tempSize));
            if (tempSize < minSize){
                minSize = tempSize;
            }
        } else {
            if(!sizeMap.containsKey("4g")){
                sizeMap.put("4g", Long.valueOf(1L));
            }
        }
        // 更新到内存的策略，3g网络的上报大小
        tempSize = getLongFromJson(obj, "g3Sz", "0",0);
        if (tempSize != 0) {
            sizeMap.put("3g", Long.valueOf(tempSize));
            if (tempSize < minSize){
                minSize = tempSize;
            }
        } else {
            if(!sizeMap.containsKey("3g")){
                sizeMap.put("3g", Long.valueOf(1L));
            }
        }
       // 更新到内存的策略，2g网络的上报大小
        tempSize = getLongFromJson(obj, "g2Sz", "0",0);
        if (tempSize != 0) {
            sizeMap.put("2g", Long.valueOf(tempSize));
            if (tempSize < minSize){
                minSize = tempSize;
            }
        } else {
            if(!sizeMap.containsKey("2g")){
                sizeMap.put("2g", Long.valueOf(1L));
            }
        }

        // Absent keys reset the limits to 20 and 60 on every update. A key that is present but not
        // numeric gives 0 through optInt.
        limitCount = obj.has("limitCnt") ? obj.optInt("limitCnt") : 20L;
        limitInterval = obj.has("limitInt") ? obj.optInt("limitInt") : 60L;
        // 更新到内存的策略，上报间隔和上报大小
        if (obj.has("reportInt")) {
            reportInterval = obj.optInt("reportInt");
        }
        if (obj.has("reportSize")) {
            reportSize = obj.optInt("reportSize");
        }
        // 更新到内存的策略，允许上报的网络类型
        if (obj.has("reportNet")) {
            try {
                JSONArray array = obj.optJSONArray("reportNet");
                if (array != null) {
                    // The list is replaced only when reportNet is an array. For example,
                    // ["wifi","4g"] becomes [wifi, 4g, enterNet]. If getString throws partway
                    // through, the entries read before the failure are kept.
                    reportNetworks.clear();
                    for (int i = 0 ; i < array.length(); i++) {
                        reportNetworks.add(array.getString(i));
                    }

                    if (reportNetworks.contains("wifi")) {
                        reportNetworks.add("enterNet");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Reporter.getInstance().getExceptionReporter().reportException("Strategy", "praseOuter", e);
                Reporter.getInstance().reportError("策略解析出错", e);
            }
        }
    }

    /**
     * Matches zero or more ASCII digits after trimming, so signs, decimal points and letters are
     * rejected.
     */
    private boolean isDigits(String str) {
        String tempStr = str.trim();
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(tempStr);
        return isNum.matches();
    }

    private void loadLocalStrategy() {
        JSONObject localStrategy = readLocalStrategy();
        /*将读取到的localStrategy类型进行转化，方便作为数据传入*/
        HashMap<String, ReportItem> localStrategyMap = parseStrategyMap(localStrategy);
        strategyMap.putAll(localStrategyMap);
    }

    /**
     * commit writes synchronously. The stored value is the whole update string, which
     * readLocalStrategy later unwraps.
     */
    private void saveStrategyToPrefs(String strategyJson) {
        SharedPreferences sp = context.getSharedPreferences("shooter_strategyInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("strategy", strategyJson);
        editor.commit();
    }

    // 从SharedPreference中读取策略
    private JSONObject readLocalStrategy() {
        SharedPreferences sp = context.getSharedPreferences("shooter_strategyInfo", Context.MODE_PRIVATE);

        String strategyStr = sp.getString("strategy", "");

        if (TextUtils.isEmpty(strategyStr)){
            return null;
        }

        JSONObject obj = null;
        try {
            obj = new JSONObject(strategyStr);
        } catch (JSONException e) {
            e.printStackTrace();
            Reporter.getInstance().getExceptionReporter().reportException("Strategy", "readData", e);
            Reporter.getInstance().reportError("读取本地缓存策略失败", e);
            return null;
        }

        // Returns only the "strategy" child of the saved string, or null when that child is
        // missing.
        return obj.optJSONObject("strategy");
    }

    public boolean isPartialEnabled() {
        return partiallyEnabled;
    }

    public ReportItem getStrategyItem(String strategyNet, String strategyComm) {
        // Looks up the same "outer-inner" key format that parseStrategyMap builds.
        return strategyMap.get(strategyNet + "-" + strategyComm);
    }

    public void addListener(StrategyListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Compares the string from BaseInfo.getNetworkType exactly against reportNetworks, so any type
     * not listed returns false.
     */
    public boolean isCurrentNetworkReportable(){
        String currentNet = BaseInfo.getNetworkType();

        if (reportNetworks.contains(currentNet)) {
            return true;
        }

        return false;
    }

    /**
     * Returns false for empty input, unparsable JSON or a missing "strategy" child, and true
     * otherwise, including when nothing changed.
     */
    public boolean updateStrategy(String currentStrategy) {
        if (TextUtils.isEmpty(currentStrategy)){
            return false;
        }

        // 如果传入的策略和上次处理的策略相同，则不对策略进行修改。
        if (rawStrategy.equals(currentStrategy)) {
            return true;
        }

        // 将最新的数据同步保存到本地
        saveStrategyToPrefs(currentStrategy);
        LogUtils2.log("更新SharedPreferences数据");

        JSONObject obj = null;
        try {
            obj = new JSONObject(currentStrategy);
        } catch (JSONException e) {
            e.printStackTrace();
            Reporter.getInstance().getExceptionReporter().reportException("Strategy", "handleResponse", e);
            Reporter.getInstance().reportError("策略解析出错", e);
            return false;
        }

        // The outer parameters and rawStrategy are updated even when the "strategy" child is
        // missing, so a later identical string returns true right away.
        applyOuterParams(obj);
        rawStrategy = currentStrategy;

        JSONObject tosObject = obj.optJSONObject("strategy");
        if (tosObject == null) {
            return false;
        }

        String tosStrategy = tosObject.toString();

        // Only a change in the "strategy" child reaches the merge and the listeners; a change to
        // the outer parameters alone notifies no one.
        if (strategyJson.equals(tosStrategy)) {
            return true;
        }

        HashMap<String, ReportItem> tempMap = parseStrategyMap(tosObject);
        strategyMap.putAll(tempMap);
        strategyJson = tosStrategy;
        // Listeners are called in registration order on the calling thread, after the new items
        // have been merged.
        for (StrategyListener listener : listeners) {
            listener.notifyStrategyChange();
        }

        return true;
    }

    public long getReportInterval(){
        return reportInterval;
    }
    /**
     * 移除策略监听者对象
     *
     * @param listener
     */
    public void removeListener(StrategyListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * 判断是否数据超过最大值限制
     *
     * @return true, 如果超过了最大值限制
     */
    public synchronized boolean isSizeExceeded(String networkType) {
        if (networkType == null){
            return false;
        }

        if (sizeMap == null){
            return false;
        }
        if (sizeMap.containsKey(networkType)){
            if(0 == sizeMap.get(networkType).longValue())
                return false;
            else{
                return TrafficCounter.getInstance(context).getTotalSize() >= sizeMap.get(networkType).longValue();
            }
        }else{
            return false;
        }
    }

    public boolean isSuccessReportEnabled(String strategyNet, String strategyComm){
        ReportItem item = getStrategyItem(strategyNet, strategyComm);
        if (item == null){
            return false;
        }

        // Reporting is on only when ret is exactly "1"; a missing item gives false.
        return item.ret.equals("1");
    }

    public long getReportSize(){
        return reportSize;
    }

    /**
     * Returns the per-type threshold, or minSize for an unlisted type, such as 2 from the earlier
     * wifiSz 5 and g4Sz 2 example.
     */
    public synchronized long getMinSize(String networkType) {
        if (sizeMap.containsKey(networkType)) {
            return sizeMap.get(networkType).longValue();
        }
        return minSize;
    }

    /**
     * 判断返回的数据code码 是否满足rt上报条件
     * code码为 1 1 的时候直接满足
     */
    public boolean isRtReportEnabled(String strategyNet, String strategyComm) {
        // The pair "1","1" returns true without a map lookup, even if no such item exists.
        if (strategyNet.equals("1") && strategyComm.equals("1")){
            return true;
        }

        ReportItem item = getStrategyItem(strategyNet, strategyComm);
        if (item == null){
            return false;
        }

        return item.rt.equals("1");
    }

    /**
     * Unknown types get maxInterval, such as 120 in the earlier wifiInt 60 and g4Int 120 example.
     */
    public synchronized long getIntervalForNetwork(String networkType) {
        if (intervalMap.containsKey(networkType))
        {
            return intervalMap.get(networkType).longValue();
        }

        LogUtils2.e("unknow 网络类型下上报的频率为："+maxInterval);
        return maxInterval;
    }

    /**
     * Any item with ret "1" and rt "1" sets fullyEnabled, and ret "1" with any other rt sets
     * partiallyEnabled. The code only ever sets these flags to true.
     */
    public void refreshFlags() {
        if (strategyMap == null){
            return;
        }

        for (Map.Entry<String, ReportItem> entry : strategyMap.entrySet()) {
            ReportItem item = entry.getValue();

            if (item.ret.equals("1")) {
                if (item.rt.equals("1")) {
                    fullyEnabled = true;
                } else {
                    partiallyEnabled = true;
                }
            }
        }
    }

    /**
     * notifyStrategyChange is called by updateStrategy only after a changed "strategy" child has
     * been merged.
     */
    public interface StrategyListener {
        void notifyStrategyChange();
    }
}
