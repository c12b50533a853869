/*
 * Runnable posted to the UI thread that appends a loaded prop list to the callback's adapter,
 * passing the pager's context; it does nothing when that adapter is null.
 */
package com.jd.lib.mediamaker.maker.prop;

import com.jd.lib.mediamaker.pub.data.ReBean;

import java.util.List;

public class ListDeliveryTask implements Runnable {

    public final GroupLoadCallback callback;
    public final List<ReBean> beans;

    public ListDeliveryTask(GroupLoadCallback callback, List<ReBean> beans) {
        this.callback = callback;
        this.beans = beans;
    }

    @Override
    public void run() {
        if (callback.adapter != null) {
            callback.adapter.appendProps(callback.owner.context, beans);
        }
    }
}
