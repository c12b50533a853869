/*
 * Shows a marketing floor with a name, a balance whose currency sign and decimal part are drawn
 * smaller, an optional subtitle, and a ViewPager of module pages with one dot per page. initView
 * creates the JztTabViewModel, requests data and observes its state, and refresh requests again.
 * Each state goes through onDataLoaded, which picks the empty or normal UI and then fills the
 * views. MarketingOnPageChangeListener keeps the dots in step with the pager through the shared
 * selectedIndex.
 */
package com.jd.jm.workbench.floor.view;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.R;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.jd.jm.workbench.adapter.WorkbenchMarketingAdapter;
import com.jd.jm.workbench.floor.contract.JztFloorContract;
import com.jd.jm.workbench.floor.model.JztDataResponseBean;
import com.jd.jm.workbench.floor.presenter.JztFloorPresenter;
import com.jd.jm.workbench.floor.view.home.JztFloorHomePresenter;
import com.jd.jm.workbench.floor.viewmodel.JztTabViewModel;
import com.jm.ui.util.DensityUtils;
import com.obdanor.empty.EmptyOnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 经营横幅
 */
public class WorkJztFloor extends PageFloorBaseView<JztFloorPresenter>  implements JztFloorContract.JztFloorView {

    TextView titleView;
    TextView amountView;
    TextView balanceView;
    ViewPager bannerPager;
    MarketingOnPageChangeListener pageChangeListener;
    LinearLayout indicatorLayout;
    TextView subtitleView;

    WorkbenchMarketingAdapter marketingAdapter;
    private JztTabViewModel tabViewModel;
    private List<ImageView> indicatorViews;
    private int pageCount;
    /**
     * Index of the highlighted dot, which stays -1 until indicators are first built.
     */
    private int selectedIndex = -1;

    @Override
    public int getLayoutID() {
        return 2131493645;
    }

    @Override
    protected JztFloorPresenter setPresenter() {
        if (isHomePage) {
            return new JztFloorHomePresenter(this);
        }
        return new JztFloorPresenter(this);
    }

    @Override
    protected boolean needFloorTitle() {
        return true;
    }

    @Override
    protected boolean needhandleUnnormal() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        tabViewModel = ViewModelProviders.of(this).get(JztTabViewModel.class);
        titleView = contentView.findViewById(R.id.title);
        amountView = contentView.findViewById(2131296623);
        balanceView = contentView.findViewById(2131296624);
        bannerPager = contentView.findViewById(2131305135);
        indicatorLayout = contentView.findViewById(2131301014);
        subtitleView = contentView.findViewById(2131297797);
        titleView.setText(name());
        marketingAdapter = new WorkbenchMarketingAdapter(mContext, bannerPager, _mActivity, code, this);
        bannerPager.setAdapter(marketingAdapter);
        pageChangeListener = new MarketingOnPageChangeListener();
        bannerPager.addOnPageChangeListener(pageChangeListener);
        bannerPager.setAdapter(marketingAdapter);
        // Requests data, then routes every state value to onDataLoaded.
        tabViewModel.requestJztData();
        tabViewModel.getState().observe(this, this::onDataLoaded);
    }

    @Override
    public void refresh() {
        super.refresh();
        // tabViewModel is null before initView, so an early refresh only runs the base refresh.
        if (tabViewModel != null) tabViewModel.requestJztData();
    }

    /**
     * Null, or a bean with display false, shows the empty UI. Dots appear only for more than one
     * module, so 1 module hides them and 2 show them. The subtitle shows only when moduleDesc is
     * non-empty.
     */
    private void onDataLoaded(JztDataResponseBean bean) {
        if(bean == null) {
            onEmptyUI();
            return;
        }
        if(bean.getDisplay()){
            onNormalUI();
            if(bean.getModules().size() > 1){
                setJztLoading(true);
            }else{
                setJztLoading(false);
            }
            showJztFloor(bean);
            setJztVisible(!TextUtils.isEmpty(bean.getModuleDesc()));
            showJztMessage(bean.getModuleDesc());
        }else{
            onEmptyUI();
        }
    }

    @Override
    public void showJztFloor(JztDataResponseBean bean) {
        // pageCount is set first because rebuildIndicators creates one dot per page from it.
        pageCount = bean.getModules().size();
        amountView.setText(bean.getName());
        balanceView.setText(buildBalanceValueStyle(bean.getValue()));
        rebuildIndicators();
        marketingAdapter.setPages(bean.getModules());
        marketingAdapter.notifyDataSetChanged();
    }

    @Override
    public void setJztLoading(boolean visible) {
        if(visible) {
            indicatorLayout.setVisibility(View.VISIBLE);
        }else{
            indicatorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setJztVisible(boolean visible) {
        if(visible)subtitleView.setVisibility(View.VISIBLE);
        else subtitleView.setVisibility(View.GONE);
    }

    @Override
    public void showJztMessage(String message) {
        subtitleView.setText(message);
    }

    /**
     * Reuses the list and clears both it and the layout, so dots never pile up across loads. The
     * first dot gets the selected image, the rest get the unselected one, and selection returns to
     * page 0. With zero pages no dots are made.
     */
    private void rebuildIndicators() {
        if (indicatorViews == null) {
            indicatorViews = new ArrayList<>();
        } else {
            indicatorViews.clear();
        }

        indicatorLayout.removeAllViews();
        if (pageCount > 0) {
            for (int i = 0; i < pageCount; i++) {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.rightMargin = DensityUtils.dp2px(getContext(), 4.0f);
                if (i == 0) {
                    iv.setImageResource(2131234279);
                } else {
                    iv.setImageResource(2131234280);
                }
                indicatorLayout.addView(iv, lp);
                indicatorViews.add(iv);
                selectedIndex = 0;
                bannerPager.setCurrentItem(selectedIndex);
            }
        }
    }

    final String decimalSeparator = ".";
    final String currencySymbol = "¥";

    /**
     * The first occurrence of each marker gets a 14 dp size, while the rest keeps the TextView's
     * size. For "¥1234.56", the ¥ at 0..1 and ".56" from 5 to 8 shrink, and 1234 stays large.
     */
    CharSequence buildBalanceValueStyle(String balanceValue) {
        SpannableString sp = new SpannableString(balanceValue);
        if (balanceValue.contains(currencySymbol)) {
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(14, true);
            int start = balanceValue.indexOf(currencySymbol);
            int end = start + 1;
            sp.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (balanceValue.contains(decimalSeparator)) {
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(14, true);
            int start = balanceValue.indexOf(decimalSeparator);
            int end = sp.length();
            sp.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }


//-----------------------------------Banner 相关

    public class MarketingOnPageChangeListener extends EmptyOnPageChangeListener {
        /**
         * Last position reported by onPageSelected.
         */
        int currentPage = 0;

        MarketingOnPageChangeListener() {
        }

        /**
         * Highlights the new dot first, then returns if it was already selected. Otherwise it dims
         * the previous dot, unless none was set, and records the position; moving from 0 to 2
         * highlights dot 2 and dims dot 0.
         */
        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            indicatorViews.get(position).setImageResource(2131234279);
            if (position == selectedIndex) {
                return;
            }
            if (selectedIndex != -1) {
                indicatorViews.get(selectedIndex).setImageResource(2131234280);
            }
            selectedIndex = position;
        }
    }
}
