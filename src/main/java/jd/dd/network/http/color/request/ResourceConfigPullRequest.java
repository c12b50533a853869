/*
 * Fetches resource configuration entries for the waiter's shop with the function id
 * getResourcesConfigData, signing the form itself on top of HttpTaskRunner instead of going
 * through ColorGatewayPost. The constructor fixes POST and may add encrypted headers, and buildUrl
 * appends the function id. putBodys builds and signs the form, and parse keeps the reply body for
 * getChatLeaveMsgNotice to search.
 */
package jd.dd.network.http.color.request;

import com.jd.sdk.imlogic.utils.GatewaySignatureHelper;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import jd.dd.config.ConfigCenter;
import jd.dd.encrypt.color.EncryptTool;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.entities.ResourceConfigData;
import jd.dd.utils.BaseGson;
import jd.dd.utils.ManifestUtils;
import jd.dd.waiter.account.WaiterManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ResourceConfigPullRequest extends HttpTaskRunner {

    private String myPin;

    private Context context;

    /**
     * The resourcesCode of the entry that getChatLeaveMsgNotice looks for.
     */
    private static final String CHAT_LEAVE_MSG_NOTICE_CODE = "700001";

    public ResourceConfigPullRequest(Context context, String myPin) {
        this.myPin = myPin;
        this.context = context;
        mMethod = "POST";
        EncryptTool.encryptColorHeaderJECIfNeed(myPin,this);
    }

    @Override
    protected void buildUrl() {
        mUrl = ConfigCenter.ColorGateway.HOST_COLOR() + "?functionId=" + getFunctionId();
    }

    public Data mResult;

    /**
     * Returns the first entry whose resourcesCode equals CHAT_LEAVE_MSG_NOTICE_CODE, or null when
     * nothing was parsed, the list is empty or no entry matches; TextUtils.equals also tolerates a
     * null code.
     */
    public ResourceConfigData getChatLeaveMsgNotice(){
        if( mResult == null || mResult.data == null){
            return null;
        }
        if(mResult.data.size() <= 0){
            return null;
        }
        for(ResourceConfigData data : mResult.data){
            if(TextUtils.equals(data.resourcesCode,CHAT_LEAVE_MSG_NOTICE_CODE)){
                return data;
            }
        }
        return null;
    }

    @Override
    public void parse(String jsonData) throws JSONException {
        ResponsePojo pojo = BaseGson.instance().gson().fromJson(jsonData, ResponsePojo.class);
        // A null decode leaves mResult and errMsg as they were.
        if (pojo != null) {
            mResult = pojo.body;
            errMsg = pojo.msg;
        }
    }

    public String errMsg;

    @Override
    public void putBodys() {
        JSONObject object = new JSONObject();
        try {
            // If the waiter lookup throws, the error is dropped and the body goes out without
            // venderId, and without platform and version as well, since they are put later.
            object.put("venderId", WaiterManager.getInstance().getWaiter(myPin).getMallId());
            object.put("platform", "2");
            object.put("version", "1");
        } catch (Exception e) {
        }
        String body = object.toString();
        // The body and timestamp are computed once so that the signed values and the posted values
        // are the same strings.
        String timestamp = System.currentTimeMillis() + "";
        HashMap<String, String> map = new HashMap<>();
        map.put("appid", ConfigCenter.ColorGateway.APP_ID());
        map.put("loginType", "4");
        map.put("client", "jm_android");
        map.put("functionId", getFunctionId());
        map.put("body", body);
        map.put("clientVersion", ManifestUtils.getVersionName(context));
        map.put("t", timestamp);
        // The signature covers every posted field except sign itself; changing a posted value
        // without updating this map would break the match.
        String sign = GatewaySignatureHelper.signature(map, ConfigCenter.ColorGateway.SECRET_KEY());
        putPostBody("appid", ConfigCenter.ColorGateway.APP_ID());
        putPostBody("loginType", "4");
        putPostBody("client", "jm_android");
        putPostBody("functionId", getFunctionId());
        putPostBody("body", body);
        putPostBody("clientVersion", ManifestUtils.getVersionName(context));
        putPostBody("sign", sign);
        putPostBody("t", timestamp);
    }

    private String getFunctionId(){
        return "getResourcesConfigData";
    }

    private class Data implements Serializable {
        @Expose
        @SerializedName("data")
        private ArrayList<ResourceConfigData> data;
    }

    private class ResponsePojo implements Serializable {

        @Expose
        @SerializedName("code")
        private String code;

        @Expose
        @SerializedName("msg")
        private String msg;

        @Expose
        @SerializedName("body")
        private Data body;

        @Expose
        @SerializedName("subCode")
        private String subCode;
    }

}
