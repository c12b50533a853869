/*
 * Reads a boolean "status" from the JSON data, posts it on the RxBus tag "UPDATE_QUICK_ENTRY" and
 * echoes the data back as success. Empty data, a missing key and a parse error all report failure
 * with no payload.
 */
package com.obdanor.process.handler;

import android.os.RemoteException;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obdanor.process.ProcessCallback;
import com.obdanor.process.ProcessHandler;
import com.meltatix.rxbus.RxBus2;

public class QuickEntryHandler implements ProcessHandler {
    @Override
    public void handle(String action, String data, ProcessCallback callback) throws RemoteException {
        if (!TextUtils.isEmpty(data)){
            try {
                JSONObject object = JSON.parseObject(data);
                if (object.containsKey("status")){
                    // getBoolean returns a Boolean, so a present key with a null value unboxes
                    // into a NullPointerException, which the catch turns into failure.
                    boolean status = object.getBoolean("status");
                    RxBus2.getInstance().post(status, "UPDATE_QUICK_ENTRY");
                    callback.onResult(true, data);
                } else {
                    callback.onResult(false, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.onResult(false, null);
            }

        }else{
            callback.onResult(false, null);
        }
    }
}
