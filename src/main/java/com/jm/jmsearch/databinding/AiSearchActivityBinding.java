/*
 * Gives typed access to the seventeen named child views of the ai_search_activity layout, plus its
 * ConstraintLayout root. Callers get an instance from either inflate overload, which inflates the
 * layout and passes the root to bind, or from bind on a view that is already inflated. bind looks
 * up every child by id in a fixed order. It either returns a binding that holds all of them or
 * throws, naming the first id it could not find. All the references are final, so the set of views
 * never changes after binding.
 */
package com.jm.jmsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.jmsearch.R;
import com.obdanor.theme.widget.ThemeImageView;

public final class AiSearchActivityBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView micIcon;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ThemeImageView closeButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView cancelText;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private AiSearchActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView titleText, @NonNull ImageView backIcon,
      @NonNull FrameLayout frame, @NonNull ImageView clearIcon, @NonNull ImageView searchIcon,
      @NonNull ImageView micIcon, @NonNull ImageView cameraIcon,
      @NonNull LinearLayout historyLayout, @NonNull LinearLayout tabLayout,
      @NonNull LinearLayout resultLayout, @NonNull TextView emptyText,
      @NonNull EditText searchInput, @NonNull ThemeImageView closeButton,
      @NonNull TextView hintText, @NonNull TextView submitText, @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.container = container;
    this.titleText = titleText;
    this.backIcon = backIcon;
    this.frame = frame;
    this.clearIcon = clearIcon;
    this.searchIcon = searchIcon;
    this.micIcon = micIcon;
    this.cameraIcon = cameraIcon;
    this.historyLayout = historyLayout;
    this.tabLayout = tabLayout;
    this.resultLayout = resultLayout;
    this.emptyText = emptyText;
    this.searchInput = searchInput;
    this.closeButton = closeButton;
    this.hintText = hintText;
    this.submitText = submitText;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the inflater uses parent only to build layout parameters; the
    // root is added by hand below, and attachToParent set to true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.ai_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiSearchActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup searches the children of rootView, not rootView itself. Each assignment is
    // checked against its declared type at run time, so a view with the right id but a different
    // class throws ClassCastException.
    missingId: {
      // The lookup order decides which id is reported: if both title_text and frame are absent,
      // the exception names title_text, because its check comes first and leaves the block.
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.clear_icon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.mic_icon;
      ImageView micIcon = ViewBindings.findChildViewById(rootView, id);
      if (micIcon == null) {
        break missingId;
      }

      id = R.id.camera_icon;
      ImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.history_layout;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.result_layout;
      LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.close_button;
      // Must be a ThemeImageView; a plain ImageView carrying this id fails the implicit cast.
      ThemeImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.submit_text;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new AiSearchActivityBinding((ConstraintLayout) rootView, container, titleText,
          backIcon, frame, clearIcon, searchIcon, micIcon, cameraIcon, historyLayout, tabLayout,
          resultLayout, emptyText, searchInput, closeButton, hintText, submitText, cancelText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // points at the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying that name, never stored as a
    // null field, so a returned binding holds no null references.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
