/*
 * Binds the language activity's single RecyclerView and clears it on unbind, which may run only
 * once. By default the view is found under the window's decor view.
 */
package com.melredor.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.memodule.R;

public class JMLanguageActivity_ViewBinding implements Unbinder {
    private JMLanguageActivity target;

    @UiThread
    public JMLanguageActivity_ViewBinding(JMLanguageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JMLanguageActivity_ViewBinding(JMLanguageActivity target, View source) {
        this.target = target;

        // The field is filled from the layout id rv, not from an id named after the field; the
        // quoted text only labels the error thrown if that view is absent.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JMLanguageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
    }
}
