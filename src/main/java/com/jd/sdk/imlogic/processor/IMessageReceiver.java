package com.jd.sdk.imlogic.processor;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

/**
 * Description: 消息接受者接口
 *
 * 所有消息都是在核心层被接收和发送，最终的结果返回给UI相关层，统一由此接口分发。
 */
public interface IMessageReceiver {

    /**
     * 当接到 packet 的时候回调
     *
     * @param core   内核封装体
     * @param packet 协议
     * @param bundle 附加消息
     */
    void onPacketReceived(ICoreContext core, @NonNull BaseMessage packet, Bundle bundle);

    /**
     * 当发出了 packet 回调
     *
     * @param core   内核封装体
     * @param packet 协议
     * @param bundle 附加消息
     */
    void onPacketSent(ICoreContext core, @NonNull BaseMessage packet, Bundle bundle);

    /**
     * 事件通知回调，此时，event中裹挟的数据做了一次转加工，非原始<code>BaseMessage</code>消息体，
     * 而是加工后的JavaBean。
     * 详情看参数event所代表的事件类型的描述。
     *
     * @param core   内核封装体
     * @param event  事件
     * @param bundle 附加数据，看事件事件参数描述
     */
    void onEventNotify(ICoreContext core, String event, Bundle bundle);
}
