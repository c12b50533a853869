package com.jd.jm.workbench.folder;

/** Told when a folder popup closes (absent from the tree, written from its caller). */
public interface OnFolderDismissListener {

    void onDismiss();
}
