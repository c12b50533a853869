/*
 * Holds the single label of a section header row in the group management list, inflated from its
 * own layout.
 */
package com.jd.sdk.imui.group.settings.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imui.R;

class ViewHolderManagementSection extends RecyclerView.ViewHolder {
    final TextView mNameLabel;

    ViewHolderManagementSection(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because RecyclerView adds the row itself; the container only
        // supplies layout parameters.
        super(inflater.inflate(R.layout.ddui_layout_management_section_item, container, false));
        mNameLabel = itemView.findViewById(R.id.ddui_card_name_label);
    }
}
