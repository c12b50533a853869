package com.jd.jmworkstation.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One service message; equality uses id alone.
 */
public class ServiceMsgContent implements Serializable, Cloneable{
	public int type;
	public String text;
	public String summary;
	public int source;//服务号的事件来源
	public String serviceNOLogo;// 服务号logo
	public String serviceNOName;// 服务号名称
	public int readFlag; // 判断是否已读
	public String msgTime;//判断显示时间
	public long msgTimeLong;// 消息时间
	public long id;
	public String recvTime;// 消息接收时间
	public int msgType;// 消息类型
	public String deviceId;
	public int serviceNOId;// 服务号Id
	public int sendSuccess; //消息发送状态 0：发送中 1:发送成功 2:发送失败
	public int textType; //消息内容类型 1：文本 2：图片 3：文本+图片 4:人工+自动回复 5:人工回复视频
	public String msgData; //消息内容
	public int chatType; //聊天消息类型 1:公告 2:上行消息 3:自动回复 4:人工回复
	public ServiceNOMsg serviceNOMsg;
	
	public static final int CHATTYPE_NOTICE = 1;//公告
	public static final int CHATTYPE_UP_TEXT = 2; //上行消息
	public static final int CHATTYPE_AUTO_REPLY = 3; //自动回复
	public static final int CHATTYPE_MAN_REPLY = 4; //人工回复
	
	public static final int TEXTTYPE_TEXT = 1; //存储消息内容为文本
	public static final int TEXTTYPE_PIC = 2; //存储消息内容为图片
	public static final int TEXTTYPE_TEXT_PIC = 3; //存储消息内容为文本和图片
	public static final int TEXTTYPE_MAN_AUTO = 4; //存储人工回复和自动回复的消息
	public static final int TEXTTYPE_MAN_VIDEO = 5; //存储人工回复视频消息

	public static final int SEND_ING = 0; //消息发送中
    public static final int SEND_SUCCESS = 1; //消息发送成功
    public static final int SEND_FAIL = 2; //消息发送失败
    
    public static class ServiceNOMsg implements Serializable, Cloneable {
		// 消息id
		public long msgId;
		// 文本
		public String text;
		// 图片
		public String image;
		// 图文消息
		public List<ImgTextMsg> imgTextMsgs;
		@Override
		protected Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
		
	}
    
    public static class ImgTextMsg implements Serializable, Cloneable{
		public long msgId;//消息id
		public String imageUrl;//图片
		public String title;//标题
		public String detail;// 内容描述
		public String digest;// 摘要
		public String imageTextId;
		public int serviceNOId;// 服务号Id
		@Override
		protected Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
		
    }

	/**
	 * Clones serviceNOMsg one level deeper, so a null serviceNOMsg throws NullPointerException
	 * here; the imgTextMsgs list inside it is still shared.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		ServiceMsgContent obj = (ServiceMsgContent) super.clone();
		obj.serviceNOMsg = (ServiceNOMsg) obj.serviceNOMsg.clone();
		return obj;
	}

	/**
	 * Two messages are equal when their ids match; hashCode follows the id too.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof ServiceMsgContent)) {
			return false;
		}
		return ((ServiceMsgContent) o).id == id;
	}

	@Override
	public int hashCode() {
		return (int) (id ^ (id >>> 32));
	}
}
