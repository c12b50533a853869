/*
 * Binds the chat menu dialog: a LinearLayout root with an inner LinearLayout that holds the menu
 * and a text view. inflate loads the layout and passes it to bind, which resolves the menu first
 * and then the text. The first ID that cannot be found is reported by resource name in a
 * NullPointerException.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 聊天 菜单
 */
public final class DdDialogChatMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The menu is a LinearLayout of its own inside the root, not the root itself.
   */
  @NonNull
  public final LinearLayout menu;

  @NonNull
  public final TextView text;

  private DdDialogChatMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout menu,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.menu = menu;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdDialogChatMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdDialogChatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493130, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdDialogChatMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The menu and text IDs are adjacent constants looked up in that order, so a missing menu
      // hides whether the text is also missing.
      id = 2131297833;
      LinearLayout menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = 2131297834;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Both children were found; the root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new DdDialogChatMenuBinding((LinearLayout) rootView, menu, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
