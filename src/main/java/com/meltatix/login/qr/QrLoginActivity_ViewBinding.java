/*
 * Wires the QR login screen. It binds two TextViews and attaches debounced click handlers that
 * forward taps on the login and cancel views to the activity's login and cancleLogin methods. The
 * clickable views are kept in their own fields so that unbind can detach the listeners, which
 * capture the activity.
 */
package com.meltatix.login.qr;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.sdk.login.R;

public class QrLoginActivity_ViewBinding implements Unbinder {
    private QrLoginActivity target;

    private View qrLoginView;
    private View qrLoginCancelView;

    @UiThread
    public QrLoginActivity_ViewBinding(QrLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QrLoginActivity_ViewBinding(final QrLoginActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler; castView then checks that this
        // same view is a TextView.
        view = Utils.findRequiredView(source, R.id.qr_login, "field 'qrLogin' and method 'login'");
        target.qrLogin = Utils.castView(view, R.id.qr_login, "field 'qrLogin'", TextView.class);
        qrLoginView = view;
        qrLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
        target.notice_tv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'notice_tv'", TextView.class);
        // This view has only a click handler and no field, so it is found untyped.
        view = Utils.findRequiredView(source, R.id.qr_login_cancel, "method 'cancleLogin'");
        qrLoginCancelView = view;
        qrLoginCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancleLogin();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QrLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.qrLogin = null;
        target.notice_tv = null;

        // Removing the listeners before dropping the view references means the handlers can no
        // longer reach the activity once unbound.
        qrLoginView.setOnClickListener(null);
        qrLoginView = null;
        qrLoginCancelView.setOnClickListener(null);
        qrLoginCancelView = null;
    }
}
