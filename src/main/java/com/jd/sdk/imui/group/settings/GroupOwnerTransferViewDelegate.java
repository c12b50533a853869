/*
 * Builds a member list screen: a RecyclerView whose MultiTypeAdapter draws a search row, section
 * rows and member rows, an IndexBar tied to that list, and a search panel run by
 * GroupMemberSearchViewDelegate. Calls must go create, then initWidget, then the rest. create sets
 * mRootView, and initWidget builds every other field from it, so any earlier call meets null
 * fields. setup fills the list and the index together, and the search methods forward to the
 * search delegate.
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

import com.jd.sdk.imui.group.settings.model.member.GroupMemberManagementModel;
import com.jd.sdk.imui.group.settings.model.member.MemberModel;
import com.jd.sdk.imui.group.settings.model.member.SearchModel;
import com.jd.sdk.imui.group.settings.model.member.SectionModel;
import com.jd.sdk.imui.group.settings.thirdparty.multitype.MultiTypeAdapter;
import com.jd.sdk.imui.group.settings.viewholder.ManagementSectionItemDecoration;
import com.jd.sdk.imui.group.settings.viewholder.ViewBinderManagementMember;
import com.jd.sdk.imui.group.settings.viewholder.ViewBinderManagementSearch;
import com.jd.sdk.imui.group.settings.viewholder.ViewBinderManagementSection;
import com.jd.sdk.imui.group.settings.widget.IndexBar;
import com.jd.sdk.imui.ui.base.delegate.DDBaseDelegate;

import java.util.ArrayList;
import java.util.List;

public class GroupOwnerTransferViewDelegate implements DDBaseDelegate {
    private View mRootView;
    Toolbar mToolbar;
    private MultiTypeAdapter mAdapter;
    private IndexBar mIndexBar;
    private IndexBar.LinearRecyclerViewListener mIndexBarListener;
    private GroupMemberSearchViewDelegate mSearchViewDelegate;

    /**
     * Positions come from the model, but setupList puts one SearchModel row ahead of the model's
     * items, so every adapter position is one greater; the 1 passed here matches that one-row
     * shift.
     */
    private void setupIndexes(List<String> indexList, List<Integer> positionList) {
        mIndexBar.setIndexes(indexList, true);
        mIndexBarListener.setPositionList(positionList, 1);
    }

    /**
     * The list is rebuilt on each call with a fresh SearchModel at index 0 and then the model's
     * items, and the whole data set is reported as changed because no finer change is tracked.
     */
    private void setupList(List<Object> items) {
        List<Object> list = new ArrayList<>();
        list.add(new SearchModel());
        list.addAll(items);
        mAdapter.setItems(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle state) {
        // attachToRoot is false, so the view is returned unattached; mRootView stays null until
        // this runs.
        mRootView = inflater.inflate(2131493862, container, false);
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    void hideSearch() {
        mSearchViewDelegate.hide();
    }

    @Override
    public void initWidget() {
        Context context = mRootView.getContext();

        mToolbar = mRootView.findViewById(R.id.toolbar);

        // The same binder instance is registered with the adapter and also handed to the section
        // decoration below.
        ViewBinderManagementSection binderSection = new ViewBinderManagementSection();

        // 添加Adapter
        mAdapter = new MultiTypeAdapter();
        mAdapter.register(SearchModel.class, new ViewBinderManagementSearch());
        mAdapter.register(SectionModel.class, binderSection);
        mAdapter.register(MemberModel.class, new ViewBinderManagementMember());

        // 添加RecyclerView
        RecyclerView recyclerView = mRootView.findViewById(R.id.recycler_group_member_management);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new ManagementSectionItemDecoration(recyclerView, binderSection));

        //下标视图
        mIndexBar = mRootView.findViewById(R.id.index_bar);
        // Maps an adapter position to the name of the section it falls under by walking back to
        // the nearest SectionModel. E.g. with rows [Search, Section A, Member, Member, Section B],
        // position 3 checks 3, 2, then 1 and returns A. Position 0 finds only the SearchModel and
        // returns null, as does any position at or past the end.
        mIndexBarListener = new IndexBar.LinearRecyclerViewListener(recyclerView, mIndexBar, position -> {
            List<?> list = mAdapter.getItems();
            if (position >= list.size()) {
                return null;
            }

            // 向上遍历SectionModel
            for (int i = position; i >= 0; --i) {
                Object item = list.get(i);
                if (item instanceof SectionModel) {
                    return ((SectionModel) item).name;
                }
            }

            return null;
        });

        mIndexBar.setListener(mIndexBarListener);

        mSearchViewDelegate = new GroupMemberSearchViewDelegate();
        mSearchViewDelegate.initView(mRootView.findViewById(R.id.layout_search));
    }

    void setSearchCallback(GroupMemberSearchViewDelegate.Callback callback) {
        mSearchViewDelegate.setCallback(callback);
    }

    /**
     * setupList runs first so the adapter already holds the shifted rows before the index
     * positions are set.
     */
    void setup(GroupMemberManagementModel model) {
        setupList(model.list);
        setupIndexes(model.indexNameList, model.indexPositionList);
    }

    void showSearch() {
        mSearchViewDelegate.show();
    }

    void showSearchResult(List<?> list) {
        mSearchViewDelegate.setupList(list);
    }
}
