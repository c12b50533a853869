/*
 * Shows the user's subscriptions in a pull-to-refresh list that loads in pages counted by
 * pageIndex. initView creates the adapter and wires its listeners: a topic item click opens the
 * topic screen through the router, a live remind button toggles a booking, and load-more raises
 * pageIndex and asks the presenter for that page. The presenter replies through showSubscriptions,
 * showToast, showError or onNetErro, and a failed load-more lowers pageIndex again so the retry
 * asks for the same page. A resume with no data refreshes, and a pause stops adapter animations
 * and the loading tip.
 */
package com.ixvono.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jd.jm.router.Router;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.ui.util.JumpingBeans;
import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.entity.JmTopicStyleEntity;
import com.meltatix.base.fragment.JmNavBarFragment;
import com.meltatix.utils.DelayedSubscriber;
import com.meltatix.utils.NetworkUtils;
import com.ixvono.R;
import com.ixvono.adapter.JMDynamicConfigAadpter;
import com.ixvono.contract.MttMySubscriptionContract;
import com.ixvono.helper.MttResourceHelper;
import com.ixvono.helper.ToastHelper;
import com.ixvono.presenter.MttMySubscriptionPresenter;

import com.jd.push.EmptyViewFactory;

import java.util.List;

public class JmMySubscriptionFragment extends JmNavBarFragment<MttMySubscriptionContract.Presenter>
        implements MttMySubscriptionContract.SubscriptionView, SwipeRefreshLayout.OnRefreshListener {

    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    private JMDynamicConfigAadpter adapter;
    /**
     * Holds the 1-based page last requested: onRefresh sets it to 1, load-more raises it before
     * requesting, and a failed load-more lowers it again.
     */
    int pageIndex = 1;

    @Override
    public int getLayoutID() {
        return R.layout.joyworkjm_mtt_fragment_empty_contianer;
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.refresh_layout);
        adapter = new JMDynamicConfigAadpter(null, mContext);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        refreshLayout.setColorSchemeResources(R.color.joyworkjm_red);
        refreshLayout.setOnRefreshListener(this);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
                if (!NetworkUtils.isAnyNetworkConnected(mContext)) {
                    ToastUtils2.showToast(mContext, R.drawable.drop_down_icon_warning, getString(R.string.joyworkjm_drop_down_error));
                    return;
                }
                Object obj = adapter.getItem(i);
                // Only topic entities open a screen; the topic id goes into the bundle under
                // "topicId" for the routed activity.
                if (!(obj instanceof JmTopicStyleEntity)) {
                    return;
                }
                long topicId = ((JmTopicStyleEntity) obj).getTopicId();
                Bundle bundle = new Bundle();
                bundle.putLong("topicId", topicId);
                Router.buildPostcard(mContext, "/MttModule/MttTopicActivity")
                        .withBundle(bundle)
                        .navigation();
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int i) {
                if (!NetworkUtils.isAnyNetworkConnected(mContext)) {
                    ToastUtils2.showToast(mContext, R.drawable.drop_down_icon_warning, getString(R.string.joyworkjm_drop_down_error));
                    return;
                }

                Object o = adapter.getItem(i);
                if (!(o instanceof InformationMultipleItem)) {
                    return;
                }

                InformationMultipleItem itemObject = (InformationMultipleItem) o;
                String type = itemObject.getSourceType();
                int id = view.getId();
                // Only the remind buttons on a LIVEVIDEO row act; the presenter is told to cancel
                // or book from the current flag, and the flag is flipped right away.
                if ((id == R.id.button_remind_off || id == R.id.button_remind_on) && "LIVEVIDEO".equals(type)) {
                    //点击了提示按钮
                    String liveId = itemObject.getResourcesId();
                    boolean hasRemind = itemObject.isRemind();
                    if (hasRemind) {
                        mPresenter.loadPage(false, liveId, i);
                        itemObject.setRemind(false);
                    } else {
                        mPresenter.loadPage(true, liveId, i);
                        itemObject.setRemind(true);
                    }
                }
            }
        });
        // The loading placeholder is shown until the first data or an error replaces it.
        adapter.setEmptyView(createEmptyView());

        //adapter的使用方法里的loadmoreview给换掉
        adapter.getLoadMoreModule().setLoadMoreView(new com.jm.ui.view.LoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //该为加载更多耗时操作，先停下刷新提示，
                stopRefreshing();
                // Offline load-more returns before touching pageIndex, so the page count stays at
                // the last requested page.
                if (!NetworkUtils.isAnyNetworkConnected(mContext)) {
                    ToastUtils2.showToast(mContext, R.drawable.drop_down_icon_warning, getString(R.string.joyworkjm_drop_down_error));
                    return;
                }
                // For example, pageIndex goes from 1 to 2 and page 2 is requested; the 1 and
                // "resourceCount" arguments are the same ones onRefresh sends.
                pageIndex++;
                mPresenter.initList(mContext, 1, "resourceCount", pageIndex);
            }
        });

    }

    @Override
    public void onNetErro() {
        ToastUtils2.showToast(mContext, R.drawable.drop_down_icon_warning, getString(R.string.joyworkjm_drop_down_error));
        stopRefreshing();
        // For example, a failed request for page 3 marks the footer failed and sets pageIndex back
        // to 2, so the retry asks for page 3 again; a failure on page 1 shows an error view
        // instead.
        if (pageIndex > 1) {
            adapter.getLoadMoreModule().loadMoreFail();
            pageIndex--;
        } else {
            adapter.setEmptyView(EmptyViewFactory.createErrorView(_mActivity, recyclerView, ""));
        }
    }

    @Override
    protected MttMySubscriptionContract.Presenter setPresenter() {
        return new MttMySubscriptionPresenter(this);
    }


    /**************************业务 BEGIN*********************************************************/
    //显示资讯我的订阅
    @Override
    public void showSubscriptions(List<InformationMultipleItem> infoItems, int page) {
        if (adapter == null) {
            return;
        }
        // Pages after the first append or, when empty, end paging; on page 1 an empty result shows
        // the empty view, and otherwise setList replaces the whole list.
        if (page > 1) {// 加载更多
            if (infoItems.isEmpty()) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
                adapter.addData(infoItems);
            }
        } else {
            if (infoItems.isEmpty()) {
                adapter.setEmptyView(EmptyViewFactory.createEmptyView(_mActivity, recyclerView,""));
            } else {
                adapter.setList(infoItems);
            }
        }
        stopRefreshing();
    }


    private void stopRefreshing() {
        if (refreshLayout != null) {
            // Posting to the view runs setRefreshing on the UI thread, whichever thread calls this
            // method.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            });
        }
    }

    private void showEmptyState(String emptyMsg, long time) {
        adapter.setList(null);
        adapter.setEmptyView(EmptyViewFactory.createEmptyView(_mActivity, recyclerView, emptyMsg));
        clearEmptyView();
    }

    /***************************业务 END****************************************************/


    /*****************************空状态处理BEGIN*****************************************************/
    private JumpingBeans emptyViewHelper;

    /**
     * Each call inflates a new placeholder and replaces emptyViewHelper with a loading tip on its
     * description text, so only the latest tip can be dismissed by clearEmptyView.
     */
    protected View createEmptyView() {
        View container = LayoutInflater.from(getActivity()).inflate(R.layout.joyworkjm_mtt_empty_view, recyclerView, false);
        TextView textView = (TextView) container.findViewById(R.id.description_text_view);
        emptyViewHelper = MttResourceHelper.buildLoadingTip(textView);
        return container;
    }

    public void clearEmptyView() {
        MttResourceHelper.dismissTip(emptyViewHelper);
        emptyViewHelper = null;
    }

    @Override
    public void showToast(String emptyMsg) {
        // Despite its name, this shows the empty state with the message after a short delay,
        // through a subscription handed to addDispose.
        addDispose(new DelayedSubscriber().schedule(500L, time -> showEmptyState(emptyMsg, time)));
    }


    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        if (adapter != null) {
            adapter.pauseAnimation();
        }
        clearEmptyView();
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        if (adapter != null) {
            // An empty list starts a fresh load; otherwise the adapter resumes the animations
            // paused in onFragmentPause.
            if (adapter.getData().isEmpty()) {
                onRefresh();
            } else {
                adapter.resumeAnimation();
            }
        }
    }

    @Override
    public void showError(String msg) {
        // Resetting to 1 makes the next load-more ask for page 2.
        pageIndex = 1;
        ToastHelper.showActivityToast(_mActivity, msg);
        stopRefreshing();
    }

    @Override
    public void onRefresh() {
        // Does nothing before initView creates the adapter; the indicator is stopped at once, and
        // offline the user only gets a toast, with pageIndex left as it was.
        if (adapter != null) {
            stopRefreshing();
            if (!NetworkUtils.isAnyNetworkConnected(mContext)) {
                ToastUtils2.showToast(mContext, R.drawable.drop_down_icon_warning, getString(R.string.joyworkjm_drop_down_error));
                return;
            }
            pageIndex = 1;
            mPresenter.initList(mContext, 1, "resourceCount", 1);
        }
    }
}
