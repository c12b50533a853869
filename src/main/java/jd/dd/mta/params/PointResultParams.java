/*
 * Serializable holder for one reporting result, mapped to JSON by Gson under the names given in
 * @SerializedName. @Expose marks every field, so all five still take part when Gson is set to
 * exclude fields lacking that annotation.
 */
package jd.dd.mta.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 上报结果
 */

public class PointResultParams implements Serializable{
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("isSuccess")
    private boolean isSuccess;

    /**
     * The JSON keys "failreason" and "failcode" are lowercase while the fields are camelCase;
     * renaming a field must keep its key.
     */
    @Expose
    @SerializedName("failreason")
    private String failReason;

    @Expose
    @SerializedName("failcode")
    private int failCode;

    @Expose
    @SerializedName("result")
    private int result;

    public int getFailCode() {
        return failCode;
    }

    public String getFailReason() {
        return failReason;
    }

    public String getId() {
        return id;
    }

    public int getResult() {
        return result;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setFailCode(int failCode) {
        this.failCode = failCode;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Bean-style setter for isSuccess, paired with the isSuccess() getter.
     */
    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
