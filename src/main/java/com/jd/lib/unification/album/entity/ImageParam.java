package com.jd.lib.unification.album.entity;

import java.io.Serializable;

/**
 * What the album hands the picture editor: the picture, the editor's mode (0 crop and edit, 1 crop,
 * 2 edit, -1 neither) and the crop's shape (0 or 1 crop), circle radius and start point.
 */
public class ImageParam implements Serializable {
    public String editorImagePath;
    public int editorFunction = -1;
    public int cropShape = -1;
    public float cropCircleRadius;
    public float cropRectX;
    public float cropRectY;
}
