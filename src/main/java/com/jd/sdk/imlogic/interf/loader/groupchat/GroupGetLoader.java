/*
 * Answers group-chat queries: group info by gid, the user's group session list, a group's QR code,
 * and its white-list types. Server requests record their packet id against the originating command
 * with putCommand. Server replies come back as onEventNotify events, where getCommand restores
 * that command, or a fresh one with the matching name, before a Response is sent. The
 * "loadStrategy" value is tested with OptUtils.hasOption: option 1 reads the cache or database,
 * and option 2 goes to the network. For sessions, the network path keeps the command in
 * mGetGroupsCommand and sends a group-labels request. A later groups-result event re-issues that
 * command as local-only and may request details for every gid.
 */
package com.jd.sdk.imlogic.interf.loader.groupchat;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.database.groupChat.GroupChatInfoDao;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatInfo;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.loader.DataLoader;
import com.jd.sdk.imlogic.interf.loader.Document;
import com.jd.sdk.imlogic.interf.utils.MapParam;
import com.jd.sdk.imlogic.interf.utils.MapParamUtils;
import com.jd.sdk.imlogic.interf.utils.ResponseUtils;
import com.jd.sdk.imlogic.processor.IMessageReceiver;
import com.jd.sdk.imlogic.repository.bean.MyGroupChatBean;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.down.TcpDownGetGroups;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.down.TcpDownGroupGetQRCode;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.imlogic.utils.OptUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;
import storage.MMKVManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GroupGetLoader extends DataLoader implements Document, IMessageReceiver {
    /**
     * This holds the most recent sessions command that asked for the network. A newer one
     * overwrites it, and it is never cleared, so every later groups-result event reuses it. It is
     * written on a work thread and read in onEventNotify.
     */
    private Command mGetGroupsCommand;

    public GroupGetLoader(String mPin) {
        super(mPin);
    }

    /**
     * 分发群聊QRCode
     *
     * @param b_data TcpDownGroupGetQRCode.QRCodeInfo
     */
    private void dispatchGroupQRCodeData(Bundle b_data) {
        // 数据内容
        TcpDownGroupGetQRCode.QRCodeInfo qrCodeInfo = (TcpDownGroupGetQRCode.QRCodeInfo) BundleUtils.getData(b_data);
        // A null payload sends no response.
        if (qrCodeInfo == null) {
            return;
        }
        // 判断是否有对应的队列
        String packetId = BundleUtils.getPacketId(b_data);
        Command command = getCommand(packetId);
        // A reply whose packet id has no stored command still goes out, under a new
        // "get-group-chat-qrcode" command.
        if (command == null) {
            command = Command.create("get-group-chat-qrcode");
        }

        // 创建结果对象
        Response response = Response.create(command, ResponseUtils.succeed(qrCodeInfo));
        send(response);
    }

    /**
     * 查询群聊详情
     *
     * @param groupIds 群聊列表
     * @param tag      命令标签
     */
    private void getGroupInfoInternal(List<String> groupIds, Object tag) {
        if (ListUtils.isEmpty(groupIds)) {
            return;
        }
        // This builds an inner request with type 3 and loadStrategy 2, meaning network only. It
        // carries the caller's tag through. execute handles "inner-get-group-chat-info" by
        // renaming it to "get-group-chat-info", so the replies look like ordinary group-info
        // responses.
        Serializable serializable = MapParamUtils.create(new MapParam("gidList", groupIds), new MapParam("type", Integer.valueOf(3)), new MapParam("loadStrategy", Integer.valueOf(2)));
        sendNewCommand("inner-get-group-chat-info", serializable, tag);
    }

    /**
     * 获取群白名单类型
     *
     * @param command Command
     */
    private void getGroupWhiteTypes(Command command) {
        runInWorkThread(() -> {
            // An empty gid is still sent to the server; there is no emptiness check here, unlike
            // in getQrCode.
            String gid = MapParamUtils.getValue(command, "gid", "");
            String packetId = IMLogic.getInstance().getGroupChatApi().sendGroupWhiteTypesGet(mPin, gid);
            putCommand(packetId, command);
        });
    }

    /**
     * 群白名单查询结果
     *
     * @param b_data 数据内容
     */
    private void getGroupWhiteTypesResult(Bundle b_data) {
        // 判断是否有对应的队列
        String packetId = BundleUtils.getPacketId(b_data);
        // This reply is not checked with checkBundleValid. Its payload is forwarded unchanged as
        // the success data.
        Command command = getCommand(packetId);
        if (command == null) {
            command = Command.create("get-group-white-types");
        }
        Response response = Response.create(command, ResponseUtils.succeed(BundleUtils.getData(b_data)));
        send(response);
    }

    /**
     * 获取群聊信息的二维码
     *
     * @param command Command
     */
    private void getQrCode(Command command) {
        runInWorkThread(() -> {
            String gid = MapParamUtils.getValue(command, "gid", "");
            // Without a gid nothing is sent and the caller gets no response.
            if (TextUtils.isEmpty(gid)) {
                return;
            }
            // "appCode" defaults to 2 when the command does not supply it.
            int appCode = MapParamUtils.getValue(command, "appCode", 2);

            String packetId = IMLogic.getInstance().getGroupChatApi().sendGetGroupQRCode(mPin, gid, appCode);
            putCommand(packetId, command);
        });
    }

    /**
     * 群聊信息获取结果
     *
     * @param bundleData 网络返回对应的数据
     */
    private void groupGetResult(Bundle bundleData) {
        // Null or empty server data still yields an empty-list response. A null command is
        // replaced inside sendResult.
        if (!BundleUtils.checkBundleValid(mPin, bundleData)) {
            return;
        }
        List<TbGroupChatInfo> list = (List<TbGroupChatInfo>) BundleUtils.getData(bundleData);
        ArrayList<TbGroupChatInfo> resList = new ArrayList<>();

        if (!ListUtils.isEmpty(list)) {
            resList.addAll(list);
        }
        Command command = getCommand(BundleUtils.getPacketId(bundleData));
        sendResult(command, resList);
    }

    /**
     * 群聊列表数据准备就绪 - 回调方法
     *
     * @param bundle bundle 数据
     */
    private void onGroupChatsDataReady(Bundle bundle) {
        // This does nothing unless querySessions earlier stored a command with the network option.
        if (mGetGroupsCommand == null) {
            return;
        }
        List<TcpDownGetGroups.GroupsBean> groupsBeanList = (List<TcpDownGetGroups.GroupsBean>) BundleUtils.getData(bundle);
        if (ListUtils.isEmpty(groupsBeanList)) {
            return;
        }

        // The stored command's loadStrategy is overwritten to 1 before it is re-sent. That way
        // querySessions answers only from the database, instead of calling startGetGroups again
        // and repeating the cycle. If param is not a Map, no local re-send happens.
        if (mGetGroupsCommand.param instanceof Map) {
            ((Map) mGetGroupsCommand.param).put("loadStrategy", 1);
            // 从本地获取数据
            sendNewCommand(mGetGroupsCommand);
        }

        // 判断是否需要请求网络信息
        boolean isNeedRequestGroupInfo = MapParamUtils.getValue(mGetGroupsCommand, "isNeedRequestGroupInfo", false);
        if (isNeedRequestGroupInfo) {
            List<String> gidList = TcpDownGetGroups.GroupsBean.getGidList(groupsBeanList);
            getGroupInfoInternal(gidList, mGetGroupsCommand.tag);
        }
    }

    /**
     * 获取群聊消息
     *
     * @param command Command
     */
    private void query(Command command) {
        // "gid" and "gidList" are merged without removing duplicates. For example, gid "a" plus
        // gidList ["a","b"] queries ["a","a","b"].
        List<String> groupIdList = new ArrayList<>();
        String gid = MapParamUtils.getValue(command, "gid", "");
        if (!TextUtils.isEmpty(gid)) {
            groupIdList.add(gid);
        }
        List<String> cacheGroupIdList = MapParamUtils.getValue(command, "gidList", new ArrayList<>());
        if (!ListUtils.isEmpty(cacheGroupIdList)) {
            groupIdList.addAll(cacheGroupIdList);
        }

        if (ListUtils.isEmpty(groupIdList)) {
            return;
        }
        // loadStrategy defaults to 1, which means local only. Each accepted option runs
        // independently, so one command can get both a local and a network answer.
        int loadStrategy = MapParamUtils.getValue(command, "loadStrategy", 1);
        if (OptUtils.hasOption(loadStrategy, 1)) {
            queryLocal(command, groupIdList);
        }
        if (OptUtils.hasOption(loadStrategy, 2)) {
            // "type" defaults to 3 and is passed through to the group-get request.
            int type = MapParamUtils.getValue(command, "type", 3);
            requestNet(command, groupIdList, type);
        }
    }

    /**
     * 获取本地群聊会话信息
     */
    private List<MyGroupChatBean> queryGroupChatSessionsLocal() {
        List<MyGroupChatBean> sessionList = new ArrayList<>();
        // All stored groups for this pin are read from the database. Each one is wrapped with mPin
        // as its key.
        List<TbGroupChatInfo> list = GroupChatInfoDao.findAll(mPin);
        if (ListUtils.isEmpty(list)) {
            return sessionList;
        }

        for (TbGroupChatInfo tbGroup : list) {
            MyGroupChatBean sessionBean = new MyGroupChatBean();
            sessionBean.setMyKey(mPin);
            sessionBean.setGroupChatInfo(tbGroup);
            sessionList.add(sessionBean);
        }
        return sessionList;
    }

    /**
     * 获取本地群聊信息
     *
     * @param command       Command
     * @param groupIdList   群聊ID
     */
    private void queryLocal(Command command, List<String> groupIdList) {
        // One response is sent carrying all cache hits. It can be empty if no requested gid is
        // cached.
        runInWorkThread(() -> {
            if (ListUtils.isEmpty(groupIdList)) {
                return;
            }

            ArrayList<TbGroupChatInfo> results = new ArrayList<>();
            for (String gid : groupIdList) {
                // 1，获取群聊缓存信息
                TbGroupChatInfo groupChatInfo = CacheManager.getInstance().getGroupChatInfo(mPin, gid, true);
                if (groupChatInfo != null) {
                    results.add(groupChatInfo);
                }
            }
            sendResult(command, results);
        });
    }

    /**
     * 查询群聊会话信息
     *
     * @param command Command
     */
    private void querySessions(Command command) {
        runInWorkThread(() -> {
            int loadStrategy = MapParamUtils.getValue(command, "loadStrategy", 1);
            if (OptUtils.hasOption(loadStrategy, 1)) {
                // The local session list is sent first. The network path then only triggers a
                // refresh, whose data comes back through onGroupChatsDataReady.
                sendGetGroupsResult(command, queryGroupChatSessionsLocal());
            }
            if (OptUtils.hasOption(loadStrategy, 2)) {
                mGetGroupsCommand = command;
                startGetGroups();
            }
        });
    }

    /**
     * 请求群聊信息
     *
     * @param command     Command
     * @param groupIdList 群聊ID列表
     * @param type        类型
     */
    private void requestGroupChatInfo(Command command, List<String> groupIdList, long type) {
        String packetId = IMLogic.getInstance().getGroupChatApi().sendGroupGet(mPin, groupIdList, type);
        putCommand(packetId, command);
    }

    /**
     * 请求网络数据
     * 每次请求最多10个gid，超过的数据进行拆分请求
     *
     * @param command     Command
     * @param groupIdList 群聊ID列表
     * @param type        类型
     */
    private void requestNet(Command command, List<String> groupIdList, long type) {
        if (ListUtils.isEmpty(groupIdList)) {
            return;
        }
        LogUtils2.verbose(TAG, "Send group get ，size:" + groupIdList.size() + ",type:" + type);
        // Gids are sent at most 10 per packet. For example, 23 ids go out as 10, 10 and 3. Each
        // packet is bound to the same command, so the caller receives one response per packet.
        List<String> temp = new ArrayList<>(10);
        // 切割群聊中10个部分一起发送
        for (String id : groupIdList) {
            temp.add(id);
            if (temp.size() >= 10) {
                requestGroupChatInfo(command, temp, type);
                temp.clear();
            }
        }
        // 将余下的部分发送出去
        if (temp.size() > 0) {
            requestGroupChatInfo(command, temp, type);
        }
    }

    /**
     * 发送群聊请求结果
     *
     * @param command     Command
     * @param sessionList 群会话结果列表
     */
    private void sendGetGroupsResult(Command command, List<MyGroupChatBean> sessionList) {
        // A null command falls back to "get-group-chat-sessions", so the list is still broadcast.
        if (command == null) {
            command = Command.create("get-group-chat-sessions");
        }
        ArrayList<MyGroupChatBean> results = new ArrayList<>();
        if (ListUtils.isNotEmpty(sessionList)) {
            results.addAll(sessionList);
        }
        Response response = Response.create(command, ResponseUtils.succeed(results));
        send(response);
    }

    /**
     * 发送请求结果
     *
     * @param command  Command
     * @param sessions 群聊信息列表
     */
    private void sendResult(Command command, ArrayList<TbGroupChatInfo> sessions) {
        // A null command comes from unmatched replies and from avatar updates. It is replaced with
        // "get-group-chat-info", so these appear as unsolicited group-info results.
        if (command == null) {
            command = Command.create("get-group-chat-info");
        }
        Response response = Response.create(command, ResponseUtils.succeed(sessions));
        send(response);
    }

    /**
     * 获取群聊列表
     */
    private void startGetGroups() {
        // The last known label version comes from this pin's MMKV data-version store, and is 0
        // when none was saved.
        long label_ver = MMKVManager.getInstance().getDataVersionMMKV(mPin).getLong("group_chat_label_ver", 0);
        IMLogic.getInstance().getGroupChatApi().sendGetGroupLabels(mPin, label_ver);
    }

    /**
     * 更新群头像的数据
     *
     * @param b_data 数据内容
     */
    private void updateGroupAvatar(Bundle b_data) {
        if (!BundleUtils.checkBundleValid(mPin, b_data)) {
            return;
        }
        TbGroupChatInfo groupChatInfo = (TbGroupChatInfo) BundleUtils.getData(b_data);
        if (groupChatInfo == null) {
            return;
        }

        // A changed avatar is pushed as a one-element group-info result with no originating
        // command.
        ArrayList<TbGroupChatInfo> list = new ArrayList<>(1);
        list.add(groupChatInfo);
        sendResult(null, list);
    }

    @Override
    public void destroy() {
        IMLogic.getInstance().removeMessageReceiver(this);
    }

    @Override
    public boolean addStorage(Object storage) {
        return false;
    }

    @Override
    public void removeStorage(Object stable) {

    }

    @Override
    public boolean execute(Command command) {
        // Public commands return true. The inner group-info command is renamed in place, queried,
        // and then reports false.
        if (command.equals("get-group-chat-info")) {
            query(command);
            return true;
        } else if (command.equals("get-group-chat-sessions")) {
            querySessions(command);
            return true;
        } else if (command.equals("get-group-chat-qrcode")) {
            getQrCode(command);
            return true;
        } else if (command.equals("inner-get-group-chat-info")) {
            command.command = "get-group-chat-info";
            query(command);
            return false;
        } else if (command.equals("get-group-white-types")) {
            getGroupWhiteTypes(command);
            return true;
        }
        return false;
    }

    @Override
    public void init() {
        IMLogic.getInstance().addMessageReceiver(this);
    }

    @Override
    public void onEventNotify(ICoreContext context, String event, Bundle b_data) {
        // Each server event goes to its handler. Unknown events, and both packet callbacks, are
        // ignored.
        if (TextUtils.equals(event, "notify_group_get_result")) {
            groupGetResult(b_data);
        } else if (TextUtils.equals(event, "notify_group_set_avatar_result")) {
            updateGroupAvatar(b_data);
        } else if (TextUtils.equals(event, "notify_get_group_qrcode")) {
            dispatchGroupQRCodeData(b_data);
        } else if (TextUtils.equals(event, "notify_get_groups_result")) {
            onGroupChatsDataReady(b_data);
        } else if (TextUtils.equals(event, "notify_group_white_types_get")) {
            getGroupWhiteTypesResult(b_data);
        }
    }

    @Override
    public void onPacketSent(ICoreContext coreContext, @NonNull BaseMessage maps, Bundle bundle) {

    }

    @Override
    public void onPacketReceived(ICoreContext coreContext, @NonNull BaseMessage baseMessage, Bundle bundle) {

    }
}
