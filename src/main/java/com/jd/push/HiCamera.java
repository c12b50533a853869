package com.jd.push;

import java.io.File;

/** A photo being taken: the file the camera app writes it to (absent from the tree, written from its callers). */
public class HiCamera {
    private final File file;

    public HiCamera(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
