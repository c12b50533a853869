package com.weltetia.manto.input;

import com.weltetia.manto.page.PageView;
import com.weltetia.manto.params.TextAreaData;

import org.json.JSONObject;

/** Base of the JS calls that update an input already on a page: it reads the common input fields. */
public abstract class ButtonHeightProvider {

    /** Reads inputId, value and placeholder; fails (false) when the call names no input. */
    public boolean parseParams(TextAreaData textArea, JSONObject data, PageView pageView, int callbackId) {
        if (textArea == null || data == null) {
            return false;
        }
        textArea.inputId = data.optInt("inputId", -1);
        if (data.has("value")) {
            textArea.value = data.optString("value");
        }
        if (data.has("placeholder")) {
            textArea.placeholder = data.optString("placeholder");
        }
        return textArea.inputId >= 0;
    }

    public abstract String getJsApiName();
}
