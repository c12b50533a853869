/*
 * Three screen-size buckets, declared in the order Small, Medium, Large.
 */
package com.ixvono.growth.utils

enum class ScreenSizeCategory {
    Small, Medium, Large
}
