/*
 * Holds one service account's state as a plain serializable record with public fields: whether it
 * is followed, reminder settings, the latest message's time and summary, and an unread count.
 * Static string keys name each property and the entries of a remind-type list, and static ints
 * give the check and remind values.
 */
package com.jd.jmworkstation.data.entity;

import java.io.Serializable;

public class ServiceNO implements Serializable  {

    /**
     * Fixed at 1 so serialized instances stay readable while the field layout stays compatible.
     */
    private static final long serialVersionUID = 1L;
    //关注
    public  static int FOLLOW_CHECK = 1;
    public  static int FOLLOW_UNCHECK =0;
    //消息提醒
    public  static int REMIND_CHECK = 1;
    public  static int REMIND_UN_CHECK =0;
    /**
     * The polarity here is the reverse of REMIND_CHECK: 0 is REMIND_TYPE and 1 is UN_REMIND_TYPE.
     */
    public static int REMIND_TYPE = 0;
    public static int UN_REMIND_TYPE = 1;

    public int checked;                 //是否选中(关注)
    public String descr;                //服务号描述
    public int id;                      //服务号id
    public String name;                 //服务号名称
    public int status;
    public String logo;                 //服务号logo
    public String contact;
    public int dfault;
    public int operable;
    public String phone;
    public String remindTypes;             //消息接收设置项目列表
    public boolean isRemind;               //消息提醒状态
    public long lastTime;          //公众号最后一条消息时间
    public String msgTime;          //消息最后时间，格式已转化
    public String msgSummary;      //消息摘要
    public int unReadCount;

    public static String KEY_CHECKED = "checked";
    public static String KEY_DESCR = "descr";
    /**
     * The id and name fields are keyed as servicenoId and servicenoName, not by their field names.
     */
    public static String KEY_SERVICENOID = "servicenoId";
    public static String KEY_SERVICENONAME = "servicenoName";
    public static String KEY_STATUS = "status";
    public static String KEY_LOGO = "logo";
    public static String KEY_CONTACT = "contact";
    /**
     * The key is "default", which Java reserves as a keyword, so the matching field is dfault.
     */
    public static String KEY_DFAULT = "default";
    public static String KEY_OPERABLE = "operable";
    public static String KEY_PHONE = "phone";

    public static String KEY_REMINDTYPES = "remindTypes";
    /**
     * Same text as KEY_CHECKED, but used for the checked flag of a remind-type entry.
     */
    public static String KEY_RT_CHECKED = "checked";
    public static String KEY_RT_ID = "id";
    public static String KEY_RT_REMINDNAME = "remindName";
}
