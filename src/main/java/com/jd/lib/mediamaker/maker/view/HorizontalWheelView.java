/*
 * A horizontal picker that lays text labels in one row and treats the label under the view's
 * horizontal centre as the current selection. setItems builds one TextView per WheelItem inside an
 * inner LinearLayout and tags each with its index. onLayout pads that row so the first and last
 * labels can reach the centre. Every scroll change goes through updateItemStates, which scales and
 * colours the centred label and reports selection and scroll progress to the listener. When a
 * touch ends, a handler message runs snapToCenter; a fling instead works out a landing label
 * itself. selectedIndex, isScrolling and isFlinging are shared by these paths.
 */
package com.jd.lib.mediamaker.maker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.jmworkstation.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HorizontalWheelView extends HorizontalScrollView {
    public final int pageSize = 2;
    public final List<WheelItem> items = new ArrayList<>();
    /**
     * 当前选中
     */
    public int selectedIndex = 0;
    /**
     * 视图容器，子视图的包裹层
     */
    public final LinearLayout container;

    /**
     * Centre scroll position recorded on ACTION_UP; snapToCenter compares it with the current
     * centre to tell whether scrolling has stopped.
     */
    public int lastScrollCenterX = 0;
    /**
     * 是否按照初速度滑动
     */
    public boolean isFlinging = false;
    /**
     * 复位滑动的系数
     */
    public final float scrollFactor = 0.35f;

    public int textColor = Color.WHITE;
    /**
     * Read as a pixel dimension and folded into physicalCoeff in initFromAttributes.
     */
    public int mass = 420;
    public int selectedColor = Color.RED;
    public float paddingLeft = 10;
    public float paddingRight = 10;
    public float paddingTop = 10;
    public float paddingBottom = 10;
    public float textSize = 20;
    public int shadowColor = 0;
    public int shadowDy = 1;
    public int shadowRadius = 3;
    /**
     * Extra scale added to the centred label: 0.4 makes a perfectly centred label 1.4 times its
     * normal size.
     */
    public float scaleFactor = 0.4f;

    public float scrollFriction;

    /**
     * Set in initFromAttributes to log(0.78)/log(0.9), about 2.358.
     */
    public float decelerationRate;

    public OnWheelViewListener wheelViewListener;

    /**
     * Set on every touch and programmatic scroll, cleared only by reset, and passed to the
     * listener as isUserAction.
     */
    public boolean isScrolling = false;

    /**
     * When false, onTouchEvent consumes all events without passing them to the scroll view.
     */
    public boolean touchEnabled = true;

    public WheelHandler handler;

    public float physicalCoeff;

    /**
     * Centre in container coordinates, the same space as getScrollX() plus half the view width.
     */
    public static int getCenterX(View child) {
        return child.getLeft() + child.getWidth() / 2;
    }

    /**
     * Natural log of scrollFactor*|velocity|/(scrollFriction*physicalCoeff); a zero velocity gives
     * negative infinity, which getFlingDistance turns into a distance of 0.
     */
    public final double computeFlingLog(int velocity) {
        final double l = Math.log(scrollFactor * Math.abs(velocity) / (scrollFriction * physicalCoeff));
        return l;
    }

    /**
     * Evaluates scrollFriction*physicalCoeff*exp(k*l) with k = D/(D-1), about 1.736 for D of about
     * 2.358. The predicted distance therefore grows with |velocity| raised to that power.
     */
    public final double getFlingDistance(int velocity) {
        final double l = computeFlingLog(velocity);
        final double decelMinusOne = decelerationRate - 1.0;
        return scrollFriction * physicalCoeff * Math.exp(decelerationRate / decelMinusOne * l);
    }

    /**
     * Holds the view weakly, so a queued message neither keeps the view alive nor acts once it is
     * gone; any message triggers snapToCenter.
     */
    public static final class WheelHandler extends Handler {
        public final WeakReference<HorizontalWheelView> viewRef;

        public WheelHandler(HorizontalWheelView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            if (viewRef == null || viewRef.get() == null) {
                return;
            }
            viewRef.get().snapToCenter();
        }
    }

    /**
     * Lets the base class fling at a third of the velocity, then predicts where that lands and
     * centres the label found there. isFlinging makes the next snapToCenter skip its own snap.
     */
    @Override
    public void fling(int velocity) {
        isScrolling = true;
        isFlinging = true;
        int flingVelocity = velocity / 3;

        super.fling(flingVelocity);
        int distance = (int) getFlingDistance(flingVelocity);
        if (container != null) {
            try {
                View view = container.getChildAt(selectedIndex);
                // A short fling is pushed at least half the current label's width, so it moves
                // past the edge of that label. If no child exists at selectedIndex, the exception
                // is printed and the unadjusted distance is used.
                if (distance < view.getWidth() / 2) {
                    distance += view.getWidth() / 2;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Probes ahead of or behind the current centre. With width 1000, scrollX 200 and distance
        // 300, a positive velocity probes container x 200+300+500=1000.
        View item = findItemAt(getScrollX() + (velocity <= 0 ? -distance : distance) + getWidth() / 2);
        if (item != null) {
            // Scroll offset that places the label's centre at the view's centre; a label centred
            // at 1050 in a 1000-wide view gives 550.
            final int scrollTarget = getCenterX(item) - getWidth() / 2;
            // Runs on a later turn of the UI thread, after super.fling has started.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(scrollTarget, 0);
                    selectedIndex = (int) item.getTag();
                }
            });
        }
    }

    public HorizontalWheelView(Context context) {
        super(context);
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        initFromAttributes(context, null);
    }

    public HorizontalWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        initFromAttributes(context, attrs);
    }

    public HorizontalWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        initFromAttributes(context, attrs);
    }

    /**
     * Builds one bold, single-line, centred label using the current style fields. Clicking it
     * centres it and notifies the listener. It also resets the container's layout params on every
     * call.
     */
    public final TextView createItemView(String item) {
        TextView itemView = new TextView(getContext());
        itemView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        itemView.setSingleLine(true);
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        itemView.setText(item);
        itemView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        itemView.setTextColor(textColor);
        itemView.setShadowLayer(shadowRadius, 0f, shadowDy, shadowColor);
        itemView.setGravity(Gravity.CENTER);
        itemView.setSelected(false);
        itemView.setPadding((int) paddingLeft, (int) paddingTop, (int) paddingRight, (int) paddingBottom);

        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToItem(v, true);
            }
        });

        container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return itemView;
    }

    /**
     * Scroll 0 centres the first label because onLayout pads the container by half the view width
     * minus half that label.
     */
    public void reset() {
        isScrolling = false;
        selectedIndex = 0;
        smoothScrollTo(0, 0);
    }

    /**
     * Styled attributes are read by index, and an absent attribute keeps its field default. The
     * physics values and the handler are set even when attrs is null, and onTouchEvent relies on
     * handler existing.
     */
    public final void initFromAttributes(Context context, AttributeSet attrs) {
        this.setHorizontalScrollBarEnabled(false);
        if (null != attrs) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HorizontalWheelView);
            mass = typedArray.getDimensionPixelSize(0, mass);
            textColor = typedArray.getColor(11, textColor);
            selectedColor = typedArray.getColor(6, selectedColor);
            textSize = typedArray.getDimension(10, textSize);
            paddingLeft = typedArray.getDimension(3, paddingLeft);
            paddingRight = typedArray.getDimension(4, paddingRight);
            paddingTop = typedArray.getDimension(5, paddingTop);
            paddingBottom = typedArray.getDimension(2, paddingBottom);
            shadowColor = typedArray.getColor(7, shadowColor);
            shadowDy = typedArray.getInt(8, shadowDy);
            shadowRadius = typedArray.getInt(9, shadowRadius);
            scaleFactor = typedArray.getFloat(1, scaleFactor);
            touchEnabled = typedArray.getBoolean(12, touchEnabled);
            typedArray.recycle();
        }

        scrollFriction = ViewConfiguration.getScrollFriction();
        decelerationRate = (float) (Math.log(0.78) / Math.log(0.9));

        // With the default mass of 420 this is about 136,212.
        physicalCoeff = mass * 386.0878f * 0.84f;
        handler = new WheelHandler(this);
    }

    public int getScrollCenterX() {
        return this.getScrollX() + this.getWidth() / 2;
    }

    /**
     * Selection and the listener call are deferred to the posted runnable. performClick false only
     * skips the listener call.
     */
    public final void scrollToItem(View view, boolean performClick) {
        isScrolling = true;
        final View item = view;
        final int scrollTarget = getCenterX(view) - getWidth() / 2;
        post(new Runnable() {
            @Override
            public void run() {
                selectedIndex = (int) item.getTag();
                smoothScrollTo(scrollTarget, 0);
                if (wheelViewListener != null && performClick) {
                    wheelViewListener.onItemSelected(items.get(selectedIndex), isScrolling);
                }
            }
        });
    }

    /**
     * 会对选中的View设置选中状态
     */

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // New scroll offset plus half the width gives the centre point in container coordinates.
        final int scrollCenterX = x + getWidth() / 2;
        updateItemStates(scrollCenterX);
    }

    /**
     * With highlighting on, the selected label takes selectedColor and the others textColor, with
     * a fully transparent shadow. With it off, all are white with a translucent dark shadow. The
     * shadow radius is always 3, whatever shadowRadius holds.
     */
    public final void applyItemStyle(TextView item, boolean selected, boolean highlight) {
        if (selected) {
            item.setTextColor(highlight ? selectedColor : Color.WHITE);
            item.setShadowLayer(3, 0, 0, highlight ? 0x00000000 : 0x99000000);
        } else {
            item.setTextColor(highlight ? textColor : Color.WHITE);
            item.setShadowLayer(3, 0, 0, highlight ? 0x00000000 : 0x99000000);
        }
    }

    /**
     * Restyles by selectedIndex rather than by the current centre, and leaves scale untouched.
     */
    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
        if (container == null) {
            return;
        }
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = container.getChildAt(i);
            if (!(child instanceof TextView)) {
                continue;
            }
            TextView item = (TextView) child;
            applyItemStyle(item, selectedIndex == i, enabled);
        }
    }

    public boolean highlightEnabled = true;

    /**
     * 根据中心点更新item状态
     *
     * @param scrollCenterX
     */
    /**
     * Dark item text where the wheel sits on the light page below the preview, white over it.
     */
    public void setDeepColor(boolean deep) {
        // Restyles at the current centre so the new textColor shows at once.
        textColor = deep ? ColorButtom.DEEP_COLOR : Color.WHITE;
        updateItemStates(getScrollCenterX());
    }

    /**
     * Scales and colours each child by its distance from the given centre point. If no label
     * covers that point, for example inside the container padding, the loop stops without changes.
     */
    public final void updateItemStates(int scrollCenterX) {
        if (container == null) {
            return;
        }
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            final View child = container.getChildAt(i);

            View itemView = findItemAt(scrollCenterX);
            if (child == null || itemView == null) {
                break;
            }
            if (child instanceof TextView) {
                TextView textItem = (TextView) child;
                applyItemStyle(textItem, child == itemView, highlightEnabled);
            }

            if (child == itemView) {
                // Because findItemAt excludes edges, offset is below maxOffset and scale falls in
                // (0, 1]. With width 200, offset 0 gives scale 1 and size 1.4x; offset 40 gives
                // 0.6; offset 100 would give 0.
                float offset = Math.abs(scrollCenterX - getCenterX(itemView));
                float maxOffset = itemView.getWidth() / 2;
                float scale = Math.abs(offset - maxOffset) / maxOffset;
                child.setScaleX(scaleFactor * scale + 1);
                child.setScaleY(scaleFactor * scale + 1);
                // The selected flag makes onItemSelected fire once while a label stays within 60
                // percent of its half-width of the centre; the else branch clears it when another
                // label takes the centre.
                if (scale >= 0.6 && !child.isSelected()) {
                    selectedIndex = (int) child.getTag();
                    //更新选中
                    child.setSelected(true);
                    if (wheelViewListener != null) {
                        wheelViewListener.onItemSelected(items.get(selectedIndex), isScrolling);
                    }
                }

                if (wheelViewListener != null && isScrolling) {
                    // i is the centred child here, so this reports the same item as selectedIndex.
                    wheelViewListener.onItemScrolled(items.get(i), scale);
                }
            } else {
                child.setSelected(false);
                child.setScaleX(1);
                child.setScaleY(1);
            }

        }
    }

    /**
     * 复位
     */
    public void snapToCenter() {
        // Snaps only when the centre has not moved since the finger lifted. After a fling, the
        // first call just clears isFlinging, because fling already chose a target.
        if (!isFlinging) {
            int scrollX = getScrollCenterX();
            if (lastScrollCenterX == scrollX) {
                //等同于松手
                View itemView = findItemAt(scrollX);
                if (itemView != null) {
                    final View finalItemView = itemView;
                    final int scrollTarget = getCenterX(itemView) - getWidth() / 2;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            smoothScrollTo(scrollTarget, 0);
                            selectedIndex = (int) finalItemView.getTag();
                        }
                    });
                }
            }
        }
        isFlinging = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!touchEnabled) {
            return true;
        }
        // Masking strips the pointer index so multi-touch actions compare equal to the plain
        // constants.
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        isScrolling = true;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels any snap check still queued from the previous gesture.
                handler.removeCallbacksAndMessages(null);

                break;
            case MotionEvent.ACTION_UP:
                lastScrollCenterX = getScrollCenterX();
                // Queues the message that WheelHandler turns into snapToCenter.
                handler.sendEmptyMessageAtTime(0, 50);
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (container != null && container.getChildCount() > 0) {
            View firstChild = container.getChildAt(0);
            View lastChild = container.getChildAt(container.getChildCount() - 1);

            // Centres the end labels: with a measured width of 1000 and a first label of 120, the
            // left padding is 500-60=440. It is recomputed on every layout so it follows size
            // changes.
            int paddingLeft = getMeasuredWidth() / 2 - measureWidth(firstChild) / 2;
            int paddingRight = getMeasuredWidth() / 2 - measureWidth(lastChild) / 2;
            container.setPadding(paddingLeft, 0, paddingRight, 0);
        }
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Despite its name, the argument is a container x coordinate, normally the view's centre. A
     * point exactly on a label's edge matches none, and the first containing child wins.
     */
    public View findItemAt(int scrollX) {
        if (container.getChildCount() > 0) {
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                int start = child.getLeft();
                int end = child.getRight();

                if (scrollX > start && scrollX < end) {
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * Measures with unconstrained width, so the label's natural single-line width comes back
     * whatever its current layout.
     */
    public final int measureWidth(View child) {
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(spec, MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.AT_MOST));
        return child.getMeasuredWidth();
    }

    /**
     * Rebuilds the whole tree and copies the given list, so later changes to it are not seen.
     * Colours are applied for the old selectedIndex, then reset scrolls to the first label and
     * sets it to 0.
     */
    public synchronized void setItems(List<WheelItem> item) {
        removeAllViews();
        container.removeAllViews();
        addView(container);
        this.items.clear();
        this.items.addAll(item);

        populateItems(selectedIndex);
    }

    public final void populateItems(int selectedIndex) {
        for (int i = 0; i < items.size(); ++i) {
            TextView itemView = createItemView(items.get(i).label);
            // Every (int) getTag() cast in this class relies on this Integer index.
            itemView.setTag(new Integer(i));
            // Matches reset, which leaves the first label at the centre.
            if (i == 0) {
                itemView.setScaleX(scaleFactor + 1);
                itemView.setScaleY(scaleFactor + 1);
            }
            if (selectedIndex == i) {
                itemView.setTextColor(selectedColor);
            } else {
                itemView.setTextColor(textColor);
            }
            container.addView(itemView);
        }
        reset();
    }

    private List<WheelItem> getItems() {
        return items;
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.wheelViewListener = listener;
    }

    public static interface OnWheelViewListener {
        void onItemSelected(WheelItem item, boolean isUserAction);

        void onItemScrolled(WheelItem item, float scale);
    }

    public static class WheelItem {
        public String label;
        public Object data;

        public WheelItem(String label, Object data) {
            this.label = label;
            this.data = data;
        }


        public Object getData() {
            return data;
        }
    }

    /**
     * Out-of-range values are ignored. The 100 ms delay lets the requested layout place labels and
     * padding before positions are read. scrollToItem skips the listener, but updateItemStates at
     * the label's own centre gives scale 1 and can still fire onItemSelected if the label was not
     * already selected.
     */
    public void setSeletion(int selection) {
        if (selection >= 0 && selection < container.getChildCount()) {
            this.selectedIndex = selection;
            requestLayout();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    TextView v = (TextView) container.getChildAt(selectedIndex);
                    scrollToItem(v, false);
                    updateItemStates(getCenterX(v));
                }
            }, 100);
        }
    }
}
