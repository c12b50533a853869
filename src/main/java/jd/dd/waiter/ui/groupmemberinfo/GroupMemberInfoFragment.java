/*
 * Shows one group member's profile and lets the current user ban or remove that member. Arguments
 * carry the viewed member, the user's own group record and a group type. onViewCreated validates
 * them, fills name, account and avatar from local caches, and getParams sends a roster request.
 * Its reply, routed through onServiceReceivedPacket, fills the join and last-speak times, the ban
 * switch and the option panel. Clicks on the ban switch or the delete row send ban or delete
 * messages through ServiceManager, and a delete reply naming the viewed member closes the host
 * activity.
 */
package jd.dd.waiter.ui.groupmemberinfo;

import jd.dd.waiter.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.jmworkstation.view.SwitchView;
import com.jd.sdk.libbase.dialog.IMDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_group_rosters;
import jd.dd.network.tcp.protocol.down.down_group_member_delete;
import jd.dd.network.tcp.protocol.down.group_member;
import jd.dd.network.tcp.protocol.down.member;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.ui.base.BaseFragment;
import jd.dd.waiter.ui.base.BaseHelpInterface;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v3.dialog.DialogTools;
import jd.dd.waiter.v3.utils.ToastUI;

/**
 * Description: 群成员详情fragment
 */

public class GroupMemberInfoFragment extends BaseFragment implements View.OnClickListener, BaseHelpInterface {
    public static final String MY_INFO = "my_group_user_info";
    public static final String USER_INFO = "group_user_info";
    /**
     * 群成员详细信息
     */
    private group_member mGroupMember;
    /**
     * 群成员信息
     */
    public TbGroupUserInfo mMyGroupUserInfo;
    /**
     * 当前客服信息
     */
    public TbGroupUserInfo mMyInfo;
    private int groupType;
    /**
     * Created in onCreateView with this fragment as its BaseHelpInterface, and released in
     * onDestroy.
     */
    private BaseHelper mBaseHelper;
    private View mRootView;
    private ImageView mBackIv;
    private ImageView mGroupUserAvatarIv;
    private TextView mGroupUserNickTv;
    private TextView mGroupUserPinTv;
    private TextView mTimeJoinGroupTv;
    private TextView mTimeFinalChatTv;
    private View mOptionView;
    private SwitchView mBanView;
    private View mDeleteMemberView;

    /**
     * The argument keys must match the ones getParams reads; groupType is stored under the literal
     * group_type key.
     */
    public static GroupMemberInfoFragment newInstance(@NonNull TbGroupUserInfo groupUserInfo, @NonNull TbGroupUserInfo myInfo, int groupType) {
        Bundle args = new Bundle();
        args.putSerializable(USER_INFO, groupUserInfo);
        args.putSerializable(MY_INFO, myInfo);
        args.putInt("group_type", groupType);
        GroupMemberInfoFragment fragment = new GroupMemberInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_group_member_info, container, false);
        mBaseHelper = new BaseHelper(mHostActivity, this);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When arguments are missing or incomplete, the host is finished, the roster request is
        // not sent and no listeners are set. Every later method can therefore assume that mMyInfo
        // and mMyGroupUserInfo are non-null.
        if (!getParams()) {
            return;
        }
        initView();
        initListeners();
        // 显示用户的个人信息
        showPersonalInfo();
        // 对于群类型标记的不同，对删除按钮的显示做相应的调整
        adjustGroupDeleteMember();
    }


    /**
     * 初始化数据
     */
    private boolean getParams() {
        if (getArguments() == null) {
            mHostActivity.finish();
            return false;
        }
        mMyInfo = (TbGroupUserInfo) getArguments().getSerializable(MY_INFO);
        mMyGroupUserInfo = (TbGroupUserInfo) getArguments().getSerializable(USER_INFO);
        // Falls back to 0 when absent. adjustGroupDeleteMember has no case for 0, and
        // splitDeleteMembers treats it as the default branch.
        groupType = getArguments().getInt("group_type");
        if (!isParamValid()) {
            mHostActivity.finish();
            return false;
        }
        // 获取群详细信息 用于获取群成员的列表详细信息
        ServiceManager.getInstance().sendGetGroupMembersMessage(CommonUtil.getPinFromAppPin(mMyInfo.appPin), mMyInfo.gid);
        return true;
    }

    @Override
    public void onClick(View v) {
        if (mHostActivity == null) {
            return;
        }
        // The ids are tested with separate ifs, but a view has only one id, so at most one branch
        // runs per click.
        int viewId = v.getId();
        /* 返回键 */
        if (viewId == R.id.iv_back) {
            mHostActivity.finish();
        }
        if (viewId == R.id.switch_ban) {
            banMember();
        }
        if (viewId == R.id.ly_delete_member) {
            showDeleteMemberDialog();
        }
    }

    private boolean isParamValid() {
        if (mMyInfo == null) {
            return false;
        }
        return mMyGroupUserInfo != null;
    }

    /**
     * 初始化点击监听事件
     */
    private void initListeners() {
        mBackIv.setOnClickListener(this);
        mBanView.setOnClickListener(this);
        mDeleteMemberView.setOnClickListener(this);
    }

    /**
     * 初始化view
     */
    private void initView() {
        mBackIv = mRootView.findViewById(R.id.iv_back);
        mGroupUserAvatarIv = mRootView.findViewById(R.id.iv_user_portrait);
        mGroupUserNickTv = mRootView.findViewById(R.id.tv_nick);
        mGroupUserPinTv = mRootView.findViewById(R.id.tv_user_account);
        mTimeJoinGroupTv = mRootView.findViewById(R.id.tv_join_group_time);
        mTimeFinalChatTv = mRootView.findViewById(R.id.tv_final_chat_time);
        mOptionView = mRootView.findViewById(R.id.ly_option);
        mBanView = mRootView.findViewById(R.id.switch_ban);
        mDeleteMemberView = mRootView.findViewById(R.id.ly_delete_member);
    }

    private void sendDeleteMessage() {
        // The sender is the current user and the target comes from the viewed member via
        // splitDeleteMembers. Success is seen only when a group_member_delete packet comes back.
        final String myPin = CommonUtil.getPinFromAppPin(mMyInfo.appPin);
        final String gid = mMyInfo.gid;
        List<jd.dd.network.tcp.protocol.down.member> members = splitDeleteMembers(myPin);
        ServiceManager.getInstance().sendDeleteGroupMember(myPin, gid, members);
    }

    /**
     * Avatar sources are tried in order: the member's attached UserEntity, then the chat user
     * cache of the waiter logged in as myPin, and finally an empty URL, so that only the default
     * group drawable shows.
     */
    private void setAvatar(String myPin, final TbGroupUserInfo member) {
        if (mGroupUserAvatarIv == null){
            return;
        }
        final String pin = member.appPin;
        UserEntity entity = member.userEntity;
        if (entity != null) {
            String avatar = entity.getAvatar();
            ImageLoader.getInstance().displayCircleImage(mGroupUserAvatarIv, avatar, R.drawable.ic_group_default_chat);
            return;
        }
        Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
        if (waiter == null) {
            ImageLoader.getInstance().displayCircleImage(mGroupUserAvatarIv, "", R.drawable.ic_group_default_chat);
            return;
        }
        String avatar = waiter.getChatUserInfoCache(pin, true).getAvatar();
        ImageLoader.getInstance().displayCircleImage(mGroupUserAvatarIv, avatar, R.drawable.ic_group_default_chat);
    }

    private void showDeleteMemberDialog() {
        if (getActivity() == null) return;
        // The warning text shows the viewed member's pin without its app part, and only the
        // confirm callback sends the delete request.
        DialogTools.showSimple(getActivity(), getString(R.string.group_kick_off_member),
                String.format(getString(R.string.group_warn_delete_member), CommonUtil.getPinFromAppPin(mMyGroupUserInfo.appPin)),
                (IMDialog dialog) -> {
                    sendDeleteMessage();
                    return true;
                });
    }

    private void banMember() {
        // If the switch reads opened at click time, a confirmation dialog decides: confirming
        // forces it open and sends status 2, while cancelling forces it closed and sends nothing.
        // If it reads closed, status 4 is sent at once without confirmation.
        if (mBanView.isOpened()) {
            showBanDialog();
        } else {
            ban();
        }
    }

    private void ban() {
        List<jd.dd.network.tcp.protocol.down.member> memberList = new ArrayList<>();
        member mem = new member();
        mem.app = CommonUtil.getAppFromAppPin(mMyGroupUserInfo.appPin);
        mem.pin = CommonUtil.getPinFromAppPin(mMyGroupUserInfo.appPin);
        memberList.add(mem);
        // The status follows the switch at send time: opened gives 2 and closed gives 4. The list
        // holds only the viewed member, split into its app and pin.
        int status = mBanView.isOpened() ? 2 : 4;
        ServiceManager.getInstance().sendGroupBan(CommonUtil.getPinFromAppPin(mMyInfo.appPin), mMyGroupUserInfo.gid, memberList, status);
    }

    private void showBanDialog() {
        if (getActivity() == null) {
            return;
        }
        DialogTools.showSimpleCustom(getActivity(), getString(R.string.group_sure_cancel_ban_member_temp),
                getString(R.string.card_cart_cancel), getString(R.string.dialog_ok),
                (IMDialog dialog) -> {
                    mBanView.setOpened(true);
                    ban();
                    return true;
                }, getString(R.string.cancel), (IMDialog dialog) -> {
                    mBanView.setOpened(false);
                    return true;
                });
    }

    private void dealDeleteMemberPacket(BaseMessage packet){
        if (packet == null){
            return;
        }
        if (packet instanceof down_group_member_delete){
            // The viewed member's pin comes from the arguments, so no roster reply is needed first.
            String memberPin = CommonUtil.getPinFromAppPin(mMyGroupUserInfo.appPin);
            // An entry in the reply that matches the viewed member's pin via
            // LogicUtils.comparePins shows a success toast and finishes the activity. Replies
            // about other members are ignored.
            for (member mem : ((down_group_member_delete)packet).body.mebmers) {
                if (LogicUtils.comparePins(mem.pin, memberPin)) {
                    ToastUI.showSuccess(R.string.remove_member_success);
                    getActivity().finish();
                }
            }
        }
    }

    @Override
    public void onServiceReceivedPacket(BaseMessage packet) {
        super.onServiceReceivedPacket(packet);
        // Other packet types are ignored. The roster branch casts the packet to
        // down_get_group_rosters on the strength of its type string.
        switch (packet.type) {
            case "group_roster_get_result":
                updateViewByGroupInfo((down_get_group_rosters) packet);
                break;
            case "group_member_delete":
                dealDeleteMemberPacket(packet);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBaseHelper != null) {
            mBaseHelper.destroy();
        }
    }

    /**
     * 通过成员列表获取卡护昵称头像
     */
    private void showPersonalInfo() {
        // myPin belongs to the current user, while mebTcPin is the viewed member's full app-pin,
        // split here into its pin and app parts.
        String myPin = CommonUtil.getPinFromAppPin(mMyInfo.appPin);
        String gid = mMyInfo.gid;
        String mebTcPin = mMyGroupUserInfo.appPin;
        String mebPin = CommonUtil.getPinFromAppPin(mebTcPin);
        String app = CommonUtil.getAppFromAppPin(mebTcPin);

        setAvatar(myPin, mMyGroupUserInfo);

        String nick = LogicUtils.getGroupUserNameByCache(myPin, mMyGroupUserInfo);
        mGroupUserNickTv.setText(nick);
        // For EE center users, the account line prefers the DdAccount of a locally stored
        // UserEntity and otherwise shows the pin masked by maskPinWithoutSingleChar. Other apps
        // show the plain pin.
        final boolean isEECenterUser = LogicHelper.isEEUser(app);
        if (isEECenterUser) {
            UserEntity userEntity = UserService.queryByAppPin(mHostActivity, myPin, mebTcPin);
            String pinWithLabel = String.format(StringUtils.string(R.string.group_user_account),
                    LogicUtils.maskPinWithoutSingleChar(mebPin));
            if (userEntity != null) {
                pinWithLabel = String.format(StringUtils.string(R.string.group_user_account), userEntity.getDdAccount());
            }
            mGroupUserPinTv.setText(pinWithLabel);
        } else {
            String pinWithLabel = String.format(StringUtils.string(R.string.group_user_account), mebPin);
            mGroupUserPinTv.setText(pinWithLabel);
        }

    }

    /**
     * 如果权限允许，显示禁言状态选项
     */
    private void showOptionView() {
        // Roles are first compared as strings, then the viewed member's role is parsed as an
        // integer, so it must be a numeric string or parseInt throws. Example: own role 1 and
        // member role 3 give compareTo below 0, and 3 is above 1, so the panel shows. A member
        // role of 1 never shows it, and nothing here hides the panel again.
        if (mMyInfo.role.compareTo(mMyGroupUserInfo.role) < 0) {
            if (Integer.parseInt(mMyGroupUserInfo.role) > Integer.parseInt("1")) {
                mOptionView.setVisibility(View.VISIBLE);
            }
        }
        // 设置禁言状态
        mBanView.setOpened(TextUtils.equals("1", mGroupMember.banned) ? true : false);
    }

    /**
     * 更新群相关信息，更新界面
     */
    private void updateViewByGroupInfo(down_get_group_rosters packet) {
        if (packet.body == null) {
            return;
        }
        if (packet.body.items == null || packet.body.items.isEmpty()) {
            return;
        }
        // Holds the viewed member's pin, so the roster entry picked is that member's and not the
        // current user's.
        String myPin = CommonUtil.getPinFromAppPin(mMyGroupUserInfo.appPin);
        // A null match, like a missing or empty item list, leaves the screen as it was first
        // drawn.
        mGroupMember = MessageUtil.filterPinFromGroupMembersList(packet.body.items, myPin);
        if (mGroupMember == null) {
            return;
        }
        if (mGroupMember.joinTime != null) {
            Date data = new Date(mGroupMember.joinTime);
            // Formatted in the device's default time zone. A missing last-speak time shows a
            // placeholder string, while a missing join time leaves the field as laid out.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            mTimeJoinGroupTv.setText(sdf.format(data));
        }
        if (mGroupMember.lastSpeak != null) {
            Date data = new Date(mGroupMember.lastSpeak);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            mTimeFinalChatTv.setText(sdf.format(data));
        } else {
            mTimeFinalChatTv.setText(R.string.group_recent_none_chat);
        }
        // 如果权限允许，则可以显示禁言状态和踢人权限
        showOptionView();
    }

    /**
     * 对于群类型标记的不同，对删除按钮的显示做相应的调整, type=2, 3, 5不能删除群成员
     */
    private void adjustGroupDeleteMember() {
        // Type 1 shows the delete row, and types 2, 3 and 5 hide it. Any other value, including 0
        // from missing arguments or -1 from missing extras, keeps the layout's visibility.
        switch (groupType) {
            case 1:
                mDeleteMemberView.setVisibility(View.VISIBLE);
                break;
            case 2:
            case 3:
            case 5:
                mDeleteMemberView.setVisibility(View.GONE);
                break;
        }
    }

    private List<jd.dd.network.tcp.protocol.down.member> splitDeleteMembers(String myPin){
        member member = new member();
        member.pin = CommonUtil.getPinFromAppPin(mMyGroupUserInfo.appPin);
        // Types 2, 3 and 5 take the app from the member's own app-pin. Every other type uses the
        // target app that ConfigCenter returns for the current user.
        switch (groupType){
            case 2:
            case 3:
            case 5:
                member.app = CommonUtil.getAppFromAppPin(mMyGroupUserInfo.appPin);
                break;
            default:
                member.app = ConfigCenter.getTargetApp(myPin);
                break;
        }
        // Arrays.asList returns a fixed-size list holding this single member.
        return Arrays.asList(member);
    }
}
