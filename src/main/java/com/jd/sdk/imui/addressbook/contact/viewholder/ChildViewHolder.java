/*
 * Binds one contact row inside a collapsible group list. It shows the contact's remark name,
 * avatar and selected state, sizes the row to match the expand flag, and reports taps through
 * OnChildClickListener. GroupViewHolder flips the expand flags and refreshes the adapter, and that
 * refresh rebinds these rows.
 */
package com.jd.sdk.imui.addressbook.contact.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imui.R;
import com.jd.sdk.imui.addressbook.pojo.ContactChildPojo;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.base.adapter.DDBaseViewHolder;
import com.jd.sdk.libbase.utils.DensityUtils;

public class ChildViewHolder extends DDBaseViewHolder {

    public interface OnChildClickListener {
        void onChildClick(ContactChildPojo childPojo);
    }

    private OnChildClickListener mOnChildClickListener;

    public ChildViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener){
        this.mOnChildClickListener = onChildClickListener;
    }

    private void setVisibility(boolean expand) {
        // The cast requires the row to be laid out by a RecyclerView. Collapsing sets both GONE
        // and a 0x0 size so the list keeps no space for hidden rows.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (expand){
            // Expanded rows get a fixed 72dp height, converted to pixels for the device's density.
            layoutParams.height = DensityUtils.dpToPx(getContext(), 72.0F);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        }else {
            itemView.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void onBindViewHolder(Object object, int position) {
        if (!(object instanceof ContactChildPojo)) return;
        final ContactChildPojo childPojo = (ContactChildPojo) object;

        // 展开或折叠
        setVisibility(childPojo.isExpand());

        // 用户名称
        setText(R.id.im_ui_contact_child_name, childPojo.getContactUserBean().getRemarkName());
        // 头像
        ImageView avatarView = getView(R.id.im_ui_contact_child_avatar);
        ChatUITools.loadCircleAvatar(avatarView, childPojo.getContactUserBean().getAvatar());
        // 选择框
        ImageView checkBox = getView(R.id.im_ui_contact_child_check_box);
        checkBox.setSelected(childPojo.isSelected());

        // The listener is reset on every bind, so a recycled view reports the pojo it currently
        // shows.
        itemView.setOnClickListener(v -> {
            if (mOnChildClickListener != null){
                mOnChildClickListener.onChildClick(childPojo);
            }
        });

    }
}
