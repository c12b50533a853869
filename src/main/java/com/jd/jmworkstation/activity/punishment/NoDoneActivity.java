/*
 * Screen that shows only a title and a message for a page that is reached with a "from" extra. The
 * extra picks one of two title and message pairs. The message goes into the empty view of a
 * vertical list whose adapter starts with no items, so that view is what the list shows.
 * Pull-to-refresh is off, and the back button is the only handled click.
 */
package com.jd.jmworkstation.activity.punishment;

import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.PromotionBasicActivity;
import com.jd.jmworkstation.data.entity.IllegalInfo;
import com.jd.jmworkstation.util.AppUtils;
import com.jm.ui.util.DensityUtils;
import com.jd.jmworkstation.view.dragsort.dragrecyclerview.DragItemDecoration;

public class NoDoneActivity extends PromotionBasicActivity {
    private RecyclerView recyclerView;
    private View backButton;
    private ViolateListAdapter adapter;
    /**
     * Value of the "from" extra; it is read once in initViews.
     */
    private int fromType;

    @Override
    public int getLayoutId() {
        return R.layout.violate_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        // A missing extra gives 0. Only 1 selects the first title and message, and every other
        // value selects the second.
        fromType = this.getIntent().getIntExtra("from",0);
        TextView backTitle = (TextView) findViewById(R.id.toptext);
        String willing = "";
        if(fromType==1){
            backTitle.setText("考试页面");
            willing = "攻城狮正在努力开发中，请到商学院进行操作";
        }else{
            backTitle.setText("缴费页面");
            willing = "攻城狮正在努力开发中，请到商家后台进行操作";
        }
        backButton = findViewById(R.id.goBackBtn);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // Refresh by pull is switched off here, so the swipe layout serves only as a container.
        swipeRefreshLayout.setEnabled(false);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        // 每个Item之间的分割线
        recyclerView.addItemDecoration(
                new DragItemDecoration.Builder(this).setDividerHeight(
                        DensityUtils.dip2px(context, 20)).build());
        //设置增加或删除条目的动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Built with a null item list; nothing in this class adds items, so the empty view set
        // below is displayed.
        adapter = new ViolateListAdapter();
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        recyclerView.setAdapter(adapter);
        // The empty view is built against the list's parent and carries the message chosen from
        // fromType.
        View emptyView = AppUtils.getEmptyView(context, (ViewGroup) recyclerView.getParent(), willing, 14);
        adapter.setEmptyView(emptyView);
    }


    @Override
    public void onRefresh() {
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; other ids fall through without action.
        switch (v.getId()) {
            case R.id.goBackBtn:
                goBack();
                break;
        }
    }

    @Override
    protected void onFragmentResult(int requestCode, Bundle data) {
    }

    @Override
    protected void onLoadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Binds IllegalInfo items to node_violate_list_item; it also implements LoadMoreModule, which
     * makes getLoadMoreModule available to initViews.
     */
    public class ViolateListAdapter extends BaseQuickAdapter<IllegalInfo, BaseViewHolder> implements LoadMoreModule {
        public ViolateListAdapter() {
            super(R.layout.node_violate_list_item, null);
        }
        @Override
        protected void convert(BaseViewHolder baseViewHolder, IllegalInfo mItem) {
            bindItem(baseViewHolder, mItem);
        }
        protected void bindItem(BaseViewHolder holder, final IllegalInfo mItem) {
            int position = holder.getLayoutPosition();
        }
    }
}
