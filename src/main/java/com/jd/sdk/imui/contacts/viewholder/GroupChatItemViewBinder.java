/*
 * Binds MyGroupChatBean rows into the shared ContactsItemViewHolder. The tag is set before bind,
 * so the holder takes its group path: group default avatar and group label. The extra line shows
 * the member count, and the flag is null, so it stays hidden. Only clicks are wired; the
 * two-argument factory sets no long-click listener.
 */
package com.jd.sdk.imui.contacts.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jd.sdk.imlogic.repository.bean.MyGroupChatBean;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.group.settings.thirdparty.multitype.ItemViewBinder;

import java.util.List;

public class GroupChatItemViewBinder extends ItemViewBinder<MyGroupChatBean, ContactsItemViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private final int mType;

    public GroupChatItemViewBinder() {
        mType = 1;
    }

    public GroupChatItemViewBinder(int type) {
        mType = type;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ContactsItemViewHolder holder, @NonNull MyGroupChatBean item, @NonNull List<Object> payloads) {
        holder.itemView.setTag(item);
        // Formats the member count into the string resource as its argument.
        String extra = holder.itemView.getResources().getString(R.string.im_plural_members_number, item.getMemberCount());
        // Uses the seven-argument overload, so the checkbox is always passed as enabled.
        holder.bind(
                item.getMyKey(),
                item.getGid(),
                item.getGroupAvatar(),
                item.getGroupShowName(),
                null,
                extra,
                item.isSelected()
        );
    }

    @NonNull
    @Override
    protected ContactsItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The listener reads the bean from the tag at click time, so a recycled holder reports the
        // item it currently shows.
        ContactsItemViewHolder holder = ContactsItemViewHolder.create(parent, view -> {
            MyGroupChatBean item = (MyGroupChatBean) view.getTag();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(item);
            }
        });
        // Set once per holder; it decides in bind whether the checkbox shows.
        holder.setType(mType);
        return holder;
    }

    public interface OnItemClickListener {
        void onItemClick(MyGroupChatBean contactItemBean);
    }
}
