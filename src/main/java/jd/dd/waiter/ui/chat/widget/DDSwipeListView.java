package jd.dd.waiter.ui.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.jd.sdk.imui.widget.DDSwipeItemLayout;

/**
 * The chat lists' list (written from its callers): rows that are {@link DDSwipeItemLayout}s swipe
 * open to their actions, unless the list turns that off; the list tells whether a row is open and
 * closes them all.
 */
public class DDSwipeListView extends ListView {

    /** A header view of the list (it does not swipe). */
    public interface HeaderView {
    }

    private boolean mItemMainViewCanScroll = true;

    public DDSwipeListView(Context context) {
        super(context);
    }

    public DDSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DDSwipeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Whether the rows swipe open. */
    public void setItemMainViewCanScroll(boolean canScroll) {
        mItemMainViewCanScroll = canScroll;
        applyScrollEnable();
    }

    public boolean isOpen() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof DDSwipeItemLayout && ((DDSwipeItemLayout) child).isOpen()) {
                return true;
            }
        }
        return false;
    }

    public void closeAllItems() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof DDSwipeItemLayout) {
                ((DDSwipeItemLayout) child).close();
            }
        }
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        applyScrollEnable();
    }

    private void applyScrollEnable() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof DDSwipeItemLayout) {
                ((DDSwipeItemLayout) child).setScrollEnable(mItemMainViewCanScroll);
            }
        }
    }
}
