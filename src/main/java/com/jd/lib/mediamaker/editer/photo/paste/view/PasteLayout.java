/*
 * Hosts paste items (sticker and text views) as children of a RelativeLayout, tracks the one
 * selected item and forwards add, select and update events to a PasteCallback. addPasteView
 * registers this layout as each item's gesture listener, so item callbacks come back here.
 * onItemUpdated moves the updated item to the top of the drawing order and hides the controls of
 * the previously selected item. A tap on empty space clears the selection unless the callback
 * reports edit mode. While the layout is attached to a window, size changes are pushed to every
 * PasteView child, and getBitmapFromView renders all items to a bitmap with the selection cleared.
 */
package com.jd.lib.mediamaker.editer.photo.paste.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.lib.mediamaker.editer.photo.paste.fonts.data.StyleBean;
import com.jd.lib.mediamaker.pub.data.ReBean;
import com.jd.lib.mediamaker.utils.LogUtils2;

import paste.PasteCallback;
import paste.PasteGestureListener;
import paste.PasteView;

public class PasteLayout extends RelativeLayout implements PasteGestureListener, View.OnLayoutChangeListener {
    /**
     * Position of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a drag.
     */
    public float downX = 0, downY = 0;
    public PasteCallback listener;
    /**
     * Item whose controls are shown. It is set by addPasteView and onItemUpdated, and cleared by
     * clearSelection, clearAll, or onItemSelected when an already-selected non-font item is
     * selected again.
     */
    public PasteView selectedView;

    public PasteLayout(@NonNull Context context) {
        super(context);
    }

    public PasteLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PasteLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only reached from onLayoutChange after a real size change; children that are not PasteView
     * are skipped.
     */
    public void updateChildSize(int width, int height) {
        //todo 更新图片的大小 所有数据
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof PasteView) {
                PasteView pasteView = (PasteView) child;
                pasteView.setPosition(width, height);
            }
        }
    }

    /**
     * Accepts a horizontal position pX. Decals need pX inside [0, width]; font views need their
     * half-width span to keep 100 px from each side. With a layout width of 1080 and an item width
     * of 200, pX 50 gives 150 >= 100 and -50 <= 980, so it is accepted; pX -10 gives 90 and is
     * rejected. Any other type gets false, and width / 2 is integer division.
     */
    @Override
    public boolean onScale(PasteView pasteView, float pX, int width) {
        if (pasteView instanceof DecalsView) {
            return pX >= 0 && pX <= getWidth();
        } else if (pasteView instanceof FontView) {
            return pX + width / 2 >= 100 && pX - width / 2 <= getWidth() - 100;
        }
        return false;
    }

    /**
     * Vertical counterpart of onScale, using pY, the item height and the layout height with the
     * same 100 px margin for font views.
     */
    @Override
    public boolean onRotate(PasteView pasteView, float pY, int height) {
        if (pasteView instanceof DecalsView) {
            return pY >= 0 && pY <= getHeight();
        } else if (pasteView instanceof FontView) {
            return pY + height / 2 >= 100 && pY - height / 2 <= getHeight() - 100;
        }
        return false;
    }

    @Override
    public void onItemAdded(PasteView pasteView, ReBean reBean, StyleBean styleBean) {
        if (listener != null) {
            listener.onItemAdded(pasteView, reBean, styleBean);
        }
    }

    /**
     * For a FontView the passed view is not used directly: the topmost FontView child is selected
     * and its controls are shown. Then onItemUpdated runs, so the listener receives onItemSelected
     * followed by onItemUpdated.
     */
    @Override
    public void onItemSelected(PasteView pasteView) {
        if (listener != null) {
            listener.onItemSelected(pasteView);
        }
        //todo 字体的才判断已选 贴纸不需要判断已选
        if (pasteView instanceof FontView) {
            //如果是字体
            FontView tempSelectView = null;
            // Children draw in index order, so scanning down from the last index finds the
            // FontView drawn on top.
            for (int index = getChildCount() - 1; index >= 0; index--) {
                View child = getChildAt(index);
                if (child instanceof FontView) {
                    tempSelectView = (FontView) child;
                    break;
                }
            }
            this.selectedView = tempSelectView;
            if (selectedView != null) {
                ((FontView) selectedView).setControlVisible(true);
                onItemUpdated(selectedView, ((FontView) selectedView).getReBean(), ((FontView) selectedView).getStyleBean());
            }
        } else {
            // Selecting a non-font item that is already selected deselects it without hiding its
            // controls.
            if (selectedView == pasteView) {
                this.selectedView = null;
            }
        }
    }

    @Override
    public void onItemUpdated(PasteView pasteView, ReBean reBean, StyleBean styleBean) {
        if (selectedView != null && selectedView != pasteView) {
            //把之前的编辑状态的选中的隐藏
            ((PasteView) selectedView).setControlVisible(false);
        }
        this.selectedView = pasteView;
        int childCount = getChildCount();
        // Removing the view and adding it again puts it at the last index, so it draws above all
        // others. A view must be removed from its parent before it can be added again.
        if (childCount > 0 && selectedView != null && selectedView != getChildAt(childCount - 1)) {
            //由于字体包含背景层，如果图层不为最上层直接添加到最上层
            removeView(selectedView.getView());
            super.addView(selectedView.getView());
        }
        if (listener != null) {
            listener.onItemUpdated(pasteView, reBean, styleBean);
        }
    }

    public void updateText(String text) {
        // Only a selected FontView takes text; otherwise the call does nothing.
        if (selectedView != null && selectedView instanceof FontView) {
            ((FontView) selectedView).setText(text, true);
        }
    }

    //判断按压的是否在子view上
    public final boolean isTouchOnChild(ViewGroup group, MotionEvent event) {
        // Returns true at the first PasteView whose containsPoint accepts the event point,
        // truncated to int. Other children are ignored, and an empty group gives false.
        boolean isOnChild = false;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof PasteView) {
                if (((PasteView) child).containsPoint(new Point((int) event.getX(), (int) event.getY()), true)) {
                    isOnChild = true;
                    break;
                }
            }
        }
        return isOnChild;
    }

    public boolean applyStyle(StyleBean styleBean) {
        // Returns whether the style reached a selected FontView.
        if (selectedView != null && selectedView instanceof FontView) {
            ((FontView) selectedView).applyStyle(styleBean, true);
            return true;
        }
        return false;
    }

    public boolean applyReBean(ReBean reBean) {
        if (selectedView != null && selectedView instanceof FontView) {
            ((FontView) selectedView).setFont(reBean, true);
            return true;
        }
        return false;
    }

    public void clearSelection() {
        //清除选中子view
        if (selectedView != null) {
            // If something was selected, the listener gets onItemUpdated with all nulls to signal
            // an empty selection; with nothing selected, no callback fires.
            selectedView.setControlVisible(false);
            selectedView = null;
            if (listener != null) {
                listener.onItemUpdated(null, null, null);
            }
        }
    }

    public Bitmap getBitmapFromView() {
        // Returns null before layout, at zero size, or with no children. Otherwise the selection
        // is cleared so controls are not captured, then the view is drawn into an ARGB_8888 bitmap
        // at 4 bytes per pixel, so 1080x1920 takes about 8.3 MB.
        if (getWidth() == 0 || getHeight() == 0 || getChildCount() <= 0) {
            return null;
        }
        clearSelection();
        Bitmap resultBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        layout(getLeft(), getTop(), getRight(), getBottom());
        draw(canvas);
        return resultBitmap;
    }

    /**
     * The new item becomes selected without any callback. It is sized to the layout's current
     * size, which is 0 before the first layout; onLayoutChange later passes the real size through
     * setPosition.
     */
    public void addPasteView(PasteView pasteView) {
        if (pasteView != null) {
            pasteView.setListener(this);
            if (this.selectedView != null && selectedView != pasteView) {
                //把之前的编辑状态的选中的隐藏
                ((PasteView) selectedView).setControlVisible(false);
            }
            this.selectedView = pasteView;
            pasteView.setSize(getWidth(), getHeight());
            super.addView(pasteView.getView());
            requestLayout();
        }
    }

    public boolean hasFontView() {
        int count = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View view = getChildAt(index);
            if (view instanceof FontView) {
                count++;
            }
        }
        return count > 0;
    }

    public void setListener(PasteCallback listener) {
        this.listener = listener;
    }

    @Override
    public boolean isEditable() {
        // Editable only when a listener exists and it says so.
        return listener != null && listener.isEditable();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtils2.logToSink("DecalsAndFontLayout", event.getAction() + "");
        // ACTION_DOWN clears the selection when the touch misses every item and editing is off.
        // ACTION_UP clears it again only for a tap that moved under 50 px on both axes: down
        // (100,100) and up (130,140) counts as a tap. The result of super.onTouchEvent is always
        // returned.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                if (!isTouchOnChild(this, event) && !isEditable()) {
                    clearSelection();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < 50 && Math.abs(event.getY() - downY) < 50 &&
                        !isTouchOnChild(this, event) && !isEditable()) {
                    clearSelection();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void clearAll() {
        // Unlike clearSelection, no listener callback fires here.
        removeAllViews();
        this.selectedView = null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is registered only while the layout is attached and removed on detach, so a
        // detached layout gets no resize updates.
        addOnLayoutChangeListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int width = right - left;
        int height = bottom - top;
        int oldWidth = oldRight - oldLeft;
        int oldHeight = oldBottom - oldTop;
        // A move without a size change leaves the children alone.
        if (width != oldWidth || height != oldHeight) {
            updateChildSize(width, height);
        }
    }
}
