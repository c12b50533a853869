/*
 * Hosts the network search result list, either showing results handed in by the caller or fetching
 * them itself through ChatSearchNetViewModel. When no list is passed, startSearch initialises the
 * view model, attaches observers to its two LiveData streams and issues a search. Each fetched
 * list is pushed to the view delegate. If the first result is a group and the search type is 0,
 * that group's members are fetched to learn whether the current user belongs to it, which updates
 * the join UI. startSearchSelectMember configures the delegate for member selection and then calls
 * startSearch.
 */
package com.jd.sdk.imui.chatList.search.net;

import com.jd.sdk.imlogic.repository.bean.GroupBean;
import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;
import com.jd.sdk.imlogic.repository.bean.SearchResultBean;
import com.jd.sdk.imui.selectMember.OnSelectCompletedListener;
import com.jd.sdk.imui.selectMember.viewmodel.SelectMemberBean;
import com.jd.sdk.imui.ui.base.page.DDBaseVMFragment;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatSearchNetFragment extends DDBaseVMFragment<ChatSearchNetViewDelegate> {

    /**
     * Stays 0 unless startSearchSelectMember sets it; group member lookups run only while it is 0.
     */
    private int mSearchType = 0;
    private ChatSearchNetViewModel mChatSearchNetViewModel;
    private String mMyKey;
    /**
     * Keyword of the latest fetch, kept so the result observer can pass it to the delegate
     * together with the results.
     */
    private String mKeyword;
    /**
     * Group from the first result of the latest fetch, or null when that result has no group.
     */
    private GroupBean mGroupBean;

    @Override
    protected void initViewModel() {
        mChatSearchNetViewModel = getFragmentScopeViewModel(ChatSearchNetViewModel.class);
    }

    @Override
    protected ChatSearchNetViewDelegate getViewDelegate() {
        return new ChatSearchNetViewDelegate();
    }

    public void startSearch(String myKey, String keyword, List<SearchResultBean> searchResultBeanList) {
        // Calls made before the view delegate exists are dropped without effect.
        if (mViewDelegate == null) {
            return;
        }
        mMyKey = myKey;
        // Caller results, or null, go straight to the delegate with the flag true; the result
        // observer later passes false for fetched lists.
        mViewDelegate.setSearchData(myKey, keyword, searchResultBeanList, true);

        if (searchResultBeanList == null) {
            //未传入结果时自行联网搜索
            mChatSearchNetViewModel.init(mMyKey);
            observeLiveData();
            searchNetData(keyword);
            // The delegate can rerun the fetch with a new keyword through onSearchNet.
            mViewDelegate.setOnViewDelegateCallbackListener(new ChatSearchNetViewDelegate.OnViewDelegateCallbackListener() {
                @Override
                public void onSearchNet(String keyword) {
                    searchNetData(keyword);
                }

                @Override
                public void onAddGroup(GroupBean groupBean) {
                    //无需操作
                }
            });
        }
    }

    public void startSearchSelectMember(String myKey, String keyword,
                                        List<SearchResultBean> searchResultBeanList, int searchType,
                                        OnSelectCompletedListener onSelectCompletedListener,
                                        ArrayList<SelectMemberBean> selectedList,
                                        ArrayList<String> filterApps,
                                        int maxSelectedCount,
                                        int minSelectedCount,
                                        String gid) {
        // Stores the type locally and configures the delegate's selection limits, filters and
        // group before startSearch shows the data.
        mSearchType = searchType;
        mViewDelegate.setOnSelectCompletedListener(onSelectCompletedListener);
        mViewDelegate.setSearchType(searchType);
        mViewDelegate.setSelectMemberData(selectedList);
        mViewDelegate.setFilterApp(filterApps);
        mViewDelegate.setMaxSelectedCount(maxSelectedCount);
        mViewDelegate.setMinSelectedCount(minSelectedCount);
        mViewDelegate.setSelectMemberGid(gid);
        startSearch(myKey, keyword, searchResultBeanList);
    }

    private void searchNetData(String keyword) {
        // Recorded before the request so that the result observer reports it alongside the
        // returned list.
        mKeyword = keyword;
        mChatSearchNetViewModel.searchUniverse(keyword);
    }

    private void getGroupMembers(String gid) {
        // Membership is only needed for the join path, which exists only for search type 0.
        if (mSearchType != 0) {
            return;
        }
        mChatSearchNetViewModel.getGroupMembers(gid);
    }

    private void observeLiveData() {
        mChatSearchNetViewModel.getSearchNetResult()
                .observe(this, searchNetResult -> {
                    if (mViewDelegate == null) {
                        return;
                    }
                    mViewDelegate.setSearchData(mMyKey, mKeyword, searchNetResult, false);
                    if (!ListUtils.isEmpty(searchNetResult)) {
                        // Only the first result is checked. When it carries no group, no member
                        // lookup runs.
                        mGroupBean = searchNetResult.get(0).getGroupBean();
                        if (mGroupBean != null) {
                            getGroupMembers(mGroupBean.getGid());
                        }
                    }
                });
        mChatSearchNetViewModel.getGroupMembersData()
                .observe(this, groupChatMemberBeans -> {
                    if (mViewDelegate == null) {
                        return;
                    }
                    if (groupChatMemberBeans.isEmpty()) {
                        return;
                    }
                    for (GroupChatMemberBean bean : groupChatMemberBeans) {
                        // A member whose contact session key equals mMyKey is the current user.
                        // The first match marks the group as joined and ends the loop, and no
                        // match leaves the join UI as it was.
                        if (bean.getContactUserBean() != null && mMyKey.equals(bean.getContactUserBean().getSessionKey())) {
                            //包含自己
                            mViewDelegate.updateGroupAddUI(true);
                            break;
                        }
                    }
                });
    }
}
