/*
 * Hosts the organization tree through a view delegate and a fragment-scoped view model. Factory
 * arguments are read into fields, and the view model is set up with the user key and app filter.
 * initData subscribes to organization lists and requests id -1. Tapping a department shows the
 * loading dialog and loads that department by id. Each emitted list closes the dialog and is
 * either bound to the delegate or, on a gateway error, replaced by a toast. The selection mode
 * decides whether the delegate gets the preselected list as well as the completion listener.
 */
package com.jd.sdk.imui.contacts;

import android.os.Bundle;

import com.jd.sdk.imcore.utils.MPassConfigUtils;
import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.repository.bean.OrgJNosBean;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.contacts.vm.ORGViewModel;
import com.jd.sdk.imui.group.settings.widget.LoadingDialog;
import com.jd.sdk.imui.selectMember.OnSelectCompletedListener;
import com.jd.sdk.imui.selectMember.viewmodel.SelectMemberBean;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.base.page.DDBaseVMFragment;

import java.util.ArrayList;

/**
 * jos 组织架构
 *
 */
public class ORGFragment extends DDBaseVMFragment<ORGViewDelegate> {
    private String mMyKey;
    /**
     * Passed to the delegate to hide its top search view; it is false when the argument is absent.
     */
    private boolean mHideTopSearchView;

    private ORGViewModel mViewModel;
    private int mType = 1;                 // Selective type
    //Select completed callback
    private OnSelectCompletedListener mOnSelectCompletedListener;

    //the entry
    private int mSelectMemberEntry;
    //Selected data
    private ArrayList<SelectMemberBean> mSelectMemberBeans;
    //The maximum number of organization personnel selection
    private int mMaxSelectedCount;
    //The industry to which the filter belongs
    private ArrayList<String> mFilterApp;

    /**
     * Initialize selected data
     */
    private void initSelectedData() {
        // Called only in multiple-choice mode; the preselected list stays null when the caller
        // passed none.
        mViewDelegate.setSelectedList(mSelectMemberBeans);
        mViewDelegate.setOnSelectCompletedListener(mOnSelectCompletedListener);
    }

    /**
     * Builds a fragment with only the user key, so the type reads as 0 and no listener is set.
     */
    public static ORGFragment newInstance(String myKey) {
        Bundle args = new Bundle();
        args.putString("extra:user_key", myKey);
        ORGFragment fragment = new ORGFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Forwards a back press to the delegate and returns whatever it reports.
     */
    public boolean goBack() {
        return mViewDelegate.goBack();
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        // Every key read here is one the newInstance methods store; absent ints read as 0 and the
        // search flag as false.
        mMyKey = savedInstanceState.getString("extra:user_key");
        mType = savedInstanceState.getInt("type");
        mSelectMemberEntry = savedInstanceState.getInt("select_member_entry");
        mHideTopSearchView = savedInstanceState.getBoolean("extra:hide_top_search_view", false);
        mMaxSelectedCount =  savedInstanceState.getInt("select_member_max_len");
        if (savedInstanceState.getSerializable("selectMemberList") != null) {
            mSelectMemberBeans = (ArrayList<SelectMemberBean>) savedInstanceState.getSerializable("selectMemberList");
        }

        if (MPassConfigUtils.downgradeFixTransferListener()) {
            if (savedInstanceState.getSerializable("completedListener") != null) {
                mOnSelectCompletedListener = (OnSelectCompletedListener) savedInstanceState.getSerializable("completedListener");
                // The entry is cleared after it is read, so a later read of the same bundle finds
                // no listener.
                savedInstanceState.putSerializable("completedListener", null);
            }
        }

        if (savedInstanceState.getStringArrayList("select_member_filter_app") != null) {
            mFilterApp = savedInstanceState.getStringArrayList("select_member_filter_app");
        }
    }

    @Override
    protected void initData() {
        // Each emitted list closes the loading dialog first. A list of exactly one item flagged as
        // an exception is taken as a gateway failure: a toast is shown and the delegate keeps its
        // current data.
        mViewModel.organizations().observe(ORGFragment.this, data -> {
            LoadingDialog.dismiss();
            if (data != null
                    && data.size() == 1
                    && data.get(0).getException()) {

                ToastUtils.showToast(R.string.jos_gateway_error);
                return;
            }

            mViewDelegate.bindRootOrgData(data);
        });
        // First request uses id -1; later requests pass a department id from the delegate's click
        // callback.
        mViewModel.getOrgData(-1L);
        // Multiple-choice mode passes both the preselected list and the listener, single mode
        // passes only the listener, and any other type passes neither.
        if (ChatUITools.isSelectMemberMultipleMode(mType)) {
            initSelectedData();
        } else if (ChatUITools.isSelectMemberSingleMode(mType)) {
            mViewDelegate.setOnSelectCompletedListener(mOnSelectCompletedListener);
        }
    }

    @Override
    protected void initViewModel() {
        // Scoped to this fragment, so the instance lives as long as the fragment does.
        mViewModel = getFragmentScopeViewModel(ORGViewModel.class);
        mViewModel.init(mMyKey, mFilterApp);
    }

    @Override
    protected ORGViewDelegate getViewDelegate() {
        // First callback: a tap shows the loading dialog, and only a department item triggers a
        // load by its id. The second callback does nothing.
        ORGViewDelegate ORGViewDelegate = new ORGViewDelegate(info -> {
            LoadingDialog.show(getActivity());
            if (info.getItemType() == OrgJNosBean.ItemType.DEPARTMENT) {
                mViewModel.getOrgData(info.getDepEntity().id);
            }
        }, info -> {

        });
        ORGViewDelegate.setType(mType);
        ORGViewDelegate.setHideTopSearchView(mHideTopSearchView);
        ORGViewDelegate.setSelectMemberEntry(mSelectMemberEntry);
        ORGViewDelegate.setMaxSelectedCount(mMaxSelectedCount);
        return ORGViewDelegate;
    }

    /**
     * Selection factory without entry, limit or filter; these read back as 0, 0 and null.
     */
    public static ORGFragment newInstance(String myKey, boolean hideTopSearchView, int selectType,ArrayList<SelectMemberBean> selectMemberBeans, OnSelectCompletedListener onSelectCompletedListener) {
        Bundle args = new Bundle();
        args.putString("extra:user_key", myKey);
        args.putBoolean("extra:hide_top_search_view", hideTopSearchView);
        args.putInt("type", selectType);
        if (selectMemberBeans != null) {
            args.putSerializable("selectMemberList", selectMemberBeans);
        }
        ORGFragment fragment = new ORGFragment();
        if (MPassConfigUtils.downgradeFixTransferListener()) {
            if (onSelectCompletedListener != null) {
                args.putSerializable("completedListener", onSelectCompletedListener);
            }
        } else {
            fragment.mOnSelectCompletedListener = onSelectCompletedListener;
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Full factory; the filter and the selected list go into the bundle only when they are
     * non-null.
     */
    public static ORGFragment newInstance(String myKey, boolean hideTopSearchView, int selectType, int memberEntry, int maxLen, ArrayList<String> filterApp, ArrayList<SelectMemberBean> selectMemberBeans, OnSelectCompletedListener onSelectCompletedListener) {
        Bundle args = new Bundle();
        args.putString("extra:user_key", myKey);
        args.putBoolean("extra:hide_top_search_view", hideTopSearchView);
        args.putInt("type", selectType);
        args.putInt("select_member_entry", memberEntry);
        args.putInt("select_member_max_len", maxLen);
        if (filterApp != null) {
            args.putStringArrayList("select_member_filter_app", filterApp);
        }
        if (selectMemberBeans != null) {
            args.putSerializable("selectMemberList", selectMemberBeans);
        }
        ORGFragment fragment = new ORGFragment();
        if (MPassConfigUtils.downgradeFixTransferListener()) {
            if (onSelectCompletedListener != null) {
                args.putSerializable("completedListener", onSelectCompletedListener);
            }
        } else {
            fragment.mOnSelectCompletedListener = onSelectCompletedListener;
        }
        fragment.setArguments(args);
        return fragment;
    }
}
