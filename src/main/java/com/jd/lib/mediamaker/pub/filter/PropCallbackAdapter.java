/*
 * Bridges a data-manager bean load for one theme back to that theme's FilterAdapter, holding the
 * pager, adapter and theme id the callbacks need.
 */
package com.jd.lib.mediamaker.pub.filter;

import com.jd.lib.mediamaker.maker.prop.PropListener;
import com.jd.lib.mediamaker.pub.data.ReBean;

import java.util.List;

/**
 * 道具加载完成后的回调适配器
 */
public class PropCallbackAdapter implements PropListener.OnPropListListener {

    public final FilterViewPagerAdapter pager;
    public final FilterAdapter adapter;
    public final String groupId;

    public PropCallbackAdapter(FilterViewPagerAdapter pager, FilterAdapter adapter, String groupId) {
        this.pager = pager;
        this.adapter = adapter;
        this.groupId = groupId;
    }

    @Override
    public void onPropsLoadFailed(String msg) {
        if (FilterViewPagerAdapter.getDataManager(pager) != null) {
            FilterViewPagerAdapter.getDataManager(pager).notifyFilterChanged(groupId, msg);
        }
    }

    @Override
    public void onPropsLoaded(String themeId, List<ReBean> beans) {
        // The load callback may arrive off the UI thread, so the list update is posted through the
        // pager, which drops it if the activity is finishing.
        pager.runOnUiThread(new PropListUpdater(this, beans));
    }
}
