/*
 * Maps each identity status to an integer through code(); the codes 0, 4, 5, 3 do not follow
 * declaration order.
 */
package com.meltatix.login.entity

enum class IdentityStatusCode {
    Other {
        override fun code(): Int = 0
    },
    DongDong {
        override fun code(): Int = 4
    },
    Brand {
        override fun code(): Int = 5
    },

    Supplier {
        override fun code(): Int = 3

    };

    abstract fun code(): Int
}
