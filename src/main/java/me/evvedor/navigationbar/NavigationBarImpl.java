package me.evvedor.navigationbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * The navigation bar over a screen's content (NavigationBarActivity, NavigationBarFragment): a bar with the home
 * (up) button, the left items, the title, a custom area and the right items, above the content. The display options (FLAG_*) show the
 * home button, the logo and the title; list mode shows a spinner in the custom area. Where the bar goes and what
 * "up" does is the host's (ActivityNavigationBar, FragmentNavigationBar).
 */
public abstract class NavigationBarImpl implements NavigationBar {
    private final Context context;
    private final LinearLayout rootLayout;
    private final FrameLayout navigationBarContainer;
    private final FrameLayout contentContainer;
    private final ImageView homeView;
    private final TextView titleView;
    private final FrameLayout customContainer;
    private final LinearLayout leftItemsLayout;
    private final LinearLayout itemsLayout;
    private NavigationItemClickListener itemClickListener;
    private int displayOptions = FLAG_SHOW_HOME | FLAG_HOME_AS_UP | FLAG_SHOW_TITLE;
    private int navigationMode = MODE_STANDARD;
    private Spinner listSpinner;
    private NavigationTab selectedTab;

    public NavigationBarImpl(Context context) {
        this.context = context;
        int barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                context.getResources().getDisplayMetrics());
        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        navigationBarContainer = new FrameLayout(context);
        navigationBarContainer.setMinimumHeight(barHeight);
        navigationBarContainer.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        homeView = new ImageView(context);
        homeView.setScaleType(ImageView.ScaleType.CENTER);
        homeView.setOnClickListener(v -> navigateUp());
        bar.addView(homeView, new LinearLayout.LayoutParams(barHeight, barHeight));
        leftItemsLayout = new LinearLayout(context);
        leftItemsLayout.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(leftItemsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setSingleLine(true);
        bar.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        customContainer = new FrameLayout(context);
        bar.addView(customContainer, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        itemsLayout = new LinearLayout(context);
        itemsLayout.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(itemsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        navigationBarContainer.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.addView(navigationBarContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        contentContainer = new FrameLayout(context);
        rootLayout.addView(contentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    /** The host's icon (the logo of FLAG_USE_LOGO). */
    public abstract Drawable getIcon();

    /** The host's label (the title until one is set). */
    public abstract CharSequence getLabel();

    /** The home button's "up": true when it was handled. */
    protected abstract boolean navigateUp();

    /** Puts the bar and the content container where the host's content is. */
    protected abstract void attachContent(ViewGroup navigationBar, ViewGroup container);

    abstract void setContentView3(View view, ViewGroup.LayoutParams params);

    /** Places the bar over the host's content, with the host's label and the default display options. */
    public void setup() {
        titleView.setText(getLabel());
        applyDisplayOptions();
        attachContent(rootLayout, contentContainer);
    }

    public boolean hasNavigationBar() {
        return true;
    }

    public ViewGroup getRootLayout() {
        return rootLayout;
    }

    public ViewGroup getContentContainer() {
        return contentContainer;
    }

    public ViewGroup getNavigationBarContainer() {
        return navigationBarContainer;
    }

    public void setContentView(View view) {
        setContentView3(view, null);
    }

    public void setNavigationItemClickListener(NavigationItemClickListener listener) {
        itemClickListener = listener;
    }

    private NavigationItem add(int pos, NavigationItem item) {
        return add(itemsLayout, pos, item);
    }

    private NavigationItem add(LinearLayout itemsLayout, int pos, NavigationItem item) {
        item.getView().setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onNavigationItemClick(item);
            }
        });
        int index = pos < 0 || pos > itemsLayout.getChildCount() ? itemsLayout.getChildCount() : pos;
        itemsLayout.addView(item.getView(), index);
        item.refresh();
        return item;
    }

    private TextNavigationItem newTextItem(int id, int flags) {
        TextView view = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        view.setPadding(padding, 0, padding, 0);
        view.setGravity(Gravity.CENTER);
        return new TextNavigationItem(context, id, view, flags, android.R.style.TextAppearance_Medium);
    }

    @Override
    public ItemGroup getLeftItems() {
        return item -> add(leftItemsLayout, -1, item);
    }

    @Override
    public ItemGroup getRightItems() {
        return item -> add(itemsLayout, -1, item);
    }

    @Override
    public NavigationItem newItem(int id, CharSequence title, int iconRes, int gravity) {
        TextNavigationItem item = newTextItem(id, 0);
        item.title = title;
        item.icon = iconRes == 0 ? null : ContextCompat.getDrawable(context, iconRes);
        item.iconGravity = gravity;
        return item;
    }

    @Override
    public NavigationItem newItem(int id, int titleRes, int iconRes, int gravity) {
        return newItem(id, titleRes == 0 ? null : context.getText(titleRes), iconRes, gravity);
    }

    @Override
    public void addCustomView(View view, FrameLayout.LayoutParams params) {
        customContainer.addView(view, params);
    }

    /** An item in the bar's items, placed by its order. */
    @Override
    public NavigationItem addItem(int groupId, int id, int order, int inFlag) {
        return add(order, newTextItem(id, inFlag));
    }

    @Override
    public NavigationItem addItemWithTitle(int pos, CharSequence text, int id, int inFlag) {
        TextNavigationItem item = newTextItem(id, inFlag);
        item.title = text;
        return add(pos, item);
    }

    @Override
    public void setNavigationAdapter(SpinnerAdapter adapter, OnNavigationItemSelectedListener listener) {
        setListNavigation(adapter, 0, listener);
    }

    @Override
    public void setCustomLayoutResource(int layoutResId) {
        customContainer.removeAllViews();
        LayoutInflater.from(context).inflate(layoutResId, customContainer, true);
    }

    @Override
    public void setListNavigation(SpinnerAdapter adapter, int position, OnNavigationItemSelectedListener listener) {
        customContainer.removeAllViews();
        listSpinner = new Spinner(context);
        listSpinner.setAdapter(adapter);
        listSpinner.setSelection(position);
        listSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
                if (listener != null) {
                    listener.onNavigationItemSelected(index, id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        customContainer.addView(listSpinner);
        setNavigationMode(MODE_LIST);
    }

    @Override
    public void setHomeAsUpMode(int isUpMode) {
        setDisplayOptions(isUpMode != 0 ? displayOptions | FLAG_HOME_AS_UP : displayOptions & ~FLAG_HOME_AS_UP);
    }

    @Override
    public void setIcon(int selectorDrawableRes) {
        setIcon(ContextCompat.getDrawable(context, selectorDrawableRes));
    }

    @Override
    public void setIcon(Drawable icon) {
        homeView.setImageDrawable(icon);
    }

    @Override
    public int getDisplayOptions() {
        return displayOptions;
    }

    @Override
    public void setDisplayOptions(int mask) {
        displayOptions = mask;
        applyDisplayOptions();
    }

    private void applyDisplayOptions() {
        boolean home = (displayOptions & (FLAG_SHOW_HOME | FLAG_HOME_AS_UP)) != 0;
        homeView.setVisibility(home ? View.VISIBLE : View.GONE);
        if ((displayOptions & FLAG_USE_LOGO) != 0 && homeView.getDrawable() == null) {
            homeView.setImageDrawable(getIcon());
        }
        titleView.setVisibility((displayOptions & FLAG_SHOW_TITLE) != 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setNavigationMode(int mode) {
        navigationMode = mode;
        if (listSpinner != null) {
            listSpinner.setVisibility(mode == MODE_LIST ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setCustomView(View view) {
        customContainer.removeAllViews();
        if (view != null) {
            customContainer.addView(view);
        }
    }

    @Override
    public void setTitle(CharSequence string) {
        titleView.setText(string);
    }

    @Override
    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    @Override
    public void removeItemAt(int i) {
        if (i >= 0 && i < itemsLayout.getChildCount()) {
            itemsLayout.removeViewAt(i);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        navigationBarContainer.setBackground(drawable);
    }

    @Override
    public void show() {
        navigationBarContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        navigationBarContainer.setVisibility(View.GONE);
    }

    @Override
    public NavigationTab newTab() {
        return new NavigationTab();
    }

    @Override
    public NavigationTab getSelectedTab() {
        return selectedTab;
    }

    /** Selects a row of the list navigation. */
    @Override
    public void selectItem(int position) {
        if (listSpinner != null && navigationMode == MODE_LIST) {
            listSpinner.setSelection(position);
        }
    }
}
