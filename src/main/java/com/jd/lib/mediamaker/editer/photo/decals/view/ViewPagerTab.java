/*
 * Shows a horizontally scrolling strip of page titles tied to a ViewPager. setViewPager registers
 * the inner PageChangeHandler on the pager and calls populateTabs. populateTabs rebuilds one tab
 * per adapter page, using an underlined TabItemView when the adapter implements CustomTabAdapter
 * and a plain TextView otherwise, styles them, and scrolls to the current page after the next
 * layout. After that, pager scroll events move the strip through scrollTabInto, page selection
 * restyles the tabs, and every event is passed on to the optional pageChangeListener. Tapping a
 * tab sets the pager's current item.
 */
package com.jd.lib.mediamaker.editer.photo.decals.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jd.lib.mediamaker.R;

import com.jd.lib.mediamaker.utils.DimensionUtils;

/**
 * 可滚动的tab栏，显示ViewPager中各页的标题，并与ViewPager的滑动同步。
 */
public class ViewPagerTab extends HorizontalScrollView {

    /**
     * 适配器实现此接口时，使用带下划线的自定义Tab布局；可不实现此接口
     */
    public interface CustomTabAdapter {

    }


    /**
     * 将ViewPager的滑动和页面切换同步到Tab
     */
    public class PageChangeHandler implements ViewPager.OnPageChangeListener {

        /**
         * 滑动过程
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            scrollPosition = position;
            if (tabsContainer != null) {
                // Turns fractional page progress into pixels of the current tab's width. For
                // example, positionOffset 0.5 on a 200px tab scrolls 100px past that tab's left
                // edge. This relies on the tab count matching the pager's page count.
                scrollTabInto(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            }
            invalidate();

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        /**
         * 页面切换回调
         */
        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            // Selection only restyles the tabs. Scrolling is left to onPageScrolled and to the
            // snap when the pager goes idle.
            updateTabStyles();

            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        /**
         * 页面滚动状态
         *
         * @param state 有静止、拖动、设置滑动三种状态， 值在 SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING, SCROLL_STATE_SETTLING 之间 .
         */
        @Override
        public void onPageScrollStateChanged(int state) {
            // Once scrolling settles, the strip snaps to the current tab with zero offset, which
            // drops any fractional offset left by the last onPageScrolled.
            if (state == ViewPager.SCROLL_STATE_IDLE && viewPager != null) {
                scrollTabInto(viewPager.getCurrentItem(), 0);
            }

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }


    public ViewPager.OnPageChangeListener pageChangeListener;

    public LinearLayout.LayoutParams tabLayoutParams;
    public LinearLayout.LayoutParams expandedLayoutParams;

    /**
     * This one handler instance is the listener that setViewPager installs on the pager.
     */
    public final PageChangeHandler pageChangeHandler = new PageChangeHandler();
    public LinearLayout tabsContainer;
    public ViewPager viewPager;

    /**
     * selectedPosition picks the tab that updateTabStyles draws as selected, and scrollPosition
     * records the page the strip last scrolled to.
     */
    public int selectedPosition = 0;
    public int scrollPosition = 0;
    /**
     * Set by populateTabs. While it is zero, scrollTabInto does nothing.
     */
    public int pageCount;
    public boolean shouldExpand = false;
    public float tabPadding = 0f;
    /**
     * Left margin in pixels kept before a scrolled-to tab. Values from the styled attribute are
     * read with getDimension, so they are pixels too.
     */
    public float scrollOffset = 52f;
    /**
     * Both text sizes are held in pixels and go through DimensionUtils.pxToDp before being applied
     * as dip sizes in updateTabStyles.
     */
    public float textSize = 12f;
    public float textSizeSelected = 14f;
    public int textColorNormal = 0xff666666;
    public int textColorSelected = 0xff666666;
    /**
     * Caches the last scroll target so that scrollTo is skipped when the target has not changed.
     */
    public int lastScrollX = 0;
    /**
     * Sets only whether the first custom tab shows its underline when created; every later custom
     * tab is created with it shown.
     */
    public boolean showFirstLine = true;

    public ViewPagerTab(Context context) {
        this(context, null);
    }

    public ViewPagerTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Lets tabsContainer stretch to the scroll view's width, which the weighted
        // expandedLayoutParams need in order to split the width evenly.
        setFillViewport(true);
        // ViewGroups skip onDraw by default, and this turns drawing back on.
        setWillNotDraw(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer);

        // Each attribute overrides the field default. When an attribute is absent, the current
        // field value passed as the fallback stays.
        TypedArray styles = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerTab);
        tabPadding = styles.getDimension(R.styleable.ViewPagerTab_vpt_4_tab_padding, tabPadding);
        scrollOffset = styles.getDimension(R.styleable.ViewPagerTab_vpt_1_scroll_offset, scrollOffset);
        textSize = styles.getDimension(R.styleable.ViewPagerTab_vpt_7_normal_text_size, textSize);
        textSizeSelected = styles.getDimension(R.styleable.ViewPagerTab_vpt_8_selected_text_size, textSizeSelected);
        shouldExpand = styles.getBoolean(R.styleable.ViewPagerTab_vpt_2_equal_width, shouldExpand);
        showFirstLine = styles.getBoolean(R.styleable.ViewPagerTab_vpt_0_show_first_line, showFirstLine);
        textColorNormal = styles.getColor(R.styleable.ViewPagerTab_vpt_5_normal_text_color, textColorNormal);
        textColorSelected = styles.getColor(R.styleable.ViewPagerTab_vpt_6_selected_text_color, textColorSelected);
        styles.recycle();

        tabLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Width 0 with weight 1 gives every tab an equal share of the row when shouldExpand is
        // true.
        expandedLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
    }

    /**
     * 根据ViewPager中的数据生成Tab
     */
    public void populateTabs() {
        if (tabsContainer != null) {
            tabsContainer.removeAllViews();
        }

        if (viewPager != null) {
            // Needs a non-null adapter, which setViewPager checks before calling this. Each page
            // title must also be non-null, because toString is called on it.
            pageCount = viewPager.getAdapter().getCount();
            for (int i = 0; i < pageCount; i++) {
                if (viewPager.getAdapter() instanceof CustomTabAdapter) {
                    // For custom tabs, the first one's underline follows showFirstLine and every
                    // other one is shown.
                    addCustomTab(i, viewPager.getAdapter().getPageTitle(i).toString(), i == 0 ? showFirstLine : true);
                } else {
                    addTextTab(i, viewPager.getAdapter().getPageTitle(i).toString());
                }
            }
        }

        updateTabStyles();

        // Runs once after the next layout, when the tabs have real left positions, so the initial
        // scroll lands on the current page. The listener removes itself first.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // Before Jelly Bean, only the older method name exists.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                if (viewPager != null) {
                    scrollPosition = viewPager.getCurrentItem();
                }
                scrollTabInto(scrollPosition, 0);
            }
        });
    }

    /**
     * 滚动到指定的tab，除第一个tab外保留scrollOffset的左侧偏移
     *
     * @param position 页签的位置
     * @param offset   在页签左边缘基础上的额外偏移
     */
    public final void scrollTabInto(int position, int offset) {
        // With zero pages there is no child to measure. A non-zero count still requires position
        // to be below the child count.
        if (pageCount == 0) {
            return;
        }

        int target = tabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            // For example, a tab whose left edge is at 300 with scrollOffset 52 gives a target of
            // 248. The compound assignment truncates, so 52.7 also gives 247. The first tab with
            // zero offset keeps no margin, so the strip rests at its start.
            target -= scrollOffset;
        }

        if (target != lastScrollX) {
            lastScrollX = target;
            scrollTo(target, 0);
        }
    }

    /**
     * 添加页签
     *
     * @param position 页码
     * @param tabView  页签视图
     */
    public final void addTab(final int position, View tabView) {
        // Null input is ignored silently, and no tab is added.
        if (tabsContainer == null || tabView == null) {
            return;
        }

        tabView.setFocusable(true);
        // Each listener captures its own tab's position and makes the pager jump straight to that
        // page.
        tabView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
            }
        });

        int padding = (int) tabPadding;
        // For a TabItemView, the padding goes on its inner TextView rather than on the wrapper
        // layout.
        if (tabView instanceof TabItemView) {
            ((TabItemView) tabView).getTextView().setPadding(padding, 0, padding, 0);
        } else {
            tabView.setPadding(padding, 0, padding, 0);
        }

        // Inserts at index position, so tabs must be added in ascending order from 0, as
        // populateTabs does. All tabs share the same LayoutParams instance, so changing it affects
        // every tab.
        tabsContainer.addView(tabView, position, shouldExpand ? expandedLayoutParams : tabLayoutParams);
    }


    /**
     * 添加默认文本样式的Tab
     *
     * @param position 页签的位置
     * @param title    页签上显示的文字
     */
    public final void addTextTab(final int position, String title) {
        TextView textView = new TextView(getContext());
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();

        addTab(position, textView);
    }

    /**
     * 添加带下划线的自定义Tab视图
     *
     * @param position    页签的位置
     * @param title       页签上显示的文字
     * @param isSelected  是否显示下划线
     */
    public final void addCustomTab(final int position, final String title, boolean isSelected) {
        TabItemView tabItemView = new TabItemView(getContext());
        tabItemView.getTextView().setText(title);
        tabItemView.setGravity(Gravity.CENTER);
        // Here isSelected only toggles underline visibility. Text styling is applied separately by
        // updateTabStyles.
        tabItemView.setLineVisable(isSelected);
        addTab(position, tabItemView);
    }

    /**
     * 显示选中的页签样式
     */
    public final void updateTabStyles() {
        if(tabsContainer == null){
            return;
        }
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tabView = tabsContainer.getChildAt(i);
            TextView textView = null;

            // A TabItemView is a LinearLayout, not a TextView, so the two checks do not overlap.
            // Children of any other type are skipped.
            if (tabView instanceof TextView) {
                textView = (TextView) tabView;
            } else if (tabView instanceof TabItemView) {
                textView = ((TabItemView) tabView).getTextView();
            }

            if (textView == null) {
                continue;
            }

            if (i == selectedPosition) {
                // The selected tab gets the larger size, fake bold and the selected color, and all
                // other tabs are reset to normal.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DimensionUtils.pxToDp(getContext(), textSizeSelected));
                textView.getPaint().setFakeBoldText(true);
                textView.setTextColor(textColorSelected);
            } else {
                textView.setTextColor(textColorNormal);
                textView.getPaint().setFakeBoldText(false);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,DimensionUtils.pxToDp(getContext(), textSize));
            }

        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }


    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * Both color setters restyle the existing tabs immediately.
     */
    public void setTabTextColorNormal(int color) {
        this.textColorNormal = color;
        updateTabStyles();
    }

    public void setTabTextColorSelected(int color) {
        this.textColorSelected = color;
        updateTabStyles();
    }

    /**
     * 设置要同步的ViewPager
     *
     * @param viewPager Tab控件从其取数据的ViewPager对象
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;

        // The pager must have its adapter set before this call. The field is assigned before the
        // check, so it still holds the pager even when this throws.
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        // This replaces any listener previously set this way on the pager. Callers get events
        // through this class's setOnPageChangeListener instead.
        viewPager.setOnPageChangeListener(pageChangeHandler);
        populateTabs();
    }

    /**
     * Inflates mm_item_tab into itself and exposes the text view mText and the underline view
     * mLine.
     */
    public class TabItemView extends LinearLayout {
        public TextView textView;
        public View lineView;
        public LayoutInflater inflater;

        public TabItemView(Context context) {
            super(context);
            initView(context);
        }

        public final void initView(Context context) {
            setOrientation(HORIZONTAL);
            inflater = LayoutInflater.from(context);
            inflater.inflate(R.layout.mm_item_tab, this, true);
            textView = (TextView) findViewById(R.id.mText);
            lineView = findViewById(R.id.mLine);
            LayoutParams itemLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            itemLayoutParams.gravity = Gravity.CENTER;
            setLayoutParams(itemLayoutParams);
            setVerticalGravity(Gravity.CENTER);
        }

        public TextView getTextView() {
            return textView;
        }

        /**
         * Returns the same view as getTextView.
         */
        public TextView getTextview() {
            return textView;
        }

        public void setLineVisable(boolean visable) {
            // If the layout has no mLine view, this does nothing. GONE also removes the
            // underline's space from the layout.
            if (lineView != null) {
                lineView.setVisibility(visable ? VISIBLE : GONE);
            }
        }


    }
}
