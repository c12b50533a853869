/*
 * Loads a group's info and members through GroupSettingService, picking the request set by group
 * type, and fills the screen from its callbacks. Owners and administrators (roles "0" and "1") go
 * into a list inside the header; all other members go into a sorted, letter-headed list with a
 * side letter bar for jumping. In @ mode (type 1), tapping a member, picking one in search, or
 * tapping the at-all entry returns a TbChatMessages.AtUser as the activity result and closes the
 * screen; otherwise a tap opens member info. Member-delete packets prune the list and refresh the
 * count.
 */
package jd.dd.waiter.ui.groupmemberslist;

import jd.dd.waiter.R;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetia.common.ui.JDSlideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.network.http.utils.GroupUserComparator;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_group_member_delete;
import jd.dd.network.tcp.protocol.down.member;
import jd.dd.utils.Chinese2Pinyin;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ui.base.BaseFragment;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.waiter.ui.groupsetting.GroupSettingService;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v3.utils.ToastUI;

/**
 * 群成员列表：Fragment
 */
public class GroupMembersListFragment extends BaseFragment implements GroupSettingService.CallBack, View.OnClickListener, JDSlideBar.ISlideBarTouchChangeLisener {
    private TextView mGroupMembersCountTv;

    /**
     * Member total from the server's group info, kept as text for the count label.
     */
    private String mMyGroupSize;
    private String mMyGroupOwnerAdministratorSize;
    private View mMyView;
    private ListView mGroupMembersShowLv;
    /**
     * Members other than owners and admins, in sorted order; the adapter shares this list object.
     */
    private List<TbGroupUserInfo> mGroupUserInfoList = new ArrayList<>();
    /**
     * Owners and administrators in the order the server sent them, shown in the header list.
     */
    private List<TbGroupUserInfo> mOwnerAdministratorList = new ArrayList<>();
    private GroupMembersListAdapter mGroupMembersListAdapter;
    private ListView mOwnerAdministratorLv;
    private String mMyPin;
    private String mMyGroupId;
    /**
     * The current user's own entry, found by pin in setParams and passed to the member info
     * screen.
     */
    private TbGroupUserInfo mMyInfo;
    private BaseHelper mBaseHelper;
    private JDSlideBar mLetterSlidBar;
    /**
     * Distinct initials of the regular members in sorted order, fed to the letter bar.
     */
    private List<String> mLetterList = new ArrayList<>();
    /**
     * Number of header views on mGroupMembersShowLv; adapter positions leave it out, so letter-bar
     * jumps add it.
     */
    private int mHeaderCount = 1;
    private int mType;
    private FrameLayout mSearchFrame;
    private View mAtAllView;
    private TextView mOwnerAdministratorTv;
    private int groupType;
    private GroupSettingService mGroupSettingService;
    private TbGroupInfo mGroupInfo;

    public static GroupMembersListFragment newInstance(String pin, String groupId, int type,int groupType) {
        Bundle args = new Bundle();
        args.putString("key_mypin", pin);
        args.putString("GID", groupId);
        args.putInt("key_group_members_type", type);
        args.putInt("group_type",groupType);
        GroupMembersListFragment fragment = new GroupMembersListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1018 is the request code used when search is opened in @ mode; its OK result already
        // holds the picked AtUser and is passed straight back as this screen's result.
        if (requestCode == 1018 && resultCode == Activity.RESULT_OK) {
            setResultAndBack(data);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mMyView = inflater.inflate(R.layout.ui_group_members_list_fragment, container, false);
        mBaseHelper = new BaseHelper(mHostActivity, this);
        return mMyView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: getData needs the arguments, and the views must be found before listeners
        // are attached or service callbacks write to them.
        getParams();
        initView();
        initListeners();
        getData();
    }

    private void getParams() {
        mMyPin = getArguments().getString("key_mypin");
        mMyGroupId = getArguments().getString("GID");
        mType = getArguments().getInt("key_group_members_type");
        groupType = getArguments().getInt("group_type");

    }

    /**
     * Gives one upper-case letter or "#" from the first char of the shown name. A Chinese char
     * maps to its pinyin initial, "alice" gives "A", and "9ball" gives "#".
     */
    private String getInitials(TbGroupUserInfo tbGroupUserInfo) {
        String name = LogicUtils.getGroupUserNameByCache(mMyPin, tbGroupUserInfo);
        char firstChar = name.charAt(0);
        if (Chinese2Pinyin.getInstance().isChinese(firstChar)) {//中文
            return Chinese2Pinyin.getInstance().getFirstLetter(String.valueOf(firstChar));
        } else if (firstChar >= 'A' && firstChar <= 'Z') {//英文
            return Character.toString(firstChar);
        } else if (firstChar >= 'a' && firstChar <= 'z') {//英文
            // Shifts lower case to upper case, e.g. 'c' is 99, and 99 - 97 + 65 = 67 is 'C'.
            firstChar = (char) (firstChar - 97 + 65);
            return Character.toString(firstChar);
        }
        return "#";
    }

    private void getData() {
        mGroupSettingService = new GroupSettingService(mMyPin,mMyGroupId);
        mGroupSettingService.setCallback(this);
        // Type 1 uses the plain group calls, while 2, 3 and 5 use the merchant calls. Any other
        // value requests nothing, so the screen stays empty. Results come back through
        // queryGroupInfoSuccess and queryGroupUserInfoSuccess.
        switch(groupType){
            case 1:
                mGroupSettingService.getGroupInfo();
                mGroupSettingService.getGroupUsers();
                break;
            case 2:
            case 3:
            case 5:
                mGroupSettingService.getMerchantsGroupInfo();
                mGroupSettingService.getMerchantsGroupUsers();
                break;
            default:
                break;
        }
    }

    private void showGroupMembersList() {
        mGroupMembersListAdapter = new GroupMembersListAdapter(getContext(), mMyPin, mGroupInfo, mGroupUserInfoList);
        mGroupMembersShowLv.setAdapter(mGroupMembersListAdapter);
        mGroupMembersShowLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Takes the member from the row tag rather than the position, because the header
                // holds position 0. The header row carries no such tag, so tapping it yields null
                // and is ignored.
                TbGroupUserInfo tbGroupUserInfo = (TbGroupUserInfo) view.getTag(R.id.tag_group_user_info);
                if (tbGroupUserInfo == null) {
                    return;
                }
                clickItem(tbGroupUserInfo);
            }
        });
    }

    private void showSlidBar() {
        mLetterSlidBar.setData(mLetterList);
        mLetterSlidBar.setDataAndAutoHeight(mLetterList);
        mLetterSlidBar.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds all three lists from one server result; a null or empty result leaves what is
     * already shown.
     */
    private void setParams(List<TbGroupUserInfo> tbGroupUserInfoList) {
        if (tbGroupUserInfoList == null || tbGroupUserInfoList.isEmpty()) {
            return;
        }
        mOwnerAdministratorList.clear();
        mGroupUserInfoList.clear();
        mLetterList.clear();
        for (TbGroupUserInfo tbGroupUserInfo : tbGroupUserInfoList) {
            // Initials are assigned first, because the letter list, the adapter's headings and the
            // letter bar all read them.
            tbGroupUserInfo.initials = getInitials(tbGroupUserInfo);
            if (LogicUtils.comparePins(mMyPin, getUserPin(tbGroupUserInfo))) {
                mMyInfo = tbGroupUserInfo;
                // The at-all entry shows only in @ mode and only when the current user is an owner
                // or admin.
                ViewUtils.setViewVisible(mAtAllView, isAtUserType() && ("0".equals(tbGroupUserInfo.role) || "1".equals(tbGroupUserInfo.role)));
            }
            if (TextUtils.equals("0", tbGroupUserInfo.role) || TextUtils.equals("1", tbGroupUserInfo.role)) {//群主，群管理
                mOwnerAdministratorList.add(tbGroupUserInfo);
            }
        }
        // Sorts the caller's list in place. Owners and admins were already collected in input
        // order, so only the regular members come out sorted.
        Collections.sort(tbGroupUserInfoList, new GroupUserComparator());
        for (TbGroupUserInfo tbGroupUserInfo : tbGroupUserInfoList) {
            if (!TextUtils.equals("0", tbGroupUserInfo.role) && !TextUtils.equals("1", tbGroupUserInfo.role)) {//群主,群管理;群员
                mGroupUserInfoList.add(tbGroupUserInfo);
            }
        }
        // Keeps the first occurrence of each letter, e.g. sorted initials A, A, B, # give A, B, #.
        for (TbGroupUserInfo tbGroupUserInfo : mGroupUserInfoList) {
            if (!mLetterList.contains(tbGroupUserInfo.initials)) {
                mLetterList.add(tbGroupUserInfo.initials);
            }
        }
    }

    private boolean isAtUserType() {
        return mType == 1;
    }

    private void setResultAndBack(Intent data) {
        // Skips the result when the fragment has no activity or the activity is already destroyed.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }
    }

    private void clickAtAll() {
        if (isAtUserType()) {
            Intent intent = new Intent();
            TbChatMessages.AtUser atUser = new TbChatMessages.AtUser();
            atUser.app = ConfigCenter.getTargetApp(mMyPin);
            // Fixed sentinel pin that stands for every member rather than one member.
            atUser.pin = "dongdong_group_chat_at_all_users";
            intent.putExtra("activity_result_data_at_user", atUser);
            setResultAndBack(intent);
        }
    }

    private void clickItem(TbGroupUserInfo tbGroupUserInfo) {
        if (isAtUserType()) {
            doAtUser(tbGroupUserInfo);
            return;
        }
        DDUIHelper.openGroupMemberInfoActivity(getActivity(), tbGroupUserInfo, mMyInfo,groupType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the callback keeps service results that arrive later from writing to this
        // fragment's views.
        mGroupSettingService.setCallback(null);
        if (mBaseHelper != null) {
            mBaseHelper.destroy();
        }
    }

    @Override
    public void onServiceReceivedPacket(BaseMessage message) {
        super.onServiceReceivedPacket(message);
        // Only member deletions are handled; other packet types pass through untouched.
        switch (message.type) {
            case "group_member_delete": //群员删除
                dealDeleteMemberPacket(message);
                break;
            default:
                break;
        }
    }

    private void dealDeleteMemberPacket(BaseMessage message) {
        if (message == null || !(message instanceof down_group_member_delete)) {
            return;
        }
        down_group_member_delete packet = (down_group_member_delete) message;
        // Deleted pins are removed only from the regular member list; the owner and admin list is
        // left as it is.
        for (member m : packet.body.mebmers) {
            delete(m.pin, mGroupUserInfoList);
        }
        if (mGroupMembersListAdapter != null) {
            mGroupMembersListAdapter.notifyDataSetChanged();
        }
        // Recomputes the total from the local lists, e.g. 2 admins plus 9 remaining members show
        // 11, replacing the server's count.
        mGroupMembersCountTv.setText(String.format(StringUtils.string(R.string.x_members), Integer.toString(mGroupUserInfoList.size() + mOwnerAdministratorList.size())));
    }

    /**
     * Removes through the iterator so the loop does not hit ConcurrentModificationException, and
     * drops every entry matching the pin.
     */
    private void delete(String pin, List<TbGroupUserInfo> tbGroupUserInfoList) {
        Iterator<TbGroupUserInfo> it = tbGroupUserInfoList.iterator();
        while (it.hasNext()) {
            if (LogicUtils.comparePins(pin, getUserPin((it.next())))) {
                it.remove();
            }
        }
    }

    /**
     * Returns "" instead of null so callers can compare and test for emptiness without null
     * checks.
     */
    private String getUserPin(final TbGroupUserInfo tbGroupUserInfo) {
        if (tbGroupUserInfo == null) {
            return "";
        }
        if (tbGroupUserInfo.userEntity == null) {
            return "";
        }
        return tbGroupUserInfo.userEntity.getUserPin();
    }


    private void doAtUser(final TbGroupUserInfo tbGroupUserInfo) {
        // Members with no pin cannot be @-mentioned and are ignored.
        if (TextUtils.isEmpty(getUserPin(tbGroupUserInfo))) {
            return;
        }
        if (LogicUtils.comparePins(getUserPin(tbGroupUserInfo), mMyPin)) {
            ToastUI.showToast(R.string.cannot_at_yourself);
            return;
        }
        Intent intent = new Intent();
        TbChatMessages.AtUser atUser = new TbChatMessages.AtUser();
        final String appPin = tbGroupUserInfo.appPin;
        // The member's appPin is split into its app and pin parts for the AtUser.
        atUser.app = CommonUtil.getAppFromAppPin(appPin);
        atUser.pin = CommonUtil.getPinFromAppPin(appPin);
        intent.putExtra("activity_result_data_at_user", atUser);
        setResultAndBack(intent);
    }

    private void initListeners() {
        mMyView.findViewById(R.id.group_member_back_btn).setOnClickListener(this);
        mLetterSlidBar.setCallback(this);
        mSearchFrame.setOnClickListener(this);
        mAtAllView.setOnClickListener(this);
    }

    private void initView() {
        mGroupMembersShowLv = (ListView) mMyView.findViewById(R.id.group_members_show_lv);
        mGroupMembersCountTv = (TextView) mMyView.findViewById(R.id.group_members_count_tv);

        LayoutInflater mInflater = (LayoutInflater) LayoutInflater.from(getContext());
        // Inflated with no parent and added as the list's single header, which mHeaderCount
        // accounts for.
        View mHeaderView = mInflater.inflate(R.layout.dd_group_owner_administrator_list, null);
        mOwnerAdministratorLv = (ListView) mHeaderView.findViewById(R.id.group_owner_administrator_lv);
        mOwnerAdministratorTv = mHeaderView.findViewById(R.id.group_owner_administrator_name_tv);
        mGroupMembersShowLv.addHeaderView(mHeaderView);

        mLetterSlidBar = (JDSlideBar) mMyView.findViewById(R.id.group_member_slide_bar);
        mSearchFrame = (FrameLayout) mMyView.findViewById(R.id.group_members_search_frame_fl);
        mAtAllView = mMyView.findViewById(R.id.reply_chat_at_all);
    }

    private void showGroupOwnerAdministratorList() {
        if (mOwnerAdministratorList == null || mOwnerAdministratorList.isEmpty()) {
            return;
        }
        mMyGroupOwnerAdministratorSize = Integer.toString(mOwnerAdministratorList.size());
        Resources resources = mHostActivity.getResources();
        mOwnerAdministratorTv.setText(String.format(resources.getString(R.string.group_owner_administrator), mMyGroupOwnerAdministratorSize));
        GroupOwnerAdministratorAdapter groupOwnerAdministratorAdapter = new GroupOwnerAdministratorAdapter(getContext(), mMyPin, mMyGroupId, mOwnerAdministratorList);
        // Height must be set before the adapter is attached, so the nested list shows all its rows
        // inside the outer list's header.
        setOwnerAdministratorLvHeight(mOwnerAdministratorLv, groupOwnerAdministratorAdapter);
        mOwnerAdministratorLv.setAdapter(groupOwnerAdministratorAdapter);
        mOwnerAdministratorLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final TbGroupUserInfo tbGroupUserInfo = mOwnerAdministratorList.get(position);
                clickItem(tbGroupUserInfo);
            }
        });
    }

    /**
     * Measures each row unconstrained and sums the heights, plus one divider between each pair of
     * rows, e.g. 3 rows of 60px with a 1px divider give 180 + 2 = 182.
     */
    private void setOwnerAdministratorLvHeight(ListView listView, GroupOwnerAdministratorAdapter listAdapter) {
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    @Override
    public void onSlideBarSelected(String letter) {
        // The letter's first char is passed as a char code, e.g. "D" is 68, and matched against
        // the members' initials.
        int position = mGroupMembersListAdapter.getPositionForSection(letter.charAt(0));
        if (position != -1) {
            mGroupMembersShowLv.setSelection(position + mHeaderCount);
        }
    }

    @Override
    public void onClick(View v) {
        if (mHostActivity == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.group_member_back_btn: //返回
                mHostActivity.finish();
                break;
            case R.id.group_members_search_frame_fl: //搜索
                // Search does nothing until the members have loaded, and while the regular list is
                // empty.
                if (mGroupMembersListAdapter == null) {
                    return;
                }
                if (mGroupMembersListAdapter.getCount() == 0) {
                    return;
                }
                if (isAtUserType()) {
                    // Opened with request code 1018 so the pick comes back to onActivityResult; in
                    // normal mode search opens without expecting a result.
                    DDUIHelper.openGroupMemberSearchActivity(mHostActivity, 1018, mMyPin, mMyGroupId,groupType);
                    return;
                }
                DDUIHelper.openGroupMemberSearchActivity(mHostActivity, mMyPin, mMyGroupId,groupType);
                break;
            case R.id.reply_chat_at_all:
                clickAtAll();
                break;
            default:
                break;
        }
    }

    @Override
    public void queryGroupInfoSuccess(TbGroupInfo tbGroupInfo) {
        if(tbGroupInfo==null){
            return;
        }
        // Kept for the adapter's ban icons. The adapter gets it only when showGroupMembersList
        // runs, so it takes effect only if this callback came before the member list.
        mGroupInfo=tbGroupInfo;
        Resources resources = mHostActivity.getResources();
        mMyGroupSize = Long.toString(tbGroupInfo.user_count);
        mGroupMembersCountTv.setText(String.format(resources.getString(R.string.x_members), mMyGroupSize));

    }

    @Override
    public void queryGroupUserInfoSuccess(List<TbGroupUserInfo> tbGroupUserInfoList) {
        if(tbGroupUserInfoList != null && !tbGroupUserInfoList.isEmpty()) {
            // setParams must fill the lists before the header list, the member list and the letter
            // bar read them.
            setParams(tbGroupUserInfoList);
            showGroupOwnerAdministratorList();
            showGroupMembersList();
            showSlidBar();
        }
    }
}
