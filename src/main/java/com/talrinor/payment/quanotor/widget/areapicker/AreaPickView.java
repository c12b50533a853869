/*
 * Builds a multi-level address picker from a tab strip and a pager, where each level is one tab
 * paired with one AreaView page at the same index. Picking an entry on the current page records
 * its id and name under that page index in two sparse maps, drops any deeper pages when the choice
 * changes, and hands the listener the next level index; the caller then passes that level's list
 * to setData, which adds and selects a new page and tab. A pick on the fourth level, or an empty
 * list given to setData with notification on, tells the listener to close with an AddressInfo
 * assembled from the maps. setAllDataForSelected replays a saved address level by level, and pages
 * removed from the pager are reset and returned to a pool for reuse.
 */
package com.talrinor.payment.quanotor.widget.areapicker;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pools;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.areapick.AreaPickFragment;
import com.talrinor.payment.quanotor.counter.ui.data.AllAddressData;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.bean.response.impl.AddressQueryResultData;
import com.talrinor.payment.quanotor.util.ListUtil;

import java.util.List;

public class AreaPickView extends LinearLayout implements AreaView.OnChosenClickListener{

    /** 缓存池：用来 acquire 或者 release */
    private final Pools.Pool<AreaView> areaViewPool = new Pools.SynchronizedPool<>(8);

    private ViewPagerAdapter pagerAdapter;

    /**
     * Number of levels: a pick on page index defaultTabCount - 1 (3 here) finishes the selection
     * instead of asking for another level.
     */
    private int defaultTabCount = 4;
    /**
     * Chosen area id per page index, kept in step with positionNameMap; getAddressInfo returns an
     * empty address if the two maps differ in size.
     */
    private SparseArray<String> positionCodeMap;
    private SparseArray<String> positionNameMap;

    private TabLayout mAddressTab;
    private ViewPager mViewPager;

    private OnAreaChangeListener mOnAreaChangeListener;
    private Context mContext;

    private Resources resource;
    private Resources.Theme theme;

    public AreaPickView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AreaPickView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AreaPickView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Appends a tab whose custom view starts with the placeholder label; changeTabName and the
     * selection listener find the same text view by id inside this custom view.
     */
    private void addTab(Context context) {
        View customView = LayoutInflater.from(context).inflate(2131492993,
                mAddressTab, false);
        TextView tvTabText = customView.findViewById(2131303410);
        tvTabText.setText("\u8bf7\u9009\u62e9");
        TabLayout.Tab newTab = mAddressTab.newTab().setCustomView(customView);
        mAddressTab.addTab(newTab);
    }

    private void changeTabName(int index, String name) {
        TabLayout.Tab tabAt = mAddressTab.getTabAt(index);
        if (tabAt != null) {
            View tabCustomView = tabAt.getCustomView();
            if (tabCustomView != null) {
                TextView tvTabText = tabCustomView.findViewById(2131303410);
                tvTabText.setText(name);
            }
        }
    }

    /**
     * Deletes keys from position up to the name map's size read before the loop, e.g. with keys 0
     * to 3 stored and position 2, keys 2 and 3 go; keys at or above that size are left untouched.
     */
    private void clearPositionMap(int position) {
        int size = positionNameMap.size();
        for (int i = position; i < size; i++) {
            positionNameMap.delete(i);
            positionCodeMap.delete(i);
        }
    }

    /**
     * 创建 AreaView，优先从缓存池获取
     */
    private AreaView createAreaView(Context context) {
        AreaView view = areaViewPool.acquire();
        if (view == null) {
            view = new AreaView(context);
        }
        return view;
    }

    /**
     * Adds the page and its tab together so page index and tab index stay equal, then selects the
     * new last tab and moves the pager to it.
     */
    private void createAreaViewAndSelect() {
        AreaView view = createAreaView(mContext);
        view.setOnChosenClickListener(this);
        pagerAdapter.addData(view);
        addTab(mContext);

        if (mAddressTab.getTabCount() > 0) {
            TabLayout.Tab tabAt = mAddressTab.getTabAt(mAddressTab.getTabCount() - 1);
            if (tabAt != null) {
                tabAt.select();
            }
            mViewPager.setCurrentItem(mAddressTab.getTabCount() - 1);
        }
    }

    /**
     * 收货地址
     */
    private PayBizData.AddressInfo getAddressInfo() {
        PayBizData.AddressInfo addressInfo = PayBizData.AddressInfo.create();
        // Mismatched map sizes yield an AddressInfo with no fields set, so no partial address is
        // built from uneven maps.
        if (positionCodeMap.size() != positionNameMap.size()) {
            return addressInfo;
        }
        // Keys 0 to 3 stand for province, city, area and town; a level is set only when both its
        // id and name are non-empty, and the names are joined in that order without separators,
        // e.g. names A, B and C give ABC as the detail text.
        StringBuilder builder = new StringBuilder();
        String addrProvinceId = positionCodeMap.get(0);
        String addrProvinceName = positionNameMap.get(0);
        if (!TextUtils.isEmpty(addrProvinceId) && !TextUtils.isEmpty(addrProvinceName)) {
            addressInfo.setProvinceId(addrProvinceId);
            addressInfo.setProvinceName(addrProvinceName);
            builder.append(addrProvinceName);
        }

        String addrCityId = positionCodeMap.get(1);
        String addrCityName = positionNameMap.get(1);
        if (!TextUtils.isEmpty(addrCityId) && !TextUtils.isEmpty(addrCityName)) {
            addressInfo.setCityId(addrCityId);
            addressInfo.setCityName(addrCityName);
            builder.append(addrCityName);
        }

        String addrAreaId = positionCodeMap.get(2);
        String addrAreaName = positionNameMap.get(2);
        if (!TextUtils.isEmpty(addrAreaId) && !TextUtils.isEmpty(addrAreaName)) {
            addressInfo.setAreaId(addrAreaId);
            addressInfo.setAreaName(addrAreaName);
            builder.append(addrAreaName);
        }

        String addrTownId = positionCodeMap.get(3);
        String addrTownName = positionNameMap.get(3);
        if (!TextUtils.isEmpty(addrTownId) && !TextUtils.isEmpty(addrTownName)) {
            addressInfo.setTownId(addrTownId);
            addressInfo.setTownName(addrTownName);
            builder.append(addrTownName);
        }
        addressInfo.setAddrDetail(builder.toString());
        return addressInfo;
    }

    private void init(Context context) {
        mContext = context;
        positionCodeMap = new SparseArray<>();
        positionNameMap = new SparseArray<>();
        resource = mContext.getResources();
        theme = mContext.getTheme();

        // initView must run first because the tab and pager fields come from the inflated layout;
        // tab 0 and page 0 are then created so level 0 exists before any data arrives.
        initView(context);
        initTab(context);
        initViewPager(context);
        initListener();
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        // Pager swipes move the tab selection, and the tab listener below moves the pager, keeping
        // both on the same index.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mAddressTab));
        mAddressTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                View customView = tab.getCustomView();
                // Shows the indicator line and switches the label to the selected color;
                // onTabUnselected hides the line and restores the other color.
                if (customView != null) {
                    TextView tvTab = customView.findViewById(2131303410);
                    View line = customView.findViewById(2131303408);
                    line.setVisibility(VISIBLE);
                    tvTab.setTextColor(ResourcesCompat.getColor(resource, 2131101856, theme));
                }
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tvTab = customView.findViewById(2131303410);
                    View line = customView.findViewById(2131303408);
                    line.setVisibility(GONE);
                    tvTab.setTextColor(ResourcesCompat.getColor(resource, 2131101312, theme));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initTab(Context context) {
        addTab(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(2131492991, this, true);
        mAddressTab = findViewById(2131296581);
        mViewPager = findViewById(2131296580);
    }

    private void initViewPager(Context context) {
        pagerAdapter = new ViewPagerAdapter();
        AreaView view = createAreaView(context);
        if (view != null) {
            view.setOnChosenClickListener(this);
            pagerAdapter.addData(view);
            mViewPager.setAdapter(pagerAdapter);
        }
    }

    /**
     * Removes every page and tab from index onward. The loop counter only sets how many removals
     * happen (size - index); each pass removes at index itself because the list shifts left, e.g.
     * size 4 and index 2 removes twice at position 2. Each view is reset, which also drops its
     * listener, before going back to the pool.
     */
    private void removePagerAtIndex(int index) {
        List<AreaView> data = pagerAdapter.getData();
        if (data == null || data.isEmpty()) return;
        int size = data.size();
        for (int i = index; i < size; i++) {
            AreaView view = data.get(index);
            view.reset();
            areaViewPool.release(view);
            data.remove(index);
            mAddressTab.removeTabAt(index);
        }
        // Refreshes the pager once, after all removals.
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Selects the existing tab when a page for dataIndex exists, otherwise appends exactly one
     * page, so dataIndex is expected to be no more than the current page count.
     */
    private void switchTab(int dataIndex) {
        int count = pagerAdapter.getCount();
        if (count > dataIndex) {
            TabLayout.Tab tabAt = mAddressTab.getTabAt(dataIndex);
            if (tabAt != null) {
                tabAt.select();
            }
        } else { // 需要创建新的 AreaView
            createAreaViewAndSelect();
        }
    }

    /**
     * Restores one level of a saved address: shows dataSources on page dataIndex, then finds the
     * entry equal to an AreaVo built from id (through indexOf and equals), renames the tab,
     * records id and name in the maps and marks the entry selected. Returns that entry, or null
     * when the list or id is empty or the id is absent, which stops setAllDataForSelected at this
     * level; lastAreaVo is not read.
     */
    private AddressQueryResultData.AreaVo tileData(List<AddressQueryResultData.AreaVo> dataSources,
                                                   int dataIndex, String id, AddressQueryResultData.AreaVo lastAreaVo) {
        // An empty top-level list loads no page and instead hands the listener the current address
        // with index 0.
        if (dataIndex == 0 && ListUtil.isEmpty(dataSources)) {
            if (mOnAreaChangeListener != null) {
                mOnAreaChangeListener.onChangeListener(getAddressInfo(), dataIndex);
            }
            return null;
        }
        // Passes false so an empty list at a deeper level does not close the picker.
        setData(dataSources, dataIndex, false);

        if (ListUtil.isEmpty(dataSources)) {
            return null;
        }
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        // 根据 id 设置 position tab 的标题
        AddressQueryResultData.AreaVo currentAreaVo = new AddressQueryResultData.AreaVo(id);
        int position = dataSources.indexOf(currentAreaVo);

        // 没有对应 id 的 Addr 则退出
        if (position <= -1) {
            return null;
        }

        // 有指定 id 的 Addr 就获取并且设置 id、name，并且 return
        currentAreaVo = dataSources.get(position);
        changeTabName(dataIndex, currentAreaVo.getName());
        positionCodeMap.put(dataIndex, id);
        positionNameMap.put(dataIndex, currentAreaVo.getName());
        // 设置一下 selectedId 让 AreaView 有个选中状态
        AreaView view = pagerAdapter.getView(dataIndex);
        if (view != null) {
            view.setSelectedId(id);
        }
        return currentAreaVo;
    }

    /**
     * AreaView.OnChosenClickListener
     */
    @Override
    public void onChosenClick(AreaView currentAreaView, String curAreaId, String curAddr) {
        BuryManager.getEllaRia().i("AREA_PICK_VIEW_CITY_CHOSEN_CLICK_I", "AreaPickView onChosenClick 252 code=" + curAreaId + " ");
        // The pick is attributed to the pager's current page rather than to currentAreaView, so
        // the current page index is the level being chosen.
        int currentItem = mViewPager.getCurrentItem();
        // An empty name falls back to the placeholder label.
        changeTabName(currentItem, TextUtils.isEmpty(curAddr) ? "\u8bf7\u9009\u62e9" : curAddr);
        if (currentItem >= defaultTabCount - 1) {
            // 最后一级，选择完成后关闭
            positionCodeMap.put(currentItem, curAreaId);
            positionNameMap.put(currentItem, curAddr);

            if (mOnAreaChangeListener != null) {
                mOnAreaChangeListener.onCloseListener(getAddressInfo());
            }
            return;
        }
        String oldAreaId = positionCodeMap.get(currentItem);
        // Deeper pages and map entries are discarded only when a different id replaces an earlier
        // pick at this level; a first pick or the same id again keeps them. E.g. changing the
        // province on page 0 drops pages 1 onward and map keys 1 onward.
        if (!TextUtils.isEmpty(oldAreaId) && !curAreaId.equals(oldAreaId)) {
            // 上级如果 id 改变. 则清空下级所有 gap.
            int nextItem = currentItem + 1;
            removePagerAtIndex(nextItem);
            clearPositionMap(nextItem);
        }

        // 根据 id 设置文本和照 id 请求下级分类数据
        positionCodeMap.put(currentItem, curAreaId);
        positionNameMap.put(currentItem, curAddr);

        if (mOnAreaChangeListener != null) {
            // Passes currentItem + 1, the level whose list should next be given to setData to fill
            // that page.
            mOnAreaChangeListener.onChangeListener(getAddressInfo(), currentItem +1);
        }
    }

    /**
     * Clears all recorded picks, then restores province, city, area and town in that order,
     * stopping at the first level whose list is empty or whose saved id is not in it.
     */
    public void setAllDataForSelected(AllAddressData data) {
        clearPositionMap(0);
        AddressQueryResultData.AreaVo provAreaVo = tileData(data.getProvinces(), 0, data.getProvinceId(), null);
        if (provAreaVo == null) {
            return;
        }
        AddressQueryResultData.AreaVo cityAreaVo = tileData(data.getCities(), 1, data.getCityId(), provAreaVo);
        if (cityAreaVo == null) {
            return;
        }
        AddressQueryResultData.AreaVo areaAreaVo = tileData(data.getAreas(), 2, data.getAreaId(), cityAreaVo);
        if (areaAreaVo == null) {
            return;
        }
        tileData(data.getTowns(), 3, data.getTownId(), areaAreaVo);
    }

    /**
     * 更新数据源
     *
     * @param areaList  数据源
     * @param dataIndex 数据索引
     */
    public void setData(List<AddressQueryResultData.AreaVo> areaList, int dataIndex) {
        // Notifies by default, so an empty list closes the picker with the address picked so far.
        setData(areaList, dataIndex, true);
    }

    public void setOnAreaChangeListener(AreaPickFragment listener) {
        mOnAreaChangeListener = listener;
    }

    /**
     * 更新数据源
     *
     * @param areaList  数据源
     * @param dataIndex 数据索引
     * @param isNotifyListener 是否通知监听器关闭选择器
     */
    public void setData(List<AddressQueryResultData.AreaVo> areaList, int dataIndex, boolean isNotifyListener) {
        if (areaList == null || areaList.isEmpty()) {
            // 没有数据
            if (isNotifyListener) {
                if (mOnAreaChangeListener != null) {
                    mOnAreaChangeListener.onCloseListener(getAddressInfo());
                }
            }
            return;
        }

        // switchTab runs before getView so a page exists at dataIndex when dataIndex is the next
        // level.
        switchTab(dataIndex);

        AreaView view = pagerAdapter.getView(dataIndex);
        if (view != null) {
            view.setAreaList(areaList);
        }
    }

    /**
     * 地址选择回调接口
     */
    public interface OnAreaChangeListener {
        /**
         * index is the level to load next, or 0 when the top-level list given to tileData is
         * empty.
         */
        void onChangeListener(PayBizData.AddressInfo address, int index);

        /**
         * Called after a last-level pick, or when setData receives an empty list with notification
         * on.
         */
        void onCloseListener(PayBizData.AddressInfo address);
    }
}
