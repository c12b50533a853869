/*
 * Holds the title and summary labels of a group-settings row built from the summary-bottom layout
 * through ViewHolderBase; it uses the same view ids as ViewHolderSummaryEnd, so only the layout
 * differs.
 */
package com.jd.sdk.imui.group.settings.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.sdk.imui.R;

class ViewHolderSummaryBottom extends ViewHolderBase {
    final TextView mTitleLabel;
    final TextView mSummaryLabel;

    ViewHolderSummaryBottom(LayoutInflater inflater, ViewGroup container) {
        super(inflater, container, R.layout.ddui_view_group_settings_summary_bottom_item);
        mTitleLabel = itemView.findViewById(R.id.ddui_group_settings_section_title_label);
        mSummaryLabel = itemView.findViewById(R.id.ddui_group_settings_section_summary_label);
    }
}
