/*
 * Routes everything the server and other app components send about one open single-chat window to
 * that window's UI side, and sends the window's outgoing H5 content. Inputs come from local
 * intents keyed by "key", from numeric service commands, and from received and sent TCP packets.
 * Each is checked against the current account, the peer and the vendor, then either turned into a
 * flat map sent as a SYNC_SINGLE_CHAT_STATUS command, or passed on as an "update-single-chat" or
 * "save-single-chat-message" command. The peer fields are filled by the START command, and
 * mBaseHelper gates all status output. addStorage must supply a Context before START, because the
 * helper is built from mContext, and STOP or destroy silences output again.
 */
package jd.dd.waiter.v2.server.loader.singlechat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.Info;
import jd.dd.network.tcp.protocol.bodybean.EECardData;
import jd.dd.network.tcp.protocol.down.TcpDownEvent;
import jd.dd.network.tcp.protocol.down.broadcast;
import jd.dd.network.tcp.protocol.down.chat_translate_result;
import jd.dd.network.tcp.protocol.down.down_ack;
import jd.dd.network.tcp.protocol.down.down_chat_invite_evaluate;
import jd.dd.network.tcp.protocol.down.down_chat_transfer_in;
import jd.dd.network.tcp.protocol.down.down_check_session_read;
import jd.dd.network.tcp.protocol.down.down_get_card;
import jd.dd.network.tcp.protocol.down.down_modify_roster;
import jd.dd.network.tcp.protocol.down.down_pull_result;
import jd.dd.network.tcp.protocol.down.down_server_msg;
import jd.dd.network.tcp.protocol.down.down_status_sub;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.network.tcp.protocol.down.msg_read_ack;
import jd.dd.network.tcp.protocol.down.unified_notice_message;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.network.tcp.protocol.up.chat_message_43;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.network.tcp.protocol.up.staff_message;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.EventMessageUpdateUtils;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.VenderUtils;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.ui.base.BaseHelpInterface;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.chat.model.DDChatH5CallBackModel;
import jd.dd.waiter.ui.exclusive.ExclusiveHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.ChatMessageSendUtils;
import jd.dd.waiter.util.LocalStatus;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.gui.dialogs.RedPacketDialog;
import jd.dd.waiter.v2.server.Command;
import jd.dd.waiter.v2.server.SafeHashMap;
import jd.dd.waiter.v2.server.loader.DataLoader;

public class SingleChatRemoteLoader extends DataLoader implements BaseHelpInterface {

	private static final String TAG = SingleChatRemoteLoader.class.getSimpleName();
	/**
	 * Value of TcpDownEvent.Body.type that handleEventMessage routes to handleUserInputEvent.
	 */
	private static final String USERINTERFACEEVENT = "user_interface_event";

	/**
	 * Copied from the start command's "unique-id" and stamped into every startWorkById parameter
	 * map.
	 */
	private int mUniqueId;
	/**
	 * Set from "is-colleague"; chooses the branch in onMessageBroadcast and is passed to the
	 * image-send work item.
	 */
	private boolean mIsWorkmate;
	/**
	 * Taken from chattingUserInfo at start; VenderUtils.interceptByVenderId uses it to drop
	 * traffic for other vendors, and the RTC handler requires an exact match.
	 */
	private String mVenderId;

	/**
	 * Peer identity for the window, all filled by startToSyncStatus and null until then; most
	 * filters compare incoming pins against these ignoring case.
	 */
	private ChattingUserInfo chattingUserInfo;
	private String mCurrentChattingUID;
	private String mCurrentChattingApp;
	private String mCurrentChattingGID;
	/**
	 * While this is empty, onServiceCommand ignores every command, so no service command is
	 * handled before START.
	 */
	private String mAppPin;
	private Context mContext = null;
	/**
	 * Non-null only between START and STOP/destroy; syncStatus drops every status while it is
	 * null.
	 */
	private BaseHelper mBaseHelper = null;

	/**
	 * Command names matched in execute; SYNC_SINGLE_CHAT_STATUS is the one name this loader sends
	 * for every status map.
	 */
	private static final String START_TO_SYNC_SINGLE_CHAT_STATUS = "start-to-sync-single-chat-status";
	private static final String STOP_TO_SYNC_SINGLE_CHAT_STATUS = "stop-to-sync-single-chat-status";
	private static final String SYNC_SINGLE_CHAT_STATUS = "sync-single-chat-status";

	private static final String SEND_GOODS_LINK_DATA = "send-goods-link-data";

	/**
	 * Public so receivers can recognise the "event" value that updateEventMessage sends.
	 */
	public static final String EVENT_UPDATE_MESSAGE_BY_EVENT_MESSAGE = "event-update-message-by-event-message";

	public SingleChatRemoteLoader(String pin) {
		super(pin);
	}

	/**
	 * Only the first call has any effect: it keeps the application context and ignores later
	 * arguments. Both paths return false, and a non-Context argument throws ClassCastException at
	 * the cast.
	 */
	@Override
	public boolean addStorage(Object arg) {

		if (mContext != null) {
			return false;
		}

		Context context = (Context) arg;

		mContext = context.getApplicationContext();

		return false;
	}

	/**
	 * Stopping the helper here means no status is sent after destruction, even if callbacks still
	 * arrive.
	 */
	@Override
	public void destroy() {
		stopToSyncStatus();
	}

	/**
	 * Command names are matched against the three constants; any other command is ignored.
	 */
	@Override
	public void execute(Command command) {

		if (Command.equals(command, START_TO_SYNC_SINGLE_CHAT_STATUS)) {
			startToSyncStatus(command);
		} else if (Command.equals(command, STOP_TO_SYNC_SINGLE_CHAT_STATUS)) {
			stopToSyncStatus();
		} else if (Command.equals(command, SEND_GOODS_LINK_DATA)) {
			startToAnalyGoodsLinkData(command);
		}
	}

	@Override
	public void init() {
	}

	/**
	 * The event name comes from the "key" extra. A missing key makes eventName null, and the
	 * NullPointerException at the first equals is caught and logged below, as are bad casts inside
	 * handlers.
	 */
	@Override
	public void onLocalLightweightNotify(Intent aIntent) {

		if (aIntent == null) {
			return;
		}

		try {
			final String eventName = aIntent.getStringExtra("key");
			LogUtils.d(TAG, "Event: " + eventName);

			if (eventName.equals("iep_erp_get")) {
				onIepErpGotten(aIntent);
			} else if (eventName.equals("chat_message_cleared")) {
				onChatMessageCleared(aIntent);
			} else if (eventName.equals("image_upload_complete")) {
				onImageUploaded(aIntent);
			} else if (eventName.equals("image_upload_err")) {
				onImageUploadFailed(aIntent);
			} else if (eventName.equals("image_upload_create")) {
				onImageUploadCreated(aIntent);
			} else if (eventName.equals("video_upload_error")) {
				onVideoUploadFailed(aIntent);
			} else if (eventName.equals("video_upload_complete")) {
				onVideoUploaded(aIntent);
			} else if (eventName.equals("iep_message_hidden")) {
				onIepMessageHidden(aIntent);
			} else if (eventName.equals("unlockGesture")) {
				onAutoReplied(aIntent);
			} else if ("transfer_waiter".equals(eventName)) {
				onWaiterTransferred(aIntent);
			} else if ("transfer_group".equals(eventName)) {
				onGroupTransferred(aIntent);
			} else if (eventName.equals("download_finished")) {
				onMessageUrlDownloaded(aIntent);
			} else if (eventName.equals("left_revoke_message")) {
				onMessageRevoked(aIntent);
			}  else if ("removeRoster".equals(eventName)) {
				onRosterRemoved();
			} else if ("event_modify_roster".equals(eventName)) {
				onRosterModified(aIntent);
			} else if (eventName.equals("event_chat_translate_result")) {
				onChatTranslated(aIntent);
			} else if (eventName.equals("jd_rtc_conference_finish_event")) {
				onRtcConferenceFinished(aIntent);
			} else if (eventName.equals("jd_rtc_conference_refresh_av_plugin")) {
				onAvPluginRefreshed();
			} else if (eventName.equals("event_right_msg_read")) {
				onMessageRead(aIntent);
			} else if (eventName.equals("event_emoji_data_update")) {
				onEmojiDataUpdated();
			} else if (eventName.equals("event_text _msg_revoke_reedit_notify")) {// 这里有个空格！！！！
				onRevokedMessageReEdited(aIntent);
			} else if (eventName.equals("event_video_msg_status_notify")) {
				onVideoMessageStatusUpdated(aIntent);
			} else if (eventName.equals("event_recommend_word_deliver")) {
				onRecommendWordDeliver(aIntent);
			} else if (eventName.equals("event_update_chat_list")) {
				onChatListUpdated(aIntent);
			} else if (eventName.equals("after_left_revoke_message")) {
				onAfterMessageRevoke(aIntent);
			}
		} catch (Exception e) {
			LogUtils.e(e.toString());
		}
	}

	/**
	 * Service commands are dropped until START has set mAppPin; any cmd value not listed below is
	 * ignored.
	 */
	@Override
	public void onServiceCommand(int cmd, Object request, Object response) {

		LogUtils.d(TAG, "接收到服务端消息：" + mAppPin + "，消息类型为：" + cmd);

		if (TextUtils.isEmpty(mAppPin)) {
			return;
		}

		// Each case forwards its raw request and response to a handler that does its own casting
		// and filtering.
		switch (cmd) {

			// 本地状态
			case 1024:
				onNotificationLoginSucceeded(cmd, request, response);
				break;

			case 1025:
				onNotificationLoginFailed(cmd, request, response);
				break;

			case 1166:
				onNotificationPresenceStateUpdated(cmd, request, response);
				break;

			// 聊天消息
			case 1165:
				onNotificationChatMessageReceived(cmd, request, response);
				break;

			case 1174:
				onNotificationChatMessageRead(cmd, request, response);
				break;
		}
	}

	/**
	 * Packets are routed by their type string. Only chat and staff messages are filtered here;
	 * every other handler does its own checks.
	 */
	@Override
	public void onServiceReceivedPacket(BaseMessage packet) {

		LogUtils.d(TAG, "Message: " + (packet != null ? packet.type : null));

		// 聊天消息
		if (TextUtils.equals("chat_message", packet.type) || TextUtils.equals("staff_message", packet.type)) {

			String fromPin = packet.from.pin;

			// Chat traffic from anyone but the current peer (pin compared ignoring case) is
			// ignored, so other conversations never reach this window.
			if (!fromPin.equalsIgnoreCase(mCurrentChattingUID)) {
				return;
			}

			// Work item 4 receives the packet itself; onNotificationChatMessageReceived sends the
			// same id with a TbChatMessages instead.
			startWorkById(4, packet);

		} else if (TextUtils.equals("ack", packet.type)) { // ack 确认消息

			onMessageAck(packet);

		} else if (packet.type.equals("failure")) { // 失败消息

			onMessageFailure(packet);

		} else if (packet.type.equals("server_msg")) { // 服务端通知消息

			onMessageServerNotification(packet);

		} else if (packet.type.equals("chat_invite_evaluate")) { // 邀请评价

			onMessageChatInviteEvaluate(packet);

		} else if ("broadcast".equals(packet.type)) { // 状态通知消息

			onMessageBroadcast(packet);

		} else if (packet.type.equals("status_sub")) {

			onMessageDownStatusSub(packet);

		} else if ("chat_transfer_result".equals(packet.type)) {

			onMessageChatTransferResult(packet);

		} else if ("chat_transfer_in".equals(packet.type)) {

			onMessageChatTransferIn(packet);

		} else if ("get_card".equals(packet.type)) {

			onMessageGettingCard(packet);
		} else if ("event_message".equals(packet.type)) {// 事件通知

			onMessageEvent(packet);

		} else if ("check_session_read_result".equals(packet.type)) {//查询会话最近已读消息

			onMessageEventCheckSessionRead(packet);

		} else if ("pull_result".equals(packet.type)) {//漫游

			onMessageEventPullResult(packet);

		} else if ("unified_notice_message".equals(packet.type)) {// 统一通知消息

			onMessageOtherNotification(packet);
		}
	}

	/**
	 * Every sent packet is passed on, and onMessageSent decides whether the window cares.
	 */
	@Override
	public void onServiceSentPacket(BaseMessage packet) {

		onMessageSent(packet);
	}

	// 消息发送
	private void onMessageSent(BaseMessage packet) {

		if (packet == null || packet.from == null) {
			return;
		}

		LogUtils.d(TAG, "Message is sent: " + packet.type);

		// A chat_message counts only when it was sent from this account (mPin); a staff_message
		// counts whatever its sender.
		if ((TextUtils.equals("chat_message", packet.type) && packet.from.pin.equalsIgnoreCase(mPin)) || TextUtils.equals("staff_message", packet.type)) {

			if (VenderUtils.interceptByVenderId(mVenderId, packet)) {
				return;
			}

			// sendState 4 reports "succeeded" and 3 reports "failed"; any other state leaves
			// status null, and the map carries only the message id with that status.
			String status = null;

			int sendState = packet.sendState;

			if (4 == sendState) {
				status = "succeeded";
			} else if (3 == sendState) {
				status = "failed";
			}

			ConcurrentHashMap param = new SafeHashMap();
			param.put("message-id", packet.id);
			param.put("status", status);

			syncEventStatus("event-message-sent", param);
		}
	}

	// 本地状态
	private void onNotificationLoginSucceeded(int cmd, Object request, Object response) {
		onNotificationLoginStatus(true, request);
	}

	private void onNotificationLoginFailed(int cmd, Object request, Object response) {
		onNotificationLoginStatus(false, request);
	}

	/**
	 * Reports the peer's presence. The request must be an ArrayList of LocalStatus; the first
	 * non-null entry whose app_pin equals mAppPin is sent and the loop ends, and any cast or other
	 * exception is swallowed.
	 */
	private void onNotificationPresenceStateUpdated(int cmd, Object request, Object response) {

		//更新用户状态
		try {

			LogUtils.d(TAG, "接收到客户状态消息。。。。");

			if (request == null) {
				return;
			}

			ArrayList<LocalStatus> allBeans = (ArrayList<LocalStatus>) request;

			if (!CollectionUtils.isListNotEmpty(allBeans)) {
				return;
			}

			// Iterates over a copy, so changes to the caller's list during the loop cannot disturb
			// it.
			List<LocalStatus> status = new ArrayList(allBeans);

			for (LocalStatus localStatus : status) {

				if (localStatus == null) {
					continue;
				}

				LogUtils.d(TAG, "更新客户状态消息 mAppPin : " + mAppPin + ",status app pin : " + localStatus.app_pin);

				if (TextUtils.equals(mAppPin, localStatus.app_pin)) {

					ConcurrentHashMap param = new SafeHashMap();

					param.put("status", localStatus.status);

					syncNotificationStatus("presence-state-updated", param);

					return;
				}
			}
		} catch (Exception e) {
			//do nothing
		}
	}

	// 聊天消息
	private void onNotificationChatMessageReceived(int cmd, Object request, Object response) {

		// Three filters apply in order: the message must belong to this account, to this window's
		// app pin (ignoring case), and pass the vendor intercept. Only then is work 4 queued and a
		// notification without extra data sent.
		TbChatMessages msg = (TbChatMessages) request;

		// 消息是否属于当前账号
		if (!WaiterManager.getInstance().comparePins(mPin, msg.mypin)) {
			return;
		}

		// 消息是否属于当前聊天窗口
		if (!msg.app_pin.equalsIgnoreCase(mAppPin)) {
			return;
		}

		if (VenderUtils.interceptByVenderId(mVenderId, msg.venderId)) {
			return;
		}

		startWorkById(4, msg);

		syncNotificationStatus("chat-message-received");
	}

	/**
	 * The request must be a non-empty List and the value a String. Only the first entry's sender
	 * and gid are forwarded, together with that pin.
	 */
	private void onNotificationChatMessageRead(int cmd, Object request, Object value) {

		try {

			if (!(request instanceof List) || !(value instanceof String)) {
				return;
			}

			List<msg_read_ack.BodyRead> allBeans = (List<msg_read_ack.BodyRead>) request;

			if (CollectionUtils.isListEmpty(allBeans)) {
				return;
			}

			String Pin = (String) value;

			ConcurrentHashMap param = new SafeHashMap();

			param.put("pin", Pin);
			param.put("sender", allBeans.get(0).sender);
			param.put("gid", allBeans.get(0).gid);

			syncNotificationStatus("message_read_notify", param);

		} catch (Exception e) {
			//do nothing

		}
	}

	// 消息通知
	private void onMessageServerNotification(BaseMessage packet) {

		// The instanceof check also rejects a null body, so only a present body sends its text.
		down_server_msg.Body body = ((down_server_msg) packet).body;

		if (body instanceof down_server_msg.Body) {

			ConcurrentHashMap param = new SafeHashMap();

			param.put("message", body.msg);

			syncMessageStatus("server-message-notification", param);
		}
	}

	// 确认消息
	private void onMessageAck(BaseMessage packet) {

		/* 确认消息 */
		down_ack.Body body = ((down_ack) packet).body;

		if (body == null) {
			return;
		}

		if (LogicHelper.isChatMessageAck(body.type, body.code)) {
			onChatMessageAck(packet.id, body.mid);
		} else if ("revoke_message".equals(body.type)) {
			onRevokedMessageAck(body.uuid);
		}
	}

	/**
	 * Pairs the local packet id with the server-assigned mid, so the UI can match its pending
	 * message.
	 */
	private void onChatMessageAck(String messageId, long mid) {

		ConcurrentHashMap param = new SafeHashMap();

		param.put("message-id", messageId);
		param.put("mid", mid);

		syncMessageStatus("chat-message-ack", param);
	}

	private void onRevokedMessageAck(String uuid) {

		ConcurrentHashMap param = new SafeHashMap();

		param.put("uuid", uuid);

		syncMessageStatus("revoked-message-ack", param);
	}

	// 失败消息
	private void onMessageFailure(BaseMessage packet) {

		failure failureMsg = (failure) packet;
		failure.Body body = failureMsg.body;

		if (body == null) {
			return;
		}

		ConcurrentHashMap param = new SafeHashMap();

		param.put("message-id", packet.id);
		param.put("message", body.msg);

		String type;

		if ("chat_message".equals(failureMsg.body.type)) {
			type = "chat-message-failure";
		} else if ("chat_transfer_result".equals(failureMsg.body.type)) {
			type = "chat-message-transfer-failure";
		} else if ("chat_transfer_group".equals(failureMsg.body.type)) {
			type = "group-message-transfer-failure";
		} else if ("revoke_message".equals(failureMsg.body.type)) {
			type = "revoked-message-failure";
		} else if ("set_roster".equals(failureMsg.body.type)) {
			type = "adding-contact-failure";
		} else if ("remove_roster".equals(failureMsg.body.type)) {
			type = "removing-roster-failure";
		} else {
			return;
		}

		syncMessageStatus(type, param);
	}

	// 获取客户信息
	private void onMessageGettingCard(BaseMessage packet) {

		// Each card whose pin equals the current peer queues work 22 with the window's app pin,
		// peer pin, peer app and that Info; other cards are skipped.
		down_get_card getCard = (down_get_card) packet;

		if (getCard.body == null || getCard.body == null || getCard.body.isEmpty()) {
			return;
		}

		for (Info info : getCard.body) {

			if (!TextUtils.isEmpty(info.pin) && info.pin.equalsIgnoreCase(mCurrentChattingUID)) {
				startWorkById(22, mAppPin, mCurrentChattingUID, mCurrentChattingApp, info);
			}
		}
	}

	// 事件通知
	private void onMessageEvent(BaseMessage packet) {
		LogUtils.d(TAG, " onServiceReceivedPacket(),MESSAGE_DOWN_EVENT >>><<<EVENT_MESSAGE");
		handleEventMessage(packet);
	}

	/**
	 * Forwards the mid of the latest read message in the session, only when the packet has the
	 * expected class and a body.
	 */
	private void onMessageEventCheckSessionRead(BaseMessage packet) {

		if (packet instanceof down_check_session_read) {
			down_check_session_read checkRead = (down_check_session_read) packet;
			if (checkRead.body != null) {
				ConcurrentHashMap param = new SafeHashMap();
				param.put("mid", checkRead.body.mid);
				syncMessageStatus("event-message-check-session-read", param);
			}
		}
	}

	private void onMessageEventPullResult(BaseMessage packet) {
		LogUtils.d(TAG, "收到漫游结果  message = [" + packet + "]");
		if (packet instanceof down_pull_result) {
			handlePullResult((down_pull_result) packet);
		}
	}

	// 状态通知
	private void onMessageBroadcast(BaseMessage packet) {

		// Only broadcasts about the current peer pass. For a colleague the map carries
		// waiterStatus. Otherwise the map stays empty and is sent only if this account's Waiter
		// has cached user info for the formatted app pin.
		broadcast broadcast = (broadcast) packet;

		broadcast.Body body = broadcast.body;

		// 广播消息是否是针对当前聊天窗口的
		if (!body.pin.equalsIgnoreCase(mCurrentChattingUID)) {
			return;
		}

		ConcurrentHashMap param = new SafeHashMap();

		if (mIsWorkmate) {

			param = new SafeHashMap();

			param.put("status", body.waiterStatus);

		} else {

			Waiter waiter = WaiterManager.getInstance().getWaiter(mPin);

			if (waiter == null) {
				return;
			}

			String appPin = CommonUtil.formatAppPin(body.pin, body.app);

			if (waiter.getChatUserInfoCache(appPin, true) == null) {
				return;
			}
		}

		syncMessageStatus("broadcast-message", param);
	}

	// 邀请评价
	private void onMessageChatInviteEvaluate(BaseMessage packet) {

		// The instanceof check rejects a null body; code, text and packet id go to the UI.
		down_chat_invite_evaluate evaluate = (down_chat_invite_evaluate) packet;

		down_chat_invite_evaluate.Body body = evaluate.body;

		if (body instanceof down_chat_invite_evaluate.Body) {

			ConcurrentHashMap param = new SafeHashMap();

			param.put("code", body.code);
			param.put("message", body.msg);
			param.put("msgId", evaluate.id);

			syncMessageStatus("chat-message-invite-evaluate", param);
		}
	}

	// 非正常接待客户转入
	private void onMessageChatTransferIn(BaseMessage packet) {

		// Four filters must all hold: the body exists, its customer is the current peer, its app
		// is the current app, and the packet is addressed to this account. The vendor intercept
		// follows; the UI receives the raw packet.
		if (!(packet instanceof down_chat_transfer_in)) {
			return;
		}

		down_chat_transfer_in downChatTransferIn = (down_chat_transfer_in) packet;

		down_chat_transfer_in.Body body = downChatTransferIn.body;

		if (body == null || !mCurrentChattingUID.equalsIgnoreCase(body.customer) || !mCurrentChattingApp.equalsIgnoreCase(downChatTransferIn.body.appId) || !mPin.equalsIgnoreCase(downChatTransferIn.to.pin)) {
			return;
		}

		if (VenderUtils.interceptByVenderId(mVenderId, downChatTransferIn.body.venderId)) {
			return;
		}

		TbChatMessages chatMessage = new TbChatMessages();

		chatMessage.fillMsgByTransferIn(mPin, mContext, downChatTransferIn);

		ConcurrentHashMap param = new SafeHashMap();

		param.put("message", packet);

		syncMessageStatus("chat-message-transfer-in-notification", param);
	}

	// 通知转接结果（含接待失败）
	private void onMessageChatTransferResult(BaseMessage packet) {

		// Forwarded with no filtering, so every transfer result reaches the UI.
		ConcurrentHashMap param = new SafeHashMap();

		param.put("packet", packet);

		syncMessageStatus("chat-message-transfer-result-notification", param);
	}

	// 状态订阅
	private void onMessageDownStatusSub(BaseMessage packet) {

		// Each item for the current peer whose app differs from this account's client app sends
		// its own "status-sub-message", so several matching items send several.
		if (!(packet instanceof down_status_sub)) {
			return;
		}

		down_status_sub statusSub = (down_status_sub) packet;

		if (statusSub.body == null || TextUtils.isEmpty(mCurrentChattingUID)) {
			return;
		}

		for (down_status_sub.status_sub_item item : statusSub.body) {
			if (!TextUtils.isEmpty(item.uid) && mCurrentChattingUID.equalsIgnoreCase(item.uid) && !ConfigCenter.getClientApp(mPin).equals(item.app)) {

				syncMessageStatus("status-sub-message");
			}
		}
	}

	private void onMessageOtherNotification(BaseMessage message) {

		handleOrderNoticeMsg(message);
	}


	/**
	 * The "value" extra must hold a msg_read_ack; anything else fails the cast, which the
	 * dispatcher catches.
	 */
	private void onMessageRead(Intent intent) {
		msg_read_ack message = (msg_read_ack) intent.getSerializableExtra("value");
		processMsgReadAck(message);
	}

	/**
	 * A missing "value3" extra gives state -2.
	 */
	private void onVideoMessageStatusUpdated(Intent intent) {

		String uuid = intent.getStringExtra("value");
		String path = intent.getStringExtra("value2");
		int status = intent.getIntExtra("value3", -2);

		ConcurrentHashMap param = new SafeHashMap();

		param.put("message-id", uuid);
		param.put("path", path);
		param.put("state", status);

		syncEventStatus("event_video_msg_status_notify", param);
	}

	/**
	 * The event name contains the same space as the dispatcher key, so both match exactly.
	 */
	private void onRevokedMessageReEdited(Intent intent) {

		String message = intent.getStringExtra("value2");

		ConcurrentHashMap param = new SafeHashMap();

		param.put("message", message);

		syncEventStatus("event_text _msg_revoke_reedit_notify", param);
	}

	private void onAfterMessageRevoke(Intent intent) {
		syncNotificationStatus("after-message-revoke");
	}

	private void onEmojiDataUpdated() {
		syncEventStatus("event_emoji_data_update");
	}

	private void onChatListUpdated(Intent intent) {

		TbChatMessages chatMessages = (TbChatMessages) intent.getSerializableExtra("value");
		ConcurrentHashMap param = new SafeHashMap();
		param.put("message", chatMessages);
		syncNotificationStatus("chat-list-updated", param);
	}

	private void onAutoReplied(Intent intent) {

		String code = intent.getStringExtra("value");
		BaseMessage packet = (BaseMessage) intent.getSerializableExtra("value2");

		ConcurrentHashMap param = new SafeHashMap();
		param.put("uid", code);
		param.put("message", packet);

		syncEventStatus("unlockGesture", param);
	}

	private void onImageUploadCreated(Intent intent) {
	}

	/**
	 * Work 18 receives only the upload's uuid.
	 */
	private void onImageUploaded(Intent intent) {

		String uuid = intent.getStringExtra("value");

		startWorkById(18, uuid);
	}

	/**
	 * Work 16 gets the uuid and a null second argument, the same call the video failure handler
	 * makes; only images also tell the UI the size information.
	 */
	private void onImageUploadFailed(Intent intent) {

		String uuid = intent.getStringExtra("value");
		String sizeInfo = intent.getStringExtra("value2");

		startWorkById(16, uuid, null);

		ConcurrentHashMap param = new SafeHashMap();

		param.put("description", sizeInfo);

		syncEventStatus("image_upload_err", param);
	}

	private void onVideoUploaded(Intent intent) {
		startWorkById(19, intent.getStringExtra("value"), intent.getStringExtra("value2"));
	}

	private void onVideoUploadFailed(Intent intent) {
		startWorkById(16, intent.getStringExtra("value"), null);
	}

	/**
	 * Only when "key.result" is 1; a missing extra defaults to 0 and nothing is sent.
	 */
	private void onIepErpGotten(Intent intent) {

		if (1 == intent.getIntExtra("key.result", 0)) {

			String id = intent.getStringExtra("key.id");

			ConcurrentHashMap param = new SafeHashMap();
			param.put("event-id", id);

			syncEventStatus("iep_erp_get", param);
		}
	}

	private void onIepMessageHidden(Intent intent) {

		int status = intent.getIntExtra("key.result", 0);

		ConcurrentHashMap param = new SafeHashMap();
		param.put("status", status);

		syncEventStatus("iep_message_hidden", param);
	}

	/**
	 * A missing "value" extra gives group id -1.
	 */
	private void onGroupTransferred(Intent intent) {

		long gid = intent.getLongExtra("value", -1);
		String group_name = intent.getStringExtra("value2");
		String venderId = intent.getStringExtra("value3");

		ConcurrentHashMap param = new SafeHashMap();

		param.put("group-id", gid);
		param.put("group-name", group_name);
		param.put("vendor-id", venderId);

		syncEventStatus("transfer_group", param);
	}

	private void onWaiterTransferred(Intent intent) {

		String appPin = intent.getStringExtra("value");

		ConcurrentHashMap param = new SafeHashMap();

		param.put("waiter", appPin);

		syncEventStatus("transfer_waiter", param);
	}

	private void onMessageUrlDownloaded(Intent intent) {

		String url = intent.getStringExtra("value");
		String uuid = intent.getStringExtra("value2");

		ConcurrentHashMap param = new SafeHashMap();

		param.put("url", url);
		param.put("message-id", uuid);

		syncEventStatus("download_finished", param);
	}


	private void onMessageRevoked(Intent intent) {

		String uuid = intent.getStringExtra("value");
		String message = intent.getStringExtra("value4");

		ConcurrentHashMap param = new SafeHashMap();

		param.put("message-uuid", uuid);
		param.put("content", message);

		syncEventStatus("left_revoke_message", param);
	}

	/**
	 * Tells the UI first, then asks the server for the peer's card again; a later "get_card"
	 * packet is handled by onMessageGettingCard.
	 */
	private void onRosterRemoved() {
		syncEventStatus("removeRoster");
		getCurrentUserInfo();
	}

	/**
	 * Builds a one-entry request for the current peer's app and pin on this account.
	 */
	private void getCurrentUserInfo() {

		ArrayList<get_card.Body> bodies = new ArrayList<>();

		get_card.Body body = new get_card.Body();
		body.app = mCurrentChattingApp;
		body.pin = mCurrentChattingUID;

		bodies.add(body);

		ServiceManager.getInstance().sendGetCard(mPin, bodies);

		LogUtils.d(TAG, "-------------getCard---ChattingFragment---getCustumerInfo");
	}

	/**
	 * The note is forwarded only when the formatted pin and app of the roster change match this
	 * window's app pin.
	 */
	private void onRosterModified(Intent intent) {

		down_modify_roster.Body body = (down_modify_roster.Body) intent.getSerializableExtra("value");
		String appPin = CommonUtil.formatAppPin(body.pin, body.app);
		if (!WaiterManager.getInstance().comparePins(appPin, mAppPin)) {
			return;
		}
		ConcurrentHashMap param = new SafeHashMap();

		param.put("note", body.note);

		syncEventStatus("event_modify_roster", param);
	}

	private void onRecommendWordDeliver(Intent intent) {

		String from = intent.getStringExtra("value");

		ConcurrentHashMap param = new SafeHashMap();
		param.put("pin", from);
		syncEventStatus("event_recommend_word_deliver", param);
	}

	/**
	 * Sends an RTC summary message when a conference ends. The guards run in order: account online
	 * with a peer target, both times non-blank, intent account equals mPin, intent peer equals the
	 * window's target, vendor exactly equal.
	 */
	private void onRtcConferenceFinished(Intent intent) {

		String refreshPin = intent.getStringExtra("myPin");
		String pin = intent.getStringExtra("appPin");
		String startTime = intent.getStringExtra("toB");
		String endTime = intent.getStringExtra("toC");
		String venderId = intent.getStringExtra("venderId");

		if (!isOnline(true)) {
			LogUtils.e(TAG, "rtc message: user is offline");
			return;
		}

		// Whitespace-only times fail too: a start time of "  " trims to empty and returns.
		if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(startTime.trim()) || TextUtils.isEmpty(endTime) || TextUtils.isEmpty(endTime.trim())) {
			return;
		}

		if (!LogicUtils.comparePins(refreshPin, mPin)) {
			return;
		}

		if (!LogicUtils.comparePins(pin, chattingUserInfo.getmTo())) {
			return;
		}

		if (!TextUtils.equals(venderId, mVenderId)) {
			return;
		}

		String id = ConfigCenter.getClientApp(chattingUserInfo.getmMyPin());

		// The message is then handled like typed text, with the clear flag false.
		BaseMessage message = ChatMessageSendUtils.sendRtcTextMessage(startTime, endTime, chattingUserInfo.getmTo(), mCurrentChattingGID, mCurrentChattingApp, mPin, id, mVenderId);

		afterSendBaseMessage(message, false);
	}

	private void onAvPluginRefreshed() {
		syncEventStatus("jd_rtc_conference_refresh_av_plugin");
	}

	/**
	 * The cleared uid must match the current peer ignoring case; a null on either side ignores the
	 * event.
	 */
	private void onChatMessageCleared(Intent intent) {

		String uid = intent.getStringExtra("value");

		if (mCurrentChattingUID == null || uid == null || !uid.equalsIgnoreCase(mCurrentChattingUID)) {
			return;
		}

		syncEventStatus("chat_message_cleared");
	}

	private void onChatTranslated(Intent intent) {

		chat_translate_result.Body result = (chat_translate_result.Body) intent.getSerializableExtra("value");

		ConcurrentHashMap param = new SafeHashMap();
		param.put("result", result);

		syncEventStatus("event_chat_translate_result", param);
	}

	private void onNotificationLoginStatus(boolean succeeded, Object packet) {

		ConcurrentHashMap param = new SafeHashMap();

		param.put("succeeded", succeeded);
		param.put("packet", packet);

		syncNotificationStatus("login-status", param);
	}

	/**
	 * The three single-argument helpers build a map holding only the status-type tag and the event
	 * or type name.
	 */
	private void syncEventStatus(String event) {

		ConcurrentHashMap param = new SafeHashMap();

		param.put("status-type", "event");
		param.put("event", event);

		syncStatus(param);
	}

	private void syncNotificationStatus(String type) {

		ConcurrentHashMap param = new SafeHashMap();

		param.put("status-type", "notification");
		param.put("type", type);

		syncStatus(param);
	}

	private void syncMessageStatus(String type) {

		ConcurrentHashMap param = new SafeHashMap();

		param.put("status-type", "message");
		param.put("type", type);

		syncStatus(param);
	}

	/**
	 * The caller's entries are merged after the tag, so a caller key named "event" or
	 * "status-type" would replace it; e.g. {"status":1} becomes
	 * {"status-type":"event","event":name,"status":1}.
	 */
	private void syncEventStatus(String event, Map param) {

		ConcurrentHashMap newParam = new SafeHashMap();

		newParam.put("status-type", "event");
		newParam.put("event", event);
		newParam.putAll(param);

		syncStatus(newParam);
	}

	private void syncNotificationStatus(String type, ConcurrentHashMap param) {

		ConcurrentHashMap newParam = new SafeHashMap();

		newParam.put("status-type", "notification");
		newParam.put("type", type);
		newParam.putAll(param);

		syncStatus(newParam);
	}

	private void syncMessageStatus(String type, ConcurrentHashMap param) {

		ConcurrentHashMap newParam = new SafeHashMap();

		newParam.put("status-type", "message");
		newParam.put("type", type);
		newParam.putAll(param);

		syncStatus(newParam);
	}

	/**
	 * Drops the status while no helper exists, so nothing reaches the UI before START or after
	 * STOP.
	 */
	private void syncStatus(Serializable param) {

		if (mBaseHelper == null) {
			return;
		}

		send(Command.create(SYNC_SINGLE_CHAT_STATUS), param);
	}

	/**
	 * Creates the helper only once and overwrites all window fields on each START. "unique-id" and
	 * "is-colleague" are unboxed, so a missing key throws NullPointerException; a null user-info
	 * keeps the previous vendor id.
	 */
	private void startToSyncStatus(Command command) {

		if (mBaseHelper == null) {
			mBaseHelper = new BaseHelper(mContext, this);
		}

		ConcurrentHashMap param = (ConcurrentHashMap) command.param;

		mUniqueId = (int) param.get("unique-id");

		chattingUserInfo = (ChattingUserInfo) param.get("user-info");
		mAppPin = (String) param.get("app-pin");
		mCurrentChattingUID = (String) param.get("peer-pin");
		mCurrentChattingApp = (String) param.get("peer-app");
		mCurrentChattingGID = (String) param.get("peer-gid");

		if (chattingUserInfo != null) {
			mVenderId = chattingUserInfo.getVenderId();
		}

		mIsWorkmate = (boolean) param.get("is-colleague");
	}

	/**
	 * Parses the H5 JSON in "data" and stops when it is invalid. Link lists go first, then images,
	 * then cards, multiple goods, and plain text, which becomes a draft when sendFlg is false and
	 * is sent when true.
	 */
	private void startToAnalyGoodsLinkData(Command command) {

		ConcurrentHashMap param = (ConcurrentHashMap) command.param;

		DDChatH5CallBackModel callBackModel = DDChatH5CallBackModel.modelFromJson((String) param.get("data"));

		if (callBackModel.checkInvalidate()) {
			return;
		}

		if (callBackModel.isLinkUrl()) {
			sendGoodsList(callBackModel.getUrls());
		} else if (callBackModel.isImg()) {
			sendImage(callBackModel.content);
		} else {

			AppConfig.ChattingUser chattingUser = AppConfig.getInst().getChattingUser();

			if (callBackModel.isEECard()) {

				// When AppConfig reports a chatting user whose pin differs from this loader's
				// peer, the card is dropped; with no chatting user the send goes ahead. Drafts
				// skip this check.
				if (null != chattingUser && !LogicUtils.comparePins(mCurrentChattingUID, chattingUser.chattingPin)) {
					// 判定是不是当前聊天窗口影响
					LogUtils.e(TAG, " message send ignored, " + mCurrentChattingUID + " howere this message is ready to send to " + chattingUser.chattingPin);
					return;
				}

				EECardData data = callBackModel.mEECardData;

				if (data == null) {
					return;
				}

				sendTemplateMsg(data);

			} else if (callBackModel.isMultipleGoods()) {

				if (null != chattingUser && !LogicUtils.comparePins(mCurrentChattingUID, chattingUser.chattingPin)) {
					// 判定是不是当前聊天窗口影响
					LogUtils.e(TAG, " message send ignored, " + mCurrentChattingUID + " howere this message is ready to send to " + chattingUser.chattingPin);
					return;
				}

				ArrayList<String> multipleGoodsUrl = callBackModel.getMultipleGoodsUrl();

				if (CollectionUtils.isListEmpty(multipleGoodsUrl)) {
					return;
				}

				sendGoodsList(multipleGoodsUrl);
			} else {

				String content = callBackModel.content;

				if (!callBackModel.sendFlg) {

					sendDraftTextMessage(content);

				} else {

					if (null != chattingUser && !LogicUtils.comparePins(mCurrentChattingUID, chattingUser.chattingPin)) {
						// 判定是不是当前聊天窗口影响
						LogUtils.e(TAG, " message send ignored, " + mCurrentChattingUID + " howere this message is ready to send to " + chattingUser.chattingPin);
						return;
					}

					sendTxtMessage(content, true);
				}
			}
		}
	}

	/**
	 * Destroying and clearing the helper makes later syncStatus calls return early until the next
	 * START.
	 */
	private void stopToSyncStatus() {

		if (mBaseHelper == null) {
			return;
		}

		mBaseHelper.destroy();
		mBaseHelper = null;
	}

	/**
	 * Every H5-originated send is reported under the single "h5callback" event, told apart by its
	 * "content-type" entry.
	 */
	private void syncH5EventStatus(Map map) {
		syncEventStatus("h5callback", map);
	}

	//生成草稿消息
	private void sendDraftTextMessage(String content) {

		ConcurrentHashMap param = new SafeHashMap();

		param.put("message", content);

		syncEventStatus("event-draft-message-created", param);
	}

	//发送图片消息
	private void sendImage(String url) {

		if (TextUtils.isEmpty(url)) {
			return;
		}

		startWorkById(12, mIsWorkmate, url, "");

		ConcurrentHashMap param = new SafeHashMap();

		param.put("content-type", "image");
		param.put("url", url);

		syncH5EventStatus(param);
	}

	//发送链接信息
	private void sendGoodsList(ArrayList<String> urls) {

		startWorkById(10, chattingUserInfo.getmTo(), mCurrentChattingGID, mCurrentChattingApp, urls);

		ConcurrentHashMap param = new SafeHashMap();
		param.put("content-type", "list");
		param.put("list", urls);

		syncH5EventStatus(param);
	}

	//发送模板消息
	private void sendTemplateMsg(EECardData data) {

		if (data == null || data.getMerchants() == null || data.getTarget() == null) {
			return;
		}

		List<EECardData> cardDatas = new ArrayList<EECardData>();

		cardDatas.add(data);

		String id = ConfigCenter.getClientApp(mPin);

		BaseMessage message = ChatMessageSendUtils.sendTemplateMsg(mPin, id, null, chattingUserInfo.getmTo(),
				mCurrentChattingApp, null, "merchants_card", null, null, mVenderId, cardDatas);

		afterSendTemplateMsg(message);
	}

	//发送文本消息
	private void sendTxtMessage(String message, boolean clear) {

		if (TextUtils.isEmpty(message) || TextUtils.isEmpty(message.trim())) {
			return;
		}

		if (!isOnline(true)) {
			return;
		}

		String id = ConfigCenter.getClientApp(chattingUserInfo.getmMyPin());

		BaseMessage msg = ChatMessageSendUtils.sendTextMessage2(message, chattingUserInfo.getmTo(), mCurrentChattingGID, mCurrentChattingApp, mPin, id, null, mVenderId, null);

		afterSendBaseMessage(msg, clear);
	}

	/**
	 * If the sent entity has a url but no url info yet, work 9 is queued for it. The packet is
	 * then saved and the UI is notified, with the clear flag telling it whether to empty its
	 * input.
	 */
	private void afterSendBaseMessage(BaseMessage packet, boolean clear) {

		TbChatMessages message = toChatMsg(packet);

		if (message != null && !TextUtils.isEmpty(message.url) && message.mUrlInfo == null) {

			startWorkById(9, message);
		}

		saveMessage(packet);

		// 通知界面消息已发送
		ConcurrentHashMap param = new SafeHashMap();

		param.put("message", packet);
		param.put("clear-flag", clear);

		syncEventStatus("event-text-message-sent", param);
	}

	/**
	 * Unlike text, template messages skip the url check and carry no clear flag.
	 */
	private void afterSendTemplateMsg(BaseMessage packet) {

		saveMessage(packet);

		ConcurrentHashMap param = new SafeHashMap();

		param.put("message", packet);

		syncEventStatus("event-template-message-sent", param);
	}

	/**
	 * Only msg_read_ack packets whose body has a non-empty id are reported; instanceof also makes
	 * a null packet a no-op.
	 */
	private void processMsgReadAck(BaseMessage packet) {

		if (packet instanceof msg_read_ack) {
			msg_read_ack msg_read_ack = (msg_read_ack) packet;
			msg_read_ack.BodyRead body = (msg_read_ack.BodyRead) msg_read_ack.body;

			if (body != null && !TextUtils.isEmpty(body.id)) {

				ConcurrentHashMap param = new SafeHashMap();

				param.put("id", body.id);
				param.put("mid", body.mid);

				syncEventStatus("event_right_msg_read", param);
			}
		}
	}

	@Override
	public void removeStorage(Object arg) {
	}

	/**
	 * Result code "0" uses the success converter, "2" the already-received one and "3" the expired
	 * one. Any other code reports failure with the server text, and a null converter result also
	 * reports failure.
	 */
	private void handleGrabRedPacket(TcpDownEvent.Body body) {

		RedPacketDialog.RedPacketPojo pojo = null;

		if (TextUtils.equals(body.resultCode, "0")) {
			pojo = RedPacketDialog.RedPacketPojo.convertSucceed(body.resultData.redPackData);
		} else if (TextUtils.equals(body.resultCode, "2")) {
			pojo = RedPacketDialog.RedPacketPojo.convertReceived(body.resultData);
		} else if (TextUtils.equals(body.resultCode, "3")) {
			pojo = RedPacketDialog.RedPacketPojo.convertExpired(body.resultData);
		} else {
			ConcurrentHashMap param = new SafeHashMap();
			param.put("message", body.resultMsg);
			syncMessageStatus("event-message-red-packet-failure", param);
			return;
		}

		if (pojo == null) {
			syncMessageStatus("event-message-red-packet-failure");
			return;
		}

		updateRedPacketMsg(pojo, body);
	}

	//红包消息
	private void updateRedPacketMsg(RedPacketDialog.RedPacketPojo redPacketPojo, TcpDownEvent.Body body) {

		if (body.data == null || body.data.payload == null) {
			syncMessageStatus("event-message-red-packet-failure");
			return;
		}

		String messageId = (String) body.data.payload;

		int state = 1;

		if (TextUtils.equals(body.resultCode, "3")) {
			state = 2;
		}

		startWorkById(25, messageId, state);

		ConcurrentHashMap param = new SafeHashMap();

		param.put("message-id", messageId);
		param.put("state", state);
		param.put("message", redPacketPojo);

		syncMessageStatus("event-message-red-packet", param);
	}

	//处理事件消息
	private void handleEventMessage(BaseMessage msg) {

		if (!(msg instanceof TcpDownEvent)) {
			return;
		}

		TcpDownEvent tcpDownEvent = (TcpDownEvent) msg;

		TcpDownEvent.Body body = tcpDownEvent.body;

		if (body == null) {
			return;
		}

		if (USERINTERFACEEVENT.equals(body.type)) {
			handleUserInputEvent(msg, body);
		} else if ("sys_data".equals(body.type) && exclusiveSwitch()) {
			//独占
			handleExclusiveStatus(body);
		} else if ("redPack_grab".equals(body.type)) {
			//红包
			onMessageRedPacketEvent(body);
		} else if ("black_list".equals(body.type)) {
			//黑名单
			onEventMessageBlacklistStatus(tcpDownEvent);
		} else if (EventMessageUpdateUtils.needUpdateEventMessage(body)) {
			//部分事件消息需要更新
			updateEventMessage(tcpDownEvent);
		} else {
			hideWritting();
		}
	}

	private void onMessageRedPacketEvent(TcpDownEvent.Body body) {

		if (body == null) {
			syncMessageStatus("event-message-red-packet-failure");
			return;
		}

		handleGrabRedPacket(body);
	}

	/**
	 * The UI receives the input sub-type; a null type hides the indicator.
	 */
	private void onEventMessageInput(String type) {

		ConcurrentHashMap param = new SafeHashMap();
		param.put("input-type", type);

		syncMessageStatus("event-message-input", param);
	}

	private void onEventMessageBlacklistStatus(TcpDownEvent downEvent) {

		ConcurrentHashMap param = new SafeHashMap();
		param.put("blacklist-type", downEvent.body.subType);

		syncMessageStatus("event-message-blacklist", param);
	}

	private void hideWritting() {
		onEventMessageInput(null);
	}

	/**
	 * Only input events from the current peer (ignoring case) update the indicator; a missing
	 * sender or pin is ignored.
	 */
	private void handleUserInputEvent(BaseMessage msg, TcpDownEvent.Body body) {

		BaseMessage.Uid sid = msg.from;

		if (null != sid) {
			String peerPin = sid.pin;
			if (null != peerPin) {
				if (peerPin.equalsIgnoreCase(mCurrentChattingUID)) {
					onEventMessageInput(body.subType);
				}
			}
		}
	}

	private boolean exclusiveSwitch() {
		return ExclusiveHelper.getInstance().exclusiveSwitch();
	}

	//处理独占消息
	private void handleExclusiveStatus(TcpDownEvent.Body body) {

		//只接受独占变化的状态
		if (!"c_role_chg_cfm".equals(body.subType)) {
			return;
		}

		if (body.data == null) {
			return;
		}

		if (body.data.uid == null) {
			return;
		}

		//只针对自己角色的消息
		if (!WaiterManager.getInstance().comparePins(mPin, body.data.waiterpin)) {
			return;
		}

		BaseMessage.Uid uid = body.data.uid;

		String appPin = CommonUtil.formatAppPin(uid.pin, uid.app);

		if (TextUtils.isEmpty(appPin) || !TextUtils.equals(appPin, mAppPin)) {
			return;
		}

		ConcurrentHashMap param = new SafeHashMap();
		param.put("status", body.data.status);

		syncMessageStatus("event-message-exclusive", param);
	}

	/**
	 * The handler must supply both a message id and an interceptor; the UI gets both under
	 * EVENT_UPDATE_MESSAGE_BY_EVENT_MESSAGE.
	 */
	private void updateEventMessage(@NonNull TcpDownEvent msg) {

		EventMessageUpdateUtils.EventMessageUpdateHandler handler = EventMessageUpdateUtils.getEventMessageUpdateHandler(msg);

		if (handler == null) {
			return;
		}

		String msgid = handler.getMsgId();
		EventMessageUpdateUtils.EventMessageUpdateInterceptor interceptor = handler.getInterceptor();

		if (msgid == null || interceptor == null) {
			return;
		}

		ConcurrentHashMap param = new ConcurrentHashMap();
		param.put("msgId", msgid);
		param.put("messageUpdateInterceptor", interceptor);

		syncEventStatus(EVENT_UPDATE_MESSAGE_BY_EVENT_MESSAGE, param);
	}

	/**
	 * Only "order_state_inform" notices with extend data whose pin equals the current peer send
	 * the order status.
	 */
	private void handleOrderNoticeMsg(BaseMessage msg) {

		try {
			unified_notice_message.Body body = ((unified_notice_message) msg).body;

			if (TextUtils.equals("order_state_inform", body.title)) {
				if (body.extend != null) {
					// The pin is compared with mCurrentChattingUID ignoring case. Any exception,
					// such as a null extend pin or another packet type, is printed and swallowed.
					String customerPin = body.extend.pin.toLowerCase();
					String orderState = body.extend.status;
					if (customerPin.equalsIgnoreCase(mCurrentChattingUID)) {

						ConcurrentHashMap param = new SafeHashMap();
						param.put("status", orderState);
						syncMessageStatus("event-message-order-state", param);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * With no body or an empty startMid, work 1 is queued; otherwise the UI is told a pull result
	 * arrived.
	 */
	private void handlePullResult(down_pull_result message) {
		down_pull_result.Body body = message.body;
		if (body == null) {
			startWorkById(1);
		} else {
			if (TextUtils.isEmpty(body.startMid)) {
				startWorkById(1);
			} else {
				syncMessageStatus("event-message-pull-notification");
			}
		}
	}

	//工具类
	private boolean isOnline(boolean isRobotCheck) {

		if (CommonUtil.isPinOffline(mPin)) {
			return false;
		}

		if (isRobotCheck && TextUtils.isEmpty(chattingUserInfo.getmTo())) {
			return false;
		}

		return true;
	}

	/**
	 * Returns the body of chat_message_43, staff_message or chat_message packets and stamps it
	 * with the window's own pin; any other type or null gives null.
	 */
	private TbChatMessages toChatMsg(BaseMessage packet) {

		if (packet == null) {
			return null;
		}

		TbChatMessages chatMsgEntity = null;

		if (packet instanceof chat_message_43) {
			chatMsgEntity = ((chat_message_43) packet).body;
		} else if (packet instanceof staff_message) {
			chatMsgEntity = ((staff_message) packet).body;
		} else if (packet instanceof chat_message) {
			chatMsgEntity = ((chat_message) packet).body;
		}

		if (chatMsgEntity != null) {
			chatMsgEntity.mypin = chattingUserInfo.getmMyPin();
		}

		if (chatMsgEntity != null) {
			LogUtils.d(TAG, "=DDUI= Adapter2 addChatMsg() 成功 ,mypin = " + chatMsgEntity.mypin + ", content：" + chatMsgEntity.content + ", thread name : " + Thread.currentThread().getName());
		} else {
			LogUtils.d(TAG, "=DDUI= Adapter2 addChatMsg() entity = null ");
		}

		return chatMsgEntity;
	}

	private void saveMessage(BaseMessage packet) {
		sendNewCommand("save-single-chat-message", packet);
	}

	/**
	 * Wraps the id and its arguments with the window identity and sends them as
	 * "update-single-chat"; e.g. startWorkById(18, uuid) sends id 18 with the list [uuid].
	 */
	private void startWorkById(int id, Object... objs) {

		ConcurrentHashMap param = new SafeHashMap();

		param.put("unique-id", mUniqueId);
		param.put("user-info", chattingUserInfo);
		param.put("id", id);
		param.put("list", objs);

		LogUtils.d(TAG, "" + param.toString());

		sendNewCommand("update-single-chat", param);
	}

}
