/*
 * Runs one TCP login sequence on a pooled thread. run() takes the pending user from the core
 * context and calls auth(), which sends an auth packet and blocks on a packet collector until a
 * matching reply arrives or the wait runs out. A usable auth_result updates the user, syncs server
 * time and posts handler message 1024 with the reply; every other outcome posts 1025. stop() sets
 * mStop, which silences all later handler posts, and the finally block in run() clears the task in
 * the core model so a new one can be started.
 */
package jd.dd.network.tcp.auth;

import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;
import java.util.UUID;

import jd.dd.mta.MtaService;
import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.tcp.IPacketFilter;
import jd.dd.network.tcp.NetCoreManager;
import jd.dd.network.tcp.PacketCollector;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.down.auth_result;
import jd.dd.network.tcp.protocol.down.down_server_msg;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.network.tcp.protocol.up.auth;
import jd.dd.statistics.product.STPTimeTrackerDispatcher;
import jd.dd.utils.ManifestUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.AppMyAccount;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.CoreState;
import jd.dd.waiter.UserInfo;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.TimeTracker;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

/**
 * 登陆验证线程
 */

public class LoginTask implements Runnable {
    private static final String TAG = LoginTask.class.getSimpleName();
    /**
     * Wait limit handed to collector.nextResult for each attempt; the constructor always
     * overwrites the 30000 default.
     */
    private long timeout = 30000;
    /**
     * Volatile so a write made by a thread calling stop() is seen by the pool thread running
     * run(); while true, all three send methods drop their messages.
     */
    public volatile boolean mStop = false;
    private NetCoreManager mNetCoreManager;

    public LoginTask(NetCoreManager netCoreManager,
                     int timeout) {
        mNetCoreManager = netCoreManager;
        this.timeout = timeout;
    }

    public void start() {
        // run() executes later on a thread of the shared dispatcher, not on the caller's thread.
        DDThreadFactory.obtainThreadDispatcher().execute(this);
    }

    public void stop() {
        try {
            mStop = true;
            // Removing from the queue only cancels a task that has not started; a run() already in
            // progress keeps going, and mStop only stops it from posting results. Any exception
            // here is swallowed.
            DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().getQueue().remove(this);
            LogUtils.log("=DD=", "LoginTask top() 停止auth任务 stop = true," + "当前TCP状态:" +
                    CoreState.currentStateStr());
        } catch (Exception e) {

        }
    }

    /**
     * 鉴权
     *
     * @return 返回收到的 authResult ，null表示未收到
     * @throws InterruptedException
     */
    private BaseMessage auth(UserInfo userInfo) throws InterruptedException {

        //注意：第一次登陆的话，userInfo里面的aid是空的。 也就是  userInfo.aid == null
        //而再次鉴权的话， currAid 就一定不为空了。

        String userInfoAid;
        userInfoAid = userInfo.aid;
        // A first login has no aid in userInfo, so the aid stored for the account is used instead.
        final String aid = TextUtils.isEmpty(userInfoAid) ? AppMyAccount.getAId(mNetCoreManager.getCoreContext().getContext()) : userInfoAid;
        String networkType = getNetType();
        String versionName = ManifestUtils.getVersionName(mNetCoreManager.getCoreContext().getContext());
        String httpLang = AppConfig.getInst().mLang;
        if (TextUtils.isEmpty(httpLang)) {
            httpLang = Locale.CHINA.getLanguage();
        }
        Log.d(TAG, "auth() called with: userInfo = [" + userInfo + "]");
        auth authMsg = null;
        // Without a2 the aid is sent as the first argument; with a2 the other argument list is
        // used, with null in the first place and a2 after it, so the aid computed above is not
        // sent.
        if (TextUtils.isEmpty(userInfo.a2)) {
            authMsg = (auth) MessageFactory.createTcpUpAuthMsg(aid,
                    userInfo.pin, userInfo.pwd,
                    userInfo.presence, null, networkType, versionName, userInfo.svt, userInfo.loginToken, httpLang);

        } else {
            authMsg = (auth) MessageFactory.createTcpUpAuthMsg(null, userInfo.a2,
                    userInfo.pin, userInfo.pwd,
                    userInfo.presence, null, networkType, versionName, userInfo.svt, userInfo.loginToken, httpLang);
        }

        // 设置阻塞消息器，只接收auth相关的回执
        PacketCollector collector = mNetCoreManager.getConnection().createPacketCollector(new IPacketFilter() {

            // Accepts an auth_result, or a failure whose body type is "auth"; a server_msg is
            // accepted only if its down_server_msg type check passes. Every other packet returns
            // false and the collector keeps waiting.
            @Override
            public boolean accept(BaseMessage packet) {
                if (packet.type.equals("auth_result")) {
                    LogUtils.log("LoginTask auth() collector 阻塞消息器处理回执auth_result");
                    return true;
                } else if (packet.type.equals("failure")) {
                    LogUtils.log("LoginTask auth() collector 阻塞消息器处理回执 failure");

                    if (packet instanceof jd.dd.network.tcp.protocol.down.failure) {
                        jd.dd.network.tcp.protocol.down.failure failure = (failure) packet;
                        if (failure.body != null && failure.body.type.equals("auth")) {
                            return true;
                        }
                    }
                } else if (packet.type.equals("server_msg")) {
                    LogUtils.log("LoginTask auth() collector 阻塞消息器处理回执 server_msg");

                    if (packet instanceof down_server_msg && ((down_server_msg) packet).type.equals("auth")) {
                        return true;
                    }
                }

                LogUtils.log("LoginTask auth() collector 阻塞消息器 auth 下行还未返回");
                return false;
            }
        });

        // The user is stored in the global config before the request goes out.
        AppConfig.getInst().setUserInfo(userInfo);
        LogUtils.log("LoginTask auth() 发送auth请求");
        // The collector is created before sending, so a reply that arrives very quickly is still
        // caught.
        mNetCoreManager.getConnection().sendPacket(authMsg);

        // Null means no matching packet arrived within timeout.
        BaseMessage result = collector.nextResult(timeout);

        // Cancelling stops this collector from taking further packets once the wait is over.
        collector.cancel();

        LogUtils.log("LoginTask auth() resultPacket" + result);
        return result;
    }

    @Override
    public void run() {
        CoreState.AuthWaiting();
        LogUtils.d("TAG", "NetCoreManager->LoginTask into runable(), current state : " + CoreState.currentStateStr());
        try {

            LogUtils.log("LoginTask run() 开始run");
            UserInfo userInfo = mNetCoreManager.getCoreContext().getPendingUser();
            Log.d(TAG, "run() called " + userInfo);
            // One guid per run ties together every MTA point sent by the retries below.
            String guid = UUID.randomUUID().toString().replace("-", "");

            // The early exit posts 1025 with no message object; the finally block still clears the
            // auth task.
            if (!mNetCoreManager.isConnected() || userInfo == null) {

                LogUtils.d(TAG, "NetCoreManager->reason:(mLoginThread == thread " +
                        "&& isConnected() && mNotificationService.getPendingUser() != null)");
                LogUtils.log("LoginTask run() 执行登陆任务失败，mNetCoreManager.isConnected() ：" + mNetCoreManager.isConnected() + "，userInfo ：" + userInfo);
                StaticUtil.onEvent(AppConfig.getInst().mAppContext, "Auth_Connect_Error", "isConnected() && userInfo != null", "");
                sendMessage(1025);
                return;
            }

            int forceBreakCount = 0;
            long costTime = 0;
            boolean isFailedContinue = false;
            BaseMessage resultMessage = null;
            // 登陆错误用3次作为限制，不能当前网络一直一次处理单元都没有完成就在里面就不出来了
            do {
                // Only an auth_result with a null body causes a retry. If that happens on attempts
                // 1, 2 and 3, the fourth pass raises the count to 4, clears the stored aid and
                // breaks; resultMessage is then still that auth_result and isAuth is false, so the
                // failure branch runs.
                forceBreakCount++;
                //3次以上的话，停止再次请求
                if (forceBreakCount > 3) {
                    LogUtils.d(TAG, "time out for login count.info is forceBreakCount" + " > 3");
                    AppMyAccount.setAId(mNetCoreManager.getCoreContext().getContext(), null);
                    break;
                }

                long startTime = SystemClock.elapsedRealtime();
                // Wall-clock time is sent to MTA, while elapsedRealtime measures the cost.
                long currentTime = System.currentTimeMillis();
                StaticUtil.onEvent(AppConfig.getInst().mAppContext, "Auth_Connect_Start", "", "");
                resultMessage = auth(userInfo);
                LogUtils.log("LoginTask auth 返回 resultPacket = " + resultMessage);

                // startTime is reset on each pass, so costTime covers only the last attempt.
                costTime = SystemClock.elapsedRealtime() - startTime;
                if (resultMessage != null) {
                    TimeTracker.end(TimeTracker.TrackEvent.TS_DdLogin);
                    if (resultMessage instanceof jd.dd.network.tcp.protocol.down.auth_result) {
                        // Auth is marked true before the body is checked and is reset below if the
                        // body is missing.
                        mNetCoreManager.setAuth(true);
                        userInfo.aid = resultMessage.aid;
                        userInfo.pin = resultMessage.to.pin.toLowerCase();
                        auth_result mAuthResultMessage = (auth_result) resultMessage;
                        if (mAuthResultMessage.body == null) {
                            mNetCoreManager.setAuth(false);
                            AppMyAccount.setAId(mNetCoreManager.getCoreContext().getContext(), null);
                            // The attempt number is reported as forceBreakCount + 1, so the first
                            // attempt reports 2.
                            MtaService.sendAuthConnectPoint(0, currentTime, "3", "login failed,auth_result.body = null ", guid, forceBreakCount + 1);
                            isFailedContinue = true;
                            // In a do-while, continue jumps to the condition; isFailedContinue is
                            // true, so the loop runs again.
                            continue;
                        }
                        userInfo.datetime = resultMessage.datetime;
                        userInfo.waiterLevel = mAuthResultMessage.body.waiterLevel;
                        userInfo.waiterType = mAuthResultMessage.body.waiterType;
                        MtaService.sendAuthConnectPoint(1, currentTime, mAuthResultMessage.body.code, "", guid, forceBreakCount + 1);
                    }
                }
                // A timeout (null), a failure, a server_msg or a complete auth_result all end the
                // loop here, so only the null-body case is retried.
                isFailedContinue = false;

            } while (isFailedContinue);

            int result = 0;
            // Success needs both the auth flag and an auth_result reply.
            if (mNetCoreManager.isAuth() && resultMessage instanceof jd.dd.network.tcp.protocol.down.auth_result) {
                LogUtils.log("LoginTask run() auth成功，mNetCoreManager.isAuth()：" + mNetCoreManager.isAuth());
                result = 1;
                // A non-numeric timestamp throws, and the catch below turns the run into a 1025
                // failure.
                syncTimestamp(resultMessage);
                mNetCoreManager.setMyInfo(userInfo);
                // Caches the aid keyed by the lower-case pin.
                AppPreference.putString(mNetCoreManager.getCoreContext().getContext(), userInfo.pin.toLowerCase(), userInfo.aid);
                LogUtils.d("TAG", "NetCoreManager->LoginTask->login sucessed");
                StaticUtil.onEvent(AppConfig.getInst().mAppContext, "Auth_Connect_Success", Long.toString(costTime), "");

                Message msg = new Message();
                msg.what = 1024;
                msg.obj = resultMessage;
                sendMessage(msg);
            } else {

                LogUtils.log("LoginTask run() auth失败，mNetCoreManager.isAuth()：" + mNetCoreManager.isAuth());
                LogUtils.d("TAG", "NetCoreManager->LoginTask->login failed");
                StaticUtil.onEvent(AppConfig.getInst().mAppContext, "Auth_Connect_Error", "login failed", "");
                Message msg = Message.obtain();
                // The failure message is always non-null and carries the user's pin and a2, so the
                // receiver of 1025 can tell which account failed even after a timeout.
                if (resultMessage == null) {
                    resultMessage = new BaseMessage();
                }
                if (resultMessage.from == null) {
                    resultMessage.from = new BaseMessage.Uid();
                }

                resultMessage.from.pin = userInfo.pin;

                resultMessage.a2 = userInfo.a2;//还原a2通路
                msg.what = 1025;
                msg.obj = resultMessage;

                sendMessage(msg);
            }

            // Records 1 for success and 0 otherwise, with the last attempt's cost cut to int.
            STPTimeTrackerDispatcher.instance().addTimeTracker("auth", null, (int) costTime, result);

        } catch (Exception e) {
            LogUtils.log("LoginTask run() 出现异常，登陆失败" + e);
            // Any exception, including a parse error in syncTimestamp, clears the auth flag and
            // the current user before 1025 is posted.
            mNetCoreManager.setAuth(false);
            mNetCoreManager.setMyInfo(null);
            LogUtils.d(TAG, "NetCoreManager->LoginTask:Exception :" + e.toString());
            StaticUtil.onEvent(AppConfig.getInst().mAppContext, "Auth_Connect_Error", e.toString(), "");
            sendMessage(1025);

        } finally {
            //置为空之后才可以发起新的登陆任务
            mNetCoreManager.getCoreModel().clearAuthTask();
        }
    }


    private String getNetType() {
        String type = AppConfig.getInst().getCacheNetworkType();
        return type;
    }

    /**
     * Every public send method checks mStop first, so nothing reaches the core handler once stop()
     * has run.
     */
    public void sendMessage(Message msg) {
        if (mStop) {
            return;
        }
        mNetCoreManager.getCoreContext().sendHandlerMessage(msg);
    }

    public void sendMessageDelay(Message msg, long delay) {
        if (mStop) {
            return;
        }
        mNetCoreManager.getCoreContext().sendHandlerMessageDelayed(msg, delay);
    }

    public void sendMessage(int cmd) {
        if (mStop) {
            return;
        }
        mNetCoreManager.getCoreContext().sendHandlerMessage(cmd);
    }

    private void syncTimestamp(BaseMessage message) {
        // The server timestamp from the auth reply and the current client timestamp are both saved
        // before syncTimestamp is called.
        long servieTime = Long.parseLong(message.timestamp);
        long clientTime = SyncTimeHelper.getInstance().currentTimestamp();
        SyncTimeHelper.getInstance().saveServiceLoginTime(servieTime);
        SyncTimeHelper.getInstance().saveClientLoginTime(clientTime);

        SyncTimeHelper.getInstance().syncTimestamp();
        MtaService.tempLog("登陆成功");
    }

}
