/*
 * Routes every incoming BaseMessage into a sequence of business message processors that is
 * assembled once, when the class is initialized. The static block creates one instance of each
 * processor and makes NewOrgMsgMessageProcessor the entry. It links the rest by calling
 * setSuccessor on whatever the previous call returned. action is the only operation and just hands
 * a message to the entry processor's handleMessage, so every routing decision lives inside the
 * processors themselves. Those processor instances are shared by every message for as long as the
 * class stays loaded.
 */
package jd.dd.waiter.processor;

import jd.dd.network.tcp.RecvProcessor;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.processor.business.AddContactProcessor;
import jd.dd.waiter.processor.business.BackDoorProcessor;
import jd.dd.waiter.processor.business.BlackListMessageProcessor;
import jd.dd.waiter.processor.business.BroadCastProcessor;
import jd.dd.waiter.processor.business.ChatInviteEvaluateProcessor;
import jd.dd.waiter.processor.business.ChatMessageProcessor;
import jd.dd.waiter.processor.business.ChatQueryCustomerStatusProcessor;
import jd.dd.waiter.processor.business.ChatSessionCloseProcessor;
import jd.dd.waiter.processor.business.ChatSessionLogProcessor;
import jd.dd.waiter.processor.business.ChatSessionOpenProcessor;
import jd.dd.waiter.processor.business.ChatTransferInProcessor;
import jd.dd.waiter.processor.business.ChatTransferResultProcessor;
import jd.dd.waiter.processor.business.ChatTranslateResultProcessor;
import jd.dd.waiter.processor.business.DownCheckSessionRead;
import jd.dd.waiter.processor.business.DownSetGroupUserNickProcessor;
import jd.dd.waiter.processor.business.EventMessageProcessor;
import jd.dd.waiter.processor.business.GetCardProcessor;
import jd.dd.waiter.processor.business.GetCustomerStarredFlag;
import jd.dd.waiter.processor.business.GetEnterpriseCardProcessor;
import jd.dd.waiter.processor.business.GetGroupHistoryProcessor;
import jd.dd.waiter.processor.business.GetGroupInfoProcessor;
import jd.dd.waiter.processor.business.GetGroupMembersProcessor;
import jd.dd.waiter.processor.business.GetGroupQrcodeProcessor;
import jd.dd.waiter.processor.business.GetLablesMessageProcessor;
import jd.dd.waiter.processor.business.GetMultipleStatusProcessor;
import jd.dd.waiter.processor.business.GetNewNoticeTypeProcessor;
import jd.dd.waiter.processor.business.GetRostersMessageProcessor;
import jd.dd.waiter.processor.business.GetSysSettingProcessor;
import jd.dd.waiter.processor.business.GetUserInfoProcessor;
import jd.dd.waiter.processor.business.GetWaiterInfoProcessor;
import jd.dd.waiter.processor.business.GroupAdminSetProcessor;
import jd.dd.waiter.processor.business.GroupBanProcessor;
import jd.dd.waiter.processor.business.GroupChatListProcessor;
import jd.dd.waiter.processor.business.GroupInProcessor;
import jd.dd.waiter.processor.business.GroupMemberDeleteProcessor;
import jd.dd.waiter.processor.business.GroupMemberInProcessor;
import jd.dd.waiter.processor.business.GroupMemberInviteProcessor;
import jd.dd.waiter.processor.business.GroupOutProcessor;
import jd.dd.waiter.processor.business.GroupSetProcessor;
import jd.dd.waiter.processor.business.MessageAckProcessor;
import jd.dd.waiter.processor.business.MessageFailureProcessor;
import jd.dd.waiter.processor.business.MsgReadAckProcessor;
import jd.dd.waiter.processor.business.NetSearchProcessor;
import jd.dd.waiter.processor.business.NewOrgMsgMessageProcessor;
import jd.dd.waiter.processor.business.NoticeProcessor;
import jd.dd.waiter.processor.business.OnlineStatusNotifyProcessor;
import jd.dd.waiter.processor.business.OrderNoticeProcessor;
import jd.dd.waiter.processor.business.OutResultProcessor;
import jd.dd.waiter.processor.business.RemoveRosterApplyProcessor;
import jd.dd.waiter.processor.business.RemoveRosterLadleProcessor;
import jd.dd.waiter.processor.business.RemoveRosterProcessor;
import jd.dd.waiter.processor.business.RevokeMessageProcessor;
import jd.dd.waiter.processor.business.ServerMsgProcessor;
import jd.dd.waiter.processor.business.SessionStatusProcessor;
import jd.dd.waiter.processor.business.SetCustomerStarredFlag;
import jd.dd.waiter.processor.business.SetLablesMessageProcessor;
import jd.dd.waiter.processor.business.SetSessionStatusProcessor;
import jd.dd.waiter.processor.business.SetUserRemarksProcessor;
import jd.dd.waiter.processor.business.StatusProcessor;
import jd.dd.waiter.processor.business.StatusSubProcessor;
import jd.dd.waiter.processor.business.TransferGroupProcessor;
import jd.dd.waiter.processor.business.UnifiedNoticeMsgProcessor;

/**
 * Holds no instance state and is used only through the static action method; creating an instance
 * gains nothing, since the processor sequence is static.
 */
public class PacketPipeline {

    /**
     * Entry point of the processor sequence. Only the static initializer below assigns it, and the
     * JVM completes class initialization before any thread can run action. So action never sees
     * this field null or a sequence that is only partly linked.
     */
    private static RecvProcessor.IRecvProcesser<BaseMessage> ENTRANCE ;
    static {
        // NewOrgMsgMessageProcessor is the first processor any message reaches; changing this line
        // replaces the entry rather than adding another step.
        ENTRANCE = new NewOrgMsgMessageProcessor();
        // Each setSuccessor call is made on the value returned by the call before it, so the list
        // reads top to bottom in registration order, and a processor's place in it decides which
        // processors come before it. To support a new message type, add another setSuccessor call
        // before the closing toString. Each processor listed is created exactly once here and
        // reused for every message, so any fields it keeps carry over between messages and between
        // threads.
        ENTRANCE.setSuccessor(new ChatMessageProcessor())
                .setSuccessor(new GetUserInfoProcessor())
                .setSuccessor(new GetWaiterInfoProcessor())
                .setSuccessor(new BlackListMessageProcessor())
                .setSuccessor(new GetLablesMessageProcessor())
                .setSuccessor(new GetRostersMessageProcessor())
                .setSuccessor(new RevokeMessageProcessor())
                .setSuccessor(new SetLablesMessageProcessor())
                .setSuccessor(new RemoveRosterLadleProcessor())
                .setSuccessor(new RemoveRosterProcessor())
                .setSuccessor(new RemoveRosterApplyProcessor())
                .setSuccessor(new AddContactProcessor())
                .setSuccessor(new SetUserRemarksProcessor())
                .setSuccessor(new ChatTranslateResultProcessor())
                .setSuccessor(new NoticeProcessor())
                .setSuccessor(new OrderNoticeProcessor())
                .setSuccessor(new MsgReadAckProcessor())
                .setSuccessor(new MessageAckProcessor())
                .setSuccessor(new ServerMsgProcessor())
                .setSuccessor(new MessageFailureProcessor())
                .setSuccessor(new BroadCastProcessor())
                .setSuccessor(new GetSysSettingProcessor()
                )
                .setSuccessor(new ChatTransferInProcessor()
                )
                .setSuccessor(new StatusSubProcessor()
                )
                .setSuccessor(new TransferGroupProcessor())
                .setSuccessor(new GetCardProcessor())
                .setSuccessor(new ChatSessionLogProcessor())
                .setSuccessor(new GetNewNoticeTypeProcessor())
                .setSuccessor(new BackDoorProcessor())
                .setSuccessor(new SetCustomerStarredFlag())
                .setSuccessor(new GetCustomerStarredFlag())
                .setSuccessor(new ChatTransferResultProcessor())
                .setSuccessor(new ChatInviteEvaluateProcessor())
                .setSuccessor(new NetSearchProcessor())
                .setSuccessor(new EventMessageProcessor())
                .setSuccessor(new ChatSessionOpenProcessor())
                .setSuccessor(new ChatSessionCloseProcessor())
                .setSuccessor(new DownCheckSessionRead())
                .setSuccessor(new GetGroupHistoryProcessor())
                .setSuccessor(new GetGroupMembersProcessor())
                .setSuccessor(new GetGroupInfoProcessor())
                .setSuccessor(new GroupOutProcessor())
                .setSuccessor(new GroupMemberInProcessor())
                .setSuccessor(new GroupMemberDeleteProcessor())
                .setSuccessor(new GroupBanProcessor())
                .setSuccessor(new GroupMemberInviteProcessor())
                .setSuccessor(new GroupAdminSetProcessor())
                .setSuccessor(new GroupChatListProcessor())
                .setSuccessor(new GroupSetProcessor())
                .setSuccessor(new UnifiedNoticeMsgProcessor())
                .setSuccessor(new GetEnterpriseCardProcessor())
                .setSuccessor(new OnlineStatusNotifyProcessor())
                .setSuccessor(new SessionStatusProcessor())
                .setSuccessor(new SetSessionStatusProcessor())
                .setSuccessor(new GroupInProcessor())
                .setSuccessor(new GetGroupQrcodeProcessor())
                .setSuccessor(new DownSetGroupUserNickProcessor())
                .setSuccessor(new ChatQueryCustomerStatusProcessor())
                .setSuccessor(new StatusProcessor())
                .setSuccessor(new GetMultipleStatusProcessor())
                .setSuccessor(new OutResultProcessor())
                .toString();
    }

    /**
     * Dispatches one received message by passing it, unchanged and without a null check, to the
     * entry processor. It runs on the caller's thread and takes no lock, so concurrent callers
     * reach the same shared processor instances at the same time.
     */
    public static void action(BaseMessage msg) {
        // Any result of handleMessage is ignored here; whether a message is handled, passed on or
        // dropped is decided entirely within the processors.
        ENTRANCE.handleMessage(msg);
    }
}
