/*
 * Task that signs one waiter, or all waiters, out over the TCP connection and reports the outcome
 * as handler messages through the core context. execute records the start time and picks a path.
 * The async path sends an out packet and blocks up to three seconds for the matching reply,
 * restoring the earlier state on failure. The sync path sends without waiting and clears state at
 * once. Both success paths post a message carrying the up and down packets, then detach each
 * waiter's pin from the connection.
 */
package jd.dd.service;

import android.content.Intent;
import java.io.Serializable;
import jd.dd.waiter.AppConfig;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jd.dd.mta.MtaService;
import jd.dd.network.tcp.IConnection;
import jd.dd.network.tcp.PacketCollector;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.down.down_ack;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import com.jd.sdk.imcore.tcp.core.auth.RunnableTask;

import jd.dd.waiter.util.LogUtils;

/**
 * @Description 登出tcp接口
 */

public class LogoutCommand extends RunnableTask {
    public static final String TAG = LogoutCommand.class.getSimpleName();
    /**
     * Milliseconds the async path waits in getOutResult for the server reply; a null result after
     * this counts as a failed logout.
     */
    private static long DEFAULT_LOGOUT_TIMEOUT = 3000;
    private BaseMessage upOutPacket;
    private BaseMessage downOutPacket;
    /**
     * Looked up by pin at construction. When it is null, syncLogout falls back to logoutAll and
     * asyncLogout returns without posting any message.
     */
    private final Waiter waiter;
    private final ICoreContext coreContext;
    private final IConnection mConnection;
    private long startLogoutTime;
    /**
     * Empty when the waiter has no info. The sync paths skip sending the out packet when it is
     * empty.
     */
    private String aid;

    private String pin;
    private PacketCollector mPacketCollector;
    /**
     * Picks the path in execute and is copied into every result bundle, so the receiver can tell
     * which path produced the message.
     */
    private boolean isSync = false;
    public LogoutCommand(IConnection con, String pin, boolean isSync, ICoreContext coreContext) {
        mConnection = con;
        this.coreContext = coreContext;
        this.isSync = isSync;
        this.pin = pin;
        waiter = WaiterManager.getInstance().getWaiter(this.pin);
        if (waiter != null) {
            aid = (waiter.getMyInfo() != null) ? waiter.getMyInfo().aid : "";
        }
        // The id is the pin, or the class name when the pin is empty. PriorityTaskQueue rejects a
        // task whose id matches one still pending, so repeated logouts for one pin collapse into
        // one.
        setId(TextUtils.isEmpty(this.pin)?LogoutCommand.class.getSimpleName():this.pin);
        // While this task is pending, PriorityTaskQueue turns away any new task with a priority
        // below 2.
        setPriority(2);
    }

    private void asyncLogout() {
        if (waiter == null) {
            LogUtils.log("LogoutCommand asyncLogout() waiter is null return...");
            return;
        }
        LogUtils.log("LogoutCommand asyncLogout() 开始异步登出...");
        BaseMessage out_result;
        // Saved so the waiter can be put back to this state when the logout does not succeed.
        final int oldState = waiter.getState().getState();

        try {
            // With no connection there is no reply to wait for. A handler command is posted and a
            // failure is reported with null packets, and the waiter's state is left as it was.
            if (!mConnection.isConnected()) {
                LogUtils.log("LogoutCommand asyncLogout() 退出登陆 logout失败 ，isConnected = false");
                //连接都断开了，直接走断开连接的流程
                coreContext.sendHandlerMessage(1032);
                sendLogoutFailure(waiter, null, null);
                return;
            }


            // Puts the waiter in state 12 while the round trip is in flight. Every failing path
            // below falls through to restore oldState.
            WaiterManager.getInstance().updateAllState(waiter, 12);
            out_result = getOutResult();
            // Success means a reply that is not a failure packet. A null result, such as a
            // timeout, or a failure packet goes to the failure reporting below.
            if (out_result != null && !TextUtils.equals(out_result.type, "failure")) {
                LogUtils.log("LogoutCommand asyncLogout() logout成功");
                waiter.clearState();
                sendLogoutMessage(Arrays.asList(waiter), upOutPacket, downOutPacket);

                //webim埋点
                MtaService.sendLogoutPoint(pin,startLogoutTime,true,0,"");
                return;
            } else {
                if (out_result== null) {
                    LogUtils.log("LogoutCommand asyncLogout() logout失败，result packet = null");

                    //webim埋点
                    MtaService.sendLogoutPoint(pin,startLogoutTime,false,400, "LogoutCommand asyncLogout() logout失败，result packet = null");
                } else {
                    if (TextUtils.equals(out_result.type, "failure")) {
                        LogUtils.log("LogoutCommand asyncLogout() logout失败 下行的是failure消息");

                        //webim埋点
                        MtaService.sendLogoutPoint(pin,startLogoutTime,false, ((failure) out_result).body.code, ((failure) out_result).body.msg);
                    }

                }
            }

        } catch (Exception e) {
            LogUtils.log("LogoutCommand asyncLogout() logout失败，出异常了 e:" + e.toString());

            //webim埋点
            MtaService.sendLogoutPoint(pin,startLogoutTime,false,400, "LogoutCommand asyncLogout() logout失败，出异常了 e:" + e.toString());
        }

        // Reached by the null-result path, the failure-packet path and the exception path. It is
        // not reached by the success return or the disconnected early return.
        WaiterManager.getInstance().updateAllState(waiter, oldState);
        sendLogoutFailure(waiter, upOutPacket, downOutPacket);
    }

    private BaseMessage getOutResult() throws InterruptedException {
        // The collector is registered before the packet is sent, so a reply that arrives at once
        // is still captured. It collects only packets that isOutResult matches.
        mPacketCollector = mConnection.createPacketCollector(packet -> isOutResult(packet));
        try {
            upOutPacket = MessageFactory.createTcpUpOutMsg(pin, aid, "4.1", "");
            mConnection.sendPacket(upOutPacket);
            LogUtils.log("LogoutTask out() 发送out请求，pin:" + pin + ",aid:" + WaiterManager.getInstance().getAidByPin(pin));

            BaseMessage out_result;
            // Blocks this task's thread for up to DEFAULT_LOGOUT_TIMEOUT. The reply is also kept
            // in downOutPacket for the result messages.
            out_result = mPacketCollector.nextResult(DEFAULT_LOGOUT_TIMEOUT);
            downOutPacket = out_result;

            return out_result;
        } finally {
            // Removed in a finally block, so the collector never stays registered.
            mConnection.removePacketCollector(mPacketCollector);
        }
    }

    /**
     * Matches an ack whose body type is out, or a failure packet whose body type is out. Any other
     * packet, such as an ack for a different request, is ignored by this collector.
     */
    private static boolean isOutResult(BaseMessage packet) {
        if (TextUtils.equals(packet.type, "ack")) {
            down_ack.Body body = ((down_ack) packet).body;
            if (body != null && TextUtils.equals(body.type, "out")) {
                LogUtils.log("LogoutTask out() collector 阻塞消息器处理回执 out");
                return true;
            }
        } else if (TextUtils.equals(packet.type, "failure")) {
            LogUtils.log("LogoutTask out() collector 阻塞消息器处理回执 failure");
            if (packet instanceof failure) {
                failure.Body body = ((failure)packet).body;
                if (body != null) {
                    if (body.type.equals("out")) {
                        LogUtils.d(TAG, "type match...");
                        return true;
                    }
                }
            }
        }
        LogUtils.log("LogoutTask out() collector 阻塞消息器处理回执 out下行还没返回");
        return false;
    }

    /**
     * Only the async path creates a collector, so cancelling before getOutResult runs, or during a
     * sync logout, does nothing here.
     */
    @Override
    protected void cancel() {
        if (mPacketCollector != null) {
            mPacketCollector.cancel();
        }
    }

    @Override
    public void execute() {

        startLogoutTime = System.currentTimeMillis();
        if (isSync) {
            syncLogout();
        } else {
            asyncLogout();
        }
    }

    @Override
    public String toString() {
        return LogoutCommand.class.getSimpleName() + ' ' + hashCode() + ' ' + "id: " + getId();
    }

    /**
     * 登出所有小二
     */
    private void logoutAll() {
        LogUtils.log("LogoutCommand logoutAll() ");
        //取最后一个在线的小二，以其身份发送 all 类型的退出请求
        Map<String, Waiter> waiters = WaiterManager.getInstance().getWaiters();
        Waiter willLogout = null;
        for (String pin : waiters.keySet()) {
            if(!waiters.get(pin).getState().isOnline()){
                continue;
            }
            willLogout = waiters.get(pin);
        }
        // With no online waiter, nothing is sent, no state is cleared and no message is posted.
        if (willLogout == null) {
            return;
        }

        aid = (willLogout.getMyInfo() != null) ? willLogout.getMyInfo().aid : "";
        pin = willLogout.getMyPin();
        // If the connection is down or the pin or aid is empty, nothing is sent. Local state is
        // still cleared and success is still reported, with whatever upOutPacket holds, which may
        // be null.
        if (mConnection.isConnected()
                && !TextUtils.isEmpty(pin)
                && !TextUtils.isEmpty(aid)) {
            upOutPacket = MessageFactory.createTcpUpOutMsg(pin, aid, "4.1", "all");
            mConnection.sendPacket(upOutPacket);

        } else {
            LogUtils.e(TAG, "状态异常，无法发送离线消息.");
        }

        // Clears every waiter in the map, not only the online ones, and reports all of them as
        // logged out.
        for (Waiter waiter : waiters.values()) {
            waiter.clearState();
        }
        sendExBroadcastCommand(1029, null, null);
        // No reply is awaited on this path, so the down packet is null.
        sendLogoutMessage(new ArrayList<>(waiters.values()), upOutPacket, null);
    }

    /**
     * 登出失败的消息通知
     *
     * @param waiter
     * @param upPacket
     * @param downPacket
     */
    private void sendLogoutFailure(Waiter waiter, BaseMessage upPacket, BaseMessage downPacket) {
        // Failure notice: obj is the single waiter, and the bundle carries the two packets, either
        // of which may be null, plus isSync.
        Message msg = Message.obtain();
        msg.what = 1226;
        msg.obj = waiter;

        Bundle bundle = new Bundle();
        bundle.putSerializable("upPacket", upPacket);
        bundle.putSerializable("downPacket", downPacket);
        bundle.putBoolean("isSync", isSync);
        msg.setData(bundle);
        coreContext.sendHandlerMessage(msg);
    }

    /**
     * 发送登出成功的消息通知
     *
     * @param upPacket
     * @param downPacket
     */
    private void sendLogoutMessage(List<Waiter> waiters, BaseMessage upPacket,
                                   BaseMessage downPacket) {
        // Success notice: obj is the list of waiters. The message is posted before the pins are
        // detached below.
        Message msg = Message.obtain();
        msg.what = 1225;
        msg.obj = waiters;

        Bundle bundle = new Bundle();
        bundle.putSerializable("upPacket", upPacket);
        bundle.putSerializable("downPacket", downPacket);
        bundle.putBoolean("isSync", isSync);

        msg.setData(bundle);
        coreContext.sendHandlerMessage(msg);

        //取消订阅
        for(Waiter waiter : waiters){
            mConnection.detach(waiter.getMyPin());
        }
    }

    /**
     * 立即登出
     */
    private void syncLogout() {
        LogUtils.log("LogoutCommand syncLogout() ");
        // No waiter was found for this pin, so every waiter is logged out instead.
        if (waiter == null) {
            logoutAll();
            return;
        }

        // The out packet is sent without waiting for a reply. The waiter is cleared and reported
        // as logged out even when the packet could not be sent.
        if (mConnection.isConnected()
                && !TextUtils.isEmpty(pin)
                && !TextUtils.isEmpty(aid)) {
            upOutPacket = MessageFactory.createTcpUpOutMsg(pin, aid, "4.1", "");
            mConnection.sendPacket(upOutPacket);
        } else {
            LogUtils.e(TAG, "状态异常，无法发送离线消息.");
        }

        waiter.clearState();
        sendExBroadcastCommand(1029, null, null);
        sendLogoutMessage(Arrays.asList(waiter), upOutPacket, null);
    }

    /**
     * Tells the host app of the result ("service.notify" with what, and the non-null values as
     * Serializable extras obj1 and obj2).
     */
    private void sendExBroadcastCommand(final int what, Object data1, Object data2) {
        Intent intent = new Intent("service.notify");
        intent.putExtra("what", what);
        if (data1 != null) {
            // A non-null extra that is not Serializable makes this cast throw. Both callers in
            // this class pass null for both extras.
            intent.putExtra("obj1", (Serializable) data1);
        }
        if (data2 != null) {
            intent.putExtra("obj2", (Serializable) data2);
        }
        AppConfig.getInst().sendExBroadcast(intent);
    }
}
