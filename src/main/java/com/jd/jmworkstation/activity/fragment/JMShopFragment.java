package com.jd.jmworkstation.activity.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.jd.jmworkstation.ActivityStack;
import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.JMShopDataSetActivity;
import com.jd.jmworkstation.activity.JMWorkActivity;
import com.jd.jmworkstation.activity.fragment.basic.JMWorkBaseFragment;
import com.jd.jmworkstation.adapter.ShopAdapterBase;
import com.jd.jmworkstation.adapter.ShopDataAdapter;
import com.jd.jmworkstation.data.entity.SzMobileShopDataInfo;
import com.jd.jmworkstation.data.entity.SzMobileShopDataModule;
import com.jd.jmworkstation.data.protocolbuf.WorkstationUserConfigBuf;
import com.jd.jmworkstation.logic.manager.AuthorityManager;
import com.jd.jmworkstation.greendao.SettingsStore;
import com.jd.jmworkstation.helper.AccountHelper;
import com.jd.jmworkstation.helper.WorkHelper;
import com.jd.jmworkstation.net.event.NetEvent;
import com.jd.jmworkstation.net.response.NetResponse;
import com.jd.jmworkstation.net.response.ResponseKeys;
import com.jd.jmworkstation.utils.AnalyticsUtils;
import com.jd.jmworkstation.utils.DensityUtils;
import com.jd.jmworkstation.utils.StatisticsUtils;
import com.jd.jmworkstation.utils.ToastUtils;
import com.jd.jmworkstation.utils.ViewUtils;
import com.jd.jmworkstation.view.NestAutoScrollRecyclerView;
import com.jd.jmworkstation.view.dragsort.dragrecyclerview.DragItemDecoration;
import com.jd.jmworkstation.view.dragsort.dragrecyclerview.ItemSpacingDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JMShopFragment extends JMWorkBaseFragment implements OnItemDragListener, ShopAdapterBase.OnScrollRequestListener {
    private NestAutoScrollRecyclerView recyclerView;
    private ShopDataAdapter adapter;
    private TextView updateTimeView;
    /**
     * -1 means no drag has started yet.
     */
    private int dragStartPosition = -1;
    private List<SzMobileShopDataInfo> shopDataList;
    private View dividerView;
    private RelativeLayout titleLayout;

    public static JMShopFragment newInstance() {

        Bundle args = new Bundle();

        JMShopFragment fragment = new JMShopFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutID() {
        return R.layout.jm_shopdata_fg_layout;
    }

    @Override
    protected void findViews(View view) {
        recyclerView = (NestAutoScrollRecyclerView)view.findViewById(R.id.recycler) ;
        dividerView = view.findViewById(R.id.view_divider);
        titleLayout = (RelativeLayout)view.findViewById(R.id.rel_titile) ;
        setupRecyclerView();
        updateTimeView = (TextView)view.findViewById(R.id.tv_shopdata_update_time);

        //指标设置
        view.findViewById(R.id.view_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Edit mode is closed before leaving for the settings screen, so the grid is not
                // still editable when the user returns.
                if(adapter.isEditMode()){
                    adapter.exitEditMode();
                }
                moveNextActivity(JMShopDataSetActivity.class, null);
                StatisticsUtils.reportClick(Integer.valueOf(530000));
                AnalyticsUtils.onEvent(getContext(), "Workstation_Main_DataSetting");
            }
        });

        // The cached modules are requested here, and the grid is filled later when the result
        // arrives as event 239.
        AuthorityManager.getInstance().getShopDataModules(false);
    }

    private void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        GridLayoutManager manager = new GridLayoutManager(_mActivity, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new ShopDataAdapter();
        adapter.setOnScrollRequestListener(this);

        //设置拖动
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        adapter.enableDragItem(itemTouchHelper);
        adapter.setOnItemDragListener(this);

        recyclerView.addItemDecoration(new DragItemDecoration.Builder(_mActivity).setDividerSize(1).build());
        recyclerView.addItemDecoration(new ItemSpacingDecoration.Builder(_mActivity).setDividerSize(1).setMargin(DensityUtils.dpToPx(_mActivity, 15.0F)).build());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                /***只有点击 退出编辑状态*/
                if (JMShopFragment.this.adapter.isEditMode()) {
                    JMShopFragment.this.adapter.exitEditMode();
                } else {
                    activity.onShopItemClick();
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The item is read before remove(position), because after the removal that
                    // index points at a different entry.
                    SzMobileShopDataInfo info = (SzMobileShopDataInfo)JMShopFragment.this.adapter.getItem(position);
                    if (view.getId() == R.id.view_delete) {
                        JMShopFragment.this.adapter.remove(position);
                        // With three columns, a count that drops to a multiple of 3 means the last
                        // row has just emptied, so the grid is laid out again after the removal
                        // animation to shrink its height.
                        if (JMShopFragment.this.adapter.getItemCount() % 3 == 0)
                            recyclerView.postDelayed(new Runnable() {
                                public void run() {
                                    JMShopFragment.this.recyclerView.requestLayout();
                                }
                            }, 500L);
                        if (info != null) {
                            AuthorityManager.getInstance().setIndicatorSelected(info.getIndicator(), false);
                            // The indicator state and the sort are updated only after shop data
                            // has been loaded; before that only the selection flag changes.
                            if(shopDataList != null){
                                WorkHelper.updateIndicatorState(shopDataList.size(), info.getIndicator(), false, false);
                                WorkHelper.updateShopDataSort(null, false);
                            }
                            StatisticsUtils.reportEvent(Integer.valueOf(530006), null, info.getIndicator(), null);
                            AnalyticsUtils.onEventWithParam(JMShopFragment.this.getContext(), "Workstation_Main_DataLongDelete",
                                    position + "_" + info.getIndicator());
                        }
                    } else if (view.getId() == R.id.view_help_layout) {
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setOnNeedScrollListener(new NestAutoScrollRecyclerView.OnNeedScrollListener() {
            @Override
            public void onNeedScroll(int position) {
                // The scroll listener reports an item position; dividing by the column count of 3
                // turns it into a row index, so item 7 asks for row 2.
                JMShopFragment.this.navigateTo(position / 3);
            }
        });

        // The shop data request runs on a separate thread so the network call does not block the
        // UI thread while the view is built.
        new Thread(new Runnable() {
            @Override
            public void run() {
                WorkHelper.requestShopData(2, WorkHelper.getRequestParams(5));
            }
        }).start();
    }
    @Override
    public boolean isDisabled() {
        // The fragment counts as disabled for as long as the grid is in edit mode.
        return adapter.isEditMode();
    }

    @Override
    public boolean canGoBack() {
        // A back press that only ends edit mode is consumed here and goes no further.
        boolean isTrue = false;
        if((adapter != null) && (adapter.isEditMode())) {
            adapter.exitEditMode();
            isTrue = true;
        }
        return isTrue;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // The divider and the taller 45dp title show only while the fragment is visible; when
        // hidden, the title shrinks to 33dp.
        dividerView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if(isVisible){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)titleLayout.getLayoutParams();
            layoutParams.height = DensityUtils.dpToPx(getContext(), 45.0F);
            titleLayout.setLayoutParams(layoutParams);
        }else{
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)titleLayout.getLayoutParams();
            layoutParams.height = DensityUtils.dpToPx(getContext(), 33.0F);
            titleLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public boolean handleAsycData(Map<String, Object> bundle) {

        super.handleAsycData(bundle);

        if (bundle != null) {
            NetResponse response = (NetResponse) bundle.get(ResponseKeys.KEY_RESPONSE);
            if (response != null) {
                switch (response.requestCode) {

                    case 14001:
                        // A result code of 1001 means the transport succeeded, and resp.getCode()
                        // == 1 means the request itself succeeded; only then is the fetch time
                        // stored for this account.
                        if (response.resultCode == 1001) {
                            if (response.data != null
                                    && response.data instanceof WorkstationUserConfigBuf.MobileSzShopDataResp) {

                    /***缓存拉取数据的时间*/
                                WorkstationUserConfigBuf.MobileSzShopDataResp resp = (WorkstationUserConfigBuf.MobileSzShopDataResp) response.data;
                                if (resp.getCode() == 1) {
                                    String pin = AccountHelper.getCurrentPin(App.getAppContext());
                                    // The time is stored under the account pin, so with no pin
                                    // there is nowhere to keep it.
                                    if (!TextUtils.isEmpty(pin))
                                        SettingsStore.putString(pin, "LAST_SHOP_DATA_UPDATE_TIME", ViewUtils.getCurrentTime());
                                } else {
                                    // If the server gives no description, the generic load error
                                    // text is shown with the code.
                                    String descstr = !TextUtils.isEmpty(resp.getDesc()) ? resp.getDesc(): getString(R.string.load_error);
                                    ToastUtils.show("code:" + resp.getCode() + " desc:" + descstr);
                                }
                            }
                        } else {
                            Activity activity = ActivityStack.getInstance().getTopActivity();
                            // Transport errors are shown only while the top activity is a
                            // JMWorkActivity.
                            if ((response.message != null) && (activity instanceof JMWorkActivity)) {
                                ToastUtils.showInActivity(this.activity, response.message);
                            }
                        }
                        return true;

                    case 14004:
                        if (response.resultCode == 1001) {
                            if (response.data != null && response.data instanceof WorkstationUserConfigBuf.SzMobileShopDataQueryResp) {

                                WorkstationUserConfigBuf.SzMobileShopDataQueryResp resp =(WorkstationUserConfigBuf.SzMobileShopDataQueryResp) response.data;
                                if (resp.getCode() == 1) {
                                    String pin = AccountHelper.getCurrentPin(App.getAppContext());
                                    if (!TextUtils.isEmpty(pin))
                                        SettingsStore.putString(pin, "LAST_SHOP_DATA_UPDATE_TIME", ViewUtils.getCurrentTime());
                                    // A successful query stores the fetch time first, so
                                    // setShopData can show it, and then rebuilds the grid from the
                                    // stored sort order.
                                    setShopData(WorkHelper.updateShopDataSort(null, false));
                                } else {
                                    String descstr = !TextUtils.isEmpty(resp.getDesc())?resp.getDesc(): getString(R.string.load_error);
                                    ToastUtils.show("code:" + resp.getCode() + " desc:" + descstr);
                                }
                            }
                        } else {
                            Activity activity = ActivityStack.getInstance().getTopActivity();
                            if ((response.message != null) && (activity instanceof JMWorkActivity)) {
                                ToastUtils.showInActivity(this.activity, response.message);
                            }
                        }
                        return true;

                    case 14005:

                        if (response.resultCode == 1001) {
                            if(response.data != null && response.data instanceof WorkstationUserConfigBuf.SzMobileShopDataSortResp){

                                WorkstationUserConfigBuf.SzMobileShopDataSortResp resp =(WorkstationUserConfigBuf.SzMobileShopDataSortResp) response.data;
                                if (resp.getCode() != 1) {
                                    String descstr = !TextUtils.isEmpty(resp.getDesc())?resp.getDesc(): getString(R.string.load_error);
                                    ToastUtils.show("code:" + resp.getCode() + " desc:" + descstr);
                                }
                                // For a sort response of the right type, the switch ends here and
                                // the result is passed on to the superclass.
                                break;
                            }
                        } else {
                            Activity activity = ActivityStack.getInstance().getTopActivity();
                            if ((response.message != null) && (activity instanceof JMWorkActivity)) {
                                ToastUtils.showInActivity(this.activity, response.message);
                            }
                        }
                        return true;

                    case 14006:

                        if (response.resultCode == 1001) {
                            if(response.data != null && response.data instanceof WorkstationUserConfigBuf.SzMobileShopDataUpdateResp){

                                WorkstationUserConfigBuf.SzMobileShopDataUpdateResp resp =
                                        (WorkstationUserConfigBuf.SzMobileShopDataUpdateResp) response.data;
                                if (resp.getCode() != 1) {
                                    String descstr = !TextUtils.isEmpty(resp.getDesc())?resp.getDesc(): getString(R.string.load_error);
                                    ToastUtils.show("code:" + resp.getCode() + " desc:" + descstr);
                                }
                                break;
                            }
                        } else {
                            Activity activity = ActivityStack.getInstance().getTopActivity();
                            if ((response.message != null) && (activity instanceof JMWorkActivity)) {
                                ToastUtils.showInActivity(this.activity, response.message);
                            }
                        }
                        // This update case returns false.
                        return false;
                    default:
                        break;
                }
            }
        }
        // Requests this switch does not return from directly are passed to the superclass.
        return super.handleAsycData(bundle);
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {
        try {
            // The start index is kept so that onItemDragEnd can tell whether the item really
            // moved.
            dragStartPosition = i;
            // The fragment is brought to the front before edit mode starts, so the delete controls
            // appear where the user is dragging.
            activity.showFragment(getClass());
            adapter.enterEditMode(viewHolder, R.id.view_delete);
            viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
            // Nested scrolling is switched on only while a drag runs and is switched off again in
            // onItemDragEnd.
            recyclerView.setNestScroll(true);
            SzMobileShopDataInfo info = (SzMobileShopDataInfo) adapter.getItem(i);
            if (info != null) {
                AnalyticsUtils.onEventWithParam(getContext(), "Workstation_Main_DataLongDrag", i + "_" + info.getIndicator());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder viewHolder1, int i1) {

    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
        try {

            // The gray drag background is replaced by the normal selector, and the pressed state
            // is cleared so the item does not stay highlighted.
            viewHolder.itemView.setBackgroundResource(R.drawable.shop_item_selector);
            viewHolder.itemView.setPressed(false);
            recyclerView.setNestScroll(false);
            // Only a drag that ended somewhere other than where it started saves and reports a new
            // order; dropping an item back in place sends nothing.
            if (dragStartPosition != i) {
                // The order is read from the adapter's data after the drag, so it already holds
                // the moved item at its new index.
                List<String> szMobileShopDataSortBuf = WorkHelper.getIndicators(adapter.getData());
                AuthorityManager.getInstance().saveIndicatorSort(szMobileShopDataSortBuf);

                // The cached sort is updated from the same indicator list that was just saved,
                // which keeps the local order in step with the saved one.
                WorkHelper.updateShopDataSort(szMobileShopDataSortBuf, false);
                SzMobileShopDataInfo info = (SzMobileShopDataInfo) adapter.getItem(i);

                if (info != null) {
                    StatisticsUtils.reportEvent(Integer.valueOf(530005), null, info.getIndicator(), null);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScrollRequest(int position) {
        // The same 500 ms delayed relayout lets the adapter finish its change before the grid is
        // measured again.
        recyclerView.postDelayed(new Runnable() {
            public void run() {
                JMShopFragment.this.recyclerView.requestLayout();
            }
        }, 500L);
    }

    @Override
    public boolean handleAsycData(NetEvent event) {

        switch (event.eventType) {
            case 236:
                if (event.payload != null) {
                    // Event 236 reads the cached modules again and flattens the indicators from
                    // every module into one list, in module order.
                    List<SzMobileShopDataModule> szMobileShopDataModules = AuthorityManager.getInstance().getShopDataModules(true);
                    if (szMobileShopDataModules != null) {
                        List<SzMobileShopDataInfo> list = new ArrayList<>();
                        for (int i = 0; i < szMobileShopDataModules.size(); i++) {
                            list.addAll(szMobileShopDataModules.get(i).getSzMobileShopDataInfos());
                        }
                        setShopData(list);
                    }
                }
                break;
            case 239:
                if (event.payload != null) {
                    Object result = event.payload.result;
                    if (result != null && result instanceof List) {
                        List<SzMobileShopDataModule> auths = (List<SzMobileShopDataModule>) result;
                        // An empty module list leaves the grid as it is.
                        if (!auths.isEmpty()) {

                            List<SzMobileShopDataInfo> list = new ArrayList<>();
                            for (int i = 0; i < auths.size(); i++) {
                                list.addAll(auths.get(i).getSzMobileShopDataInfos());
                            }

                            setShopData(list);

                            // The fetched modules are cached only when there is no cache yet, so
                            // an existing cache is left unchanged here.
                            if (AuthorityManager.getInstance().getShopDataModules(true) == null) {
                                AuthorityManager.getInstance().saveShopDataModules(auths, false);   //本地缓存
                            }
                        }
                    }
                }
                break;
        }

        return false;
    }

    public void setShopData(List<SzMobileShopDataInfo> datalist) {
        // The list that is shown and later counted is the filtered one, not the raw input.
        shopDataList = WorkHelper.filterShopData(datalist);
        if ((shopDataList == null) || (shopDataList.isEmpty())) {
        } else {
            String pin = AccountHelper.getCurrentPin(App.getAppContext());
            if (!TextUtils.isEmpty(pin)) {
                String updateTime = SettingsStore.getString(pin, "LAST_SHOP_DATA_UPDATE_TIME", "--");
                // The "--" default means no time has been stored yet, so the update label stays
                // hidden.
                if ((!TextUtils.isEmpty(updateTime)) && (!updateTime.equalsIgnoreCase("--"))) {
                    updateTimeView.setVisibility(View.VISIBLE);
                    updateTimeView.setText("更新时间 " + updateTime);
                }
            }
        }
        // An empty or null list still reaches the adapter, which clears the grid, but the update
        // time label is left as it was.
        adapter.setNewData(shopDataList);
        // The layout is requested again 500 ms later, after the adapter has applied the new items,
        // so the grid is measured with its new row count.
        recyclerView.postDelayed(new Runnable() {
            public void run() {
                JMShopFragment.this.recyclerView.requestLayout();
            }
        }, 500L);
    }
}
