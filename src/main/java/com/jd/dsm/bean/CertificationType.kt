package com.jd.dsm.bean

/**
 * @desc 鉴权类型
 */
enum class CertificationType {
    /**
     * Credential kinds a request can authenticate with; each constant is matched by name wherever
     * it is used.
     */
    Wskey,
    Ptkey,
    Thor
}
