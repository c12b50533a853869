/*
 * A swipe list view that always measures itself at the full height of all its rows, not at the
 * height its parent offers.
 */
package jd.dd.waiter.ui.chat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class DDNoScrollSwipeListView extends DDSwipeListView {

    public DDNoScrollSwipeListView(Context context) {
        super(context);
    }

    public DDNoScrollSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 通过调整MeasureSpec, 通知listView仅仅用它的实际高度,即wrap_content
     */
    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the size is shifted right by two to
        // fit in the remaining 30 bits. AT_MOST with this very large bound lets the list measure
        // every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
