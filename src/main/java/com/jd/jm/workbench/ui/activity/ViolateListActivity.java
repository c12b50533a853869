/*
 * Shows a paged, pull-to-refresh list of violation records and lets the user narrow it by
 * violation level and appeal status, or confirm a single record. Every load goes through
 * requestData, which asks IllegalApi for one page using the current filter pair and the plugin
 * credentials, then replaces the adapter data on page 1 and appends it on later pages. The filter
 * popup edits a pending pair (tempViolateState, tempExplainState), and that pair replaces the
 * current one only when the query button is pressed, followed by a fresh refresh. Confirming a
 * record first asks for consent in a dialog, then posts the confirmation, and on success updates
 * or removes the matching row locally without reloading the list.
 */
package com.jd.jm.workbench.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jd.jm.router.annotation.DorsaLiaUri;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.adapter.ViolateListAdapter2;
import com.jd.jm.workbench.net.packet.ConfirmIllegalResponse;
import com.jd.jm.workbench.net.packet.ListIllegalResponse;
import com.jd.jm.workbench.ui.widget.BaseDropPopwindow;
import com.jd.jmworkstation.data.entity.ListIllegalInfo;
import com.jd.jmworkstation.helper.DialogHelper;
import com.jd.push.IllegalApi;
import com.jd.push.EmptyViewFactory;
import com.jd.push.NetErrorConsumer;
import com.jd.sentry.performance.activity.core.trace.StartUpTrace;
import com.jm.ui.util.DensityUtils;
import com.meltatix.protocol.http.HttpResponse2;
import com.meltatix.utils.StringUtils2;
import com.obdanor.web.view.HorizontalDividerItemDecoration;

import toast.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 违规单列表展示
 **/
@DorsaLiaUri(path = "/JmWorkbenchModule/ViolateListActivity")
public class ViolateListActivity extends ParamBasicActivity implements View.OnClickListener, AdapterView.OnItemClickListener
        , OnLoadMoreListener {
    /**
     * Tag stored in each FilterTypeAdapter so the shared click and draw code can tell whether a
     * grid holds violation levels or appeal statuses.
     */
    public static final int ADAPTER_TYPE_VIOLATE = 1;
    public static final int ADAPTER_TYPE_EXPLAIN = 2;

    private ViolateListAdapter2 adapter;
    private View title;
    /**
     * Active filters sent with every list request, where 0 means no filter on that field; the
     * explain state can be seeded from the "queryId" extra.
     */
    private int currentExplainState;
    private int currentViolateState;
    /**
     * Pending filter choices edited by the popup; onNavigationItemClick copies the current pair
     * here before showing it, and the query button copies them back.
     */
    private int tempViolateState;
    private int tempExplainState;
    /**
     * Last popup shown, kept so the query button can dismiss it.
     */
    private PopupWindow selectPop;
    /**
     * Adapters of the popup grids, replaced each time the popup is built; reset refreshes them so
     * their cells redraw from the pending pair.
     */
    private FilterTypeAdapter violateAdapter;
    private FilterTypeAdapter explainAdapter;
    private RecyclerView recyclerView;

    @Override
    public int getLayoutID() {
        return R.layout.activity_violate_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        StartUpTrace.recordActivityOnCreateStart("com.jd.jm.workbench.ui.activity.ViolateListActivity");
        super.onCreate(savedInstanceState);
        // Read before the first request, which is posted further down, so an incoming queryId
        // already filters the initial load.
        obtainIntentExtra(getIntent());
        mNavigationBarDelegate.setTitleResource(R.string.violate_list);
        title = mNavigationBarDelegate.getTitleView();
        final TextView filter = mNavigationBarDelegate.addRightTextItem(R.id.jm_title_right1, "", R.drawable.filter);

        // The filter icon starts collapsed and grows to full size over 300 ms, after a 300 ms
        // delay.
        filter.setScaleX(0f);
        filter.setScaleY(0f);
        filter.postDelayed(new Runnable() {
            @Override
            public void run() {
                filter.animate().scaleX(1).scaleY(1).setDuration(300).start();
            }
        }, 300);

        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // Pull-to-refresh restarts paging from page 1 and starts a new generation.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData(true);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // A transparent 20 dp divider works as spacing between rows.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.HorizontalDividerItemDecorationBuilder(this)
                .setSizePx(DensityUtils.dp2px(mSelf, 20)).color(0x00000000)
                .build());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Created with no data, so the first response fills it; load-more calls back into
        // onLoadMore.
        adapter = new ViolateListAdapter2(null);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);

        // A row tap opens the detail screen, passing the record id as the long extra "id" when the
        // item exists.
        adapter.setOnItemClickListener((a, view, position) -> {
                Bundle bundle = new Bundle();
                ListIllegalInfo item = adapter.getItem(position);
                if(item != null){
                    bundle.putLong("id",item.getId());
                    startActivity("/JmWorkbenchModule/ViolateDetailActivity", bundle);
                }else {
                    startActivity("/JmWorkbenchModule/ViolateDetailActivity");
                }
        });
        // Only the confirm button inside a row is handled; it opens the confirmation dialog for
        // that row's id.
        adapter.setOnItemChildClickListener((a, view, position) -> {
                final ListIllegalInfo item = ViolateListActivity.this.adapter.getItem(position);
                if (view.getId() == R.id.btn_confirm) {
                    showConfirm(getString(R.string.if_ok_click_confirm), item.getId());
                }
        });

        // Posted so the refresh indicator is set once the view is attached; the first load then
        // runs as a refresh.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                requestData(true);
            }
        });
    }

    /**
     * Missing extras, or a missing "queryId", leave currentExplainState at 0, which means no
     * appeal-status filter.
     */
    private void obtainIntentExtra(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            currentExplainState = extras.getInt("queryId", 0);
        }
    }
    /**
     * Last requested page number: 0 after a reset, then 1-based once a request has been sent.
     */
    int page = 0;
    /**
     * Bumped on every refresh; replies tagged with an older generation are dropped, so a late
     * load-more reply cannot mix into a newly refreshed list.
     */
    private int refreshGeneration;

    /**
     * 分页加载，带上查询条件
     */
    @SuppressLint("CheckResult")
    private void requestData(final boolean refresh) {
        // A refresh resets paging and starts a new generation. Example: after pages 1 and 2 have
        // loaded, a refresh sets page to 0, and the increment below then requests page 1.
        if (refresh) {
            page = 0;
            refreshGeneration++;
        }
        // Captured for each request so the callbacks can compare it with the generation that is
        // current when they run.
        final int generation = refreshGeneration;
        page += 1;
        // bindDestroy ties the request to this activity's lifetime, and doFinally hides the
        // refresh spinner whether the call succeeds or fails.
        IllegalApi.queryListIllegal(currentExplainState, currentViolateState, pluginToken, pluginAppKey, pluginSecret, page)
                .compose(this.<HttpResponse2>bindDestroy())
                .doFinally(() -> mSwipeRefreshLayout.setRefreshing(false))
                .subscribe(response -> {
                    // A stale reply from before a later refresh is ignored entirely and leaves
                    // page untouched.
                    if (generation != refreshGeneration) {
                        return;
                    }
                    final ListIllegalResponse listIllegalResponse = (ListIllegalResponse) response.packet;
                    if (!listIllegalResponse.success) {
                        // The error view is shown only when nothing is listed yet; rows already
                        // shown stay visible.
                        if (adapter.getData() == null || adapter.getData().isEmpty()) {
                            adapter.setEmptyView(EmptyViewFactory.createErrorView(mSelf, (ViewGroup) recyclerView.getParent(), ""));
                        }
                        // Undo the increment made before the request so the next load-more asks
                        // for this page again; the onError path rolls back the same way.
                        page -= 1;
                        // Further load-more is stopped; the server message, or a generic one when
                        // that message is empty, is shown as a toast.
                        adapter.getLoadMoreModule().loadMoreEnd(true);
                        if (!StringUtils2.isEmpty(response.message)) {
                            ToastUtil2.show(mSelf, response.message);
                        } else {
                            ToastUtil2.show(mSelf, getString(R.string.failed_to_obtain_data_please_try_again_late));
                        }
                        return;
                    }
                    int totalPage = listIllegalResponse.getPageCount();
                    List<ListIllegalInfo> list = listIllegalResponse.getList();
                    // The page number echoed by the server, not the local counter, decides between
                    // replacing and appending the data.
                    if (listIllegalResponse.getPage() == 1) {
                        if (list == null || list.isEmpty()) {
                            adapter.setEmptyView(EmptyViewFactory.createEmptyView(mSelf, (ViewGroup) recyclerView.getParent(), getString(R.string.no_data)));
                            // Clearing the data lets the empty view show.
                            adapter.setNewData(null);
                        } else {
                            adapter.setNewData(list);
                        }
                    } else {
                        if (list != null) {
                            adapter.addData(list);
                        }
                    }
                    // Example: page 3 of pageCount 3 ends loading in the no-more state, while page
                    // 2 of 3 marks this load complete so further scrolling can trigger the next
                    // page.
                    if (listIllegalResponse.getPage() >= totalPage) {
                        adapter.getLoadMoreModule().loadMoreEnd(true);
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                }, throwable -> {
                    // The page increment is rolled back only for the current generation, so a
                    // stale failure cannot shift the counter of a newer refresh.
                    if (generation == refreshGeneration) {
                        page -= 1;
                    }
                    new NetErrorConsumer(this).accept(throwable);
                });
    }

    /**
     * 过滤待申诉的列表，id满足违规等级 == currentViolateState &&  申诉结果综合 currentExplainState 的
     */
    private List<ListIllegalInfo> filterList(List<ListIllegalInfo> list) {
        List<ListIllegalInfo> result = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return result;
        }


        for (ListIllegalInfo bean : list) {
            boolean violate = false;
            boolean explain = false;
            if (currentViolateState == 0 || currentViolateState == bean.getIllegalLevel()) {
                explain = true;
            }

            if (currentExplainState == 0 || currentExplainState == bean.getCheckAndApealStatus()) {
                violate = true;
            }

            if (violate && explain) {
                result.add(bean);
            }

        }
        return result;
    }


    /**
     * 二次弹框提示，回调确认
     */
    private void showConfirm(String content, final long id) {
        // Only the positive button acts: it shows a progress dialog and sends the confirmation,
        // while the negative button has no listener.
        DialogHelper.showConfirmDialog(mSelf, false,
                getString(R.string.loginmodule_dialog_title01),
                content,
                getString(R.string.loginmodule_confirm),
                getString(R.string.loginmodule_cancel),
                v -> {
                    showProgressDialog("", true);
                    requestConfirmIllegal(id);
                },
                null);
    }


    /**
     * 确认违规单提交服务端
     */
    @SuppressLint("CheckResult")
    private void requestConfirmIllegal(final long illegalId) {
        // The progress dialog opened by showConfirm is dismissed in doFinally, on both success and
        // error.
        IllegalApi.confirmIllegal(illegalId, pluginToken, pluginAppKey, pluginSecret)
                .compose(this.<HttpResponse2>bindDestroy())
                .doFinally(this::dismissProgressDialog)
                .subscribe(response -> {
                    ConfirmIllegalResponse confirmIllegalResponse = (ConfirmIllegalResponse) response.packet;
                    boolean success = false;
                    int pos = -1;
                    // On success the list is updated locally instead of being reloaded: the first
                    // row with the same id gets status 4 and the confirmed description.
                    if (confirmIllegalResponse.success) {
                        List<ListIllegalInfo> data = adapter.getData();
                        for (int i = 0; i < data.size(); i++) {
                            ListIllegalInfo illegal = data.get(i);
                            if (illegal != null && illegal.getId() == illegalId) {
                                // Status 4 is the value listed under businessmen_have_confirmed in
                                // the appeal-status grid.
                                illegal.setCheckAndApealStatus(4);
                                illegal.setCheckAndAppealStatusDesc(
                                        getString(R.string.businessmen_have_confirmed));
                                success = true;
                                pos = i;
                                break;
                            }
                        }

                        if (success) {
                            //如果当前处于，待申诉这个分类的话，需要移除这个item
                            if (currentExplainState == 2){
                                if (pos >= 0){
                                    adapter.remove(pos);
                                }

                                if (adapter.getData() == null || adapter.getData().isEmpty()){
                                    adapter.setEmptyView(EmptyViewFactory.createEmptyView(mSelf, (ViewGroup) recyclerView.getParent(), getString(R.string.no_data)));
                                }
                            }else {
                                adapter.notifyItemChanged(pos);
                            }

                        }
                    }
                }, new NetErrorConsumer(this));
    }


    @Override
    public String getPageID() {
        return null;
    }

    @Override
    protected boolean needBackView() {
        return true;
    }

    @Override
    public void onNavigationItemClick(View view) {
        super.onNavigationItemClick(view);
        // Copies the active filters into the pending pair so the popup opens showing them, and
        // edits take effect only when query is pressed.
        if (view.getId() == R.id.jm_title_right1) {
            tempViolateState = currentViolateState;
            tempExplainState = currentExplainState;
            showPopSelectWindow();
        }

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Query closes the popup, commits the pending pair and reloads from page 1.
        if (id == R.id.btn_query) {
            if (selectPop != null) {
                selectPop.dismiss();
            }

            currentViolateState = tempViolateState;
            currentExplainState = tempExplainState;

            // When the list is empty, a no-data view is set before the refreshed request runs.
            if (adapter.getData() == null || adapter.getData().isEmpty()){
                adapter.setEmptyView(EmptyViewFactory.createNoDataView(mSelf, (ViewGroup) recyclerView.getParent(),getString(R.string.no_data)));
            }
            requestData(true);
        } else if (id == R.id.btn_reset) {
            tempViolateState = 0;
            tempExplainState = 0;
            if (violateAdapter != null) {
                violateAdapter.refresh();
            }

            if (explainAdapter != null) {
                explainAdapter.refresh();
            }

        }
    }


    /**
     * 绘制筛选框
     */
    private void showPopSelectWindow() {
        // The popup is rebuilt from its layout on every open, so its grid adapters are new each
        // time and start out highlighting the committed filters.
        View view = LayoutInflater.from(mSelf).inflate(R.layout.popup_violate_select, null);
        GridView gvViolate = (GridView) view.findViewById(R.id.gv_violate);
        GridView gvExplain = (GridView) view.findViewById(R.id.gv_explain);
        TextView btnQuery = (TextView) view.findViewById(R.id.btn_query);
        TextView btnReset = (TextView) view.findViewById(R.id.btn_reset);

        btnQuery.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        inflateViolateView(ADAPTER_TYPE_VIOLATE, gvViolate);
        inflateViolateView(ADAPTER_TYPE_EXPLAIN, gvExplain);

        selectPop = new BaseDropPopwindow(this, view);
        selectPop.showAsDropDown(title);
    }

    private void inflateViolateView(int type, GridView gridView) {
        List<FilterType> filterTypes = new ArrayList<>();

        // The level grid offers 2 then 1; the appeal grid offers statuses 1 to 7, with 7 listed
        // before 6. Each value is sent as-is with the list request once committed.
        if (type == ADAPTER_TYPE_VIOLATE) {
            filterTypes.add(new FilterType(2, getString(R.string.general_violation)));
            filterTypes.add(new FilterType(1, getString(R.string.serious_violation)));

            violateAdapter = new FilterTypeAdapter(mSelf, type, filterTypes);
            gridView.setAdapter(violateAdapter);

        } else {
            filterTypes.add(new FilterType(1, getString(R.string.no_appeal)));
            filterTypes.add(new FilterType(2, getString(R.string.not_appeal)));
            filterTypes.add(new FilterType(3, getString(R.string.overdue_appeal)));
            filterTypes.add(new FilterType(4, getString(R.string.businessmen_have_confirmed)));
            filterTypes.add(new FilterType(5, getString(R.string.in_complaint)));
            filterTypes.add(new FilterType(7, getString(R.string.failure_of_appeal)));
            filterTypes.add(new FilterType(6, getString(R.string.invalid)));

            explainAdapter = new FilterTypeAdapter(mSelf, type, filterTypes);
            gridView.setAdapter(explainAdapter);

        }

        // Both grids share onItemClick, which tells them apart through the adapter type.
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the selected cell clears that filter to 0, and tapping another cell selects it.
        // Example: with pending level 2, tapping cell 2 gives 0, and tapping cell 1 gives 1.
        FilterTypeAdapter adapter = (FilterTypeAdapter) parent.getAdapter();
        int type = adapter.getType();
        FilterType item = (FilterType) adapter.getItem(position);
        if (type == ADAPTER_TYPE_VIOLATE) {
            if (tempViolateState == item.type) {
                tempViolateState = 0;
            } else {
                tempViolateState = item.type;
            }
        } else {
            if (tempExplainState == item.type) {
                tempExplainState = 0;
            } else {
                tempExplainState = item.type;
            }

        }

        // Switches this adapter to read the pending pair and redraws its cells.
        adapter.refresh();

    }

    /**
     * Pairs the value sent to the server with its display label.
     */
    public class FilterType {
        public int type;
        public String name;

        public FilterType(int type, String name) {
            this.type = type;
            this.name = name;
        }
    }

    public class FilterTypeAdapter extends BaseAdapter {
        private Context context;
        private int type;
        private List<FilterType> filterTypes;

        /**
         * True until the first refresh, so a fresh adapter highlights the committed filters and
         * later redraws highlight the pending ones.
         */
        private boolean isNew = true;

        public FilterTypeAdapter(Context context, int type, List<FilterType> filterTypes) {
            this.context = context;
            this.type = type;
            this.filterTypes = filterTypes;
        }

        public int getType() {
            return type;
        }

        @Override
        public int getCount() {
            return filterTypes.size();
        }

        public void refresh() {
            isNew = false;
            notifyDataSetChanged();
        }

        @Override
        public Object getItem(int position) {
            return filterTypes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final FilterType filterType = filterTypes.get(position);
            // Each cell is built fresh as a TextView, and its activated state drives the selector
            // background.
            final TextView tv = new TextView(context);
            tv.setTextColor(0xFF000000);
            tv.setTextSize(14);
            tv.setText(filterType.name);
            tv.setPadding(10, 10, 10, 10);
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundResource(R.drawable.shape_with_round_selector);
            tv.setActivated(false);

            int currentViolateState;
            int currentExplainState;
            if(isNew){
                currentViolateState = ViolateListActivity.this.currentViolateState;
                currentExplainState = ViolateListActivity.this.currentExplainState;
            }else {
                currentViolateState = tempViolateState;
                currentExplainState = tempExplainState;
            }
            // At most one cell per grid is activated, the one whose value equals the chosen state;
            // a state of 0 matches none.
            if (type == ADAPTER_TYPE_VIOLATE) {
                if (currentViolateState == filterType.type) {
                    tv.setActivated(true);
                }
            } else {
                if (currentExplainState == filterType.type) {
                    tv.setActivated(true);
                }
            }

            return tv;
        }
    }

    @Override
    public void onLoadMore() {
        // Hides any pull-to-refresh spinner and requests the next page, keeping the page counter
        // and the generation.
        mSwipeRefreshLayout.setRefreshing(false);
        requestData(false);
    }
}
