package com.ixvono.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jmworkstation.helper.DialogHelper;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jd.jmworkstation.view.reveal.JMFollowView;
import com.jd.push.EmptyViewFactory;
import com.jm.mttmodule.R;
import com.jm.ui.view.LoadMoreView;
import com.meltatix.base.JMBaseActivity;
import com.ixvono.contract.MttSnoListContract;
import com.ixvono.helper.MttResourceHelper;
import com.ixvono.helper.ToastHelper;
import com.ixvono.presenter.MttSnoListPresenter;
import com.ixvono.protocolbuf.MqService;
import com.jd.jm.router.annotation.DorsaLiaUri;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务号列表 (route /mtt/openServiceNos, the 更多 of the subscription tab's service-number row): every
 * service number, 15 a page by load-more and pull to refresh; a row opens the number's home, its
 * button follows at once or unfollows after a confirmation.
 */
@DorsaLiaUri(path = "/mtt/openServiceNos")
public class MttSNOListActivity extends JMBaseActivity<MttSnoListPresenter> implements
        SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, MttSnoListContract.SnoListView {
    /** The list request's follow type for every number (3 asks only the followed ones). */
    private static final int TYPE_ALL = 1;
    private static final int PAGE_SIZE = 15;

    RecyclerView recyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private SnoListAdapter adapter;
    private final List<MqService.Serviceno> servicenoList = new ArrayList<>();
    private int pageIndex = 0;
    private boolean isRefresh;

    @Override
    protected MttSnoListPresenter setPresenter() {
        return new MttSnoListPresenter(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.jm_mtt_sf_rv;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new MttSNOListActivity_ViewBinding(this);
        mNavigationBarDelegate.setTitle(getString(R.string.maiquan_serviceno));
        mSwipeRefreshLayout.setColorSchemeResources(R.color.jm_0083FF);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SnoListAdapter(servicenoList);
        recyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.setOnItemClickListener((a, view, position) -> {
            MqService.Serviceno sno = (MqService.Serviceno) a.getItem(position);
            if (sno != null) {
                moveNextActivity(new Intent(this, JMServiceNoDetailActivity.class).putExtra("snoId", sno.getServicenoId()));
            }
        });
        adapter.setOnItemChildClickListener((a, view, position) -> {
            MqService.Serviceno sno = (MqService.Serviceno) a.getItem(position);
            if (sno == null || view.getId() != R.id.revel_fv || ((JMFollowView) view).isRevealing()) {
                return;
            }
            JMFollowView followView = (JMFollowView) view;
            followView.setTag("tag_revelView" + position);
            boolean followed = sno.getFollowed() == 1;
            if (followed) {
                DialogHelper.showConfirmDialog(this, true, getString(R.string.mtt_sno_unfollow),
                        getString(R.string.mtt_unfollow_tip), getString(R.string.loginmodule_confirm),
                        getString(R.string.loginmodule_cancel), v -> {
                            followView.setStateAnimated(2, false);
                            mPresenter.followSno(sno.getServicenoId(), false, 3, position);
                        }, null);
            } else {
                followView.setStateAnimated(2, false);
                mPresenter.followSno(sno.getServicenoId(), true, 3, position);
            }
        });
        onRefresh();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        mPresenter.loadSnoList(TYPE_ALL, 1, PAGE_SIZE);
    }

    @Override
    public void onLoadMore() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            // A refresh reply is still awaited, so this load-more waits for a later attempt.
            adapter.getLoadMoreModule().loadMoreFail();
            return;
        }
        isRefresh = false;
        mPresenter.loadSnoList(TYPE_ALL, ++pageIndex, PAGE_SIZE);
    }

    @Override
    public void getMQServerListSuc(List<MqService.Serviceno> list, String msg, int pageSize) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (isRefresh) {
            pageIndex = 1;
            servicenoList.clear();
        }
        servicenoList.addAll(list);
        adapter.notifyDataSetChanged();
        if (servicenoList.isEmpty()) {
            adapter.setEmptyView(EmptyViewFactory.createEmptyView(this, recyclerView, msg));
        }
        if (list.size() < pageSize) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void getMQServerListFail(String msg, int pageSize) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (isRefresh && servicenoList.isEmpty()) {
            adapter.setEmptyView(EmptyViewFactory.createErrorView(this, recyclerView, msg));
        } else {
            // a page that failed is asked again by the next load-more
            if (!isRefresh) {
                pageIndex--;
            }
            adapter.getLoadMoreModule().loadMoreFail();
            ToastHelper.showActivityToast(this, msg);
        }
    }

    @Override
    public void followSNOSuc(boolean isFollow, int position, int requestType, long snoId) {
        for (int i = 0; i < servicenoList.size(); i++) {
            if (servicenoList.get(i).getServicenoId() == snoId) {
                servicenoList.set(i, servicenoList.get(i).toBuilder().setFollowed(isFollow ? 1 : 0).build());
                break;
            }
        }
        if (requestType == 3) {
            ToastUtils2.showToast(this, R.drawable.ic_success,
                    getString(isFollow ? R.string.mtt_follow_success : R.string.mtt_unfollow_success));
            MttResourceHelper.refreshFollowView(recyclerView.findViewWithTag("tag_revelView" + position), isFollow);
        }
    }

    @Override
    public void followSNOFail(boolean isFollow, int position, int requestType, long snoId) {
        if (requestType == 3) {
            ToastUtils2.showToast(this, R.drawable.ic_fail,
                    getString(isFollow ? R.string.mtt_follow_fail : R.string.mtt_unfollow_fail));
            MttResourceHelper.refreshFollowView(recyclerView.findViewWithTag("tag_revelView" + position), !isFollow);
        }
    }

    /** A service number's row (as the followed numbers' list shows it). */
    static class SnoListAdapter extends BaseQuickAdapter<MqService.Serviceno, BaseViewHolder> implements LoadMoreModule {
        SnoListAdapter(List<MqService.Serviceno> data) {
            super(R.layout.item_mtt_sno_list_layout, data);
            addChildClickViewIds(R.id.revel_fv);
        }

        @Override
        protected void convert(BaseViewHolder helper, MqService.Serviceno sno) {
            ((TextView) helper.getView(R.id.tv_sno_name)).setText(sno.getServicenoName());
            ((TextView) helper.getView(R.id.tv_sno_fllow_value)).setText(String.valueOf(sno.getFuns()));
            ((TextView) helper.getView(R.id.tv_sno_content_value)).setText(String.valueOf(sno.getArticlcount()));
            ((TextView) helper.getView(R.id.tv_sno_desc)).setText(sno.getServicenoDesc());
            ImageView headerIv = helper.getView(R.id.iv_mtt_sno_head);
            headerIv.setBackgroundResource(R.drawable.jm_circle_border);
            MttResourceHelper.loadImage(sno.getServicenoHeader(), headerIv);
            helper.getView(R.id.revel_fv).setTag(null);
            ((JMFollowView) helper.getView(R.id.revel_fv)).setState(sno.getFollowed() == 1);
        }
    }
}
