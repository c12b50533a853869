/*
 * Lists three display styles for steps: Convention, Mini and Icon.
 */
package com.jd.nut.components.ui

enum class StepsStyle {
    Convention,
    Mini,
    Icon
}
