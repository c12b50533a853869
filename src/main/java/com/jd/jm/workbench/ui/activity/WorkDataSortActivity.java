/*
 * Lets the user reorder shop data indicators. initView registers observers on the view model's
 * LiveData and then asks the presenter for the cached data. The list stream drives displayData,
 * which copies the items into originalList and builds the rows, while the success, message and
 * load-failed streams drive sortSuccess and sortFail. Each swap moves one item step by step,
 * trading sort_ values with each neighbour it passes. Confirming shows a progress dialog and asks
 * the presenter to sort.
 */
package com.jd.jm.workbench.ui.activity;

import androidx.lifecycle.ViewModelProvider;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.data.bean.ShopDataCacheInfo;
import com.jd.jm.workbench.data.bean.SortBean;
import com.jd.jm.workbench.floor.viewmodel.WorkDataSortViewModel;
import com.jd.jm.workbench.mvp.contract.WorkDataSortContract;
import com.jd.jm.workbench.mvp.presenter.WorkDataSortPresenter;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.meltatix.rxbus.RxBus2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Description 工作数据排序页面
 */
public class WorkDataSortActivity extends BaseSortActivity<WorkDataSortPresenter> implements WorkDataSortContract.View2 {
    public static int REQ_CODE_SORT = 3019;
    List<ShopDataCacheInfo.ModulesBean.InfosBean> originalList;
    private WorkDataSortViewModel workDataSortViewModel;

    @Override
    void confirmClick(ArrayList<SortBean> selected) {
        List<String> list = new ArrayList<String>(selected.size());
        for (SortBean bean : selected) {
            list.add(bean.getId());
        }
        showProgressDialog(getString(R.string.work_bench_sort_loading), false);
        mPresenter.sortWorkData(list);
    }

    @Override
    public void displayData(List<ShopDataCacheInfo.ModulesBean.InfosBean> list) {
        originalList = new ArrayList<>();
        originalList.addAll(list);
        setData(makeData());
    }

    @Override
    String getTitleText() {
        return getString(R.string.work_bench_work_data_sort);
    }

    @Override
    public WorkDataSortViewModel getWorkDataSortViewModel() {
        // Created lazily on the first call and never created once the activity is finishing, so
        // callers can receive null.
        if (workDataSortViewModel == null && !isFinishing()) {
            workDataSortViewModel = new ViewModelProvider(this).get(WorkDataSortViewModel.class);
        }
        return workDataSortViewModel;
    }

    @Override
    public void initView() {
        super.initView();
        WorkDataSortViewModel workDataSortViewModel = getWorkDataSortViewModel();
        // Null only when initView runs while finishing. Then no observers are registered, but the
        // cache is still requested.
        if (null != workDataSortViewModel) {
            workDataSortViewModel.getWorkDataList().observe(this, this::displayData);
            workDataSortViewModel.getSortSuccess().observe(this, flag -> {
                // Only a true flag triggers sortSuccess; false is ignored.
                if (flag) {
                    sortSuccess();
                }
            });
            workDataSortViewModel.getMessage().observe(this, message -> {
                // Any non-null message counts as a failure. sortFail shows the generic failure
                // string, not the message text.
                if (message != null) {
                    sortFail(message);
                }
            });
            workDataSortViewModel.getLoadFailed().observe(this, flag -> {
                if (flag) {
                    sortFail(getString(R.string.work_bench_sort_fail));
                }
            });
        }
        mPresenter.getWorkDataCache();
    }

    @Override
    public void sortFail(String errMsg) {
        dismissProgressDialog();
        ToastUtils2.showToast(this, R.drawable.home_toast_failed, getString(R.string.work_bench_sort_fail));
    }

    @Override
    public void sortSuccess() {
        dismissProgressDialog();
        // If no data was ever displayed, it returns after closing the dialog, so nothing is saved,
        // posted or finished.
        if (originalList == null) {
            return;
        }
        // Saves the whole list with its swapped sort_ values, including fake and hidden items that
        // are not shown as rows.
        mPresenter.saveSort(originalList);
        RxBus2.getInstance().post(false, "RXBUG_TAG_REFRESH_SHOP_DATA");
        ToastUtils2.showToast(this, R.drawable.home_toast_right, getString(R.string.work_bench_sort_suc));
        finish();
    }

    @Override
    void swapOriginalData(int from, int to) {
        // 逐位移动，同时交换相邻项的 sort_ 值
        if (from < to) {
            // from and to are used as indices into originalList. Example with A(10), B(20), C(30),
            // moving from 0 to 2: i=0 gives [B(10), A(20), C(30)], and i=1 gives [B(10), C(20),
            // A(30)]. A ends last, and the sort_ values stay ascending by position.
            for (int i = from; i < to; i++) {
                ShopDataCacheInfo.ModulesBean.InfosBean curInfoBean = originalList.get(i);
                ShopDataCacheInfo.ModulesBean.InfosBean nextInfoBean = originalList.get(i + 1);
                int curSort_ = curInfoBean.getSort_();
                curInfoBean.setSort_(nextInfoBean.getSort_());
                nextInfoBean.setSort_(curSort_);
                Collections.swap(originalList, i, i + 1);
            }
        } else {
            // Mirrors the forward loop, stepping the item toward a lower index and swapping sort_
            // with each neighbour it passes.
            for (int i = from; i > to; i--) {
                ShopDataCacheInfo.ModulesBean.InfosBean curInfoBean = originalList.get(i);
                ShopDataCacheInfo.ModulesBean.InfosBean nextInfoBean = originalList.get(i - 1);
                int curSort_ = curInfoBean.getSort_();
                curInfoBean.setSort_(nextInfoBean.getSort_());
                nextInfoBean.setSort_(curSort_);
                Collections.swap(originalList, i, i - 1);
            }
        }
        updateData(makeData());
    }

    private ArrayList<SortBean> makeData() {
        ArrayList<SortBean> data = new ArrayList<>();
        for (int i = 0; i < originalList.size(); i++) {
            ShopDataCacheInfo.ModulesBean.InfosBean infoBean = originalList.get(i);
            // Skips fake and hidden items. Each row uses the indicator as its id, which
            // confirmClick sends, and keeps its originalList index.
            if (!infoBean.isFake_() && infoBean.isDisplay_()) {
                data.add(SortBean.newSortBean(infoBean.getIndicator_(), "",
                        infoBean.getName_(), 0, i));
            }
        }
        return data;
    }

    @Override
    protected WorkDataSortPresenter setPresenter() {
        return new WorkDataSortPresenter(this);
    }
}
