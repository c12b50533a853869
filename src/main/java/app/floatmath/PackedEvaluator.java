package app.floatmath;

import com.jd.silk.bridge.BoolWrapper;

import org.json.JSONObject;

/**
 * A Yoga measure function for a text node: its width and height for the given sizes and modes, packed into one long
 * (YogaMeasureOutput.make); the flag is cleared when the node has nothing to measure.
 */
public interface PackedEvaluator {
    long evaluate(JSONObject measureData, float width, int widthMode, float height, int heightMode, BoolWrapper tag);
}
