/*
 * Plain holder for one detection result: seven float scores followed by the int arrays x, y and
 * cropPos, with a toString that prints each array's elements through Arrays.toString.
 */
package com.talbeno.bankcard.core.bean;

import java.util.Arrays;

public class BankCardResult {

    public float scoreCard;     //分数
    public float scoreBlur;
    public float scoreLight;
    public float scoreBroken;
    public float scoreDistance;
    public float scoreRotateAngle;
    public float scoreTiltAngle;

    /**
     * x and y stay null until assigned, and Arrays.toString then prints null for them instead of
     * throwing.
     */
    public int[] x;
    public int[] y;
    public int[] cropPos;

    @Override
    public String toString() {
        return "BankCardResult{" +
                "scoreCard=" + scoreCard +
                ", scoreBlur=" + scoreBlur +
                ", scoreLight=" + scoreLight +
                ", scoreBroken=" + scoreBroken +
                ", scoreDistance=" + scoreDistance +
                ", scoreRotateAngle=" + scoreRotateAngle +
                ", scoreTiltAngle=" + scoreTiltAngle +
                ", x=" + Arrays.toString(x) +
                ", y=" + Arrays.toString(y) +
                ", cropPos=" + Arrays.toString(cropPos) +
                '}';
    }
}
