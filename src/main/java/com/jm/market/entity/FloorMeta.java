/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.jm.market.entity;

public final class FloorMeta {}
