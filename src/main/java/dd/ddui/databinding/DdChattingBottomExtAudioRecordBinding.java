/*
 * Inflates a layout whose root is a ChattingBottomAudioExtPanal and wraps that root without
 * looking up any children. Because nothing is searched for, bind cannot fail on a missing view. It
 * fails only on a null root or on a root of another class.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jd.dd.waiter.ui.chat.widget.ChattingBottomAudioExtPanal;

public final class DdChattingBottomExtAudioRecordBinding implements ViewBinding {
  @NonNull
  private final ChattingBottomAudioExtPanal rootView;

  @NonNull
  public final ChattingBottomAudioExtPanal panel;

  private DdChattingBottomExtAudioRecordBinding(
      @NonNull ChattingBottomAudioExtPanal rootView,
      @NonNull ChattingBottomAudioExtPanal panel) {
    this.rootView = rootView;
    this.panel = panel;
  }

  @Override
  @NonNull
  public ChattingBottomAudioExtPanal getRoot() {
    return rootView;
  }

  @NonNull
  public static DdChattingBottomExtAudioRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdChattingBottomExtAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493104, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdChattingBottomExtAudioRecordBinding bind(@NonNull View rootView) {
    // Without this check, a null root would cast without error and yield a holder whose getRoot
    // and panel are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // panel is the root itself, so both fields hold the same object.
    ChattingBottomAudioExtPanal panel = (ChattingBottomAudioExtPanal) rootView;

    return new DdChattingBottomExtAudioRecordBinding((ChattingBottomAudioExtPanal) rootView,
        panel);
  }
}
