/*
 * A settings row carrying an avatar string, a name, a group number and a GroupBean, set through a
 * nested Builder because the constructor is private. A builder starts either from a Setting alone,
 * with every other field null, or from an existing item through newBuilder, which copies all four
 * fields so one value can be replaced without touching the original.
 */
package com.jd.sdk.imui.group.settings.model;

import com.jd.sdk.imlogic.repository.bean.GroupBean;

public class SettingItemHeader extends SettingItem {
    public final String avatar;
    public final String name;
    public final String groupNum;
    public final GroupBean groupBean;

    public static Builder builder(Setting setting) {
        return new Builder(setting);
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    private SettingItemHeader(Builder builder) {
        super(builder.setting);

        this.avatar = builder.avatar;
        this.name = builder.name;
        this.groupNum = builder.groupNum;
        this.groupBean=builder.groupBean;
    }

    public static final class Builder {
        private final Setting setting;
        private String avatar;
        private String name;
        private String groupNum;
        private GroupBean groupBean;
        public Builder avatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public SettingItemHeader build() {
            return new SettingItemHeader(this);
        }

        public Builder groupNum(String groupNum) {
            this.groupNum = groupNum;
            return this;
        }

        public Builder groupBean(GroupBean groupBean) {
            this.groupBean = groupBean;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        private Builder(Setting setting) {
            this.setting = setting;
        }

        /**
         * Copies references only, so the new item and the old one share the same GroupBean object.
         */
        private Builder(SettingItemHeader headerItem) {
            this.setting = headerItem.setting;
            this.avatar = headerItem.avatar;
            this.name = headerItem.name;
            this.groupNum = headerItem.groupNum;
            this.groupBean=headerItem.groupBean;
        }
    }
}
