/*
 * Binds the dialog_shop_name_modify_rule layout, a ConstraintLayout root with title, content and
 * footer text views, to typed fields. inflate builds the tree and passes it to bind, which looks
 * the three children up in order and throws naming the first one absent, so a returned binding
 * always holds all three.
 */
package com.jm.memodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.memodule.R;

public final class DialogShopNameModifyRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView ruleTitleView;

  @NonNull
  public final TextView ruleContentView;

  @NonNull
  public final TextView ruleFooterView;

  private DialogShopNameModifyRuleBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView ruleTitleView, @NonNull TextView ruleContentView,
      @NonNull TextView ruleFooterView) {
    this.rootLayout = rootLayout;
    this.ruleTitleView = ruleTitleView;
    this.ruleContentView = ruleContentView;
    this.ruleFooterView = ruleFooterView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogShopNameModifyRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShopNameModifyRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation and only on request; parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_shop_name_modify_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShopNameModifyRuleBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.tv_rule_title;
      TextView ruleTitleView = ViewBindings.findChildViewById(rootView, id);
      if (ruleTitleView == null) {
        break missingId;
      }

      id = R.id.tv_rule_content;
      TextView ruleContentView = ViewBindings.findChildViewById(rootView, id);
      if (ruleContentView == null) {
        break missingId;
      }

      // ruleFooterView is read from tv_bottom_tips; the other two fields match tv_rule_title and
      // tv_rule_content.
      id = R.id.tv_bottom_tips;
      TextView ruleFooterView = ViewBindings.findChildViewById(rootView, id);
      if (ruleFooterView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so any other root type throws ClassCastException.
      return new DialogShopNameModifyRuleBinding((ConstraintLayout) rootView, ruleTitleView,
          ruleContentView, ruleFooterView);
    }
    // Only a break arrives here, with id left at the lookup that failed; a tree lacking
    // tv_rule_content is reported by that name even if tv_bottom_tips is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
