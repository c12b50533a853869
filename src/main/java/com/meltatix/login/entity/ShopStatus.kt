/*
 * Lists three shop states; each constant overrides code() to return a fixed number, rising by ten
 * in declaration order.
 */
package com.meltatix.login.entity

enum class ShopStatus {
    ToOpenShop {
        override fun code(): Int {
            return 210
        }
    },
    ToBeEnabled {
        override fun code(): Int {
            return 220
        }
    },
    InOperation {
        override fun code(): Int {
            return 230
        }
    };

    abstract fun code(): Int
}
