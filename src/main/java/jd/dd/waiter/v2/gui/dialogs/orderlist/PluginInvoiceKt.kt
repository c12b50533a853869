@file:JvmName("PluginInvoiceKt")

package jd.dd.waiter.v2.gui.dialogs.orderlist

/** 邀请开票使用的来源 */
const val SOURCE_INVOICE = "邀请开票"
