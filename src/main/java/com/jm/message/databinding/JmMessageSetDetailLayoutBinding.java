/*
 * Inflates layout jm_message_set_detail_layout, whose root is a NestedScrollView, and binds eleven
 * required child views. These include two SwitchView toggles, a RecyclerView, and several TextView
 * and LinearLayout containers. inflate builds the tree and delegates to bind. bind resolves the
 * ids one by one in a fixed order and either returns a fully populated binding with final fields
 * or throws NullPointerException naming the first absent id.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jmworkstation.view.SwitchView;
import com.jm.message.R;

public final class JmMessageSetDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView imgQuestion;

  @NonNull
  public final LinearLayout layoutTabContainer;

  @NonNull
  public final LinearLayout layoutWillAppearance;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtAcceptWaitCountTitle;

  @NonNull
  public final LinearLayout txtAcceptWaitCountView;

  @NonNull
  public final SwitchView willAppearance;

  @NonNull
  public final SwitchView willFrontRecommendShop;

  @NonNull
  public final TextView willFrontRecommendShopTxt;

  @NonNull
  public final TextView willFrontRecommendShopValue;

  @NonNull
  public final TextView willFrontRecommendTxt;

  /**
   * Argument order matches the field order and the lookup order in bind; adding a view means
   * updating all three together.
   */
  private JmMessageSetDetailLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView imgQuestion, @NonNull LinearLayout layoutTabContainer,
      @NonNull LinearLayout layoutWillAppearance, @NonNull RecyclerView recyclerView,
      @NonNull TextView txtAcceptWaitCountTitle, @NonNull LinearLayout txtAcceptWaitCountView,
      @NonNull SwitchView willAppearance, @NonNull SwitchView willFrontRecommendShop,
      @NonNull TextView willFrontRecommendShopTxt, @NonNull TextView willFrontRecommendShopValue,
      @NonNull TextView willFrontRecommendTxt) {
    this.rootView = rootView;
    this.imgQuestion = imgQuestion;
    this.layoutTabContainer = layoutTabContainer;
    this.layoutWillAppearance = layoutWillAppearance;
    this.recyclerView = recyclerView;
    this.txtAcceptWaitCountTitle = txtAcceptWaitCountTitle;
    this.txtAcceptWaitCountView = txtAcceptWaitCountView;
    this.willAppearance = willAppearance;
    this.willFrontRecommendShop = willFrontRecommendShop;
    this.willFrontRecommendShopTxt = willFrontRecommendShopTxt;
    this.willFrontRecommendShopValue = willFrontRecommendShopValue;
    this.willFrontRecommendTxt = willFrontRecommendTxt;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static JmMessageSetDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the root is returned unattached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmMessageSetDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the scroll root itself, which bind
    // casts; attaching, if requested, happens afterwards with addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.jm_message_set_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmMessageSetDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the shared throw; because id is assigned before each search,
    // the message reports the first view in this order that is absent, even if later ones are
    // missing too.
    missingId: {
      id = R.id.imgQuestion;
      ImageView imgQuestion = ViewBindings.findChildViewById(rootView, id);
      if (imgQuestion == null) {
        break missingId;
      }

      id = R.id.layoutTabContainer;
      LinearLayout layoutTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabContainer == null) {
        break missingId;
      }

      id = R.id.layoutWillAppearance;
      LinearLayout layoutWillAppearance = ViewBindings.findChildViewById(rootView, id);
      if (layoutWillAppearance == null) {
        break missingId;
      }

      // The recyclerView field comes from id setDetailRecyclerView, so the field name does not
      // match the layout id.
      id = R.id.setDetailRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtAcceptWaitCountTitle;
      TextView txtAcceptWaitCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAcceptWaitCountTitle == null) {
        break missingId;
      }

      id = R.id.txtAcceptWaitCountView;
      LinearLayout txtAcceptWaitCountView = ViewBindings.findChildViewById(rootView, id);
      if (txtAcceptWaitCountView == null) {
        break missingId;
      }

      id = R.id.willAppearance;
      // findChildViewById is generic, so if a view with this id has another class, the assignment
      // throws ClassCastException here rather than yielding null.
      SwitchView willAppearance = ViewBindings.findChildViewById(rootView, id);
      if (willAppearance == null) {
        break missingId;
      }

      id = R.id.willFrontRecommendShop;
      SwitchView willFrontRecommendShop = ViewBindings.findChildViewById(rootView, id);
      if (willFrontRecommendShop == null) {
        break missingId;
      }

      id = R.id.willFrontRecommendShopTxt;
      TextView willFrontRecommendShopTxt = ViewBindings.findChildViewById(rootView, id);
      if (willFrontRecommendShopTxt == null) {
        break missingId;
      }

      id = R.id.willFrontRecommendShopValue;
      TextView willFrontRecommendShopValue = ViewBindings.findChildViewById(rootView, id);
      if (willFrontRecommendShopValue == null) {
        break missingId;
      }

      id = R.id.willFrontRecommendTxt;
      TextView willFrontRecommendTxt = ViewBindings.findChildViewById(rootView, id);
      if (willFrontRecommendTxt == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the root cast expects the layout's
      // top element to be a NestedScrollView.
      return new JmMessageSetDetailLayoutBinding((NestedScrollView) rootView, imgQuestion,
          layoutTabContainer, layoutWillAppearance, recyclerView, txtAcceptWaitCountTitle,
          txtAcceptWaitCountView, willAppearance, willFrontRecommendShop, willFrontRecommendShopTxt,
          willFrontRecommendShopValue, willFrontRecommendTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
