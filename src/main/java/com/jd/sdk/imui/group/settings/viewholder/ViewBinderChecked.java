/*
 * Binds a setting row with a title, a switch and an optional description, and forwards switch
 * changes to the holder's setting service. onBindViewHolder stores the bound item as the itemView
 * tag, and the listener attached once in onCreateViewHolder reads it back at event time. This lets
 * a recycled holder report the item it currently shows.
 */
package com.jd.sdk.imui.group.settings.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jd.sdk.imui.group.settings.model.SettingItem;
import com.jd.sdk.imui.group.settings.model.SettingItemChecked;
import com.jd.sdk.imui.group.settings.thirdparty.multitype.ItemViewBinder;

import java.util.List;

public class ViewBinderChecked extends ItemViewBinder<SettingItemChecked, ViewHolderChecked> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolderChecked holder, @NonNull SettingItemChecked item, @NonNull List<Object> payloads) {
        // 设置 itemView 的 tag 为当前 item，在 click 中获取。
        // Set the tag of itemView as the current item, and get it in the click.
        holder.itemView.setTag(item);

        // 设置标题
        // Set Title
        holder.mTitleLabel.setText(item.setting.titleRes);

        // 设置开关
        // Set Switch
        holder.mSwitchView.setCheckedNoEvent(item.isChecked);

        // A resource id of 0 or below means no description: the label is hidden and its text
        // cleared, so a recycled holder shows no stale text.
        final int hintRes = item.descRes;
        if (hintRes > 0) {
            holder.mDescLabel.setVisibility(View.VISIBLE);
            holder.mDescLabel.setText(hintRes);
        } else {
            holder.mDescLabel.setVisibility(View.GONE);
            holder.mDescLabel.setText(null);
        }
    }

    @NonNull
    @Override
    protected ViewHolderChecked onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final ViewHolderChecked holder = new ViewHolderChecked(inflater, parent);

        // Attached once per holder, not per bind. The cast relies on onBindViewHolder having set
        // the tag first.
        holder.mSwitchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SettingItem item = (SettingItem) holder.itemView.getTag();
            holder.mSettingService.onSettingItemClick(item);
        });

        return holder;
    }
}
