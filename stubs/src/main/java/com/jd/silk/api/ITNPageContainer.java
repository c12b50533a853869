/*
 * Stand-in for the Taro Native renderer's page container (com.jd.silk.api.ITNPageContainer; the engine core is
 * not in the tree): it makes a screen's card containers.
 */
package com.jd.silk.api;

import com.jd.taronative.api.TNContainerConfig;

public interface ITNPageContainer {
    ITNCardContainer createCardContainer(TNContainerConfig config);
}
