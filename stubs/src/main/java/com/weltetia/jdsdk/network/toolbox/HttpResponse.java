/*
 * Stand-in for the maker's network toolbox (com.weltetia.jdsdk.network.toolbox, not in the tree
 * and not served): an answer's text and its JSON object.
 */
package com.weltetia.jdsdk.network.toolbox;

import com.jd.framework.json.JDJSONObject;

public class HttpResponse {

    private final String text;

    public HttpResponse(String text) {
        this.text = text;
    }

    public String getString() {
        return text;
    }

    public JDJSONObject getFastJsonObject() {
        return new JDJSONObject(text);
    }

    @Override
    public String toString() {
        return "HttpResponse " + text;
    }
}
