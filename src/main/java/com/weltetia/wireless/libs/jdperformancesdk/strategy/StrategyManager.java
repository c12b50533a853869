package com.weltetia.wireless.libs.jdperformancesdk.strategy;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.weltetia.wireless.libs.jdperformancesdk.common.ContextHolder;
import com.weltetia.wireless.libs.jdperformancesdk.common.Logger2;
import com.weltetia.wireless.libs.jdperformancesdk.filter.StrategyFilter;
import com.weltetia.wireless.libs.jdperformancesdk.fixedpool.FixedThreadPool;
import com.weltetia.wireless.libs.jdperformancesdk.task.RuleFetchRunnable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import performance.jd.jdreportperformance.entity.StategyEntity;

/**
 * 上报规则: 服务端下发 {"data":[{"typeId","chId","ret","rt","param","label","filters":[{"key","value"}]}]},
 * 按 typeId_chId 保存在内存, 原文存入本地以便下次启动直接可用
 */
public class StrategyManager {

    private static final String PREFS = "jdperf_strategy";
    private static final String KEY_RULES = "rules";

    private static final StrategyManager INSTANCE = new StrategyManager();

    private final ConcurrentHashMap<String, StategyEntity> strategies = new ConcurrentHashMap<>();

    private volatile boolean inited;

    public static StrategyManager getInstance() {
        return INSTANCE;
    }

    public boolean isInited() {
        return inited;
    }

    /**
     * 读入本地保存的规则, 再在后台拉取一次最新规则
     */
    public synchronized void initStrategy() {
        if (!inited) {
            inited = true;
            SharedPreferences prefs = prefs();
            if (prefs != null) {
                parse(prefs.getString(KEY_RULES, ""));
            }
        }
        FixedThreadPool.getInstance().execute(new RuleFetchRunnable());
    }

    public StategyEntity getStrategy(String typeId, String chId) {
        return strategies.get(typeId + "_" + chId);
    }

    /**
     * 接收新规则; 能解析时才替换并保存
     */
    public boolean update(String rules) {
        if (!parse(rules)) {
            return false;
        }
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(KEY_RULES, rules).apply();
        }
        return true;
    }

    private boolean parse(String rules) {
        if (TextUtils.isEmpty(rules)) {
            return false;
        }
        try {
            JSONArray data = new JSONObject(rules).getJSONArray("data");
            ConcurrentHashMap<String, StategyEntity> parsed = new ConcurrentHashMap<>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                StategyEntity entity = new StategyEntity();
                entity.ret = item.optString("ret", "0");
                entity.rt = item.optString("rt", "");
                entity.param = item.optString("param", "");
                entity.label = item.optString("label", "");
                JSONArray filters = item.optJSONArray("filters");
                if (filters != null) {
                    List<StrategyFilter> list = new ArrayList<>();
                    for (int j = 0; j < filters.length(); j++) {
                        JSONObject f = filters.getJSONObject(j);
                        list.add(new StrategyFilter(f.optString("key"), f.optString("value")));
                    }
                    entity.setFilters(list);
                }
                parsed.put(item.optString("typeId") + "_" + item.optString("chId"), entity);
            }
            strategies.clear();
            strategies.putAll(parsed);
            return true;
        } catch (Exception e) {
            Logger2.logWarn("Strategy", "parse rules failed: " + e);
            return false;
        }
    }

    private static SharedPreferences prefs() {
        Context context = ContextHolder.getContext();
        return context != null ? context.getSharedPreferences(PREFS, Context.MODE_PRIVATE) : null;
    }
}
