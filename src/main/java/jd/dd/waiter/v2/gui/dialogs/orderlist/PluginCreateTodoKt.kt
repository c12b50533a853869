@file:JvmName("PluginCreateTodoKt")

package jd.dd.waiter.v2.gui.dialogs.orderlist

/** 创建待办使用的来源 */
const val SOURCE_CREATE_TODO = "创建待办"
