package com.facebook.react.f;

import com.facebook.react.ReactPackage;

/**
 * Stand-in for the React Native host's main package (its own native modules and views), under the
 * obfuscated name of the maker's fork; the engine is not rebuilt, so it holds nothing.
 */
public class b implements ReactPackage {
}
