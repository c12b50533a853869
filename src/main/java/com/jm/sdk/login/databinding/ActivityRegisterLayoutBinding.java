/*
 * Holds typed references to the views of one inflated layout whose root is a ConstraintLayout, so
 * callers avoid repeated id lookups. Either inflate overload inflates the layout resource,
 * attaches it to a parent if asked, and hands the root to bind. bind resolves all 48 child views
 * by id under that root and passes them, with the root, to the private constructor. Because the
 * constructor is private, bind is the only way to get an instance. bind either returns an object
 * with every field set or throws, so no field is ever null afterwards, and getRoot hands back the
 * root for the caller to place in its view hierarchy.
 */
package com.jm.sdk.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityRegisterLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It stays private and is exposed only through getRoot; bind fills
   * it by casting the view it was given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once, from bind's lookup of the matching id. Its declared type
   * must match the view type the layout has at that id, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout activityRegisterLayout;

  @NonNull
  public final Button agreeButton;

  @NonNull
  public final CheckBox agreeCheckbox;

  /**
   * The four EditText fields are looked up in the order phoneNumber, phoneVerificationCode, pwd,
   * pwdVerification, which is the order their parameters take in the constructor.
   */
  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final EditText phoneVerificationCode;

  @NonNull
  public final EditText pwd;

  @NonNull
  public final EditText pwdVerification;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView deletePNImage;

  @NonNull
  public final ImageView deletePVCImage;

  @NonNull
  public final ImageView eyePImage;

  @NonNull
  public final ImageView eyeVPImage;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final ImageView userImageClose;

  @NonNull
  public final ImageView userImageLogo;

  @NonNull
  public final ImageView userImageService;

  /**
   * The four userLine fields are typed plain View, so any view type at their ids binds without a
   * cast failure; they can only fail by being absent.
   */
  @NonNull
  public final View userLine;

  @NonNull
  public final View userLine1;

  @NonNull
  public final View userLine2;

  @NonNull
  public final View userLine3;

  @NonNull
  public final ConstraintLayout userNameLayout;

  @NonNull
  public final ConstraintLayout userNamePhoneNumberLayout;

  /**
   * This is the androidx appcompat Toolbar, not the platform android.widget.Toolbar, so the layout
   * must use that class at this id for the lookup to succeed.
   */
  @NonNull
  public final Toolbar userToolbar;

  @NonNull
  public final ImageView userToolbarBackPre;

  @NonNull
  public final LinearLayout userToolbarLl;

  @NonNull
  public final RelativeLayout userXieyiLayout;

  @NonNull
  public final ConstraintLayout userXieyiRlMain;

  /**
   * Typed ImageView, not Button, so the lookup for it in bind throws ClassCastException if the
   * layout holds any other view type at that id.
   */
  @NonNull
  public final ImageView xieyiButton;

  @NonNull
  public final ImageView xieyiButtonIcon;

  @NonNull
  public final TextView xieyiTvXieyi;

  @NonNull
  public final TextView xieyiTvXieyiTitle;

  @NonNull
  public final TextView xieyiTvXieyiTitle2;

  @NonNull
  public final ImageView agreementIcon;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView sendCodeText;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final TextView phoneLabelText;

  @NonNull
  public final TextView phoneHintText;

  @NonNull
  public final TextView passwordLabelText;

  @NonNull
  public final TextView passwordHintText;

  @NonNull
  public final TextView confirmPasswordText;

  @NonNull
  public final TextView registerText;

  @NonNull
  public final TextView serviceText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Only bind calls this, passing views in the same order as the fields. Many parameters share a
   * type, so swapping two arguments of the same type would still compile but would wire the wrong
   * view to a field.
   */
  private ActivityRegisterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout activityRegisterLayout, @NonNull Button agreeButton,
      @NonNull CheckBox agreeCheckbox, @NonNull EditText phoneNumber,
      @NonNull EditText phoneVerificationCode, @NonNull EditText pwd,
      @NonNull EditText pwdVerification, @NonNull ImageView backImage,
      @NonNull ImageView deletePNImage, @NonNull ImageView deletePVCImage,
      @NonNull ImageView eyePImage, @NonNull ImageView eyeVPImage, @NonNull ImageView userImage,
      @NonNull ImageView userImageClose, @NonNull ImageView userImageLogo,
      @NonNull ImageView userImageService, @NonNull View userLine, @NonNull View userLine1,
      @NonNull View userLine2, @NonNull View userLine3, @NonNull ConstraintLayout userNameLayout,
      @NonNull ConstraintLayout userNamePhoneNumberLayout, @NonNull Toolbar userToolbar,
      @NonNull ImageView userToolbarBackPre, @NonNull LinearLayout userToolbarLl,
      @NonNull RelativeLayout userXieyiLayout, @NonNull ConstraintLayout userXieyiRlMain,
      @NonNull ImageView xieyiButton, @NonNull ImageView xieyiButtonIcon,
      @NonNull TextView xieyiTvXieyi, @NonNull TextView xieyiTvXieyiTitle,
      @NonNull TextView xieyiTvXieyiTitle2, @NonNull ImageView agreementIcon,
      @NonNull TextView tipsText, @NonNull TextView sendCodeText, @NonNull TextView accountText,
      @NonNull TextView loginText, @NonNull TextView phoneLabelText,
      @NonNull TextView phoneHintText, @NonNull TextView passwordLabelText,
      @NonNull TextView passwordHintText, @NonNull TextView confirmPasswordText,
      @NonNull TextView registerText, @NonNull TextView serviceText, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ImageView titleIcon,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.activityRegisterLayout = activityRegisterLayout;
    this.agreeButton = agreeButton;
    this.agreeCheckbox = agreeCheckbox;
    this.phoneNumber = phoneNumber;
    this.phoneVerificationCode = phoneVerificationCode;
    this.pwd = pwd;
    this.pwdVerification = pwdVerification;
    this.backImage = backImage;
    this.deletePNImage = deletePNImage;
    this.deletePVCImage = deletePVCImage;
    this.eyePImage = eyePImage;
    this.eyeVPImage = eyeVPImage;
    this.userImage = userImage;
    this.userImageClose = userImageClose;
    this.userImageLogo = userImageLogo;
    this.userImageService = userImageService;
    this.userLine = userLine;
    this.userLine1 = userLine1;
    this.userLine2 = userLine2;
    this.userLine3 = userLine3;
    this.userNameLayout = userNameLayout;
    this.userNamePhoneNumberLayout = userNamePhoneNumberLayout;
    this.userToolbar = userToolbar;
    this.userToolbarBackPre = userToolbarBackPre;
    this.userToolbarLl = userToolbarLl;
    this.userXieyiLayout = userXieyiLayout;
    this.userXieyiRlMain = userXieyiRlMain;
    this.xieyiButton = xieyiButton;
    this.xieyiButtonIcon = xieyiButtonIcon;
    this.xieyiTvXieyi = xieyiTvXieyi;
    this.xieyiTvXieyiTitle = xieyiTvXieyiTitle;
    this.xieyiTvXieyiTitle2 = xieyiTvXieyiTitle2;
    this.agreementIcon = agreementIcon;
    this.tipsText = tipsText;
    this.sendCodeText = sendCodeText;
    this.accountText = accountText;
    this.loginText = loginText;
    this.phoneLabelText = phoneLabelText;
    this.phoneHintText = phoneHintText;
    this.passwordLabelText = passwordLabelText;
    this.passwordHintText = passwordHintText;
    this.confirmPasswordText = confirmPasswordText;
    this.registerText = registerText;
    this.serviceText = serviceText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.titleIcon = titleIcon;
    this.titleLayout = titleLayout;
  }

  /**
   * Returns the root stored at construction. The ConstraintLayout return type narrows
   * ViewBinding's View, so callers get layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout params from, so the root's
   * layout_ attributes are dropped; the caller must supply params when it adds the returned root.
   */
  @NonNull
  public static ActivityRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root gets layout params that parent generates, then attaches it
   * manually only when attachToParent is true. Passing true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's root rather than
    // parent; bind needs that root because it searches beneath it.
    View root = inflater.inflate(2131492949, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a lookup fails the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere. rootView must be this layout's ConstraintLayout
   * root, or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static ActivityRegisterLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is named in the thrown exception.
    int id;
    // The labeled block is a single failure exit. Each null check breaks out of it, skipping the
    // constructor call, and id still holds the value of the lookup that failed.
    missingId: {
      // Lookups run in a fixed order. For example, if both the agreeButton and pwd views were
      // absent, the block breaks at agreeButton's check with id set to its value, and pwd is never
      // searched.
      id = 2131296360;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches. The result type is inferred from the local variable, so a
      // mismatched view type throws ClassCastException here instead of reaching the missing-view
      // exception.
      RelativeLayout activityRegisterLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityRegisterLayout == null) {
        break missingId;
      }

      id = 2131296818;
      Button agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = 2131296957;
      CheckBox agreeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckbox == null) {
        break missingId;
      }

      id = 2131298076;
      EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = 2131298094;
      EditText phoneVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (phoneVerificationCode == null) {
        break missingId;
      }

      id = 2131298096;
      EditText pwd = ViewBindings.findChildViewById(rootView, id);
      if (pwd == null) {
        break missingId;
      }

      id = 2131298109;
      EditText pwdVerification = ViewBindings.findChildViewById(rootView, id);
      if (pwdVerification == null) {
        break missingId;
      }

      id = 2131299099;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131299126;
      ImageView deletePNImage = ViewBindings.findChildViewById(rootView, id);
      if (deletePNImage == null) {
        break missingId;
      }

      id = 2131299137;
      ImageView deletePVCImage = ViewBindings.findChildViewById(rootView, id);
      if (deletePVCImage == null) {
        break missingId;
      }

      id = 2131299165;
      ImageView eyePImage = ViewBindings.findChildViewById(rootView, id);
      if (eyePImage == null) {
        break missingId;
      }

      id = 2131299166;
      ImageView eyeVPImage = ViewBindings.findChildViewById(rootView, id);
      if (eyeVPImage == null) {
        break missingId;
      }

      id = 2131299169;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = 2131299170;
      ImageView userImageClose = ViewBindings.findChildViewById(rootView, id);
      if (userImageClose == null) {
        break missingId;
      }

      id = 2131299381;
      ImageView userImageLogo = ViewBindings.findChildViewById(rootView, id);
      if (userImageLogo == null) {
        break missingId;
      }

      id = 2131299481;
      ImageView userImageService = ViewBindings.findChildViewById(rootView, id);
      if (userImageService == null) {
        break missingId;
      }

      // From here through userLine3 the locals are typed View, so these four lookups cannot fail
      // on type, only on absence.
      id = 2131300969;
      View userLine = ViewBindings.findChildViewById(rootView, id);
      if (userLine == null) {
        break missingId;
      }

      id = 2131300973;
      View userLine1 = ViewBindings.findChildViewById(rootView, id);
      if (userLine1 == null) {
        break missingId;
      }

      id = 2131300976;
      View userLine2 = ViewBindings.findChildViewById(rootView, id);
      if (userLine2 == null) {
        break missingId;
      }

      id = 2131300977;
      View userLine3 = ViewBindings.findChildViewById(rootView, id);
      if (userLine3 == null) {
        break missingId;
      }

      id = 2131301242;
      ConstraintLayout userNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (userNameLayout == null) {
        break missingId;
      }

      id = 2131301245;
      ConstraintLayout userNamePhoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (userNamePhoneNumberLayout == null) {
        break missingId;
      }

      // The inferred type here is the appcompat Toolbar, so a platform Toolbar at this id fails
      // the cast rather than the null check.
      id = 2131301767;
      Toolbar userToolbar = ViewBindings.findChildViewById(rootView, id);
      if (userToolbar == null) {
        break missingId;
      }

      id = 2131301791;
      ImageView userToolbarBackPre = ViewBindings.findChildViewById(rootView, id);
      if (userToolbarBackPre == null) {
        break missingId;
      }

      id = 2131302000;
      LinearLayout userToolbarLl = ViewBindings.findChildViewById(rootView, id);
      if (userToolbarLl == null) {
        break missingId;
      }

      id = 2131302002;
      RelativeLayout userXieyiLayout = ViewBindings.findChildViewById(rootView, id);
      if (userXieyiLayout == null) {
        break missingId;
      }

      id = 2131302035;
      ConstraintLayout userXieyiRlMain = ViewBindings.findChildViewById(rootView, id);
      if (userXieyiRlMain == null) {
        break missingId;
      }

      // Inferred as ImageView, matching the field's type, so the layout's view at this id must be
      // an ImageView or a subclass of it.
      id = 2131302036;
      ImageView xieyiButton = ViewBindings.findChildViewById(rootView, id);
      if (xieyiButton == null) {
        break missingId;
      }

      id = 2131302213;
      ImageView xieyiButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (xieyiButtonIcon == null) {
        break missingId;
      }

      id = 2131303903;
      TextView xieyiTvXieyi = ViewBindings.findChildViewById(rootView, id);
      if (xieyiTvXieyi == null) {
        break missingId;
      }

      id = 2131303904;
      TextView xieyiTvXieyiTitle = ViewBindings.findChildViewById(rootView, id);
      if (xieyiTvXieyiTitle == null) {
        break missingId;
      }

      id = 2131303905;
      TextView xieyiTvXieyiTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (xieyiTvXieyiTitle2 == null) {
        break missingId;
      }

      id = 2131303906;
      ImageView agreementIcon = ViewBindings.findChildViewById(rootView, id);
      if (agreementIcon == null) {
        break missingId;
      }

      id = 2131303908;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = 2131303934;
      TextView sendCodeText = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeText == null) {
        break missingId;
      }

      id = 2131304034;
      TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      id = 2131304176;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = 2131304426;
      TextView phoneLabelText = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabelText == null) {
        break missingId;
      }

      id = 2131304427;
      TextView phoneHintText = ViewBindings.findChildViewById(rootView, id);
      if (phoneHintText == null) {
        break missingId;
      }

      id = 2131304472;
      TextView passwordLabelText = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabelText == null) {
        break missingId;
      }

      id = 2131304473;
      TextView passwordHintText = ViewBindings.findChildViewById(rootView, id);
      if (passwordHintText == null) {
        break missingId;
      }

      id = 2131304477;
      TextView confirmPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordText == null) {
        break missingId;
      }

      id = 2131304537;
      TextView registerText = ViewBindings.findChildViewById(rootView, id);
      if (registerText == null) {
        break missingId;
      }

      id = 2131304841;
      TextView serviceText = ViewBindings.findChildViewById(rootView, id);
      if (serviceText == null) {
        break missingId;
      }

      id = 2131304898;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131304899;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131304900;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all 48 views were found.
      id = 2131305044;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root is only checked here. A root that is not a ConstraintLayout throws
      // ClassCastException after all 48 lookups have succeeded.
      return new ActivityRegisterLayoutBinding((ConstraintLayout) rootView, activityRegisterLayout,
          agreeButton, agreeCheckbox, phoneNumber, phoneVerificationCode, pwd, pwdVerification,
          backImage, deletePNImage, deletePVCImage, eyePImage, eyeVPImage, userImage, userImageClose,
          userImageLogo, userImageService, userLine, userLine1, userLine2, userLine3,
          userNameLayout, userNamePhoneNumberLayout, userToolbar, userToolbarBackPre, userToolbarLl,
          userXieyiLayout, userXieyiRlMain, xieyiButton, xieyiButtonIcon, xieyiTvXieyi,
          xieyiTvXieyiTitle, xieyiTvXieyiTitle2, agreementIcon, tipsText, sendCodeText,
          accountText, loginText, phoneLabelText, phoneHintText, passwordLabelText,
          passwordHintText, confirmPasswordText, registerText, serviceText, titleText,
          subtitleText, titleIcon, titleLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry resource name, and throws Resources.NotFoundException instead if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind's @NonNull contract: it never returns null and never returns a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
