/*
 * Shows a flat list of contact entries in a RecyclerView, where each entry's own type decides
 * whether it is drawn as a group header row or a child contact row. All entries live in one list
 * owned by this adapter. setData replaces that list and addData appends to it, and both redraw
 * every row. Group holders get a reference back to this adapter so they can read and flip entries
 * in the same list. Child holders receive the click listener that is held when they are created.
 */
package com.jd.sdk.imui.addressbook.organization;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jd.sdk.imui.R;
import com.jd.sdk.imui.addressbook.organization.viewholder.ChildViewHolder;
import com.jd.sdk.imui.addressbook.organization.viewholder.GroupViewHolder;
import com.jd.sdk.imui.addressbook.pojo.BaseContactPojo;
import com.jd.sdk.imui.ui.base.adapter.DDBaseAdapter;
import com.jd.sdk.imui.ui.base.adapter.DDBaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrganizationAdapter extends DDBaseAdapter<DDBaseViewHolder> {

    public static final int VIEW_TYPE_GROUP = 0;

    public static final int VIEW_TYPE_CHILD = 1;

    private final List<BaseContactPojo> mDataList = new ArrayList<>();

    /**
     * This is handed to a child holder only when getViewHolder creates it, so it must be set
     * before rows are created. Holders made earlier keep the value they were given.
     */
    private ChildViewHolder.OnChildClickListener mOnChildClickListener;

    public void addData(List<BaseContactPojo> list){
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void setData(List<BaseContactPojo> list){
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy, so changes GroupViewHolder makes to entries appear
     * on the next redraw.
     */
    public List<BaseContactPojo> getDataList() {
        return mDataList;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if(mDataList == null || mDataList.isEmpty()){
            return super.getItemViewType(position);
        }
        // The row type comes from the entry itself, so the list must hold types that getViewHolder
        // understands.
        return mDataList.get(position)._getType();
    }

    @Override
    public void onBindViewHolder(@NonNull DDBaseViewHolder holder, int position) {
        BaseContactPojo baseContact = mDataList.get(position);
        holder.onBindViewHolder(baseContact, position);
    }

    @Override
    public DDBaseViewHolder getViewHolder(@NonNull ViewGroup parent, int viewType) {
        DDBaseViewHolder vh;
        // Any value other than VIEW_TYPE_CHILD, including unknown ones, falls through to a group
        // row.
        if(viewType == VIEW_TYPE_CHILD){
            View itemView = mLayoutInflater.inflate(R.layout.dd_item_contact_child, parent, false);
            ChildViewHolder holder = new ChildViewHolder(itemView);
            vh = holder;
            holder.setOnChildClickListener(mOnChildClickListener);
        }else {
            View itemView = mLayoutInflater.inflate(R.layout.dd_item_contact_group, parent, false);
            GroupViewHolder holder = new GroupViewHolder(itemView);
            vh = holder;
            holder.bindAdapter(this);
        }
        return vh;
    }

    public void setOnChildClickListener(ChildViewHolder.OnChildClickListener onChildClickListener) {
        this.mOnChildClickListener = onChildClickListener;
    }

}
