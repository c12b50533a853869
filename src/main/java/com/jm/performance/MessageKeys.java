package com.jm.performance;

/**
 * 消息码
 */
public interface MessageKeys {

    /**
     * 数据更新跳转
     */
    String MSG_JUMP = "msgJump";

    /**
     * 切换，更新对应模块的头像
     */
    String AVATAR = "avatar";

    /**
     * 网络类型改变
     */
    String NETWORK = "network";
}
