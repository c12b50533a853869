package com.jd.taronative.litho.beans;

import org.json.JSONObject;

/**
 * A rich text's parts that the measure pass collects for the view to draw.
 */
public class RichTextAttrs {

    /** A picture inside the text: its address, where it stands in the text, its ref id and its style. */
    public static class ImageSpanInfo {
        public String url;
        public int start;
        public String refId;
        public JSONObject styleObject;
    }
}
