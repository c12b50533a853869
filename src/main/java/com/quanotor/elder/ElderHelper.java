/*
 * Reports the elder display mode; isElderMode always returns false.
 */
package com.quanotor.elder;

public class ElderHelper {


    public static boolean isElderMode(){
        return false;
    }
}
