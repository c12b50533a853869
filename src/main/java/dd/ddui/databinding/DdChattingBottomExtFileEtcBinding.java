/*
 * Inflates a layout whose root is a DDPluginDashboard and binds that root plus one required
 * ViewPager inside it. bind takes the dashboard by casting the root and then looks up the pager.
 * If the pager is absent, it throws a NullPointerException naming the pager's resource.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import jd.dd.waiter.ui.plugin.widget.DDPluginDashboard;

public final class DdChattingBottomExtFileEtcBinding implements ViewBinding {
  @NonNull
  private final DDPluginDashboard rootView;

  @NonNull
  public final DDPluginDashboard dashboard;

  @NonNull
  public final ViewPager pager;

  private DdChattingBottomExtFileEtcBinding(@NonNull DDPluginDashboard rootView,
      @NonNull DDPluginDashboard dashboard, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.dashboard = dashboard;
    this.pager = pager;
  }

  @Override
  @NonNull
  public DDPluginDashboard getRoot() {
    return rootView;
  }

  @NonNull
  public static DdChattingBottomExtFileEtcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdChattingBottomExtFileEtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(2131493105, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdChattingBottomExtFileEtcBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before the lookup, so a root of the wrong class fails with
      // ClassCastException before the pager is searched for.
      DDPluginDashboard dashboard = (DDPluginDashboard) rootView;

      // The pager is searched for among the root's children; the root itself is not matched by
      // this lookup.
      ViewPager pager = ViewBindings.findChildViewById(rootView, 2131305227);
      if (pager == null) {
        id = 2131305227;
        break missingId;
      }

      return new DdChattingBottomExtFileEtcBinding((DDPluginDashboard) rootView, dashboard, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
