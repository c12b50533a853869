/*
 * NavigationBar builds a screen shell around a CoordinatorLayout, with a toolbar in an
 * AppBarLayout, programmatic item buttons and a content area. applyStyle reads the style
 * attributes, and setupWithStyle then inflates the coordinator and looks up the app bar, the
 * toolbar root, the title, the left and right item rows and the content frame. Content is added
 * either to the coordinator through addToCoordinator or to the content frame through
 * setContentViewWithParams. Item creators add views to a row, style text items from the shared
 * style fields and send each click to itemClickListener. One of the four setup entry points must
 * run before any item, title or content call, because those dereference view fields that stay null
 * until then.
 */
package com.jd.jmworkstation.jmview.navigationbar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.jmview.utils.ViewUtils2;
import com.jm.ui.util.DensityUtils;

/**
 * Registers itself on the toolbar root's view tree in setupWithStyle and stays registered until
 * removeLayoutListener is called.
 */
public class NavigationBar implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The reference to our custom toolbar layout
     */
    private FrameLayout rootLayout;

    /**
     * The AppBarLayout containing the toolbar.
     */
    private AppBarLayout appBar;

    /**
     * The title view.
     */
    private TextView titleView;

    /**
     * The layout containing all the navigation items
     */
    private LinearLayout leftItems, rightItems;

    /**
     * The layout containing the content layout
     */
    private FrameLayout contentFrame;

    /**
     * The custom coordinator layout
     */
    private CoordinatorLayout coordinator;

    /**
     * Total pixel height of our toolbar
     */
    public int toolbarHeight;

    /**
     * Set to true if the app bar is shown above the content
     */
    private boolean scrollEnabled;

    /**
     * The content view added to the coordinator
     */
    private View currentView = null;

    /**
     * The drawable background to be used
     */
    private Drawable backgroundDrawable;

    /**
     * The background color
     */
    private int backgroundColor;

    /**
     * The border color
     */
    private int borderColor;

    /**
     * Whether item icons get wrapped in a tinting drawable
     */
    private boolean iconsEnabled = true;

    /**
     * The color to tint the icon with when pressed
     */
    private int selectedIconTint;

    /**
     * Sizes are pixel values from TypedArray.getDimension and are applied with COMPLEX_UNIT_PX.
     */
    private float titleSize;
    private float textSize;
    private int titleColor;
    /**
     * Reset to titleColor by every applyStyle call, so a value from setTextColor lasts only until
     * the style is applied again.
     */
    private int textColor;

    /**
     * Each item's click handler reads this field when the click happens, so the listener can be
     * set before or after items are created.
     */
    private OnNavigationItemClickListener itemClickListener;
    private OnNavigationItemLongClickListener itemLongClickListener;

    /**
     * The context used by this toolbar.
     */
    private Context context;
    /**
     * Used only for the window in setStatusBarColor; through the Fragment constructor it is null
     * if the fragment is not attached yet.
     */
    private Activity activity;
    /**
     * Holds the most recently created indicator dot; setIndicatorVisible looks dots up by id
     * instead of using this field.
     */
    private View indicator;

    private static Boolean falseBoolean = false;

    /**
     * Only stores the context; no views exist until setupWithStyle runs.
     */
    public NavigationBar(Activity activitys) {
        this.context = activitys;
        this.activity = activitys;
    }

    /**
     * Context and activity are captured now, so the fragment must already be attached or both are
     * null.
     */
    public NavigationBar(Fragment fragment) {
        this.context = fragment.getContext();
        this.activity = fragment.getActivity();
    }

    /**
     * Records the view as currentView so hideAppBar and showAppBar can re-add it later. Any layout
     * params that are not CoordinatorLayout params are replaced by MATCH_PARENT in both
     * directions, and any behavior the caller set on CoordinatorLayout params is kept.
     */
    private void addToCoordinator(View view) {
        if (view == null) {
            return;
        }

        this.currentView = view;
        // Offset the content below the app bar unless it uses the scrolling behavior
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            params = new CoordinatorLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            );
        }

        CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams) params;
        // Example: with scrollEnabled, toolbarHeight 168 and no behavior, topMargin becomes 168,
        // so the content starts below the bar.
        if (scrollEnabled && !(coordinatorParams.getBehavior() instanceof AppBarLayout.ScrollingViewBehavior)) {
            coordinatorParams.topMargin = toolbarHeight;
        }

        view.setLayoutParams(params);
        // The view must not already have a parent, or addView throws, which is why the hide and
        // show methods remove it first.
        coordinator.addView(view);
    }

    /**
     * Hides the bar, then removes and re-adds currentView with topMargin 0 so the content moves up
     * into the freed space. The cast holds because addToCoordinator always gives the view
     * CoordinatorLayout params.
     */
    public void hideAppBar() {
        appBar.setVisibility(View.GONE);
        if (currentView != null) {
            coordinator.removeView(currentView);
            CoordinatorLayout.LayoutParams coordinatorLayout = (CoordinatorLayout.LayoutParams) currentView.getLayoutParams();
            coordinatorLayout.topMargin = 0;
            coordinator.addView(currentView);
        }
    }

    /**
     * removeOnGlobalLayoutListener exists from API 16; older releases only have the deprecated
     * removeGlobalOnLayoutListener. rootLayout is null before setupWithStyle.
     */
    public void removeLayoutListener() {
        if (16 <= Build.VERSION.SDK_INT) {
            rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

    /**
     * Replaces any background that setupWithStyle set from the style.
     */
    public void setBackground(Drawable drawable) {
        ViewCompat.setBackground(this.rootLayout, drawable);
    }


    /**
     * Re-applies the current style fields to existing text items. Left items use the left compound
     * drawable slot and right items use the right slot.
     */
    private void applyItemStyles() {
        int leftItemCount = leftItems.getChildCount();
        for (int i = 0; i < leftItemCount; i++) {
            // Only TextView children are styled. Badged and image items add RelativeLayout or
            // ImageView children, which are skipped.
            if (leftItems.getChildAt(i) instanceof TextView) {
                styleItem(false, (TextView) leftItems.getChildAt(i));
            }
        }

        int rightItemCount = rightItems.getChildCount();
        for (int i = 0; i < rightItemCount; i++) {
            if (rightItems.getChildAt(i) instanceof TextView) {
                styleItem(true, (TextView) rightItems.getChildAt(i));
            }
        }
    }

    /**
     * The numeric indices are positions within R.styleable.navigation_bar_style, so reordering
     * that declaration changes which value each field gets. The defaults are: scrolling off, white
     * background, black border, tint and title, and icon tinting off (the field itself starts
     * true).
     */
    private void applyStyle(int styleResource) {
        TypedArray typedArray = this.context.obtainStyledAttributes(styleResource, R.styleable.navigation_bar_style);

        scrollEnabled = typedArray.getBoolean(0, false);

        backgroundColor = typedArray.getColor(4, Color.WHITE);
        backgroundDrawable = typedArray.getDrawable(3);
        borderColor = typedArray.getColor(5, Color.BLACK);

        iconsEnabled = typedArray.getBoolean(11, false);

        selectedIconTint = typedArray.getColor(10, Color.BLACK);

        titleSize = typedArray.getDimension(8, DEFAULT_TITLE_SIZE);
        textSize = typedArray.getDimension(9, DEFAULT_TEXT_SIZE);
        titleColor = typedArray.getColor(6, Color.BLACK);
        // Runs on every call, so a color set earlier through setTextColor is overwritten.
        textColor = titleColor; //default to having the text color be the same

        // titleView is still null during the first call from setupWithStyle, which then applies
        // titleSize and titleColor itself after inflating.
        if (titleView != null) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
            titleView.setTextColor(titleColor);
        }

        if (leftItems != null) {
            // if loading style after items have already been added
            applyItemStyles();
        }

        typedArray.recycle();
    }

    /**
     * Applies the shared text color and pixel text size. When iconsEnabled is set, it wraps the
     * icon in a ColorFilterLayerDrawable tinted with selectedIconTint. getCompoundDrawables
     * returns the order left, top, right, bottom, so index 2 is the right icon and index 0 is the
     * left icon. Setting only one slot clears the other three.
     */
    private void styleItem(boolean alignRight, TextView item) {
        ViewUtils2.darkenBackground(item, backgroundColor);

        item.setTextColor(textColor);
        item.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        Drawable[] drawables = item.getCompoundDrawables();
        if (iconsEnabled && drawables != null && drawables.length > 0) {
            if (alignRight) {
                if (drawables[2] != null) {
                    item.setCompoundDrawablesWithIntrinsicBounds(null, null, new ColorFilterLayerDrawable(drawables[2], selectedIconTint), null);
                }
            } else {
                if (drawables[0] != null) {
                    item.setCompoundDrawablesWithIntrinsicBounds(new ColorFilterLayerDrawable(drawables[0], selectedIconTint), null, null, null);
                }
            }
        }
    }

    /**
     * May be called at any time; see the note on the field.
     */
    public void setItemClickListener(OnNavigationItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(OnNavigationItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    /**
     * SCROLL together with ENTER_ALWAYS lets the toolbar scroll away with the content and return
     * on any downward scroll. The cast requires rootLayout's params to be AppBarLayout params, and
     * rootLayout is null before setupWithStyle.
     */
    public void enableScrollBehavior() {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) rootLayout.getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
    }

    /**
     * Runs only on Lollipop and later. The translucent-status flag is cleared and the
     * system-bar-background flag is added so that setStatusBarColor takes effect. Any exception,
     * including one from a null activity, is printed and swallowed.
     */
    private void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Window window = this.activity.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(color);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The item is as tall as the toolbar, so its tap area spans the whole bar. Padding values go
     * through DensityUtils.toPixels; the addLeft and addRight text methods pass 15 on each side.
     * The view is added to its row before styleItem runs, so it takes the style fields current at
     * creation.
     */
    private TextView createTextItem(boolean rightAligned, int id, CharSequence title, int icon, int paddingLeft, int paddingRight) {

        LinearLayout layout = rightAligned ? rightItems : leftItems;
        TextView textView = new TextView(layout.getContext());
        textView.setTextSize(textSize);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        textView.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                toolbarHeight);
        params.gravity = Gravity.START;
        textView.setPadding(DensityUtils.toPixels(layout.getContext(), paddingLeft), 0, DensityUtils.toPixels(layout.getContext(), paddingRight), 0);
        textView.setLayoutParams(params);

        textView.setCompoundDrawablePadding(DensityUtils.toPixels(layout.getContext(), 5));

        textView.setId(id);

        // An empty or null title leaves the TextView without text, which allows icon-only items.
        if (!TextUtils.isEmpty(title)) {
            textView.setText(title);
        }

        // An icon id of 0 or below means no icon; the icon goes in the right slot for
        // right-aligned items and the left slot otherwise.
        if (icon > 0) {
            Drawable drawable = context.getResources().getDrawable(icon);
            if (rightAligned) {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onNavigationItemClick(v);
                }
            }
        });

        layout.addView(textView);
        styleItem(rightAligned, textView);

        return textView;
    }

    /**
     * Puts the TextView and an indicator dot in a RelativeLayout wrapper, which is added to the
     * row. If the caller passes params, marginStart and marginEnd are ignored. The method returns
     * the TextView rather than the wrapper, and applyItemStyles skips this item because the row
     * child is the wrapper.
     */
    private TextView createBadgedTextItem(boolean rightAligned, int id, CharSequence title, int icon, boolean isShowIndicator,
                                          int paddingLeft, int paddingRight, int marginStart, int marginEnd, LinearLayout.LayoutParams params) {

        if (params == null) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            params.setMarginStart(marginStart);
            params.setMarginEnd(marginEnd);
        }

        LinearLayout layout = rightAligned ? rightItems : leftItems;
        TextView textView = new TextView(layout.getContext());
        textView.setTextSize(textSize);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        textView.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setPadding(DensityUtils.toPixels(layout.getContext(), paddingLeft), 0, DensityUtils.toPixels(layout.getContext(), paddingRight), 0);
        textView.setLayoutParams(linearLayoutParams);

        textView.setCompoundDrawablePadding(DensityUtils.toPixels(layout.getContext(), 5));

        textView.setId(id);

        if (!TextUtils.isEmpty(title)) {
            textView.setText(title);
        }

        if (icon > 0) {
            Drawable drawable = context.getResources().getDrawable(icon);
            if (rightAligned) {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onNavigationItemClick(v);
                }
            }
        });

        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(
                context.getResources().getDimensionPixelSize(2131165885),
                context.getResources().getDimensionPixelSize(2131165885));
        // Pins the dot to the wrapper's top, with its right edge aligned to the item's right edge;
        // the item's id serves as the ALIGN_RIGHT anchor, so the id must be nonzero.
        indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, id);
        indicatorParams.addRule(RelativeLayout.ALIGN_RIGHT, id);
        // Each badged item gets its own indicator view.
        indicator = new View(context);
        // Every dot shares this id, so an id lookup such as setIndicatorVisible finds only the
        // first dot in view-tree order.
        indicator.setId(R.id.indicator);
        indicator.setLayoutParams(indicatorParams);
        indicator.setBackground(context.getDrawable(2131234467));
        if (isShowIndicator) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }

        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setId(R.id.rl_content);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        relativeLayout.setIgnoreGravity(R.id.rl_content);
        relativeLayout.addView(textView);
        relativeLayout.addView(indicator);

        // Only the wrapper uses the row's LinearLayout params; the TextView inside keeps its
        // RelativeLayout params.
        layout.addView(relativeLayout, params);

        styleItem(rightAligned, textView);
        return textView;
    }

    /**
     * Adds the ImageView straight to the row with no styling or tint. The margins are used as raw
     * pixels, unlike the text item padding, which goes through DensityUtils.
     */
    public View createImageItem(boolean rightAligned, int id, int icon, int marginLeft, int marginRight, LinearLayout.LayoutParams params) {

        if (params == null) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            params.leftMargin = marginLeft;
            params.rightMargin = marginRight;
        }

        LinearLayout layout = rightAligned ? rightItems : leftItems;
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(icon);
        imageView.setId(id);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onNavigationItemClick(v);
                }
            }
        });

        layout.addView(imageView, params);
        return imageView;
    }

    /**
     * Same wrapper layout as the badged text item, with the image centered vertically. It returns
     * the wrapper, so hiding the returned view also hides the dot.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public View createBadgedImageItem(boolean rightAligned, boolean isShowIndicator, int id, int icon, int marginLeft, int marginRight, LinearLayout.LayoutParams params) {
        if (params == null) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            params.leftMargin = marginLeft;
            params.rightMargin = marginRight;
        }

        LinearLayout layout = rightAligned ? rightItems : leftItems;
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(icon);

        RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        imageView.setLayoutParams(linearLayoutParams);
        imageView.setId(id);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onNavigationItemClick(v);
                }
            }
        });

        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(
                context.getResources().getDimensionPixelSize(2131165885),
                context.getResources().getDimensionPixelSize(2131165885));
        indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, id);
        indicatorParams.addRule(RelativeLayout.ALIGN_RIGHT, id);
        indicator = new View(context);
        indicator.setId(R.id.indicator);
        indicator.setLayoutParams(indicatorParams);
        indicator.setBackground(context.getDrawable(2131234467));
        if (isShowIndicator) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }

        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setId(R.id.rl_content);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        relativeLayout.setIgnoreGravity(R.id.rl_content);
        relativeLayout.addView(imageView);
        relativeLayout.addView(indicator);

        layout.addView(relativeLayout, params);
        return relativeLayout;
    }

    /**
     * A web page's close button, among the left items when leftAligned; its dot shows while the
     * business is in the foreground.
     */
    public View addCloseButton(boolean leftAligned, boolean isForeground, int id, int icon, int marginLeft, int marginRight) {
        // The isForeground value only sets the dot's initial visibility; setForegroundStatus
        // changes it later.
        return createBadgedImageItem(!leftAligned, isForeground, id, icon, marginLeft, marginRight, null);
    }

    /**
     * A web page's back button; it stays hidden until the page has history to go back to.
     */
    public View addBackButton(boolean leftAligned, int id, int icon, int marginLeft, int marginRight) {
        View view = createImageItem(!leftAligned, id, icon, marginLeft, marginRight, null);
        // GONE rather than INVISIBLE, so the hidden button takes no space in its row.
        view.setVisibility(View.GONE);
        return view;
    }

    /**
     * Always adds to the left row, with the default 15 padding on each side.
     */
    public TextView addTextButton(int id, String title, int icon) {
        return addLeftTextItem(id, title, icon);
    }

    /** Shows the close button's dot while the business is in the foreground. */
    public void setForegroundStatus(boolean isForeground) {
        // Affects only the first dot found in the toolbar, so with several badged items the others
        // keep their state.
        setIndicatorVisible(isForeground);
    }

    /**
     * addToCoordinator applies the topMargin offset again when scrolling is enabled, which undoes
     * the zero margin set by hideAppBar.
     */
    public void showAppBar() {
        appBar.setVisibility(View.VISIBLE);
        if (currentView != null) {
            coordinator.removeView(currentView);
            addToCoordinator(currentView);
        }
    }

    /**
     * titleView is null until setupWithStyle has run.
     */
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleResource(int resource) {
        titleView.setText(resource);
    }

    /**
     * Does nothing if no indicator has been added to the toolbar.
     */
    public void setIndicatorVisible(boolean isShowIndicator) {
        View indicator = findViewInBar(R.id.indicator);
        if (indicator != null) {
            indicator.setVisibility(isShowIndicator ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Affects only items created afterwards, and the next applyStyle call resets it.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public TextView addLeftTextItem(int id, CharSequence title, int icon) {
        return createTextItem(false, id, title, icon, 15, 15);
    }

    public TextView addLeftTextItemWithPadding(int id, CharSequence title, int icon, int paddingLeft, int paddingRight) {
        return createTextItem(false, id, title, icon, paddingLeft, paddingRight);
    }

    public TextView addRightTextItem(int id, CharSequence title, int icon) {
        return createTextItem(true, id, title, icon, 15, 15);
    }

    /** The right text item, as the screens name it. */
    public TextView addRightTextView(int id, CharSequence title, int icon) {
        return addRightTextItem(id, title, icon);
    }

    /** Puts the layout in the title's place (the title text hides) and gives its root. */
    public View setTitleLayout(int layoutId) {
        titleView.setVisibility(View.GONE);
        // Inflating with rootLayout as the parent resolves the layout's params without attaching
        // it. The view is then added centered, at full height.
        View view = LayoutInflater.from(context).inflate(layoutId, rootLayout, false);
        rootLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        return view;
    }

    public TextView addRightTextItemWithPadding(int id, CharSequence title, int icon, int paddingLeft, int paddingRight) {
        return createTextItem(true, id, title, icon, paddingLeft, paddingRight);
    }

    /**
     * Only a right-aligned badged text variant is offered; the wrapper is built by
     * createBadgedTextItem.
     */
    public TextView addRightBadgedTextItem(int id, CharSequence title, int icon, boolean isShowIndicator, int paddingLeft, int paddingRight, int marginStart, int marginEnd, LinearLayout.LayoutParams params) {
        return createBadgedTextItem(true, id, title, icon, isShowIndicator, paddingLeft, paddingRight, marginStart, marginEnd, params);
    }

    public View addImageItem(boolean rightAligned, int id, int icon, int marginLeft, int marginRight) {
        return createImageItem(rightAligned, id, icon, marginLeft, marginRight, null);
    }

    public View addBadgedImageItem(boolean rightAligned, boolean isShowIndicator, int id, int icon, int marginLeft, int marginRight) {
        return createBadgedImageItem(rightAligned, isShowIndicator, id, icon, marginLeft, marginRight, null);
    }

    /**
     * Measures how far the left row's right edge reaches past the title's left edge, and how far
     * the title's right edge reaches past the right row's left edge, using parent-relative
     * positions. It applies the larger overlap as padding on both sides so the text stays
     * centered. Example: left row right 200 and title left 150 give 50; title right 900 and right
     * row left 880 give 20; both paddings become 50, and long text ends in an ellipsis.
     */
    @Override
    public void onGlobalLayout() {
        int leftDiff = Math.max(0, leftItems.getRight() - titleView.getLeft());
        int rightDiff = Math.max(0, titleView.getRight() - rightItems.getLeft());

        titleView.setEllipsize(TextUtils.TruncateAt.END);

        int sidePadding = Math.max(leftDiff, rightDiff);
        titleView.setPadding(sidePadding, titleView.getPaddingTop(), sidePadding, titleView.getPaddingBottom());
    }

    /**
     * Fills the content frame with the layout
     *
     * @param layoutId The layout resource id
     */
    public View inflateContent(int layoutId) {
        // A layout id of 0 or below returns null and leaves the frame as it was. Inflating with
        // contentFrame as the parent gives the view FrameLayout params.
        if (layoutId > 0) {
            View contentView = LayoutInflater.from(context).inflate(layoutId, contentFrame, false);
            if (contentView != null) {
                return setContentView2(contentView);
            }
        }
        return null;
    }

    /**
     * Fills the content frame with the view
     *
     * @param view The view to display in the content frame
     */
    public View setContentView2(View view) {
        // The view's params must be FrameLayout params or null; null falls back to MATCH_PARENT in
        // the next method, and any other params type throws ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        return setContentViewWithParams(view, params);
    }

    /**
     * Fills the content frame with the view and a set of layout params for the view.
     *
     * @param view   The view to display in the content frame
     * @param params The FrameLayout layout params to use.
     */
    public View setContentViewWithParams(View view, FrameLayout.LayoutParams params) {
        if (params == null) {
            params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Gravity is always forced to CENTER. Clearing the frame first keeps at most one content
        // view in it.
        params.gravity = Gravity.CENTER;
        contentFrame.removeAllViews();
        contentFrame.addView(view, params);
        return view;
    }

    /**
     * Passing true makes setupWithStyle install the coordinator as the activity's content view,
     * which requires the context to be an Activity.
     */
    public void setContentLayout(int contentLayout, int customStyle) {
        setupWithStyle(customStyle, true);
        addToCoordinator(LayoutInflater.from(context).inflate(contentLayout, coordinator, false));
    }

    public void setContentViewWithStyle(View contentView, int customStyle) {
        setupWithStyle(customStyle, true);
        addToCoordinator(contentView);
    }

    /**
     * Does not attach the coordinator anywhere; the caller places the returned view itself, for
     * example as a fragment's root.
     */
    public View inflateLayout(int contentLayout, int customStyle) {
        setupWithStyle(customStyle, false);
        addToCoordinator(LayoutInflater.from(context).inflate(contentLayout, coordinator, false));
        return this.coordinator;
    }

    public View attachView(View view, int customStyle) {
        setupWithStyle(customStyle, false);
        addToCoordinator(view);
        return this.coordinator;
    }

    /**
     * applyStyle must run first so scrollEnabled and titleSize are known before the views are
     * configured. toolbarHeight comes from the theme's actionBarSize in pixels, with
     * DensityUtils.toPixels of 48 as the fallback. Each call inflates a new hierarchy and repoints
     * every view field at it.
     */
    public void setupWithStyle(int customStyle, boolean callSetContentView) {
        this.applyStyle(customStyle);

        TypedArray typedArray = this.context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground, android.R.attr.actionBarSize});
        typedArray.getResourceId(0, 0);
        this.toolbarHeight = typedArray.getDimensionPixelSize(1, DensityUtils.toPixels(this.context, 48.0F));
        typedArray.recycle();
        // Inflated without a parent, so the coordinator stays detached until setContentView runs
        // or a caller adds it.
        this.coordinator = (CoordinatorLayout) LayoutInflater.from(this.context).inflate(2131494555, null);
        this.appBar = (AppBarLayout) this.coordinator.findViewById(R.id.appbar);
        this.rootLayout = (FrameLayout) this.appBar.findViewById(R.id.toolbar_root);
        indicator = new View(context);
        indicator.setId(R.id.indicator);
        // Without scrolling, the bar is collapsed to zero height rather than hidden, so it takes
        // no space in the coordinator.
        if (!scrollEnabled) {
            this.appBar.getLayoutParams().height = 0;
        } else {
            this.appBar.setVisibility(View.VISIBLE);
        }

        this.titleView = (TextView) appBar.findViewById(R.id.title);
        // A title size of 0 from the style leaves the title's own size and color from the layout
        // unchanged.
        if (titleSize != 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
            titleView.setTextColor(titleColor);
        }

        // Registered on the new root on every call, so onGlobalLayout keeps the title clear of the
        // item rows whenever layout changes.
        this.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);

        this.leftItems = (LinearLayout) this.rootLayout.findViewById(R.id.left_items);
        this.rightItems = (LinearLayout) this.rootLayout.findViewById(R.id.right_items);

        this.contentFrame = (FrameLayout) this.rootLayout.findViewById(R.id.content_frame);
        if (callSetContentView) {
            ((Activity) this.context).setContentView(this.coordinator);
        }

        if (!scrollEnabled) {
            this.appBar.getLayoutParams().height = 0;
        } else {
            this.appBar.setVisibility(View.VISIBLE);
        }

        // A drawable takes precedence over a color. A color of 0 leaves the layout's own
        // background; the style default is white.
        if (backgroundDrawable != null) {
            this.rootLayout.setBackgroundDrawable(backgroundDrawable);
        } else if (backgroundColor != 0) {
            this.rootLayout.setBackgroundColor(backgroundColor);
        }
    }

    /**
     * Searches the whole toolbar root, including the item rows and content frame, and returns the
     * first match or null.
     */
    public View findViewInBar(int id) {
        return this.rootLayout.findViewById(id);
    }

    /**
     * A pixel value taken from actionBarSize during setupWithStyle; it is 0 before that call.
     */
    public int getToolbarHeight() {
        return this.toolbarHeight;
    }

    public LinearLayout getLeftItems() {
        return this.leftItems;
    }

    public LinearLayout getRightItems() {
        return this.rightItems;
    }

    public CoordinatorLayout getCoordinator() {
        return this.coordinator;
    }

    public TextView getTitleView() {
        return this.titleView;
    }

    public View getAppBar() {
        return this.appBar;
    }

    public FrameLayout getRootLayout() {
        return this.rootLayout;
    }

    /**
     * Used as pixel values, because getDimension returns the default unchanged and the sizes are
     * applied with COMPLEX_UNIT_PX.
     */
    private static final float DEFAULT_TITLE_SIZE = 14;
    private static final float DEFAULT_TEXT_SIZE = 12;
}
