/*
 * Arranges draggable plugin tiles in a grid and reorders them live while one is dragged over it.
 * After every layout pass it records one hit rectangle per child, reusing Rect objects from a
 * pool. As the drag moves, it looks up which rectangle holds the pointer and moves the dragged
 * view to that index, which triggers a new layout and fresh rectangles. It also computes where a
 * given slot, or the next free slot, sits in an ancestor's coordinates.
 */
package jd.dd.waiter.ui.widget.drag;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.gridlayout.widget.GridLayout;

import java.util.ArrayList;
import java.util.LinkedList;

public class PluginLayout extends GridLayout implements DropTarget {

    /**
     * Hit rectangles in child order, rebuilt by prepareViewBounds after each layout;
     * findIndexByCoordinate only trusts them while their count equals the child count.
     */
    private ArrayList<Rect> mAllBounds = new ArrayList<Rect>();
    /**
     * Pool of Rects taken out of mAllBounds before each rebuild, so a layout pass reuses objects
     * instead of allocating one per child.
     */
    private LinkedList<Rect> mBoundsCaches = new LinkedList<Rect>();

    public PluginLayout(Context context) {
        this(context, null);
    }

    public PluginLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PluginLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // getLayoutTransition() can return null if the layout does not set animateLayoutChanges,
        // and then these calls are skipped.
        if (Build.VERSION.SDK_INT > 11 && getLayoutTransition() != null) {
            // Zero start delays make the remaining transitions begin at once; with APPEARING and
            // DISAPPEARING disabled, only the sliding of the other tiles is animated, over 200 ms.
            LayoutTransition transition = getLayoutTransition();
            transition.setStartDelay(LayoutTransition.APPEARING, 0);
            transition.setStartDelay(LayoutTransition.CHANGE_APPEARING, 0);
            transition.setStartDelay(LayoutTransition.DISAPPEARING, 0);
            transition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
            transition.setStartDelay(LayoutTransition.CHANGING, 0);
            transition.disableTransitionType(LayoutTransition.APPEARING);
            transition.disableTransitionType(LayoutTransition.DISAPPEARING);
            transition.setDuration(200);
        }
    }

    @Override
    public boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset,
            Object dragInfo, Bitmap dragBitmap) {
        // Any source that is not a PluginView is refused.
        if (source instanceof PluginView) {
            return true;
        }
        return false;
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        // ViewGroup's other addView overloads funnel into this one, so children added through them
        // must be PluginViews; addViewInLayout in onDragOver does not pass through here.
        if (!(child instanceof PluginView)) {
            throw new IllegalArgumentException("You must provide a view which inherit from PluginView");
        }

        super.addView(child, index, params);
    }

    /**
     * Writes the top-left corner of child slot index, in parent's coordinates, into point. An
     * index at or past the end gives the next free cell after the last child. With no children,
     * it gives the first cell, at this layout's padding.
     */
    public void getChildCoodinateRelative(int index, Point point, ViewGroup parent) {
        // With a null point nothing is computed.
        if (point == null) {
            return;
        }
        int paddingLeft = getPaddingLeft();
        getPaddingTop();
        int count = getChildCount();

        // An empty Rect at 0,0, offset by offsetDescendantRectToMyCoords, becomes the descendant's
        // top-left in parent's coordinates; parent must be an ancestor of this layout.
        Rect r = new Rect();
        if (index >= count) {
            int left = 0;
            int top = 0;
            if (count == 0) {
                parent.offsetDescendantRectToMyCoords(this, r);
                point.set(r.left + paddingLeft, r.top + getPaddingTop());
                return;
            }
            View v = getChildAt(count - 1);
            parent.offsetDescendantRectToMyCoords(v, r);
            // A partly filled last row puts the next slot right of the last child, on its row;
            // with 3 columns and 5 children, 5 % 3 = 2, so left = last child's left + its width.
            if (count % getColumnCount() != 0) {
                left = r.left + v.getWidth();
                top = r.top;
            }

            // A full last row, e.g. 6 children in 3 columns, starts the next slot at this layout's
            // left padding, just below the last child.
            if (count % getColumnCount() == 0) {
                Rect own = new Rect();
                parent.offsetDescendantRectToMyCoords(this, own);
                left = own.left + paddingLeft;
                top = r.top + v.getHeight();
            }
            point.set(left, top);
        } else {
            // Only the child at index is read; a negative index leaves point unchanged.
            for (int i = 0; i < count; i++) {
                if (i == index) {
                    View tmp = getChildAt(i);
                    parent.offsetDescendantRectToMyCoords(tmp, r);
                    point.set(r.left, r.top);
                }
            }
        }
    }

    /**
     * Children in their current index order, which onDragOver keeps in step with the visual order;
     * the list is new, so changing it does not touch the layout.
     */
    public ArrayList<View> getSortedChildren() {
        int count = getChildCount();
        ArrayList<View> views = new ArrayList<View>(count);
        for (int i = 0; i < count; i++) {
            views.add(getChildAt(i));
        }

        return views;
    }

    @Override
    public void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset,
            Object dragInfo, Bitmap dragBitmap) {
    }

    @Override
    public void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset, Object dragInfo,
            Bitmap dragBitmap) {
    }

    @Override
    public void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset,
                           Object dragInfo, Bitmap dragBitmap) {
        // x and y are tested against rects built from children's getLeft/getTop, so they must be
        // in this layout's own coordinates.
        int index = findIndexByCoordinate(x, y);
        if (index >= 0) {
            View toSwitch = (View) source;
            // The dragged view is removed and reinserted at the hovered index; with 4 children,
            // dragging index 0 over index 3 leaves 3 after removal, so 3 >= 3 appends it at the
            // end. removeView requests a new layout, which refreshes the bounds.
            if (index != indexOfChild(toSwitch)) {
                removeView(toSwitch);
                if (index >= getChildCount()) {
                    addViewInLayout(toSwitch, getChildCount(), toSwitch.getLayoutParams());
                } else {
                    addViewInLayout(toSwitch, index, toSwitch.getLayoutParams());
                }
            }
        }
    }

    /**
     * Reordering already happened during onDragOver, so nothing is left to do on drop.
     */
    @Override
    public void onDrop(DragSource source, int x, int y, int xOffset, int yOffset, Object dragInfo,
            Bitmap dragBitmap) {
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Bounds are rebuilt after every layout so hit tests follow the tiles' new positions.
        super.onLayout(changed, l, t, r, b);
        prepareViewBounds();
    }

    /**
     * Only children that report isEditable change mode; the others keep their current mode.
     */
    public void setEditMode(boolean isEditMode) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            if (v instanceof PluginView) {
                PluginView pv = (PluginView) v;
                if (pv.isEditable()) {
                    pv.setEditMode(isEditMode);
                }
            }
        }
    }

    private int findIndexByCoordinate(int x, int y) {
        int count = getChildCount();
        // A size mismatch means children were added or removed since the last layout, so -1 skips
        // reordering until the bounds are rebuilt.
        if (count != mAllBounds.size()) {
            return -1;
        }
        int num = mAllBounds.size();
        for (int i = 0; i < num; i++) {
            Rect bounds = mAllBounds.get(i);

            // The first containing rect wins; a point in a gap between cells finds none and gives
            // -1.
            if (bounds.contains(x, y)) {
                return i;
            }
        }

        return -1;
    }

    private void prepareViewBounds() {
        ArrayList<Rect> allBounds = mAllBounds;
        LinkedList<Rect> caches = mBoundsCaches;
        // Every current rect goes back to the pool before the rebuild.
        while (allBounds.size() != 0) {
            caches.add(allBounds.remove(0));
        }

        Rect rect = null;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            // An empty pool makes peek return null, so a new Rect is allocated.
            if (caches.peek() == null) {
                rect = new Rect();
            } else {
                rect = caches.poll();
            }
            // The last child's right edge is stretched to this layout's full width; with width 300
            // and the last child ending at 200, its rect ends at 300, so hovering anywhere right
            // of it targets the last slot.
            rect.set(v.getLeft(), v.getTop(), i == (count - 1) ? getWidth() : v.getRight(),
                    v.getBottom());
            allBounds.add(rect);
        }
    }
}
