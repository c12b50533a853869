/*
 * Runs a search screen that lists local results in collapsible sections for contacts and groups
 * and, in the general mode, for chats and files, plus an entry that starts a network search.
 * initWidget reads the launching intent first, and mSearchType (0 general, 1 forward, 2 select
 * members) then decides which sections exist, what tapping a row does and whether the bottom
 * selected-members bar is wired. A submitted keyword is pushed to every section manager, and the
 * four searches are requested through OnViewDelegateCallbackListener. Results come back through
 * setContactsData, setGroupsData, setChatsData and setChatFilesData, which rebuild each section.
 * In selection mode mSelectMemberList is shared by the contact rows, the bottom bar and the
 * group-member screen, and the final selection is sent out when the lifecycle owner is destroyed.
 */
package com.jd.sdk.imui.chatList.search;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.LifecycleOwner;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.SearchResultBean;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.chatList.search.net.ChatSearchNetFragment;
import com.jd.sdk.imui.chatting.ChattingInfo;
import com.jd.sdk.imui.filepreview.viewmodel.FilePreviewParams;
import com.jd.sdk.imui.group.search.AbsGroupMemberSearchViewDelegate;
import com.jd.sdk.imui.selectMember.OnSelectCompletedListener;
import com.jd.sdk.imui.selectMember.SelectMemberUtils;
import com.jd.sdk.imui.selectMember.handler.ForwardImpl;
import com.jd.sdk.imui.selectMember.handler.MergeForwardImpl;
import com.jd.sdk.imui.selectMember.viewmodel.SelectMemberBean;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.utils.MeetingUtils;
import com.jd.sdk.imui.widget.ContactsSelectedView;
import com.jd.sdk.imui.widget.DDExpandView;
import com.jd.sdk.imui.widget.DDSearchTitleBar;
import com.jd.sdk.imui.widget.expand.ExpandLinearLayoutManager;
import com.jd.sdk.imui.widget.expand.SearchChatsExpandLayoutManager;
import com.jd.sdk.imui.widget.expand.SearchContactsExpandLayoutManager;
import com.jd.sdk.imui.widget.expand.SearchFilesExpandLayoutManager;
import com.jd.sdk.imui.widget.expand.SearchGroupsExpandLayoutManager;
import com.jd.sdk.imui.widget.expand.SearchNetExpandLayoutManager;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.thread.BackgroundTask;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The type argument fixes the inherited mSearchFragment as a ChatSearchNetFragment; every use of
 * it here is preceded by showSearchFragment and then startSearch or startSearchSelectMember.
 */
public class ChatSearchViewDelegateGroup extends AbsGroupMemberSearchViewDelegate<ChatSearchNetFragment> {

    /**启动选择联系人页面*/
    private static final int REQUEST_CODE_SELECT_GROUP_MEMBER = 1;
    /**
     * Passed to every section manager and compared with the result count in changeExpandViewUI:
     * with 5 results and a limit of 3, the footer is given a text built from the count 5.
     */
    private static final int LIMIT_COUNT = 3;
    /** 网络超时 */
    private static final int NET_TIME_OUT = 5 * 1000;
    /**标题栏*/
    private DDSearchTitleBar viewSearchTitleBar;
    /**空页面*/
    private View viewSearchEmpty;
    /**底部布局*/
    private ContactsSelectedView mContactsSelectedView;

    /**关键字*/
    private String mKeyword;

    /**我的Key*/
    private String mMyKey;

    /**
     * 搜索类型：0 全部搜索，1 转发，2 选择成员
     */
    private int mSearchType = 0;

    /** listener */
    private OnViewDelegateCallbackListener mOnViewDelegateCallbackListener;

    /**选择完成监听*/
    private OnSelectCompletedListener mOnSelectCompletedListener;

    /**已选成员*/
    private ArrayList<SelectMemberBean> mSelectMemberList;

    /**
     * Contacts, groups and net managers are created in every mode; the chats and files managers
     * are created only when mSearchType is 0 and stay null otherwise.
     */
    private SearchContactsExpandLayoutManager mSearchContactsManager;
    private SearchChatsExpandLayoutManager mSearchChatsManager;
    private SearchGroupsExpandLayoutManager mSearchGroupsManager;
    private SearchFilesExpandLayoutManager mSearchFilesManager;
    private SearchNetExpandLayoutManager mSearchNetManager;
    /**
     * Holds -1 when the intent has no value; the contact row click applies the limit only when
     * this is positive.
     */
    private int mMaxSelectedCount;
    /**
     * Stays 0 unless the intent carries select_member_entry; it is passed to the bottom bar, the
     * meeting member check and the group-member screen.
     */
    private int mEntryType;
    /**
     * Read from extra:gid and passed on by the group footer search and the group-member screen;
     * the contact footer search passes an empty string in its place.
     */
    private String mGid;
    /**
     * Null unless the intent has select_member_filter_app.
     */
    private ArrayList<String> mFilterApp;
    /**
     * Holds -1 when absent; this class only forwards it to the search fragment and the
     * group-member screen.
     */
    private int mMinSelectedCount;

    @Override
    public int getRootLayoutId() {
        return 2131493847;
    }

    @Override
    public void initWidget() {
        // initData must run first because the later steps read mSearchType, mKeyword and the
        // selection limits; initContentView must run before initBottomView because the bar's
        // remove callback uses mSearchContactsManager.
        super.initWidget();

        initData();

        initEmptyView();

        initTitleBar();

        initContentView();

        initBottomView();
    }

    /**
     * 底部布局
     */
    private void initBottomView() {
        // The bar is only wired in select-member mode, so mContactsSelectedView stays null in
        // modes 0 and 1, which the null checks in updateContactsSelectedView and onDestroy account
        // for.
        if (mSearchType != 2) {
            return;
        }

        mContactsSelectedView = get(R.id.viewContactsSelected);
        mContactsSelectedView.setSelectDialogDescResId(2131821106);
        mContactsSelectedView.setSelectMemberEntry(mEntryType);
        mContactsSelectedView.setMaxLimit(mMaxSelectedCount);
        mContactsSelectedView.setOnSelectedListener(new ContactsSelectedView.OnSelectedListener() {
            @Override
            public void onCompleted(List<SelectMemberBean> list) {
                if (mOnSelectCompletedListener != null) {
                    mOnSelectCompletedListener.onSelectCompleted(list);
                }
            }

            @Override
            public void onRemoveItem(SelectMemberBean bean) {
                // Removes the member from the shared selection first, so the list is already
                // updated even when no contact rows are showing and the method returns early.
                mSelectMemberList.remove(bean);

                List<SearchResultBean> data = mSearchContactsManager.getData();
                if (data == null || data.isEmpty()) {
                    return;
                }
                for (SearchResultBean item : data) {
                    // Matching is by session key and stops at the first hit; the row is
                    // deselected, the whole section redrawn and the bar refreshed from that row.
                    if (TextUtils.equals(item.getContactUserBean().getSessionKey(), bean.getSessionKey())) {
                        item.setSelected(false);
                        mSearchContactsManager.update(data);

                        // update selected members
                        updateContactsSelectedView(item);
                        return;
                    }
                }
            }
        });
    }

    /**
     * 伸缩布局
     */
    private void initContentView() {
        // Contacts, groups and the network entry are built in every mode; chats and files only in
        // general search, matching which managers exist later.
        initExpandView(get(R.id.viewExpandContactsSelectMember), 2131821478);
        initExpandView(get(R.id.viewExpandGroupsSelectMember), 2131821489);

        if (mSearchType == 0) {
            initExpandView(get(R.id.viewExpandChats), 2131821475);
            initExpandView(get(R.id.viewExpandFiles), 2131821473);
        }

        initExpandView(get(R.id.viewExpandNet), 2131821499);
    }

    /**
     * 根据页面类型初始化Expand布局
     */
    private void initExpandView(DDExpandView viewExpandLayout, @StringRes int headerTextResId) {
        // The view id is captured once so both the footer listener and the manager chosen below
        // can branch on which section this view is.
        final int id = viewExpandLayout.getId();

        viewExpandLayout.setHeaderLeftText(headerTextResId);
        viewExpandLayout.setFooterClickListener(new DDExpandView.OnExpandFooterOnClickListener() {
            @Override
            public void onFooterClick(View view) {
                viewSearchTitleBar.hideImm();
                // In modes 1 and 2 the fragment receives the current selection, limits and
                // callback so selection continues there; in mode 0 it only gets the keyword and
                // the rows already found.
                if (id == R.id.viewExpandContactsSelectMember) {
                    showSearchFragment();
                    if (mSearchType != 0) {
                        mSearchFragment.startSearchSelectMember(mMyKey, mKeyword, mSearchContactsManager.getData(),
                                mSearchType, mOnSelectCompletedListener, mSelectMemberList, mFilterApp, mMaxSelectedCount,
                                mMinSelectedCount, "");
                    } else {
                        mSearchFragment.startSearch(mMyKey, mKeyword, mSearchContactsManager.getData());
                    }
                } else if (id == R.id.viewExpandGroupsSelectMember) {
                    showSearchFragment();
                    if (mSearchType != 0) {
                        mSearchFragment.startSearchSelectMember(mMyKey, mKeyword, mSearchGroupsManager.getData(),
                                mSearchType, mOnSelectCompletedListener, mSelectMemberList, mFilterApp, mMaxSelectedCount,
                                mMinSelectedCount, mGid);
                    } else {
                        mSearchFragment.startSearch(mMyKey, mKeyword, mSearchGroupsManager.getData());
                    }
                } else if (id == R.id.viewExpandChats) {
                    // The data is copied into a new ArrayList for startChatRecord; it stays null
                    // when the manager has no data.
                    ArrayList<SearchResultBean> chatsData = null;
                    if (mSearchChatsManager.getData() != null) {
                        chatsData = new ArrayList<>(mSearchChatsManager.getData());
                    }
                    UIHelper.startChatRecord(getActivity(), mMyKey, mKeyword, chatsData);
                } else if (id == R.id.viewExpandFiles) {
                    showSearchFragment();
                    mSearchFragment.startSearch(mMyKey, mKeyword, mSearchFilesManager.getData());
                }
            }
        });

        // The manager type is chosen from the same view id; the net section has no footer branch
        // above, so its footer click only hides the keyboard.
        if (id == R.id.viewExpandContactsSelectMember) {
            mSearchContactsManager = new SearchContactsExpandLayoutManager(getActivity(), viewExpandLayout, LIMIT_COUNT);
            mSearchContactsManager.setOnChildViewClickListener(new SearchContactsExpandLayoutManager.OnChildViewClickListener() {
                @Override
                public void onClick(View childView) {
                    if (childView.getTag() == null || !(childView.getTag() instanceof ContactUserBean)) {
                        return;
                    }
                    ContactUserBean contactUserBean = (ContactUserBean) childView.getTag();
                    // Tapping a contact's child view opens that user's personal card, using the
                    // ContactUserBean stored as the view tag.
                    UIHelper.startPersonalCard(getActivity(), mMyKey, contactUserBean.getUserApp(), contactUserBean.getUserPin());
                }
            });
        } else if (id == R.id.viewExpandGroupsSelectMember) {
            mSearchGroupsManager = new SearchGroupsExpandLayoutManager(getActivity(), viewExpandLayout, LIMIT_COUNT);
        } else if (id == R.id.viewExpandChats) {
            mSearchChatsManager = new SearchChatsExpandLayoutManager(getActivity(), viewExpandLayout, LIMIT_COUNT);
        } else if (id == R.id.viewExpandFiles) {
            mSearchFilesManager = new SearchFilesExpandLayoutManager(getActivity(), viewExpandLayout, LIMIT_COUNT);
        } else if (id == R.id.viewExpandNet) {
            mSearchNetManager = new SearchNetExpandLayoutManager(getActivity(), viewExpandLayout, LIMIT_COUNT);
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // Back and cancel both finish the activity, and only a submitted search reaches
        // searchData.
        viewSearchTitleBar = get(R.id.viewSearchTitleBar);
        // Prefilled with the keyword from the intent, which may be null.
        viewSearchTitleBar.setKeyword(mKeyword);
        viewSearchTitleBar.setSearchInputHint(2131821495);
        viewSearchTitleBar.setOnSearchBackClickListener(new DDSearchTitleBar.OnSearchBackClickListener() {
            @Override
            public void onSearchBackClick(View view) {
                finishActivity();
            }
        });
        viewSearchTitleBar.setOnSearchCancelClickListener(new DDSearchTitleBar.OnSearchCancelClickListener() {
            @Override
            public void onSearchCancelClick(View view) {
                finishActivity();
            }
        });
        viewSearchTitleBar.setOnSearchListener(new DDSearchTitleBar.OnSearchListener() {
            @Override
            public void onSearch(String keyword) {
                searchData(keyword);
            }
        });
    }

    /**
     * 初始化空布局
     */
    private void initEmptyView() {
        viewSearchEmpty = get(R.id.layoutEmpty);
        ((ImageView)get(R.id.image)).setImageResource(2131233558);
        ((TextView)get(R.id.text)).setText(2131822234);
    }

    private void initData() {
        // Every setting comes from the launching activity's intent, so this needs an attached
        // activity.
        Intent intent = getActivity().getIntent();
        mMyKey = intent.getStringExtra("myKey");
        mKeyword = intent.getStringExtra("keyword");
        mSearchType = intent.getIntExtra("searchType", 0);
        // 转发消息列表
        if (intent.hasExtra("extra:chat_message_list")) {
            ArrayList dataList = intent.getParcelableArrayListExtra("extra:chat_message_list");
            int forwardType = intent.getIntExtra("extra:forward_type", 0);
            if (forwardType == 0) {
                mOnSelectCompletedListener = new ForwardImpl(getActivity(), dataList);
            } else if (forwardType == 2) {
                ChattingInfo chattingInfo = (ChattingInfo) intent.getSerializableExtra("extra:chatting_info");
                mOnSelectCompletedListener = new MergeForwardImpl(getActivity(), dataList, chattingInfo);
            }

            if (mOnSelectCompletedListener != null) {
                mOnSelectCompletedListener.bindMyKey(mMyKey);
            } else {
                LogUtils2.error("MERGE_FORWARD", ">>>ERROR : " + "ChatSearchViewDelegateGroup mOnSelectCompletedListener = null, "
                        + "type:" + forwardType);
            }
        }
        // Left null when absent; setContactsData and observeDDBus both check for that.
        if(intent.hasExtra("selectMemberList")) {
            mSelectMemberList = (ArrayList<SelectMemberBean>)intent.getSerializableExtra("selectMemberList");
        }
        if (intent.hasExtra("select_member_entry")) {
            mEntryType = intent.getIntExtra("select_member_entry", 2);
        }

        mGid = intent.getStringExtra("extra:gid");

        if (intent.hasExtra("select_member_filter_app")) {
            mFilterApp = intent.getStringArrayListExtra("select_member_filter_app");
        }

        // Both limits read as -1 when the extra is missing.
        mMaxSelectedCount = intent.getIntExtra("select_member_max_len", -1);

        mMinSelectedCount  = intent.getIntExtra("select_member_min_len", -1);
    }

    /**
     * 搜索内容
     * @param keyword
     */
    private void searchData(String keyword) {
        // mKeyword is kept for the footer searches, the chat record screen and setNetData's
        // empty-keyword check.
        mKeyword = keyword;
        mSearchContactsManager.setKeyword(keyword);
        mSearchGroupsManager.setKeyword(keyword);
        mSearchNetManager.setKeyword(keyword);
        // Chats and files managers exist only in general search, hence the null checks that the
        // other three do not need.
        if (mSearchChatsManager != null) {
            mSearchChatsManager.setKeyword(keyword);
        }

        if (mSearchFilesManager != null) {
            mSearchFilesManager.setKeyword(keyword);
        }

        // All four searches are requested whatever the mode; setChatsData and setChatFilesData
        // return early when their manager is null.
        if (mOnViewDelegateCallbackListener != null) {
            mOnViewDelegateCallbackListener.onContactSearchCallback(keyword);
            mOnViewDelegateCallbackListener.onChatSearchCallback(keyword);
            mOnViewDelegateCallbackListener.onGroupSearchCallback(keyword);
            mOnViewDelegateCallbackListener.onChatFilesSearchCallback(keyword);
        }
    }

    /**
     * 设置联系人信息
     * @param dataList 数据
     */
    public void setContactsData(List<SearchResultBean> dataList) {
        // With earlier selections the rows first get their enabled and selected flags merged in
        // rebuildContactsData; otherwise they are drawn as they are.
        if (mSelectMemberList != null && !mSelectMemberList.isEmpty()) {
            rebuildContactsData(dataList);
        } else {
            fillContactsData(dataList);
        }

        // update bottom view
        updateContactsSelectedView();
    }

    private void fillContactsData(List<SearchResultBean> dataList) {
        // The mode is handed to the manager before create, and reset clears the previous rows
        // first.
        mSearchContactsManager.setSearchType(mSearchType);

        mSearchContactsManager.reset();
        mSearchContactsManager.create(dataList, 2131493762, new ExpandLinearLayoutManager.ChildItemOnClickListener() {
            @Override
            public void onClick(View view, int position) {
                SearchResultBean item = (SearchResultBean)view.getTag(R.id.data);
                if (item == null) {
                    return;
                }

                ContactUserBean contactUserBean = item.getContactUserBean();
                if (contactUserBean == null) {
                    return;
                }

                // Choosing your own account shows a toast and does nothing else, in every mode.
                if (AccountUtils.isSameUser(contactUserBean.getSessionKey(), mMyKey)) {
                    ToastUtils.showToast(2131821679);
                    return;
                }

                // In forward mode a single tap forwards immediately instead of toggling a
                // selection.
                if (mSearchType == 1) {
                    forwardMessage(item);
                    return;
                }

                if (mSearchType == 2) {
                    // Rows disabled by rebuildContactsData ignore taps entirely.
                    if (!item.isEnabled()) {
                        return;
                    }

                    // 不能超过会议最大人数
                    if (!item.isSelected() && MeetingUtils.checkMeetingMemberBeyond(mEntryType, mContactsSelectedView.getSelectedList().size())) {
                        MeetingUtils.showMeetingMemberLimitTips();
                        return;
                    }

                    // 不能超过最大选择人数
                    if (mMaxSelectedCount > 0 && !item.isSelected()) {
                        if (mContactsSelectedView.getSelectedList().size() >= mMaxSelectedCount) {
                            ToastUtils.showToast(2131821814, mMaxSelectedCount);
                            return;
                        }
                    }

                    // Toggles the entry at the clicked position in the list given to
                    // setContactsData, redraws the section, then updates the bar from that entry.
                    dataList.get(position).setSelected(!item.isSelected());
                    mSearchContactsManager.update(dataList);
                    updateContactsSelectedView(dataList.get(position));
                } else {
                    // 打开单聊
                    final String sessionKey = AccountUtils.assembleUserKey(contactUserBean.getUserPin(), contactUserBean.getUserApp());
                    // The session key is assembled from the contact's pin and app, and the my key
                    // comes from the contact bean rather than mMyKey.
                    UIHelper.startSingleChat(getActivity(), contactUserBean.getMyKey(), sessionKey);
                }
            }
        });
        // 修改 expand
        changeExpandViewUI(dataList, get(R.id.viewExpandContactsSelectMember));
        // 网络搜索入口
        setNetData();
    }

    private void rebuildContactsData(List<SearchResultBean> dataList) {
        // An empty or null list skips the merge and is drawn directly, which also hides the
        // section.
        if (dataList == null || dataList.isEmpty()) {
            fillContactsData(dataList);
            return;
        }

        ThreadUtils2.execute(new BackgroundTask<List<SearchResultBean>>() {
            @Override
            public List<SearchResultBean> doInBackground() throws Exception {
                // Copies enabled and selected from every selection entry with the same session
                // key; if several match, the last one wins. The rows are changed in place and the
                // same list is returned.
                for (SearchResultBean item : dataList) {
                    for (SelectMemberBean select : mSelectMemberList) {
                        if (item.getContactUserBean().getSessionKey().equals(select.getSessionKey())) {
                            item.setEnabled(select.isEnabled());
                            item.setSelected(select.isSelected());
                        }
                    }
                }

                return dataList;
            }

            @Override
            public void onSuccess(List<SearchResultBean> result) {
                // Drawing happens in onSuccess, after the merge has finished.
                fillContactsData(result);
            }
        });
    }

    /**
     * 设置网络数据
     */
    private void setNetData() {
        // Only general search offers a network entry; the other modes just hide the empty view.
        if (mSearchType != 0) {
            viewSearchEmpty.setVisibility(View.GONE);
            return;
        }

        mSearchNetManager.reset();
        // With no keyword the net section is cleared and the empty page shown instead.
        if (TextUtils.isEmpty(mKeyword)) {
            viewSearchEmpty.setVisibility(View.VISIBLE);
            return;
        }

        // A single placeholder row marked with the pin "searchNet" stands for the network entry,
        // so the section always has exactly one row.
        ContactUserBean contactBean = new ContactUserBean();
        contactBean.setUserPin("searchNet");
        SearchResultBean searchBean = new SearchResultBean();
        searchBean.setContactUserBean(contactBean);
        List<SearchResultBean> dataList = new ArrayList<>();
        dataList.add(searchBean);
        mSearchNetManager.create(dataList, 2131493762, new ExpandLinearLayoutManager.ChildItemOnClickListener() {
            @Override
            public void onClick(View view, int position) {
                showSearchFragment();
                // Uses the title bar's current text rather than mKeyword, with no prior rows
                // passed.
                mSearchFragment.startSearch(mMyKey, viewSearchTitleBar.getKeyword(), null);
            }
        });
        // 修改 expand
        changeExpandViewUI(dataList, get(R.id.viewExpandNet));
        viewSearchEmpty.setVisibility(View.GONE);
    }

    /**
     * 布局修改
     * @param mList
     * @param viewExpand
     */
    private void changeExpandViewUI(List<SearchResultBean> mList, DDExpandView viewExpand) {
        // Empty or null lists hide the section; the footer text is set only above LIMIT_COUNT, so
        // with 3 or fewer rows it is left unchanged.
        if (mList == null || mList.size() == 0) {
            viewExpand.setVisibility(View.GONE);
        } else {
            viewExpand.setVisibility(View.VISIBLE);
            if (mList.size() > LIMIT_COUNT) {
                viewExpand.setFooterText(getActivity().getString(2131821854, mList.size()));
            }
        }
    }

    /**
     * 设置群组信息
     * @param dataList 数据
     */
    public void setGroupsData(List<SearchResultBean> dataList) {
        // Called once per group search; like setContactsData it also rebuilds the network entry
        // through setNetData.
        mSearchGroupsManager.reset();
        mSearchGroupsManager.create(dataList, 2131493762, new ExpandLinearLayoutManager.ChildItemOnClickListener() {
            @Override
            public void onClick(View view, int position) {
                SearchResultBean item = (SearchResultBean)view.getTag(R.id.data);

                if (item == null || item.getGroupBean() == null) {
                    return;
                }

                // Forward mode forwards the group itself; mode 2 opens that group's member list
                // for picking; otherwise the group chat opens.
                if (mSearchType == 1) {
                    forwardMessage(item);
                    return;
                }

                // The result of that screen comes back through onActivityResult under
                // REQUEST_CODE_SELECT_GROUP_MEMBER.
                if (mSearchType == 2) {
                    // open group member management
                    UIHelper.startGroupMemberManagementForResult(getActivity(),
                            mMyKey,
                            REQUEST_CODE_SELECT_GROUP_MEMBER,
                            mGid,
                            item.getGroupBean().getGid(),
                            mMaxSelectedCount,
                            mMinSelectedCount,
                            mFilterApp,
                            mSelectMemberList,
                            mEntryType);
                    return;
                }

                // 群组
                UIHelper.startGroupChat(getActivity(), mMyKey, item.getGroupBean().getGid());
            }
        });
        // 修改 expand
        changeExpandViewUI(dataList, get(R.id.viewExpandGroupsSelectMember));
        // 网络搜索入口
        setNetData();
    }

    /**
     * 设置文件信息
     * @param dataList 数据
     */
    public void setChatFilesData(List<SearchResultBean> dataList) {
        // The files manager is null outside general search, so results are dropped there.
        if (mSearchFilesManager == null) {
            return;
        }
        mSearchFilesManager.reset();
        mSearchFilesManager.create(dataList, 2131493762, new ExpandLinearLayoutManager.ChildItemOnClickListener() {
            @Override
            public void onClick(View view, int position) {
                SearchResultBean item = (SearchResultBean)view.getTag(R.id.data);
                if (item == null || item.getChatFiles() == null) {
                    return;
                }

                FilePreviewParams params = new FilePreviewParams(1);
                // Preview parameters are filled from the chat message that holds the file.
                params.fillByTbChatMessage(item.getChatFiles().chatMessage);
                UIHelper.startFilePreview(getActivity(), mMyKey, params);
            }
        });
        // 修改 expand
        changeExpandViewUI(dataList, get(R.id.viewExpandFiles));
    }

    public void setChatsData(List<SearchResultBean> dataList) {
        // The chats manager is null outside general search, so results are dropped there.
        if (mSearchChatsManager == null) {
            return;
        }
        mSearchChatsManager.reset();
        mSearchChatsManager.create(dataList, 2131493762, new ExpandLinearLayoutManager.ChildItemOnClickListener() {
            @Override
            public void onClick(View view, int position) {
                SearchResultBean item = (SearchResultBean)view.getTag(R.id.data);
                if (item == null) {
                    return;
                }

                // 打开会话，定位到消息
                if(item.getMsgCount() == 1) {
                    // A session with exactly one matching message opens the chat positioned at
                    // that message; more matches open the record screen for just this session.
                    UIHelper.startChattingBySearch(
                            getActivity(), mMyKey, item.getChattingMode(),
                            item.getSessionKey(), mKeyword, item.getAnchorMsgId());
                } else {
                    // 跳转到二级记录
                    ArrayList<SearchResultBean> dataList = new ArrayList<>();
                    // This local list shadows the method parameter and holds only the tapped
                    // session.
                    dataList.add(item);
                    UIHelper.startChatRecord(getActivity(), mMyKey, mKeyword, dataList);
                }
            }
        });
        // 修改 expand
        changeExpandViewUI(dataList, get(R.id.viewExpandChats));
    }

    /**
     * Only select-member mode reacts; entries with the enabled flag set are removed and those
     * without it are kept, then the incoming members are appended and the bar refreshed. Nothing
     * happens when no selection list came with the intent.
     */
    void observeDDBus(ArrayList<SelectMemberBean> content) {
        if(mSearchType != 2) {
            return;
        }

        if (mSelectMemberList != null) {
            for (Iterator<SelectMemberBean> iterator = mSelectMemberList.iterator(); iterator.hasNext();) {
                SelectMemberBean select = iterator.next();
                if (select.isEnabled()) {
                    iterator.remove();
                    continue;
                }
            }
            mSelectMemberList.addAll(content);
            updateContactsSelectedView();
        }
    }

    /**
     * Anything but RESULT_OK is ignored; for the group-member request the returned intent becomes
     * this activity's result and the activity finishes.
     */
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_SELECT_GROUP_MEMBER) {
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
            }
        }
    }

    /**
     * 点击返回键
     */
    @Override
    public boolean onBackPressed() {
        // When the parent handled the press, focus returns to the search input.
        boolean backPressed = super.onBackPressed();
        if (backPressed) {
            viewSearchTitleBar.requestFocusSearchInput();
        }
        return backPressed;
    }

    /**
     * 转发消息
     */
    private void forwardMessage(SearchResultBean searchBean) {
        // Without a handler nothing is forwarded.
        if (mOnSelectCompletedListener == null) {
            return;
        }
        SelectMemberBean selectBean = null;
        if (searchBean.getContactUserBean() != null) {
            selectBean = SelectMemberBean.convert(searchBean.getContactUserBean());
        } else if (searchBean.getGroupBean() != null) {
            // A group target is built by hand: type 1, the gid as session key, marked selected.
            selectBean = new SelectMemberBean();
            // 1：群组
            selectBean.setType(1);
            selectBean.setSessionKey(searchBean.getGroupBean().getGid());
            selectBean.setMyKey(mMyKey);
            selectBean.setShowName(searchBean.getGroupBean().getName());
            selectBean.setAvatar(searchBean.getGroupBean().getAvatar());
            selectBean.setSelected(true);
        }
        // Forwarding hands over one target per tap, unlike the bottom bar which passes a list.
        mOnSelectCompletedListener.onSelectCompleted(selectBean);
    }

    /**
     * Calling this after initWidget replaces the handler initData may have built from the intent.
     */
    public void setOnSelectCompletedListener(OnSelectCompletedListener listener) {
        this.mOnSelectCompletedListener = listener;
    }

    public void setOnViewDelegateCallbackListener(OnViewDelegateCallbackListener listener) {
        this.mOnViewDelegateCallbackListener = listener;
    }

    /**
     * searchData calls all four methods with the same keyword, in the declared order.
     */
    public interface OnViewDelegateCallbackListener {
        void onContactSearchCallback(String keyword);
        void onChatSearchCallback(String keyword);
        void onGroupSearchCallback(String keyword);
        void onChatFilesSearchCallback(String keyword);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Release runs before the selection is sent, and sendSelectMemberData acts only in
        // select-member mode.
        if (mContactsSelectedView != null) {
            mContactsSelectedView.release();
        }
        if(mOnSelectCompletedListener != null) {
            mOnSelectCompletedListener.release();
        }

        sendSelectMemberData();
    }

    private void sendSelectMemberData() {
        // 仅选择成员模式下回传已选成员
        if (mSearchType != 2) {
            return;
        }

        // Sends whatever list the bottom bar holds.
        SelectMemberUtils.sendSelectMemberData(mContactsSelectedView.getSelectedList());
    }


    /**
     * 更新选择联系人界面
     */
    private void updateContactsSelectedView(SearchResultBean searchResultBean) {
        // Builds the bar's list from mSelectMemberList and the toggled row through
        // SelectMemberUtils; does nothing when the bar was never wired.
        if (mContactsSelectedView != null) {
            ArrayList<SelectMemberBean> updateSelectMemberList = SelectMemberUtils.updateSelectMemberList(mSelectMemberList, searchResultBean);
            mContactsSelectedView.setSelectedList(updateSelectMemberList);
            mContactsSelectedView.refresh();
        }
    }


    /**
     * 更新界面
     */
    private void updateContactsSelectedView() {
        if (mSearchType != 2) {
            return;
        }
        if (mContactsSelectedView != null) {
            // The list is derived from mSelectMemberList by
            // SelectMemberUtils.getRealSelectMemberList before the bar is redrawn.
            mContactsSelectedView.setSelectedList(SelectMemberUtils.getRealSelectMemberList(mSelectMemberList));
            mContactsSelectedView.refresh();
        }
    }
}
