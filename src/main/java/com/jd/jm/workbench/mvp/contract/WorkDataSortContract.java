/*
 * Declares the roles for sorting the work data tiles. The presenter reads the cached work data,
 * sends the new id order and saves the reordered InfosBean list. The model mirrors those three
 * steps and returns Observables for the sort request and the cache read. The view shows the list,
 * hears whether sorting worked, and exposes its WorkDataSortViewModel.
 */
package com.jd.jm.workbench.mvp.contract;

import com.jd.jm.workbench.data.bean.ShopDataCacheInfo;
import com.jd.jm.workbench.floor.viewmodel.WorkDataSortViewModel;
import com.obdanor.protocol.buf.MobileServiceInfoBuf;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;
import com.meltatix.base.IPresenter;

import io.reactivex.Observable;

import java.util.List;

/**
 * <b>@description:</b><br/>
 * 排序工作台数据板块接口
 */
public interface WorkDataSortContract {

    interface View2 extends BaseView2 {

        void displayData(List<ShopDataCacheInfo.ModulesBean.InfosBean> list);

        void sortSuccess();

        void sortFail(String msg);

        WorkDataSortViewModel getWorkDataSortViewModel();
    }

    interface Presenter extends IPresenter {

        void sortWorkData(List<String> sortIds);

        void getWorkDataCache();

        void saveSort(List<ShopDataCacheInfo.ModulesBean.InfosBean> list);
    }

    interface Model extends BaseModel {

        Observable<MobileServiceInfoBuf.ServiceSortResp> sortWorkData(List<String> sortIds);

        Observable<ShopDataCacheInfo> getWorkDataCache();

        void saveSort(List<ShopDataCacheInfo.ModulesBean.InfosBean> list);
    }
}
