/*
 * Fetches the verification policy configuration from the server in the background. The constructor
 * forces a load, and loadInBackground delegates to the static requestPolicyConfig, which can also
 * be called directly. That method builds a JSON body from GetPolicyConfigReqParams, a cached
 * biometric token and device details, then posts it. The returned bundle's "code" is -1 for an
 * empty reply or any exception, and otherwise holds the server's code together with "policy_data",
 * "msg" and a parsed "policy_config". A null request bundle yields an empty bundle with no code
 * key.
 */
package com.selroza.risk.identity.verify.protocol;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;

import com.selroza.risk.biometric.core.BiometricManager;
import com.selroza.risk.identity.verify.IdentityVerityEngine;
import com.selroza.risk.identity.verify.bean.GetPolicyConfigReqParams;
import com.selroza.risk.identity.face.bean.PolicyConfigForServer;
import com.selroza.risk.jdcn.common.network.FsHttpManager;
import com.selroza.risk.jdcn.common.utils.FsGsonUtil;
import com.selroza.risk.jdcn.common.utils.PhoneInfoUtil;

import org.json.JSONObject;

public class ReqPolicyConfigLoader extends AsyncTaskLoader {


    private Bundle reqBundle;

    public ReqPolicyConfigLoader(Context context, Bundle bundle) {
        super(context);
        reqBundle = bundle;
        forceLoad();
    }


    @Override
    public Bundle loadInBackground() {
        return requestPolicyConfig(getContext(), reqBundle);
    }


    /**
     * 请求最新的策略配置信息
     *
     * @return
     */
    public static Bundle requestPolicyConfig(Context context, Bundle bundle) {
        Bundle mBundleRES = new Bundle();
        if (bundle == null) {
            return mBundleRES;
        }

        // A missing params entry makes the first put throw inside the try, which ends in code -1.
        GetPolicyConfigReqParams params = (GetPolicyConfigReqParams) bundle.getSerializable("GetPolicyConfigReqParams");
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("appName", params.getAppName());
            postParams.put("appAuthorityKey", params.getAppAuthorityKey());
            postParams.put("businessId", params.getBusinessId());
            postParams.put("configType", "verificationSDK");

            JSONObject jsonObjectDeviceInfo = null;
            // Putting null leaves deviceInfo absent unless the phone info JSON below is available.
            postParams.put("deviceInfo", jsonObjectDeviceInfo);

            String jdbiom = "";
            try {
                jdbiom = BiometricManager.getInstance().getCacheTokenByBizId(context, params.getBusinessId(),
                        IdentityVerityEngine.getInstance().getIdentitySdkParams().getUserId());
                // An empty token becomes "BiometricManagerError" and a thrown exception becomes
                // "BiometricManagerException", so sdkToken is never empty.
                if (TextUtils.isEmpty(jdbiom)) {
                    jdbiom = "BiometricManagerError";
                }
            } catch (Exception e) {
                jdbiom = "BiometricManagerException";
                e.printStackTrace();
            }

            postParams.put("sdkToken", jdbiom);

            JSONObject jsonObjectExtra = new JSONObject();
            jsonObjectExtra.put("verificationSDK", "verification_sdk");
            jsonObjectExtra.put("verificationSDKVersion", "1.1.92");
            jsonObjectExtra.put("token", params.getVerifyToken());

            // The phone info JSON is extended with SDK, build and package fields and only then set
            // as deviceInfo. A null result leaves deviceInfo absent.
            JSONObject jsonObject = PhoneInfoUtil.getPhoneInfo(context).toJson();

            if (jsonObject != null) {
                jsonObject.put("sdkName", "verification_sdk");
                jsonObject.put("sdkVersion", "1.1.92");
                jsonObject.put("phoneModel", Build.MODEL);
                jsonObject.put("platform", "android");
                jsonObject.put("androidSdkVersion", Build.VERSION.SDK_INT);
                jsonObject.put("androidManufacturer", Build.MANUFACTURER);
                jsonObject.put("appPackageName", context.getPackageName());
                postParams.put("deviceInfo", jsonObject);
            }
            postParams.put("extra", jsonObjectExtra);

            String engFlagNetUrl = "https://facegw.service.example/api/v1/config/queryConfig";
            String strPolicyConfig = FsHttpManager.postJsonString(engFlagNetUrl, postParams.toString(), false);
            // An empty reply returns code -1 without policy_data or msg.
            if (TextUtils.isEmpty(strPolicyConfig)) {
                mBundleRES.putInt("code", -1);
                return mBundleRES;
            }

            JSONObject jsonObjectRes = new JSONObject(strPolicyConfig);
            // optInt yields 0 when code is missing or not numeric, so such a reply takes the
            // success branch.
            int code = jsonObjectRes.optInt("code");
            String data = jsonObjectRes.optString("data");
            mBundleRES.putString("policy_data", data);
            mBundleRES.putString("msg", jsonObjectRes.optString("msg"));

            // Both branches store the same keys, so policy_config is parsed from data even when
            // the server reports an error code.
            if (code == 0) {
                PolicyConfigForServer policyConfigForServer = FsGsonUtil.gsonToBean(data, PolicyConfigForServer.class);
                mBundleRES.putSerializable("policy_config", policyConfigForServer);
                mBundleRES.putInt("code", code);
            } else {
                mBundleRES.putInt("code", code);

                PolicyConfigForServer policyConfigForServer = FsGsonUtil.gsonToBean(data, PolicyConfigForServer.class);
                mBundleRES.putSerializable("policy_config", policyConfigForServer);
            }

        } catch (Exception e) {
            // Any exception in the try, such as an unparsable reply in new JSONObject, sets code
            // to -1 and keeps the keys already stored.
            e.printStackTrace();
            mBundleRES.putInt("code", -1);
        }
        return mBundleRES;
    }
}
