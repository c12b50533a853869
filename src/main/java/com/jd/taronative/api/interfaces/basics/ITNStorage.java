package com.jd.taronative.api.interfaces.basics;

/**
 * The templates' storage that the basic config gives the engine.
 */
public interface ITNStorage {
}
