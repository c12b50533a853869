package com.ixvono.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.protocol.buf.MttResources;
import com.meltatix.base.JMBaseActivity;
import com.ixvono.R;
import com.ixvono.adapter.JMDynamicConfigAadpter;
import com.ixvono.contract.MttVideoReviewListContract;
import com.ixvono.helper.InformationItemBuilder;
import com.ixvono.helper.MttResourceHelper;
import com.ixvono.packet.MenuResourcePacket;
import com.ixvono.presenter.MttVideoReviewListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The video reviews (a channel feed's three-video row's "more"), written from its callers (JMMttFragment,
 * MttVideoReviewListPresenter) and its _ViewBinding: the review menu's resources (cmd 100010) as a paged list; a
 * pull refreshes, the end loads the next page, a tap opens the item.
 */
public class MttVideoReviewListActivity extends JMBaseActivity<MttVideoReviewListPresenter>
        implements MttVideoReviewListContract.VideoReviewView {

    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView recyclerview;

    private JMDynamicConfigAadpter adapter;
    private int pageNo = 1;

    @Override
    protected int getLayoutID() {
        return R.layout.jm_mtt_sf_rv;
    }

    @Override
    protected MttVideoReviewListPresenter setPresenter() {
        return new MttVideoReviewListPresenter(this);
    }

    @Override
    protected void initView() {
        new MttVideoReviewListActivity_ViewBinding(this);
        if (mNavigationBarDelegate != null) {
            mNavigationBarDelegate.setTitle(getString(R.string.growth_video_review_title));
        }
        adapter = new JMDynamicConfigAadpter(null, this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> mPresenter.loadReviewList(-1L, pageNo + 1, false));
        adapter.setOnItemClickListener((a, view, position) -> {
            InformationMultipleItem item = adapter.getItem(position);
            if (item != null && item.getObject() instanceof MttResources.Resource) {
                MttResources.Resource resource = (MttResources.Resource) item.getObject();
                MttResourceHelper.onItemClick(a, position, item, resource.getSourceType(), this, resource);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(() -> mPresenter.loadReviewList(-1L, 1, true));
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.loadReviewList(-1L, 1, true);
    }

    @Override
    public void getMttContentSuc(MttResources.ResourceResp resource, MenuResourcePacket packet) {
        mSwipeRefreshLayout.setRefreshing(false);
        List<InformationMultipleItem> items = new ArrayList<>();
        for (MttResources.Resource res : resource.getResourcesList()) {
            InformationMultipleItem item = InformationItemBuilder.buildFromResource(this, res);
            if (item != null) {
                items.add(item);
            }
        }
        pageNo = packet.pageNo;
        if (pageNo <= 1) {
            adapter.setNewData(items);
        } else if (items.isEmpty()) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.addData(items);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void getMttContentFail(MttResources.ResourceResp resource, MenuResourcePacket packet) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (packet.pageNo > 1) {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }
}
