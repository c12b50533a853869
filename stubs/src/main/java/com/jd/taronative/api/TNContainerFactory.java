/*
 * Stand-in for the Taro Native engine's card container factory type (the engine's renderer is not in the tree and
 * not served; see bridge/TNBridge here): the host hands one to the engine's builder;
 * it makes a card's container from its settings.
 */
package com.jd.taronative.api;

public interface TNContainerFactory {
    TNContainer createContainer(TNContainerConfig config);
}
