/*
 * Hosts a member picker. initArguments reads the launch bundle and picks an
 * OnSelectCompletedListener handler from the entry value. The view model loads the session list,
 * one group's members or the contacts, and observers push those rows and the shared selection into
 * the view delegate. mSelectedList is a single list handed to the delegate and then refilled in
 * place from the "update_select_member" bus channel, which SelectMemberUtils.sendSelectMemberData
 * posts to, this fragment included. Header rows open the group, organization and operator
 * sub-pickers or the chat search, and each gets the current selection plus the original members
 * when those cannot be edited.
 */
package com.jd.sdk.imui.selectMember;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.jd.sdk.imcore.databus.DDBus;
import com.jd.sdk.imcore.databus.DDLiveData;
import com.jd.sdk.imcore.databus.DDObserver;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatInfo;
import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.imlogic.utils.ContactsUtils;
import com.jd.sdk.imlogic.utils.GroupInfoUtils;
import com.jd.sdk.imlogic.utils.OptUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.contacts.MyGroupListFragment;
import com.jd.sdk.imui.contacts.MyOperatorFragment;
import com.jd.sdk.imui.contacts.ORGFragment;
import com.jd.sdk.imui.selectMember.adapter.SelectMemberHeader;
import com.jd.sdk.imui.selectMember.handler.AddGroupMemberImpl;
import com.jd.sdk.imui.selectMember.handler.AddMeetingMemberImpl;
import com.jd.sdk.imui.selectMember.handler.CreateGroupImpl;
import com.jd.sdk.imui.selectMember.handler.CreateMeetingImpl;
import com.jd.sdk.imui.selectMember.handler.SelectMemberImpl;
import com.jd.sdk.imui.selectMember.viewmodel.AddGroupMemberViewModel;
import com.jd.sdk.imui.selectMember.viewmodel.SelectMemberBean;
import com.jd.sdk.imui.selectMember.viewmodel.SelectMemberViewModel;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.ui.base.page.DDBaseVMFragment;
import com.jd.sdk.imui.utils.MeetingUtils;
import com.jd.sdk.imui.widget.indexablerv.IndexHeaderSearchAdapter;
import com.jd.sdk.imui.widget.indexablerv.IndexableHeaderAdapter;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectMemberFragment extends DDBaseVMFragment<SelectMemberViewDelegate> {

    public static final String TAG = SelectMemberFragment.class.getSimpleName();
    private static final int REQUEST_CODE_CHAT_SEARCH = 1;
    /**
     * Shared with the view delegate by reference. It is assigned only in initSelectList and
     * afterwards only cleared and refilled, so the delegate keeps seeing the same list.
     */
    private ArrayList<SelectMemberBean> mSelectedList;
    private String mMyKey;
    /**
     * Defaults to 1. Entries 2 to 5 force 2, and any other entry takes "select_member_type" from
     * the bundle. The value goes to the delegate and to every sub-picker.
     */
    private int mType = 1;
    /**
     * Session keys of members chosen before this picker opened. Group-member rows are pre-selected
     * from it, and getOriginalSelectedMembers rebuilds beans from it. Several uses check it for
     * null.
     */
    private ArrayList<String> mMemberSessionKeys;
    private ArrayList<String> mFilterApp;
    private String mGid;
    /**
     * Read from "select_member_header_exclude"; initHeader drops one source header for each option
     * this value holds.
     */
    private int mSourceHeader = 0;
    private OnSelectCompletedListener mOnSelectCompletedListener;
    private int mMaxSelectedCount;
    private int mMinSelectedCount;
    private int mEntry;
    // 已选中人员是否可点击
    private boolean mSelectedMemberEnable;

    private SelectMemberViewModel mViewModel;

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        // Every argument comes from the given bundle. Bundle defaults apply when a key is absent:
        // 0 for ints, null for strings and lists, and false only where it is passed explicitly.
        mMyKey = savedInstanceState.getString("myKey");
        mMemberSessionKeys = savedInstanceState.getStringArrayList("extra:member_session_keys");
        mFilterApp = savedInstanceState.getStringArrayList("select_member_filter_app");
        mGid = savedInstanceState.getString("extra:gid");
        mSourceHeader = savedInstanceState.getInt("select_member_header_exclude");
        mMaxSelectedCount = savedInstanceState.getInt("select_member_max_len");
        mMinSelectedCount = savedInstanceState.getInt("select_member_min_len");
        mSelectedMemberEnable = savedInstanceState.getBoolean("selected_member_enable", false);

        // Entries 2 to 5 each build a different completion handler over the activity-scoped
        // AddGroupMemberViewModel. Only entry 2 initializes that view model with the gid; entries
        // 3, 4 and 5 pass an empty string. Entry 3 still hands the gid to CreateGroupImpl.
        mEntry = savedInstanceState.getInt("select_member_entry");
        if (mEntry == 3) {
            String gid = savedInstanceState.getString("extra:gid");
            AddGroupMemberViewModel addGroupMemberViewModel = getActivityScopeViewModel(AddGroupMemberViewModel.class);
            addGroupMemberViewModel.init(mMyKey, "");
            mOnSelectCompletedListener = new CreateGroupImpl(getActivity(), addGroupMemberViewModel, gid);
            mOnSelectCompletedListener.bindMyKey(mMyKey);
            mType = 2;
        } else if (mEntry == 2) {
            String gid = savedInstanceState.getString("extra:gid");
            AddGroupMemberViewModel addGroupMemberViewModel = getActivityScopeViewModel(AddGroupMemberViewModel.class);
            addGroupMemberViewModel.init(mMyKey, gid);
            mOnSelectCompletedListener = new AddGroupMemberImpl(getActivity(), addGroupMemberViewModel, gid);
            mOnSelectCompletedListener.bindMyKey(mMyKey);
            mType = 2;
        } else if (mEntry == 4) {
            AddGroupMemberViewModel addGroupMemberViewModel = getActivityScopeViewModel(AddGroupMemberViewModel.class);
            addGroupMemberViewModel.init(mMyKey, "");
            mOnSelectCompletedListener = new CreateMeetingImpl(getActivity(), addGroupMemberViewModel, "");
            mOnSelectCompletedListener.bindMyKey(mMyKey);
            mType = 2;
            // Stores the number of pre-selected keys in the static
            // MeetingUtils.mInMeetingMemberNum, so three keys give 3. Entry 5 does the same.
            MeetingUtils.mInMeetingMemberNum = mMemberSessionKeys.size();
        } else if (mEntry == 5) {
            AddGroupMemberViewModel addGroupMemberViewModel = getActivityScopeViewModel(AddGroupMemberViewModel.class);
            addGroupMemberViewModel.init(mMyKey, "");
            mOnSelectCompletedListener = new AddMeetingMemberImpl(getActivity(), addGroupMemberViewModel, "");
            mOnSelectCompletedListener.bindMyKey(mMyKey);
            mType = 2;
            MeetingUtils.mInMeetingMemberNum = mMemberSessionKeys.size();
        } else {
            // Any entry other than 2 to 5, including 0 when the bundle has none, falls back to
            // SelectMemberImpl, which is given the minimum count.
            mOnSelectCompletedListener = new SelectMemberImpl(getActivity(), mMinSelectedCount);
            mOnSelectCompletedListener.bindMyKey(mMyKey);
            mType = savedInstanceState.getInt("select_member_type");
        }
    }

    @Override
    protected void initViewModel() {
        // Fragment-scoped, unlike the activity-scoped AddGroupMemberViewModel used in
        // initArguments.
        mViewModel = getFragmentScopeViewModel(SelectMemberViewModel.class);
        mViewModel.init(mMyKey, mFilterApp, mMemberSessionKeys, mSelectedMemberEnable);
    }

    @Override
    protected void initData() {
        // The order matters. initSelectList must run before startObserve because the bus observer
        // writes into mSelectedList. Observers are also registered before initContentData starts
        // the loads that feed them.
        initSelectList();
        initHeader();
        startObserve();
        initContentData();
        transformSingleChat();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the chat search is handled. It is forwarded as the
        // activity's own result and the activity finishes, so a selection made in search ends the
        // whole picker.
        if (resultCode == Activity.RESULT_OK) {
            if (getActivity() != null) {
                switch (requestCode) {
                    case REQUEST_CODE_CHAT_SEARCH:
                        getActivity().setResult(Activity.RESULT_OK, data);
                        if (!getActivity().isFinishing()) {
                            getActivity().finish();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, for example after a sub-picker, the delegate redraws
        // from mSelectedList, which the bus observer may have refilled in the meantime.
        if (hidden == false) {
            mViewDelegate.refresh(mSelectedList);
        }
    }

    @Override
    protected SelectMemberViewDelegate getViewDelegate() {
        // Reads the fields set in initArguments. Select-all is offered only for entry 4 with a
        // non-empty gid, the same case in which initContentData loads group members.
        SelectMemberViewDelegate delegate = new SelectMemberViewDelegate();
        delegate.setTitleResId(R.string.dd_both_members);
        delegate.setOnSelectCompletedListener(mOnSelectCompletedListener);
        delegate.setType(mType);
        delegate.setMaxSelectedCount(mMaxSelectedCount);
        delegate.setShowSelectAll(mEntry == 4 && !TextUtils.isEmpty(mGid), mEntry);
        return delegate;
    }

    private void startObserve() {
        // When original members are editable, each content load also posts them on
        // "update_select_member". The observer below then copies them into mSelectedList, so they
        // start out selected and removable.
        mViewModel.contentsData().observe(this, keySearchBeans -> {
            mViewDelegate.setContentData(keySearchBeans);
            if (mSelectedMemberEnable) {
                SelectMemberUtils.sendSelectMemberData(getOriginalSelectedMembers());
            }
        });
        // Example: with keys [a] and rows a and b, a flag value of false makes a selected but
        // disabled and b unselected but enabled. With the flag true, a stays selected and is
        // enabled. A null or empty result sets empty content.
        mViewModel.getGroupMembersData().observe(this, groupMemberInfos -> {
            List<SelectMemberBean> selectMemberBeans = new ArrayList<>();
            if (!ListUtils.isEmpty(groupMemberInfos)) {
                for (GroupChatMemberBean bean : groupMemberInfos) {
                    SelectMemberBean selectMemberBean = new SelectMemberBean();
                    selectMemberBean.fillByGroupMember(bean);
                    boolean contains = mMemberSessionKeys.contains(selectMemberBean.getSessionKey());
                    // 默认选择
                    selectMemberBean.setSelected(contains);
                    // 不能重复选择
                    selectMemberBean.setEnabled(mSelectedMemberEnable || !contains);
                    selectMemberBeans.add(selectMemberBean);
                }
            }

            mViewDelegate.setContentData(selectMemberBeans);
        });
        // the channel keeps the selection of the picker before this one, which this picker does not start from
        DDLiveData<ArrayList<SelectMemberBean>> selected = DDBus.getInstance().with("update_select_member");
        // Replaces the whole selection with the posted list. A null post is ignored, so the
        // current selection is kept.
        selected.observe(this, new DDObserver<>(selected, true, new Observer<ArrayList<SelectMemberBean>>() {
            @Override
            public void onChanged(ArrayList<SelectMemberBean> selectMemberBeans) {
                if (selectMemberBeans == null) {
                    return;
                }
                LogUtils2.debug(TAG, "选中的联系人=" + selectMemberBeans.size());
                mSelectedList.clear();
                mSelectedList.addAll(selectMemberBeans);
                mViewDelegate.updateSelectMemberList(selectMemberBeans);
            }
        }));
    }

    private void initContentData() {
        // Entry 1 loads sessions, entry 4 with a gid loads that group's members, and every other
        // case loads contacts.
        if (mEntry == 1) {
            mViewModel.getSessionList();
        } else if (mEntry == 4 && !TextUtils.isEmpty(mGid)) {
            mViewModel.getGroupMembers(mGid);
        } else {
            mViewModel.getContactsList();
        }
    }

    private void initHeader() {
        List<SelectMemberHeader.HeaderBean> headerBeans = new ArrayList<>();
        // Each header is added only if OptUtils.hasOption does not report its option. If only
        // option 2 is reported, the group and purchase-sale headers stay and the organization
        // header is dropped.
        if (!OptUtils.hasOption(mSourceHeader, 1)) {
            headerBeans.add(SelectMemberHeader.HeaderBean.selectGroup(true));
        }
        if (!OptUtils.hasOption(mSourceHeader, 2)) {
            headerBeans.add(SelectMemberHeader.HeaderBean.selectOrg(true));
        }
        if (!OptUtils.hasOption(mSourceHeader, 4)) {
            headerBeans.add(SelectMemberHeader.HeaderBean.selectPurchaseSale(false));
        }
        if (!ListUtils.isEmpty(headerBeans)) {
            IndexableHeaderAdapter sourceHeader = new SelectMemberHeader(headerBeans);
            // Dispatches on the header's own mHeaderType. Types 1, 2 and 3 open the group,
            // organization and operator pickers; any other type does nothing.
            sourceHeader.setOnItemHeaderClickListener((IndexableHeaderAdapter.OnItemHeaderClickListener<SelectMemberHeader.HeaderBean>) (v, position, entity) -> {
                switch (entity.mHeaderType) {
                    case 1:
                        startSelectGroupFragment();
                        break;
                    case 2:
                        startSelectOrgFragment();
                        break;
                    case 3:
                        startSelectMyOperatorFragment();
                        break;
                }

            });
            mViewDelegate.addHeader(sourceHeader);
        }
        // 添加默认的搜索框
        List<String> searchHeader = new ArrayList<>();
        // One empty entry gives the search adapter a single row under the "☆" index. Tapping that
        // row opens the chat search.
        searchHeader.add("");
        IndexableHeaderAdapter searchSourceHeader = new IndexHeaderSearchAdapter("☆", null, searchHeader);
        searchSourceHeader.setOnItemHeaderClickListener((IndexableHeaderAdapter.OnItemHeaderClickListener<String>) (v, position, entity) -> {
            startChatSearchActivity();
        });
        mViewDelegate.addHeader(searchSourceHeader);
    }

    private void initSelectList() {
        // A fresh list is handed to the delegate. getSelectedMemberList later reads the delegate's
        // list back through getSelectedList.
        mSelectedList = new ArrayList<>();
        mViewDelegate.setSelectedList(mSelectedList);
    }

    private void startChatSearchActivity() {
        // Uses the request code that onActivityResult checks, so a successful search result closes
        // this activity.
        UIHelper.startChatSearchForSelectMember(getActivity(), mMyKey, REQUEST_CODE_CHAT_SEARCH, 2, getSelectedMemberList(), mEntry, mGid,
                mMaxSelectedCount, mMinSelectedCount,
                mFilterApp);
    }

    private void startSelectMyOperatorFragment() {
        // The operator and organization pickers each get a fresh copy of the selection and the
        // same completion listener as this fragment.
        MyOperatorFragment myoperFragment = MyOperatorFragment.newInstance(mMyKey, mType, mEntry, mMaxSelectedCount, mFilterApp, getSelectedMemberList(),
                mOnSelectCompletedListener);
        UIHelper.startFragment(getActivity(), this, myoperFragment);
    }

    private void startSelectOrgFragment() {
        ORGFragment orgFragment = ORGFragment.newInstance(mMyKey, true, mType, mEntry, mMaxSelectedCount, mFilterApp, getSelectedMemberList(),
                mOnSelectCompletedListener);
        UIHelper.startFragment(getActivity(), this, orgFragment);
    }

    private void startSelectGroupFragment() {

        // The group picker gets the minimum count and the gid instead of the completion listener.
        MyGroupListFragment chooseRecentChatFragment = MyGroupListFragment.newInstance(mMyKey, true, mType, mMaxSelectedCount, mMinSelectedCount,
                mFilterApp,
                getSelectedMemberList(), mEntry, mGid);
        UIHelper.startFragment(getActivity(), this, chooseRecentChatFragment);
    }

    /**
     * Rebuilds one bean per original key from cached contact or group info: type 0 for single
     * chats and 1 otherwise. On a cache miss only the key, type and flags are set. A null key list
     * gives an empty result.
     */
    private ArrayList<SelectMemberBean> getOriginalSelectedMembers() {
        ArrayList<SelectMemberBean> selectMemberBeans = new ArrayList<>();
        if (mMemberSessionKeys != null) {
            for (String mMemberSessionKey : mMemberSessionKeys) {
                SelectMemberBean selectMemberBean = new SelectMemberBean();
                if (ChatUtils.isSingleChat(mMemberSessionKey)) {
                    TbContactInfo contactInfo = CacheManager.getInstance().getContactInfo(mMyKey, mMemberSessionKey, false);
                    selectMemberBean.setType(0);
                    if (contactInfo != null) {
                        selectMemberBean.setAvatar(contactInfo.avatar);
                        selectMemberBean.setShowName(ContactsUtils.getShowName(contactInfo));
                    }
                } else {
                    TbGroupChatInfo groupChatInfo = CacheManager.getInstance().getGroupChatInfo(mMyKey, mMemberSessionKey, false);
                    selectMemberBean.setType(1);
                    if (groupChatInfo != null) {
                        selectMemberBean.setAvatar(groupChatInfo.avatar);
                        selectMemberBean.setShowName(GroupInfoUtils.getShowName(groupChatInfo));
                    }
                }
                selectMemberBean.setSessionKey(mMemberSessionKey);
                // 可编辑
                selectMemberBean.setEnabled(mSelectedMemberEnable);
                // 默认选中
                selectMemberBean.setSelected(true);
                selectMemberBeans.add(selectMemberBean);
            }
        }
        return selectMemberBeans;
    }

    /**
     * 获取已选中成员列表
     */
    private ArrayList<SelectMemberBean> getSelectedMemberList() {
        // Copies the delegate's list, so the callers and sub-pickers get their own list.
        ArrayList<SelectMemberBean> selectMemberBeans = new ArrayList<>(mViewDelegate.getSelectedList());
        // 原有成员不可编辑时一并带上
        if (!mSelectedMemberEnable) {
            selectMemberBeans.addAll(getOriginalSelectedMembers());
        }
        return selectMemberBeans;
    }

    /**
     * 入口为 3 且已有成员时显示已选联系人的空视图
     */
    private void transformSingleChat() {
        // Applies only to entry 3 when at least one original key was passed in.
        if (mMemberSessionKeys != null && !mMemberSessionKeys.isEmpty() && mEntry == 3) {
            mViewDelegate.showContactsSelectedEmptyView();
        }
    }
}
