package com.meltatix.base;

/**
 * What a contract's model reports back to (its presenter); each contract's listener interface adds
 * the calls its model makes.
 */
public interface IModelListener {
}
