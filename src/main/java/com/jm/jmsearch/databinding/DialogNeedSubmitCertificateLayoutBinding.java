/*
 * Binds the dialog_need_submit_certificate_layout, whose root is a FrameLayout, to typed fields
 * for its buttons, two CardViews, texts, input field and icon. The R imported here is the
 * ConstraintLayout library's resource class. The layout and most ids are therefore written as
 * com.jm.jmsearch.R, while the content and title ids come from that imported class. bind checks
 * nine ids in order and throws with the name of the first one not found. inflate inflates the
 * layout and delegates to bind.
 */
package com.jm.jmsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogNeedSubmitCertificateLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView noteText;

  private DialogNeedSubmitCertificateLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView submitButton, @NonNull CardView firstCard,
      @NonNull CardView secondCard, @NonNull TextView contentText, @NonNull EditText inputField,
      @NonNull ImageView iconView, @NonNull TextView titleText, @NonNull TextView noteText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.submitButton = submitButton;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.contentText = contentText;
    this.inputField = inputField;
    this.iconView = iconView;
    this.titleText = titleText;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNeedSubmitCertificateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNeedSubmitCertificateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the full com.jm.jmsearch.R because the short name R refers to
    // the imported library class.
    View root = inflater.inflate(com.jm.jmsearch.R.layout.dialog_need_submit_certificate_layout,
        parent, false);
    // Because attach was false above, parent only supplied layout parameters; when attachToParent
    // is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNeedSubmitCertificateLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = com.jm.jmsearch.R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = com.jm.jmsearch.R.id.submitButton;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = com.jm.jmsearch.R.id.firstCard;
      CardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = com.jm.jmsearch.R.id.secondCard;
      CardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      // This id resolves through the imported library R, not com.jm.jmsearch.R, so the layout must
      // contain a TextView child carrying that library id.
      id = R.id.content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = com.jm.jmsearch.R.id.inputField;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = com.jm.jmsearch.R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // As with content, the title id is taken from the imported library R, and the view found
      // must be a TextView or the assignment throws ClassCastException.
      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.jm.jmsearch.R.id.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a FrameLayout.
      return new DialogNeedSubmitCertificateLayoutBinding((FrameLayout) rootView, cancelButton,
          submitButton, firstCard, secondCard, contentText, inputField, iconView, titleText,
          noteText);
    }
    // The name comes from the id last assigned, whichever R class supplied it, so a missing
    // content or title view is also reported by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
