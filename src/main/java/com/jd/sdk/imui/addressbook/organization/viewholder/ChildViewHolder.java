/*
 * Binds one contact row: the remark name, a round avatar, the selected mark and the expanded
 * state. A collapsed row is set to GONE and has its layout size cut to zero, so it takes no space.
 * An expanded row gets a fixed height and full width. Clicks go to the listener the adapter set on
 * this holder.
 */
package com.jd.sdk.imui.addressbook.organization.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imui.R;
import com.jd.sdk.imui.addressbook.pojo.ContactChildPojo;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.base.adapter.DDBaseViewHolder;
import com.jd.sdk.libbase.utils.DensityUtils;

public class ChildViewHolder extends DDBaseViewHolder {

    private OnChildClickListener mOnChildClickListener;

    public ChildViewHolder(View view) {
        super(view);
    }

    @Override
    public void onBindViewHolder(Object itemBean, int position) {
        // Ignores any item that is not a child entry.
        if(!(itemBean instanceof ContactChildPojo)){
            return;
        }
        ContactChildPojo contactUser = (ContactChildPojo)itemBean;


        // The expand flag is flipped by GroupViewHolder when its group is tapped, then applied
        // here when the rows are redrawn.
        setVisibility(contactUser.isExpand());

        setText(R.id.tv_username, contactUser.getContactUserBean().getRemarkName());

        ImageView ivAvatar = (ImageView)getView(R.id.iv_avatar);
        ChatUITools.loadCircleAvatar(ivAvatar, contactUser.getContactUserBean().getAvatar());

        ImageView ivMark = (ImageView)getView(R.id.iv_mask);
        ivMark.setSelected(contactUser.isSelected());

        // A fresh listener is set on every bind and captures the current entry, so a recycled view
        // reports the row it now shows.
        itemView.setOnClickListener(v -> {
            if(mOnChildClickListener != null){
                mOnChildClickListener.onChildClick(contactUser);
            }
        });

    }

    private void setVisibility(boolean isVisibility){
        // The cast holds because the adapter inflates rows with the RecyclerView as parent, and
        // the RecyclerView generates its own LayoutParams for them.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if(isVisibility){
            // An expanded row is 72dp tall, converted to pixels for this screen.
            layoutParams.height = DensityUtils.dp2px(getContext(), 72);
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        }else{
            itemView.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        itemView.setLayoutParams(layoutParams);
    }

    public interface OnChildClickListener{
        void onChildClick(ContactChildPojo childPojo);
    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.mOnChildClickListener = onChildClickListener;
    }
}
