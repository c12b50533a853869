/*
 * Shows one tab of search results as a paged list, loads pages through the presenter, and opens
 * the target of a tapped item while sending analytics events. findViews reads the arguments
 * (origin tag, menu key, menu word, sub-menus, tab word), which decide which filter views show and
 * which channel value goes to loadResults. The tabType field works as the page counter. It is
 * reset to 1 on a sub-menu change, raised on load-more and lowered again when a load-more page
 * fails. The presenter answers through showInfoItems, showError, onNetErro or showEmptyList.
 * onFragmentResume sends the first request whenever the list is still empty.
 */
package com.jm.jmsearch.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.jmsearch.R;
import com.jm.jmsearch.activity.JMSearchActivity;
import com.jm.jmsearch.adapter.JMSearchResultAdapter;
import com.jm.jmsearch.contract.JMSearchResultSubContract;
import com.jm.jmsearch.entity.SearchSubMenuEntity;
import com.jm.jmsearch.help.SearchUiHelper;
import com.jm.jmsearch.presenter.JMSearchResultSubPresenter;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.jm.ui.view.LoadMoreView;
import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.entity.QuestionAndAnswerEntity;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.util.ExposureUtils;
import com.meltatix.utils.CollectionUtils2;
import com.meltatix.utils.NetworkUtils;
import com.meltatix.utils.DelayedSubscriber;

import com.jd.push.EmptyViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * index tab 子页
 */
public class JMSearchResultSubFragment extends JMSearchBaseFragment<JMSearchResultSubPresenter> implements JMSearchResultSubContract.ResultSubView {

    /**
     * Stays empty unless the arguments carry a non-empty tag. An empty tag matches neither origin,
     * so no request is sent and no empty view is set.
     */
    private String fromTag = "";
    private JMSearchResultAdapter adapter;
    /**
     * Decides whether the source filter shows (hidden for 9) and is sent as the "tab" value in
     * tracking.
     */
    private int menuKey;
    /**
     * Index of the selected sub-menu chip, passed to every loadResults call; it stays 0 until
     * requestSubMenuData runs.
     */
    private int subMenuIndex;
    private String menuWord;
    private List<SearchSubMenuEntity> subMenus = new ArrayList<>();
    private String searchId = "";
    private String tabWord = "";

    /**
     * Clears the list first, then picks the empty view by origin. For any other origin the list is
     * cleared but no empty view is set.
     */
    private void showEmptyView(String noSearchData, long aLong) {
        adapter.setNewData(null);
        if (fromTag.equals("SEARCH_FROM_ALL")) {
            adapter.setEmptyView(EmptyViewFactory.createEmptyView(_mActivity, recyclerView, noSearchData));
        } else if (fromTag.equals("SEARCH_FROM_MTT")) {
            adapter.setEmptyView(createAskEmptyView(_mActivity, recyclerView, noSearchData));
        }
    }

    @Override
    protected void onSortChanged() {
        super.onSortChanged();
        // Both filter callbacks reopen the same popup; false here and true in onSourceChanged tell
        // it whether sort or source was changed.
        showFilterPopWindow(false, menuWord, this, menuKey);
    }

    @Override
    protected void onSourceChanged() {
        super.onSourceChanged();
        showFilterPopWindow(true, menuWord, this, menuKey);
    }

    @Override
    protected void onSearchRequest(String menuWord, int tabType) {
        // The arguments reach only the base class. The request reads the fields menuWord and
        // tabType, so callers must set those fields before calling.
        super.onSearchRequest(menuWord, tabType);
        // 开始加载数据
        if (fromTag != null) {
            if (fromTag.equals("SEARCH_FROM_ALL")) {
                // The channel string is "2" for SEARCH_FROM_ALL and "1" for SEARCH_FROM_MTT; any
                // other origin sends nothing.
                mPresenter.loadResults(mContext, menuKey, subMenuIndex, this.menuWord, String.valueOf(2), this.tabType, source, sortOrder);
            } else if (fromTag.equals("SEARCH_FROM_MTT")) {
                mPresenter.loadResults(mContext, menuKey, subMenuIndex, this.menuWord, String.valueOf(1), this.tabType, source, sortOrder);
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void findViews(View rootView) {
        super.findViews(rootView);

        Bundle bundle = getArguments();
        if (bundle != null) {
            String tag = bundle.getString("JM_SEARCH_FROM_TAG");
            int type = bundle.getInt("JM_SEARCH_MENU_KEY");
            menuKey = type;
            menuWord = bundle.getString("JM_SEARCH_MENU_WORD");
            subMenus = bundle.getParcelableArrayList("JM_SEARCH_SUB_MENU_KEY");
            tabWord = bundle.getString("JM_SEARCH_TAB_WORD");
            if (!TextUtils.isEmpty(tag)) {
                fromTag = tag;
            }
            // Only the MTT origin turns the filter bar on; for other origins its visibility is
            // left as set before this method.
            if (fromTag != null && fromTag.equals("SEARCH_FROM_MTT")) {
                // 处理排序与筛选来源的
                filterBar.setVisibility(View.VISIBLE);
                sortLayout.setVisibility(View.VISIBLE);
                if (menuKey == 9) {
                    // menuKey 为 9 时隐藏筛选来源
                    sourceLayout.setVisibility(View.GONE);
                } else {
                    sourceLayout.setVisibility(View.VISIBLE);
                }
            }
            //构建二级菜单
            if (CollectionUtils2.isListNotEmpty(subMenus)) {
                headerContainer.setVisibility(View.VISIBLE);
                // 构建二级菜单
                headerContainer = (LinearLayout) SearchUiHelper.buildSubMenu(headerContainer, subMenus, this);
            } else {
                headerContainer.setVisibility(View.GONE);
            }
        } else {
            // With no arguments at all, the filter bar is hidden and fromTag keeps its empty
            // default.
            filterBar.setVisibility(View.GONE);
        }
        // Pages are counted from 1.
        tabType = 1;
        adapter = new JMSearchResultAdapter(null, mContext);
        adapter.setKeyword(menuWord);
        adapter.setGlobalSearch(isFromAll());
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
        adapter.setAnimationEnable(true);
        recyclerView.setAdapter(adapter);
        // 消除添加Item的闪动
        recyclerView.getItemAnimator().setMoveDuration(0L);
        // 设置记效果点击事件
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String pageName = "MainSearchGlobalResult";
                String param2Name = "MainSearchGlobalResult_Result";
                // The network check comes before the item lookup, so an offline tap sends no
                // tracking event and opens nothing.
                if (!NetworkUtils.isAnyNetworkConnected(mContext)) {
                    ToastUtils2.show(mContext, getString(R.string.jm_search_no_network_hint));
                    return;
                }
                InformationMultipleItem item = JMSearchResultSubFragment.this.adapter.getItem(position);
                if (null == item) {
                    return;
                }
                //同步搜索ID,用来上报
                if (getActivity() instanceof JMSearchActivity) {
                    // The search id is refreshed from the host activity on each tap; under another
                    // host it keeps its previous value, which starts empty.
                    searchId = ((JMSearchActivity) getActivity()).getSearchId();
                }
                String title = "";
                // Q&A items give their title through a field; other items give it through
                // getTitle().toString().
                if (item instanceof QuestionAndAnswerEntity) {
                    title = ((QuestionAndAnswerEntity) item).title;
                } else {
                    title = item.getTitle().toString();
                }
                // The click event is sent before the param check, so an item with an empty param
                // is still tracked but never opened.
                JdmaTracker.sendEventWithParams(getContext(), "search_result_click", JdmaTracker.toParamArray(TrackParam.of("jm_search_keyword", menuWord),
                        TrackParam.of("jm_search_result_id", item.getResourcesId()),
                        TrackParam.of("jm_search_result_name", title),
                        TrackParam.of("jm_search_result_link", item.getParam() + "-" + item.getAPI()),
                        TrackParam.of("jm_search_results_type", item.getSourceType()),
                        TrackParam.of("jm_search_result_sort", position),
                        TrackParam.of("jm_search_results_tab", tabWord),
                        TrackParam.of("jm_search_id", searchId)));
                String api = item.getAPI();
                String param = item.getParam();
                String sourceType = item.getSourceType();
                if (TextUtils.isEmpty(param)) {
                    return;
                }
                // The param is parsed only for the tracking payload. If parsing throws,
                // objectParam stays null and the raw string is tracked instead. The finally block
                // makes navigation run even then, always with the raw param string.
                Object objectParam = null;
                try {
                    objectParam = JSON.parseObject(param);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    MutualRouter.openWithParams(getContext(),
                            api,
                            param,
                            MutualRecord.newBuilder()
                                    .setClickId(isFromAll() ? param2Name : "SearchResult")
                                    .setClickParams(JdmaTracker.toParamArray(TrackParam.of("api", api),
                                            TrackParam.of("param", objectParam != null ? objectParam : param),
                                            TrackParam.of("inputword", menuWord),
                                            TrackParam.of("sourcetype", sourceType)))
                                    .setPageId(isFromAll() ? pageName : "SearchResult")
                                    .setServiceCode("Search")
                                    .build()
                    );
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //列表惯性滑动时，隐藏软键盘
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    hideSoftInput();
                }
            }
        });
        // 加载更多
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raises the page before requesting, e.g. page 2 becomes 3. showError lowers it
                // again if that page fails.
                tabType++;
                onSearchRequest(menuWord, tabType);
            }
        });
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // The divider is created only once there is data; with an empty list this returns null.
        if (adapter != null && adapter.getData().size() > 0) {
            return SearchUiHelper.createInsetDividerDecoration(_mActivity);
        } else {
            return null;
        }
    }

    /**
     * Calling equals on the literal keeps this check from failing when fromTag is null.
     */
    boolean isFromAll() {
        return "SEARCH_FROM_ALL".equals(fromTag);
    }

    @Override
    protected JMSearchResultSubPresenter setPresenter() {
        return new JMSearchResultSubPresenter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps the filter popup from staying on screen after the fragment's view
        // is gone.
        if (filterPopWindow != null) {
            filterPopWindow.dismiss();
        }
    }

    @Override
    protected void onFragmentPause() {
        if (adapter != null) {
            adapter.resumeGif();
        }
        super.onFragmentPause();
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        if (adapter != null) {
            adapter.pauseGif();
            // An empty list on resume triggers the first load, with menuWord read again from the
            // arguments. The 1 goes only to the base class; the request uses the tabType field.
            if (adapter.getData().isEmpty()) {
                if (getArguments() != null && getArguments().containsKey("JM_SEARCH_MENU_WORD")) {
                    menuWord = getArguments().getString("JM_SEARCH_MENU_WORD");
                }
                onSearchRequest(menuWord, 1);
            }
        }
    }

    @Override
    public void onNetErro() {
        ToastUtils2.showIconToast(mContext, R.drawable.jm_gson_no_data, getString(R.string.jm_search_no_network_hint));
        // The full error state shows only when nothing is listed yet, so results already on screen
        // stay visible.
        if (adapter.getData().isEmpty()) {
            changeErrorUI(false);
        }
        // On a later page the load-more footer is marked failed, which lets the user retry from
        // the footer.
        if (tabType > 1) {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void showInfoItems(List<InformationMultipleItem> items, int type) {
        // Any earlier error state is cleared before new results are handled.
        changeErrorUI(true);
        if (adapter == null) {
            return;
        }
        adapter.getLoadMoreModule().loadMoreComplete();

        // An empty first page shows the empty view; an empty later page ends load-more so no
        // further pages are asked for.
        if (CollectionUtils2.isListEmpty(items)) {
            if (type == 1) {
                showEmptyList(null);
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
            return;
        }
        // Type 1 replaces the list; any other type appends the page to it.
        if (type == 1) {
            adapter.setNewData(items);
        } else {
            adapter.addData(items);
        }
        adapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void requestSubMenuData(int index, String bubble) {
        // A chip change stores the new index and resets to page 1, so the request fetches a fresh
        // first page for that chip.
        subMenuIndex = index;
        tabType = 1;
        if (fromTag != null) {
            if (fromTag.equals("SEARCH_FROM_ALL")) {
                // Two events share one id: one carries only the bubble under the current page id,
                // the other adds the menu key as "tab" under the fixed global-result page.
                JdmaTracker.sendEventWithPageParams(mContext,"MainSearchGlobalResult_Tab_Type",JdmaTracker.toParamArray(TrackParam.of("bubble",bubble)),getPageID(),null);
                JdmaTracker.sendEventWithPageParams(getContext(), "MainSearchGlobalResult_Tab_Type", JdmaTracker.toParamArray(TrackParam.of("tab", String.valueOf(menuKey)), TrackParam.of("bubble", bubble)), "MainSearchGlobalResult", null);
            } else if (fromTag.equals("SEARCH_FROM_MTT")) {
                JdmaTracker.sendEventWithPageParams(mContext, "MainSearchGlobalResult", JdmaTracker.toParamArray(TrackParam.of("bubble", bubble)), getPageID(), null);
            }
        }
        // Highlights the chosen chip before loading its results.
        SearchUiHelper.updateSelectedChip(headerContainer, index, false);
        onSearchRequest(menuWord, tabType);
    }

    @Override
    public void showError(String msg) {
        // A failed load-more lowers the page, e.g. page 3 fails and tabType returns to 2, so the
        // next load-more asks for page 3 again.
        if (tabType > 1) {  //说明是上拉加载，回滚
            tabType--;
            this.adapter.getLoadMoreModule().loadMoreFail();
        } else {
            tabType = 1;    //刷新重试
            changeErrorUI(false);
        }
    }

    @Override
    public void showEmptyList(final String noSearchData) {
        showLoadingUI(false);
        // Loading UI is hidden at once. The empty view appears after 100 ms, and the delayed task
        // is registered through addDispose.
        addDispose(new DelayedSubscriber().schedule(100L, aLong -> showEmptyView(noSearchData, aLong)));
    }

    @Override
    protected void onItemExposed(boolean hasFocus, int position) {
        super.onItemExposed(hasFocus, position);
        if (!hasFocus) {
            return;
        }
        // Positions beyond the data size are skipped before the item is read.
        if (adapter.getData().size() < position) {
            return;
        }
        if (ExposureUtils.shouldReportExposure(adapter, recyclerView, position, selectedItems)) {
            try {
                InformationMultipleItem item = adapter.getItem(position);
                // sourceType must parse as an int; a non-numeric value is caught and that exposure
                // is not reported.
                int sourceType = Integer.parseInt(item.getSourceType());
                SearchUiHelper.reportRevealId(mContext,isFromAll(),item,sourceType);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

    }


}
