/*
 * Names the two settings rows, which SettingItem labels and reports back through its click
 * callback.
 */
package com.melredor.activity

enum class ActionType {
    REL_CACHE,
    REL_TCP_PORT
}
