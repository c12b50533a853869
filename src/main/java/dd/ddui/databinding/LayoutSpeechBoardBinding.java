/*
 * Holds final references to a RelativeLayout root and seven required children: two images, a
 * nested layout1, three text views and a tips layout. The inflate overloads create the tree and
 * pass it to bind, and bind also works on a tree inflated elsewhere. Here layout1 is looked up by
 * id like the others, so it is a child inside the root, not the root that getRoot() returns.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSpeechBoardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivCrop;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final TextView textEN;

  @NonNull
  public final TextView textID;

  @NonNull
  public final TextView textTH;

  @NonNull
  public final RelativeLayout tipsLayout;

  private LayoutSpeechBoardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCamera,
      @NonNull ImageView ivCrop, @NonNull RelativeLayout layout1, @NonNull TextView textEN,
      @NonNull TextView textID, @NonNull TextView textTH, @NonNull RelativeLayout tipsLayout) {
    this.rootView = rootView;
    this.ivCamera = ivCamera;
    this.ivCrop = ivCrop;
    this.layout1 = layout1;
    this.textEN = textEN;
    this.textID = textID;
    this.textTH = textTH;
    this.tipsLayout = tipsLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpeechBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is built detached and the inflater has no parent to derive the
    // root's layout params from. The caller attaches getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpeechBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131494701, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpeechBoardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Children are checked in this order, and the first null one decides the error. A tree
      // missing both ivCrop and textTH reports ivCrop's id, because its check comes first.
      id = 2131298719;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = 2131298727;
      ImageView ivCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivCrop == null) {
        break missingId;
      }

      id = 2131303189;
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = 2131303190;
      TextView textEN = ViewBindings.findChildViewById(rootView, id);
      if (textEN == null) {
        break missingId;
      }

      id = 2131303191;
      TextView textID = ViewBindings.findChildViewById(rootView, id);
      if (textID == null) {
        break missingId;
      }

      id = 2131303192;
      TextView textTH = ViewBindings.findChildViewById(rootView, id);
      if (textTH == null) {
        break missingId;
      }

      id = 2131303193;
      RelativeLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      // All seven lookups passed, so every field the constructor sets is non-null. The root cast
      // still throws ClassCastException if rootView is not a RelativeLayout.
      return new LayoutSpeechBoardBinding((RelativeLayout) rootView, ivCamera, ivCrop, layout1,
          textEN, textID, textTH, tipsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
