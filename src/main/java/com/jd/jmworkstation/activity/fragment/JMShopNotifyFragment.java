package com.jd.jmworkstation.activity.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.jd.jmworkstation.ActivityStackManager;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.JMShopNoticeSetActivity;
import com.jd.jmworkstation.activity.JMWorkActivity;
import com.jd.jmworkstation.activity.fragment.basic.JMWorkBaseFragment;
import com.jd.jmworkstation.adapter.ShopNotifyAdapter;
import com.jd.jmworkstation.data.entity.ShopNotifyItem;
import com.jd.jmworkstation.data.entity.ShopNotifyModule;
import com.jd.jmworkstation.data.protocolbuf.WorkstationUserConfigBuf;
import com.jd.jmworkstation.helper.WorkHelper;
import com.jd.jmworkstation.logic.data.DataManager;
import com.jd.jmworkstation.net.event.NetEvent;
import com.jd.jmworkstation.net.protocol.NetConstants;
import com.jd.jmworkstation.net.protocol.NetResponse;
import com.jd.jmworkstation.utils.EventTracker;
import com.jd.jmworkstation.utils.LogUtil;
import com.jd.jmworkstation.utils.ReportUtil;
import com.jd.jmworkstation.view.FoldableRecyclerView;
import com.jd.jmworkstation.view.dragsort.dragrecyclerview.ColumnDividerDecoration;
import com.jd.jmworkstation.view.dragsort.dragrecyclerview.RowDividerDecoration;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：店务提醒主界面
 */

public class JMShopNotifyFragment extends JMWorkBaseFragment implements
        OnItemDragListener,
        FoldableRecyclerView.OnExpandStateChangedListener,
        FoldableRecyclerView.OnLineChangeListener
{

    private FoldableRecyclerView recyclerView;
    private ShopNotifyAdapter adapter;
    private List<ShopNotifyItem> items;
    private int dragFromPosition = -1;
    private LinearLayout pullLayout;
    private View lineView;
    private ImageView expandImage;

    /**
     * Builds the fragment with an empty argument bundle; it reads no arguments, so the bundle only
     * keeps a later setArguments call possible.
     */
    public static JMShopNotifyFragment newInstance() {
        Bundle args = new Bundle();
        JMShopNotifyFragment fragment = new JMShopNotifyFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override protected int getLayoutID() {
        return R.layout.jm_shopnotify_fg_layout;
    }

    /**
     * Order matters: setupRecycler creates the adapter here, and both click listeners below
     * dereference it, so it must run before any click can arrive.
     */
    @Override protected void findViews(View view) {
        recyclerView = (FoldableRecyclerView) view.findViewById(R.id.recycler);
        expandImage = (ImageView)view.findViewById(R.id.im_pull);
        lineView = view.findViewById(R.id.view_line);
        setupRecycler();
        View set_view = view.findViewById(R.id.view_set);
        pullLayout = (LinearLayout)view.findViewById(R.id.lin_pull);
        set_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(adapter.isDeleteMode()){
                    adapter.exitDeleteMode();
                }
                moveNextActivity(JMShopNoticeSetActivity.class, null);
                ReportUtil.reportClick(520000);
                EventTracker.onEvent(getContext(),"Workstation_Main_RemindSetting");
            }
        });
        pullLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow icon is set here and again in onExpandStateChanged; both must map
                // expanded to jm_ic_expand and folded to jm_ic_collapse or the icon will flip
                // wrongly.
                if(recyclerView.isFolded()){
                    recyclerView.expand(true);
                    ReportUtil.reportClick(520003);
                    expandImage.setBackgroundResource(R.drawable.jm_ic_expand);
                    EventTracker.onEvent(getContext(),"Workstation_Main_Carryout");
                }else {
                    recyclerView.fold(true);
                    ReportUtil.reportClick(520004);
                    expandImage.setBackgroundResource(R.drawable.jm_ic_collapse);
                   EventTracker.onEvent(getContext(),"Workstation_Main_Packup");
                }
                if(adapter.isDeleteMode()){
                    adapter.exitDeleteMode();
                }
            }
        });
        // Requests the cached notify modules without forcing a fetch; results arrive through
        // handleAsycData (event 234 or 238, or response 12001), which then fills the grid.
        DataManager.getInstance().getShopNotifyModules(false);
    }

    /**
     * Sets up a three-column grid whose items can be dragged to reorder and, once a drag starts,
     * shown in delete mode.
     */
    private void setupRecycler()
    {
        recyclerView.setHasFixedSize(true);
        // The column count of 3 is also assumed by onNeedScroll (position/3) and by the "> 3"
        // check in onExpandStateChanged; change all three together.
        recyclerView.initGrid(_mActivity, 3);
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new ShopNotifyAdapter();

        ItemDragAndSwipeCallback mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        touchHelper.attachToRecyclerView(recyclerView);
        adapter.enableDragItem(touchHelper);
        // Drag support must be enabled on the adapter, with the touch helper attached, before drag
        // mode is initialised.
        adapter.initDragMode();

        adapter.setOnItemDragListener(this);
        recyclerView.addItemDecoration(new RowDividerDecoration.Builder(_mActivity).size(1).build());
        recyclerView.addItemDecoration(new ColumnDividerDecoration.Builder(_mActivity).size(1).build());
        recyclerView.setAdapter(adapter);
        recyclerView.setOnExpandStateChangedListener(this);
        recyclerView.setOnLineChangeListener(this);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // While delete mode is on, a tap only leaves that mode and never opens the item.
                if(JMShopNotifyFragment.this.adapter.isDeleteMode()){
                   JMShopNotifyFragment.this.adapter.exitDeleteMode();
                }else
                {
                    // A drag that just ended can also fire a click; consumeDragState swallows that
                    // one click so the item is not opened after reordering.
                    if(!activity.consumeDragState()) {
                        ShopNotifyItem data = (ShopNotifyItem) adapter.getItem(position);
                        if (data != null) {
                           String target = data.getProtocolId();
                            if (!TextUtils.isEmpty(target)) {
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("protocolId", target);
                                    // The protocol request always carries an empty replaceField
                                    // next to the id; an item with an empty protocol id is only
                                    // reported and opens nothing.
                                    jsonObject.put("replaceField", "");
                                    DataManager.getInstance().openProtocol(jsonObject.toString(), 1);
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                            EventTracker.onEventWithParam(getContext(),"Workstation_Main_DataOpen",position+"_"+data.getItemId());
                            ReportUtil.reportEvent(520005, null,data.getItemId(),null);
                        }

                    }
                    // Called a second time so any leftover drag flag is cleared even when the
                    // click went ahead.
                    activity.consumeDragState();
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId())
                {
                    case R.id.view_delete: {
                        // The item is read before removeItem, because after removal the position
                        // points at the next item.
                        ShopNotifyItem removeItem = (ShopNotifyItem)JMShopNotifyFragment.this.adapter.getItem(position);
                        recyclerView.removeItem(position);
                        if(removeItem != null) {
                            DataManager.getInstance().removeShopNotifyItem(removeItem.getItemId(), false);
                            ReportUtil.reportEvent(520009, null,removeItem.getItemId(),null);
                            EventTracker.onEventWithParam(getContext(),"Workstation_Main_RemindLongDelete",position+"_"+removeItem.getItemId());

                            if(items != null)
                            {
                                // Uses the item count from before removal, since items is the list
                                // last passed to showNotifyList.
                                WorkHelper.updateItemState(items.size(),removeItem.getItemId(),false,false);
                            }

                            WorkHelper.updateModuleOrder(null, false);
                        }
                    }
                    break;
                }
            }
        });

        recyclerView.setOnNeedScrollListener(new FoldableRecyclerView.OnNeedScrollListener() {
            @Override
            public void onNeedScroll(int position)
            {
                // Converts the item position to its row index in the three-column grid, e.g.
                // position 7 gives row 2.
                navigateTo(position/3);
            }
        });

        // Reads and processes local data of type 1 on a worker thread so disk work stays off the
        // main thread.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                WorkHelper.processLocalData(1, WorkHelper.readLocalData(1));
            }
        }).start();
    }

    @Override
    public boolean isItemEditing()
    {
        return adapter.isDeleteMode();
    }

    @Override
    public boolean cancelItemEditing()
    {
        if(adapter != null && adapter.isDeleteMode())
        {
            adapter.exitDeleteMode();
            return true;
        }
        return false;
    }

    /**
     * Handles the notify list (12001), sort save (12002) and item update (12003) responses; only
     * resultCode 1001 counts as a transport success, and the body's code 1 as a business success.
     */
    @Override
    public boolean handleAsycData(Map<String, Object> datas)
    {
        super.handleAsycData(datas);
        if (datas != null) {
            NetResponse response = (NetResponse) datas.get(NetConstants.KEY_RESPONSE);
            if(null != response) {
                switch (response.functionId)
                {
                    case 12001:
                    {
                        if(response.resultCode == 1001)
                        {
                            if(response.body != null && response.body instanceof WorkstationUserConfigBuf.MobileShopNotifyResp)
                            {
                                WorkstationUserConfigBuf.MobileShopNotifyResp resp = (WorkstationUserConfigBuf.MobileShopNotifyResp )response.body;
                                if(resp.getCode() == 1) {
                                    // On success the list shown is the module order rebuilt from
                                    // memory, not the raw response.
                                    showNotifyList(WorkHelper.updateModuleOrder(null, false));
                                }else {
                                    String msg = TextUtils.isEmpty(resp.getDesc())?getString(R.string.load_error):resp.getDesc();
                                    LogUtil.debug("code:"+resp.getCode()+" desc:"+msg);
                                }
                            }
                        }else {
                            // Server messages are only logged when the top activity is the main
                            // workstation activity.
                            Activity activity = ActivityStackManager.getInstance().getTopActivity();
                            if(null != response.message) {
                                if (activity instanceof JMWorkActivity) {
                                    LogUtil.debugFor(this.activity, response.message);
                                }
                            }
                        }
                    }
                    return true;
                    case 12002:
                    {
                        if(response.resultCode == 1001)
                        {
                            if(response.body != null && response.body instanceof WorkstationUserConfigBuf.MobileShopNotifySortResp)
                            {
                                WorkstationUserConfigBuf.MobileShopNotifySortResp resp = (WorkstationUserConfigBuf.MobileShopNotifySortResp )response.body;
                                if(resp.getCode() != 1) {
                                    String msg = TextUtils.isEmpty(resp.getDesc())?getString(R.string.load_error):resp.getDesc();
                                    LogUtil.debug("code:"+resp.getCode()+" desc:"+msg);
                                }
                            }
                        }else {
                            Activity activity = ActivityStackManager.getInstance().getTopActivity();
                            if(null != response.message) {
                                if (activity instanceof JMWorkActivity) {
                                    LogUtil.debugFor(this.activity, response.message);
                                }
                            }
                        }
                    }
                    return true;
                    case 12003:
                    {
                        if(response.resultCode == 1001)
                        {
                            if(response.body != null && response.body instanceof WorkstationUserConfigBuf.MobileShopNotifyUpdateResp)
                            {
                                WorkstationUserConfigBuf.MobileShopNotifyUpdateResp resp = (WorkstationUserConfigBuf.MobileShopNotifyUpdateResp )response.body;
                                if(resp.getCode() != 1) {
                                    String msg = TextUtils.isEmpty(resp.getDesc())?getString(R.string.load_error):resp.getDesc();
                                    LogUtil.debug("code:"+resp.getCode()+" desc:"+msg);
                                }
                            }
                        }else {
                            Activity activity = ActivityStackManager.getInstance().getTopActivity();
                            if(null != response.message) {
                                if (activity instanceof JMWorkActivity) {
                                    LogUtil.debugFor(this.activity, response.message);
                                }
                            }
                        }
                    }
                    // Unlike 12001 and 12002, the update response returns false, so it is not
                    // marked as consumed here.
                    return false;
                }
            }
        }
        return super.handleAsycData(datas);
    }

    /**
     * A long-press drag expands the grid so every item can be a drop target, records the start
     * position to tell a real move from a drop in place, and shows the delete button.
     */
    @Override public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        recyclerView.expand(true);
        dragFromPosition = pos;
        activity.setDragSource(getClass());
        adapter.enterDeleteMode(viewHolder, R.id.view_delete);
        viewHolder.itemView.setBackgroundColor(Color.LTGRAY);//长按加载背景
        // Nested scrolling stays on for the whole drag and is turned off again in onItemDragEnd.
        recyclerView.setNestScroll(true);
        ShopNotifyItem dragItem = (ShopNotifyItem)adapter.getItem(pos);
        if(dragItem != null){
           EventTracker.onEventWithParam(getContext(),"Workstation_Main_RemindLongDrag",pos+"_"+dragItem.getItemId());
        }
    }

    @Override public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
    }

    /**
     * Saves the new order only when the item ended at a different position; the whole body is
     * caught so a failure here cannot crash the drag gesture.
     */
    @Override public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        try {
            // Swaps the grey drag background back to the normal selector and clears the pressed
            // state.
            viewHolder.itemView.setBackgroundResource(R.drawable.plugin_item_selector);//选择器
            viewHolder.itemView.setPressed(false);
            recyclerView.setNestScroll(false);
            if (pos != dragFromPosition) {
                List<String> sortedList = WorkHelper.toItemIds(adapter.getData());

                // The order is sent to the server and also written into the in-memory module
                // order, so a later 12001 refresh shows the same order.
                DataManager.getInstance().saveShopNotifySort(sortedList);
                WorkHelper.updateModuleOrder(sortedList, false);//更新内存
                ShopNotifyItem dragItem = (ShopNotifyItem) adapter.getItem(pos);
                if (dragItem != null) {
                    ReportUtil.reportEvent(Integer.valueOf(520008), null, dragItem.getItemId(), null);
                }
            }
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean handleAsycData(NetEvent data)
    {
        switch (data.eventId)
        {
            // Event 234 reloads the list from the cached modules whenever it carries a result.
            case 234:
            {
                if(data.result != null)
                {
                    showNotifyList(DataManager.getInstance().getShopNotifyModules(true));
                }
            }
            break;
            case 238:
            {
                if(data.result != null) {
                    Object result = data.result.data;
                    // For 238 an empty list changes nothing; when a cache exists it wins over the
                    // incoming list, which is saved only when nothing was cached.
                    if (result instanceof List) {
                        List<ShopNotifyModule> items = (List<ShopNotifyModule>) result;
                        if (!items.isEmpty()) {
                            List<ShopNotifyModule> cache = DataManager.getInstance().getShopNotifyModules(true);
                            if(cache == null)
                            {
                                DataManager.getInstance().saveShopNotifyModules(items, false);
                            }else
                            {
                                items = cache;
                            }
                            showNotifyList(items);
                        }
                    }
                }
            }
            break;
        }
        return false;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Delete mode never survives leaving the screen.
        adapter.exitDeleteMode();
    }

    /**
     * Keeps the converted item list so the delete handler can read its size.
     */
    private void showNotifyList(List<ShopNotifyModule> moduleItems) {
        items = WorkHelper.toNotifyItems(moduleItems);
        recyclerView.setNewData(items);
    }

    @Override
    public void onExpandStateChanged(int currentPosition, boolean isExpand) {
        expandImage.setBackgroundResource(isExpand?R.drawable.jm_ic_expand:R.drawable.jm_ic_collapse);
        // The fold bar shows only when there are more than three items, i.e. more than one row of
        // the three-column grid; the divider line stays visible either way.
        if(currentPosition > 3){
            pullLayout.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }else{
            pullLayout.setVisibility(View.GONE);
            lineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLineChanged(int showLine) {
    }
}
