/*
 * Binds a search_recommend_resource_item_atmosphere view tree: two ImageViews, a title TextView
 * and a LineBreakLayout of tags, all under a ConstraintLayout root. bind() looks the children up
 * by id and throws, naming the first one missing. contentLayout is not looked up but taken from
 * the root, so getRoot() and the contentLayout field return one object.
 */
package com.jm.jmsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.jmsearch.R;
import com.jm.jmsearch.view.LineBreakLayout.LineBreakLayout;

public final class SearchRecommendResourceItemAtmosphereBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final LineBreakLayout tagLayout;

  @NonNull
  public final TextView titleText;

  /**
   * bind() passes the same object for rootView and contentLayout, so any change made through one,
   * such as padding or visibility, shows through the other.
   */
  private SearchRecommendResourceItemAtmosphereBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineBreakLayout tagLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView leftImage, @NonNull ImageView rightImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.tagLayout = tagLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRecommendResourceItemAtmosphereBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchRecommendResourceItemAtmosphereBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. If attachToParent is true, the root is added via addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.search_recommend_resource_item_atmosphere, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRecommendResourceItemAtmosphereBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is tag_layout, left_image, right_image, title_text. tag_layout is checked
    // before the root cast, so a missing tag layout is reported even if the root is not a
    // ConstraintLayout.
    missingId: {
      id = R.id.tag_layout;
      LineBreakLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      // The content layout is the root view itself.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.left_image;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.right_image;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeed; contentLayout fills both the root slot
      // and the content slot.
      return new SearchRecommendResourceItemAtmosphereBinding(contentLayout, tagLayout,
          contentLayout, leftImage, rightImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
