package com.jd.taronative.bridge;

/** The load reports of a page container's page card: the page's module and the template it loads. */
public class TNReporter {
    public final String module;
    public final String templateId;

    public TNReporter(String module, String templateId) {
        this.module = module;
        this.templateId = templateId;
    }
}
