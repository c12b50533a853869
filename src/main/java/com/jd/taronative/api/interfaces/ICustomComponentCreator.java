package com.jd.taronative.api.interfaces;

/**
 * A host's factory for a custom component that templates name; the engine keeps one per name (addGlobalComponentCreator).
 */
public interface ICustomComponentCreator<T> {
}
