/*
 * A serializable record for one partner message, with public fields and no methods. Int constants
 * give the allowed values of chatType, textType and sendSuccess, and the nested PartnerMsg and
 * ImgTextMsg classes hold the message body as text, an image, or a list of image-text entries.
 */
package com.jd.jmworkstation.data.entity;

import java.io.Serializable;
import java.util.List;

public class PartnerMsgContent implements java.io.Serializable{

	public static final int CHATTYPE_NOTICE = 1;//notice from system
	public static final int CHATTYPE_UP_TEXT = 2;//up the text
	public static final int CHATTYPE_AUTO_REPLY = 3;//auto reply the message
	public static final int CHATTYPE_MAN_REPLY = 4;//manual reply the message
		 
	public static final int TEXTTYPE_TEXT = 1;//text type
	public static final int TEXTTYPE_PIC = 2;//image
	public static final int TEXTTYPE_TEXT_PIC= 3;//text with image 
	public static final int TEXTTYPE_MAN_AUTO = 4;//auto reply
	public static final int TEXTTYPE_MAN_VIDEO = 5;//video
	
	
	/** send msg flag*/
	public static final int SEND_ING = 0;
	
	public static final int SEND_SUCCESS = 1;
	
	public static final int SEND_FAIL= 2;  
	 
   public long id;
	
   public int type;
   
   public int source;
   
   public String category;
   
   public String item;
   
   public String platform;
   
   public String content;
   
   public String recvTime;
   
   public String user_pin;
   
   public String deviceId;
   
   public String summary;
   
   public String text;/** the msg*/
   
   public String msgData;
   
   public int msgType;
   
   public int chatType;
   
   public int textType;
   
   public int readFlag; 
   
   public int sendSuccess;/** 0 sending  , 1 send success ,2 send fail*/
   
   public String msgTime;
   
   /**
    * The parsed body of the message, kept next to the raw text and msgData strings.
    */
   public PartnerMsg partnerMsg;

   
   public static class PartnerMsg implements Serializable{
	   public String text;
	   
	   public  String image;
	   
	   public long msgId;
	   
	   public List<ImgTextMsg> imgTextMsgs;
	   
   }
   
   public static class ImgTextMsg implements Serializable{
	   public String imageUrl;
	   
	   public long msgId;
	   
	   public String detail;
	   
	   public String title;
	   
	   public String digest;
	   
	   public String imageTextId;
	   
	   /**
	    * An int here, while MessageBody keeps its serviceNOId as a String, so values need
	    * converting between the two.
	    */
	   public int serviceNOId;
   }
}
