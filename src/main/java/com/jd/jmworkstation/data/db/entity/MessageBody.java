/*
 * Holds one stored message record as a serializable bean with a getter and setter per field, plus
 * constants naming a table (T_NAME) and its columns (F_*). The read state lives in the int
 * readFlag, which setReadFlag writes directly and isRead/setRead map to and from a boolean through
 * READED and UNREAD. The field summary is public and has no accessor or matching F_ constant, so
 * callers set and read it directly.
 */
package com.jd.jmworkstation.data.db.entity;

import java.io.Serializable;

public class MessageBody implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The two values of readFlag: isRead tests for equality with READED, so only 1 counts as read.
	 */
	public static final int READED=0x1;
	public static final int UNREAD=0x0;
	/**
	 * Each F_ constant is a bare column name string; a field's name differs from its column name
	 * in several places, for example serviceNOId under "serviceno_id" and readFlag under
	 * "read_flag".
	 */
	public static final String T_NAME = "messages";
	public static final String F_ID =  "_id"; 
	public static final String F_SOURCE = "source";
	public static final String F_TYPE = "type";
	public static final String F_ITEM = "item";
	public static final String F_SERVICENO_ID = "serviceno_id";
	public static final String F_PLATFORM = "platform";
	public static final String F_DETAIL = "detail";
	public static final String F_TIME = "time";
	public static final String F_READ_FLAG = "read_flag";
	public static final String F_MSG_TYPE = "msg_type";
	public static final String F_MSG_CONTENT = "msg_content";
	public static final String F_USER_PIN = "user_pin";//the user pin
	public static final String F_EXTEND1 = "extend1";
	public static final String F_CATEGORY = "category";  
	public static final String F_CMD = "cmd";
	public static final String F_IWP = "iwp";
	
	private long _id;
	private int source;
	private int type;
	private String category;
	private String item;
	private String serviceNOId;//the partner serviceNoId 
	private String platform; 
	private String content;
	private String timestamp;
	private int readFlag;
	private String extend1;
	public String summary;
	private String msgContent;
	private int msgType;
	private int chatType;
	private int send_success;/*0 sending  , 1 success ,2 fail*/
	private int textType;
	private int cmd;
	private String iwp;

	public long getId() {
		return _id;
	}
	
	public void setId(long _id) {
		this._id = _id;
	}
	
	public int getSource() {
		return source;
	}
	
	public void setSource(int source) {
		this.source = source;
	}
	
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	
	public String getCategory() {
		return category;
	}
	
	public void setCategory(String category) {
		this.category = category;
	}
	
	
	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTimestamp() {
		return timestamp;
	}

	/**
	 * The value is kept as given, with no parsing or checking of its format.
	 */
	public void setTimestamp(String dateTime) {
		this.timestamp = dateTime;
	}

	public int getReadFlag() {
		return readFlag;
	}
	
	public void setReadFlag(int readFlag) {
		this.readFlag = readFlag;
	} 
	/**
	 * Any readFlag other than READED, including an unknown value such as 2 set through
	 * setReadFlag, reports unread here.
	 */
	public boolean isRead() {
		return readFlag == READED;
	}

	/**
	 * Writes only one of the two constants, so an unexpected value set earlier through setReadFlag
	 * is replaced by 1 or 0.
	 */
	public void setRead(boolean read) {
		if (read)
			this.readFlag = READED;
		else
			this.readFlag = UNREAD;
	}

	public String getExtend1() {
		return extend1;
	}

	public void setExtend1(String extend1) {
		this.extend1 = extend1;
	}

	public String getServiceNOId() {
		return serviceNOId;
	}

	public void setServiceNOId(String serviceNOId) {
		this.serviceNOId = serviceNOId;
	}
 
	public String getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public int getSend_success() { 
		return send_success;
	}

	public void setSend_success(int send_success) {
		this.send_success = send_success;
	}

	 
	public int getChatType() {
		return chatType;
	}

	public void setChatType(int chatType) {
		this.chatType = chatType;
	}

	public int getTextType() {
		return textType;
	}

	public void setTextType(int textType) {
		this.textType = textType;
	}

	public String getIwp() {
		return iwp;
	}

	public void setIwp(String iwp) {
		this.iwp = iwp;
	}

	public int getCmd() {
		return cmd;
	}

	public void setCmd(int cmd) {
		this.cmd = cmd;
	}
	
	
}
