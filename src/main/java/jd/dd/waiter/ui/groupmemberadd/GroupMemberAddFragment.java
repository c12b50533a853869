/*
 * Lets the user pick people to invite into a group and then sends the invitation. After the view
 * is built, a background query loads the group's current members, and their app pins are handed to
 * two child pages in a ViewPager: an organization page and a contacts page. Picks come back
 * through the two select-state callbacks, and search results come back through onActivityResult.
 * Each path updates mSelectedUserList, a list the adapter also holds, and the counter
 * mSelectedMembers, then refreshes the invite button and the avatar strip. Tapping invite turns
 * the selection into member records, sends them and closes the activity.
 */
package jd.dd.waiter.ui.groupmemberadd;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.model.SearchResultPojo;
import jd.dd.network.tcp.protocol.down.member;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.R;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.ui.base.BaseFragment;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.v2.adapters.FragmentPagerAdapterEx;
import jd.dd.waiter.v2.data.pojo.UserPojo;
import jd.dd.waiter.v2.gui.fragments.ContactsFragment;
import jd.dd.waiter.v2.gui.fragments.OrganizationFragment;
import jd.dd.waiter.v3.utils.ToastUI;

public class GroupMemberAddFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener, OrganizationFragment.OrganizationSelectStateCallBack, ContactsFragment.ContactSelectStateCallBack {

    private static final String TAG = GroupMemberAddFragment.class.getSimpleName();

    private static final String SEARCH_RESULT = "search_result";
    private TextView mCancelTv;
    private View mSearchView;
    private LinearLayout mGroupOrganizationLl;
    private View mGroupOrganizationChosenView;
    private LinearLayout mGroupContactLl;
    private View mGroupContactChosenView;
    private TextView mGroupOrganizationTv;
    private TextView mGroupContactTv;
    private RecyclerView mSelectedMembersRv;
    private Button mInviteBn;
    private ViewPager mViewPager;
    private String mMyPin;
    private String mMyGroupId;
    private View myView;
    /**
     * App pins of people already in the group. It stays null until the query in getData returns
     * rows, and it is passed to both child pages and to the search screen.
     */
    private ArrayList<String> mGroupUserAppPinList;
    private int groupType;
    /**
     * Index of the page onPageSelected last handled; it starts at 0, the organization page.
     */
    private int mCurrentPager;
    private static final int VIEW_PAGE_1 = 1;
    private static final int VIEW_PAGE_0 = 0;

    /**
     * 已选中的用户信息
     */
    private List<UserPojo> mSelectedUserList;
    /**
     * 组织架构
     */
    private OrganizationFragment mOrganizationFragment;

    private ContactsFragment mContactsFragment;
    /**
     * Holds the two pages in order: index 0 is organization and index 1 is contacts, matching
     * VIEW_PAGE_0 and VIEW_PAGE_1.
     */
    private List<Fragment> mFragmentList;

    /**
     * 已选择成员Adapter
     */
    private SelectedMembersAdapter mSelectedMembersAdapter;
    /**
     * 已选择成员数量
     */
    private int mSelectedMembers;

    /**
     * 获取参数
     */
    private void getParams() {
        if (getArguments() == null) {
            mHostActivity.finish();
        }
        mMyPin = getArguments().getString("key_mypin");
        mMyGroupId = getArguments().getString("GID");
        groupType = getArguments().getInt("group_type");
        // The adapter built in initSelectedMembersView keeps a reference to this list object, so
        // the list must be created here before initView runs.
        mSelectedUserList = new ArrayList<>();
        // setInviteBn and setVisibilityOfSelectedMembersView read this counter, and
        // notifyEmptyData clears the list when it reaches 0.
        mSelectedMembers = 0;
    }

    /**
     * 构建View
     */
    private void initView() {
        mCancelTv = myView.findViewById(R.id.tv_group_member_add_cancel);
        mSearchView = myView.findViewById(R.id.group_member_add_search);
        mGroupOrganizationLl = myView.findViewById(R.id.ll_group_organization);
        mGroupOrganizationChosenView = myView.findViewById(R.id.group_organization_chosen_view);
        mGroupContactLl = myView.findViewById(R.id.ll_group_contact);
        mGroupContactChosenView = myView.findViewById(R.id.group_contact_chosen_view);
        mGroupOrganizationTv = myView.findViewById(R.id.group_member_organization_tv);
        mGroupContactTv = myView.findViewById(R.id.group_member_contact_tv);
        mInviteBn = myView.findViewById(R.id.group_member_add_invite_bn);
        mViewPager = myView.findViewById(R.id.common_vp);
        mSelectedMembersRv = myView.findViewById(R.id.rv_selected_members);

        // Running setInviteBn once here makes the button start disabled, showing a count of 0.
        setInviteBn();
        initSelectedMembersView();
    }


    /**
     * 点击方法
     */
    private void initClickListener() {
        mCancelTv.setOnClickListener(this);
        mSearchView.setOnClickListener(this);
        mGroupOrganizationLl.setOnClickListener(this);
        mGroupContactLl.setOnClickListener(this);
        mInviteBn.setOnClickListener(this);
    }

    /**
     * 已选择成员View
     */
    private void initSelectedMembersView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mHostActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSelectedMembersRv.setLayoutManager(layoutManager);
        mSelectedMembersAdapter = new SelectedMembersAdapter(mSelectedUserList);
        mSelectedMembersAdapter.setOnItemClickListener(new SelectedMembersAdapter.ItemClickListener() {
            @Override
            public void OnItemClickListener(View view, int position) {
                if (mSelectedUserList != null) {
                    mSelectedMembers--;
                    setInviteBn();
                    setVisibilityOfSelectedMembersView();
                    // The tapped person's app pin is read and sent to both pages as deselected
                    // before removeData runs. Removing first would shift the list, and
                    // get(position) would return the next person or go out of range.
                    mOrganizationFragment.notifySelectResult(mSelectedUserList.get(position).getAppPin(), false);
                    mContactsFragment.notifySelectResult(mSelectedUserList.get(position).getAppPin(), false);
                    mSelectedMembersAdapter.removeData(position);
                    // When the counter has reached 0, the whole list is cleared and redrawn.
                    notifyEmptyData();
                }
            }
        });
        mSelectedMembersRv.setAdapter(mSelectedMembersAdapter);
        setVisibilityOfSelectedMembersView();
    }

    /**
     * 设置已选择成员View的显示隐藏
     */
    private void setVisibilityOfSelectedMembersView() {
        // The strip's visibility follows the counter rather than the list size; with 0 selections
        // it is hidden and takes no space.
        mSelectedMembersRv.setVisibility(mSelectedMembers == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        mFragmentList = new ArrayList<>();
        // Both pages get the loaded pins and the group type, and they take this fragment as their
        // callback, so their taps reach setSelectedState.
        mOrganizationFragment = OrganizationFragment.newInstance(0, mMyPin, mGroupUserAppPinList, groupType);
        mOrganizationFragment.setCallback(this);
        mContactsFragment = ContactsFragment.newInstance(mMyPin, mGroupUserAppPinList, groupType);
        mContactsFragment.setCallback(this);
        mFragmentList.add(mOrganizationFragment);
        mFragmentList.add(mContactsFragment);
        FragmentPagerAdapterEx fragmentPagerAdapter = new FragmentPagerAdapterEx(mHostActivity.getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(fragmentPagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        // A limit equal to the page count (2) keeps both pages alive while the user swipes, so
        // both keep receiving notifySelectResult and notifyOrganizationContactsChanged.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
    }

    /**
     * 初始化数据
     */
    private void getData() {
        // The query is posted through ContentDatabaseManager under mMyPin. doInBackground loads
        // the group users, and onSuccess receives what it returned.
        ContentDatabaseManager.getInstance().post(mMyPin, new ContentDatabaseManager.OnDatabaseOperationRunnable<List<TbGroupUserInfo>>() {
            @Override
            public List<TbGroupUserInfo> doInBackground() throws Exception {
                // Without a pin or a group id no query is made and null is returned, which
                // onSuccess treats like an empty result.
                return (TextUtils.isEmpty(mMyPin) || TextUtils.isEmpty(mMyGroupId)) ? null : GroupUserService.queryGroupUsers(mMyPin,mMyGroupId);
            }

            @Override
            public void onSuccess(List<TbGroupUserInfo> result) {
                // With no rows the pager is never set up, so mOrganizationFragment,
                // mContactsFragment and mGroupUserAppPinList stay null.
                if (result == null || result.isEmpty()) {
                    return;
                }

                mGroupUserAppPinList = new ArrayList<>();

                for (TbGroupUserInfo userInfo : result) {
                    // Null rows are skipped, so the pin list can be shorter than the result.
                    if (userInfo != null) {
                        mGroupUserAppPinList.add(userInfo.appPin);
                    }
                }
                initViewPager();
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(final int position) {
        // This guard also stops the second call that setCurrentItem triggers through this same
        // listener after a tab click, because by then mCurrentPager already equals position.
        if (this.mCurrentPager == position) {
            return;
        }
        this.mCurrentPager = position;
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position);
        }
        if (position == VIEW_PAGE_0) {
            setOrganizationVisible();
            if (mOrganizationFragment != null) {
                // The page just shown gets the current selection, so its checked rows match picks
                // made on the other page or in search.
                mOrganizationFragment.notifyOrganizationContactsChanged(mSelectedUserList);
            }
        }
        if (position == VIEW_PAGE_1) {
            setContactVisible();
            if (mContactsFragment != null) {
                mContactsFragment.notifyOrganizationContactsChanged(mSelectedUserList);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 设置组织架构tab显示
     */
    private void setOrganizationVisible() {
        // The active tab gets bold text and its indicator view, and the other tab is reset to
        // normal text.
        mGroupOrganizationTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mGroupContactTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mGroupOrganizationChosenView.setVisibility(View.VISIBLE);
        mGroupContactChosenView.setVisibility(View.GONE);
    }

    /**
     * 设置联系人tab显示
     */
    private void setContactVisible() {
        mGroupOrganizationTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mGroupContactTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mGroupOrganizationChosenView.setVisibility(View.GONE);
        mGroupContactChosenView.setVisibility(View.VISIBLE);
    }

    private void notifyEmptyData() {
        // At 0 selections the list is emptied and the adapter is fully redrawn with
        // notifyDataSetChanged instead of a per-item notify.
        if (mSelectedMembers == 0) {
            mSelectedUserList.clear();
            mSelectedMembersAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置邀请按钮显示
     */
    private void setInviteBn() {
        // The button is disabled at 0, so it cannot start an invite with nobody selected.
        if (mSelectedMembers == 0) {
            mInviteBn.setEnabled(false);
        } else {
            mInviteBn.setEnabled(true);
        }
        Resources res = mHostActivity.getResources();
        String nameTag = res.getString(R.string.group_member_add_invite_bn);
        // The string resource receives the count as text; for 3 selections the argument is "3".
        mInviteBn.setText(String.format(nameTag, Integer.toString(mSelectedMembers)));
    }

    /**
     * 点击邀请按钮发送邀请消息
     *
     */
    private void dealInvite(){
        // The online check comes first. An offline waiter gets a failure toast, and the screen
        // stays open with its selection intact.
        if (!WaiterManager.getInstance().getWaiter(mMyPin).getState().isOnline()) {
            ToastUI.showFailure(R.string.common_offline);
            return;
        }
        sendInviteMessage(mMyPin);
        // The activity closes right after the send call. sendInviteMessage returns without sending
        // when the list is empty.
        mHostActivity.finish();
    }

    /**
     * Request code that onActivityResult accepts; results carrying any other code are ignored.
     */
    private static final int SELECT_CONTACT_MEMBER = 1013;

    @Override
    public void onClick(View v) {
        // Clicks that arrive after the host activity is gone are ignored.
        if (mHostActivity == null) {
            return;
        }
        int i = v.getId();
        if (i == R.id.tv_group_member_add_cancel) {
            mHostActivity.finish();

        } else if (i == R.id.group_member_add_search) {
            // Opens search with the current member pins (still null until the query has returned
            // rows) and the group type.
            DDUIHelper.openGroupMemberAddSearchActivity(mHostActivity, mMyPin, null, mGroupUserAppPinList,groupType);

        } else if (i == R.id.ll_group_organization) {
            setOrganizationVisible();
            // setOrganizationVisible runs before onPageSelected so the tab style changes even when
            // this page is already current and the guard returns early.
            onPageSelected(0);
            if (mOrganizationFragment != null) {
                mOrganizationFragment.notifyOrganizationContactsChanged(mSelectedUserList);
            }

        } else if (i == R.id.ll_group_contact) {
            setContactVisible();
            onPageSelected(1);
            if (mContactsFragment != null) {
                mContactsFragment.notifyOrganizationContactsChanged(mSelectedUserList);
            }

        } else if (i == R.id.group_member_add_invite_bn) {
            dealInvite();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Order in this branch matters. notifySearchResult checks whether the person is already
        // selected, so it must run before modifySelectedState changes the list; afterwards the
        // answer would be reversed.
        if (requestCode == SELECT_CONTACT_MEMBER) {
            if (Activity.RESULT_OK != resultCode) {
                return;
            }
            // The result arrives as a Serializable SearchResultPojo under SEARCH_RESULT and is
            // converted to a UserPojo first.
            UserPojo userPojo = SearchResultPojo2UserPojo((SearchResultPojo) data.getSerializableExtra(SEARCH_RESULT));
            //列表选中不在组列表中的联系人
            notifySearchResult(userPojo);
            //修改选中列表
            modifySelectedState(userPojo);
        }
    }

    /**
     * 获取选择的用户
     *
     * @param ownerPin 当前用户pin
     * @return 用户信息列表
     */
    private List<member> getInvitees(String ownerPin) {
        List<member> member_ls = new ArrayList<>();
        if (mSelectedUserList == null) {
            return member_ls;
        }
        for (UserPojo userPojo : mSelectedUserList) {
            member invitee = new member();
            // For group types 0, 2, 3 and 5, each invitee keeps its own app type. For any other
            // type, including -1, the app comes from ConfigCenter for the owner pin. originalApp
            // is always the invitee's own app type.
            if (groupType == 0 || groupType == 5 || groupType == 2 || groupType == 3) {
                invitee.app = userPojo.getAppType();
            }else {
                invitee.app = ConfigCenter.getTargetApp(ownerPin);
            }
            invitee.originalApp = userPojo.getAppType();
            invitee.pin = userPojo.getUserPin();
            invitee.nickName = userPojo.getNickname();
            member_ls.add(invitee);
        }
        return member_ls;
    }

    /**
     * SearchResultPojo转成UserPojo
     */
    private UserPojo SearchResultPojo2UserPojo(SearchResultPojo searchResultPojo) {
        UserPojo userPojo = new UserPojo();
        userPojo.setUserPin(searchResultPojo.getContactsPin());
        userPojo.setPin(searchResultPojo.getMyPin());
        userPojo.setAvatar(searchResultPojo.getAvatar());
        userPojo.setNickname(searchResultPojo.getNickname());
        userPojo.setAppType(searchResultPojo.getContactsApp());
        // appPin combines the contact pin and app through CommonUtil.formatAppPin; it is the key
        // this class uses to match people in every selection check.
        userPojo.setAppPin(CommonUtil.formatAppPin(searchResultPojo.getContactsPin(),searchResultPojo.getContactsApp()));
        return userPojo;
    }

    /**
     * 修改选中列表
     *
     * @param userPojo 查询页中选中的人
     */
    private void modifySelectedState(UserPojo userPojo) {
        // Toggles the person. An entry with the same appPin is removed and the counter drops;
        // otherwise the person is appended. For example, picking X from search twice adds X and
        // then removes X. The break after removeData stops the for-each, because continuing over
        // the changed list could throw ConcurrentModificationException.
        boolean select = false;
        if (mSelectedUserList != null) {
            for (UserPojo user : mSelectedUserList) {
                if (TextUtils.equals(user.getAppPin(), userPojo.getAppPin())) {
                    select = true;
                    mSelectedMembers--;
                    mSelectedMembersAdapter.removeData(mSelectedUserList.indexOf(user));
                    notifyEmptyData();
                    break;
                }
            }
            if (!select) {
                mSelectedMembers++;
                mSelectedMembersAdapter.addData(userPojo);
            }
        } else {
            mSelectedMembers++;
            mSelectedMembersAdapter.addData(userPojo);
        }
        setInviteBn();
        setVisibilityOfSelectedMembersView();
    }

    /**
     * 列表选中不在组列表中的联系人
     *
     * @param userPojo 查询页中选中的人
     */
    private void notifySearchResult(UserPojo userPojo) {
        // Runs the same already-selected test as modifySelectedState and tells both pages the
        // state the person is about to get, !select. A new person is shown checked and an already
        // selected one unchecked.
        boolean select = false;
        if (mSelectedUserList != null) {
            for (UserPojo user : mSelectedUserList) {
                if (TextUtils.equals(user.getAppPin(), userPojo.getAppPin())) {
                    select = true;
                    break;
                }
            }
            if (mOrganizationFragment != null) {
                mOrganizationFragment.notifySelectResult(userPojo.getAppPin(), !select);
            }
            if (mContactsFragment != null) {
                mContactsFragment.notifySelectResult(userPojo.getAppPin(), !select);
            }
        } else {
            if (mOrganizationFragment != null) {
                mOrganizationFragment.notifySelectResult(userPojo.getAppPin(), true);
            }
            if (mContactsFragment != null) {
                mContactsFragment.notifySelectResult(userPojo.getAppPin(), true);
            }
        }
    }


    @Override
    public void notifyOrganizationSelectChanged(Boolean selected, UserPojo userPojo) {
        // Both pages report through setSelectedState, so organization picks and contact picks land
        // in one list and one count.
        setSelectedState(selected, userPojo);
    }

    @Override
    public void notifyContactsSelectChanged(Boolean selected, UserPojo userPojo) {
        setSelectedState(selected, userPojo);
    }

    /**
     * 修改点击的用户选中状态
     *
     * @param selected 选中状态
     * @param userPojo 选中的用户
     */
    private void setSelectedState(Boolean selected, UserPojo userPojo) {
        // true appends the person and raises the count; false lowers the count and removes the
        // entry whose appPin matches.
        if (selected) {
            mSelectedMembers++;
            mSelectedMembersAdapter.addData(userPojo);
        } else {
            mSelectedMembers--;
            removeSelectedMember(userPojo);
        }
        setInviteBn();
        setVisibilityOfSelectedMembersView();
    }

    /**
     * 移除选中用户
     *
     * @param userPojo 选中的用户
     */
    private void removeSelectedMember(UserPojo userPojo) {
        if (mSelectedUserList != null) {
            for (UserPojo user : mSelectedUserList) {
                if (TextUtils.equals(user.getAppPin(), userPojo.getAppPin())) {
                    // Removing by the matched entry's index lets the adapter animate just that
                    // row. The break stops the loop from iterating further over the changed list.
                    mSelectedMembersAdapter.removeData(mSelectedUserList.indexOf(user));
                    break;
                }
            }
            notifyEmptyData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        myView = LayoutInflater.from(mHostActivity).inflate(R.layout.fragment_group_member_add, container, false);
        return myView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters. getParams creates the list and counter that initView's adapter and button
        // use, listeners are attached once the views exist, and getData comes last because its
        // callback fills the mViewPager that initView found.
        getParams();
        initView();
        initClickListener();
        getData();
    }

    @Override
    public void onDestroy() {
        // Callbacks are cleared so the child pages no longer call back into this fragment after it
        // is destroyed.
        if (mOrganizationFragment != null) {
            mOrganizationFragment.setCallback(null);
        }
        if (mContactsFragment != null) {
            mContactsFragment.setCallback(null);
        }
        super.onDestroy();
    }

    public static GroupMemberAddFragment newInstance(String mypin, String gid, int groupType) {

        // These argument keys must match what getParams reads.
        Bundle args = new Bundle();
        args.putString("key_mypin", mypin);
        args.putString("GID", gid);
        args.putInt("group_type",groupType);
        GroupMemberAddFragment fragment = new GroupMemberAddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 邀请群成员
     *
     */
    private void sendInviteMessage(String pin) {
        // Nothing is sent for an empty selection.
        if (mSelectedUserList.size() == 0) {
            return;
        }
        List<member> invitees = getInvitees(pin);
        // The request goes out with this fragment's own pin and group id; the pin parameter is
        // used only for the ConfigCenter lookup in getInvitees.
        ServiceManager.getInstance().sendInviteGroupMembers(mMyPin, mMyGroupId, invitees, groupType);
    }

}
