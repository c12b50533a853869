package com.meltatix.net.tcp;

/**
 * TCP状态监听
 */
public interface TcpStateListener {

    /**
     * TCP active state change
     */
    void onActiveStateChanged(boolean isActive);

    /**
     * connect failed
     */
    default void onConnectFailed(){

    }


    /**
     * 接收订阅的事件
     */
    void onReceiveEvent(Object event);
}
