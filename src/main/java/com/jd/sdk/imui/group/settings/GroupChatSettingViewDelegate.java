/*
 * Drives the group chat settings screen: it inflates the layout, finds the toolbar and a settings
 * RecyclerView, and fills the list through a multi-type adapter that maps each setting item model
 * class to its own view binder. The calls must come in order: create sets mRootView, initWidget
 * reads it and builds mAdapter, and only then can setupList use the adapter. Summary items are the
 * one model class that picks between two binders, by its own position field.
 */
package com.jd.sdk.imui.group.settings;

import com.jd.sdk.imui.R;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imui.group.settings.model.GroupChatSettingModel;
import com.jd.sdk.imui.group.settings.model.SettingItemChecked;
import com.jd.sdk.imui.group.settings.model.SettingItemExit;
import com.jd.sdk.imui.group.settings.model.SettingItemHeader;
import com.jd.sdk.imui.group.settings.model.SettingItemMember;
import com.jd.sdk.imui.group.settings.model.SettingItemNormal;
import com.jd.sdk.imui.group.settings.model.SettingItemSummary;
import com.jd.sdk.imui.group.settings.thirdparty.multitype.MultiTypeAdapter;
import com.jd.sdk.imui.group.settings.viewholder.ViewBinderChecked;
import com.jd.sdk.imui.group.settings.viewholder.ViewBinderExit;
import com.jd.sdk.imui.group.settings.viewholder.ViewBinderHeader;
import com.jd.sdk.imui.group.settings.viewholder.ViewBinderMember;
import com.jd.sdk.imui.group.settings.viewholder.ViewBinderNormal;
import com.jd.sdk.imui.group.settings.viewholder.ViewBinderSummaryBottom;
import com.jd.sdk.imui.group.settings.viewholder.ViewBinderSummaryEnd;
import com.jd.sdk.imui.ui.base.delegate.DDBaseDelegate;

public class GroupChatSettingViewDelegate implements DDBaseDelegate {

    private View mRootView;
    private MultiTypeAdapter mAdapter;
    Toolbar mToolbar;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a non-null container, LayoutInflater attaches the inflated layout to it and returns
        // the container, so mRootView is then the container rather than the inflated layout root.
        mRootView = inflater.inflate(2131493860, container);
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public void initWidget() {
        Context context = mRootView.getContext();
        mToolbar = mRootView.findViewById(R.id.toolbar);

        mAdapter = new MultiTypeAdapter();
        mAdapter.register(SettingItemChecked.class, new ViewBinderChecked());
        mAdapter.register(SettingItemExit.class, new ViewBinderExit());
        mAdapter.register(SettingItemHeader.class, new ViewBinderHeader());
        mAdapter.register(SettingItemMember.class, new ViewBinderMember());
        mAdapter.register(SettingItemNormal.class, new ViewBinderNormal());
        // The linker returns an index into the binders passed to to(...), so their order matters:
        // a summary whose position is 2 gets index 0, ViewBinderSummaryEnd, and one whose position
        // is 4 gets index 1, ViewBinderSummaryBottom.
        mAdapter.register(SettingItemSummary.class)
                .to(
                        new ViewBinderSummaryEnd(),
                        new ViewBinderSummaryBottom()
                )
                .withLinker((position, settingItemSummary) -> {
                    // This switch reads the item's own position field; the lambda's first
                    // parameter is never used. Any value other than 2 or 4 throws
                    // IllegalArgumentException while the list binds.
                    switch (settingItemSummary.position) {
                        case 2:
                            return 0;
                        case 4:
                            return 1;
                        default:
                            throw new IllegalArgumentException();
                    }
                });

        RecyclerView recyclerView = mRootView.findViewById(R.id.rv_settings_list);
        recyclerView.addItemDecoration(new GroupChatSettingItemDecoration(context));
        // Tells the RecyclerView that changes to the adapter's contents never change its own size,
        // so item updates skip a full relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Replaces the whole item list and redraws every row. It needs initWidget to have run first,
     * because before that mAdapter is null.
     */
    void setupList(GroupChatSettingModel model) {
        mAdapter.setItems(model.list);
        mAdapter.notifyDataSetChanged();
    }
}
