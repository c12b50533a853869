/*
 * Binds a RelativeLayout-rooted layout into fourteen public view fields: thirteen children found
 * by id plus relativeLayout, which is the root itself. The children include two EditText fields, a
 * RecyclerView, a Button and a TagFlowLayout from the app's own view package. Either inflate
 * method ends in bind, which resolves the ids in order and throws a NullPointerException with the
 * resource name of the first missing one. Each lookup result is assigned to its declared field
 * type, so a view whose class does not match fails inside bind with a ClassCastException rather
 * than later.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jd.dd.waiter.ui.report.view.flow.TagFlowLayout;

public final class DdActivityReportInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bealtag1;

  @NonNull
  public final ImageView beatimgBack1;

  @NonNull
  public final EditText bother2edit;

  @NonNull
  public final TextView cancelreport;

  @NonNull
  public final RecyclerView cidbreason;

  @NonNull
  public final EditText cidderitlle;

  @NonNull
  public final TextView cidtag1;

  /**
   * TagFlowLayout is an app-defined view class, so the view under this id must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final TagFlowLayout cidtaglist;

  @NonNull
  public final TextView rcidsubmit2;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView timt;

  /**
   * Declared as Button, so the view under this id must be a Button or subclass; the same id value
   * is bound as a plain TextView named title in DdActivityReportInfo2Binding.
   */
  @NonNull
  public final Button timt67tag1;

  @NonNull
  public final TextView titltitle23;

  private DdActivityReportInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView bealtag1,
      @NonNull ImageView beatimgBack1, @NonNull EditText bother2edit,
      @NonNull TextView cancelreport, @NonNull RecyclerView cidbreason,
      @NonNull EditText cidderitlle, @NonNull TextView cidtag1, @NonNull TagFlowLayout cidtaglist,
      @NonNull TextView rcidsubmit2, @NonNull RelativeLayout relativeLayout,
      @NonNull ScrollView scrollView, @NonNull TextView timt, @NonNull Button timt67tag1,
      @NonNull TextView titltitle23) {
    this.rootView = rootView;
    this.bealtag1 = bealtag1;
    this.beatimgBack1 = beatimgBack1;
    this.bother2edit = bother2edit;
    this.cancelreport = cancelreport;
    this.cidbreason = cidbreason;
    this.cidderitlle = cidderitlle;
    this.cidtag1 = cidtag1;
    this.cidtaglist = cidtaglist;
    this.rcidsubmit2 = rcidsubmit2;
    this.relativeLayout = relativeLayout;
    this.scrollView = scrollView;
    this.timt = timt;
    this.timt67tag1 = timt67tag1;
    this.titltitle23 = titltitle23;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdActivityReportInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdActivityReportInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation; attaching happens
    // afterwards through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131493074, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, since it is cast both for relativeLayout and for the root
   * field. Lookups run from bealtag1 through titltitle23, so with several children absent the
   * message reports the earliest one in this order.
   */
  @NonNull
  public static DdActivityReportInfoBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = 2131297220;
      TextView bealtag1 = ViewBindings.findChildViewById(rootView, id);
      if (bealtag1 == null) {
        break missingId;
      }

      id = 2131297221;
      ImageView beatimgBack1 = ViewBindings.findChildViewById(rootView, id);
      if (beatimgBack1 == null) {
        break missingId;
      }

      id = 2131298137;
      EditText bother2edit = ViewBindings.findChildViewById(rootView, id);
      if (bother2edit == null) {
        break missingId;
      }

      id = 2131298138;
      TextView cancelreport = ViewBindings.findChildViewById(rootView, id);
      if (cancelreport == null) {
        break missingId;
      }

      id = 2131298710;
      RecyclerView cidbreason = ViewBindings.findChildViewById(rootView, id);
      if (cidbreason == null) {
        break missingId;
      }

      id = 2131302032;
      EditText cidderitlle = ViewBindings.findChildViewById(rootView, id);
      if (cidderitlle == null) {
        break missingId;
      }

      id = 2131302494;
      TextView cidtag1 = ViewBindings.findChildViewById(rootView, id);
      if (cidtag1 == null) {
        break missingId;
      }

      id = 2131302523;
      TagFlowLayout cidtaglist = ViewBindings.findChildViewById(rootView, id);
      if (cidtaglist == null) {
        break missingId;
      }

      id = 2131302524;
      TextView rcidsubmit2 = ViewBindings.findChildViewById(rootView, id);
      if (rcidsubmit2 == null) {
        break missingId;
      }

      // Not looked up: the field is the root view itself, so relativeLayout and getRoot return the
      // same object.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = 2131302828;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131303214;
      TextView timt = ViewBindings.findChildViewById(rootView, id);
      if (timt == null) {
        break missingId;
      }

      id = 2131303288;
      Button timt67tag1 = ViewBindings.findChildViewById(rootView, id);
      if (timt67tag1 == null) {
        break missingId;
      }

      id = 2131304549;
      TextView titltitle23 = ViewBindings.findChildViewById(rootView, id);
      if (titltitle23 == null) {
        break missingId;
      }

      return new DdActivityReportInfoBinding((RelativeLayout) rootView, bealtag1, beatimgBack1,
          bother2edit, cancelreport, cidbreason, cidderitlle, cidtag1, cidtaglist, rcidsubmit2,
          relativeLayout, scrollView, timt, timt67tag1, titltitle23);
    }
    // id still holds the value from the lookup that broke out of the block, so the message names
    // the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
