/*
 * Binds the account-list activity's RecyclerView and turns taps on the add-account view into calls
 * to toAddAccount. The tap goes through a listener that drops further clicks until the main
 * thread's next pass. unbind clears the list field, detaches that listener and drops the stored
 * view.
 */
package com.meltatix.login.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.sdk.login.R;

public class AccountListActivity_ViewBinding implements Unbinder {
    private AccountListActivity target;

    /**
     * Kept only so that unbind can remove the click listener; the activity has no field for this
     * view.
     */
    private View addAccountView;

    @UiThread
    public AccountListActivity_ViewBinding(AccountListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountListActivity_ViewBinding(final AccountListActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_account, "method 'toAddAccount'");
        addAccountView = view;
        addAccountView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toAddAccount();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        // Without this reset, the view's listener would still hold the activity after unbind.
        addAccountView.setOnClickListener(null);
        addAccountView = null;
    }
}
