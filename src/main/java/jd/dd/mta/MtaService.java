/*
 * Builds client statistics points for connection, message, media and chat-screen events,
 * serializes each one to JSON through BaseGson, and passes it to StaticUtil.onEvent under a fixed
 * event id. Each public method is static and stands alone. It fills a payload, which is either a
 * HashMap or a ConnectPointParams, TSendPointParams or TReceiveMsgPointParams bean, with client
 * data such as app, version, pin and times, then emits it. Connection-failure and message-failure
 * points first start a PingProcess and emit only from its completion listener, so the ping results
 * go out with the payload. Most methods catch every Exception and only log it under TAG, so a
 * failed point never reaches the caller.
 */
package jd.dd.mta;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.mta.params.ConnectPointParams;
import jd.dd.mta.params.TReceiveMsgPointParams;
import jd.dd.mta.params.TSendPointParams;
import jd.dd.network.NetUtils;
import jd.dd.network.dns.DnsResolver;
import jd.dd.network.dns.InetAddressUtils;
import jd.dd.network.http.utils.PingProcess;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_chat_message;
import jd.dd.network.tcp.protocol.down.down_leave_msg_old;
import jd.dd.utils.BaseGson;
import jd.dd.utils.ManifestUtils;
import jd.dd.utils.TelephoneUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.entities.RecommendWordOperateData;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;

/**
 * Marked deprecated but still holds only static members and no state besides TAG. A new point
 * added here should follow the same steps: build, serialize, emit, then catch and log.
 */
@Deprecated
public class MtaService {
    /**
     * Log tag used by every catch block in this class.
     */
    private static final String TAG = "MtaService";

    /**
     * Builds the common header used by the map-based chat-screen points: client app, client type,
     * manifest version name, device id and the current epoch-millisecond time. A new HashMap is
     * returned on every call, so callers can add keys freely. A later put with the same key, such
     * as one merged from extra in the error overload, replaces the header value.
     */
    private static Map<String, Object> createBase() {
        Map<String, Object> base = new HashMap<String, Object>();
        // A null pin is passed to getClientApp here, so the app id in the header never depends on
        // the pin that onEvent later adds.
        base.put("app", ConfigCenter.getClientApp(null));
        base.put("ct", ConfigCenter.getClientType());
        base.put("cv", ManifestUtils.getVersionName(DDApp.getApplication()));
        base.put("dvc", TelephoneUtils.getDeviceID());
        base.put("time", System.currentTimeMillis());
        return base;
    }

    /**
     * 聊天界面行为统计点
     *
     * @param pin
     * @param eventId
     */
    private static void onEvent(String pin, String eventId) {
        // Adds the pin under the key "pin" to a fresh header and emits it under eventId. Any
        // exception from building the header, serializing or emitting is only logged, so the many
        // click methods that delegate here can never fail their callers.
        try {
            Map<String, Object> base = createBase();
            base.put("pin", pin);
            String json = BaseGson.instance().gson().toJson(base);
            StaticUtil.onEvent(DDApp.getApplication(), eventId, json);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * 聊天界面行为统计点带错误码信息
     *
     * @param pin
     * @param eventId
     * @param errorCode
     * @param errorInfo
     * @param action
     * @param extra
     */
    private static void onEvent(String pin, String eventId, int errorCode, String errorInfo, String action, Map<String, Object> extra) {
        // The pin goes under "myPin" here rather than "pin", and errorCode and errorInfo are
        // always put, whatever their values.
        try {
            Map<String, Object> base = createBase();
            base.put("myPin", pin);
            base.put("errorCode", errorCode);
            base.put("errorInfo", errorInfo);
            // action is added only when it is non-empty, so the image and video failure wrappers,
            // which pass null, produce payloads without an action key.
            if (!TextUtils.isEmpty(action)) {
                base.put("action", action);
            }
            // extra is merged last, so a key in extra such as "time" or "errorCode" overwrites the
            // value set above. A null or empty map adds nothing.
            if ((null != extra) && !extra.isEmpty()) {
                base.putAll(extra);
            }
            String json = BaseGson.instance().gson().toJson(base);
            StaticUtil.onEvent(DDApp.getApplication(), eventId, json);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * tcp长连断开
     */
    public static void sendTcpBrokenPoint(String errorInfo) {
        // Records a broken TCP long connection. Unlike sendTcpConnectPoint, there is no caller
        // timing or batch data. success is the fixed string "-99" and failType is "-1", and
        // errorInfo becomes the fail reason.
        try {
            ConnectPointParams params = new ConnectPointParams();
            params.setPtype("Tcp_Connect");
            // Both serverIp and serverdomain take the raw connect value here. It is not passed
            // through getServerIp, so a host name is kept in serverIp as well.
            params.setServerIp(AppConfig.getInst().getConnectIp());
            params.setServerdomain(AppConfig.getInst().getConnectIp());
            // Each point gets a fresh id made from a random UUID with its four hyphens removed, so
            // 36 characters become 32 hex characters.
            params.setId(UUID.randomUUID().toString().replace("-", ""));
            params.setProductId("jmdd");
            params.setAppid(ConfigCenter.getClientApp(null));
            params.setPin(DDApp.getPin());
            params.setClientType("android");
            // startTime and endTime are both read from the clock while the bean is being built, so
            // the span they describe is zero or a few milliseconds.
            params.setStartTime(System.currentTimeMillis() + "");
            params.setEndTime(System.currentTimeMillis() + "");
            params.setSuccess("-99");
            params.setFailReason(errorInfo);
            params.setFailType("-1");
            params.setScene(AppConfig.getInst().getSceneState() + "");
            params.setClientVersion(ManifestUtils.getVersionName(DDApp.getApplication()));

            // A final alias is needed because the anonymous listener below must capture the bean.
            // The listener writes the ping results into this same object before serializing it.
            final ConnectPointParams connectPointParams = params;
            // Pings the connect host name, not the IP. The point is emitted only inside
            // onComplete, so nothing is sent unless PingProcess calls the listener back.
            PingProcess pingProcess = new PingProcess(AppConfig.getInst().getConnectHostName(), true,
                    new PingProcess.OnPingListener() {
                        @Override
                        public void onComplete(PingProcess.PingParams pingParams) {
                            try {
                                // 记录 ping 结果到打点内容中
                                connectPointParams.setTPing(pingParams.tPing);
                                connectPointParams.setNPing(pingParams.nPing);
                                // Serialization happens after both ping fields are set, so the
                                // JSON carries tPing and nPing next to the connection fields
                                // filled in before the ping.
                                String json = BaseGson.instance().gson().toJson(connectPointParams);
                                StaticUtil.onEvent(DDApp.getApplication(), "DongdongChat_Tcp_Connect", json);
                            } catch (Exception e) {
                                // The outer try covers only building the bean and starting the
                                // ping. An exception thrown while the listener serializes or emits
                                // is caught here instead and logged with its message.
                                LogUtils.e(TAG, e.getMessage());
                            }
                        }
                    }, 10000L);
            pingProcess.exec();
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * 推送拉起聊天页
     */
    public static void sendPushChatViewPoint(String pushId) {
        // Emits a single point when a push opens the chat page. pushId is stored as pushMsgId, and
        // a timestamp is used instead of start and end times. No ping is run.
        try {
            ConnectPointParams params = new ConnectPointParams();
            params.setPtype("Push_ChatView");
            params.setId(UUID.randomUUID().toString().replace("-", ""));
            String serverIp = AppConfig.getInst().getConnectIp();
            // serverIp keeps the connect value only if it is an IPv4 or IPv6 literal, while
            // serverdomain keeps it as given. For a host name, serverdomain holds the name and
            // serverIp is empty.
            params.setServerIp(getServerIp(serverIp));
            params.setServerdomain(serverIp);
            params.setPushMsgId(pushId);
            params.setProductId("jmdd");
            params.setAppid(ConfigCenter.getClientApp(null));
            params.setPin(DDApp.getPin());
            params.setClientType("android");
            params.setTimestamp("" + System.currentTimeMillis());
            params.setClientVersion(ManifestUtils.getVersionName(DDApp.getApplication()));
            String json = BaseGson.instance().gson().toJson(params);
            StaticUtil.onEvent(DDApp.getApplication(), "DongdongChat_Push_ChatView", json);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * quic长连断开
     */
    public static void sendQuicBrokenPoint(String errorInfo) {
        // Same shape as sendTcpBrokenPoint, with ptype "QUIC" and no scene value. The ping still
        // targets the connect host name, and the result is emitted under the
        // "DongdongChat_Tcp_Connect" event id.
        try {
            ConnectPointParams params = new ConnectPointParams();
            params.setPtype("QUIC");
            params.setServerIp(AppConfig.getInst().getConnectIp());
            params.setServerdomain(AppConfig.getInst().getConnectIp());
            params.setId(UUID.randomUUID().toString().replace("-", ""));
            params.setProductId("jmdd");
            params.setAppid(ConfigCenter.getClientApp(null));
            params.setPin(DDApp.getPin());
            params.setClientType("android");
            params.setStartTime(System.currentTimeMillis() + "");
            params.setEndTime(System.currentTimeMillis() + "");
            params.setSuccess("-99");
            params.setFailReason(errorInfo);
            params.setFailType("-1");
            params.setClientVersion(ManifestUtils.getVersionName(DDApp.getApplication()));

            // Final alias so the listener can fill in ping results on the same bean it serializes.
            final ConnectPointParams connectPointParams = params;
            PingProcess pingProcess = new PingProcess(AppConfig.getInst().getConnectHostName(), true,
                    new PingProcess.OnPingListener() {
                        @Override
                        public void onComplete(PingProcess.PingParams pingParams) {
                            try {
                                // 记录 ping 结果到打点内容中
                                connectPointParams.setTPing(pingParams.tPing);
                                connectPointParams.setNPing(pingParams.nPing);
                                String json = BaseGson.instance().gson().toJson(connectPointParams);
                                StaticUtil.onEvent(DDApp.getApplication(), "DongdongChat_Tcp_Connect", json);
                            } catch (Exception e) {
                                LogUtils.e(TAG, e.getMessage());
                            }
                        }
                    }, 10000L);
            pingProcess.exec();
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * 长连tcp连接
     */
    public static void sendTcpConnectPoint(DnsResolver.Address tcpHost, final int success, long startTime, long endTime, String failType, String errorInfo, String batchId, int batchNum) {
        // Records one TCP connect attempt using the caller's start and end times, outcome, fail
        // type and batch position. tcpHost must be non-null: otherwise the NullPointerException
        // from toString is caught and logged, and no point is sent.
        try {
            final ConnectPointParams params = new ConnectPointParams();
            params.setPtype("Tcp_Connect");
            // serverIp takes the Address's toString form and serverdomain takes its ip field, so
            // the same host can appear in two different formats in one point.
            params.setServerIp(tcpHost.toString());
            params.setServerdomain(tcpHost.ip);
            params.setId(UUID.randomUUID().toString().replace("-", ""));
            params.setProductId("jmdd");
            params.setBatchId(batchId);
            // Numbers are stored as strings by concatenation with an empty string, for example
            // batchNum 3 becomes "3" and startTime keeps all its digits.
            params.setBatchSeq(batchNum + "");
            params.setAppid(ConfigCenter.getClientApp(null));
            params.setPin(DDApp.getPin());
            params.setClientType("android");
            params.setStartTime(startTime + "");
            params.setEndTime(endTime + "");
            params.setSuccess(success + "");
            params.setFailReason(errorInfo);
            params.setFailType(failType);
            params.setScene(AppConfig.getInst().getSceneState() + "");
            params.setClientVersion(ManifestUtils.getVersionName(DDApp.getApplication()));
            // success equal to 0 is the only case that pings before emitting. Every other value is
            // emitted at once without ping data. For example, success 0 pings tcpHost.ip and then
            // sends with tPing and nPing. success 1 sends straight away.
            if (success == 0) {
                //进行ping的操作
                PingProcess pingProcess = new PingProcess(tcpHost.ip, true,
                        new PingProcess.OnPingListener() {
                            @Override
                            public void onComplete(PingProcess.PingParams pingParams) {
                                try {
                                    // 记录 ping 结果到打点内容中
                                    params.setTPing(pingParams.tPing);
                                    params.setNPing(pingParams.nPing);
                                    String json = BaseGson.instance().gson().toJson(params);
                                    StaticUtil.onEvent(DDApp.getApplication(), "DongdongChat_Tcp_Connect", json);
                                } catch (Exception e) {
                                    LogUtils.e(TAG, e.getMessage());
                                }
                            }
                        }, 10000L);
                // exec starts the ping. The point for this branch leaves only through the listener
                // above.
                pingProcess.exec();
            } else {
                String json = BaseGson.instance().gson().toJson(params);
                StaticUtil.onEvent(DDApp.getApplication(), "DongdongChat_Tcp_Connect", json);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * 长连quic连接
     */
    public static void sendQuicConnectPoint(final String quicHost, final int success, long startTime, long endTime, String failType, String errorInfo, String batchId, int batchNum) {
        // QUIC counterpart of sendTcpConnectPoint. quicHost is a plain string and is used as
        // serverIp, serverdomain and the ping target. Both branches emit under the same event id
        // as the TCP point.
        try {
            final ConnectPointParams params = new ConnectPointParams();
            params.setPtype("QUIC");
            params.setServerIp(quicHost);
            params.setServerdomain(quicHost);
            params.setId(UUID.randomUUID().toString().replace("-", ""));
            params.setProductId("jmdd");
            params.setBatchId(batchId);
            params.setBatchSeq(batchNum + "");
            params.setAppid(ConfigCenter.getClientApp(null));
            params.setPin(DDApp.getPin());
            params.setClientType("android");
            params.setStartTime(startTime + "");
            params.setEndTime(endTime + "");
            params.setSuccess(success + "");
            params.setFailReason(errorInfo);
            params.setFailType(failType);
            params.setScene(AppConfig.getInst().getSceneState() + "");
            params.setClientVersion(ManifestUtils.getVersionName(DDApp.getApplication()));
            // As in the TCP variant, only success 0 waits for a ping result. Any other value is
            // serialized and sent immediately.
            if (success == 0) {
                //进行ping的操作
                PingProcess pingProcess = new PingProcess(quicHost, true,
                        new PingProcess.OnPingListener() {
                            @Override
                            public void onComplete(PingProcess.PingParams pingParams) {
                                try {
                                    // 记录 ping 结果到打点内容中
                                    params.setTPing(pingParams.tPing);
                                    params.setNPing(pingParams.nPing);
                                    String json = BaseGson.instance().gson().toJson(params);
                                    StaticUtil.onEvent(DDApp.getApplication(), "DongdongChat_Tcp_Connect", json);
                                } catch (Exception e) {
                                    LogUtils.e(TAG, e.getMessage());
                                }
                            }
                        }, 10000L);
                pingProcess.exec();
            } else {
                String json = BaseGson.instance().gson().toJson(params);
                StaticUtil.onEvent(DDApp.getApplication(), "DongdongChat_Tcp_Connect", json);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * 鉴权连接
     */
    public static void sendAuthConnectPoint(String pin, int success, long startTime, String failType, String errorInfo, String batchId, int batchNum) {
        // Records an authentication attempt for the given pin, whose app id is resolved with that
        // pin rather than null. endTime is taken now, so a caller startTime of 1000 and a clock of
        // 1350 report a span of 350.
        try {
            ConnectPointParams params = new ConnectPointParams();
            params.setPtype("Auth_Connect");
            String serverIp = AppConfig.getInst().getConnectIp();
            // getServerIp keeps serverIp only as an IP literal, while serverdomain carries the raw
            // connect value.
            params.setServerIp(getServerIp(serverIp));
            params.setServerdomain(serverIp);
            params.setId(UUID.randomUUID().toString().replace("-", ""));
            params.setProductId("jmdd");
            params.setBatchId(batchId);
            params.setBatchSeq(batchNum + "");
            params.setAppid(ConfigCenter.getClientApp(pin));
            params.setPin(pin);
            params.setClientType("android");
            params.setStartTime(startTime + "");
            params.setEndTime(System.currentTimeMillis() + "");
            params.setSuccess(success + "");
            params.setFailType(failType);
            params.setClientVersion(ManifestUtils.getVersionName(DDApp.getApplication()));
            params.setFailReason(errorInfo);
            String json = BaseGson.instance().gson().toJson(params);
            StaticUtil.onEvent(DDApp.getApplication(), "DongdongChat_Auth_Connect", json);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * 客户端网络检测
     */
    public static void sendClientNetworkCheckPoint() {
        // params is created outside the try so the listener can capture it as final. The method
        // either reports at once that no network is available, or reports the network class, the
        // Wi-Fi signal and a ping round trip to the connect IP.
        final ConnectPointParams params = new ConnectPointParams();
        try {
            params.setPtype("clientNetCheck");
            params.setServerIp(AppConfig.getInst().getConnectIp());
            params.setServerdomain(AppConfig.getInst().getConnectIp());
            params.setId(UUID.randomUUID().toString().replace("-", ""));
            params.setProductId("jmdd");
            params.setAppid(ConfigCenter.getClientApp(null));
            params.setPin(DDApp.getPin());
            params.setClientType("android");
            params.setClientVersion(ManifestUtils.getVersionName(DDApp.getApplication()));

            // 无网络可用
            if (!NetUtils.isNetworkAvailable(DDApp.getApplication())) {
                params.setFailType("-2");
                params.setFailReason("网络不可用！");
                String json = BaseGson.instance().gson().toJson(params);
                StaticUtil.onEvent(DDApp.getApplication(), "DongdongChat_Tcp_Connect", json);
                return;
            }

            // 网络类型
            String network = NetUtils.getNetworkClass(DDApp.getApplication());
            params.setNet(network);

            // 信号强度rssi
            if (TextUtils.equals(network, "ACCESS_TYPE_WIFI")) {
                int rssi = NetUtils.getWifiSignalLevel(DDApp.getApplication());
                params.setNetSignal("" + rssi);
            }

            // ping时间间隔
            final long startTime = System.currentTimeMillis();
            // This ping targets the connect IP with false as its second argument, unlike the
            // broken-connection points, which ping the host name with true.
            PingProcess pingProcess = new PingProcess(AppConfig.getInst().getConnectIp(), false,
                    new PingProcess.OnPingListener() {
                        @Override
                        public void onComplete(PingProcess.PingParams pingParams) {
                            // pingRTT prefers tPing.time. When that is empty, it takes the time of
                            // the first entry in tPing.ping. If tPing is null, or both are empty,
                            // pingRTT stays unset. For example, an empty time with a list whose
                            // first entry has time t1 gives t1.
                            if (null != pingParams.tPing) {
                                if (!TextUtils.isEmpty(pingParams.tPing.time)) {
                                    params.setPingRTT(pingParams.tPing.time);
                                } else if ((null != pingParams.tPing.ping) && !pingParams.tPing.ping.isEmpty()) {
                                    params.setPingRTT(pingParams.tPing.ping.get(0).time);
                                }
                            }
                            // Unlike the other listeners, this callback has no try block of its
                            // own, so an exception here is not handled by this method once the
                            // listener runs outside the outer try.
                            long endTime = System.currentTimeMillis();
                            params.setStartTime("" + startTime);
                            params.setEndTime("" + endTime);
                            String json = BaseGson.instance().gson().toJson(params);
                            StaticUtil.onEvent(DDApp.getApplication(), "DongdongChat_Tcp_Connect", json);
                        }
                    }, 10000L);
            pingProcess.exec();
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * 发送messages
     *
     * @param base
     */
    public static void sendMsgPoint(BaseMessage base) {
        // Null messages are ignored. Otherwise only the five chat-like types listed below produce
        // a point, and every other type is dropped without logging.
        if (base == null) {
            return;
        }
        try {
            // equals is called on base.type, so a null type throws. Like any other failure, that
            // exception is caught and logged and no point is sent.
            if (base.type.equals("chat_message") || base.type.equals("staff_message")
                    || base.type.equals("leave_msg") || base.type.equals("chat_leave_msg")
                    || base.type.equals("send_sts_msg")) {
                final TSendPointParams sendParams = new TSendPointParams();
                // The sender's pin from base.from is passed to the bean. A null from throws inside
                // the try, so the point is dropped.
                sendParams.setParams("clientSendChatMsg", base, base.from.pin);

                String json = BaseGson.instance().gson().toJson(sendParams);
                // Uses the four-argument onEvent with an extra string argument, unlike the
                // connection and chat-screen points, which use three.
                StaticUtil.onEvent(DDApp.getApplication(), "DongdongChat_ClientSendChatMsg", json, "DongdongChat_Main");
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * messages显示
     *
     * @param msg
     */
    public static void sendRecMsgShow(TbChatMessages msg) {
        // The same receive-show payload is reported under one of two event ids, chosen by
        // msgRecType. "3" selects the pull event. Anything else, including null, selects the show
        // event.
        try {
            final TReceiveMsgPointParams recParams = new TReceiveMsgPointParams();
            recParams.setParams("clientRecShowChatMsg", msg);

            String json = BaseGson.instance().gson().toJson(recParams);
            // TextUtils.equals accepts null on either side, so a message without msgRecType simply
            // falls into the show event.
            final String ptype = TextUtils.equals(msg.msgRecType, "3") ? "DongdongChat_ClientPullMsg" : "DongdongChat_ClientRecShowChatMsg";
            // The JSON is also written to the verbose log before it is emitted.
            LogUtils.v("DongdongChat_Client", json);
            StaticUtil.onEvent(DDApp.getApplication(), ptype, json, "DongdongChat_Main");
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * 消息上行失败, 附带 ping 结果
     *
     * @param host
     * @param pin
     * @param msgType
     * @param msgId
     * @param errorInfo
     * @param action
     */
    public static void sendMessageUpFailurePoint(final String host, final String pin, final String msgType, final String msgId, final String errorInfo, final String action) {
        // Builds a plain map of the failed message fields, pings host, and puts the ping results
        // under "tPing" and "nPing" before emitting. The map is final so the listener can write
        // into it. None of the common header fields are added.
        try {
            final Map<String, Object> point = new HashMap<String, Object>();
            point.put("pin", pin);
            point.put("msgType", msgType);
            point.put("error", errorInfo);
            point.put("msgId", msgId);
            point.put("action", action);
            PingProcess pingProcess = new PingProcess(host, true,
                    new PingProcess.OnPingListener() {
                        @Override
                        public void onComplete(PingProcess.PingParams pingParams) {
                            try {
                                point.put("tPing", pingParams.tPing);
                                point.put("nPing", pingParams.nPing);
                                final String json = BaseGson.instance().gson().toJson(point);
                                // The event is sent only from inside onComplete, so if PingProcess
                                // never calls back, no failure point is recorded.
                                StaticUtil.onEvent(DDApp.getApplication(), "Dongdong_SendMessage_Failure", json);
                            } catch (Exception e) {
                                LogUtils.e(TAG, e.getMessage());
                            }
                        }
                    }, 10000L);
            pingProcess.exec();
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * 通用失败统计
     *
     * @param pin
     * @param eventId
     * @param errorCode
     * @param errorInfo
     * @param action
     * @param extra
     */
    public static void sendBaseFailurePoint(String pin, String eventId, int errorCode, String errorInfo, String action, Map<String, Object> extra) {
        // Public entry to the error overload of onEvent that lets callers choose any event id.
        // extra is merged after the header and error fields and can overwrite them.
        onEvent(pin, eventId, errorCode, errorInfo, action, extra);
    }

    /**
     * 打开图片错误
     *
     * @param pin
     * @param errorCode
     * @param errorInfo
     * @param extra
     */
    public static void sendShowImageFailurePoint(String pin, int errorCode, String errorInfo, Map<String, Object> extra) {
        // Fixed event id and null action, so the payload holds only the header, myPin, errorCode,
        // errorInfo and any extra keys.
        onEvent(pin, "Dongdong_Image_Show_Failure", errorCode, errorInfo, null, extra);
    }

    /**
     * 下载图片错误
     *
     * @param pin
     * @param errorCode
     * @param errorInfo
     * @param extra
     */
    public static void sendDownloadImageFailurePoint(String pin, int errorCode, String errorInfo, Map<String, Object> extra) {
        // Same as the image-show failure point, under the image-download event id.
        onEvent(pin, "Dongdong_Image_Download_Failure", errorCode, errorInfo, null, extra);
    }

    /**
     * 播放视频错误
     *
     * @param pin
     * @param errorCode
     * @param errorInfo
     * @param extra
     */
    public static void sendShowVideoFailurePoint(String pin, int errorCode, String errorInfo, Map<String, Object> extra) {
        // Video-show failure under its own event id, built like the image points with no action.
        onEvent(pin, "Dongdong_Video_Show_Failure", errorCode, errorInfo, null, extra);
    }

    /**
     * 下载视频错误
     *
     * @param pin
     * @param errorCode
     * @param errorInfo
     * @param extra
     */
    public static void sendDownloadVideoFailurePoint(String pin, int errorCode, String errorInfo, Map<String, Object> extra) {
        // Video-download failure, again without an action key.
        onEvent(pin, "Dongdong_Video_Download_Failure", errorCode, errorInfo, null, extra);
    }

    /**
     * 红包
     *
     * @param pin
     */
    public static void sendRedPacketClick(String pin) {
        // Emits the header plus pin through the two-argument onEvent, so a failure here is only
        // logged.
        onEvent(pin, "Dongdong_MessageDetail_Redpacket");
    }

    /**
     * 聊天列表刷新
     *
     * @param pin
     */
    public static void sendChatListRefresh(String pin) {
        // Chat-list refresh, sent with the header and pin and nothing else.
        onEvent(pin, "Dongdong_MessageList_Refresh");
    }

    /**
     * 聊天页面店铺订单入口
     *
     * @param pin
     */
    public static void sendChattingShopOrderEntry(String pin) {
        // Shop-order entry click. The payload has the same shape as every other single-pin click
        // point.
        onEvent(pin, "Dongdong_ChatScreen_ShopOrder");
    }

    /**
     * 点击表情标签的添加按钮
     *
     * @param pin
     */
    public static void sendChattingEmojiAddClick(String pin) {
        // Like the click points above, only the event id changes.
        onEvent(pin, "Dongdong_ChatScreen_Emoticon_Add");
    }

    /**
     * 添加为表情
     *
     * @param pin
     */
    public static void sendChattingOPAddEmoji(String pin) {
        onEvent(pin, "Dongdong_ChatScreen_AddasEmotion");
    }

    /**
     * 点击表情标签管理在最上方
     *
     * @param pin
     */
    public static void sendChattingEmojiMngAbove(String pin) {
        onEvent(pin, "Dongdong_ChatScreen_MngEmoticon_Above");
    }

    /**
     * 点击删除某个表情
     *
     * @param pin
     */
    public static void sendChattingEmojiMngDelete(String pin) {
        // The event id says which emoticon-management action happened. No emoticon id is sent.
        onEvent(pin, "Dongdong_ChatScreen_MngEmoticon_Delete");
    }

    /**
     * 聊天页面中表情标签添加按钮
     *
     * @param pin
     */
    public static void sendChattingEmojiMngAdd(String pin) {
        onEvent(pin, "Dongdong_ChatScreen_MngEmoticon_Add");
    }

    /**
     * 进入表情标签管理页面
     *
     * @param pin
     */
    public static void sendChattingEmojiMngManage(String pin) {
        onEvent(pin, "Dongdong_ChatScreen_MngEmoticon_Manage");
    }

    /**
     * 选择表情
     *
     * @param pin
     * @param faceCode
     */
    public static void sendChattingEmojiClick(String pin, String faceCode) {
        // Builds inline what the two-argument onEvent would build, so that faceCode can sit next
        // to pin. The header and pin keys match the other click points.
        try {
            Map<String, Object> base = createBase();
            base.put("pin", pin);
            base.put("faceCode", faceCode);
            String json = BaseGson.instance().gson().toJson(base);
            StaticUtil.onEvent(DDApp.getApplication(), "Dongdong_ChatScreen_Emoticon_Select", json);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * 设置-客服设置-欢迎语
     *
     * @param pin
     */
    public static void sendSalutatorySet(String pin) {
        // Settings click points reuse the same header-plus-pin payload.
        onEvent(pin, "MyJM_Setting_DongdongCustomerServiceSetting_Salutatory");
    }

    /**
     * 设置-消息通知-东咚咚强提醒
     *
     * @param pin
     */
    public static void sendStrongAlertSettingClick(String pin) {
        onEvent(pin, "MyJM_Setting_DongdongStrongAlert");
    }

    /**
     * 东咚咚强提醒开启
     *
     * @param pin
     */
    public static void sendStrongAlertOpenClick(String pin) {
        // Marks only that the option was turned on. No off counterpart is emitted from here.
        onEvent(pin, "MyJM_Setting_DongdongStrongAlertOpen");
    }

    /**
     * 客户语音消息接收量
     *
     * @param msg
     */
    public static void getNoticePoint(TbChatMessages msg) {
        // Null messages return before any work. The receive bean is filled from msg with the voice
        // ptype and sent with a notice group string as the extra argument.
        try {
            if (null == msg) {
                return;
            }
            final TReceiveMsgPointParams recParams = new TReceiveMsgPointParams();
            recParams.setParams("clientRecChatMsgOnVoice", msg);

            final String json = BaseGson.instance().gson().toJson(recParams);
            StaticUtil.onEvent(DDApp.getApplication(), "DongdongChat_ClientRecChatMsgGetNotice", json, "DongdongChat_Notice");
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * 消息接收统计
     *
     * @param msg
     */
    public static void receiveMsgPoint(BaseMessage msg) {
        // Builds the receive-side bean field by field from a BaseMessage, unlike the
        // TbChatMessages points. Like sendMsgPoint, it ignores null messages and any type outside
        // the five chat-like ones.
        if (null == msg) {
            return;
        }
        try {
            if (msg.type.equals("chat_message") || msg.type.equals("staff_message")
                    || msg.type.equals("leave_msg") || msg.type.equals("chat_leave_msg") || msg.type.equals("send_sts_msg")) {
                final TReceiveMsgPointParams recParams = new TReceiveMsgPointParams();
                final TReceiveMsgPointParams.ParamsBean paramsBean = new TReceiveMsgPointParams.ParamsBean();
                // The message id is copied first. Most of the remaining fields come from the
                // device and from SyncTimeHelper, not from msg.
                paramsBean.setId(msg.id); //消息id

                paramsBean.setToClientType("android");
                paramsBean.setToClientVersion(TelephoneUtils.getVersionCodeName(DDApp.getApplication()));
                paramsBean.setDevId(TelephoneUtils.getDeviceID());
                // Both login times come from SyncTimeHelper. receiveTime is the helper's
                // currentTimestampSync rather than System.currentTimeMillis, and receiveServerTime
                // is the message's own timestamp.
                SyncTimeHelper timeHelper = SyncTimeHelper.getInstance();
                paramsBean.setServiceLogintime(String.valueOf(timeHelper.getServiceLoginTime()));
                paramsBean.setClientLogintime(String.valueOf(timeHelper.getClientLoginTime()));
                paramsBean.setReceiveTime(String.valueOf(timeHelper.currentTimestampSync()));
                paramsBean.setReceiveServerTime(msg.timestamp);

                //从type不同的消息中拆取具体的msg信息
                if (msg instanceof down_chat_message) {
                    down_chat_message chatMsg = (down_chat_message) msg;
                    if (null != chatMsg.from) {
                        paramsBean.setFromApp(chatMsg.from.app);
                        paramsBean.setFromPin(chatMsg.from.pin);
                        paramsBean.setFromClientType(chatMsg.from.clientType);
                    }
                    if (null != chatMsg.to) {
                        paramsBean.setToApp(chatMsg.to.app);
                        paramsBean.setToPin(chatMsg.to.pin);
                    }
                    paramsBean.setSid(chatMsg.body.sid);
                    paramsBean.setMid("" + chatMsg.body.mid);
                } else if (msg instanceof down_leave_msg_old) {
                    down_leave_msg_old leaveMsg = (down_leave_msg_old) msg;
                    if (null != leaveMsg.from) {
                        paramsBean.setFromApp(leaveMsg.from.app);
                        paramsBean.setFromPin(leaveMsg.from.pin);
                        paramsBean.setFromClientType(leaveMsg.from.clientType);
                    }
                    if (null != leaveMsg.to) {
                        paramsBean.setToApp(leaveMsg.to.app);
                        paramsBean.setToPin(leaveMsg.to.pin);
                    }
                }

                //是否是离线消息
                final String offline = msg.offline;
                // msgRecType is "1" when offline is null or empty and "2" otherwise. offline is
                // set to 0 in the first case and to 1 only for the exact string "1". Any other
                // non-empty value leaves the bean's offline at whatever it already holds.
                final String msgRecType = TextUtils.isEmpty(offline) ? "1" : "2";
                paramsBean.setMsgRecType(msgRecType);
                if (TextUtils.isEmpty(offline)) {
                    paramsBean.setOffline(0);
                }
                if (!TextUtils.isEmpty(offline)) {
                    if (TextUtils.equals(offline, "1")) {
                        paramsBean.setOffline(1);
                    }
                }

                // ptype and client IP go on the outer bean, and the filled inner bean is attached
                // last, just before serializing.
                recParams.setClientIp(NetUtils.getIPAddress());
                recParams.setPtype("clientRecChatMsg");
                recParams.setParams(paramsBean);
                String json = BaseGson.instance().gson().toJson(recParams);
                StaticUtil.onEvent(DDApp.getApplication(), "DongdongChat_ClientRecChatMsg", json, "DongdongChat_RecFirst");
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * messages显示
     *
     * @param msg
     */
    public static void receiveBatchMsgPoint(TbChatMessages msg) {
        // Uses the receive-show ptype like sendRecMsgShow, but reports under the receive event id
        // and group string used by receiveMsgPoint. No null check is made, so a null msg ends in
        // the catch.
        try {
            final TReceiveMsgPointParams recParams = new TReceiveMsgPointParams();
            recParams.setParams("clientRecShowChatMsg", msg);

            String json = BaseGson.instance().gson().toJson(recParams);
            StaticUtil.onEvent(DDApp.getApplication(), "DongdongChat_ClientRecChatMsg", json, "DongdongChat_RecFirst");
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * 会话列表展示
     *
     * @param msg
     */
    public static void sendChatListShow(BaseMessage msg) {
        // Ignores null messages. The receiver pin msg.to.pin is passed to the send bean, so a
        // message without to throws and is only logged.
        if (null == msg) {
            return;
        }
        try {
            final TSendPointParams recParams = new TSendPointParams();
            recParams.setParams("clientRecShowChatMsgOnList", msg, msg.to.pin);

            String json = BaseGson.instance().gson().toJson(recParams);
            StaticUtil.onEvent(DDApp.getApplication(), "DongdongChat_ClientRecShowChatMsgOnList", json, "DongdongChat_List");
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * 鉴权行为统计
     */
    public static void sendActionAuthPoint(String pin, String businessInfo, boolean login) {
        // No common header is added here. islogin is the inverse of the flag: login true gives 0
        // and false gives 1.
        try {
            Map<String, Object> base = new HashMap<String, Object>();
            base.put("pin", pin);
            base.put("businessInfo", businessInfo);
            base.put("islogin", login ? 0 : 1);
            String json = BaseGson.instance().gson().toJson(base);
            StaticUtil.onEvent(DDApp.getApplication(), "Dongdong_Touch_Auth", json);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * 联系人加载完成
     */
    public static void sendChatListLoadFinish(String pin, String id, boolean result, int errorCode, String errorInfo) {
        // starttime is read from MtaStore for this pin and request id, so it depends on a request
        // time recorded earlier. endtime is now, as a string. result true maps to 0 and false to
        // 1, and failcode and failreason are added only on failure.
        try {
            Map<String, Object> base = new HashMap<String, Object>();
            base.put("starttime", MtaStore.getChatSessionLogRequestTime(pin, id));
            base.put("endtime", System.currentTimeMillis() + "");
            base.put("result", result ? 0 : 1);
            base.put("clienttype", "Android");
            // The pin is formatted through LogicUtils before it is stored, unlike the raw pin of
            // the history and logout points.
            base.put("pin", LogicUtils.getFormattedMyPin(pin));
            base.put("clientversion", ManifestUtils.getVersionName(DDApp.getApplication()));
            // clientip holds the connect value only if it is an IP literal, and an empty string
            // otherwise.
            base.put("clientip", getServerIp(AppConfig.getInst().getConnectIp()));
            base.put("id", id);
            if (!result) {
                base.put("failcode", errorCode);
                base.put("failreason", errorInfo);
            }
            String json = BaseGson.instance().gson().toJson(base);
            StaticUtil.onEvent(DDApp.getApplication(), "DongdongChat_ChatSessionLog", json);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * 消息记录加载完成
     */
    public static void sendChatHistoryLoadFinish(String pin, String customerPin, String gid, long startTime,
                                                 boolean result, int errorCode, String errorInfo) {
        // Uses the same result encoding as the session-list point: true gives 0 and false gives 1,
        // with failure fields only on false. The caller supplies startTime, and a fresh UUID-based
        // id is made here instead of being passed in.
        try {
            Map<String, Object> base = new HashMap<String, Object>();
            base.put("starttime", startTime + "");
            base.put("endtime", System.currentTimeMillis() + "");
            base.put("result", result ? 0 : 1);
            if (!result) {
                base.put("failcode", errorCode);
                base.put("failreason", errorInfo);
            }
            base.put("clienttype", "Android");
            base.put("customerpin", customerPin);
            base.put("pin", pin);
            base.put("clientversion", ManifestUtils.getVersionName(DDApp.getApplication()));
            base.put("gid", gid);
            base.put("clientip", getServerIp(AppConfig.getInst().getConnectIp()));
            base.put("id", UUID.randomUUID().toString().replace("-", ""));
            String json = BaseGson.instance().gson().toJson(base);
            StaticUtil.onEvent(DDApp.getApplication(), "DongdongChat_smartQuery", json);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * 登出完成
     */
    public static void sendLogoutPoint(String pin, long start, boolean result, int errorCode, String errorInfo) {
        // start is supplied by the caller and endtime is read now. The id is generated for each
        // call, so two logout points never share an id.
        try {
            Map<String, Object> base = new HashMap<String, Object>();
            base.put("starttime", start + "");
            base.put("endtime", System.currentTimeMillis() + "");
            base.put("result", result ? 0 : 1);
            if (!result) {
                base.put("failcode", errorCode);
                base.put("failreason", errorInfo);
            }
            base.put("clienttype", "Android");
            base.put("pin", pin);
            base.put("clientversion", ManifestUtils.getVersionName(DDApp.getApplication()));
            base.put("clientip", getServerIp(AppConfig.getInst().getConnectIp()));
            base.put("id", UUID.randomUUID().toString().replace("-", ""));

            String json = BaseGson.instance().gson().toJson(base);
            StaticUtil.onEvent(DDApp.getApplication(), "DongdongChat_Out_Result", json);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * 客服不支持的模板消息点
     *
     * @param templateId
     */
    public static void sendUnsupportedTemplate(String templateId) {
        // Sends only the template id, with no header, pin or time.
        try {
            Map<String, Object> base = new HashMap<String, Object>();
            base.put("templateId", templateId);
            String json = BaseGson.instance().gson().toJson(base);
            StaticUtil.onEvent(DDApp.getApplication(), "Dongdong_Unsupported_Templates", json);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * Emits an SDK initialisation point with the current timestamp, built like the push chat-view
     * point but without pushMsgId. serverIp goes through getServerIp, while serverdomain keeps the
     * raw connect value.
     */
    public static void sendSdkInitPoint() {
        try {
            ConnectPointParams params = new ConnectPointParams();
            params.setPtype("SDK_Init");
            String serverIp = AppConfig.getInst().getConnectIp();
            params.setServerIp(getServerIp(serverIp));
            params.setServerdomain(serverIp);
            params.setId(UUID.randomUUID().toString().replace("-", ""));
            params.setProductId("jmdd");
            params.setAppid(ConfigCenter.getClientApp(null));
            params.setPin(DDApp.getPin());
            params.setClientType("android");
            params.setTimestamp("" + System.currentTimeMillis());
            params.setClientVersion(ManifestUtils.getVersionName(DDApp.getApplication()));
            String json = BaseGson.instance().gson().toJson(params);
            StaticUtil.onEvent(DDApp.getApplication(), "DongdongChat_SDK_Init", json);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * 设置用户扩展信息失败, 附带 ping 结果
     *
     * @param myPin
     * @param errorInfo
     * @param params
     */
    public static void sendSetUserInfoFailurePoint(final String myPin, final String errorInfo, final Map<String, Object> params) {
        // Pings the file domain from ConfigCenter and, on completion, sends through the error
        // overload with code -1 and no action. A non-null params map is the caller's own map, and
        // the ping fields are put into it, so the caller sees it changed. A null params gets a
        // fresh map.
        try {
            PingProcess pingProcess = new PingProcess(ConfigCenter.Domain.DOMAIN_FILE(), true,
                    new PingProcess.OnPingListener() {
                        @Override
                        public void onComplete(PingProcess.PingParams pingParams) {
                            Map<String, Object> pingInfo = null != params ? params : new HashMap<String, Object>();
                            pingInfo.put("tPing", pingParams.tPing);
                            pingInfo.put("nPing", pingParams.nPing);
                            // Going through onEvent adds the header and myPin, and lets the ping
                            // fields merge last as extra keys.
                            MtaService.onEvent(myPin, "Dongdong_SetUserInfo_Failure", -1, errorInfo, null, pingInfo);
                        }

                    }, 10000L);
            pingProcess.exec();
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * 个人面板-音频
     *
     * @param pin
     */
    public static void sendPluginDashboardVideoChatOpenAudioPoint(String pin) {
        // Sends only myPin, with no common header or time.
        try {
            Map<String, Object> base = new HashMap<String, Object>();
            base.put("myPin", pin);
            String json = BaseGson.instance().gson().toJson(base);
            StaticUtil.onEvent(DDApp.getApplication(), "Dongdong_PluginDashboard_VideoChat_Audio", json);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * 情景面板点击
     *
     * @param pin
     * @param eventType
     * @param eventSubType
     * @param operateName
     */
    public static void sendChattingDashboardClickPoint(String pin, String eventType, String eventSubType, String operateName) {
        // The chat dashboard points share myPin, eventType and eventSubType. This one adds
        // operate_name.
        try {
            Map<String, Object> base = new HashMap<String, Object>();
            base.put("myPin", pin);
            base.put("eventType", eventType);
            base.put("eventSubType", eventSubType);
            base.put("operate_name", operateName);
            String json = BaseGson.instance().gson().toJson(base);
            StaticUtil.onEvent(DDApp.getApplication(), "Dongdong_ContextualDashboard_Click", json);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * 情景面板关闭
     *
     * @param pin
     * @param eventType
     * @param eventSubType
     * @param recommendScenes
     */
    public static void sendChattingDashboardClosePoint(String pin, String eventType, String eventSubType, int recommendScenes) {
        // Adds recommend_scenes as a number. The close, copy and end points send identical fields
        // and differ only in event id.
        try {
            Map<String, Object> base = new HashMap<String, Object>();
            base.put("myPin", pin);
            base.put("eventType", eventType);
            base.put("eventSubType", eventSubType);
            base.put("recommend_scenes", recommendScenes);
            String json = BaseGson.instance().gson().toJson(base);
            StaticUtil.onEvent(DDApp.getApplication(), "Dongdong_ContextualDashboard_Close", json);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * 情景面板评价
     *
     * @param pin
     * @param customerPin
     * @param eventType
     * @param eventSubType
     * @param recommendScenes
     * @param result
     */
    public static void sendChattingDashboardCommentPoint(String pin, String customerPin, String eventType, String eventSubType, int recommendScenes, boolean result) {
        // result is encoded as 1 for true and 2 for false, unlike the 0/1 result of the load
        // points. waiter repeats pin, and customer holds customerPin.
        try {
            Map<String, Object> base = new HashMap<String, Object>();
            base.put("myPin", pin);
            base.put("eventType", eventType);
            base.put("eventSubType", eventSubType);
            base.put("recommend_scenes", recommendScenes);
            base.put("result", result ? 1 : 2);
            base.put("waiter", pin);
            base.put("customer", customerPin);
            String json = BaseGson.instance().gson().toJson(base);
            StaticUtil.onEvent(DDApp.getApplication(), "Dongdong_ContextualDashboard_comment", json);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * 情景面板复制
     *
     * @param pin
     * @param eventType
     * @param eventSubType
     * @param recommendScenes
     */
    public static void sendChattingDashboardCopyPoint(String pin, String eventType, String eventSubType, int recommendScenes) {
        // Same payload as the close point, under the copy event id.
        try {
            Map<String, Object> base = new HashMap<String, Object>();
            base.put("myPin", pin);
            base.put("eventType", eventType);
            base.put("eventSubType", eventSubType);
            base.put("recommend_scenes", recommendScenes);
            String json = BaseGson.instance().gson().toJson(base);
            StaticUtil.onEvent(DDApp.getApplication(), "Dongdong_ContextualDashboard_Copy", json);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * 情景面板结束
     *
     * @param pin
     * @param eventType
     * @param eventSubType
     * @param recommendScenes
     */
    public static void sendChattingDashboardEndPoint(String pin, String eventType, String eventSubType, int recommendScenes) {
        // Same payload again, under the end event id.
        try {
            Map<String, Object> base = new HashMap<String, Object>();
            base.put("myPin", pin);
            base.put("eventType", eventType);
            base.put("eventSubType", eventSubType);
            base.put("recommend_scenes", recommendScenes);
            String json = BaseGson.instance().gson().toJson(base);
            StaticUtil.onEvent(DDApp.getApplication(), "Dongdong_ContextualDashboard_End", json);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * 推荐情况曝光
     *
     * @param pin
     * @param eventType
     * @param eventSubType
     * @param recommendScenes
     * @param wordList
     * @param operateList
     */
    public static void sendChattingDashboardExpoPoint(String pin, String eventType, String eventSubType, int recommendScenes,
                                                      ArrayList<String> wordList, ArrayList<RecommendWordOperateData> operateList) {
        // recommend_type is derived from the two lists, with operateList checked first. No
        // operations gives "1" whatever wordList holds. Operations plus words give "3". Operations
        // alone give "2". For example, operateList [op] and wordList null give "2".
        try {
            Map<String, Object> base = new HashMap<String, Object>();
            base.put("myPin", pin);
            base.put("eventType", eventType);
            base.put("eventSubType", eventSubType);
            base.put("recommend_scenes", recommendScenes);
            if (null == operateList || operateList.isEmpty()) {
                base.put("recommend_type", "1");
            } else if (null != wordList && !wordList.isEmpty()) {
                base.put("recommend_type", "3");
            } else {
                base.put("recommend_type", "2");
            }
            String json = BaseGson.instance().gson().toJson(base);
            StaticUtil.onEvent(DDApp.getApplication(), "Dongdong_ContextualDashboard_Exposure", json);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * Reports a send acknowledgement, passing success and the receiver pin base.to.pin to the send
     * bean. There is no null or type check, so a null base or to throws inside the try and is only
     * logged.
     */
    public static void ackMsgPoint(BaseMessage base, final boolean success) {
        try {
            final TSendPointParams sendParams = new TSendPointParams();
            sendParams.setParams("clientSendChatMsg", base, success, base.to.pin);

            String json = BaseGson.instance().gson().toJson(sendParams);
            StaticUtil.onEvent(DDApp.getApplication(), "DongdongChat_ClientSendChatMsgACK", json, "DongdongChat_Main");
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * Returns serverIp unchanged only when it is an IPv4 or IPv6 literal. Null, empty or a host
     * name gives an empty string, so callers always get a non-null value.
     */
    private static String getServerIp(String serverIp) {
        if (TextUtils.isEmpty(serverIp)) {
            return "";
        }
        if (InetAddressUtils.isIPv6Address(serverIp)
                || InetAddressUtils.isIPv4Address(serverIp)) {
            return serverIp;
        }
        return "";
    }

    /**
     * 会话记录查询统计
     *
     * @param pin
     * @param type
     * @param local
     * @param online
     * @param onliner
     * @param distinct
     * @param query
     * @param operation
     * @param all
     */
    public static void sendDoChatSessionLogPoint(String pin, int type, int local, int online, int onliner, long distinct, long query, long operation, long all) {
        // Reports the sizes and timings of a session-list query under fixed keys, with no common
        // header. online is stored as networkSize and onliner as originalNetworkSize. The four
        // long values are stored unchanged as distinctTime, queryTime, operationTime and
        // totalTime.
        try {
            Map<String, Object> base = new HashMap<String, Object>();
            base.put("myPin", pin);
            base.put("type", type);
            base.put("localSize", local);
            base.put("originalNetworkSize", onliner);
            base.put("networkSize", online);
            base.put("distinctTime", distinct);
            base.put("queryTime", query);
            base.put("operationTime", operation);
            base.put("totalTime", all);
            String json = BaseGson.instance().gson().toJson(base);
            StaticUtil.onEvent(DDApp.getApplication(), "DongDong_ChatSessionLogLogic_Event", json);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }
}
