/*
 * Sends text messages inside a Runnable given to ThreadUtils2.execute. A resend (sendType 2 with a
 * stored message) restamps the stored message and sends it again. Otherwise the text goes out as
 * one message, or, above TXT_LIMIT characters, as consecutive pieces that each become their own
 * message. Each message is saved through ChatMessageDao before the chat API's sendChatMessage and
 * is then reported as state 2 with its own mid and fromWhere 0.
 */
package com.jd.sdk.imlogic.repository.factory;

import android.text.TextUtils;

import com.jd.sdk.imcore.config.SyncTimeHelper;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送文本消息
 */
public class TxtMessageImpl implements SendMessageStrategy {
	/**
	 * Maximum length of one message, counted in String.length units.
	 */
	private final static int TXT_LIMIT = 1000;
	
	private void realSendTxtMessage(ChatMessageParams params, SendChatMessageListener sendChatMessageListener) {
		// The message is built from params with no send bean, so whatever params.txt holds at call
		// time is the content sent.
		TbChatMessage chatMessage = ChatMessageFactory.createChatMessage(params, null);
		ChatMessageDao.saveOrUpdate(params.myKey, chatMessage);
		IMLogic.getInstance().getChatApi().sendChatMessage(params.myKey, chatMessage);
		if (sendChatMessageListener != null) {
			sendChatMessageListener.onResult(params.msgType, chatMessage, chatMessage.mid, 2, 0);
		}
	}
	
	/**
	 * Only state and the time fields change; attachmentState is left as stored. The result carries
	 * the stored message's mid.
	 */
	private void resendTxtMessage(TbChatMessage tbChatMessage, ChatMessageParams params, SendChatMessageListener sendChatMessageListener) {
		tbChatMessage.state = 2;
		tbChatMessage.datetime = SyncTimeHelper.getInstance().currentDateSync(); //重发
		tbChatMessage.timestamp = SyncTimeHelper.getInstance().currentTimestampSync();
		ChatMessageDao.saveOrUpdate(params.myKey, tbChatMessage);
		IMLogic.getInstance().getChatApi().sendChatMessage(params.myKey, tbChatMessage);
		if (sendChatMessageListener != null) {
			sendChatMessageListener.onResult(params.msgType, tbChatMessage, tbChatMessage.mid, 2, 0);
		}
	}

	private void sendTxtMessage(ChatMessageParams params, SendChatMessageListener sendChatMessageListener) {
		String txt = params.txt;
		int txtLength = txt.length();
		// An empty string is still sent as a single message.
		if (TextUtils.isEmpty(txt)) {
			realSendTxtMessage(params, sendChatMessageListener);
		} else if (txtLength <= TXT_LIMIT) {
			realSendTxtMessage(params, sendChatMessageListener);
		} else {
			// 超长文本按 TXT_LIMIT 分段逐条发送
			List<String> contents = new ArrayList<>();
			// Example: 2500 chars gives pieces of 1000 and 1000, and the remaining 500 is added
			// after the loop, so three messages go out in order. Exactly 2000 chars leaves an
			// empty remainder and yields two.
			while (txt.length() > TXT_LIMIT) {
				String subString = txt.substring(0, TXT_LIMIT);
				contents.add(subString);
				txt = txt.substring(TXT_LIMIT);
			}
			if (!TextUtils.isEmpty(txt)) {
				contents.add(txt);
			}

			if(ListUtils.isEmpty(contents)){
				LogUtils2.error("ERROR", ">>> contents is empty !");
				return;
			}

			for(String content:contents){
				// params.txt is overwritten for each piece and keeps the last piece after the
				// loop. Each piece gets its own message and its own listener result.
				params.txt = content;
				realSendTxtMessage(params, sendChatMessageListener);
			}
		}
	}

	@Override
	public void sendChatMessage(ChatMessageParams params, SendChatMessageListener sendChatMessageListener) {
		if (params == null) {
			return;
		}

		ThreadUtils2.execute(new Runnable() {
			@Override
			public void run() {
				// sendType 2 without a stored message falls back to sending params.txt as new
				// text.
				TbChatMessage chatMessage = params.chatMessage;
				/*
				 * 消息重发，直接修改时间戳后重新发送
				 */
				if (params.sendType == 2 && chatMessage != null) {
					resendTxtMessage(chatMessage, params, sendChatMessageListener);
				} else {
					sendTxtMessage(params, sendChatMessageListener);
				}
			}
		});
	}
}
