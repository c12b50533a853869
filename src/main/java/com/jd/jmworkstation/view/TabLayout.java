package com.jd.jmworkstation.view;

import android.graphics.Canvas;
import android.graphics.Paint;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own tab row: a horizontally scrolling strip of tabs, one of them selected at a time (or
 * none after {@link #clearSelection()}); listeners hear selection changes. Each tab is a cell of its
 * own, at least 72dp wide with 12dp on each side of its text or custom view (a custom view's own
 * padding counts), that selects the tab when tapped; the selected cell is in the selected state,
 * with the indicator under it.
 */
public class TabLayout extends HorizontalScrollView {

    private final Paint indicatorPaint = new Paint();

    /** Listener of the tab row's selection. */
    public interface TabSelectedListener {

        void onTabSelected(TabItem tab);

        void onTabUnselected(TabItem tab);

        void onTabReselected(TabItem tab);
    }

    /** One tab of the row. */
    public static class TabItem {

        private TabLayout parent;
        private TextView view;
        private FrameLayout cell;
        private Object tag;
        private CharSequence text;
        private int position = -1;
        private View customView;

        public Object getTag() {
            return tag;
        }

        public TabItem setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public CharSequence getText() {
            return text;
        }

        public TabItem setText(CharSequence text) {
            this.text = text;
            if (view != null) {
                view.setText(text);
            }
            return this;
        }

        public int getPosition() {
            return position;
        }

        /** Shows the given layout in place of the tab's text (a tab of the row must be added first). */
        public TabItem setCustomView(int layoutId) {
            if (parent != null && cell != null) {
                setCustomView(LayoutInflater.from(parent.getContext()).inflate(layoutId, cell, false));
            }
            return this;
        }

        /** Shows the given view in place of the tab's text (a tab of the row must be added first). */
        public TabItem setCustomView(View custom) {
            if (parent != null && cell != null) {
                customView = custom;
                ViewGroup.LayoutParams params = custom.getLayoutParams();
                FrameLayout.LayoutParams lp = params instanceof FrameLayout.LayoutParams
                        ? (FrameLayout.LayoutParams) params
                        : new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                if (lp.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
                    lp.gravity = Gravity.CENTER;
                }
                cell.removeAllViews();
                cell.addView(custom, lp);
                parent.padCell(cell, custom);
                parent.updateTabView(this);
            }
            return this;
        }

        public View getCustomView() {
            return customView;
        }

        public boolean isSelected() {
            return parent != null && parent.selected == this;
        }

        public void select() {
            if (parent != null) {
                parent.selectTab(this);
            }
        }
    }

    private static final int COLOR_NORMAL = Color.parseColor("#666666");
    private static final int COLOR_SELECTED = Color.parseColor("#E2231A");

    private final LinearLayout strip;
    private final List<TabItem> tabs = new ArrayList<>();
    private final List<TabSelectedListener> listeners = new ArrayList<>();
    private TabItem selected;
    private int tabMode;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public TabItem newTab() {
        TabItem tab = new TabItem();
        tab.parent = this;
        return tab;
    }

    public void addTab(TabItem tab) {
        tab.parent = this;
        tab.position = tabs.size();
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setText(tab.text);
        FrameLayout cell = new FrameLayout(getContext());
        cell.setMinimumWidth(dp(72));
        cell.setOnClickListener(v -> tab.select());
        cell.addView(view, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        padCell(cell, view);
        tab.view = view;
        tab.cell = cell;
        tabs.add(tab);
        strip.addView(cell, new LinearLayout.LayoutParams(tabMode == 1 ? 0 : LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT, tabMode == 1 ? 1 : 0));
        updateTabView(tab);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Tops the cell's sides up to a tab's 12dp beside the padding that its content brings. */
    private void padCell(FrameLayout cell, View content) {
        cell.setPadding(Math.max(0, dp(12) - content.getPaddingLeft()), 0, Math.max(0, dp(12) - content.getPaddingRight()), 0);
    }

    /**
     * Keeps one tab per page of the pager's adapter, titled by the page titles, and the selection
     * and the pager's current page in step.
     */
    public void setupWithViewPager(ViewPager pager) {
        if (pager == null) {
            return;
        }
        Runnable fill = () -> {
            removeAllTabs();
            PagerAdapter adapter = pager.getAdapter();
            if (adapter == null) {
                return;
            }
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(newTab().setText(adapter.getPageTitle(i)));
            }
            TabItem current = getTabAt(pager.getCurrentItem());
            if (current != null) {
                selectTab(current);
            }
        };
        DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                fill.run();
            }
        };
        if (pager.getAdapter() != null) {
            pager.getAdapter().registerDataSetObserver(observer);
        }
        pager.addOnAdapterChangeListener((vp, oldAdapter, newAdapter) -> {
            if (oldAdapter != null) {
                oldAdapter.unregisterDataSetObserver(observer);
            }
            if (newAdapter != null) {
                newAdapter.registerDataSetObserver(observer);
            }
            fill.run();
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                TabItem tab = getTabAt(position);
                if (tab != null && selected != tab) {
                    selectTab(tab);
                }
            }
        });
        addOnTabSelectedListener(new TabSelectedListener() {
            @Override
            public void onTabSelected(TabItem tab) {
                if (pager.getCurrentItem() != tab.position) {
                    pager.setCurrentItem(tab.position);
                }
            }

            @Override
            public void onTabUnselected(TabItem tab) {
            }

            @Override
            public void onTabReselected(TabItem tab) {
            }
        });
        fill.run();
    }

    /** 1 (fixed): the tabs share the row's width equally; 0 (scrollable): each tab as wide as its text. */
    public void setTabMode(int mode) {
        tabMode = mode;
        for (int i = 0; i < strip.getChildCount(); i++) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) strip.getChildAt(i).getLayoutParams();
            lp.width = mode == 1 ? 0 : LinearLayout.LayoutParams.WRAP_CONTENT;
            lp.weight = mode == 1 ? 1 : 0;
        }
        strip.requestLayout();
    }

    public void removeAllTabs() {
        strip.removeAllViews();
        for (TabItem tab : tabs) {
            tab.position = -1;
            tab.view = null;
            tab.cell = null;
            tab.customView = null;
        }
        tabs.clear();
        selected = null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public TabItem getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    /** The index of the selected tab, -1 when none is. */
    public int getSelectedTabPosition() {
        return selected != null ? selected.position : -1;
    }

    /** The colour of the line drawn under the selected tab; 0 draws none. */
    public void setSelectedTabIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selected != null && selected.cell != null && indicatorPaint.getColor() != 0) {
            View v = selected.cell;
            float h = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(v.getLeft(), getHeight() - h, v.getRight(), getHeight(), indicatorPaint);
        }
    }

    /** Leaves no tab selected, without telling the listeners. */
    public void clearSelection() {
        TabItem old = selected;
        selected = null;
        if (old != null) {
            updateTabView(old);
        }
    }

    public void addOnTabSelectedListener(TabSelectedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnTabSelectedListener(TabSelectedListener listener) {
        listeners.remove(listener);
    }

    void selectTab(TabItem tab) {
        List<TabSelectedListener> current = new ArrayList<>(listeners);
        if (selected == tab) {
            for (TabSelectedListener l : current) {
                l.onTabReselected(tab);
            }
            return;
        }
        TabItem old = selected;
        selected = tab;
        if (old != null) {
            updateTabView(old);
        }
        updateTabView(tab);
        if (tab.cell != null) {
            View v = tab.cell;
            smoothScrollTo(Math.max(0, v.getLeft() - (getWidth() - v.getWidth()) / 2), 0);
        }
        if (old != null) {
            for (TabSelectedListener l : current) {
                l.onTabUnselected(old);
            }
        }
        for (TabSelectedListener l : current) {
            l.onTabSelected(tab);
        }
    }

    private void updateTabView(TabItem tab) {
        if (tab.cell == null) {
            return;
        }
        boolean on = selected == tab;
        tab.cell.setSelected(on);
        invalidate();
        tab.view.setTextColor(on ? COLOR_SELECTED : COLOR_NORMAL);
        tab.view.setTypeface(on ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
