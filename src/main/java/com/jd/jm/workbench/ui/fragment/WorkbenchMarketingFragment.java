package com.jd.jm.workbench.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.adapter.WorkbenchMarketingAdapter;
import com.jd.jm.workbench.floor.model.JztDataResponseBean;
import com.jd.jm.workbench.floor.viewmodel.JztTabViewModel;
import com.meltatix.base.IPresenter;

/**
 * The marketing (JZT) card of the old workbench page, module 101007: the account's name and
 * value, and one page per marketing module (WorkbenchMarketingAdapter), from the JZT data the
 * workbench's JZT floor reads (JztTabViewModel). A hidden answer hides the card.
 */
public class WorkbenchMarketingFragment extends JMWorkBaseFragment<IPresenter> {

    private TextView tvModuleTitle;
    private TextView tvValue;
    private ViewPager marketingPager;
    private WorkbenchMarketingAdapter marketingAdapter;
    private JztTabViewModel tabViewModel;

    public static WorkbenchMarketingFragment newInstance() {
        return new WorkbenchMarketingFragment();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_workbench_marketing;
    }

    @Override
    protected void initDataView(View rootView) {
        super.initDataView(rootView);
        dataView = rootView.findViewById(R.id.dataView);
        tvModuleTitle = rootView.findViewById(R.id.tvModuleTitle);
        tvValue = rootView.findViewById(R.id.tvMarketingValue);
        marketingPager = rootView.findViewById(R.id.marketingPager);
        marketingAdapter = new WorkbenchMarketingAdapter(getContext(), marketingPager, getActivity(), "jzt_app", null);
        marketingPager.setAdapter(marketingAdapter);
    }

    @Override
    protected void loadData() {
        if (tabViewModel == null) {
            tabViewModel = new ViewModelProvider(this).get(JztTabViewModel.class);
            tabViewModel.getState().observe(this, this::onDataLoaded);
        }
        tabViewModel.requestJztData();
    }

    @Override
    public void refresh() {
        super.refresh();
        if (isSetShow) {
            loadData();
        }
    }

    private void onDataLoaded(JztDataResponseBean bean) {
        if (bean == null || !bean.getDisplay()) {
            setShow(false);
            return;
        }
        setShow(true);
        tvModuleTitle.setText(bean.getName());
        tvValue.setText(bean.getValue());
        marketingAdapter.setPages(bean.getModules());
        marketingAdapter.notifyDataSetChanged();
        switchView(bean.getModules().isEmpty() ? TYPE_NODATA : TYPE_DATA);
    }

    @Override
    public int getWorkModuleId() {
        return 101007;
    }
}
