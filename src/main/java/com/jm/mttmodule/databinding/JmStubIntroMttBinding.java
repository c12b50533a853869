/*
 * Binds the jm_stub_intro_mtt layout, whose root is a JMIntroView, to a Button, an ImageView, a
 * TextView and a JMMaskView, plus the root again as introLayout. bind checks the four real
 * children in the order button, intro_pic, intro_text, maskView and stops at the first absent one,
 * throwing a NullPointerException with its resource name. introLayout and getRoot return the same
 * object because both come from casting rootView.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;
import com.meltatix.maskView.JMIntroView;
import com.meltatix.maskView.JMMaskView;

public final class JmStubIntroMttBinding implements ViewBinding {
  @NonNull
  private final JMIntroView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final JMIntroView introLayout;

  @NonNull
  public final ImageView introPic;

  @NonNull
  public final TextView introText;

  @NonNull
  public final JMMaskView maskView;

  private JmStubIntroMttBinding(@NonNull JMIntroView rootView, @NonNull Button button,
      @NonNull JMIntroView introLayout, @NonNull ImageView introPic,
      @NonNull TextView introText, @NonNull JMMaskView maskView) {
    this.rootView = rootView;
    this.button = button;
    this.introLayout = introLayout;
    this.introPic = introPic;
    this.introText = introText;
    this.maskView = maskView;
  }

  @Override
  @NonNull
  public JMIntroView getRoot() {
    return rootView;
  }

  @NonNull
  public static JmStubIntroMttBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmStubIntroMttBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params. Attaching is done by addView below, so the returned
    // root is the JMIntroView that bind casts.
    View root = inflater.inflate(R.layout.jm_stub_intro_mtt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmStubIntroMttBinding bind(@NonNull View rootView) {
    // The id of each required child is kept in id so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps R.id.button until the next line replaces it.
      // introLayout can never be the id named in the error.
      JMIntroView introLayout = (JMIntroView) rootView;

      id = R.id.intro_pic;
      ImageView introPic = ViewBindings.findChildViewById(rootView, id);
      if (introPic == null) {
        break missingId;
      }

      id = R.id.intro_text;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      // A root whose button, picture and text exist but whose mask view is missing still fails
      // here, and the message names maskView.
      id = R.id.maskView;
      JMMaskView maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      return new JmStubIntroMttBinding((JMIntroView) rootView, button, introLayout, introPic,
          introText, maskView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
