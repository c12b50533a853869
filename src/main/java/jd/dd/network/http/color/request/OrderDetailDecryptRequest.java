/*
 * Asks the "batchDecrypt" gateway function to decrypt a set of order fields and exposes the reply
 * as a loose key-value map. The caller sets the keys to decrypt and the customer through the
 * setters before sending. postParams then builds the body, including the customer and plaintext
 * flag only when the fallback config allows it. parseData reads the returned data into mData, and
 * onFinished reports an order monitoring event for the order-detail page that lists the requested
 * keys.
 */
package jd.dd.network.http.color.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParams;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.monitor.KfBizMonitorUtils;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.utils.CollectionUtils;
import jd.dd.v3.utils.FallbackConfig;
import jd.dd.waiter.util.LogUtils;

public class OrderDetailDecryptRequest extends ColorGatewayPost{
    /**
     * Parsed into a generic map, so Gson's default handling applies. JSON numbers arrive as Double
     * values, and nested objects arrive as maps.
     */
    private Map<String, Object> mData;
    /**
     * Set through setEncryKeys before sending. postParams and onFinished both read it.
     */
    private List<String> encryKeys;
    private String customer;
    private static final String ENCRYPT_NEW_PLAINTEXT = "plaintext";

    public OrderDetailDecryptRequest(@Nullable String user) {
        super(user);
    }

    @Nullable
    public Map<String, Object> getData() {
        return mData;
    }

    @Override
    protected void onFinished(@NonNull ColorGatewayPost colorGatewayPost) {
        super.onFinished(colorGatewayPost);

        try {
            KfBizMonitorParams params = KfBizMonitorParamsFactory
                    .createOrder(baseMonitor())
                    .eventName("batchDecrypt")
                    .pageName("orderDetail")
                    .build();
            // The requested keys are added to the event description, so the monitoring record
            // shows which fields were asked for.
            KfBizMonitorUtils.appendDesc(params, "encryKeys", encryKeys);
            KfBizMonitor.bizEvent(params);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseData(int code, String msg, @Nullable String data) throws Exception {
        // An anonymous TypeToken subclass keeps the Map<String, Object> generic type at runtime,
        // which Gson needs in order to build the map.
        Type type = new TypeToken<Map<String, Object>>() {}.getType();
        mData = getGson().fromJson(data, type);
    }

    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> postData = new HashMap<>();
        // authType is always sent, even when no keys are set.
        postData.put("authType", 4);
        // An empty key list leaves the encryKeys entry out of the body.
        if (!CollectionUtils.isListEmpty(encryKeys)){
            postData.put("encryKeys", encryKeys);
        }

        // plaintext parameters can be switched off by the fallback config
        if (!FallbackConfig.INSTANCE.downgradeOrderDecryptPlaintextParam()){
            // The customer goes into the body unencoded, and is put even when setCustomer was
            // never called and the value is null.
            postData.put("customer", customer);
            postData.put("encryptNew", ENCRYPT_NEW_PLAINTEXT);
        }

        return postData;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public void setEncryKeys(List<String> encryKeys) {
        this.encryKeys = encryKeys;
    }

    @NonNull
    @Override
    protected String getFunctionId() {
        return "batchDecrypt";
    }

}
