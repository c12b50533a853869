/*
 * Sorts the home page's common data. Each of its three calls goes straight to the view's
 * WorkDataSortViewModel, which loads the data, saves a sorted module list or submits a sorted API
 * list. The model type is WorkDataSortModel itself, not a contract interface.
 */
package com.jd.jm.workbench.mvp.presenter;

import com.jd.jm.workbench.data.bean.ShopDataCacheInfo;
import com.jd.jm.workbench.mvp.contract.WorkDataSortContract;
import com.jd.jm.workbench.mvp.model.WorkDataSortModel;
import com.meltatix.base.BasePresenter;

import java.util.List;

/**
 * 首页常用数据排序Presenter类
 */
public class WorkDataSortPresenter extends BasePresenter<WorkDataSortModel, WorkDataSortContract.View2> implements WorkDataSortContract.Presenter {

    public WorkDataSortPresenter(WorkDataSortContract.View2 v) {
        super(v);
    }
    @Override
    protected WorkDataSortModel createModel() {
        return new WorkDataSortModel();
    }
    /**
     * 获取首页常用数据
     */
    @Override
    public void getWorkDataCache() {
        view.getWorkDataSortViewModel().loadShopData();
    }
    /**
     * 保存排序后的首页常用数据
     * @param moduleBeans
     */
    @Override
    public void saveSort(List<ShopDataCacheInfo.ModulesBean.InfosBean> moduleBeans) {
        // saveSort passes the full bean objects, while sortWorkData passes only their API strings;
        // the view model is fetched from the view on each call.
        view.getWorkDataSortViewModel().saveSortOrder(moduleBeans);
    }

    /**
     * 保存当前排序
     * @param apiList
     */
    @Override
    public void sortWorkData(List<String> apiList) {
        view.getWorkDataSortViewModel().submitSort(apiList);
    }
}
