/*
 * A serializable description of one workbench module, made of its id, name, display type, preview
 * address and two flags. It only stores values, with no validation and no equals or hashCode. An
 * unset displayType stays 0, which is none of the three types listed in its field comment, and
 * both flags default to false.
 */
package com.jd.jm.workbench.data.bean;

import java.io.Serializable;

public class WorkModule implements Serializable {
    private int displayType;/* 展示类型, 1 图标展示,名称不展示，2 名称展示，图标customTailImg，3图标和名称都展示*/
    private int moduleId;//模块ID
    private String moduleName;//模块名称（按字段值-区分大小写）
    private String previewUrl;// 预览地址
    private boolean settable;//是否可定制产品
    private boolean show;//跟随产品管理-是否可见

    public int getDisplayType() {
        return displayType;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public boolean isSettable() {
        return settable;
    }

    public boolean isShow() {
        return show;
    }

    /**
     * Any int is accepted here. Nothing in this class restricts the value to the three listed
     * types.
     */
    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setSettable(boolean settable) {
        this.settable = settable;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
