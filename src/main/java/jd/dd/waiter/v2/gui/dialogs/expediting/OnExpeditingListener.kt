/*
 * Receives the picked date text and option code when the dialog is confirmed.
 */
package jd.dd.waiter.v2.gui.dialogs.expediting

interface OnExpeditingListener {
    fun onConfirm(dateString:String,type: Int)
}
