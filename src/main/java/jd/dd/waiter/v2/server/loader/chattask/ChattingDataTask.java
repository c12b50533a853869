/*
 * Runs one chat-list database operation, chosen by a task id fixed at construction, with its
 * inputs passed as a positional Object array whose layout depends on that id. doInBackground
 * receives a DBCaller and routes to one private operation. LOAD_DRAFT and QUERY_USER return a
 * value; the other ids return null. onSuccess forwards whatever object it receives to the callback
 * set through setOnTaskFinish, so the callback should be set before the task is posted. The
 * Context is held weakly, and every operation returns early without work when it has been
 * collected or no arguments were given.
 */
package jd.dd.waiter.v2.server.loader.chattask;

import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.dispatcher.DBCaller;
import jd.dd.dispatcher.DBOperateRunnable;
import jd.dd.dispatcher.rule.OperateType;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;

class ChattingDataTask extends DBOperateRunnable {

	// 更新草稿
	public static final int UPDATE_DRAFT = 0; 

	/**
	 * Expects the arguments target app pin, target pin, and the last TbChatMessages, which may be
	 * null.
	 */
	public static final int UPDATE_CHAT_LIST = 1;

	/**
	 * Expects the argument target app pin; the result is the stored draft text or null.
	 */
	public static final int LOAD_DRAFT = 2;

	// 查询联系人
	public static final int QUERY_USER = 3;

	/**
	 * Expects the arguments target app pin and vendor id.
	 */
	public static final int CHANGE_HIGHLIGHT_STATUS = 4;

	/**
	 * Receives the value doInBackground returned. The generic type is not checked, so it must
	 * match what the chosen id returns: String for LOAD_DRAFT, UserEntity for QUERY_USER, and null
	 * otherwise.
	 */
	public interface OnTaskFinish<T> {
		void onFinish(T data);
	}

	/**
	 * Held weakly so a queued task does not keep the Context alive; each use goes through get(),
	 * which may yield null once it has been collected.
	 */
	private WeakReference<Context> mContext;

	private int mTaskId;

	/**
	 * Positional arguments whose layout depends on mTaskId; the casts in each operation assume
	 * that layout and index it without checking its length.
	 */
	private Object[] mObjects;

	/**
	 * Assigned at the start of doInBackground; updateDraft uses it to bracket its query and its
	 * update in transactions.
	 */
	private DBCaller mDBCaller;

	private OnTaskFinish mOnTaskFinish;
    private String mMyPin;

	ChattingDataTask(Context context, String myPin, int taskId,
                     Object... objects) {
		super();
		mContext = new WeakReference<>(context);
		mTaskId = taskId;
		mObjects = objects;
        mMyPin = myPin;
	}

	/**
	 * Sets the first-in flag to "0" on the existing chat row for the target and vendor; when no
	 * row is found, nothing is written. Any exception, including a failed cast, is logged and
	 * swallowed.
	 */
	private void changeHighlightStatus() {
		if (checkObjects()) {
			return;
		}
		try {
			String myPin = mMyPin;
			String targetAppPin = (String) mObjects[0];
			String vendorId = (String) mObjects[1];

			ChatListEntity chatListEntity = ChatListService.query(mContext.get(), myPin, targetAppPin, vendorId);
			if(chatListEntity != null){
				chatListEntity.setFirstInStatus(String.valueOf(0));
				ChatListService.updateOneChat(mContext.get(), chatListEntity);
			}
		} catch (Exception e) {
			LogUtils.e("TAG",e.getMessage());
		}
	}

	private boolean checkContext() {
		return mContext == null || mContext.get() == null;
	}

	/**
	 * Returns true, telling the caller to abort, when the Context is gone or the argument array is
	 * null or empty; it does not compare the array length with the indexes the operation reads.
	 */
	private boolean checkObjects() {
		if (mContext == null || mContext.get() == null
				|| mObjects == null || mObjects.length == 0) {
			return true;
		}
		return false;
	}

	@Deprecated
	private String loadDraft() {
		if (checkObjects()) {
			return null;
		}
		String myPin = mMyPin;
		String targetAppPin = (String) mObjects[0];
		ChatListEntity chatListEntity = ChatListService
				.query(mContext.get(), myPin, targetAppPin, null);
		if (chatListEntity != null
				&& LogicHelper.booleanInt(chatListEntity.getIsDraft())) {
			return chatListEntity.getDraftContent();
		}
		return null;
	}

	private UserEntity queryUser() {
		if (checkObjects()) {
			return null;
		}
		// Looks up the contact for the first argument under this account pin; returns null when
		// checkObjects fails.
		return UserService.queryByAppPin(
				mContext.get(), mMyPin,
				(String) mObjects[0]);
	}

	/**
	 * Builds a fresh entity rather than reading the stored row, copies the message fields into it
	 * when a message is given, and writes it with updateOneChat. Any exception is logged, and
	 * nothing is written.
	 */
	private void updateChatList() {
		if (checkObjects()) {
			return;
		}
		String myPin = mMyPin;
		ChatListEntity chatListEntity = new ChatListEntity(myPin);
		try {
			String targetAppPin = (String) mObjects[0];
			String targetPin = (String) mObjects[1];
			TbChatMessages msg = (TbChatMessages) mObjects[2];
			chatListEntity.setTargetUserAppPin(targetAppPin);
			if (msg != null) {
				chatListEntity.setMsgId(msg.msgid);
				chatListEntity.setMsgContent(msg.content);
				chatListEntity.setMsgMid(msg.mid);
				chatListEntity.setMsgDatetime(msg.datetime);
				chatListEntity.setMsgKind(msg.type);
				// The row counts as sent when the message sender equals this account's pin,
				// compared ignoring case.
				chatListEntity
						.setIsSent(LogicHelper
								.intBoolean(msg.from2
										.equalsIgnoreCase(myPin)));
				chatListEntity.setMsgFromPin(msg.from2);
				chatListEntity.setMsgToPin(msg.to2);
				chatListEntity.setMsgSendStatus(msg.state);
				chatListEntity.setMsgNativeId(msg.nativeId);
				chatListEntity.setMsgSysFlag(msg.flag);

				// revokeStatus is a numeric string, and empty or null means 0. A non-numeric value
				// throws, and the catch below turns that into a log line with no write.
				if (!TextUtils.isEmpty(msg.revokeStatus)) {
					chatListEntity.setRevokeStatus(Integer.parseInt(msg.revokeStatus));
				} else {
					chatListEntity.setRevokeStatus(0);
				}
				chatListEntity.setRevokeContent(msg.revokeContentToB);

				// The same computed timestamp sets both the shown message time and the list sort
				// order.
				chatListEntity.setMsgTimestamp(LogicUtils.chatMsgTimestamp(msg));
				chatListEntity.setSortTimestamp(LogicUtils.chatMsgTimestamp(msg));
				chatListEntity.setMsgSysFlag(msg.flag);
				chatListEntity.setMsgSourceFlag(msg.msgSourceFlag);
				chatListEntity.setMsgSourceFlagStyle(msg.msgSourceFlagStyle);
				// Auto-reply messages leave the first-in flag unset on this fresh entity; every
				// other message sets it to "0".
				if(!LogicHelper.isAutoReply(msg.mt)){
					chatListEntity.setFirstInStatus(String.valueOf(0));
				}
				chatListEntity.setVenderId(msg.venderId);
			}

			// These resets run even when msg is null, so a call without a message still clears the
			// target's draft and at-me flag.
			chatListEntity.setIsDraft(0);
			chatListEntity.setDraftContent("");
			chatListEntity.setDraftTimestamp(0L);
			chatListEntity.setIsAtMe(0);
			ChatListService.updateOneChat(mContext.get(), chatListEntity);

		} catch (Exception e) {
			LogUtils.e("ChattingDataTask",
					e.toString());
		}
	}

	/**
	 * Reads the existing row in a query transaction, edits its draft fields, then writes it in a
	 * separate update transaction. When no row exists, it logs and returns without creating one.
	 */
	private void updateDraft() {
		if (checkObjects()) {
			return;
		}
		String myPin = mMyPin;
		String targetAppPin = (String) mObjects[0];
		String draft = (String) mObjects[1];
		Context context = mContext.get();
		mDBCaller.beginTransaction(myPin, OperateType.QUERY);
		ChatListEntity chatListEntity = ChatListService
				.query(context, myPin, targetAppPin, null);
		mDBCaller.endTransaction();

		if (chatListEntity == null) {
			LogUtils.e("ChattingDataTask","错误，updateDraft 失败"
							+ "，entity = null");
			return;
		}

		// For example, saving a draft when the clock reads 1000 ms sets both draftTimestamp and
		// sortTimestamp to 1000, so the chat sorts by when the draft was saved. Saving an empty
		// draft later clears the draft and sets sortTimestamp back to getMsgTimestamp().
		if (!TextUtils.isEmpty(draft)) {
			chatListEntity.setIsDraft(1);
			chatListEntity.setDraftContent(draft);
			long ts = System.currentTimeMillis();
			chatListEntity.setDraftTimestamp(ts);
			chatListEntity.setSortTimestamp(ts);
		} else {
			chatListEntity.setIsDraft(0);
			chatListEntity.setDraftContent("");
			chatListEntity.setDraftTimestamp(0L);
			chatListEntity.setSortTimestamp(chatListEntity.getMsgTimestamp());
		}
		chatListEntity.setFirstInStatus(String.valueOf(0));
		chatListEntity.setIsAtMe(0);
		mDBCaller.beginTransaction(myPin, OperateType.UPDATE);
		ChatListService.updateOneChat(mContext.get(), chatListEntity);
		mDBCaller.endTransaction();
	}

	@Override
	public Object doInBackground(DBCaller dbCaller) throws Exception {
		mDBCaller = dbCaller;
		switch (mTaskId) {
		case UPDATE_DRAFT:
			updateDraft();
			break;
		case UPDATE_CHAT_LIST:
			updateChatList();
			break;
		case LOAD_DRAFT:
			return loadDraft();
		case QUERY_USER:
			return queryUser();
		case CHANGE_HIGHLIGHT_STATUS:
			changeHighlightStatus();
			break;
		default:
			break;
		}
		return null;
	}

	@Override
	public void onSuccess(Object object) {
		if (mOnTaskFinish != null) {
			mOnTaskFinish.onFinish(object);
		}
	}

	public void setOnTaskFinish(OnTaskFinish callback) {
		mOnTaskFinish = callback;
	}

}
