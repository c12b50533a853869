/*
 * Lists two store kinds, each pairing an integer code with a label.
 */
package com.ixvono.constant

enum class StoreType(val code: Int, val codeName: String) {
    TYPE_B(0, "B店"),
    TYPE_C(1, "C店"),
}
