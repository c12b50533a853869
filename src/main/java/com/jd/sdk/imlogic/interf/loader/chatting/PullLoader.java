/*
 * Serves two commands for chat history: "pull" asks the server for a page of messages and answers
 * once the server reports the result, while "query-local-chat-history" reads only the local
 * message table. A pull sends a packet, stores the command under the packet id with putCommand and
 * arms delayed message 1 as a timeout. The received-result event cancels that timer. The completed
 * event reloads messages from the database and answers success. A failure packet or the timer
 * firing answers failure. Both paths fill user and quoted-reply info before answering and ask for
 * missing user cards with a follow-up command. A command whose entry is 2 gets no response on
 * either the success or the failure path.
 */
package com.jd.sdk.imlogic.interf.loader.chatting;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.core.Packet;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imcore.tcp.protocol.common.down.TcpDownFailure;
import com.jd.sdk.imcore.utils.StringUtils;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.loader.DataLoader;
import com.jd.sdk.imlogic.interf.loader.Document;
import com.jd.sdk.imlogic.interf.utils.MapParam;
import com.jd.sdk.imlogic.interf.utils.MapParamUtils;
import com.jd.sdk.imlogic.interf.utils.ResponseUtils;
import com.jd.sdk.imlogic.processor.IMessageReceiver;
import com.jd.sdk.imlogic.repository.bean.ChatHistoryBean;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.utils.AtHelper;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;
import com.jd.sdk.libbase.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 拉取消息加载类。
 * pull指令会与服务端发生交互 ，纯本地查询会使用query-local-chat-history。
 */
public class PullLoader extends DataLoader implements Document, IMessageReceiver {

    /**
     * 每次拉取数量
     */
    private int mChatListLimit = 20;

    public PullLoader(String myKey) {
        super(myKey);
    }

    /**
     * Unregisters from IMLogic so packet and event callbacks stop reaching this loader; it is the
     * counterpart of init.
     */
    @Override
    public void destroy() {
        IMLogic.getInstance().removeMessageReceiver(this);
    }

    @Override
    public boolean execute(Command command) {
        // Returns true only for the two commands handled here, so the caller knows the command was
        // taken; any other command returns false.
        if (command.equals("pull")) {
            pull(command);
            return true;
        } else if (command.equals("query-local-chat-history")) {
            getLocalHistory(command);
            return true;
        }
        return false;
    }

    @Override
    public void init() {
        // Registration is what routes onEventNotify and onPacketReceived here; without it a pull
        // sees neither result events nor failure packets, and only the timeout path is left.
        IMLogic.getInstance().addMessageReceiver(this);
    }

    @Override
    public void onEventNotify(ICoreContext ctx, String eventName, Bundle bundle) {
        // Events whose bundle does not pass the check against mPin are ignored, so another
        // account's pull results do not touch this loader's commands.
        if (!BundleUtils.checkBundleValid(mPin, bundle)) {
            return;
        }
        if (TextUtils.equals("notify_pull_result_received", eventName)) {
            // The result has arrived, so the timeout armed in pull for this packet id is
            // cancelled; the actual answer is sent later, on the completed event.
            String packetId = BundleUtils.getPacketId(bundle);
            removeDelayMessage(1, packetId);
        } else if (TextUtils.equals("notify_pull_result_completed", eventName)) {
            pullResultCompleted(bundle);
        }
    }

    @Override
    protected boolean onHandleMessage(@NonNull Message msg) {
        // The delayed message carries the packet id as its obj, which is used to look up the
        // command stored by pull.
        String packetId = (String) msg.obj;
        Command command = getCommand(packetId);
        // If no command is stored under this packet id, nothing is waiting and no failure is sent.
        if (command != null) {
            sendFailed(command, "pull超时");
        }
        return false;
    }

    @Override
    public void onPacketReceived(ICoreContext ctx, @NonNull BaseMessage message, Bundle bundle) {
        String type = message.type;
        // Only failure packets whose body type is pull concern this loader; other failures are
        // left to other receivers.
        if (TextUtils.equals("failure", type)) {
            TcpDownFailure.Body body = (TcpDownFailure.Body) message.body;
            if (body != null && TextUtils.equals(body.type, "pull")) {
                LogUtils2.error(TAG, "ERROR: pull failed , msgId: " + message.id);
                String packetId = message.id;
                // The timeout is cancelled before answering so the timer cannot fail the same
                // command a second time.
                removeDelayMessage(1, packetId);
                Command command = getCommand(packetId);
                if (command != null) {
                    sendFailed(command, body.msg);
                }
            }
        }
    }

    @Override
    public void onPacketSent(ICoreContext ctx, @NonNull BaseMessage message, Bundle bundle) {

    }

    @Override
    public boolean addStorage(Object o) {
        // Nothing is cached by this loader, so storage requests are declined.
        return false;
    }

    @Override
    public void removeStorage(Object o) {
    }

    /**
     * 获取本地消息
     * @param command
     */
    private void getLocalHistory(Command command) {
        // The database reads run on a worker thread; the response is sent from that thread too.
        runInWorkThread(() -> {
            String sessionKey = MapParamUtils.getValue(command, "sessionKey");
            // Without a session key nothing is loaded and no response is sent.
            if (TextUtils.isEmpty(sessionKey)) {
                return;
            }
            int limit = MapParamUtils.getValue(command, "limit", 0);
            // Negative limits are clamped to 0; for example, a limit of -5 becomes 0.
            limit = (limit < 0) ? 0 : limit;
            int strategy = MapParamUtils.getValue(command, "strategy", 0);
            List<TbChatMessage> chatMessageList;
            // strategy picks the start point: 1 starts at the unread messages, 2 at an anchor
            // message id, 3 at a given start message and 0 at the latest messages. Any other value
            // answers with an empty list.
            switch (strategy) {
                case 1:
                    chatMessageList = loadChatMsgByUnread(sessionKey, limit);
                    break;
                case 2:
                    String anchorMsgId = MapParamUtils.getValue(command, "anchorMsgId");
                    // This branch reads only anchorMsgId; the session key is not passed to the
                    // lookup.
                    chatMessageList = loadChatMsgByAnchorMsgId(anchorMsgId, limit);
                    break;
                case 3:
                    TbChatMessage startMessage = MapParamUtils.getValue(command, "startChatMessage");
                    chatMessageList = loadChatMsgFromDb(sessionKey, startMessage, limit);
                    break;
                case 0:
                    chatMessageList = loadChatMsgFromDb(sessionKey, null, limit);
                    break;
                default:
                    chatMessageList = new ArrayList<>();
                    break;
            }
            // 填充必要数据
            preNotifyUI(command, chatMessageList);
            // 发送本地历史消息
            sendLocalHistory(command, chatMessageList);
        });
    }

    /**
     * 向后台拉取聊天记录
     * 发出拉取包后，以packetId为key保存指令，并开启超时检查。
     * 收到拉取结果通知时取消超时检查；如未收到，通过超时机制判断失败。
     */
    private void pull(Command command) {
        runInWorkThread(() -> {
            if (command == null || command.param == null) return;
            Map<String, Object> param = (Map<String, Object>) command.param;
            // -1 stands for no start message id and is passed to the pull API as is.
            long startMid = -1;
            if (param.containsKey("startChatMessageForNet")) {
                TbChatMessage startMessage = (TbChatMessage) param.get("startChatMessageForNet");
                if (startMessage != null) {
                    startMid = startMessage.mid;
                }
            }
            // count defaults to 20 and queryType to 2 when missing; both values are cast straight
            // from the map, so callers must store them as Integer.
            int count = param.containsKey("count") ? (int) param.get("count") : 20;
            int queryType = param.containsKey("queryType") ? (int) param.get("queryType") : 2;
            String sessionKey = null;
            if (param.containsKey("gid")) {
                sessionKey = (String) param.get("gid");
            }
            Packet packet;
            // gid decides the kind of pull: a group key goes to the group API, otherwise userPin
            // and userApp name the peer for a single-chat pull.
            if (ChatUtils.isGroupChat(sessionKey)) {
                packet = IMLogic.getInstance().getChatApi().sendPullGroupChat(mPin, sessionKey, startMid, queryType, count);
            } else {
                String userPin = (String) param.get("userPin");
                String userApp = (String) param.get("userApp");
                packet = IMLogic.getInstance().getChatApi().sendPullSingleChat(mPin, userPin, userApp, startMid, queryType, count);
            }
            // With no packet or an empty packet id, nothing is stored and no timeout is armed, so
            // this command gets no response.
            if (packet != null && !TextUtils.isEmpty(packet.id)) {
                String packetId = packet.id;
                // 存入队列，当成功收到拉取包时，能获取到发起的指令
                putCommand(packetId, command);
                // 设置定时任务。时间到后会检测是否有结果，如没有，代表超时失败。
                sendDelayedMessage(1, packetId);
            }
        });
    }

    /**
     * 收到拉取结果通知
     * <br>先填充数据并请求用户资料。
     * <br>再发送成功响应。
     * entry为同步时不发送响应。
     * @param bundle
     */
    private void pullResultCompleted(Bundle bundle) {
        runInWorkThread(() -> {
            String packetId = BundleUtils.getPacketId(bundle);
            Command command = getCommand(packetId);
            // No command stored under this packet id means the result is not one this loader can
            // answer, so it is only logged.
            if (command == null) {
                LogUtils2.debug(TAG, ">>> Not Found Command .mPin:" + mPin + ",packetId:" + packetId);
                return;
            }
            Map<String, Object> param = (Map<String, Object>) command.param;
            // entry defaults to 1; the value 2 marks a sync pull, which ends here without a
            // response.
            int entry = param.containsKey("entry") ?
                    (int) param.get("entry") : 1;
            if (entry == 2) {
                LogUtils2.info(TAG, ">>> Pull Succeed. Entry is Sync . Do not send response , return .");
                return;
            }
            String sessionKey = null;
            if (param.containsKey("gid")) {
                sessionKey = (String) param.get("gid");
            }
            // When gid is missing or not a group key, the session key is assembled from userPin
            // and userApp instead.
            if (!ChatUtils.isGroupChat(sessionKey)) {
                String userPin = (String) param.get("userPin");
                String userApp = (String) param.get("userApp");
                sessionKey = AccountUtils.assembleUserKey(userPin, userApp);
            }
            TbChatMessage startChatMessage = null;
            // The local start point comes from startChatMessage, a separate key from
            // startChatMessageForNet, which pull uses for the server request.
            if (param.containsKey("startChatMessage")) {
                startChatMessage = (TbChatMessage) param.get("startChatMessage");
            }
            // Reads at most mChatListLimit rows, which is 20 unless that field is changed.
            List<TbChatMessage> chatMessageList = loadChatMsgFromDb(sessionKey, startChatMessage, mChatListLimit);
            // 填充必要数据
            preNotifyUI(command, chatMessageList);
            // 成功响应
            sendSucceed(command, chatMessageList);
        });
    }

    /**
     * 以消息ID为节点，前后拉取对应条数的数据
     */
    private List<TbChatMessage> loadChatMsgByAnchorMsgId(String anchorMsgId, int limit) {
        // Without the anchor row in the database, an empty list is returned and nothing else is
        // queried.
        TbChatMessage anchorMsg = ChatMessageDao.findByMsgId(mPin, anchorMsgId);
        if (anchorMsg == null) {
            LogUtils2.error(TAG, "ERROR: 获取聊天记录失败，锚点msg 不存在。auchor msg id ：" + anchorMsgId + ",mMyKey:" + mPin);
            return new ArrayList<>();
        }
        List<TbChatMessage> chatMsgList = ChatMessageDao.findAllAfterMessage(mPin, anchorMsg);
        if (ListUtils.isEmpty(chatMsgList)) {
            LogUtils2.error(TAG, "ERROR: 搜索获取聊天记录失败，搜出结果为空。anchor msg id ：" + anchorMsgId + ",myKey:" + mPin);
            return new ArrayList<>();
        }
        // When fewer than limit messages follow the anchor, older ones fill the gap. For example,
        // limit 20 with 12 later messages gives moreSize 8, and those 8 are appended at the end. A
        // longer list is not trimmed.
        if (chatMsgList.size() < limit) {
            int moreSize = limit - chatMsgList.size();
            LogUtils2.debug(TAG, "搜索获取聊天记录，搜出结果较少。补充搜索 moreSize：" + moreSize);
            List<TbChatMessage> beforeList = ChatMessageDao.findBeforeMessage(mPin, anchorMsg, moreSize);
            if (!ListUtils.isEmpty(beforeList)) {
                chatMsgList.addAll(beforeList);
            }
        }
        // Each message whose msgId equals the anchor's gets isAnchorMsg true and all others get
        // false, so the UI can find the anchor.
        for (TbChatMessage msg : chatMsgList) {
            msg.isAnchorMsg = (TextUtils.equals(msg.msgId, anchorMsg.msgId));
        }
        return chatMsgList;
    }

    /**
     * 以未读消息为起点加载聊天记录
     */
    private List<TbChatMessage> loadChatMsgByUnread(String sessionKey, int limit) {
        List<TbChatMessage> chatMsgList;
        List<TbChatMessage> unreadMsgList = ChatMessageDao.queryAllUnreadMessage(mPin, sessionKey);
        if (ListUtils.isEmpty(unreadMsgList)) {
            // 无未读消息，拉取最新消息
            chatMsgList = loadChatMsgFromDb(sessionKey, null, limit);
        } else {
            // The last element of the unread list is used as the anchor; the same top-up with
            // older messages as in loadChatMsgByAnchorMsgId follows.
            TbChatMessage anchorMessage = unreadMsgList.get(unreadMsgList.size() - 1);
            chatMsgList = ChatMessageDao.findAllAfterMessage(mPin, anchorMessage);
            if (chatMsgList.size() < limit) {
                int moreSize = limit - chatMsgList.size();
                LogUtils2.debug(TAG, "搜索获取聊天记录，搜出结果较少。补充搜索 moreSize：" + moreSize);
                List<TbChatMessage> beforeList = ChatMessageDao.findBeforeMessage(mPin, anchorMessage, moreSize);
                if (!ListUtils.isEmpty(beforeList)) {
                    chatMsgList.addAll(beforeList);
                }
            }
            // The user pin is taken from mPin and compared with each message's @ list.
            String userPin = AccountUtils.getUserPinFromKey(mPin);
            for (TbChatMessage msg : chatMsgList) {
                // Each message is marked as top unread or not, and checked for an unread @ of this
                // user.
                martTopUnread(msg, anchorMessage.msgId);
                markUnreadAtMe(userPin, msg);
            }
            // Runs after the loop because it reads the isUnreadAtMe flags that markUnreadAtMe has
            // just set.
            martTopUnreadAtMe(chatMsgList);
        }
        return chatMsgList;
    }

    /**
     * 从数据库加载消息
     *
     * @param sessionKey 会话key
     * @param limit 拉取数量
     * @param startChatMessage 起始地点
     */
    private List<TbChatMessage> loadChatMsgFromDb(String sessionKey, TbChatMessage startChatMessage, int limit) {
        // A null start message loads the latest messages, as strategy 0 and the no-unread case
        // rely on.
        return ChatMessageDao.loadHistory(mPin, sessionKey, startChatMessage, limit);
    }

    /**
     * 如果是未读消息，且是群聊、文本消息。判断是否有@自己
     */
    private void markUnreadAtMe(String userPin, TbChatMessage msg) {
        // Only group messages of type text with state 1 and a non-empty bAtUsers are checked;
        // every other message keeps its isUnreadAtMe as it is.
        if (!ChatUtils.isGroupChat(msg)) {
            return;
        }
        if (!TextUtils.equals(msg.bType, "text")) {
            return;
        }
        if (msg.state != 1) {
            return;
        }
        String atUsers = msg.bAtUsers;
        if (TextUtils.isEmpty(atUsers)) {
            return;
        }
        try {
            // bAtUsers is parsed as a JSON list of AtHelper.AtUser; a parse error is logged and
            // leaves isUnreadAtMe unchanged.
            List<AtHelper.AtUser> atUserList = GsonUtils.getInstance().fromStringType(atUsers, new TypeToken<List<AtHelper.AtUser>>() {
            }.getType());
            msg.isUnreadAtMe = AtHelper.isAtMe(userPin, atUserList);
            LogUtils2.debug(TAG, ">>> unread at me . msgId : " + msg.msgId + ", content: " + msg.bContent);
        } catch (Exception e) {
            LogUtils2.error(TAG, "e,", e);
        }
    }

    /**
     * 标记置顶未读消息：消息ID与给定ID相同者
     */
    private void martTopUnread(TbChatMessage msg, String lastMsgId) {
        // Assigns true or false, so a flag set by an earlier load is reset on messages that no
        // longer match.
        msg.isTopUnreadMsg = (TextUtils.equals(msg.msgId, lastMsgId));
    }

    /**
     * 预通知UI。填充用户信息、引用内容
     */
    private void preNotifyUI(Command command, List<TbChatMessage> chatMsgList) {
        // A null or empty list skips both the filling and the user-card request.
        if (ListUtils.isEmpty(chatMsgList)) return;
        for (TbChatMessage message : chatMsgList) {
            // 用户信息
            ChatUtils.fillUserInfo(message);
            // 引用信息
            ChatUtils.fillReplyInfo(message);
        }
        // Runs after filling, so only messages whose userInfo is still null are asked for.
        requestUserInfo(command, chatMsgList);
    }

    /**
     * 通过新指令，请求获取用户信息
     */
    private void requestUserInfo(Command command, List<TbChatMessage> chatMsgList) {
        Set<ContactUserBean> userList = new HashSet<>();
        for (TbChatMessage msg : chatMsgList) {
            // 用户信息为空，需要后续去拉取
            if (msg.userInfo == null) {
                // Senders missing either pin or app cannot be looked up and are skipped.
                if (StringUtils.hasEmpty(msg.fPin, msg.fApp)) {
                    continue;
                }
                ContactUserBean contactUser = new ContactUserBean();
                contactUser.setMyKey(msg.myKey);
                contactUser.setUserPin(msg.fPin);
                contactUser.setUserApp(msg.fApp);
                contactUser.setSessionKey(AccountUtils.assembleUserKey(msg.fPin, msg.fApp));
                userList.add(contactUser);
            }
        }
        // When every message already has user info, no follow-up command is sent.
        if (userList.isEmpty()) {
            return;
        }
        List<Map<String, String>> userParamList = new ArrayList<>();
        for (ContactUserBean contactUser : userList) {
            userParamList.add(MapParamUtils.create(
                    new MapParam<>("userPin", contactUser.getUserPin()),
                    new MapParam<>("userApp", contactUser.getUserApp())));
        }
        // Asks for the missing cards with inner-get-personal-card, entry 4, and the triggering
        // command passed as originalCommand.
        sendNewCommand(
                "inner-get-personal-card",
                MapParamUtils.create(
                        new MapParam<>("userList", userParamList),
                        new MapParam<>("entry", 4),
                        new MapParam<>("originalCommand", command)));
    }

    /**
     * 拉取失败。发送失败响应。
     */
    private void sendFailed(Command command, String msg) {
        // The failure response is posted to the main thread.
        runInMainThread(() -> {
            if (command == null) {
                return;
            }
            Map<String, Object> param = (Map<String, Object>) command.param;
            // entry defaults to 1; a sync pull (entry 2) gets no failure response, just as it gets
            // no success response.
            int entry = param.containsKey("entry") ? (int) param.get("entry") : 1;
            if (entry == 2) {
                LogUtils2.info(TAG, ">>> Pull Failed. Entry is Sync . Do not send response , return .");
                return;
            }
            send(Response.create(command, ResponseUtils.failed(msg)));
        });
    }

    /**
     * 发送本地消息
     */
    private void sendLocalHistory(Command command, List<TbChatMessage> chatMsgList) {
        // A null command is replaced by a new query-local-chat-history command, so a response is
        // still sent.
        if (command == null) {
            command = Command.create("query-local-chat-history");
        }
        // The data is always a list, and it is empty when nothing was loaded; it is still answered
        // as a success.
        ArrayList<Object> data = new ArrayList<>();
        if (!ListUtils.isEmpty(chatMsgList)) {
            data.addAll(chatMsgList);
        }
        send(command, ResponseUtils.succeed(data));
    }

    /**
     * 发送成功响应。
     */
    private void sendSucceed(Command command, List<TbChatMessage> chatMsgList) {
        // Posted to the main thread; a null command sends nothing.
        runInMainThread(() -> {
            if (command == null) {
                return;
            }
            // The messages are wrapped with the account key and a success flag in a
            // ChatHistoryBean.
            ChatHistoryBean chatHistoryBean = new ChatHistoryBean();
            chatHistoryBean.setMyKey(mPin);
            chatHistoryBean.setSucceed(true);
            chatHistoryBean.setTbChatMessages(chatMsgList);
            send(Response.create(command, ResponseUtils.succeed(chatHistoryBean)));
        });
    }

    /**
     * 标记最后一条应该展示的@消息
     * @param chatMsgList 消息列表。
     */
    public void martTopUnreadAtMe(List<TbChatMessage> chatMsgList) {
        // Among the messages flagged isUnreadAtMe, the one with the smallest timestamp is chosen,
        // and on a tie the first one seen is kept. For example, timestamps 300, 100, 100 choose
        // the second message.
        TbChatMessage anchorChatMsg = null;
        long anchorTime = -1;
        for (TbChatMessage msg : chatMsgList) {
            if (!msg.isUnreadAtMe) {
                continue;
            }
            long postTime = msg.timestamp;
            if (anchorChatMsg == null) {
                anchorChatMsg = msg;
                anchorTime = postTime;
                LogUtils2.debug(TAG, ">>> top unread at me . msgId : " + msg.msgId + ", content: " + msg.bContent + "，time:" + msg.timestamp);
            } else {
                // Equal or later timestamps are skipped, so the earliest one wins.
                if (anchorTime <= postTime) {
                    continue;
                }
                anchorTime = postTime;
                anchorChatMsg = msg;
                LogUtils2.debug(TAG, ">>> top unread at me . msgId : " + msg.msgId + ", content: " + msg.bContent + "，time:" + msg.timestamp);
            }
        }
        // Only the chosen message is set to true; when no message is an unread @, no flag is set.
        if (anchorChatMsg != null) {
            anchorChatMsg.isTopUnreadAtMe = true;
            LogUtils2.info(TAG, ">>> final top unread at me . msgId : " + anchorChatMsg.msgId + ", content: " + anchorChatMsg.bContent + "，time:" + anchorChatMsg.timestamp);
        }
    }


}
