/*
 * Stores a template list and the SelectorCallback given to its constructor; SelectorCallback
 * declares no methods.
 */
package com.jd.lib.mediamaker.editer.video.template;

import java.util.ArrayList;

public class TemplateSelector {
    public ArrayList<TemplateInfo2> templates = new ArrayList<>();
    public SelectorCallback callback;

    public TemplateSelector(SelectorCallback callback) {
        this.callback = callback;
    }

    public interface SelectorCallback {
    }
}
