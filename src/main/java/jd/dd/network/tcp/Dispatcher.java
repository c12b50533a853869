/*
 * Central point for the packets passing through one connection. Outgoing packets go through
 * sendMessage, which checks the connection and the sending waiter's online state, stamps the
 * account's aid and sends; for chat-type messages it also arms timeout tracking. Any failure parks
 * the packet in a resend list, which actionAfterAuthed or sendResendPackets flushes. Timeouts come
 * back through processTimeoutMsg, which marks the message failed and then resends or parks it
 * until its resend count reaches two. Incoming packets and batches of chat rows are handed to the
 * receive processor, the income processors and the chat database services.
 */
package jd.dd.network.tcp;

import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import jd.dd.database.exception.DbException;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.monitor.NetMetrics;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.network.tcp.protocol.up.chat_message_43;
import jd.dd.network.tcp.protocol.up.staff_message;
import jd.dd.service.ICoreContext;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.UserInfo;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.ChatDbBusiness;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.ChatDbService;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.processor.IncomeMessageProcessorImpl;
import jd.dd.waiter.util.LogUtils;

/**
 * 消息(业务分发) 发送/接收消息的处理 (读或写数据库)
 * 打入线程 读/写数据库线程
 */
public final class Dispatcher {
	public static final String TAG = Dispatcher.class.getSimpleName();

	private IConnection mConnection;
	private ICoreContext mCoreContext;

	private SendProtocolFilter SendProtocolFilter;
	private SendProcesser mSendProcesser; // 发送消息的处理
	private RecvProcessor mRecvProcessor; // 接收到消息后的处理
	private IncomeMsgProcessor mIncomeMsgProcessor; // 收到消息后处理
	private IncomeMsgProcessor.Processor mIncomeMsgExecutor; // 收到消息后处理
	private TimeoutHandle mMonitorMsgTimeout;
	private ResendPackets mResendPendingPackets;
	private DelayTaskExecutor mDelayTaskExecutor;

	/**
	 * The timeout, income and resend helpers each receive this dispatcher; coreContext must be
	 * non-null, because its context is read for the income executor.
	 */
	public Dispatcher(IConnection connection, ICoreContext coreContext) {
		mConnection = connection;
		mCoreContext = coreContext;
		mMonitorMsgTimeout = new TimeoutHandle(this);
		mIncomeMsgProcessor = new IncomeMsgProcessor(this);
		mResendPendingPackets = new ResendPackets(this);
		mDelayTaskExecutor = DelayTaskExecutor.getInstance();
		mRecvProcessor = new RecvProcessor();
		mSendProcesser = new SendProcesser();
		SendProtocolFilter = new SendProtocolFilter();
		mIncomeMsgExecutor = new IncomeMessageProcessorImpl(
				mCoreContext.getContext());
	}

	// 发送消息
	private boolean sendPacket(BaseMessage packet) {
		packet.sendState = 1;
		LogUtils.log("Dispatcher sendMessage() 发送消息sendPacket() ，type : "
				+ packet.type + ", packet.id : " + packet.id);
		return mConnection.sendPacket(packet);
	}

	/**
	 * 认证完成后调用，发送待重发的消息
	 */
	public void actionAfterAuthed() {
		sendResendPackets();
	}

	public void addResendPacket(BaseMessage packet) {
		mResendPendingPackets.add(packet);
	}

	/**
	 * 批量保存到数据库
	 * 
	 * @return map 最后一条消息 Map
	 */
	public HashMap<String, TbChatMessages> batchSaveChatMsg(
			BlockingQueue<TbChatMessages> list) {
		return saveChatMessageBatch(list);
	}

	public void clearResendPackets() {
		mResendPendingPackets.clear();
	}

	/**
	 * 计划任务，超时，执行Runnable
	 */
	public void executeDelayTask(Runnable task, long timeout, TimeUnit unit) {
		mDelayTaskExecutor.put(task, timeout, unit);
	}

	/**
	 * 判断消息是否需要重发
	 */
	public boolean filterResendPacket(BaseMessage packet) {
		// Login and heartbeat packets, and packets without an id, are never queued for resending.
		if (packet == null || TextUtils.isEmpty(packet.id)
				|| packet.type.equals("auth")
				|| packet.type.equals("client_heartbeat")) {
			return false;
		}
		return true;
	}

	/**
	 * 判断消息当前是否可以发送
	 */
	public boolean filterSendPacket(BaseMessage packet) {
		// Checks run in this order: a known waiter for the sender pin, then a live connection,
		// then online state, which auth packets skip.
		Waiter waiter =  WaiterManager.getInstance().getWaiter(packet.from.pin);
		if (waiter == null) {
			LogUtils.e(">>>>>>>>>>>>>> filterSendPacket() waiter is null, packet.from.pin is "+packet.from.pin);
			return false;
		}
		if (!mConnection.isConnected()) {
			return false;
		}
		if (packet.type.equals("auth")) {
			return true;
		}
		if (!waiter.getState().isOnline()) {
			return false;
		}
		return true;
	}

	public boolean filterSendProtocol(BaseMessage packet) {
		return SendProtocolFilter.accept(packet);
	}

	public IncomeMsgProcessor getIncomeMsgProcessor() {
		return mIncomeMsgProcessor;
	}

	private static ChatDbBusiness getBusiness(TbChatMessages msg) {
		if (MessageUtil.isGroupMessage(msg)) {
			return new GroupMessageDbService();
		}
		return new ChatDbService();
	}
	/**
	 * 1 批量保存消息 ,并返回最新有效消息 map
	 * 2 log
	 * @return HashMap<String, TbChatMessages> 
	 */
	public static HashMap<String, TbChatMessages> saveChatMessageBatch(
			BlockingQueue<TbChatMessages> list) {
		HashMap<String, TbChatMessages> map = new HashMap<String, TbChatMessages>(); // uid,Msg 已保存事务的最后一条消息对象()
		TbChatMessages m;
		// poll drains the queue without blocking, so the loop ends as soon as the queue is empty
		// instead of waiting for more rows.
		while ((m = list.poll()) != null) {
			MessageUtil.processTemplateMessage(m);
			MessageUtil.processVenderId(m);
			// Group messages get GroupMessageDbService and all others get ChatDbService, with a
			// new service object made for each message.
			ChatDbBusiness business = getBusiness(m);
			if (1 == m.role) { // 刷新未读数
				// 只要找到一条刷新的消息 ,就进入这。
				if (!map.containsKey(m.app_pin.toLowerCase())) {
					LogUtils.d(TAG, "Dispatcher-->>role is refresh unread count. find it");
					map.put(m.app_pin.toLowerCase(), m);
				}else {
					LogUtils.d(TAG, "Dispatcher-->>role is refresh unread count. not find it");
				}

				business.dealWithRefresh(map, m);

			} else { // 消息 只要不是刷新消息 ,就进入这。

				// A database error on one message is printed, and the loop moves on to the next
				// row.
				try {
					business.dealChatMessage(map, m);
				} catch (DbException e) {
					e.printStackTrace();
				}

			}
		}
		return map;
	}

	/** 对收到的全局队列后处理 */
	public void processDelayGlobalMsg(Map<String, Object> messageMap) {
		mIncomeMsgExecutor.processDelayGlobalMsg(messageMap);
	}

	/** 对收到的全局队列后处理 */
	public void processIncomeLastMsg(HashMap<String, TbChatMessages> messageList) {
		mIncomeMsgExecutor.processIncomeLastMsg(messageList);
	}

	/** 消息包接收后处理 */
	public void processRecvPacket(BaseMessage packet) {
		// Exceptions from the receive processor are logged and swallowed, so one bad packet does
		// not reach the caller.
		try {
			mRecvProcessor.processPacket(packet);
		} catch (Exception e) {
			LogUtils.e(e.toString());
			e.printStackTrace();
		}

	}

	/** 消息包发送处理 */
	public void processSendPacket(BaseMessage packet) {
		mSendProcesser.processPacket(packet);
	}

	public void processTimeoutMsg(BaseMessage packet) {
		// 处理超时消息
		if (packet.type.equals("client_heartbeat")) {
			LogUtils.d(TAG, "hb->MESSAGE_HEARTBEAT timeout restart the core service");
			LogUtils.log("Dispatcher processTimeoutMsg() 处理心跳超时");
			Map<String, Object> extend = new HashMap<>();
			extend.put("disconnectReason", "heartbeat_timeout");
			NetMetrics.report("dd_disconnect", "failure", -1L,
					"v1", "tcp", null, extend);
			mCoreContext.sendHandlerMessage(1028);
			return;
		}
		// Marks the send as failed (3, where 1 means sending) and counts this timeout.
		packet.sendState = 3;
		packet.resendTime++;
		LogUtils.d(TAG, "msgid=" + packet.id  //
				+ " # resendTime=" + packet.resendTime //
				+ " # type=" + packet.type //
				+ " # sendState=" + packet.sendState);

		// Chat-type messages also have their stored state set to 4, and a packet.send broadcast
		// carrying the packet is sent.
		if (packet instanceof chat_message
                || packet instanceof chat_message_43
                || packet instanceof staff_message) {
			ChatDbHelper.updateChatMessageState(packet.from.pin, packet.id,
					4);
			Intent intent = new Intent("packet.send");
			intent.putExtra("obj1", packet);
			AppConfig.getInst().sendExBroadcast(intent);
		}
		// 重发上限
		if (packet.resendTime >= 2) {
			// 如果重发次过数超过两次了，不进行重发操作

			LogUtils.log("Dispatcher processTimeoutMsg() 超时消息,重发超过两次,不进行操作了。packet.id : "
							+ packet.id + ",type : " + packet.type + "，重发次数："
							+ packet.resendTime + ",消息状态：" + packet.sendState);
		} else {
			// The resend count limits retries: the first timeout raises it from 0 to 1 and
			// resends, and the next raises it to 2 and stops. With no network, the packet waits in
			// the resend list instead.
			if (CommonUtil.isNetworkAvailable()) {
				LogUtils.log("Dispatcher processTimeoutMsg() 超时消息,进行重发packet.id : "
								+ packet.id + ",type : " + packet.type + "，重发次数："
								+ packet.resendTime + ",消息状态：" + packet.sendState);
				// sendMessage does not reset resendTime, which is what lets the count climb across
				// timeouts.
				sendMessage(packet);
			} else {
				LogUtils.log("Dispatcher processTimeoutMsg() 超时消息,此时无网络加入重发的list。packet.id : "
								+ packet.id + ",type : " + packet.type + "，重发次数："
								+ packet.resendTime + ",消息状态：" + packet.sendState);
				addResendPacket(packet);
			}

		}

	}

	/** 收到消息后处理放入全局队列 前期调用 */
	public void putIncomeGlobalMsg(BaseMessage packet) {
		mIncomeMsgExecutor.putIncomeGlobalMessage(packet);
	}

	/** 收到消息后放入消息处理器 */
	public TbChatMessages putToIncomeMsgProcesser(TbChatMessages message) {
		return mIncomeMsgProcessor.putMsg(message);
	}

	public void removeResendPacket(BaseMessage packet) {
		mResendPendingPackets.remove(packet);
	}

	/**
	 * Stops timeout tracking for msgId and returns whatever packet the timeout handler gives back.
	 */
	public BaseMessage removeTimeoutHandleMessage(String msgId) {
		return mMonitorMsgTimeout.leave(msgId);
	}

	/**
	 * 发送消息总入口
	 * 
	 * 所有发送的消息在发送前，首先在这里处理判断，再次调用 sendPacket 方法
	 */
	public boolean sendMessage(BaseMessage packet) {
		// Without a sender pin the waiter lookup cannot run, so the packet is rejected and not
		// queued for resend.
		if (packet == null || packet.from == null
				|| TextUtils.isEmpty(packet.from.pin) ) {
			LogUtils.log("Dispatcher sendMessage() packet 信息不全（packet == null || packet.from == null || TextUtils.isEmpty(packet.from.pin) : " + packet );
			return false;
		}
		// The packet is taken off the resend list first, so a retried packet is not both pending
		// and in flight; it is added back below if this attempt fails.
		removeResendPacket(packet);
		boolean result = false;
		// With no connection the packet is queued for resend, and its sendState is left unchanged.
		if (!mConnection.isConnected()) {
			addResendPacket(packet);
			return false;
		}
		// set_lang skips the waiter check, the online check and the aid stamping.
		if ("set_lang".equals(packet.type)) {
			result = sendPacket(packet);
		} else {
			Waiter waiter =  WaiterManager.getInstance().getWaiter(packet.from.pin);
			if (waiter==null) {
				return false;
			}
			// Auth packets may go out while the waiter is offline, but every other type needs an
			// online waiter; a missing waiter drops the packet without queueing it.
			if (!packet.type.equals("auth")) {
				if (!waiter.getState().isOnline()) {
					return false;
				}
			}
			UserInfo mUserInfo =waiter.getMyInfo();
			if(mUserInfo!=null){
				packet.aid = mUserInfo.aid;
			}
			packet.sendState = 1;
            LogUtils.log("Dispatcher sendMessage() 发送消息sendPacket() ，type : "
                    + packet.type + ", packet.id : " + packet.id);

			result = mConnection.sendPacket(packet);
		}
		// Only chat_message, chat_message_43 and staff_message packets are tracked for timeout
		// after a successful send.
		if (result) {
			if (packet instanceof chat_message
	                || packet instanceof chat_message_43
	                || packet instanceof staff_message) {
				sendTimeoutHandleMessage(packet);
			}
		} else {
			LogUtils.log(
					"Dispatcher sendMessage 失败，失败消息加入重发list。packet.id : "
							+ packet.id + "，type ：" + packet.type + "->isConnected="
							+mConnection.isConnected());
			addResendPacket(packet);

			// For chat-type messages, the failed state is also passed to the send processor, and a
			// send-failure metric is reported.
			packet.sendState = 3;
			if (packet instanceof chat_message
	                || packet instanceof chat_message_43
	                || packet instanceof staff_message) {
				processSendPacket(packet);
				Map<String, Object> extend = new HashMap<>();
				extend.put("dir", "send");
				extend.put("msgType", packet.type);
				extend.put("resendTime", packet.resendTime);
				extend.put("cause", "not_connected");
				NetMetrics.report("dd_msg_send", "failure", -1L,
						"v1", "tcp", null, extend);
			}

		}
		return result;
	}

	/**
	 * 发送待重发的消息
	 */
	public void sendResendPackets() {
		mResendPendingPackets.resend();
	}

	public void sendTimeoutHandleMessage(BaseMessage message) {
		mMonitorMsgTimeout.trigger(message);
	}

	public void startIncomeMsgProcesser() {
		mIncomeMsgProcessor.start();
	}

	public void stopIncomeMsgProcesser() {
		mIncomeMsgProcessor.stop();
	}

	/** 收到消息后处理放入全局队列 前期调用 */
	public void putIncomeGlobalMsg(String key ,Object msg) {
		mIncomeMsgExecutor.putIncomeGlobalMsg(key ,msg);
	}
}
