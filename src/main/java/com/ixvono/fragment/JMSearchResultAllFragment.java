/*
 * Runs the combined search tab: a paged result list whose items open through MttSearchUtils and
 * whose per-section "more" buttons post a tab-change request on RxBus. On resume it takes the
 * keyword from the activity's search box and, if the list is still empty, asks the presenter for
 * page 1. The presenter answers through onSearchSuccess, onSearchFailed, onSearchEmpty or
 * onNetworkError, which fill, extend or blank the adapter and drive its load-more footer.
 * currentPage, adapter and mRecyclerView are shared with JMSearchBaseFragment.
 */
package com.ixvono.fragment;

import android.annotation.SuppressLint;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jd.jmworkstation.jmview.ToastUtil2;
import com.jd.push.ClickTracker;
import com.jd.push.EmptyViewHelper;
import com.jd.push.RxBus;
import com.jd.push.NetUtils2;
import com.jd.push.RxTimer;
import com.jd.push.EmptyViewFactory;
import com.jd.push.SearchResultItem;
import com.jd.push.ErrorTipHelper;
import com.jd.push.MttSearchUtils;
import com.jm.mttmodule.R;
import com.meltatix.application.JmApp;
import com.meltatix.base.IPresenter;
import com.meltatix.compat.widget.CustomLoadMoreView;
import com.ixvono.adapter.SearchResultAdapter;
import com.ixvono.contract.JMSearchResultAllContract;
import com.ixvono.presenter.JMSearchResultAllPresenter;
import com.ixvono.protocolbuf.MttResources;

import java.util.List;

/***
 * 综合搜索
 */
public class JMSearchResultAllFragment extends JMSearchBaseFragment implements JMSearchResultAllContract.JMSearchResultAllView {


    /**
     * Last non-empty search-box text seen on resume; an empty box does not clear it, so the
     * previous query is reused.
     */
    String keyword;

    @Override
    protected IPresenter setPresenter() {
        return createPresenter();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void findViews(View root) {
        super.findViews(root);

        // The failure handlers compare this to 1 to tell a first-page failure from a load-more
        // failure.
        currentPage = 1;
        adapter = new SearchResultAdapter(_mActivity, null, 11);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.openLoadAnimation();
        adapter.bindToRecyclerView(mRecyclerView);
        // A zero move duration makes item moves instant instead of animated.
        mRecyclerView.getItemAnimator().setMoveDuration(0);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only SearchResultItem rows whose data is an MttResources.Resource respond to a
                // tap; all other rows are ignored.
                Object obj = adapter.getItem(position);
                if (obj instanceof SearchResultItem) {
                    //点击事件处理
                    SearchResultItem baseItem = (SearchResultItem) obj;
                    Object contentEntity = baseItem.getData();
                    if (contentEntity instanceof MttResources.Resource) {
                        MttResources.Resource item = (MttResources.Resource) contentEntity;
                        MttSearchUtils.onItemClick(adapter, position, baseItem, item.getSourceType(), _mActivity, item, "SearchResult", "Maitoutiao_SearchResult");
                    }

                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires when a fling starts settling, so a slow drag that stops without flinging
                // does not hide the keyboard.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    hideSoftInput();
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The network check comes before the view id is checked, so without network any
                // child click shows the toast, not only the more button.
                Object object = adapter.getItem(position);
                if (!NetUtils2.isNetworkAvailable(mContext)) {
                    ToastUtil2.show(JmApp.getApplication(), getString(R.string.no_net_tip));
                    return;
                }

                if (object instanceof SearchResultItem){
                    SearchResultItem baseItem = (SearchResultItem) object;
                    if(view.getId() == R.id.search_more){
                        // Types 1 to 4 post the type itself under the tab-change tag and log
                        // Article, Video, Service or Special in that order; any other type does
                        // nothing.
                        int type = baseItem.getType();
                        // 按分类类型切换到对应的标签页
                        switch (type){
                            case 1:
                                RxBus.getInstance().post(type, "RXBUG_TAG_SEARCH_CHANGE_TAB");
                                ClickTracker.trackClick(mContext, "More", "Article", "Maitoutiao_SearchResult");
                                break;
                            case 2:
                                RxBus.getInstance().post(type, "RXBUG_TAG_SEARCH_CHANGE_TAB");
                                ClickTracker.trackClick(mContext, "More", "Video", "Maitoutiao_SearchResult");
                                break;
                            case 3:
                                RxBus.getInstance().post(type, "RXBUG_TAG_SEARCH_CHANGE_TAB");
                                ClickTracker.trackClick(mContext, "More", "Service", "Maitoutiao_SearchResult");
                                break;
                            case 4:
                                RxBus.getInstance().post(type, "RXBUG_TAG_SEARCH_CHANGE_TAB");
                                ClickTracker.trackClick(mContext, "More", "Special", "Maitoutiao_SearchResult");
                                break;
                        }
                    }

                }

            }
        });
    }

    protected JMSearchResultAllPresenter createPresenter() {
        return new JMSearchResultAllPresenter(this);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return MttSearchUtils.createItemDecoration(_mActivity);
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // If the activity is gone or the box is empty, keyword keeps its previous value, which is
        // still null on a first resume. The search below calls the presenter directly and does not
        // go through this class's search override.
        String text = "";
        if (getActivity() != null) {
            EditText editText = getActivity().findViewById(R.id.search_text);
            text = editText.getText().toString();
            if (!TextUtils.isEmpty(text))
                keyword = text;
        }

        //调用搜索
        if (adapter != null && adapter.getData().isEmpty()) {
            ((JMSearchResultAllPresenter) mPresenter).search(keyword, 1);
        }


    }

    /**
     * Runs the base search step first, then asks the presenter for that page.
     */
    @Override
    protected void search(String keyword, int page) {
        super.search(keyword, page);
        ((JMSearchResultAllPresenter) mPresenter).search(keyword, page);
    }

    @Override
    public void onSearchSuccess(List<SearchResultItem> data, int pageNumber, int totalPage) {
        setResultVisible(true);
        if (adapter != null) {
            // Page 1 replaces the list and later pages append. A page number below 1 changes no
            // data but still completes the load-more. Example: page 2 of totalPage 2 appends, then
            // ends load-more, so the footer asks for no page 3.
            if (pageNumber == 1) {
                adapter.setNewData(data);
            } else if (pageNumber > 1) {
                adapter.addData(data);
            }

            adapter.loadMoreComplete();

            // Compares this page number with totalPage. When the last page has arrived, load-more
            // is ended.
            if (pageNumber >= totalPage) {
                adapter.loadMoreEnd();
            }
        }

    }

    @Override
    public void onSearchFailed(String error) {
        // A failure past page 1 marks only the load-more footer as failed and keeps the loaded
        // items; a first-page failure hides the result area. currentPage is reset to 1 in both
        // cases before the error is shown.
        if (currentPage > 1) {
            adapter.loadMoreFail();
        } else {
            setResultVisible(false);
        }

        currentPage = 1;
        ErrorTipHelper.showError(_mActivity, error);
    }

    @Override
    public void onSearchEmpty(String query) {
        // The empty view is swapped in 100 ms later; setting the data to null leaves the adapter
        // with no items, so it displays that empty view.
        setLoadingVisible(false);
        addDispose(new RxTimer().timer(100L, tick -> {
                    adapter.setNewData(null);
                    adapter.setEmptyView(EmptyViewHelper.createSearchEmptyView(_mActivity, mRecyclerView, query));
                    if (adapter.getEmptyView() != null) {
                        View emptyView = adapter.getEmptyView();
                        // Touching the empty view moves focus onto it and hides the keyboard for
                        // the search box; returning false leaves the touch unconsumed.
                        emptyView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                emptyView.setFocusable(true);
                                emptyView.setFocusableInTouchMode(true);

                                emptyView.requestFocus();

                                FragmentActivity activity = getActivity();
                                if (activity != null) {
                                    View searchText = activity.findViewById(R.id.search_text);
                                    EmptyViewFactory.hideSoftInput(getActivity(), searchText);
                                }

                                return false;
                            }
                        });
                    }
                }
        ));
    }

    @Override
    public void onNetworkError() {
        ToastUtil2.show(JmApp.getApplication(), getString(R.string.no_net_tip));
        // The result area is hidden only when nothing has been loaded yet; on a later page the
        // footer is marked failed instead and the existing results stay.
        if (adapter.getData().isEmpty()) {
            setResultVisible(false);
        }

        if (currentPage > 1) {
            adapter.loadMoreFail();
        }
    }
}
