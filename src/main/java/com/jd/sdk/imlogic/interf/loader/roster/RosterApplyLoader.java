/*
 * Turns friend-application commands into contacts packets and sends each command's answer back as
 * a Response. execute picks a request method by command name. That method runs on a worker thread,
 * sends a packet, stores the command under the packet id and, for most requests, arms a timeout
 * keyed by a code (1 apply, 2 list, 3 count, 4 confirm, 5 read). Answers arrive through
 * onEventNotify for results, onPacketReceived for failure packets or onHandleMessage for timeouts.
 * Each one cancels the timer, looks the command up by packet id and passes it to a deal method.
 * init must register the receiver before any answers can arrive, and destroy unregisters it.
 */
package com.jd.sdk.imlogic.interf.loader.roster;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.core.Packet;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imcore.tcp.protocol.common.down.TcpDownFailure;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.loader.DataLoader;
import com.jd.sdk.imlogic.interf.loader.Document;
import com.jd.sdk.imlogic.interf.utils.MapParamUtils;
import com.jd.sdk.imlogic.interf.utils.ResponseUtils;
import com.jd.sdk.imlogic.processor.IMessageReceiver;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownConfirmRoster;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownGetRosterApplyCount;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import storage.MMKVManager;

/**
 * 操作好友申请的
 */
public class RosterApplyLoader extends DataLoader implements IMessageReceiver, Document {

    /**
     * 请求申请数量时记录的数据版本
     */
    public static final String MMKV_KEY_VER_ROSTER_APPLY_COUNT = "mmkv_key_ver_roster_apply_count";

    /**
     * The pin is handed to DataLoader. The request methods send mPin as the account.
     */
    public RosterApplyLoader(String pin) {
        super(pin);
    }

    @Override
    public void destroy() {
        // Undoes init, so no later events or packets reach this loader.
        IMLogic.getInstance().removeMessageReceiver(this);
    }

    /**
     * Returns true once the work is queued, not when it finishes. Any other command name returns
     * false and is left unhandled.
     */
    @Override
    public boolean execute(Command command) {
        if (command.equals("get-new-apply-list")) {
            getList(command);
            return true;
        }
        if (command.equals("apply-roster")) {
            apply(command);
            return true;
        }
        if (command.equals("get-roster-relationship")) {
            getRelationship(command);
            return true;
        }
        if (command.equals("confirm-roster-apply")) {
            confirmApply(command);
            return true;
        }
        if (command.equals("get-roster-apply-count")) {
            getRosterApplyCount(command);
            return true;
        }
        if (command.equals("read-roster-apply-list")) {
            readApply(command);
            return true;
        }
        return false;
    }

    @Override
    public void init() {
        IMLogic.getInstance().addMessageReceiver(this);
    }

    @Override
    public boolean addStorage(Object storage) {
        // This loader keeps no storage and accepts none.
        return false;
    }

    @Override
    public void removeStorage(Object storage) {
    }

    @Override
    public void onEventNotify(ICoreContext coreContext, String action, Bundle bundle) {
        // May be null when no command is stored under this packet id. Each deal method then either
        // makes its own command or drops the result.
        Command command = getCommand(BundleUtils.getPacketId(bundle));
        if (TextUtils.equals(action, "notify_get_apply_roster_list")) {
            // The timer is cancelled first, so a timeout cannot send a second response for the
            // same packet.
            removeDelayMessage(2, BundleUtils.getPacketId(bundle));
            dealGetApplyRoster(command, true, bundle, null);
        } else if (TextUtils.equals(action, "notify_apply_roster")) {
            removeDelayMessage(1, BundleUtils.getPacketId(bundle));
            dealApplyRoster(command, true, bundle, "");
        } else if (TextUtils.equals(action, "notify_get_roster_relationship")) {
            // Relationship requests set no timer, so there is nothing to cancel.
            dealGetRosterRelationship(command, bundle);
        } else if (TextUtils.equals(action, "notify_set_roster")) {
            // A set_roster result can answer either a confirm or an apply request.
            // dealSetRosterDown chooses by the stored command.
            dealSetRosterDown(command, bundle);
        } else if (TextUtils.equals(action, "notify_get_roster_apply_count")) {
            removeDelayMessage(3, BundleUtils.getPacketId(bundle));
            dealRosterApplyCount(command, true, bundle, null);
        } else if (TextUtils.equals(action, "notify_confirm_roster_apply")) {
            removeDelayMessage(4, BundleUtils.getPacketId(bundle));

            RosterResult.ConfirmApply result = new RosterResult.ConfirmApply();
            // The cast expects the confirm body. Data of another type would throw
            // ClassCastException.
            result.fillByConfirmApply((TcpDownConfirmRoster.Body) BundleUtils.getData(bundle));
            dealConfirmApply(command, result);
        } else if (TextUtils.equals(action, "notify_read_roster_apply")) {
            removeDelayMessage(5, BundleUtils.getPacketId(bundle));
            dealReadRosterApply(command, true, bundle, null);
        }
    }

    @Override
    public void onPacketReceived(ICoreContext coreContext, @NonNull BaseMessage packet, Bundle bundle) {
        // Only failure packets are handled here, because successful results come through
        // onEventNotify.
        if (packet.type.equals("failure")) {
            final Command command = getCommand(packet.id);
            // With no command stored under this id there is no one to answer, and any timer is
            // left to run.
            if (command == null) {
                return;
            }
            if (packet.body instanceof TcpDownFailure.Body) {
                TcpDownFailure.Body body = (TcpDownFailure.Body) packet.body;
                String type = body.type;
                // Only list and apply failures are mapped. Failures of other types keep their
                // timer and are answered by the timeout path, if one was armed.
                if (TextUtils.equals(type, "get_apply_rosters")) {
                    removeDelayMessage(2, packet.id);
                    dealGetApplyRoster(command, false, null, body.msg);
                } else if (TextUtils.equals(type, "apply_roster")) {
                    removeDelayMessage(1, packet.id);
                    dealApplyRoster(command, false, null, body.msg);
                }
            }
        }
    }

    @Override
    public void onPacketSent(ICoreContext coreContext, @NonNull BaseMessage packet, Bundle bundle) {
    }

    @Override
    protected boolean onHandleMessage(@NonNull Message msg) {
        // A timeout message carries its request code in what and the packet id in obj, as passed
        // to sendDelayedMessage.
        String packetId = (String) msg.obj;
        removeDelayMessage(msg.what, packetId);
        Command cmd = getCommand(packetId);
        switch (msg.what) {
            case 2:
                //拉取列表
                dealGetApplyRoster(cmd, false, null, "time out");
                break;
            case 1:
                // 发起好友申请
                dealApplyRoster(cmd, false, null, "time out");
                break;
            case 4:
                // 处理好友申请
                RosterResult.ConfirmApply applyConfirm = new RosterResult.ConfirmApply();
                applyConfirm.setSuccess(false);
                applyConfirm.setError("time out");
                dealConfirmApply(cmd, applyConfirm);
                break;
            case 3:
                // 好友申请红点（数字）
                dealRosterApplyCount(cmd, false, null, "time out");
                break;
            case 5:
                // 标记好友申请已读
                dealReadRosterApply(cmd, false, null, "time out");
                break;
        }
        // The case is handled above, and the base class still decides the return value.
        return super.onHandleMessage(msg);
    }

    private void confirmApply(Command cmd) {
        runInWorkThread(() -> {
            String userPin = MapParamUtils.getValue(cmd, "userPin", "");
            String userApp = MapParamUtils.getValue(cmd, "userApp", "");
            // 0 is both the default for a missing key and an invalid value. For example, a command
            // without status logs a warning here and receives no response at all.
            int status = MapParamUtils.getValue(cmd, "status", 0);
            if (status == 0) {
                // 参数不合法
                LogUtils2.warn(TAG, "--->confirmApply \u53c2\u6570\u4e0d\u5408\u6cd5 status " + status);
                return;
            }
            Packet message = IMLogic.getInstance().getContactsApi().confirmRosterApply(mPin, userPin, userApp, status);
            // The command is stored before the timer is armed, so either the reply or the timeout
            // can find it by packet id.
            putCommand(message.id, cmd);
            sendDelayedMessage(4, message.id);
        });
    }

    private void dealConfirmApply(Command cmd, RosterResult.ConfirmApply result) {
        if (cmd == null) {
            return;
        }
        // The outer response is always a success. A timeout or rejection travels inside the result
        // through its success and error fields.
        send(Response.create(cmd, ResponseUtils.succeed(result)));
    }

    private void readApply(Command cmd) {
        runInWorkThread(() -> {
            // A missing applies key becomes an empty list, which is still sent to the server.
            List applies = MapParamUtils.getValue(cmd, "applies", new ArrayList());
            Packet message = IMLogic.getInstance().getContactsApi().readRosterApply(mPin, applies);
            // 已读不记录超时
            putCommand(message.id, cmd);
        });
    }

    private void dealReadRosterApply(Command cmd, boolean success, Bundle bundle, String msg) {
        if (cmd == null) {
            return;
        }
        HashMap result = ResponseUtils.succeed();
        if (!success) {
            // The failure map replaces the default success map when success is false.
            result = ResponseUtils.failed(msg);
        }
        send(Response.create(cmd, result));
    }
    private void apply(Command cmd) {
        runInWorkThread(() -> {
            String userPin = MapParamUtils.getValue(cmd, "userPin", "");
            String userApp = MapParamUtils.getValue(cmd, "userApp", "");
            String realName = MapParamUtils.getValue(cmd, "realname", "");
            String info = MapParamUtils.getValue(cmd, "info", "");
            Packet message = IMLogic.getInstance().getContactsApi()
                    .applyRoster(mPin, userPin, userApp, realName, info);

            putCommand(message.id, cmd);
            sendDelayedMessage(1, message.id);
        });
    }

    /**
     * 添加好友申请
     */
    private void dealApplyRoster(Command cmd, boolean success, Bundle bundle, String msg) {
        Command command = cmd;
        if (command == null) {
            // When no request is stored under the packet id, a new notify-apply-roster command
            // still delivers the result.
            command = Command.create("notify-apply-roster");
        }

        HashMap result = ResponseUtils.succeed(BundleUtils.getData(bundle));
        if (!success) {
            // On failure the result holds only the message, such as "time out" or the failure
            // body's msg.
            result = ResponseUtils.failed(msg);
        }
        send(Response.create(command, result));
    }

    /**
     * 获取好友申请列表
     */
    private void getList(Command cmd) {
        runInWorkThread(() -> {
            Packet message = IMLogic.getInstance().getContactsApi().getRosterApplyList(mPin, 1L);
            putCommand(message.id, cmd);
            sendDelayedMessage(2, message.id);
        });
    }

    /**
     * 拉取列表的结果
     */
    private void dealGetApplyRoster(Command cmd, boolean success, Bundle bundle, String errorMsg) {
        Command command = cmd;
        if (command == null) {
            // A result with no stored request is still sent, under the same command name as the
            // request.
            command = Command.create("get-new-apply-list");
        }
        HashMap result = ResponseUtils.succeed(BundleUtils.getData(bundle));
        if (!success) {
            result = ResponseUtils.failed(errorMsg);
        }
        send(Response.create(command, result));
    }

    /**
     * 获取好友关系
     */
    private void getRelationship(Command cmd) {
        runInWorkThread(() -> {
            String userPin = MapParamUtils.getValue(cmd, "userPin", "");
            String userApp = MapParamUtils.getValue(cmd, "userApp", "");
            Packet message = IMLogic.getInstance().getContactsApi().getRosterRelationship(mPin, userPin, userApp);
            putCommand(message.id, cmd);
        });
    }

    /**
     * 获取好友关系
     */
    private void dealGetRosterRelationship(Command cmd, Bundle bundle) {
        Command command = cmd;
        if (command == null) {
            command = Command.create("get-roster-relationship");
        }
        // Relationship results are always reported as success, since no failure or timeout path
        // calls this method.
        HashMap result = ResponseUtils.succeed(BundleUtils.getData(bundle));
        send(Response.create(command, result));
    }

    /**
     * 处理状态
     */
    private void dealSetRosterDown(Command cmd, Bundle bundle) {
        if (cmd == null) {
            return;
        }
        LogUtils2.info(TAG, "---> set_roster down  , command :" + cmd.command);
        // 按发起的命令回调结果
        if (Command.equals(cmd, "confirm-roster-apply")) {
            removeDelayMessage(4, BundleUtils.getPacketId(bundle));

            RosterResult.ConfirmApply result = new RosterResult.ConfirmApply();
            // This path fills the result from a TbContactInfo, while the confirm event path uses
            // TcpDownConfirmRoster.Body. Both produce the same ConfirmApply shape.
            result.fillBySetRoster((TbContactInfo) BundleUtils.getData(bundle));
            dealConfirmApply(cmd, result);
        } else if (Command.equals(cmd, "apply-roster")) {
            removeDelayMessage(1, BundleUtils.getPacketId(bundle));

            dealApplyRoster(cmd, true, bundle, "");
        }
    }

    /**
     * 添加好友请求数量红点
     */
    private void getRosterApplyCount(Command cmd) {
        runInWorkThread(() -> {
            // 获取好友申请数量
            int ver = (int) MMKVManager.getInstance().getDataVersionMMKV(mPin).getLong(MMKV_KEY_VER_ROSTER_APPLY_COUNT, 0);
            Packet message = IMLogic.getInstance().getContactsApi()
                    .getRosterApplyCount(mPin,ver);
            putCommand(message.id, cmd);
            sendDelayedMessage(3, message.id);
        });
    }

    /**
     * 请求数量的结果
     */
    private void dealRosterApplyCount(Command cmd, boolean success, Bundle bundle, String errorMsg) {
        Command command = cmd;
        if (command == null) {
            command = Command.create("get-roster-apply-count");
        }
        // 获取数量并记录ver
        TcpDownGetRosterApplyCount.Body body = (TcpDownGetRosterApplyCount.Body) BundleUtils.getData(bundle);
        int count = 0;
        if (body != null) {
            count = body.getNums();
            // The version from this reply is saved, and the next getRosterApplyCount sends it.
            MMKVManager.getInstance().getDataVersionMMKV(mPin).putLong(MMKV_KEY_VER_ROSTER_APPLY_COUNT, body.getVer());
        }
        HashMap result = ResponseUtils.succeed(count);
        if (!success) {
            // On failure the count is dropped and only the error message is sent.
            result = ResponseUtils.failed(errorMsg);
        }
        send(Response.create(command, result));
    }
}
