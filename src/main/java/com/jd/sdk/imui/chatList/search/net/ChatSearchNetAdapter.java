/*
 * Backs a RecyclerView list of search results whose rows are section titles, contacts, groups or
 * chat files, plus a single no-result row. A SearchResultBean can carry a contact, a group and
 * chat files. onBindViewHolder runs the three binders in that order, and each one returns early
 * when its part is absent, so one content layout serves every content row. Callers set the
 * keyword, the search type and the listener, then push results through addDatas. updateGroupAddUI
 * flips one flag shared by all group rows and redraws them, and taps are forwarded to
 * OnAdapterClickListener.
 */
package com.jd.sdk.imui.chatList.search.net;

import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.jd.sdk.imcore.file.FileManageUtils;
import com.jd.sdk.imcore.utils.DateTimeUtils;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.GroupBean;
import com.jd.sdk.imlogic.repository.bean.SearchResultBean;
import com.jd.sdk.imlogic.utils.ContactsUtils;
import com.jd.sdk.imlogic.utils.DDTextUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.base.adapter.DDBaseAdapter;
import com.jd.sdk.imui.ui.base.adapter.DDDefaultViewHolder;
import com.jd.sdk.imui.utils.ViewUtils;
import com.jd.sdk.libbase.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatSearchNetAdapter extends DDBaseAdapter<DDDefaultViewHolder> {

    /**
     * Types 1 and 2 are the values a SearchResultBean reports from getItemViewType; a bean
     * reporting 0 is also treated as content.
     */
    public static final int ITEM_VIEW_TYPE_TITLE = 1;
    public static final int ITEM_VIEW_TYPE_CONTENT = 2;
    //无搜索结果
    private static final int ITEM_VIEW_TYPE_EMPTY = 3;

    /**
     * Backing list, replaced wholesale by addDatas. getDatas hands out this same list, so edits
     * made through it change rows without a refresh.
     */
    private final List<SearchResultBean> mDataList = new ArrayList<>();
    /**
     * Highlighted in red wherever it appears in names and sub lines. When it is non-empty and
     * there are no results, getItemCount yields the single empty row.
     */
    private String mKeyword;
    private OnAdapterClickListener mOnAdapterClickListener;
    /**
     * Value 0 shows the contact card button and enables the group join path, and 2 shows the
     * selection check box; any other value shows neither.
     */
    private int mSearchType;

    /**
     * One flag for every group row, saying whether the current user is already a member; only
     * updateGroupAddUI sets it.
     */
    private boolean mMembersContainsMe;

    @Override
    public DDDefaultViewHolder getViewHolder(@NonNull ViewGroup parent, int viewType) {
        @LayoutRes
        int viewId;
        // Empty and title rows get their own layouts. Every other type uses the shared content
        // layout, whose views each binder shows or hides.
        if (viewType == ITEM_VIEW_TYPE_EMPTY) {
            viewId = R.layout.item_no_data_view;
        } else if (viewType == ITEM_VIEW_TYPE_TITLE) {
            viewId = R.layout.item_search_new_title;
        } else {
            viewId = R.layout.item_search_new_content;
        }
        View view = mLayoutInflater.inflate(viewId, parent, false);
        return new DDDefaultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DDDefaultViewHolder holder, int position) {
        // The empty row reads no bean, since mDataList is empty whenever this type is produced. It
        // formats the no-result text with the keyword and highlights the keyword inside it.
        if (holder.getItemViewType() == ITEM_VIEW_TYPE_EMPTY) {
            holder.setText(R.id.no_data_hint_tv,
                    DDTextUtils.highLightText(holder.getContext().getString(R.string.search_keyword_no_result_text, mKeyword), mKeyword, ContextCompat.getColor(holder.getContext(), R.color.color_red)));
            return;
        }

        // From here on the row is content. When a bean carries more than one part, a later binder
        // replaces the item click listener set by an earlier one.
        SearchResultBean bean = mDataList.get(position);
        if (bean.getItemViewType() == ITEM_VIEW_TYPE_TITLE) {
            holder.setText(R.id.search_type_tv, bean.getItemTitle());
            return;
        }

        //联系人
        bindContactViewData(holder, bean, position);
        //群聊
        bindGroupViewData(holder, bean);
        //文件
        bindChatFilesViewData(holder, bean);
    }

    /**
     * Binds the contact part of a row and returns at once for beans without a contact. Item taps
     * report the bean and its adapter position, and card taps report only the contact.
     */
    private void bindContactViewData(DDDefaultViewHolder holder, SearchResultBean bean, int position) {
        ContactUserBean contactUserBean = bean.getContactUserBean();
        //显示联系人
        if (contactUserBean == null) {
            return;
        }
        holder.itemView.setOnClickListener((v) -> {
            if (mOnAdapterClickListener != null) {
                mOnAdapterClickListener.onContactItemClick(bean, position);
            }
        });

        holder.setOnClickListener(R.id.item_contact_card_view, (v) -> {
            if (mOnAdapterClickListener != null) {
                mOnAdapterClickListener.onContactCardClick(contactUserBean);
            }
        });

        // Rows are recycled across contacts, groups and files, so this hides the join button,
        // member count and send time that an earlier binding of the same holder may have shown.
        holder.setVisible(R.id.join_tv, false);
        holder.setVisible(R.id.tv_group_member_count, false);
        holder.setVisible(R.id.send_time_tv, false);
        // Card and check box visibility follow mSearchType. The check box takes its selected and
        // enabled states from the bean.
        holder.setVisible(R.id.item_contact_card_view, mSearchType == 0);
        holder.setVisible(R.id.item_select_check_box, mSearchType == 2);
        holder.getView(R.id.item_select_check_box).setSelected(bean.isSelected());
        holder.getView(R.id.item_select_check_box).setEnabled(bean.isEnabled());

        ChatUITools.loadAvatar(contactUserBean.getMyKey(), (ImageView) holder.getView(R.id.avatar_iv),
                contactUserBean.getSessionKey(), contactUserBean.getAvatar());

        final int color = ContextCompat.getColor(holder.getContext(), R.color.color_red);
        String contactName = ContactsUtils.getShowName(contactUserBean);
        SpannableString spannableString = DDTextUtils.highLightText(contactName, getKeyword(), color);

        // With an empty display name, the user pin is shown highlighted instead and the sub lines
        // are hidden.
        if (TextUtils.isEmpty(spannableString)) {
            holder.setText(R.id.contact_name_tv,
                    DDTextUtils.highLightText(contactUserBean.getUserPin(), getKeyword(), color));
            holder.setVisible(R.id.tv_sub_label, false);
            holder.setVisible(R.id.tv_sub_content, false);
            return;
        }
        holder.setText(R.id.contact_name_tv, spannableString);
        holder.setVisible(R.id.tv_sub_label, false);
        holder.setVisible(R.id.tv_sub_content, false);

        // This match is case-sensitive. If the shown name already contains the keyword, the
        // highlighted name explains the match and the sub lines stay hidden. For example, keyword
        // "Tom" on name "Tom Lee" returns here, while on name "Jerry" it goes on to look for
        // another matching field.
        if (contactName.contains(getKeyword())) {
            return;
        }

        // Returns a label and value pair for another contact field that matches, or null. The
        // label goes to tv_sub_label, and the value, shown grey with the keyword highlighted, goes
        // to tv_sub_content.
        Pair<String, String> matchedValue = ContactsUtils.getMatchedValue(holder.getContext(), getKeyword(), contactUserBean);
        holder.setVisible(R.id.tv_sub_label, false);
        holder.setVisible(R.id.tv_sub_content, false);
        if (matchedValue == null) {
            return;
        }
        holder.setText(R.id.tv_sub_label, matchedValue.first);
        holder.setVisible(R.id.tv_sub_label, true);
        holder.setVisible(R.id.tv_sub_content, true);
        holder.setTextColor(R.id.tv_sub_content, ContextCompat.getColor(holder.getContext(), R.color.gray));
        holder.setText(R.id.tv_sub_content, DDTextUtils.highLightText(matchedValue.second, getKeyword(), color));
    }

    /**
     * Binds the group part of a row; beans without a group are skipped. It assumes every group
     * bean also carries GroupsSomeInfo, which is read without a check.
     */
    private void bindGroupViewData(DDDefaultViewHolder holder, SearchResultBean bean) {
        if (bean == null || bean.getGroupBean() == null) {
            return;
        }
        final GroupBean groupBean = bean.getGroupBean();
        holder.itemView.setOnClickListener((v) -> {
            if (mOnAdapterClickListener != null) {
                // The flag is read at tap time, so a later updateGroupAddUI changes what a tap
                // does even without a rebind. With search type 0 and the user not a member, a tap
                // is reported as a join request; otherwise it opens the group.
                if (!mMembersContainsMe && mSearchType == 0) {
                    mOnAdapterClickListener.onGroupJoinClick(groupBean);
                } else {
                    mOnAdapterClickListener.onGroupItemClick(groupBean);
                }
            }
        });

        holder.setOnClickListener(R.id.join_tv, (v) -> {
            if (mOnAdapterClickListener != null) {
                mOnAdapterClickListener.onGroupJoinClick(groupBean);
            }
        });

        ChatUITools.loadAvatar(groupBean.getMyKey(), (ImageView) holder.getView(R.id.avatar_iv),
                groupBean.getGid(), groupBean.getAvatar(), R.mipmap.avatar_default_group);

        final int color = ContextCompat.getColor(holder.getContext(), R.color.color_red);
        holder.setText(R.id.contact_name_tv,
                DDTextUtils.highLightText(groupBean.getName(), getKeyword(), color));

        // The sub line falls back in order: the group nickname text, then the contact users text,
        // then the group id under the second hint label. For example, when both texts are empty
        // the row shows the group-name hint followed by the gid.
        SearchResultBean.GroupsSomeInfo groupsSomeInfo = bean.getGroupsSomeInfo();
        String subLabel = holder.getContext().getResources().getString(R.string.search_group_hint_group_code);
        String subContent = groupsSomeInfo.getGroupNicknameText();
        if (TextUtils.isEmpty(subContent)) {
            subContent = groupsSomeInfo.getContactUsersText();
        }

        if (TextUtils.isEmpty(subContent)) {
            subLabel = holder.getContext().getResources().getString(R.string.search_group_hint_group_name);
            subContent = groupBean.getGid();
        }

        holder.setText(R.id.tv_sub_label, subLabel);
        holder.setText(R.id.tv_sub_content, DDTextUtils.highLightText(subContent, getKeyword(), color));
        holder.setVisible(R.id.tv_sub_label, true);
        holder.setVisible(R.id.tv_sub_content, true);
        holder.setVisible(R.id.item_select_check_box, false);
        holder.setVisible(R.id.item_contact_card_view, false);
        holder.setVisible(R.id.send_time_tv, false);
        // The join button appears only when search type is 0 and the user is not a member, which
        // matches the tap rule above.
        if (mSearchType != 0) {
            holder.setVisible(R.id.join_tv, false);
        } else {
            holder.setVisible(R.id.join_tv, !mMembersContainsMe);
        }
        final int groupMembersCount = bean.getGroupMembersCount();
        // A count of zero hides the label. Otherwise the count is formatted into the suffix
        // string, for example 12 members.
        if (groupMembersCount == 0) {
            holder.setVisible(R.id.tv_group_member_count, false);
        } else {
            holder.setVisible(R.id.tv_group_member_count, true);
            holder.setText(R.id.tv_group_member_count, R.string.search_group_hint_member_count_suffix, groupMembersCount);
        }
    }

    /**
     * 绑定会话人员的聊天文件信息
     */
    private void bindChatFilesViewData(DDDefaultViewHolder holder, SearchResultBean bean) {
        // Binds a chat file row. The avatar is replaced with the icon for the file type, the sub
        // label shows the formatted file size, and the sub content shows the sender's name.
        if (bean == null || bean.getChatFiles() == null) {
            return;
        }
        holder.itemView.setOnClickListener((v) -> {
            if (mOnAdapterClickListener != null) {
                mOnAdapterClickListener.onChatFileItemClick(bean);
            }
        });
        SearchResultBean.ChatFiles chatFiles = bean.getChatFiles();
        String sendTime = DateTimeUtils.formatChatMsgTimeShowNew(chatFiles.timestamp);

        holder.setVisible(R.id.send_time_tv, true);
        holder.setText(R.id.send_time_tv, sendTime);
        holder.setText(R.id.contact_name_tv, chatFiles.fileName);
        int fileIcon = ChatUITools.getFileIcon(chatFiles.fileType);
        holder.setImageDrawable(R.id.avatar_iv, holder.getContext().getResources().getDrawable(fileIcon));
        holder.setText(R.id.tv_sub_label, FileManageUtils.formatFileSize(chatFiles.fileSize));
        holder.setText(R.id.tv_sub_content, R.string.send_from_colon, chatFiles.userShowName);
        int dp = DensityUtils.dp2px(holder.getContext(), 20.0F);
        ViewUtils.setMargins(holder.getView(R.id.tv_sub_content), dp, 0, 0, 0);
    }

    @Override
    public int getItemCount() {
        // An empty result with a non-empty keyword yields one row, the no-result hint. With no
        // keyword the list is simply blank.
        if (mDataList.isEmpty() && !TextUtils.isEmpty(mKeyword)) {
            return 1;
        }
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list only reaches here for the single no-result row, so position 0 maps to the
        // empty type.
        if (!mDataList.isEmpty()) {
            SearchResultBean bean = mDataList.get(position);
            if (bean.getItemViewType() == 0) {
                return ITEM_VIEW_TYPE_CONTENT;
            }
            return bean.getItemViewType();
        }
        return ITEM_VIEW_TYPE_EMPTY;
    }

    public String getKeyword() {
        return mKeyword;
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    /**
     * Replaces, rather than appends: the old rows are cleared first, and null leaves the list
     * empty before the full redraw.
     */
    public void addDatas(List<SearchResultBean> searchResultBeanList) {
        mDataList.clear();
        if (searchResultBeanList != null) {
            mDataList.addAll(searchResultBeanList);
        }
        notifyDataSetChanged();
    }

    public List<SearchResultBean> getDatas() {
        return mDataList;
    }

    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener) {
        mOnAdapterClickListener = onAdapterClickListener;
    }

    public void setSearchType(int searchType) {
        mSearchType = searchType;
    }

    /**
     * 记录自己是否在群内并刷新界面
     */
    public void updateGroupAddUI(boolean containsMe) {
        // Redraws every row, because the flag governs the join button and tap handling of all
        // group rows at once.
        mMembersContainsMe = containsMe;
        notifyDataSetChanged();
    }

    /**
     * Each callback is guarded by a null check on the listener, so no tap is reported until one is
     * set.
     */
    public interface OnAdapterClickListener {

        void onContactCardClick(ContactUserBean contactUserBean);

        void onContactItemClick(SearchResultBean searchResultBean, int position);

        void onGroupItemClick(GroupBean groupBean);

        void onGroupJoinClick(GroupBean groupBean);

        void onChatFileItemClick(SearchResultBean searchResultBean);
    }
}
