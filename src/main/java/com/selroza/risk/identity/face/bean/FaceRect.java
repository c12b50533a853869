package com.selroza.risk.identity.face.bean;

import java.io.Serializable;

/**
 * The face's box in the frame that passed the check, as the face engine reports it.
 */
public class FaceRect implements Serializable {

    private int x0;
    private int y0;
    private int width;
    private int height;

    public void setX0(int x0) {
        this.x0 = x0;
    }

    public void setY0(int y0) {
        this.y0 = y0;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
