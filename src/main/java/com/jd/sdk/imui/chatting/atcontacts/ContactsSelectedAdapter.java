/*
 * Holds the selected members shown in the selection dialog and renders each one with its display
 * name and avatar. addDatas replaces the whole list. The two removeItem variants delete either by
 * position or by bean, each with a matching change notification.
 */
package com.jd.sdk.imui.chatting.atcontacts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.jd.sdk.imui.R;
import com.jd.sdk.imui.selectMember.viewmodel.SelectMemberBean;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.base.adapter.DDBaseAdapter;
import com.jd.sdk.imui.ui.base.adapter.DDDefaultViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ContactsSelectedAdapter extends DDBaseAdapter<DDDefaultViewHolder> {

    /**
     * Owned by the adapter; getDataList exposes this live list, so any outside change must be
     * followed by a notify call.
     */
    private final List<SelectMemberBean> mDataList = new ArrayList<>();

    public void addDatas(List<SelectMemberBean> entityList) {
        // Clearing before adding makes this a full replace rather than an append.
        mDataList.clear();
        mDataList.addAll(entityList);
        notifyDataSetChanged();
    }

    public List<SelectMemberBean> getDataList() {
        return mDataList;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void removeItem(int position) {
        // Only the empty case is guarded; the position must still be within range.
        if (!mDataList.isEmpty()) {
            mDataList.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public DDDefaultViewHolder getViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view  = mLayoutInflater.inflate(R.layout.dd_at_contacts_selected_layout,parent,false);
        return new DDDefaultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DDDefaultViewHolder holder, int position) {
        // Name, keys and avatar all come from the bean at this position.
        SelectMemberBean selectMemberBean = mDataList.get(position);
        holder.setText(R.id.tv_dd_at_multi_nickname, selectMemberBean.getShowName());
        ImageView avatar = holder.getView(R.id.iv_dd_at_multi_avatar);
        ChatUITools.loadAvatar(selectMemberBean.getMyKey(), avatar, selectMemberBean.getSessionKey(), selectMemberBean.getAvatar());
    }

    /**
     * 通知指定item已移除
     *
     */
    public void removeItem(SelectMemberBean model) {
        // Removes the item from the list and notifies its position. If it is already missing
        // from the list, the whole data set is reported as changed instead.
        int index = mDataList.indexOf(model);
        if (index >= 0) {
            mDataList.remove(index);
            notifyItemRemoved(index);
        } else {
            notifyDataSetChanged();
        }
    }
}
