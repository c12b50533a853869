/*
 * Answers feature downgrade checks from one MPassConfig taken from the IMCoreApp instance when
 * this object is first used. Four checks pass their own key to downgrade, which asks the config
 * whether that switch is open. The other three read a boolean property of the config directly.
 */
package com.jd.sdk.imcore.utils

import com.jd.sdk.imcore.IMCoreApp
import com.jd.sdk.imcore.config.MPassConfig

object MPassConfigUtils {
    private const val DD_CONFIG_NAME_DOWNGRADE_OPEN_GOODS_UNIFY = "downgradeOpenGoodsUnify"
    private const val DD_CONFIG_NAME_DOWNGRADE_FIX_TRANSFER_LISTENER = "downgradeFixTransferListener"
    private const val DD_CONFIG_KEY_DOWNGRADE_DO_READ = "downgradeDoRead"
    private const val DD_CONFIG_KEY_DOWNGRADE_JINGME_GUIDE = "downgradeJingMeGuide"
    private const val IS_DOWNGRADE = "isDowngrade"

    /**
     * Read once during object initialization, so IMCoreApp.getInstance() must be usable before any
     * method here is first called.
     */
    private val config: MPassConfig = IMCoreApp.getInstance().mPassConfig

    /**
     * Every key-based check goes through here, so all four share IS_DOWNGRADE as the first
     * argument and false as the last.
     */
    private fun downgrade(key: String): Boolean {
        return config.isSwitchOpen(IS_DOWNGRADE, key, false)
    }

    @JvmStatic
    fun downgradeDoRead(): Boolean {
        return downgrade(DD_CONFIG_KEY_DOWNGRADE_DO_READ)
    }

    @JvmStatic
    fun downgradeFixTransferListener(): Boolean {
        return downgrade(DD_CONFIG_NAME_DOWNGRADE_FIX_TRANSFER_LISTENER)
    }

    @JvmStatic
    fun downgradeOpenGoodsUnify(): Boolean {
        return downgrade(DD_CONFIG_NAME_DOWNGRADE_OPEN_GOODS_UNIFY)
    }

    @JvmStatic
    fun downgradeJingMeGuide(): Boolean {
        return downgrade(DD_CONFIG_KEY_DOWNGRADE_JINGME_GUIDE)
    }

    @JvmStatic
    fun isDowngrade680GraphicTextOptimize(): Boolean {
        return config.isDowngrade680GraphicTextOptimize
    }

    /**
     * 是否降级解决内存泄漏问题
     */
    @JvmStatic
    fun isDowngrade650MemoryLeak(): Boolean {
        return config.isDowngrade650MemoryLeak
    }

    /**
     * 690 是否降级限制好友申请数量
     */
    @JvmStatic
    fun isDowngrade690LimitApplyFriend(): Boolean {
        return config.isDowngrade690LimitApplyFriend
    }
}
