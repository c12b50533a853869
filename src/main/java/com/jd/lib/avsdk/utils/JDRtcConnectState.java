/*
 * Integer codes for call and connection states, held as plain ints such as JDRtcState.callState,
 * which starts at STATE_NONE.
 */
package com.jd.lib.avsdk.utils;

public class JDRtcConnectState {
    public static final int STATE_NONE = -1;     //未初始化状态
    public static final int STATE_DISCONNECTED = 0;//连接已关闭
    public static final int STATE_CONNECTED = 1;   //已连接
    public static final int STATE_CONNECTING = 2;//正在尝试连接
    public static final int STATE_ANSWER = 3;      //手动接听状态
    public static final int STATE_BUSY = 4;        //忙线，呼叫方使用
    public static final int STATE_REJECT = 5;      //拒绝接听的时候的状态
    public static final int STATE_ACCEPT_TIME_OUT = 6; //接听超时
    public static final int STATE_INVITING = 7;   //呼叫状态
    /**
     * Shares the value 1 with STATE_CONNECTED, so an int comparison cannot tell these two states
     * apart.
     */
    public static final int STATE_ANSWERING = 1;//接听状态
    public static final int STATE_CALLING = 10; //呼叫方，即主叫，发起或发送呼叫请求的一方
    public static final int STATE_WAITING = 11; //接听方，即被叫
    public static final int STATE_DOCTOR_CALL = 15; //主叫状态
}
