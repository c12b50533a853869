package com.jd.sdk.imui.chatting.viewmodel;

import java.io.Serializable;

/**
 * 撤回的实体
 * <p>
 * 用于更新本地数据库和刷新页面的时候使用
 */
public class RevokeEntity implements Serializable {

    /**
     * 操作撤回者的app
     */
    public String revokeUserApp;

    /**
     * 操作撤回者的pin
     */
    public String revokeUserPin;

    /**
     * 撤回的消息id
     */
    public String msgId;

    /**
     * 会话标识
     */
    public String sessionKey;

    /**
     * 是否成功撤回
     */
    public boolean isSucceed;

}
