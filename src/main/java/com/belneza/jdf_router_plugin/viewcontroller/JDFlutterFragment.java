/*
 * Fragment that forwards its lifecycle to a FragmentDelegate created in onAttach and dropped in
 * onDetach. Forwarding calls outside that span hit a null delegate. Pause, resume, start and stop
 * reach the delegate only while the fragment is not hidden, and show or hide changes arrive
 * through onHiddenChanged. onBackPressed, onNewIntent, onPostResume, onTrimMemory and
 * onUserLeaveHint are not Fragment callbacks, so the hosting activity must call them.
 */
package com.belneza.jdf_router_plugin.viewcontroller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

public class JDFlutterFragment extends Fragment {

    private FragmentDelegate delegate;

    public JDFlutterFragment() {
        // Starts with an empty arguments Bundle, so code that adds arguments later does not need a
        // null check.
        setArguments(new Bundle());
    }

    public void onBackPressed() {
        delegate.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super is not called; the result goes to the delegate only.
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        delegate = new FragmentDelegate(this);

        delegate.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        return delegate.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        delegate.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        delegate.onDetach();
        // Nulled so the delegate does not outlive the attachment; a new one is created on the next
        // onAttach.
        delegate = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        delegate.onHiddenChanged(hidden);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        delegate.onLowMemory();
    }

    public void onNewIntent(@NonNull Intent intent) {
        delegate.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        // The delegate is split around super.onPause, getting one call before it and one after;
        // both are skipped while hidden.
        if (!isHidden()) {
            delegate.onPauseBeforeSuper();
        }
        super.onPause();
        if (!isHidden()) {
            delegate.onPauseAfterSuper();
        }
    }

    public void onPostResume() {
        delegate.onPostResume();
    }

    @Override
    public void onRequestPermissionsResult(

            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        // Like onActivityResult, this skips super and goes straight to the delegate.
        delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        // super runs first, and the delegate resumes only if the fragment is visible; onStart and
        // onStop follow the same pattern.
        super.onResume();
        if (!isHidden()) {
            delegate.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isHidden()) {
            delegate.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!isHidden()) {
            delegate.onStop();
        }
    }

    public void onTrimMemory(int level) {
        delegate.onTrimMemory(level);
    }

    public void onUserLeaveHint() {
        delegate.onUserLeaveHint();
    }

}
