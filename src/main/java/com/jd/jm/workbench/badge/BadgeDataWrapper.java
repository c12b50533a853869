/*
 * Pairs an item of any type T with the BadgeInfo shown on it; BadgeManager.wrapList creates these
 * with an empty BadgeInfo, and bindBadgeInfo later swaps in the matching server entry.
 */
package com.jd.jm.workbench.badge;

import java.io.Serializable;

public class BadgeDataWrapper<T> implements Serializable {


    T originBean;

    BadgeInfo badgeInfo;


    BadgeDataWrapper(T originBean, BadgeInfo info) {
        this.originBean = originBean;
        badgeInfo = info;
    }

    public BadgeInfo getBadgeInfo() {
        return badgeInfo;
    }

    public T getOriginBean() {
        return originBean;
    }

    public void setBadgeInfo(BadgeInfo info) {
        this.badgeInfo = info;
    }

    public void setT(T t) {
        this.originBean = t;
    }

}
