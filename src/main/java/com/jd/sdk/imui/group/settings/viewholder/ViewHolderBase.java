/*
 * Base holder for group-settings rows: it inflates the given layout unattached to the parent and
 * takes GroupChatSettingService from the context's getSystemService under its NAME, so the field
 * holds whatever the context returns for that name.
 */
package com.jd.sdk.imui.group.settings.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imui.group.settings.GroupChatSettingService;

abstract class ViewHolderBase extends RecyclerView.ViewHolder {
    final GroupChatSettingService mSettingService;

    ViewHolderBase(LayoutInflater inflater, ViewGroup parent, @LayoutRes int layoutId) {
        super(inflater.inflate(layoutId, parent, false));
        mSettingService = (GroupChatSettingService) itemView.getContext().getSystemService(GroupChatSettingService.NAME);
    }
}
