package com.jd.jmworkstation.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jd.jmworkstation.R;

/**
 * The ButterKnife binding of JMLoginActivity (absent from the tree, as the annotation processor would
 * write it from its @BindView and @OnClick ids): its views, and the clicks that go to onClick.
 */
public class JMLoginActivity_ViewBinding implements Unbinder {
  private JMLoginActivity target;

  @UiThread
  public JMLoginActivity_ViewBinding(final JMLoginActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_verifycode = Utils.findRequiredViewAsType(source, R.id.iv_verifycode, "field 'iv_verifycode'", ImageView.class);
    target.ivPwShow = Utils.findRequiredViewAsType(source, R.id.iv_pw_show, "field 'ivPwShow'", ImageView.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
    target.btn_login_debug = Utils.findRequiredViewAsType(source, R.id.btn_login_debug, "field 'btn_login_debug'", Button.class);
    target.ll_main = Utils.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.layout_verify = Utils.findRequiredView(source, R.id.layout_verify, "field 'layout_verify'");
    target.tv_change_image = Utils.findRequiredViewAsType(source, R.id.tv_change_image, "field 'tv_change_image'", TextView.class);
    target.et_verifycode = Utils.findRequiredViewAsType(source, R.id.et_verifycode, "field 'et_verifycode'", EditText.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.tv_notice_version = Utils.findRequiredViewAsType(source, R.id.tv_notice_version, "field 'tv_notice_version'", TextView.class);
    target.iv_updown = Utils.findRequiredViewAsType(source, R.id.iv_updown, "field 'iv_updown'", ImageView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.view_account_remove = Utils.findRequiredView(source, R.id.view_account_remove, "field 'view_account_remove'");
    target.view_password_remove = Utils.findRequiredView(source, R.id.view_password_remove, "field 'view_password_remove'");
    target.view_show_his = Utils.findRequiredView(source, R.id.view_show_his, "field 'view_show_his'");
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    int[] clickIds = {R.id.iv_back, R.id.view_account_remove, R.id.view_password_remove, R.id.btn_login, R.id.btn_login_debug, R.id.tv_change_image, R.id.view_show_his, R.id.view_password_show};
    for (int id : clickIds) {
      Utils.findRequiredView(source, id, "method 'onClick'").setOnClickListener(click);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    JMLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_verifycode = null;
    target.ivPwShow = null;
    target.et_account = null;
    target.et_password = null;
    target.btn_login = null;
    target.btn_login_debug = null;
    target.ll_main = null;
    target.divider = null;
    target.layout_verify = null;
    target.tv_change_image = null;
    target.et_verifycode = null;
    target.tv_notice = null;
    target.tv_notice_version = null;
    target.iv_updown = null;
    target.iv_logo = null;
    target.view_account_remove = null;
    target.view_password_remove = null;
    target.view_show_his = null;
  }
}
