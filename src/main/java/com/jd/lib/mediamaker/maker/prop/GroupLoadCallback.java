/*
 * Receives the outcome of loading one prop group: loaded props are posted to the UI thread for the
 * stored adapter, and a failure goes to the pager's selection listener with the stored group id.
 */
package com.jd.lib.mediamaker.maker.prop;

import com.jd.lib.mediamaker.pub.data.ReBean;

import java.util.List;

public class GroupLoadCallback implements PropListener.OnPropListListener {

    public final String groupId;
    public final PropAdapter adapter;
    public final PropPagerAdapter owner;

    public GroupLoadCallback(PropPagerAdapter owner, PropAdapter adapter, String groupId) {
        this.owner = owner;
        this.adapter = adapter;
        this.groupId = groupId;
    }

    @Override
    public void onPropsLoadFailed(String msg) {
        if (owner.selectListener != null) {
            owner.selectListener.onLoadFailed(groupId);
        }
    }

    @Override
    public void onPropsLoaded(String groupId, List<ReBean> props) {
        // Delivery targets the adapter captured at construction; if the owner's context is not a
        // live Activity, the list is dropped.
        owner.runOnUiThread(new ListDeliveryTask(this, props));
    }
}
