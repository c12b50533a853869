/*
 * Binds an intro screen whose root is a JMIntroView, collecting a button, an icon, a JMMaskView
 * and a message text by id. inflate creates the view, optionally attaches it, then calls bind.
 * bind either returns a fully populated holder or throws, naming the first id it could not find.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltatix.maskView.JMIntroView;
import com.meltatix.maskView.JMMaskView;

public final class DdIntroduceLayoutBinding implements ViewBinding {
  @NonNull
  private final JMIntroView rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final JMMaskView maskView;

  @NonNull
  public final TextView message;

  private DdIntroduceLayoutBinding(@NonNull JMIntroView rootView, @NonNull Button actionButton,
      @NonNull ImageView icon, @NonNull JMMaskView maskView, @NonNull TextView message) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.icon = icon;
    this.maskView = maskView;
    this.message = message;
  }

  @Override
  @NonNull
  public JMIntroView getRoot() {
    return rootView;
  }

  @NonNull
  public static DdIntroduceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdIntroduceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean root) {
    // Attaching is manual. With root true the parent must be non-null; with root false the caller
    // must add getRoot() to a hierarchy itself.
    View view = inflater.inflate(2131493227, parent, false);
    if (root) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static DdIntroduceLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296756;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131298781;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131301510;
      JMMaskView maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      // Unlike the numeric ids above, this one comes from the constraint layout library's R class,
      // so the message view in the layout must carry that shared id.
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new DdIntroduceLayoutBinding((JMIntroView) rootView, actionButton, icon, maskView,
          message);
    }
    // id holds whichever lookup failed. For example, if maskView is absent it is the third id, and
    // getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
