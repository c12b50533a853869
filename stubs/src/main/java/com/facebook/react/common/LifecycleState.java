package com.facebook.react.common;

/** Stand-in for the React Native host's lifecycle states of an instance (the engine is not rebuilt). */
public enum LifecycleState {
    BEFORE_RESUME,
    RESUMED
}
