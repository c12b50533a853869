/*
 * Routes contact commands (add, delete or re-remark a friend; list friends or blocked users; block
 * or unblock; subscribe to or query presence) to the contacts API or to local DAOs, and turns the
 * server's replies and events back into Responses. For roster changes, the command is stored under
 * the outgoing packet id via putCommand, and a delayed message is scheduled with an operation
 * code: 3 for add, 2 for remark, 1 for delete. Whichever comes first then answers the command: the
 * matching notify event, a failure packet (both cancel the delay with removeDelayMessage), or
 * onHandleMessage reporting a timeout. Local list queries read the DAOs on a worker thread and
 * reply directly. Events reach this loader only between init and destroy.
 */
package com.jd.sdk.imlogic.interf.loader.contact;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.core.Packet;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imcore.tcp.protocol.common.down.TcpDownFailure;
import com.jd.sdk.imcore.utils.StringUtils;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.database.contacts.ContactInfoDao;
import com.jd.sdk.imlogic.database.contacts.ContactLabelUserRelatedDao;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.loader.DataLoader;
import com.jd.sdk.imlogic.interf.loader.Document;
import com.jd.sdk.imlogic.interf.utils.MapParamUtils;
import com.jd.sdk.imlogic.interf.utils.ResponseUtils;
import com.jd.sdk.imlogic.processor.IMessageReceiver;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.EventMsgBean;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownEvent;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpGetEnterpriseCard;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpStatus;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpStatusSub;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.libbase.http.callback.HttpStringCallback;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ContactsLoader extends DataLoader implements Document, IMessageReceiver {
    public ContactsLoader(String storage) {
        super(storage);
    }

    /**
     * Registering with IMLogic is what makes onEventNotify and onPacketReceived get called;
     * without it no roster change ever completes, and each one ends in a timeout.
     */
    @Override
    public void init() {
        IMLogic.getInstance().addMessageReceiver(this);
    }

    /**
     * Must mirror init, otherwise the destroyed loader keeps receiving events.
     */
    @Override
    public void destroy() {
        IMLogic.getInstance().removeMessageReceiver(this);
    }

    /**
     * This loader keeps no storage objects, so adding always reports false and removing does
     * nothing.
     */
    @Override
    public boolean addStorage(Object obj) {
        return false;
    }

    @Override
    public void removeStorage(Object obj) {

    }

    /**
     * Returns true when the command matches one of the eight names below, after starting its
     * handler, so the caller knows it was consumed. Any other command returns false and is left
     * for other loaders.
     */
    @Override
    public boolean execute(Command cmd) {
        if (cmd.equals("add-friend")) {
            add(cmd);
            return true;
        } else if (cmd.equals("del-friend")) {
            del(cmd);
            return true;
        } else if (cmd.equals("modify-friend-remark")) {
            modifyRemark(cmd);
            return true;
        } else if (cmd.equals("query-good-friend-list")) {
            getGoodFriends(cmd);
            return true;
        } else if (cmd.equals("query-black-list")) {
            getBlacks(cmd);
            return true;
        } else if (cmd.equals("block-black")) {
            submitBlack(cmd);
            return true;
        } else if (cmd.equals("subs-status")) {
            subsStatus(cmd);
            return true;
        } else if (cmd.equals("get-user-status")) {
            getStatus(cmd);
            return true;
        }
        return false;
    }

    /**
     * Maps each server notification to its dispatcher. Unlisted events are ignored. The black-list
     * sync event ignores its bundle and only broadcasts a signal.
     */
    @Override
    public void onEventNotify(ICoreContext context, String event, Bundle bundle) {
        if (TextUtils.equals(event, "notify_remove_roster")) {
            dispatchDeleteContactData(bundle);
        } else if (TextUtils.equals(event, "notify_set_user_remark")) {
            dispatchModifyRemarkData(bundle);
        } else if (TextUtils.equals(event, "notify_set_roster")) {
            dispatchAddContactData(bundle);
        } else if (TextUtils.equals(event, "notify_user_presence_changed")) {
            dispatchPresenceChanged(bundle);
        } else if (TextUtils.equals(event, "notify_get_user_presence")) {
            dispatchGetPresence(bundle);
        } else if (TextUtils.equals(event, "notify_get_black_list")) {
            notifySessionsSyncBlack();
        } else if (TextUtils.equals(event, "notify_submit_black")) {
            notifySessionsSubmitBlack(bundle);
        }
    }

    @Override
    public void onPacketSent(ICoreContext context, @NonNull BaseMessage packet, Bundle bundle) {
    }

    /**
     * Only failure packets matter here; successes arrive later as notify events through
     * onEventNotify.
     */
    @Override
    public void onPacketReceived(ICoreContext context, BaseMessage packet, Bundle bundle) {
        if (packet == null) {
            return;
        }

        if (packet.type.equals("failure")) {
            // Packet Send Failed Callback

            final Command cmd = getCommand(packet.id);
            // If no command is stored for this packet id, nobody is waiting for an answer, so
            // nothing is reported.
            if (cmd == null) {
                return;
            }

            if (!(packet.body instanceof TcpDownFailure.Body)) {
                return;
            }
            TcpDownFailure.Body body = (TcpDownFailure.Body) packet.body;

            String type = body.type;
            // Only the three roster operations are answered here; failures of other packet types
            // are dropped.
            if (TextUtils.equals(type, "set_roster")
                    || TextUtils.equals(type, "remove_roster")
                    || TextUtils.equals(type, "modify_roster")) {
                // The failure type is translated back to the code used when the packet was sent,
                // so the right delay is cancelled before the failure is reported. For example, a
                // remove_roster failure gives 1, matching sendDelayedMessage(1, ...) in
                // deleteContacts.
                removeDelayMessage(TextUtils.equals(type, "set_roster") ? 3
                        : TextUtils.equals(type, "remove_roster") ? 1 : 2, packet.id);
                sendFailed(cmd, body.msg);
                return;
            }
        }
    }

    /**
     * Runs when a delay scheduled by add, modifyRemark or deleteContacts expires without a reply.
     * msg.obj is read as the packet id; if no command is stored for it, nothing is sent.
     */
    @Override
    protected boolean onHandleMessage(@NonNull Message msg) {
        String msgId = (String) msg.obj;
        Command command = getCommand(msgId);
        if (command != null) {
            sendFailed(command, "ERROR: net request time out !");
        }
        return false;
    }

    /**
     * Expects param to be a Map with userPin, userApp and labelId; a null command or param is
     * dropped without any response. The packet is sent off the caller's thread. If sendSetRoster
     * returns null, no command is stored, no timeout is scheduled and the caller never gets an
     * answer.
     */
    private void add(final Command c) {
        if (c == null || c.param == null) {
            return;
        }

        ThreadUtils2.getInstance().execute(() -> {
            Map map = (Map) c.param;
            String userPin = (String) map.get("userPin");
            String userApp = (String) map.get("userApp");
            String labelId = (String) map.get("labelId");

            Packet packet = IMLogic.getInstance()
                    .getContactsApi()
                    .sendSetRoster(mPin, labelId, userPin, userApp);
            if (packet != null) {
                // The command is stored before the timeout is scheduled, so both the timeout and
                // the success event can find it by packet id.
                putCommand(packet.id, c);
                sendDelayedMessage(3, packet.id);
            }
        });
    }

    /**
     * Same flow as add, but sends a remark change and uses timeout code 2, which
     * dispatchModifyRemarkData and the modify_roster failure path cancel.
     */
    private void modifyRemark(final Command c) {
        if (c == null || c.param == null) {
            return;
        }

        ThreadUtils2.getInstance().execute(() -> {
            Map map = (Map) c.param;
            String userPin = (String) map.get("userPin");
            String userApp = (String) map.get("userApp");
            String remark = (String) map.get("remark");

            final Packet packet = IMLogic.getInstance()
                    .getContactsApi()
                    .sendModifyRemark(mPin, userPin, userApp, remark);
            if (packet != null) {
                putCommand(packet.id, c);
                sendDelayedMessage(2, packet.id);
            }
        });
    }

    /**
     * Reads the target pin and app on the caller's thread; the lookup and sending happen in
     * deleteContacts.
     */
    private void del(final Command c) {
        if (c == null || c.param == null) {
            return;
        }

        Map map = (Map) c.param;
        String userPin = (String) map.get("userPin");
        String userApp = (String) map.get("userApp");
        deleteContacts(c, userPin, userApp);
    }

    /**
     * Copies the DAO result into a fresh list, so the response always carries a list, empty when
     * nothing is blocked. A null command is replaced by one named query-black-list.
     */
    private void getBlacks(final Command cmd) {
        runInWorkThread(() -> {
            ArrayList<ContactUserBean> list = new ArrayList<>();
            List<ContactUserBean> temp = ContactInfoDao.queryBlacks(mPin);
            if (!ListUtils.isEmpty(temp)) {
                list.addAll(temp);
            }

            HashMap result = ResponseUtils.succeed(list);
            send(Response.create(cmd == null ? Command.create("query-black-list") : cmd, result));
        });
    }

    /**
     * Needs myKey, venderId, blackPin, appId and isBlack in the param Map. isBlack is unboxed by
     * the cast, so it must be present as a Boolean.
     */
    private void submitBlack(final Command command) {
        if (command == null || command.param == null) {
            return;
        }
        Map map = (Map) command.param;
        String myKey = (String) map.get("myKey");
        String venderId = (String) map.get("venderId");
        String blackPin = (String) map.get("blackPin");
        String appId = (String) map.get("appId");
        boolean isBlack = (boolean) map.get("isBlack");
        // Only failures are reported here; the result itself arrives as a "notify_submit_black" event
        IMLogic.getInstance().getContactsApi().submitBlackHttp(myKey, venderId, blackPin, appId, isBlack, new HttpStringCallback() {
            @Override
            public void onFail(Exception e) {
                LogUtils2.error(TAG, "submitBlack onFail:" + e.toString());
                // A transport failure is answered with an empty message.
                HashMap result = ResponseUtils.failed("");
                Response r = Response.create(command == null ? Command.create("block-black") : command, result);
                send(r);
            }

            @Override
            public void onSuccess(String s) {
                LogUtils2.error(TAG, "submitBlack onSuccess:" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.optString("code");
                    String subCode = jsonObject.optString("subCode");
                    // Success needs both code and subCode to equal "0". For example,
                    // {"code":"0","subCode":"2","msg":"m"} is answered with failed("m"). A full
                    // success sends nothing here.
                    if (!TextUtils.equals("0", code) || !TextUtils.equals("0", subCode)) {
                        String msg = jsonObject.optString("msg");
                        HashMap result = ResponseUtils.failed(msg);
                        Response r = Response.create(command == null ? Command.create("block-black") : command, result);
                        send(r);
                    }
                } catch (Exception e) {
                    LogUtils2.error(TAG, e.toString());
                }
            }
        });
    }

    /**
     * Merges an optional userList with one userPin/userApp pair, which is appended only when both
     * are non-empty. If the merged list is empty, nothing is sent and no response follows. The
     * command is stored under the value subsStatus returns, with no timeout, so it is answered
     * only by a presence-changed event.
     */
    private void subsStatus(final Command command) {
        runInWorkThread(() -> {
            ArrayList<TcpUpStatusSub.Body> userList = MapParamUtils.getValue(command, "userList", new ArrayList<>());
            String userPin = MapParamUtils.getValue(command, "userPin", "");
            String userApp = MapParamUtils.getValue(command, "userApp", "");
            if (!StringUtils.hasEmpty(userPin, userApp)) {
                TcpUpStatusSub.Body b = new TcpUpStatusSub.Body();
                b.uid = userPin;
                b.app = userApp;
                userList.add(b);
            }
            if (ListUtils.isEmpty(userList)) {
                return;
            }
            putCommand(IMLogic.getInstance().getContactsApi().subsStatus(mPin, userList), command);
        });
    }

    /**
     * Same merging as subsStatus, and the single pair also carries art. It is answered by the
     * get-presence event, with no timeout.
     */
    private void getStatus(final Command command) {
        runInWorkThread(() -> {
            ArrayList<TcpUpStatus.Body> userList = MapParamUtils.getValue(command, "userList", new ArrayList<>());
            String userPin = MapParamUtils.getValue(command, "userPin", "");
            String userApp = MapParamUtils.getValue(command, "userApp", "");
            String art = MapParamUtils.getValue(command, "art", "");
            if (!StringUtils.hasEmpty(userPin, userApp)) {
                TcpUpStatus.Body b = new TcpUpStatus.Body();
                b.pin = userPin;
                b.app = userApp;
                b.art = art;
                userList.add(b);
            }
            if (ListUtils.isEmpty(userList)) {
                return;
            }
            putCommand(IMLogic.getInstance().getContactsApi().getUserStatus(mPin, userList), command);
        });
    }

    /**
     * Same shape as getBlacks, but reads friends from the label-user relation table; an empty
     * result still gives a succeed response with an empty list.
     */
    private void getGoodFriends(final Command cmd) {
        runInWorkThread(() -> {
            ArrayList<ContactUserBean> list = new ArrayList<>();
            List<ContactUserBean> temp = ContactLabelUserRelatedDao.queryMyGoodFriends(mPin);
            if (!ListUtils.isEmpty(temp)) {
                list.addAll(temp);
            }

            HashMap result = ResponseUtils.succeed(list);
            send(Response.create(cmd == null ? Command.create("query-good-friend-list") : cmd, result));
        });
    }

    /**
     * The stored contact supplies the labelId the remove request needs. If this account has no
     * local row for pin/app, the command fails at once and nothing is sent.
     */
    private void deleteContacts(final Command c, final String pin, final String app) {
        ThreadUtils2.getInstance().execute(() -> {
            String key = AccountUtils.assembleUserKey(pin, app);
            TbContactInfo info = ContactInfoDao.find(mPin, key);
            if (info == null) {
                sendFailed(c, "ERROR: unknown error !");
                return;
            }

            final Packet packet = IMLogic.getInstance()
                    .getContactsApi()
                    .sendRemoveRoster(mPin, info.labelId, pin, app);
            if (packet != null) {
                putCommand(packet.id, c);
                sendDelayedMessage(1, packet.id);
            }
        });
    }

    /**
     * Responses are posted to the main thread, while send requests are made on worker threads.
     */
    private void sendFailed(final Command c, final String msg) {
        runInMainThread(() -> {
            HashMap result = ResponseUtils.failed(msg);
            send(Response.create(c, result));
        });
    }

    /**
     * Success helpers fall back to a command of the matching name when no command is stored for
     * the packet id, so the event still reaches listeners.
     */
    private void sendAddSucceed(final Command c) {
        runInMainThread(() -> {
            HashMap result = ResponseUtils.succeed();
            send(Response.create(c == null ? Command.create("add-friend") : c, result));
        });
    }

    private void sendModifySucceed(final Command c, final TbContactInfo original) {
        runInMainThread(() -> {
            HashMap result = ResponseUtils.succeed(original);
            send(Response.create(c == null ? Command.create("modify-friend-remark") : c, result));
        });
    }

    private void sendDelSucceed(final Command c, final TbContactInfo original) {
        runInMainThread(() -> {
            HashMap result = ResponseUtils.succeed(original);
            send(Response.create(c == null ? Command.create("del-friend") : c, result));
        });
    }

    /**
     * Bundles for another account fail checkBundleValid and are ignored. Delay code 1 is cancelled
     * before replying, so the timeout cannot also report a failure. The deleted contact from the
     * bundle is returned as the result.
     */
    private void dispatchDeleteContactData(Bundle args) {
        if (!BundleUtils.checkBundleValid(mPin, args)) {
            return;
        }
        String packetId = BundleUtils.getPacketId(args);
        removeDelayMessage(1, packetId);
        TbContactInfo info = (TbContactInfo) BundleUtils.getData(args);
        sendDelSucceed(getCommand(packetId), info);
    }

    /**
     * Cancels delay code 3; the add response carries no data.
     */
    private void dispatchAddContactData(Bundle args) {
        if (!BundleUtils.checkBundleValid(mPin, args)) {
            return;
        }
        String packetId = BundleUtils.getPacketId(args);
        removeDelayMessage(3, packetId);
        sendAddSucceed(getCommand(packetId));
    }

    /**
     * Cancels delay code 2 and returns the contact info carried by the event.
     */
    private void dispatchModifyRemarkData(Bundle args) {
        if (!BundleUtils.checkBundleValid(mPin, args)) {
            return;
        }
        String packetId = BundleUtils.getPacketId(args);
        removeDelayMessage(2, packetId);
        TbContactInfo info = (TbContactInfo) BundleUtils.getData(args);
        sendModifySucceed(getCommand(packetId), info);
    }

    /**
     * There is no delay to cancel for presence; the bundle's list is forwarded as the response
     * data.
     */
    private void dispatchPresenceChanged(Bundle args) {
        if (!BundleUtils.checkBundleValid(mPin, args)) {
            return;
        }
        String packetId = BundleUtils.getPacketId(args);
        Command cmd = getCommand(packetId);
        Response r = Response.create(cmd == null ? Command.create("subs-status") : cmd, ResponseUtils.succeed((ArrayList) BundleUtils.getData(args)));
        send(r);
    }

    /**
     * Mirrors dispatchPresenceChanged for one-off status queries, defaulting to get-user-status.
     */
    private void dispatchGetPresence(Bundle args) {
        if (!BundleUtils.checkBundleValid(mPin, args)) {
            return;
        }
        String packetId = BundleUtils.getPacketId(args);
        Command cmd = getCommand(packetId);
        Response r = Response.create(cmd == null ? Command.create("get-user-status") : cmd, ResponseUtils.succeed((ArrayList) BundleUtils.getData(args)));
        send(r);
    }

    /**
     * Sends a response built from a fixed name instead of a command, with an empty success result,
     * as a broadcast signal.
     */
    private void notifySessionsSyncBlack() {
        HashMap result = ResponseUtils.succeed();
        send(Response.create("notify-get_black_list", result));
    }

    /**
     * Applies a block or unblock event to local storage and answers with the new state. This uses
     * the myKey from the bundle, not mPin, for all DAO and cache writes. A missing body or uid
     * ends with no response.
     */
    private void notifySessionsSubmitBlack(Bundle args) {
        if (!BundleUtils.checkBundleValid(mPin, args)) {
            return;
        }
        String packetId = BundleUtils.getPacketId(args);
        Command cmd = getCommand(packetId);
        if (cmd == null) {
            cmd = Command.create("notify-event_black");
        }

        TcpDownEvent.Body b = (TcpDownEvent.Body) BundleUtils.getData(args);
        if (b == null || b.uid == null) {
            return;
        }
        String myKey = BundleUtils.getMyKey(args);
        String sessionKey = AccountUtils.assembleUserKey(b.uid.pin, b.uid.app);
        HashMap result = null;
        // add means blocked (flag 1) and delete means unblocked (flag 0). A contact with no local
        // row gets a new one, while an existing row is updated in place. An enterprise card is
        // requested when the row is new or lacks a nickname or avatar, so the profile can be
        // filled in.
        if ("add".equals(b.subType) || "delete".equals(b.subType)) {
            boolean isBlack = "add".equals(b.subType);
            boolean isNeedPresence = false;

            ArrayList<TcpUpGetEnterpriseCard.Body> enterpriseList = new ArrayList<>();
            TbContactInfo localInfo = ContactInfoDao.find(myKey, AccountUtils.assembleUserKey(b.uid.pin, b.uid.app));
            if (localInfo == null) {
                isNeedPresence = true;
                localInfo = new TbContactInfo();
                localInfo.fillGetBlackInfo(myKey, isBlack ? 1 : 0, b);
                ContactInfoDao.saveContactInfo(myKey, localInfo);
            } else {
                localInfo.fillGetBlackInfo(myKey, isBlack ? 1 : 0, b);
                ContactInfoDao.updateContactInfo(myKey, localInfo);
                boolean isInvalid = TextUtils.isEmpty(localInfo.nickname) || TextUtils.isEmpty(localInfo.avatar);
                if (isInvalid) {
                    isNeedPresence = true;
                }
            }
            // The cache is refreshed after the database write, so later cache reads see the new
            // black flag.
            CacheManager.getInstance().putContactInfo(myKey, localInfo);
            if (isNeedPresence) {
                TcpUpGetEnterpriseCard.Body ebody;
                ebody = new TcpUpGetEnterpriseCard.Body();
                ebody.pin = b.uid.pin;
                ebody.app = b.uid.app;
                ebody.identity = 1;
                enterpriseList.add(ebody);
            }
            if (!enterpriseList.isEmpty()) {
                IMLogic.getInstance().getContactsApi().sendGetEnterpriseCard(myKey, enterpriseList);
            }
            // The result tells listeners which session changed and its new black mark, for example
            // blackMark 1 after an add.
            EventMsgBean bean = new EventMsgBean();
            bean.myKey = myKey;
            bean.sessionKey = sessionKey;
            bean.blackMark = (isBlack ? 1 : 0);
            result = ResponseUtils.succeed(bean);
        } else if ("add_failue".equals(b.subType)) {
            result = ResponseUtils.failed("拉黑失败");
        } else if ("delete_failue".equals(b.subType)) {
            result = ResponseUtils.failed("解除拉黑失败");
        }
        send(Response.create(cmd, result));
    }

}
