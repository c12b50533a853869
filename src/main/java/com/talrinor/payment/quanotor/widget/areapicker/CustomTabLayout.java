/*
 * Shows a horizontally scrolling row of tabs whose selection is marked by an underline that slides
 * into place. newTab takes a Tab and a TabView from object pools, and the caller gives the Tab a
 * custom view holding tabTitleTv and tabTitleLineV. addTab then appends the tab and selects it.
 * Each selection comes from a click, from select, or from a ViewPager page change through
 * TabLayoutOnPageChangeListener. It measures the title to size the indicator, scrolls the row
 * toward the tab, slides the shared indicator there and then shows the tab's own underline in its
 * place. removeTabAt returns both objects to their pools and renumbers the remaining tabs and
 * stored widths.
 */
package com.talrinor.payment.quanotor.widget.areapicker;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;
import androidx.viewpager.widget.ViewPager;

import com.branorio.system.SystemInfo;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 自定义TabLayout
 */
public class CustomTabLayout extends FrameLayout {

    // 用于缓存tab对象
    private static final Pools.Pool<Tab> tabPool = new Pools.SynchronizedPool(16);
    private HorizontalScrollView mTabScrollview;
    private LinearLayout mTabContainer;
    private View mIndicator;
    private BaseOnTabSelectedListener selectedListener;
    private Tab selectedTab;
    /**
     * Per-layout pool of up to 12 recycled TabViews; removeTabViewAt releases into it and
     * createTabView takes from it before building a new one.
     */
    private final Pools.Pool<TabView> tabViewPool = new Pools.SimplePool(12);
    /**
     * Title width in pixels per tab position, filled by setTabTitleWidth and updateIndicatorWidth;
     * animateScroll reads entries 0 through the target index, and removeTabAt shifts them down
     * when a tab goes.
     */
    private SparseArray<Integer> textWidthArray = new SparseArray(8);
    /**
     * Read once at construction; animateScroll scrolls only by the part of the tabs' summed width
     * that goes past it.
     */
    private int screenWidth;
    private final ArrayList<Tab> tabs = new ArrayList();
    /**
     * Gap in pixels before each tab, used as every TabView's left margin, as the indicator's
     * starting margin and in both the scroll and offset sums, so all of these line up only while
     * they share this value.
     */
    private int tabViewMarginStart = 50;
    /**
     * Indicator left offset last computed by calculateScrollXForTab, reused when the same tab is
     * chosen again or when nothing was selected before.
     */
    private int mIndicatorCurrentLeft = 0;
    
    public CustomTabLayout(Context context) {
        super(context);
        init(context);
    }

    public CustomTabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public CustomTabLayout(Context context, AttributeSet attributeSet, int deFStyleAttr) {
        super(context, attributeSet, deFStyleAttr);
        init(context);
    }

    /**
     * 添加tab view
     */
    private void addTabView(Tab tab) {
        // Detaches the view from any earlier parent first, because addView throws for a child that
        // already has one. It always appends, which keeps the container in list order because the
        // public addTab always inserts at the end.
        TabView tabView = tab.view;
        ViewGroup parent = (ViewGroup) tabView.getParent();
        if (parent != null) {
            parent.removeView(tabView);
        }
        mTabContainer.addView(tabView);
    }

    
    /**
     * tab view 添加完成后，判断是否可以滚动，若可以则滚动
     */
    private int animateScroll(int index){
        // Sums title width plus gap for tabs 0 through index, so each of those positions needs a
        // stored width. Example: widths of 100 and gap 50 with index 7 give 8 × 150 = 1200, and a
        // 1080 px screen scrolls to 120; index 2 gives 450, which fits, so it scrolls to 0.
        int scrollToWidth = 0;
        for(int i=0; i<=index; i++){
            scrollToWidth += textWidthArray.get(i) + tabViewMarginStart;
        }
        if(scrollToWidth > screenWidth){
            scrollToWidth -= screenWidth;
        }else{
            scrollToWidth = 0;
        }
        int finalPositionOffset = scrollToWidth;
        // The scroll is posted to the UI thread queue and runs later, while the offset is returned
        // at once so animateToTab can subtract it from the indicator target.
        post(new Runnable() {
            @Override
            public void run() {
                mTabScrollview.smoothScrollTo(finalPositionOffset, 0);
            }
        });
        return scrollToWidth;
    }

    /**
     * 当前tab被选中的时候，显示indicator动画
     */
    private void animateToTab(int pos){
        // selectTab passes -1 when the new selection is null.
        if(pos == -1) return;
        // The same position indexes both the tab list and the container, which are kept in the
        // same order.
        TabView childAt = (TabView) mTabContainer.getChildAt(pos);
        if(childAt.tab == null || childAt.tab.customView == null) return;
        
        updateIndicatorWidth(pos);
        
        int animateScrollX = animateScroll(pos);

        // Computed against the previous selection, because selectTab calls this before it updates
        // selectedTab.
        final int newScrollX = calculateScrollXForTab(pos);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mIndicator.setVisibility(VISIBLE);
            // The indicator target is the tab's left offset minus the scroll, e.g. a left of 1050
            // with a 120 scroll gives 930. After the 200 ms slide the tab's own underline is shown
            // and the shared indicator hidden. Below API 16 none of this runs.
            mIndicator.animate().translationX(newScrollX - animateScrollX)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            childAt.tab.customView.findViewById(R.id.tabTitleLineV).setVisibility(VISIBLE);
                            mIndicator.setVisibility(GONE);
                        }
                    })
                    .setDuration(200)
                    .start();
        }
    }

    /**
     * 计算indicator在选中位置的left值
     */
    private int calculateScrollXForTab(int position) {
        // With no previous selection the cached offset is returned, which is 0 until a later tab
        // has been computed.
        if(selectedTab == null) return mIndicatorCurrentLeft;
        
        final int selectedPosition = selectedTab.getPosition();
        
        // Position 0 always sits at offset 0 and resets the cache.
        if (position == 0) {
            mIndicatorCurrentLeft = 0;
            return 0;
        } else if (selectedPosition == position) {
            return mIndicatorCurrentLeft;
        } else {
            // Adds the gap plus the measured title width of every earlier tab; e.g. titles of 80
            // and 120 px with gap 50 put tab 2 at 50 + 80 + 50 + 120 = 300. Widths are measured
            // from the text here, not read from textWidthArray.
            int newLeft = 0;
            for (int i = 0; i < position; ++i) {
                newLeft = newLeft + tabViewMarginStart;
                Tab currentTab = getTabAt(i);
                if (null != currentTab && null != currentTab.customView) {
                    TextView titleTv = currentTab.customView.findViewById(R.id.tabTitleTv);
                    String tabName = titleTv.getText().toString();
                    final float textViewWidth = titleTv.getPaint().measureText(tabName);
                    newLeft += (int) textViewWidth;               
                }
            }
            mIndicatorCurrentLeft = newLeft;
            return newLeft;
        }
    }
    
    
    /**
     * 配置tab的位置和存放
     */
    private void configureTab(Tab tab, int pos){
        // Inserts at pos and renumbers every later tab so each Tab's position equals its list
        // index; e.g. inserting at 1 into three tabs moves the old tabs 1 and 2 to 2 and 3.
        tab.setPosition(pos);
        tabs.add(pos, tab);
        int count = tabs.size();
        for(int i=pos+1; i<count; ++i){
            (tabs.get(i)).setPosition(i);
        }
    }

    /**
     * 创建tab
     */
    private Tab createTabFromPool(){
        // The Tab pool is static and shared by all instances, so a Tab must be reset before
        // release, as removeTabAt does.
        Tab tab = tabPool.acquire();
        if(tab == null){
            tab = new Tab();
        }
        return tab;
    }
    
    /**
     * 创建tab view
     */
    private TabView createTabView(Tab tab){
        // setTab then pulls the tab's custom view, if any, into the TabView.
        TabView tabView = tabViewPool.acquire();
        if (tabView == null) {
            tabView = new TabView(getContext());
        }
        tabView.setTab(tab);
        tabView.setFocusable(true);
        return tabView;
    }

    /**
     * 当前选中的tab再次被选中
     */
    private void dispatchTabReselected(@NonNull Tab tab) {
        if(selectedListener != null){
            selectedListener.onTabReselected(tab);
        }
    }
    
    private void dispatchTabSelected(@NonNull Tab tab){
        if(selectedListener != null){
            selectedListener.onTabSelected(tab);
        }
    }

    private void dispatchTabUnselected(@NonNull Tab tab){
        if(selectedListener != null){
            selectedListener.onTabUnselected(tab);
        }
    }

    public void addOnTabSelectedListener(@NonNull BaseOnTabSelectedListener listener){
        // Only one listener is kept; a later call replaces the earlier one.
        selectedListener = listener;
    }
    
    private void init(Context context){
        View root = LayoutInflater.from(context).inflate(R.layout.jdpay_item_tab, this, true);
        mTabScrollview = root.findViewById(R.id.tabHScrollView);
        mTabContainer = root.findViewById(R.id.tabContainerL);
        mIndicator = root.findViewById(R.id.indicator);
        initIndicator();
        initScreenWidth();
    }

    private void initIndicator(){
        try {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIndicator.getLayoutParams();
            layoutParams.setMargins(tabViewMarginStart, 0, 0, 0);
            mIndicator.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
            BuryManager.getEllaRia().onException("CustomTabLayout_initIndicator_EXCEPTION", "CustomTabLayout initIndicator 89 ", e);
        }
    }
    
    private void initScreenWidth(){
        screenWidth = SystemInfo.getScreenWidth();
    }
    
    /** Removes the tab from the container */
    private void removeTabViewAt(int position) {
        // The view is reset (custom view removed, tab cleared, unselected) before going back to
        // the pool; when the pool already holds 12, release returns false and the view is just
        // dropped.
        TabView view = (TabView) mTabContainer.getChildAt(position);
        mTabContainer.removeViewAt(position);
        if (view != null) {
            view.reset();
            tabViewPool.release(view);
        }
        requestLayout();
    }

    /**
     * Add a tab to this layout. The tab will be added at the end of the list.
     *
     * @param tab The tab to add
     */
    public void addTab(Tab tab){
        addTab(tab, this.tabs.size(), true);
    }

    /**
     * 将tab添加到当前的tabContainer;
     */
    private void addTab(Tab tab, int pos, boolean setSelected){
        // Only tabs made by this layout's newTab are accepted.
        if(tab.parent != this){
            throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        }
        configureTab(tab, pos);
        addTabView(tab);
        
        if(setSelected){
            // Selecting runs the indicator animation, which is skipped if the tab has no custom
            // view yet.
            tab.select();
        }
    }

    /**
     * Returns the tab at the specified index.
     */
    @Nullable
    public Tab getTabAt(int pos){
        // Out-of-range positions give null instead of throwing.
        return pos >= 0 && pos < getTabCount() ? tabs.get(pos) : null;
    }

    /**
     * Returns the number of tabs in the tab layout.
     *
     * @return the tab count
     */
    public int getTabCount() {
        return tabs.size();
    }

    /**
     *  选中tab
     */
    private void selectTab(Tab tab, boolean updateIndicator) {
        // Reselecting the current tab reports onTabReselected and replays the animation. Choosing
        // another tab first animates, then updates selectedTab, then reports the old tab as
        // unselected before the new one as selected.
        final Tab currentTab = selectedTab;
        if(currentTab == tab){
            if(currentTab != null){
                dispatchTabReselected(tab);
                animateToTab(tab.getPosition());
            }
        }else{
            // A null tab clears the selection and becomes -1, which animateToTab ignores.
            final int newCurrentPosition = tab != null ? tab.getPosition() : -1;
            // 更新indicator 的位置
            animateToTab(newCurrentPosition);

            // 改变被选中的 Tab 索引
            selectedTab = tab;
            if (currentTab != null) {
                dispatchTabUnselected(currentTab);
            }

            // 调用选中 tab 的选中监听函数
            if (tab != null) {
                dispatchTabSelected(tab);
            }
        }
        
    }
    
    void selectTab(Tab tab){
        selectTab(tab, true);
    }

    public void setTabTitleWidth(int position, int width){
        // Lets callers store a width ahead of time for animateScroll; updateIndicatorWidth
        // overwrites it with the measured value on selection.
        textWidthArray.put(position, width);
    }

    public void updateAnimation(int position){
        animateToTab(position);
    }
    
    public void updateIndicatorWidth(int position){
        TabView childAt = (TabView) mTabContainer.getChildAt(position);
        if(childAt.tab == null || childAt.tab.customView == null) return;

        // Gives the measured title width to both the shared indicator and the tab's tabTitleLineV,
        // and records it in textWidthArray; lookup or layout-parameter failures inside the try are
        // caught and reported.
        try {
            TextView tv = childAt.tab.customView.findViewById(R.id.tabTitleTv);
            View indicatorV = childAt.tab.customView.findViewById(R.id.tabTitleLineV);
            String tabName = tv.getText().toString();
            final float textViewWidth = tv.getPaint().measureText(tabName);
            ViewGroup.LayoutParams layoutParams = mIndicator.getLayoutParams();
            layoutParams.width = (int) textViewWidth;

            textWidthArray.put(position, layoutParams.width);
            mIndicator.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams lp = indicatorV.getLayoutParams();
            lp.width = (int) textViewWidth;
            indicatorV.setLayoutParams(lp);
        } catch (Exception e) {
            e.printStackTrace();
            BuryManager.getEllaRia().onException("CustomTabLayout_updateIndicatorWidth_EXCEPTION", "CustomTabLayout updateIndicatorWidth 388 ", e);
        }
    }

    //释放 Tab
    protected boolean releaseFromTabPool(Tab tab){
        // Returns false when the pool is full, and the Tab is then left to garbage collection.
        return tabPool.release(tab);
    }

    /**
     * 删除  TabContainer 中指定位置的 Tab 对象
     * @param position Tab 索引
     */
    public void removeTabAt(int position){
        // 记录当前的选中 Tab 索引
        final int selectedTabPosition = selectedTab != null ? selectedTab.getPosition() : 0;
        // 删除 Tab view
        removeTabViewAt(position);
        // 删除 Tab
        final Tab tab = tabs.remove(position);
        if(tab != null){
            tab.reset();
            releaseFromTabPool(tab);
        }
        // 更新 Tab 的索引
        final int size = tabs.size();
        // Renumbers the remaining tabs and shifts each stored width down one slot, dropping a slot
        // whose successor had none; e.g. widths {0:80, 1:120, 2:60} with position 1 removed end as
        // {0:80, 1:60} once key 2 is removed.
        for(int i=position; i<size; ++i){
            tabs.get(i).setPosition(i);
            Integer width = textWidthArray.get(i + 1);
            if(width == null){
                textWidthArray.remove(i);
            }else{
                textWidthArray.put(i, width);
            }
        }
        textWidthArray.remove(size);
        // 更新当前的选中索引
        if(selectedTabPosition == position){
            // Removing selected tab 2 selects tab 1, removing tab 0 selects the new tab 0, and an
            // empty list clears the selection.
            selectTab(tabs.isEmpty() ? null : tabs.get(Math.max(0, position -1)));
        }
        
    }

    public Tab newTab(){
        Tab tab = createTabFromPool();
        // The parent is bound before the view is created, so select and setCustomView(int) can
        // reach this layout.
        tab.parent = this;
        tab.view = createTabView(tab);
        return tab;
    }
    
    public interface BaseOnTabSelectedListener<T extends Tab> {

        void onTabSelected(T tab);

        void onTabUnselected(T tab);

        void onTabReselected(T tab);
    }

    public interface OnTabSelectedListener extends BaseOnTabSelectedListener<Tab> {

    }
    
    /**
     * position mirrors the Tab's list index and view is the TabView showing customView; reset
     * clears all four before the Tab returns to the shared pool.
     */
    public static class Tab {
        private CustomTabLayout parent;
        private TabView view;
        private int position;
        private View customView;
        
        private void updateView(){
            if(view != null){
                view.update();
            }
        }

        public View getCustomView() {
            return customView;
        }

        public int getPosition() {
            return position;
        }

        void reset(){
            parent = null;
            // -1 marks a Tab that is no longer in any layout.
            position = -1;
            customView = null;
            view = null;
        }
        
        public void select(){
            final CustomTabLayout parent = this.parent;
            if(parent == null){
                // Thrown for a Tab that was reset or did not come from newTab.
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            parent.selectTab(this);
        }

        public Tab setCustomView(int resId){
            // Inflates with the container supplying layout parameters but without attaching; needs
            // parent, so it only works on a Tab from newTab.
            return setCustomView(LayoutInflater.from(this.parent.getContext()).inflate(resId, this.parent.mTabContainer, false));
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public Tab setCustomView(View view){
            customView = view;
            // Pushes the new view into the TabView, which takes it out of any earlier parent.
            updateView();
            return this;
        }
    }
    
    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener{
        /**
         * Held weakly, so a ViewPager holding this listener does not keep the layout alive.
         */
        private final WeakReference<CustomTabLayout> tabLayoutRef;
        private int previousScrollState;
        private int scrollState;
        
        public TabLayoutOnPageChangeListener(CustomTabLayout tabLayout){
            tabLayoutRef = new WeakReference<>(tabLayout);
        }
        
        @Override
        public void onPageScrollStateChanged(int state) {
            // Keeps the last two scroll states; reset sets both back to idle.
            previousScrollState = scrollState;
            scrollState = state;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            CustomTabLayout tabLayout = tabLayoutRef.get();
            if (tabLayout != null) {
                // Syncs only when a tab is already selected and a different page is chosen; a page
                // with no tab yields null and clears the selection.
                if (tabLayout.selectedTab != null && tabLayout.selectedTab.getPosition() != position) {
                    tabLayout.selectTab(tabLayout.getTabAt(position));
                }
            }
        }

        void reset() {
            scrollState = ViewPager.SCROLL_STATE_IDLE;
            previousScrollState = ViewPager.SCROLL_STATE_IDLE;
        }
    }
    
    private class TabView extends LinearLayout{
        private Tab tab;
        private View customView;

        public TabView(Context context) {
            super(context);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Uses the outer layout's gap, matching the sums in animateScroll and
            // calculateScrollXForTab.
            param.leftMargin = tabViewMarginStart;
            param.gravity = Gravity.CENTER_VERTICAL;
            setLayoutParams(param);
            setClickable(true);
            setOrientation(LinearLayout.HORIZONTAL);
        }

        @Override
        public boolean performClick() {
            // Any click selects the tab; the click sound is played here only when no
            // OnClickListener handled it, since super.performClick plays it in that case.
            final boolean handled = super.performClick();

            if (tab != null) {
                if (!handled) {
                    playSoundEffect(SoundEffectConstants.CLICK);
                }
                tab.select();
                return true;
            } else {
                return handled;
            }
        }

        void reset(){
            removeView(customView);
            setTab(null);
            setSelected(false);
        }

        @Override
        public void setSelected(boolean selected) {
            final boolean changed = isSelected() != selected;
            
            super.setSelected(selected);
            // Below API 16 a change to selected is announced to accessibility by hand; the state
            // is also passed on to the custom view.
            if(changed && selected && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
                sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
            }

            if(customView != null){
                customView.setSelected(selected);
            }
        }
        
        void setTab(@Nullable Tab tab){
            // Setting the same tab again does nothing.
            if(tab != this.tab){
                this.tab = tab;
                update();
            }
        }
        
        final void update(){
            final Tab tab = this.tab;
            final View custom = tab != null ? tab.getCustomView() : null;

            if(custom != null){
                final ViewParent customParent = custom.getParent();
                // A view can have only one parent, so the custom view is taken from its old one
                // and made the only child here.
                if(customParent != this){
                    if(customParent != null){
                        ((ViewGroup) customParent).removeView(custom);
                    }
                    removeAllViews();
                    addView(custom);
                }
                customView = custom;
            }else{
                // With no custom view, any earlier one is removed.
                if(customView != null){
                    removeView(customView);
                    customView = null;
                }
                
            }
        }
    }
}
