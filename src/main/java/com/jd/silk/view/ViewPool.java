package com.jd.silk.view;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.jd.silk.view.image.TNImageView;
import com.jd.silk.view.rich.RichTextView2;
import com.jd.silk.view.text.TNTextView;
import com.jd.silk.view.textinput.TextInputView;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.utils.TrackingHelper;

import java.util.ArrayDeque;

/**
 * The renderer's pool of released text, rich text, text input and image views (while the host's AB config opens
 * it). A view made on a MutableContextWrapper is kept when its page removes or destroys it, its wrapper pointed at
 * the application so that it holds no page; a later page takes it back on its own context. Each kind keeps at most
 * the configured pool size.
 */
public final class ViewPool {
    private static final ViewPool INSTANCE = new ViewPool();

    private final ArrayDeque<TNImageView> imageViews = new ArrayDeque<>();
    private final ArrayDeque<TNTextView> textViews = new ArrayDeque<>();
    private final ArrayDeque<RichTextView2> richTextViews = new ArrayDeque<>();
    private final ArrayDeque<TextInputView> textInputViews = new ArrayDeque<>();

    private ViewPool() {
    }

    public static ViewPool getInstance() {
        return INSTANCE;
    }

    public TNImageView acquireImageView(TNContext context) {
        TNImageView view = take(imageViews, context);
        if (view != null) {
            view.setTnContext(context);
        }
        return view;
    }

    public RichTextView2 acquire(TNContext context) {
        RichTextView2 view = take(richTextViews, context);
        if (view != null) {
            view.setTnContext(context);
        }
        return view;
    }

    public TNTextView obtainTextView(TNContext context) {
        TNTextView view = take(textViews, context);
        if (view != null) {
            view.setTnContext(context);
        }
        return view;
    }

    public TextInputView obtainTextInputView(TNContext context) {
        TextInputView view = take(textInputViews, context);
        if (view != null) {
            view.setTnContext(context);
        }
        return view;
    }

    /** A view its page no longer shows; removed from its parent first when the page removed it from the tree. */
    public void recycleView(View view, boolean removedFromTree) {
        if (view == null || !TrackingHelper.isViewPoolSwitchEnabled()
                || !(view.getContext() instanceof MutableContextWrapper)) {
            return;
        }
        ViewParent parent = view.getParent();
        if (removedFromTree && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        if (view.getParent() != null) {
            return;
        }
        if (view instanceof TNImageView) {
            keep(imageViews, (TNImageView) view);
        } else if (view instanceof RichTextView2) {
            keep(richTextViews, (RichTextView2) view);
        } else if (view instanceof TNTextView) {
            keep(textViews, (TNTextView) view);
        } else if (view instanceof TextInputView) {
            keep(textInputViews, (TextInputView) view);
        }
    }

    private synchronized <T extends View> void keep(ArrayDeque<T> pool, T view) {
        if (pool.size() >= TrackingHelper.getViewPoolSize() || pool.contains(view)) {
            return;
        }
        MutableContextWrapper wrapper = (MutableContextWrapper) view.getContext();
        wrapper.setBaseContext(wrapper.getApplicationContext());
        pool.add(view);
    }

    private synchronized <T extends View> T take(ArrayDeque<T> pool, TNContext context) {
        T view = pool.poll();
        if (view != null) {
            Context pageContext = context.getContext();
            ((MutableContextWrapper) view.getContext()).setBaseContext(pageContext);
        }
        return view;
    }
}
