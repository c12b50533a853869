/*
 * Lists text size levels: five heading sizes, then five body-text sizes.
 */
package com.jd.nut.components.ui.data

enum class TextSize {
    FONT_H1,
    FONT_H2,
    FONT_H3,
    FONT_H4,
    FONT_H5,
    FONT_TEXT_LARGE,
    FONT_TEXT,
    FONT_TEXT_SMALL,
    FONT_TEXT_XS,
    FONT_TEXT_MINI
}
