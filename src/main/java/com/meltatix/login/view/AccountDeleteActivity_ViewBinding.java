/*
 * Binds the account-delete activity's RecyclerView and nulls it when unbound. The view is found by
 * id under the window's decor view unless another root is passed.
 */
package com.meltatix.login.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.sdk.login.R;

public class AccountDeleteActivity_ViewBinding implements Unbinder {
    private AccountDeleteActivity target;

    @UiThread
    public AccountDeleteActivity_ViewBinding(AccountDeleteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountDeleteActivity_ViewBinding(AccountDeleteActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and then nulling the field means a second unbind sees null and
        // throws IllegalStateException.
        AccountDeleteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
