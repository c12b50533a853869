package com.jd.taronative.api.interfaces;

/**
 * The host's record of the templates a page showed (handed to the basic config).
 */
public interface IPageTemplateRecorder {
}
