/*
 * Holds the quick card-bind verify result: a recommended pay way, a token, three face-related
 * values and a risk tip, plus a shading resource field. initLocalData returns the object itself.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.counter.ui.data.StaticResource;
import com.talrinor.payment.quanotor.net.bean.response.ResultData;

public class QuickBindCardVerifyResult extends ResultData<QuickBindCardVerifyResult> {

    private String commendPayWay;

    /**
     * 人脸ID
     */
    private String token;

    /**
     * Public transient field with no accessor. Default Java serialization skips it, so if this
     * object goes through a round trip the field comes back null and must be set again.
     */
    public transient StaticResource.Data shading;

    /**
     * @see #getFaceToken()
     */
    private String faceToken;

    /**
     * @see #getFaceRequestId()
     */
    private String faceRequestId;

    /**
     * @see #getFaceBusinessId()
     */
    private String faceBusinessId;

    /**
     * 风险提示
     */
    private String riskTip;

    @WorkerThread
    @NonNull
    @Override
    protected QuickBindCardVerifyResult initLocalData() {
        return this;
    }

    public String getCommendPayWay() {
        return this.commendPayWay;
    }

    /**
     * Returns the token field, which is separate from faceToken; null when absent.
     */
    public String getToken() {
        return token;
    }

    /**
     * <p>初始化人脸.type传4时，该字段给客户端使用</p>
     *
     * @return 人脸token
     */
    public String getFaceToken() {
        return faceToken;
    }

    /**
     * <p>初始化人脸.type传4时，该字段给客户端使用</p>
     *
     * @return 人脸识别记录唯一标示
     */
    public String getFaceRequestId() {
        return faceRequestId;
    }

    /**
     * <p>初始化人脸.type传4时，该字段给客户端使用</p>
     *
     * @return 人脸识别业务标示
     */
    public String getFaceBusinessId() {
        return faceBusinessId;
    }
}
