/*
 * Lists group members for search by filtering a master copy against a keyword. When a non-empty
 * keyword has no matches, it shows a single not-found row. `addDatas` replaces both the master
 * list and the shown list. `performFiltering` runs on the Filter's worker thread and reads the
 * master list under its lock. `publishResults` then swaps the shown list on the UI thread. The
 * keyword stored through `setKeyword` is used only for the empty-row count and the not-found text.
 * It is separate from the CharSequence passed to `filter`.
 */
package com.jd.sdk.imui.group.search;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;
import com.jd.sdk.imlogic.utils.DDTextUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.base.adapter.DDBaseAdapter;
import com.jd.sdk.imui.ui.base.adapter.DDDefaultViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberSearchAdapter extends DDBaseAdapter<DDDefaultViewHolder> implements Filterable {

    /**
     * View type of the not-found row; member rows use the base adapter's type.
     */
    private final static int ITEM_VIEW_TYPE_EMPTY = 1;

    /**
     * Master copy, guarded by its own monitor because `performFiltering` reads it off the UI
     * thread.
     */
    private final List<GroupChatMemberBean> mInitDataList = new ArrayList<>();
    /**
     * Rows currently shown, replaced by `addDatas` and `publishResults`. `getDataList` hands out
     * this live list.
     */
    private final List<GroupChatMemberBean> mDataList = new ArrayList<>();

    private String keyword;

    public void addDatas(List<GroupChatMemberBean> datas) {
        synchronized (mInitDataList) {
            mInitDataList.clear();
            mInitDataList.addAll(datas);
        }

        mDataList.clear();
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    public List<GroupChatMemberBean> getDataList() {
        return mDataList;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence keyword) {
                List<GroupChatMemberBean> filterList = new ArrayList<>();
                // An empty keyword yields an empty result, so filtering with "" clears the list
                // instead of showing all members.
                if (!TextUtils.isEmpty(keyword)) {
                    synchronized (mInitDataList) {
                    // A member matches when its pinyin index starts with the keyword, or when its
                    // nickname or user pin contains it. The pinyin test runs first and the
                    // branches are exclusive, so each member is added at most once. No case
                    // folding happens here.
                    for (GroupChatMemberBean bean : mInitDataList) {
                        // 匹配拼音
                        if (bean.getFieldPinyinIndexBy().startsWith(keyword.toString())) {
                            filterList.add(bean);
                            // 匹配昵称或登录pin
                        } else if (bean.getContactUserBean() != null
                                && ((!TextUtils.isEmpty(bean.getContactUserBean().getNickname()) && bean.getContactUserBean().getNickname().contains(keyword))
                                || (!TextUtils.isEmpty(bean.getContactUserBean().getUserPin()) && bean.getContactUserBean().getUserPin().contains(keyword)))) {
                            filterList.add(bean);
                        }
                    }
                    }
                }
                FilterResults result = new FilterResults();
                result.count = filterList.size();
                result.values = filterList;
                return result;
            }

            @Override
            protected void publishResults(CharSequence keyword, FilterResults results) {
                // `performFiltering` above always sets a list, so this only guards results built
                // elsewhere.
                if (results.values == null) return;
                ArrayList<GroupChatMemberBean> filterList = (ArrayList<GroupChatMemberBean>) results.values;
                mDataList.clear();
                mDataList.addAll(filterList);
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        // With keyword "ab" and no matches the count is 1, the not-found row. With an empty
        // keyword and no rows the count is 0, so nothing is shown.
        return mDataList.isEmpty() && !TextUtils.isEmpty(keyword) ? 1 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Whenever the shown list is empty, every position is the empty row, matching the count of
        // 1 from `getItemCount`.
        if (mDataList.isEmpty()) return ITEM_VIEW_TYPE_EMPTY;
        return super.getItemViewType(position);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public DDDefaultViewHolder getViewHolder(@NonNull ViewGroup parent, int type) {
        View itemView = type == ITEM_VIEW_TYPE_EMPTY
                ? mLayoutInflater.inflate(R.layout.layout_empty_search, parent, false)
                : mLayoutInflater.inflate(R.layout.im_group_setting_member_item, parent, false);
        return new DDDefaultViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DDDefaultViewHolder holder, int position) {
        // The not-found row formats the stored keyword into the message and highlights that
        // keyword in the dark text color.
        if (holder.getItemViewType() == ITEM_VIEW_TYPE_EMPTY) {
            holder.setText(R.id.query,
                    DDTextUtils.highLightText(holder.getContext().getString(R.string.im_not_found, keyword),
                            keyword, ContextCompat.getColor(holder.getContext(), R.color.im_dd_text_dark)));
            return;
        }
        // 群成员名称
        GroupChatMemberBean bean = mDataList.get(position);
        holder.setText(R.id.tv_name, ChatUITools.getGroupMemberNickName(bean));
        // 群成员头像
        ImageView ivAvatar = holder.getView(R.id.im_im_portrait_civ);
        // Members without a contact user bean get no avatar.
        if (bean.getContactUserBean() == null) {
            // Clearing the drawable keeps a recycled holder from showing the previous member's
            // avatar.
            ivAvatar.setImageDrawable(null);
            return;
        }
        ChatUITools.loadAvatar(bean.getContactUserBean().getMyKey(), ivAvatar,
                bean.getContactUserBean().getSessionKey(), bean.getContactUserBean().getAvatar());
    }
}
