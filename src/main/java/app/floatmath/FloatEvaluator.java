package app.floatmath;

import org.json.JSONObject;

/** A Yoga baseline function for a text node: its baseline for the given width (and the layout's own baseline). */
public interface FloatEvaluator {
    float evaluate(JSONObject measureData, float width, float baseline);
}
