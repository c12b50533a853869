package com.talrinor.payment.quanotor.core.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds actions back while fragments are still detaching (their exit animation runs until
 * {@link AbsFragment#onDetach()}), and runs them once the last of them has detached.
 */
final class FragmentDetachHelper {

    private static final FragmentDetachHelper INSTANCE = new FragmentDetachHelper();

    private final Set<AbsFragment> detaching = new HashSet<>();

    private final List<Runnable> waiting = new ArrayList<>();

    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    private FragmentDetachHelper() {
    }

    static FragmentDetachHelper getInstance() {
        return INSTANCE;
    }

    /**
     * A fragment whose removal is committed and whose view is still animating out.
     */
    @MainThread
    void add(@NonNull AbsFragment fragment) {
        detaching.add(fragment);
    }

    /**
     * Runs action now when nothing is detaching, else once the last fragment has detached.
     */
    @MainThread
    void onDetach(@NonNull Runnable action) {
        onDetach(false, action);
    }

    /**
     * As {@link #onDetach(Runnable)}; with post, the action runs from the main looper's queue,
     * after the callbacks of the transaction that is being committed.
     */
    @MainThread
    void onDetach(boolean post, @NonNull final Runnable action) {
        Runnable run = action;
        if (post) {
            run = new Runnable() {
                @Override
                public void run() {
                    uiHandler.post(action);
                }
            };
        }
        if (detaching.isEmpty()) {
            run.run();
        } else {
            waiting.add(run);
        }
    }

    @MainThread
    void remove(@NonNull AbsFragment fragment) {
        if (detaching.remove(fragment) && detaching.isEmpty()) {
            List<Runnable> actions = new ArrayList<>(waiting);
            waiting.clear();
            for (Runnable action : actions) {
                action.run();
            }
        }
    }
}
