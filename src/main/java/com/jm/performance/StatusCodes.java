/*
 * Integer severity kinds, from 0 for undefined up to 2.
 */
package com.jm.performance;

public class StatusCodes {
    /**
     * 未定义
     */
    public final static int KIND_NONE = 0;

    /**
     * 1：严重问题
     */
    public final static int KIND_FIRST = 1;
    /**
     * 2：普遍问题
     */
    public final static int KIND_SECOND = 2;

}
