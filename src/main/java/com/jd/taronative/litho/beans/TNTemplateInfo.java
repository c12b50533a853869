package com.jd.taronative.litho.beans;

import java.io.File;

/**
 * Which template a card or page runs: its module, page, template id and version, as the error reports and the
 * tracking log name it.
 */
public class TNTemplateInfo {
    public String module;
    public String page;
    public String templateId;
    public String version;
    /** The folder the template's assets (assets:// addresses) were unpacked to. */
    public File templateAssetsDir;

    public static TNTemplateInfo create(String module, String page, String templateId, String version) {
        TNTemplateInfo info = new TNTemplateInfo();
        info.module = module;
        info.page = page;
        info.templateId = templateId;
        info.version = version;
        return info;
    }
}
