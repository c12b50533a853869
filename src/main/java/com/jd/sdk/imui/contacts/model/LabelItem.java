package com.jd.sdk.imui.contacts.model;

/**
 * A letter row of the contacts list: the first letter of the names in the section that follows.
 */
public class LabelItem {

    private final String mLabel;

    public LabelItem(String label) {
        mLabel = label;
    }

    public String getLabel() {
        return mLabel;
    }
}
