/*
 * Wraps a title item layout that is just a TextView, exposed both as the root and as titleText.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Item for title in Emoji board
 */
public final class LayoutEmojiBoardTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootText;

  @NonNull
  public final TextView titleText;

  private LayoutEmojiBoardTitleBinding(@NonNull TextView rootText, @NonNull TextView titleText) {
    this.rootText = rootText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootText;
  }

  @NonNull
  public static LayoutEmojiBoardTitleBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * If attachToParent is true with a null parent, the addView call throws NullPointerException.
   */
  @NonNull
  public static LayoutEmojiBoardTitleBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = layoutInflater.inflate(2131494635, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind does no child lookup, because the layout contains no views beyond its root.
   */
  @NonNull
  public static LayoutEmojiBoardTitleBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming the parameter, before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView titleText = (TextView) rootView;

    // Both constructor arguments are the same TextView, so setting text on titleText changes the
    // root view.
    return new LayoutEmojiBoardTitleBinding((TextView) rootView, titleText);
  }
}
