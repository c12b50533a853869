/*
 * Wraps R.layout.dd_fragment_strong_reminder, whose RelativeLayout root holds a SwitchView, in an
 * object with a typed reference to that switch. inflate builds the tree and calls bind. bind finds
 * the switch by id and constructs the object, or throws a NullPointerException naming the id when
 * the switch is absent.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jmworkstation.view.SwitchView;

import dd.ddui.R;

/**
 * A view binding for Dd fragment strong reminder
 */
public final class DdFragmentStrongReminderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchView reminderSwitch;

  /**
   * Private, so only bind creates instances, after the switch was found.
   */
  private DdFragmentStrongReminderBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchView reminderSwitch) {
    this.rootView = rootView;
    this.reminderSwitch = reminderSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdFragmentStrongReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdFragmentStrongReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout params; when attachToParent is true,
    // parent must be non-null for addView to work.
    View root = inflater.inflate(R.layout.dd_fragment_strong_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdFragmentStrongReminderBinding bind(@NonNull View rootView) {
    // Holds the id being searched so the error path after the block can name it; with a single
    // lookup it can only be R.id.reminder_switch.
    int id;
    missingId: {
      id = R.id.reminder_switch;
      SwitchView reminderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (reminderSwitch == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, or it throws ClassCastException.
      return new DdFragmentStrongReminderBinding((RelativeLayout) rootView, reminderSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
