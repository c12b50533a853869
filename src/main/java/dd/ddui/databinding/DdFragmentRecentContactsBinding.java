/*
 * Holds typed references to the root FrameLayout, the contact ListView and the title and subtitle
 * TextViews of the recent-contacts fragment layout. Both inflate overloads inflate the layout
 * without attaching it, add the root to the parent only on request, and then hand the root to
 * bind, which callers may also call directly on an already inflated view.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

public final class DdFragmentRecentContactsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView contactList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private DdFragmentRecentContactsBinding(@NonNull FrameLayout rootView,
      @NonNull ListView contactList, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.contactList = contactList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdFragmentRecentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdFragmentRecentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so attachment happens only through addView below and the
    // parent's layout params still apply.
    View root = inflater.inflate(R.layout.dd_fragment_recent_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdFragmentRecentContactsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before testing, so the first view not found decides which
    // resource name the error reports.
    missingId: {
      id = R.id.contact_list;
      ListView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new DdFragmentRecentContactsBinding((FrameLayout) rootView, contactList, titleText,
          subtitleText);
    }
    // Turns the ID of the missing view into its resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
