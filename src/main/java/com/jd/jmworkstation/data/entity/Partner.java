/*
 * A plain serializable record for one partner, with only public fields and no methods, so callers
 * fill and read it directly. Static strings give the JSON key names, and static ints give the flag
 * values for checked, follow and remind states. None of these statics is final, so any code can
 * change them for every reader.
 */
package com.jd.jmworkstation.data.entity;

import java.io.Serializable;

public class Partner implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
 
	public static int FOLLOW_CHECK = 1;
	
	public static int FOLLOW_UNCHECK = 0;
	
	public static int REMIND_CHECK = 1;
	
	public static int REMIND_UN_CHECK = 0;
	
	
	public static int REMIND_TYPE = 0;
	
	public static int UN_REMIND_TYPE = 1;
	
	//json key
	public static String KEY_CHECKED = "checked";
	public static String KEY_DESCR = "descr";
	public static String KEY_SERVICENOID = "servicenoId"; 
	public static String KEY_SERVICENONAME = "servicenoName"; 
	public static String KEY_STATUS = "status";
	public static String KEY_LOGO = "logo";
	public static String KEY_CONTACT = "contact";
	public static String KEY_DFAULT = "default";
	public static String KEY_OPERABLE = "operable";
	public static String KEY_PHONE = "phone";
	public static String KEY_REMINDTYPES = "remindTypes";
	public static String KEY_VENDERID = "venderid";
	
	public static String KEY_USER_PIN = "user_pin";
	
	public static String KEY_RT_CHECKED = "checked";
	
	public static String KEY_RT_ID = "id";
	
	public static String KEY_RT_REMINDNAME = "remindName";
	
	
	public int checked;
	
	public String descr;
	
	public String name;
	
	public int id;
	
	public long lastTime;
	
	public int status;
	
	public String logo;
	
	public String contact;
	
	/**
	 * Named dfault because default is a Java keyword; KEY_DFAULT holds the JSON key name
	 * "default".
	 */
	public int dfault;
	
	/**the remind category's checkd info , only for remind category*/
	public boolean isRemind;
	
	public int operable;
	
	public String phone;
	
	public String user_pin;
	
	public String venderid;
	
	
	/**
	 * Kept as an unparsed string.
	 */
	public String remindTypes;  
    
    public String msgSummary;//the partner's recent chat msg summary
	
	public String msgTime;// the partener's recent chat msg time
	
	public int unReadCount;/** the msgs count of partner, haven't readed*/
	 
}
