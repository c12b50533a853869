/*
 * Fetches account info through a coroutine helper and reports the outcome to the callback given at
 * construction. requestAccountInfo runs the repository's getAccountInfo under a new
 * CoroutineManager and hands the result to handleAccountInfo, which picks the success or failure
 * callback.
 */
package com.melredor.model;

import com.meltatix.base.BaseModel;
import com.meltatix.net.tcp.TcpMessageHolder;
import com.meltatix.protocol.tcp.TcpPacket;
import com.meltatix.utils.CoroutineManager;
import com.melredor.contract.JMMyAccountInfoContract;
import com.melredor.repository.AccountInfoRepository;
import com.melredor.repository.AccountInfoResult;

/**
 * JMMyAccountInfoModel
 *
 */

public class AccountInfoModel extends BaseModel<JMMyAccountInfoContract.AccountInfoModelCallback> {
    private static final String MODEL_TAG = "JMMyAccountInfoModel";

    public AccountInfoModel(JMMyAccountInfoContract.AccountInfoModelCallback callBack) {
        super(callBack);
    }

    @Override
    public void onTcpSuccess(TcpPacket tcpPacket, TcpMessageHolder tcpMessageHolder) {

    }

    @Override
    public void onTcpFail(TcpPacket tcpPacket, TcpMessageHolder tcpMessageHolder) {

    }

    public void requestAccountInfo() {
        CoroutineManager manager = new CoroutineManager();
        // A fresh CoroutineManager is made for each request; the completion lambda returns null
        // because execute expects a value-returning function.
        manager.execute(continuation -> AccountInfoRepository.AccountInfoRequest.getAccountInfo(continuation), result -> {
            handleAccountInfo(result);
            return null;
        }, true);
    }

    /**
     * A non-null first component counts as success and goes to onMyAccountInfoLoaded; otherwise
     * the second component is reported as the failure message, so a result holding both reports
     * only success.
     */
    private void handleAccountInfo(AccountInfoResult result) {
        if (result.component1() != null) {
            mCallBack.onMyAccountInfoLoaded(result.component1());
        } else {
            mCallBack.getMyAccountInfoFail(result.component2());
        }
    }
}
