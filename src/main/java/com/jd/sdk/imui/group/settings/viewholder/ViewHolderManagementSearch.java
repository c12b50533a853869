/*
 * Holder for the search-entry row of member management: it inflates its layout and takes
 * GroupMemberManagementService from the context, which ViewBinderManagementSearch calls when the
 * row is clicked.
 */
package com.jd.sdk.imui.group.settings.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imui.group.settings.GroupMemberManagementService;

class ViewHolderManagementSearch extends RecyclerView.ViewHolder {
    final GroupMemberManagementService mManagementService;

    ViewHolderManagementSearch(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(2131493779, parent, false));
        mManagementService = (GroupMemberManagementService) itemView.getContext().getSystemService(GroupMemberManagementService.NAME);
    }
}
