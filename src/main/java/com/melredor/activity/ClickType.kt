/*
 * Lists two button click kinds as plain constants that carry no extra data.
 */
package com.melredor.activity

enum class ClickType {
    LIN_JM_BUTTON,
    LIN_JD_BUTTON
}
