package com.jd.sdk.imlogic.interf.loader.chatting;

import com.jd.sdk.imlogic.repository.bean.DDTransferObject;

/**
 * 撤回回调返回对象
 */
public class RevokeResultTO extends DDTransferObject {
    /** 自己帐号 */
    public String mMyKey;
    /** 撤回的消息ID（uuid） */
    public String revokedMsgId;
    /** 撤回人Pin */
    public String revokeUserPin;
    /** 撤回人App */
    public String revokeUserApp;
    /** 该消息所在session */
    public String sessionKey;
}
