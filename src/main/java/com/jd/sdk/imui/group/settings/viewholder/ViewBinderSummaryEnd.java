/*
 * Binds a settings row with a title and a summary value, putting in fixed string resources when
 * the NICKNAME or VERIFICATION setting has an empty summary. A click that passes the
 * fast-double-click filter sends the tagged item to onSettingItemClick.
 */
package com.jd.sdk.imui.group.settings.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jd.sdk.imui.group.settings.model.Setting;
import com.jd.sdk.imui.group.settings.model.SettingItem;
import com.jd.sdk.imui.group.settings.model.SettingItemSummary;
import com.jd.sdk.imui.group.settings.thirdparty.multitype.ItemViewBinder;
import com.jd.sdk.imui.utils.ClickUtils;

import java.util.List;

public class ViewBinderSummaryEnd extends ItemViewBinder<SettingItemSummary, ViewHolderSummaryEnd> {
    @Override
    protected void onBindViewHolder(@NonNull ViewHolderSummaryEnd holder, @NonNull SettingItemSummary summary,
                                    @NonNull List<Object> payloads) {
        holder.itemView.setTag(summary);
        holder.mTitleLabel.setText(summary.setting.titleRes);
        // Only these two settings get a fallback; TextUtils.isEmpty treats null and "" as empty
        // but not whitespace, unlike the trim check in ViewBinderSummaryBottom.
        if (summary.setting == Setting.NICKNAME) {
            String value = summary.summary;
            if (TextUtils.isEmpty(value)) {
                holder.mSummaryLabel.setText(2131821187);
            } else {
                holder.mSummaryLabel.setText(value);
            }
        } else if (summary.setting == Setting.VERIFICATION) {
            String value = summary.summary;
            if (TextUtils.isEmpty(value)) {
                holder.mSummaryLabel.setText(2131821188);
            } else {
                holder.mSummaryLabel.setText(value);
            }
        } else {
            // Other settings show their summary as is, so a null or empty value leaves the label
            // blank.
            holder.mSummaryLabel.setText(summary.summary);
        }
    }

    @NonNull
    @Override
    protected ViewHolderSummaryEnd onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final ViewHolderSummaryEnd holder = new ViewHolderSummaryEnd(inflater, parent);
        holder.itemView.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v.getId())) {
                return;
            }

            SettingItem item = (SettingItem) v.getTag();
            holder.mSettingService.onSettingItemClick(item);
        });

        return holder;
    }
}
