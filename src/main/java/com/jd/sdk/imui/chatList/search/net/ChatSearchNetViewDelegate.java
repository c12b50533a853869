/*
 * Drives a search screen that shows server search results and handles taps on contacts, groups,
 * chat files and join buttons according to a search mode: open a chat, forward to the tapped
 * target, or toggle a multi-selection. Text typed in the title bar goes out through
 * OnViewDelegateCallbackListener.onSearchNet, and results come back through setSearchData, which
 * adds a header row and restores selection flags before handing the list to the adapter. In
 * multi-select mode, mSelectMemberList is the shared record of picks, kept in step with the bottom
 * ContactsSelectedView and sent on when the screen is destroyed. setOnSelectCompletedListener must
 * run before initWidget, because initData reads it only once.
 */
package com.jd.sdk.imui.chatList.search.net;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.GroupBean;
import com.jd.sdk.imlogic.repository.bean.SearchResultBean;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.filepreview.viewmodel.FilePreviewParams;
import com.jd.sdk.imui.selectMember.OnSelectCompletedListener;
import com.jd.sdk.imui.selectMember.SelectMemberUtils;
import com.jd.sdk.imui.selectMember.handler.AddGroupMemberImpl;
import com.jd.sdk.imui.selectMember.handler.CreateGroupImpl;
import com.jd.sdk.imui.selectMember.handler.CreateMeetingImpl;
import com.jd.sdk.imui.selectMember.viewmodel.SelectMemberBean;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.ui.base.delegate.DDBaseAppDelegate;
import com.jd.sdk.imui.utils.MeetingUtils;
import com.jd.sdk.imui.widget.ContactsSelectedView;
import com.jd.sdk.imui.widget.DDSearchTitleBar;

import java.util.ArrayList;
import java.util.List;

public class ChatSearchNetViewDelegate extends DDBaseAppDelegate {
    private String mMyKey;
    private String mKeyword;
    // 0: default, 1: forward, 2: multiple select
    private int mSearchType = 0;
    private ArrayList<String> mFilterApp;
    private int mMinSelectedCount;
    private int mMaxSelectedCount;
    private String mSelectMemberGid;
    /**
     * Shared record of picks in multi-select mode; setSearchData reads it to restore row state and
     * onRemoveItem edits it. The mode 2 paths iterate it without a null check, so
     * setSelectMemberData must run before results arrive in that mode.
     */
    private ArrayList<SelectMemberBean> mSelectMemberList;
    /**
     * Chosen once in initData from the class of the completion listener, then passed to the bottom
     * view, the meeting member limit check and the group member screen.
     */
    private int mEntryType;
    private ChatSearchNetAdapter mChatSearchNetAdapter;
    private DDSearchTitleBar viewSearchTitleBar;
    private ContactsSelectedView mContactsSelectedView;
    private OnViewDelegateCallbackListener mOnViewDelegateCallbackListener;
    private OnSelectCompletedListener mOnSelectCompletedListener;

    @Override
    public int getRootLayoutId() {
        return 2131493909;
    }

    @Override
    public void initWidget() {
        // initData has to run before initBottomView, which hands mEntryType to the bottom view; if
        // the order is swapped, the view gets the default 0.
        super.initWidget();
        initData();
        initTitleBar();
        initRecyclerView();
        initBottomView();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (mContactsSelectedView != null) {
            mContactsSelectedView.release();
        }
        sendSelectMemberData();
    }

    private void initData() {
        // Maps the listener to an entry type: create group gives 3, add group member 2, create
        // meeting 4, and anything else, including null, gives 0.
        if (mOnSelectCompletedListener instanceof CreateGroupImpl) {
            mEntryType = 3;
        } else if (mOnSelectCompletedListener instanceof AddGroupMemberImpl) {
            mEntryType = 2;
        } else if (mOnSelectCompletedListener instanceof CreateMeetingImpl) {
            mEntryType = 4;
        } else {
            mEntryType = 0;
        }
    }

    private void initTitleBar() {
        viewSearchTitleBar = get(R.id.ddsearch_title);
        viewSearchTitleBar.setSearchBackVisible(View.VISIBLE);
        viewSearchTitleBar.setOnSearchBackClickListener(v -> {
            // The keyboard is hidden before the back press is passed on to the activity.
            viewSearchTitleBar.hideImm();
            getActivity().onBackPressed();
        });
        viewSearchTitleBar.setOnSearchCancelClickListener(v -> finishActivity());
        viewSearchTitleBar.setOnSearchListener(keyword -> {
            // An empty keyword resets the adapter keyword with a null list instead of starting a
            // network search; a non-empty one is sent only if a callback listener is set.
            if (TextUtils.isEmpty(keyword)) {
                setSearchData(mMyKey, keyword, null, false);
            } else if (null != mOnViewDelegateCallbackListener) {
                mOnViewDelegateCallbackListener.onSearchNet(keyword);
            }
        });
    }

    private void initRecyclerView() {
        RecyclerView view = get(R.id.info_rv_list);
        view.setLayoutManager(new LinearLayoutManager(getActivity()));
        mChatSearchNetAdapter = new ChatSearchNetAdapter();
        view.setAdapter(mChatSearchNetAdapter);
        mChatSearchNetAdapter.setOnAdapterClickListener(new ChatSearchNetAdapter.OnAdapterClickListener() {
            @Override
            public void onContactItemClick(SearchResultBean item, int position) {
                ContactUserBean contactUserBean = item.getContactUserBean();
                // Tapping your own account is rejected with a toast before any mode is checked.
                if (AccountUtils.isSameUser(contactUserBean.getSessionKey(), mMyKey)) {
                    ToastUtils.showToast(2131821679);
                    return;
                }
                if (mSearchType == 1) {
                    forwardMessage(contactUserBean);
                } else if (mSearchType == 2) {
                    if (!item.isEnabled()) return;
                    // Only adding a pick is checked against the limits, so deselecting always
                    // works. The meeting member limit is checked first; after that, a max of 0 or
                    // less means no cap. Example: with max 3 and 3 already picked, tapping an
                    // unpicked row shows the toast with 3 and changes nothing.
                    if (!item.isSelected() && MeetingUtils.checkMeetingMemberBeyond(mEntryType, mContactsSelectedView.getSelectedList().size())) {
                        MeetingUtils.showMeetingMemberLimitTips();
                        return;
                    }
                    if (mMaxSelectedCount > 0 && !item.isSelected() && mContactsSelectedView.getSelectedList().size() >= mMaxSelectedCount) {
                        ToastUtils.showToast(2131821814, mMaxSelectedCount);
                        return;
                    }
                    // Flip the flag, redraw only that row, then apply the same change to the
                    // shared list and the bottom view.
                    item.setSelected(!item.isSelected());
                    mChatSearchNetAdapter.notifyItemChanged(position);
                    updateContactsSelectedView(item);
                } else {
                    // In the default mode, the chat key is built from the contact's pin and app
                    // rather than read from getSessionKey.
                    String sessionKey = AccountUtils.assembleUserKey(contactUserBean.getUserPin(), contactUserBean.getUserApp());
                    // 跳转到聊天界面
                    UIHelper.startSingleChat(getActivity(), mMyKey, sessionKey);
                }
            }

            @Override
            public void onChatFileItemClick(SearchResultBean item) {
                FilePreviewParams params = new FilePreviewParams(1);
                params.fillByTbChatMessage(item.getChatFiles().chatMessage);
                UIHelper.startFilePreview(getActivity(), mMyKey, params);
                viewSearchTitleBar.hideImm();
            }

            @Override
            public void onGroupItemClick(GroupBean item) {
                // In mode 2 a group tap does not select the group. It opens member management for
                // that group and carries every selection setting along, so members can be picked
                // from inside it.
                if (mSearchType == 1) {
                    forwardMessage(item);
                } else if (mSearchType == 2) {
                    UIHelper.startGroupMemberManagement(getActivity(), mMyKey, mSelectMemberGid, item.getGid(),
                            mMaxSelectedCount, mMinSelectedCount, mFilterApp, mSelectMemberList, mEntryType);
                } else {
                    openGroupChatPage(item.getGid());
                }
            }

            @Override
            public void onContactCardClick(ContactUserBean contactUserBean) {
                UIHelper.startPersonalCard(getActivity(), mMyKey, contactUserBean.getUserApp(), contactUserBean.getUserPin());
            }

            @Override
            public void onGroupJoinClick(GroupBean item) {
                UIHelper.startGroupQRCodeResult(getActivity(), mMyKey, item);
                viewSearchTitleBar.hideImm();
            }
        });
    }

    private void initBottomView() {
        mContactsSelectedView = get(R.id.contacts_selected_view);
        mContactsSelectedView.setSelectDialogDescResId(2131821106);
        mContactsSelectedView.setSelectMemberEntry(mEntryType);
        mContactsSelectedView.setOnSelectedListener(new ContactsSelectedView.OnSelectedListener() {
            @Override
            public void onCompleted(List<SelectMemberBean> list) {
                if (null != mOnSelectCompletedListener) {
                    mOnSelectCompletedListener.onSelectCompleted(list);
                }
            }

            @Override
            public void onRemoveItem(SelectMemberBean bean) {
                mSelectMemberList.remove(bean);
                List<SearchResultBean> datas = mChatSearchNetAdapter.getDatas();
                if (null != datas && !datas.isEmpty()) {
                    for (SearchResultBean data : datas) {
                        if (data.getContactUserBean() != null && TextUtils.equals(data.getContactUserBean().getSessionKey(),
                                bean.getSessionKey())) {
                            // indexOf returns the first equal element, which is the row being
                            // visited, so it serves as the adapter position.
                            int index = datas.indexOf(data);
                            data.setSelected(false);
                            mChatSearchNetAdapter.notifyItemChanged(index);
                            for (SelectMemberBean selectMemberBean : mSelectMemberList) {
                                if (TextUtils.equals(data.getContactUserBean().getSessionKey(), selectMemberBean.getSessionKey())) {
                                    mSelectMemberList.remove(selectMemberBean);
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Implemented by the owner of this delegate; onSearchNet receives only non-empty keywords from
     * the title bar.
     */
    public interface OnViewDelegateCallbackListener {
        /**
         * 网络查找
         *
         * @param keyword 关键字
         */
        void onSearchNet(String keyword);

        /**
         * 添加组群
         *
         * @param groupBean 数据
         */
        void onAddGroup(GroupBean groupBean);
    }

    public void setOnViewDelegateCallbackListener(OnViewDelegateCallbackListener listener) {
        mOnViewDelegateCallbackListener = listener;
    }

    /**
     * 搜索数据设置
     *
     * @param keyword 关键字
     * @param list    搜索列表
     */
    void setSearchData(String myKey, String keyword, List<SearchResultBean> list, boolean enableChangeKeyword) {
        // Stores the account key and keyword, pushes the mode and keyword to the adapter, and
        // writes the keyword into the title bar only when enableChangeKeyword is true.
        mMyKey = myKey;
        mKeyword = keyword;
        mChatSearchNetAdapter.setSearchType(mSearchType);
        mChatSearchNetAdapter.setKeyword(keyword);
        if (enableChangeKeyword) {
            viewSearchTitleBar.setKeyword(keyword);
        }
        // When results are pushed in with a keyword, input is locked and a header row of view type
        // 1 is inserted into the caller's list. Its title depends on whether the first item is a
        // contact or a group; if it is neither, no header is added. Example: [contactA, contactB]
        // becomes [header, contactA, contactB].
        if (enableChangeKeyword && null != list && !list.isEmpty()) {
            viewSearchTitleBar.setSearchInputEnable(false);
            viewSearchTitleBar.getSearchInput().setFocusable(false);
            SearchResultBean title = new SearchResultBean();
            title.setItemViewType(1);
            if (null != list.get(0).getContactUserBean()) {
                title.setItemTitle(getActivity().getString(2131821478));
                list.add(0, title);
            } else if (null != list.get(0).getGroupBean()) {
                title.setItemTitle(getActivity().getString(2131821489));
                list.add(0, title);
            }
        }
        // Each result whose contact session key matches a pick copies that pick's enabled and
        // selected flags. The bottom view is then rebuilt from the whole shared list, even when
        // the result list is null.
        if (mSearchType == 2) {
            if (null != list) {
                for (SearchResultBean resultBean : list) {
                    for (SelectMemberBean selectMemberBean : mSelectMemberList) {
                        if (null != resultBean.getContactUserBean()
                                && resultBean.getContactUserBean().getSessionKey().equals(selectMemberBean.getSessionKey())) {
                            resultBean.setEnabled(selectMemberBean.isEnabled());
                            resultBean.setSelected(selectMemberBean.isSelected());
                        }
                    }
                }
            }
            updateContactsSelectedView();
        }
        mChatSearchNetAdapter.addDatas(list);
        // The enableChangeKeyword flag also decides how the adapter shows group add controls.
        updateGroupAddUI(enableChangeKeyword);
    }

    /**
     * 进入群聊页面
     */
    void openGroupChatPage(String gid) {
        UIHelper.startGroupChat(getActivity(), mMyKey, gid);
    }

    /**
     * 更新群聊添加UI
     */
    void updateGroupAddUI(boolean isSearch) {
        mChatSearchNetAdapter.updateGroupAddUI(isSearch);
    }

    private void sendSelectMemberData() {
        // Only multi-select mode forwards picks.
        if (mSearchType != 2) return;
        SelectMemberUtils.sendSelectMemberData(mContactsSelectedView.getSelectedList());
    }

    void setMaxSelectedCount(int maxCount) {
        mMaxSelectedCount = maxCount;
        // If this is called before initBottomView, the value is only stored; initBottomView does
        // not pass it to the view afterwards.
        if (mContactsSelectedView != null) {
            mContactsSelectedView.setMaxLimit(mMaxSelectedCount);
        }
    }

    void setMinSelectedCount(int minSelectedCount) {
        this.mMinSelectedCount = minSelectedCount;
    }

    void setFilterApp(ArrayList<String> filterApp) {
        mFilterApp = filterApp;
    }

    void setSelectMemberGid(String selectMemberGid) {
        mSelectMemberGid = selectMemberGid;
    }

    void setSelectMemberData(ArrayList<SelectMemberBean> selectMemberList) {
        mSelectMemberList = selectMemberList;
    }

    void setSearchType(int searchType) {
        mSearchType = searchType;
    }

    /**
     * Rebuilds the bottom view from the whole shared list.
     */
    private void updateContactsSelectedView() {
        mContactsSelectedView.setSelectedList(SelectMemberUtils.getRealSelectMemberList(mSelectMemberList));
        mContactsSelectedView.refresh();
    }

    /**
     * Applies a single toggled row to the shared list, then shows the returned list in the bottom
     * view.
     */
    private void updateContactsSelectedView(SearchResultBean item) {
        mContactsSelectedView.setSelectedList(SelectMemberUtils.updateSelectMemberList(mSelectMemberList, item));
        mContactsSelectedView.refresh();
    }

    void setOnSelectCompletedListener(OnSelectCompletedListener onSelectCompletedListener) {
        mOnSelectCompletedListener = onSelectCompletedListener;
    }

    private void forwardMessage(Object item) {
        // Returns without doing anything if there is no listener. A contact is converted with
        // SelectMemberBean.convert. A group is built by hand with type 1, its gid as session key,
        // and marked selected. Any other type reaches the listener as null.
        if (null == mOnSelectCompletedListener) return;
        SelectMemberBean selectMemberBean = null;
        if (item instanceof ContactUserBean) {
            selectMemberBean = SelectMemberBean.convert((ContactUserBean) item);
        } else if (item instanceof GroupBean) {
            // 处理为选择联系人数据
            GroupBean groupBean = (GroupBean) item;
            selectMemberBean = new SelectMemberBean();
            selectMemberBean.setType(1);
            selectMemberBean.setSessionKey(groupBean.getGid());
            selectMemberBean.setMyKey(mMyKey);
            selectMemberBean.setShowName(groupBean.getName());
            selectMemberBean.setAvatar(groupBean.getAvatar());
            selectMemberBean.setSelected(true);
        }
        mOnSelectCompletedListener.onSelectCompleted(selectMemberBean);
    }
}
