/*
 * Builds the setting rows for the group management screen from the user's role and the group's
 * flags. updateInfo records the role, then runs a rebuild on a private single-thread executor.
 * That rebuild replaces the invite, forbid-all, search and verification items with rebuilt ones
 * carrying the new checked state or summary, and posts the role-filtered list. One thread keeps
 * rebuilds in call order, and postValue hands the list to the main thread.
 */
package com.jd.sdk.imui.group.settings.vm;

import androidx.lifecycle.LiveData;

import com.jd.sdk.imlogic.repository.bean.GroupBean;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.group.settings.model.Setting;
import com.jd.sdk.imui.group.settings.model.SettingItem;
import com.jd.sdk.imui.group.settings.model.SettingItemChecked;
import com.jd.sdk.imui.group.settings.model.SettingItemExit;
import com.jd.sdk.imui.group.settings.model.SettingItemSummary;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

class GroupChatManagementSettingListLiveData extends LiveData<List<SettingItem>> {
    private final Executor mSingleThreadExecutor;
    /**
     * Reassigned on the executor thread; volatile makes each new item visible to other threads
     * that read the field.
     */
    private volatile SettingItemChecked invite;
    private volatile SettingItemChecked forbidAll;
    private volatile SettingItemChecked search;
    private volatile SettingItemSummary verification;
    private final SettingItemSummary transfer;
    private final SettingItemExit disband;
    private String mMyselfRole;

    GroupChatManagementSettingListLiveData() {
        invite = SettingItemChecked.builder(Setting.INVITE).descRes(R.string.ddui_group_invite_are_required_for_administrator).build();
        forbidAll = SettingItemChecked.builder(Setting.FORBID_ALL).descRes(R.string.ddui_group_force_mute).build();
        search = SettingItemChecked.builder(Setting.SEARCH).build();
        verification = SettingItemSummary.builder(Setting.VERIFICATION, 2).build();
        transfer = SettingItemSummary.builder(Setting.TRANSFER, 2).build();
        disband = new SettingItemExit(Setting.DISBAND);

        mSingleThreadExecutor = Executors.newSingleThreadExecutor(ThreadUtils2.
                newThreadFactory("Group chat management setting list thread", false));
    }

    private void callInBackground(Runnable runnable) {
        mSingleThreadExecutor.execute(runnable);
    }

    private List<SettingItem> getAdminList() {
        return Arrays.asList(this.forbidAll);
    }

    private List<SettingItem> getOwnerList() {
        if (search.isChecked) {
            return Arrays.asList(forbidAll, transfer, disband);
        }
        return Arrays.asList(forbidAll, transfer, disband);
    }

    /**
     * Owners get forbid-all, transfer and disband rows; admins get only forbid-all; any other role
     * gets a new empty list, never null.
     */
    private List<SettingItem> toList() {
        if (ChatUITools.isOwner(mMyselfRole)) {
            return getOwnerList();
        }
        if (ChatUITools.isAdmin(mMyselfRole)) {
            return getAdminList();
        }
        return new ArrayList<>();
    }

    private void updateValue() {
        // If two lists are posted before the main thread runs, observers receive only the later
        // one.
        postValue(toList());
    }

    void updateInfo(String myselfRole, GroupBean groupInfo) {
        // Set before queuing, so a queued rebuild reads this role or a newer one.
        this.mMyselfRole = myselfRole;
        callInBackground(() -> {
            this.invite = this.invite.newBuilder().isChecked(groupInfo.isInviteAdminOnly()).build();
            // Any nonzero flag counts as on: a getForbidAll() of 1 checks the row and 0 clears it;
            // getCanSearch() works the same way.
            this.forbidAll = this.forbidAll.newBuilder().isChecked(groupInfo.getForbidAll() != 0).build();
            this.search = this.search.newBuilder().isChecked(groupInfo.getCanSearch() != 0).build();
            this.verification = this.verification.newBuilder().summary(groupInfo.getsCode()).build();

            updateValue();
        });
    }
}
