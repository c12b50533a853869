/*
 * RecyclerView adapter for search hits. Each row shows a group or contact avatar and name. Hits
 * that span more than one message show a count with no time. Single-message hits show their time
 * and content, with the keyword highlighted in blue. setData replaces the whole list, and
 * setKeyword only affects rows bound after it is called.
 */
package com.jd.sdk.imui.chatList.record;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.jd.sdk.imcore.utils.DateTimeUtils;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.SearchResultBean;
import com.jd.sdk.imlogic.utils.ContactsUtils;
import com.jd.sdk.imlogic.utils.DDTextUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.base.adapter.DDBaseAdapter;
import com.jd.sdk.imui.ui.base.adapter.DDDefaultViewHolder;

import java.util.ArrayList;
import java.util.List;

class ChatRecordAdapter extends DDBaseAdapter<DDDefaultViewHolder> {
    /**
     * Filled by copying in setData. getData hands out this same list, which the page's click
     * handler reads.
     */
    private final ArrayList<SearchResultBean> mDataList = new ArrayList<>();
    private String mKeyword;

    public ChatRecordAdapter() {
    }

    public ArrayList<SearchResultBean> getData() {
        return mDataList;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * A null list simply empties the adapter. notifyDataSetChanged rebinds every visible row.
     */
    public void setData(List<SearchResultBean> list) {
        mDataList.clear();
        if (list != null) {
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Sets the keyword without refreshing rows, so it must be called before setData for the
     * highlight to apply.
     */
    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    @Override
    public DDDefaultViewHolder getViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.public_item_search_result, parent, false);
        return new DDDefaultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DDDefaultViewHolder holder, int position) {
        SearchResultBean resultBean = mDataList.get(position);
        String chatName;
        //对方名称
        if (resultBean.isGroupChat()) {
            // Group hits take the name and avatar from the group bean and use the gid as the
            // avatar session key, with the default contact drawable.
            chatName = resultBean.getGroupBean().getName();
            ChatUITools.loadAvatar(resultBean.getGroupBean().getMyKey(), (ImageView) holder.getView(R.id.iv_head), resultBean.getGroupBean().getGid(),
                    resultBean.getGroupBean().getAvatar(), R.drawable.public_im_default_avatar_contact);
        } else {
            // Contact hits use the contact bean's display name and load the avatar through the
            // overload that takes no placeholder.
            ContactUserBean chatContactUserBean = resultBean.getContactUserBean();
            chatName = ContactsUtils.getShowName(chatContactUserBean);
            ChatUITools.loadAvatar(chatContactUserBean.getMyKey(), (ImageView) holder.getView(R.id.iv_head), chatContactUserBean.getSessionKey(), chatContactUserBean.getAvatar());
        }
        holder.setText(R.id.tv_record_name, chatName);
        //显示逻辑，如果消息数大于1，就显示x条聊天记录
        if (resultBean.getMsgCount() > 1) {
            // The time is cleared for count rows so a recycled holder does not show an old time. A
            // count of 3 shows the count string formatted with 3.
            holder.setText(R.id.tv_record_datetime, "");
            holder.setText(R.id.tv_record_content, holder.getContext().getString(R.string.search_chat_record_count, resultBean.getMsgCount()));
        } else {
            // A count of 1 or less lands here and shows the formatted time and the highlighted
            // message content.
            holder.setText(R.id.tv_record_datetime, DateTimeUtils.getTimeStr(holder.getContext(), resultBean.getDatetime()));
            CharSequence text = DDTextUtils.highLightText(resultBean.getMsgContent(), mKeyword,
                    ContextCompat.getColor(holder.getContext(), R.color.public_color_text_blue));
            holder.setText(R.id.tv_record_content, text);
        }
    }
}
