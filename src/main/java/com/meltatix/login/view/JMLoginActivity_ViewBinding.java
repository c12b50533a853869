/*
 * Connects the login activity to its layout. It fills eighteen view fields, mostly TextViews,
 * ImageViews and CustomerEditText inputs, plus two ConstraintLayouts, a CheckBox and a
 * OneKeyLoginView. It also attaches debounced click listeners to four views; these call
 * switchView, timerClick, toForget and toFeedback on the activity. Three of those clickable views
 * also fill fields, and the fourth is click-only. Each clickable view is stored here so that
 * unbind can detach its listener after nulling every activity field. Lookups run in a fixed order,
 * and the first missing or mistyped view throws, leaving later fields unset.
 */
package com.meltatix.login.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.sdk.login.R;
import com.meltatix.login.customeview.CustomerEditText;

public class JMLoginActivity_ViewBinding implements Unbinder {
    private JMLoginActivity target;

    /**
     * These are the views whose click listeners this binding installs. Each is set in the
     * constructor and read again only by unbind.
     */
    private View loginModeView;
    private View timerView;
    private View forgetPwdView;
    private View requestFeedbackView;

    @UiThread
    public JMLoginActivity_ViewBinding(JMLoginActivity target) {
        // Uses the decor view as root, so the content view must be set before this constructor
        // runs, or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JMLoginActivity_ViewBinding(final JMLoginActivity target, View source) {
        this.target = target;

        View view;
        // The login-mode text is both a field and the switchView trigger. One lookup feeds both,
        // and castView checks its type.
        view = Utils.findRequiredView(source, R.id.tv_login_mode, "field 'tvLoginMode' and method 'switchView'");
        target.tvLoginMode = Utils.castView(view, R.id.tv_login_mode, "field 'tvLoginMode'", TextView.class);
        loginModeView = view;
        loginModeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchView();
            }
        });
        target.loginModeTitle = Utils.findRequiredViewAsType(source, R.id.login_mode_title, "field 'loginModeTitle'", TextView.class);
        target.backIV = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backIV'", ImageView.class);
        // The login button is bound as a field only; no click listener is attached to it here.
        target.loginBtn = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'loginBtn'", TextView.class);
        // The account-password inputs and the phone inputs below are separate CustomerEditText
        // fields, and both sets are always bound.
        target.userNameET = Utils.findRequiredViewAsType(source, R.id.cet_username, "field 'userNameET'", CustomerEditText.class);
        target.historyShowIV = Utils.findRequiredViewAsType(source, R.id.iv_updown, "field 'historyShowIV'", ImageView.class);
        target.passwordET = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'passwordET'", CustomerEditText.class);
        target.ivPwShow = Utils.findRequiredViewAsType(source, R.id.iv_login_password_showtoggle, "field 'ivPwShow'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tvTitle'", TextView.class);
        target.cb_reject = Utils.findRequiredViewAsType(source, R.id.cb_reject, "field 'cb_reject'", CheckBox.class);
        target.tvLoginAgreement = Utils.findRequiredViewAsType(source, R.id.tv_login_agreement, "field 'tvLoginAgreement'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.cet_phone_username, "field 'phone'", CustomerEditText.class);
        target.verifyCode = Utils.findRequiredViewAsType(source, R.id.et_phone_verifycode, "field 'verifyCode'", CustomerEditText.class);
        // This view is cast to TextView; castView throws if the layout puts another class under
        // this id.
        view = Utils.findRequiredView(source, R.id.iv_login_timmer, "field 'timer' and method 'timerClick'");
        target.timer = Utils.castView(view, R.id.iv_login_timmer, "field 'timer'", TextView.class);
        timerView = view;
        timerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.timerClick();
            }
        });
        target.phoneViewLay = Utils.findRequiredViewAsType(source, R.id.layout_phonelogin, "field 'phoneViewLay'", ConstraintLayout.class);
        target.clAccountPassword = Utils.findRequiredViewAsType(source, R.id.cl_account_password, "field 'clAccountPassword'", ConstraintLayout.class);
        // OneKeyLoginView is resolved from this package, since it has no import.
        target.oneKeyView = Utils.findRequiredViewAsType(source, R.id.one_key_view, "field 'oneKeyView'", OneKeyLoginView.class);
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'forgetView' and method 'toForget'");
        target.forgetView = Utils.castView(view, R.id.tv_forget_pwd, "field 'forgetView'", TextView.class);
        forgetPwdView = view;
        forgetPwdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toForget();
            }
        });
        // This view gets a listener but no field, so the activity cannot reach it directly.
        view = Utils.findRequiredView(source, R.id.tv_login_request, "method 'toFeedback'");
        requestFeedbackView = view;
        requestFeedbackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toFeedback();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        JMLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields means a second unbind throws rather than
        // repeating the work.
        this.target = null;

        target.tvLoginMode = null;
        target.loginModeTitle = null;
        target.backIV = null;
        target.loginBtn = null;
        target.userNameET = null;
        target.historyShowIV = null;
        target.passwordET = null;
        target.ivPwShow = null;
        target.tvTitle = null;
        target.cb_reject = null;
        target.tvLoginAgreement = null;
        target.phone = null;
        target.verifyCode = null;
        target.timer = null;
        target.phoneViewLay = null;
        target.clAccountPassword = null;
        target.oneKeyView = null;
        target.forgetView = null;

        // The listener objects hold the target captured at construction until they are removed
        // here.
        loginModeView.setOnClickListener(null);
        loginModeView = null;
        timerView.setOnClickListener(null);
        timerView = null;
        forgetPwdView.setOnClickListener(null);
        forgetPwdView = null;
        requestFeedbackView.setOnClickListener(null);
        requestFeedbackView = null;
    }
}
