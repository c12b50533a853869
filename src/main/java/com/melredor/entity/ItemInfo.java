/*
 * A mutable record of label, url and enabled flag that can be filled from a locale holder and
 * copied field by field through clone.
 */
package com.melredor.entity;

import app.locale.LocaleHolder;

public class ItemInfo implements Cloneable {
    public String label;
    public String url;
    public boolean enabled;

    /**
     * Sets label to the locale's own display name and url to its language tag, leaves enabled as
     * it is, and returns this so calls can be chained.
     */
    public ItemInfo copyFrom(LocaleHolder holder) {
        label = holder.getSelfDisplayName();
        url = holder.getLanguageTag();
        return this;
    }

    @Override
    public ItemInfo clone() {
        try {
            // The class implements Cloneable, so Object.clone does not throw here and the null
            // return below is not reached; the copy is shallow.
            return (ItemInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return null;
    }
}
