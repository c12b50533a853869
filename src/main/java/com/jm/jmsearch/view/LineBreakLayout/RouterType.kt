/*
 * Values for a LineBreak's routerType, which defaults to INPUT.
 */
package com.jm.jmsearch.view.LineBreakLayout

enum class RouterType {
    INPUT, MUTUAL
}
