/*
 * Routes push-client work through an event bus. The sendJDMessage and sent methods queue events
 * onto one background thread that posts them, and the async subscribers dispatch on integer action
 * codes. For MessageEvent, 1 parses an incoming message, 2 follows a TCP connect by queuing a
 * login, 4 packages and sends a command, and 5 reacts to a network change. CustomerEvent 6 and 7
 * connect or reconnect PushSocket, and ConnectedEvent 9 broadcasts the connection state. Handlers
 * run only after register has subscribed the shared instance.
 */
package com.weltetia.jdpush_new.datahandle;

import android.content.Context;

import com.jd.push.common.eventbus.EventBus;
import com.jd.push.common.eventbus.Subscribe;
import com.jd.push.common.eventbus.ThreadMode;
import com.jd.push.common.util.LogUtils;
import com.jd.push.common.util.PushMessageUtil;
import com.weltetia.jdpush_new.connect.PushSocket;
import com.weltetia.jdpush_new.entity.ConnectedEvent;
import com.weltetia.jdpush_new.entity.CustomerEvent;
import com.weltetia.jdpush_new.entity.MessageEvent;
import com.weltetia.sdk.baseinfo.BaseInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 事件注册类
 */

public class JDPushEventHandler {

    private static JDPushEventHandler handler;
    private final static String TAG = JDPushEventHandler.class.getSimpleName();

    /**
     * Single-thread executor, so events are posted one at a time, in the order the send methods
     * are called.
     */
    private ExecutorService mPostMsgPool = null;

    public JDPushEventHandler() {
        mPostMsgPool = Executors.newSingleThreadExecutor();
    }

    /**
     * Lazily creates one shared instance; the public constructor still allows other instances,
     * each with its own executor.
     */
    public static JDPushEventHandler getInstance() {
        if (handler == null)
            handler = new JDPushEventHandler();
        return handler;
    }

    /**
     * Subscribes the static shared instance rather than this, and the isRegistered check keeps
     * repeated calls from subscribing it twice.
     */
    public void register() {
        if (!EventBus.getDefault().isRegistered(handler)) {
            EventBus.getDefault().register(handler);
        }
    }

    public void unregister() {
        EventBus.getDefault().unregister(handler);
    }

    public void sendJDMessage(final int action, final short command, final String msgData, final Context c) {
        mPostMsgPool.execute(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new MessageEvent(action, command, msgData, c));
            }
        });
    }

    public void sendJDMessage(final int action, final Context c) {
        mPostMsgPool.execute(new Runnable() {
            @Override
            public void run() {
                // Overloads without a command or body fill command with 0 and msgData with null,
                // so handlers must not rely on those fields for such actions.
                EventBus.getDefault().post(new MessageEvent(action,  (short)0, null, c));
            }
        });
    }

    public void sendJDMessage(final int action, final String msgData, final Context context) {
        mPostMsgPool.execute(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new MessageEvent(action,  (short)0, msgData, context));
            }
        });
    }

    public void sendJDMessage(final int action, final short command, final Context context) {
        mPostMsgPool.execute(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new MessageEvent(action, command, null, context));
            }
        });
    }

    public void sentConnectedEvent(final int action, final Context context) {
        mPostMsgPool.execute(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new ConnectedEvent(action, context));
            }
        });
    }

    public void sentCustomerEvent(final int action, final Context context) {
        mPostMsgPool.execute(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new CustomerEvent(action, context));
            }
        });
    }



    /**
     * 异步处理事件
     * 响应 MessageEvent 事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(MessageEvent event) {
        int action = event.getAction();
        short command = event.getCommand();
        String msgData = event.getMsgData();
        Context context = event.getConetxt();

        // Actions not listed, such as 3, are ignored.
        switch (action) {
            case 1:
                JDPushMsgParse.getInstance().parseMessage(context, command, msgData);
                break;
            case 2:
                connectSuccess(context);
                break;
            // Action 4 expects a send command in command, and msgData is passed on to
            // JDPushMsgPackage as that command's payload.
            case 4:
                JDPushMsgPackage.getInstance().sendMessage(context, command, msgData);
                break;
            case 5:
                netWorkChanged(context);
                break;
            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(CustomerEvent event) {
        int action = event.getAction();
        Context conetxt = event.getConetxt();
        switch (action) {
            case 6:
                initService(conetxt);
                break;
            // 6 goes through initService to a plain connect, while 7 asks PushSocket to reconnect.
            case 7:
                PushSocket.getInstance().reConnect(conetxt);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(ConnectedEvent event) {
        int action = event.getAction();
        // Connection state is read before the action check and sent as the string 1 or 0; any
        // action other than 9 does nothing.
        String connect = PushSocket.getInstance().isConnected() ? "1" : "0";
        if (action == 9)
            PushMessageUtil.sendMsgToAppBroadcast(event.getContext(), 10, 7, connect);
    }

    /**
     * 网络状态变化处理
     *
     * @param ctx
     */
    private void netWorkChanged(Context ctx) {
        String currentNetType = BaseInfo.getNetworkType();
        LogUtils.getInstance().e(TAG, "netWorkChanged，current type:" + currentNetType);
        // A network type of none stops the heartbeat instead of reconnecting; any other type
        // triggers PushSocket.connect.
        if (currentNetType.equals("none")) {
            HeartbeatManager.getInstance().openOrCloseHeartBeat(ctx, false);
        } else {
            PushSocket.getInstance().connect(ctx);
        }
    }

    /**
     * 初始化JDPush服务
     *
     * @param ctx
     */
    private void initService(Context ctx) {
        LogUtils.getInstance().e(TAG, "initService...connect");
        PushSocket.getInstance().connect(ctx);
    }

    /**
     * TCP连接成功后发送登录请求
     *
     * @param ctx
     */
    private void connectSuccess(Context ctx) {
        // Queues action 4 with command 2001 instead of sending directly, so the login goes back
        // through onEventAsync and JDPushMsgPackage.sendMessage, which builds it with
        // getLoginPage.
        getInstance().sendJDMessage(4, (short) 2001, null, ctx);
    }


}
