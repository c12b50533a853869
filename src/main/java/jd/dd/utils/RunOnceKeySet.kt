/*
 * Groups string key constants under one object, each string equal to its constant's lowercased
 * name.
 */
package jd.dd.utils

object RunOnceKeySet {
    const val SHOW_CREATE_TODO_WARNING = "show_create_todo_warning"
    const val SHOW_TODO_TOOLTIP = "show_todo_tooltip"
    const val SHOW_INVOICE_PLUGIN_DASHBOARD_BADGE = "show_invoice_plugin_dashboard_badge"
    const val SHOW_INVOICE_EXT_RIGHT_IMG_BUTTON_BADGE = "show_invoice_ext_right_img_button_badge"
}
