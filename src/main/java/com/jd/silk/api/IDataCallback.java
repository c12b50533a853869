package com.jd.silk.api;

/** Told when the card whose data a TNDataWrapper holds takes a new size (px). */
public interface IDataCallback {
    void onSizeChanged(int width, int height);
}
