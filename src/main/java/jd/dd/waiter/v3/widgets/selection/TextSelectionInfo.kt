/*
 * Mutable holder for a selection's start and end character offsets and the selected text itself.
 */
package jd.dd.waiter.v3.widgets.selection

class TextSelectionInfo {
    var mStart = 0
    var mEnd = 0
    var mSelectionContent: CharSequence? = null
}
