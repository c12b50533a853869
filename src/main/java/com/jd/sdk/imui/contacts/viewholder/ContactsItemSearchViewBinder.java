/*
 * Binds SearchItem rows to a search-entry layout; no per-item data is bound. The click listener is
 * attached once when the view is created. Tapping opens chat search for the stored userKey with an
 * empty string and the fixed value 1.
 */
package com.jd.sdk.imui.contacts.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imui.R;
import com.jd.sdk.imui.contacts.model.SearchItem;
import com.jd.sdk.imui.group.settings.thirdparty.multitype.ItemViewBinder;
import com.jd.sdk.imui.ui.UIHelper;

public class ContactsItemSearchViewBinder extends ItemViewBinder<SearchItem, ContactsItemSearchViewBinder.VH> {
    /**
     * Captured by the click listener created for each row view.
     */
    private String userKey;

    public ContactsItemSearchViewBinder(String userKey) {
        this.userKey = userKey;
    }

    @NonNull
    @Override
    protected VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View contentView = inflater.inflate(R.layout.im_item_contacts_search, parent, false);
        // Because the row carries no data, the listener is set at creation and does not depend on
        // binding.
        contentView.setOnClickListener(view -> {
            UIHelper.startChatSearch(view.getContext(), userKey, "", 1);
        });
        return new VH(contentView);
    }

    static class VH extends RecyclerView.ViewHolder {
        public VH(@NonNull View itemView) {
            super(itemView);
        }
    }
}
