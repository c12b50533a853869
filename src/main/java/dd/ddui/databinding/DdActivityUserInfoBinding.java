/*
 * Holds typed references to the views of a user information layout, so callers use fields instead
 * of repeated lookups. Both inflate methods create the layout and then hand its root to bind,
 * which can also be called directly on a root inflated elsewhere. bind resolves each child by id
 * in a fixed order and passes all of them to the private constructor, so a returned binding never
 * has a null field. The first child that cannot be found stops binding with a NullPointerException
 * naming its resource. The root must be a LinearLayout, because bind casts it to one.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;
import jd.dd.waiter.v3.widgets.TextViewWithClickableIcon;

/**
 * 个人信息
 */
public final class DdActivityUserInfoBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView audioVideoSettingText;

  @NonNull
  public final TextView clearCacheText;

  @NonNull
  public final TextView exitText;

  @NonNull
  public final TextView feedbackText;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final ImageView imgIcon;

  /**
   * nameTxt, phoneTxt, positionTxt and welcomeWordsTxt are bound as the custom
   * TextViewWithClickableIcon, so the layout must declare that widget type under their ids or the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final TextViewWithClickableIcon nameTxt;

  @NonNull
  public final TextViewWithClickableIcon phoneTxt;

  @NonNull
  public final TextViewWithClickableIcon positionTxt;

  @NonNull
  public final TextView userCreditText;

  @NonNull
  public final TextView userHeaderText;

  @NonNull
  public final TextView userNameText;

  /**
   * Typed as plain View, so callers get only View methods on it without casting;
   * welcomeWordsDivide is typed the same way.
   */
  @NonNull
  public final View userNickDivide;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView waiterSettingText;

  @NonNull
  public final TextView waitingText;

  @NonNull
  public final Button waitingbtn;

  @NonNull
  public final TextView welcomeText;

  @NonNull
  public final View welcomeWordsDivide;

  @NonNull
  public final TextViewWithClickableIcon welcomeWordsTxt;

  /**
   * Private so that instances come only from bind, after every reference has been found; it stores
   * them without further checks.
   */
  private DdActivityUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView audioVideoSettingText, @NonNull TextView clearCacheText,
      @NonNull TextView exitText, @NonNull TextView feedbackText, @NonNull TextView helpText,
      @NonNull ImageView imgIcon, @NonNull TextViewWithClickableIcon nameTxt,
      @NonNull TextViewWithClickableIcon phoneTxt,
      @NonNull TextViewWithClickableIcon positionTxt, @NonNull TextView userCreditText,
      @NonNull TextView userHeaderText, @NonNull TextView userNameText,
      @NonNull View userNickDivide, @NonNull TextView versionText,
      @NonNull TextView waiterSettingText, @NonNull TextView waitingText,
      @NonNull Button waitingbtn, @NonNull TextView welcomeText,
      @NonNull View welcomeWordsDivide, @NonNull TextViewWithClickableIcon welcomeWordsTxt) {
    this.rootView = rootView;
    this.audioVideoSettingText = audioVideoSettingText;
    this.clearCacheText = clearCacheText;
    this.exitText = exitText;
    this.feedbackText = feedbackText;
    this.helpText = helpText;
    this.imgIcon = imgIcon;
    this.nameTxt = nameTxt;
    this.phoneTxt = phoneTxt;
    this.positionTxt = positionTxt;
    this.userCreditText = userCreditText;
    this.userHeaderText = userHeaderText;
    this.userNameText = userNameText;
    this.userNickDivide = userNickDivide;
    this.versionText = versionText;
    this.waiterSettingText = waiterSettingText;
    this.waitingText = waitingText;
    this.waitingbtn = waitingbtn;
    this.welcomeText = welcomeText;
    this.welcomeWordsDivide = welcomeWordsDivide;
    this.welcomeWordsTxt = welcomeWordsTxt;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, so callers can use layout methods
   * on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root has no parent to take layout params from and
   * is left for the caller to add to a container.
   */
  @NonNull
  public static DdActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can still build layout params suited
    // to it without adding the view; attaching, when asked, happens by hand just below.
    View root = inflater.inflate(R.layout.dd_activity_user_info, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so a missing view throws only after the root is
    // already inside the parent.
    return bind(root);
  }

  @NonNull
  public static DdActivityUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Breaking out of this block skips the return, so the code after it runs only on a failed
    // lookup, with id still holding the id that failed.
    missingId: {
      id = 2131296357;
      // If this first lookup returns null, id stays 2131296357, the remaining nineteen views are
      // never searched, and the message reports that id's resource name.
      TextView audioVideoSettingText = ViewBindings.findChildViewById(rootView, id);
      if (audioVideoSettingText == null) {
        break missingId;
      }

      id = 2131296361;
      TextView clearCacheText = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheText == null) {
        break missingId;
      }

      id = 2131296362;
      TextView exitText = ViewBindings.findChildViewById(rootView, id);
      if (exitText == null) {
        break missingId;
      }

      id = 2131296363;
      TextView feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      id = 2131296424;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = 2131296603;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = 2131296720;
      TextViewWithClickableIcon nameTxt = ViewBindings.findChildViewById(rootView, id);
      if (nameTxt == null) {
        break missingId;
      }

      id = 2131296723;
      TextViewWithClickableIcon phoneTxt = ViewBindings.findChildViewById(rootView, id);
      if (phoneTxt == null) {
        break missingId;
      }

      id = 2131296725;
      TextViewWithClickableIcon positionTxt = ViewBindings.findChildViewById(rootView, id);
      if (positionTxt == null) {
        break missingId;
      }

      id = 2131297456;
      TextView userCreditText = ViewBindings.findChildViewById(rootView, id);
      if (userCreditText == null) {
        break missingId;
      }

      id = 2131297594;
      TextView userHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (userHeaderText == null) {
        break missingId;
      }

      id = 2131297732;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = 2131298660;
      View userNickDivide = ViewBindings.findChildViewById(rootView, id);
      if (userNickDivide == null) {
        break missingId;
      }

      id = 2131301841;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = 2131301956;
      TextView waiterSettingText = ViewBindings.findChildViewById(rootView, id);
      if (waiterSettingText == null) {
        break missingId;
      }

      id = 2131302508;
      TextView waitingText = ViewBindings.findChildViewById(rootView, id);
      if (waitingText == null) {
        break missingId;
      }

      id = 2131302973;
      Button waitingbtn = ViewBindings.findChildViewById(rootView, id);
      if (waitingbtn == null) {
        break missingId;
      }

      id = 2131303083;
      TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      id = 2131303176;
      View welcomeWordsDivide = ViewBindings.findChildViewById(rootView, id);
      if (welcomeWordsDivide == null) {
        break missingId;
      }

      id = 2131305004;
      TextViewWithClickableIcon welcomeWordsTxt = ViewBindings.findChildViewById(rootView, id);
      if (welcomeWordsTxt == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DdActivityUserInfoBinding((LinearLayout) rootView, audioVideoSettingText,
          clearCacheText, exitText, feedbackText, helpText, imgIcon, nameTxt, phoneTxt,
          positionTxt, userCreditText, userHeaderText, userNameText, userNickDivide, versionText,
          waiterSettingText, waitingText, waitingbtn, welcomeText, welcomeWordsDivide,
          welcomeWordsTxt);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException instead if the id is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
