/*
 * Holds string result codes: one success code and two numbered failure codes.
 */
package com.selroza.generalKeyboard.common;

/**
 * result code
 */
public class ResultCodes {

    public final static String CODE_SUCCESS = "00000";
    public final static String CODE_FAILURE_60001 = "60001";
    public final static String CODE_FAILURE_60002 = "60002";
}
