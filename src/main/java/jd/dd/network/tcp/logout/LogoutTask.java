/*
 * Runs a logout exchange on the shared thread dispatcher and reports its outcome to the core
 * context's handler. When connected, out() registers a packet collector that accepts only an "ack"
 * or "failure" whose body type is "out", sends an up "out" message for the current pin and aid,
 * and blocks up to the timeout for a match. run() turns a matched ack into handler message 1225
 * with the packet attached. A matched failure, a null result, a lost connection or any exception
 * becomes 1226. Once stop() sets mStop, both sendMessage overloads drop every report.
 */
package jd.dd.network.tcp.logout;

import android.os.Message;
import android.text.TextUtils;

import jd.dd.DDApp;
import jd.dd.network.tcp.IPacketFilter;
import jd.dd.network.tcp.NetCoreManager;
import jd.dd.network.tcp.PacketCollector;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.down.down_ack;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

public class LogoutTask implements Runnable {

    /**
     * Volatile because stop() runs on a different thread than run(); once it reads true, no result
     * reaches the handler.
     */
    public volatile boolean mStop = false;
    private static final String TAG = LogoutTask.class
            .getSimpleName();
    private NetCoreManager mNetCoreManager;

    /**
     * The constructor always overwrites this default with its timeout argument, which is passed
     * straight to collector.nextResult.
     */
    private long timeout = 3000;

    public LogoutTask(NetCoreManager netCoreManager, int timeout) {
        this.mNetCoreManager = netCoreManager;
        this.timeout = timeout;
    }

    public void start() {
        DDThreadFactory.obtainThreadDispatcher().execute(this);
    }

    public void stop() {
        try {
            mStop = true;
            // Removing from the queue only helps while the task is still waiting; if run() has
            // already started, only the mStop flag takes effect. Failures of this best-effort
            // removal are ignored.
            DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().getQueue().remove(this);
        } catch (Exception e) {
        }
    }

    private BaseMessage out() throws InterruptedException {

        // The collector is created before the request is sent, so replies that arrive while
        // sendPacket runs can already be matched.
        PacketCollector collector = mNetCoreManager.getConnection()
                .createPacketCollector(new IPacketFilter() {

                    @Override
                    public boolean accept(BaseMessage packet) {
                        // An ack counts only when its body type is "out"; acks for other request
                        // types fall through to false.
                        if (android.text.TextUtils.equals(packet.type, "ack")) {
                            down_ack dackPacket = (down_ack) packet;
                            if (dackPacket.body != null && TextUtils.equals(dackPacket.body.type, "out")) {
                                LogUtils.log("LogoutTask out() collector 阻塞消息器处理回执 out");
                                return true;
                            }

                        } else if (android.text.TextUtils.equals(packet.type, "failure")) {
                            LogUtils.log("LogoutTask out() collector 阻塞消息器处理回执 failure");

                            // The instanceof check guards the cast; a packet typed "failure" of
                            // another class is not accepted.
                            if (packet instanceof failure) {
                                failure fakePacket = (failure) packet;
                                if (fakePacket.body != null) {
                                    if (fakePacket.body.type.equals("out")) {
                                        LogUtils.d(TAG,
                                                "type match...");
                                        return true;
                                    }
                                }
                            }


                        }
                        // Returning false leaves the collector waiting until a matching packet
                        // arrives or the timeout ends.
                        LogUtils.log("LogoutTask out() collector 阻塞消息器处理回执 out下行还没返回");
                        return false;
                    }

                });

        try {
            String myPin = DDApp.getPin();
            // The collector is cancelled in the finally block on every path, including this early return.
            if (TextUtils.isEmpty(myPin)) return null;
            LogUtils.log("LogoutTask out() 发送out请求，pin:" + myPin + ",aid:" + AppConfig.getInst().getAid());
            mNetCoreManager.getConnection().sendPacket(MessageFactory.createTcpUpOutMsg(myPin, AppConfig.getInst().getAid(), "4.1"));
            // run() treats a null from here as a timeout.
            BaseMessage reply = collector.nextResult(timeout);
            return reply;
        } finally {
            collector.cancel();
        }

    }

    @Override
    public void run() {
        LogUtils.d("TAG", "NetCoreManager->LogoutTask into runable()");

        try {
            LogUtils.log("LogoutTask run() 开始登出 logout");

            if (mNetCoreManager.isConnected()) {

                BaseMessage resultPacket = out();


                if (resultPacket != null) {

                    // The filter accepts only ack-out or failure-out, so any accepted packet that
                    // is not a failure is the logout ack.
                    if (!android.text.TextUtils.equals(resultPacket.type, "failure")) {
                        LogUtils.d("TAG",
                                "NetCoreManager->LogoutTask->logout sucessed");
                        {
                            LogUtils.log("LogoutTask run() logout成功");

                            Message data = new Message();
                            data.what = 1225;
                            data.obj = resultPacket;
                            sendMessage(data);
                        }
                    } else {
                        LogUtils.d("TAG",
                                "NetCoreManager->LogoutTask->logout failed");
                        {
                            LogUtils.log("LogoutTask run() logout失败 下行的是failure消息");

                            Message data = new Message();
                            data.what = 1226;
                            data.obj = resultPacket;
                            sendMessage(data);
                        }
                    }
                } else {
                    LogUtils.log("LogoutTask run() logout失败，result packet = null");
                    LogUtils.d(TAG,
                            "NetCoreManager->LogoutTask:Timeout.");
                    // The timeout and empty-pin case sends the bare code 1226 with no packet
                    // attached.
                    sendMessage(1226);
                }
            } else {

                LogUtils.log("LogoutTask run() logout失败 mNetCoreManager.isConnected() ：false");
                LogUtils.d(TAG,
                        "NetCoreManager->reason:isConnected -> " + mNetCoreManager.isConnected());
                sendMessage(1226);
            }
        } catch (Exception e) {
            LogUtils.log("LogoutTask run() logout失败，出异常了 e:" + e.toString());
            LogUtils.d(TAG,
                    "NetCoreManager->LogoutTask:Exception :" + e.toString());
            sendMessage(1226);
        }

    }

    /**
     * Both overloads check mStop at send time, so a stop() that comes during the blocking wait
     * still suppresses the result.
     */
    public void sendMessage(Message msg) {

        if (!mStop) {
            mNetCoreManager.getCoreContext().sendHandlerMessage(msg);
        }
    }

    public void sendMessage(int what) {
        if (!mStop) {
            mNetCoreManager.getCoreContext().sendHandlerMessage(what);
        }
    }

}
