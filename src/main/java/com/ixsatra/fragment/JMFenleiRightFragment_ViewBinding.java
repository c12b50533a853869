/*
 * Looks up the fragment's RecyclerView under a caller-supplied root view and stores it in the
 * fragment's field, then clears that field in unbind, which may run only once.
 */
package com.ixsatra.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.feedback.R;

public class JMFenleiRightFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a repeated unbind is detected and
     * rejected.
     */
    private JMFenleiRightFragment target;

    @UiThread
    public JMFenleiRightFragment_ViewBinding(JMFenleiRightFragment target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JMFenleiRightFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
    }
}
