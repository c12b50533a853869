/*
 * Lists three tag types: Light, Line and Deep.
 */
package com.jd.nut.components.ui

enum class TagType {
    Light,
    Line,
    Deep
}
