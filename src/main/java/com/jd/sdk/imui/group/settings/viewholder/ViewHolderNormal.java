/*
 * Holds the title label of a plain group-settings row, inflated through ViewHolderBase from the
 * normal item layout.
 */
package com.jd.sdk.imui.group.settings.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.sdk.imui.R;

class ViewHolderNormal extends ViewHolderBase {
    final TextView mTitleLabel;

    ViewHolderNormal(LayoutInflater inflater, ViewGroup container) {
        super(inflater, container, R.layout.ddui_view_group_settings_normal_item);
        mTitleLabel = itemView.findViewById(R.id.ddui_group_settings_section_title_label);
    }
}
