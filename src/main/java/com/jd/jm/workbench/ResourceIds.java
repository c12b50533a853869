/*
 * Three public int type codes with the values 0, 1 and 2.
 */
package com.jd.jm.workbench;

public class ResourceIds {

    public static final int TYPE_ALL=0;

    public static final int TYPE_FIRST=1;

    public static final int TYPE_SECOND=2;

}
