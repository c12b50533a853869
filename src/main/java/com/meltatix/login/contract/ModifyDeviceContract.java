package com.meltatix.login.contract;

import com.meltatix.base.IPresenter;

/**
 * Renaming a device of the device list: the presenter's request, the model's and the presenter's answers.
 */
public interface ModifyDeviceContract {

    interface Presenter extends IPresenter {
        void modifyDeviceName(String pin, String dataFrom, String deviceName);
    }

    interface ModifyDeviceActions {
        void onModifyDeviceNameS();

        void onModifyDeviceNameF(String errMsg);
    }

    interface ModifyDeviceView extends ModifyDeviceActions {
    }
}
