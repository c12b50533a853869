/*
 * Shows a paged, pull-to-refresh list of wares that are either on sale or waiting for sale, and
 * lets the user take a ware off sale or put it on sale after confirming. Requests go out as
 * intents through dispatchIntent, and results come back in onUiTask under the action codes
 * registered in initBeforeView. The shared wares list holds real wares followed by one synthetic
 * WareInfo row that carries only a flag. handleWareList, handleLoadError and handleToggleResult
 * rewrite that last row, and loadMore reads its flag to decide whether another page may be
 * fetched.
 */
package com.jd.jmworkstation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jd.jmworkstation.App;
import com.jd.jmworkstation.constants.BundleKeys;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.WareBasicActivity;
import com.jd.jmworkstation.adapter.WareAdapter;
import com.jd.jmworkstation.data.entity.WareCategoryInfo;
import com.jd.jmworkstation.data.entity.WareInfo;
import com.jd.jmworkstation.service.ApiConstants;
import com.jd.jmworkstation.service.protocol.response.WareUpdateResult;
import com.jd.jmworkstation.helper.DialogHelper;
import com.jd.jmworkstation.net.event.NetEvent;
import com.jd.jmworkstation.utils.ToastUtil;
import com.jm.ui.util.DensityUtils;
import com.meltatix.utils.NetworkUtils;
import com.jd.jmworkstation.view.dragsort.dragrecyclerview.DragItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class WareListActivity extends WareBasicActivity {

    LinearLayoutManager layoutManager;

    private RecyclerView recyclerView;

    /**
     * Backing rows for the adapter, mutated in place here and always followed by adapter
     * notifications; the last row is normally a synthetic WareInfo holding only a flag, not a real
     * ware.
     */
    private List<WareInfo> wares = new ArrayList<>();

    private WareAdapter adapter;

    private boolean onSales;

    private Handler handler = new Handler();

    /**
     * Page requested most recently; reset to 1 on pull-to-refresh and recomputed from the row
     * count by loadMore.
     */
    private int pageNo = 1;

    /**
     * True while the pending response should replace the list (first load or pull-to-refresh);
     * loadMore sets it false so the next response is appended instead.
     */
    private boolean refreshing = true;

    /**
     * Total ware count reported with the latest page, compared with the list size to choose
     * between the flag 1 and flag 2 footer.
     */
    private int totalNum;

    @Override
    public int getContentLayoutId() {
        return R.layout.wareonsaleslist;
    }

    @Override
    public void initData() {
        super.initData();

        // Defaults to true, so a missing extra opens the on-sale list; the same flag goes out with
        // every request and picks the dialog and toast texts.
        onSales = getIntent().getBooleanExtra("isOnsales", true);

        if (onSales) {
            jdMaTitleName = "WareListOnSale";
        } else {
            jdMaTitleName = "WareListWaitForSale";
        }

        ((TextView) findViewById(R.id.toptext)).setText(onSales ? "在售商品" : "待售商品");

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.SwipeRefreshLayout);
        // Deferred so the spinner appears once the layout is ready; the initial load at the end of
        // this method runs with refreshing still true.
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        }, 100);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1 and marks the response to replace the whole
                // list.
                pageNo = 1;
                refreshing = true;
                requestWares(pageNo);
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycler_wareOnsalesList);
        layoutManager = new LinearLayoutManager(this);

        adapter = new WareAdapter(this, wares, onSales);

        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new DragItemDecoration.Builder(this).setDividerHeight(DensityUtils.dp2px(self, 10.0F)).build());
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Reaching the last row, normally the footer, requests the next page after
                        // one second; loadMore itself refuses when the footer flag says no more
                        // pages should be fetched.
                        if (layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                            handler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    loadMore();
                                }
                            }, 1000);
                        }

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        adapter.setOnItemClickListener(new WareAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {

            }
        });

        adapter.setOnDetailClickListener(new WareAdapter.OnDetailClickListener() {
            @Override
            public void onClick(int position) {
                WareInfo wareInfo = wares.get(position);
                Intent intent = new Intent(self, WareDetailActivity.class);
                intent.putExtra("wareId", wareInfo.getWareId());
                intent.putExtra("stockNum", wareInfo.getStockNum());
                self.startActivity(intent);
            }
        });

        adapter.setOnSaleToggleListener(new WareAdapter.OnSaleToggleListener() {
            @Override
            public void onClick(final int position) {
                // Confirmation comes first; the toggle request is sent only from the dialog's
                // confirm button.
                dismissDialogState(position);
            }
        });

        requestWares(pageNo);
    }

    @Override
    public String getJDMaPageName() {
        return jdMaTitleName;
    }

    private void dismissDialogState(final int position) {
        String content = onSales ? "确定要下架此商品？" : "确定要上架此商品？";

        DialogHelper.showConfirmDialog(self, true, getString(R.string.dialog_title01), content, getString(R.string.confirm),
                getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checked at confirm time, so nothing is sent while offline and the
                        // no-network toast is shown instead.
                        if (!NetworkUtils.isNetworkConnected(WareListActivity.this)) {
                            ToastUtil.show(WareListActivity.this, getString(R.string.no_net));
                            return;
                        }

                        if (wares != null) {
                            // The ware id is read now and sent along with the position, so
                            // handleToggleResult can find the row again even if the list has
                            // shifted by then.
                            long wareId = wares.get(position).getWareId();
                            requestToggleWare(wareId, position);
                        }
                    }
                }, null);
    }

    /**
     * The page arrives later through onUiTask as action 19 and is merged by handleWareList; action
     * 22 goes to handleLoadError.
     */
    private void requestWares(int pageNo) {
        Intent newIntent = new Intent(ApiConstants.WARE_LIST_URL);
        newIntent.putExtra("plugin_secret", pluginSecret);
        newIntent.putExtra("plugin_appkey", pluginAppKey);
        newIntent.putExtra("plugin_token", pluginToken);
        newIntent.putExtra("pageNo", pageNo);
        newIntent.putExtra("isOnsales", onSales);
        dispatchIntent(newIntent);
    }

    private void requestToggleWare(long wareId, int position) {
        Intent intent = new Intent(ApiConstants.TOGGLE_WARE_URL);
        intent.putExtra("plugin_secret", pluginSecret);
        intent.putExtra("plugin_appkey", pluginAppKey);
        intent.putExtra("plugin_token", pluginToken);
        intent.putExtra("wareId", wareId);
        intent.putExtra("position", position);
        intent.putExtra("isOnsales", onSales);
        dispatchIntent(intent);
    }

    /**
     * Derives the next page from the row count at 10 per page, counting the trailing footer row.
     * Example: 10 wares plus a flag 2 footer give 11 rows, so (11 - 1) / 10 + 1 = 2; 20 wares plus
     * footer give 21 rows and page 3. A null list yields 1.
     */
    private int getPageCount(List<WareInfo> wares) {
        if (wares == null) {
            return 1;
        }

        int count = wares.size();
        return (count - 1) / 10 + 1;
    }

    /**
     * Keeps the wares of src that dest does not already contain, matched through List.contains and
     * so WareInfo.equals, in src order; cost grows with the size of src times the size of dest.
     */
    private List<WareInfo> excludeExisting(List<WareInfo> src, List<WareInfo> dest) {
        List<WareInfo> result = new ArrayList<WareInfo>();

        for (WareInfo wareInfo : src) {
            if (!dest.contains(wareInfo)) {
                result.add(wareInfo);
            }
        }

        return result;
    }

    private void handleWareList(Bundle bundle) {
        String wareInfos = bundle.getString("wareInfos");
        totalNum = bundle.getInt("totalNum");

        // A refresh starts from an empty list; a later page first drops the old footer row so new
        // wares follow the last real ware.
        if (refreshing) {
            this.wares.clear();
        } else {
            if (this.wares != null && this.wares.size() > 0) {
                this.wares.remove(this.wares.size() - 1);
                adapter.notifyItemRemoved(this.wares.size());
            }
        }

        List<WareInfo> tempWares = JSON.parseArray(wareInfos, WareInfo.class);

        // An empty or missing first page becomes a single flag 5 row; an empty later page adds no
        // wares but still gets a new footer below.
        if (refreshing && (tempWares == null || tempWares.size() == 0)) {
            WareInfo info = new WareInfo();
            info.setFlag(5);
            info.setFootData(false);
            this.wares.add(info);

            // Until one of these delayed tasks runs, no adapter is set on the RecyclerView, so the
            // first response is what makes the list appear, one second after it arrives.
            mSwipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(false);
                    recyclerView.setAdapter(adapter);
                }
            }, 1000);
        } else {
            // 去除重复
            if (tempWares != null && tempWares.size() > 0) {
                List<WareInfo> newComposeUsers = excludeExisting(tempWares, this.wares);
                this.wares.addAll(newComposeUsers);
            }

            // No footer is present at this point, so the size counts wares only. Example: totalNum
            // 25 with 25 wares loaded gives the flag 1 footer; 20 loaded gives flag 2, which lets
            // loadMore fetch another page.
            if (this.wares.size() >= totalNum) {
                WareInfo info = new WareInfo();
                info.setFlag(1);
                info.setFootData(true);
                this.wares.add(info);

                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(false);

                        if (refreshing) {
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }

                    }
                }, 1000);
            } else {
                WareInfo info = new WareInfo();
                info.setFlag(2);
                info.setFootData(true);
                this.wares.add(info);

                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(false);

                        if (refreshing) {
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, 1000);
            }
        }
    }

    /**
     * An empty list gets a flag 4 row whether refreshing or paging, and during paging a trailing
     * flag 2 footer becomes flag 3. A failed refresh with rows already present leaves them
     * unchanged. Flag 4 stops loadMore; flag 3 does not, so a later scroll to the end tries the
     * page again.
     */
    private void handleLoadError() {
        if (this.wares == null) {
            this.wares = new ArrayList<WareInfo>();
        }

        ToastUtil.show(this, getString(R.string.no_net));

        if (refreshing) {
            if (this.wares.size() == 0) {
                WareInfo info = new WareInfo();
                info.setFlag(4);
                info.setFootData(false);
                this.wares.add(info);
            }
        } else {
            if (this.wares.size() == 0) {
                WareInfo info = new WareInfo();
                info.setFlag(4);
                info.setFootData(false);
                this.wares.add(info);
            } else {
                WareInfo info = this.wares.get(this.wares.size() - 1);
                if (info != null && info.getFlag() == 2) {
                    this.wares.remove(this.wares.size() - 1);
                    adapter.notifyItemRemoved(this.wares.size());

                    WareInfo info2 = new WareInfo();
                    info2.setFlag(3);
                    info2.setFootData(true);
                    this.wares.add(info2);
                }
            }
        }

        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);

                if (refreshing) {
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }, 1000);
    }

    /**
     * The reply comes back as action 21 and onUiTask applies it through updateCategory.
     */
    public void requestCategoryName(long wareId, long categoryId, int position) {
        Intent newIntent = new Intent(ApiConstants.CATEGORY_NAME_URL);
        newIntent.putExtra("plugin_secret", pluginSecret);
        newIntent.putExtra("plugin_appkey", pluginAppKey);
        newIntent.putExtra("plugin_token", pluginToken);
        newIntent.putExtra("wareId", wareId);
        newIntent.putExtra("categoryId", categoryId);
        newIntent.putExtra("position", position);
        newIntent.putExtra("isOnsales", onSales);
        dispatchIntent(newIntent);
    }

    public void updateCategory(WareCategoryInfo info) {
        if (adapter != null) {
            // Finds the row's TextView by the tag tv_categoryName plus the ware id; if that row is
            // not currently attached, no view matches and the name is not applied.
            View view = recyclerView.findViewWithTag("tv_categoryName" + info.getWareId());
            if (view != null && view instanceof TextView) {
                adapter.updateCategoryName(info, (TextView) view, info.getWareId());
            }
        }
    }

    private void handleToggleResult(Bundle bundle) {
        // An error message wins over the success flag and ends handling before any row changes.
        String errorMsg = bundle.getString(BundleKeys.ERROR_MESSAGE);

        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil.show(this, errorMsg);
            return;
        }

        boolean isSuccess = bundle.getBoolean("isSuccess");

        if (!isSuccess) {
            ToastUtil.show(this, "操作失败，请稍后重试!");
            return;
        }

        // The position comes back from the toggle request, but the list may have changed in the
        // meantime, so the row is checked against the ware id and looked up again if it moved.
        int pos = bundle.getInt("position");
        final long toggledWareId = bundle.getLong("wareId");

        if (this.wares != null && this.wares.size() != 0) {
            if (pos < 0 || pos >= this.wares.size() || this.wares.get(pos).getWareId() != toggledWareId) {
                pos = indexOfWare(toggledWareId);
            }
            if (pos < 0) {
                return;
            }
            // The toggled ware now belongs to the other list, so its row is removed from this one.
            this.wares.remove(pos);
            adapter.notifyItemRemoved(pos);

            // Rebinds the rows after the removed one so their positions stay current. Example: 6
            // rows with pos 2 removed leave 5 and refresh rows 2 to 4 (count 3); removing the last
            // row skips this.
            if (pos != this.wares.size()) {
                adapter.notifyItemRangeChanged(pos, this.wares.size() - pos);
            }

            ToastUtil.show(this, onSales ? "下架商品成功!" : "上架商品成功!");

            // If the removal brings the footer into view, another page is requested after a second
            // to fill the gap, unless the footer flag blocks it.
            if (layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        loadMore();
                    }
                }, 1000);
            }

            // Only a flag 1 footer left means the last ware was removed, so it is replaced by the
            // same flag 5 row an empty refresh shows.
            if (this.wares.size() == 1 && this.wares.get(this.wares.size() - 1).getFlag() == 1) {
                this.wares.remove(this.wares.size() - 1);
                adapter.notifyItemRemoved(this.wares.size());

                WareInfo info = new WareInfo();
                info.setFlag(5);
                info.setFootData(false);
                this.wares.add(info);


                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(false);

                        if (refreshing) {
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, 1000);
            }

        }
    }

    /**
     * Linear scan by ware id; returns -1 when the ware is gone, in which case the toggle result
     * changes nothing.
     */
    private int indexOfWare(long wareId) {
        for (int i = 0; i < wares.size(); i++) {
            if (wares.get(i).getWareId() == wareId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void initBeforeView() {
        // Subscribes this activity to action codes 19 to 24, which onUiTask then receives.
        App.getInstance().register(this, 19, 20, 21, 22, 23, 24);
    }

    private void loadMore() {
        // Set before any check, so even a call that sends nothing makes the next response append
        // rather than replace, until pull-to-refresh sets it back.
        refreshing = false;

        if (wares != null && wares.size() > 0) {
            WareInfo info = wares.get(wares.size() - 1);

            if (info.getFlag() == 5 || info.getFlag() == 0 || info.getFlag() == 1 || info.getFlag() == 4) { // 这些尾部状态下不再加载更多
                return;
            }
            pageNo = getPageCount(wares);
            requestWares(pageNo);
        }
    }

    @Override
    protected void onUiTask(int action, Bundle bundle) {
        // A null bundle ends handling for every action.
        if (bundle == null)
            return;

        switch (action) {
            case 19:
                handleWareList(bundle);
                break;
            case 20:
                handleToggleResult(bundle);
                break;
            case 21:
                // The category reply is wrapped in a WareCategoryInfo holding only the ware id and
                // name, which is all updateCategory reads.
                String categoryName = bundle.getString("categoryName");
                long wareId = bundle.getLong("wareId");
                WareCategoryInfo info = new WareCategoryInfo();
                info.setWareId(wareId);
                info.setName(categoryName);
                updateCategory(info);
                break;
            case 22:
                handleLoadError();
                break;
            case 24:
                ToastUtil.show(this, getString(R.string.no_net));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean handleAsycData(NetEvent o) {
        // Every event closes open dialogs first and is then passed on to the base class whatever
        // its code.
        dismissAllDialogs();

        if (o.code == 204 && o.data != null && o.data.success) { // 更新成功，只更新对应product即可
            WareUpdateResult result = (WareUpdateResult) o.data;
            WareInfo updatedInfo = result.getWareInfo();
            // The matching row is found by WareInfo.equals and replaced at the same index, so the
            // list order and the footer stay where they were.
            if (wares.contains(updatedInfo)) {
                int index = wares.indexOf(updatedInfo);
                wares.remove(index);
                wares.add(index, updatedInfo);
                adapter.notifyDataSetChanged();
            }
        }
        return super.handleAsycData(o);
    }

}
