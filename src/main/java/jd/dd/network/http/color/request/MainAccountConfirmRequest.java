/*
 * Asks the "isMasterPin" gateway function whether the given account pin is a main account, and
 * exposes the answer as the boolean mResult. postParams sends the pin, parseData reads the
 * isMasterPin flag from the returned data, and onFinished reports an account monitoring event. The
 * class is marked deprecated.
 */
package jd.dd.network.http.color.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParams;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.waiter.util.LogUtils;

/**
 * 判断是否是主账号
 */
@Deprecated
public class MainAccountConfirmRequest extends ColorGatewayPost {
    private final String mAccount;
    /**
     * Stays false unless parseData reads a true flag. A failed request or an empty reply therefore
     * reads as "not a main account".
     */
    public boolean mResult;

    public MainAccountConfirmRequest(String account) {
        super(account);
        mAccount = account;
    }

    @Override
    protected void onFinished(@NonNull ColorGatewayPost colorGatewayPost) {
        super.onFinished(colorGatewayPost);

        try {
            KfBizMonitorParams params = KfBizMonitorParamsFactory.createAccount(baseMonitor())
                    .eventName("isMasterPin")
                    .build();
            KfBizMonitor.bizEvent(params);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseData(int code, String msg, @Nullable String data) throws Exception {
        // Gson returns null for a null or empty data string, which the check below turns into a
        // silent return that leaves mResult false.
        RequestBody body = getGson().fromJson(data, RequestBody.class);

        if (body == null) {
            return;
        }

        mResult = body.getIsMasterPin();
    }

    @Nullable
    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> postData = new HashMap<>();

        // An empty or null account sends an empty body, with no pin key at all.
        if (!TextUtils.isEmpty(mAccount)) {
            postData.put("pin", mAccount);
        }

        return postData;
    }

    @NonNull
    @Override
    protected String getFunctionId() {
        return "isMasterPin";
    }

    /**
     *
     * 请求的部分数据
     *
     */
    public static class RequestBody implements Serializable {
        @Expose
        @SerializedName("isMasterPin")
        private boolean isMasterPin;

        public boolean getIsMasterPin(){
            return  this.isMasterPin;
        }

        public void setMasterPin(boolean value){
            this.isMasterPin = value;
        }

    }
}
