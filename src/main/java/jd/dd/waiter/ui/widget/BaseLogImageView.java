/*
 * Forwards clicks through the view itself: setOnClickListener keeps the caller's listener and
 * registers this view as the real one, so every click passes through onClick before it reaches the
 * stored listener.
 */
package jd.dd.waiter.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class BaseLogImageView extends ImageView implements View.OnClickListener{

    private OnClickListener clickListener;

    public BaseLogImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLogImageView(Context context) {
        this(context, null);
    }

    public BaseLogImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
        super.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Before any listener is set, clicks are simply dropped.
        if (this.clickListener != null)
            this.clickListener.onClick(view);
    }

}
