package com.jd.taronative.api.interfaces;

/**
 * The host's record of the templates a page showed (handed to the basic config).
 */
public interface IPageTemplateRecorder {
    /** A card's context on a page, as its container is made. */
    void recordTemplate(java.lang.ref.WeakReference<com.jd.taronative.base.TNContext> context);
}
