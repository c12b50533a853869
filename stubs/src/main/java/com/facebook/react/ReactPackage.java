package com.facebook.react;

/**
 * Stand-in for the React Native host's package of native modules (the engine is not rebuilt): what
 * the instance builder takes (i.a(ReactPackage)); the app's RNEventBridge is one.
 */
public interface ReactPackage {
}
