/*
 * Gathers upload settings and produces BuryRequest objects from them. build creates either a
 * DeviceBuryRequest, which adds device and app details itself, or a bare BuryRequest. It then
 * appends the static common parameters, followed by the dynamic ones. The config URL is only
 * stored and returned here.
 */
package ellaria;

import com.branorio.bury.DynamicValue;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BuryRequestBuilder {

    private static final String defaultConfigUrl = "https://collector.example/event/config";

    private String url = "https://collector.example/event/newWrite";

    private String configUrl = "https://collector.example/event/config";

    // When set, build() also adds device and app details to the request.
    private boolean newWriteEnabled = true;

    /**
     * Both maps are keyed by parameter name, so adding the same key again replaces the earlier
     * value before build is called.
     */
    private Map<String, String> commonParams = new HashMap();

    private Map<String, Class<DynamicValue>> dynamicParams = new HashMap();

    public BuryRequest build() {
        Object result;
        if (this.newWriteEnabled) {
            // DeviceBuryRequest adds its device parameters in its constructor, so they come before
            // the common ones in the list. A common parameter with the same key, such as "os",
            // therefore wins when CommonParamsSerializer folds the list into a map.
            result = new DeviceBuryRequest(this.url);
        } else {
            result = new BuryRequest(this.url);
        }

        ((BuryRequest) result).addParams(this.commonParams);
        // Dynamic parameters are appended last, so they override static or device parameters with
        // the same key in the serialized map.
        Iterator iterator = this.dynamicParams.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            ((BuryRequest) result).addDynamicParam((String) entry.getKey(), (Class) entry.getValue());
        }

        return (BuryRequest) result;
    }

    public void setConfigUrl(String configUrl) {
        this.configUrl = configUrl;
    }

    public void addDynamicParam(String key, Class<DynamicValue> valueClass) {
        this.dynamicParams.put(key, valueClass);
    }


    public void addParam(String key, String value) {
        this.commonParams.put(key, value);
    }

    public void addParams(Map<String, String> params) {
        this.commonParams.putAll(params);
    }


    /**
     * Only disables the device and app details in build. The upload URL is left unchanged.
     */
    public void useLegacyEndpoint() {
        this.newWriteEnabled = false;
    }

    /**
     * The SDK version is stored as an ordinary common parameter under "sdkVersion".
     */
    public void setSdkVersion(String sdkVersion) {
        this.addParam("sdkVersion", sdkVersion);
    }

    public String getConfigUrl() {
        return this.configUrl;
    }

    public void setUploadUrl(String url) {
        this.url = url;
    }
}
