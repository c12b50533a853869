/*
 * Loads and edits the list of logged-in devices for a device-list screen and reports results to a
 * callback that may be null. loadDeviceList asks a fresh repository for scanned-login devices and
 * records their count. sendDeviceRequest removes one device and reports either the id or, for HTTP
 * failures, the parsed code and message. qrDeviceCount is -1 while a load is pending and the size
 * of the last list afterwards. fillDeviceInfo and getDeviceIconRes turn a device record into a
 * menu row and an icon.
 */
package com.meltatix.login.model;

import androidx.annotation.NonNull;

import com.obdanor.app.JmAppProxy;
import com.meltatix.base.BaseModel;
import com.meltatix.login.R;
import com.meltatix.login.contract.JMMDContract;
import com.meltatix.login.datarepository.LoginDataRepository;
import com.meltatix.login.entity.MenuItemEntity;
import com.meltatix.login.repository.DeviceListRepository;
import com.meltatix.net.dsm.http.ApiResponse;
import com.meltatix.protocol.http.HttpFailException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

public class DeviceModel implements BaseModel {
    private static final String TAG = "JMMeModel";
    private LoginDataRepository loginRepository;
    private DeviceListRepository deviceListRepository;
    private final JMMDContract.DeviceListActions mCallBack;

    private boolean finished;
    private int deviceCount;
    private int qrDeviceCount;

    public DeviceModel(JMMDContract.DeviceListActions m) {
        mCallBack = m;
        loginRepository = new LoginDataRepository();
        deviceListRepository = new DeviceListRepository();
    }

    /**
     * Resets the count to -1 until mapDevices sets it from the response, then turns each device
     * into a row cloned from one shared template.
     */
    private Observable<MenuItemEntity> loadQrDevices() {
        qrDeviceCount = -1;
        final MenuItemEntity template = new MenuItemEntity();
        return new LoginDataRepository().getLoginQrDevices().flatMap(this::mapDevices).map(device -> fillDeviceInfo(template, device));
    }

    private void notifySuccess(final String deviceId) throws Exception {
        if (mCallBack != null) {
            mCallBack.onDeleteDeviceSuccess(deviceId);
        }
    }

    private void handleError(final Throwable throwable) throws Exception {
        if (throwable instanceof HttpFailException) {
            if (mCallBack != null) {
                // The failure code is parsed as an int; a code that is not a number makes parseInt
                // throw. Errors of other types are dropped silently.
                mCallBack.onDeleteDeviceFailure(Integer.parseInt(((HttpFailException) throwable).getCode()), ((HttpFailException) throwable).getFailMessage());
            }
        }
    }

    private ObservableSource<LoginQrDeviceInfoBean> mapDevices(final ApiResponse<List<LoginQrDeviceInfoBean>> devicesResp) throws Exception {
        List<LoginQrDeviceInfoBean> lqDevices = devicesResp.getData();
        // Null data counts as 0 and emits nothing; e.g. a list of 3 sets the count to 3 and emits
        // three devices.
        qrDeviceCount = lqDevices == null ? 0 : lqDevices.size();
        return lqDevices == null ? Observable.empty() : Observable.fromIterable(lqDevices);
    }

    /**
     * Each row is built from t.clone(), marked selected with item type 1. Its tag holds the device
     * id, its action a localized text formatted with the platform, and its route the raw platform.
     * The icon is web on or off by the online flag, and a null flag counts as offline.
     */
    public static MenuItemEntity fillDeviceInfo(final MenuItemEntity t, final LoginQrDeviceInfoBean device) {
        final MenuItemEntity copy = t.clone();
        copy.selected = true;
        copy.itemType = 1;
        copy.tag = device.getDeviceId();
        final String title = JmAppProxy.mInstance.getApplication().getString(R.string.ppdm_list_osweb_desc_pattern, device.getPlatform());
        copy.action = title;
        copy.extra = device.getTime();
        copy.iconRes = Boolean.TRUE.equals(device.getOnline()) ? R.drawable.ppdm_device_icon_web_on : R.drawable.ppdm_device_icon_web_off;
        copy.route = device.getPlatform();
        return copy;
    }

    /**
     * 发送设备移除请求
     */
    public void sendDeviceRequest(final String value,String jimUid, final boolean isQrDevice) {
        // No schedulers are set here; the returned code is ignored, and success reports the id
        // that was passed in.
        loginRepository.removeDevice(value,jimUid, isQrDevice)
                .subscribe(code -> notifySuccess(value),
                        this::handleError);
    }

    public boolean isFinished() {
        return finished;
    }

    //加载设备列表
    public void loadDeviceList() {
        // -1 marks the count as unknown while this load is pending.
        qrDeviceCount = -1;
        // Each load has a repository of its own: an answered load cancels its repository's scope.
        final DeviceListRepository repository = new DeviceListRepository();
        deviceListRepository = repository;
        repository.getScanLoginDeviceWithCallback(new DeviceListRepository.ListCallback() {
            @Override
            public void onFailure(@NonNull String msg) {
                if (mCallBack != null) {
                    mCallBack.onGetDeviceInfoFailure(msg);
                    repository.cancelScope();
                }
            }

            @Override
            public void onSuccess(@NonNull List<MenuItemEntity> deviceList) {

                // The count is recorded even when no callback exists to receive the list.
                DeviceModel.this.qrDeviceCount = deviceList.size();
                if (mCallBack != null) {
                    mCallBack.onGetDeviceInfos(deviceList);
                    repository.cancelScope();
                }
            }
        });
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public int getQrDeviceCount() {
        return qrDeviceCount;
    }

    public int getDeviceIconRes(LoginQrDeviceInfoBean deviceInfo) {
        // Platforms containing "ios" or "android" (case-sensitive) get the mobile icons, online or
        // pad; e.g. an online "android-phone" gives the online icon, and any other platform gets
        // the web on or off icon.
        if (deviceInfo.getPlatform().contains("ios") || deviceInfo.getPlatform().contains("android")) {
            return Boolean.TRUE.equals(deviceInfo.getOnline()) ? R.drawable.ppdm_device_icon_online : R.drawable.ppdm_device_icon_pad;
        }
        return Boolean.TRUE.equals(deviceInfo.getOnline()) ? R.drawable.ppdm_device_icon_web_on : R.drawable.ppdm_device_icon_web_off;
    }

}
