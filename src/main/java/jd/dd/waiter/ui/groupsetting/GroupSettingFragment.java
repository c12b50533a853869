/*
 * Shows and edits the settings of one chat group for the account pin and group id passed in as
 * arguments. onCreateView inflates the layout, onViewCreated reads the arguments, binds views and
 * listeners, then starts a GroupSettingService whose callbacks fill in the group details and the
 * member grid. The account's own member row (mSelfEntity) sets the role-based layout: roles "0"
 * and "1" get four grid columns, the add-member entry and the all-ban switch, and everyone else
 * gets five columns. Packets arriving through onServiceReceivedPacket trigger reloads,
 * member-count updates or closing the screen. Ban, do-not-disturb and quit actions first check
 * that the account is online.
 */
package jd.dd.waiter.ui.groupsetting;

import jd.dd.waiter.R;
import android.app.Activity;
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
import java.util.List;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.entities.GroupSetDisturb;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.network.http.color.request.GetGroupDisturbRequest;
import jd.dd.network.http.color.request.SetGroupDisturbRequest;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_group_info;
import jd.dd.network.tcp.protocol.down.down_get_group_invite;
import jd.dd.network.tcp.protocol.down.down_group_member_delete;
import jd.dd.network.tcp.protocol.down.down_group_out;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.network.tcp.protocol.down.member;
import jd.dd.waiter.NoDoubleClickListener;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.ui.base.BaseFragment;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.UIBCLocalLightweight;
import jd.dd.waiter.v3.dialog.DialogTools;
import jd.dd.waiter.v3.utils.ToastUI;

public class GroupSettingFragment extends BaseFragment implements View.OnClickListener,
                                                                  GroupSettingService.CallBack {

    public final static String TAG = GroupSettingFragment.class.getSimpleName();
    /**
     * Account pin read from the arguments. It keys every database query, HTTP request and outgoing
     * group message here.
     */
    private String mMyPin;
    /**
     * This account's own row in the member list. It stays null until members load, or when the pin
     * is not among them, and then every role check treats the user as an ordinary member.
     */
    private TbGroupUserInfo mSelfEntity;
    /**
     * The same list instance is handed to GroupSettingAdapter, so it is always cleared and
     * refilled in place, never replaced.
     */
    private List<TbGroupUserInfo> mShowUserInfoList;
    private BaseHelper mBaseHelper;
    private GroupQRcodeShare mShare;
    /**
     * Set only by queryGroupInfoSuccess. QR sharing and the announcement and auto-reply clicks do
     * nothing while it is null.
     */
    private TbGroupInfo mGroupInfo;
    /**
     * Pins of the current members. After invite or delete packets, its size is the member count
     * shown.
     */
    private List<String> mGroupUserPinList;
    private String mMyGroupId;
    /**
     * Passed through unchanged to outgoing group messages and to the member activities opened from
     * here.
     */
    private int groupType;

    private ImageView mGroupAvatarIv;
    private TextView mGroupNameTv;
    private TextView mGroupNumberTv;
    private LinearLayout mQrCodeLl;
    private TextView mGroupMembersCountTv;
    private GridView mGridView;
    private LinearLayout mMemberAddLl;
    private GroupSettingEditableItem mGroupThreshold;
    private GroupSettingEditableItem mGroupBriefIntroduction;
    private GroupSettingEditableItem mGroupAnnouncement;
    private GroupSettingEditableItem mGroupAutoReply;
    private GroupSettingItemView mDndView;
    private GroupSettingItemView mStickView;
    private GroupSettingItemView mAllBanView;
    private View mGroupOutView;
    private GroupSettingService mGroupSettingService;
    private GroupSettingAdapter mAdapter;
    private View mMyView;

    /**
     * Grid columns and preview size for roles "0" and "1", who also get the add-member entry.
     * Other members get SHOW_MEMBERS_NUMBER_NORMAL.
     */
    private static final int SHOW_MEMBERS_NUMBER_OWNER_ADMINISTRATOR = 4;
    private static final int SHOW_MEMBERS_NUMBER_NORMAL = 5;

    /**
     * The argument keys must match the ones getParams reads back.
     */
    public static GroupSettingFragment newInstance(String pin, String gid, int type) {

        Bundle args = new Bundle();
        args.putString("key_mypin", pin);
        args.putString("GID", gid);
        args.putInt("group_type", type);

        GroupSettingFragment fragment = new GroupSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Dispatches on message.type after the base class has seen the packet. Types not listed are
     * ignored.
     */
    @Override
    public void onServiceReceivedPacket(BaseMessage message) {
        super.onServiceReceivedPacket(message);
        switch (message.type) {
            case "group_invite":
                dealGroupInviteMessage((down_get_group_invite) message);
                break;
            case "group_out":
                dealGroupOutMessage((down_group_out) message);
                break;
            case "failure":
                dealFailureMessage((failure) message);
                break;
            case "group_set":
                dealGroupSetMessage(message);
                break;
            case "group_get_result":
                dealGroupInfoMessage((down_get_group_info) message);
                break;
            case "group_roster_get_result":
                mGroupSettingService.getGroupUserInfoFromDb();
                break;
            // There is no break here, so control falls into the empty default and nothing further
            // runs.
            case "group_member_delete":
                dealGroupDeleteMessage((down_group_member_delete) message);
            default:
        }
    }


    /**
     * getParams must run first, because initView already calls checkWaiterState, which reads
     * mMyPin, and getData needs the pin and group id. initView relies on mMyView having been set
     * in onCreateView.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getParams();
        initView();
        initListeners();
        getData();
    }

    /**
     * Assumes the arguments bundle exists, as newInstance provides. The two lists are created here
     * so that later callbacks can clear and refill them without null checks.
     */
    private void getParams() {
        mMyPin = getArguments().getString("key_mypin");
        mMyGroupId = getArguments().getString("GID");
        groupType = getArguments().getInt("group_type");
        mShowUserInfoList = new ArrayList<>();
        mGroupUserPinList = new ArrayList<>();
    }

    /**
     * A null self row is logged and answered with false, so before members load the screen is laid
     * out as for an ordinary member.
     */
    private boolean hasOptionView() {
        if (null == mSelfEntity) {
            LogUtils.e("获取数据失败" + mMyPin);
            return false;
        }
        return TextUtils.equals("1", mSelfEntity.role)
                || TextUtils.equals("0", mSelfEntity.role);
    }

    /**
     * Every view is looked up on mMyView, so this must run after onCreateView.
     */
    private void initView() {

        mGroupAvatarIv = mMyView.findViewById(R.id.group_setting_avatar_iv);
        mGroupNameTv = mMyView.findViewById(R.id.group_setting_group_name_tv);
        mGroupNumberTv = mMyView.findViewById(R.id.group_setting_group_number_tv);
        mQrCodeLl = mMyView.findViewById(R.id.group_setting_qr_code_ll);
        mGroupMembersCountTv = mMyView.findViewById(R.id.group_setting_group_members_count_tv);
        mGridView = mMyView.findViewById(R.id.group_setting_gridview);
        mMemberAddLl = (LinearLayout) mMyView.findViewById(R.id.group_member_add_ll);
        mGroupThreshold = mMyView.findViewById(R.id.group_setting_group_threshold);
        mGroupBriefIntroduction = mMyView.findViewById(R.id.group_setting_group_brief_introduction);
        mGroupAnnouncement = mMyView.findViewById(R.id.group_setting_group_announcement);
        mGroupAutoReply = mMyView.findViewById(R.id.group_setting_group_auto_reply);
        mDndView = mMyView.findViewById(R.id.group_setting_dnd_view);
        mStickView = mMyView.findViewById(R.id.group_setting_stick_view);
        mAllBanView = mMyView.findViewById(R.id.group_setting_all_ban_view);
        mGroupOutView = mMyView.findViewById(R.id.group_setting_group_out_view);

        setGroupThreshold();
        setGroupBriefIntroduction();
        setGroupAnnouncement();
        setGroupAutoReply();

        // The result is ignored here. The call only shows the offline toast if the account is not
        // online when the screen opens.
        checkWaiterState();
        setChatTopView();
        setDNDView();
        setAllBan();
    }


    /**
     * Reloads the member rows for this pin and group on ContentDatabaseManager's worker and trims
     * them on success. It leaves mSelfEntity and mGroupUserPinList untouched. A missing pin or
     * group id yields null, and onSuccess then skips the refresh.
     */
    private void setGroupUserInfo() {
        ContentDatabaseManager.getInstance()
                .post(mMyPin, new ContentDatabaseManager.OnDatabaseOperationRunnable<List<TbGroupUserInfo>>() {

                    @Override
                    public List<TbGroupUserInfo> doInBackground() throws Exception {
                        if (TextUtils.isEmpty(mMyPin) || TextUtils.isEmpty(mMyGroupId)) {
                            return null;
                        }
                        return GroupUserService.queryGroupUsers(mMyPin, mMyGroupId);
                    }

                    @Override
                    public void onSuccess(List<TbGroupUserInfo> groupUserInfos) {
                        if (groupUserInfos != null && !groupUserInfos.isEmpty() && mShowUserInfoList != null) {
                            mShowUserInfoList.clear();
                            // For example, 7 rows for an ordinary member keep the first 5, and for
                            // role "0" or "1" keep the first 4.
                            int maxShowCount = hasOptionView() ? SHOW_MEMBERS_NUMBER_OWNER_ADMINISTRATOR
                                    : SHOW_MEMBERS_NUMBER_NORMAL;
                            if (groupUserInfos.size() > maxShowCount) {
                                mShowUserInfoList.addAll(groupUserInfos.subList(0, maxShowCount));
                            } else {
                                mShowUserInfoList.addAll(groupUserInfos);
                            }
                            // mAdapter is only created in refreshGroupUserInfo. Until then the
                            // list is only refilled, and the adapter picks it up when created.
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                });
    }

    /**
     * The threshold item only shows an information toast. Its send and initial-content hooks are
     * empty.
     */
    private void setGroupThreshold() {
        mGroupThreshold.setOnClickListener(new GroupSettingEditableItem.GroupEditableItemClickListener() {

            @Override
            public void viewClicked() {
                mGroupThreshold.showNormalToast(StringUtils.string(2131821750));
            }

            @Override
            public void sendGroupSetProtocol(String content) {

            }

            @Override
            public void initialContent() {

            }
        });
    }

    private void setGroupBriefIntroduction() {
        mGroupBriefIntroduction.setOnClickListener(
                new GroupSettingEditableItem.GroupEditableItemClickListener() {

                    @Override
                    public void viewClicked() {
                        mGroupBriefIntroduction.showNormalToast(StringUtils.string(2131821700));
                    }

                    @Override
                    public void sendGroupSetProtocol(String content) {

                    }

                    @Override
                    public void initialContent() {

                    }
                });
    }

    /**
     * Roles "0" and "1" get the editable prompt. Others get the no-right prompt when there is no
     * announcement yet, and otherwise a read-only prompt.
     */
    private void setGroupAnnouncement() {
        mGroupAnnouncement.setOnClickListener(new GroupSettingEditableItem.GroupEditableItemClickListener() {

            @Override
            public void viewClicked() {
                // Nothing happens until both the self row and the group info have loaded.
                if (mSelfEntity != null && mGroupInfo != null) {
                    if (TextUtils.equals("1", mSelfEntity.role) || TextUtils.equals("0", mSelfEntity.role)) {
                        mGroupAnnouncement.showEditableToast(
                                StringUtils.string(2131821697));

                    } else {
                        if (TextUtils.isEmpty(mGroupAnnouncement.getContent())) {
                            mGroupAnnouncement.showNoRightToast(
                                    StringUtils.string(2131821719));
                        } else {
                            mGroupAnnouncement.showNormalToast(StringUtils.string(2131821696));
                        }
                    }
                }
            }

            // Sends the edited text as a group-set message with code 128. A "group_set" packet
            // then makes this screen re-request the group info.
            @Override
            public void sendGroupSetProtocol(String content) {
                ServiceManager.getInstance()
                        .sendGroupSet(mMyPin, mMyGroupId, 128, content,
                                groupType);
            }

            @Override
            public void initialContent() {

            }
        });
    }

    /**
     * Follows the same role rules as the announcement item and ignores the click until both the
     * self row and the group info are loaded.
     */
    private void setGroupAutoReply() {
        mGroupAutoReply.setOnClickListener(new GroupSettingEditableItem.GroupEditableItemClickListener() {
            @Override
            public void viewClicked() {
                if (null == mSelfEntity) {
                    return;
                }

                if (null == mGroupInfo) {
                    return;
                }

                if (TextUtils.equals("1", mSelfEntity.role) || TextUtils.equals("0", mSelfEntity.role)) {
                    mGroupAutoReply.showEditableToast(StringUtils.string(2131821698));
                } else {
                    if (TextUtils.isEmpty(mGroupAutoReply.getContent())) {
                        mGroupAutoReply.showNoRightToast(StringUtils.string(2131821720));
                    } else {
                        mGroupAutoReply.showNormalToast(StringUtils.string(2131821698));
                    }
                }


            }

            // Same path as the announcement, but with code 8.
            @Override
            public void sendGroupSetProtocol(String content) {
                ServiceManager.getInstance()
                        .sendGroupSet(mMyPin, mMyGroupId, 8, content,
                                groupType);
            }

            @Override
            public void initialContent() {

            }
        });
    }

    /**
     * The switch's initial state is reported as false here. The real state is applied later from
     * groupInfo.isBanned() in refreshGroupInfo.
     */
    private void setAllBan() {
        mAllBanView.setOnCheckedListener(new GroupSettingItemView.OnCheckedListener() {
            @Override
            public void onChecked(boolean open) {
                if (!checkWaiterState()) {
                    return;
                }

                // Reads the switch itself rather than the callback argument. Turning it on waits
                // for the confirm dialog, while turning it off sends ban type 3 at once.
                if (mAllBanView.isSwitchOpen()) {
                    showBanDialog();
                } else {
                    ServiceManager.getInstance().sendGroupBan(mMyPin, mMyGroupId, null,
                            3);
                }
            }

            @Override
            public boolean isInitialChecked() {
                return false;
            }
        });
    }

    /**
     * Toggling sends the new do-not-disturb value over HTTP, but only while the account is online.
     */
    private void setDNDView() {
        mDndView.setOnCheckedListener(new GroupSettingItemView.OnCheckedListener() {
            @Override
            public void onChecked(boolean b) {

                if (!checkWaiterState()) {
                    return;
                }

                setDisturb(b);

            }

            // Returns false at once and fetches the real value asynchronously, then sets the
            // switch when the response has a body. refreshGroupInfo also sets this switch from
            // groupInfo.isDND(), so whichever arrives last wins.
            @Override
            public boolean isInitialChecked() {
                GetGroupDisturbRequest request = new GetGroupDisturbRequest(mMyPin, mMyGroupId);
                request.setOnEventListener(response -> {
                    if (request.getGroupGetDisturb() != null) {
                        mDndView.setOpen(request.getGroupGetDisturb().isDND());
                    }
                });
                // The request is registered with addAutoFinishTasker before it is executed.
                addAutoFinishTasker(request);
                request.execute();
                return false;
            }
        });
    }

    /**
     * Pinning goes through UIBCLocalLightweight to the chat list rather than through a group
     * message.
     */
    private void setChatTopView() {
        mStickView.setOnCheckedListener(new GroupSettingItemView.OnCheckedListener() {
            @Override
            public void onChecked(boolean b) {

                // The receiver toggles from the value sent: 0 pins the chat with sort 10, and 10
                // sets it back to 0, so checking sends 0.
                int sort = b ? 0 : 10;

                UIBCLocalLightweight.notifyConversionTop(
                        getContext(),
                        mMyGroupId,
                        sort);
            }

            // Reads the chat list row synchronously. A missing row counts as not pinned.
            @Override
            public boolean isInitialChecked() {
                ChatListEntity chatList = ChatListService.query(
                        getContext(),
                        mMyPin,
                        mMyGroupId,
                        null);

                // The chat counts as pinned when its sort value is above 0; pinning here stores 10,
                // so a chat pinned here reads back as pinned.
                return null != chatList && chatList.getSort() > 0;
            }

        });
    }

    /**
     * The fragment handles clicks for the close, QR, add-member and quit views.
     */
    private void initListeners() {
        mMyView.findViewById(R.id.group_setting_exit_iv).setOnClickListener(this);
        mMyView.findViewById(R.id.group_setting_setting_iv).setOnClickListener(this);
        mMyView.findViewById(R.id.group_setting_gridview_more_ll).setOnClickListener(this);
        mMemberAddLl.setOnClickListener(this);
        mQrCodeLl.setOnClickListener(this);
        mGroupOutView.setOnClickListener(this);
        // This replaces the listener set on the same view a few lines above, so onClick never
        // receives clicks for this id.
        mMyView.findViewById(R.id.group_setting_gridview_more_ll).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                DDUIHelper.openGroupMembersListActivity(getActivity(), mMyPin, mMyGroupId, groupType);
            }
        });
    }

    /**
     * The callback is set before either request starts, so both results are delivered to this
     * fragment.
     */
    private void getData() {
        mGroupSettingService = new GroupSettingService(mMyPin, mMyGroupId);
        mGroupSettingService.setCallback(this);
        mGroupSettingService.getGroupInfo();
        mGroupSettingService.getGroupUsers();
    }


    /**
     * Keeps the inflated root in mMyView for initView and initListeners. BaseHelper is created
     * with the host activity and released in onDestroyView.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        mMyView = inflater.inflate(2131493203, container, false);
        mBaseHelper = new BaseHelper(mHostActivity, this);
        return mMyView;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored once there is no host activity.
        if (null == mHostActivity) {
            return;
        }
        int id = v.getId();
        if (id == R.id.group_setting_exit_iv) {
            mHostActivity.finish();
        } else if (id == R.id.group_setting_qr_code_ll) {

            if (mHostActivity == null || mGroupInfo == null) {
                return;
            }
            // Kept in a field so that onDestroyView can release its handler and listener. A second
            // tap replaces the previous instance.
            mShare = new GroupQRcodeShare(mHostActivity, mGroupInfo);
            mShare.setListener(new GroupQRcodeShare.Listener() {
                @Override
                public void onFinish() {
                    mShare.showShareToast();
                }
            });
            mShare.getShareBitmap();
        } else if (id == R.id.group_member_add_ll) {
            DDUIHelper.openGroupMemberAddActivity(mHostActivity, mMyPin, mMyGroupId, groupType);

        } else if (id == R.id.group_setting_group_out_view) {
            showQuitDialog();
        }
    }

    /**
     * Clearing the callback stops late service results from touching views that are being torn
     * down. It assumes getData has created the service.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mGroupSettingService.setCallback(null);
        if (mShare != null) {
            mShare.destoryHandler();
            mShare.setListener(null);
        }
        if (mBaseHelper != null) {
            mBaseHelper.destroy();
        }
    }

    /**
     * Falls back to the group id when the name is empty. The member count here comes from the
     * server's user_count, while packet updates use the local pin list size.
     */
    private void refreshGroupInfo(TbGroupInfo groupInfo) {
        ImageLoader.getInstance().displayCircleImage(mGroupAvatarIv, groupInfo.avatar, 2131232843);
        if (!TextUtils.isEmpty(groupInfo.groupName)) {
            mGroupNameTv.setText(groupInfo.groupName);
        } else {
            mGroupNameTv.setText(groupInfo.gid);
        }
        mGroupNumberTv.setText(groupInfo.gid);
        mGroupMembersCountTv.setText(String.format(StringUtils.string(getActivity(), 2131821714),
                Long.toString(groupInfo.user_count)));
        setContent(mGroupThreshold, groupInfo.threshold);
        setContent(mGroupBriefIntroduction, groupInfo.intro);
        setContent(mGroupAnnouncement, groupInfo.notice);
        setContent(mGroupAutoReply, groupInfo.autoReply);
        mDndView.setOpen(groupInfo.isDND());
        mAllBanView.setOpen(groupInfo.isBanned());
    }

    /**
     * An empty or null value leaves whatever the item already shows unchanged.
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

    /**
     * The adapter is created once, over mShowUserInfoList, and afterwards only notified. The
     * all-ban switch is made visible for roles "0" and "1" but never hidden again here.
     */
    private void refreshGroupUserInfo(List<TbGroupUserInfo> userInfos) {
        initGroupUserInfo(userInfos);
        if (mAdapter == null) {
            mAdapter = new GroupSettingAdapter(getContext(), 2131493707, mShowUserInfoList,
                    mMyPin);
            mGridView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

        // This relies on mSelfEntity having been set before the call, as queryGroupUserInfoSuccess
        // does.
        if (hasOptionView()) {
            mAllBanView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the grid columns and the add entry from the role, then copies the leading rows. For
     * example, a role "1" user in a 9-member group sees 4 members across 4 columns plus the add
     * entry.
     */
    private void initGroupUserInfo(List<TbGroupUserInfo> userInfos) {
        mShowUserInfoList.clear();
        final int SHOW_MEMBERS_NUMBER = hasOptionView() ? SHOW_MEMBERS_NUMBER_OWNER_ADMINISTRATOR
                : SHOW_MEMBERS_NUMBER_NORMAL;
        if (SHOW_MEMBERS_NUMBER == SHOW_MEMBERS_NUMBER_NORMAL) {
            mGridView.setNumColumns(SHOW_MEMBERS_NUMBER_NORMAL);
            mMemberAddLl.setVisibility(View.GONE);
        } else {
            mGridView.setNumColumns(SHOW_MEMBERS_NUMBER_OWNER_ADMINISTRATOR);
            mMemberAddLl.setVisibility(View.VISIBLE);
        }
        if (userInfos.size() > SHOW_MEMBERS_NUMBER) {
            mShowUserInfoList.addAll(userInfos.subList(0, SHOW_MEMBERS_NUMBER));
        } else {
            mShowUserInfoList.addAll(userInfos);
        }
    }

    /**
     * A null result is ignored, so the previous group info and views stay as they were.
     */
    @Override
    public void queryGroupInfoSuccess(TbGroupInfo groupInfo) {
        if (groupInfo == null) {
            return;
        }
        mGroupInfo = groupInfo;
        refreshGroupInfo(groupInfo);
    }

    /**
     * An empty or null list is ignored. The self row is resolved before refreshGroupUserInfo
     * because the layout depends on hasOptionView.
     */
    @Override
    public void queryGroupUserInfoSuccess(List<TbGroupUserInfo> userInfos) {
        if (userInfos == null || userInfos.isEmpty()) {
            return;
        }
        mSelfEntity = findMySelfEntity(userInfos);
        getGroupUserPinList(userInfos);
        refreshGroupUserInfo(userInfos);
    }

    /**
     * Returns the first row whose pin matches by LogicUtils.comparePins, skipping rows without a
     * user entity. It returns null when none matches.
     */
    private TbGroupUserInfo findMySelfEntity(List<TbGroupUserInfo> userInfos) {
        for (TbGroupUserInfo userInfo : userInfos) {
            if (userInfo.userEntity == null) {
                continue;
            }
            if (LogicUtils.comparePins(mMyPin, userInfo.userEntity.getUserPin())) {
                return userInfo;
            }
        }
        return null;
    }

    /**
     * Rebuilds the pin list from scratch, skipping rows without a user entity, so the list always
     * mirrors the last full member load.
     */
    private void getGroupUserPinList(List<TbGroupUserInfo> userInfos) {
        mGroupUserPinList.clear();
        for (TbGroupUserInfo userInfo : userInfos) {
            if (userInfo.userEntity == null) {
                continue;
            }
            mGroupUserPinList.add(userInfo.userEntity.getUserPin());
        }
    }

    /**
     * Adds the invitees to the count, reloads the member preview from the database, and shows a
     * success toast.
     */
    private void dealGroupInviteMessage(down_get_group_invite message) {
        setGroupMemberCount(message.body.invitees, null);
        setGroupUserInfo();
        ToastUI.showSuccess(2131821769);
    }

    /**
     * Acts only when this account left this group, and then closes the screen. Other members
     * leaving do not change anything here.
     */
    private void dealGroupOutMessage(down_group_out message) {
        String userPin = message.from.pin;
        String gid = message.body.gid;

        if (LogicUtils.comparePins(userPin, mMyPin) && TextUtils.equals(mMyGroupId, gid)) {
            ToastUI.showSuccess(2131821240);
            getActivity().finish();
        }
    }

    /**
     * Requests fresh info for this group from the server. A later "group_get_result" packet
     * reloads it from the database.
     */
    private void dealGroupSetMessage(BaseMessage message) {
        ServiceManager.getInstance()
                .sendGetGroupInfoMessage(mMyPin, Arrays.asList(mMyGroupId), 3L);
    }

    private void dealGroupInfoMessage(down_get_group_info message) {
        mGroupSettingService.getGroupInfoFromDb();
    }

    /**
     * Acts only when the packet lists members. It reloads the preview and subtracts the removed
     * pins from the count.
     */
    private void dealGroupDeleteMessage(down_group_member_delete message) {
        if (message.body.mebmers != null) {
            setGroupUserInfo();
            setGroupMemberCount(null, message.body.mebmers);
        }
    }

    /**
     * Shows the server's failure text as a toast, except when there is no body or text, or the
     * type is "org_new" or "get_waiter_info".
     */
    private void dealFailureMessage(failure message) {
        if (null == message.body || null == message.body.msg) {
            return;
        }


        if (TextUtils.equals(message.body.type, "org_new")) {
            return;
        }

        if (TextUtils.equals(message.body.type, "get_waiter_info")){
            return;
        }

        ToastUI.showFailure(message.body.msg);
    }

    /**
     * Adds pins not yet present and removes pins that are present, then shows the list size. For
     * example, 10 pins plus invitees A (new) and B (already listed) gives 11.
     */
    public void setGroupMemberCount(List<member> increaseInfo, List<member> removedInfo) {
        if (increaseInfo != null) {
            for (member info : increaseInfo) {
                if (!containUser(info.pin)) {
                    mGroupUserPinList.add(info.pin);
                }
            }
        }
        if (removedInfo != null) {
            for (member info : removedInfo) {
                if (containUser(info.pin)) {
                    mGroupUserPinList.remove(info.pin);
                }
            }
        }

        mGroupMembersCountTv.setText(String.format(StringUtils.string(2131821714),
                Integer.toString(mGroupUserPinList.size())));
    }

    /**
     * A linear scan using comparePins. A null list counts as not found.
     */
    private boolean containUser(String pin) {
        boolean containInfo = false;

        if (mGroupUserPinList != null) {
            for (String userPin : mGroupUserPinList) {
                if (LogicUtils.comparePins(userPin, pin)) {
                    containInfo = true;
                }
            }
        }
        return containInfo;
    }

    /**
     * Role "0" is refused with a failure toast. A missing self row or role is only logged.
     * Otherwise a confirm dialog is shown if the activity is still alive.
     */
    private void showQuitDialog() {
        if (null == mSelfEntity || TextUtils.isEmpty(mSelfEntity.role)) {
            LogUtils.e("获取数据失败" + mMyPin);
            return;
        }

        if (TextUtils.equals("0", mSelfEntity.role)) {
            ToastUI.showFailure(2131821239);
            return;
        }

        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        DialogTools.showSimple(activity,
                getString(2131821727),
                null,
                dialog -> {
                    sendGroupOutMessage();
                    return true;
                });
    }

    /**
     * The online check runs again at confirm time, since the state may have changed while the
     * dialog was open.
     */
    private void sendGroupOutMessage() {
        if (!checkWaiterState()) {
            return;
        }
        ServiceManager.getInstance().sendGroupOut(mMyPin, mMyGroupId, groupType);
    }

    /**
     * Sends "1" to turn do-not-disturb on and "0" to turn it off. A response code of "0" means
     * success, while any other code or a missing body shows the failure toast.
     */
    private void setDisturb(boolean isDisturb) {
        SetGroupDisturbRequest mGroupDisturbRequest =
                new SetGroupDisturbRequest(mMyPin, mMyGroupId, isDisturb ? "1" : "0");
        mGroupDisturbRequest.setOnEventListener(response -> {
            GroupSetDisturb response1 = mGroupDisturbRequest.getGroupSetDisturb();
            if (response1 != null) {
                if (TextUtils.equals("0", response1.code)) {
                    ToastUI.showSuccess(2131824109);
                } else {
                    ToastUI.showFailure(2131821518);
                }
            } else {
                ToastUI.showFailure(2131821518);
            }
        });
        addAutoFinishTasker(mGroupDisturbRequest);
        mGroupDisturbRequest.execute();
    }

    /**
     * Acts as the gate for the ban, do-not-disturb and quit actions. It returns true only when a
     * waiter exists for this pin and its state is online.
     */
    private boolean checkWaiterState() {
        Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);
        // 客服处于离线状态，停止操作并提示。
        if (waiter == null || !waiter.getState().isOnline()) {
            ToastUI.showToast("当前客服不在线");
            return false;
        }
        return true;
    }

    /**
     * Confirming turns the switch on and sends ban type 1. Cancelling turns it back off and sends
     * type 3, so the switch ends up matching the request that was sent.
     */
    private void showBanDialog() {

        Activity activity = getActivity();
        if (null == activity || activity.isDestroyed()){
            return;
        }

        DialogTools.showSimpleCustom(activity,
                getString(2131821694),
                getString(2131821695),
                getString(2131821177),
                dialog -> {
                    mAllBanView.setOpen(true);
                    ServiceManager.getInstance().sendGroupBan(
                            mMyPin,
                            mMyGroupId,
                            null,
                            1);
                    return true;
                },
                getString(2131821031),
                dialog -> {
                    mAllBanView.setOpen(false);
                    ServiceManager.getInstance().sendGroupBan(
                            mMyPin,
                            mMyGroupId,
                            null,
                            3);
                    return true;
                }
        );
    }
}
