/*
 * Binds a settings row with a title and an optional summary text, hiding the summary label when
 * there is nothing to show. Clicks go through the same fast-double-click filter and tag lookup as
 * the other setting rows and end in onSettingItemClick.
 */
package com.jd.sdk.imui.group.settings.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jd.sdk.imui.group.settings.model.SettingItem;
import com.jd.sdk.imui.group.settings.model.SettingItemSummary;
import com.jd.sdk.imui.group.settings.thirdparty.multitype.ItemViewBinder;
import com.jd.sdk.imui.utils.ClickUtils;

import java.util.List;

public class ViewBinderSummaryBottom extends ItemViewBinder<SettingItemSummary, ViewHolderSummaryBottom> {
    @Override
    protected void onBindViewHolder(@NonNull ViewHolderSummaryBottom holder, @NonNull SettingItemSummary summary,
                                    @NonNull List<Object> payloads) {
        holder.itemView.setTag(summary);
        holder.mTitleLabel.setText(summary.setting.titleRes);
        CharSequence subTitle = summary.summary;
        // Whitespace counts as empty here: a summary of "  " trims to length 0 and hides the
        // label.
        if (subTitle == null || subTitle.toString().trim().length() == 0) {
            holder.mSummaryLabel.setVisibility(View.GONE);
            // Clearing the text as well as hiding the label stops a recycled row from holding the
            // previous item's summary.
            holder.mSummaryLabel.setText(null);
        } else {
            holder.mSummaryLabel.setVisibility(View.VISIBLE);
            holder.mSummaryLabel.setText(subTitle);
        }
    }

    @NonNull
    @Override
    protected ViewHolderSummaryBottom onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final ViewHolderSummaryBottom holder = new ViewHolderSummaryBottom(inflater, parent);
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
