/*
 * Binds the search_plugin_item layout to public final fields: a ConstraintLayout root holding five
 * TextViews, one ImageView and one RecyclerView. Creation runs inflate and then bind. bind
 * resolves the children in field order, from first_line through status, and stops at the first
 * absent id with a NullPointerException. The binding configures nothing, and the RecyclerView gets
 * no adapter or layout manager here.
 */
package com.jd.obdanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.obdanor.R;

public final class SearchPluginItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstLine;

  @NonNull
  public final TextView lineCount;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final RecyclerView pictures;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView reduce;

  @NonNull
  public final TextView status;

  private SearchPluginItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstLine,
      @NonNull TextView lineCount, @NonNull ImageView pic, @NonNull RecyclerView pictures,
      @NonNull TextView productName, @NonNull TextView reduce, @NonNull TextView status) {
    this.rootView = rootView;
    this.firstLine = firstLine;
    this.lineCount = lineCount;
    this.pic = pic;
    this.pictures = pictures;
    this.productName = productName;
    this.reduce = reduce;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPluginItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPluginItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams here. Attaching happens below, so bind still receives
    // the item root rather than the parent.
    View root = inflater.inflate(R.layout.search_plugin_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPluginItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.first_line;
      TextView firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.line_count;
      TextView lineCount = ViewBindings.findChildViewById(rootView, id);
      if (lineCount == null) {
        break missingId;
      }

      id = R.id.pic;
      ImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.pictures;
      // The generic result is assigned to RecyclerView with an implicit cast, so a view of another
      // class under this id fails with ClassCastException at this assignment rather than returning
      // null.
      RecyclerView pictures = ViewBindings.findChildViewById(rootView, id);
      if (pictures == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.reduce;
      TextView reduce = ViewBindings.findChildViewById(rootView, id);
      if (reduce == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // All seven lookups have succeeded by this point, so every argument is non-null, matching
      // the @NonNull fields.
      return new SearchPluginItemBinding((ConstraintLayout) rootView, firstLine, lineCount, pic,
          pictures, productName, reduce, status);
    }
    // Reached only through break. getResourceName turns the int in id into a package:type/entry
    // string; for example, it gives package:id/reduce when reduce is the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
