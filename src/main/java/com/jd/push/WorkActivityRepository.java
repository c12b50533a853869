package com.jd.push;

import com.jd.jm.workbench.floor.model.FloatingWindowViewBean;
import com.jd.jm.workbench.floor.repository.FloatingWindowRepository;
import com.jd.jm.workbench.mvp.contract.WorkActivityContract;
import com.meltatix.protocol.tcp.RxTcpRequest;
import com.obdanor.protocol.buf.Advertising;

import io.reactivex.Observable;

/**
 * The adverts of the old workbench page (WorkActivityPresenter): the floating window advert (the
 * workbench's floating-window API, as the newer page asks it) and the home popup advert, its
 * image (cmd 18001) and whether it shows now (cmd 18004). An answer with code other than 1 gives
 * nothing.
 */
public class WorkActivityRepository implements WorkActivityContract.WorkActivityModel {

    public Observable<FloatingWindowViewBean> loadFloatingAd() {
        return Observable.create(emitter -> new FloatingWindowRepository().getFloatAdWithCallback(
                new FloatingWindowRepository.FloatingWindowCallback() {
                    @Override
                    public void onSuccess(FloatingWindowViewBean data) {
                        if (data != null) {
                            emitter.onNext(data);
                        }
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(String error) {
                        emitter.onComplete();
                    }
                }));
    }

    public Observable<Advertising.AdvertisingPopupResp> loadPopupAd() {
        return new RxTcpRequest<Advertising.AdvertisingPopupResp>() {
        }.name("AdvertisingPopupResp")
                .cmd(18001)
                .request()
                .filter(resp -> resp.getCode() == 1);
    }

    public Observable<Advertising.AdvertisingIsShowPopupResp> loadPopupShowState() {
        return new RxTcpRequest<Advertising.AdvertisingIsShowPopupResp>() {
        }.name("AdvertisingIsShowPopupResp")
                .cmd(18004)
                .request()
                .filter(resp -> resp.getCode() == 1);
    }
}
