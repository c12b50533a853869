/*
 * Gives typed access to the three buttons, the SMS EditText, the divider, two LinearLayout
 * sections and two phone text views of the activity_jmsecurity_sms layout, whose root is a
 * LinearLayout. bind looks up the nine children in the order written, reports the first missing
 * one by resource name, and otherwise builds the binding. The inflate overloads inflate the layout
 * and hand its root to bind.
 */
package com.jm.sdk.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jm.sdk.login.R;

public final class ActivityJmsecuritySmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCheck;

  @NonNull
  public final Button btnResend;

  @NonNull
  public final Button btnSend;

  /**
   * Typed as plain View, so any view class under the divider ID satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EditText etSms;

  @NonNull
  public final LinearLayout layoutCheck;

  @NonNull
  public final LinearLayout layoutSend;

  @NonNull
  public final TextView textPhone;

  @NonNull
  public final TextView textPhoneNumber;

  private ActivityJmsecuritySmsBinding(@NonNull LinearLayout rootView, @NonNull Button btnCheck,
      @NonNull Button btnResend, @NonNull Button btnSend, @NonNull View divider,
      @NonNull EditText etSms, @NonNull LinearLayout layoutCheck, @NonNull LinearLayout layoutSend,
      @NonNull TextView textPhone, @NonNull TextView textPhoneNumber) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.btnResend = btnResend;
    this.btnSend = btnSend;
    this.divider = divider;
    this.etSms = etSms;
    this.layoutCheck = layoutCheck;
    this.layoutSend = layoutSend;
    this.textPhone = textPhone;
    this.textPhoneNumber = textPhoneNumber;
  }

  @NonNull
  public static ActivityJmsecuritySmsBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so it still holds the failing lookup's ID once a break
    // skips the return.
    int id;
    missingId: {
      id = R.id.btn_check;
      // The Button, EditText and TextView variables cast the generic findViewById result, so a
      // view of the wrong class under one of these IDs throws ClassCastException rather than the
      // missing-view exception.
      Button btnCheck = rootView.findViewById(id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      Button btnResend = rootView.findViewById(id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.et_sms;
      EditText etSms = rootView.findViewById(id);
      if (etSms == null) {
        break missingId;
      }

      id = R.id.layout_check;
      LinearLayout layoutCheck = rootView.findViewById(id);
      if (layoutCheck == null) {
        break missingId;
      }

      id = R.id.layout_send;
      LinearLayout layoutSend = rootView.findViewById(id);
      if (layoutSend == null) {
        break missingId;
      }

      id = R.id.text_phone;
      TextView textPhone = rootView.findViewById(id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.text_phone_number;
      TextView textPhoneNumber = rootView.findViewById(id);
      if (textPhoneNumber == null) {
        break missingId;
      }

      // rootView is cast only after all nine lookups succeed, so a non-LinearLayout root fails
      // here with ClassCastException.
      return new ActivityJmsecuritySmsBinding((LinearLayout) rootView, btnCheck, btnResend, btnSend,
          divider, etSms, layoutCheck, layoutSend, textPhone, textPhoneNumber);
    }
    // Reached only by a break, with id still set to the first lookup that returned null in the
    // order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityJmsecuritySmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJmsecuritySmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root. Attaching is done by hand
    // afterwards, and that requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_jmsecurity_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
