/*
 * Handles five official-account commands for one account key: fetching the account list, fetching
 * an account's message list, marking an account's messages read, joining a group from a message,
 * and acknowledging receipt. execute routes each command by name. The network handlers answer from
 * HttpStringCallback callbacks, while readMessage runs its database call on a worker thread, and
 * each result is posted back on the main thread as a Response built by ResponseUtils. The
 * account-list sync is the stateful path: it reconciles the server list against stored
 * official-account rows and type-3 last-message rows inside one transaction, collecting one
 * ChatListBean per session key, then returns the visible beans and requests session status. init
 * must run before any network command, because it fetches the API every network path uses.
 */
package com.jd.sdk.imlogic.interf.loader.official;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.api.OfficialAcctApi;
import com.jd.sdk.imlogic.api.entites.OfficialResponse;
import com.jd.sdk.imlogic.database.DBPanel;
import com.jd.sdk.imlogic.database.lastMessages.LastMessageDao;
import com.jd.sdk.imlogic.database.lastMessages.TbLastMessage;
import com.jd.sdk.imlogic.database.official.OfficialAccountDao;
import com.jd.sdk.imlogic.database.official.TbOfficialAccount;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.loader.DataLoader;
import com.jd.sdk.imlogic.interf.loader.WaiterDoc;
import com.jd.sdk.imlogic.interf.utils.MapParam;
import com.jd.sdk.imlogic.interf.utils.MapParamUtils;
import com.jd.sdk.imlogic.interf.utils.ResponseUtils;
import com.jd.sdk.imlogic.repository.bean.ChatListBean;
import com.jd.sdk.imlogic.repository.bean.SessionsPojo;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.utils.OptUtils;
import com.jd.sdk.libbase.http.callback.HttpStringCallback;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;
import com.jd.sdk.libbase.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as a DataLoader that receives commands through execute and also implements WaiterDoc; it
 * holds no storage, since addStorage always returns false and removeStorage does nothing.
 */
public class OfficialAcctLoader extends DataLoader implements WaiterDoc {

    /**
     * Stays null until init runs; every network handler dereferences it, so a network command
     * executed before init throws NullPointerException.
     */
    private OfficialAcctApi mOfficialAcctApi;

    private final Random mRandom = new Random();

    public OfficialAcctLoader(@NonNull String myKey) {
        super(myKey);
    }

    @Override
    public void init() {
        // Looks up the implementation registered in the IMLogic singleton under the
        // OfficialAcctApi interface; the cast assumes the registered object implements that
        // interface.
        mOfficialAcctApi = (OfficialAcctApi) IMLogic.getInstance().getApiImpl(OfficialAcctApi.class);
    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean execute(final Command command) {
        // Matches the command against each known name in turn and returns true once one matches,
        // even if that handler then returns early on a missing parameter map, so the command
        // counts as consumed; any other command returns false so it can be handled elsewhere.
        if (command.equals("get-official-account-list")) {
            getAcctList(command);
            return true;
        }
        if (command.equals("get-official-account-content-list")) {
            getMessageList(command);
            return true;
        }
        if (command.equals("read-official-message")) {
            readMessage(command);
            return true;
        }
        if (command.equals("action-official-group-in")) {
            groupIn(command);
            return true;
        }
        if (command.equals("action-official-received")) {
            received(command);
            return true;
        }
        return false;
    }

    /**
     * Reads official-acct-code from the parameter map and marks that account's messages read
     * through the DAO on a worker thread, turning the DAO's boolean into success or a failure with
     * an empty message. A null command or parameter map returns without sending any response.
     */
    private void readMessage(Command command) {
        if (command == null || command.param == null) {
            return;
        }

        // The unchecked cast assumes the caller put a String-keyed map in param; any other type
        // throws ClassCastException here, before any work is scheduled.
        Map<String, Object> param = (Map<String, Object>) command.param;
        final String officialAcctCode = (String) param.get("official-acct-code");
        runInWorkThread(() -> {
            boolean result = OfficialAccountDao.readMessage(mPin, officialAcctCode);
            sendReadResult(command, result);
        });
    }

    /**
     * Asks the server to join the group named by group-id and message-id, then hands the returned
     * body to the core model's processReceivedPacket, where it is processed as an inbound packet
     * rather than applied here. A null command or parameter map returns without sending any
     * response.
     */
    private void groupIn(Command command) {
        if (command == null || command.param == null) {
            return;
        }

        Map<String, Object> param = (Map<String, Object>) command.param;
        final String groupId = (String) param.get("group-id");
        final String messageId = (String) param.get("message-id");
        mOfficialAcctApi.officialGroupIn(mPin, groupId, messageId, new HttpStringCallback() {
            @Override
            public void onFail(Exception e) {
                sendGroupInResult(command, false, e.toString());
            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A missing or non-numeric code throws JSONException, which the handler below
                    // reports as a parse failure; any code other than 200 fails with the server's
                    // message, or with an empty string when the message is absent.
                    int code = jsonObject.getInt("code");
                    if (code != 200) {
                        String message = jsonObject.optString("message");
                        sendGroupInResult(command, false, message);
                        return;
                    }
                    JSONObject body = jsonObject.optJSONObject("body");
                    if (body == null) {
                        sendGroupInResult(command, false, "body is null !");
                        return;
                    }

                    String type = body.optString("type");
                    if (TextUtils.equals(type, "group_in")) {
                        // 把加群包交给内部按收到的包处理
                        IMLogic.getInstance().getWorkBenchCenter().getCoreModel().processReceivedPacket(body.toString());
                        sendGroupInResult(command, true, null);
                    } else if (TextUtils.equals(type, "group_set")) {
                        JSONObject to = new JSONObject();
                        to.put("pin", AccountUtils.getUserPinFromKey(mPin));
                        to.put("app", AccountUtils.getUserAppIdFromKey(mPin));
                        body.put("to", to);
                        IMLogic.getInstance().getWorkBenchCenter().getCoreModel().processReceivedPacket(body.toString());
                        sendGroupInResult(command, true, null);
                    } else {
                        // Any other type fails without processing, including a missing type, which
                        // optString returns as an empty string.
                        sendGroupInResult(command, false, "unknown message type ");
                    }
                } catch (JSONException e) {
                    sendGroupInResult(command, false, "Json解析失败");
                } catch (Exception e) {
                    sendGroupInResult(command, false, e.toString());
                }
            }
        });
    }

    /**
     * Fetches one page of an account's messages. last-get-time must hold a boxed Long and
     * batch-count a boxed Integer, because the casts unbox them: a missing key throws
     * NullPointerException, and an Integer stored under last-get-time throws ClassCastException,
     * both before any request is sent.
     */
    private void getMessageList(Command command) {
        if (command == null || command.param == null) {
            return;
        }

        Map<String, Object> paramMap = (Map<String, Object>) command.param;
        final String officialAcctCode = (String) paramMap.get("official-acct-code");
        final long lastGetTime = (long) paramMap.get("last-get-time");
        final int batchCount = (int) paramMap.get("batch-count");

        mOfficialAcctApi.getOfficialAcctMessages(mPin, officialAcctCode, lastGetTime, batchCount, new HttpStringCallback() {
            @Override
            public void onFail(Exception e) {
                sendContentResult(command, false, e.toString(), null);
            }

            @Override
            public void onSuccess(String s) {
                Type type = new TypeToken<OfficialResponse<OfficialMessageListEntity>>() {
                }.getType();
                // The TypeToken gives Gson the full generic type, so body is parsed as an
                // OfficialMessageListEntity and not left as a raw map; a null parse result is
                // reported as a parse failure.
                OfficialResponse<OfficialMessageListEntity> response =
                        (OfficialResponse<OfficialMessageListEntity>) GsonUtils.getInstance().fromStringType(s, type);

                if (response == null) {
                    sendContentResult(command, false, "Json解析失败", null);
                    return;
                }

                if (!response.isSucceed()) {
                    sendContentResult(command, false, response.message, null);
                    return;
                }

                List<OfficialMessageEntity> items = null;
                if (response.body != null) {
                    items = response.body.getOfficialAccountMessageList();
                }

                // An empty or missing list still counts as success, but it sends a null payload
                // rather than an empty list, so callers must handle null.
                if (ListUtils.isEmpty(items)) {
                    LogUtils2.debug(TAG, ">>> 获取群公号信息size ： 0 ，myKey: " + mPin);
                    sendContentResult(command, true, "", null);
                    return;
                }

                // Copied into an ArrayList because sendContentResult declares that concrete type.
                sendContentResult(command, true, null, new ArrayList<>(items));
            }
        });
    }

    /**
     * Syncs the official-account sessions with the server; the request takes no parameters, so
     * only a null command is rejected.
     */
    private void getAcctList(Command command) {
        if (command == null) {
            return;
        }

        mOfficialAcctApi.getOfficialAccounts(mPin, new HttpStringCallback() {
            @Override
            public void onFail(Exception e) {
                sendAcctListResult(command, false, e.toString(), null);
            }

            @Override
            public void onSuccess(String s) {
                Type type = new TypeToken<OfficialResponse<OfficialAccountListEntity>>() {
                }.getType();
                OfficialResponse<OfficialAccountListEntity> response =
                        (OfficialResponse<OfficialAccountListEntity>) GsonUtils.getInstance().fromStringType(s, type);

                if (response == null) {
                    sendAcctListResult(command, false, "Json解析失败", null);
                    return;
                }

                if (!response.isSucceed()) {
                    sendAcctListResult(command, false, response.message, null);
                    return;
                }

                List<OfficialAccountEntity> items = null;
                if (response.body != null) {
                    items = response.body.getOfficialAccount();
                }

                // An empty server list makes every local type-3 session stale: all are deleted and
                // returned as beans marked deleted and visible. For example, local sessions A and
                // B with an empty server list give two beans, both deleted, and both are sent.
                // This path runs outside a transaction and sends no session-status request.
                if (ListUtils.isEmpty(items)) {
                    LogUtils2.debug(TAG, ">>> 获取群公号size ： 0 ，myKey: " + mPin);
                    Map<String, ChatListBean> beans = new HashMap<>();
                    dealInvalidOfficialSessions(items, beans);

                    List<ChatListBean> chatListBeans = convert2Sessions(beans);
                    sendAcctListResult(command, true, "", chatListBeans);
                    return;
                }

                LogUtils2.debug(TAG, ">>> 获取群公号size ： " + items.size() + " ，myKey: " + mPin);
                // saveAcctList returns null only when the transaction threw, and then nothing from
                // the rolled-back sync is reported.
                Map<String, ChatListBean> beans = saveAcctList(items);
                if (beans == null) {
                    sendAcctListResult(command, false, "save failed", null);
                    return;
                }

                List<ChatListBean> chatListBeans = convert2Sessions(beans);
                LogUtils2.debug(TAG, ">>> 群公号会话列表size ： " + chatListBeans.size() + " ，myKey: " + mPin);
                sendAcctListResult(command, true, "", chatListBeans);
                // Only a non-empty sync that saved successfully goes on to request session status.
                sendGetSessionStatus();
            }
        });
    }

    /**
     * Equal timestamps count as local, so the stored row is kept: local 1000 against server 1000
     * returns true, while local 999 against server 1000 returns false.
     */
    private boolean isLocalLast(TbLastMessage localChat, OfficialAccountEntity incomingChat) {
        return localChat.msgTimestamp >= incomingChat.getMsgTimestamp();
    }

    /**
     * On success the beans are wrapped in a SessionsPojo; a null or empty list leaves
     * pojo.sessions at whatever SessionsPojo sets by default instead of an empty list. On failure
     * only the message is sent.
     */
    private void sendAcctListResult(final Command command, final boolean success, final String message, final List<ChatListBean> items) {
        runInMainThread(() -> {
            HashMap<String, Object> response;
            if (success) {
                SessionsPojo pojo = new SessionsPojo();

                if (!ListUtils.isEmpty(items)) {
                    pojo.sessions = new ArrayList<>(items);
                }
                response = ResponseUtils.succeed(pojo);
            } else {
                response = ResponseUtils.failed(message);
            }
            send(Response.create(command, response));
        });
    }

    /**
     * Success carries the list as the payload, which is null for an empty page; failure carries
     * only the message.
     */
    private void sendContentResult(final Command command, final boolean success, final String message, final ArrayList<OfficialMessageEntity> items) {
        runInMainThread(() -> {
            HashMap<String, Object> response;
            if (success) {
                response = ResponseUtils.succeed(items);
            } else {
                response = ResponseUtils.failed(message);
            }
            send(Response.create(command, response));
        });
    }

    private ArrayList<OfficialMessageEntity> getMsgMock() {
        ArrayList<OfficialMessageEntity> mocks = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            OfficialMessageEntity item = new OfficialMessageEntity();
            item.setMessageId("id_" + i + mRandom.nextInt());
            item.setTitle("TITLE: " + i);
            item.setContent("CONTENT:" + i);
            item.setDetail("https://www.mall.example");
            item.setReleaseTime(System.currentTimeMillis());
            item.setReceiveCode(1);
            item.setGroupId("1000000");
            mocks.add(item);
        }
        return mocks;
    }

    @Override
    public boolean addStorage(Object storage) {
        return false;
    }

    @Override
    public void removeStorage(Object storage) {

    }

    private OfficialResponse<OfficialAccountListEntity> getAcctMockResponse() {
        OfficialResponse<OfficialAccountListEntity> response = new OfficialResponse<>();
        response.code = 200;
        response.body = new OfficialAccountListEntity();
        ArrayList<OfficialAccountEntity> mocks = getAcctMock();
        response.body.setOfficialAccount(mocks);
        return response;
    }

    private ArrayList<OfficialAccountEntity> getAcctMock() {
        ArrayList<OfficialAccountEntity> mocks = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            OfficialAccountEntity item = new OfficialAccountEntity();
            item.setOfficialAccountCode("code" + i);
            item.setOfficialAccountName("公号" + i);
            item.setNewMessageCount(3);
            item.setOfficialAccountIcon("https://www.baidu.com/img/PCtm_d9c8750bed0b3c7d089fa7d55720d6cf.png");

            OfficialMessageEntity last = new OfficialMessageEntity();
            last.setTitle("TITLE: " + i);
            last.setContent("CONTENT:" + i);
            if (i == 0) {
                last.setReleaseTime(100000);
            } else {
                last.setReleaseTime(System.currentTimeMillis());
            }
            item.setOfficialAccountMessage(last);
            mocks.add(item);
        }
        return mocks;
    }

    /**
     * All three passes run in one transaction, so a failure in any of them rolls back the whole
     * sync. The exception is logged and null is returned, and the cache is filled only after a
     * commit.
     */
    private Map<String, ChatListBean> saveAcctList(@NonNull List<OfficialAccountEntity> entities) {

        // The order is needed: the invalid pass deletes stale rows first, so the account and
        // session passes, which each reload from the database, see only live codes. All three
        // passes write into this one map, so one session key gathers its deletion, display and
        // last-message data in a single bean.
        Map<String, ChatListBean> beans = new HashMap<>();
        try {
            DBPanel.getInstance(mPin).beginTransaction();
            // 先处理无效数据，然后处理有效数据
            dealInvalidOfficialSessions(entities, beans); // 要优先处理被删除的数据
            dealOfficialAccounts(entities, beans);
            dealSessions(entities, beans);
            DBPanel.getInstance(mPin).setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils2.error(TAG, "e:", e);
            return null;
        } finally {
            DBPanel.getInstance(mPin).endTransaction();
        }
        // 缓存
        List<TbOfficialAccount> savedAccounts = OfficialAccountDao.findAll(mPin);
        if (!ListUtils.isEmpty(savedAccounts)) {
            for (TbOfficialAccount account : savedAccounts) {
                CacheManager.getInstance().putOfficialAccount(mPin, account);
            }
        }
        return beans;
    }

    /**
     * 删除线上已不存在的本地群公号会话
     */
    private void dealInvalidOfficialSessions(List<OfficialAccountEntity> entities, @NonNull Map<String, ChatListBean> beans) {
        // Loads the type-3 last-message rows, the same set dealSessions reconciles, before
        // checking the server list.
        List<TbLastMessage> localChats = LastMessageDao.findByType(mPin, 3);
        // With no server entries, every loaded local session is deleted without a comparison.
        if (ListUtils.isEmpty(entities)) {
            for (TbLastMessage lastMessage : localChats) {
                String code = lastMessage.sessionKey;
                LogUtils2.info(TAG, ">>> 删除本地公号会话，code：" + code);
                LastMessageDao.delete(mPin, code);
                OfficialAccountDao.delete(mPin, code);
                updateChatListBean(beans, code, true);
            }
            return;
        }

        if (ListUtils.isEmpty(localChats)) {
            return;
        }

        // 找出线上不存在的本地群公号
        for (TbLastMessage lastMessage : localChats) {
            String code = lastMessage.sessionKey;
            boolean isFound = false;

            for (OfficialAccountEntity entity : entities) {
                if (entity == null) {
                    continue;
                }
                if (AccountUtils.isSameUser(entity.getOfficialAccountCode(), code)) {
                    isFound = true;
                    break;
                }
            }

            // 线上不存在，就删除
            if (!isFound) {
                LogUtils2.info(TAG, ">>> 删除本地公号会话，code：" + code);
                // Removes both the last-message row and the account row for the code, and records
                // the bean as deleted but visible so convert2Sessions still returns it.
                LastMessageDao.delete(mPin, code);
                OfficialAccountDao.delete(mPin, code);
                updateChatListBean(beans, code, true);
            }
        }
    }

    /**
     * Visibility is forced on, because convert2Sessions drops invisible beans and a deleted entry
     * must still reach the caller.
     */
    private void updateChatListBean(Map<String, ChatListBean> beans, String sessionId, boolean deleted) {
        ChatListBean bean = getChatListBean(beans, sessionId);
        bean.setDeleted(deleted);
        bean.setOpt(OptUtils.setVisible(bean.getOpt(), true));
        beans.put(sessionId, bean);
    }

    /**
     * 处理本地的群公号信息
     */
    private void dealOfficialAccounts(@NonNull List<OfficialAccountEntity> entities, @NonNull Map<String, ChatListBean> beans) {
        // The stored accounts are read once before the loop, so two server entries with the same
        // code both miss this list and both go to save.
        List<TbOfficialAccount> localAccounts = OfficialAccountDao.findAll(mPin);
        for (OfficialAccountEntity entity : entities) {
            TbOfficialAccount target = null;
            String code = entity.getOfficialAccountCode();
            // 遍历本地，找出同一个公号
            if (!ListUtils.isEmpty(localAccounts)) {
                for (TbOfficialAccount account : localAccounts) {
                    if (AccountUtils.isSameUser(account.code, code)) {
                        // The value fill returns becomes the target, and if it is null the entry
                        // falls through to the save branch as a new row.
                        target = account.fill(mPin, entity);
                        break;
                    }
                }
            }

            // 本地没有，就新增！否则就更新
            if (target == null) {
                target = new TbOfficialAccount().fill(mPin, entity);
                OfficialAccountDao.save(mPin, target);
            } else {
                OfficialAccountDao.update(mPin, target);
            }

            // Copies the server's name, icon and unread count into the session's bean, creating
            // the bean if no earlier pass made one.
            updateChatListBean(beans, entity);
        }
    }

    /**
     * 处理会话
     */
    private void dealSessions(@NonNull List<OfficialAccountEntity> entities, @NonNull Map<String, ChatListBean> beans) {
        // Reloaded after the invalid pass, so deleted sessions no longer appear in this list.
        List<TbLastMessage> localChats = LastMessageDao.findByType(mPin, 3);
        for (OfficialAccountEntity entity : entities) {
            TbLastMessage target = null;
            String code = entity.getOfficialAccountCode();
            // 遍历本地，找出同一个公号的会话
            if (!ListUtils.isEmpty(localChats)) {
                for (TbLastMessage lastMessage : localChats) {
                    if (AccountUtils.isSameUser(lastMessage.sessionKey, code)) {
                        target = lastMessage;
                        break;
                    }
                }
            }

            // 本地没有初始化，有则判断是否需要更新
            if (target == null) {
                // A session not stored yet is built from the server entry, made visible and saved.
                target = new TbLastMessage().fillByOfficialAccount(mPin, entity);
                target.opt = OptUtils.setVisible(target.opt, true);
                LastMessageDao.save(mPin, target);
                updateChatListBean(beans, target);
            } else {
                // When the stored message is at least as new, its content is kept and only the
                // unread count follows the server, written only if it changed. For example, local
                // timestamp 2000 with unread 0 against server 1500 with count 4 sets unread to 4
                // and updates the row.
                if (isLocalLast(target, entity)) {
                    if (target.unreadCount != entity.getNewMessageCount()) {
                        target.unreadCount = entity.getNewMessageCount();
                        LastMessageDao.update(mPin, target);
                    }
                    // The bean is filled from the stored row even when nothing was written, so
                    // each server account still gets a bean.
                    updateChatListBean(beans, target);
                    continue;
                }

                // The server has a newer message, so the whole row is refilled from the entry and
                // made visible again before the update.
                target.fillByOfficialAccount(mPin, entity);
                target.opt = OptUtils.setVisible(target.opt, true);
                LastMessageDao.update(mPin, target);
                updateChatListBean(beans, target);
            }
        }
    }

    @NonNull
    private ChatListBean getChatListBean(Map<String, ChatListBean> beans, String sessionId) {
        ChatListBean bean = beans.get(sessionId);
        if (bean == null) {
            bean = new ChatListBean(mPin);
            bean.setSessionKey(sessionId);
            beans.put(sessionId, bean);
        }
        return bean;
    }

    private void updateChatListBean(Map<String, ChatListBean> beans, TbLastMessage lastChat) {
        // Uses the stored row's session key, so the bean lands under the same key as the account
        // pass's bean when the keys match.
        String sessionId = lastChat.sessionKey; // 转换成会话
        ChatListBean bean = getChatListBean(beans, sessionId);
        bean.fillByTbLastMessage(lastChat);
        beans.put(sessionId, bean);
    }

    private void updateChatListBean(Map<String, ChatListBean> beans, OfficialAccountEntity officialAccountEntity) {
        // Uses the account code as the session key, the same key the deletion pass reads from
        // lastMessage.sessionKey.
        String sessionId = officialAccountEntity.getOfficialAccountCode(); // 转换成会话
        ChatListBean bean = getChatListBean(beans, sessionId);
        bean.setShowName(officialAccountEntity.getOfficialAccountName());
        bean.setAvatar(officialAccountEntity.getOfficialAccountIcon());
        bean.setMsgUnreadCount(officialAccountEntity.getNewMessageCount());
        beans.put(sessionId, bean);
    }

    @NonNull
    private List<ChatListBean> convert2Sessions(Map<String, ChatListBean> beans) {
        List<ChatListBean> list = new ArrayList<>();
        if (ListUtils.isEmpty(beans)) {
            return list;
        }
        for (Map.Entry<String, ChatListBean> entry : beans.entrySet()) {
            if (entry == null) {
                continue;
            }
            ChatListBean bean = entry.getValue();
            if (bean == null) {
                continue;
            }
            // 处理有效数据
            if (!OptUtils.isVisible(bean.getOpt())) {
                continue;
            }
            list.add(bean);
        }
        return list;
    }

    /**
     * 请求会话状态
     */
    private void sendGetSessionStatus() {
        MapParam ver = new MapParam("ver", 0);
        MapParam flag = new MapParam("flag", 16);
        sendNewCommand("get-session-status", MapParamUtils.create(ver, flag));
    }

    /**
     * Failure carries an empty message, since the DAO reports only a boolean.
     */
    private void sendReadResult(final Command command, final boolean success) {
        runInMainThread(() -> {
            HashMap<String, Object> response;
            if (success) {
                response = ResponseUtils.succeed();
            } else {
                response = ResponseUtils.failed("");
            }
            send(Response.create(command, response));
        });
    }

    /**
     * Success carries an empty string as its payload.
     */
    private void sendGroupInResult(final Command command, final boolean success, final String msg) {
        runInMainThread(() -> {
            HashMap<String, Object> response;
            if (success) {
                response = ResponseUtils.succeed("");
            } else {
                response = ResponseUtils.failed(msg);
            }
            send(Response.create(command, response));
        });
    }

    /**
     * Acknowledges receipt of message-id. The server body is parsed as Void, so on success the
     * payload is an OfficialReceivedEntity built here that holds the same message id. A null
     * command or parameter map returns without sending any response.
     */
    private void received(Command command) {
        if (command == null || command.param == null) {
            return;
        }

        Map<String, Object> param = (Map<String, Object>) command.param;
        final String messageId = (String) param.get("message-id");
        mOfficialAcctApi.officialReceived(mPin, messageId, new HttpStringCallback() {
            @Override
            public void onFail(Exception e) {
                sendReceivedResult(command, false, e.toString(), null);
            }

            @Override
            public void onSuccess(String s) {
                Type type = new TypeToken<OfficialResponse<Void>>() {
                }.getType();
                OfficialResponse<Void> response =
                        (OfficialResponse<Void>) GsonUtils.getInstance().fromStringType(s, type);

                if (response == null) {
                    sendReceivedResult(command, false, "Json解析失败", null);
                    return;
                }

                if (!response.isSucceed()) {
                    sendReceivedResult(command, false, response.message, null);
                    return;
                }

                OfficialReceivedEntity entity = new OfficialReceivedEntity();
                entity.setMessageId(messageId);
                sendReceivedResult(command, true, null, entity);
            }
        });
    }

    /**
     * The num parameter is the received entity; it is sent as the payload only on success, and it
     * is null on every failure path.
     */
    private void sendReceivedResult(final Command command, final boolean success, final String message, final OfficialReceivedEntity num) {
        runInMainThread(() -> {
            HashMap<String, Object> response;
            if (success) {
                response = ResponseUtils.succeed(num);
            } else {
                response = ResponseUtils.failed(message);
            }
            send(Response.create(command, response));
        });
    }
}
