/*
 * Shows one page per prop group in a ViewPager. Each page is a fresh five-column RecyclerView
 * backed by a PropAdapter that is cached per group id in groupAdapters, so the adapter outlives
 * its page. When a page is built and the data source holds no props for its group, loadGroup asks
 * PropManager for them, and GroupLoadCallback later appends the result on the UI thread. A pending
 * group and bean given at construction preselect a prop the first time that group's page is built.
 * Selection updates and refreshes are posted to the UI thread, and selecting a prop clears the
 * selection in every other group's adapter.
 */
package com.jd.lib.mediamaker.maker.prop;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.jd.lib.mediamaker.picker.view.GridLayoutManagerWrap;
import com.jd.lib.mediamaker.pub.data.ReBean;
import com.jd.lib.mediamaker.pub.data.ReGroup;
import com.jd.lib.mediamaker.pub.widget.ViewPagerTab;

import java.util.HashMap;
import java.util.List;

public class PropPagerAdapter extends PagerAdapter implements ViewPagerTab.CustomTabAdapter {

    /**
     * Keyed by ReGroup.id. Entries are never removed here, so adapters and their selection state
     * survive destroyItem.
     */
    public final HashMap<String, PropAdapter> groupAdapters = new HashMap<>();
    public final List<ReGroup> groups;
    public final Context context;
    public final PropManager dataSource;
    /**
     * Applied once by instantiateItem when its group's page is built, after which both pending
     * fields are set to null.
     */
    public ReGroup pendingGroup;
    public ReBean pendingBean;

    public PropItemClickListener selectListener;

    public PropPagerAdapter(Context c, ReGroup pendingGroup, ReBean pendingBean, PropManager dataSource, List<ReGroup> groups, PropItemClickListener selectListener) {
        this.pendingBean = pendingBean;
        this.pendingGroup = pendingGroup;
        this.dataSource = dataSource;
        this.context = c;
        this.groups = groups;
        this.selectListener = selectListener;
    }

    public PropAdapter createAdapter(Context context, @NonNull ReGroup group, List<ReBean> props) {
        return new PropAdapter(context, props, group, selectListener);
    }

    /**
     * Runs the task only when the context is an Activity that is not finishing; otherwise the task
     * is silently dropped, along with any loaded prop list or refresh it carried.
     */
    public void runOnUiThread(Runnable runnable) {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            ((Activity) context).runOnUiThread(runnable);
        }
    }

    /**
     * Clears selection in every cached adapter except the one for groupId, so at most one group
     * shows a selected prop.
     */
    public void pauseOtherAdapters(String groupId) {
        for (String key : groupAdapters.keySet()) {
            if (!key.equals(groupId)) {
                PropAdapter adapter = groupAdapters.get(key);
                if (adapter != null) {
                    adapter.clearSelection();
                }
            }
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        try {
            if (object instanceof View) {
                container.removeView((View) object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing if the group's page has never been built, since its adapter is then not cached.
     */
    public void updatePosition(String groupId, int index) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PropAdapter groupAdapter = groupAdapters.get(groupId);
                if (groupAdapter != null) {
                    groupAdapter.refreshItem(index);
                }
            }
        });
    }

    /**
     * The callback captures this adapter and groupId so the loaded list lands on the right page;
     * nothing happens when dataSource is null.
     */
    public final void loadGroup(final String groupId, final PropAdapter adapter) {
        if (dataSource != null) {
            dataSource.loadPropsByGroup(groupId, new GroupLoadCallback(this, adapter, groupId));
        }
    }

    /**
     * Selecting marks the prop here and then clears every other group's selection; deselecting
     * touches only this group.
     */
    public void refreshSelection(final String groupId, final String propName, final boolean isSelected) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PropAdapter adapter = groupAdapters.get(groupId);
                if (adapter != null) {
                    adapter.selectProp(propName, isSelected);
                }
                if (isSelected) {
                    pauseOtherAdapters(groupId);
                }
            }
        });
    }

    @Override
    public int getCount() {
        // A null group list yields no pages.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page's RecyclerView itself as the key object, so an identity
        // comparison is enough.
        return view == object;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return groups.get(position).name;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RecyclerView recyclerView = new RecyclerView(container.getContext());
        ReGroup group = groups.get(position);
        final String groupId = group.id;
        // May be null or empty when the group has not been loaded; the adapter is then built
        // around that list and filled later by appendProps.
        List<ReBean> list = dataSource.propsByGroupId.get(groupId);
        PropAdapter adapter = groupAdapters.get(groupId);
        if (adapter == null) {
            adapter = createAdapter(context, group, list);
            groupAdapters.put(groupId, adapter);
        }
        // Runs even for a cached adapter, so rebuilding a page whose group is still empty issues a
        // new load request.
        if (list == null || list.size() <= 0) {
            loadGroup(groupId, adapter);
        }
        if (pendingGroup != null && groupId.equals(pendingGroup.id)) {
            adapter.setSelectedBean(pendingBean);
            pendingGroup = null;
            pendingBean = null;
        }
        // Five columns per row.
        GridLayoutManagerWrap lm = new GridLayoutManagerWrap(context, 5);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(adapter);
        container.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return recyclerView;
    }
}
