/*
 * Binds the right-side video chat item, whose ConstraintLayout root holds a thumbnail, duration
 * and size texts, an upload progress bar, a status text and a resend part, to typed fields.
 * Avatar, robot flag, user info, read status and resend become nested bindings. bind runs eleven
 * required lookups in ascending id order, wraps each nested layout right after finding it, and
 * throws a NullPointerException naming the first view it cannot find. inflate only creates the
 * tree and then calls bind, and the private constructor stores the results.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdItemChatRightVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DdItemChatRightAvatarBinding avatar;

  @NonNull
  public final DdLayoutChatItemRightReadStatusBinding readStatus;

  @NonNull
  public final DdItemChatRightRobotFlagBinding robotFlag;

  @NonNull
  public final DdLayoutChatItemRightUserInfoBinding userInfo;

  @NonNull
  public final ImageView videoThumbnail;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final RelativeLayout videoContainer;

  @NonNull
  public final ProgressBar uploadProgress;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final DdLayoutChatItemRightResendBinding resend;

  /**
   * Three TextView parameters sit together (statusText, durationText, sizeText), so swapping them
   * in the call from bind still compiles but binds the wrong text to each field.
   */
  private DdItemChatRightVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull DdItemChatRightAvatarBinding avatar,
      @NonNull DdItemChatRightRobotFlagBinding robotFlag,
      @NonNull DdLayoutChatItemRightReadStatusBinding readStatus,
      @NonNull ConstraintLayout contentContainer,
      @NonNull DdLayoutChatItemRightUserInfoBinding userInfo,
      @NonNull ImageView videoThumbnail, @NonNull RelativeLayout videoContainer,
      @NonNull ProgressBar uploadProgress, @NonNull TextView statusText,
      @NonNull TextView durationText, @NonNull TextView sizeText,
      @NonNull DdLayoutChatItemRightResendBinding resend) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.readStatus = readStatus;
    this.robotFlag = robotFlag;
    this.userInfo = userInfo;
    this.videoThumbnail = videoThumbnail;
    this.contentContainer = contentContainer;
    this.durationText = durationText;
    this.sizeText = sizeText;
    this.videoContainer = videoContainer;
    this.uploadProgress = uploadProgress;
    this.statusText = statusText;
    this.resend = resend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdItemChatRightVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemChatRightVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and attaching happens below. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(2131493280, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdItemChatRightVideoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = 2131297083;
      View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      DdItemChatRightAvatarBinding binding_avatar = DdItemChatRightAvatarBinding.bind(avatar);

      id = 2131297167;
      View robotFlag = ViewBindings.findChildViewById(rootView, id);
      if (robotFlag == null) {
        break missingId;
      }
      DdItemChatRightRobotFlagBinding binding_robotFlag = DdItemChatRightRobotFlagBinding.bind(robotFlag);

      id = 2131297188;
      View userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }
      DdLayoutChatItemRightUserInfoBinding binding_userInfo = DdLayoutChatItemRightUserInfoBinding.bind(userInfo);

      id = 2131297189;
      // The generic lookup casts on assignment, so a non-ImageView under this id throws
      // ClassCastException, not the missing-view error.
      ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      id = 2131297190;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = 2131297191;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = 2131297192;
      View readStatus = ViewBindings.findChildViewById(rootView, id);
      if (readStatus == null) {
        break missingId;
      }
      // Wrapping here means a problem inside the read-status layout stops binding before resend
      // and the later views are looked up.
      DdLayoutChatItemRightReadStatusBinding binding_readStatus = DdLayoutChatItemRightReadStatusBinding.bind(readStatus);

      id = 2131297193;
      View resend = ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }
      DdLayoutChatItemRightResendBinding binding_resend = DdLayoutChatItemRightResendBinding.bind(resend);

      id = 2131297194;
      RelativeLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The cast sits between two lookups. If the root is not a ConstraintLayout and the upload
      // progress is also missing, the ClassCastException is thrown first and the missing view is
      // never reported.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      id = 2131297196;
      ProgressBar uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      id = 2131297197;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The arguments follow the constructor's
      // parameter order, with contentContainer passed as both root and container.
      return new DdItemChatRightVideoBinding(contentContainer, binding_avatar,
          binding_robotFlag, binding_readStatus, contentContainer, binding_userInfo, videoThumbnail,
          videoContainer, uploadProgress, statusText, durationText, sizeText, binding_resend);
    }
    // id still holds the last assigned lookup, which is the one that returned null, so the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
