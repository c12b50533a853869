/*
 * Fetches the vendor's operator over HTTP and delivers the result as one OperatorBean on a
 * SingleLiveEvent, whether the call succeeded or failed. Failures carry code and msg inside the
 * bean, so observers tell the cases apart by checking the bean itself.
 */
package com.jd.sdk.imlogic.repository;

import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.repository.bean.OperatorBean;
import jd.dd.waiter.v2.utils.SingleLiveEvent;
import com.jd.sdk.libbase.http.callback.HttpStringCallback;
import com.jd.sdk.libbase.utils.GsonUtils;

/**
 * 获取我的客服
 */
@Deprecated
public class MyOperatorRepo extends DDBaseRepository {
    /**
     * 我的客服
     */
    private final SingleLiveEvent<OperatorBean> mOperatorLiveData;

    public MyOperatorRepo() {
        mOperatorLiveData = new SingleLiveEvent<>();
    }

    /**
     * 获取我的专属客服失败
     *
     * @param code 错误码
     * @param msg  错误提示
     */
    private void onGetMyOperatorFailed(int code, String msg) {
        // Failure beans are built locally with only code and msg. postValue is used so that the
        // HTTP callbacks can run on any thread.
        OperatorBean response = new OperatorBean();
        response.setCode(code);
        response.setMsg(msg);
        mOperatorLiveData.postValue(response);
    }

    /**
     * 获取我的专属客服成功
     *
     * @param respString 响应体
     */
    private void onGetMyOperatorSucceed(String respString) {
        // A reply that parses but reports no success is sent down the failure path with the
        // server's code and message.
        OperatorBean operatorBean = GsonUtils.getInstance()
                .fromString(respString, OperatorBean.class);
        if (!operatorBean.isSucceed()) {
            onGetMyOperatorFailed(operatorBean.getCode(), operatorBean.getMsg());
            return;
        }
        mOperatorLiveData.postValue(operatorBean);
    }

    /**
     * 获取我的专属客服
     *
     * @param venderId 商家id
     */
    public void getMyOperator(String venderId) {
        IMLogic.getInstance().getWaiterInfoApi()
                .getVenderOperator(venderId, new HttpStringCallback() {
                    @Override
                    public void onFail(Exception e) {
                        // Transport errors are reported as code -1 with a null message; the
                        // exception itself is not passed on.
                        onGetMyOperatorFailed(-1, null);
                    }

                    @Override
                    public void onSuccess(String response) {
                        onGetMyOperatorSucceed(response);
                    }
                });
    }

    public SingleLiveEvent<OperatorBean> getOperatorLiveData() {
        return mOperatorLiveData;
    }
}
