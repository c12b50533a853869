/*
 * Each method fills a parameter map, wraps it with obtainBaseHttpParams under a fixed method name,
 * and posts it through the shared HttpRequestProxy. The caller's callback gets the reply unparsed.
 * The sender's pin, app and clientType come from myKey and the base class. An exception while
 * building or posting is only logged, and the callback is then never invoked.
 */
package com.jd.sdk.imlogic.api;

import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imlogic.api.factory.BaseApi;
import com.jd.sdk.libbase.http.callback.HttpStringCallback;
import com.jd.sdk.libbase.http.proxy.HttpRequestProxy;
import com.jd.sdk.libbase.http.request.HttpRequestParam;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.HashMap;
import java.util.Map;

public class OfficialAcctApiImpl extends BaseApi implements OfficialAcctApi {
    public OfficialAcctApiImpl(ICoreContext coreContext) {
        super(coreContext);
    }

    @Override
    public void getOfficialAccounts(String myKey, HttpStringCallback callback) {
        try {
            Map<String, Object> params = new HashMap<>();
            // The account list sends pin, app and clientType at the top level, unlike the other
            // calls, which nest them under "from".
            params.put("pin", fromPin(myKey));
            params.put("app", fromApp(myKey));
            params.put("clientType", clientType());

            HttpRequestParam param = obtainBaseHttpParams(myKey, "get_official_account_list", params);
            HttpRequestProxy.getInstance().requestPost(param, callback);
        } catch (Exception e) {
            LogUtils2.error(TAG, e);
        }
    }

    @Override
    public void getOfficialAcctMessages(String myKey, String officialAccountCode, long lastGetTime, int batchCount, HttpStringCallback callback) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("officialAccountCode", officialAccountCode);
            // lastGetTime and batchCount go in as a long and an int, not as strings.
            params.put("lastGetTime", lastGetTime);
            params.put("batchCount", batchCount);

            Map<String, Object> fromParams = new HashMap<>();
            fromParams.put("pin", fromPin(myKey));
            fromParams.put("app", fromApp(myKey));
            fromParams.put("clientType", clientType());

            // The sender map is stored as a single value of params, so it is sent together with
            // the other fields of the same request.
            params.put("from", fromParams);

            HttpRequestParam param = obtainBaseHttpParams(myKey, "get_official_account_message_list", params);
            HttpRequestProxy.getInstance().requestPost(param, callback);
        } catch (Exception e) {
            LogUtils2.error(TAG, e);
        }
    }

    @Override
    public void officialGroupIn(String myKey, String groupId, String messageId, HttpStringCallback callback) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("groupId", groupId);
            // The third argument, named iniviterPin in the interface, is sent under the key
            // messageId.
            params.put("messageId", messageId);

            Map<String, Object> fromParams = new HashMap<>();
            fromParams.put("pin", fromPin(myKey));
            fromParams.put("app", fromApp(myKey));
            fromParams.put("clientType", clientType());

            params.put("from", fromParams);

            HttpRequestParam param = obtainBaseHttpParams(myKey, "group_in", params);
            HttpRequestProxy.getInstance().requestPost(param, callback);
        } catch (Exception e) {
            LogUtils2.error(TAG, e);
        }
    }

    @Override
    public void officialReceived(String myKey, String messageId, HttpStringCallback callback) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("messageId", messageId);

            Map<String, Object> fromParams = new HashMap<>();
            fromParams.put("pin", fromPin(myKey));
            fromParams.put("app", fromApp(myKey));
            fromParams.put("clientType", clientType());

            params.put("from", fromParams);

            HttpRequestParam param = obtainBaseHttpParams(myKey, "received", params);
            HttpRequestProxy.getInstance().requestPost(param, callback);
        } catch (Exception e) {
            LogUtils2.error(TAG, e);
        }
    }
}
