/*
 * Wraps the red packet sending form R.layout.dd_fragment_send_red_packet in an object with typed
 * references to ten views: three EditText inputs, four TextViews, two ImageViews and a Button.
 * inflate builds the tree and passes its root to bind. bind looks each view up by id in a fixed
 * order and passes them with the LinearLayout root to the private constructor. If any view is
 * absent, it throws a NullPointerException naming the first missing id, so callers never get a
 * partly filled object.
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

import dd.ddui.R;

public final class DdFragmentSendRedPacketBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the passed view to LinearLayout, so the layout's root must
   * be that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText amountInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final EditText countInput;

  @NonNull
  public final TextView balanceText;

  /**
   * Private, so instances come only from bind after all ten views were found.
   */
  private DdFragmentSendRedPacketBinding(@NonNull LinearLayout rootView,
      @NonNull EditText amountInput, @NonNull TextView titleText, @NonNull TextView hintText,
      @NonNull TextView labelText, @NonNull ImageView helpIcon, @NonNull Button sendButton,
      @NonNull ImageView closeIcon, @NonNull EditText messageInput, @NonNull EditText countInput,
      @NonNull TextView balanceText) {
    this.rootView = rootView;
    this.amountInput = amountInput;
    this.titleText = titleText;
    this.hintText = hintText;
    this.labelText = labelText;
    this.helpIcon = helpIcon;
    this.sendButton = sendButton;
    this.closeIcon = closeIcon;
    this.messageInput = messageInput;
    this.countInput = countInput;
    this.balanceText = balanceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdFragmentSendRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdFragmentSendRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params; addView below attaches, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dd_fragment_send_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdFragmentSendRedPacketBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // The lookup order decides the reported id. For example, if send_button is missing, the five
    // lookups before it succeed, id holds R.id.send_button, and the last four ids are never
    // searched.
    missingId: {
      id = R.id.amount_input;
      // Searches below rootView only; a view with this id that is not an EditText throws
      // ClassCastException instead of returning null.
      EditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      // The id is red_packet_title_text while the field is titleText, so search the layout file by
      // the id.
      id = R.id.red_packet_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.help_icon;
      ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.send_button;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.message_input;
      EditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.count_input;
      EditText countInput = ViewBindings.findChildViewById(rootView, id);
      if (countInput == null) {
        break missingId;
      }

      id = R.id.balance_text;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      // Reached only when every one of the ten lookups returned non-null.
      return new DdFragmentSendRedPacketBinding((LinearLayout) rootView, amountInput, titleText,
          hintText, labelText, helpIcon, sendButton, closeIcon, messageInput, countInput,
          balanceText);
    }
    // The resource name of the failing id makes the exception message point at the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
