/*
 * Turns a list node's JSON into RecyclerViewStyles, RecyclerViewAttributes and RecyclerViewEvents
 * through the BaseViewProperty hooks. The custom* overrides create the three holders, and the
 * parse* overrides fill them one numeric key at a time. Styles have no list-specific keys and go
 * straight to the base parser.
 */
package com.jd.silk.view.list.attribute;

import android.text.TextUtils;

import com.jd.silk.base.attribute.BaseViewProperty;
import com.jd.taronative.utils.JsonValueUtils;
import com.jd.taronative.utils.TNLogger;

import org.json.JSONObject;

public class RecyclerViewProperty extends BaseViewProperty<RecyclerViewStyles, RecyclerViewAttributes, RecyclerViewEvents> {

    private static final String TAG = "RecyclerViewProperty";

    public RecyclerViewProperty(JSONObject json) {
        super(json);
    }

    @Override
    protected RecyclerViewStyles customStyles() {
        return new RecyclerViewStyles();
    }

    @Override
    protected void parseStyles(RecyclerViewStyles styles, String key, Object value) {
        super.parseStyles(styles, key, value);
    }

    @Override
    protected RecyclerViewAttributes customAttributes() {
        return new RecyclerViewAttributes();
    }

    @Override
    protected RecyclerViewEvents customEvents() {
        return new RecyclerViewEvents();
    }

    /**
     * Maps each attribute number to one field, converting the raw value with JsonValueUtils using
     * the second argument as the default. Numbers not listed fall out of the switch and are
     * ignored, so the field keeps its declared default.
     */
    @Override
    protected void parseAttributes(RecyclerViewAttributes attributes, int field, Object value) {
        // field 为属性编号
        switch (field) {
            case 201:
                attributes.firstPageSize = JsonValueUtils.getInt(value, 0);
                break;
            case 202:
                attributes.dataSize = JsonValueUtils.getInt(value, 0);
                break;
            case 203:
                attributes.loadBufferSize = JsonValueUtils.getInt(value, 0);
                break;
            case 81:
                attributes.isReachLast = JsonValueUtils.getBoolean(value, true);
                break;
            case 82:
                attributes.buildId = JsonValueUtils.getInt(value, 0);
                break;
            case 80:
                attributes.orientation = JsonValueUtils.getInt(value, 0);
                break;
            case 102:
                attributes.autoplay = JsonValueUtils.getBoolean(value, false);
                break;
            case 105:
                attributes.scrollEnable = JsonValueUtils.getBoolean(value, false);
                break;
            case 103:
                attributes.interval = JsonValueUtils.getInt(value, 2000);
                break;
            case 104:
                attributes.pagingEnabled = JsonValueUtils.getBoolean(value, false);
                break;
            case 96:
                attributes.spanCount = JsonValueUtils.getInt(value, 1);
                break;
            case 60:
                attributes.bounces = JsonValueUtils.getBoolean(value, true);
                break;
            case 114:
                attributes.autoplayCount = JsonValueUtils.getInt(value, 1);
                break;
            case 116:
                attributes.nestScroll = JsonValueUtils.getBoolean(value, true);
                break;
            // Key 130 falls through into 136 without a break, so one raw value is read twice: as a
            // boolean into isSnapping and as an int into scrollMode.
            case 130:
                attributes.isSnapping = JsonValueUtils.getBoolean(value, false);
                // 同时设置翻页规则
            case 136:
                attributes.scrollMode = JsonValueUtils.getInt(value, 1);
                break;
            // scrollSpeed arrives as text. An empty string leaves the current value (initially
            // -1.0f), and text such as "fast" makes Float.parseFloat throw, which is logged and
            // also leaves the value unchanged; "1.5" stores 1.5f.
            case 135:
                String str = JsonValueUtils.getString(value, "");
                if (!TextUtils.isEmpty(str)) {
                    try {
                        attributes.scrollSpeed = Float.parseFloat(str);
                    } catch (Throwable e) {
                        TNLogger.error(TAG, "parse scroll speed error!" + e.getMessage());
                    }
                }
                break;
        }
    }

    /**
     * Stores the Long handle for each of the three known event numbers; any other number only logs
     * an info message and stores nothing.
     */
    @Override
    protected void parseEvents(RecyclerViewEvents events, int field, Object value) {
        // field 为事件编号
        switch (field) {
            case 61:
                events.scrollEvent = JsonValueUtils.getLong(value, 0L);
                break;
            case 100:
                events.scrollStateEvent = JsonValueUtils.getLong(value, 0L);
                break;
            case 101:
                events.visibleChangedEvent = JsonValueUtils.getLong(value, 0L);
                break;
            default:
                TNLogger.info(TAG, "find unknow event!");
        }
    }
}
