/*
 * Binds a plain settings row that shows only the setting's title resource. The item is kept as the
 * view's tag, and a click that ClickUtils does not flag as a fast double click passes it to
 * GroupChatSettingService.onSettingItemClick.
 */
package com.jd.sdk.imui.group.settings.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jd.sdk.imui.group.settings.model.SettingItem;
import com.jd.sdk.imui.group.settings.model.SettingItemNormal;
import com.jd.sdk.imui.group.settings.thirdparty.multitype.ItemViewBinder;
import com.jd.sdk.imui.utils.ClickUtils;

import java.util.List;

public class ViewBinderNormal extends ItemViewBinder<SettingItemNormal, ViewHolderNormal> {
    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onBindViewHolder(@NonNull ViewHolderNormal holder, @NonNull SettingItemNormal item,
                                    @NonNull List<Object> payloads) {
        holder.itemView.setTag(item);
        holder.mTitleLabel.setText(item.setting.titleRes);
    }

    @NonNull
    @Override
    protected ViewHolderNormal onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final ViewHolderNormal holder = new ViewHolderNormal(inflater, parent);
        holder.itemView.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v.getId())) {
                return;
            }
            // The tag is read at click time, so a recycled row reports the item it is bound to
            // now.
            SettingItem item = (SettingItem) v.getTag();
            holder.mSettingService.onSettingItemClick(item);
        });
        return holder;
    }
}
