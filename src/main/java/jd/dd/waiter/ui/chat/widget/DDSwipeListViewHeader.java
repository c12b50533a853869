/*
 * An empty FrameLayout that fills the DDSwipeListView header role; each of its constructors chains
 * down to the three-argument FrameLayout constructor, which receives null attributes and a zero
 * default style where none are given.
 */
package jd.dd.waiter.ui.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DDSwipeListViewHeader extends FrameLayout implements DDSwipeListView.HeaderView {
    public DDSwipeListViewHeader(@NonNull Context context) {
        this(context, null);
    }

    public DDSwipeListViewHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DDSwipeListViewHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
