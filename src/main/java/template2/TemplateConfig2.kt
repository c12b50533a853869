/*
 * Holds the settings for one template package: module, full name, zip URL and MD5, version, bundle
 * id, and flags for preload, cache, forced update and tips. The fields can be set directly or
 * through the nested Builder. The Builder keeps its own private copies and copies every one of
 * them into a new object on build. Strings that are never set stay empty, and booleans keep their
 * defaults.
 */
package template2

/**
 * 模板配置
 */
class TemplateConfig2 {

    /**
     * Defaults to false, while preload, useCache and showTips default to true.
     */
    var forceUpdate = false
    var module: String = ""
    var templateFullName: String = ""
    var zipUrl: String = ""
    var zipMd5: String = ""
    // 是否预加载
    var preload: Boolean = true
    var useCache: Boolean = true
    var version: String = ""

    var bundleId: String = ""

    // 是否展示提示
    var showTips: Boolean = true

    /**
     * 该类用于Builder模式构造 [TemplateConfig2].
     */
    class Builder {

        /**
         * These mirror the outer fields with the same defaults, so build() with no setters gives
         * the same values as TemplateConfig2().
         */
        private var module: String = ""
        private var templateFullName: String = ""
        private var zipUrl: String = ""
        private var zipMd5: String = ""
        private var preload: Boolean = true
        private var useCache: Boolean = true
        private var version: String = ""
        private var forceUpdate = false
        private var bundleId: String = ""
        private var showTips: Boolean = true

        /**
         * Each call creates a new TemplateConfig2, so one Builder can produce several configs, and
         * later setter calls leave configs already built unchanged.
         */
        fun build(): TemplateConfig2 {
            val config = TemplateConfig2()
            config.module = module
            config.templateFullName = templateFullName
            config.zipUrl = zipUrl
            config.zipMd5 = zipMd5
            config.preload = preload
            config.useCache = useCache
            config.version = version
            config.forceUpdate = forceUpdate
            config.bundleId = bundleId
            config.showTips = showTips
            return config
        }

        /**
         * Every setter returns this so calls can chain, e.g.
         * Builder().setModule(m).setVersion(v).build().
         */
        fun setBundleId(bundleId: String): Builder {
            this.bundleId = bundleId
            return this
        }

        fun setShowTips(isShow: Boolean): Builder {
            this.showTips = isShow
            return this
        }

        fun setForceUpdate(forceUpdate: Boolean): Builder {
            this.forceUpdate = forceUpdate
            return this
        }

        fun setVersion(version: String): Builder {
            this.version = version
            return this
        }

        fun setModule(module: String): Builder {
            this.module = module
            return this
        }

        fun setUseCache(useCache: Boolean): Builder {
            this.useCache = useCache
            return this
        }

        fun setPreload(preload: Boolean): Builder {
            this.preload = preload
            return this
        }

        fun setTemplateFullName(templateFullName: String): Builder {
            this.templateFullName = templateFullName
            return this
        }

        fun setZipMd5(zipMd5: String): Builder {
            this.zipMd5 = zipMd5
            return this
        }

        fun setZipUrl(zipUrl: String): Builder {
            this.zipUrl = zipUrl
            return this
        }
    }
}
