/*
 * Adapts group members for the indexed, letter-sectioned list. Section titles and member rows each
 * inflate their own layout into a generic view holder. Each member row shows a selection tick, an
 * avatar decorated by the member's role, and a shortened nickname.
 */
package com.jd.sdk.imui.chatting.atcontacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;
import com.jd.sdk.imlogic.utils.ContactsUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.base.adapter.DDDefaultViewHolder;
import com.jd.sdk.imui.widget.indexablerv.IndexableAdapter;
import com.jd.sdk.libbase.utils.DensityUtils;

/**
 * 群&好友 @人页面显示群成员适配器
 *
 */
public class AtContactsAdapter extends IndexableAdapter<GroupChatMemberBean> {
    private final LayoutInflater mLayoutInflater;
    private final Context mContext;

    public AtContactsAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * 设置头部文字样式
     *
     */
    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String title) {
        // The cast holds because onCreateTitleViewHolder only creates this holder type.
        DDDefaultViewHolder holder1 = (DDDefaultViewHolder) holder;
        holder1.setText(R.id.contacts_header_view_title, title);
    }


    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mLayoutInflater.inflate(R.layout.dd_at_contacts_recycler_item_layout, parent, false);
        return new DDDefaultViewHolder(view);
    }

    /**
     * 设置字母栏样式
     *
     */
    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mLayoutInflater.inflate(R.layout.dd_at_contacts_header_view_layout, parent, false);
        return new DDDefaultViewHolder(view);
    }

    /**
     * 设置群成员选中状态，昵称等配置
     *
     */
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, GroupChatMemberBean data) {
        DDDefaultViewHolder holder1 = (DDDefaultViewHolder) holder;
        ImageView ivSelected = holder1.getView(R.id.iv_dd_at_multi_selected);
        // Selection is read from the bean itself, so flipping a bean's flag and refreshing the
        // adapter is enough to update the tick.
        ivSelected.setSelected(data.isSelected());
        ImageView avatar = holder1.getView(R.id.iv_dd_at_multi_avatar);
        // The avatar is loaded from the member's contact bean using its user key, session key and
        // avatar field, so every bound member needs a non-null contact bean.
        ChatUITools.loadAvatar(data.getContactUserBean().getMyKey(), avatar, data.getContactUserBean().getSessionKey(), data.getContactUserBean().getAvatar());
        ChatUITools.decorateAvatarWithGroupRole(avatar, data.getRole());
        holder1.setText(R.id.tv_dd_at_multi_nickname, ContactsUtils.getSplitName(ChatUITools.getGroupMemberNickName(data)));

        TextView nickname = holder1.getView(R.id.tv_dd_at_multi_nickname);
        // Caps the nickname width at the screen width minus 150dp; for example, 1080 px minus 450
        // px at 3x density leaves 630 px.
        nickname.setMaxWidth(DensityUtils.getScreenWidth() - DensityUtils.dip2px(holder1.getContext(), 150.0F));
    }
}
