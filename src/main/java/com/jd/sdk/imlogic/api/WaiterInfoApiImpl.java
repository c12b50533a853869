/*
 * Implements both waiter requests with BaseApi helpers. The HTTP request reads the mall id of the
 * cached Waiter account and issues a GET through the shared HttpRequestProxy. The TCP request
 * builds a packet, tags it with the account key, sends it and returns it.
 */
package com.jd.sdk.imlogic.api;

import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.core.Packet;
import com.jd.sdk.imlogic.account.Waiter;
import com.jd.sdk.imlogic.api.factory.BaseApi;
import com.jd.sdk.imlogic.tcp.protocol.info.up.TcpUpGetWaiterInfo;
import com.jd.sdk.libbase.http.callback.HttpStringCallback;
import com.jd.sdk.libbase.http.proxy.HttpRequestProxy;
import com.jd.sdk.libbase.http.request.HttpRequestParam;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.HashMap;
import java.util.Map;

public class WaiterInfoApiImpl extends BaseApi implements WaiterInfoApi {


    public WaiterInfoApiImpl(ICoreContext coreManager) {
        super(coreManager);
    }


    @Override
    public void getVenderOperator(String mMyKey, HttpStringCallback callback) {
        try {
            // The account stored for this key must be a Waiter. Any other type throws
            // ClassCastException, which the catch below logs, and the callback is then never
            // invoked.
            Waiter waiter = (Waiter) mAccountManager.getAccount(mMyKey);
            String venderId = waiter.getMallId();

            Map<String, Object> params = new HashMap<>();
            params.put("venderId", venderId);
            // The mall id is sent as the venderId query parameter of the queryVenderOperator call.
            HttpRequestParam param = obtainBaseHttpParams(mMyKey, "queryVenderOperator", params);
            HttpRequestProxy.getInstance().requestGet(param, callback);
        } catch (Exception e) {
            LogUtils2.error(TAG, e);
        }

    }

    @Override
    public Packet sendGetWaiterInfo(String mMyKey) {
        // 获取店小二信息
        Packet packet = new TcpUpGetWaiterInfo(createMsgId(), aid(mMyKey), fromPin(mMyKey), fromApp(mMyKey));
        // Records which account key the packet was built for before it is handed to sendMessage
        // and returned to the caller.
        packet.mMyKey = mMyKey;
        sendMessage(packet);
        return packet;
    }
}
