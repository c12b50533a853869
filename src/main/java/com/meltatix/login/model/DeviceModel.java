package com.meltatix.login.model;

import androidx.annotation.NonNull;

import com.obdanor.app.JmAppProxy;
import com.obdanor.protocol.buf.LoginBuf;
import com.obdanor.protocol.buf.ScanLoginBuf;
import com.meltatix.base.BaseModel;
import com.meltatix.login.R;
import com.meltatix.login.contract.JMMDContract;
import com.meltatix.login.datarepository.LoginDataRepository;
import com.meltatix.login.entity.MenuItemEntity;
import com.meltatix.login.repository.DeviceListRepository;
import com.meltatix.protocol.tcp.TcpFailException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

public class DeviceModel extends BaseModel<JMMDContract.DeviceListActions> {
    private static final String TAG = "JMMeModel";
    private LoginDataRepository loginRepository;
    private DeviceListRepository deviceListRepository;

    /**
     * Never set in the code shown here, so isFinished stays false.
     */
    private boolean finished;
    /**
     * Never set in the code shown here, so getDeviceCount returns 0.
     */
    private int deviceCount;
    /**
     * -1 means a load is running or has failed; after a success it holds the list size.
     */
    private int qrDeviceCount;

    public DeviceModel(JMMDContract.DeviceListActions m) {
        super(m);
        loginRepository = new LoginDataRepository();
        deviceListRepository = new DeviceListRepository();
    }

    /**
     * Each device is filled from a clone of one blank template, so no two items share state.
     */
    private Observable<MenuItemEntity> loadQrDevices() {
        qrDeviceCount = -1;
        final MenuItemEntity template = new MenuItemEntity();
        return new LoginDataRepository().getLoginQrDevices().j2(this::mapDevices).y3(device -> fillDeviceInfo(template, device));
    }

    private void notifySuccess(final String deviceId) throws Exception {
        if (mCallBack != null) {
            mCallBack.onDeviceRemoved(deviceId);
        }
    }

    private void handleError(final Throwable throwable) throws Exception {
        if (throwable instanceof TcpFailException) {
            if (mCallBack != null) {
                // The TCP code is parsed as an int; a code that is not a number makes parseInt
                // throw. Errors of other types are dropped silently.
                mCallBack.onDeviceRemoveFailed(Integer.parseInt(((TcpFailException) throwable).getCode()), ((TcpFailException) throwable).getFailMessage());
            }
        }
    }

    private ObservableSource<ScanLoginBuf.LoginQrDevicesResp.LoginQrDevice> mapDevices(final ScanLoginBuf.LoginQrDevicesResp devicesResp) throws Exception {
        List<ScanLoginBuf.LoginQrDevicesResp.LoginQrDevice> lqDevices = devicesResp.getDevicesList();
        // A null list counts as 0.
        qrDeviceCount = lqDevices == null ? 0 : lqDevices.size();
        return Observable.N2(devicesResp.getDevicesList());
    }

    /**
     * itemType 1 and selected=true mark the item as a QR (web) device; tag holds the id needed to
     * remove it later.
     */
    private static MenuItemEntity fillDeviceInfo(final MenuItemEntity t, final ScanLoginBuf.LoginQrDevicesResp.LoginQrDevice device) throws Exception {
        final MenuItemEntity copy = t.clone();
        copy.selected = true;
        copy.itemType = 1;
        copy.tag = device.getDeviceId();
        final String title = JmAppProxy.mInstance.getApplication().getString(R.string.ppdm_list_osweb_desc_pattern, device.getPlatform());
        copy.action = title;
        copy.extra = device.getTime();
        copy.iconRes = device.getOnline() ? R.drawable.ppdm_device_icon_web_on : R.drawable.ppdm_device_icon_web_off;
        copy.route = device.getPlatform();
        return copy;
    }

    /**
     * 发送设备移除请求
     */
    public void sendDeviceRequest(final String value,String jimUid, final boolean isQrDevice) {
        loginRepository.removeDevice(value,jimUid, isQrDevice)
                .p0()
                .H0(() -> notifySuccess(value),
                        this::handleError);
    }

    public boolean isFinished() {
        return finished;
    }

    //加载设备列表
    public void loadDeviceList() {
        // Reset first so callers can tell a fresh load from the old count.
        qrDeviceCount = -1;
        deviceListRepository.getScanLoginDeviceWithCallback(new DeviceListRepository.ListCallback() {
            @Override
            public void onFailure(@NonNull String msg) {
                if (mCallBack != null) {
                    mCallBack.onDeviceListLoadFailed(msg);
                    // The scope is only cancelled while a callback is attached; with none, it is
                    // left open.
                    deviceListRepository.cancelScope();
                }
            }

            @Override
            public void onSuccess(@NonNull List<MenuItemEntity> deviceList) {

                // Set even with no callback, so the count stays right for later reads.
                DeviceModel.this.qrDeviceCount = deviceList.size();
                if (mCallBack != null) {
                    mCallBack.onDeviceListLoaded(deviceList);
                    deviceListRepository.cancelScope();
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

    public int getDeviceIconRes(LoginBuf.LoginDevicesResp.LoginDeviceInfo deviceInfo) {
        // Platform names containing "ios" or "android" are mobile; all other names get the web
        // icons.
        if (deviceInfo.getPlatform().contains("ios") || deviceInfo.getPlatform().contains("android")) {
            return deviceInfo.getOnline() ? R.drawable.ppdm_device_icon_online : R.drawable.ppdm_device_icon_pad;
        }
        return deviceInfo.getOnline() ? R.drawable.ppdm_device_icon_web_on : R.drawable.ppdm_device_icon_web_off;
    }

}
