package com.jd.taronative.api.interfaces;

import android.app.Activity;

import com.jd.taronative.api.TNContainer;

import java.lang.ref.WeakReference;

/**
 * A bridge module of the Taro native container: a template calls {@code execute} with an action name
 * and its arguments; results that come later go back through an {@link IBridgeCallback} argument.
 */
public interface IBridgeProcessor {

    Object execute(WeakReference<Activity> activity, String action, Object... args);

    /** A call with the card's container that made it; a module that needs no container answers as {@link #execute}. */
    default Object execute(WeakReference<Activity> activity, WeakReference<TNContainer> container, String action, Object... args) {
        return execute(activity, action, args);
    }

    /** A template's callback, handed to a bridge module as one of its arguments: calling it calls the script's function, with what that answers. */
    interface IBridgeCallback {
        Object call(Object... args);
    }
}
