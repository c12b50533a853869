/*
 * Exposes remote feature switches, lists and limits to the rest of the library through one lazily
 * created singleton. Every value comes from queryValue, which forwards a (category, tag, key)
 * triple to the ISwitchQuery set through setSwitchQuery and turns a missing query object or a
 * thrown exception into an empty string. Boolean switches compare that string with "1" or "0" on
 * each call, so they follow live changes, while the list getters parse a JSON array once and keep
 * the result in a static CopyOnWriteArrayList. Because of that cache, setSwitchQuery must run
 * before the first call to any list getter, or the list stays empty for the life of the process.
 * Integer limits fall back to built-in defaults when the value is empty or not a number.
 */
package com.weltetia.jdma.config;

import android.text.TextUtils;
import android.util.Log;

import com.weltetia.jdma.common.utils.LogUtil;
import com.weltetia.jdma.minterface.ISwitchQuery;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;

public class SwitchConfig {
    /**
     * Created on first use by getInstance; the constructor is private, so this is the only
     * instance.
     */
    private static SwitchConfig instance;
    /**
     * Source of every value; while it is null, queryValue returns "" and isXTime returns false.
     */
    private ISwitchQuery switchQuery;
    /**
     * Each of these static lists is null until its getter runs, then holds the parsed result; no
     * code in this class ever sets one back to null, so a list is built at most once.
     */
    private static CopyOnWriteArrayList <String> pvBlackPageIds;
    private static CopyOnWriteArrayList <String> pvLogIdBlackPageIds;
    private static CopyOnWriteArrayList <String> pageEndBlackPageIds;
    private static CopyOnWriteArrayList <String> popWindowSettingGonePageIds;
    private static CopyOnWriteArrayList <String> flowMapIgnoreEventIds;
    private static CopyOnWriteArrayList<String> priorityFloorList;

    private static CopyOnWriteArrayList<String> clickPriorityIds;

    private static CopyOnWriteArrayList <String> pvBlackSpmList;

    private static CopyOnWriteArrayList <String> jdTagContinuousIds;

    private static CopyOnWriteArrayList <String> pvSeqBlackList;
    private static CopyOnWriteArrayList <String> clickRollBackBlackPageIds;
    /**
     * Double-checked locking on the class object: the outer null test skips locking once the
     * instance exists, and the inner test stops two threads that both saw null from creating two
     * instances.
     */
    public static SwitchConfig getInstance() {
        if (instance == null) {
            synchronized (SwitchConfig.class) {
                if (instance == null) {
                    instance = new SwitchConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Debug builds query the switch up to three times per call, once per log line and once for the
     * result, so the logged value and the returned value come from separate lookups.
     */
    public boolean isSubProcessEnable(){
        if(LogUtil.isDebug()){
            Log.d("SwitchConfig","isSubProcessEnable->" + queryValue("jdma", "subProcessEnable", "enable"));
            Log.d("SwitchConfig","isSubProcessEnable->" + ("1".equals(queryValue("jdma", "subProcessEnable", "enable"))));
        }
        // Defaults to enabled: any value except "0", including "" when no query object is set,
        // gives true; only an explicit "0" turns it off.
        return !"0".equals(queryValue("jdma", "subProcessEnable", "enable"));
    }

    /**
     * Returns the raw string unparsed, so the caller gets "" when nothing is configured or the
     * lookup fails.
     */
    public String getFlowMapMidPosList(){
        if(LogUtil.isDebug()){
            Log.d("SwitchConfig","getFlowMapMidPosList->" + queryValue("jdma","flowMapMidPosList", "list"));
        }
        return queryValue("jdma", "flowMapMidPosList", "list");
    }


    public boolean isStreamMapEnable() {
        if (LogUtil.isDebug()) {
            Log.d("SwitchConfig","streamMapEnable->" + queryValue("jdma", "streamMapEnable", "enable"));
            Log.d("SwitchConfig","streamMapEnable->" + ("1".equals(queryValue("jdma", "streamMapEnable", "enable"))));
        }
        // Defaults to disabled: only the exact string "1" gives true, so "", "0", "true" or " 1"
        // all give false.
        return "1".equals(queryValue("jdma", "streamMapEnable", "enable"));
    }

    /**
     * Synchronized so two threads cannot both see a null cache and build two separate lists.
     */
    public synchronized List<String> getFlowMapPriorityFloorList(){
        if(LogUtil.isDebug()){
            Log.d("SwitchConfig","getFlowMapPriorityFloorList->" + queryValue("jdma","flowMapPriorityConfig", "floor_id"));
        }
        // Once built, the same list object is returned to every caller, including any changes a
        // caller made to it; later config changes are not picked up.
        if (priorityFloorList != null) {
            return priorityFloorList;
        }
        // The list is assigned before parsing, so a failed parse still leaves an empty, cached
        // list rather than null, and callers never receive null.
        priorityFloorList = new CopyOnWriteArrayList<>();
        String value = queryValue("jdma", "flowMapPriorityConfig", "floor_id");
        try {
            // If value is "" (no query set or lookup failed) or not a JSON array, the constructor
            // throws before anything is added, so the list ends up empty; the whole array is
            // parsed before the loop, so a list is never partly filled.
            JSONArray jsonArray = new JSONArray(value);
            for (int i = 0; i < jsonArray.length(); i++) {
                // optString turns each element into a string, so an array such as [12,"a"] yields
                // the entries "12" and "a".
                priorityFloorList.add(jsonArray.optString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return priorityFloorList;
    }

    public boolean isStreamMapMixEnable() {
        if (LogUtil.isDebug()) {
            Log.d("SwitchConfig","streamMapEnable->" + queryValue("jdma", "streamMapMixEnable", "enable"));
            Log.d("SwitchConfig","streamMapEnable->" + ("1".equals(queryValue("jdma", "streamMapMixEnable", "enable"))));
        }
        // Like isSubProcessEnable, this switch is on unless the value is exactly "0".
        return !"0".equals(queryValue("jdma", "streamMapMixEnable", "enable"));
    }

    /**
     * Follows the same build-once pattern as getFlowMapPriorityFloorList, reading the event_id
     * field of flowMapIgnoreEventIdConfig.
     */
    public synchronized List<String> getFlowMapIgnoreEventIds() {
        if(LogUtil.isDebug()){
            Log.d("SwitchConfig","getFlowMapIgnoreEventIdConfig->" + queryValue("jdma","flowMapIgnoreEventIdConfig", "event_id"));
        }
        if (flowMapIgnoreEventIds != null) {
            return flowMapIgnoreEventIds;
        }
        flowMapIgnoreEventIds = new CopyOnWriteArrayList<>();
        String value = queryValue("jdma", "flowMapIgnoreEventIdConfig", "event_id");
        try {
            JSONArray jsonArray = new JSONArray(value);
            for (int i = 0; i < jsonArray.length(); i++) {
                flowMapIgnoreEventIds.add(jsonArray.optString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flowMapIgnoreEventIds;
    }

    public boolean isSpmModeEnable(){
        if(LogUtil.isDebug()){
            Log.d("SwitchConfig","isSpmModeEnable->" + queryValue("jdma", "spmModeEnable", "enable"));
            Log.d("SwitchConfig","isSpmModeEnable->" + ("1".equals(queryValue("jdma", "spmModeEnable", "enable"))));
        }
        return "1".equals(queryValue("jdma", "spmModeEnable", "enable"));
    }

    public boolean isSpCommitEnable(){
        if(LogUtil.isDebug()){
            Log.d("SwitchConfig","isSpCommitEnable->" + queryValue("jdma", "spCommitEnable", "enable"));
            Log.d("SwitchConfig","isSpCommitEnable->" + ("1".equals(queryValue("jdma", "spCommitEnable", "enable"))));
        }
        return "1".equals(queryValue("jdma", "spCommitEnable", "enable"));
    }

    public String getFlowPageIdBlackList(){
        if(LogUtil.isDebug()){
            Log.d("SwitchConfig","getFlowPageIdBlackList->" + queryValue("jdma","flowPageIdBlackList", "list"));
        }
        return queryValue("jdma", "flowPageIdBlackList", "list");
    }

    public String getFlowEventIdBlackList(){
        if(LogUtil.isDebug()){
            Log.d("SwitchConfig","getFlowEventIdBlackList->" + queryValue("jdma","flowEventIdBlackList", "list"));
        }
        return queryValue("jdma", "flowEventIdBlackList", "list");
    }

    public String getFlowRemovePageIdBlackList(){
        if(LogUtil.isDebug()){
            Log.d("SwitchConfig","getFlowRemovePageIdBlackList->" + queryValue("jdma","flowRemovePageIdBlackList", "list"));
        }
        return queryValue("jdma", "flowRemovePageIdBlackList", "list");
    }

    /**
     * Reads the field named "tag" rather than "enable"; several switches in this class use their
     * own field name, so the key must match what the switch query stores.
     */
    public boolean isTagEnable() {
        if (LogUtil.isDebug()) {
            Log.d("SwitchConfig","tagEnable->" + queryValue("jdma", "tagEnable", "tag"));
            Log.d("SwitchConfig","tagEnable->" + ("1".equals(queryValue("jdma", "tagEnable", "tag"))));
        }
        return "1".equals(queryValue("jdma", "tagEnable", "tag"));
    }

    public boolean isControlWebTouchEnable() {
        if (LogUtil.isDebug()) {
            Log.d("SwitchConfig","controlWebTouchEnable->" + queryValue("jdma", "controlWebTouchEnable", "enable"));
            Log.d("SwitchConfig","controlWebTouchEnable->" + ("1".equals(queryValue("jdma", "controlWebTouchEnable", "enable"))));
        }
        return "1".equals(queryValue("jdma", "controlWebTouchEnable", "enable"));
    }

    public boolean isVerifyEnable() {
        if (LogUtil.isDebug()) {
            Log.d("SwitchConfig","verifyEnable->" + queryValue("jdma", "verifyEnable", "verify"));
            Log.d("SwitchConfig","verifyEnable->" + ("1".equals(queryValue("jdma", "verifyEnable", "verify"))));
        }
        return "1".equals(queryValue("jdma", "verifyEnable", "verify"));
    }

    public boolean isLangEnable() {
        if (LogUtil.isDebug()) {
            Log.d("SwitchConfig","langEnable->" + queryValue("jdma", "langEnable", "enable"));
            Log.d("SwitchConfig","langEnable->" + ("1".equals(queryValue("jdma", "langEnable", "enable"))));
        }
        return "1".equals(queryValue("jdma", "langEnable", "enable"));
    }

    /**
     * Reads tag isHttp with field http; true only for "1".
     */
    public boolean isHttpSwitch() {
        if (LogUtil.isDebug()) {
            Log.d("SwitchConfig", "httpSwitch->" + queryValue("jdma", "isHttp", "http"));
            Log.d("SwitchConfig", "httpSwitch->" + ("1".equals(queryValue("jdma", "isHttp", "http"))));
        }
        return "1".equals(queryValue("jdma", "isHttp", "http"));
    }

    public boolean isUserPathEnable() {
        if (LogUtil.isDebug()) {
            Log.d("SwitchConfig", " isUserPathEnable->" + queryValue("jdma", "userPathEnable", "enable"));
            Log.d("SwitchConfig", " isUserPathEnable->" + ("1".equals(queryValue("jdma", "userPathEnable", "enable"))));
        }
        return "1".equals(queryValue("jdma", "userPathEnable", "enable"));
    }

    public boolean isUserPathGzipEnable() {
        if(LogUtil.isDebug()){
            Log.d("SwitchConfig","isUserPathGzipEnable->" + queryValue("jdma", "userPathGzipEnable", "enable"));
            Log.d("SwitchConfig","isUserPathGzipEnable->" + ("1".equals(queryValue("jdma", "userPathGzipEnable", "enable"))));
        }
        return "1".equals(queryValue("jdma", "userPathGzipEnable", "enable"));
    }

    public boolean isMaReferEnable() {
        if (LogUtil.isDebug()) {
            Log.d("SwitchConfig", "maReferEnable->" + queryValue("jdma", "maReferEnable", "refer"));
            Log.d("SwitchConfig", "maReferEnable->" + ("1".equals(queryValue("jdma", "maReferEnable", "refer"))));
        }
        return "1".equals(queryValue("jdma","maReferEnable", "refer"));
    }

    public boolean isTimeUsEnable() {
        if (LogUtil.isDebug()) {
            Log.d("SwitchConfig", "isTimeUsEnable->" + queryValue("jdma", "timeUsEnable", "enable"));
            Log.d("SwitchConfig", "isTimeUsEnable->" + ("1".equals(queryValue("jdma", "timeUsEnable", "enable"))));
        }
        return "1".equals(queryValue("jdma", "timeUsEnable", "enable"));
    }

    public boolean isRequestIdEnable() {
        if (LogUtil.isDebug()) {
            Log.d("SwitchConfig", "isRequestIdEnable->" + queryValue("jdma", "requestIdEnable", "request"));
            Log.d("SwitchConfig", "isRequestIdEnable->" + ("1".equals(queryValue("jdma", "requestIdEnable", "request"))));
        }
        return "1".equals(queryValue("jdma", "requestIdEnable", "request"));
    }

    public boolean isPrivateProtocolEnable(){
        if (LogUtil.isDebug()) {
            Log.d("SwitchConfig", "privateProtocolEnable->" + queryValue("jdma", "privateProtocolEnable", "enable"));
            Log.d("SwitchConfig", "privateProtocolEnable->" + ("1".equals(queryValue("jdma", "privateProtocolEnable", "enable"))));
        }
        return "1".equals(queryValue("jdma", "privateProtocolEnable", "enable"));
    }

    public boolean isH5MessageEnable(){
        if (LogUtil.isDebug()) {
            Log.d("SwitchConfig", " h5MessageEnable->" + queryValue("jdma", "h5MessageEnable", "enable"));
            Log.d("SwitchConfig", " h5MessageEnable->" + ("1".equals(queryValue("jdma", "h5MessageEnable", "enable"))));
        }
        return "1".equals(queryValue("jdma", "h5MessageEnable", "enable"));
    }

    public boolean isJdTagEnable(){
        if (LogUtil.isDebug()) {
            Log.d("SwitchConfig", "JDtagEnable->" + queryValue("jdma", "jdTagEnable", "enable"));
            Log.d("SwitchConfig", "JDtagEnable->" + ("1".equals(queryValue("jdma", "jdTagEnable", "enable"))));
        }
        return "1".equals(queryValue("jdma", "jdTagEnable", "enable"));
    }

    public boolean isH5JdTagEnable(){
        if (LogUtil.isDebug()) {
            Log.d("SwitchConfig", "h5JdTagEnable->" + queryValue("jdma", "h5JdTagEnable", "enable"));
            Log.d("SwitchConfig", "h5JdTagEnable->" + ("1".equals(queryValue("jdma", "h5JdTagEnable", "enable"))));
        }
        return "1".equals(queryValue("jdma", "h5JdTagEnable", "enable"));
    }

    /**
     * Private so that getInstance is the only way to obtain an object.
     */
    private SwitchConfig() {
    }

    /**
     * Replaces the query object for all later lookups; lists that were already cached keep their
     * old contents.
     */
    public void setSwitchQuery(ISwitchQuery query) {
        switchQuery = query;
    }

    /**
     * Unlike the other switches, this asks the query object directly instead of going through
     * queryValue.
     */
    public boolean isXTime() {
        if (switchQuery == null) {
            return false;
        }
        try {
            if(LogUtil.isDebug()){
                Log.d("SwitchConfig","isXTime->" + switchQuery.isXTime());
            }
            return switchQuery.isXTime();
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 获取黑名单中pageid集合
     */
    public synchronized List<String> getPVBlackPageIds() {
        // Shares the jdTagPVBlackList tag with getPVBlackSpmList but reads the page_id field, so
        // the two lists are built and cached independently.
        if(LogUtil.isDebug()){
            Log.d("SwitchConfig","getPVBlackPageIdList->" + queryValue("jdma","jdTagPVBlackList", "page_id"));
        }
        if (pvBlackPageIds != null) {
            return pvBlackPageIds;
        }
        pvBlackPageIds = new CopyOnWriteArrayList < > ();
        String value = queryValue("jdma", "jdTagPVBlackList", "page_id");
        try {
            JSONArray jsonArray = new JSONArray(value);
            for (int i = 0; i < jsonArray.length(); i++) {
                pvBlackPageIds.add(jsonArray.optString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pvBlackPageIds;
    }

    /**
     * 获取黑名单中pageid集合
     */
    public synchronized List<String> getClickRollBackBlackPageIds() {
        if(LogUtil.isDebug()){
            Log.d("SwitchConfig","getClickRollBackBlackPageIdList->" + queryValue("jdma","clickRollBackBlackPageIdList", "page_id"));
        }
        // Same build-once pattern: after the first call, this list is returned as is until the
        // process ends.
        if (clickRollBackBlackPageIds != null) {
            return clickRollBackBlackPageIds;
        }
        clickRollBackBlackPageIds = new CopyOnWriteArrayList < > ();
        String value = queryValue("jdma", "clickRollBackBlackPageIdList", "page_id");
        try {
            JSONArray jsonArray = new JSONArray(value);
            for (int i = 0; i < jsonArray.length(); i++) {
                clickRollBackBlackPageIds.add(jsonArray.optString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clickRollBackBlackPageIds;
    }

    public boolean isAESEnable(){
        if (LogUtil.isDebug()) {
            Log.d("SwitchConfig", " isAESEnable->" + queryValue("jdma", "AESEnable", "enable"));
            Log.d("SwitchConfig", " isAESEnable->" + ("1".equals(queryValue("jdma", "AESEnable", "enable"))));
        }
        // The switch tag is "AESEnable" with an upper-case prefix; the lookup key must match it
        // exactly.
        return "1".equals(queryValue("jdma", "AESEnable", "enable"));
    }

    /**
     * 获取黑名单中spm集合
     */
    public synchronized List<String> getPVBlackSpmList() {
        // Reads the spm field of the same jdTagPVBlackList tag that getPVBlackPageIds reads for
        // page_id.
        if(LogUtil.isDebug()){
            Log.d("SwitchConfig","getPVBlackSPMList->" + queryValue("jdma","jdTagPVBlackList", "spm"));
        }
        if (pvBlackSpmList != null) {
            return pvBlackSpmList;
        }
        pvBlackSpmList = new CopyOnWriteArrayList < > ();
        String value = queryValue("jdma", "jdTagPVBlackList", "spm");
        try {
            JSONArray jsonArray = new JSONArray(value);
            for (int i = 0; i < jsonArray.length(); i++) {
                pvBlackSpmList.add(jsonArray.optString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pvBlackSpmList;
    }

    /**
     * Build-once list of page ids read from the page_id field of pageEndPVBlackList; empty when
     * the value is missing or not a JSON array.
     */
    public synchronized List<String> getPageEndBlackPageIds() {
        if(LogUtil.isDebug()){
            Log.d("SwitchConfig","getPageEndBlackPageIdList->" + queryValue("jdma","pageEndPVBlackList", "page_id"));
        }
        if (pageEndBlackPageIds != null) {
            return pageEndBlackPageIds;
        }
        pageEndBlackPageIds = new CopyOnWriteArrayList < > ();
        String value = queryValue("jdma", "pageEndPVBlackList", "page_id");
        try {
            JSONArray jsonArray = new JSONArray(value);
            for (int i = 0; i < jsonArray.length(); i++) {
                pageEndBlackPageIds.add(jsonArray.optString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pageEndBlackPageIds;
    }

    /**
     * Build-once list read from the page_id field of popWindowSettingGonePageIdList.
     */
    public synchronized List<String> getPopWindowSettingGonePageIds(){
        if(LogUtil.isDebug()){
            Log.d("SwitchConfig","getPopWindowSettingGonePageIdList->" + queryValue("jdma","popWindowSettingGonePageIdList", "page_id"));
        }
        if (popWindowSettingGonePageIds != null) {
            return popWindowSettingGonePageIds;
        }
        popWindowSettingGonePageIds = new CopyOnWriteArrayList < > ();
        String value = queryValue("jdma", "popWindowSettingGonePageIdList", "page_id");
        try {
            JSONArray jsonArray = new JSONArray(value);
            for (int i = 0; i < jsonArray.length(); i++) {
                popWindowSettingGonePageIds.add(jsonArray.optString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return popWindowSettingGonePageIds;
    }


    public boolean isPopBtnEnable() {
        if (LogUtil.isDebug()) {
            Log.d("SwitchConfig", "isJDMAPopBtnEnable->" + queryValue("jdma", "popBtnEnable", "enable"));
            Log.d("SwitchConfig", "isJDMAPopBtnEnable->" + ("1".equals(queryValue("jdma", "popBtnEnable", "enable"))));
        }
        return "1".equals(queryValue("jdma", "popBtnEnable", "enable"));
    }

    public boolean isReportUrlDebugEnable() {
        if (LogUtil.isDebug()) {
            Log.d("SwitchConfig", "isJDMAReportUrlDebugEnable->" + queryValue("jdma", "reportUrlDebugEnable", "enable"));
            Log.d("SwitchConfig", "isJDMAReportUrlDebugEnable->" + ("1".equals(queryValue("jdma", "reportUrlDebugEnable", "enable"))));
        }
        return "1".equals(queryValue("jdma", "reportUrlDebugEnable", "enable"));
    }


    /**
     * Returns the size field of userPathTimeSize as an int, with a default of 10.
     */
    public int getUserPathLimitSize() {
        if(LogUtil.isDebug()){
            Log.d("SwitchConfig","getUserPathLimitSize->" + queryValue("jdma","userPathTimeSize", "size"));
        }
        int limit = 10;
        try {
            String sizeLimit = queryValue("jdma", "userPathTimeSize", "size");
            // Empty means no value or a failed lookup; skipping the parse here keeps the default
            // without throwing.
            if (!TextUtils.isEmpty(sizeLimit)) {
                // For "20" this returns 20; for "abc" or "3.5" parseInt throws, the catch below
                // runs, and 10 is kept. Negative or zero values are returned unchanged.
                limit = Integer.parseInt(sizeLimit);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return limit;
    }
    /**
     * Same parsing rules as getUserPathLimitSize, reading the length field of userPathTimeSize
     * with a default of 1024.
     */
    public int getUserPathLimitLength() {
        if(LogUtil.isDebug()){
            Log.d("SwitchConfig","getUserPathLimitLength->" + queryValue("jdma","userPathTimeSize", "length"));
        }
        int limit = 1024;
        try {
            String lengthLimit = queryValue("jdma", "userPathTimeSize", "length");
            if (!TextUtils.isEmpty(lengthLimit)) {
                limit = Integer.parseInt(lengthLimit);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return limit;
    }

    /**
     * Same parsing rules, reading the time field of userPathTimeSize with a default of 4.
     */
    public int getUserPathLimitTime() {
        if(LogUtil.isDebug()){
            Log.d("SwitchConfig","getUserPathLimitTime->" + queryValue("jdma","userPathTimeSize", "time"));
        }
        int limit = 4;
        try {
            String timeLimit = queryValue("jdma", "userPathTimeSize", "time");
            if (!TextUtils.isEmpty(timeLimit)) {
                limit = Integer.parseInt(timeLimit);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return limit;
    }

    public boolean isClickRollBackEnable() {
        if(LogUtil.isDebug()){
            Log.d("SwitchConfig","isClickRollBackEnable->" + queryValue("jdma", "clickRollBackEnable", "enable"));
            Log.d("SwitchConfig","isClickRollBackEnable->" + ("1".equals(queryValue("jdma", "clickRollBackEnable", "enable"))));
        }
        return "1".equals(queryValue("jdma", "clickRollBackEnable", "enable"));
    }


    /**
     * The tag is debugPin; in debug builds only the raw value is logged, not the comparison
     * result.
     */
    public boolean isDebugEnable() {
        if (LogUtil.isDebug()) {
            Log.d("SwitchConfig", "isDebugEnable->" + queryValue("jdma", "debugPin", "enable"));
        }
        return "1".equals(queryValue("jdma", "debugPin", "enable"));
    }

    /**
     * Build-once list from the list field of jdTagContinuousIdList.
     */
    public synchronized List<String> getJdTagContinuousIds(){
        if(LogUtil.isDebug()){
            Log.d("SwitchConfig","getJdTagContinuousIdList->" + queryValue("jdma","jdTagContinuousIdList", "list"));
        }
        if (jdTagContinuousIds != null) {
            return jdTagContinuousIds;
        }
        jdTagContinuousIds = new CopyOnWriteArrayList<>();
        String value = queryValue("jdma", "jdTagContinuousIdList", "list");
        try {
            JSONArray jsonArray = new JSONArray(value);
            for (int i = 0; i < jsonArray.length(); i++) {
                jdTagContinuousIds.add(jsonArray.optString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jdTagContinuousIds;
    }


    public boolean isJdWebViewEnable() {
        if (LogUtil.isDebug()) {
            Log.d("SwitchConfig", " jdWebViewEnable->" + queryValue("jdma", "jdWebViewEnable", "enable"));
            Log.d("SwitchConfig", " jdWebViewEnable->" + ("1".equals(queryValue("jdma", "jdWebViewEnable", "enable"))));
        }
        return "1".equals(queryValue("jdma", "jdWebViewEnable", "enable"));
    }

    public boolean isAutoTNExposureEnable() {
        // The result of isDebug is discarded here, so this switch writes no log line.
        LogUtil.isDebug();
        return "1".equals(queryValue("jdma", "autoTNExposureEnable", "enable"));
    }

    /**
     * 通过开关查询接口获取配置值，未设置查询接口或查询异常时返回空串
     *
     * @param category 分类
     * @param tag      开关名
     * @param key      字段名
     */
    public String queryValue(String category, String tag, String key) {
        // Without a query object every switch reads as "", so "1" checks give false and "0" checks
        // such as isSubProcessEnable give true.
        if (switchQuery == null) {
            return "";
        }
        try {
            // The value is returned as the query object gives it; exceptions are printed and
            // replaced by "".
            return switchQuery.getValueByKey(category, tag, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns true without consulting the switch query.
     */
    public boolean isAlwaysEnabled() {
        return true;
    }

    /**
     * Returns true without consulting the switch query.
     */
    public boolean isAlwaysAllowed() {
        return true;
    }

    public boolean isShowFlowH5DebugText() {
        if (LogUtil.isDebug()) {
            Log.d("SwitchConfig", "isShowFlowH5DebugText->" + queryValue("jdma", "showFlowH5DebugText", "enable"));
            Log.d("SwitchConfig", "isShowFlowH5DebugText->" + ("1".equals(queryValue("jdma", "showFlowH5DebugText", "enable"))));
        }
        return "1".equals(queryValue("jdma", "showFlowH5DebugText", "enable"));
    }

    public boolean isFlowTestAddressEnable() {
        if (LogUtil.isDebug()) {
            Log.d("SwitchConfig", "flowTestAddressEnable->" + queryValue("jdma", "flowTestAddressEnable", "enable"));
            Log.d("SwitchConfig", "flowTestAddressEnable->" + ("1".equals(queryValue("jdma", "flowTestAddressEnable", "enable"))));
        }
        return "1".equals(queryValue("jdma", "flowTestAddressEnable", "enable"));
    }

    public boolean isFlowTestDataEnable() {
        if (LogUtil.isDebug()) {
            Log.d("SwitchConfig", "flowTestDataEnable->" + queryValue("jdma", "flowTestDataEnable", "enable"));
            Log.d("SwitchConfig", "flowTestDataEnable->" + ("1".equals(queryValue("jdma", "flowTestDataEnable", "enable"))));
        }
        return "1".equals(queryValue("jdma", "flowTestDataEnable", "enable"));
    }

    public boolean isChannelMonitorEnable() {
        if (LogUtil.isDebug()) {
            Log.d("SwitchConfig", "isChannelMonitorEnable->" + queryValue("jdma", "channelMonitorEnable", "enable"));
            Log.d("SwitchConfig", "isChannelMonitorEnable->" + ("1".equals(queryValue("jdma", "channelMonitorEnable", "enable"))));
        }
        return "1".equals(queryValue("jdma", "channelMonitorEnable", "enable"));
    }

    /**
     * Reversed sense: reporting stops only when the isReport switch is exactly "0", so an absent
     * value ("") keeps reporting on.
     */
    public boolean isStopReport() {
        if (LogUtil.isDebug()) {
            Log.d("SwitchConfig", "stopReport->" + queryValue("jdma", "isReport", "report"));
            Log.d("SwitchConfig", "stopReport->" + ("0".equals(queryValue("jdma", "isReport", "report"))));
        }
        return "0".equals(queryValue("jdma", "isReport", "report"));
    }

    public boolean isFlowMapMonitorEnable() {
        if (LogUtil.isDebug()) {
            Log.d("SwitchConfig", "isDragonEnable->" + queryValue("jdma", "flowMapMonitorEnable", "enable"));
            Log.d("SwitchConfig", "isDragonEnable->" + ("1".equals(queryValue("jdma", "flowMapMonitorEnable", "enable"))));
        }
        return "1".equals(queryValue("jdma", "flowMapMonitorEnable", "enable"));
    }

    public boolean isFlowMiddleIconEnable() {
        if (LogUtil.isDebug()) {
            Log.d("SwitchConfig", "flowMiddleIconEnable->" + queryValue("jdma", "flowMiddleIconEnable", "enable"));
            Log.d("SwitchConfig", "flowMiddleIconEnable->" + ("1".equals(queryValue("jdma", "flowMiddleIconEnable", "enable"))));
        }
        return "1".equals(queryValue("jdma", "flowMiddleIconEnable", "enable"));
    }

    public boolean isFlowPageIconEnable() {
        if (LogUtil.isDebug()) {
            Log.d("SwitchConfig", "flowPageIconEnable->" + queryValue("jdma", "flowPageIconEnable", "enable"));
            Log.d("SwitchConfig", "flowPageIconEnable->" + ("1".equals(queryValue("jdma", "flowPageIconEnable", "enable"))));
        }
        return "1".equals(queryValue("jdma", "flowPageIconEnable", "enable"));
    }

    public boolean isScreenCaptureEnable() {
        if (LogUtil.isDebug()) {
            Log.d("SwitchConfig", "screenCaptureEnable->" + queryValue("jdma", "screenCaptureEnable", "enable"));
            Log.d("SwitchConfig", "screenCaptureEnable->" + ("1".equals(queryValue("jdma", "screenCaptureEnable", "enable"))));
        }
        return "1".equals(queryValue("jdma", "screenCaptureEnable", "enable"));
    }

    public boolean isScreenRecordEnable() {
        if (LogUtil.isDebug()) {
            Log.d("SwitchConfig", "screenRecordEnable->" + queryValue("jdma", "screenRecordEnable", "enable"));
            Log.d("SwitchConfig", "screenRecordEnable->" + ("1".equals(queryValue("jdma", "screenRecordEnable", "enable"))));
        }
        return "1".equals(queryValue("jdma", "screenRecordEnable", "enable"));
    }


    /**
     * Uses newXTime for the category as well as the tag and field, unlike the other switches,
     * which use the jdma category.
     */
    public boolean isNewXTime() {
        if (LogUtil.isDebug()) {
            Log.d("SwitchConfig", "newXTime->" + queryValue("newXTime", "newXTime", "newXTime"));
            Log.d("SwitchConfig", "newXTime->" + ("1".equals(queryValue("newXTime", "newXTime", "newXTime"))));
        }
        return "1".equals(queryValue("newXTime", "newXTime", "newXTime"));
    }

    public boolean isFlowBubbleExpoEnable() {
        if (LogUtil.isDebug()) {
            Log.d("SwitchConfig", " flowBubbleExpoEnable->" + queryValue("jdma", "flowBubbleExpoEnable", "enable"));
            Log.d("SwitchConfig", " flowBubbleExpoEnable->" + ("1".equals(queryValue("jdma", "flowBubbleExpoEnable", "enable"))));
        }
        return "1".equals(queryValue("jdma", "flowBubbleExpoEnable", "enable"));
    }

    public boolean isAoipoiEnable() {
        if (LogUtil.isDebug()) {
            Log.d("SwitchConfig", "aoipoiEnable->" + queryValue("jdma", "aoipoiEnable", "enable"));
            Log.d("SwitchConfig", "aoipoiEnable->" + ("1".equals(queryValue("jdma", "aoipoiEnable", "enable"))));
        }
        return "1".equals(queryValue("jdma", "aoipoiEnable", "enable"));
    }

    public boolean isSizeEnable() {
        if (LogUtil.isDebug()) {
            Log.d("SwitchConfig", "sizeEnable->" + queryValue("jdma", "sizeEnable", "enable"));
            Log.d("SwitchConfig", "sizeEnable->" + ("1".equals(queryValue("jdma", "sizeEnable", "enable"))));
        }
        return "1".equals(queryValue("jdma", "sizeEnable", "enable"));
    }

    public boolean isClickQuickEnable(){
        if(LogUtil.isDebug()){
            Log.d("SwitchConfig","clickQuickEnable->" + queryValue("jdma", "clickQuickEnable", "click"));
            Log.d("SwitchConfig","clickQuickEnable->" + ("1".equals(queryValue("jdma", "clickQuickEnable", "click"))));
        }
        return "1".equals(queryValue("jdma", "clickQuickEnable", "click"));
    }

    /**
     * Build-once list from the id field of clickPriorityIdList.
     */
    public synchronized List<String> getClickPriorityIds(){
        if(LogUtil.isDebug()){
            Log.d("SwitchConfig","getClickPriorityIdList->" + queryValue("jdma","clickPriorityIdList", "id"));
        }
        if (clickPriorityIds != null) {
            return clickPriorityIds;
        }
        clickPriorityIds = new CopyOnWriteArrayList<String>();
        String value = queryValue("jdma", "clickPriorityIdList", "id");
        try {
            JSONArray jsonArray = new JSONArray(value);
            for (int i = 0; i < jsonArray.length(); i++) {
                clickPriorityIds.add(jsonArray.optString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clickPriorityIds;
    }

    /**
     * Build-once list from the page_id field of pvSeqBlackList.
     */
    public synchronized List<String> getPvSeqBlackList(){
        if(LogUtil.isDebug()){
            Log.d("SwitchConfig","getPvSeqBlackList->" + queryValue("jdma","pvSeqBlackList", "page_id"));
        }
        if (pvSeqBlackList != null) {
            return pvSeqBlackList;
        }
        pvSeqBlackList = new CopyOnWriteArrayList < > ();
        String value = queryValue("jdma", "pvSeqBlackList", "page_id");
        try {
            JSONArray jsonArray = new JSONArray(value);
            for (int i = 0; i < jsonArray.length(); i++) {
                pvSeqBlackList.add(jsonArray.optString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pvSeqBlackList;
    }

    /**
     * Build-once list from the page_id field of pvLogIdBlackPageIdList.
     */
    public synchronized List<String> getPvLogIdBlackPageIds() {
        if(LogUtil.isDebug()){
            Log.d("SwitchConfig","getPvLogIdBlackPageIdList->" + queryValue("jdma","pvLogIdBlackPageIdList", "page_id"));
        }
        if (pvLogIdBlackPageIds != null) {
            return pvLogIdBlackPageIds;
        }
        pvLogIdBlackPageIds = new CopyOnWriteArrayList < > ();
        String value = queryValue("jdma", "pvLogIdBlackPageIdList", "page_id");
        try {
            JSONArray jsonArray = new JSONArray(value);
            for (int i = 0; i < jsonArray.length(); i++) {
                pvLogIdBlackPageIds.add(jsonArray.optString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pvLogIdBlackPageIds;
    }


    public String getJdTagClearPv(){
        if(LogUtil.isDebug()){
            // The log line looks up the tag "jdTagClearList " with a trailing space, so in debug
            // builds the logged value can differ from the one returned below.
            Log.d("SwitchConfig"," jdTagClearList pv ->" + queryValue("jdma","jdTagClearList ", "pv"));
        }
        // Returns the pv field of jdTagClearList as a raw string.
        return queryValue("jdma", "jdTagClearList", "pv");
    }

    public String getH5BlackList() {
        if(LogUtil.isDebug()){
            Log.d("SwitchConfig","h5BlackList->" + queryValue("jdma","h5BlackList", "list"));
        }
        return queryValue("jdma", "h5BlackList", "list");
    }

    public String getJdTagClearCl(){
        if(LogUtil.isDebug()){
            Log.d("SwitchConfig"," jdTagClearList cl ->" + queryValue("jdma","jdTagClearList ", "cl"));
        }
        // Returns the cl field of the same jdTagClearList tag as getJdTagClearPv.
        return queryValue("jdma", "jdTagClearList", "cl");
    }

    /**
     * The caller supplies the field name, so one userPathWhiteList tag can hold several lists; the
     * result is the raw string and is not cached.
     */
    public String getUserPathWhiteList(String key){
        if(LogUtil.isDebug()){
            Log.d("SwitchConfig","getUserPathWhiteList->" + queryValue("jdma","userPathWhiteList", key));
        }
        return queryValue("jdma", "userPathWhiteList", key);
    }
}
