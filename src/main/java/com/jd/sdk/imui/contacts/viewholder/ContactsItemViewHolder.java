/*
 * A list row for contacts or groups, inflated from a single layout with avatar, title, flag, extra
 * line, group label and checkbox views. The shorter bind overloads fill in defaults (not checked,
 * then enabled) and all end in the eight-argument bind. Callers must set the item view's tag
 * before bind: a MyGroupChatBean tag switches to the group default avatar and the group label. The
 * type given through setType decides whether the checkbox shows.
 */
package com.jd.sdk.imui.contacts.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imlogic.repository.bean.MyGroupChatBean;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.ui.ChatUITools;

public class ContactsItemViewHolder extends RecyclerView.ViewHolder {
    private final TextView tvGroupMerchantsFlag;
    private final TextView title;
    private final TextView extraInfo;
    private final TextView mFlag;
    private final ImageView avatar;
    private final ImageView mCheckBox;
    /**
     * Stays 1 until setType is called, which the binders do right after create.
     */
    private int mType = 1;

    private ContactsItemViewHolder(@NonNull View itemView) {
        super(itemView);
        avatar = itemView.findViewById(R.id.iv_avatar);
        title = itemView.findViewById(R.id.tv_title);
        mFlag = itemView.findViewById(R.id.tv_flag);
        extraInfo = itemView.findViewById(R.id.tv_extra_info);
        mCheckBox = itemView.findViewById(R.id.cbk_contact);
        tvGroupMerchantsFlag = itemView.findViewById(R.id.tv_group_merchants_flag);
    }

    /**
     * This factory wires only a click listener; the overload below also sets a long-click
     * listener.
     */
    public static ContactsItemViewHolder create(@NonNull ViewGroup parent, View.OnClickListener onClickListener) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_item_contacts_customers, parent, false);
        itemView.setOnClickListener(onClickListener);
        return new ContactsItemViewHolder(itemView);
    }

    public static ContactsItemViewHolder create(@NonNull ViewGroup parent, View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_item_contacts_customers, parent, false);
        itemView.setOnClickListener(onClickListener);
        itemView.setOnLongClickListener(onLongClickListener);
        return new ContactsItemViewHolder(itemView);
    }

    public void setType(int type) {
        this.mType = type;
    }

    public void bind(String myKey, String sessionKey, String avatarUrl, String name, @Nullable String flag, @Nullable String info) {
        bind(myKey, sessionKey, avatarUrl, name, flag, info, false);
    }

    public void bind(String myKey, String sessionKey, String avatarUrl, String name, @Nullable String flag, @Nullable String info, boolean isChecked) {
        bind(myKey, sessionKey, avatarUrl, name, flag, info, isChecked, true);
    }

    public void bind(String myKey, String sessionKey, String avatarUrl, String name, @Nullable String flag, @Nullable String info, boolean isChecked, boolean isEnable) {
        title.setText(name);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the extra line with GONE
        // and it takes no space.
        if (!TextUtils.isEmpty(info)) {
            extraInfo.setText(info);
            extraInfo.setVisibility(View.VISIBLE);
        } else {
            extraInfo.setVisibility(View.GONE);
        }

        // Only the visibility of mFlag depends on flag; its text is not written here.
        if (TextUtils.isEmpty(flag)) {
            mFlag.setVisibility(View.GONE);
        } else {
            mFlag.setVisibility(View.VISIBLE);
        }

        // Group rows load the avatar with the group default drawable and show a label derived from
        // busType.
        if (itemView.getTag() != null && itemView.getTag() instanceof MyGroupChatBean) {
            int defaultResource = R.drawable.icon_avatar_group_default;
            ChatUITools.loadAvatar(myKey, avatar, sessionKey, avatarUrl, defaultResource);
            MyGroupChatBean save = (MyGroupChatBean) itemView.getTag();
            // busType falls back to 0 when the group has no info object.
            ChatUITools.showGroupChatLabel(save.getGroupChatInfo() == null ? 0 : save.getGroupChatInfo().busType, tvGroupMerchantsFlag);
        } else {
            ChatUITools.loadAvatar(myKey, avatar, sessionKey, avatarUrl);
        }

        // The checkbox is an ImageView, so its checked state is shown through setSelected and its
        // disabled look through setEnabled.
        if (ChatUITools.isSelectMemberMultipleMode(mType)) {
            mCheckBox.setVisibility(View.VISIBLE);
            mCheckBox.setSelected(isChecked);
            mCheckBox.setEnabled(isEnable);
        } else {
            mCheckBox.setVisibility(View.GONE);
        }
    }
}
