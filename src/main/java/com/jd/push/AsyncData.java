package com.jd.push;

/** An answer handed to the open screens' handleAsycData: its type (the call) and its result. */
public class AsyncData {
    public final int type;
    public final Object data;

    public AsyncData(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
