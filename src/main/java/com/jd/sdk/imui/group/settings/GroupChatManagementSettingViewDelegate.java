/*
 * Builds the group management settings screen. It inflates the layout, then sets up a RecyclerView
 * with a multi-type adapter whose binders render three kinds of setting rows, plus the item
 * decoration for spacing and dividers. create must run before initWidget, which reads mRootView,
 * and initWidget must run before setupList, which uses mAdapter.
 */
package com.jd.sdk.imui.group.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imui.group.R;
import com.jd.sdk.imui.group.settings.model.SettingItem;
import com.jd.sdk.imui.group.settings.model.SettingItemChecked;
import com.jd.sdk.imui.group.settings.model.SettingItemExit;
import com.jd.sdk.imui.group.settings.model.SettingItemSummary;
import com.jd.sdk.imui.group.settings.thirdparty.multitype.MultiTypeAdapter;
import com.jd.sdk.imui.group.settings.viewholder.ViewBinderChecked;
import com.jd.sdk.imui.group.settings.viewholder.ViewBinderExit;
import com.jd.sdk.imui.group.settings.viewholder.ViewBinderSummaryEnd;
import com.jd.sdk.imui.ui.base.delegate.DDBaseDelegate;

import java.util.List;

public class GroupChatManagementSettingViewDelegate implements DDBaseDelegate {

    /**
     * Package-visible so the hosting activity can pass it to its action bar setup once initWidget
     * has looked it up.
     */
    Toolbar mToolbar;

    private View mRootView;
    private MultiTypeAdapter mAdapter;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.dd_group_chat_management_setting_activity, container, false);
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public void initWidget() {
        final Context context = mRootView.getContext();

        mToolbar = (Toolbar) mRootView.findViewById(R.id.toolbar);

        // 创建Adapter
        mAdapter = new MultiTypeAdapter();
        // 注册类型
        mAdapter.register(SettingItemChecked.class, new ViewBinderChecked());
        // Each SettingItem subclass that setupList may pass in needs a binder registered here,
        // matched by its class.
        mAdapter.register(SettingItemExit.class, new ViewBinderExit());
        mAdapter.register(SettingItemSummary.class, new ViewBinderSummaryEnd());

        RecyclerView recyclerView = (RecyclerView) mRootView.findViewById(R.id.recyclerview_setting);
        recyclerView.addItemDecoration(new GroupChatManagementSettingItemDecoration(context));
        // Tells RecyclerView that changes to the adapter's contents do not change the
        // RecyclerView's own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Replaces the whole list and rebinds every row. The decoration then reads each row's setting
     * from these new items.
     */
    void setupList(List<SettingItem> items) {
        mAdapter.setItems(items);
        mAdapter.notifyDataSetChanged();
    }
}
