/*
 * Writes one JSON entry per requested field, choosing each value through a fixed pipeline: a
 * preset value from the source, else a call to the collector, then listener callbacks, the filter
 * and a final fallback. The caller plugs in the source, filter and listeners before calling
 * collectField, and putField writes every result into the shared JSONObject. Any failure along the
 * way ends as the marker c, wrapped in an array for ARRAY fields.
 */
package com.jd.stat.security.feature;

import com.jd.stat.common.JmaValueException;
import com.jd.stat.common.utils.JLogUtils;
import com.jd.stat.common.utils.JsonSource;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安全报告字段采集器：按 供应值-采集-回调-过滤-兜底 的流程处理每个字段，结果写入JSONObject。
 */
public class CollectionFieldHandler {
    //错误值说明：
    //a：无数据
    //b：代表方法存在且可执行但是没权限
    //c：采集本身执行失败
    //d：敏感类型数据经过敏感管理单元过滤
    //e：依赖类型数据经过依赖管理单元过滤
    //f：托管类型的数据经过托管管理单元过滤

    private FieldValueSource source;
    /**
     * Rewrites the value after the source or collector step; skipped when primary is set, which
     * only empty-string results set.
     */
    private FieldValueSource filter;
    private ResultListener listener;
    /**
     * A HashSet, so adding the same listener twice registers it once; listeners hear only about
     * real collections, not preset values.
     */
    private HashSet<FieldCollectListener> listeners = new HashSet<>();
    private JSONObject json;

    /**
     * A null json gets a fresh object, so putField always has a target to write to.
     */
    public CollectionFieldHandler(JSONObject json) {
        this.json = json;
        if(json == null){
            this.json = new JSONObject();
        }
    }

    public void addListener(FieldCollectListener listener) {
        listeners.add(listener);
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public void setFilter(FieldValueSource filter) {
        this.filter = filter;
    }

    public void collectField(String key, ThrowingSupplier collectHandler) {
        collectFieldAs(key, collectHandler, FieldType.COMMON);
    }


    /**
     * 采集并按期望格式输出指定字段，按照供应值-采集(异常时为c)-回调-过滤-兜底流程执行。
     */
    public void collectFieldAs(String key, ThrowingSupplier collectHandler, FieldType type) {
        Object value;
        try {
            boolean primary = false;
            if (source != null) {
                value = source.getValue(key, null);
                // The wrap happens before the empty-string check below, so a source string for an
                // ARRAY field never sets primary and, being non-null, never triggers collection.
                if (value instanceof String && type == FieldType.ARRAY) {
                    JSONArray array = new JSONArray();
                    array.put(value);
                    value = array;
                }
            } else {
                value = null;
            }
            if (value instanceof String && ((String) value).isEmpty()) {
                primary = true;
            }
            // Only a null from the source means "collect now"; any non-null preset, such as a
            // marker from the source, skips the collector, the listeners and onResult.
            if (value == null && collectHandler != null) {
                for (FieldCollectListener listener : listeners) {
                    listener.onCollectStart(key);
                }
                try {
                    value = collectHandler.get();
                } catch (JmaValueException.NoPermission e) {
                    value = "b";
                } catch (JmaValueException.NoValue e) {
                    value = "a";
                } catch (JmaValueException.EmptyValue e) {
                    value = "";
                    // 空值不再经过过滤
                    primary = true;
                } catch (Throwable e) {
                    value = "c";
                }
                // Done and onResult fire even when the collector threw, carrying the substituted
                // marker.
                for (FieldCollectListener listener : listeners) {
                    listener.onCollectDone(key, value);
                }
                if (listener != null) {
                    listener.onResult(key, value);
                }
            }
            // Example: a NoPermission result b reaches the filter, which decides what is written;
            // a null returned by the filter becomes c below.
            if (filter != null && !primary) {
                value = filter.getValue(key, value);
            }
            if (value == null){
                value = "c";
            }
            if (type == FieldType.ARRAY && !(value instanceof JSONArray)) {
                JSONArray array = new JSONArray();
                array.put(value);
                value = array;
            }
        } catch (Throwable e) {
            // Reached if the source, a listener or the filter throws; collector exceptions are
            // already caught above.
            value = "c";
            if (type == FieldType.ARRAY) {
                JSONArray array = new JSONArray();
                array.put(value);
                value = array;
            }
        }
        putField(key, value);
    }

    public void putField(String key, Object value) {
        try {
            // If the put fails, c is tried instead; a second failure is only logged and the key
            // stays absent.
            json.put(key, value);
        } catch (JSONException e) {
            try {
                json.put(key, "c");
            } catch (JSONException e1) {
                JLogUtils.logTaggedError("JDMob.Security.CollectionFieldHandler", "error to put key:" + key, e1);
            }
        }
    }

    /**
     * Each key is read from the same JSON source as a COMMON field through a JsonKeyProvider.
     */
    public void collectFields(String[] keys, JsonSource<JSONObject> source) {
        for (String key : keys) {
            collectField(key, new JsonKeyProvider(source, key));
        }
    }

    public void setSource(FieldValueSource source) {
        this.source = source;
    }

    public enum FieldType {
        COMMON,
        ARRAY,
        JSON
    }

    public interface FieldCollectListener {
        void onCollectStart(String key);

        void onCollectDone(String key, Object value);
    }

    public interface ResultListener {
        void onResult(String key, Object value);
    }

    public static class JsonKeyProvider implements ThrowingSupplier {
        private JsonSource<JSONObject> source;
        private String key;

        public JsonKeyProvider(JsonSource<JSONObject> source, String key) {
            this.source = source;
            this.key = key;
        }

        @Override
        public Object get() throws Exception {
            // A key missing from the source JSON yields a instead of an exception, so it counts as
            // a collected value and still goes through the filter.
            if (source.getJson().has(key)) {
                return source.getJson().opt(key);
            } else {
                return "a";
            }
        }
    }
}
