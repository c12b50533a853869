/*
 * Renames a device through the login repository and reports the result to a callback that may be
 * null. The request runs on the IO scheduler and both outcomes are delivered on the Android main
 * thread. Success ignores the response body.
 */
package com.meltatix.login.model;

import com.meltatix.base.BaseModel;
import com.meltatix.login.contract.ModifyDeviceContract;
import com.meltatix.login.datarepository.LoginDataRepository;
import com.meltatix.net.dsm.http.ApiResponse;
import com.meltatix.protocol.http.HttpFailException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ModifyDeviceModel implements BaseModel {
    private final ModifyDeviceContract.ModifyDeviceActions mCallBack;

    public ModifyDeviceModel(final ModifyDeviceContract.ModifyDeviceActions m) {
        mCallBack = m;
    }

    private void onModifyNameSuccess(final ApiResponse<String> resp) throws Exception {
        if (mCallBack != null) {
            mCallBack.onModifyDeviceNameS();
        }
    }

    /**
     * HttpFailException carries the server's message; other errors fall back to getMessage, which
     * may be null.
     */
    private void onModifyNameError(final Throwable err)throws Exception{
        if(mCallBack != null){
            if(err instanceof HttpFailException){
                mCallBack.onModifyDeviceNameF(((HttpFailException) err).getFailMessage());
            }else{
                mCallBack.onModifyDeviceNameF(err.getMessage());
            }
        }
    }


    /**
     * Each call builds a new repository and keeps no handle to the subscription.
     */
    public void modifyDeviceName(final String deviceId, final String deviceName,final String jimUid) {
        new LoginDataRepository().modifyDeviceName(deviceId, deviceName,jimUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> onModifyNameSuccess(resp),
                        err -> onModifyNameError(err));
    }

}
