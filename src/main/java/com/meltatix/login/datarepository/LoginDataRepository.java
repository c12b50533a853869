package com.meltatix.login.datarepository;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meltatix.login.model.LoginQrDeviceInfoBean;
import com.meltatix.login.repository.DeviceRepository;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.http.ApiRequest;
import com.meltatix.net.dsm.http.ApiResponse;
import com.meltatix.protocol.http.HttpFailException;

import java.lang.reflect.Type;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The account's devices on the gateway: the QR-bound list, removing one (DeviceRepository's deviceUnbindQr) and
 * renaming one. A refused call ends in an HttpFailException with the server's code and message.
 */
public class LoginDataRepository {

    public Observable<ApiResponse<List<LoginQrDeviceInfoBean>>> getLoginQrDevices() {
        return ApiManager.request(new ApiRequest<List<LoginQrDeviceInfoBean>>() {
            @NonNull
            @Override
            public String getApi() {
                return "dsm.pop.jm.user.service.DeviceProvider.qrDeviceBindList";
            }

            @NonNull
            @Override
            public String getBody() {
                return "{}";
            }

            @NonNull
            @Override
            public Type getType() {
                return new TypeToken<ApiResponse<List<LoginQrDeviceInfoBean>>>() {
                }.getType();
            }
        });
    }

    public Observable<Integer> removeDevice(String deviceId, String jimUid, boolean isQrDevice) {
        return DeviceRepository.INSTANCE.deleteScanLoginDevice(deviceId)
                .map(resp -> {
                    int code = resp.getCode() == null ? -1 : resp.getCode();
                    if (code != ApiResponse.CODE_SUCCESS) {
                        throw new HttpFailException(resp.getMsg(), code, 0);
                    }
                    return code;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ApiResponse<String>> modifyDeviceName(String deviceId, String deviceName, String jimUid) {
        return ApiManager.request(new ApiRequest<String>() {
            @NonNull
            @Override
            public String getApi() {
                return "dsm.pop.jm.user.service.DeviceProvider.modifyDeviceName";
            }

            @NonNull
            @Override
            public String getBody() {
                JsonObject param = new JsonObject();
                param.addProperty("deviceId", deviceId);
                param.addProperty("deviceName", deviceName);
                JsonObject body = new JsonObject();
                body.add("param", param);
                return body.toString();
            }

            @NonNull
            @Override
            public Type getType() {
                return new TypeToken<ApiResponse<String>>() {
                }.getType();
            }
        }).map(resp -> {
            if (!resp.success()) {
                throw new HttpFailException(resp.getMsg(), resp.getCode(), 0);
            }
            return resp;
        });
    }
}
