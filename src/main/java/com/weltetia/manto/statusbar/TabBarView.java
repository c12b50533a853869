/*
 * Builds a horizontal tab bar from a tab bar config. A background ImageView holds a filled layer
 * and a thin translucent border, and a LinearLayout of inflated tab views sits over it. Each built
 * tab is a TabItem stored at the same index in tabItems as its view in tabContainer, and
 * updateTabView redraws a view from its item. A config switch can delay building by one second;
 * until building is done, selectTab and refreshTabs queue themselves, and the queue runs right
 * after the delayed build. Clicks report the tab's config index and page path to the listener, and
 * several updates are posted to the view's message queue.
 */
package com.weltetia.manto.statusbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.manto.R;
import com.weltetia.manto.color.ColorUtils;
import com.weltetia.manto.compat.BitmapDecoder;
import com.weltetia.manto.config.AppConfig;
import com.weltetia.manto.page.ViewPage;
import com.weltetia.manto.utils.MantoConfigUtils;
import com.weltetia.manto.utils.MantoDensityUtils;
import com.weltetia.manto.utils.MantoLog;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TabBarView extends FrameLayout {

    private static final String TAG = "d";

    public LinearLayout tabContainer;
    public ImageView backgroundView;
    /**
     * Title colors for unselected and selected tabs; selectedColor also fills the underline of the
     * selected tab in the top position.
     */
    public int normalColor;
    public int selectedColor;
    /**
     * Kept index-aligned with the children of tabContainer, one item per built tab view.
     */
    public LinkedList<TabItem> tabItems = new LinkedList<TabItem>();
    /**
     * Only the value "top" changes behaviour: tabs get the 40dp text-and-underline style and the
     * border's top edge is pushed outward; any other value, null included, gives the bottom style.
     */
    public String tabPosition;
    public AppConfig.TabBarConfig conf;
    /**
     * Stays -1 until the first successful selectTab; selectTab then treats tab 0 as the previous
     * tab.
     */
    int selectedIndex = -1;
    /**
     * Set at the end of buildTabs; selectTab and refreshTabs check it to decide whether to queue
     * themselves instead of running.
     */
    private volatile boolean initialized;
    /**
     * Created by the first queued task and set back to null once runPendingTasks has run its
     * contents.
     */
    private volatile List<Runnable> pendingTasks;
    /**
     * Captured from the first badge view that is updated, before any color has been set on it.
     */
    private ColorStateList badgeTextColors;

    public OnTabSelectedListener listener;

    /**
     * Colors and background are applied at once, but the tab views are built either now or one
     * second later on this view's queue, chosen by the "tabBarDelay" setting, whose default of "1"
     * picks the delayed path.
     */
    public TabBarView(Context context, final AppConfig.TabBarConfig conf, ViewPage page) {
        super(context);
        this.conf = conf;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        backgroundView = new ImageView(context);
        backgroundView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(backgroundView);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setGravity(Gravity.CENTER);
        tabContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(tabContainer);
        normalColor = MantoDensityUtils.parseColor(conf.color, Color.BLACK);
        selectedColor = MantoDensityUtils.parseColor(conf.selectedColor, Color.BLACK);
        applyBackground(conf.backgroundColor, conf.borderStyle);
        final LayoutInflater flater = LayoutInflater.from(context);
        if (TextUtils.equals("1", MantoConfigUtils.getConfig("tabBarDelay", "1"))) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    buildTabs(flater);
                    // Queued selectTab and refreshTabs calls need the tab views to exist, so they
                    // run right after building.
                    runPendingTasks();

                }
            }, 1000);
        } else {
            buildTabs(flater);
        }
    }

    /**
     * Stops at the first tab with an empty pagePath, so no later tab gets a view or TabItem, and
     * tabItems can end up shorter than conf.tabs.
     */
    private void buildTabs(LayoutInflater flater) {
        for (AppConfig.TabConfig item : conf.tabs) {
            final TabItem theme = new TabItem();
            try {
                // A decode failure is logged and the tab is still built with the fields not yet
                // set left null; a null selectedIcon sends updateTabView to the title-only layout.
                theme.selectedIcon= BitmapDecoder.decode(item.iconPath);
                theme.normalIcon = BitmapDecoder.decode(item.selectedIconPath);
            } catch (Exception ex) {
                MantoLog.e(TAG, ex.getMessage());
            }
            theme.title = item.text;
            theme.tag = item.pagePath;
            if (TextUtils.isEmpty(theme.tag)) {
                break;
            }
            // Inflated without attaching so it can be set up before addView; updateTabView
            // replaces its layout params.
            LinearLayout tabView = (LinearLayout)flater.inflate(R.layout.mantoapp_tab_item, tabContainer, false);
            tabView.setGravity(Gravity.CENTER);
            updateTabView(tabView, theme);
            tabView.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    // Only reports the click; the highlight moves only when selectTab is called.
                    dispatchSelect(TabBarView.this, theme.tag);
                }
            });
            tabContainer.addView(tabView);
            tabItems.add(theme);
        }
        initialized = true;
    }

    /**
     * The index comes from conf.tabs rather than from view order and is -1 when the tag is not
     * found; with no listener the click is dropped.
     */
    private void dispatchSelect(TabBarView view, String tag) {
        if (view.listener != null) {
            view.listener.onTabSelected(indexOfTag(tag), tag);
        }
    }

    private void runWhenReady(Runnable task) {
        if (pendingTasks == null) {
            pendingTasks = new CopyOnWriteArrayList<Runnable>();
        }
        pendingTasks.add(task);
    }

    private void applyBackground(String backgroundColor, String shadowColor) {
        int backgroundColorInt4 = ColorUtils.parseColor(backgroundColor, Color.WHITE);
        // The border is half a dp in pixels, truncated, with a floor of 1: at 3 px per dp the
        // ratio is 1.5 and the border is 1 px, and at 4 px per dp it is 2 px.
        float ratio = (float) MantoDensityUtils.dip2pixel(getContext(), 1) / 2;
        int borderPixialSize = ratio > 1 ? (int)ratio : 1;
        GradientDrawable filledDrawable = new GradientDrawable();
        filledDrawable.setColor(backgroundColorInt4);
        GradientDrawable brushDrawable = new GradientDrawable();
        brushDrawable.setShape(GradientDrawable.RECTANGLE);
        brushDrawable.setColor(Color.TRANSPARENT);
        // Translucent white when the border style is "white", translucent black for anything else,
        // null included.
        brushDrawable.setStroke(borderPixialSize, Color.parseColor("white".equals(shadowColor) ? "#33ffffff" : "#33000000"));
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] {
                filledDrawable,
                brushDrawable
        });
        // Negative insets push the stroke layer past the drawable's left, right and bottom edges,
        // so in the bottom position only its top line falls inside; in the top position the top
        // edge is pushed out too.
        int topMargin = "top".equals(this.tabPosition) ? -borderPixialSize : 0;
        layerDrawable.setLayerInset(1, -borderPixialSize, topMargin, -borderPixialSize, -borderPixialSize);
        backgroundView.setImageDrawable(layerDrawable);
    }

    /**
     * Runs each queued task on the calling thread, then drops the list so a later runWhenReady
     * starts a new one.
     */
    private void runPendingTasks() {
        if (pendingTasks != null) {
            for (Runnable runnable : pendingTasks) {
                runnable.run();
            }
            pendingTasks.clear();
            pendingTasks = null;
        }
    }

    /**
     * Linear search by pagePath over the config list, returning the first match or -1; a null tag
     * matches only a null pagePath.
     */
    public int indexOfTag(String tag) {
        for (int i = 0; i < conf.tabs.size(); i++) {
            if (TextUtils.equals(tag, conf.tabs.get(i).pagePath)) {
                return i;
            }
        }
        return -1;
    }

    public void selectTab(final int index) {
        if (!initialized) {
            // 在初始化前选择面板, 设置任务在初始化后启动
            runWhenReady(new Runnable() {
                @Override
                public void run() {
                    selectTab(index);
                }
            });
            return;
        }

        // Ignores the current tab and any index outside the built views.
        if (index == selectedIndex || index < 0 || index >= tabContainer.getChildCount()) {
            return;
        }

        int oldIndex = selectedIndex;
        // With no earlier selection, tab 0 is cleared and redrawn: for index 2 that clears tab 0
        // and sets tab 2, and for index 0 both steps hit the same item, which ends up selected.
        if (oldIndex < 0) {
            oldIndex = 0;
        }

        View oldTab = tabContainer.getChildAt(oldIndex);
        View newTab = tabContainer.getChildAt(index);

        TabItem oldTabItem = tabItems.get(oldIndex);
        TabItem newTabItem = tabItems.get(index);

        oldTabItem.selected = false;
        newTabItem.selected = true;

        updateTabView(oldTab, oldTabItem);
        updateTabView(newTab, newTabItem);
        selectedIndex = index;
    }

    /**
     * Posted, so the redraw happens on a later pass of the queue, using whatever state t holds by
     * then.
     */
    public void updateTabAt(final int index, final TabItem t) {
        post(new Runnable() {
            @Override
            public void run() {
                updateTabView(tabContainer.getChildAt(index), t);
            }
        });
    }

    /**
     * The runnable is posted rather than run inside the end callback; a null runnable just lets
     * the animator play.
     */
    public void startAnimator(Animator animator, final Runnable runnable) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (runnable != null) {
                    TabBarView.this.post(runnable);
                }
            }
        });
        animator.start();
    }

    /**
     * Sets every child's visibility and content from theme, so calling it again fully redraws the
     * tab from its item.
     */
    public void updateTabView(View tabView, TabItem theme) {
        ImageView icon = tabView.findViewById(R.id.tab_item_icon);
        TextView title = tabView.findViewById(R.id.tab_item_title);
        TextView text = tabView.findViewById(R.id.tab_item_text);
        ImageView dot = tabView.findViewById(R.id.tab_item_dot);
        View line = tabView.findViewById(R.id.tab_item_line);
        if ("top".equals(this.tabPosition)) {
            // Width 0 with weight 1 gives every tab an equal share of the row.
            tabView.setLayoutParams(new LinearLayout.LayoutParams(0, MantoDensityUtils.dip2pixel(getContext(), 40), 1));
            icon.setVisibility(View.GONE);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            if (theme.selected) {
                line.setBackgroundColor(selectedColor);
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.INVISIBLE);
            }
        } else {
            // Bottom layout follows what is present: icon and title give 54dp with a 32x28dp icon,
            // icon alone gives 50dp with a 32x32dp icon, and title alone gives 50dp with 16dp
            // text.
            if (theme.selectedIcon != null
                    && !TextUtils.isEmpty(theme.title)) {
                tabView.setLayoutParams(new LinearLayout.LayoutParams(0, MantoDensityUtils.dip2pixel(getContext(), 54), 1));
                icon.setVisibility(View.VISIBLE);
                icon.getLayoutParams().width = MantoDensityUtils.dip2pixel(getContext(), 32);
                icon.getLayoutParams().height = MantoDensityUtils.dip2pixel(getContext(), 28);
                title.setVisibility(View.VISIBLE);
                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            } else if (theme.selectedIcon != null) {
                tabView.setLayoutParams(new LinearLayout.LayoutParams(0, MantoDensityUtils.dip2pixel(getContext(), 50), 1));
                icon.setVisibility(View.VISIBLE);
                icon.getLayoutParams().width = MantoDensityUtils.dip2pixel(getContext(), 32);
                icon.getLayoutParams().height = MantoDensityUtils.dip2pixel(getContext(), 32);
                title.setVisibility(View.GONE);
            } else {
                tabView.setLayoutParams(new LinearLayout.LayoutParams(0, MantoDensityUtils.dip2pixel(getContext(), 50), 1));
                icon.setVisibility(View.GONE);
                title.setVisibility(View.VISIBLE);
                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }
        }
        // INVISIBLE rather than GONE keeps the badge's space in the layout.
        if (TextUtils.isEmpty(theme.text)) {
            text.setVisibility(View.INVISIBLE);
        } else {
            text.setVisibility(View.VISIBLE);
        }
        text.setText(theme.text);
        // A value of TRANSPARENT gives the badge text its layout color, as set by TabItem.reset.
        if (badgeTextColors == null) {
            badgeTextColors = text.getTextColors();
        }
        if (Color.TRANSPARENT != theme.textColor) {
            text.setTextColor(theme.textColor);
        } else {
            text.setTextColor(badgeTextColors);
        }
        // The dot color tints whatever background the layout gives the badge text.
        Drawable textBg = text.getBackground();
        if (textBg != null) {
            textBg.setColorFilter(theme.dotColor, PorterDuff.Mode.SRC_ATOP);
        }
        if (theme.showDot) {
            dot.setVisibility(View.VISIBLE);
        } else {
            dot.setVisibility(View.INVISIBLE);
        }
        // normalIcon is shown while selected if it exists; otherwise selectedIcon is shown in both
        // states.
        Bitmap bm = theme.selected&&theme.normalIcon!=null?theme.normalIcon:theme.selectedIcon;
        icon.setImageBitmap(bm);
        title.setText(theme.title);
        title.setTextColor(theme.selected? selectedColor : normalColor);
    }

    /**
     * Posted, and skipped entirely when the new config's tab count differs from the built items,
     * since items and views are matched to the new tabs by position; selection state is kept.
     */
    public void setConfig(final AppConfig.TabBarConfig newConf) {
        post((new Runnable() {
            @Override
            public void run() {
                if (tabItems.size() != newConf.tabs.size()) {
                    return;
                }
                conf = newConf;
                normalColor = MantoDensityUtils.parseColor(conf.color, Color.BLACK);
                selectedColor = MantoDensityUtils.parseColor(conf.selectedColor, Color.BLACK);
                applyBackground(conf.backgroundColor, conf.borderStyle);
                for (int i=0; i<tabItems.size(); i++) {
                    TabItem tabItem = tabItems.get(i);
                    AppConfig.TabConfig tabConf = conf.tabs.get(i);
                    try {
                        tabItem.selectedIcon = BitmapDecoder.decode(tabConf.iconPath);
                        tabItem.normalIcon = BitmapDecoder.decode(tabConf.selectedIconPath);
                    } catch (Exception ex) {
                        MantoLog.e(TAG, ex.getMessage());
                    }
                    tabItem.title = tabConf.text;
                    tabItem.tag = tabConf.pagePath;
                    View tabView = tabContainer.getChildAt(i);
                    updateTabView(tabView, tabItem);
                }
            }
        }));
    }

    /**
     * Colors and background change together on the queue, and refreshTabs then posts a further
     * redraw of the tabs.
     */
    public void updateTheme(final String textColor, final String selectedTextColor, final String background, final String border) {
        post(new Runnable() {
            @Override
            public void run() {
                setColors(textColor, selectedTextColor);
                applyBackground(background, border);
                refreshTabs();
            }
        });
    }

    /**
     * Neither posts nor redraws; the new colors show on the next updateTabView.
     */
    public void setColors(String normal, String selected) {
        normalColor = ColorUtils.parseColor(normal, Color.BLACK);
        selectedColor = ColorUtils.parseColor(selected, Color.BLACK);
    }

    /**
     * Queues itself until the tabs are built, then posts a redraw of every built tab.
     */
    public void refreshTabs() {
        if (!initialized) {
            runWhenReady(new Runnable() {
                @Override
                public void run() {
                    refreshTabs();
                }
            });
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (int i=0; i<tabItems.size(); i++) {
                    View child = tabContainer.getChildAt(i);
                    TabItem theme = tabItems.get(i);
                    updateTabView(child, theme);
                }
            }
        });
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index, String tag);
    }


    /**
     * Display state for one tab; reset clears only the badge fields, leaving selection, icons,
     * title and tag untouched.
     */
    public static class TabItem {
        public boolean selected = false;
        public Bitmap selectedIcon;
        public Bitmap normalIcon;
        public String title;
        public boolean showDot;
        public String text;
        public int dotColor;
        public int textColor;
        public String tag;

        public TabItem() {
            reset();
        }

        public final void reset() {
            showDot = false;
            text = "";
            dotColor = Color.TRANSPARENT;
            // TRANSPARENT means the badge text uses its default color
            textColor = Color.TRANSPARENT;
        }
    }
}
