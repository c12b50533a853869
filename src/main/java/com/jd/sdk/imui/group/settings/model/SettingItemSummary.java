/*
 * A settings row with a summary string placed at one of two positions, end or bottom, which
 * Position limits to 2 or 4 under lint checks. The position is fixed when a builder is made and
 * cannot change afterward, while summary stays null unless it is set.
 */
package com.jd.sdk.imui.group.settings.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SettingItemSummary extends SettingItem {
    public static final int POSITION_END = 2;
    public static final int POSITION_BOTTOM = 4;

    @Position
    public final int position;

    public final String summary;

    public static Builder builder(Setting setting, @Position int position) {
        return new Builder(setting, position);
    }

    /**
     * Seeds a new builder with this item's setting and position.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    private SettingItemSummary(Builder builder) {
        super(builder.setting);

        this.summary = builder.summary;
        this.position = builder.position;
    }

    public static final class Builder {
        private final Setting setting;
        private final int position;
        private String summary;

        public SettingItemSummary build() {
            return new SettingItemSummary(this);
        }

        public Builder summary(String summary) {
            this.summary = summary;
            return this;
        }

        private Builder(Setting setting, int position) {
            this.setting = setting;
            this.position = position;
        }

        public Builder(SettingItemSummary summaryItem) {
            this.setting = summaryItem.setting;
            this.position = summaryItem.position;
        }
    }

    /**
     * SOURCE retention means the annotation is seen only by the compiler and lint and is absent at
     * run time, so any int still passes at run time.
     */
    @IntDef(value = {POSITION_END, POSITION_BOTTOM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Position {
    }
}
