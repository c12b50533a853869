/*
 * Runs on the UI thread to append the loaded beans to the owning callback's FilterAdapter, using
 * the pager's context.
 */
package com.jd.lib.mediamaker.pub.filter;

import java.util.List;

/**
 * 道具列表更新
 */
public class PropListUpdater implements Runnable {

    public final PropCallbackAdapter owner;
    public final List beans;

    public PropListUpdater(PropCallbackAdapter owner, List beans) {
        this.owner = owner;
        this.beans = beans;
    }

    @Override
    public void run() {
        if (owner.adapter != null) {
            owner.adapter.addItems(FilterViewPagerAdapter.getContext(owner.pager), beans);
        }
    }
}
