/*
 * Presenter for the device list. It forwards load, device-request and delete calls to its model.
 * When a loaded list arrives, it inserts header items into the list before passing it to the view.
 * For a non-empty list it may add a current-device header with the matching device moved next to
 * it, a header for other devices, and a QR-login header after the device entries, all placed using
 * the model's device and QR counts. Results and failures reach the view only while one is
 * attached.
 */
package com.meltatix.login.presenter;

import com.obdanor.app.JmAppProxy;
import com.meltatix.base.BasePresenter;
import com.meltatix.login.R;
import com.meltatix.login.contract.JMMDContract;
import com.meltatix.login.entity.MenuItemEntity;
import com.meltatix.login.model.DeviceModel;
import com.meltatix.utils.CommonUtils;
import com.meltatix.utils.ResourceUtils;

import java.util.Collections;
import java.util.List;

public class JMDeviceListPresenter extends BasePresenter<DeviceModel, JMMDContract.DeviceListView> implements JMMDContract.Presenter, JMMDContract.DeviceListActions {
    public JMDeviceListPresenter(JMMDContract.DeviceListView view) {
        super(view);
    }

    @Override
    protected DeviceModel createModel() {
        return new DeviceModel(this);
    }

    @Override
    public void onGetDeviceInfos(List<MenuItemEntity> groups) {
        // A null or empty list skips all header building and reaches the view unchanged.
        if (view != null) {
            if (groups != null && groups.size() > 0) {
                // The headers (itemType 0) are inserted into groups in place, so the list passed
                // in must be modifiable.
                int deviceCount = model.getDeviceCount();
                int offset = 0;
                if (deviceCount > 0) {
                    // The current-device header is added only when the model reports it is
                    // finished. offset counts the headers inserted ahead of the device entries.
                    if (model.isFinished()) {
                        for (int i = 0; i < groups.size(); i++) {
                            MenuItemEntity it = groups.get(i);
                            if (it.tag.equals(CommonUtils.getOrCreateDeviceId())) {
                                offset++;
                                // The list is swapped first, then the header is inserted. The
                                // matching device moves to index 0 and the header goes in front of
                                // it; for example, a match at index 2 in [a,b,c] gives
                                // [header,c,b,a].
                                Collections.swap(groups, 0, i);
                                MenuItemEntity menu = new MenuItemEntity();
                                menu.itemType = 0;
                                menu.title = JmAppProxy.mInstance.getApplication().getString(R.string.jm_currdevice);
                                menu.subtitle = ResourceUtils.getString(R.string.jm_currdevice_info);
                                menu.content = ResourceUtils.getString(R.string.jm_currdevice_hint);
                                menu.hint = ResourceUtils.getString(R.string.jm_activeed);
                                groups.add(0, menu);
                                break;
                            }
                        }
                    }
                    if (deviceCount > 1) {
                        MenuItemEntity menu = new MenuItemEntity();
                        menu.itemType = 0;
                        menu.title = JmAppProxy.mInstance.getApplication().getString(R.string.jm_unknowdeviceinfo);
                        menu.subtitle = ResourceUtils.getString(R.string.jm_unknowdeviceinfo_tip);
                        menu.content = ResourceUtils.getString(R.string.jm_unknowdeviceinfo_hint);
                        menu.hint = ResourceUtils.getString(R.string.jm_activeed);
                        // The other-devices header goes at index 2, after the current-device
                        // header and its device, when those were added; otherwise it goes at the
                        // top.
                        groups.add(offset > 0 ? 2 : 0, menu);
                        offset++;
                    }
                }


                if (model.getQrDeviceCount() > 0) { //二维码登录设备列表
                    MenuItemEntity qrMenu = new MenuItemEntity();
                    qrMenu.itemType = 0;
                    qrMenu.title = JmAppProxy.mInstance.getApplication().getString(R.string.jm_qrdevice_unfreeze);
                    qrMenu.subtitle = ResourceUtils.getString(R.string.jm_qrdevice_unfreeze_info);
                    qrMenu.content = ResourceUtils.getString(R.string.jm_qrdevice_unfreeze_diff);
                    qrMenu.hint = ResourceUtils.getString(R.string.jm_qrdevice_unfreeze_btn);
                    // Worked example: deviceCount 3 with the current device found gives offset 2
                    // and [curHeader, current, otherHeader, d2, d3]. The QR header therefore lands
                    // at index 5, right after the last device entry.
                    groups.add(deviceCount + offset > 0 ? deviceCount + offset : 0, qrMenu);
                }
            }
            ((JMMDContract.DeviceListView) view).onGetDeviceInfosS(groups);
        }
    }

    @Override
    public void onDeleteDeviceSuccess(String deviceID) {
        // The deleted id is not passed on; the view only learns that the delete succeeded.
        if (view != null)
            ((JMMDContract.DeviceListView) view).onDeleteDeviceS();
    }

    @Override
    public void onDeleteDeviceFailure(int status, String errorMessage) {
        // Only the message reaches the view; status is dropped.
        if (view != null)
            ((JMMDContract.DeviceListView) view).onDeleteDeviceF(errorMessage);
    }

    @Override
    public void sendDeviceRequest(String pin, String dataFrom, boolean isQrDevice) {
        model.sendDeviceRequest(pin, dataFrom, isQrDevice);
    }

    @Override
    public void loadDeviceList() {
        model.loadDeviceList();
    }

    @Override
    public void onGetDeviceInfoFailure(String errMsg) {
        if (view != null)
            ((JMMDContract.DeviceListView) view).onGetDeviceInfoF(errMsg);
    }
}
