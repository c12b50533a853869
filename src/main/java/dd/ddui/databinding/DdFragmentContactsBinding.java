/*
 * Binds a layout with a RelativeLayout root to an ExpandableListView, two text views and a nested
 * binding for an included tip layout. inflate inflates without attaching, optionally adds the view
 * to a parent, and calls bind. bind resolves the four ids in order and hands the tip container to
 * DdLayoutTransferGroupTipBinding.bind; if any id finds nothing, it throws a NullPointerException
 * naming that resource.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdFragmentContactsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableListView contactsList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView headerText;

  /**
   * A binding object built from the tip container view; its own views are looked up inside that
   * container.
   */
  @NonNull
  public final DdLayoutTransferGroupTipBinding transferTipBinding;

  private DdFragmentContactsBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableListView contactsList, @NonNull TextView emptyText,
      @NonNull TextView headerText, @NonNull DdLayoutTransferGroupTipBinding transferTipBinding) {
    this.rootView = rootView;
    this.contactsList = contactsList;
    this.emptyText = emptyText;
    this.headerText = headerText;
    this.transferTipBinding = transferTipBinding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdFragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the returned root is free for the caller to place
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdFragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the view is not added twice; when attachToParent is true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(2131493195, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdFragmentContactsBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search lets a break report exactly which required view was absent.
    missingId: {
      id = 2131297563;
      ExpandableListView contactsList = ViewBindings.findChildViewById(rootView, id);
      if (contactsList == null) {
        break missingId;
      }

      id = 2131297564;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131301807;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = 2131303788;
      View transferTipBinding = ViewBindings.findChildViewById(rootView, id);
      if (transferTipBinding == null) {
        break missingId;
      }
      // Only the container is checked in this method. Its children are resolved by the nested
      // binding against that subtree.
      DdLayoutTransferGroupTipBinding binding_transferTipBinding = DdLayoutTransferGroupTipBinding.bind(transferTipBinding);

      // The root is cast only here, so a root that is not a RelativeLayout fails with
      // ClassCastException after all four lookups succeed.
      return new DdFragmentContactsBinding((RelativeLayout) rootView, contactsList, emptyText,
          headerText, binding_transferTipBinding);
    }
    // Reached only after a break; getResourceName throws Resources.NotFoundException if the stored
    // id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
