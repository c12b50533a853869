package com.jd.silk.api

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.jd.taronative.api.interfaces.IBridgeProcessor
import com.jd.taronative.api.interfaces.LoadCallback
import com.jd.taronative.api.interfaces.templatefetcher.TNLoadInfo
import java.lang.ref.WeakReference

/**
 * 页面配置类
 */
class TNPageContainerConfig private constructor(
    val activityRef: WeakReference<Activity>,
    val lifecycleOwner: LifecycleOwner?
) {

    var isDependencyLoad = false
        private set

    var loadInfo: TNLoadInfo? = null
        private set

    var pageName: String = "unknown"
        private set

    var processors: MutableMap<String, IBridgeProcessor>? = null
        private set

    var loadCallback: LoadCallback? = null
        private set

    var pageProcessors: TNPageProcessors? = null
        private set

    var module: String = "unknown"
        private set
    //默认字体
    var defaultFont: String = ""
        private set

    /**
     * 构建器类，用于构建 TNPageContainerConfig 实例。
     * @property activity 相关联的 Activity 的弱引用。
     */
    class Builder(private val activity: WeakReference<Activity>) {

        private var isDependencyLoad = false
        private var lifecycleOwner: LifecycleOwner? = null
        private var processors: MutableMap<String, IBridgeProcessor>? = null
        private var loadCallback: LoadCallback? = null
        private var loadInfo: TNLoadInfo? = null
        private var pageName: String? = null
        private var pageProcessors: TNPageProcessors? = null
        private var module: String? = null
        private var defaultFont: String?= null
        /**
         * 设置是否依赖加载。
         * @param isDependencyLoad 是否依赖加载的标志。
         * @return 返回 Builder 实例以支持链式调用。
         */
        fun setDependencyLoad(isDependencyLoad: Boolean): Builder {
            this.isDependencyLoad = isDependencyLoad
            return this
        }

        /**
         * 构建并返回一个 TNPageContainerConfig 实例。
         * @return 构建的 TNPageContainerConfig 实例。
         */
        fun build(): TNPageContainerConfig {
            // Only non-null builder values are copied, so unset fields keep their defaults
            // ("unknown" for pageName and module, "" for defaultFont). isDependencyLoad is always
            // copied.
            val builder = TNPageContainerConfig(activity, lifecycleOwner).apply {
                this@apply.isDependencyLoad = this@Builder.isDependencyLoad
                this@Builder.loadInfo?.let { this@apply.loadInfo = it }
                this@Builder.pageName?.let { this@apply.pageName = it }
                // The map is handed over by reference. A later attachProcessor on the same builder
                // also changes this config's map.
                this@Builder.processors?.let { this@apply.processors = it }
                this@Builder.loadCallback?.let { this@apply.loadCallback = it }
                this@Builder.module?.let { this@apply.module = it }
                this@Builder.pageProcessors?.let { this@apply.pageProcessors = it }
                this@Builder.defaultFont?.let { this@apply.defaultFont = it }
            }
            return builder
        }

        /**
         * 将 LifecycleOwner 附加到构建器。
         * @param lifecycleOwner 与 TNPageContainer 关联的 LifecycleOwner。
         * @return 返回 Builder 实例以支持链式调用。
         */
        fun attachLifecycleOwner(lifecycleOwner: LifecycleOwner): Builder {
            this.lifecycleOwner = lifecycleOwner
            return this
        }

        /**
         * 将单个 IBridgeProcessor 附加到构建器。
         * @param name 处理器的键。
         * @param processor IBridgeProcessor 的实例。
         * @return 返回 Builder 实例以支持链式调用。
         */
        fun attachProcessor(name: String, processor: IBridgeProcessor): Builder {
            // The map is created lazily, so the config's processors stay null if nothing is
            // attached. The same name attached twice replaces the earlier processor.
            if (processors == null) {
                processors = mutableMapOf()
            }
            processors?.put(name, processor)
            return this
        }

        /**
         * 将 LoadCallback 附加到构建器。
         * @param callback 要附加的 LoadCallback 实例。
         * @return 返回 Builder 实例以支持链式调用。
         */
        fun attachLoadCallback(callback: LoadCallback): Builder {
            this.loadCallback = callback
            return this
        }

        /**
         * 将 TNLoadInfo 附加到构建器。
         * @param loadInfo 要附加的 TNLoadInfo 实例。
         * @return 返回 Builder 实例以支持链式调用。
         */
        fun attachLoadInfo(loadInfo: TNLoadInfo): Builder {
            this.loadInfo = loadInfo
            return this
        }

        /**
         * 将页面名称附加到构建器。自定义name
         * @param pageName 要附加的页面名称。
         * @return 返回 Builder 实例以支持链式调用。
         */
        fun attachPageName(pageName: String): Builder {
            this.pageName = pageName
            return this
        }

        /**
         * 将页面处理器附加到构建器，为 null 时忽略。
         * @param pageProcessors 要附加的 TNPageProcessors 实例。
         * @return 返回 Builder 实例以支持链式调用。
         */
        fun attachPageProcessor(pageProcessors: TNPageProcessors?): Builder {
            // A null argument is ignored, so it never clears a value set earlier.
            if (pageProcessors != null) {
                this.pageProcessors = pageProcessors
            }
            return this
        }

        /**
         * 将模块名称附加到构建器。
         * @param module 要附加的模块名称。
         * @return 返回 Builder 实例以支持链式调用。
         */
        fun attachModule(module: String): Builder {
            this.module = module
            return this
        }

        fun attachDefaultFont(defaultFont: String): Builder {
            this.defaultFont = defaultFont
            return this
        }
    }

    companion object {
        /**
         * 为给定的 Activity 创建一个新的 Builder 实例。
         * @param activity 与配置关联的 Activity。
         * @return 为给定的 Activity 创建的 Builder 实例。
         */
        fun createBuilder(activity: Activity): Builder {
            // Only a weak reference is held, so the config does not keep the Activity alive.
            // activityRef.get() can return null once the Activity is collected.
            return Builder(WeakReference(activity))
        }
    }
}
