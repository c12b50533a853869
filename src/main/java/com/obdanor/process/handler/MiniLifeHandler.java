/*
 * On the action "syncMiniLife", posts the boolean parsed from the data on the RxBus tag
 * "RXBUS_TAG_MINI_APPLIFE" and then always answers success with a fixed message.
 */
package com.obdanor.process.handler;

import android.os.RemoteException;
import android.text.TextUtils;

import com.obdanor.process.ProcessCallback;
import com.obdanor.process.ProcessHandler;
import com.meltatix.rxbus.RxBus2;

public class MiniLifeHandler implements ProcessHandler {

    @Override
    public void handle(String action, String data, ProcessCallback callback) throws RemoteException {
        if ("syncMiniLife".equals(action)) {
            boolean result = false;
            // Empty data skips the post. Boolean.parseBoolean is true only for "true" in any case,
            // so data such as "yes" posts false.
            if (!TextUtils.isEmpty(data)){
                try {
                    result = Boolean.parseBoolean(data);
                    RxBus2.getInstance().post(result,"RXBUS_TAG_MINI_APPLIFE");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            callback.onResult(true, "callback ---- ok!!!");
        }
    }
}
