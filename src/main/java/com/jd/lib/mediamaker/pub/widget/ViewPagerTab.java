/*
 * Shows a horizontally scrolling row of tab labels bound to a ViewPager, one child of an inner
 * LinearLayout per adapter page. setViewPager registers the inner PageChangeListener and calls
 * populateTabs, which rebuilds the tabs from the page titles and schedules one scroll after
 * layout. As the pager moves, the listener scrolls the strip so the current tab sits scrollOffset
 * pixels from the left edge. On selection it records selectedPosition and restyles each tab's
 * size, boldness and color, then forwards every event to the listener given to
 * setOnPageChangeListener.
 */
package com.jd.lib.mediamaker.pub.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jd.jmworkstation.R;
import com.jd.lib.mediamaker.utils.DimensionUtils;

public class ViewPagerTab extends HorizontalScrollView {
    /**
     * When the pager's adapter implements this interface, populateTabs builds TabView children
     * instead of plain TextViews.
     */
    public interface CustomTabAdapter {

    }

    /**
     * Zero width with weight 1 gives every tab an equal share of the container width when
     * equalWidth is set; both params objects are shared by all tabs.
     */
    private LinearLayout.LayoutParams weightLayoutParams;
    private LinearLayout.LayoutParams wrapLayoutParams;

    /**
     * Registered on the pager by setViewPager; each callback updates the strip first and then
     * forwards to pageChangeListener.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
            // Once the pager settles, the strip snaps to the current item with no offset, clearing
            // any partial offset left by the last onPageScrolled.
            if (arg0 == ViewPager.SCROLL_STATE_IDLE && ViewPagerTab.this.viewPager != null) {
                performScrollToTab(ViewPagerTab.this, ViewPagerTab.this.viewPager.getCurrentItem(), 0);
            }

            if (ViewPagerTab.this.pageChangeListener != null) {
                ViewPagerTab.this.pageChangeListener.onPageScrollStateChanged(arg0);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            ViewPagerTab.this.scrollPosition = position;

            // The offset is a fraction of the current tab's width: positionOffset 0.5 on a 200px
            // tab scrolls 100px past that tab's left edge, so the strip follows the swipe.
            if (ViewPagerTab.this.tabContainer != null && ViewPagerTab.this.tabContainer.getChildAt(position) != null) {
                View tabView = ViewPagerTab.this.tabContainer.getChildAt(position);
                performScrollToTab(ViewPagerTab.this, position, (int) (positionOffset * tabView.getWidth()));
            }

            ViewPagerTab.this.invalidate();

            if (ViewPagerTab.this.pageChangeListener != null) {
                ViewPagerTab.this.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Must be set before updateTabStyles, which compares each child index against it.
            ViewPagerTab.this.selectedPosition = position;
            updateTabStyles();

            if (ViewPagerTab.this.pageChangeListener != null) {
                ViewPagerTab.this.pageChangeListener.onPageSelected(position);
            }
        }

    }

    private static final int[] TEXT_ATTRS = new int[] { android.R.attr.textSize, android.R.attr.textColor };

    private LinearLayout tabContainer;
    private ViewPager viewPager;
    /**
     * Index of the tab styled as selected; it stays 0 until the first onPageSelected or
     * setSelectedPosition.
     */
    private int selectedPosition = 0;
    private final PageChangeListener pageListener = new PageChangeListener();
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Last page index from onPageScrolled; the layout callback in populateTabs falls back to it
     * when no pager is attached.
     */
    private int scrollPosition = 0;
    private boolean equalWidth = false;
    private float tabPadding = 0f;             // Tab左右两边padding
    private float scrollOffset = 52f;          // Tab可见的左右边界偏移值

    /**
     * Defaults are in dp; the constructor turns them into pixels, so after construction these hold
     * pixel sizes.
     */
    private float normalTextSize = 12f;
    private float selectedTextSize = 14f;
    private int normalTextColor = 0xff666666;
    private int selectedTextColor = 0xff666666;

    private int lastScrollX = 0;

    private static final int DEFAULT_TAB_COUNT = 3;
    /**
     * Set from the adapter count in populateTabs; scrollToTab does nothing while it is 0.
     */
    private int tabCount;
    /**
     * Controls the divider of the first custom tab only; later custom tabs always show theirs.
     */
    private boolean showFirstLine = true;
    /**
     * When true, updateTabStyles shows the underline only under the selected TabView.
     */
    private boolean showLineViews = false;

    /**
     * Tab used with a CustomTabAdapter: inflates its layout into itself and keeps the text,
     * divider and underline views found by id.
     */
    public static class TabView extends LinearLayout {
        private LayoutInflater inflater;
        private View lineView; // 下方的下划线
        private View divider;
        private ViewGroup textLayout;
        private TextView textView;

        public TabView(Context context) {
            super(context);
            initViews(context);
        }

        private void initViews(Context context) {
            setOrientation(LinearLayout.HORIZONTAL);
            inflater = LayoutInflater.from(context);
            // Attaching to this view makes the inflated content its children, so the findViewById
            // calls below can find them.
            inflater.inflate(R.layout.mmvideo_view_tab_main, this, true);
            textLayout = findViewById(R.id.text_layout);
            textView = findViewById(R.id.text_tv);
            divider = findViewById(R.id.tab_divide);
            lineView = findViewById(R.id.tab_line);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            // addTabView later replaces these params with the wrap or weight params when adding
            // the tab to the container.
            setLayoutParams(params);
            setVerticalGravity(Gravity.CENTER);
        }

        public View getLineV() {
            return lineView;
        }

        public ViewGroup getTextLayout(){
            return textLayout;
        }

        public TextView getTextView(){
            return textView;
        }
        public TextView getTextview() {
            return textView;
        }

        /**
         * Toggles the divider, not the underline; GONE also removes its space.
         */
        public void setLineVisible(final boolean isVisible) {
            if (divider != null) {
                divider.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        }
    }

    public ViewPagerTab(Context context) {
        this(context, null);
    }

    public ViewPagerTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Stretches the container to at least the visible width, so weighted tabs fill it when
        // equalWidth is set.
        setFillViewport(true);
        setWillNotDraw(false);

        // HorizontalScrollView holds one direct child, so every tab is added to this container
        // instead.
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerTab);

        tabPadding = a.getDimension(4, tabPadding);
        scrollOffset = a.getDimension(1, scrollOffset);
        // Attributes are read by styleable index with the current fields as defaults; text sizes
        // default from dp, e.g. 12dp at density 2.0 gives 24px.
        normalTextSize = a.getDimension(7, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, normalTextSize, getResources().getDisplayMetrics()));
        selectedTextSize = a.getDimension(8, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, selectedTextSize, getResources().getDisplayMetrics()));
        equalWidth = a.getBoolean(2, equalWidth);
        showFirstLine = a.getBoolean(0, showFirstLine);

        normalTextColor = a.getColor(5, normalTextColor);
        selectedTextColor = a.getColor(6, selectedTextColor);

        showLineViews = a.getBoolean(3, false);

        // The TypedArray must not be used after recycle, so all reads come first.
        a.recycle();

        wrapLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        weightLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
    }
    /**
     * @Description 动态设置tab title
     */
    private void addCustomTab(final int position, String title, boolean isFirstLineVisible) {
        TabView tabView = new TabView(getContext());
        tabView.getTextView().setText(title);
        tabView.setGravity(Gravity.CENTER);
        tabView.setLineVisible(isFirstLineVisible);
        addTabView(position, tabView);
    }

    private void addTabView(final int position, View tabView) {
        if (tabContainer == null || tabView == null) {
            return;
        }
        // The listener captures position, so a tap switches the pager to that index; tab order
        // must match adapter page order.
        tabView.setFocusable(true);
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
            }
        });

        // For a TabView the padding goes on the inner text layout, leaving the divider and
        // underline outside it; other views are padded directly.
        if (tabView instanceof TabView) {
            ((TabView) tabView).getTextLayout().setPadding((int) tabPadding, 0, (int) tabPadding, 0);
        } else {
            tabView.setPadding((int) tabPadding, 0, (int) tabPadding, 0);
        }

        // populateTabs adds tabs 0..n-1 after removeAllViews, so position always equals the
        // current child count here.
        if (equalWidth) {
            tabContainer.addView(tabView, position, weightLayoutParams);
        } else {
            tabContainer.addView(tabView, position, wrapLayoutParams);
        }
    }

    private void addTextTab(final int position, String title) {
        TextView tabView = new TextView(getContext());
        tabView.setText(title);
        tabView.setGravity(Gravity.CENTER);
        tabView.setSingleLine();
        addTabView(position, tabView);
    }

    /**
     * Target is the tab's left plus the offset, minus scrollOffset except at the very start: tab 2
     * at left 300 with offset 0 and scrollOffset 52 gives scrollX 248, while tab 0 with offset 0
     * stays at its left edge.
     */
    private void scrollToTab(int tabPosition, int positionOffset) {
        if (tabCount == 0) {
            return;
        }
        View tabView = tabContainer.getChildAt(tabPosition);
        int newScrollX = tabView.getLeft() + positionOffset;

        if (tabPosition > 0 || positionOffset > 0) {
            newScrollX -= scrollOffset;
        }

        // Skipping a target equal to the current scroll position avoids repeated scrollTo calls on
        // every onPageScrolled frame.
        if (newScrollX != getScrollX()) {
            // lastScrollX records the latest target sent to scrollTo; HorizontalScrollView clamps
            // that target to its scroll range.
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    /**
     * Restyles every child from selectedPosition; pixel sizes are converted with
     * DimensionUtils.pxToDp and applied as dip units, and a child that is neither TextView nor
     * TabView is left untouched.
     */
    private void updateTabStyles() {
        if (tabContainer != null) {
            for (int i = 0; i < tabContainer.getChildCount(); i++) {
                View v = tabContainer.getChildAt(i);
                TextView tab = null;
                // TabView is a LinearLayout, so at most one of these branches matches a given
                // child.
                if (v instanceof TextView) {
                    tab = (TextView) v;
                } else if (v instanceof TabView) {
                    TabView tabView = (TabView) v;
                    tab = tabView.getTextView();
                    if (showLineViews) {
                        View line = tabView.getLineV();
                        if (line != null) {
                            line.setVisibility(i == selectedPosition ? View.VISIBLE : View.GONE);
                        }
                    }
                }
                if (tab != null) {
                    if (i == selectedPosition) {
                        tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DimensionUtils.pxToDp(getContext(), selectedTextSize));
                        tab.getPaint().setFakeBoldText(true);
                        tab.setTextColor(selectedTextColor);
                    } else {
                        tab.setTextColor(normalTextColor);
                        tab.getPaint().setFakeBoldText(false);
                        tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DimensionUtils.pxToDp(getContext(), normalTextSize));
                    }
                }
            }
        }
    }

    /**
     * Clears and rebuilds all tabs from the adapter's count and titles; calling it again picks up
     * changed adapter data.
     */
    public void populateTabs() {
        if (this.tabContainer != null) {
            this.tabContainer.removeAllViews();
        }
        if (this.viewPager != null) {
            this.tabCount = this.viewPager.getAdapter().getCount();
            for (int i = 0; i < tabCount; ++i) {
                if (this.viewPager.getAdapter() instanceof CustomTabAdapter) {
                    // Only the first tab takes its divider visibility from showFirstLine; the
                    // others always pass true.
                    addCustomTab(i, this.viewPager.getAdapter().getPageTitle(i).toString(), i == 0 ? showFirstLine : true);
                } else {
                    addTextTab(i, this.viewPager.getAdapter().getPageTitle(i).toString());
                }
            }
        }

        updateTabStyles();

        // Tab left positions are known only after layout, so the first scroll waits for a global
        // layout; the listener removes itself, running once per populateTabs call.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The older removal method name is needed below Jelly Bean.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                if (viewPager != null) {
                    // Re-reads the pager's current item so the strip starts on it rather than a
                    // stale position.
                    scrollPosition = viewPager.getCurrentItem();
                }
                performScrollToTab(ViewPagerTab.this, scrollPosition, 0);
            }
        });

    }

    /**
     * Holds one forwarded listener; a new call replaces the old one and null stops forwarding.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Both color setters restyle the tabs at once.
     */
    public void setTabTextColorNormal(int color) {
        this.normalTextColor = color;
        updateTabStyles();
    }

    public void setTabTextColorSelected(int color) {
        this.selectedTextColor = color;
        updateTabStyles();
    }

    /**
     * The pager must have an adapter, since populateTabs reads its count and titles.
     */
    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;

        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        // Removing first keeps a single registration when the same pager is attached twice.
        pager.removeOnPageChangeListener(this.pageListener);
        pager.addOnPageChangeListener(this.pageListener);
        populateTabs();
    }

    /**
     * These static helpers let outside code read and drive private state; the setters return the
     * assigned value and do not restyle, so refreshTabStyles is needed after setSelectedPosition.
     */
    public static ViewPager getViewPager(ViewPagerTab viewPagerTab) {
        return viewPagerTab.viewPager;
    }


    public static int getScrollPosition(ViewPagerTab viewPagerTab) {
        return viewPagerTab.scrollPosition;
    }


    public static int setScrollPosition(ViewPagerTab viewPagerTab, int anInt) {
        return viewPagerTab.scrollPosition = anInt;
    }


    /**
     * The third argument is the pixel distance past the tab's left edge, as passed to scrollToTab.
     */
    public static void performScrollToTab(ViewPagerTab viewPagerTab, int scrollPosition, int i) {
        viewPagerTab.scrollToTab(scrollPosition, i);
    }


    public static LinearLayout getTabContainer(ViewPagerTab viewPagerTab) {
        return viewPagerTab.tabContainer;
    }


    public static ViewPager.OnPageChangeListener getPageChangeListener(ViewPagerTab viewPagerTab) {
        return viewPagerTab.pageChangeListener;
    }


    public static int setSelectedPosition(ViewPagerTab viewPagerTab, int anInt) {
        return viewPagerTab.selectedPosition = anInt;
    }


    public static void refreshTabStyles(ViewPagerTab viewPagerTab) {
        viewPagerTab.updateTabStyles();
    }
}
