/*
 * Holds the chat screen's message list and answers queries about it: lookups by message id, the
 * first and last displayable messages, and counts from a given timestamp. It keeps the list
 * ordered by timestamp through a shared comparator. It patches individual rows in place for send
 * state, file progress, revoke marks, sender info or arbitrary fields set by name, and hands each
 * changed index to updateEntity. getImages reloads a conversation's image messages from
 * ChatMessageDao to build the gallery list around one tapped image.
 */
package com.jd.sdk.imui.chatting.adapter;

import android.text.TextUtils;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.ImageMessageSendBean;
import com.jd.sdk.imlogic.repository.bean.MessageSendStateBean;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;
import com.jd.sdk.libbase.utils.ReflectUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 *             聊天列表的数据适配器
 */

public class ChattingAdapter extends AbsChatMsgAdapter {
	// 排序器，以时间戳由低到高排序
	public MessageComparator mContactsComparator;

	/**
	 * The comparator is created once here and reused by every sort() call.
	 */
	public ChattingAdapter() {
		super();
		TAG = ChattingAdapter.class.getSimpleName();
		mContactsComparator = new MessageComparator();
	}

	/**
	 *             判断msgId的消息是否存在
	 */
	@Override
	public boolean exist(String msgId) {
		// Linear scan; a null msgId matches a message whose msgId is also null, because
		// TextUtils.equals treats two nulls as equal.
		for (TbChatMessage tbChatMessage : mList) {
			if (TextUtils.equals(msgId, tbChatMessage.msgId)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int getAfterTimestampMessageCount(long timestamp) {
		// A non-positive timestamp counts nothing; otherwise every non-null message at or after
		// the timestamp is counted, inclusive of equal values.
		if (timestamp <= 0) {
			return 0;
		}
		if (ListUtils.isEmpty(mList)) {
			return 0;
		}

		int count = 0;
		for (TbChatMessage message : mList) {
			if (message == null) {
				continue;
			}
			if (message.timestamp >= timestamp) {
				++count;
			}
		}
		return count;
	}

	@Override
	public ArrayList<ImageMessageSendBean> getImages(TbChatMessage msg) {
		ArrayList<ImageMessageSendBean> imgs = new ArrayList<>();
		if (msg == null) {
			return imgs;
		}

		// Group messages are looked up by gid and one-to-one messages by sessionKey, so the query
		// covers the whole conversation.
		String p = msg.sessionKey;
		String id = msg.msgId;
		String gid = msg.gid;

		String target;
		if (!TextUtils.isEmpty(gid)) {
			target = gid;
		}
		else {
			target = p;
		}

		String myKey = getChattingInfo().getMyKey();

		// Loads all image messages of the conversation, so the window below is taken from the
		// database result rather than from mList.
		List<TbChatMessage> items = ChatMessageDao.queryChatMessages(myKey, target, "image");
		if (items == null || items.isEmpty()) {
			return imgs;
		}

		// 取当前消息的 前50项 和后50项
		try {
			// If the tapped message is not in the query result, no images are returned. Otherwise
			// a window of at most 50 images on each side is kept; for 200 results with index 120
			// this gives first 70 and last 170, 101 items in total.
			int index = items.indexOf(msg);
			if (index == -1) {
				return imgs;
			}
			int preLimit = 50;
			int nextLimit = 50;
			int first = Math.max(0, index - preLimit);
			int last = Math.min(items.size() - 1, index + nextLimit);

			// subList's end index is exclusive, hence last + 1; the result is a view backed by the
			// queried list.
			List<TbChatMessage> limitItems = items.subList(first, last + 1);

			items = limitItems;
		}
		catch (Exception e) {
			// On failure only the error is logged, and the loop continues over the full,
			// unwindowed query result.
			LogUtils2.error(TAG, e.getMessage());
		}

		for (TbChatMessage item : items) {
			// The type is checked again even though the query already asked for images.
			if ("image".equals(item.bType)) {
				if (TextUtils.equals(id, item.msgId)) {
					// Records where the tapped message lands in the returned list, so the viewer
					// can open at that image.
					mCurrentShowPicIndex = imgs.size();
				}
				ImageMessageSendBean imgSend = new ImageMessageSendBean();
				imgSend.imgPath = item.localPath;
				imgSend.imgUrl = item.bUrl;
				imgSend.thumbPath = item.thumbnailPath;
				imgSend.thumbUrl = item.thumbnailUrl;
				imgSend.imgHeight = item.bHeight;
				imgSend.imgWidth = item.bWidth;
				imgSend.imgType = "image";
				imgSend.imgSize = item.bSize;
				imgSend.errorResId = R.drawable.default_loading_small;
				// Each image gets the same session key as the query target: the gid for a group,
				// otherwise the sessionKey.
				String session = !TextUtils.isEmpty(gid) ? gid : p;
				imgSend.setSessionKey(session);

				MessageSendStateBean msgState = new MessageSendStateBean();
				msgState.setMsgId(item.msgId);
				msgState.setMyKey(item.myKey);

				imgs.add(imgSend);
			}
		}
		return imgs;
	}

	@Override
	public TbChatMessage getItem(int position) {
		// Out-of-range or negative positions yield null instead of throwing.
		if (mList.size() > 0 && position >= 0 && position < mList.size()) {
			return mList.get(position);
		}

		return null;
	}

	@Override
	public TbChatMessage getLastMsg() {
		if (ListUtils.isEmpty(mList)) {
			return null;
		}

		int size = mList.size();
		// Walks back from the newest end and returns the first non-null row that
		// ChatUITools.isNoMoreDataViewType does not flag and whose isUpdatedChatList is set.
		for (int i = size - 1; i >= 0; --i) {
			TbChatMessage message = mList.get(i);
			if (message == null) {
				continue;
			}

			if (!ChatUITools.isNoMoreDataViewType(message) && message.isUpdatedChatList) {
				return message;
			}
		}
		return null;
	}

	@Override
	public int getPositionByMsgId(String msgId) {
		// Returns the index of the first match, or -1 when no row has this id.
		for (int i = 0; i < mList.size(); i++) {
			TbChatMessage item = mList.get(i);

			if (TextUtils.equals(msgId, item.msgId)) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public TbChatMessage getTopMsg() {
		if (ListUtils.isEmpty(mList)) {
			return null;
		}

		int size = mList.size();
		// Returns the first non-null row that is not flagged by isNoMoreDataViewType.
		for (int i = 0; i < size; ++i) {
			TbChatMessage message = mList.get(i);
			if (message == null) {
				continue;
			}

			if (!ChatUITools.isNoMoreDataViewType(message)) {
				return message;
			}
		}

		return null;
	}

	@Override
	public TbChatMessage getTopRealMsg() {
		if (ListUtils.isEmpty(mList)) {
			return null;
		}

		for (TbChatMessage message : mList) {
			if (message == null) {
				continue;
			}

			// Same as getTopMsg except that rows of type group_sys_msg are skipped too.
			if ("group_sys_msg".equals(message.bType)) {
				continue;
			}

			if (!ChatUITools.isNoMoreDataViewType(message)) {
				return message;
			}
		}

		return null;
	}

	@Override
	public void sort() {
		if (mList == null || mList.size() <= 1) {
			return;
		}

		try {
			// Collections.sort is stable, so rows with equal timestamps keep their current
			// relative order.
			Collections.sort(mList, mContactsComparator);
		}
		catch (Exception e) {
			LogUtils2.error(TAG, e);
		}
	}

	@Override
	public boolean updateChatItem(String msgId, Map<String, Object> paramValues) {
		// An empty id, empty values or an empty list report false with no change.
		if (TextUtils.isEmpty(msgId) || ListUtils.isEmpty(paramValues)) {
			return false;
		}

		if (ListUtils.isEmpty(mList)) {
			return false;
		}

		for (int i = 0; i < mList.size(); ++i) {
			TbChatMessage chatMessage = mList.get(i);
			if (TextUtils.equals(msgId, chatMessage.msgId)) {
				try {
					for (Map.Entry<String, Object> item : paramValues.entrySet()) {
						// Each map key names a TbChatMessage field that is set through reflection.
						// If one assignment throws, the fields set before it stay changed,
						// updateEntity is not called, and false is returned.
						ReflectUtils.setFieldValue(chatMessage, item.getKey(), item.getValue());
					}
					updateEntity(i);
					return true;
				}
				catch (Exception e) {
					LogUtils2.error(TAG, "e:", e);
				}
				return false;
			}
		}
		return false;
	}

	@Override
	public void updateFileMsg(String msgId, String localPath, int attachmentState, float progress) {
		// Only the first row with this id is updated; localPath is overwritten even when the new
		// value is null.
		for (int i = 0; i < mList.size(); ++i) {
			TbChatMessage dbMsgItem = mList.get(i);
			if (TextUtils.equals(dbMsgItem.msgId, msgId)) {
				dbMsgItem.attachmentState = attachmentState;
				dbMsgItem.progress = progress;
				dbMsgItem.localPath = localPath;
				updateEntity(i);
				break;
			}
		}
	}

	@Override
	public void updateFileMsgProgress(String msgId, float progress) {
		// Searches from the end of the list and updates only the first match it meets.
		for (int i = mList.size() - 1; i >= 0; i--) {
			TbChatMessage dbMsgItem = mList.get(i);
			if (TextUtils.equals(dbMsgItem.msgId, msgId)) {
				dbMsgItem.progress = progress;
				updateEntity(i);
				break;
			}
		}
	}

	@Override
	public void updateItemSendState(String msgId, long mid, String bUrl, int state) {
		for (int i = 0; i < mList.size(); ++i) {
			TbChatMessage msg = mList.get(i);
			if (msg == null) {
				continue;
			}

			if (TextUtils.equals(msgId, msg.msgId)) {
				msg.state = state;
				msg.mid = mid;
				// An empty bUrl keeps the URL already stored, while state and mid are always
				// replaced.
				if (!TextUtils.isEmpty(bUrl)) {
					msg.bUrl = bUrl;
				}
				updateEntity(i);
				break;
			}
		}
	}

	@Override
	public void updateRevokeFlag(String msgId, String revokePin, String revokeApp) {
		for (int i = 0; i < mList.size(); ++i) {
			TbChatMessage dbMsgItem = mList.get(i);
			if (TextUtils.equals(dbMsgItem.msgId, msgId)) {
				// Marks the row revoked with the flag value "1" and records who revoked it.
				dbMsgItem.revokeFlag = "1";
				dbMsgItem.revokeUserPin = revokePin;
				dbMsgItem.revokeUserApp = revokeApp;
				updateEntity(i);
				break;
			}
		}
	}

	@Override
	public void updateUserInfo(List<ContactUserBean> beans) {
		for (ContactUserBean bean : beans) {
			String sessionKey = bean.getSessionKey();
			// For each bean, every row whose sender key built from fPin and fApp is the same user
			// gets the new contact info. The cost is beans times rows.
			for (int i = mList.size() - 1; i >= 0; --i) {
				TbChatMessage dbMsgItem = mList.get(i);

				boolean sameShowUser = AccountUtils.isSameUser(sessionKey, AccountUtils.assembleUserKey(dbMsgItem.fPin, dbMsgItem.fApp));
				if (sameShowUser) {
					dbMsgItem.userInfo = bean.convertToTbContactInfo();
					updateEntity(i);
				}
			}
		}
	}

	/**
	 * Orders messages by ascending timestamp and returns 0 for equal timestamps. If the comparison
	 * throws, it logs and also returns 0.
	 */
	public static class MessageComparator implements Comparator<TbChatMessage> {
		@Override
		public int compare(TbChatMessage lhs, TbChatMessage rhs) {
			try {
				if (lhs.timestamp > rhs.timestamp) {
					return 1;
				}

				if (lhs.timestamp < rhs.timestamp) {
					return -1;
				}

				return 0;
			}
			catch (Exception e) {
				LogUtils2.error(TAG, "compare()---> ", e);
				return 0;
			}
		}
	}
}
