/*
 * Wraps a LinearLayout root and twenty-two child views (six TableRows, fourteen TextViews, an
 * ImageView and a nested LinearLayout), so callers reach them as fields instead of through
 * repeated lookups. A view comes either from inflate, which creates it from a layout resource, or
 * from an existing hierarchy passed to bind. Both paths go through bind, which checks every id and
 * builds the holder only if all of them resolve. The instance keeps no other state and never
 * changes its fields after construction.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdLayoutAfterSaleServiceCardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding contract requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TableRow row1;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final ImageView icon;

  /**
   * This LinearLayout is looked up by its own id beneath the root, not taken from the root cast,
   * so it is distinct from what getRoot returns.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text7;

  @NonNull
  public final TextView text8;

  @NonNull
  public final TableRow row2;

  @NonNull
  public final TextView text9;

  @NonNull
  public final TableRow row3;

  @NonNull
  public final TextView text10;

  @NonNull
  public final TableRow row4;

  @NonNull
  public final TextView text11;

  @NonNull
  public final TextView text12;

  @NonNull
  public final TableRow row5;

  @NonNull
  public final TextView text13;

  @NonNull
  public final TableRow row6;

  @NonNull
  public final TextView text14;

  /**
   * Private so that instances come only from bind, which ensures every argument was found.
   */
  private DdLayoutAfterSaleServiceCardBinding(@NonNull LinearLayout rootView,
      @NonNull TableRow row1, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull ImageView icon, @NonNull LinearLayout layout, @NonNull TextView text3,
      @NonNull TextView text4, @NonNull TextView text5, @NonNull TextView text6,
      @NonNull TextView text7, @NonNull TextView text8, @NonNull TableRow row2,
      @NonNull TextView text9, @NonNull TableRow row3, @NonNull TextView text10,
      @NonNull TableRow row4, @NonNull TextView text11, @NonNull TextView text12,
      @NonNull TableRow row5, @NonNull TextView text13, @NonNull TableRow row6,
      @NonNull TextView text14) {
    this.rootView = rootView;
    this.row1 = row1;
    this.text1 = text1;
    this.text2 = text2;
    this.icon = icon;
    this.layout = layout;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.row2 = row2;
    this.text9 = text9;
    this.row3 = row3;
    this.text10 = text10;
    this.row4 = row4;
    this.text11 = text11;
    this.text12 = text12;
    this.row5 = row5;
    this.text13 = text13;
    this.row6 = row6;
    this.text14 = text14;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdLayoutAfterSaleServiceCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, addView throws NullPointerException. If it is
   * false, the parent, when given, only supplies layout params.
   */
  @NonNull
  public static DdLayoutAfterSaleServiceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493342, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdLayoutAfterSaleServiceCardBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup. After a break it still holds the one that failed, and
    // the error message then names it.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if row1 is present but
      // text1 is absent, the thrown message names text1's resource and nothing later is searched.
      id = 2131296450;
      TableRow row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = 2131296451;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = 2131296452;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = 2131296453;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131296454;
      // The lookup is generic and infers its type from this variable. A view with this id that is
      // not a LinearLayout therefore raises ClassCastException here rather than the missing-id
      // error.
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131296455;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = 2131296456;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = 2131296457;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = 2131296458;
      TextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = 2131296459;
      TextView text7 = ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = 2131296460;
      TextView text8 = ViewBindings.findChildViewById(rootView, id);
      if (text8 == null) {
        break missingId;
      }

      id = 2131296461;
      TableRow row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = 2131296462;
      TextView text9 = ViewBindings.findChildViewById(rootView, id);
      if (text9 == null) {
        break missingId;
      }

      id = 2131296463;
      TableRow row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = 2131296464;
      TextView text10 = ViewBindings.findChildViewById(rootView, id);
      if (text10 == null) {
        break missingId;
      }

      id = 2131296465;
      TableRow row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = 2131296466;
      TextView text11 = ViewBindings.findChildViewById(rootView, id);
      if (text11 == null) {
        break missingId;
      }

      id = 2131296467;
      TextView text12 = ViewBindings.findChildViewById(rootView, id);
      if (text12 == null) {
        break missingId;
      }

      id = 2131296468;
      TableRow row5 = ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      id = 2131296469;
      TextView text13 = ViewBindings.findChildViewById(rootView, id);
      if (text13 == null) {
        break missingId;
      }

      id = 2131296470;
      TableRow row6 = ViewBindings.findChildViewById(rootView, id);
      if (row6 == null) {
        break missingId;
      }

      id = 2131296471;
      TextView text14 = ViewBindings.findChildViewById(rootView, id);
      if (text14 == null) {
        break missingId;
      }

      // This is reached only when all twenty-two lookups returned non-null views. The root cast
      // here throws ClassCastException if the root is not a LinearLayout.
      return new DdLayoutAfterSaleServiceCardBinding((LinearLayout) rootView, row1, text1, text2,
          icon, layout, text3, text4, text5, text6, text7, text8, row2, text9, row3, text10, row4,
          text11, text12, row5, text13, row6, text14);
    }
    // getResourceName turns the numeric id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The same NullPointerException is thrown for any missing child, whatever its view type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
