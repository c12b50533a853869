/*
 * Kinds of label that a LineBreak stores in its labelType field.
 */
package com.jm.jmsearch.view.LineBreakLayout

enum class LabelType {
    NORMAL, ACTION, HOT
}
