/*
 * Turns an overlay layout whose root is a JMIntroView into an object with typed fields. inflate
 * builds the tree from a fixed layout resource and hands its root to bind. bind finds five child
 * views by id in order and reuses the root itself as introView. The first lookup that returns null
 * stops the search and raises a NullPointerException carrying that id's resource name.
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

public final class JmStubIntroMeBinding implements ViewBinding {
  @NonNull
  private final JMIntroView rootView;

  @NonNull
  public final Button button;

  /**
   * This is the same object as the private root, exposed here as a public field.
   */
  @NonNull
  public final JMIntroView introView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final JMMaskView maskView;

  @NonNull
  public final ImageView imageView;

  private JmStubIntroMeBinding(@NonNull JMIntroView rootView, @NonNull Button button,
      @NonNull JMIntroView introView, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView textView, @NonNull JMMaskView maskView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.button = button;
    this.introView = introView;
    this.constraintLayout = constraintLayout;
    this.textView = textView;
    this.maskView = maskView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public JMIntroView getRoot() {
    return rootView;
  }

  @NonNull
  public static JmStubIntroMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmStubIntroMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the returned view is always the layout's own root.
    // Adding it to the parent happens in the next step.
    View root = inflater.inflate(2131494507, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmStubIntroMeBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id holding the lookup that failed. Only a full pass reaches
    // the return.
    missingId: {
      id = 2131296756;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // introView needs no lookup because the root is cast and reused. This step cannot hit the
      // missing-view path, but it throws ClassCastException if the root is not a JMIntroView.
      JMIntroView introView = (JMIntroView) rootView;

      id = 2131301512;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = 2131301513;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131301520;
      JMMaskView maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = 2131301547;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // rootView is cast again here, so the root field and introView refer to the same view.
      return new JmStubIntroMeBinding((JMIntroView) rootView, button, introView, constraintLayout,
          textView, maskView, imageView);
    }
    // For example, if button and constraintLayout are found but textView is not, id holds
    // textView's id when the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
