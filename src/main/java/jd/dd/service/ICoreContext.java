package jd.dd.service;

import android.content.Context;
import android.os.Message;

import jd.dd.network.tcp.Dispatcher;

/**
 * @description 核心context接口
 */
public interface ICoreContext {
    /**
     * 获取Context
     * @return 返回Context
     */
    Context getContext();

    /**
     * 获取消息分发器
     * @return 返回消息分发器
     */
    Dispatcher getDispatcher();

    /**
     * 发送handler消息
     * @param command 命令编码
     */
    void sendHandlerMessage(int command);

    /**
     * 发送handler消息
     * @param message 消息模型
     */
    void sendHandlerMessage(Message message);

    /**
     * 发送handler消息
     * @param message 消息模型
     * @param timeMillis 发送延时
     */
    void sendHandlerMessageDelayed(Message message, long timeMillis);
}
