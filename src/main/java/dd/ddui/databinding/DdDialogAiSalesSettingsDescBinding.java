/*
 * Binds the AI sales settings description layout: a ConstraintLayout root holding a frame, an
 * image and a text view. inflate loads the layout and passes it to bind, which finds the three
 * children by ID in the order frame, image, text. The first child that cannot be found stops the
 * lookup and is reported by resource name in a NullPointerException.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * AI销售 设置 说明
 */
public final class DdDialogAiSalesSettingsDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  private DdDialogAiSalesSettingsDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frame, @NonNull ImageView image, @NonNull TextView text) {
    this.rootView = rootView;
    this.frame = frame;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdDialogAiSalesSettingsDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdDialogAiSalesSettingsDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, shapes the layout parameters; the root is added to it only when
    // attachToParent is true, and a null parent then fails in addView.
    View root = inflater.inflate(2131493127, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdDialogAiSalesSettingsDescBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The three IDs are looked up in a fixed order; if both the frame and the text are missing,
    // only the frame's ID appears in the error.
    missingId: {
      id = 2131302757;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = 2131302758;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131302759;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Passing a root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new DdDialogAiSalesSettingsDescBinding((ConstraintLayout) rootView, frame, image,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
