/*
 * Lists the login methods; each constant's code() equals its ordinal, and value() equals its name.
 */
package com.meltatix.login.entity

enum class LoginType {
    AUTO {
        override fun code(): Int = 0
        override fun value(): String = "AUTO"
    },
    PWD {
        override fun code(): Int = 1
        override fun value(): String = "PWD"
    },
    PHONE {
        override fun code(): Int = 2
        override fun value(): String = "PHONE"
    },
    AUTH {
        override fun code(): Int = 3
        override fun value(): String = "AUTH"
    },
    ONE_KEY{
        override fun code(): Int = 4
        override fun value(): String = "ONE_KEY"
    };
    /**
     * Each constant implements both functions, so a new constant must define code() and value() or
     * it will not compile.
     */
    abstract fun code(): Int
    abstract fun value(): String
}
