package com.talrinor.payment.quanotor.counter.ui.areapick;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.AllAddressData;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.AddressQueryParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.AddressQueryResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;

import java.util.List;

/**
 * The area picker page's presenter: it opens the picker on the lists it was given (with the flow's
 * address chosen), asks the server for the next level's list after each choice, and hands the
 * finished address to its callback, or else keeps it as the flow's address.
 */
public class AreaPickPresenter implements BasePresenter {

    /**
     * Hears the address chosen on the picker.
     */
    public interface AreaCallBack {
        void onSelect(@NonNull PayBizData.AddressInfo addressInfo);
    }

    private final int recordKey;
    @NonNull
    private final AreaPickFragment mView;
    @Nullable
    private final PayData mPayData;
    @NonNull
    private final AddressQueryResultData mData;
    @Nullable
    private final AreaCallBack mCallBack;

    public AreaPickPresenter(int recordKey, @NonNull AreaPickFragment view, @Nullable PayData payData,
                             @NonNull AddressQueryResultData data) {
        this(recordKey, view, payData, data, null);
    }

    public AreaPickPresenter(int recordKey, @NonNull AreaPickFragment view, @Nullable PayData payData,
                             @NonNull AddressQueryResultData data, @Nullable AreaCallBack callBack) {
        this.recordKey = recordKey;
        this.mView = view;
        this.mPayData = payData;
        this.mData = data;
        this.mCallBack = callBack;
        view.setPresenter(this);
    }

    /**
     * Shows the lists it was given; the flow's address marks the chosen entries when the choice is
     * kept in the flow. With no province list the picker asks for the provinces itself.
     */
    @Override
    public void start() {
        mView.initTitleBar();
        PayBizData.AddressInfo selected = mCallBack == null && mPayData != null ? mPayData.getAddressInfo() : null;
        mView.showAddress(new AllAddressData(mData, selected));
    }

    /**
     * Asks for the list of the given level (0 provinces, 1 cities, 2 areas, 3 towns) under the
     * address chosen so far.
     */
    public void queryArea(@NonNull PayBizData.AddressInfo address, final int index) {
        AddressQueryParam param = new AddressQueryParam(recordKey);
        if (index > 0) {
            param.setProvinceId(address.getProvinceId());
        }
        if (index > 1) {
            param.setCityId(address.getCityId());
        }
        if (index > 2) {
            param.setAreaId(address.getAreaId());
        }
        NetHelper.getAddressQueryList(recordKey, param, new BusinessCallback<AddressQueryResultData, ControlInfo>() {
            @MainThread
            @Override
            public void showLoading() {
                mView.showProgress();
            }

            @MainThread
            @Override
            public void dismissLoading() {
                mView.dismissProgress();
            }

            @MainThread
            @Override
            public void onSuccess(@Nullable AddressQueryResultData data, @Nullable String msg, @Nullable ControlInfo ctrl) {
                if (data == null) {
                    BuryManager.getEllaRia().e("AREA_PICK_PRESENTER_ERROR", "AreaPickPresenter queryArea onSuccess data == null");
                    return;
                }
                mView.setAreaList(levelOf(data, index), index);
            }

            @MainThread
            @Override
            public void onFailure(int code, @Nullable String errorCode, @Nullable String msg, @Nullable ControlInfo ctrl) {
                ToastUtil.showText(msg);
                BuryManager.getEllaRia().e("AREA_PICK_PRESENTER_ERROR",
                        "AreaPickPresenter queryArea onFailure code=" + code + " errorCode=" + errorCode + " msg=" + msg);
            }

            @MainThread
            @Override
            public void onException(@NonNull String msg, @NonNull Throwable e) {
                ToastUtil.showText(msg);
                BuryManager.getEllaRia().e("AREA_PICK_PRESENTER_ERROR", "AreaPickPresenter queryArea onException msg=" + msg);
            }
        });
    }

    @Nullable
    private static List<AddressQueryResultData.AreaVo> levelOf(@NonNull AddressQueryResultData data, int index) {
        switch (index) {
            case 0:
                return data.getProvinces();
            case 1:
                return data.getCities();
            case 2:
                return data.getAreas();
            default:
                return data.getTowns();
        }
    }

    /**
     * The last level is chosen (or the next has no entries): the address goes to the callback, or
     * becomes the flow's address, and the page closes.
     */
    public void onSelected(@NonNull PayBizData.AddressInfo address) {
        BuryManager.getEllaRia().i("AREA_PICK_PRESENTER_INFO", "AreaPickPresenter onSelected " + address.getAddrDetail());
        if (mCallBack != null) {
            mCallBack.onSelect(address);
        } else if (mPayData != null) {
            mPayData.setAddressInfo(address);
        }
        mView.back();
    }
}
