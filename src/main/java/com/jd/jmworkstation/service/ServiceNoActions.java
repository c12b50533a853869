package com.jd.jmworkstation.service;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.App;
import com.jd.jmworkstation.constants.BundleKeys;
import com.jd.jmworkstation.core.IntentActions;
import com.meltatix.protocol.http.HttpRequests;

import java.util.Collections;
import java.util.List;

/**
 * A service number's follow and unfollow as JMService runs them (absent from the tree, written from
 * the detail screen's request): the number's id and the follow type (ServiceNO.FOLLOW_CHECK 1,
 * FOLLOW_UNCHECK 0) go to the gateway (jingdong.jm.serviceno.follow.update); the answer is app
 * message 5 with BundleKeys.RESULT, true when the gateway took it (code 1).
 */
public class ServiceNoActions implements JMService.ActionListener {
    public static final int MSG_FOLLOW = 5;

    public static final List<String> ACTIONS = Collections.singletonList(IntentActions.FOLLOW_SERVICE_NO);

    @Override
    public void onAction(Intent intent) {
        JSONObject params = new JSONObject();
        params.put("serviceNoId", intent.getIntExtra(IntentActions.SERVICE_NO_ID, 0));
        params.put("followType", intent.getIntExtra(IntentActions.FOLLOW_TYPE, 0));
        final ActionRequest request = new ActionRequest(null, null, null, "jingdong.jm.serviceno.follow.update", params);
        HttpRequests.requestObservable(request).subscribe(resp -> answered(request), error -> answered(request));
    }

    private static void answered(ActionRequest request) {
        Bundle data = new Bundle();
        data.putBoolean(BundleKeys.RESULT, request.result != null && request.result.getIntValue("code") == 1);
        App.getInstance().postEvent(MSG_FOLLOW, data);
    }
}
