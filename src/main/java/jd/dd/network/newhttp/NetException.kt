/*
 * Sealed exception type that splits failures into Business errors, which can show the server's own
 * message, and Network errors, whose user-facing text is always the shared default string. Both
 * carry a numeric code, a subCode and an optional payload.
 */
package jd.dd.network.newhttp

import jd.dd.utils.isNotNullOrEmpty

sealed class NetException(
    open val code: Int,
    open val subCode: Int,
    override val message: String?,
    open val data: Any?
) : Exception(message) {
    /**
     * For Business the server message wins when isNotNullOrEmpty accepts it, so a Business with a
     * null message falls back to defaultMessage like a Network error.
     */
    val displayMessage: String
        get() = when (this) {
            is Business -> serverMessage.takeIf { it.isNotNullOrEmpty() } ?: defaultMessage
            is Network -> defaultMessage
        }

    val serverMessage: String?
        get() = if (this is Business) message else null

    data class Business @JvmOverloads constructor(
        override val code: Int, override val subCode: Int, override val message: String?, override val data: Any? = null
    ) : NetException(code, subCode, message, data)

    data class Network @JvmOverloads constructor(
        override val code: Int, override val subCode: Int, override val message: String?, override val data: Any? = null
    ) : NetException(code, subCode, message, data) {
        companion object {
            /**
             * Preset instances with subCode -1, created once in the companion and shared by every
             * caller.
             */
            @JvmField
            val RESPONSE_IS_NULL = Network(NetworkErrorCode.RESPONSE_IS_NULL, -1, "Response is null")
            @JvmField
            val DATA_IS_NULL = Network(NetworkErrorCode.DATA_IS_NULL, -1, "Response data is null")
        }
    }
}
