/*
 * Routes each decoded downstream packet from the TCP connection to storage, UI notification and
 * follow-up requests, according to its type string. processPacket handles chat, organization,
 * label, roster, user, revoke, translation, starred-flag and system-notice packets itself. Every
 * other type passes to preprocessPacket, whose boolean decides whether a "packet.received"
 * broadcast follows. Most handlers write the same data twice, once through a runnable posted to
 * ContentDatabaseManager's handler and once through a direct DbHelper call, and then send a
 * BCLocaLightweight notification. NetCoreManager supplies the context, the core model queues,
 * outgoing sends such as read receipts and the removal of pending timeouts, while AppConfig
 * supplies the current user id, caches and the notice-type map.
 */
package jd.dd.network.tcp;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.config.request.SwitchRequest;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.runnable.ChatListRunnable;
import jd.dd.contentproviders.data.runnable.GetCardRunnable;
import jd.dd.contentproviders.data.runnable.LabelRunnable;
import jd.dd.contentproviders.data.runnable.LabelsRunnable;
import jd.dd.contentproviders.data.runnable.OrgNewRunnable;
import jd.dd.contentproviders.data.runnable.RevokeRunnable;
import jd.dd.contentproviders.data.runnable.RosterRunnable;
import jd.dd.contentproviders.data.runnable.RostersRunnable;
import jd.dd.contentproviders.data.runnable.SetFilterBatchRunnable;
import jd.dd.contentproviders.data.runnable.SetFilterRunnable;
import jd.dd.contentproviders.data.runnable.TransferRunnable;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.data.service.LabelService;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.database.framework.dbtable.TbAccountInfo;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbContactUser;
import jd.dd.database.framework.dbtable.TbGetLabel;
import jd.dd.database.framework.dbtable.TbLastMessage;
import jd.dd.database.framework.dbtable.TbMySetting;
import jd.dd.database.framework.dbtable.TbNotice;
import jd.dd.database.framework.dbtable.TbNoticeType;
import jd.dd.log.UploadLogManager;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.Info;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.down.all_black_list_result;
import jd.dd.network.tcp.protocol.down.chat_translate_result;
import jd.dd.network.tcp.protocol.down.down_ack;
import jd.dd.network.tcp.protocol.down.down_chat_session_log;
import jd.dd.network.tcp.protocol.down.down_chat_transfer_in;
import jd.dd.network.tcp.protocol.down.down_get_card;
import jd.dd.network.tcp.protocol.down.down_get_customer_starred_flag;
import jd.dd.network.tcp.protocol.down.down_get_labels;
import jd.dd.network.tcp.protocol.down.down_get_new_notice_type;
import jd.dd.network.tcp.protocol.down.down_get_rosters;
import jd.dd.network.tcp.protocol.down.down_get_waiter_info;
import jd.dd.network.tcp.protocol.down.down_modify_roster;
import jd.dd.network.tcp.protocol.down.down_org_new;
import jd.dd.network.tcp.protocol.down.down_remove_roster;
import jd.dd.network.tcp.protocol.down.down_remove_roster_label;
import jd.dd.network.tcp.protocol.down.down_server_msg;
import jd.dd.network.tcp.protocol.down.down_set_customer_starred_flag;
import jd.dd.network.tcp.protocol.down.down_set_label;
import jd.dd.network.tcp.protocol.down.down_set_roster;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.network.tcp.protocol.down.msg_read_ack;
import jd.dd.network.tcp.protocol.down.single_notice;
import jd.dd.network.tcp.protocol.down.unified_notice_message;
import jd.dd.network.tcp.protocol.down.user_info;
import jd.dd.network.tcp.protocol.down.vender_order_msg;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.network.tcp.protocol.up.get_rosters;
import jd.dd.network.tcp.protocol.up.get_users_info;
import jd.dd.network.tcp.protocol.up.revoke_message;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.BaseGson;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.R;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.db.BlackListDbHelper;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.ContactDbHelper;
import jd.dd.waiter.db.ContactGroupDbHelper;
import jd.dd.waiter.db.CustomerDbHelper;
import jd.dd.waiter.db.LabelDbHelper;
import jd.dd.waiter.db.NoticeDbHelper;
import jd.dd.waiter.syssetting.SysSettingFactory;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.TimeTracker;

/**
 * Apart from the manager it keeps no fields, so each packet is handled on its own on the thread
 * that calls processPacket, except for the runnables it posts to ContentDatabaseManager's handler.
 */
public class RecvProcesser {
    /**
     * Source of the Android context, the core model's message queues, outgoing sendMessage and
     * removeTimeoutHandleMessage, all used by the handlers below.
     */
    private final NetCoreManager mNetCoreMgr;

    public RecvProcesser(NetCoreManager netCoreMgr) {
        mNetCoreMgr = netCoreMgr;
    }


    /**
     * Dispatches by msg.type through an if/else chain. The instanceof checks mean a packet whose
     * type string does not match its class is skipped by that branch. Types not named here fall to
     * the final else, where a true result from preprocessPacket triggers the generic
     * "packet.received" broadcast with the packet under the extra "obj1".
     */
    public void processPacket(BaseMessage msg) {
        // The five chat-like types share one path, and only chat_message also goes through
        // autoAnswer afterwards.
        if (msg.type.equals("chat_message") || msg.type.equals("staff_message") || msg.type.equals("leave_msg") || msg.type.equals("chat_leave_msg") || msg.type.equals("send_sts_msg")) {
            // A datetime sent as a pure integer string is rewritten to a display format before
            // anything stores it; non-numeric values are kept as received.
            if (StringUtils.isInteger(msg.datetime)) {
                msg.datetime = DateUtils.formatMsgTime(msg.datetime);
            }
            progressChatMessage(msg);
            if (msg.type.equals("chat_message")) {
                autoAnswer(msg);
            }
        } else if (msg.type.equals("org_new")) {
            if (msg instanceof down_org_new) {
                // Ends the timing for the top group request before any storage work starts.
                TimeTracker.end(TimeTracker.TrackEvent.TS_GET_TOP_EST_GROUP_ID);
                down_org_new.Body body = (((down_org_new) msg).body);
                // The content database copy is posted first; the ContactGroupDbHelper save below
                // is called directly from this method.
                downOrgNew(body);
                AppConfig.getInst().getUid();
                // groupId 1 is saved with saveOrgNewAndSub, any other id with saveOrgNew.
                if (body.groupId == 1) {
                    ContactGroupDbHelper.saveOrgNewAndSub(AppConfig.getInst().getUid(), body);
                } else {
                    ContactGroupDbHelper.saveOrgNew(AppConfig.getInst().getUid(), body);
                }
                // Requests cards for the organization's users in batches of ten, then listeners
                // are told which groupId changed.
                getUserInfoByOrgNew(((down_org_new) msg).body);
                BCLocaLightweight.notifyOrganizationUpdate(mNetCoreMgr.getCoreContext().getContext(), body.groupId);
            }
        } else if (msg.type.equals("all_black_list")) {
            if (msg instanceof all_black_list_result) {
                // The whole list is stored for the current user before listeners are notified.
                BlackListDbHelper.put_all_black_list(AppConfig.getInst().getUid(), (all_black_list_result) msg);
                BCLocaLightweight.notifyBlacklistUpdate(mNetCoreMgr.getCoreContext().getContext());
            }
        } else if (msg.type.equals("get_labels")) {
            if (msg instanceof down_get_labels) {
                // Ends the label timing, then the labels go to the content database and to
                // LabelDbHelper one by one.
                TimeTracker.end(TimeTracker.TrackEvent.TS_GET_CONTACT_LABELS);
                down_get_labels.Body body = ((down_get_labels) msg).body;
                downLabels(body);
                List<down_get_labels.Body.Label> labels = body.labels;
                if (labels != null) {
                    // Each label becomes a roster request entry with ver fixed at 1, so rosters
                    // are requested for every label received. An empty but non-null list still
                    // sends an empty request and the notification; a null list sends neither.
                    List<get_rosters.Body.Label> subgroups = new ArrayList<>();
                    for (down_get_labels.Body.Label label : labels) {
                        LabelDbHelper.saveGetLabel(AppConfig.getInst().getUid(), label, body.kind);
                        get_rosters.Body.Label subgroup = new get_rosters.Body.Label();
                        subgroup.labelId = label.labelId;
                        subgroup.ver = 1;
                        subgroups.add(subgroup);
                    }
                    ServiceManager.getInstance().sendGetRosters(subgroups);
                    BCLocaLightweight.notifyGetLabels(mNetCoreMgr.getCoreContext().getContext());
                }
            }
        } else if (msg.type.equals("get_rosters")) {
            if (msg instanceof down_get_rosters) {
                TimeTracker.end(TimeTracker.TrackEvent.TS_GET_CONTACT_ROSTERS);
                down_get_rosters.Body body = ((down_get_rosters) msg).body;
                // Both stores receive the body before the null check below, so when rosters is
                // null only the per-contact work and the notification are skipped.
                ContactDbHelper.saveGetRosters(AppConfig.getInst().getUid(), body);
                downRosters(body);
                if (body.rosters == null) {
                    // Logged and stopped here, so no user-info requests or notification follow.
                    LogUtils.e("RecvProcesser", "获取分组下的联系人错误，body.rosters is null");
                    return;
                }
                // Pins are collected into user-info requests of at most 50: 120 rosters send
                // batches of 50 and 50 inside the loop and the last 20 after it.
                ArrayList<get_users_info.Body.User> users = new ArrayList<>();
                for (down_get_rosters.Body.Roster t : body.rosters) {
                    get_users_info.Body.User user = new get_users_info.Body.User();
                    // An empty app defaults to TcpConstant.CLIENT_APP.
                    user.app = TextUtils.isEmpty(t.app) ? TcpConstant.CLIENT_APP : t.app;
                    user.pin = t.pin;
                    users.add(user);
                    if (users.size() >= 50) {
                        ServiceManager.getInstance().sendGetUsersInfo(users);
                        users.clear();
                    }
                    // Each roster's note is written to both the customer table, keyed by the
                    // formatted app pin, and the contact table.
                    CustomerDbHelper.updateCustomerNote(CommonUtil.formatAppPin(t.pin, t.app), t.note);
                    ContactDbHelper.updateTbContactNote(t.pin, t.app, t.note);
                }
                if (!users.isEmpty())
                    ServiceManager.getInstance().sendGetUsersInfo(users);
                // The notification carries the labelId and the full body so listeners can refresh
                // that one group.
                BCLocaLightweight.notifyGetRosters(mNetCoreMgr.getCoreContext().getContext(), body.labelId, body);
            }
        } else if (msg.type.equals("revoke_message")) {
            // processRevoke casts msg to revoke_message without a check, so this branch expects
            // that class; only the runnable post below is guarded.
            processRevoke(msg);
            if (msg instanceof revoke_message) {
                downRevoke(((revoke_message) msg));
            }
        } else if (msg.type.equals("set_label")) {
            if (msg instanceof down_set_label) {
                down_set_label.Body body = ((down_set_label) msg).body;
                downLabel(body);
                // The label record is rebuilt field by field and tagged with the current user's id
                // as mypin.
                TbGetLabel label = new TbGetLabel();
                label.kind = body.kind;
                label.name = body.name;
                label.attr = body.attr;
                label.labelId = body.labelId;
                label.mypin = AppConfig.getInst().getUid();
                label.seq = body.seq;
                label.ver = body.ver;
                LabelDbHelper.saveLabels(label);
                // Listeners get no label data with the notification and must read it back from
                // storage.
                BCLocaLightweight.notifySetLabel(mNetCoreMgr.getCoreContext().getContext());
            }
        } else if (msg.type.equals("remove_roster_label")) {
            if (msg instanceof down_remove_roster_label) {
                down_remove_roster_label.Body body = ((down_remove_roster_label) msg).body;
                downRemoveLabel(body);
                TbGetLabel label = new TbGetLabel();
                // body.labelId must be numeric text for Long.valueOf; the notification passes the
                // parsed value back as a string.
                label.labelId = Long.valueOf(body.labelId);
                LabelDbHelper.removeLabel(label);
                BCLocaLightweight.notifyRemoveLabel(mNetCoreMgr.getCoreContext().getContext(), String.valueOf(label.labelId));
            }
        } else if (msg.type.equals("remove_roster")) {
            if (msg instanceof down_remove_roster) {
                down_remove_roster.Body body = ((down_remove_roster) msg).body;
                downRemoveRoster(body);
                ContactDbHelper.deleteContactUserByUserIdAndLabelId(body.pin, body.labelId, body.app);
                // Removing the contact also resets the customer note to an empty string.
                CustomerDbHelper.updateCustomerNote(CommonUtil.formatAppPin(body.pin, body.app), "");
                BCLocaLightweight.notifyRemoveRoster(mNetCoreMgr.getCoreContext().getContext(), body.labelId, body.pin, body.app);
            }
        } else if (msg.type.equals("remove_roster_apply")) {

        } else if (msg.type.equals("set_roster")) {
            if (msg instanceof down_set_roster) {
                down_set_roster.Body body = ((down_set_roster) msg).body;
                downRoster(body);
                // labelId is parsed to a long for both the save and the notification.
                ContactDbHelper.saveUserToRoster(AppConfig.getInst().getUid(), body.pin, Long.valueOf(body.labelId), body.app);
                BCLocaLightweight.notifyAddContact(mNetCoreMgr.getCoreContext().getContext(), body.pin, Long.valueOf(body.labelId));
            }
        } else if (msg.type.equals("user_info")) {
            if (msg instanceof user_info) {
                user_info.Body body = (((user_info) msg).body);
                // The contact's ddAccount and the customer nickname are updated before listeners
                // hear of the new info.
                processGetUserInfo(body);
                BCLocaLightweight.notifyUserInfo(mNetCoreMgr.getCoreContext().getContext(), body);
            }
        } else if (msg.type.equals("modify_roster")) {
            if (msg instanceof down_modify_roster) {
                down_modify_roster.Body body = ((down_modify_roster) msg).body;
                downModifyRoster(body);
                // The edited note goes to the customer table, keyed by app pin, and to the contact
                // table, as in the get_rosters branch.
                CustomerDbHelper.updateCustomerNote(CommonUtil.formatAppPin(body.pin, body.app), body.note);
                ContactDbHelper.updateTbContactNote(body.pin, body.app, body.note);
                BCLocaLightweight.notifyModifyRoster(mNetCoreMgr.getCoreContext().getContext(), body);
            }
        } else if (msg.type.equals("chat_translate_result")) {
            if (msg instanceof chat_translate_result) {
                chat_translate_result.Body translateResult = ((chat_translate_result) msg).body;
                if (translateResult != null && translateResult.data != null) {
                    // Only entries with success set update stored content, matched by message id.
                    // The notification still carries the whole result, failed entries included,
                    // and is skipped only when the body or its data is null.
                    for (chat_translate_result.Msg translateMsg : translateResult.data) {
                        if (translateMsg.success == true) {
                            ChatDbHelper.updateChatMessageTranslateContent(AppConfig.getInst().getUid(), translateMsg.id, translateMsg.content);
                        }
                    }
                    BCLocaLightweight.notifyChatTranslateResult(mNetCoreMgr.getCoreContext().getContext(), translateResult);
                }
            }

        } else if (msg.type.equals("set_customer_starred_flag")) {
            if (msg instanceof down_set_customer_starred_flag) {
                // Starred flags are only written through the content database runnable, with no
                // DbHelper copy and no broadcast here.
                downChatStarredFlag(((down_set_customer_starred_flag) msg));
            }
        } else if (msg.type.equals("get_customer_starred_flag")) {
            if (msg instanceof down_get_customer_starred_flag) {
                // The batch form of the starred flag, handled the same way through its own
                // runnable.
                downChatStarredFlagBatch(((down_get_customer_starred_flag) msg));
            }
        } else if (msg.type.equals("single_notice")) {
            // progressNotice casts to single_notice without a check.
            progressNotice(msg);
        } else {
            // True means the lower layer left work for the UI, so the packet is broadcast; false
            // means it has already been fully handled.
            if (preprocessPacket(msg)) {
                Intent intent = new Intent("packet.received");
                intent.putExtra("obj1", msg);
                AppConfig.getInst().sendExBroadcast(intent);
            }
        }
    }

    /**
     * Of the down* helpers below, these three call service methods directly. The others post a
     * runnable to ContentDatabaseManager's handler, so the write runs on that handler's thread.
     */
    private void downRemoveLabel(down_remove_roster_label.Body body) {
        LabelService.removeLabel(mNetCoreMgr.getCoreContext().getContext(), body);
    }

    private void downRemoveRoster(down_remove_roster.Body body) {
        UserService.removeRoster(mNetCoreMgr.getCoreContext().getContext(), body);
    }

    private void downModifyRoster(down_modify_roster.Body body) {
        UserService.modifyNote(mNetCoreMgr.getCoreContext().getContext(), body);
    }

    /**
     * Runnables posted from one thread run on the handler in the order posted, so later updates
     * for the same roster follow earlier ones.
     */
    private void downRoster(down_set_roster.Body body) {
        ContentDatabaseManager dbManager = ContentDatabaseManager.getInstance();
        dbManager.getHandler().post(new RosterRunnable(mNetCoreMgr.getCoreContext().getContext(), body));
    }

    private void downLabel(down_set_label.Body body) {
        ContentDatabaseManager dbManager = ContentDatabaseManager.getInstance();
        dbManager.getHandler().post(
                new LabelRunnable(mNetCoreMgr.getCoreContext().getContext(), body));
    }

    private void downOrgNew(down_org_new.Body body) {
        ContentDatabaseManager dbManager = ContentDatabaseManager.getInstance();
        dbManager.getHandler().post(
                new OrgNewRunnable(mNetCoreMgr.getCoreContext().getContext(), body));
    }

    private void downLabels(down_get_labels.Body body) {
        ContentDatabaseManager dbManager = ContentDatabaseManager.getInstance();
        dbManager.getHandler().post(
                new LabelsRunnable(mNetCoreMgr.getCoreContext().getContext(), body));
    }

    private void downRosters(down_get_rosters.Body body) {
        ContentDatabaseManager dbManager = ContentDatabaseManager.getInstance();
        dbManager.getHandler().post(
                new RostersRunnable(mNetCoreMgr.getCoreContext().getContext(), body));
    }

    /**
     * Hands the whole card packet, not only its body, to the runnable.
     */
    private void downGetCard(down_get_card msg) {
        ContentDatabaseManager dbManager = ContentDatabaseManager.getInstance();
        dbManager.getHandler().post(
                new GetCardRunnable(mNetCoreMgr.getCoreContext().getContext(), msg));
    }

    private void downChatStarredFlag(down_set_customer_starred_flag msg) {
        ContentDatabaseManager dbManager = ContentDatabaseManager.getInstance();
        dbManager.getHandler().post(
                new SetFilterRunnable(mNetCoreMgr.getCoreContext().getContext(), msg));
    }

    private void downChatStarredFlagBatch(down_get_customer_starred_flag msg) {
        ContentDatabaseManager dbManager = ContentDatabaseManager.getInstance();
        dbManager.getHandler().post(
                new SetFilterBatchRunnable(mNetCoreMgr.getCoreContext().getContext(), msg));
    }

    /**
     * Complements processRevoke, which updates ChatDbHelper directly; this posts the content
     * database copy.
     */
    private void downRevoke(revoke_message msg) {
        ContentDatabaseManager dbManager = ContentDatabaseManager.getInstance();
        dbManager.getHandler().post(
                new RevokeRunnable(mNetCoreMgr.getCoreContext().getContext(), msg));
    }

    private void downTransferIn(down_chat_transfer_in msg) {
        ContentDatabaseManager dbManager = ContentDatabaseManager.getInstance();
        dbManager.getHandler().post(
                new TransferRunnable(mNetCoreMgr.getCoreContext().getContext(), msg));
    }

    /**
     * All session-log bodies go to one runnable as a single list.
     */
    private void downChatSessionLog(List<down_chat_session_log.Body> bodys) {
        ContentDatabaseManager dbManager = ContentDatabaseManager.getInstance();
        dbManager.getHandler().post(
                new ChatListRunnable(mNetCoreMgr.getCoreContext().getContext(), bodys));
    }

    /**
     * Both tables are updated directly; customers are keyed by the formatted app pin.
     */
    private void processGetUserInfo(user_info.Body body) {
        ContactDbHelper.updateTbContactDDAccount(AppConfig.getInst().getUid(), body);
        CustomerDbHelper.updateCustomerNickname(
                CommonUtil.formatAppPin(body.pin, body.app), body.app, body.name, body.ddAccount);
    }

    /**
     * Walks two levels, rootBody.groups and then each child's groups, collecting only users
     * attached to the second level. Pins are deduplicated in a HashMap that keeps the first entry,
     * all tagged CLIENT_APP, and sent as get_card requests of at most ten. For example, 23 unique
     * pins give requests of 10, 10 and 3, in the map's iteration order.
     */
    private void getUserInfoByOrgNew(down_org_new.Body rootBody) {
        if (rootBody == null)
            return;
        Map<String, get_card.Body> uidMap = new HashMap<>();
        ArrayList<get_card.Body> users = new ArrayList<>();
        for (down_org_new.Body body : rootBody.groups) {
            if (body == null)
                continue;
            for (down_org_new.Body subBody : body.groups) {
                if (subBody == null)
                    continue;
                List<down_org_new.Body.User> groupUsers = subBody.users;
                if (groupUsers != null && groupUsers.size() > 0) {
                    for (down_org_new.Body.User t : groupUsers) {
                        get_card.Body user = new get_card.Body();
                        user.pin = t.pin;
                        user.app = TcpConstant.CLIENT_APP;
                        if (!uidMap.containsKey(user.pin)) {
                            uidMap.put(user.pin, user);
                        }
                    }
                }
            }
        }
        Set<Map.Entry<String, get_card.Body>> entries = uidMap.entrySet();
        for (Map.Entry<String, get_card.Body> each : entries) {
            users.add(each.getValue());
            if (users.size() >= 10) {
                ServiceManager.getInstance().sendGetCard(users);
                users.clear();
            }
        }
        // The remainder below ten goes out after the loop.
        if (users.size() > 0)
            ServiceManager.getInstance().sendGetCard(users);
    }

    /**
     * 通知类消息需要预先处理一下。
     *
     * @param packet
     * @return true:通知后续模块，收到了协议包，可以处理由UI层处理
     * false：本层已经处理完毕，后续不要再处理了。
     */
    private boolean preprocessPacket(BaseMessage packet) {
        // Branches that return directly bypass the shared result variable. get_sys_setting and
        // chat_transfer_in always report true, and any unrecognised type also defaults to true, so
        // the caller broadcasts it.
        String type = packet.type;
        boolean result;
        if ("vender_order_msg".equals(type)) {
            result = progressOrderNotice(packet);
        } else if ("unified_notice_message".equals(type)) {
            result = progressOtherNotice(packet);
        } else if ("chat_message".equals(type) || "leave_msg".equals(type) || "chat_leave_msg".equals(type)
                || "staff_message".equals(type) || "send_sts_msg".equals(type)) {
            // Reached only through progressChatMessage, because processPacket handles these five
            // types before its fallback.
            result = progressAllChatMessage(packet);
        } else if ("msg_read_ack".equals(type)) {
            result = progressMsgReadAck(packet);
        } else if ("ack".equals(type)) {
            result = progressAck(packet);
        } else if ("server_msg".equals(type)) {
            result = progressServerMsg(packet);
        } else if ("failure".equals(type)) {
            result = progressFailureMsg(packet);
        } else if ("broadcast".equals(type)) {
            result = progressBroadcast(packet);
        } else if ("get_sys_setting".equals(type)) {
            progressGetSysSetting(packet);
            result = true;
        } else if ("chat_transfer_in".equals(type)) {
            if (packet instanceof down_chat_transfer_in) {
                downTransferIn((down_chat_transfer_in) packet);
            }
            result = true;
        } else if ("status_sub".equals(type)) {
            return progressStatusSub(packet);
        } else if ("get_card".equals(packet.type)) {
            return processGetCard(packet);
        } else if ("chat_session_log".equals(packet.type)) {
            return processChatSessionLog(packet);
        } else if ("get_new_notice_type".equals(packet.type)) {
            // Notice types are stored by processNoticeType.
            return processNoticeType(packet);
        } else if (packet.type.equals("remote_command")) {
            return processRemoteCommand(packet);
        } else if (packet.type.equals("get_waiter_info")) {
            // The account info is stored before SwitchRequest fires, and the packet is always
            // broadcast afterwards because processWaiterInfo returns true.
            result = processWaiterInfo(packet);
            new SwitchRequest().request();
            return result;
        } else if (packet.type.equals("check_session_read_result")) {
            return processCheckSessionRead(packet);
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 如需要手动清理心跳超时，这里直接返回false，表示无需触发UI层
     */
    private boolean progressHeartBrat() {
        // Records the arrival time in a static field on CoreModel and cancels the pending
        // heartbeat timeout. Returning false keeps heartbeat acks away from the UI.
        CoreModel.RECV_HEARTBEAT_ACK_TIME = System.currentTimeMillis();
        mNetCoreMgr.removeTimeoutHandleMessage(HEARTBEAT_OUTTIME_MID);
        return false;
    }

    /**
     * Fixed key passed to removeTimeoutHandleMessage to cancel the heartbeat timeout.
     */
    private static final String HEARTBEAT_OUTTIME_MID = "C4A3E5E3-FBAD-4361-89E9-67E492921F74";

    /**
     * 系统通知
     */
    private void progressNotice(final BaseMessage packet) {
        // Assumes a single_notice packet with a non-null from, since packet.from.app is read
        // below. The sender is the value from ConfigCenter.getServer(), not packet.from.pin, and
        // the receiver falls back to the current user when to is missing.
        final single_notice msg = (single_notice) packet;
        single_notice.Body body = msg.body;
        TbNotice notice = new TbNotice();
        final String fromPin = ConfigCenter.getServer();
        notice.sender = fromPin;
        notice.messageId = packet.mid;
        notice.noticeId = body.id;
        notice.receiver = packet.to == null ? AppConfig.getInst().getUid() : packet.to.pin;
        notice.title = body.title;
        notice.content = body.content;
        // createTime is parsed with the pattern yyyy-MM-dd HH:mm:ss, while lastMsgTime below keeps
        // the raw string.
        notice.createTime = DateUtils.strToDate(body.createTime, "yyyy-MM-dd HH:mm:ss");
        notice.type = body.nType;
        notice.url = body.url;

        // Duplicates are found by sender, message id and receiver. A repeat returns before saving,
        // posting, notifying or reminding.
        TbNotice notice2 = NoticeDbHelper.findNotice(notice.sender, notice.messageId, notice.receiver);
        //消息已经存在
        if (notice2 != null)
            return;
        NoticeDbHelper.saveNotice(notice);

        TbLastMessage lastMessage = new TbLastMessage();
        String mypin = AppConfig.getInst().getUid();
        // The chat-list entry is keyed by the server sender combined with the sending app.
        String app_pin = CommonUtil.formatAppPin(fromPin, packet.from.app);
        lastMessage.mypin = mypin;
        lastMessage.app = packet.from.app;
        lastMessage.lastMsgTarget = fromPin;
        lastMessage.app_pin = app_pin;
        lastMessage.lastMsgMid = packet.mid;
        lastMessage.lastMsgTime = body.createTime;
        lastMessage.lastMsgContent = body.content;
        lastMessage.visible = 1;
        String systemNoticeName;
        // Any failure reading the string resource falls back to a built-in name, so the entry
        // always has a nickname.
        try {
            systemNoticeName = StringUtils.getString(DDApp.getApplication(), R.string.dd_system_notice);
        } catch (Throwable e) {
            systemNoticeName = "咚咚系统消息";
        }
        lastMessage.nickname = systemNoticeName;

        ContentDatabaseManager dbManager = ContentDatabaseManager.getInstance();
        // Chat-list and system-user updates run on the content database handler. Exceptions there
        // are caught and dropped, so they do not propagate on the handler's thread.
        dbManager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    ChatListService.updateWhenNewNoticeCome(mNetCoreMgr.getCoreContext().getContext(), fromPin, msg);
                    UserService.createSystemNotice(mNetCoreMgr.getCoreContext().getContext(), AppConfig.getInst().getUid());
                } catch (Exception e) {
                }
            }
        });

        // The broadcast and the reminder run without waiting for the posted runnable, so listeners
        // may see the notice before the chat list has changed.
        BCLocaLightweight.notifySystemNotice(mNetCoreMgr.getCoreContext().getContext(), null, notice);
        AppConfig.getInst().notifyRemind(TbLastMessage.convertToChatMsg(lastMessage));
    }

    /**
     * 订单通知
     */
    private boolean progressOrderNotice(BaseMessage packet) {
        // Order notices always get type 2 and a localized title. The read receipt goes out before
        // the duplicate check, so a repeated notice is still acknowledged, but it returns false
        // and is not broadcast again.
        vender_order_msg msg = (vender_order_msg) packet;
        vender_order_msg.Body body = msg.body;
        TbNotice notice = new TbNotice();
        notice.sender = packet.from.pin;
        notice.messageId = packet.mid;
        notice.noticeId = body.id;
        notice.receiver = packet.to == null ? AppConfig.getInst().getUid() : packet.to.pin;
        notice.title = mNetCoreMgr.getCoreContext().getContext().getString(R.string.label_order_message);
        notice.content = body.content;
        notice.type = 2;
        // sendTime is parsed with the same pattern as other notice times.
        notice.createTime = DateUtils.strToDate(body.sendTime, "yyyy-MM-dd HH:mm:ss");
        mNetCoreMgr.sendMessage(MessageFactory.createMessageReadReceipt(AppConfig.getInst().getAid(), AppConfig.getInst().getUid(), null, packet.from.pin, packet.from.app, packet.mid));
        //消息已经存在
        TbNotice notice2 = NoticeDbHelper.findNotice(notice.sender, notice.messageId, notice.receiver);
        if (notice2 != null)
            return false;
        NoticeDbHelper.saveNotice(notice);
        notifyNotice(notice, packet.from.app, packet.from.clientType);
        return true;
    }

    /**
     * 其他品类类型消息
     */
    private boolean progressOtherNotice(BaseMessage packet) {
        unified_notice_message msg = (unified_notice_message) packet;
        unified_notice_message.Body body = msg.body;
        TbNotice notice = new TbNotice();
        notice.sender = packet.from.pin;
        notice.messageId = packet.mid;
        notice.noticeId = body.id;
        notice.receiver = packet.to == null ? AppConfig.getInst().getUid() : packet.to.pin;
        notice.title = body.title;
        notice.content = body.content;
        notice.createTime = DateUtils.strToDate(body.createTime, "yyyy-MM-dd HH:mm:ss");
        int source = body.source;
        int ntype = body.type;
        //确定是属于那一种类型
        if (source == 1 && 1 <= ntype && ntype <= 9) {
            notice.type = 2;
        } else if (source == 2 && 10 <= ntype && ntype <= 19) {
            notice.type = 3;
        } else if (source == 4 && 30 <= ntype && ntype <= 39) {
            notice.type = 4;
        } else if (source == 5 && 40 <= ntype && ntype <= 49) {
            notice.type = 5;
        } else if (source == 6 && 50 <= ntype && ntype <= 59) {
            notice.type = 6;
        } else {
            notice.type = 0;
        }

        // Acknowledged before the duplicate check, as in progressOrderNotice.
        mNetCoreMgr.sendMessage(MessageFactory.createMessageReadReceipt(AppConfig.getInst().getAid(), AppConfig.getInst().getUid(), null,
                packet.from.pin, packet.from.app, packet.mid));

        //消息已经存在
        TbNotice notice2 = NoticeDbHelper.findNotice(notice.sender, notice.messageId, notice.receiver);
        // Only a first arrival is saved, notified and reported true, which lets the caller
        // broadcast it.
        boolean isNewMsg = false;
        if (notice2 == null) {
            NoticeDbHelper.saveNotice(notice);
            notifyNotice(notice, packet.from.app, packet.from.clientType);
            isNewMsg = true;
        }

        return isNewMsg;
    }

    private boolean progressAllChatMessage(BaseMessage packet) {
        String protocol = packet.type;
        // Converts the packet to a chat row for the current user. A null result means nothing is
        // queued and no receipt is sent.
        TbChatMessages msg = TbChatMessages.convertToTbChatMsg(AppConfig.getInst().getUid(), packet);
        if (msg != null) {
            msg.protocolType = protocol;
            //check msg valid
            if (CommonUtil.isValidMsg(msg)) {
                mNetCoreMgr.getCoreModel().putToIncomeMsgProcesser(msg);
            }
            //发送回执：
            if (msg.mid > 0 && 2000000000L > msg.mid)
                mNetCoreMgr.sendMessage(MessageFactory.createMessageReadReceipt(AppConfig.getInst().getAid(), AppConfig.getInst().getUid(),
                        AppConfig.getInst().getUid(), msg.from2, msg.app, msg.mid));
        }

        // Returning false keeps the caller from broadcasting; the row reaches the app through the
        // income queue instead.
        return false;
    }

    /**
     * The body's runtime shape is found by serializing it back to JSON with BaseGson. Text
     * starting with { is one read receipt, text starting with [ is a batch, and anything else is
     * ignored. The method always returns false.
     */
    private boolean progressMsgReadAck(BaseMessage message) {
        if (message instanceof msg_read_ack) {
            msg_read_ack readAck = (msg_read_ack) message;
            Object object = readAck.body;
            String json = BaseGson.instance().gson().toJson(object);
            // A single receipt marks that message read with status 1 directly, and the typed body
            // replaces the raw one before the broadcast.
            if (json.startsWith("{")) {//单点传输
                msg_read_ack.BodyRead body = BaseGson.instance().gson().fromJson(json, msg_read_ack.BodyRead.class);
                ChatDbHelper.updateMsgReadStatus(AppConfig.getInst().getUid(), body.id, 1);
                readAck.body = body;
                BCLocaLightweight.notifyRightMsgRead(mNetCoreMgr.getCoreContext().getContext(), readAck);
            }
            // A batch is parsed into BodyRead entries, and entries without app inherit
            // message.to.app when that is non-empty. The whole packet then goes to the core
            // model's global queue rather than being stored here.
            if (json.startsWith("[")) {//广播
                List<msg_read_ack.BodyRead> bodies = BaseGson.instance().gson().fromJson(json, new TypeToken<ArrayList<msg_read_ack.BodyRead>>() {
                }.getType());
                if (null != message.to) {
                    if (!TextUtils.isEmpty(message.to.app)) {
                        if (CollectionUtils.isListNotEmpty(bodies)) {
                            for (int i = 0; i < bodies.size(); i++) {
                                msg_read_ack.BodyRead body = bodies.get(i);
                                if (TextUtils.isEmpty(body.app)) {
                                    body.app = message.to.app;
                                }
                            }
                        }
                    }
                }
                readAck.body = bodies;
                mNetCoreMgr.getCoreModel().putIncomeGlobalMsg(message);
            }
        }
        return false;
    }

    /**
     * 获取ack回执，只处理客户端上行消息的回执。
     * 收到这个回执后，需要将控件显示为对方已经收到消息。
     */
    private boolean progressAck(BaseMessage packet) {
        // Casts without a check, so only ack packets may reach here.
        down_ack msg = (down_ack) packet;
        if (msg.body != null) {
            down_ack.Body body = msg.body;
            // Counts as a chat ack for chat_message or staff_message, or for chat_message_result
            // when the code is chat_message_repeat, so that repeat is treated like a normal ack.
            if ("chat_message".equals(body.type) || "staff_message".equals(body.type) || (TextUtils.equals("chat_message_result", body.type) && TextUtils.equals("chat_message_repeat", body.code))) {
                LogUtils.log(" 处理 聊天消息ack 。type:" + body.type + ",id:" + msg.id);
                // Sets state 3 together with the server mid and the ack datetime, then reloads the
                // row to refresh its chat-list entry.
                ChatDbHelper.updateChatMessageState(msg.id, body.mid, 3, msg.datetime);
                String mypin = AppConfig.getInst().getUid();
                TbChatMessages tbChatMessage = ChatDbHelper.getChatMessageByMsgId(mypin, msg.id);
                //更新聊天列表中消息状态
                if (tbChatMessage != null) {
                    ChatListEntity chatListEntity = new ChatListEntity(AppConfig.getInst().getUid());
                    chatListEntity.fillFromTbChatMessage(chatListEntity, tbChatMessage);
                    chatListEntity.setMsgSendStatus(tbChatMessage.state);
                    // The sort key follows the message timestamp, so the conversation sorts by
                    // this message.
                    chatListEntity.setSortTimestamp(chatListEntity.getMsgTimestamp());
                    ChatListService.updateOneChat(mNetCoreMgr.getCoreContext().getContext(), chatListEntity);
                    // The send timeout is removed only when the row was found locally.
                    mNetCoreMgr.removeTimeoutHandleMessage(msg.id);
                }
            } else if ("client_heartbeat".equals(body.type)) {
                return progressHeartBrat();
            }
        }
        // Other acks, chat acks included, return true and are broadcast.
        return true;
    }

    /**
     * 服务器用于传递一些系统错误消息
     */
    private boolean progressServerMsg(BaseMessage packet) {
        // Code 5 posts UI message 1040 and code 110 posts 1095, both carrying the body, and
        // neither is broadcast. Other codes or a null body return true.
        down_server_msg msg = (down_server_msg) packet;
        if (msg.body != null) {
            down_server_msg.Body body = msg.body;
            if (5 == body.code) {
                Message uiMsg = Message.obtain();
                uiMsg.what = 1040;
                uiMsg.obj = body;
                mNetCoreMgr.getCoreContext().sendHandlerMessage(uiMsg);
                return false;
            } else if (110 == body.code) {
                Message uiMsg = Message.obtain();
                uiMsg.what = 1095;
                uiMsg.obj = body;
                mNetCoreMgr.getCoreContext().sendHandlerMessage(uiMsg);
                return false;
            }
        }
        return true;
    }

    /**
     * 处理失败应答，按错误码通知UI层；
     * 对于上行聊天消息，改成发送失败的状态。
     *
     * @param packet
     * @return
     */
    private boolean progressFailureMsg(BaseMessage packet) {
        // The code checks run before the type check, so a chat_message failure carrying code 111,
        // 5, 100 or 109 is reported to the UI without its row being set to state 4.
        boolean continueProcess = true;
        failure msg = (failure) packet;
        if (msg.body != null) {
            failure.Body body = msg.body;
            if (111 == body.code) {
                // For 111, and below for 100 and 109, the whole packet goes to the UI; for 5 only
                // the body does.
                Message uiMsg = Message.obtain();
                uiMsg.what = 1095;
                uiMsg.obj = msg;
                mNetCoreMgr.getCoreContext().sendHandlerMessage(uiMsg);
                return false;
            }
            if (5 == body.code) {
                Message uiMsg = Message.obtain();
                uiMsg.what = 1040;
                uiMsg.obj = body;
                mNetCoreMgr.getCoreContext().sendHandlerMessage(uiMsg);
                return false;
            }
            if (100 == body.code || 109 == body.code) {
                LogUtils.e("TK", "-------MESSAGE_FAILURE------NOTIFY_STATUS_LOGIN_FAILED----code = " + body.code);
                Message uiMsg = Message.obtain();
                uiMsg.what = 1025;
                uiMsg.obj = msg;
                mNetCoreMgr.getCoreContext().sendHandlerMessage(uiMsg);
                return false;
            }


            //消息类型
            if ("chat_message".equals(body.type)) {
                // State 4 marks the outgoing chat message as failed and its timeout is dropped;
                // the packet is still broadcast.
                ChatDbHelper.updateChatMessageState(msg.id, 4);
                mNetCoreMgr.removeTimeoutHandleMessage(msg.id);
            }
        }
        return continueProcess;
    }

    /**
     * 系统广播
     *
     * @param packet
     * @return
     */
    private boolean progressBroadcast(BaseMessage packet) {
        // Handed to the core model's global queue for subscribers and not broadcast.
        mNetCoreMgr.getCoreModel().putIncomeGlobalMsg(packet);
        return false;
    }

    /**
     * 处理会话消息记录
     *
     * @param packet
     * @return
     */
    private boolean processChatSessionLog(BaseMessage packet) {
        // The sync timer ends on every session-log packet, but the network-fetch timer ends and
        // the runnable is posted only for a non-empty list. The method always returns false.
        TimeTracker.end(TimeTracker.TrackEvent.TS_SYC_MSG);
        if (packet instanceof down_chat_session_log) {
            down_chat_session_log msg = (down_chat_session_log) packet;
            if (msg.bodys != null && msg.bodys.size() > 0) {
                TimeTracker.end(TimeTracker.TrackEvent.TS_GET_CHAT_LOG_FROM_NET);
                downChatSessionLog(msg.bodys);
            }
        }
        return false;
    }


    /**
     * 收到系统配置通知
     *
     * @param packet
     */
    private void progressGetSysSetting(BaseMessage packet) {
        // Delegated entirely; preprocessPacket reports true whatever this does.
        SysSettingFactory.handleSysSettingPacket(packet);
    }

    /**
     * 处理sub规范。直接放入消息管理中就好。由对应的订阅端进行处理即可。
     *
     * @param packet
     * @return
     */
    private boolean progressStatusSub(BaseMessage packet) {
        // Queued like broadcast packets for the subscribers to handle.
        mNetCoreMgr.getCoreModel().putIncomeGlobalMsg(packet);
        return false;
    }


    /**
     * 更新用户，如果本地有老的，就更新老的，没有老的，就添加新的。
     *
     * @param users
     */
    private Pair<List<TbContactUser>, List<TbContactUser>> getDetachedchUser(ArrayList<Info> users) {
        // Only CLIENT_APP users are handled, and each gets app_pin set on the Info itself. Unknown
        // pins become new TbContactUser records, added to the AppConfig cache and the first list.
        // Cached users are refreshed in place without touching status and join the second list
        // only when their id is above 0. The pair is returned as new users, then existing users.
        List<TbContactUser> list = new ArrayList<>();
        List<TbContactUser> entries = new ArrayList<>();
        if (users != null && users.size() > 0) {
            for (Info user : users) {
                if (TcpConstant.CLIENT_APP.equals(user.app)) {
                    user.app_pin = CommonUtil.formatAppPin(user.pin, user.app);
                    TbContactUser tbUser = AppConfig.getInst().getContactInfo(user.pin);
                    //本地没有，就新加一下
                    if (tbUser == null) {
                        tbUser = new TbContactUser();
                        tbUser.fillUserByInfo(user);
                        list.add(tbUser);
                        AppConfig.getInst().putContactInfo(tbUser);
                    } else {//本地有了，
                        //更新一下
                        tbUser.fillUserByInfoWithOutStatus(user);
                        if (tbUser.id > 0)
                            entries.add(tbUser);
                    }
                }
            }
        }
        Pair<List<TbContactUser>, List<TbContactUser>> pair = new Pair<>(list, entries);
        return pair;
    }

    /**
     * 处理get_card，更新联系人及客户的名片信息。
     *
     * @param packet
     */
    private boolean processGetCard(BaseMessage packet) {
        // The runnable post, the cache refresh and the table updates run only for a non-empty
        // body, which then returns true so the card packet is broadcast.
        if (packet instanceof down_get_card) {
            down_get_card msg = (down_get_card) packet;
            if (msg.body != null && !msg.body.isEmpty()) {
                downGetCard(msg);
                getDetachedchUser(msg.body);

                for (Info info : msg.body) {
                    info.app_pin = CommonUtil.formatAppPin(info.pin, info.app);
                    // Customer rows are updated only for non-client apps, while contact cards are
                    // updated for every entry.
                    if (!TcpConstant.CLIENT_APP.equals(info.app)) {
                        CustomerDbHelper.updateCustomerInfo(info);
                    }
                    ContactDbHelper.updateTbContactCard(AppConfig.getInst().getUid(), info);
                }

                return true;
            }
        }
        return false;
    }


    /**
     * 处理聊天消息
     *
     * @param packet
     */
    private void progressChatMessage(BaseMessage packet) {
        // Messages whose sender and recipient pins are equal, ignoring case, are dropped; the
        // check is skipped if either pin is empty.
        if (packet.from != null && packet.to != null) {
            String from_pin = packet.from.pin == null ? "" : packet.from.pin;
            String to_pin = packet.to.pin == null ? "" : packet.to.pin;
            if (!TextUtils.isEmpty(from_pin) && !TextUtils.isEmpty(to_pin)) {
                if (from_pin.equalsIgnoreCase(to_pin)) {
                    return;
                }
            }
        }

        boolean isMsgExist;
        // Duplicate detection looks in the conversation keyed by the other party: the sender when
        // this user is the recipient, otherwise the recipient. This reads packet.to.pin and
        // packet.from, so both must be present.
        if (packet.to.pin.equalsIgnoreCase(AppConfig.getInst().getUid())) {
            String tableName = CommonUtil.formatAppPin(packet.from.pin, packet.from.app);
            isMsgExist = ChatDbHelper.isChatMsgExist(tableName, packet);
        } else {
            String table = CommonUtil.formatAppPin(packet.to.pin, packet.to.app);
            isMsgExist = ChatDbHelper.isChatMsgExist(table, packet);
        }

        if (isMsgExist)
            return;
        // Only a true result sets state 1 and broadcasts; for the five chat types preprocessPacket
        // routes to progressAllChatMessage, which returns false.
        if (preprocessPacket(packet)) {
            ChatDbHelper.updateChatMessageState(packet.id, 1);
            Intent intent = new Intent("packet.received");
            intent.putExtra("obj1", packet);
            AppConfig.getInst().sendExBroadcast(intent);
        }
    }

    /**
     * 自动回复
     *
     * @param packet
     */
    private void autoAnswer(BaseMessage packet) {
        if (packet.type.equals("chat_message")) {
            String myUid = AppConfig.getInst().getUid();
            if (TextUtils.isEmpty(myUid))
                return;
            if (packet.to == null || TextUtils.isEmpty(packet.to.pin))
                return;
            if (packet.from == null)
                return;
        }
    }

    private void putTextIfNeed() {
    }

    /**
     * 提示通知
     *
     * @param msg
     */
    private void notifyNotice(TbNotice msg, String app, String clientType) {
        // Only notices addressed to the current user, ignoring case, raise a system notification.
        if (!msg.receiver.equalsIgnoreCase(AppConfig.getInst().getUid())) {
            return;
        }
        TbMySetting setting = AppConfig.getInst().mMySetting;
        // The notice type must be non-negative and present in AppConfig's notice-type map. The
        // entry is then looked up again by its own type field before its notify flag is read.
        TbNoticeType type = AppConfig.getInst().mNoticeTypes.get(msg.type);
        if (msg.type < 0 || type == null)
            return;

        type = AppConfig.getInst().mNoticeTypes.get(type.type);
        if (type.notify) {
            // The payload records app, client type, sender pin and message id with a fixed type
            // code. If a conversion throws, the exception is printed and the later properties are
            // left out.
            JsonObject obj = new JsonObject();
            try {
                obj.addProperty("app", app == null ? "" : app);
                obj.addProperty("clientType", clientType == null ? "" : clientType);
                obj.addProperty("pin", msg.sender);
                obj.addProperty("id", Long.valueOf(msg.messageId));
                obj.addProperty("type", "140001");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String info = obj.toString();
            // Notices from the same sender share one id derived from the pin's hashCode; an empty
            // sender uses 0.
            int notifyId = !TextUtils.isEmpty(msg.sender) ? (msg.sender).hashCode() : 0;
            AppConfig.getInst().mNotifier.notify(AppConfig.getInst().getUid(), notifyId, msg.title, msg.content, 0, false, info);
        }
    }

    /**
     * 收到系统消息类型后，直接存入数据库。
     * 先清空后，再存储，或者使用replace的方式更新进入。
     * enum_type就存在未读通知的类型，默认是存在0里的。
     *
     * @param packet
     */
    private boolean processNoticeType(BaseMessage packet) {
        // Each entry gets its position in body.data as index plus the shared dataVersion. It is
        // put into AppConfig's map keyed by type, replacing any earlier entry with that type, and
        // then the whole map, older entries included, is saved. An empty or missing list returns
        // false without touching the map.
        down_get_new_notice_type msg = (down_get_new_notice_type) packet;
        int index = 0;
        down_get_new_notice_type.Body body = msg.body;
        if (body != null && body.data != null && !body.data.isEmpty()) {
            for (down_get_new_notice_type.Data t : body.data) {
                TbNoticeType noticeType = new TbNoticeType();
                noticeType.fillSelfByNoticeType(index, body.dataVersion, t);
                AppConfig.getInst().mNoticeTypes.put(noticeType.type, noticeType);
                ++index;
            }
            NoticeDbHelper.saveNoticeType(AppConfig.getInst().mNoticeTypes);
            return true;
        }
        return false;
    }

    /**
     * 远程命令处理
     *
     * @param packet
     * @return
     */
    private boolean processRemoteCommand(BaseMessage packet) {
        try {
            // The log upload uses the addressed pin, or the current user when none is given. Any
            // exception is logged, and the packet is never broadcast.
            String pin = null;
            if (null != packet && null != packet.to) {
                pin = packet.to.pin;
            }
            if (TextUtils.isEmpty(pin)) {
                pin = AppConfig.getInst().getUid();
            }
            UploadLogManager.getInstance().uploadLogFile(pin);
        } catch (Exception e) {
            LogUtils.e("", e.toString());
        }
        return false;
    }

    /**
     * 处理客服账号信息
     *
     * @param packet
     * @return
     */
    private boolean processWaiterInfo(BaseMessage packet) {
        down_get_waiter_info msg = (down_get_waiter_info) packet;
        down_get_waiter_info.Body body = msg.body;
        // Only a body whose pin equals the current user's, ignoring case, updates the cached
        // account info, which is created first when absent. supplierName takes body.venderId.
        if (body != null) {
            if (AppConfig.getInst().getUid().equalsIgnoreCase(body.pin)) {
                TbAccountInfo info = AppConfig.getInst().mAccountInfo;
                if (info == null) {
                    info = new TbAccountInfo();
                    AppConfig.getInst().setAccountInfo(info);
                }
                info.mallType = body.mallType;
                info.level = body.level;
                info.mallName = body.mallName;
                info.mallId = body.mallId;
                info.supplierName = body.venderId;
            }
        }
        return true;
    }

    private void processRevoke(BaseMessage packet) {
        // Any body with a non-empty uuid marks that message revoked with the current time. For a
        // sender app of im.customer the notification also carries pin_app as app_pin; otherwise
        // app_pin is null.
        revoke_message msg = (revoke_message) packet;
        revoke_message.Body bodyMsg = msg.body;
        if (bodyMsg != null && !TextUtils.isEmpty(bodyMsg.uuid)) {
            LogUtils.e("对方撤回，uuid:" + bodyMsg.uuid);
            ChatDbHelper.updateMsgRevokeStatus(bodyMsg.uuid, "1", System.currentTimeMillis());
            String app_pin = null;
            if (packet.from != null && packet.from.app.equals("im.customer")) {
                app_pin = packet.from.pin + "_" + packet.from.app;
            }
            BCLocaLightweight.notifyLeftRevokeMessage(mNetCoreMgr.getCoreContext().getContext(), bodyMsg.uuid, app_pin);
        } else {
            LogUtils.e("撤回消息失败，body :" + bodyMsg);
        }
    }

    /**
     * 查看会话是否已读
     *
     * @param packet
     * @return
     */
    private boolean processCheckSessionRead(BaseMessage packet) {
        return true;
    }
}
