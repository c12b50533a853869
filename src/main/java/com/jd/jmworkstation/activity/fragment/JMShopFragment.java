/*
 * A fragment that shows shop data indicators in a three-column grid, which the user can reorder by
 * dragging and trim in an edit mode. findViews builds the grid through setupRecyclerView and fills
 * it at once from AuthorityManager's kept infos. Network answers come back through handleAsycData:
 * type 14004 refills the grid, and both 14001 and 14004 store the update time per user pin in
 * SettingsStore, which setShopData reads back. The adapter's edit mode is shared state: it
 * disables the fragment, a back press leaves it, and item clicks leave it before doing anything
 * else.
 */
package com.jd.jmworkstation.activity.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.jd.jm.cbench.entity.SzMobileShopDataInfo;
import com.jd.jm.workbench.shopData.JMShopDataSetActivity;
import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.JMWorkActivity;
import com.jd.jmworkstation.activity.fragment.basic.JMWorkBaseFragment;
import com.jd.jmworkstation.adapter.ShopAdapterBase;
import com.jd.jmworkstation.adapter.ShopDataAdapter;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.data.protocolbuf.WorkstationUserConfigBuf;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.util.LoginManager;
import com.jd.jmworkstation.utils.Analytics;
import com.jd.jmworkstation.utils.ToastUtil;
import com.jd.jmworkstation.view.NestAutoScrollRecyclerView;
import com.jd.jmworkstation.view.dragsort.dragrecyclerview.DragItemDecoration;
import com.jm.performance.PerformanceManager;
import com.jm.ui.util.DensityUtils;
import com.meltatix.application.AppActivityManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import settings.store.SettingsStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JMShopFragment extends JMWorkBaseFragment implements OnItemDragListener, ShopAdapterBase.OnScrollRequestListener {
    private NestAutoScrollRecyclerView recyclerView;
    private ShopDataAdapter adapter;
    private TextView updateTimeView;
    /**
     * Position where the current drag began, -1 before any drag; onItemDragEnd compares it with
     * the end position to decide whether the order changed.
     */
    private int dragStartPosition = -1;
    /**
     * Rebuilt on every setShopData call; it holds only the items whose display flag is not false,
     * and it is the list handed to the adapter.
     */
    private List<SzMobileShopDataInfo> shopDataList;
    private View dividerView;
    private RelativeLayout titleLayout;

    /**
     * The arguments bundle is empty; it is attached so the fragment always has arguments.
     */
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
        // This creates the adapter, which the click listener and setShopData below depend on;
        // setShopData also needs updateTimeView, so that view is found before the grid is filled.
        setupRecyclerView();
        updateTimeView = (TextView)view.findViewById(R.id.tv_shopdata_update_time);

        //指标设置
        view.findViewById(R.id.view_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Edit mode is left before the settings screen opens, so the grid is not still in
                // edit mode when the user comes back.
                if(adapter.isEditMode()){
                    adapter.exitEditMode();
                }
                moveNextActivity(JMShopDataSetActivity.class, null);
                Analytics.logEvent(530000);
                PerformanceManager.trackEvent(getContext(), "Workstation_Main_DataSetting", null, null);
            }
        });

        // The kept modules fill the grid at once (none before the first answer).
        if (AuthorityManager.getInstance().getShopDataModules(true) != null) {
            setShopData(AuthorityManager.getInstance().getShopDataInfos());
        }
    }

    private void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        // Three columns; the delete handler's "% 3" and the auto-scroll's "/ 3" depend on this
        // span count.
        GridLayoutManager manager = new GridLayoutManager(_mActivity, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new ShopDataAdapter();
        adapter.setOnScrollRequestListener(this);

        //设置拖动
        adapter.getDraggableModule().setDragEnabled(true);
        adapter.getDraggableModule().setOnItemDragListener(this);

        recyclerView.addItemDecoration(new DragItemDecoration.Builder(_mActivity).setDividerHeight(1).build());
        recyclerView.setAdapter(adapter);
        // While editing, a click only leaves edit mode; otherwise it goes to the host activity's
        // onShopItemClick.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
                /***只有点击 退出编辑状态*/
                if (JMShopFragment.this.adapter.isEditMode()) {
                    JMShopFragment.this.adapter.exitEditMode();
                } else {
                    activity.onShopItemClick();
                }
        });

        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
                try {
                    // The item is read before remove so its indicator can still be reported after
                    // it leaves the list.
                    SzMobileShopDataInfo info = (SzMobileShopDataInfo)JMShopFragment.this.adapter.getItem(position);
                    if (view.getId() == R.id.view_delete) {
                        JMShopFragment.this.adapter.remove(position);
                        // After a removal, a count divisible by 3 means the last row has just
                        // emptied (7 items, delete one, 6 = two full rows), so a layout pass is
                        // requested after 500 ms to resize the grid.
                        if (JMShopFragment.this.adapter.getItemCount() % 3 == 0)
                            recyclerView.postDelayed(new Runnable() {
                                public void run() {
                                    JMShopFragment.this.recyclerView.requestLayout();
                                }
                            }, 500L);
                        if (info != null) {
                            // Unselecting the indicator in AuthorityManager keeps its selection in
                            // step with the deleted grid item.
                            AuthorityManager.getInstance().setIndicatorSelected(info.getIndicator(), false);
                            PerformanceManager.trackEvent(JMShopFragment.this.getContext(), "Workstation_Main_DataLongDelete",
                                    position + "_" + info.getIndicator(), null);
                        }
                    } else if (view.getId() == R.id.view_help_layout) {
                    }
                } catch (Exception e) {
                    // Any failure here, such as a bad cast of the item, is printed and the click
                    // is dropped.
                    e.printStackTrace();
                }
        });
        recyclerView.setOnNeedScrollListener(new NestAutoScrollRecyclerView.OnAutoScrollListener() {
            @Override
            public void onAutoScroll(int position) {
                // Converts an item position to a row index for the three-column grid, e.g.
                // position 7 gives row 2.
                JMShopFragment.this.navigateTo(position / 3);
            }
        });

        // The shop data is asked for (answer 14004); the call runs on a worker thread.
        AuthorityManager.getInstance().getShopDataModules(false);
    }
    @Override
    public boolean isDisabled() {
        // The fragment reports itself disabled for exactly as long as the adapter is in edit mode.
        return adapter.isEditMode();
    }

    @Override
    public boolean canGoBack() {
        // Returns true only when the back press was used to leave edit mode; with no adapter yet,
        // or outside edit mode, it returns false so the back press goes on.
        boolean isTrue = false;
        if((adapter != null) && (adapter.isEditMode())) {
            adapter.exitEditMode();
            isTrue = true;
        }
        return isTrue;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // The divider shows only while visible, and the title row is 45 dp tall when visible and
        // 33 dp when not.
        dividerView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if(isVisible){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)titleLayout.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(getContext(), 45.0F);
            titleLayout.setLayoutParams(layoutParams);
        }else{
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)titleLayout.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(getContext(), 33.0F);
            titleLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public boolean handleAsycData(Map<String, Object> bundle) {

        // The superclass sees every response first; its result is returned for any request type
        // the switch does not return on.
        boolean superHandled = super.handleAsycData(bundle);

        if (bundle != null) {
            NetResponse response = (NetResponse) bundle.get(NetConstants.RESPONSE_KEY);
            if (response != null) {
                switch (response.request.getType()) {

                    case 14001:
                        // Only response code 1001 reaches the payload; inside it, a payload code
                        // of 1 counts as success and any other code shows a toast with the code
                        // and description.
                        if (response.code == 1001) {
                            if (response.data != null
                                    && response.data instanceof WorkstationUserConfigBuf.MobileSzShopDataResp) {

                    /***缓存拉取数据的时间*/
                                WorkstationUserConfigBuf.MobileSzShopDataResp resp = (WorkstationUserConfigBuf.MobileSzShopDataResp) response.data;
                                if (resp.getCode() == 1) {
                                    // The time is stored with minute precision under the user pin
                                    // plus a fixed suffix, the same key setShopData reads; with no
                                    // pin, nothing is stored.
                                    String pin = LoginManager.getCurrentUser(App.getContext());
                                    if (!TextUtils.isEmpty(pin))
                                        SettingsStore.INSTANCE.putString(pin + "_LAST_SHOP_DATA_UPDATE_TIME", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                                } else {
                                    // An empty server description falls back to the load_error
                                    // string.
                                    String descstr = !TextUtils.isEmpty(resp.getDesc()) ? resp.getDesc(): getString(R.string.load_error);
                                    ToastUtil.show(getContext(), "code:" + resp.getCode() + " desc:" + descstr);
                                }
                            }
                        } else {
                            // A network error message is shown only when the top activity is a
                            // JMWorkActivity and the message is not null.
                            Activity activity = AppActivityManager.getInstance().getTopActivity();
                            if ((response.msg != null) && (activity instanceof JMWorkActivity)) {
                                ToastUtil.show(this.activity, response.msg);
                            }
                        }
                        // Type 14001 always counts as handled, whatever the outcome.
                        return true;

                    case 14004:
                        if (response.code == 1001) {
                            if (response.data != null && response.data instanceof WorkstationUserConfigBuf.SzMobileShopDataQueryResp) {

                                WorkstationUserConfigBuf.SzMobileShopDataQueryResp resp =(WorkstationUserConfigBuf.SzMobileShopDataQueryResp) response.data;
                                if (resp.getCode() == 1) {
                                    String pin = LoginManager.getCurrentUser(App.getContext());
                                    if (!TextUtils.isEmpty(pin))
                                        SettingsStore.INSTANCE.putString(pin + "_LAST_SHOP_DATA_UPDATE_TIME", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                                    // Only a successful 14004 answer refills the grid, from the
                                    // infos AuthorityManager now holds.
                                    setShopData(AuthorityManager.getInstance().getShopDataInfos());
                                } else {
                                    String descstr = !TextUtils.isEmpty(resp.getDesc())?resp.getDesc(): getString(R.string.load_error);
                                    ToastUtil.show(getContext(), "code:" + resp.getCode() + " desc:" + descstr);
                                }
                            }
                        } else {
                            Activity activity = AppActivityManager.getInstance().getTopActivity();
                            if ((response.msg != null) && (activity instanceof JMWorkActivity)) {
                                ToastUtil.show(this.activity, response.msg);
                            }
                        }
                        return true;

                    case 14005:

                        if (response.code == 1001) {
                            if(response.data != null && response.data instanceof WorkstationUserConfigBuf.SzMobileShopDataSortResp){

                                WorkstationUserConfigBuf.SzMobileShopDataSortResp resp =(WorkstationUserConfigBuf.SzMobileShopDataSortResp) response.data;
                                if (resp.getCode() != 1) {
                                    String descstr = !TextUtils.isEmpty(resp.getDesc())?resp.getDesc(): getString(R.string.load_error);
                                    ToastUtil.show(getContext(), "code:" + resp.getCode() + " desc:" + descstr);
                                }
                                // This break leaves the switch, so a 14005 answer with the
                                // expected payload type returns superHandled; a null or
                                // differently typed payload, or a code other than 1001, returns
                                // true.
                                break;
                            }
                        } else {
                            Activity activity = AppActivityManager.getInstance().getTopActivity();
                            if ((response.msg != null) && (activity instanceof JMWorkActivity)) {
                                ToastUtil.show(this.activity, response.msg);
                            }
                        }
                        return true;

                    case 14006:

                        if (response.code == 1001) {
                            if(response.data != null && response.data instanceof WorkstationUserConfigBuf.SzMobileShopDataUpdateResp){

                                WorkstationUserConfigBuf.SzMobileShopDataUpdateResp resp =
                                        (WorkstationUserConfigBuf.SzMobileShopDataUpdateResp) response.data;
                                if (resp.getCode() != 1) {
                                    String descstr = !TextUtils.isEmpty(resp.getDesc())?resp.getDesc(): getString(R.string.load_error);
                                    ToastUtil.show(getContext(), "code:" + resp.getCode() + " desc:" + descstr);
                                }
                                // As with 14005, a matching payload breaks out to return
                                // superHandled, and the other paths return false.
                                break;
                            }
                        } else {
                            Activity activity = AppActivityManager.getInstance().getTopActivity();
                            if ((response.msg != null) && (activity instanceof JMWorkActivity)) {
                                ToastUtil.show(this.activity, response.msg);
                            }
                        }
                        return false;
                    default:
                        break;
                }
            }
        }
        // Requests this switch does not return from directly return the superclass result.
        return superHandled;
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {
        try {
            // Saved so onItemDragEnd can tell whether the item really moved.
            dragStartPosition = i;
            // The host activity is asked to show this fragment's class as the drag starts.
            activity.showFragment(getClass());
            // Starting a drag also enters edit mode; view_delete is the id the adapter is given
            // for this.
            adapter.enterEditMode(viewHolder, R.id.view_delete);
            // The gray background marks the dragged cell; onItemDragEnd puts back the
            // shop_item_selector drawable.
            viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
            // Nested scrolling on the custom grid is turned on for the length of the drag and off
            // again in onItemDragEnd.
            recyclerView.setNestScroll(true);
            SzMobileShopDataInfo info = (SzMobileShopDataInfo) adapter.getItem(i);
            if (info != null) {
                PerformanceManager.trackEvent(getContext(), "Workstation_Main_DataLongDrag", i + "_" + info.getIndicator(), null);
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

            viewHolder.itemView.setBackgroundResource(R.drawable.shop_item_selector);
            viewHolder.itemView.setPressed(false);
            recyclerView.setNestScroll(false);
            // A drag that ends where it started saves nothing; an item dragged away and back to
            // its start counts the same.
            if (dragStartPosition != i) {
                List<String> szMobileShopDataSortBuf = new ArrayList<>();
                // The whole current order is collected from the adapter's data after the move and
                // saved as a list of indicators, not just the moved item.
                for (SzMobileShopDataInfo shown : adapter.getData()) {
                    szMobileShopDataSortBuf.add(shown.getIndicator());
                }
                AuthorityManager.getInstance().saveIndicatorSort(szMobileShopDataSortBuf);
                SzMobileShopDataInfo info = (SzMobileShopDataInfo) adapter.getItem(i);

                if (info != null) {
                    // Only the indicator of the item now at the end position is reported.
                    PerformanceManager.trackEvent(getContext(), "530005", info.getIndicator(), null);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScrollRequest(int position) {
        // The requested position is not used; it only schedules a layout pass 500 ms later.
        recyclerView.postDelayed(new Runnable() {
            public void run() {
                JMShopFragment.this.recyclerView.requestLayout();
            }
        }, 500L);
    }

    public void setShopData(List<SzMobileShopDataInfo> datalist) {
        // datalist must not be null, as the loop iterates it directly. A null display flag counts
        // as shown, since only Boolean.FALSE is left out.
        shopDataList = new ArrayList<>();
        for (SzMobileShopDataInfo info : datalist) {
            if (!Boolean.FALSE.equals(info.getDisplay())) {
                shopDataList.add(info);
            }
        }
        // shopDataList is never null here; when it is empty the time view keeps whatever state it
        // had.
        if ((shopDataList == null) || (shopDataList.isEmpty())) {
        } else {
            String pin = LoginManager.getCurrentUser(App.getContext());
            if (!TextUtils.isEmpty(pin)) {
                String updateTime = SettingsStore.INSTANCE.getString(pin + "_LAST_SHOP_DATA_UPDATE_TIME");
                // "--" is treated like a missing time, so the label is not shown.
                if ((!TextUtils.isEmpty(updateTime)) && (!updateTime.equalsIgnoreCase("--"))) {
                    // The label is made visible here but never hidden by this method.
                    updateTimeView.setVisibility(View.VISIBLE);
                    updateTimeView.setText("更新时间 " + updateTime);
                }
            }
        }
        // An empty filtered list clears the grid; a layout pass follows 500 ms later so the grid's
        // size matches the new rows.
        adapter.setList(shopDataList);
        recyclerView.postDelayed(new Runnable() {
            public void run() {
                JMShopFragment.this.recyclerView.requestLayout();
            }
        }, 500L);
    }
}
