/*
 * Loads brand indicator data from cache or network, switches it to the main thread and fills the
 * view's major and secondary slots by index. Both load paths subscribe the same lazily built
 * observer, whose subscriptions collect in a CompositeDisposable that onDestroy clears.
 * openProtocol wraps a protocol id in JSON and hands it to ProtocolResolver with the view's
 * Activity.
 */
package com.jd.jm.workbench.mvp.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.jd.jm.workbench.data.protocolbuf.WorkstationUserConfigBuf;
import com.jd.jm.workbench.mvp.contract.BrandContract;
import com.jd.push.BrandModelImpl;
import animation.listener.SimpleObserver;
import com.obdanor.redirect.ProtocolResolver;
import com.meltatix.base.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class BrandPresenter extends BasePresenter implements BrandContract.IPresenter {

    /**
     * Holds each subscription the brand observer receives in onSubscribe; clear disposes them but
     * leaves the container usable for later loads.
     */
    CompositeDisposable compositeDisposable =new CompositeDisposable();

    /**
     * Built on first use by getBrandObserver and then shared by both load methods.
     */
    Observer<WorkstationUserConfigBuf.MobileBrandsResp> brandObserver;

    public BrandPresenter(BrandContract.BrandView view) {
        super(view);
    }

    protected BrandContract.BrandModel createModel() {
        return new BrandModelImpl();
    }

    /**
     * Subscriptions are cleared before the base teardown, so responses still in flight stop being
     * delivered to the view.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        compositeDisposable.clear();
        super.onDestroy(owner);
    }

    /**
     * delayError is true, so items already queued on the main thread reach the view before an
     * error is delivered.
     */
    @Override
    public void loadCachedBrands(){
        ((BrandContract.BrandModel)model)
                .loadCachedBrands()
                .observeOn(AndroidSchedulers.mainThread(),true)
                .subscribe(getBrandObserver());
    }

    /**
     * Errors are not delayed here, so a failure can reach onError before a queued response is
     * shown.
     */
    @Override
    public void loadBrands() {
        ((BrandContract.BrandModel)model)
                .loadBrands()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getBrandObserver());
    }

    /**
     * Returns the stored observer if one exists, otherwise builds and stores it, so the cached and
     * the fresh load run the same display and error logic.
     */
    private Observer<WorkstationUserConfigBuf.MobileBrandsResp> getBrandObserver(){
        if(brandObserver != null){
            return brandObserver;
        }
        brandObserver = new SimpleObserver<WorkstationUserConfigBuf.MobileBrandsResp>() {
            @Override
            public void onNext(WorkstationUserConfigBuf.MobileBrandsResp mobileBrandsResp) {
                showBrands(mobileBrandsResp);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Recording each subscription here is what lets onDestroy stop delivery.
                compositeDisposable.add(d);
            }

            public void showBrands(WorkstationUserConfigBuf.MobileBrandsResp resp){
                ((BrandContract.BrandView) view).setModuleShow(resp.getDisplayBrands());
                // When displayBrands is false the module is hidden and no type, help protocol or
                // slot is set.
                if(!resp.getDisplayBrands()){
                    return;
                }
                ((BrandContract.BrandView) view).setViewType(0);
                ((BrandContract.BrandView) view).setHelpProtocol(resp.getProtocolId());
                //主要指标
                for(int i=0;i< resp.getInfosCount() && i<((BrandContract.BrandView) view).getMajorCount();i++){
                    // Major slots take response entries from 0 up to the smaller of the info count
                    // and the major slot count; for example, 5 infos and 3 major slots fill
                    // indexes 0, 1 and 2.
                    WorkstationUserConfigBuf.MobileBrandInfo infos = resp.getInfos(i);
                    ((BrandContract.BrandView) view).setMajorName(i,infos.getName());
                    ((BrandContract.BrandView) view).setMajorValue(i,infos.getValue());
                    ((BrandContract.BrandView) view).setMajorPreRateName(i,infos.getPreRateName());
                    ((BrandContract.BrandView) view).setMajorPrePreRate(i,infos.getPreRate());
                    ((BrandContract.BrandView) view).setMajorStatus(i,infos.getTrendStatus());
                    ((BrandContract.BrandView) view).setMajorProtocolId(i,infos.getProtocolId());
                }
                //次要指标
                for(int i=((BrandContract.BrandView) view).getMajorCount();i< resp.getInfosCount() && i<((BrandContract.BrandView) view).getMajorCount()+((BrandContract.BrandView) view).getSecondaryCount();i++){
                    // Secondary entries continue after the major ones in the response but start
                    // again at slot 0. With 3 major and 2 secondary slots and 6 infos, entries 3
                    // and 4 go to secondary slots 0 and 1 and entry 5 is dropped; with 4 infos
                    // only slot 0 is filled.
                    int secIndex = i-((BrandContract.BrandView) view).getMajorCount();
                    WorkstationUserConfigBuf.MobileBrandInfo infos = resp.getInfos(i);
                    ((BrandContract.BrandView) view).setSecondaryName(secIndex,infos.getName(),infos.getSuffixName());
                    ((BrandContract.BrandView) view).setSecondaryValue(secIndex,infos.getValue());
                    ((BrandContract.BrandView) view).setSecondaryProtocolId(secIndex,infos.getProtocolId());
                }
            }

            @Override
            public void onError(Throwable e) {
                // After the base error handling the view switches to type 3; a successful response
                // sets type 0 instead.
                super.onError(e);
                ((BrandContract.BrandView) view).setViewType(3);
            }
        };
        return brandObserver;
    }

    @Override
    public void openProtocol(String protocolId,String event, ProtocolResolver.OnResolveFinishListener listener){
        // Sends a JSON object with the protocol id and an empty replaceField, resolved against the
        // view's Activity with fixed page and popup tags plus the caller's event, and hands the
        // listener to the resolver. Because resolve sits inside the try, nothing is resolved if
        // building the JSON fails.
        try {
            JSONObject object = new JSONObject();
            object.put("protocolId", protocolId);
            object.put("replaceField", "");
            ProtocolResolver.newInstance().resolve(((BrandContract.BrandView) view).getActivity(), object.toString(), 0, "Workstation_VisualizationPopup", "Workstation_Main", event, "Workstation_VisualizationPopup", listener);
        } catch (JSONException e1) {
            e1.printStackTrace();
            // A JSON failure is only printed; the protocol is not resolved.
        }
    }
}
