/*
 * Creates the search-entry row of the member management list; a click on it is forwarded to the
 * management service's onSearchClick.
 */
package com.jd.sdk.imui.group.settings.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jd.sdk.imui.group.settings.model.member.SearchModel;
import com.jd.sdk.imui.group.settings.thirdparty.multitype.ItemViewBinder;

/**
 * 群成员管理列表 搜索入口item类型
 */
public class ViewBinderManagementSearch extends ItemViewBinder<SearchModel, ViewHolderManagementSearch> {
    @NonNull
    @Override
    protected ViewHolderManagementSearch onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ViewHolderManagementSearch holder = new ViewHolderManagementSearch(inflater, parent);
        // No bind step is overridden, so this listener is the row's only behaviour.
        holder.itemView.setOnClickListener(v -> {
            holder.mManagementService.onSearchClick();
        });

        return holder;
    }
}
