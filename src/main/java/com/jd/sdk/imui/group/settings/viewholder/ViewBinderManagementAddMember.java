/*
 * Binder for the add-member entry, whose model carries no data. The click handler is attached once
 * when the holder is created, and it calls the holder's management service with no item passed
 * along.
 */
package com.jd.sdk.imui.group.settings.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jd.sdk.imui.group.settings.model.member.AddMemberModel;
import com.jd.sdk.imui.group.settings.thirdparty.multitype.ItemViewBinder;

public class ViewBinderManagementAddMember extends ItemViewBinder<AddMemberModel, ViewHolderManagementAddMember> {

    @NonNull
    @Override
    protected ViewHolderManagementAddMember onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ViewHolderManagementAddMember viewHolder = new ViewHolderManagementAddMember(inflater, parent);
        viewHolder.itemView.setOnClickListener(view -> viewHolder.mManagementService.onAddMemberClick());
        return viewHolder;
    }
}
