/*
 * Builds the JSON body that reports one received chat message: an outer object holding clientIp
 * and ptype, plus a nested params object. setParams(String, TbChatMessages) is the only step that
 * fills it. It copies ids and sender and recipient details from the stored message, then adds the
 * device IP, device id, app version and SyncTimeHelper times, all read at call time. Neither class
 * has getters, so the filled values leave only through Gson reading the private fields.
 */
package jd.dd.mta.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.NetUtils;
import jd.dd.utils.TelephoneUtils;
import jd.dd.waiter.AppConfig;

public class TReceiveMsgPointParams implements Serializable {
    @Expose
    @SerializedName("clientIp")
    private String clientIp;
    @Expose
    @SerializedName("params")
    private ParamsBean params;
    @Expose
    @SerializedName("ptype")
    private String ptype;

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
     * message must be non-null because its fields are read without a check. Each call builds a
     * fresh ParamsBean and replaces any earlier one, and it reads the IP, version and clock again,
     * so two calls for the same message can give different receiveTime values.
     */
    public void setParams(String ptype, TbChatMessages message) {
        setPtype(ptype);
        //  IP
        setClientIp(NetUtils.getIPAddress());
        ParamsBean paramsBean = new ParamsBean();
        paramsBean.setId(message.msgid);
        paramsBean.setFromApp(message.app);
        paramsBean.setFromPin(message.from2);
        //  App
        paramsBean.setToApp(ConfigCenter.getClientApp(message.to2));
        paramsBean.setToPin(message.to2);
        // The fixed literal "android" is used here; fromClientType and offline are never set in
        // this method, so they stay null and 0.
        paramsBean.setToClientType("android");
        paramsBean.setToClientVersion(TelephoneUtils.getVersionCodeName(AppConfig.getInst().mAppContext));
        //数据消息--1，离线消息--2
        paramsBean.setMsgRecType(message.msgRecType);
        paramsBean.setSid(message.sid);
        paramsBean.setDevId(TelephoneUtils.getDeviceID());
        // mid is turned into text with String.valueOf, while the other message ids are copied as
        // they are.
        paramsBean.setMid(String.valueOf(message.mid));

        // The two login times and the receive time are numbers taken from the shared
        // SyncTimeHelper singleton and turned into decimal strings.
        SyncTimeHelper syncTimeHelper = SyncTimeHelper.getInstance();
        //  Service Login Time
        paramsBean.setServiceLogintime(String.valueOf(syncTimeHelper.getServiceLoginTime()));
        //  Client Login Time
        paramsBean.setClientLogintime(String.valueOf(syncTimeHelper.getClientLoginTime()));
        //  Receive Time
        paramsBean.setReceiveTime(String.valueOf(syncTimeHelper.currentTimestampSync()));

        //  Service Time
        paramsBean.setReceiveServerTime(message.timestamp);


        setParams(paramsBean);
    }

    /**
     * Mirrors the send-side bean but has no result, failure or sendTime fields; its int offline
     * field is never set by the outer class, so it is written as 0.
     */
    public static class ParamsBean implements Serializable {
        @Expose
        @SerializedName("clientLogintime")
        private String clientLogintime;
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
        @SerializedName("mid")
        private String mid;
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

        public void setMid(String mid) {
            this.mid = mid;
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
