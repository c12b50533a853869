/*
 * Maps the two account kinds to integer codes 0 and 1.
 */
package com.meltatix.login.view

enum class AccountType {
    Shop {
        override fun code() = 0
    },
    Other {
        override fun code() = 1
    };

    abstract fun code(): Int
}
