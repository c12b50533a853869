/*
 * Turns a second overlay layout, also rooted at a JMIntroView, into an object with typed fields.
 * inflate creates the tree from a fixed layout resource, can add it to a parent, and then calls
 * bind. bind looks up five children in a fixed order and reuses the root as introView. The first
 * null lookup aborts the build with an exception naming that view's resource.
 */
package com.jm.memodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltatix.maskView.JMIntroView;
import com.meltatix.maskView.JMMaskView;

public final class JmStubIntroSettingBinding implements ViewBinding {
  @NonNull
  private final JMIntroView rootView;

  @NonNull
  public final Button button;

  /**
   * This field holds the root view itself, not a child, so it is identical to what getRoot
   * returns.
   */
  @NonNull
  public final JMIntroView introView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final JMMaskView maskView;

  private JmStubIntroSettingBinding(@NonNull JMIntroView rootView, @NonNull Button button,
      @NonNull JMIntroView introView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView textView,
      @NonNull JMMaskView maskView) {
    this.rootView = rootView;
    this.button = button;
    this.introView = introView;
    this.imageView = imageView;
    this.constraintLayout = constraintLayout;
    this.textView = textView;
    this.maskView = maskView;
  }

  @Override
  @NonNull
  public JMIntroView getRoot() {
    return rootView;
  }

  @NonNull
  public static JmStubIntroSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmStubIntroSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root pointing at the inflated view, which bind then
    // casts.
    View root = inflater.inflate(2131494509, parent, false);
    if (attachToParent) {
      // This line throws when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmStubIntroSettingBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The button is looked up by the same id as in the other intro overlay binding, so both
      // layouts must give their button that id.
      id = 2131296756;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups. A root of the wrong type throws
      // ClassCastException here instead of reaching the missing-view path.
      JMIntroView introView = (JMIntroView) rootView;

      id = 2131301516;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131301517;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = 2131301518;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131303021;
      // When several descendants share an id, the first one found under the root's children in
      // child order is returned.
      JMMaskView maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      return new JmStubIntroSettingBinding((JMIntroView) rootView, button, introView, imageView,
          constraintLayout, textView, maskView);
    }
    // For example, if every lookup but maskView succeeds, id still holds maskView's id and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
