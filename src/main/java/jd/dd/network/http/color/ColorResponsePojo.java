/*
 * Gson model of a gateway response. It reads the payload from "body", "data" or "result" and the
 * message from "msg", "message" or "echo". code and subCode are ints, so when they are absent they
 * stay 0, which equals SUCCESS_CODE. disposal carries the rpId that ColorGatewayPost keeps for a
 * risk retry.
 */
package jd.dd.network.http.color;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 网关返回信息
 */
public class ColorResponsePojo implements Serializable {
    /**
     * 成功标记
     **/
    public static final int SUCCESS_CODE = 0;
    /**
     * Kept as a plain Object so ColorGatewayPost can turn it back into JSON for subclasses to map.
     */
    @Expose
    @SerializedName(value = "body", alternate = {"data", "result"})
    private Object body;
    @Expose
    @SerializedName("code")
    private int code;
    @Expose
    @SerializedName(value = "msg", alternate = {"message","echo"})
    private String msg;
    @Expose
    @SerializedName("disposal")
    private Disposal disposal;
    @Expose
    @SerializedName("subCode")
    private int subCode;
    public Object getBody() {
        return body;
    }
    public int getCode() {
        return code;
    }

    public Disposal getDisposal() {
        return disposal;
    }

    public String getMsg() {
        return msg;
    }



    public int getSubCode() {
        return subCode;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDisposal(Disposal disposal) {
        this.disposal = disposal;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    public void setSubCode(int subCode) {
        this.subCode = subCode;
    }
    /**
     * Present only in risk responses; evContent is not read by ColorGatewayPost.
     */
    static public class Disposal implements Serializable {
        @Expose
        @SerializedName("evContent")
        private String evContent;
        @Expose
        @SerializedName("rpId")
        private String rpId;

        public String getEvContent() {
            return evContent;
        }

        public String getRpId() {
            return rpId;
        }


        public void setEvContent(String evContent) {
            this.evContent = evContent;
        }

        public void setRpId(String rpId) {
            this.rpId = rpId;
        }
    }
}
