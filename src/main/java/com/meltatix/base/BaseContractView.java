package com.meltatix.base;

/**
 * The type a screen's contract interface (its model, presenter and view interfaces) stands under.
 */
public interface BaseContractView {
}
