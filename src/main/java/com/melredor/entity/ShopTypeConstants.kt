/*
 * Exposes three integer shop-type codes, 0, 1 and 2, as compile-time constants.
 */
package com.melredor.entity

/**
 * 店铺分类常量
 */
object ShopTypeConstants {
    const val TYPE_0 = 0

    const val TYPE_1 = 1

    const val TYPE_2 = 2
}
