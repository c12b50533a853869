/*
 * Parses updateTextArea requests through the base parser, then forces multi-line mode and reads
 * the confirm flag, returning the base result unchanged.
 */
package com.weltetia.manto.input;

import com.weltetia.manto.utils.MantoUtils;

import org.json.JSONObject;

public class UpdateTextAreaHandler extends ButtonHeightProvider {

    @Override
    public final boolean parseParams(com.weltetia.manto.params.TextAreaData textArea, JSONObject data, com.weltetia.manto.page.PageView pageView, int InvokeHandler) {
        boolean ret = super.parseParams(textArea, data, pageView, InvokeHandler);
        // These fields are set even when base parsing failed.
        textArea.multiLine = true;
        textArea.singleLine = false;
        textArea.confirm = MantoUtils.isTrue(data.opt("confirm"));
        return ret;
    }

    @Override
    public String getJsApiName() {
        return "updateTextArea";
    }

}
