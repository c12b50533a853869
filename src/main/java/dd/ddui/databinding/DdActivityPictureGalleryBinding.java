/*
 * Binds a LinearLayout-rooted layout to four children: a FrameLayout, two TextViews and a
 * GridView. inflate creates the tree and passes it to bind. bind finds the children by id in
 * declaration order and builds the binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first missing id. The root is cast, so a different root type
 * fails with a ClassCastException.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdActivityPictureGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;


  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final TextView footerView;

  private DdActivityPictureGalleryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull TextView textView, @NonNull GridView gridView,
     @NonNull TextView footerView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.textView = textView;
    this.gridView = gridView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdActivityPictureGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdActivityPictureGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers the add so it happens exactly once below; with attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(2131493065, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdActivityPictureGalleryBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, leaving the constructor call unreached.
    missingId: {
      id = 2131296417;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131296861;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131298407;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = 2131302102;
     // footerView is the last check, so reaching the return means all four children were found.
     TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      return new DdActivityPictureGalleryBinding((LinearLayout) rootView, frameLayout, textView,
          gridView, footerView);
    }
    // If the GridView lookup fails, for instance, id holds 2131298407 and that id's resource name
    // ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
