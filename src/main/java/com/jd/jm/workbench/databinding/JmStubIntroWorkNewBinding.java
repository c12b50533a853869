/*
 * Binds the jm_stub_intro_work_new layout, whose root is a JMIntroView. bind finds a Button, an
 * ImageView and a MaskView by id. introView is the root itself rather than a looked-up child. A
 * binding is returned only when all three lookups succeed; otherwise bind throws naming the
 * missing id.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jd.jm.workbench.R;
import com.meltatix.maskView.JMIntroView;
import com.meltatix.maskViewNew.MaskView;

public final class JmStubIntroWorkNewBinding implements ViewBinding {
  @NonNull
  private final JMIntroView rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * The same object as rootView, because bind casts the root instead of searching for a child.
   */
  @NonNull
  public final JMIntroView introView;

  @NonNull
  public final ImageView maskTagView;

  @NonNull
  public final MaskView workMaskedView;

  private JmStubIntroWorkNewBinding(@NonNull JMIntroView rootView, @NonNull Button btnCancel,
      @NonNull JMIntroView jmintroview, @NonNull ImageView maskTagView,
      @NonNull MaskView workMaskedNew) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.introView = jmintroview;
    this.maskTagView = maskTagView;
    this.workMaskedView = workMaskedNew;
  }

  @Override
  @NonNull
  public JMIntroView getRoot() {
    return rootView;
  }

  @NonNull
  public static JmStubIntroWorkNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmStubIntroWorkNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation; attaching is done below when asked.
    View root = inflater.inflate(R.layout.jm_stub_intro_work_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmStubIntroWorkNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      // The cast happens after btn_cancel is found. A root of any other type therefore fails here
      // with ClassCastException, before mask_tag_view is checked.
      JMIntroView introView = (JMIntroView) rootView;

      id = R.id.mask_tag_view;
      ImageView maskTagView = rootView.findViewById(id);
      if (maskTagView == null) {
        break missingId;
      }

      // The workMaskedView field is filled from the id work_masked_new.
      id = R.id.work_masked_new;
      MaskView workMaskedView = rootView.findViewById(id);
      if (workMaskedView == null) {
        break missingId;
      }

      return new JmStubIntroWorkNewBinding((JMIntroView) rootView, btnCancel, introView,
          maskTagView, workMaskedView);
    }
    // id holds the last id tried, so the message names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
