/*
 * Keeps a recycler's item array in local state and decides, on each layout pass, whether to copy
 * the incoming data prop into it, pass the prop to TNRecyclerHelperComponent.changeDataSet, or
 * leave the array alone. Initial state creates the array, a random key, a j_2 model list and a
 * listener that forwards RecyclerDataEvent items to TNRecyclerHelperComponent.updateData. The two
 * state updates merge into or replace the array and set hasData, so the next layout skips the
 * comparison with the prop. buildLayout parses the style, attribute and event arrays into a
 * RecyclerAttrs through integer-keyed switches, then builds a TNRecyclerComponent that shares the
 * state array, listener and model list.
 */
package com.jd.taronative.litho.jsonstyle.widget.recycler;

import android.os.Build;
import android.util.Pair;

import androidx.annotation.RequiresApi;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.StateValue;
import com.facebook.litho.a6_2;
import com.facebook.litho.annotations.LayoutSpec;
import com.facebook.litho.annotations.OnCreateInitialState;
import com.facebook.litho.annotations.OnCreateLayout;
import com.facebook.litho.annotations.OnDetached;
import com.facebook.litho.annotations.OnUpdateState;
import com.facebook.litho.annotations.Param;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.State;
import com.facebook.litho.sections.widget.j_2;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.litho.beans.RecyclerAttrs;
import com.jd.taronative.utils.JsonValueUtils;
import com.jd.taronative.utils.TaroNativeUtils;
import com.jd.taronative.utils.TNLogger;

import java.util.UUID;

import jsonparse.ItemListener;
import listeners.LoadDataListener;

import org.json.JSONArray;
import org.json.JSONException;

@LayoutSpec
public class RecyclerHelperSpec {
    /**
     * Mutable object held in state; buildLayout reads and writes its fields directly, so the
     * changes carry into later layouts without a state update. hasData marks that a state update
     * has just set the array. circular and lastCircular decide when the key is renewed.
     */
    public static class RecyclerHelperState {
        public String key;
        public boolean hasData;
        public boolean circular;
        public boolean lastCircular;
    }

    /**
     * Runs once per component instance. A null data prop becomes an empty array, so buildLayout's
     * length() and toString() calls on localStateData have an object to work on.
     */
    @OnCreateInitialState
    static void initState(
            ComponentContext c,
            StateValue<JSONArray> localStateData,
            @Prop JSONArray data,
            StateValue<String> uuid,
            StateValue<RecyclerHelperState> helperState,
            StateValue<j_2> mModelList,
            StateValue<LoadDataListener> loadDataListener) {
        TNLogger.verbose("TNRecyclerHelperSpec","createInitialState");
        localStateData.set(data == null ? new JSONArray() : data);
        RecyclerHelperState recyclerHelperState = new RecyclerHelperState();
        // This key is handed to the builder on every layout and is replaced only under the
        // circular rule in buildLayout.
        recyclerHelperState.key = UUID.randomUUID().toString();
        helperState.set(recyclerHelperState);
        mModelList.set(new j_2());
        // The lambda captures this ComponentContext, and every data event it receives goes through
        // updateItems.
        loadDataListener.set(event -> updateItems(c, event));

    }

    /**
     * Forwards only the event's items; its isReset flag is not read here.
     */
    private static void updateItems(ComponentContext c, RecyclerSectionSpec.RecyclerDataEvent event) {
        TNRecyclerHelperComponent.updateData(c, event.items);
    }

    /**
     * Appends instead of replacing. A null or empty batch leaves the array as it is, but hasData
     * is still set, so the next layout still skips the prop comparison. For example, state [a, b]
     * plus batch [c] stores whatever mergeArrays returns for those two arrays.
     */
    @OnUpdateState
    static void appendData(
            StateValue<JSONArray> localStateData,
            StateValue<RecyclerHelperState> helperState,
            @Param JSONArray data) {
        if (helperState != null && helperState.get() != null) {
            helperState.get().hasData = true;
        }
        if (data != null && data.length() > 0) {
            localStateData.set(JsonValueUtils.mergeArrays(localStateData.get(), data));
        }
    }

    /**
     * Unlike appendData, replaces the whole array with data without checking it, and sets hasData
     * in the same way.
     */
    @OnUpdateState
    static void updateDataState(
            StateValue<JSONArray> localStateData,
            StateValue<RecyclerHelperState> helperState,
            @Param JSONArray data) {
        if (helperState != null && helperState.get() != null) {
            helperState.get().hasData = true;
        }
        localStateData.set(data);
    }

    /**
     * Makes dst hold src's elements in place, keeping the same JSONArray object, so any component
     * already holding dst sees the change. Indexes below srcCount are overwritten first, then the
     * surplus tail is trimmed. A JSONException is logged and leaves dst partly updated.
     * JSONArray.remove needs API 19, which is why the annotation is there.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    static void copyArrayContents(JSONArray dst, JSONArray src) {
        int srcCount = src.length();
        int dstCount = dst.length();

        try {
            for (int i = 0; i < srcCount; ++i) {
                dst.put(i, src.get(i));
            }

            // Runs dstCount minus srcCount times and always removes at index srcCount, because
            // each removal shifts the later elements down. Example: dst has 5 items and src has 3,
            // so index 3 is removed twice. If src is the longer array, the loop does not run.
            for (int i = srcCount; i < dstCount; ++i) {
                dst.remove(srcCount);
            }
        } catch (JSONException e) {
            TNLogger.trace("TNRecycler", "changeDataSet error:" + e.getMessage());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnCreateLayout
    static Component buildLayout(
            ComponentContext c,
            @Prop TNContext tnContext,
            @Prop(optional = true) JSONArray styleAttrs,
            @Prop(optional = true) JSONArray attrs,
            @Prop JSONArray data,
            @State JSONArray localStateData,
            @State RecyclerHelperState helperState,
            @State j_2 mModelList,
            @State LoadDataListener loadDataListener,
            @Prop(optional = true) JSONArray onEventEntry,
            @Prop(optional = true) boolean isTranslate,
            @Prop(optional = true) ItemListener listener) {
        TNLogger.verbose("TNRecyclerHelperSpec","create:");
        // Without a data prop, returns a component built through a6_2, and no attributes are
        // parsed.
        if (data == null) {
            return a6_2.i(c).r();
        }

        // Style, attributes and then events each fill their own fields of one fresh RecyclerAttrs,
        // so nothing parsed on an earlier layout carries over.
        RecyclerAttrs recyclerAttrs = new RecyclerAttrs();
        applyStyleAttrs(tnContext, styleAttrs, recyclerAttrs);
        applyAttrs(attrs, recyclerAttrs);
        applyEventAttrs(onEventEntry, recyclerAttrs);

        // setChildren receives the state array object itself, so the in-place copies below change
        // what this component renders.
        TNRecyclerComponent.TNRecyclerComponentBuilder builder = TNRecyclerComponent.newBuilder(c)
                .setTnContext(tnContext)
                .setAttrs(attrs)
                .setChildren(localStateData)
                .setTranslate(isTranslate)
                .setOnDataChangeListener(loadDataListener)
                .setEventsController(mModelList)
                .setRecyclerAttrs(recyclerAttrs);
        builder.w(false);
        builder.v(false);
        // A state update has just run: clear the flag and keep the updated array, ignoring the
        // prop for this pass only.
        if (helperState.hasData) {
            helperState.hasData = false;
            helperState.circular = false;
        } else if (localStateData.length() != data.length()) {
            helperState.circular = recyclerAttrs.isCircular;
            if (recyclerAttrs.isReachLast) {
                copyArrayContents(localStateData, data);
            } else {
                TNRecyclerHelperComponent.changeDataSet(c, data);
            }
        } else if (!localStateData.toString().equals(data.toString())) {
            helperState.circular = false;
            copyArrayContents(localStateData, data);
        } else {
            helperState.circular = false;
        }

        // The key is renewed whenever circular was set in this pass, or when isCircular differs
        // from the value recorded at the last renewal. Example: isCircular turns from true to
        // false with equal data, so circular is false but lastCircular (true) differs; a new key
        // is made once and lastCircular becomes false.
        if (helperState.circular || helperState.lastCircular != recyclerAttrs.isCircular) {
            helperState.key = UUID.randomUUID().toString();
            helperState.lastCircular = recyclerAttrs.isCircular;
            builder.p0(helperState.key);
        } else {
            builder.p0(helperState.key);
        }

        return builder.r();
    }

    /**
     * Only logs the uuid state; nothing is released here.
     */
    @OnDetached
    static void logDetached(ComponentContext c, @Prop TNContext tnContext, @State String uuid) {
        TNLogger.verbose("TNRecycler", "onDetached :" + uuid);
    }

    /**
     * forEachItem supplies (id, value) pairs; ids without a case in applyAttr are silently
     * skipped.
     */
    private static void applyAttrs(JSONArray arr, RecyclerAttrs recyclerAttrs) {
        JsonValueUtils.forEachItem(arr, (attrId, value) -> {
            applyAttr(recyclerAttrs, attrId, value);
        });
    }

    private static void applyEventAttrs(JSONArray eventAttrs, RecyclerAttrs recyclerAttrs) {
        JsonValueUtils.forEachItem(eventAttrs, (attrId, value) -> {
            applyEventAttr(recyclerAttrs, attrId, value);
        });
    }

    /**
     * Each id writes exactly one RecyclerAttrs field, and every conversion passes its own second
     * argument, such as 1 for spanCount or 10 for pageSize.
     */
    private static void applyAttr(RecyclerAttrs recyclerAttrs, int attrId, Object value) {
        switch (attrId) {
            case 96:
                recyclerAttrs.spanCount = JsonValueUtils.toInt(value, 1);
                break;
            case 80:
                recyclerAttrs.orientation = JsonValueUtils.toInt(value, 0);
                break;
            case 81:
                recyclerAttrs.isReachLast = JsonValueUtils.toBoolean(value);
                break;
            case 82:
                recyclerAttrs.virtualId = JsonValueUtils.toInteger(value);
                break;
            case 79:
                recyclerAttrs.pageSize = JsonValueUtils.toInt(value, 10);
                break;
            case 99:
                recyclerAttrs.isCircular = JsonValueUtils.toBooleanOrDefault(value, false);
                break;
            case 105:
                recyclerAttrs.scrollEnable = JsonValueUtils.toBooleanOrDefault(value, true);
                break;
            case 104:
                recyclerAttrs.pagingEnabled = JsonValueUtils.toBooleanOrDefault(value, false);
                break;
            case 102:
                recyclerAttrs.autoplay = JsonValueUtils.toBooleanOrDefault(value, false);
                break;
            case 103: {
                Integer interval = JsonValueUtils.toInt(value, 2000);
                // Raises any interval below 500 to 500: 300 becomes 500, while 800 stays 800.
                recyclerAttrs.interval = interval >= 500 ? interval : 500;
                break;
            }
            case 60:
                recyclerAttrs.bounces = JsonValueUtils.toBooleanOrDefault(value, true);
                break;
        }
    }

    /**
     * Stores the event ids as Integer values; other ids are ignored.
     */
    private static void applyEventAttr(RecyclerAttrs recyclerAttrs, int attrId, Object value) {
        switch (attrId) {
            case 61:
                recyclerAttrs.onScroll = JsonValueUtils.toInteger(value);
                break;
            case 100:
                recyclerAttrs.onScrollStateChange = JsonValueUtils.toInteger(value);
                break;
            case 101:
                recyclerAttrs.onVisibleChanged = JsonValueUtils.toInteger(value);
                break;
        }
    }

    private static void applyStyleAttrs(TNContext tsContext, JSONArray styleAttrs, RecyclerAttrs attrs) {
        JsonValueUtils.forEachItem(styleAttrs, (styleKey, value) -> {
            applyStyleAttr(tsContext, attrs, styleKey, value);
        });
    }

    /**
     * Width and height keep parseSizeValue's percent flag, but the padding cases drop it. intValue
     * truncates the float, so 12.7 becomes 12.
     */
    private static void applyStyleAttr(TNContext tsContext, RecyclerAttrs attrs, int styleKey, Object value) {
        switch (styleKey) {
            case 0: {
                final Pair<Float, Boolean> pair = TaroNativeUtils.parseSizeValue(tsContext, value, "Recycler " + styleKey);
                attrs.width = pair.first.intValue();
                attrs.isWidthPercent = pair.second;
                break;
            }
            case 1: {
                final Pair<Float, Boolean> pair = TaroNativeUtils.parseSizeValue(tsContext, value, "Recycler " + styleKey);
                attrs.height = pair.first.intValue();
                attrs.isHeightPercent = pair.second;
                break;
            }
            case 60: {
                String overflow = JsonValueUtils.toStringValue(value);
                // Any overflow text other than "visible", in any letter case, turns clipping on;
                // equalsIgnoreCase returns false for null, so a null value clips too.
                attrs.clipChild = !"visible".equalsIgnoreCase(overflow);
                break;
            }
            case 10: {
                final Pair<Float, Boolean> pair = TaroNativeUtils.parseSizeValue(tsContext, value, "Recycler " + styleKey);
                attrs.paddingTop = pair.first.intValue();
                break;
            }
            case 11: {
                final Pair<Float, Boolean> pair = TaroNativeUtils.parseSizeValue(tsContext, value, "Recycler " + styleKey);
                attrs.paddingRight = pair.first.intValue();
                break;
            }
            case 12: {
                final Pair<Float, Boolean> pair = TaroNativeUtils.parseSizeValue(tsContext, value, "Recycler " + styleKey);
                attrs.paddingBottom = pair.first.intValue();
                break;
            }
            case 13: {
                final Pair<Float, Boolean> pair = TaroNativeUtils.parseSizeValue(tsContext, value, "Recycler " + styleKey);
                attrs.paddingLeft = pair.first.intValue();
                break;
            }
        }

    }

}
