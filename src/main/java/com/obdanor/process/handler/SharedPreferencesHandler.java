/*
 * Reads and writes single SharedPreferences entries for callers that send a JSON request naming
 * the file, key, value type and value. handle routes "putSpValue" and "getSpValue" to the two
 * helpers and ignores other actions. Each helper parses the data into SpRequestBean and opens the
 * named preferences file of the application in private mode. Values travel as strings in both
 * directions and are converted according to the declared type.
 */
package com.obdanor.process.handler;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;

import com.alibaba.fastjson.JSON;
import com.obdanor.ObdaNorModule;
import com.obdanor.process.bean.SpRequestBean;
import com.obdanor.process.ProcessCallback;
import com.obdanor.process.ProcessHandler;

public class SharedPreferencesHandler implements ProcessHandler {

    @Override
    public void handle(String action, String data, ProcessCallback callback) throws RemoteException {
        switch (action) {
            case "putSpValue":
                putSpValue(data, callback);
                break;
            case "getSpValue":
                getSpValue(data, callback);
                break;
        }
    }

    private void getSpValue(String data, ProcessCallback callback) throws RemoteException {
        SpRequestBean spRequestBean = JSON.parseObject(data, SpRequestBean.class);
        SharedPreferences sharedPreferences = ObdaNorModule.getApplication().getSharedPreferences(spRequestBean.getName(), Context.MODE_PRIVATE);
        String result = null;
        // The type is matched case-insensitively. Any type other than string, boolean, int, long
        // or float leaves result null, which is reported as failure. The request value serves as
        // the default, so reading an absent int key with value "5" returns "5".
        switch (spRequestBean.getType().toLowerCase()) {
            case "string":
                result = sharedPreferences.getString(spRequestBean.getKey(), spRequestBean.getValue());
                break;
            case "boolean":
                // Boolean.valueOf turns any default other than "true", including null, into false.
                // The numeric types instead throw when the value is null or not a number.
                result = String.valueOf(sharedPreferences.getBoolean(spRequestBean.getKey(), Boolean.valueOf(spRequestBean.getValue())));
                break;
            case "int":
                result = String.valueOf(sharedPreferences.getInt(spRequestBean.getKey(), Integer.valueOf(spRequestBean.getValue())));
                break;
            case "long":
                result = String.valueOf(sharedPreferences.getLong(spRequestBean.getKey(), Long.valueOf(spRequestBean.getValue())));
                break;
            case "float":
                result = String.valueOf(sharedPreferences.getFloat(spRequestBean.getKey(), Float.valueOf(spRequestBean.getValue())));
                break;
        }
        if (result == null) {
            callback.onResult(false, result);
        }else {
            callback.onResult(true, result);
        }
    }

    private void putSpValue(String data, ProcessCallback callback) throws RemoteException {
        SpRequestBean spRequestBean = JSON.parseObject(data, SpRequestBean.class);
        SharedPreferences sharedPreferences = ObdaNorModule.getApplication().getSharedPreferences(spRequestBean.getName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        switch (spRequestBean.getType().toLowerCase()) {
            case "string":
                // Each put is saved with apply, which writes to disk asynchronously, so success is
                // reported before the value is persisted.
                edit.putString(spRequestBean.getKey(), spRequestBean.getValue()).apply();
                break;
            case "boolean":
                edit.putBoolean(spRequestBean.getKey(), Boolean.valueOf(spRequestBean.getValue())).apply();
                break;
            case "int":
                edit.putInt(spRequestBean.getKey(), Integer.valueOf(spRequestBean.getValue())).apply();
                break;
            case "long":
                edit.putLong(spRequestBean.getKey(), Long.valueOf(spRequestBean.getValue())).apply();
                break;
            case "float":
                edit.putFloat(spRequestBean.getKey(), Float.valueOf(spRequestBean.getValue())).apply();
                break;
            // An unknown type writes nothing and reports failure.
            default:
                callback.onResult(false, null);
                return;
        }
        callback.onResult(true, null);
    }
}
