/*
 * Hosts the group member search view. A tapped result is forwarded to the activity-scoped
 * `AtContactsViewModel`, where the containing activity can read it. Callers feed members through
 * `setGroupMemberData` and open the search through `startSearch`.
 */
package com.jd.sdk.imui.group.search;

import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;
import com.jd.sdk.imui.chatting.atcontacts.AtContactsViewModel;
import com.jd.sdk.imui.ui.base.page.DDBaseVMFragment;

import java.util.List;

public class GroupMemberSearchFragment extends DDBaseVMFragment<GroupMemberSearchViewDelegate> {

    private AtContactsViewModel mAtContactsViewModel;

    @Override
    protected void initData() {
        mViewDelegate.setOnViewDelegateCallbackListener(contactUserBean -> {
            // 搜索结果交给 AtContactsViewModel 处理
            if (mAtContactsViewModel != null) {
                mAtContactsViewModel.setSearchGroupMemberData(contactUserBean);
            }
        });
    }

    @Override
    protected void initViewModel() {
        mAtContactsViewModel = getActivityScopeViewModel(AtContactsViewModel.class);
    }

    @Override
    protected GroupMemberSearchViewDelegate getViewDelegate() {
        return new GroupMemberSearchViewDelegate();
    }

    /**
     * 设置群成员列表
     *
     * @param groups 群成员列表
     */
    public void setGroupMemberData(List<GroupChatMemberBean> groups) {
        mViewDelegate.setGroupMemberData(groups);
    }

    /**
     * 弹出搜索框
     */
    public void startSearch() {
        // The empty keyword empties the results, and true makes the delegate clear the input and
        // raise the keyboard.
        mViewDelegate.searchGroupMember("", true);
    }

}
