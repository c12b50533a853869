/*
 * Turns one node's compact JSON description into typed style, attribute and event beans for a
 * view. The node keeps styles under key "1" as an object keyed by numeric strings, and attributes
 * under "2" and events under "3" as arrays read through JsonValueUtils.forEachEntry with integer
 * keys. Callers pass the node to the constructor or to changeData, then call parseProperty; only
 * after that do the getters return beans and setBackgroundAndBorder apply the BackgroundStyle
 * built while reading styles. Subclasses extend each bean through the custom* factories and
 * receive every key the base switches do not match through the parse* hooks.
 */
package com.jd.silk.base.attribute;

import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.generic.RoundingParams;
import com.jd.taronative.api.TaroNative;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.utils.TNLogger;
import com.jd.taronative.utils.JsonValueUtils;

import java.util.Iterator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.style.BackgroundStyle;

public class BaseViewProperty<S extends BaseViewStyles, A extends BaseViewAttributes, E extends BaseViewEvents> {
    /**
     * Whole node as last passed to changeData; the three sections below are taken from it.
     */
    protected JSONObject data;
    protected JSONObject styles;
    /**
     * Raw sections read by the private parse methods; a null node passed to changeData leaves the
     * previous sections in place.
     */
    protected JSONArray attributes, events;

    /**
     * Replaced on every parseProperty call, so values from an earlier parse never carry into a new
     * bean; null before the first parse.
     */
    protected S styleBean;
    protected A attributesBean;
    protected E eventBean;

    /**
     * Created only when the styles section is non-empty, and an empty section leaves it as it was;
     * color, border, radius, gradient and dash keys write into it alongside the bean.
     */
    protected BackgroundStyle tnBorder;

    /**
     * Only stores the sections; nothing is parsed until parseProperty.
     */
    public BaseViewProperty(JSONObject data) {
        changeData(data);
    }

    /**
     * The cast is unchecked, so a subclass whose S is a subtype of BaseViewStyles must override
     * this for the bean to really be an S; the same holds for the two factories below.
     */
    protected S customStyles() {
        return (S) new BaseViewStyles();
    }

    protected A customAttributes() {
        return (A) new BaseViewAttributes();
    }

    protected E customEvents() {
        return (E) new BaseViewEvents();
    }

    /**
     * Receives style keys the base switch does not list, with the raw value from opt; the base
     * ignores them.
     */
    protected void parseStyles(S styles, String key, Object value) {
    }

    /**
     * Receives attribute keys the base switch does not list; the base ignores them.
     */
    protected void parseAttributes(A attributes, int key, Object value) {
    }

    /**
     * Receives event keys the base switch does not list; the base ignores them.
     */
    protected void parseEvents(E events, int key, Object value) {
    }

    /**
     * A missing section, or one of the wrong JSON type, becomes null through optJSONObject or
     * optJSONArray.
     */
    public void changeData(JSONObject data) {
        this.data = data;
        if (data != null) {
            styles = data.optJSONObject("1");
            attributes = data.optJSONArray("2");
            events = data.optJSONArray("3");
        }
    }

    /**
     * Uses the controller's scale, or 1 when no controller is set; with scale 3, 10 becomes 30.
     */
    protected float dp2px(float dp) {
        return dp * ((TaroNative.INSTANCE.getController() != null) ? TaroNative.INSTANCE.getController().getScale() : 1);
    }

    /**
     * Null until parseStyles has run on a non-empty styles section.
     */
    public RoundingParams getRoundingParams() {
        if (tnBorder != null) {
            return tnBorder.createRoundingParams();
        }
        return null;
    }

    /***
     * Styles序列化
     *
     * @return styleBean
     */
    private S parseStyles() {
        // The bean is replaced before the empty check, so even an empty section yields a fresh
        // bean with default values.
        styleBean = customStyles();
        if (styles == null || styles.length() == 0) {
            return styleBean;
        }
        tnBorder = BackgroundStyle.create();
        Iterator<String> keys = styles.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = styles.opt(key);
            switch (key) {
                case "15":
                    // An unreadable value falls back to the second argument, here 1; opacity also
                    // falls back to 1 and most other fields to 0.
                    styleBean.positionType = (JsonValueUtils.getInt(value, 1));
                    break;
                case "31":
                    styleBean.opacity = JsonValueUtils.getFloat(value, 1);
                    break;
                case "32":
                    styleBean.visibility = (JsonValueUtils.getInt(value, 0));
                    break;
                case "33":
                    styleBean.backgroundColor = (JsonValueUtils.getInt(value, 0));
                    // Each of these keys is stored on the bean and also forwarded to tnBorder, so
                    // getRoundingParams and setBackgroundAndBorder see the same values.
                    tnBorder.setBackgroundColor(styleBean.backgroundColor);
                    break;
                case "35":
                    styleBean.borderTopWidth = (JsonValueUtils.getFloat(value, 0));
                    tnBorder.setBorderWidthTop(styleBean.borderTopWidth);
                    break;
                case "36":
                    styleBean.borderRightWidth = (JsonValueUtils.getFloat(value, 0));
                    tnBorder.setBorderWidthRight(styleBean.borderRightWidth);
                    break;
                case "37":
                    styleBean.borderBottomWidth = (JsonValueUtils.getFloat(value, 0));
                    tnBorder.setBorderWidthBottom(styleBean.borderBottomWidth);
                    break;
                case "38":
                    styleBean.borderLeftWidth = (JsonValueUtils.getFloat(value, 0));
                    tnBorder.setBorderWidthLeft(styleBean.borderLeftWidth);
                    break;
                case "39":
                    styleBean.borderTopColor = (JsonValueUtils.getInt(value, 0));
                    tnBorder.setBorderColorTop(styleBean.borderTopColor);
                    break;
                case "40":
                    styleBean.borderRightColor = (JsonValueUtils.getInt(value, 0));
                    tnBorder.setBorderColorRight(styleBean.borderRightColor);
                    break;
                case "41":
                    styleBean.borderBottomColor = (JsonValueUtils.getInt(value, 0));
                    tnBorder.setBorderColorBottom(styleBean.borderBottomColor);
                    break;
                case "42":
                    styleBean.borderLeftColor = (JsonValueUtils.getInt(value, 0));
                    tnBorder.setBorderColorLeft(styleBean.borderLeftColor);
                    break;
                case "43":
                    styleBean.borderWidth = (JsonValueUtils.getFloat(value, 0));
                    tnBorder.setStrokeWidth(styleBean.borderWidth);
                    break;
                case "44":
                    styleBean.borderColor = (JsonValueUtils.getInt(value, 0));
                    tnBorder.setStrokeColor(styleBean.borderColor);
                    break;
                case "45":
                    styleBean.topLeftRadius = (JsonValueUtils.getFloat(value, 0));
                    tnBorder.setTopLeftRadius(styleBean.topLeftRadius);
                    break;
                case "46":
                    styleBean.topRightRadius = (JsonValueUtils.getFloat(value, 0));
                    tnBorder.setTopRightRadius(styleBean.topRightRadius);
                    break;
                case "47":
                    styleBean.bottomRightRadius = (JsonValueUtils.getFloat(value, 0));
                    tnBorder.setBottomRightRadius(styleBean.bottomRightRadius);
                    break;
                case "48":
                    styleBean.bottomLeftRadius = (JsonValueUtils.getFloat(value, 0));
                    tnBorder.setBottomLeftRadius(styleBean.bottomLeftRadius);
                    break;
                case "34":
                    // A non-empty string that parseJsonArray turns into an array becomes the
                    // gradient; any other non-empty string is kept as bgImageURL, with
                    // bgGradientColors left null and the gradient cleared from tnBorder.
                    if (value instanceof String) {
                        String colors = (String) value;
                        if (!TextUtils.isEmpty(colors)) {
                            styleBean.bgGradientColors = JsonValueUtils.parseJsonArray(colors);
                            if (styleBean.bgGradientColors != null) {
                                tnBorder.setGradient(styleBean.bgGradientColors);
                            } else {
                                styleBean.bgImageURL = colors;
                                tnBorder.setCleared();
                            }
                            // This break is reached only for a non-empty string; an empty string
                            // falls through and, not being a JSONArray, clears both the gradient
                            // and the image URL.
                            break;
                        }
                    }
                    // An already-parsed array is used directly as the gradient; any other type
                    // clears both bean fields without touching tnBorder.
                    if (value instanceof JSONArray) {
                        styleBean.bgGradientColors = (JSONArray) value;
                        tnBorder.setGradient(styleBean.bgGradientColors);
                    } else {
                        styleBean.bgGradientColors = null;
                        styleBean.bgImageURL = null;
                    }
                    break;
                case "60":
                    styleBean.overflow = (JsonValueUtils.getInt(value, 1));
                    break;
                case "70":
                    try {
                        String arrayStr = JsonValueUtils.getString(value);
                        if (!TextUtils.isEmpty(arrayStr)) {
                            // The matrix always gets 16 slots: a shorter array leaves the
                            // remaining slots 0.0, and entries getDouble cannot read become 0.
                            JSONArray json = new JSONArray(arrayStr);
                            styleBean.transform = new double[16];
                            for (int i = 0; i < json.length(); i++) {
                                styleBean.transform[i] = JsonValueUtils.getDouble(json.get(i), 0);
                            }
                        } else {
                            styleBean.transform = null;
                        }
                    } catch (JSONException e) {
                        // Malformed text drops the transform instead of keeping an older one.
                        styleBean.transform = null;
                    }
                    break;
                case "68":
                    styleBean.transformOrigin = JsonValueUtils.getString(value);
                    break;
                case "71":
                    styleBean.bgClip = JsonValueUtils.getInt(value, -1);
                    break;
                case "66":
                    styleBean.dashWidth = JsonValueUtils.getFloat(value, 0);
                    tnBorder.setDashWidth(styleBean.dashWidth);
                    break;
                case "67":
                    styleBean.dashGap = JsonValueUtils.getFloat(value, 0);
                    tnBorder.setDashGap(styleBean.dashGap);
                    break;
                case "73":
                    try {
                        // Only filter entries of type 0 are read; for example
                        // [{"type":0,"params":[8]}] sets filterBlur to 8. Entries of other types
                        // or without params are skipped, a later type-0 entry overwrites an
                        // earlier one, and optInt truncates a radius of 2.5 to 2.
                        JSONArray json = new JSONArray(JsonValueUtils.getString(value));
                        for (int i = 0; i < json.length(); i++) {
                            JSONObject jsonObject = json.optJSONObject(i);
                            if (jsonObject != null) {
                                int type = jsonObject.optInt("type", -1);
                                if (type == 0) {// blur
                                    JSONArray params = jsonObject.optJSONArray("params");
                                    if (params != null) {
                                        styleBean.filterBlur = params.optInt(0);
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // Only filter is nulled here; filterBlur keeps any value already set
                        // during this pass.
                        styleBean.filter = null;
                    }
                    break;

                default:
                    // Every key not listed above reaches the subclass hook, whether or not a
                    // subclass handles it.
                    parseStyles(styleBean, key, value);
                    break;
            }
        }

        return styleBean;
    }

    /***
     * Attributes序列化
     *
     * @return attributesBean
     */
    private A parseAttributes() {
        // A factory returning null makes this return null and leaves attributesBean null, so
        // getAttributes returns null as well.
        attributesBean = customAttributes();
        if (attributesBean == null) {
            return null;
        }
        // Attribute keys are integers in their own namespace, so 38 and 43 here are unrelated to
        // style keys "38" and "43".
        JsonValueUtils.forEachEntry(attributes, (key, value) -> {
            switch (key) {
                case 74:
                    attributesBean.ariaLabel = (JsonValueUtils.getString(value));
                    break;
                case 77:
                    attributesBean.ariaRole = (JsonValueUtils.getString(value));
                    break;
                case 75:
                    attributesBean.ariaAlt = (JsonValueUtils.getString(value));
                    break;
                case 76:
                    attributesBean.ariaHidden = (JsonValueUtils.getString(value));
                    break;
                case 108:
                    attributesBean.pointerEvents = (JsonValueUtils.getString(value));
                    break;
                case 200:
                    attributesBean.indexInParent = (JsonValueUtils.getInt(value, -1));
                    break;
                case 57:
                    attributesBean.clickInfo = (JsonValueUtils.getString(value));
                    break;
                case 58:
                    attributesBean.expoInfo = (JsonValueUtils.getString(value));
                    break;
                case 20:
                    attributesBean.onAppearPercent = (JsonValueUtils.getFloat(value, -1.0f));
                    break;
                case 38:
                    attributesBean.customCode = (JsonValueUtils.getString(value));
                    break;
                case 43:
                    try {
                        // The value is a JSON object in string form, and only its "id" field is
                        // kept, as "" when absent; a parse failure is logged and leaves refId
                        // unchanged.
                        JSONObject valueObj = new JSONObject(JsonValueUtils.getString(value));
                        attributesBean.refId = valueObj.optString("id");
                    } catch (Exception e) {
                        TNLogger.trace(e);
                    }
                    break;
                case 95:
                    // The mere presence of key 95 turns translation off; its value is never read.
                    attributesBean.isTranslate = false;
                    break;
                case 121:
                    attributesBean.touchDirection = JsonValueUtils.getString(value);
                    break;
                default:
                    parseAttributes(attributesBean, key, value);
                    break;
            }
        });
        return attributesBean;
    }

    /***
     * Event序列化
     *
     * @return eventBean
     */
    private E parseEvents() {
        // Same null rule as the attribute factory: a null bean ends parsing and stays null.
        eventBean = customEvents();
        if (eventBean == null) {
            return null;
        }
        JsonValueUtils.forEachEntry(events, (key, value) -> {
            switch (key) {
                case 9:
                    // Event ids are read as longs and fall back to -1 when the value cannot be
                    // read.
                    eventBean.clickId = (JsonValueUtils.getLong(value, -1));
                    break;
                case 18:
                    eventBean.onAppearId = (JsonValueUtils.getLong(value, -1));
                    break;
                case 44:
                    eventBean.onAttachId = (JsonValueUtils.getLong(value, -1));
                    break;
                case 46:
                    eventBean.onLoadEventId = (JsonValueUtils.getLong(value, -1));
                    break;
                case 56:
                    eventBean.longClickId = (JsonValueUtils.getLong(value, -1));
                    break;
                case 117:
                    eventBean.onTouchStartEventId = (JsonValueUtils.getLong(value, -1));
                    break;
                case 118:
                    eventBean.onTouchMoveEventId = (JsonValueUtils.getLong(value, -1));
                    break;
                case 119:
                    eventBean.onTouchCancelEventId = (JsonValueUtils.getLong(value, -1));
                    break;
                case 120:
                    eventBean.onTouchEndEventId = (JsonValueUtils.getLong(value, -1));
                    break;
                case 113:
                    eventBean.onTouchEventId = (JsonValueUtils.getLong(value, -1));
                    break;
                default:
                    parseEvents(eventBean, key, value);
                    break;
            }
        });
        return eventBean;
    }

    /**
     * Styles are parsed first, then events, then attributes, and all three beans are rebuilt from
     * the current sections; call this again after changeData to pick up a new node.
     */
    public void parseProperty(TNContext tnContext) {
        parseStyles();
        parseEvents();
        parseAttributes();
    }

    /**
     * Does nothing when no styles were ever parsed into tnBorder, or when the context or view is
     * null; isResetPadding is passed on to applyTo unchanged.
     */
    public void setBackgroundAndBorder(TNContext tnContext, View view, boolean isResetPadding) {
        if (tnBorder != null && tnContext != null && view != null) {
            tnBorder.applyTo(tnContext, view, isResetPadding);
        }
    }

    @Override
    public String toString() {
        return "BaseViewProperty{" +
                "styleBean=" + styleBean +
                ", attributesBean=" + attributesBean +
                ", eventBean=" + eventBean +
                ", tnBorder=" + tnBorder +
                '}';
    }

    /**
     * These return the stored section objects themselves, so changes made through them affect the
     * next parseProperty.
     */
    public JSONObject getStylesJSON(){
        return styles;
    }

    public JSONArray getAttributesJSON(){
        return attributes;
    }

    public JSONArray getEventsJSON(){
        return events;
    }

    public JSONObject getDataJSON() {
        return data;
    }

    public boolean isDataChange(JSONArray data){
        return Objects.equals(this.data, data);
    }

    /**
     * Returns the bean from the last parseProperty, or null before the first one; the same holds
     * for the two getters below.
     */
    public S getStyles() {
        return styleBean;
    }

    public A getAttributes() {
        return attributesBean;
    }

    public E getEvents() {
        return eventBean;
    }
}
