package com.meltatix.base;

/**
 * The type a model's callback (the presenter that the model reports its answers to) stands under;
 * each contract's callback interface adds the calls of its screen.
 */
public interface BaseCallback {
}
