/*
 * Presenter that passes a device rename request to its model and relays the model's success or
 * error message back to the view. It does nothing at all once the view is gone.
 */
package com.meltatix.login.presenter;

import com.meltatix.base.BasePresenter;
import com.meltatix.login.contract.ModifyDeviceContract;
import com.meltatix.login.model.ModifyDeviceModel;

/**
 * 设备模块
 */

public class ModifyDeviceNamePresenter extends BasePresenter<ModifyDeviceModel, ModifyDeviceContract.ModifyDeviceView>
implements ModifyDeviceContract.Presenter, ModifyDeviceContract.ModifyDeviceActions{

    public ModifyDeviceNamePresenter(ModifyDeviceContract.ModifyDeviceView view) {
        super(view);
    }

    @Override
    protected ModifyDeviceModel createModel() {
        return new ModifyDeviceModel(this);
    }

    @Override
    public void modifyDeviceName(String pin, String dataFrom, String deviceName) {
        // The rename is sent only while a view is attached, so a request made after the view is
        // detached is never sent.
        if(view!=null)
            model.modifyDeviceName(pin, dataFrom, deviceName);
    }

    @Override
    public void onModifyDeviceNameS() {
        if(view!=null)
            ((ModifyDeviceContract.ModifyDeviceView)view).onModifyDeviceNameS();
    }

    @Override
    public void onModifyDeviceNameF(String errMsg) {
        if(view!=null)
            ((ModifyDeviceContract.ModifyDeviceView)view).onModifyDeviceNameF(errMsg);
    }
}
