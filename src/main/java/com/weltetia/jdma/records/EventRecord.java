/*
 * Event record keeping its code in code2: getCode and setCode are overridden to use it, so the
 * inherited code field stays 0. The implicit super() leaves name null; path, pageName and time are
 * filled in afterwards through setters.
 */
package com.weltetia.jdma.records;

public class EventRecord extends BaseRecord {
    private String path;
    private int code2 = 0;
    private String pageName;
    private long time;

    @Override
    public int getCode() {
        return code2;
    }

    public long getTime() {
        return time;
    }

    @Override
    public void setCode(int code2) {
        this.code2 = code2;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public EventRecord(int code) {
        this.code2 = code;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
