/*
 * Builds the JSON body that reports one sent message, using a TCP protocol BaseMessage: an outer
 * object holding clientIp and ptype, plus a nested params object. The four-argument setParams
 * fills everything, and the three-argument overload forwards to it with isSucc true. When a send
 * failed, it also tries to copy the error code and text out of the message as a failure packet.
 * Fields that the method never touches, such as sid and toClientVersion, stay null.
 */
package jd.dd.mta.params;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.config.ConfigCenter;
import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.NetUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.utils.TelephoneUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.util.LogUtils;

/**
 * Has getters as well as setters, so a caller can read back the built bean before it is
 * serialized.
 */
public class TSendPointParams implements Serializable {

    @Expose
    @SerializedName("clientIp")
    private String clientIp;
    @Expose
    @SerializedName("params")
    private ParamsBean params;
    @Expose
    @SerializedName("ptype")
    private String ptype;

    public String getClientIp() {
        return clientIp;
    }

    public ParamsBean getParams() {
        return params;
    }

    public String getPtype() {
        return ptype;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }


    /**
     * Shortcut for a successful send: it forwards with isSucc true, so result becomes "0" and the
     * failure fields are never filled.
     */
    public void setParams(String msgSendSuc, BaseMessage baseMessage, String ackServiceTime) {
        setParams(msgSendSuc, baseMessage, true, ackServiceTime);
    }

    /**
     * baseMessage and its from field must be non-null, since from.pin is read without a check; a
     * null to is allowed and simply leaves toApp and toPin unset. fromApp is looked up in
     * ConfigCenter by the sender pin.
     */
    public void setParams(String ptype, BaseMessage baseMessage, boolean isSucc, String ackServiceTime) {
        //  IP
        setClientIp(NetUtils.getIPAddress());
        setPtype(ptype);
        ParamsBean paramsBean = new ParamsBean();
        paramsBean.setId(baseMessage.id);
        paramsBean.setFromApp(ConfigCenter.getClientApp(baseMessage.from.pin));
        paramsBean.setFromPin(baseMessage.from.pin);
        paramsBean.setFromClientType("android");
        //数据消息--1，离线消息--2
        paramsBean.setMsgRecType("1");
        // msgRecType starts as "1" and becomes "2" only when offline is exactly "1"; for example,
        // an offline value of null, "" or "0" all leave it at "1".
        if (!TextUtils.isEmpty(baseMessage.offline) && "1".equals(baseMessage.offline)) {
            paramsBean.setMsgRecType("2");
        }
        paramsBean.setClientVersion(TelephoneUtils.getVersionCodeName(AppConfig.getInst().mAppContext));
        BaseMessage.Uid to = baseMessage.to;
        if (to != null) {
            paramsBean.setToApp(to.app);
            paramsBean.setToPin(baseMessage.to.pin);
        }
        paramsBean.setDevId(TelephoneUtils.getDeviceID());
        // Both fromClientType and toClientType are the fixed literal "android", whatever the
        // recipient is.
        paramsBean.setToClientType("android");

        // All times are turned into decimal text. receiveServerTime copies the message's own
        // timestamp, while receiveTime and sendTime each make a separate currentTimestampSync
        // call, so the two can differ slightly.
        SyncTimeHelper syncTimeHelper = SyncTimeHelper.getInstance();
        //  Service Login Time
        paramsBean.setServiceLogintime(String.valueOf(syncTimeHelper.getServiceLoginTime()));
        //  Client Login Time
        paramsBean.setClientLogintime(String.valueOf(syncTimeHelper.getClientLoginTime()));
        //  Receive Server Time
        paramsBean.setReceiveServerTime(String.valueOf(baseMessage.timestamp));
        //  Receive Time
        paramsBean.setReceiveTime(String.valueOf(syncTimeHelper.currentTimestampSync()));
        //  Send Time
        paramsBean.setSendTime(String.valueOf(syncTimeHelper.currentTimestampSync()));


        // offline ends as 1 only when the message's offline text is exactly "1"; null, empty or
        // any other text such as "2" leaves it at 0, the int default.
        if (TextUtils.isEmpty(baseMessage.offline)) {
            paramsBean.setOffline(0);
        }

        if (!TextUtils.isEmpty(baseMessage.offline) && "1".equals(baseMessage.offline)) {
            paramsBean.setOffline(1);
        }
        // result is "0" for success and "1" for failure.
        paramsBean.setResult(isSucc ? "0" : "1");
        if (!isSucc) {
            // The downcast throws ClassCastException if a failed send is reported with a message
            // that is not a failure packet, and a null body throws NullPointerException. Both are
            // caught and logged, leaving failCode and failReason null while result stays "1".
            try {
                failure baseMessage1 = (failure) baseMessage;
                paramsBean.setFailCode(String.valueOf(baseMessage1.body.code));
                paramsBean.setFailReason(baseMessage1.body.msg);
            } catch (Exception ex) {
                LogUtils.e("TSendPointParams", ex.toString());
            }
        }
        // The fresh bean replaces any earlier one, and clientIp and ptype were also overwritten
        // above, so each call rebuilds the whole report.
        setParams(paramsBean);
    }

    /**
     * The JSON key names come from each field's SerializedName, so the order of fields and setters
     * in the source has no effect on them.
     */
    public static class ParamsBean implements Serializable {

        @Expose
        @SerializedName("clientLogintime")
        private String clientLogintime;
        @Expose
        @SerializedName("clientVersion")
        private String clientVersion;
        public void setClientVersion(String clientVersion) {
            this.clientVersion = clientVersion;
        }

        @Expose
        @SerializedName("devId")
        private String devId;
        @Expose
        @SerializedName("fromApp")
        private String fromApp;
        @Expose
        @SerializedName("fromClientType")
        private String fromClientType;
        @Expose
        @SerializedName("fromPin")
        private String fromPin;
        @Expose
        @SerializedName("id")
        private String id;
        @Expose
        @SerializedName("msgRecType")
        private String msgRecType;
        @Expose
        @SerializedName("offline")
        private int offline;
        @Expose
        @SerializedName("receiveServerTime")
        private String receiveServerTime;
        @Expose
        @SerializedName("receiveTime")
        private String receiveTime;
        @Expose
        @SerializedName("result")
        private String result;
        @Expose
        @SerializedName("failCode")
        private String failCode;
        public void setFailCode(String failCode) {
            this.failCode = failCode;
        }
        @Expose
        @SerializedName("failReason")
        private String failReason;
        public void setFailReason(String failReason) {
            this.failReason = failReason;
        }
        @Expose
        @SerializedName("sendTime")
        private String sendTime;
        @Expose
        @SerializedName("serviceLogintime")
        private String serviceLogintime;
        @Expose
        @SerializedName("sid")
        private String sid;
        @Expose
        @SerializedName("toApp")
        private String toApp;
        @Expose
        @SerializedName("toClientType")
        private String toClientType;
        @Expose
        @SerializedName("toClientVersion")
        private String toClientVersion;
        @Expose
        @SerializedName("toPin")
        private String toPin;

        public void setClientLogintime(String clientLogintime) {
            this.clientLogintime = clientLogintime;
        }

        public void setDevId(String devId) {
            this.devId = devId;
        }

        public void setFromApp(String fromApp) {
            this.fromApp = fromApp;
        }

        public void setFromClientType(String fromClientType) {
            this.fromClientType = fromClientType;
        }

        public void setFromPin(String fromPin) {
            this.fromPin = fromPin;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMsgRecType(String msgRecType) {
            this.msgRecType = msgRecType;
        }

        public void setOffline(int offline) {
            this.offline = offline;
        }

        public void setReceiveServerTime(String receiveServerTime) {
            this.receiveServerTime = receiveServerTime;
        }

        public void setReceiveTime(String receiveTime) {
            this.receiveTime = receiveTime;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public void setServiceLogintime(String serviceLogintime) {
            this.serviceLogintime = serviceLogintime;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setToApp(String toApp) {
            this.toApp = toApp;
        }

        public void setToClientType(String toClientType) {
            this.toClientType = toClientType;
        }

        public void setToClientVersion(String toClientVersion) {
            this.toClientVersion = toClientVersion;
        }

        public void setToPin(String toPin) {
            this.toPin = toPin;
        }
    }
}
