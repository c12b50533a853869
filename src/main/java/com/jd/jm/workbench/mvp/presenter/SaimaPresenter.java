/*
 * Shows the horse-race figures on the view's units. The model supplies a cached or a fresh
 * response, and one shared observer applies it to the view on the main thread. Every
 * subscription's Disposable is collected in one CompositeDisposable, which onDestroy disposes, so
 * later responses stop reaching the view. openProtocol is called separately with a unit's protocol
 * and its position.
 */
package com.jd.jm.workbench.mvp.presenter;

import androidx.lifecycle.LifecycleOwner;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf;
import com.jd.jm.workbench.mvp.contract.SaimaContract;
import com.jd.push.SaimaRepository;
import animation.listener.SimpleObserver;
import com.obdanor.redirect.ProtocolResolver;
import com.meltatix.base.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 赛马presenter
 */

public class SaimaPresenter extends BasePresenter implements SaimaContract.IPresenter {

    /**
     * Holds the Disposable of each horse-race subscription. Once it is disposed in onDestroy, any
     * Disposable added later is disposed at once.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    public SaimaPresenter(SaimaContract.SaimaView view) {
        super(view);
    }


    @Override
    protected Object createModel() {
        return createRepository();
    }

    /**
     * Model factory that createModel calls. A subclass can override it to supply a different
     * SaimaModel.
     */
    protected SaimaContract.SaimaModel createRepository(){
        return new SaimaRepository();
    }



    /**
     * With delayError set to true on observeOn, items already queued for the main thread reach the
     * view before an error does, instead of the error cutting them off.
     */
    @Override
    public void loadCachedHorseRace(){
        ((SaimaContract.SaimaModel) model).loadCachedHorseRace()
                .observeOn(AndroidSchedulers.mainThread(),true)//回调主线程
                .subscribe(getHorseraceObserver());
    }

    @Override
    public void loadHorseRace(){
        ((SaimaContract.SaimaModel) model).loadHorseRace()
                .observeOn(AndroidSchedulers.mainThread())//回调主线程
                .subscribe(getHorseraceObserver());
    }

    /**
     * Built on first use and shared by both load methods, so the cached response and the fresh one
     * get the same handling.
     */
    Observer<MobileWorkbenchBuf.MobileHorseraceResp> horseraceObserver;

    Observer<MobileWorkbenchBuf.MobileHorseraceResp> getHorseraceObserver(){
        if(horseraceObserver==null){
            horseraceObserver = new SimpleObserver<MobileWorkbenchBuf.MobileHorseraceResp>(){
                @Override
                public void onNext(MobileWorkbenchBuf.MobileHorseraceResp resp) {
                    handleResponse(resp);
                }

                public void handleResponse(MobileWorkbenchBuf.MobileHorseraceResp resp){
                    try {
                        ((SaimaContract.SaimaView) view).setShow(resp.getDisplay());
                        // setShow runs before this check, so the view learns about the hidden
                        // state as well as the shown one. When the response is hidden, no units
                        // are filled.
                        if (!resp.getDisplay()) {
                            return;
                        }

                        ((SaimaContract.SaimaView) view).showDataView();
                        // Fills only as many units as both sides have. With 5 data items and 3
                        // units, indices 0 to 2 are set and the other items are ignored.
                        for (int i = 0; i < Math.min(resp.getDataCount(), ((SaimaContract.SaimaView) view).getUnitCount()); i++) {
                            MobileWorkbenchBuf.MobileHorseraceData data = resp.getData(i);
                            ((SaimaContract.SaimaView) view).setUnitName(i, data.getName());
                            ((SaimaContract.SaimaView) view).setUnitValue(i, data.getIndicatorValue());
                            ((SaimaContract.SaimaView) view).setUnitProtocol(i, data.getProtocol());
                        }
                    }catch (Exception e){
                        // An exception while filling the view is only printed, so it never
                        // triggers onError or showFailView.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ((SaimaContract.SaimaView) view).showFailView();
                }

                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }
            };
        }
        return horseraceObserver;
    }

    @Override
    public void openProtocol(String protocol,final int index, ProtocolResolver.OnResolveFinishListener listener){
        // TextUtils.isEmpty covers both null and an empty string, so a unit without a protocol
        // resolves nothing.
        if(TextUtils.isEmpty(protocol)){
            return;
        }

        // index is zero-based here and is passed on as a one-based string, so 0 becomes "1".
        ProtocolResolver.newInstance().resolve(((SaimaContract.SaimaView) view).getActivity(),protocol.toString(),0,"Workstation_ShopData_Open","Workstation_Main",String.valueOf(index+1),"Workstation_VisualizationPopup",listener);

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Disposing here cuts off pending callbacks from both load methods before the base
        // presenter's own onDestroy runs.
        disposables.dispose();
        super.onDestroy(owner);
    }
}
