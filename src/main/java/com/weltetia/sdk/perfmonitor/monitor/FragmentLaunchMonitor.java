/*
 * Tracks which fragments belong to which activity and answers filter questions for the fragment
 * timing code. Activities and fragments are stored only as System.identityHashCode values.
 * registerActivity creates one empty visible list and one empty attached list per activity.
 * addVisibleFragment and addAttachedFragment append fragment hashes to the lists of the fragment's
 * current activity, and the is* queries look them up there. Calls for an activity that was never
 * registered, or was unregistered, do nothing or return false. Filter checks delegate to the
 * inherited reportFilter and answer false while it is unset.
 */
package com.weltetia.sdk.perfmonitor.monitor;

import android.app.Activity;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.weltetia.wireless.jdsdk.perfmonitor.core.PerfReporter;
import com.weltetia.wireless.jdsdk.perfmonitor.filter.PageReportFilter;

import java.lang.ref.SoftReference;
import java.util.LinkedList;
import java.util.List;

public class FragmentLaunchMonitor extends LaunchMonitor<PageReportFilter> {
    /**
     * Compared by reference in isCurrentFragment; a cleared reference yields null, which matches
     * only a null argument.
     */
    SoftReference<Fragment> fragmentRef;
    /**
     * Maps a fragment's identity hash to the key given in bindFragmentKey; created lazily on the
     * first bind.
     */
    SparseArray<String> fragmentKeys;
    private SparseArray<List<Integer>> visibleIds;
    private SparseArray<List<Integer>> attachedIds;

    FragmentLaunchMonitor(PerfReporter listener) {
        super(listener);
    }

    /**
     * A later bind for the same fragment instance replaces the earlier key.
     */
    public void bindFragmentKey(Fragment fragment, String key) {
        int hashCode = System.identityHashCode(fragment);
        if (fragmentKeys == null) {
            fragmentKeys = new SparseArray<>();
        }
        fragmentKeys.put(hashCode, key);
    }

    public boolean checkPage(String activity, String fragment) {
        if (reportFilter == null) {
            return false;
        }
        return reportFilter.isPageAllowed(activity, fragment);
    }

    public boolean isActivityAllowed(Activity activity) {
        if (reportFilter != null) {
            String className = ActivityNames.getActivityName(activity);
            return reportFilter.isActivityAllowed(className);
        }
        return false;
    }

    /**
     * Calling this again for the same activity replaces both lists with fresh empty ones, dropping
     * fragments recorded before.
     */
    public void registerActivity(Activity activity) {
        if (visibleIds == null) {
            visibleIds = new SparseArray<>();
        }
        visibleIds.put(System.identityHashCode(activity), new LinkedList<Integer>());

        if (attachedIds == null) {
            attachedIds = new SparseArray<>();
        }
        attachedIds.put(System.identityHashCode(activity), new LinkedList<Integer>());
    }

    /**
     * After removal, add calls for this activity's fragments are ignored and the queries return
     * false.
     */
    public void unregisterActivity(Activity activity) {
        if (visibleIds != null) {
            visibleIds.remove(System.identityHashCode(activity));
        }
        if (attachedIds != null) {
            attachedIds.remove(System.identityHashCode(activity));
        }
    }

    /**
     * The fragment is filed under the activity it is attached to now; a detached fragment (null
     * activity) or an unregistered activity is ignored. Repeated calls append the same hash again
     * rather than merging.
     */
    public void addVisibleFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        if (fragment.getActivity() == null) {
            return;
        }
        if (visibleIds == null) {
            return;
        }
        List<Integer> fragmentIds = visibleIds.get(System.identityHashCode(fragment.getActivity()));
        if (fragmentIds != null) {
            fragmentIds.add(System.identityHashCode(fragment));
        }
    }

    public void addAttachedFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        if (fragment.getActivity() == null) {
            return;
        }
        if (attachedIds == null) {
            return;
        }
        List<Integer> fragmentIds = attachedIds.get(System.identityHashCode(fragment.getActivity()));
        if (fragmentIds != null) {
            fragmentIds.add(System.identityHashCode(fragment));
        }
    }

    /**
     * True only when the fragment's hash is in the attached list of its current activity; the list
     * of an activity it was attached to before is not consulted.
     */
    public boolean isAttachedFragment(Fragment fragment) {
        if (fragment == null) {
            return false;
        }
        if (fragment.getActivity() == null) {
            return false;
        }
        if (attachedIds == null) {
            return false;
        }
        List<Integer> fragmentIds = attachedIds.get(System.identityHashCode(fragment.getActivity()));
        if (fragmentIds != null) {
            return fragmentIds.contains(System.identityHashCode(fragment));
        }
        return false;
    }

    public boolean isFragmentVisible(Fragment fragment) {
        if (fragment == null) {
            return false;
        }
        if (fragment.getActivity() == null) {
            return false;
        }
        if (visibleIds == null) {
            return false;
        }
        List<Integer> fragmentIds = visibleIds.get(System.identityHashCode(fragment.getActivity()));
        if (fragmentIds != null) {
            return fragmentIds.contains(System.identityHashCode(fragment));
        }
        return false;
    }

    public boolean isCurrentFragment(Fragment fragment) {
        return fragmentRef != null && fragmentRef.get() == fragment;
    }

    /**
     * False whenever no filter is installed, which holds until a subclass such as
     * FragmentRenderMonitor assigns one.
     */
    public boolean shouldMonitor(Fragment fragment) {
        if (reportFilter == null) {
            return false;
        }
        return reportFilter.isFragmentAllowed(fragment);
    }

    @Override
    public void reset() {
        super.reset();
    }

    /**
     * Keys by class name, so every instance of the same Fragment class shares one key; two
     * instances of a.b.HomeFragment both give "a.b.HomeFragment". A null fragment throws inside
     * the try and yields the empty string.
     */
    public static String getFragmentKey(Fragment fragment) {
        String key = "";
        try {
            Class clazz = fragment.getClass();
            key = clazz.getName();
        }
        catch (Exception e) {

        }

        return key;
    }
}
