package com.selroza.risk.identity.verify.api;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.selroza.risk.identity.face.bean.PolicyConfigForServer;
import com.selroza.risk.identity.verify.IdentityVerifyConfig;
import com.selroza.risk.identity.verify.IdentityVerifySession;
import com.selroza.risk.identity.verify.model.IdentityVerifyConfigData;
import com.selroza.risk.identity.verify.protocol.ReqPolicyConfigLoader;

/**
 * Fetches the verification policy for a session on a thread of its own (the config service, as
 * ReqPolicyConfigLoader asks it) and hands the answer to the callback on that thread.
 */
public class IdentityVerifyApi {

    public interface ConfigCallback {
        void onResult(IdentityVerifyConfigData data);
    }

    public static void requestConfig(Context context, IdentityVerifySession session, ConfigCallback callback) {
        final Context appContext = context.getApplicationContext();
        final Bundle request = new Bundle();
        request.putSerializable("GetPolicyConfigReqParams", session.verifyParams.reqParams);
        new Thread(() -> {
            Bundle answer = ReqPolicyConfigLoader.requestPolicyConfig(appContext, request);
            IdentityVerifyConfig config = null;
            String data = answer.getString("policy_data");
            try {
                config = new Gson().fromJson(data, IdentityVerifyConfig.class);
                if (config != null) {
                    config.policy = (PolicyConfigForServer) answer.getSerializable("policy_config");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            callback.onResult(new IdentityVerifyConfigData(answer.getInt("code", -1), answer.getString("msg"), config, data));
        }, "identity-config").start();
    }
}
