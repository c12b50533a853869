/*
 * Stand-in for the Taro Native engine's load request bean (the engine is not in the tree; see
 * com.jd.taronative.bridge.TNBridge here): the template a card asks for and the lowest version it takes.
 */
package com.jd.taronative.api.interfaces.templatefetcher

class TNLoadInfo {
    var templateId: String = ""
    var miniCompatibleVersion: String = ""
    var module: String = ""
    var fileUrl: String = ""
    var fileMd5: String = ""
    var supportLowerVersion: Boolean = false

    /** A load by bundle id (any version of the bundle); the host's loads in the tree name a template id. */
    var isLoadByBundleId: Boolean = false
    var bundleId: String = ""

    /** Whether a lower version may stand in for the asked one. */
    fun supportLowerVersion(): Boolean = supportLowerVersion

    /** Set when a batch load falls back to a lower version already in the cache. */
    var isLowerVersion: Boolean = false

    fun lowerVersion(value: Boolean): TNLoadInfo = apply { isLowerVersion = value }

    /** Whether a template bundled in the app may stand in; the host's loads in the tree ask for none. */
    fun supportBackup(): Boolean = false

    fun module(value: String?): TNLoadInfo = apply { module = value ?: "" }
    fun templateId(value: String?): TNLoadInfo = apply { templateId = value ?: "" }
    fun fileUrl(value: String?): TNLoadInfo = apply { fileUrl = value ?: "" }
    fun fileMd5(value: String?): TNLoadInfo = apply { fileMd5 = value ?: "" }
    fun supportLowerVersion(value: Boolean): TNLoadInfo = apply { supportLowerVersion = value }

    companion object {
        fun create(): TNLoadInfo = TNLoadInfo()
    }
}
