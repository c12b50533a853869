/*
 * Pages marketing modules in a ViewPager, where each page shows a module title, an optional help
 * link and a list of name/value rows drawn by MarketingDataItemAdapter. Page views are tagged with
 * their position and reused by instantiateItem while they are still attached. getItemPosition
 * always returns POSITION_NONE, so every notify rebinds all pages from the current list. A click
 * on a page's list goes through a login check and a one-second throttled subject before routing to
 * the module's api. On the home page, both list and help clicks are handed to the floor view's
 * pre-login handler instead.
 */
package com.jd.jm.workbench.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.floor.model.JztModuleInfoBean;
import com.jd.jm.workbench.floor.view.PageFloorBaseView;
import com.jd.jm.workbench.ui.widget.StraightListView;
import com.jd.jm.workbench.utils.WorkbenchViewHelper;
import com.jm.performance.analytics.TrackParam;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.web.helper.WebLauncher;

import io.reactivex.functions.Consumer;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WorkbenchMarketingAdapter extends PagerAdapter{
    /**
     * Replaced by setPages without any notification; the caller must notify the pager before the
     * pages rebind.
     */
    List<JztModuleInfoBean> pages = new ArrayList<>();
    Context context;
    LayoutInflater inflater;

    private PageFloorBaseView floorView;
    private ViewPager viewPager;
    private Activity activity;

    /**
     * Created on the first click that passes the login check, not in the constructor, and kept for
     * the adapter's lifetime.
     */
    private PublishSubject<JztModuleInfoBean> clickSubject;

    private String blockCode;

    @SuppressLint("CheckResult")
    private void initClickSubject() {
        clickSubject = PublishSubject.create();
        // throttleFirst passes the first click and drops the rest for one second. Taps at 0 ms and
        // 400 ms open one page, and a tap at 1200 ms opens another. The returned subscription is
        // not kept, hence the CheckResult suppression.
        clickSubject.throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<JztModuleInfoBean>() {
                    @Override
                    public void accept(JztModuleInfoBean info) throws Exception {
                        // Opens the module's api with its params and records a click event
                        // carrying blockCode under the workstation page id.
                        MutualRouter.openWithParams(
                                context,
                                info.getApi(),
                                info.getParam(),
                                MutualRecord
                                        .newBuilder()
                                        .setClickId("Workstation_VizualizatoinPopUP")
                                        .setClickParams(TrackParam.of("blockCode", blockCode))
                                        .setPageId("Workstation").build());
                    }
                });
    }

    /**
     * 事件发送
     *
     * @param info item数据
     */
    private void emitClick(JztModuleInfoBean info) {

        // Returns without emitting when ensureLoggedIn fails, so the subject is neither created
        // nor fed.
        if(!WorkbenchViewHelper.ensureLoggedIn(activity)){
            return;
        }

        if (clickSubject == null) {
            initClickSubject();
        }

        clickSubject.onNext(info);
    }

    public WorkbenchMarketingAdapter(Context context, ViewPager viewPager, Activity activity, String blockCode, PageFloorBaseView floorView) {
        this.context = context;
        this.floorView = floorView;
        this.viewPager = viewPager;
        this.activity = activity;
        this.blockCode = blockCode;
        inflater = LayoutInflater.from(context);
    }

    // 滑出时remove
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page currently shown stays attached, so instantiateItem later finds it by its tag.
        // Other pages, and positions past the new count, are removed.
        if (viewPager.getCurrentItem() != position || position >= getCount()) {
            container.removeView((View) object);
        }
    }

    public void setPages(List<JztModuleInfoBean> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // The Integer tag matches by equals, so a page view still in the container for this
        // position is reused instead of being inflated again.
        View view = container.findViewWithTag(position);
        if (view == null) {
            // Each newly inflated page gets its own list adapter once; later binds fetch it back
            // from the list view.
            view = inflater.inflate(R.layout.jm_workbench_layout_funciton_list_2, container, false);
            StraightListView listView = view.findViewById(R.id.list_view);
            listView.setAdapter(new MarketingDataItemAdapter(context));
            view.setTag(position);
            container.addView(view);
        }

        final JztModuleInfoBean info = pages.get(position);

        TextView title = view.findViewById(R.id.layout_title);
        View helpView = view.findViewById(R.id.help_link);
        View listLayout = view.findViewById(R.id.list_layout);
        title.setText(info.getName());
        StraightListView listView = view.findViewById(R.id.list_view);
        MarketingDataItemAdapter adapter = (MarketingDataItemAdapter) listView.getAdapter();
        // Listeners are set again on each bind, so they capture this bind's module rather than the
        // one from a previous reuse.
        listLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (floorView != null && floorView.isHomePage()) {
                    floorView.getPreLogin().onClick(v);
                } else {
                    emitClick(info);
                }
            }
        });

        // setItems does not notify, so this explicit notifyDataSetChanged is needed for the rows
        // to refresh.
        adapter.setItems(info.getItems());
        adapter.notifyDataSetChanged();

        // The help link is shown only for a non-empty URL. The else branch resets a reused page
        // that had one.
        if (!TextUtils.isEmpty(info.getHelpUrl())) {
            helpView.setVisibility(View.VISIBLE);
            helpView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (floorView != null && floorView.isHomePage()) {
                        floorView.getPreLogin().onClick(v);
                    } else {
                        WebLauncher.openWeb(context, info.getHelpUrl());
                    }

                }
            });
        } else {
            helpView.setVisibility(View.GONE);
        }


        view.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself, so an identity comparison is enough.
        return view == o;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Makes the pager treat every page as changed on notifyDataSetChanged, which rebinds
        // titles and lists after setPages.
        return POSITION_NONE;
    }
}
