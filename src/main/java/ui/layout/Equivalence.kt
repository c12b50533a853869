/*
 * Declares a single check of whether a value is equivalent to another.
 */
package ui.layout

interface Equivalence<T> {

    fun isEquivalentTo(other: T): Boolean
}
