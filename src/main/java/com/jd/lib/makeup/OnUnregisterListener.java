package com.jd.lib.makeup;

/** Told when the last user of the make-up engine has unregistered from InitHelper. */
public interface OnUnregisterListener {
    void unregister();
}
