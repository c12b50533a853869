/*
 * Drives the QR scan screen from model responses. handleScanResult sends a non-empty code to the
 * model; a response with code 1 leads to jumpToApi with its api and params, and any other code, a
 * null response or a failure leads to showScanError. loadBanner requests the "scanBanner" banners
 * and shows them only when the response code is 1, the count is positive, the business type
 * matches and the list is non-empty. A failure, a non-1 code or a zero count hides the bar.
 */
package com.obdanor.zxing.ui.qrscan;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.obdanor.protocol.buf.Advertising;
import com.obdanor.protocol.buf.MutualLink;
import com.obdanor.protocol.model.ScanModelImpl;
import com.meltatix.base.BasePresenter;
import com.meltatix.utils.CollectionUtils2;

import callback.ValueConsumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class QRScanPresenter extends BasePresenter<QRScanContract.ScanModel, QRScanContract.ScanView> implements QRScanContract.NewScannerPresenter {
    public QRScanPresenter(QRScanContract.ScanView view) {
        super(view);
    }

    @Override
    @SuppressLint("CheckResult")
    public void handleScanResult(String code) {
        // TextUtils.isEmpty is true for both null and "", so neither reaches the model and the
        // view gets no callback.
        if(TextUtils.isEmpty(code)){
            return;
        }
        // The two lambdas at the end split the outcome: a response goes to handleScanResp, and a
        // thrown error goes to handleScanError.
        mModel.requestScanResult(code).H5(Schedulers.d())
                .Z3(AndroidSchedulers.mainThread())
                .q0(mView.bindDestroy())
                .D5(jmScanResp -> handleScanResp(jmScanResp), throwable -> handleScanError(throwable));
    }

    private void handleScanResp(MutualLink.JMScanResp resp) throws Exception{
        // Only code 1 counts as success. A response with code 0 or 2 shows the error just as a
        // missing response does.
        if(resp == null || resp.getCode() != 1) {
            mView.showScanError();
            return;
        }
        mView.jumpToApi(resp.getApi(), resp.getParams());
    }

    private void handleScanError(Throwable e) throws Exception{
        mView.showScanError();
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadBanner() {
        // "scanBanner" is sent as the region id here and checked again against the response's
        // business type below; busId is passed as null.
        mModel.requestBanner("scanBanner", null).H5(Schedulers.d()).Z3(AndroidSchedulers.mainThread())
                .q0(mView.bindDestroy())
                .D5(new ValueConsumer<Advertising.JmBannerResp>() {
                    @Override
                    public void accept(Advertising.JmBannerResp jmBannerResp) throws Exception {
                        if (jmBannerResp.getCode() != 1) {
                            mView.hideScannerBar();
                            return;
                        }
                        int bannerCount = jmBannerResp.getBannerCount();
                        String regionId = jmBannerResp.getBusinessType();
                        // A zero or negative count hides the bar even though the response code was
                        // 1.
                        if (bannerCount <= 0) {
                            mView.hideScannerBar();
                            return;
                        }
                        // When the business type is anything other than "scanBanner", or the list
                        // is empty, neither hideScannerBar nor showScannerBarResourceSuc is
                        // called, so the bar stays in whatever state it already had.
                        if (regionId.equals("scanBanner")) {
                            List<Advertising.BannerType> bannerList = jmBannerResp.getBannerList();
                            if (CollectionUtils2.isNotEmpty(bannerList)) {
                                mView.showScannerBarResourceSuc(bannerList);
                            }
                        }

                    }
                }, new ValueConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error on the banner request hides the bar instead of reporting it.
                        mView.hideScannerBar();
                    }
                });
    }

    @Override
    protected QRScanContract.ScanModel createModel() {
        return new ScanModelImpl();
    }

}
