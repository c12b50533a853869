/*
 * Wraps the search screen layout so callers reach its views through typed fields instead of
 * repeated lookups. Each inflate overload turns the layout resource into a view tree and passes
 * its root to bind. bind finds each required child by ID in a fixed order and builds an immutable
 * holder. The first lookup that finds nothing stops the search and is reported by resource name in
 * a NullPointerException, so a returned binding has every field set. The root must be a
 * LinearLayout.
 */
package com.jm.jmsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.jmsearch.R;
import com.obdanor.theme.widget.ThemeImageView;

public final class JmSearchActivityLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the object given to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final LinearLayout historyContainer;

  @NonNull
  public final ThemeImageView themeImage;

  @NonNull
  public final LinearLayout resultContainer;

  private JmSearchActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backImage, @NonNull FrameLayout contentFrame,
      @NonNull ImageView clearImage, @NonNull TextView titleText, @NonNull EditText searchInput,
      @NonNull LinearLayout historyContainer, @NonNull ThemeImageView themeImage,
      @NonNull LinearLayout resultContainer) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.contentFrame = contentFrame;
    this.clearImage = clearImage;
    this.titleText = titleText;
    this.searchInput = searchInput;
    this.historyContainer = historyContainer;
    this.themeImage = themeImage;
    this.resultContainer = resultContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmSearchActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmSearchActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params for
    // the parent's type, while attaching is left to the explicit addView below. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.jm_search_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmSearchActivityLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so after a break it still names the view that was
    // not found.
    int id;
    // Labeled block: each failed lookup breaks out to the shared error path after the block
    // instead of repeating the throw eight times.
    missingId: {
      id = R.id.back_image;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.clear_image;
      ImageView clearImage = ViewBindings.findChildViewById(rootView, id);
      if (clearImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.history_container;
      LinearLayout historyContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyContainer == null) {
        break missingId;
      }

      id = R.id.theme_image;
      ThemeImageView themeImage = ViewBindings.findChildViewById(rootView, id);
      if (themeImage == null) {
        break missingId;
      }

      id = R.id.result_container;
      LinearLayout resultContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultContainer == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new JmSearchActivityLayoutBinding((LinearLayout) rootView, backImage, contentFrame,
          clearImage, titleText, searchInput, historyContainer, themeImage, resultContainer);
    }
    // Example: if back_image is found but content_frame is not, the break leaves id at
    // R.id.content_frame, and this call turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
