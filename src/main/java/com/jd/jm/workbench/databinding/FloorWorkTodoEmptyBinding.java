package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FloorWorkTodoEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final TextView todoText;

  private FloorWorkTodoEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImg,
      @NonNull TextView todoText) {
    this.rootView = rootView;
    this.iconImg = iconImg;
    this.todoText = todoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorWorkTodoEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorWorkTodoEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493653, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorWorkTodoEmptyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break exits this block it names the view that could
    // not be found.
    missingId: {
      id = 2131298039;
      ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = 2131298040;
      TextView todoText = ViewBindings.findChildViewById(rootView, id);
      if (todoText == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so an absent child is reported before
      // a wrong root type could surface as ClassCastException.
      return new FloorWorkTodoEmptyBinding((ConstraintLayout) rootView, iconImg, todoText);
    }
    // Converts the failing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
