/*
 * Wraps a tag item layout that is just a TextView, with no children to look up.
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
 * Tag item in Emoji board
 */
public final class LayoutEmojiBoardTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootText;

  @NonNull
  public final TextView tagText;

  private LayoutEmojiBoardTagBinding(@NonNull TextView rootText, @NonNull TextView tagText) {
    this.rootText = rootText;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootText;
  }

  @NonNull
  public static LayoutEmojiBoardTagBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static LayoutEmojiBoardTagBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = layoutInflater.inflate(2131494634, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind performs no ID lookups: the root view itself is the tag text.
   */
  @NonNull
  public static LayoutEmojiBoardTagBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a NullPointerException labelled rootView,
    // instead of a failure from the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView; otherwise this throws ClassCastException.
    TextView tagText = (TextView) rootView;

    // Root and tagText are the same object, so getRoot and tagText give the same view.
    return new LayoutEmojiBoardTagBinding((TextView) rootView, tagText);
  }
}
