package com.meltatix.login.model;

import com.obdanor.protocol.buf.LoginBuf;
import com.meltatix.base.BaseModel;
import com.meltatix.login.contract.ModifyDeviceContract;
import com.meltatix.login.datarepository.LoginDataRepository;
import com.meltatix.protocol.tcp.TcpFailException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Renames a device and reports the result to the callback.
 */
public class ModifyDeviceModel extends BaseModel<ModifyDeviceContract.ModifyDeviceActions> {
    public ModifyDeviceModel(final ModifyDeviceContract.ModifyDeviceActions m) {
        super(m);
    }

    private void onModifyNameSuccess(final LoginBuf.LoginModifyDevicesNameResp resp) throws Exception {
        if (mCallBack != null) {
            mCallBack.onModifyDeviceNameS();
        }
    }

    /**
     * TcpFailException carries the server's message; other errors fall back to getMessage, which
     * may be null.
     */
    private void onModifyNameError(final Throwable err)throws Exception{
        if(mCallBack != null){
            if(err instanceof TcpFailException){
                mCallBack.onModifyDeviceNameF(((TcpFailException) err).getFailMessage());
            }else{
                mCallBack.onModifyDeviceNameF(err.getMessage());
            }
        }
    }


    public void modifyDeviceName(final String deviceId, final String deviceName,final String jimUid) {
        // The request runs on a worker scheduler and the result is handed back on the Android main
        // thread for the UI.
        new LoginDataRepository().modifyDeviceName(deviceId, deviceName,jimUid)
                .Z3(Schedulers.d())
                .H5(AndroidSchedulers.c())
                .D5(resp -> onModifyNameSuccess(resp),
                        err -> onModifyNameError(err));
    }

}
