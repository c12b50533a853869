/*
 * Holds one record of a connection attempt as a flat set of fields, and Gson maps each one to the
 * JSON key named in its SerializedName, which here always matches the field name. Almost every
 * field is a String, so times, flags and results such as success are stored as text with no
 * parsing or checks. Only nPing and tPing hold nested PingProcess.PingEntity objects. Callers fill
 * the record through the setters in any order, and any field left unset stays null.
 */
package jd.dd.mta.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.http.utils.PingProcess;

/**
 * Implements Serializable, so if the record goes through Java serialization, a non-null nPing or
 * tPing must itself be serializable or writing the object fails.
 */
public class ConnectPointParams implements Serializable {
    /**
     * Expose only matters when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation; a default Gson writes every non-transient field
     * whether or not it is annotated.
     */
    @Expose
    @SerializedName("appid")
    private String appid;
    @Expose
    @SerializedName("batchId")
    private String batchId;
    @Expose
    @SerializedName("batchSeq")
    private String batchSeq;
    @Expose
    @SerializedName("clientType")
    private String clientType;
    @Expose
    @SerializedName("clientVersion")
    private String clientVersion;
    @Expose
    @SerializedName("endTime")
    private String endTime;
    @Expose
    @SerializedName("failReason")
    private String failReason;
    @Expose
    @SerializedName("failType")
    private String failType;
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * A nested object rather than text, so its JSON is an inner object shaped by PingEntity's own
     * fields; under Gson's default settings a null here drops the key.
     */
    @Expose
    @SerializedName("nPing")
    private PingProcess.PingEntity nPing;
    @Expose
    @SerializedName("net")
    private String net;
    @Expose
    @SerializedName("netSignal")
    private String netSignal;
    @Expose
    @SerializedName("pin")
    private String pin;
    /**
     * Unlike nPing and tPing, this ping value is plain text, and nothing here ties it to those
     * objects or checks that it is numeric.
     */
    @Expose
    @SerializedName("pingRTT")
    private String pingRTT;
    @Expose
    @SerializedName("productId")
    private String productId;
    @Expose
    @SerializedName("ptype")
    private String ptype;
    @Expose
    @SerializedName("pushMsgId")
    private String pushMsgId;
    @Expose
    @SerializedName("scene")
    private String scene;
    @Expose
    @SerializedName("serverIp")
    private String serverIp;
    @Expose
    @SerializedName("serverdomain")
    private String serverdomain;
    @Expose
    @SerializedName("startTime")
    private String startTime;
    /**
     * Kept as a String, so the JSON carries whatever text the caller set rather than a boolean,
     * and nothing here limits the value.
     */
    @Expose
    @SerializedName("success")
    private String success;
    @Expose
    @SerializedName("tPing")
    private PingProcess.PingEntity tPing;
    /**
     * Like startTime and endTime, this is stored exactly as supplied; no clock is read here, so
     * the caller decides the unit and format.
     */
    @Expose
    @SerializedName("timestamp")
    private String timestamp;

    /**
     * The accessors only read or write the field and do no copying, trimming or null rejection, so
     * each setter call simply overwrites the previous value.
     */
    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public String getBatchSeq() {
        return batchSeq;
    }

    public void setBatchSeq(String batchSeq) {
        this.batchSeq = batchSeq;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public String getFailType() {
        return failType;
    }

    public void setFailType(String failType) {
        this.failType = failType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The getter is named getNPing while the field is nPing; Gson reads fields directly, so the
     * JSON key stays "nPing" whatever the accessors are called.
     */
    public PingProcess.PingEntity getNPing() {
        return nPing;
    }

    public void setNPing(PingProcess.PingEntity nPing) {
        this.nPing = nPing;
    }

    public String getNet() {
        return net;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public String getNetSignal() {
        return netSignal;
    }

    public void setNetSignal(String netSignal) {
        this.netSignal = netSignal;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getPingRTT() {
        return pingRTT;
    }

    public void setPingRTT(String pingRTT) {
        this.pingRTT = pingRTT;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPtype() {
        return ptype;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    public String getPushMsgId() {
        return pushMsgId;
    }

    public void setPushMsgId(String pushMsgId) {
        this.pushMsgId = pushMsgId;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public String getServerdomain() {
        return serverdomain;
    }

    public void setServerdomain(String serverdomain) {
        this.serverdomain = serverdomain;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public PingProcess.PingEntity getTPing() {
        return tPing;
    }

    public void setTPing(PingProcess.PingEntity tPing) {
        this.tPing = tPing;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
