package com.jd.jmworkstation.data.entity;

import java.io.Serializable;

/**
 * 协议号
 */

public class ProtocolServiceNo implements Serializable {

    // 协议号Id
    public int id;

    // 协议号名称
    public String name;

    // 协议号编码
    public String serviceNoCode;

    // logo地址
    public String logo;

    // 描述
    public String desc;

    // 未读消息数
    public int unread;

    // 是否默认
    public boolean isDefault;

    // 最新一行标题
    public String lastTitle;

    // 最新一行消息时间
    public String lastTime;

    // 是否推送
    public boolean remind;

    // 排序值
    public int sort;

    // 可操作
    public boolean operable;

    // 已订阅
    public boolean checked;

}
