/*
 * Turns a layout with a LinearLayout root into typed references to five required children: a
 * Button, two ImageViews, a TextView and an EditText. The inflate overloads create the view
 * hierarchy and pass its root to bind; bind resolves the children one by one, and any absent child
 * aborts binding with a NullPointerException naming it, so a returned instance never holds a null
 * field.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** @noinspection ALL*/
public final class FragmentQrcodeGroupInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final EditText txtWuhuan;

  private FragmentQrcodeGroupInBinding(@NonNull LinearLayout rootView, @NonNull Button btn,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull TextView txtTitle,
      @NonNull EditText txtWuhuan) {
    this.rootView = rootView;
    this.btn = btn;
    this.img1 = img1;
    this.img2 = img2;
    this.txtTitle = txtTitle;
    this.txtWuhuan = txtWuhuan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrcodeGroupInBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrcodeGroupInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493686, parent, false);
    // Attaching here, after an unattached inflate, lets the method still return this layout's root
    // instead of the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrcodeGroupInBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The five lookups run in field order, and each overwrites id just before it, so at a break
      // id names the child that failed.
      id = 2131298450;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = 2131298451;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = 2131298452;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = 2131298453;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = 2131298454;
      // The lookup result is cast to EditText on assignment, so the view with this id must be an
      // EditText or bind throws ClassCastException.
      EditText txtWuhuan = ViewBindings.findChildViewById(rootView, id);
      if (txtWuhuan == null) {
        break missingId;
      }

      return new FragmentQrcodeGroupInBinding((LinearLayout) rootView, btn, img1, img2, txtTitle,
          txtWuhuan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
