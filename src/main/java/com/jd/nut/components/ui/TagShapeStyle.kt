/*
 * Lists three shape styles for tags: Plain, Mark and Round.
 */
package com.jd.nut.components.ui

enum class TagShapeStyle {
    Plain,
    Mark,
    Round
}
