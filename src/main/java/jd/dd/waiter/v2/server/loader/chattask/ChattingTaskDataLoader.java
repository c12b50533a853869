/*
 * Handles chat-screen commands for one account pin: saving and loading message drafts, adding and
 * removing contacts, and clearing the highlight of a single chat. execute matches the command name
 * and unpacks its ConcurrentHashMap parameters, then either posts a ChattingDataTask to
 * ContentDatabaseManager under the same pin or replies directly. Replies are Response objects, put
 * in mResponseCache under their command before send; other outcomes go out as UIBCLocalLightweight
 * broadcasts. addStorage must supply the Context first, since a task built with a null Context
 * returns without work.
 */
package jd.dd.waiter.v2.server.loader.chattask;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.UIBCLocalLightweight;
import jd.dd.waiter.v2.server.Command;
import jd.dd.waiter.v2.server.Response;
import jd.dd.waiter.v2.server.SafeHashMap;
import jd.dd.waiter.v2.server.loader.DataLoader;

public class ChattingTaskDataLoader extends DataLoader {

	private static final String TAG = ChattingTaskDataLoader.class
			.getSimpleName();
	/**
	 * Application context from the first addStorage call; later calls are refused.
	 */
	private Context mContext = null;

	public ChattingTaskDataLoader(String pin) {
		super(pin);
	}

	@Override
	public void init() {

	}

	@Override
	public boolean addStorage(Object object) {
		if (mContext != null) {
			return false;
		}
		mContext = ((Context) object).getApplicationContext();
		return true;
	}

	@Override
	public void removeStorage(Object object) {

	}

	@Override
	public void execute(final Command command) {
		// Commands with any other name are ignored.
		if (Command.equals(command, "save-draft-chat-message")) {
			saveDraftMessage(command);
		} else if (Command.equals(command, "load-draft-chat-message")) {
			loadDraftMessage(command);
		} else if (Command.equals(command, "add-contact")) {
			addContact(command);
		} else if (Command.equals(command, "remove-contact")) {
			removeContact(command);
		} else if (Command.equals(command, "change-highlight-status")){
			changeHighlightStatus(command);
		}
	}

	/**
	 * Only single chats are handled; a group chat or a missing type returns without work. The
	 * callback ignores its argument and only asks the chat list to refresh.
	 */
	private void changeHighlightStatus(Command command) {
		final ConcurrentHashMap param = (ConcurrentHashMap) command.param;
		String chatType = (String) param.get("type");
		final boolean bSingle = TextUtils.equals("single-chat",
				chatType);
		if(!bSingle) {
			return;
		}
		String targetAppPin = (String) param.get("app-pin");
		String venderId = (String) param.get("venderId");
		ChattingDataTask chattingDataTask = new ChattingDataTask(mContext,
				mPin, ChattingDataTask.CHANGE_HIGHLIGHT_STATUS, targetAppPin, venderId);
		chattingDataTask.setOnTaskFinish(new ChattingDataTask.OnTaskFinish<String>() {
			@Override
			public void onFinish(String draft) {
				UIBCLocalLightweight.notifyUpdateChatList(mContext, mPin);
			}
		});
		ContentDatabaseManager.getInstance().post(mPin, chattingDataTask);
	}

	private void addContact(Command command) {
		ConcurrentHashMap param = (ConcurrentHashMap) command.param;
		final String appPin = (String) param.get("app-pin");
		String pin = (String) param.get("peer-pin");
		String appId = (String) param.get("peer-app");
		String nickname = (String) param.get("nickname");
		addContact(appPin, pin, appId, nickname);
	}

	private void removeContact(Command command) {
		ConcurrentHashMap param = (ConcurrentHashMap) command.param;
		final String appPin = (String) param.get("app-pin");
		final String pin = (String) param.get("peer-pin");
		final String appId = (String) param.get("peer-app");
		removeContact(appPin, pin, appId);
	}

	/**
	 * The draft target is the peer app pin for a single chat and the group id for a group chat;
	 * any other type is dropped.
	 */
	private void loadDraftMessage(Command command) {
		ConcurrentHashMap param = (ConcurrentHashMap) command.param;
		String type = (String) param.get("type");
		String target = null;
		if (TextUtils.equals("single-chat", type)) {
			target = (String) param.get("app-pin");
		} else if (TextUtils.equals("group-chat", type)) {
			target = (String) param.get("group");
		} else {
			return;
		}
		loadDraft(type, target);
	}

	/**
	 * For a group chat, peerPin stays null and the group id takes the app-pin slot. The draft and
	 * last message are passed on as read, even when absent.
	 */
	private void saveDraftMessage(Command command) {
		ConcurrentHashMap param = (ConcurrentHashMap) command.param;
		String appPin = null;
		String type = (String) param.get("type");
		String peerPin = null;

		if (TextUtils.equals("single-chat", type)) {
			appPin = (String) param.get("app-pin");
			peerPin = (String) param.get("peer-pin");
		} else if (TextUtils.equals("group-chat", type)) {
			appPin = (String) param.get("group");
		} else {
			return;
		}

		String draft = (String) param.get("draft");
		TbChatMessages msg = (TbChatMessages) param.get("last-message");

		updateChatList(appPin, peerPin, draft, msg);
	}

	/**
	 * Replies to the load-draft command with the draft, the chat type, and the target under the
	 * key that matches the type; an empty draft sends nothing.
	 */
	private void sendDraftMessage(String type, String target, String draft) {
		if (TextUtils.isEmpty(draft)) {
			return;
		}
		LogUtils.d(TAG, draft);
		try {
			final Command cmd = Command.create("load-draft-chat-message");
			final ConcurrentHashMap<String, Object> param = new SafeHashMap<String, Object>();
			param.put("draft", draft);
			param.put("type", type);
			if (TextUtils.equals("single-chat", type)) {
				param.put("app-pin", target);
			} else if (TextUtils.equals("group-chat", type)) {
				param.put("group", target);
			}
			final Response response = Response.create(cmd, param);
			mResponseCache.put(cmd, response);
			this.send(response);
		} catch (Exception e) {
			LogUtils.e(TAG,
					"Failed to send task result: " + e.toString());
		}
	}

	/**
	 * Sends a reply that carries only a status string under the given command name; the contact
	 * commands use it for their offline answer.
	 */
	private void sendStatus(String cmdName, String status) {
		try {
			final Command cmd = Command.create(cmdName);
			final ConcurrentHashMap<String, Object> param = new SafeHashMap<String, Object>();
			param.put("status", status);
			final Response response = Response.create(cmd, param);
			mResponseCache.put(cmd, response);
			this.send(response);
		} catch (Exception e) {
			LogUtils.e(TAG,
					"Failed to send " + status + " status result: " + e.toString());
		}
	}

	@Override
	public void destroy() {

	}

	/**
	 * A non-empty draft posts UPDATE_DRAFT and leaves msg out of the task. An empty or null draft
	 * posts UPDATE_CHAT_LIST, which writes the last message and clears any stored draft. The
	 * finish broadcast is sent right after posting, without waiting for a task result.
	 */
	private void updateChatList(String appPin, String pin, String draft,
			TbChatMessages msg) {
		// Writes the computed chat timestamp into the message before it reaches the task; this
		// changes the caller's message object.
		if (msg != null) {
			msg.timestamp = String.valueOf(LogicUtils
					.chatMsgTimestamp(msg));
		}

		if (!TextUtils.isEmpty(draft)) {
			ContentDatabaseManager.getInstance().post(
					mPin,
					new ChattingDataTask(mContext, mPin,
							ChattingDataTask.UPDATE_DRAFT, appPin, draft));
		} else {
			// The order must match ChattingDataTask: index 0 is the target app pin, 1 the peer
			// pin, and 2 the message.
			Object[] params = new Object[3];
			params[0] = appPin;
			params[1] = pin;
			params[2] = msg;
			ContentDatabaseManager.getInstance().post(
					mPin,
					new ChattingDataTask(mContext, mPin,
							ChattingDataTask.UPDATE_CHAT_LIST, params));
		}

		UIBCLocalLightweight.notifyChattingFinished(mContext, mPin, msg);
	}

	/**
	 * Posts a LOAD_DRAFT task and replies with its result when that result is a String; a null
	 * result fails the instanceof check and sends nothing.
	 */
	private void loadDraft(final String type, final String target) {
		ChattingDataTask chattingDataTask = new ChattingDataTask(mContext,
				mPin, ChattingDataTask.LOAD_DRAFT, target);
		chattingDataTask.setOnTaskFinish(new ChattingDataTask.OnTaskFinish<String>() {
			@Override
			public void onFinish(String draft) {
				if (draft instanceof String) {
					sendDraftMessage(type, target, draft);
				}
			}
		});
		ContentDatabaseManager.getInstance().post(mPin, chattingDataTask);
	}

	/**
	 * Answers "offline" when this pin has no waiter, the network is unavailable, or the waiter is
	 * offline. Otherwise it checks the local roster on the calling thread, not through the
	 * database dispatcher, and replies with is-friend and the nickname taken from the request.
	 */
	private void addContact(final String appPin, final String pin,
			final String appId, final String nickname) {
		if (WaiterManager.getInstance().getWaiter(mPin) == null
				|| !CommonUtil.isNetworkAvailable()
				|| WaiterManager.getInstance().getWaiter(mPin).getState()
				.isOffLine()) {
			sendStatus("add-contact", "offline");
			return;
		}
		final boolean bIsRoster = UserService.isRoster(mContext,
                mPin, pin, appId);
		try {
			final Command cmd = Command.create("add-contact");
			final ConcurrentHashMap<String, Object> param = new SafeHashMap<String, Object>();
			param.put("is-friend", bIsRoster);
			param.put("nickname", nickname);
			final Response response = Response.create(cmd, param);
			mResponseCache.put(cmd, response);
			this.send(response);
		} catch (Exception e) {
			LogUtils.e(TAG,
					"Failed to send adding contact: " + e.toString());
		}
	}

	/**
	 * Uses the same offline check as addContact. Otherwise it queries the contact by app pin and
	 * sends the remove-roster request only when that contact has a label id. No reply is sent on
	 * success or when the label is missing.
	 */
	private void removeContact(final String appPin, final String pin, final String appId) {
		if (WaiterManager.getInstance().getWaiter(mPin) == null
				|| !CommonUtil.isNetworkAvailable()
				|| WaiterManager.getInstance().getWaiter(mPin).getState()
				.isOffLine()) {
			sendStatus("remove-contact", "offline");
			return;
		}
		ChattingDataTask chattingDataTask = new ChattingDataTask(mContext,
				mPin, ChattingDataTask.QUERY_USER, appPin);
		chattingDataTask.setOnTaskFinish(new ChattingDataTask.OnTaskFinish<UserEntity>() {
			@Override
			public void onFinish(UserEntity user) {
				if (user != null && !TextUtils.isEmpty(user.getLabelId())) {
					// 发送删除好友请求
                    ServiceManager.getInstance().sendRemoveRoster(mPin, pin, user.getLabelId(), appId);
				}
			}
		});
		ContentDatabaseManager.getInstance().post(mPin, chattingDataTask);
	}
}
