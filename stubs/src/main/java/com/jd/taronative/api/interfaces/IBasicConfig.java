/*
 * Stand-in for the Taro Native engine's basic configuration type (the engine is not in the tree; see
 * com.jd.taronative.api.TaroNative here): the host's configuration is handed to the engine's builder.
 */
package com.jd.taronative.api.interfaces;

public interface IBasicConfig {
}
