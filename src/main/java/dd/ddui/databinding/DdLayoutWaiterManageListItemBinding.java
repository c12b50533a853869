/*
 * Gives typed access to the five child views of a LinearLayout list row. These are two image views
 * of the InitalColorFilterImageView and ColorFilterImageView classes, two TextViews and an
 * EditText. The inflate overloads inflate the row and delegate to bind. bind resolves the views in
 * the order avatar, nameText, statusIcon, waiterManageNameEditText, waiterManageRole, and throws
 * with the resource name of the first id that finds nothing.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;
import jd.dd.waiter.ui.widget.imageview.ColorFilterImageView;
import jd.dd.waiter.ui.chat.widget.imageview.InitalColorFilterImageView;

public final class DdLayoutWaiterManageListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InitalColorFilterImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ColorFilterImageView statusIcon;

  /**
   * The only input view in the row; the binding exposes it but attaches no listeners, so any text
   * handling is set up by the caller.
   */
  @NonNull
  public final EditText waiterManageNameEditText;

  @NonNull
  public final TextView waiterManageRole;

  private DdLayoutWaiterManageListItemBinding(@NonNull LinearLayout rootView,
      @NonNull InitalColorFilterImageView avatar, @NonNull TextView nameText,
      @NonNull ColorFilterImageView statusIcon, @NonNull EditText waiterManageNameEditText,
      @NonNull TextView waiterManageRole) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.statusIcon = statusIcon;
    this.waiterManageNameEditText = waiterManageNameEditText;
    this.waiterManageRole = waiterManageRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdLayoutWaiterManageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdLayoutWaiterManageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the row itself and take only layout parameters
    // from parent.
    View root = inflater.inflate(R.layout.dd_layout_waiter_manage_list_item, parent, false);
    // Adding the row manually needs a non-null parent; root still refers to the row afterwards, so
    // bind starts from the right view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdLayoutWaiterManageListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = androidx.constraintlayout.widget.R.id.add;
      // The variable's type decides the cast inside findChildViewById, so a view of another class
      // under this id throws ClassCastException rather than being reported as missing.
      InitalColorFilterImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131298351;
      // Each id is stored before its lookup, so after a break the error path knows exactly which
      // view was absent.
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131301623;
      ColorFilterImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = 2131302392;
      EditText waiterManageNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (waiterManageNameEditText == null) {
        break missingId;
      }

      id = 2131305258;
      TextView waiterManageRole = ViewBindings.findChildViewById(rootView, id);
      if (waiterManageRole == null) {
        break missingId;
      }

      // Runs only when all five views were found; a root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new DdLayoutWaiterManageListItemBinding((LinearLayout) rootView, avatar, nameText,
          statusIcon, waiterManageNameEditText, waiterManageRole);
    }
    // Only a break reaches this point; id then holds the first view not found, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
