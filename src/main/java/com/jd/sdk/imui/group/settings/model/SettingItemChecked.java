/*
 * A settings row with an on/off state and an optional description string, built through a nested
 * Builder because the constructor is private. newBuilder copies all three fields of an existing
 * item into a new builder, so a changed copy can be made while the original, whose fields are
 * final, stays as it was.
 */
package com.jd.sdk.imui.group.settings.model;

import androidx.annotation.StringRes;

public class SettingItemChecked extends SettingItem {
    public final boolean isChecked;

    @StringRes
    public final int descRes;

    public static Builder builder(Setting setting) {
        return new Builder(setting);
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    private SettingItemChecked(Builder builder) {
        super(builder.setting);

        this.descRes = builder.descRes;
        this.isChecked = builder.isChecked;
    }

    public static final class Builder {
        private final Setting setting;
        private boolean isChecked;
        private int descRes;

        /**
         * Fields never set keep Java defaults: isChecked false and descRes 0.
         */
        public SettingItemChecked build() {
            return new SettingItemChecked(this);
        }

        public Builder descRes(int descRes) {
            this.descRes = descRes;
            return this;
        }

        public Builder isChecked(boolean isChecked) {
            this.isChecked = isChecked;
            return this;
        }

        private Builder(Setting setting) {
            this.setting = setting;
        }

        private Builder(SettingItemChecked checkedItem) {
            this.setting = checkedItem.setting;
            this.isChecked = checkedItem.isChecked;
            this.descRes = checkedItem.descRes;
        }
    }
}
