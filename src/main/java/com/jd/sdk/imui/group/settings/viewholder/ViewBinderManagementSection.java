/*
 * Binds a section header row in the member management list, showing the section's name, or a fixed
 * string resource when the name is null; headers get no click handling.
 */
package com.jd.sdk.imui.group.settings.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jd.sdk.imui.group.settings.model.member.SectionModel;
import com.jd.sdk.imui.group.settings.thirdparty.multitype.ItemViewBinder;

import java.util.List;

/**
 * 群成员管理列表 分组标题item类型
 */
public class ViewBinderManagementSection extends ItemViewBinder<SectionModel, ViewHolderManagementSection> {
    @Override
    protected void onBindViewHolder(@NonNull ViewHolderManagementSection holder, @NonNull SectionModel item, @NonNull List<Object> payloads) {
        holder.itemView.setTag(item);
        // Only null falls back to the resource string; an empty name is set as is and leaves the
        // header blank.
        if (item.name == null) {
            holder.mNameLabel.setText(2131821219);
        } else {
            holder.mNameLabel.setText(item.name);
        }
    }


    @NonNull
    @Override
    protected ViewHolderManagementSection onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolderManagementSection(inflater, parent);
    }
}
