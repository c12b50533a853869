/*
 * Answers chat-related bridge calls from the page, using the ddParam and pluginCode given at
 * construction. The chat type and group info are answered at once from ddParam. The two pin
 * lookups go through ProcessLauncher asynchronously and reply through the inherited callback field
 * when the result arrives. Sending a message adds the waiter pin to the page's JSON and hands it
 * to ProcessLauncher without replying. Any api that is not matched falls through to the base
 * handler.
 */
package com.obdanor.protocol.handler;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obdanor.entity.DDParam;
import com.obdanor.process.ProcessLauncher;
import com.obdanor.protocol.bridge.BridgeCallback;
import com.obdanor.protocol.bridge.BridgeContext;
import com.obdanor.protocol.handler.base.BaseBridgeHandler;

import io.reactivex.functions.Consumer;
import util.StringUtils2;

public class DongdongHandler extends BaseBridgeHandler {
    private DDParam ddParam;
    private String pluginCode;

    public DongdongHandler(BridgeContext context, DDParam ddParam, String pluginCode) {
        super(context);
        this.ddParam = ddParam;
        this.pluginCode = pluginCode;
    }

    @Override
    protected boolean onInvoke(String api, String parameter, BridgeCallback callback) throws Exception {
        // Each matched case returns true to mark the call as handled, while unmatched names break
        // out to the superclass.
        switch (api) {
            // Replies "2" only when ddParam exists and its group id, group owner and group owner
            // app are all non-empty. Otherwise it replies "1", including when ddParam is null. For
            // example, a group id with an empty owner yields "1".
            case "getChatType":
                if (ddParam != null) {
                    if (!TextUtils.isEmpty(ddParam.getGroupId()) && !TextUtils.isEmpty(ddParam.getGroupOwner())
                            && !TextUtils.isEmpty(ddParam.getGroupOwnerApp())) {
                        callback.callbackOnSuccess("2");
                    } else {
                        callback.callbackOnSuccess("1");
                    }
                } else {
                    callback.callbackOnSuccess("1");
                }
                return true;
            case "getCurrentPin":
                fetchWaiterPin();
                return true;
            case "getGroupInfo":
                // Builds an object with groupOwner, groupOwnerApp and gid from ddParam, and
                // returns it with a "success" status through callback rather than
                // callbackOnSuccess.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("groupOwner", ddParam.getGroupOwner());
                jsonObject.put("groupOwnerApp", ddParam.getGroupOwnerApp());
                jsonObject.put("gid", ddParam.getGroupId());
                callback.callback("success", jsonObject);
                return true;
            case "getCustomerPin":
                fetchCustomerPin();
                return true;
            case "sendDongdongMsg":
                // The page's parameter is parsed as a JSON object, and waiterPin is added or
                // overwritten before forwarding. The request is subscribed with no observer, so no
                // reply is made here.
                JSONObject jsonObject1 = JSON.parseObject(parameter);
                jsonObject1.put("waiterPin", ddParam.getWaiterPin());
                ProcessLauncher.request(getContext(), "sendDDMsg", jsonObject1.toString(), true).subscribe();
                return true;
            default:
                break;
        }
        return super.onInvoke(api, parameter, callback);
    }

    /**
     * Needs a non-empty pluginCode, a non-empty waiter pin, and a pluginCode that
     * StringUtils2.isInvalid does not reject. Each of these failures replies with an empty failure
     * message. On success, the queried string is passed back unchanged; on error, the throwable's
     * message is passed.
     */
    @SuppressLint("CheckResult")
    private void fetchWaiterPin() {
        if (TextUtils.isEmpty(pluginCode)) {
            callback.callbackOnFail("");
            return;
        }
        final String waiterPin = ddParam.getWaiterPin();
        if (TextUtils.isEmpty(waiterPin)) {
            callback.callbackOnFail("");
            return;
        }
        if (!StringUtils2.isInvalid(pluginCode)) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("waiterPin", waiterPin);
            jsonObject.put("pluginCode", pluginCode);
            ProcessLauncher.queryCurrentPin(jsonObject.toJSONString())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String response) throws Exception {
                            callback.callbackOnSuccess(response);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            callback.callbackOnFail(throwable.getMessage());
                        }
                    });
        } else {
            callback.callbackOnFail("");
        }
    }

    /**
     * Follows the same steps as fetchWaiterPin but for the customer pin. Here the validity check
     * is applied to the pin itself, and query errors reply with an empty message instead of the
     * error text.
     */
    @SuppressLint("CheckResult")
    private void fetchCustomerPin() {
        final String customerPin = ddParam.getCustomerPin();
        if (TextUtils.isEmpty(customerPin)) {
            callback.callbackOnFail("");
            return;
        }

        if (!StringUtils2.isInvalid(customerPin)) {
            ProcessLauncher.queryCustomerPin(customerPin)
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String response) throws Exception {
                            callback.callbackOnSuccess(response);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            callback.callbackOnFail("");
                        }
                    });
        } else {
            callback.callbackOnFail("");
        }
    }
}
