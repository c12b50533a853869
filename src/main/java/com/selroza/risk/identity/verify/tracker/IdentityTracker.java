/*
 * Adds a timestamp, business id, verify token and session id to an event's JSON payload, then
 * uploads it under the given event name; a null payload starts as an empty object.
 */
package com.selroza.risk.identity.verify.tracker;

import android.content.Context;

import com.selroza.risk.identity.verify.IdentityVerityEngine;
import com.selroza.risk.tracker.TrackManger;

import org.json.JSONObject;

public class IdentityTracker implements TrackerConstantsImpl{

    public static void tracker(Context context,String swanEvent,JSONObject jsonObj){
        try {
            if (jsonObj == null){
                jsonObj = new JSONObject();
            }
            jsonObj.put("timestamp",System.currentTimeMillis());
            // The values come from the engine singleton at call time; if its params are not set
            // yet, the resulting exception is caught and printed, and the event is not uploaded.
            jsonObj.put("businessId", IdentityVerityEngine.getInstance().getPolicyConfigReqParams().getBusinessId());
            jsonObj.put("verifyToken",IdentityVerityEngine.getInstance().getPolicyConfigReqParams().getVerifyToken());
            jsonObj.put("sdkVerifyid", IdentityVerityEngine.getInstance().getIdentitySdkParams().getSessionId());
            TrackManger.uploadTrack(context, "verification_sdk", "1.1.92", swanEvent, jsonObj.toString());

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
