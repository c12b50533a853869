/*
 * Holds typed references to the views of a second user information layout, all resolved once and
 * exposed as final fields. Compared with DdActivityUserInfoBinding it adds row layouts for name,
 * phone and position plus infoImage, replaces userHeaderText with userHeaderImage, drops
 * waitingbtn and welcomeWordsDivide, and types welcomeWordsTxt as a plain TextView. Callers get an
 * instance through either inflate method, which inflates and then delegates to bind, or by calling
 * bind on an existing root. bind resolves each child in a fixed order and builds the binding only
 * when all of them exist; otherwise it throws a NullPointerException naming the first absent
 * resource.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
public final class DdActivityUserInfoNewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it already typed as LinearLayout.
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

  @NonNull
  public final TextViewWithClickableIcon nameTxt;

  /**
   * The three row layouts are bound as LinearLayout; if the layout declares a different class
   * under one of their ids, the assignment in bind throws ClassCastException rather than the
   * NullPointerException used for absent views.
   */
  @NonNull
  public final LinearLayout nameTxtLayout;

  @NonNull
  public final TextViewWithClickableIcon phoneTxt;

  @NonNull
  public final LinearLayout phoneTextLayout;

  @NonNull
  public final TextViewWithClickableIcon positionTxt;

  @NonNull
  public final LinearLayout positionTxtLayout;

  @NonNull
  public final ImageView infoImage;

  @NonNull
  public final TextView userCreditText;

  @NonNull
  public final ImageView userHeaderImage;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final View userNickDivide;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView waiterSettingText;

  @NonNull
  public final TextView waitingText;

  @NonNull
  public final TextView welcomeText;

  /**
   * Unlike the field of the same name in DdActivityUserInfoBinding, this is a plain TextView,
   * although bind looks it up with the same id.
   */
  @NonNull
  public final TextView welcomeWordsTxt;

  /**
   * Private so that instances are made only by bind once all twenty-two views are found; it only
   * stores the references.
   */
  private DdActivityUserInfoNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView audioVideoSettingText, @NonNull TextView clearCacheText,
      @NonNull TextView exitText, @NonNull TextView feedbackText, @NonNull TextView helpText,
      @NonNull ImageView imgIcon, @NonNull TextViewWithClickableIcon nameTxt,
      @NonNull LinearLayout nameTxtLayout, @NonNull TextViewWithClickableIcon phoneTxt,
      @NonNull LinearLayout phoneTextLayout, @NonNull TextViewWithClickableIcon positionTxt,
      @NonNull LinearLayout positionTxtLayout, @NonNull ImageView infoImage,
      @NonNull TextView userCreditText, @NonNull ImageView userHeaderImage,
      @NonNull TextView userNameText, @NonNull View userNickDivide,
      @NonNull TextView versionText, @NonNull TextView waiterSettingText,
      @NonNull TextView waitingText, @NonNull TextView welcomeText,
      @NonNull TextView welcomeWordsTxt) {
    this.rootView = rootView;
    this.audioVideoSettingText = audioVideoSettingText;
    this.clearCacheText = clearCacheText;
    this.exitText = exitText;
    this.feedbackText = feedbackText;
    this.helpText = helpText;
    this.imgIcon = imgIcon;
    this.nameTxt = nameTxt;
    this.nameTxtLayout = nameTxtLayout;
    this.phoneTxt = phoneTxt;
    this.phoneTextLayout = phoneTextLayout;
    this.positionTxt = positionTxt;
    this.positionTxtLayout = positionTxtLayout;
    this.infoImage = infoImage;
    this.userCreditText = userCreditText;
    this.userHeaderImage = userHeaderImage;
    this.userNameText = userNameText;
    this.userNickDivide = userNickDivide;
    this.versionText = versionText;
    this.waiterSettingText = waiterSettingText;
    this.waitingText = waitingText;
    this.welcomeText = welcomeText;
    this.welcomeWordsTxt = welcomeWordsTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the returned root has no layout params from a
   * container until the caller adds it.
   */
  @NonNull
  public static DdActivityUserInfoNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdActivityUserInfoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when a parent is given: the parent then only supplies layout
    // params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.dd_activity_user_info_new, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdActivityUserInfoNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks out here, skipping the return and leaving id set to the id that was
    // not found.
    missingId: {
      id = 2131296357;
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

      // Example: if the name row is absent while nameTxt was found, id is now 2131296721, the
      // thrown message names that resource, and the fourteen later lookups never run.
      id = 2131296721;
      LinearLayout nameTxtLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameTxtLayout == null) {
        break missingId;
      }

      id = 2131296723;
      TextViewWithClickableIcon phoneTxt = ViewBindings.findChildViewById(rootView, id);
      if (phoneTxt == null) {
        break missingId;
      }

      id = 2131296724;
      LinearLayout phoneTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextLayout == null) {
        break missingId;
      }

      id = 2131296725;
      TextViewWithClickableIcon positionTxt = ViewBindings.findChildViewById(rootView, id);
      if (positionTxt == null) {
        break missingId;
      }

      id = 2131296726;
      LinearLayout positionTxtLayout = ViewBindings.findChildViewById(rootView, id);
      if (positionTxtLayout == null) {
        break missingId;
      }

      id = 2131296874;
      ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = 2131297456;
      TextView userCreditText = ViewBindings.findChildViewById(rootView, id);
      if (userCreditText == null) {
        break missingId;
      }

      id = 2131297593;
      ImageView userHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (userHeaderImage == null) {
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

      id = 2131303083;
      TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      id = 2131305004;
      TextView welcomeWordsTxt = ViewBindings.findChildViewById(rootView, id);
      if (welcomeWordsTxt == null) {
        break missingId;
      }

      // Only reached with all twenty-two references non-null; the cast fails with
      // ClassCastException if the root is not a LinearLayout.
      return new DdActivityUserInfoNewBinding((LinearLayout) rootView, audioVideoSettingText,
          clearCacheText, exitText, feedbackText, helpText, imgIcon, nameTxt, nameTxtLayout,
          phoneTxt, phoneTextLayout, positionTxt, positionTxtLayout, infoImage, userCreditText,
          userHeaderImage, userNameText, userNickDivide, versionText, waiterSettingText,
          waitingText, welcomeText, welcomeWordsTxt);
    }
    // Resolves the failing id to its full resource name for the message; an id unknown to these
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Because binding stops at the first null, at most one missing view is reported per call even
    // if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
