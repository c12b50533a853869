package com.jd.taronative.basic;

import com.jd.taronative.api.interfaces.basics.ITNStorage;

/**
 * The engine's own templates' storage, which the basic config sets up on its start.
 */
public class DefaultTNStorage implements ITNStorage {
}
