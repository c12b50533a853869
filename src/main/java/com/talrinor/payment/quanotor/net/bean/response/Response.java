package com.talrinor.payment.quanotor.net.bean.response;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

/**
 * A payment server answer: its code (0 is success), the server's error code and message, the
 * network form of its data (RESULT), the form the screens use (LOCAL, made from RESULT by
 * ResultData.initLocalData) and its control information.
 */
public class Response<LOCAL, RESULT extends ResultData<LOCAL>, CONTROL> {

    public static final int CODE_SUCCESS = 0;
    // The pay's result could not be queried.
    public static final int CODE_QUERY_PAY_ERROR = -1;

    private int resultCode;
    @Nullable
    private String errorCode;
    @Nullable
    private String resultMsg;
    @Nullable
    private RESULT resultData;
    @Nullable
    private LOCAL localData;
    @Nullable
    private CONTROL resultCtrl;

    public Response(int resultCode, @Nullable String errorCode, @Nullable String resultMsg,
                    @Nullable RESULT resultData, @Nullable CONTROL resultCtrl) {
        this.resultCode = resultCode;
        this.errorCode = errorCode;
        this.resultMsg = resultMsg;
        this.resultData = resultData;
        this.resultCtrl = resultCtrl;
    }

    /**
     * The answer of a pay whose result could not be had from the status query: not a success, and
     * no data.
     */
    public static <L, R extends ResultData<L>, C> Response<L, R, C> createQueryPayErrorResponse() {
        return new Response<>(CODE_QUERY_PAY_ERROR, null, "支付结果查询失败", null, null);
    }

    /**
     * Makes the local form of the data once; a response without data has none.
     */
    @WorkerThread
    public void initLocalData() {
        if (resultData != null && localData == null) {
            localData = resultData.initLocalData();
        }
    }

    public boolean isSuccess() {
        return resultCode == CODE_SUCCESS;
    }

    public int getResultCode() {
        return resultCode;
    }

    @Nullable
    public String getErrorCode() {
        return errorCode;
    }

    @Nullable
    public String getResultMsg() {
        return resultMsg;
    }

    @Nullable
    public RESULT getResultData() {
        return resultData;
    }

    @Nullable
    public LOCAL getLocalData() {
        return localData;
    }

    @Nullable
    public CONTROL getResultCtrl() {
        return resultCtrl;
    }
}
