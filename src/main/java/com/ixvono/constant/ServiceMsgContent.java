/*
 * Holds one message in public fields, with send-state and text-type codes and nested image-text
 * message types, all Serializable. Cloning copies the message and its ServiceNOMsg, and equality
 * and hashing depend on id alone.
 */
package com.ixvono.constant;

import java.io.Serializable;
import java.util.List;

/**
 * 消息内容类
 */
public class ServiceMsgContent implements Serializable, Cloneable {
	/**
	 * Send states are 0 while sending, 1 on success and 2 on failure; text types are 1 text, 2
	 * picture and 3 image-text.
	 */
	public final static int SEND_FAIL = 2;// 发送失败
	public final static int SEND_ING = 0;// 发送中
	public final static int SEND_SUCCESS = 1;// 发送成功
	public final static int TEXTTYPE_PIC = 2;// 图片
	public final static int TEXTTYPE_TEXT = 1;// 文字
	public final static int TEXTTYPE_TEXT_PIC = 3;// 图文消息
	public final static String MSG_WHITE_LIST = "private_msg_white_list_regex";// 私信白名单
	public final static int CHATTYPE_NOTICE = 1;
	public final static int CHATTYPE_UP_TEXT = 2;// 上行消息
	public final static int CHATTYPE_AUTO_REPLY = 3;//服务号自动回复
	public final static int CHATTYPE_MAN_REPLY = 4;//服务号人工回复
	public String summary;// 消息的缩略信息

	public int serviceNOId;
	public int textType;// 文字、图片、图文消息
	public String text;// 文字消息
	public ServiceNOMsg serviceNOMsg;// 服务号图文消息
	public String msgData;// 消息数据
	public String msgTime;// 消息时间
	public String recvTime;
	public String deviceId;
	public int source;
	public int type;
	public int msgType;
	public int sendSuccess;
	public int readFlag;// 是否已读

	public int chatType;
	public long id;
	public long msgTimeLong;

	/**
	 * serviceNO 定义
	 */
	public static class ServiceNOMsg implements Serializable, Cloneable {
		public String image;
		public String text;
		public List<ImgTextMsg> imgTextMsgs;
		public long msgId;

		@Override
		protected Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * 图文消息定义
	 */
	public static class ImgTextMsg implements Serializable, Cloneable {
		public String detail;
		public String digest;
		// 图文消息id
		public String imageTextId;
		public String imageUrl;
		public long msgId;
		// 图文消息来自哪个服务号id
		public int serviceNOId;
		public String title;

		@Override
		protected Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// super.clone copies each field as it is, so the copy shares strings and objects; only
		// serviceNOMsg is replaced, and since ServiceNOMsg.clone is also shallow, its imgTextMsgs
		// list stays shared with the original.
		ServiceMsgContent content = (ServiceMsgContent) super.clone();
		if (serviceNOMsg != null) {
			content.serviceNOMsg = (ServiceNOMsg) serviceNOMsg.clone();
		}
		return content;
	}

	@Override
	public boolean equals(Object o) {
		boolean result = false;
		// Two messages with the same id are equal whatever their other fields hold.
		if (o != null && o instanceof ServiceMsgContent) {
			ServiceMsgContent msg = (ServiceMsgContent) o;
			if (this.id == msg.id)
				result = true;
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into an int the same way as Long.hashCode, which keeps it consistent
		// with equals; for example id 0x100000002 gives 1 xor 2 = 3.
		return (int) (id ^ (id >>> 32));
	}
}
