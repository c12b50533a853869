/*
 * Two int compile-time constants, 1 and 2, copied into callers when compiled.
 */
package jd.fenlevo_sdk.util.result;

public class ResultType {
    public static final int VALUE_1 = 1;

    public static final int VALUE_2 = 2;
}
