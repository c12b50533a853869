/*
 * Lets the user reorder workbench plugins. The scene view model fetches scene data, and
 * displayScenes copies its biz nodes into originalList and builds the sortable rows from it. Each
 * drag swap reorders originalList and rebuilds the rows. Confirming sends the selected ids to the
 * presenter, whose sortSuccess or sortFail callback closes the progress dialog. On success the
 * reordered list goes back into the view model, a plugin refresh event is posted on the bus, and
 * the screen finishes.
 */
package com.jd.jm.workbench.ui.activity;

import androidx.lifecycle.ViewModelProvider;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.data.bean.SortBean;
import com.jd.jm.workbench.floor.model.BizNodeBean;
import com.jd.jm.workbench.floor.model.SceneBean;
import com.jd.jm.workbench.floor.viewmodel.SceneViewModel;
import com.jd.jm.workbench.mvp.contract.JmSceneSortContract;
import com.jd.jm.workbench.mvp.presenter.SceneSortPresenter;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.meltatix.rxbus.RxBus2;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 插件排序页面
 */
public class PluginSortActivity extends BaseSortActivity<SceneSortPresenter> implements JmSceneSortContract.View2 {
    public static int REQ_CODE_SORT = 3001;
    /**
     * Holds every node from the last scene data, including those filtered out of the rows, in the
     * order the user has arranged. It is null until displayScenes first runs.
     */
    List<BizNodeBean> originalList;

    private SceneViewModel viewModel;

    @Override
    void confirmClick(ArrayList<SortBean> selected) {
        showProgressDialog(getString(R.string.work_bench_sort_loading), false);
        List<String> list = new ArrayList<String>(selected.size());
        for (SortBean bean : selected) {
            list.add(bean.getId());
        }
        mPresenter.sortScenes(list);
    }

    @Override
    public void displayScenes(SceneBean sceneBean) {
        originalList = new ArrayList<>();
        originalList.addAll(sceneBean.getBizNodeList());
        setData(makeData());
    }

    @Override
    String getTitleText() {
        return getString(R.string.work_bench_plugin);
    }

    @Override
    public void initView() {
        super.initView();
        viewModel = new ViewModelProvider(this).get(SceneViewModel.class);
        viewModel.requestSceneData();
        // LiveData calls this observer for each new scene value while the activity is at least
        // started. Null values are ignored.
        viewModel.getSceneData().observe(this, sceneBean -> {
            if (sceneBean != null) {
                displayScenes(sceneBean);
            }
        });
    }

    @Override
    public void sortFail(String errMsg) {
        dismissProgressDialog();
        ToastUtils2.showToast(this,R.drawable.home_toast_failed, getString(R.string.work_bench_sort_fail));
    }

    @Override
    public void sortSuccess(Boolean success) {
        dismissProgressDialog();
        if (success == null || !success) {
            ToastUtils2.showToast(this, R.drawable.home_toast_failed, getString(R.string.work_bench_sort_fail));
            return;
        }
        ToastUtils2.showToast(this, R.drawable.home_toast_right, getString(R.string.work_bench_sort_suc));
        // Pushes the locally reordered list into the shared view model so its observers see the
        // new order without a reload. postValue delivers the value asynchronously on the main
        // thread.
        viewModel.getSceneData().postValue(new SceneBean(originalList, false));
        RxBus2.getInstance().post(false, "RXBUG_TAG_REFRESHPLUGIN");
        finish();
    }

    @Override
    void swapOriginalData(int from, int to) {
        // from and to go straight to the base class's swapData on the full list, and the visible
        // rows are then rebuilt from it.
        swapData(from, to, originalList);
        updateData(makeData());
    }

    private ArrayList<SortBean> makeData() {
        ArrayList<SortBean> data = new ArrayList<>();
        // Only type 1 nodes that are both displayed and authorised become rows. Each row keeps its
        // index in originalList, so nodes [A type 1, B type 2, C type 1] give rows A at 0 and C at
        // 2.
        for (int i = 0; i < originalList.size(); i++) {
            BizNodeBean bizNodeBean = originalList.get(i);
            if (bizNodeBean.getType() == 1 && bizNodeBean.getDisplay() && bizNodeBean.isAuthority()) {
                data.add(SortBean.newSortBean(bizNodeBean.getId(), bizNodeBean.getIconUrl(), bizNodeBean.getName(), 0, i));
            }
        }
        return data;
    }

    @Override
    protected SceneSortPresenter setPresenter() {
        return new SceneSortPresenter(this);
    }
}
