/*
 * Builds one horizontal RecyclerView page per filter group for a ViewPager and keeps one
 * FilterAdapter per theme id across page recreation. When a page's beans are not yet cached in the
 * data manager, it asks the manager to load them, and a PropCallbackAdapter feeds the result back
 * to that page's adapter on the UI thread. A bean passed to the constructor is preselected in its
 * group's adapter when that page is first built. selectBean selects in the bean's own group and
 * clears every other cached adapter.
 */
package com.jd.lib.mediamaker.pub.filter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jd.lib.mediamaker.editer.video.view.LinearLayoutManagerWrap;
import com.jd.lib.mediamaker.pub.data.ReBean;
import com.jd.lib.mediamaker.pub.data.ReGroup;
import com.jd.lib.mediamaker.pub.widget.ViewPagerTab;

import java.util.HashMap;
import java.util.List;

/**
 * 滤镜 Pager Adapter
 */
public class FilterViewPagerAdapter extends PagerAdapter implements ViewPagerTab.CustomTabAdapter {

    private FilterDataManager dataManager;
    /**
     * Bean to preselect; it is used once and set to null when its group's page is instantiated.
     */
    private ReBean pendingBean;
    private Context context;
    /**
     * Indexed by page position, so getPageTitle and instantiateItem expect a position below
     * getCount.
     */
    private final List<ReGroup> groups;
    private FilterAdapter.ItemClickListener adapterListener;

    // key=theme_id, value=adapter
    private HashMap<String, FilterAdapter> adapters = new HashMap<>();

    public FilterViewPagerAdapter(Context context,
                                  ReBean bean,
                                  FilterDataManager dataManager,
                                  List<ReGroup> groups,
                                  FilterAdapter.ItemClickListener listener) {
        pendingBean = bean;
        this.dataManager = dataManager;
        this.context = context;
        this.groups = groups;
        this.adapterListener = listener;
    }

    /**
     * Static accessors through which PropCallbackAdapter and PropListUpdater reach the pager's
     * context and data manager.
     */
    public static Context getContext(FilterViewPagerAdapter pager) {
        return pager.context;
    }

    public static FilterDataManager getDataManager(FilterViewPagerAdapter pager) {
        return pager.dataManager;
    }

    private void loadGroupProps(String themeId, FilterAdapter adapter) {
        if (dataManager != null) {
            dataManager.loadPropsByGroup(themeId, new PropCallbackAdapter(this, adapter, themeId));
        }
    }

    /**
     * Clears the selection in every cached adapter except the one for currentId; a null currentId
     * clears them all.
     */
    public void clearOtherSelections(String currentId) {
        if (adapters != null) {
            for (String id : adapters.keySet()) {
                if (!id.equals(currentId)) {
                    if (adapters.get(id) != null) {
                        adapters.get(id).clearSelect();
                    }
                }
            }
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Exceptions while removing the page view are printed and swallowed; the theme's adapter
        // stays cached either way.
        try {
            ((ViewPager) container).removeView((View) object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public FilterAdapter createAdapter(Context context,
                                       @NonNull ReGroup group,
                                       List<ReBean> beans) {
        return new FilterAdapter(context, group, beans, adapterListener);
    }

    /**
     * The cast requires the context to be an Activity; the runnable is dropped once the activity
     * is finishing.
     */
    public void runOnUiThread(Runnable runnable) {
        Activity activity = (Activity) context;
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(runnable);
        }
    }

    @Override
    public int getCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        return groups.get(position).name;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Posted to the UI thread; if the bean's group has no page adapter yet, nothing is selected,
     * but all other groups are still cleared.
     */
    public void selectBean(ReBean bean) {
        runOnUiThread(() -> {
            if (bean != null && bean.group != null) {
                String themeId = bean.group.id;
                if (adapters != null) {
                    FilterAdapter adapter = adapters.get(themeId);
                    if (adapter != null) {
                        adapter.selectBean(bean);
                    }
                    clearOtherSelections(themeId);
                }
            }
        });
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RecyclerView recyclerView = new RecyclerView(container.getContext());
        ReGroup group = groups.get(position);
        String themeId = group.id;
        // Beans may not be loaded yet, so the adapter can be created with a null or empty list and
        // filled later by PropListUpdater.
        List<ReBean> filterList = dataManager.propsByGroup.get(themeId);
        FilterAdapter adapter = adapters.get(themeId);

        // Reusing the cached adapter keeps its items and selection when the ViewPager rebuilds a
        // page.
        if (adapter == null) {
            adapter = createAdapter(context, group, filterList);
            adapters.put(themeId, adapter);
        }
        // A load is requested each time the page is built while its theme has no cached beans.
        if (filterList == null || filterList.size() <= 0) {
            loadGroupProps(themeId, adapter);
        }

        // 如果有预选bean，通知当前adapter设置默认选中
        ReGroup preGroup = pendingBean == null ? null : pendingBean.group;
        // The pending bean goes only to its own group's page and is then cleared, so a rebuilt
        // page does not reselect it.
        if (preGroup != null && themeId.equals(preGroup.id)) {
            adapter.setPreselectedBean(pendingBean);
            pendingBean = null; // 清除待处理的preselectedBean
        }
        LinearLayoutManagerWrap layoutManager = new LinearLayoutManagerWrap(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        ((ViewPager) container).addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The RecyclerView itself serves as the page key, which isViewFromObject compares by
        // identity.
        return recyclerView;
    }
}
