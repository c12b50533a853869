/*
 * Lists acceleration states; each constant overrides code() with a fixed integer, 0 to 3 in
 * declaration order and 99 for None.
 */
package com.ixvono.growth.entity

/**
 * 加速状态
 */
enum class AccelerateStatus {

    NotObtained {// 0、未获取/未加速
        override fun code() = 0
    },
    Accelerating {// 1、加速中
        override fun code() = 1
    },
    Pause {// 2、暂停
        override fun code() = 2
    },
    End {// 3、已结束
        override fun code() = 3
    },
    None {//99、占位
        override fun code() = 99
    };

    abstract fun code(): Int

}
