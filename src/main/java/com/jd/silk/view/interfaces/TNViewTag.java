package com.jd.silk.view.interfaces;

/**
 * A silk view that carries the template's tag of its node (the views answer it from their property).
 */
public interface TNViewTag {
    String getViewTag();
}
