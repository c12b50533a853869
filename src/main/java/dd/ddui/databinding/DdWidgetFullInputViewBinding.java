/*
 * Binds the full input view layout: a ConstraintLayout root with nine required children. Among
 * them are an EditText, an EditeTextWithParseSmily, two ColorFilterImageView instances, a TextView
 * and an EmojiBoard. bind resolves the nine ids in declaration order and stops at the first that
 * is missing. The resulting object only holds references; it sets no text, listeners or visibility
 * on the views.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

import jd.dd.waiter.ui.widget.EditeTextWithParseSmily;
import jd.dd.waiter.ui.widget.emoji.EmojiBoard;
import jd.dd.waiter.ui.widget.imageview.ColorFilterImageView;

public final class DdWidgetFullInputViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout inputRow;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ColorFilterImageView attachImage;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final EditeTextWithParseSmily smileyInput;

  @NonNull
  public final RelativeLayout sendLayout;

  @NonNull
  public final ColorFilterImageView sendImage;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final EmojiBoard emojiBoard;

  private DdWidgetFullInputViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout inputRow, @NonNull FrameLayout frameContainer,
      @NonNull ColorFilterImageView attachImage, @NonNull EditText inputEdit,
      @NonNull EditeTextWithParseSmily smileyInput, @NonNull RelativeLayout sendLayout,
      @NonNull ColorFilterImageView sendImage, @NonNull TextView sendText,
      @NonNull EmojiBoard emojiBoard) {
    this.rootView = rootView;
    this.inputRow = inputRow;
    this.frameContainer = frameContainer;
    this.attachImage = attachImage;
    this.inputEdit = inputEdit;
    this.smileyInput = smileyInput;
    this.sendLayout = sendLayout;
    this.sendImage = sendImage;
    this.sendText = sendText;
    this.emojiBoard = emojiBoard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdWidgetFullInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdWidgetFullInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dd_widget_full_input_view, parent, false);
    if (attachToParent) {
      // Attached only after inflation finishes, so the parent receives a fully built subtree; a
      // null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdWidgetFullInputViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Nine sequential lookups share the one id variable, and after a break it holds the id of the
    // failed lookup. For example, it holds send_layout when the first five views are found and
    // send_layout is not.
    missingId: {
      id = R.id.input_row;
      RelativeLayout inputRow = ViewBindings.findChildViewById(rootView, id);
      if (inputRow == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.attach_image;
      // The lookup's generic return type is bound to the declared variable, so a view with id
      // attach_image that is not a ColorFilterImageView fails with ClassCastException rather than
      // being reported as missing.
      ColorFilterImageView attachImage = ViewBindings.findChildViewById(rootView, id);
      if (attachImage == null) {
        break missingId;
      }

      id = R.id.input_edit;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.smiley_input;
      // The same typing rule applies here: the view under smiley_input must be an
      // EditeTextWithParseSmily or a subclass.
      EditeTextWithParseSmily smileyInput = ViewBindings.findChildViewById(rootView, id);
      if (smileyInput == null) {
        break missingId;
      }

      id = R.id.send_layout;
      RelativeLayout sendLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      id = R.id.send_image;
      ColorFilterImageView sendImage = ViewBindings.findChildViewById(rootView, id);
      if (sendImage == null) {
        break missingId;
      }

      id = R.id.send_text;
      TextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.emoji_board;
      EmojiBoard emojiBoard = ViewBindings.findChildViewById(rootView, id);
      if (emojiBoard == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type surfaces only after all nine children were
      // found.
      return new DdWidgetFullInputViewBinding((ConstraintLayout) rootView, inputRow, frameContainer,
          attachImage, inputEdit, smileyInput, sendLayout, sendImage, sendText, emojiBoard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
