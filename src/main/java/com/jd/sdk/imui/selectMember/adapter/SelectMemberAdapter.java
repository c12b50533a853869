/*
 * Binds SelectMemberBean rows and letter titles for the indexed member list, using
 * DDDefaultViewHolder for both. A row shows the avatar, split name and last-message time. Only in
 * multiple-select mode, as decided from mType, it also shows a check icon whose enabled and
 * selected states mirror the bean. Selection itself is not changed here: the owning screen flips
 * the bean flags and asks for a redraw.
 */
package com.jd.sdk.imui.selectMember.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imcore.utils.DateTimeUtils;
import com.jd.sdk.imlogic.utils.ContactsUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.selectMember.viewmodel.SelectMemberBean;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.base.adapter.DDBaseViewHolder;
import com.jd.sdk.imui.ui.base.adapter.DDDefaultViewHolder;
import com.jd.sdk.imui.widget.indexablerv.IndexableAdapter;
import com.jd.sdk.libbase.utils.DensityUtils;

/**
 * 会议选人列表
 * item类型 SelectMemberBean
 *
 */
public class SelectMemberAdapter extends IndexableAdapter<SelectMemberBean> {
    private final LayoutInflater mLayoutInflater;
    /**
     * Defaults to 2 until setType is called; it is only passed to the multiple-mode check.
     */
    private int mType = 2;

    public SelectMemberAdapter(Context mContext) {
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder viewHolder, String title) {
        // The cast holds because both create methods return DDDefaultViewHolder.
        DDBaseViewHolder holder = (DDDefaultViewHolder) viewHolder;
        holder.setText(R.id.tv_im_index_title_content, title);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mLayoutInflater.inflate(R.layout.dd_item_meeting_contacts, parent, false);
        return new DDDefaultViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mLayoutInflater.inflate(R.layout.dd_layout_index_title_container, parent, false);
        return new DDDefaultViewHolder(view);
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder viewHolder, SelectMemberBean memberBean) {
        DDBaseViewHolder holder = (DDDefaultViewHolder) viewHolder;
        holder.setVisible(R.id.iv_user_vip, ContactsUtils.isEEUser(memberBean.getContactsUserApp()));
        // Hidden on every bind so that a holder recycled from a type 1 row does not keep its
        // label; only the type 1 branch may show it again.
        holder.setVisible(R.id.group_chat_label_tv, false);
        ImageView ivAvatar = (ImageView) holder.getView(R.id.avatar_iv);
        // Type 1 rows get the group placeholder avatar and the group label; every other type uses
        // the plain avatar call.
        if (memberBean.getType() == 1) {
            ChatUITools.loadAvatar(memberBean.getMyKey(), ivAvatar, memberBean.getSessionKey(),
                    memberBean.getAvatar(), R.drawable.dd_chat_item_default_avatar_group);
            ChatUITools.showGroupChatLabel(memberBean.getMyKey(), memberBean.getSessionKey(), (TextView) holder.getView(R.id.group_chat_label_tv));
        } else {
            ChatUITools.loadAvatar(memberBean.getMyKey(), ivAvatar, memberBean.getSessionKey(), memberBean.getAvatar());
        }
        holder.setText(R.id.tv_name, ContactsUtils.getSplitName(memberBean.getShowName()));
        // 设置名字显示的最大宽度
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        // Caps the name at screen width minus 130dp. Example: a 1080 px screen at density 3 leaves
        // 1080 - 390 = 690 px.
        tvName.setMaxWidth(DensityUtils.getScreenWidth() - DensityUtils.dip2px(holder.getContext(), 130));
        // A zero timestamp sets empty text rather than skipping the view, so a recycled row does
        // not show an old time.
        if(memberBean.getMsgTimestamp() == 0){
            holder.setText(R.id.tv_status, "");
        }else{
            holder.setText(R.id.tv_status, DateTimeUtils.formatRecentChatTimestampNew(memberBean.getMsgTimestamp()));
        }
        ImageView selectImv = (ImageView) holder.getView(R.id.iv_meeting_contact_select);
        // In other modes the icon is hidden, which matches taps there completing at once in the
        // owning screen.
        if (ChatUITools.isSelectMemberMultipleMode(mType)) {
            selectImv.setEnabled(memberBean.isEnabled());
            selectImv.setSelected(memberBean.isSelected());
            selectImv.setVisibility(View.VISIBLE);
        } else {
            selectImv.setVisibility(View.GONE);
        }
    }
}
