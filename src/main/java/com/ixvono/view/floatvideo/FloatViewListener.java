package com.ixvono.view.floatvideo;

/**
 * Callbacks from the floating video window: onClick for a tap on its content and onClose for its
 * close button.
 */
public interface FloatViewListener {
     void onClick();

     void onClose();
}
