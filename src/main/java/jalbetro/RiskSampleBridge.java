/*
 * WebView bridge for a risk-sampling page. When the page's script calls nativeSampleFinish with a
 * JSON result, its token and source fields are sent to RiskNetManager.checkSample with the first
 * argument "1". The raw JSON is then forwarded to the CloseCallback, if one was given.
 */
package jalbetro;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.weltetia.app.mall.bundle.jdrhsdk.dialog.CloseCallback;
import com.weltetia.app.mall.bundle.jdrhsdk.net.RiskNetManager;
import com.weltetia.app.mall.bundle.jdrhsdk.util.JdrhLog;

import org.json.JSONObject;

public class RiskSampleBridge {
    private Context context;
    private CloseCallback callback;
    private static final String TAG = "RiskHandle.JDRHSampleBridge";

    public RiskSampleBridge(Context context, CloseCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public static final String PLATFORM = "Android";

    /**
     * JS 端采样完成后回调
     * @param message 采样结果 json
     */
    @JavascriptInterface
    public void nativeSampleFinish(String message) {
        try {
            JdrhLog.log(TAG, "nativeSampleFinish json=" + message);
            JSONObject jsonObject = new JSONObject(message);
            String token = jsonObject.optString("token");
            String bussID = jsonObject.optString("source");
            // optString gives "" for a missing field, so such a result is still sent. Any
            // exception, for example from invalid JSON, is only logged, and the callback is then
            // not called.
            RiskNetManager.getInstance().checkSample(
                    "1", token, bussID);
            if(callback != null){
                callback.onResult(message);
            }
        } catch (Exception e) {
            JdrhLog.log(TAG, "nativeSampleFinish exception=" + e.getMessage());
        }
    }
}
