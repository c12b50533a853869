/*
 * Binds the audio recording indicator layout: a RelativeLayout root with two ImageViews and two
 * TextViews. The inflate overloads create the tree and hand it to bind. bind looks up the four
 * children in order and throws naming the first one missing. The container field is not looked up;
 * it is the root itself, set between the image and text lookups.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

public final class DdChattingMsgAudioRecordIndicatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView firstIndicator;

  @NonNull
  public final ImageView secondIndicator;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private DdChattingMsgAudioRecordIndicatorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView firstIndicator, @NonNull ImageView secondIndicator,
      @NonNull RelativeLayout container, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstIndicator = firstIndicator;
    this.secondIndicator = secondIndicator;
    this.container = container;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdChattingMsgAudioRecordIndicatorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdChattingMsgAudioRecordIndicatorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dd_chatting_msg_audio_record_indicator, parent, false);
    // Added to the parent by hand so the inflater returns the indicator root for bind; parent must
    // be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdChattingMsgAudioRecordIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.firstIndicator;
      ImageView firstIndicator = ViewBindings.findChildViewById(rootView, id);
      if (firstIndicator == null) {
        break missingId;
      }

      id = R.id.secondIndicator;
      ImageView secondIndicator = ViewBindings.findChildViewById(rootView, id);
      if (secondIndicator == null) {
        break missingId;
      }

      // The container is the root cast to RelativeLayout, with no lookup and no null check,
      // because a child search would not match the root. id is left untouched here, and the next
      // lookup overwrites it before any break.
      RelativeLayout container = (RelativeLayout) rootView;

      // The text views are checked only after both indicators were found; a missing firstText is
      // reported under its own id.
      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The same RelativeLayout is passed as both rootView and container, so getRoot() and
      // container refer to one view.
      return new DdChattingMsgAudioRecordIndicatorBinding((RelativeLayout) rootView, firstIndicator,
          secondIndicator, container, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
