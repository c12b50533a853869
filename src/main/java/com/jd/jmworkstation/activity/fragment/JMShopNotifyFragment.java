/*
 * Shows the shop notice items as a foldable three-column grid where the user can open an item's
 * protocol target, delete it, or drag it to a new place, and keeps AuthorityManager's stored order
 * in step with what is shown. Lists reach the screen by two routes, both ending in showNotifyList,
 * which filters them through AuthorityManager. The first is the NetEvent overload, for events 234
 * and 238. The second is the Map overload, for a successful 12001 response. Edit mode starts when
 * a drag starts. It ends on an item tap, a settings or fold tap, a back press or onPause, and
 * isDisabled and canGoBack report it to the host. dragFromPosition links the start and end of a
 * drag so the order is saved only when the item actually moved.
 */
package com.jd.jmworkstation.activity.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.jd.jm.workbench.adapter.ShopNotifyAdapter;
import com.jd.jm.workbench.data.bean.ShopNotifyCacheInfo.ModulesBean;
import com.jd.jm.workbench.data.bean.ShopNotifyCacheInfo.ModulesBean.ItemsBean;
import com.jd.jm.workbench.ui.activity.JMShopNoticeSetActivity;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.JMWorkActivity;
import com.jd.jmworkstation.activity.fragment.basic.JMWorkBaseFragment;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.data.protocolbuf.WorkstationUserConfigBuf;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.net.event.NetEvent;
import com.jd.jmworkstation.utils.Analytics;
import com.jd.jmworkstation.utils.LogUtils;
import com.jd.jmworkstation.view.FoldableRecyclerView;
import com.jm.performance.PerformanceManager;
import com.meltatix.application.AppActivityManager;
import com.obdanor.redirect.ProtocolResolver;
import com.obdanor.web.view.HorizontalDividerItemDecoration;
import com.obdanor.web.view.VerticalDividerItemDecoration;

import java.util.ArrayList;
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
    /**
     * List last passed to the recycler by showNotifyList. It is null until the first list arrives.
     * Its size is passed to updateNotifyItemSort when an item is deleted.
     */
    private List<ItemsBean> items;
    /**
     * Adapter position where the current drag began, or -1 before any drag. onItemDragEnd compares
     * the drop position with it to decide whether the order changed.
     */
    private int dragFromPosition = -1;
    private LinearLayout pullLayout;
    private View lineView;
    private ImageView expandImage;

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads from it.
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
     * setupRecycler runs before the click listeners below are attached, so adapter is already set
     * when any of them can fire.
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
                // Leaves edit mode before opening the settings screen so the grid is not left in
                // its drag and delete state.
                if(adapter.isEditMode()){
                    adapter.exitEditMode();
                }
                moveNextActivity(JMShopNoticeSetActivity.class, null);
                Analytics.logEvent(520000);
                PerformanceManager.trackEvent(getContext(), "Workstation_Main_RemindSetting", null, null);
            }
        });
        pullLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow icon is set here and again in onExpandStateChanged; both must map
                // expanded to jm_workbench_data_fold_down and folded to jm_workbench_data_fold_up
                // or the icon will flip wrongly.
                if(recyclerView.isExpanded()){
                    recyclerView.expand(true);
                    Analytics.logEvent(520003);
                    expandImage.setBackgroundResource(R.drawable.jm_workbench_data_fold_down);
                    PerformanceManager.trackEvent(getContext(), "Workstation_Main_Carryout", null, null);
                }else {
                    recyclerView.collapse(true);
                    Analytics.logEvent(520004);
                    expandImage.setBackgroundResource(R.drawable.jm_workbench_data_fold_up);
                   PerformanceManager.trackEvent(getContext(), "Workstation_Main_Packup", null, null);
                }
                // A fold or unfold tap also ends edit mode, after the fold state has been changed.
                if(adapter.isEditMode()){
                    adapter.exitEditMode();
                }
            }
        });
        // The list returned here is not used; the grid is filled only through showNotifyList.
        AuthorityManager.getInstance().getShopNotifyModules(false);
    }

    private void setupRecycler()
    {
        recyclerView.setHasFixedSize(true);
        // The three columns set here match the position/3 row index used in onNeedScroll.
        recyclerView.setColumnCount(_mActivity, 3);
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new ShopNotifyAdapter();

        // The adapter's draggable module drags an item on a long press.
        adapter.initItems();

        // Drag callbacks come back to this fragment's onItemDragStart, onItemDragMoving and
        // onItemDragEnd.
        adapter.getDraggableModule().setOnItemDragListener(this);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.HorizontalDividerItemDecorationBuilder(_mActivity).size(1).build());
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.DividerBuilder(_mActivity).setDividerWidth(1).build());
        recyclerView.setAdapter(adapter);
        recyclerView.setOnExpandStateChangedListener(this);
        recyclerView.setOnLineChangeListener(this);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a tap only leaves edit mode and does not open the item.
                if(JMShopNotifyFragment.this.adapter.isEditMode()){
                   JMShopNotifyFragment.this.adapter.exitEditMode();
                }else
                {
                    // Taps are ignored while the host reports a card busy (in its edit mode).
                    if(!activity.isBusy()) {
                        ItemsBean data = (ItemsBean) adapter.getItem(position);
                        if (data != null) {
                           String target = data.getProtocolId_();
                            if (!TextUtils.isEmpty(target)) {
                                try {
                                    // The protocol id is wrapped in a JSON object with an empty
                                    // replaceField and handed to ProtocolResolver together with
                                    // the context; an empty protocol id skips the resolve step.
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("protocolId", target);
                                    jsonObject.put("replaceField", "");
                                    ProtocolResolver.newInstance().resolve(getContext(), jsonObject.toString(), 1);
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                            // Both tracking events are sent even when the protocol id is empty.
                            // The first is labelled with the position and id, e.g. position 4
                            // gives "4_" followed by the item id.
                            PerformanceManager.trackEvent(getContext(), "Workstation_Main_DataOpen", position+"_"+data.getItemId_(), null);
                            PerformanceManager.trackEvent(getContext(), "520005", data.getItemId_(), null);
                        }

                    }
                }
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId())
                {
                    case R.id.view_delete: {
                        // The item is read before removeItem so that its id is still at hand once
                        // the row is gone.
                        ItemsBean removeItem = (ItemsBean)JMShopNotifyFragment.this.adapter.getItem(position);
                        recyclerView.removeItem(position);
                        if(removeItem != null) {
                            AuthorityManager.getInstance().removeShopNotifyItem(removeItem.getItemId_(), false);
                            PerformanceManager.trackEvent(getContext(), "520009", removeItem.getItemId_(), null);
                            PerformanceManager.trackEvent(getContext(), "Workstation_Main_RemindLongDelete", position+"_"+removeItem.getItemId_(), null);

                            // If no list has been shown yet, items is null and the sort update is
                            // skipped, but the reorder below still runs.
                            if(items != null)
                            {
                                AuthorityManager.getInstance().updateNotifyItemSort(items.size(),removeItem.getItemId_(),false,false);
                            }

                            // Called with a null order; its returned list is not shown here.
                            AuthorityManager.getInstance().reorderShopNotifyItems(null, false);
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
                // Converts the adapter position to a grid row; with three columns, position 7 is
                // row 2.
                navigateTo(position/3);
            }
        });

        // Reads the notice modules kept on the device and hands them on (event 238) on a worker
        // thread so disk work stays off the main thread.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                AuthorityManager.getInstance().postKeptShopNotifyModules();
            }
        }).start();
    }

    @Override
    public boolean isDisabled()
    {
        // The host sees this fragment as disabled for as long as the adapter is in edit mode.
        return adapter.isEditMode();
    }

    @Override
    public boolean canGoBack()
    {
        // A back press is consumed only to leave edit mode. It returns false, so the host handles
        // back, when adapter is null or not editing.
        if(adapter != null && adapter.isEditMode())
        {
            adapter.exitEditMode();
            return true;
        }
        return false;
    }

    @Override
    public boolean handleAsycData(Map<String, Object> datas)
    {
        // The parent handler always runs first. Its result is returned only when the response is
        // missing or its type is none of 12001, 12002 and 12003. Whatever the outcome, 12001 and
        // 12002 return true and 12003 returns false.
        boolean superHandled = super.handleAsycData(datas);
        if (datas != null) {
            NetResponse response = (NetResponse) datas.get(NetConstants.RESPONSE_KEY);
            if(null != response) {
                switch (response.request.getType())
                {
                    case 12001:
                    {
                        if(response.code == 1001)
                        {
                            if(response.data != null && response.data instanceof WorkstationUserConfigBuf.MobileShopNotifyResp)
                            {
                                WorkstationUserConfigBuf.MobileShopNotifyResp resp = (WorkstationUserConfigBuf.MobileShopNotifyResp )response.data;
                                // Only this branch changes the screen: a 12001 reply with response
                                // code 1001 and inner code 1 shows AuthorityManager's reordered
                                // list.
                                if(resp.getCode() == 1) {
                                    showNotifyList(AuthorityManager.getInstance().reorderShopNotifyItems(null, false));
                                }else {
                                    // An empty description falls back to the load_error string;
                                    // the failure is only logged, not shown.
                                    String msg = TextUtils.isEmpty(resp.getDesc())?getString(R.string.load_error):resp.getDesc();
                                    LogUtils.d("-wb-", "code:"+resp.getCode()+" desc:"+msg);
                                }
                            }
                        }else {
                            // When the response code is not 1001, the message is logged only if it
                            // is non-null and the top activity is a JMWorkActivity.
                            Activity activity = AppActivityManager.getInstance().getTopActivity();
                            if(null != response.msg) {
                                if (activity instanceof JMWorkActivity) {
                                    LogUtils.d("-wb-", response.msg);
                                }
                            }
                        }
                    }
                    return true;
                    case 12002:
                    {
                        // The 12002 and 12003 replies change nothing on screen. A failed inner
                        // code or outer code is only logged, in the same way as for 12001.
                        if(response.code == 1001)
                        {
                            if(response.data != null && response.data instanceof WorkstationUserConfigBuf.MobileShopNotifySortResp)
                            {
                                WorkstationUserConfigBuf.MobileShopNotifySortResp resp = (WorkstationUserConfigBuf.MobileShopNotifySortResp )response.data;
                                if(resp.getCode() != 1) {
                                    String msg = TextUtils.isEmpty(resp.getDesc())?getString(R.string.load_error):resp.getDesc();
                                    LogUtils.d("-wb-", "code:"+resp.getCode()+" desc:"+msg);
                                }
                            }
                        }else {
                            Activity activity = AppActivityManager.getInstance().getTopActivity();
                            if(null != response.msg) {
                                if (activity instanceof JMWorkActivity) {
                                    LogUtils.d("-wb-", response.msg);
                                }
                            }
                        }
                    }
                    return true;
                    case 12003:
                    {
                        if(response.code == 1001)
                        {
                            if(response.data != null && response.data instanceof WorkstationUserConfigBuf.MobileShopNotifyUpdateResp)
                            {
                                WorkstationUserConfigBuf.MobileShopNotifyUpdateResp resp = (WorkstationUserConfigBuf.MobileShopNotifyUpdateResp )response.data;
                                if(resp.getCode() != 1) {
                                    String msg = TextUtils.isEmpty(resp.getDesc())?getString(R.string.load_error):resp.getDesc();
                                    LogUtils.d("-wb-", "code:"+resp.getCode()+" desc:"+msg);
                                }
                            }
                        }else {
                            Activity activity = AppActivityManager.getInstance().getTopActivity();
                            if(null != response.msg) {
                                if (activity instanceof JMWorkActivity) {
                                    LogUtils.d("-wb-", response.msg);
                                }
                            }
                        }
                    }
                    return false;
                }
            }
        }
        return superHandled;
    }

    @Override public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        // The grid is expanded before anything else. Nested scrolling stays switched on from here
        // until onItemDragEnd turns it off.
        recyclerView.expand(true);
        dragFromPosition = pos;
        activity.notifyDragStart(getClass());
        // Puts the adapter into edit mode with view_delete on the pressed holder; any later tap,
        // back press or pause leaves it.
        adapter.enterEditMode(viewHolder, R.id.view_delete);
        viewHolder.itemView.setBackgroundColor(Color.LTGRAY);//长按加载背景
        recyclerView.setNestScroll(true);
        ItemsBean dragItem = (ItemsBean)adapter.getItem(pos);
        if(dragItem != null){
           PerformanceManager.trackEvent(getContext(), "Workstation_Main_RemindLongDrag", pos+"_"+dragItem.getItemId_(), null);
        }
    }

    /**
     * Nothing is done while the item moves; the adapter's order is read only once the drag ends.
     */
    @Override public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
    }

    @Override public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        try {
            // Restores the normal background, pressed state and scrolling before checking whether
            // the item moved.
            viewHolder.itemView.setBackgroundResource(R.drawable.plugin_item_selector);//选择器
            viewHolder.itemView.setPressed(false);
            recyclerView.setNestScroll(false);
            // Only a real move is saved. For example, a drag from 0 to 2 stores all ids in their
            // new shown order, while a drop back at 0 stores nothing.
            if (pos != dragFromPosition) {
                List<String> sortedList = new ArrayList<>();
                for (ItemsBean shown : adapter.getData()) {
                    sortedList.add(shown.getItemId_());
                }

                AuthorityManager.getInstance().saveShopNotifySort(sortedList);
                // The same id list is saved and also applied to AuthorityManager's in-memory
                // order, so later reorder calls see the new order.
                AuthorityManager.getInstance().reorderShopNotifyItems(sortedList, false);//更新内存
                ItemsBean dragItem = (ItemsBean) adapter.getItem(pos);
                if (dragItem != null) {
                    PerformanceManager.trackEvent(getContext(), "520008", dragItem.getItemId_(), null);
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
        // Always returns false, whichever event type arrives.
        switch (data.type)
        {
            case 234:
            {
                if(data.data != null)
                {
                    // Event 234 with data shows the module list cached by AuthorityManager.
                    showNotifyList(AuthorityManager.getInstance().getShopNotifyModules(true));
                }
            }
            break;
            case 238:
            {
                if(data.data != null) {
                    // Event 238 carries its module list in the request's extra; anything other
                    // than a List is ignored.
                    Object result = ((NetResponse.Request) data.data).getExtra();
                    if (result instanceof List) {
                        // This local list shadows the items field; the field is set only in
                        // showNotifyList.
                        List<ModulesBean> items = (List<ModulesBean>) result;
                        if (!items.isEmpty()) {
                            List<ModulesBean> cache = AuthorityManager.getInstance().getShopNotifyModules(true);
                            // A non-empty list from the event is saved only when there is no cache
                            // yet. If a cache exists, the cached list is shown in place of the
                            // event's list.
                            if(cache == null)
                            {
                                AuthorityManager.getInstance().saveShopNotifyModules(items, false);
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
        // Leaving the screen always ends edit mode.
        adapter.exitEditMode();
    }

    private void showNotifyList(List<ModulesBean> moduleItems) {
        // Turns the module list into the ItemsBean list, keeps it in items, and replaces the
        // recycler's data with it.
        items = AuthorityManager.filterSortedNotifyItems(moduleItems);
        recyclerView.setNewData(items);
    }

    @Override
    public void onExpandStateChanged(int currentPosition, boolean isExpand) {
        // currentPosition above 3 shows the fold bar, so 4 shows it and 3 hides it. The divider
        // line stays visible in both cases.
        expandImage.setBackgroundResource(isExpand?R.drawable.jm_workbench_data_fold_down:R.drawable.jm_workbench_data_fold_up);
        if(currentPosition > 3){
            pullLayout.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }else{
            pullLayout.setVisibility(View.GONE);
            lineView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Line changes are not acted on here.
     */
    @Override
    public void onLineChanged(int showLine) {
    }
}
