/*
 * Answers "getFavoriteStatus" with the favorite flag of the runtime's package detail, sent as
 * {"status": boolean} together with "ok". When there is no runtime or no package detail, it
 * replies "fail" with no data.
 */
package com.weltetia.manto.pageactions;

import com.weltetia.manto.JsApiContext;
import com.weltetia.manto.jsapi.JsApiHandler;
import com.weltetia.manto.pkg.db.entity.PkgDetailEntity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetFavoriteStatusApi extends JsApiHandler {

    @Override
    public final void exec(JsApiContext context, JSONObject data, int callbackId, String callbackName) {
        boolean status = false;
        String res = "fail";
        String result = null;
        if (context.getRuntime() != null) {
            PkgDetailEntity detailEntity = context.getRuntime().pkgDetail;
            if (detailEntity != null) {
                status = detailEntity.favorite;

                Map<String, Object> resData = new HashMap<>();
                resData.put("status", status);
                result = putErrMsg("ok", resData, callbackName);
                // Returning right after this callback stops the fallback "fail" callback below
                // from also firing, so each call gets one reply.
                context.callback(callbackId, result);
                return;
            }
        }
        context.callback(callbackId, putErrMsg(res, null, callbackName));
    }

    @Override
    public String getJsApiName() {
        return "getFavoriteStatus";
    }

}
