package com.facebook.react.modules.core;

/**
 * Stand-in for the React Native host's handler of the back key that the JS does not take (the
 * engine is not rebuilt); the app hands in none.
 */
public interface DefaultHardwareBackBtnHandler {
}
