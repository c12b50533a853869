package com.weltetia.manto.base;

import android.os.Parcel;

import com.weltetia.manto.canvas.DrawActionArg;

/** Base of the canvas state arguments (alpha, bitmap, position, ...). */
public abstract class BaseState extends DrawActionArg {

    public BaseState() {
    }

    public BaseState(Parcel in) {
        super(in);
    }
}
