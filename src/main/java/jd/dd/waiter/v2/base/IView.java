/*
 * Operations a presenter can call on its view: reach the fragment and activity, and switch between
 * the loading, blank and error states.
 */
package jd.dd.waiter.v2.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public interface IView {
    Fragment getFragment();

    FragmentActivity getFragmentActivity();

    void hideBlankLayout();

    void hideLoading();

    void showBlankLayout();

    void showError(String message);

    void showLoading();
}
