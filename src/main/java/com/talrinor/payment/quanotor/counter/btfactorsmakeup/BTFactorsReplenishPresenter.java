/*
 * Drives a form screen that gathers missing details and saves them before payment continues. On
 * start it fills the view from the model's collect-info config and shows or hides each row
 * depending on whether the config supplies its data. Tapping a row opens a vocation pick-list, an
 * area picker, or a web page for ID photo or phone upload. Picks are stored in the shared model,
 * and the save request reads them from there. A successful save clears the channel's collect info,
 * pops the view, and then calls Callback.onNext; a back press calls onCancel instead.
 */
package com.talrinor.payment.quanotor.counter.btfactorsmakeup;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.FragmentCallback;
import com.talrinor.payment.quanotor.counter.ui.areapick.AreaPickFragment;
import com.talrinor.payment.quanotor.counter.ui.areapick.AreaPickPresenter;
import com.talrinor.payment.quanotor.counter.ui.btbrandsplit.BtBrandMakeupListFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.AddressQueryParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.BtNineElementSaveParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.AddressQueryResultData;
import com.talrinor.payment.quanotor.net.bean.response.impl.VoidResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.ListUtil;

public class BTFactorsReplenishPresenter implements BTFactorsReplenishContract.Presenter {

    /**
     * onNext runs only after a save succeeds and the view's back transition commits. onCancel runs
     * after the default back handling.
     */
    public interface Callback {
        public void onNext();

        public void onCancel();
    }

    private final int recordKey;
    private final BTFactorsReplenishContract.View mView;
    private final BTFactorsReplenishModel mModel;
    private final Callback callback;
    private final PayData mPayData;

    public BTFactorsReplenishPresenter(int recordKey, @NonNull BTFactorsReplenishContract.View view, @NonNull BTFactorsReplenishModel model, @NonNull PayData payData, @NonNull Callback callback) {
        this.recordKey = recordKey;
        this.mView = view;
        this.mModel = model;
        this.mPayData = payData;
        this.callback = callback;
        // Registering in the constructor lets the view route taps here. start() must still be
        // called to wire listeners and fill the rows.
        view.setPresenter(this);
    }

    @Override
    public void afterDefaultBackPressed() {
        callback.onCancel();
    }

    @Override
    public void onAreaListener() {
        // If an address was chosen earlier, it first queries the region lists for that address and
        // seeds the picker with the result. Otherwise the picker opens with an empty result
        // object.
        if (mModel.getSelectAddressInfo() != null) {
            getAddressQuery(mModel.getSelectAddressInfo());
        } else {
            final AreaPickFragment areaPickFragment = new AreaPickFragment(recordKey, mView.getBaseActivity(), false);
            new AreaPickPresenter(recordKey, areaPickFragment, mPayData, new AddressQueryResultData(), new AreaPickPresenter.AreaCallBack() {
                @Override
                public void onSelect(@NonNull PayBizData.AddressInfo addressInfo) {
                    // The pick is stored in the model before the label is refreshed, so a later
                    // save sends this address.
                    mModel.setSelectAddressInfo(addressInfo);
                    updateArea(addressInfo);
                }
            });
            areaPickFragment.start();
        }
    }

    /**
     * Sends only the province, city and area ids of the stored address. The callback shows and
     * hides progress around the request. On an exception or failure it shows a toast and logs, and
     * the picker does not open.
     */
    private void getAddressQuery(@NonNull PayBizData.AddressInfo addressInfo) {
        AddressQueryParam param = new AddressQueryParam(recordKey);
        param.setProvinceId(addressInfo.getProvinceId());
        param.setCityId(addressInfo.getCityId());
        param.setAreaId(addressInfo.getAreaId());

        NetHelper.getAddressQueryList(recordKey, param, new BusinessCallback<AddressQueryResultData, ControlInfo>() {

            @Override
            @MainThread
            public void dismissLoading() {
                mView.dismissProgress();
            }

            @Override
            @MainThread
            public void onException(@NonNull String msg, @NonNull Throwable e) {
                ToastUtil.showText(msg);
                BuryManager.getEllaRia().e("BT_FACTORS_REPLENISH_PRESENTER_E", "BTFactorsReplenishPresenter getAddressQuery onFailure msg:" + msg);
            }

            @Override
            @MainThread
            public void showLoading() {
                mView.showProgress();
            }

            @Override
            @MainThread
            public void onFailure(int retCode, @Nullable String errorCode, @Nullable String msg, @Nullable ControlInfo ctrlInfo) {
                ToastUtil.showText(msg);
                BuryManager.getEllaRia().e("BT_FACTORS_REPLENISH_PRESENTER_E", "BTFactorsReplenishPresenter getAddressQuery onFailure errorCode:" + errorCode + " msg:" + msg);
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable AddressQueryResultData response, @Nullable String msg, @Nullable ControlInfo ctrlInfo) {
                // A null response is logged and the picker is not opened, so the tap shows nothing
                // beyond the progress indicator.
                if (response == null) {
                    BuryManager.getEllaRia().e("BT_FACTORS_REPLENISH_PRESENTER_E", "BTFactorsReplenishPresenter getAddressQuery AddressQueryResultData data is null");
                    return;
                }

                final AreaPickFragment areaPickFragment = new AreaPickFragment(recordKey, mView.getBaseActivity(), false);
                new AreaPickPresenter(recordKey, areaPickFragment, mPayData, response, new AreaPickPresenter.AreaCallBack() {
                    @Override
                    public void onSelect(@NonNull PayBizData.AddressInfo addressInfo) {
                        mModel.setSelectAddressInfo(addressInfo);
                        updateArea(addressInfo);
                    }
                });
                areaPickFragment.start();
            }
        });
    }

    @Override
    public void onIDPhotoListener(@NonNull Runnable doWhenResume) {
        // The URL comes out empty when the config is missing, so the single emptiness check below
        // covers both cases.
        final String url = isValidData() ? mModel.getBtCollectInfo().getUploadCompleteUrl() : "";
        // Only a non-empty URL opens a page. The cast expects the host activity to be a
        // CounterActivity, and doWhenResume is passed on to openUrlOnly with the URL.
        if (!TextUtils.isEmpty(url)) {
            ((CounterActivity) mView.getBaseActivity()).openUrlOnly(url, true, doWhenResume);
        } else {
            BuryManager.getEllaRia().e("BT_FACTORS_REPLENISH_PRESENTER_E", "BTFactorsReplenishPresenter onIDPhotoListener uploadCompleteUrl is null");
        }
    }

    @Override
    public void onNextListener() {
        if (mModel == null) {
            BuryManager.getEllaRia().e("BT_COLLECTION_INFO_FAILURE", "BTFactorsReplenishPresenter onNextListener mModel is null");
            return;
        }

        // Stays empty when nothing is selected, for example when the vocation row was hidden at
        // start.
        String vocation = "";
        LocalPayConfig.JDPTypeOptionItem jdpTypeOptionItem = mModel.getSelectVocationItm();
        if (jdpTypeOptionItem != null) {
            vocation = jdpTypeOptionItem.getValue();

            // A disabled option blocks the whole save. Its tip is shown and no request is sent.
            // This includes the default that setVocation preselects.
            if (jdpTypeOptionItem.isDisable()) {
                ToastUtil.showText(jdpTypeOptionItem.getDisableTips());
                return;
            }
        }

        PayBizData.AddressInfo addressInfo = mModel.getSelectAddressInfo();
        if (addressInfo != null) {
            // The detail text is read from the view at submit time and written into the model's
            // stored AddressInfo object itself. addrType is set to "1".
            addressInfo.setAddrDetail(mView.getAddressDetail());
            addressInfo.setAddrType("1");
        }

        // The token falls back to an empty string when there is no pay channel.
        String token = mModel.getPayChannel() != null ? mModel.getPayChannel().getToken() : "";
        BtNineElementSaveParam param = new BtNineElementSaveParam(recordKey, token, vocation, addressInfo);

        BuryManager.getEllaRia().onEvent("BT_COLLECTION_INFO_SAVE_INFO");
        NetHelper.btNineElementSave(recordKey, param, new BusinessCallback<VoidResultData, Void>() {
            @Override
            @MainThread
            public void dismissLoading() {
                mView.dismissProgress();
            }

            @Override
            @MainThread
            public void onException(@NonNull String msg, @NonNull Throwable e) {
                ToastUtil.showText(msg);
                BuryManager.getEllaRia().onException("BT_FACTORS_REPLENISH_PRESENTER_E", "BTFactorsReplenishPresenter onNextListener btNineElementSave onException msg=" + msg, e);
            }

            @Override
            @MainThread
            public void showLoading() {
                mView.showProgress();
            }

            @Override
            @MainThread
            public void onFailure(int retCode, @Nullable String errorCode, @Nullable String msg, @Nullable Void ctrlInfo) {
                ToastUtil.showText(msg);
                BuryManager.getEllaRia().e("BT_COLLECTION_INFO_FAILURE", "BTFactorsReplenishPresenter onNextListener btNineElementSave onFailure code=" + retCode + " errorCode=" + errorCode + " msg=" + msg + " ctrl=" + ctrlInfo + " ");
                // Each of these error codes resets one or both upload rows to false so the user
                // can redo them. Any other code only shows a toast and logs.
                if ("3001".equals(errorCode)) {
                    //身份证照片
                    mView.updateIDPhoto(false);
                } else if ("3002".equals(errorCode)) {
                    // The phone row is reset for this code.
                    mView.updatePhone(false);
                } else if ("3003".equals(errorCode)) {
                    //身份证照片
                    mView.updateIDPhoto(false);
                    mView.updatePhone(false);
                }
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable VoidResultData response, @Nullable String msg, @Nullable Void ctrlInfo) {
                // The channel's collect info is cleared before the view is popped.
                if (mModel != null && mModel.getPayChannel() != null) {
                    mModel.getPayChannel().clearBtCollectInfo();
                }
                // Deferring onNext to afterCommit makes it run only after the view's back
                // transition has committed.
                mView.back(new FragmentCallback() {
                    @Override
                    @MainThread
                    public void afterCommit() {
                        callback.onNext();
                    }
                });
                BuryManager.getEllaRia().onEvent("BT_COLLECTION_INFO_SUCCESS");

            }
        });
    }

    @Override
    public void onPhoneListener(@NonNull Runnable doWhenResume) {
        final String url = isValidData() ? mModel.getBtCollectInfo().getUploadPhoneUrl() : "";
        if (!TextUtils.isEmpty(url)) {
            ((CounterActivity) mView.getBaseActivity()).openUrlOnly(url, true, doWhenResume);
        } else {
            BuryManager.getEllaRia().e("BT_FACTORS_REPLENISH_PRESENTER_E", "BTFactorsReplenishPresenter onPhoneListener uploadPhoneUrl is null");
        }
    }

    @Override
    public void onVocationListener() {
        // An empty option list only logs, and no picker opens.
        if (ListUtil.isEmpty(mModel.getVocations())) {
            BuryManager.getEllaRia().e("BT_FACTORS_REPLENISH_PRESENTER_E", "BTFactorsReplenishPresenter onVocationListener mModel.getVocations() is null");
            return;
        }

        // The picker gets the model's live option list. A pick replaces the stored vocation and
        // its label, and cancelling keeps the previous pick.
        BtBrandMakeupListFragment.startNew(recordKey, mView.getBaseActivity(), "请选择职业类型", mModel.getVocations(), new BtBrandMakeupListFragment.Callback() {
            @Override
            public void onSelect(@NonNull LocalPayConfig.JDPTypeOptionItem jdpTypeOptionItem) {
                mModel.setSelectVocationItm(jdpTypeOptionItem);
                mView.setVocation(jdpTypeOptionItem.getText());
            }

            @Override
            public void onCancel() {

            }
        },false);
    }

    @Override
    public void start() {
        // Listeners are wired first, the rows are filled next, and the next-button state is
        // computed last so it sees the filled fields.
        mView.initListener();
        initViewData();
        mView.updateNextBtnState();
    }

    /**
     * Joins the non-empty region names with no separator. Example: province "P", city "C", an
     * empty area and town "T" give "PCT".
     */
    private void updateArea(@NonNull PayBizData.AddressInfo addressInfo) {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(addressInfo.getProvinceName())) {
            stringBuilder.append(addressInfo.getProvinceName());
        }

        if (!TextUtils.isEmpty(addressInfo.getCityName())) {
            stringBuilder.append(addressInfo.getCityName());
        }

        if (!TextUtils.isEmpty(addressInfo.getAreaName())) {
            stringBuilder.append(addressInfo.getAreaName());
        }

        if (!TextUtils.isEmpty(addressInfo.getTownName())) {
            stringBuilder.append(addressInfo.getTownName());
        }
        mView.updateArea(stringBuilder.toString());
    }

    /**
     * Each setter below runs its own isValidData check, so a missing config logs one error per
     * row.
     */
    private void initViewData() {
        setTitle();
        setRecommend();
        setName();
        setPhone();
        setVocation();
        setIDPhoto();
        setArea();
        setRuleDoc();
        setNextBtn();
    }

    /**
     * Returns false when either the model or its collect-info config is missing, and logs each
     * time it does.
     */
    private boolean isValidData() {
        if (mModel == null || mModel.getBtCollectInfo() == null) {
            BuryManager.getEllaRia().e("BT_FACTORS_REPLENISH_PRESENTER_E", "BTFactorsReplenishPresenter isValidData mModel == null || mModel.getBtCollectInfo() == null");
            return false;
        }

        return true;
    }

    private void setNextBtn() {
        // Uses the string resource when the config gives no button text.
        String title = isValidData() ? mModel.getBtCollectInfo().getButton() : "";
        if (TextUtils.isEmpty(title)) {
            title = mView.getBaseActivity().getResources().getString(R.string.jp_pay_btfactor_next_tips);
        }
        mView.setNextBtn(title);
    }

    private void setRuleDoc() {
        String doc = isValidData() ? mModel.getBtCollectInfo().getRuleDoc() : "";
        // The rule text is passed on even when it is empty.
        mView.setRuleDoc(doc);
    }

    private void setArea() {
        // The address rows appear only when the config asks for them, and both start blank.
        if (isValidData() && mModel.getBtCollectInfo().isReplenishAddress()) {
            mView.showAddressArea("");
            mView.setAddressDetail("");
        } else {
            mView.hideAddressArea();
            mView.hideAddressDetail();
        }
    }

    private void setIDPhoto() {
        // The ID photo row is shown only when an upload URL exists, the same URL that
        // onIDPhotoListener opens.
        if (isValidData() && !TextUtils.isEmpty(mModel.getBtCollectInfo().getUploadCompleteUrl())) {
            mView.showIDPhoto();
        } else {
            mView.hideIDPhoto();
        }
    }


    private void setVocation() {
        if (isValidData() && !ListUtil.isEmpty(mModel.getVocations())) {
            // Preselecting the default lets the user save without ever opening the vocation
            // picker.
            mModel.setSelectVocationItm(mModel.getDefaultSelectVocation());
            mView.setVocation(mModel.getDefaultSelectVocation() != null ? mModel.getDefaultSelectVocation().getText() : "");
        } else {
            mView.hideVocation();
        }
    }

    private void setName() {
        String name = isValidData() ? mModel.getBtCollectInfo().getUserName() : "";
        mView.setName(name);
    }

    private void setPhone() {
        // The phone row follows the same rule, keyed on the phone upload URL that onPhoneListener
        // opens.
        if (isValidData() && !TextUtils.isEmpty(mModel.getBtCollectInfo().getUploadPhoneUrl())) {
            mView.setPhone();
        } else {
            mView.hidePhone();
        }
    }

    private void setRecommend() {
        String recommend = isValidData() ? mModel.getBtCollectInfo().getMarketDoc() : "";
        mView.setRecommend(recommend);
    }

    private void setTitle() {
        // Uses the string resource when the config gives no title or is missing.
        String title = isValidData() ? mModel.getBtCollectInfo().getTitle() : "";
        if (TextUtils.isEmpty(title)) {
            title = mView.getBaseActivity().getResources().getString(R.string.jd_pay_sdk_btfactor_title);
        }

        mView.setTitle(title);
    }
}
