/*
 * Routes incoming chat packets of five types into the workbench dispatcher's income queue. process
 * normalises a numeric datetime, drops revoked messages, then splits group chats from single
 * chats. Each branch resolves the own and target accounts from the packet. It then acks and drops
 * messages that the synergy filters intercept, drops messages already stored locally, converts the
 * packet to a table row, and enqueues it if CommonUtil.isValidMsg accepts it. Single rows also get
 * the red-packet sender rewrite and a receive time, while group rows are gated by the matching
 * group switch.
 */
package jd.dd.waiter.processor.business;

import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;

import jd.dd.contentproviders.data.pojo.UidTempPojo;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.bodybean.RedPacketData;
import jd.dd.service.WorkBenchCenter;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupInfoService;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;

/**
 * 聊天消息处理
 */
public class ChatMessageProcessor extends BaseMessageProcessor {


    /**
     * B to C 处理sys消息中红包处理
     *
     * @param tbChatMessages
     */
    private void dealB2CRedPacketSysMsg(TbChatMessages tbChatMessages) {
        //不是需要处理的红包数据就先不走这个逻辑
        if (tbChatMessages == null) {
            return;
        }

        // Only a "sys" row with flag "2", the fixed system sender in from2 and non-null data is
        // rewritten; any other row passes through untouched.
        if (!TextUtils.equals(tbChatMessages.type, "sys")) {
            return;
        }

        if (!TextUtils.equals(tbChatMessages.flag, "2")) {
            return;
        }

        if (!TextUtils.equals(tbChatMessages.from2, "@im.jd.com")) {
            return;
        }

        if (tbChatMessages.data == null) {
            return;
        }

        try {
            Gson gson = new Gson();
            // The data is serialized back to JSON, kept in _data and parsed as a RedpacketBean. A
            // missing grabbed field, app or pin returns with only _data changed, and an exception
            // is logged and swallowed.
            String dataStr = gson.toJson(tbChatMessages.data);
            //需要将json串(data中的数据)传递过来
            tbChatMessages._data = dataStr;

            RedPacketData.RedpacketBean redPacketBean = gson.fromJson(tbChatMessages._data, RedPacketData.RedpacketBean.class);

            RedPacketData.RedpacketBean.GrabBean grabbedInfo = redPacketBean.getGrabbed();
            if (grabbedInfo == null) {
                return;
            }

            String app = grabbedInfo.getApp();
            if (TextUtils.isEmpty(app)) {
                return;
            }

            List<String> pins = grabbedInfo.getPin();
            if (CollectionUtils.isListEmpty(pins)) {
                return;
            }

            // Only the first grabber is used. For example, pins ["a","b"] with app "x" make "a"
            // the sender pin and from2, and the formatted ("a","x") the app_pin.
            String pin = pins.get(0);
            if (TextUtils.isEmpty(pin)) {
                return;
            }

            //构造需要的，非空的字段数据
            String app_pin = CommonUtil.formatAppPin(pin, app);

            BaseMessage.Uid from = new BaseMessage.Uid();
            from.app = app;
            from.pin = pin;

            tbChatMessages.from = from;
            //设置双方pin
            tbChatMessages.from2 = pin;
            tbChatMessages.app_pin = app_pin;
            tbChatMessages.app = app;
        } catch (Exception e) {
            LogUtils.d(TAG, "red packet sys msg error:" + null);
        }
    }// end method

    /**
     * 处理群聊的消息
     *
     * @param basePacket IM 协议包
     */
    private void dealGroupChatMessage(BaseMessage basePacket) {
        UidTempPojo uid = LogicUtils.pickGroupUidFromPacket(basePacket);
        if (uid == null) {
            LogUtils.e(TAG, "ERROR: uid is null , 请检查packet!" + basePacket.toString());
            return;
        }

        String currentAccount = uid.getSelfPin();

        /**
         * 拦截客服组与群之间的消息
         */
        if (CommonUtil.interruptSynergyGroupMessage(currentAccount, basePacket.gid)) {
            // An intercepted group message is still acknowledged with its mid, gid and offline
            // flag, but it is neither checked, stored nor queued.
            LogUtils.d(TAG, ">>>> 拦截营销群聊之外的 群聊消息 msgId: " + basePacket.id + ",gid: " + basePacket.gid);
            sendGroupMsgReadAck(currentAccount,
                    uid.getTargetPin(),
                    uid.getTargetApp(),
                    basePacket.mid,
                    basePacket.gid,
                    basePacket.offline);
            return;
        }

        /**
         * 拦截本地相同消息
         */
        if (GroupMessageDbService.isChatMsgExist(currentAccount, basePacket)) {
            LogUtils.e(TAG, "this group message exist,mid" + basePacket.mid);
            return;
        }

        progressAllGroupChatMessage(basePacket, uid);
    }// end method

    /**
     * 处理真实聊天数据
     */
    private void dealRealChatMessage(BaseMessage basePacket) {
        // Packets without a sender are dropped before the group or single split.
        if (basePacket == null || basePacket.from == null) {
            return;
        }
        //处理群聊消息
        if (MessageUtil.isGroupMessage(basePacket)) {
            dealGroupChatMessage(basePacket);
        } else {
            dealSingleChatMessage(basePacket);
        }

    }//end method

    /**
     * 处理单聊消息
     *
     * @param basePacket IM 协议包
     */
    private void dealSingleChatMessage(BaseMessage basePacket) {
        String from = "";
        if (basePacket.from != null) {
            from = basePacket.from.pin;
        }

        //防止发送和接收都是自己的聊天异常情况，避免发消息给自己引起的异常
        String to = "";
        if (basePacket.to != null) {
            to = basePacket.to.pin;
        }

        // The comparison ignores case and applies only when both pins are non-empty, so from "abc"
        // to "ABC" counts as a self-message and is dropped.
        if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(to) && from.equalsIgnoreCase(to)) {
            return;
        }

        UidTempPojo uid = LogicUtils.pickUidFromPacket(basePacket);

        // Without a uid or an own account the packet cannot be tied to a local account, so it is
        // logged and dropped.
        if (uid == null || TextUtils.isEmpty(uid.getSelfPin())) {
            // basePacket.to may be null here, so its fields are read null-safely while this log
            // line is built.
            LogUtils.e(TAG, "ERROR: uid is null , 请检查packet! " + "from_pin: " + basePacket.from.pin + ",from_app:" + basePacket.from.app + ",to_pin:" + to + ",to_app:" + (basePacket.to != null ? basePacket.to.app : null));
            return;
        }

        String currentAccount = uid.getSelfPin();
        String user_app_pin = uid.getTargetAppPin();
        /**
         * 拦截营销组消息
         */
        if (CommonUtil.interruptSynergyMessage(basePacket.from.app, basePacket.to.app)) {
            // Intercepted single messages are acknowledged with id, mid and offline, plus a final
            // argument of -1, then returned before the duplicate check and conversion.
            sendMsgReadAck(basePacket.id,
                    currentAccount,
                    uid.getTargetPin(),
                    uid.getTargetApp(),
                    basePacket.mid,
                    basePacket.offline);
            return;
        }

        // 拦截本地已存在的相同消息
        if (ChatDbHelper.isChatMsgExist(currentAccount, user_app_pin, basePacket)) {
            LogUtils.e(TAG, "this group message exist,mid " + basePacket.mid);
            return;
        }

        progressSingleChatMessage(basePacket, uid);
    }// end method

    // 按群类型判断对应的群消息开关，查询失败时视为打开
    private boolean isGroupSwitchOpen(String currentAccount, String gid) {
        try {
            // groupType 1 selects the ordinary group switch and any other value the other switch.
            // Any exception from the lookup or the field read falls through to true, so messages
            // pass when the group info cannot be read.
            if (1 == GroupInfoService.queryGroupInfo(currentAccount, gid).groupType) {
                //群
                return MessageUtil.isGroupSwitchOpen(currentAccount);
            } else {
                //营销群
                return MessageUtil.isEEGroupSwitchOpen(currentAccount);
            }
        } catch (Exception e) {

        }

        return true;
    }

    private void progressAllGroupChatMessage(final BaseMessage basePacket, UidTempPojo uid) {

        String currentAccount = uid.getSelfPin();

        // A packet that cannot be filled into a group row is dropped before the switch is
        // consulted.
        TbGroupChatMessage tbGroupChatMessage = TbGroupChatMessage.fillData(currentAccount, basePacket);
        if (tbGroupChatMessage == null) {
            return;
        }

        // 群开关是否打开
        if (!isGroupSwitchOpen(currentAccount, basePacket.gid)) {
            return;
        }

        // 过滤会话消息,加入消息处理队列,交给dispatcher统一处理
        if (CommonUtil.isValidMsg(currentAccount, tbGroupChatMessage)) {
            WorkBenchCenter.getInstance()
                    .getDispatcher()
                    .putToIncomeMsgProcesser(tbGroupChatMessage);
        }

    }

    /**
     * 真正开始处理
     *
     * @param basePacket
     */
    private void progressChatMessage(final BaseMessage basePacket) {

        //表示消息被撤回了
        if (!TextUtils.isEmpty(basePacket.revokeFlag)) {
            // This return comes before any ack, duplicate check or storage, so a revoked message
            // leaves no trace here.
            return;
        }

        dealRealChatMessage(basePacket);
    }

    /**
     * 处理单聊消息
     *
     * @param basePacket IM 协议包
     */
    private void progressSingleChatMessage(final BaseMessage basePacket, UidTempPojo uid) {
        final String protocolType = basePacket.type;
        final String currentAccount = uid.getSelfPin();

        //处理 B to C 推送的红包消息
        TbChatMessages tbChatMessages = TbChatMessages.convertToTbChatMsg(currentAccount, basePacket);

        // The red-packet handler tolerates null itself, so it can run before this check. The
        // sender fields must be settled before isValidMsg and the dispatcher see the row.
        dealB2CRedPacketSysMsg(tbChatMessages);
        if (tbChatMessages == null) {
            return;
        }

        tbChatMessages.protocolType = protocolType;
        // elapsedRealtime is milliseconds since boot, not wall-clock time, so receiveTime only
        // compares with other readings of the same clock on this device.
        tbChatMessages.receiveTime = SystemClock.elapsedRealtime();

        // 过滤会话消息,加入消息处理队列,交给dispatcher统一处理

        if (CommonUtil.isValidMsg(currentAccount, tbChatMessages)) {
            WorkBenchCenter.getInstance().getDispatcher().putToIncomeMsgProcesser(tbChatMessages);
        }
    }

    private void sendGroupMsgReadAck(String currentAccount, String targetPin, String targetApp, long mid, String gid, String offline) {
        // The aid for the own account is looked up and passed with the target and message ids into
        // a MessageFactory ack, which the dispatcher sends.
        final String aid = WaiterManager.getInstance().getAidByPin(currentAccount);
        WorkBenchCenter.getInstance().getDispatcher().sendMessage(
                MessageFactory.createGroupMessageReceiveAck(aid, currentAccount, targetPin, targetApp, mid, gid, offline));
    }

    private void sendMsgReadAck(String id, String currentAccount, String targetPin, String targetApp, long mid, String offline) {
        final String aid = WaiterManager.getInstance().getAidByPin(currentAccount);
        WorkBenchCenter.getInstance()
                .getDispatcher()
                .sendMessage(
                        MessageFactory.createMessageReceiveAck(id,
                                aid,
                                currentAccount,
                                targetPin,
                                targetApp,
                                mid,
                                offline,
                                -1L));
    }

    @Override
    public boolean accept(BaseMessage packetData) {
        return packetData.type.equals("chat_message")
                || packetData.type.equals("staff_message")
                || packetData.type.equals("leave_msg")
                ||
                packetData.type.equals("chat_leave_msg")
                || packetData.type.equals("send_sts_msg");
    }//end method

    @Override
    public void process(BaseMessage basePacket) {
        // 数字形式的时间转换为消息时间格式
        if (StringUtils.isInteger(basePacket.datetime)) {
            // Only an integer string is reformatted; a datetime already in message format is left
            // as it is.
            basePacket.datetime = DateUtils.formatMsgTime(basePacket.datetime);
        }
        progressChatMessage(basePacket);
    } // end method

    @Override
    protected String pickOutMyPin(BaseMessage packetData) {
        return null;
    }

}// end class
