package com.meltatix.login.contract;

import com.meltatix.base.IPresenter;
import com.meltatix.login.entity.MenuItemEntity;

import java.util.List;

/**
 * The device list (AccountDeviceActivity): its presenter's requests, the model's answers to the presenter
 * and the presenter's answers to the screen.
 */
public interface JMMDContract {

    interface Presenter extends IPresenter {
        void loadDeviceList();

        void sendDeviceRequest(String pin, String dataFrom, boolean isQrDevice);
    }

    interface DeviceListActions {
        void onGetDeviceInfos(List<MenuItemEntity> groups);

        void onGetDeviceInfoFailure(String errMsg);

        void onDeleteDeviceSuccess(String deviceID);

        void onDeleteDeviceFailure(int status, String errorMessage);
    }

    interface DeviceListView {
        void onGetDeviceInfosS(List<MenuItemEntity> groups);

        void onGetDeviceInfoF(String errMsg);

        void onDeleteDeviceS();

        void onDeleteDeviceF(String errMsg);
    }
}
