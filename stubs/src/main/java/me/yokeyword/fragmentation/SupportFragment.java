package me.yokeyword.fragmentation;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for the Fragmentation library's SupportFragment (me.yokeyword:fragmentation, not
 * served): an androidx Fragment that keeps the activity it is attached to in {@code _mActivity},
 * the one member the app's fragments use. It is the library's ISupportFragment, the page type that
 * JMSimpleActivity loads and shows.
 */
public class SupportFragment extends Fragment implements ISupportFragment {
    protected FragmentActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }
}
