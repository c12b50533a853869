package com.soltevio.nvsellershowsdk.bean;

/** One entry of the editor's menus (edit tools, transitions): its icon, its name and, for a transition, its engine name. */
public class MenuClipBean {
    private int resId;
    private String name;

    public MenuClipBean(int resId, String name) {
        this.resId = resId;
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getName() {
        return name;
    }
}
