/*
 * Handles downstream "failure" packets. progressFailureMsg first switches on body.code: codes 5,
 * 111 and 100/109 are forwarded to the work-bench handler as messages 1040, 1095 and 1025. Only 5
 * and 111 suppress the later broadcast. Any other code is routed by body.type, where chat_message
 * failures mark the local copy as state 4, cancel its send timeout and feed a system message built
 * from it into incoming processing. Failure and event monitoring run for every packet, whether or
 * not it was broadcast.
 */
package jd.dd.waiter.processor.business;

import android.os.Message;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.model.MessageInterceptEvent;
import jd.dd.model.MessageInterceptInfo;
import jd.dd.monitor.KfBizMonitorHelper;
import jd.dd.mta.MtaService;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.service.WorkBenchCenter;
import jd.dd.utils.floweventbus.FlowEventBus;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.flavors.FlavorsManager;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;

public class MessageFailureProcessor extends BaseMessageProcessor {
    /**
     * Returns null; the methods below read the own pin from msg.to.pin directly.
     */
    @Override
    protected String pickOutMyPin(BaseMessage msg) {
        return null;
    }

    @Override
    public boolean accept(BaseMessage msg) {
        return TextUtils.equals(msg.type, "failure");
    }

    @Override
    public void process(BaseMessage msg) {
        if (progressFailureMsg(msg)) {
            sendBroadcast(msg);
        }
        KfBizMonitorHelper.monitorTcpBizFailure(msg);
        KfBizMonitorHelper.monitorTcpBizEvent(msg);

    }

    /**
     * failure类型信息
     */
    private boolean progressFailureMsg(BaseMessage msg) {
        boolean isContinue = true;
        failure failureMsg = (failure) msg;
        failure.Body body = failureMsg.body;
        if (body == null) {
            return true;
        }
        Message m = Message.obtain();
        switch (body.code) {
            case 5:
                m.what = 1040;
                m.obj = failureMsg;
                WorkBenchCenter.getInstance().sendHandlerMessage(m);
                isContinue = false;
                break;
            case 100:
            // Codes 100 and 109 share this branch. The handler receives the same packet object,
            // and isContinue stays true, so the packet is still broadcast.
            case 109:
                m.what = 1025;
                m.obj = msg;
                WorkBenchCenter.getInstance().sendHandlerMessage(m);
                break;
            case 111:
                m.what = 1095;
                m.obj = failureMsg;
                WorkBenchCenter.getInstance().sendHandlerMessage(m);
                isContinue = false;
                break;
            default:
                if ("chat_message".equals(body.type)) {
                    // The one-to-one table is tried first and the group table only when no
                    // one-to-one row matches msg.id. The combined result is only logged.
                    boolean isDealFail = doChatMessageFailure(failureMsg, body, msg);
                    if (!isDealFail) {
                        isDealFail = doGroupChatMessageFailure(failureMsg, body, msg);
                    }
                    LogUtils.i(TAG, "===> DO FAILURE "
                            + "MESSAGE_CHAT_MESSAGE IS DONE: " + isDealFail + " , msgId: " + msg.id);

                } else if ("chat_session_log".equals(body.type)) {
                    MtaService.sendChatListLoadFinish(failureMsg.to.pin, failureMsg.id, false, failureMsg.body.code, failureMsg.body.msg);
                } else if ("auth".equals(body.type)) {
                    // Only these three auth codes go to handler 1178 and suppress the broadcast.
                    // Other auth failures fall through and are broadcast.
                    if (205 == body.code || 2030004 == body.code ||
                            21000010 == body.code) {
                        m.what = 1178;
                        m.obj = failureMsg;
                        WorkBenchCenter.getInstance().sendHandlerMessage(m);
                        isContinue = false;
                    }
                } else if ("set_user_info".equals(body.type)) {
                    //保留kpi数据
                    Map<String, Object> kpiMap = new HashMap<>();
                    kpiMap.put("action", "sendPacket");
                    kpiMap.put("msgType", "set_user_info");
                    kpiMap.put("waiterPin", msg.to.pin);
                    kpiMap.put("msgUUID", msg.id);
                    MtaService.sendSetUserInfoFailurePoint(msg.to.pin, body.msg, kpiMap);
                } else {
                    LogUtils.e(TAG, failureMsg.body.type + " code = " + body.code + " msg = " + body.msg);
                }
                break;
        }
        return isContinue;
    }


    /**
     * 聊天-失败
     */
    private boolean doChatMessageFailure(failure failureMsg, failure.Body body, BaseMessage msg) {
        boolean isDealFail = false;
        TbChatMessages chatMsg;
        chatMsg = ChatDbHelper.getChatMessageByMsgId(msg.to.pin, msg.id);
        //消息失败时判断备份临时消息是否在
        if (null != chatMsg) {
            isDealFail = true;
            ChatDbHelper.updateChatMessageState(msg.to.pin, msg.id, 4);
            WorkBenchCenter.getInstance().getDispatcher().removeTimeoutHandleMessage(msg.id);// 移除等待超时
            FlavorsManager.getInstance().updateChatMessageFailContent(msg);
            MtaService.ackMsgPoint(failureMsg, false);
            boolean isReceive = false;
            //是否为拦截消息
            if (MessageInterceptInfo.isInterceptCode(body.code) &&
                    !MessageInterceptInfo.isInterceptDowngraded(body.code))
                isReceive = true;
            TbChatMessages systemMessage = TbChatMessages.convertToSysMsg(chatMsg, msg);
            if (isReceive) {
                chatMsg.state = 4;
                MessageInterceptInfo.putOriginalInfo(chatMsg, body.code, systemMessage.msgid);
                MessageInterceptInfo.putSystemInfo(systemMessage, body.code, chatMsg.msgid, body.url, body.title);
                // The system message is saved with state 0, while the original keeps state 4.
                systemMessage.state = 0;
                ChatDbHelper.updateChatMessage(msg.to.pin, chatMsg);
                ChatDbHelper.saveOrUpdateChatMessage(systemMessage, msg.to.pin);
                AppConfig.getInst().notifyForegroundChatUI(systemMessage);
                FlowEventBus.tryPost("messageIntercept", new MessageInterceptEvent(chatMsg, systemMessage));
                LogUtils.i(TAG, "message intercepted, code=" + body.code + ", originalMsgId=" + chatMsg.msgid + ", systemMsgId=" + systemMessage.msgid);
            }
            // The system message goes to incoming processing whether or not the failure was an
            // intercept.
            if (null != systemMessage) {
                WorkBenchCenter.getInstance().getDispatcher().putToIncomeMsgProcesser(systemMessage);
            }
            MtaService.sendMessageUpFailurePoint(AppConfig.getInst().getConnectHostName(), msg.to.pin,
                    chatMsg.type, msg.id, body.msg, "sendMessage");
        }
        return isDealFail;
    }


    /**
     * Group counterpart of doChatMessageFailure. It has no intercept handling and always passes
     * the converted system message to incoming processing.
     */
    private boolean doGroupChatMessageFailure(failure failureMsg, failure.Body body, BaseMessage msg) {
        boolean isDealFail = false;
        TbChatMessages chatMsg;
        chatMsg = GroupMessageDbService.getChatMessageByMsgId(msg.to.pin, msg.id);
        //消息失败时判断备份临时消息是否在
        if (null != chatMsg) {
            isDealFail = true;
            GroupMessageDbService.updateChatMessageState(msg.to.pin, msg.id, 4);
            WorkBenchCenter.getInstance().getDispatcher().removeTimeoutHandleMessage(msg.id);// 移除等待超时
            FlavorsManager.getInstance().updateChatMessageFailContent(msg);
            MtaService.ackMsgPoint(failureMsg, false);
            TbChatMessages systemMessage = TbChatMessages.convertToSysMsg(chatMsg, msg);
            WorkBenchCenter.getInstance().getDispatcher().putToIncomeMsgProcesser(systemMessage);
            MtaService.sendMessageUpFailurePoint(AppConfig.getInst().getConnectHostName(), msg.to.pin,
                    chatMsg.type, msg.id, body.msg, "sendMessage");
        }
        return isDealFail;
    }
}
