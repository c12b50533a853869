/*
 * Four int constants, 1 to 4, for distinguishing folder kinds.
 */
package com.jd.jm.workbench.folder;

public interface FolderType {
    public static final  int TYPE_1 = 1;
    public static final  int TYPE_2 = 2;
    public static final  int TYPE_3 = 3;
    public static final  int TYPE_4 = 4;
}
