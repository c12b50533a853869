/*
 * Holds the parsed attributes of a rich-text view: the raw nodes JSON string, a lazily parsed
 * JSONArray of it, line and auto-size settings, and slots for a built spannable and its image
 * spans. setNodes and getNodesArray share the cached array, and setNodes clears it so that a later
 * read parses the new string.
 */
package com.jd.silk.view.rich.attribute;

import android.text.SpannableStringBuilder;

import com.jd.silk.base.attribute.BaseViewAttributes;
import com.jd.taronative.litho.beans.RichTextAttrs;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RichTextAttributes extends BaseViewAttributes {
    private String nodes;
    public JSONArray nodesArray;
    public int maxLines;
    public int minFontSize;
    public boolean needAutoSize;
    public float stepSize;
    public SpannableStringBuilder spannableText;
    public int spanCount;

    public List<RichTextAttrs.ImageSpanInfo> imageSpans;


    public String getNodes() {
        return nodes;
    }

    public JSONArray getNodesArray() {
        // Returns the cached array when there is one. If parsing fails, the stack trace is printed
        // and the field stays null, so every later call tries to parse again.
        if (nodesArray != null) return nodesArray;
        try {
            nodesArray = new JSONArray(nodes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nodesArray;
    }

    public void setNodes(String nodes) {
        this.nodes = nodes;
        // Dropping the cache here keeps getNodesArray from returning an array built from the
        // previous string.
        this.nodesArray = null;
    }

    @Override
    public String toString() {
        return "ViewGroupAttributes{" +
                "nodes='" + nodes + '\'' +
                ", maxLines=" + maxLines +
                ", minFontSize=" + minFontSize +
                ", needAutoSize=" + needAutoSize +
                '}';
    }

    /**
     * Plain holder with public fields for one span's text, start, url and attributes object. It
     * has no behaviour of its own.
     */
    public static class RichSpanInfo {
        public String text;
        public int start;
        public String url;
        public JSONObject attributes;
    }
}
