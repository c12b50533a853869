/*
 * Turns a node's JSON into a TNRichTextViewAttrs for the rich-text view. The base class drives the
 * parsing and calls parseAttributes and parseEvents for each key. Key 36 carries a JSON object
 * whose html, max-lines and font-weight entries are copied into the attributes as strings. Parse
 * errors are swallowed, so the affected fields keep whatever they held before.
 */
package jd.dd.waiter.v3.widgets.tn.richtext.property;

import com.jd.silk.base.attribute.BaseViewProperty;
import com.jd.silk.base.attribute.BaseViewStyles;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jd.dd.waiter.v3.widgets.tn.richtext.TNRichTextParseUtil;

import org.json.JSONObject;

/**
 * @description 富文本属性详细配置信息
 */
public class TNRichTextViewProperty extends BaseViewProperty<BaseViewStyles, TNRichTextViewAttrs, TNRichTextViewEvents> {

    public TNRichTextViewProperty(JSONObject data) {
        super(data);
    }

    /**
     * Factory hook the base class uses to get a fresh attribute holder.
     */
    @Override
    protected TNRichTextViewAttrs customAttributes() {
        return new TNRichTextViewAttrs();
    }

    @Override
    protected TNRichTextViewEvents customEvents() {
        return new TNRichTextViewEvents();
    }

    /**
     * For key 37 the value must already be a JSONObject. Its entries are read with optLong, so
     * non-numeric ones become 0, and a failed cast is ignored.
     */
    @Override
    protected void parseEvents(TNRichTextViewEvents events, int key, Object value) {
        switch (key) {
            case 37:
                try {
                    parseEvents(parseJSON2CustomEvents((JSONObject) value), events);
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }

    private static void parseEvents(Map<String, Long> map, TNRichTextViewEvents events) {

    }

    /**
     * For key 36 a string is parsed as JSON text. Any other value is turned into text with
     * String.valueOf and parsed again, so a JSONObject value round-trips through its string form.
     * Malformed JSON is ignored.
     */
    @Override
    protected void parseAttributes(TNRichTextViewAttrs attributes, int key, Object value) {
        switch (key) {
            case 36:
                try {
                    parseAttrs(parseJSON2CustomAttr((JSONObject) (value instanceof String ? new JSONObject((String) value) : new JSONObject(String.valueOf(value)))), attributes);
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }
    /**
     * Copies only the three known keys. Null and JSONObject.NULL values are skipped, so they never
     * overwrite an earlier value. Each kept value is stored as text; for example, a JSON number 3
     * for max-lines becomes "3".
     */
    private static void parseAttrs(Map<String, Object> map, TNRichTextViewAttrs attrs) {
        if (!TNRichTextParseUtil.nonEmpty(map)) {
            return;
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value == null || value == JSONObject.NULL) {
                continue;
            }
            switch (key) {
                case "html":
                    attrs.html = value.toString();
                    break;
                case "max-lines":
                    attrs.maxLines = value.toString();
                    break;
                case "font-weight":
                    attrs.fontWeight = value.toString();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Copies each top-level entry with opt, keeping nested objects and arrays as org.json values;
     * a null object gives an empty map.
     */
    private Map<String, Object> parseJSON2CustomAttr(JSONObject data) {
        Map<String, Object> map = new HashMap();
        if (data == null) {
            return map;
        }
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, data.opt(key));
        }
        return map;
    }

    private static Map<String, Long> parseJSON2CustomEvents(JSONObject data) {
        Map<String, Long> map = new HashMap();
        if (data == null) {
            return map;
        }
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, data.optLong(key));
        }
        return map;
    }
}
