/*
 * Generic reply envelope with a status code, a message and a typed body, plus a success check and
 * JSON output through GsonUtils.
 */
package com.jd.sdk.imlogic.api.entites;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.libbase.utils.GsonUtils;

import java.io.Serializable;

public class OfficialResponse<T> implements Serializable {

    public final String TAG = this.getClass().getSimpleName();
    public static final int SUCCEED_CODE = 200;

    /*
     * 返回码 200 成功; 其它失败
     */
    @Expose
    @SerializedName(value = "code")
    public int code;

    /*
     * 返回的提示信息
     */
    @Expose
    @SerializedName(value = "message")
    public String message;

    /**
     * Gson can build a concrete T here only if it is given the full generic type when
     * deserializing.
     */
    @Expose
    @SerializedName(value = "body")
    public T body;


    /**
     * 请求是否成功
     * @return false--失败 true--成功
     */
    public boolean isSucceed() {
        // Only exactly 200 counts as success; any other code, including other 2xx values, is a
        // failure.
        return code == SUCCEED_CODE;
    }

    public String toJson() {
        return GsonUtils.getInstance().toJson2(this);
    }
}
