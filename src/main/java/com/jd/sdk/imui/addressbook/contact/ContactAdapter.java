/*
 * Shows a flat list of label rows and contact rows in a RecyclerView, choosing the row layout from
 * each item's _getType. setData replaces the list wholesale, while addData and deleteData edit it
 * in place, matching items by _getId and sending the narrowest change notification. Group holders
 * get a reference back to this adapter. Child holders get whatever click listener is current when
 * they are created.
 */
package com.jd.sdk.imui.addressbook.contact;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jd.sdk.imui.R;
import com.jd.sdk.imui.addressbook.contact.viewholder.ChildViewHolder;
import com.jd.sdk.imui.addressbook.contact.viewholder.GroupViewHolder;
import com.jd.sdk.imui.addressbook.pojo.BaseContactPojo;
import com.jd.sdk.imui.ui.base.adapter.DDBaseAdapter;
import com.jd.sdk.imui.ui.base.adapter.DDBaseViewHolder;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends DDBaseAdapter<DDBaseViewHolder> {

    public static final int VIEW_TYPE_GROUP = 0;
    public static final int VIEW_TYPE_CHILD = 1;

    private List<BaseContactPojo> mDataList;
    private ChildViewHolder.OnChildClickListener mOnChildClickListener;

    /**
     * Must be set before rows are created, since getViewHolder copies the listener into each new
     * child holder.
     */
    public void setOnChildClickListener(ChildViewHolder.OnChildClickListener onChildClickListener) {
        mOnChildClickListener = onChildClickListener;
    }

    public void setData(List<BaseContactPojo> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public List<BaseContactPojo> getDataList() {
        return mDataList;
    }

    /**
     * Example: with three items and no id match, index stays 3, the item is appended and row 3 is
     * reported inserted; with an empty or null list, index stays 0 and a new list is started.
     */
    public void addData(BaseContactPojo addData) {
        boolean contains = false;
        int index = 0;
        if (ListUtils.isEmpty(mDataList)) {
            mDataList = new ArrayList<>();
        } else {
            index = mDataList.size();
            // the last item with the same id wins
            for (BaseContactPojo contactPojo : mDataList) {
                if (!TextUtils.isEmpty(contactPojo._getId()) && contactPojo._getId().equals(addData._getId())) {
                    contains = true;
                    index = mDataList.indexOf(contactPojo);
                }
            }
        }
        if (contains) {
            mDataList.set(index, addData);
            notifyItemChanged(index);
        } else {
            mDataList.add(addData);
            notifyItemInserted(index);
        }
    }

    public void deleteData(Long labelId) {
        int index = -1;
        // Stops at the first item whose _getId equals the label id as text, so at most one row is
        // removed; no match leaves the list untouched.
        for (BaseContactPojo contactPojo : mDataList) {
            if (!TextUtils.isEmpty(contactPojo._getId()) && contactPojo._getId().equals(String.valueOf(labelId))) {
                index = mDataList.indexOf(contactPojo);
                break;
            }
        }
        if (index != -1) {
            mDataList.remove(index);
            notifyItemRemoved(index);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Falls back to the base type for an empty list; otherwise the item's _getType picks the
        // row, where VIEW_TYPE_CHILD inflates a contact row and any other value a label row.
        if (mDataList == null || mDataList.isEmpty()) {
            return super.getItemViewType(position);
        }
        return mDataList.get(position)._getType();
    }

    @Override
    public DDBaseViewHolder getViewHolder(@NonNull ViewGroup parent, int viewType) {
        DDBaseViewHolder viewHolder;
        if (viewType == VIEW_TYPE_CHILD) {
            View view = mLayoutInflater.inflate(R.layout.imui_contact_item_contact_child, parent, false);
            viewHolder = new ChildViewHolder(view);
            ((ChildViewHolder) viewHolder).setOnChildClickListener(mOnChildClickListener);
        } else {
            View view = mLayoutInflater.inflate(R.layout.imui_contact_item_contact_group, parent, false);
            viewHolder = new GroupViewHolder(view);
            ((GroupViewHolder) viewHolder).bindAdapter(this);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull DDBaseViewHolder holder, int position) {
        holder.onBindViewHolder(mDataList.get(position), position);
    }
}
