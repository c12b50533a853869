/*
 * Fetches one value from the remote config center: it sends a GetConfigReq carrying the key as
 * command 25001 through RxTcpRequest, then maps each response to a stream of the config string.
 */
package com.obdanor.protocol.model;

import android.annotation.SuppressLint;

import com.meltatix.protobuf.ConfigCenter;
import com.meltatix.protocol.tcp.RxTcpRequest;
import com.meltatix.repository.CompositeSubscriptionManager;

import functions.ValueMapper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

/**
 * 远程配置中心
 */
public class ConfigRepository extends CompositeSubscriptionManager {

    @SuppressLint("CheckResult")
    public Observable<String> fetchConfigValue(String key) {
        ConfigCenter.GetConfigReq.Builder getConfigReq = ConfigCenter.GetConfigReq.newBuilder();
        getConfigReq.setConfigKey(key);

        RxTcpRequest<ConfigCenter.GetConfigResp> rpcRequest = new RxTcpRequest<ConfigCenter.GetConfigResp>() {
        };
        return rpcRequest.cmd(25001).transData(getConfigReq.build()).request()
                .H5(Schedulers.d())
                .j2(new ValueMapper<ConfigCenter.GetConfigResp, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ConfigCenter.GetConfigResp getConfigResp) throws Exception {
                        // Only response code 1 counts as success, and its data string goes through
                        // k3; every other code goes through Y3 instead.
                        if (getConfigResp.getCode() == 1) {
                            return Observable.k3(getConfigResp.getData());
                        }
                        return Observable.Y3();
                    }
                });
    }
}
