/*
 * A settings row summing up a group's membership: a member count, an optional list of members to
 * preview, and two flags that together decide whether an add-member entry is offered. It is built
 * through a nested Builder, and newBuilder copies every field of an existing item into a fresh
 * builder, so one value can change while the original stays as it was.
 */
package com.jd.sdk.imui.group.settings.model;

import androidx.annotation.Nullable;

import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;

import java.util.List;

public class SettingItemMember extends SettingItem {
    public static final int MAX_OVERVIEW_MEMBER_COUNT = 6;

    public final boolean isGroupOwner;
    public final boolean isInviteAdminOnly;
    public final int memberCount;
    /**
     * Null when the builder's overviewMembers was never called; the list is passed along as the
     * same reference, not copied.
     */
    @Nullable
    public final List<GroupChatMemberBean> overviewMembers;

    public static Builder builder(Setting setting) {
        return new Builder(setting);
    }

    /**
     * 判断是否显示添加群成员入口
     *
     * @return 是否显示添加入口
     */
    public boolean canShowAddMemberEntry() {
        // Owners always get the entry, and others get it only when invites are not limited to
        // admins. So an owner gives true either way, while for a non-owner inviteAdminOnly true
        // gives false and false gives true.
        return isGroupOwner || !isInviteAdminOnly;
    }


    public Builder newBuilder() {
        return new Builder(this);
    }

    private SettingItemMember(Builder builder) {
        super(builder.setting);

        this.memberCount = builder.memberCount;
        this.isGroupOwner = builder.isGroupOwner;
        this.isInviteAdminOnly = builder.isInviteAdminOnly;
        this.overviewMembers = builder.overviewMembers;
    }

    public static final class Builder {
        private final Setting setting;
        private int memberCount;
        public boolean isGroupOwner;
        public boolean isInviteAdminOnly;
        private List<GroupChatMemberBean> overviewMembers;

        public SettingItemMember build() {
            return new SettingItemMember(this);
        }

        public Builder groupOwner(boolean isGroupOwner) {
            this.isGroupOwner = isGroupOwner;
            return this;
        }


        public Builder inviteAdminOnly(boolean isInviteAdminOnly) {
            this.isInviteAdminOnly = isInviteAdminOnly;
            return this;
        }

        public Builder memberCount(int memberCount) {
            this.memberCount = memberCount;
            return this;
        }

        public Builder overviewMembers(List<GroupChatMemberBean> overviewMembers) {
            this.overviewMembers = overviewMembers;
            return this;
        }

        private Builder(Setting setting) {
            this.setting = setting;
        }

        private Builder(SettingItemMember memberItem) {
            this.setting = memberItem.setting;
            this.memberCount = memberItem.memberCount;

            this.isGroupOwner = memberItem.isGroupOwner;
            this.isInviteAdminOnly = memberItem.isInviteAdminOnly;

            this.overviewMembers = memberItem.overviewMembers;
        }
    }
}
