/*
 * Serializable description of one badge: the item it belongs to, its display kind from RedTypes,
 * position, value, image and expiry, filled by setters or by Gson when cached results are read
 * back from disk.
 */
package com.jd.jm.workbench.badge;

import java.io.Serializable;

public class BadgeInfo implements Serializable {

    // key
    String itemId;

    /**
     * Holds a RedTypes code; BadgeManager.markItemRead turns DOT into NONE but leaves NUMBER
     * unchanged.
     */
    int redType;

    int location;

    int redValue;

    String redImageUrl;

    String expireTime;

    /**
     * Used by BadgeManager.wrapList as a placeholder, so every field starts at its default (null
     * strings, zero ints) until bindBadgeInfo replaces it.
     */
    public BadgeInfo() {

    }

    public String getItemId() {
        return itemId;
    }

    public int getLocation() {
        return location;
    }

    public int getRedType() {
        return redType;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setRedImageUrl(String redImageUrl) {
        this.redImageUrl = redImageUrl;
    }

    public void setRedType(int redType) {
        this.redType = redType;
    }

    public void setRedValue(int redValue) {
        this.redValue = redValue;
    }

    /**
     * Leaves location, image URL and expiry at their defaults (0 and null).
     */
    public BadgeInfo(int redType, int redValue, String itemId) {
        this.redType = redType;
        this.redValue = redValue;
        this.itemId = itemId;
    }


}
