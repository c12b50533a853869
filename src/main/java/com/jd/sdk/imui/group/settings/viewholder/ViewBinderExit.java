package com.jd.sdk.imui.group.settings.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jd.sdk.imui.group.settings.model.SettingItem;
import com.jd.sdk.imui.group.settings.model.SettingItemExit;
import com.jd.sdk.imui.group.settings.thirdparty.multitype.ItemViewBinder;
import com.jd.sdk.imui.utils.ClickUtils;

import java.util.List;

public class ViewBinderExit extends ItemViewBinder<SettingItemExit, ViewHolderExit> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolderExit holder, @NonNull SettingItemExit item, @NonNull List<Object> payloads) {
        // 设置 itemView 的 tag 为当前 item，在 click 中获取。
        // Set the tag of itemView as the current item, and get it in the click.
        holder.itemView.setTag(item);

        // 设置标题
        // Set the title
        holder.mTitleLabel.setText(item.setting.titleRes);
    }

    @NonNull
    @Override
    protected ViewHolderExit onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final ViewHolderExit holder = new ViewHolderExit(inflater, parent);

        // Fast repeated taps on the same view id are dropped before the item action runs.
        holder.itemView.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view.getId())) {
                return;
            }

            // Reads the item from the tag set in onBindViewHolder so a recycled holder acts on its
            // current item.
            SettingItem item = (SettingItem) view.getTag();
            holder.mSettingService.onSettingItemClick(item);
        });

        return holder;
    }
}
