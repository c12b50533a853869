/*
 * Shows and edits the settings of one merchants group chat: avatar, name, number, member count, a
 * grid of up to four members, pin-to-top, do-not-disturb and all-member ban, plus editable name,
 * announcement and own nickname. onViewCreated reads the arguments, binds views, wires listeners,
 * then asks GroupSettingService for group info and members, which return through
 * queryGroupInfoSuccess and queryGroupUserInfoSuccess. Edits and toggles send protocol requests
 * through ServiceManager, and their results come back as packets that onServiceReceivedPacket
 * routes by type string to the deal* handlers. mGroupUserPinList and mSelfEntity are shared state:
 * the first drives the member count after invites and deletions, the second gates admin-only
 * options and quitting.
 */
package jd.dd.waiter.ui.groupsetting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.network.http.utils.GroupUserComparator;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_ack;
import jd.dd.network.tcp.protocol.down.down_get_group_info;
import jd.dd.network.tcp.protocol.down.down_get_group_invite;
import jd.dd.network.tcp.protocol.down.down_group_member_delete;
import jd.dd.network.tcp.protocol.down.down_group_out;
import jd.dd.network.tcp.protocol.down.down_session_status;
import jd.dd.network.tcp.protocol.down.down_set_group_user_nick;
import jd.dd.network.tcp.protocol.down.down_set_session_status;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.network.tcp.protocol.down.member;
import jd.dd.waiter.NoDoubleClickListener;
import jd.dd.waiter.R;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.ui.base.BaseFragment;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.UIBCLocalLightweight;
import jd.dd.waiter.v3.utils.ToastUI;

/**
 * 群设置-主页
 */
public class GroupMerchantsSettingFragment extends BaseFragment implements View.OnClickListener,
        GroupSettingService.CallBack {

    public static final String TAG = GroupMerchantsSettingFragment.class.getSimpleName();

    private View mGroupOutView;
    private GroupSettingItemView mStickView;
    // 免打扰
    private GroupSettingItemView mDndView;
    // 全员禁言
    private GroupSettingItemView mAllBanView;
    private ImageView mGroupAvatarIv;
    private TextView mGroupNameTv;
    private TextView mGroupNumberTv;
    private TextView mGroupMembersCountTv;
    private GridView mGridView;

    private LinearLayout mQrCodeLl;
    private LinearLayout mMemberAddLl;
    private GroupSettingEditableItem mGroupName;
    private GroupSettingEditableItem mGroupMemberNick;
    private GroupSettingEditableItem mGroupAnnouncement;
    private GroupQRcodeShare mShare;

    private String mMyPin;
    private String mMyGroupId;
    private TbGroupInfo mGroupInfo;
    private int groupType;

    /**
     * Cap on members shown in the grid; initGroupUserInfo also sets four columns, so the preview
     * fills one row. With 10 members only the first 4 after sorting are shown.
     */
    private static final int SHOW_MEMBERS_NUMBER = 4;
    private GroupSettingAdapter mAdapter;
    private BaseHelper mBaseHelper;
    /**
     * Backing list handed to GroupSettingAdapter; it is always cleared and refilled in place,
     * never replaced, so the adapter built with this reference sees new rows after
     * notifyDataSetChanged.
     */
    private List<TbGroupUserInfo> mShowUserInfoList;
    /**
     * Pins of current members; its size replaces the server's user_count in the count label once
     * invite or delete packets arrive.
     */
    private List<String> mGroupUserPinList;

    private GroupSettingService mGroupSettingService;

    /**
     * Current account's member record, null until a member list containing mMyPin arrives; while
     * null, announcement and nickname edits, the all-ban switch and quitting stay unavailable.
     */
    private TbGroupUserInfo mSelfEntity;

    private View mMyView;

    /**
     * The argument keys written here must match the ones getParams reads.
     */
    public static GroupMerchantsSettingFragment newInstance(String myPin, String groupId,int groupType) {
        Bundle args = new Bundle();
        args.putString("key_mypin", myPin);
        args.putString("GID", groupId);
        args.putInt("group_type", groupType);
        GroupMerchantsSettingFragment fragment = new GroupMerchantsSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in mMyView because initView and initListeners look up every child through this
        // field rather than the view parameter.
        mMyView = inflater.inflate(R.layout.fragment_group_setting_ms, container, false);
        mBaseHelper = new BaseHelper(mHostActivity, this);
        return mMyView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: getParams creates the lists and ids that initView and the callbacks use,
        // and getData runs last so query results find bound views.
        getParams();
        initView();
        initListeners();
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the fragment from the service so results that arrive after the view is gone do
        // not touch released views; only the last created GroupQRcodeShare is cleaned up.
        mGroupSettingService.setCallback(null);
        if(mShare != null){
            mShare.destoryHandler();
            mShare.setListener(null);
        }
        if (mBaseHelper != null) {
            mBaseHelper.destroy();
        }
    }

    /**
     * Fills the header, switches and editable items from one group record, falling back to the gid
     * when the group has no name.
     */
    private void refreshGroupInfo(TbGroupInfo info) {

        ImageLoader.getInstance().displayCircleImage(mGroupAvatarIv, info.avatar, R.drawable.group_type_default_avatar);

        if (!TextUtils.isEmpty(info.groupName)) {

            mGroupNameTv.setText(info.groupName);

            mGroupName.setContent(info.groupName);

        } else {

            mGroupNameTv.setText(info.gid);

            mGroupName.setContent(info.gid);

        }

        mGroupNumberTv.setText(info.gid);

        // Count comes from the server's user_count here; setGroupMemberCount later overwrites it
        // with the local pin list size.
        mGroupMembersCountTv.setText(String.format(StringUtils.string(getActivity(),

                R.string.dd_03005c), Long.toString(info.user_count)));

        // With an empty name setContent returns early, so the gid set just above stays as the
        // item's content.
        setContent(mGroupName, info.groupName);

        setContent(mGroupAnnouncement, info.notice);

        mDndView.setOpen(info.isDND());

        mAllBanView.setOpen(info.isBanned());

    }

    @Override
    public void queryGroupInfoSuccess(TbGroupInfo info) {

        // A null record is ignored and mGroupInfo stays null, which keeps the name, announcement
        // and nickname clicks and the QR share inactive.
        if (info == null) {

            return;

        }

        mGroupInfo = info;

        refreshGroupInfo(info);

    }

    /**
     * The first call creates the adapter over mShowUserInfoList; later calls only notify it. The
     * all-ban switch is made visible here for admins but is never hidden again.
     */
    private void refreshGroupUserInfo(List<TbGroupUserInfo> userInfos) {

        initGroupUserInfo(userInfos);

        if (mAdapter == null) {

            mAdapter = new GroupSettingAdapter(getContext(), R.layout.item_grid_group_setting, mShowUserInfoList, mMyPin);

            mGridView.setAdapter(mAdapter);

        } else {

            mAdapter.notifyDataSetChanged();

        }

        if (hasOptionView()) {

            mAllBanView.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void queryGroupUserInfoSuccess(List<TbGroupUserInfo> userInfos) {

        // An empty or null result leaves the previous grid, pin list and mSelfEntity untouched.
        if (userInfos == null || userInfos.isEmpty()) {

            return;

        }

        // mSelfEntity is set before refreshGroupUserInfo because hasOptionView reads it to decide
        // whether the all-ban switch appears.
        getGroupUserPinList(userInfos);

        TbGroupUserInfo selfEntity = findMySelfEntity(userInfos);

        if (selfEntity != null) {

            mSelfEntity = selfEntity;

        }

        refreshGroupUserInfo(userInfos);

        // When this account is not in the list, the previous mSelfEntity and nickname content are
        // kept.
        if (selfEntity == null) {

            return;

        }

        mSelfEntity = selfEntity;

        setContent(mGroupMemberNick, selfEntity.nick);

    }

    /**
     * Rebuilds the pin list from scratch; entries without a userEntity are skipped and so are not
     * counted.
     */
    private void getGroupUserPinList(List<TbGroupUserInfo> userInfos) {

        mGroupUserPinList.clear();

        for (TbGroupUserInfo entity : userInfos) {

            if (entity.userEntity == null) {

                continue;

            }

            mGroupUserPinList.add(entity.userEntity.getUserPin());

        }

    }

    /**
     * Matches with LogicUtils.comparePins rather than String.equals, the same test used for
     * removal; a null list yields false.
     */
    private boolean containUser(String userPin) {

        boolean isContain = false;

        if (mGroupUserPinList != null) {

            for (String pin : mGroupUserPinList) {

                if (LogicUtils.comparePins(pin, userPin)) {

                    isContain = true;

                }

            }

        }

        return isContain;
    }

    /**
     * Applies invite and delete deltas to the pin list and shows its size. Example: 5 pins, two
     * invitees of whom one is already present, one deleted member present: 5 + 1 - 1 = 5. Either
     * list may be null and is then skipped.
     */
    public void setGroupMemberCount(List<member> inviteMebmers, List<member> deleteMebers) {

        if (inviteMebmers != null) {

            for (member mem : inviteMebmers) {

                boolean isContain = containUser(mem.pin);

                if (!isContain) {

                    mGroupUserPinList.add(mem.pin);

                }

            }

        }

        if (deleteMebers != null) {

            for (member mem : deleteMebers) {

                boolean containUser = containUser(mem.pin);

                if (containUser) {

                    // Removes the first stored pin that LogicUtils.comparePins matches, the same
                    // way containUser matches.
                    for (int i = 0; i < mGroupUserPinList.size(); i++) {

                        if (LogicUtils.comparePins(mGroupUserPinList.get(i), mem.pin)) {

                            mGroupUserPinList.remove(i);

                            break;

                        }

                    }

                }

            }

        }

        mGroupMembersCountTv.setText(String.format(StringUtils.string(

                R.string.dd_03005c), Integer.toString(mGroupUserPinList.size())));

    }

    /**
     * Reloads members from the local database on ContentDatabaseManager's background path and
     * refills the four-member preview; unlike queryGroupUserInfoSuccess it leaves the pin list and
     * mSelfEntity alone. With an empty pin or group id the query returns null and onSuccess does
     * nothing.
     */
    private void setGroupUserInfo() {

        ContentDatabaseManager.getInstance().post(mMyPin, new ContentDatabaseManager.OnDatabaseOperationRunnable<List<TbGroupUserInfo>>() {
            @Override
            public List<TbGroupUserInfo> doInBackground() throws Exception {

                if (!TextUtils.isEmpty(mMyPin) && !TextUtils.isEmpty(mMyGroupId)) {

                    return GroupUserService.queryGroupUsers(mMyPin, mMyGroupId);

                }

                return null;

            }

            @Override
            public void onSuccess(List<TbGroupUserInfo> userInfos) {

                if (userInfos == null || userInfos.isEmpty() || mShowUserInfoList == null) {

                    return;

                }

                mShowUserInfoList.clear();

                sortGroupUsersList(userInfos);

                // addAll copies the sorted subList view, so later changes to userInfos do not
                // reach the shown list.
                if (userInfos.size() > SHOW_MEMBERS_NUMBER) {

                    mShowUserInfoList.addAll(userInfos.subList(0, SHOW_MEMBERS_NUMBER));

                } else {

                    mShowUserInfoList.addAll(userInfos);

                }

                if (mAdapter != null) {

                    mAdapter.notifyDataSetChanged();

                }

            }

        });

    }

    private void dealGroupInfoMessage(down_get_group_info message) {

        mGroupSettingService.getGroupInfoFromDb();

    }

    private void dealGroupSetMessage(BaseMessage message) {

        // Any group_set packet, including results of this screen's own name and announcement
        // edits, triggers a fresh fetch of this group's info.
        ServiceManager.getInstance().sendGetGroupInfoMessage(mMyPin, Arrays.asList(mMyGroupId), 3L);

    }

    private void dealSetGroupDisturbResult(down_set_session_status message) {

        down_set_session_status set = (down_set_session_status) message;

        // Only shield 1 turns the switch on; any other value turns it off.
        boolean disOpen = set.body.sessionMap.shield == 1;

        mDndView.setOpen(disOpen);

    }

    /**
     * Compares both pins after LogicUtils.getFormattedMyPin so only nickname results caused by
     * this account update the screen; a packet without a sender counts as not ours.
     */
    private boolean isMySetResult(down_set_group_user_nick message) {

        if (message.from == null) {

            return false;

        }

        String formattedMyPin = LogicUtils.getFormattedMyPin(mMyPin);

        String setter = LogicUtils.getFormattedMyPin(message.from.pin);

        return TextUtils.equals(formattedMyPin, setter);

    }

    private void dealSetGroupMemberNickResult(down_set_group_user_nick message) {

        if (!isMySetResult(message)) {

            return;

        }
        // For this one result code the server's message is toasted, or nothing shown if it is
        // empty, and the nickname item keeps its old content.
        if (((down_set_group_user_nick) message).body.code == 236028) {

            if (TextUtils.isEmpty(message.body.msg)) {

                return;

            }

            ToastUI.showFailure(message.body.msg);

            return;

        }

        // On success the new alias is shown and the grid redrawn so member names refresh.
        mGroupMemberNick.setContent(((down_set_group_user_nick) message).body.alias);

        ToastUI.showSuccess(R.string.dd_030065);

        if (mAdapter != null) {

            mAdapter.notifyDataSetChanged();

        }

    }

    /**
     * Reloads the grid from the database and subtracts the deleted pins from the count; packets
     * without a member list are ignored.
     */
    private void dealGroupDeleteMessage(down_group_member_delete message) {

        if (message.body.mebmers != null) {

            setGroupUserInfo();

            setGroupMemberCount(null, message.body.mebmers);

        }

    }

    private void dealGroupOutMessage(down_group_out message) {

        String removedGroupUserPin = message.from.pin;

        String desGId = message.body.gid;

        // Closes the screen only when this account left this group; departures of other members do
        // not change the count here.
        if (LogicUtils.comparePins(removedGroupUserPin, mMyPin) && TextUtils.equals(mMyGroupId, desGId)) {

            ToastUI.showSuccess(R.string.dd_03004a);

            getActivity().finish();

        }

    }

    private void dealGroupInviteMessage(down_get_group_invite message) {

        // Invitees are added to the count first, then the grid is reloaded from the database.
        setGroupMemberCount(message.body.invitees, null);

        setGroupUserInfo();

        ToastUI.showSuccess(R.string.dd_030089);

    }

    private void dealMessageAck(BaseMessage message) {

        // The cast comes first, so the null test on ack only catches a null packet.
        down_ack ack = (down_ack) message;

        if (ack == null || ack.body == null) {

            return;

        }

        // After a set_session_status ack, a toast confirms and session statuses are requested
        // again; a session_status_result packet is applied by dealDownSessionStatus.
        if ("set_session_status".equals(ack.body.type)) {

            ToastUI.showSuccess(StringUtils.string(getActivity(), R.string.dd_03020d));

            ServiceManager.getInstance().sendSessionStatus(mMyPin, ConfigCenter.getClientApp(mMyPin));

        }

    }

    /**
     * Returns false and toasts when the waiter for mMyPin is missing or offline; quit,
     * do-not-disturb and all-ban requests are skipped then, while initView calls it only for the
     * toast.
     */
    private boolean checkWaiterState(){
        Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);

        if(waiter == null || !waiter.getState().isOnline()){
            ToastUI.showToast("当前客服不在线");

            return false;
        }

        return true;
    }

    /**
     * Failures of types org_new and get_waiter_info, and those without a message, are silent; any
     * other failure is shown as a toast.
     */
    private void dealFailureMessage(failure message) {

        if (message.body == null || message.body.msg == null) {

            return;

        }

        if (TextUtils.equals(message.body.type, "org_new")) {
            return;
        }

        if (TextUtils.equals(message.body.type, "get_waiter_info")) {
            return;
        }

        ToastUI.showFailure(message.body.msg);

    }

    /**
     * True only for a member record with role "0" or "1"; a missing record is logged and treated
     * as no rights.
     */
    private boolean hasOptionView() {

        // 群内普通成员无权设置
        if (mSelfEntity == null) {

            LogUtils.e("获取数据失败" + mMyPin);

            return false;

        }

        return "1".equals(mSelfEntity.role) || "0".equals(mSelfEntity.role);

    }

    /**
     * Returns the first entry whose pin matches mMyPin through comparePins, or null.
     */
    private TbGroupUserInfo findMySelfEntity(List<TbGroupUserInfo> userInfos) {

        for (TbGroupUserInfo entity : userInfos) {

            if (entity.userEntity == null) {

                continue;

            }

            if (LogicUtils.comparePins(mMyPin, entity.userEntity.getUserPin())) {

                return entity;

            }

        }

        return null;
    }

    /**
     * Expects the arguments Bundle set by newInstance; the two lists are created here so every
     * later callback finds them non-null.
     */
    private void getParams() {

        mMyPin = getArguments().getString("key_mypin");

        mMyGroupId = getArguments().getString("GID");

        groupType =  getArguments().getInt("group_type");

        mShowUserInfoList = new ArrayList<>();

        mGroupUserPinList = new ArrayList<>();

    }

    private void getData() {

        // The callback is registered before either query starts so both results are delivered to
        // this fragment.
        mGroupSettingService = new GroupSettingService(mMyPin, mMyGroupId);

        mGroupSettingService.setCallback(this);

        // 查询群信息
        mGroupSettingService.getMerchantsGroupInfo();

        mGroupSettingService.getMerchantsGroupUsers();

    }

    private void initView() {

        mGroupAvatarIv = (ImageView) mMyView.findViewById(R.id.iv_group_setting_avatar);

        mGroupNameTv = (TextView) mMyView.findViewById(R.id.tv_group_setting_title);

        mGroupNumberTv = (TextView) mMyView.findViewById(R.id.tv_group_setting_number);

        mQrCodeLl = (LinearLayout) mMyView.findViewById(R.id.ll_group_setting_qr_code);

        mGroupMembersCountTv = (TextView) mMyView.findViewById(R.id.tv_group_setting_members);

        mGridView = (GridView) mMyView.findViewById(R.id.gv_group_setting_members);

        mMemberAddLl = (LinearLayout) mMyView.findViewById(R.id.ll_group_setting_member_add);

        // QR-code, notice and introduction items are hidden on this merchants screen while name
        // and self-alias items are forced visible.
        GroupSettingEditableItem mGroupQrCodeItem = (GroupSettingEditableItem) mMyView.findViewById(R.id.item_group_setting_qrcode);

        mGroupQrCodeItem.setVisibility(View.GONE);

        GroupSettingEditableItem gst_gpt_detail_notice = (GroupSettingEditableItem) mMyView.findViewById(R.id.gst_gpt_detail_notice);

        gst_gpt_detail_notice.setVisibility(View.GONE);

        mGroupAnnouncement = (GroupSettingEditableItem) mMyView.findViewById(R.id.item_group_setting_announcement);

        GroupSettingEditableItem mGroupIntroduce = (GroupSettingEditableItem) mMyView.findViewById(R.id.item_group_setting_introduce);

        mGroupIntroduce.setVisibility(View.GONE);

        mGroupName = (GroupSettingEditableItem) mMyView.findViewById(R.id.item_group_setting_name);

        mGroupName.setVisibility(View.VISIBLE);

        mGroupMemberNick = (GroupSettingEditableItem) mMyView.findViewById(R.id.item_group_self_alias);

        mGroupMemberNick.setVisibility(View.VISIBLE);

        mDndView = (GroupSettingItemView) mMyView.findViewById(R.id.item_group_setting_no_disturbing);

        mStickView = (GroupSettingItemView) mMyView.findViewById(R.id.item_group_setting_stick);

        mAllBanView = (GroupSettingItemView) mMyView.findViewById(R.id.item_group_setting_all_ban);

        mGroupOutView = mMyView.findViewById(R.id.tv_group_setting_out_group);

        checkWaiterState();

        setChatTopView();

        setGroupName();

        setGroupAnnouncement();

        setGroupMemberNick();

        setDNDView();

        setAllBan();

    }

    private void initListeners() {

        mMyView.findViewById(R.id.iv_group_setting_back).setOnClickListener(this);

        mMyView.findViewById(R.id.iv_group_setting_more).setOnClickListener(this);

        mMemberAddLl.setOnClickListener(this);

        mQrCodeLl.setOnClickListener(this);

        mGroupOutView.setOnClickListener(this);

        // NoDoubleClickListener keeps rapid taps from opening the member list twice.
        mMyView.findViewById(R.id.ll_group_members).setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View view) {

                DDUIHelper.openGroupMembersListActivity(getActivity(), mMyPin, mMyGroupId,groupType);

            }

        });

    }

    /**
     * Exiting the screen is not done here; it happens when the group_out packet for this account
     * arrives in dealGroupOutMessage.
     */
    private void sendGroupOutMessage() {
        if(!checkWaiterState()){
            return;
        }

        ServiceManager.getInstance().sendGroupOut(mMyPin, mMyGroupId,groupType);

    }

    private void setChatTopView() {

        mStickView.setOnCheckedListener(new GroupSettingItemView.OnCheckedListener() {
            @Override
            public boolean isInitialChecked() {


                // Pin-to-top starts checked when the chat list entry for this group has a sort
                // value above 0.
                ChatListEntity entity = ChatListService.query(getContext(), mMyPin,
                        mMyGroupId, null);

                return entity != null && entity.getSort() > 0;

            }


            @Override
            public void onChecked(boolean isChecked) {
                // Checking passes sort 0 and unchecking passes 10 to notifyConversionTop.
                int sort = isChecked?0:10;
                UIBCLocalLightweight.notifyConversionTop(getContext(),
                        mMyGroupId, sort);

            }

        });

    }

    private void setGroupName() {

        mGroupName.setOnClickListener(new GroupSettingEditableItem.GroupEditableItemClickListener() {
            @Override
            public void viewClicked() {

                // Editing the name waits for group info to load; the edit is sent as sendGroupSet
                // with value 16, while the announcement uses 128.
                if (mGroupInfo == null) {

                    return;

                }

                mGroupName.showEditableToast(StringUtils.string(R.string.dd_03006d));

            }


            @Override
            public void initialContent() {
            }

            @Override
            public void sendGroupSetProtocol(String editedContent) {

                ServiceManager.getInstance().sendGroupSet(mMyPin, mMyGroupId, 16, editedContent,groupType);

            }

        });

    }

    private void setGroupAnnouncement() {

        mGroupAnnouncement.setOnClickListener(new GroupSettingEditableItem.GroupEditableItemClickListener() {
            @Override
            public void viewClicked() {

                // The announcement needs both the member record and the group info before its
                // click does anything.
                if (mSelfEntity == null) {

                    return;

                }

                if (mGroupInfo == null) {

                    return;

                }

                mGroupAnnouncement.showNormalToast(StringUtils.string(R.string.dd_03008d));

            }

            @Override
            public void initialContent() {
            }

            @Override
            public void sendGroupSetProtocol(String editedContent) {

                ServiceManager.getInstance().sendGroupSet(mMyPin, mMyGroupId, 128, editedContent,groupType);

            }

        });

    }

    private void setGroupMemberNick() {

        mGroupMemberNick.setOnClickListener(new GroupSettingEditableItem.GroupEditableItemClickListener() {
            @Override
            public void viewClicked() {

                // Nickname edits go through sendsetGroupUserNick; the result returns as a
                // group_user_info_set packet handled by dealSetGroupMemberNickResult.
                if (mSelfEntity == null) {

                    return;

                }

                if (mGroupInfo == null) {

                    return;

                }

                mGroupMemberNick.showEditableToast(StringUtils.string(R.string.dd_03005d));

            }

            @Override
            public void initialContent() {
            }

            @Override
            public void sendGroupSetProtocol(String editedContent) {

                ServiceManager.getInstance().sendsetGroupUserNick(mMyPin, ConfigCenter.getClientApp(mMyPin), mMyGroupId, editedContent);

            }

        });

    }

    /**
     * Skips a null item or empty content so existing text is never cleared by a blank server
     * value.
     */
    private void setContent(GroupSettingEditableItem item, String content) {

        if (item == null) {

            return;

        }

        if (TextUtils.isEmpty(content)) {

            return;

        }

        item.setContent(content);

    }

    private void sortGroupUsersList(List<TbGroupUserInfo> userInfos) {

        // Sorts the caller's list in place, so the list passed from the service or database is
        // reordered too.
        Collections.sort(userInfos, new GroupUserComparator());

    }

    private void initGroupUserInfo(List<TbGroupUserInfo> userInfos) {

        mShowUserInfoList.clear();

        // Four columns match SHOW_MEMBERS_NUMBER; the add-member button is shown whenever a member
        // list arrives, with no role check.
        mGridView.setNumColumns(4);

        mMemberAddLl.setVisibility(View.VISIBLE);

        sortGroupUsersList(userInfos);

        if (userInfos.size() > SHOW_MEMBERS_NUMBER) {

            List<TbGroupUserInfo> tempInfos = userInfos.subList(0, SHOW_MEMBERS_NUMBER);

            mShowUserInfoList.addAll(tempInfos);

        } else {

            mShowUserInfoList.addAll(userInfos);

        }

    }

    private void setDNDView() {

        mDndView.setOnCheckedListener(new GroupSettingItemView.OnCheckedListener() {
            @Override
            public boolean isInitialChecked() {
                // Starts unchecked; the real state comes later from refreshGroupInfo or
                // dealDownSessionStatus.
                return false;
            }

            @Override
            public void onChecked(boolean isChecked) {
                if(!checkWaiterState()){
                    return;
                }

                setDisturb(isChecked);

            }


        });

    }

    private void setAllBan() {

        mAllBanView.setOnCheckedListener(new GroupSettingItemView.OnCheckedListener() {

            @Override
            public boolean isInitialChecked() {
                return false;
            }

            @Override
            public void onChecked(boolean isChecked) {

                if(!checkWaiterState()){
                    return;
                }

                // The switch state read after the toggle decides the branch: turning it on asks
                // for confirmation first, turning it off sends sendGroupBan with 3 at once.
                if (mAllBanView.isSwitchOpen()) {

                    showBanDialog();

                } else {

                    ServiceManager.getInstance().sendGroupBan(mMyPin, mMyGroupId, null, 3);

                }

            }



        });

    }

    private void setDisturb(boolean isOpen) {

        ServiceManager.getInstance().sendSetSessionStatusShield(mMyPin,
                ConfigCenter.getClientApp(mMyPin), mMyGroupId, isOpen);

    }

    private void showBanDialog() {

        // Confirm keeps the switch on and sends value 1; the other button turns it back off and
        // sends 3, so the switch matches the request.
        DialogUtil.showDialog(getActivity(), false, getString(R.string.dd_0e0002), getString(R.string.dd_0e0003),
                getString(R.string.dd_03016c), getString(R.string.dd_030087), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        mAllBanView.setOpen(true);

                        ServiceManager.getInstance().sendGroupBan(mMyPin, mMyGroupId, null, 1);

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        mAllBanView.setOpen(false);

                        ServiceManager.getInstance().sendGroupBan(mMyPin, mMyGroupId, null, 3);

                    }
                });

    }

    private void showQuitDialog() {

        // Quitting needs a known role; role "0" only gets a toast, other roles get a confirmation
        // dialog that calls sendGroupOutMessage.
        if (mSelfEntity == null || TextUtils.isEmpty(mSelfEntity.role)) {

            LogUtils.e("获取数据失败" + mMyPin);

            return;

        }

        if ("0".equals(mSelfEntity.role)) {

            ToastUI.showToast(R.string.dd_03008a);

            return;
        }

        DialogUtil.showDialog(getActivity(), false, getString(R.string.dd_030051), null,
                getString(R.string.dd_03004b), getString(R.string.dd_030087), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        sendGroupOutMessage();

                    }
                }, null);

    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored once no host activity is attached.
        if(mHostActivity == null){
            return;
        }
        switch (v.getId()) {

            case R.id.iv_group_setting_back:

                mHostActivity.finish();

                break;

            case R.id.ll_group_setting_qr_code:

                if(mHostActivity != null && mGroupInfo != null){
                    // A new GroupQRcodeShare is built per tap and replaces the previous reference;
                    // its onFinish callback shows the share toast.
                    mShare = new GroupQRcodeShare(mHostActivity, mGroupInfo);

                    mShare.setListener(new GroupQRcodeShare.Listener() {
                        @Override
                        public void onFinish() {
                            mShare.showShareToast();
                        }
                    });

                    mShare.getShareBitmap();
                }
                break;

            case R.id.tv_group_setting_out_group:

                showQuitDialog();

                break;

            case R.id.ll_group_setting_member_add:

                DDUIHelper.openGroupMemberAddActivity(mHostActivity, mMyPin, mMyGroupId,groupType);

                break;

        }

    }

    @Override
    public void onServiceReceivedPacket(BaseMessage packet) {

        super.onServiceReceivedPacket(packet);

        // Each case casts to the class matching its type string; unlisted types are ignored after
        // the base class has seen the packet.
        switch (packet.type) {

            case "group_get_result":

                dealGroupInfoMessage((down_get_group_info) packet);

                break;

            case "group_set":

                dealGroupSetMessage(packet);

                break;

            case "group_user_info_set":

                dealSetGroupMemberNickResult((down_set_group_user_nick) packet);

                break;

            case "group_out":

                dealGroupOutMessage((down_group_out) packet);

                break;

            case "group_invite":

                dealGroupInviteMessage((down_get_group_invite) packet);

                break;

            case "group_member_delete":

                dealGroupDeleteMessage((down_group_member_delete) packet);

                break;

            case "set_session_status":

                dealSetGroupDisturbResult((down_set_session_status) packet);
                break;

            case "failure":
                dealFailureMessage((failure) packet);

                break;
            case "ack":

                dealMessageAck(packet);
                break;

            case "session_status_result":

                dealDownSessionStatus((down_session_status) packet);

                break;

            default:

                break;

        }

    }

    /**
     * Applies the do-not-disturb state of the first session for this group that carries a shield
     * value: 0 turns the switch off, 1 turns it on, any other value leaves it as is, and the loop
     * stops there.
     */
    private void dealDownSessionStatus(down_session_status message) {

        for (down_session_status.Session session : message.body.sessions) {

            if (!mMyGroupId.equals(session.sessionId)) {

                continue;

            }

            if (session.sessionMap == null) {

                continue;

            }

            if (session.sessionMap.shield == null) {

                continue;

            }

            if (session.sessionMap.shield == 0) {

                mDndView.setOpen(false);

            } else if (session.sessionMap.shield == 1) {

                mDndView.setOpen(true);

            }

            break;

        }

    }

}
