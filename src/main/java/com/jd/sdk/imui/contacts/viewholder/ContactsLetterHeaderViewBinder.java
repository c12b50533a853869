/*
 * Binds LabelItem letter headers into a layout with a single TextView. The same binder also feeds
 * the sticky header in ContactsLabelItemDecoration, which calls these public methods directly.
 * That decoration uses the tag set here to skip rebinding.
 */
package com.jd.sdk.imui.contacts.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imui.R;
import com.jd.sdk.imui.contacts.model.LabelItem;
import com.jd.sdk.imui.group.settings.thirdparty.multitype.ItemViewBinder;

import java.util.List;

public class ContactsLetterHeaderViewBinder extends ItemViewBinder<LabelItem, ContactsLetterHeaderViewBinder.VH> {
    @Override
    public void onBindViewHolder(@NonNull VH holder, @NonNull LabelItem item, @NonNull List<Object> payloads) {
        // The decoration compares this tag by identity, so it must be the LabelItem object itself.
        holder.itemView.setTag(item);
        holder.mText.setText(item.getLabel());
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View contentView = inflater.inflate(R.layout.im_item_contacts_letter_header, parent, false);
        return new VH(contentView);
    }

    public static class VH extends RecyclerView.ViewHolder {
        /**
         * Package-visible so onBindViewHolder can set the text.
         */
        TextView mText;

        public VH(@NonNull View itemView) {
            super(itemView);
            mText = itemView.findViewById(R.id.tv_letter_header);
        }
    }
}
