/*
 * Serves chat-list session commands against the locally stored last-message table of this loader's
 * account (mPin). execute maps each command name to a handler. Each handler runs its work on a
 * work thread, reads the session row through LastMessageDao, may change its opt flags or content,
 * and replies with send. Reading or updating a session also converts the row to a ChatListBean
 * and, through requestInfo, asks for the peer's contact card or the group's info when the cache
 * has none, so display data is fetched along with the session.
 */
package com.jd.sdk.imlogic.interf.loader.chatlist;

import android.text.TextUtils;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.database.groupChat.GroupChatInfoDao;
import com.jd.sdk.imlogic.database.lastMessages.LastMessageDao;
import com.jd.sdk.imlogic.database.lastMessages.TbLastMessage;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.loader.DataLoader;
import com.jd.sdk.imlogic.interf.loader.Document;
import com.jd.sdk.imlogic.interf.utils.MapParam;
import com.jd.sdk.imlogic.interf.utils.MapParamUtils;
import com.jd.sdk.imlogic.interf.utils.ResponseUtils;
import com.jd.sdk.imlogic.repository.bean.ChatListBean;
import com.jd.sdk.imlogic.repository.bean.DDTransferObject;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.imlogic.utils.OptUtils;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.Map;

public class SessionLoader extends DataLoader implements Document {

    public SessionLoader(String myKey) {
        super(myKey);
    }

    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean addStorage(Object param) {
        // This loader keeps no storage of its own, so registration always reports false.
        return false;
    }

    @Override
    public void removeStorage(Object param) {

    }

    @Override
    public boolean execute(final Command command) {
        // Dispatches on the command name; true means this loader handled the command, false is
        // returned for any name it does not know.
        if (command.equals("get-session-info")) {
            getSessionInfo(command);
            return true;
        }

        if (command.equals("del-session")) {
            delSession(command);
            return true;
        }

        if (command.equals("update-session")) {
            updateSession(command);
            return true;
        }

        if (command.equals("get-show-member-name-enable")) {
            queryShowMemberNameData(command);
            return true;
        }

        if (command.equals("set-show-member-name")) {
            setShowMemberName(command);
            return true;
        }
        return false;
    }

    private void getUserInfo(String myKey, String sessionKey) {
        boolean memory_get = false;
        // Passes false as the third cache argument; if contact info is already cached nothing is
        // sent, otherwise the peer pin and app id are split out of sessionKey and an internal
        // personal-card command is issued.
        if(CacheManager.getInstance().getContactInfo(myKey, sessionKey, memory_get) != null) {
            return;
        }

        String peerPin = AccountUtils.getUserPinFromKey(sessionKey);
        String peerAppId = AccountUtils.getUserAppIdFromKey(sessionKey);
        sendNewCommand(Command.create("inner-get-personal-card",
                MapParamUtils.create(
                        new MapParam("userPin", peerPin),
                        new MapParam("userApp", peerAppId),
                        new MapParam("entry", 3)
                )
        ));
    }

    private void getGroupInfo(String myKey, String sessionKey) {
        boolean memory_get = false;
        // The group id is the session key itself, unlike the single-chat path, which splits the
        // key into pin and app id.
        if(CacheManager.getInstance().getGroupChatInfo(myKey, sessionKey, memory_get) != null) {
            return;
        }

        sendNewCommand("inner-get-group-chat-info", MapParamUtils.create(
                new MapParam("gid", sessionKey),
                new MapParam("type", 3),
                new MapParam("loadStrategy", 2)
        ));
    }

    // 根据sessionKey获取基本信息
    private void getSessionInfo(final Command command) {
        // Replies only when a row exists: an empty sessionKey or a missing row returns with no
        // response at all, a row that fails conversion gets a failed response, and a converted
        // bean gets success after requestInfo has fired the info lookup.
        runInWorkThread(() -> {
            String thisSessionKey = MapParamUtils.getValue(command, "sessionKey", "");
            if (TextUtils.isEmpty(thisSessionKey)) {
              return;
            }

            TbLastMessage tb = LastMessageDao.findBySessionKey(mPin, thisSessionKey);

            Response response;
            if (tb == null) {

                LogUtils2.warn(TAG, ">>>> loadFromDB 未找到会话。sessionKey:" + thisSessionKey);

                return;
            } else {
                ChatListBean beanRet = ChatUtils.tbLastMsg2Bean(tb);
                if (beanRet == null) {

                    LogUtils2.error(TAG, ">>>> loadFromDB convert failed 。sessionKey:" + thisSessionKey);

                    response = Response.create(command, ResponseUtils.failed(""));
                } else {
                    response = Response.create(command, ResponseUtils.succeed(beanRet));
                    // 请求会话对应的用户或群信息
                    requestInfo(beanRet);
                }
            }
            send(response);
        });
    }

    private void requestInfo(ChatListBean bean) {
        String myKey = bean.getMyKey();
        String sessionKey = bean.getSessionKey();
        int conversationType = bean.getConversationType();
        // Chooses the lookup by conversation type; a type that is neither single nor group chat
        // triggers no request.
        if (ChatUtils.isSingleChat(conversationType)) {
            getUserInfo(myKey, sessionKey);
        } else if (ChatUtils.isGroupChat(conversationType)) {
            getGroupInfo(myKey, sessionKey);
        }
    }


    private void delSession(Command command) {
        // Soft delete: the row stays in the table with its visible bit cleared in opt, and the
        // updated row itself (not a bean) is returned; nothing is sent when no row matches.
        runInWorkThread(() -> {
            String sessionKey = MapParamUtils.getValue(command, "sessionKey", "");
            TbLastMessage msg = LastMessageDao.findBySessionKey(mPin, sessionKey);
            if (msg == null) {
                return;
            }

            msg.opt = OptUtils.setVisible(msg.opt, false);
            LastMessageDao.updateWithTransaction(mPin, msg);

            send(Response.create(command, ResponseUtils.succeed(msg)));
        });
    }

    // 添加或更新一侧的会话
    private void updateSession(final Command command) {
        runInWorkThread(() -> {
            String sessionKey = (String) MapParamUtils.getValue(command, "sessionKey");
            if (TextUtils.isEmpty(sessionKey)) {
                return;
            }
            TbChatMessage message = (TbChatMessage) MapParamUtils.getValue(command, "chat_message");
            if (message == null) {
                return;
            }

            TbLastMessage msg = LastMessageDao.findBySessionKey(mPin, sessionKey);
            // saveOrUpdate records whether the row is new, so it is inserted rather than updated
            // below.
            boolean saveOrUpdate = false;
            if (msg == null) {
                // A missing row is created for single chats, or for group chats only when the
                // group already exists locally; a group message for an unknown group is dropped
                // with no response.
                if (!ChatUtils.isGroupChat(message) || GroupChatInfoDao.exist(mPin, sessionKey)) {
                    msg = new TbLastMessage();
                msg.sessionKey = sessionKey;
                msg.myKey = mPin;
                    saveOrUpdate = true;
                }else {
                    return;
                }
            }

            // Sets visible even for an existing row, so a session hidden by del-session shows
            // again on a new message; sortTimestamp takes the message time so the list orders by
            // it.
            msg.opt = OptUtils.setVisible(msg.opt, true);
            msg.fillByTbChatMessage(message);
            msg.sortTimestamp = message.timestamp;

            if (saveOrUpdate) {
                LastMessageDao.saveWithTransaction(mPin, msg);
            } else {
                LastMessageDao.updateWithTransaction(mPin, msg);
            }

            ChatListBean beanRet = ChatUtils.tbLastMsg2Bean(msg);
            if (beanRet == null) {
                send(Response.create(command, ResponseUtils.failed("")));
                return;
            }
            // The info lookup is started before the success reply is sent.
            requestInfo(beanRet);
            send(Response.create(command, ResponseUtils.succeed(beanRet)));
        });
    }


    // 获取是否显示群成员名字功能
    private void queryShowMemberNameData(Command command) {
        // No response for an empty key or a missing row; otherwise the reply holds only the
        // boolean decoded from opt.
        runInWorkThread(() -> {
            String sessionKey = MapParamUtils.getValue(command, "sessionKey", "");
            if (TextUtils.isEmpty(sessionKey)) {
              return;
            }

            TbLastMessage msg = LastMessageDao.findBySessionKey(mPin, sessionKey);

            if (msg == null) {
                return;
            }

            boolean isShowMemberName = OptUtils.isShowMemberName(msg.opt);

            send(Response.create(command, ResponseUtils.succeed(isShowMemberName)));
        });

    }

    private void setShowMemberName(Command command) {
        // Checked on the caller thread before scheduling; command.param must be a Map holding
        // sessionKey and showMemberName.
        if (command == null || command.param == null) {
            return;
        }

        runInWorkThread(() -> {
            Map param = (Map) command.param;
            String sessionKey = (String) param.get("sessionKey");
            Boolean showMemberName = (Boolean) param.get("showMemberName");

            // The outcome travels inside the DTO; a missing row leaves opt untouched and marks the
            // DTO failed.
            DDTransferObject ret = new DDTransferObject();

            TbLastMessage msg = LastMessageDao.findBySessionKey(mPin, sessionKey);
            if (msg != null) {
                msg.opt = OptUtils.setShowMemberName(msg.opt, showMemberName);
                LastMessageDao.updateWithTransaction(mPin, msg);
                ret.setSucceed();
            } else {
                ret.setFailed();
            }
            setDTOValue(command, ret);
        });
    }

    private void setDTOValue(Command command, DDTransferObject ret) {
        // Replies from the main thread and wraps the DTO in a succeed response in both cases, so
        // callers read the real result from the DTO itself.
        runInMainThread(() -> {
            send(Response.create(command, ResponseUtils.succeed(ret)));
        });
    }

}
