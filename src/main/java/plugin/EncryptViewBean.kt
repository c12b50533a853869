package plugin

/**
 * Single-field holder for the user's key state, kept as a String.
 */
data class EncryptViewBean(
    /**当前用户秘钥是否设置了 true: 已初始化  false:未初始化*/
    val encryptPin: String,
)
