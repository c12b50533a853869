/*
 * Implements the contacts API over HTTP rather than over the chat connection. Each supported call
 * fills a parameter map, wraps it with obtainJnosParams under a method name, posts it through the
 * shared HttpRequestProxy, and parses the reply with fromJson into an entity class. A null entity,
 * or one with fail set, is pushed into the same callback's onFail; a good one goes to
 * JnosContactsHelper, which sends the event notification. Calls that return a Packet or a string
 * create a message id before posting and pass that id to the helper, so the notification can be
 * matched to the call. Black list and block calls are handed to ContactsApiImpl.
 */
package com.jd.sdk.imlogic.api;

import android.text.TextUtils;

import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.core.Packet;
import com.jd.sdk.imcore.tcp.protocol.MessageFactory;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.api.entities.JnosFriendList;
import com.jd.sdk.imlogic.api.entities.JnosResponse;
import com.jd.sdk.imlogic.api.entities.JnosSearchResult;
import com.jd.sdk.imlogic.api.entities.JnosUserCards;
import com.jd.sdk.imlogic.api.entities.JonsUserCard;
import com.jd.sdk.imlogic.database.contacts.ContactLabelDao;
import com.jd.sdk.imlogic.database.contacts.TbContactLabel;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpGetCard;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpGetEnterpriseCard;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpGetRosters;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpOrgNew;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpReadRosterApply;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpSetUserInfo;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpStatus;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpStatusSub;
import com.jd.sdk.libbase.http.callback.HttpStringCallback;
import com.jd.sdk.libbase.http.proxy.HttpRequestProxy;
import com.jd.sdk.libbase.http.request.HttpRequestParam;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.GsonUtils;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联系人接口
 */
public class JnosContactsApiImpl extends JnosApi implements ContactsApi {

    /**
     * Shared by every callback below; it is built from the same core context, so its account and
     * service managers belong to this API's context.
     */
    private final JnosContactsHelper mHelper;

    public JnosContactsApiImpl(ICoreContext coreContext) {
        super(coreContext);
        mHelper = new JnosContactsHelper(coreContext);
    }

    /**
     * JOS没有分组的概念， 但是为了兼容旧的通知 ，默认放在有一个标签里面。
     * 这个标签是客户端自己创建的。
     */
    private void createFriendLabelIfNeeded(String myKey) {
        // Looks the label up by account key and FRIEND_LABEL_ID; if it already exists nothing is
        // written, so repeated calls store it only once.
        TbContactLabel label = ContactLabelDao.queryContactLabel(myKey, JnosContactsHelper.FRIEND_LABEL_ID);
        if (label != null) {
            return;
        }
        label = new TbContactLabel();
        label.myKey = myKey;
        label.labelKind = 0;
        // FRIEND_LABEL_ID is the string "100", so the stored id is 100L; a non-numeric constant
        // would throw NumberFormatException here.
        label.labelId = Long.valueOf(JnosContactsHelper.FRIEND_LABEL_ID);
        label.labelName = "";
        ContactLabelDao.saveLabel(myKey, label);
    }

    @Override
    public boolean sendGetLabels(String myKey) {
        // Runs before the request is posted, so the label is already stored whenever the friend
        // list reply is handled.
        createFriendLabelIfNeeded(myKey);

        LogUtils2.info(TAG, "sendGetLabels " + myKey);
        Map<String, Object> params = new HashMap<>();
        // The parameter map stays empty; only myKey and the method name go into obtainJnosParams.
        HttpRequestParam param = obtainJnosParams(myKey, "jnos.account.friend.list", params);
        HttpRequestProxy.getInstance().requestPost(param, new HttpStringCallback() {
            @Override
            public void onFail(Exception e) {
                LogUtils2.error(TAG, e.toString());
            }

            @Override
            public void onSuccess(String data) {
                // fromJson gives null on an empty body, which is treated as a failure reply.
                JnosFriendList entity = fromJson(data, JnosFriendList.class);
                if (entity == null || entity.fail) {
                    // Calling onFail here reuses the failure path: a null entity reports "empty
                    // response", otherwise the server's msg is reported; in this callback that
                    // path only logs.
                    onFail(new Exception(entity == null ? "empty response" : entity.msg));
                    return;
                }

                mHelper.sendGetFriends(myKey, entity);
            }
        });
        // false is returned as soon as the request is posted; the friend list arrives only through
        // the notify_get_rosters event the helper sends.
        return false;
    }

    @Override
    public boolean sendGetRosters(String myKey, TcpUpGetRosters.Body body) {
        return false;
    }

    @Override
    public boolean sendOrgNew(String myKey, String sessionName) {
        return false;
    }

    @Override
    public void sendOrgNewHttp(String myKey, String sessionName, long sessionId, HttpStringCallback callback) {
        // The organization is the color gateway's, asked as the chat connection's API asks it.
        try {
            // The packet is built only for its JSON, which becomes the request body. Any exception
            // while building or posting is logged, and the callback is then never called.
            TcpUpOrgNew data = new TcpUpOrgNew(createMsgId(), aid(myKey), fromPin(myKey),
                    fromApp(myKey), sessionName, "ById", "ByIdAsc", sessionId);
            HttpRequestParam params = obtainBaseHttpParamsBody(myKey, "ptype_org_with_update_time", data.toJson());
            HttpRequestProxy.getInstance().requestPost(params, callback);
        } catch (Exception e) {
            LogUtils2.error(TAG, e);
        }
    }

    /**
     * Not part of the contacts interface. departmentId is sent as a string, so 42 becomes "42",
     * and the callback receives the raw reply unparsed.
     */
    public void getDepartments(String myKey, long departmentId, HttpStringCallback callback) {
        LogUtils2.info(TAG, "sendOrgNew " + myKey);
        Map<String, Object> params = new HashMap<>();
        params.put("departmentId", String.valueOf(departmentId));

        HttpRequestParam param = obtainJnosParams(myKey, "jnos.console.terminal.depAndUser", params);
        HttpRequestProxy.getInstance().requestPost(param, callback);
    }

    @Override
    public boolean sendSetLabel(String myKey, String sessionName, String list) {
        return false;
    }

    @Override
    public boolean sendRemoveRosterLabel(String myKey, String labelId) {
        return false;
    }

    @Override
    public Packet sendRemoveRoster(String myKey, String labels, String pin, String app) {
        LogUtils2.info(TAG, "sendRemoveRoster " + myKey + ",uid:" + pin);

        Map<String, Object> params = new HashMap<>();
        // Only the pin is sent, as friendUid; labels and app are not sent, and app is used only in
        // the success notification.
        params.put("friendUid", pin);
        HttpRequestParam param = obtainJnosParams(myKey, "jnos.account.friend.delete", params);
        // The packet exists to carry an id. It is created before posting, so the id returned below
        // is the same one that either callback gives the helper.
        Packet packet = new Packet();
        packet.id = MessageFactory.createMsgId();
        HttpRequestProxy.getInstance().requestPost(param, new HttpStringCallback() {

            @Override
            public void onFail(Exception e) {
                LogUtils2.error(TAG, e.toString());
                // Failures send notify_remove_roster_failed with the same packet id; for a fail
                // reply the message is the server's msg.
                mHelper.sendRemoveFriendError(myKey, packet.id, e.getMessage());
            }

            @Override
            public void onSuccess(String data) {
                JnosResponse entity = fromJson(data, JnosResponse.class);
                // 如果返回失败信息，统一走错误回调
                if (entity == null || entity.fail) {
                    onFail(new Exception(entity == null ? "empty response" : entity.msg));
                    return;
                }
                mHelper.sendRemoveFriend(myKey, packet.id, pin, app);
            }
        });

        return packet;
    }

    @Override
    public Packet applyRoster(String myKey, String strPin, String strApp, String strPinName, String strPuid) {
        return null;
    }

    @Override
    public Packet sendSetRoster(String myKey, String labelId, String pin, String app) {
        LogUtils2.info(TAG, "sendSetRoster " + myKey + ",uid:" + pin);
        Map<String, Object> params = new HashMap<>();
        // labelId is not sent; on success the helper files the new friend under FRIEND_LABEL_ID
        // instead.
        params.put("friendUid", pin);
        HttpRequestParam param = obtainJnosParams(myKey, "jnos.account.friend.add", params);
        Packet packet = new Packet();
        packet.id = MessageFactory.createMsgId();
        HttpRequestProxy.getInstance().requestPost(param, new HttpStringCallback() {

            @Override
            public void onFail(Exception e) {
                // Failures, including a fail reply, are only logged; no event is sent for them.
                LogUtils2.error(TAG, e.toString());

            }

            @Override
            public void onSuccess(String data) {
                JnosResponse entity = fromJson(data, JnosResponse.class);
                // 如果返回失败信息，统一走错误回调
                if (entity == null || entity.fail) {
                    onFail(new Exception(entity == null ? "empty response" : entity.msg));
                    return;
                }
                // The notification carries packet.id, the same id returned to the caller below.
                mHelper.sendAddFriend(myKey, pin, app, packet.id);
            }
        });

        return packet;
    }

    @Override
    public Packet sendModifyRemark(String myKey, String pin, String app, String remark) {
        LogUtils2.info(TAG, "sendModifyRemark " + myKey + ",uid:" + pin);
        Map<String, Object> params = new HashMap<>();
        params.put("friendUid", pin);
        // The remark is sent as given, and the same value becomes the note in the success
        // notification.
        params.put("remark", remark);
        HttpRequestParam param = obtainJnosParams(myKey, "jnos.account.friend.remark.update", params);
        Packet packet = new Packet();
        packet.id = MessageFactory.createMsgId();
        HttpRequestProxy.getInstance().requestPost(param, new HttpStringCallback() {

            @Override
            public void onFail(Exception e) {
                // As with adding a friend, failures here are only logged.
                LogUtils2.error(TAG, e.toString());
            }

            @Override
            public void onSuccess(String data) {
                JnosResponse entity = fromJson(data, JnosResponse.class);
                // 如果返回失败信息，统一走错误回调
                if (entity == null || entity.fail) {
                    onFail(new Exception(entity == null ? "empty response" : entity.msg));
                    return;
                }
                mHelper.sendModifyRemark(myKey, pin, app, remark, packet.id);
            }
        });
        return packet;
    }

    @Override
    public String sendSetUserInfo(String myKey, TcpUpSetUserInfo.Body body) {
        return null;
    }

    /**
     * A new ContactsApiImpl is built on the work bench center's core context at each call, and its
     * result is returned as is.
     */
    @Override
    public boolean sendGetBlackList(String myKey, String labelId, int status) {
        // The kept black list is read on the chat connection, as the chat connection's API reads it.
        return new ContactsApiImpl(IMLogic.getInstance().getWorkBenchCenter()).sendGetBlackList(myKey, labelId, status);
    }

    /**
     * This also builds a fresh ContactsApiImpl for each call; the caller's callback is passed
     * through untouched.
     */
    @Override
    public void submitBlackHttp(String myKey, String type, String pin, String remark, boolean isAdd, HttpStringCallback callback) {
        // A block is a risk report on the color gateway, which the chat connection's API sends.
        new ContactsApiImpl(IMLogic.getInstance().getWorkBenchCenter()).submitBlackHttp(myKey, type, pin, remark, isAdd, callback);
    }

    @Override
    public String sendGetCard(String myKey, String pin, String app) {
        return null;
    }

    @Override
    public String sendGetCard(String myKey, ArrayList<TcpUpGetCard.Body> user) {
        return null;
    }


    @Override
    public String sendGetEnterpriseCard(String myKey, ArrayList<TcpUpGetEnterpriseCard.Body> bodyList) {
        LogUtils2.info(TAG, "sendGetEnterpriseCard batch " + myKey);
        // A null or empty list sends nothing and returns null instead of an id.
        if (ListUtils.isEmpty(bodyList)) {
            LogUtils2.info(TAG, ">>> error body list is empty");
            return null;
        }
        Map<String, Object> params = new HashMap<>();
        List<String> uidList = new ArrayList<>();
        // Only each body's pin is sent: bodies with pins a and b give uidList [a, b].
        for (TcpUpGetEnterpriseCard.Body b : bodyList) {
            uidList.add(b.pin);
        }
        params.put("uidList", uidList);
        HttpRequestParam param = obtainJnosParams(myKey, "jnos.console.terminal.users", params);
        // Created before posting and captured by both callbacks, so success and failure events
        // carry the id returned below.
        final String packetId = MessageFactory.createMsgId();
        HttpRequestProxy.getInstance().requestPost(param, new HttpStringCallback() {
            @Override
            public void onFail(Exception e) {
                LogUtils2.error(TAG, e.toString());
                mHelper.sendUserCardError(myKey, packetId, e.getMessage());
            }

            @Override
            public void onSuccess(String data) {
                JnosUserCards entity = fromJson(data, JnosUserCards.class);
                // 如果返回失败信息，统一走错误回调
                if (entity == null || entity.fail) {
                    onFail(new Exception(entity == null ? "empty response" : entity.msg));
                    return;
                }
                // The whole batch is reported in one notify_get_user_info event.
                mHelper.sendUserCards(myKey, packetId, entity);
            }
        });

        return packetId;
    }

    @Override
    public String sendGetEnterpriseCard(String myKey, String env, String jdName, int type) {
        LogUtils2.info(TAG, "sendGetEnterpriseCard " + myKey);
        Map<String, Object> params = new HashMap<>();
        // The env argument is sent as the uid; jdName and type are not sent.
        params.put("uid", env);
        HttpRequestParam param = obtainJnosParams(myKey, "jnos.console.terminal.businessCard", params);
        final String packetId = MessageFactory.createMsgId();
        HttpRequestProxy.getInstance().requestPost(param, new HttpStringCallback() {
            @Override
            public void onFail(Exception e) {
                LogUtils2.error(TAG, e.toString());
                mHelper.sendUserCardError(myKey, packetId, e.getMessage());
            }

            @Override
            public void onSuccess(String data) {
                JonsUserCard entity = fromJson(data, JonsUserCard.class);
                // 如果返回失败信息，统一走错误回调
                if (entity == null || entity.fail) {
                    onFail(new Exception(entity == null ? "empty response" : entity.msg));
                    return;
                }
                // A single card shares notify_get_user_info with the batch call; listeners match
                // it by packetId.
                mHelper.sendUserCard(myKey, packetId, entity);
            }
        });

        return packetId;
    }

    @Override
    public Packet sendSearchUniverse(String myKey, String strKey, int type, int start, int num) {
        LogUtils2.info(TAG, "sendSearchUniverse " + myKey + ", keyword " + strKey);
        Map<String, Object> params = new HashMap<>();
        // type未使用
        params.put("keyword", strKey);
        // Only the keyword is sent; start and num, like type, never reach the request.
        HttpRequestParam param = obtainJnosParams(myKey, "jnos.console.terminal.searchUserAndGroup", params);
        HttpRequestProxy.getInstance().requestPost(param, new HttpStringCallback() {
            @Override
            public void onFail(Exception e) {
                // 注意，这个接口错误无法通过消息来处理。
                LogUtils2.error(TAG, e.toString());
            }

            @Override
            public void onSuccess(String data) {
                JnosSearchResult entity = fromJson(data, JnosSearchResult.class);
                // 如果返回失败信息，统一走错误回调
                if (entity == null || entity.fail) {
                    onFail(new Exception(entity == null ? "empty response" : entity.msg));
                    return;
                }
                // The search event carries no packet id.
                mHelper.sendSearchResult(myKey, entity);
            }
        });

        // The packet is built after posting, and its id is not passed to the request or to the
        // search event.
        Packet packet = new Packet();
        packet.id = MessageFactory.createMsgId();
        return packet;
    }

    @Override
    public Packet getRosterRelationship(String myKey, String pin, String app) {
        return null;
    }

    @Override
    public Packet getRosterApplyList(String myKey, long seqid) {
        return null;
    }

    @Override
    public Packet getRosterApplyCount(String myKey, int type) {
        return null;
    }

    @Override
    public Packet confirmRosterApply(String myKey, String msgId, String result, int type) {
        return null;
    }

    @Override
    public Packet readRosterApply(String myKey, List<TcpUpReadRosterApply.ApplyItem> items) {
        return null;
    }

    @Override
    public String getUserStatus(String myKey, String pin, String app) {
        return null;
    }

    @Override
    public String getUserStatus(String myKey, List<TcpUpStatus.Body> bodyList) {
        return null;
    }

    @Override
    public String subsStatus(String myKey, String pin, String app) {
        return null;
    }

    @Override
    public String subsStatus(String myKey, List<TcpUpStatusSub.Body> bodyList) {
        return null;
    }

    /**
     * The Class argument picks the entity type, such as JnosResponse for the friend delete reply;
     * a non-empty body goes straight to the shared GsonUtils instance.
     */
    private <T> T fromJson(String data, Class<T> clazz) {
        // Returns null for a null or empty body; callers treat null as a failure reply.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        return GsonUtils.getInstance().fromString(data, clazz);
    }

}
