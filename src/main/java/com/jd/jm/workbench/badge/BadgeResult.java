/*
 * Server payload for one module's badges, also the unit kept in BadgeManager's memory map and
 * stored as JSON on disk; md5 decides whether a fresh fetch replaces the stored copy.
 */
package com.jd.jm.workbench.badge;

import java.io.Serializable;
import java.util.List;

public class BadgeResult implements Serializable {

    private List<BadgeInfo> infoList;

    private String md5;

    public List<BadgeInfo> getInfoList() {
        return infoList;
    }

    public String getMd5() {
        return md5;
    }

    public void setInfoList(List<BadgeInfo> infoList) {
        this.infoList = infoList;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
