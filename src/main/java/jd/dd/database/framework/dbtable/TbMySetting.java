/*
 * Holds one user's app settings as a row of my_config, matched by mypin without regard to case.
 * The field initializers set defaults for a new object: all notification switches, roaming and
 * gesture check are on, and the custom ringtone is off. The Java name of the PC-online switch
 * differs from its column name, notifyPCOnline.
 */
package jd.dd.database.framework.dbtable;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;

@Table(name = "my_config")
public class TbMySetting extends TbBase {
    @Column(column = "mypin", noCase = true)
    public String mypin;
    /*消息通知  true为提示  false隐藏*/
    @Column(column = "msg_notify_enabled")
    public boolean msg_notify_enabled = true;
    /*显示消息摘要*/
    @Column(column = "msg_notify_detail")
    public boolean msg_notify_detail = true;
    /*声音*/
    @Column(column = "msg_notify_sound")
    public boolean msg_notify_sound = true;
    /*震动*/
    @Column(column = "msg_notify_vibrate")
    public boolean msg_notify_vibrate = true;
    /*消息漫游*/
    @Column(column = "msg_roaming")
    public boolean msg_roaming = true;
    /*手势密码验证*/
    @Column(column = "gesture_password")
    public String gesture_password;
    /**
     * Defaults to true, like the notification switches above.
     */
    @Column(column = "gesture_password_vertify")
    public boolean gesture_password_vertify = true;
    /*听筒模式*/
    public static final int LMEARPLUG = 1;
    /*扬声器模式*/
    public static final int LMLOUDSPEAKER = 2;
    /**
     * Holds LMEARPLUG (1) or LMLOUDSPEAKER (2), and defaults to the loudspeaker.
     */
    @Column(column = "listenMode")
    public int listenMode = LMLOUDSPEAKER;
    /*电脑登录通知*/
    @Column(column = "notifyPCOnline")
    public boolean msg_notify_pc_online = true;
    /*自定义通知铃声*/
    @Column(column = "isDefaultRingtone")
    public boolean isDefaultRingtone = false;

    /**
     * The enable switch and the start and end times are kept as three separate columns. The two
     * times are plain strings with no format enforced here.
     */
    @Column(column = "uninterceptTimeEnable")
    public boolean uninterceptTimeEnable;
    @Column(column = "uninterceptStartTime")
    public String uninterceptStartTime;
    @Column(column = "uninterceptEndTime")
    public String uninterceptEndTime;

    //   审核评论
    @Column(column="ReviewStr")
    public String ReviewStr;
}
