/*
 * Base fragment that inflates a layout chosen by the subclass and then passes the new view and the
 * saved state to subclass hooks. onAttach stores the context. onCreateView inflates getLayoutId()
 * into rootView and captures the host activity. onViewCreated then calls initView before initData,
 * so subclasses can rely on their views existing when data setup runs. onDetach clears the
 * activity reference, so code that reads it later has to allow for null.
 */
package app.readcard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseFragment2 extends Fragment {
    @Nullable
    public FragmentActivity activity;
    @Nullable
    public Context context;
    public View rootView;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; the container is passed only so the layout params resolve.
        rootView = inflater.inflate(this.getLayoutId(), container, false);
        // Read here, after attach, so getActivity() returns the host; the field keeps that value
        // until onDetach sets it to null.
        activity = getActivity();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.initView(view);
        this.initData(savedInstanceState);
    }


    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initView(View rootView);

    public abstract void initData(@Nullable Bundle savedInstanceState);

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }


}
