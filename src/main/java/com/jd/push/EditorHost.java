package com.jd.push;

/**
 * The screen that hosts the album widget's editor pages (MediaEditorActivity).
 */
public interface EditorHost {
}
