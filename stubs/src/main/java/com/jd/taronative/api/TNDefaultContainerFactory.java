/*
 * Stand-in for the Taro Native engine's default card container factory (the engine's renderer is not in the tree
 * and not served; see TaroNative here): the host hands it to the engine's builder; it makes no container, so a card
 * that needs the engine is not drawn.
 */
package com.jd.taronative.api;

public class TNDefaultContainerFactory implements TNContainerFactory {
}
