/*
 * Drives the brand floor. Both load hooks subscribe BrandFloorModel streams, observed on the main
 * thread and bound to the view's destroy, to one cached observer that lays the response onto
 * BrandFloorView. When the response says brands are displayed, the leading infos up to the view's
 * selected index fill the brand tags, and the next brand-count infos fill the selectable items.
 * Otherwise the empty UI is shown. refreshPage reads fetchPageData and getData reads
 * fetchPageConfig.
 */
package com.jd.jm.workbench.floor.presenter;

import com.jd.jm.workbench.data.protocolbuf.WorkstationUserConfigBuf;
import com.jd.jm.workbench.floor.contract.BrandFloorContract;
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract;
import com.jd.jm.workbench.floor.model.BrandFloorModel;
import com.jm.performance.PerformanceManager;
import com.obdanor.app.JmAppProxy;

import animation.listener.SimpleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;

public class BrandFloorPresenter extends PageFloorBasePresenter<PageFloorBaseContract.PageFloorModel, BrandFloorContract.BrandFloorView> implements BrandFloorContract.IPresenter {
    /**
     * Created lazily by createObserver and then reused by both refreshPage and getData.
     */
    Observer<WorkstationUserConfigBuf.MobileBrandsResp> observer;

    public BrandFloorPresenter(BrandFloorContract.BrandFloorView view) {
        super(view);
    }

    private Observer<? super WorkstationUserConfigBuf.MobileBrandsResp> createObserver() {
        if (observer == null) {
            observer = new SimpleObserver<WorkstationUserConfigBuf.MobileBrandsResp>() {
                @Override
                public void onNext(WorkstationUserConfigBuf.MobileBrandsResp mobileBrandsResp) {
                    if (mobileBrandsResp.getDisplayBrands()) {
                        view.onNormalUI();
                        view.showBrandLink(mobileBrandsResp.getApi(), mobileBrandsResp.getParam());
                        //前 getSelectedIndex() 项
                        for (int i = 0; i < mobileBrandsResp.getInfosCount() && i < view.getSelectedIndex(); i++) {
                            WorkstationUserConfigBuf.MobileBrandInfo mbi = mobileBrandsResp.getInfos(i);

                            view.updateBrandTitle(i, mbi.getName());

                            view.onBrandTagClick(i, mbi.getValue());
                            view.showBrandTitle(i, mbi.getPreRateName());
                            view.updateBrandItem(i, mbi.getPreRate());
                            view.setBrandPosition(i, mbi.getTrendStatus());

                            view.onBrandChanged(i, mbi.getApi(), mbi.getParam());
                        }
                        //接下来的 getBrandCount() 项
                        for (int i = view.getSelectedIndex(); i < mobileBrandsResp.getInfosCount() && i < view.getSelectedIndex() + view.getBrandCount(); i++) {
                            int index = i - view.getSelectedIndex();
                            WorkstationUserConfigBuf.MobileBrandInfo mbi = mobileBrandsResp.getInfos(i);

                            view.onBrandItemSaved(index, mbi.getName(), mbi.getSuffixName());
                            view.showBrandDialog(index, mbi.getValue());

                            view.onBrandSelected(index, mbi.getApi(), mbi.getParam());
                        }
                    } else {
                        view.onEmptyUI();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Errors show the error UI and are reported both to PerformanceManager and to
                    // the app-wide error handler.
                    super.onError(e);
                    view.onErrorUI();
                    PerformanceManager.reportException(e);
                    JmAppProxy.mInstance.globalHandleError(e);
                }
            };
        }
        return observer;
    }

    @Override
    protected BrandFloorModel createModel() {
        return new BrandFloorModel();
    }

    @Override
    public void refreshPage() {
        model.fetchPageData()
                .observeOn(AndroidSchedulers.mainThread(), true)
                .compose(view.bindDestroy())
                .subscribe(createObserver());
    }

    @Override
    public void getData() {
        model.fetchPageConfig()
                .observeOn(AndroidSchedulers.mainThread(), true)
                .compose(view.bindDestroy())
                .subscribe(createObserver());
    }
}
