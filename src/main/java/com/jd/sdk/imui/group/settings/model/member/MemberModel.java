/*
 * Row state for one group chat member, built through a Builder around the raw member bean. The
 * bean and delete mode are fixed once built, while checked, select-member and enabled stay public
 * and mutable so rows can be toggled in place.
 */
package com.jd.sdk.imui.group.settings.model.member;

import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;

public class MemberModel {
    public final GroupChatMemberBean raw;

    public final boolean isDeleteMode;
    public boolean isChecked;
    public boolean isSelectMemberMode;
    public boolean isEnable;

    public static Builder builder(GroupChatMemberBean raw) {
        return new Builder(raw);
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    /**
     * Select-member mode and enabled are not taken from the builder: every build starts them at
     * false and true. So newBuilder().build() copies raw, delete mode and checked, but resets
     * those two.
     */
    private MemberModel(Builder builder) {
        this.raw = builder.raw;
        this.isDeleteMode = builder.isDeleteMode;
        this.isChecked = builder.isChecked;
        this.isSelectMemberMode = false;
        this.isEnable = true;
    }

    public static class Builder {
        private final GroupChatMemberBean raw;

        private boolean isDeleteMode;
        private boolean isChecked;

        public Builder setDeleteMode(boolean isDeleteMode) {
            this.isDeleteMode = isDeleteMode;
            return this;
        }

        public Builder setChecked(boolean checked) {
            this.isChecked = checked;
            return this;
        }

        private Builder(GroupChatMemberBean raw) {
            this.raw = raw;
        }

        public Builder(MemberModel memberModel) {
            this.raw = memberModel.raw;
            this.isDeleteMode = memberModel.isDeleteMode;
            this.isChecked = memberModel.isChecked;
        }

        public MemberModel build() {
            return new MemberModel(this);
        }
    }
}
