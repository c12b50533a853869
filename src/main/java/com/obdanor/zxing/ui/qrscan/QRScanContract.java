/*
 * Declares the three roles of the QR scan screen. The model issues two requests, one resolving a
 * scanned code and one fetching banners for a region id. The presenter turns these responses into
 * calls on the view: an error, a jump to an API with parameters, or a banner bar that is shown or
 * hidden.
 */
package com.obdanor.zxing.ui.qrscan;

import com.google.protobuf.ByteString;
import com.obdanor.protocol.buf.Advertising;
import com.obdanor.protocol.buf.MutualLink;
import com.meltatix.base.IContract;
import com.meltatix.base.IModel;
import com.meltatix.base.IPresenter;
import com.meltatix.base.IView;

import io.reactivex.z_2;

import java.util.List;

public interface QRScanContract extends IContract {
    interface ScanModel extends IModel {
        z_2<MutualLink.JMScanResp> requestScanResult(String code);
        /**
         * busId is a protobuf ByteString, passed through unchanged to the request.
         */
        z_2<Advertising.JmBannerResp> requestBanner(String regionId, ByteString busId);
    }

    interface NewScannerPresenter extends IPresenter {
        void handleScanResult(String result);
        void loadBanner();
    }

    interface ScanView extends IView {
        void showScanError();
        void jumpToApi(String api, String param);
        void hideScannerBar();
        void showScannerBarResourceSuc(List<Advertising.BannerType> banners);
    }
}
