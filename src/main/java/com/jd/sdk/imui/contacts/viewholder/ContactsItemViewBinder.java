/*
 * Binds ContactUserBean rows into the shared ContactsItemViewHolder. Each bound view is tagged
 * with its bean, so the click and long-click listeners, created once per holder, read the current
 * item from the tag when they fire. mType goes to ChatUITools.isSelectMemberMultipleMode to decide
 * whether the enabled flag is passed through. The holder also receives mType, which controls
 * whether its checkbox is visible. Listeners may be set or replaced at any time, because they are
 * looked up when a click happens.
 */
package com.jd.sdk.imui.contacts.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.utils.ContactsUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.group.settings.thirdparty.multitype.ItemViewBinder;
import com.jd.sdk.imui.ui.ChatUITools;

import java.util.List;

public class ContactsItemViewBinder extends ItemViewBinder<ContactUserBean, ContactsItemViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    /**
     * 1 when the no-argument constructor is used; it is fixed for the binder's life.
     */
    private final int mType;

    public ContactsItemViewBinder() {
        mType = 1;
    }

    public ContactsItemViewBinder(int type) {
        mType = type;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ContactsItemViewHolder holder, @NonNull ContactUserBean item, @NonNull List<Object> payloads) {
        // Must run before holder.bind, which reads this tag to choose between the group and the
        // plain avatar path.
        holder.itemView.setTag(item);
        // extra is non-null only for EE users. A non-null flag makes the holder show its flag
        // view, while a null one hides it.
        String extra = ContactsUtils.isEEUser(item.getUserApp()) ? holder.itemView.getResources().getString(R.string.im_settings_ee_member_flag) : null;
        // In multiple-select mode, the item's enabled state reaches the checkbox. Otherwise the
        // seven-argument overload passes enabled as true.
        if (ChatUITools.isSelectMemberMultipleMode(mType)) {
            holder.bind(
                    item.getMyKey(),
                    item.getSessionKey(),
                    item.getAvatar(),
                    ContactsUtils.getShowName(item),
                    extra,
                    null,
                    item.isSelected(),
                    item.isEnable()
            );
        } else {
            holder.bind(
                    item.getMyKey(),
                    item.getSessionKey(),
                    item.getAvatar(),
                    ContactsUtils.getShowName(item),
                    extra,
                    null,
                    item.isSelected()
            );
        }

    }

    @NonNull
    @Override
    protected ContactsItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ContactsItemViewHolder holder = ContactsItemViewHolder.create(
                parent,
                view -> {
                    ContactUserBean item = (ContactUserBean) view.getTag();
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(item);
                    }
                },
                view -> {
                    // Returns true even without a listener, so every long press is consumed and no
                    // click follows it.
                    if (mOnItemLongClickListener != null) {
                        ContactUserBean item = (ContactUserBean) view.getTag();
                        mOnItemLongClickListener.onItemLongClick(view, item);
                    }
                    return true;
                });
        // Set once per holder; bind later uses it to show or hide the checkbox.
        holder.setType(mType);
        return holder;
    }

    public interface OnItemClickListener {
        void onItemClick(ContactUserBean contactItemBean);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, ContactUserBean contactItemBean);
    }
}
